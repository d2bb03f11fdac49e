/*
 * Holds fourteen color resource ids whose values are distinct and consecutive, exposed as
 * compile-time constants.
 */
package fr.castorflex.android.smoothprogressbar;

/**
 * Color resource ids.
 */
public final class g {
    /**
     * Each id is copied into the classes that read it at compile time, so changing one requires
     * recompiling them; spb_default_color holds the lowest value in the run.
     */
    public static final int blue = 0x7f08000b;
    public static final int dark_gray = 0x7f080002;
    public static final int dark_gray_pressed = 0x7f080003;
    public static final int dark_grayone = 0x7f080007;
    public static final int darker_gray = 0x7f080004;
    public static final int green = 0x7f08000d;
    public static final int holo_blue = 0x7f080008;
    public static final int light_gray = 0x7f080001;
    public static final int orange = 0x7f080005;
    public static final int red = 0x7f08000a;
    public static final int scarlet = 0x7f080006;
    /**
     * Default color
     */
    public static final int spb_default_color = 0x7f080000;
    public static final int themecolor = 0x7f080009;
    public static final int yellow = 0x7f08000c;
}
