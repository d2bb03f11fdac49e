/*
 * Keeps the previously visible range in firstVisible and lastVisible. Each onScroll compares the
 * new range with it and passes every newly shown position to animate(), with the side it entered
 * from. animate() cancels any running animation and resets every transform to rest. It then sets
 * the effect's start pose and animates back over 600 ms. The owning view sets effect.
 */
package com.meltelix.com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;

/**
 * Scroll listener shared by JazzyListView and JazzyGridView: each item view that scrolls into
 * sight is animated into place with the chosen effect. Items present at the first layout, or after
 * the list emptied, are not animated.
 */
class JazzyHelper implements AbsListView.OnScrollListener
{
	/**
	 * An effect value outside these falls to the default case: the view is only reset to rest,
	 * with an empty animation.
	 */
	static final int STANDARD = 0, GROW = 1, CARDS = 2, CURL = 3, WAVE = 4, FLIP = 5, FLY = 6, REVERSE_FLY = 7,
			HELIX = 8, FAN = 9, TILT = 10, ZIPPER = 11, FADE = 12, TWIRL = 13, SLIDE_IN = 14;

	private static final int DURATION = 600;

	int effect = STANDARD;
	/**
	 * Range from the previous call. Both stay -1 until the first onScroll, which only records
	 * them.
	 */
	private int firstVisible = -1;
	private int lastVisible = -1;

	@Override
	public void onScroll(AbsListView list, int first, int count, int total)
	{
		// With no children, count is 0 and last is first - 1. For first 0 this stores -1, so the
		// next call animates nothing.
		final int last = first + count - 1;
		if (effect != STANDARD && lastVisible >= 0)
		{
			for (int position = first; position <= last; position++)
			{
				// Example: old range 3..8, new range 5..10. Positions 9 and 10 are new and enter
				// at the bottom (direction 1); 5..8 were already shown and are left alone.
				if (position < firstVisible || position > lastVisible)
				{
					// The child index counts from the first visible position: position 9 with
					// first 5 is child 4.
					final View item = list.getChildAt(position - first);
					if (item != null)
					{
						animate(item, position, position < firstVisible ? -1 : 1);
					}
				}
			}
		}
		// Stored only after the loop, so the comparison above always uses the previous call's
		// range.
		firstVisible = first;
		lastVisible = last;
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int state)
	{
	}

	/**
	 * Puts the item in the effect's start state and animates it back to its place. direction is 1
	 * for an item coming in at the bottom, -1 at the top.
	 */
	private void animate(View item, int position, int direction)
	{
		final float width = item.getWidth();
		final float height = item.getHeight();

		// Stops any unfinished animation. The resets below then clear whatever pose an earlier
		// effect left on a view that comes back in at a new position.
		item.animate().cancel();
		item.setPivotX(width / 2);
		item.setPivotY(height / 2);
		item.setAlpha(1);
		item.setTranslationX(0);
		item.setTranslationY(0);
		item.setRotation(0);
		item.setRotationX(0);
		item.setRotationY(0);
		item.setScaleX(1);
		item.setScaleY(1);

		// Each case sets only its own start pose and targets; properties it leaves alone stay at
		// the rest values set above.
		final ViewPropertyAnimator animator = item.animate().setDuration(DURATION);
		switch (effect)
		{
			case GROW:
				item.setScaleX(0.01f);
				item.setScaleY(0.01f);
				animator.scaleX(1).scaleY(1);
				break;
			case CARDS:
				// Pivots on the edge facing the list's interior: the top edge for an item entering
				// at the bottom, the bottom edge for one entering at the top.
				item.setPivotY(direction > 0 ? 0 : height);
				item.setRotationX(90 * direction);
				item.setTranslationY(height * direction);
				animator.rotationX(0).translationY(0);
				break;
			case CURL:
				item.setPivotX(0);
				item.setRotationY(90);
				animator.rotationY(0);
				break;
			case WAVE:
				item.setTranslationX(-width);
				animator.translationX(0);
				break;
			case FLIP:
				item.setRotationX(-90 * direction);
				animator.rotationX(0);
				break;
			case FLY:
				item.setRotationX(-30 * direction);
				item.setTranslationY(2 * height * direction);
				animator.rotationX(0).translationY(0);
				break;
			case REVERSE_FLY:
				item.setRotationX(30 * direction);
				item.setTranslationY(-2 * height * direction);
				animator.rotationX(0).translationY(0);
				break;
			case HELIX:
				item.setRotationY(180 * direction);
				animator.rotationY(0);
				break;
			case FAN:
				item.setPivotX(0);
				item.setPivotY(0);
				item.setRotation(70 * direction);
				animator.rotation(0);
				break;
			case TILT:
				item.setRotationX(45 * direction);
				item.setScaleX(0.7f);
				item.setScaleY(0.7f);
				animator.rotationX(0).scaleX(1).scaleY(1);
				break;
			case ZIPPER:
				// Even positions come from the left and odd ones from the right: position 4 starts
				// at -width, and position 5 at +width.
				item.setTranslationX(position % 2 == 0 ? -width : width);
				animator.translationX(0);
				break;
			case FADE:
				item.setAlpha(0);
				animator.alpha(1);
				break;
			case TWIRL:
				item.setRotationX(80);
				item.setRotationY(70);
				item.setRotation(10 * direction);
				animator.rotationX(0).rotationY(0).rotation(0);
				break;
			case SLIDE_IN:
				// Starts half a height away on the side it enters: a 100 px row entering at the
				// bottom starts 50 px lower.
				item.setTranslationY(height / 2 * direction);
				item.setAlpha(0);
				animator.translationY(0).alpha(1);
				break;
			default:
				break;
		}
		animator.start();
	}
}
