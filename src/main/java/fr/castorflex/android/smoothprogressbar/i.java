/*
 * Holds two integer resource ids, with distinct consecutive values, as compile-time constants.
 */
package fr.castorflex.android.smoothprogressbar;

/**
 * Integer resource ids.
 */

public final class i {
    public static final int spb_default_interpolator = 0x7f0a0001;
    public static final int spb_default_sections_count = 0x7f0a0000;

}
