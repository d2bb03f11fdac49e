/*
 * Holds integer identifiers for styleable attributes as public static final constants, with no
 * methods and no other state, so nothing has to be called or set up before the fields are read.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * A changed value therefore reaches those classes only after they are recompiled.
 */
package fr.castorflex.android.smoothprogressbar;

/**
 * Attribute resource ids.
 */
public final class e {
	/**
	 * All thirty-six values in this class are distinct and together form one unbroken run of
	 * consecutive ids, so no two names share an id; reusing a value would make both names refer to
	 * the same attribute.
	 */
	public static final int borderWidth = 0x7f01001a;
	public static final int edgeSlide = 0x7f010006;
	public static final int edgeSlideWidth = 0x7f010007;
	public static final int effect = 0x7f01001f;
	public static final int fadeEnabledX = 0x7f01001c;
	public static final int interpolator = 0x7f010009;
	/**
	 * Fields without the spb_ prefix, such as this one and the slide, shadow and outline ids, take
	 * values from the same numeric run as the spb_ ids rather than from a separate one.
	 */
	public static final int layout_role = 0x7f010001;
	public static final int max_velocity = 0x7f010023;
	public static final int only_animate_fling = 0x7f010021;
	public static final int only_animate_new_items = 0x7f010020;
	public static final int outlineColor = 0x7f01001e;
	public static final int outlineEnabled = 0x7f01001d;
	public static final int primaryShadowDrawable = 0x7f010004;
	public static final int primaryShadowWidth = 0x7f010002;
	public static final int secondaryShadowDrawable = 0x7f010005;
	public static final int secondaryShadowWidth = 0x7f010003;
	public static final int simulate_grid_with_list = 0x7f010022;
	public static final int slideDirection = 0x7f010008;
	public static final int slideMenuStyle = 0x7f010000;
	public static final int spbStyle = 0x7f01000a;
	public static final int spb_background = 0x7f010017;
	/**
	 * spb_color and spb_colors differ only by their final letter yet carry different ids, so a
	 * typo between them still compiles and silently selects the other attribute.
	 */
	public static final int spb_color = 0x7f01000b;
	public static final int spb_colors = 0x7f010015;
	public static final int spb_generate_background_with_colors = 0x7f010018;
	public static final int spb_gradients = 0x7f010019;
	public static final int spb_interpolator = 0x7f010012;
	public static final int spb_mirror_mode = 0x7f010014;
	public static final int spb_progressiveStart_activated = 0x7f010016;
	public static final int spb_progressiveStart_speed = 0x7f010010;
	public static final int spb_progressiveStop_speed = 0x7f010011;
	public static final int spb_reversed = 0x7f010013;
	public static final int spb_sections_count = 0x7f01000e;
	public static final int spb_speed = 0x7f01000f;
	public static final int spb_stroke_separator_length = 0x7f01000d;
	public static final int spb_stroke_width = 0x7f01000c;
	public static final int style = 0x7f01001b;
}
