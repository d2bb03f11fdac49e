/*
 * Holds three boolean resource ids, with distinct consecutive values, as compile-time constants.
 */
package fr.castorflex.android.smoothprogressbar;

/**
 * Boolean resource ids.
 */

public final class f {
    public static final int spb_default_mirror_mode = 0x7f0b0001;
    public static final int spb_default_progressiveStart_activated = 0x7f0b0002;
    public static final int spb_default_reversed = 0x7f0b0000;


}
