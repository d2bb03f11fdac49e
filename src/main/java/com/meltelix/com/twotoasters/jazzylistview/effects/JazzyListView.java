package com.meltelix.com.twotoasters.jazzylistview.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose rows are animated as they scroll into sight. setTransitionEffect picks the
 * animation by index: 0 Standard (none), 1 Grow, 2 Cards, 3 Curl, 4 Wave, 5 Flip, 6 Fly,
 * 7 ReverseFly, 8 Helix, 9 Fan, 10 Tilt, 11 Zipper, 12 Fade, 13 Twirl, 14 SlideIn.
 */
public class JazzyListView extends ListView
{
	private final JazzyHelper helper = new JazzyHelper();

	public JazzyListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnScrollListener(helper);
	}

	public void setTransitionEffect(int effect)
	{
		helper.effect = effect;
	}
}
