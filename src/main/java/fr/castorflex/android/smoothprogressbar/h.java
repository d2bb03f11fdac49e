package fr.castorflex.android.smoothprogressbar;

/**
 * Dimension resource ids.
 */

public final class h {
    /**
     * These ids must match the generated dimension table; the default stroke width and separator
     * are read through them.
     */
    public static final int actionbar_dimen = 0x7f090002;
    public static final int actionbar_dimenl = 0x7f090003;

    /**
     * Default distance between strokes.
     */
    public static final int spb_default_stroke_separator_length = 0x7f090000;

    /**
     * Default width of strokes.
     */
    public static final int spb_default_stroke_width = 0x7f090001;


}
