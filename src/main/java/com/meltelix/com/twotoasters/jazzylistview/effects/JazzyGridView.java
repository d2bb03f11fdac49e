package com.meltelix.com.twotoasters.jazzylistview.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView whose cells are animated as they scroll into sight, with the effects of JazzyListView
 * (setTransitionEffect takes the same index).
 */
public class JazzyGridView extends GridView
{
	private final JazzyHelper helper = new JazzyHelper();

	public JazzyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnScrollListener(helper);
	}

	public void setTransitionEffect(int effect)
	{
		helper.effect = effect;
	}
}
