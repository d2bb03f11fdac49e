package me.tangke.slidemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for the sliding-menu layout of the me.tangke.slidemenu library, which no registry serves; written from
 * the app's calls only. The content child (role 0) fills the view and slides sideways over the menus laid out under
 * it: the primary menu (role 1) at the right edge, the secondary menu (role 2) at the left edge. The menu button
 * opens and closes a menu with an animation, and a drag that starts within the edge width moves the content by hand.
 */
public class SlideMenu extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * The default interpolator of the open and close animations.
	 */
	public static final Interpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator();

	// The states reported to the listener.
	private static final int STATE_CLOSE = 0, STATE_OPEN_PRIMARY = 1, STATE_OPEN_SECONDARY = 2, STATE_DRAG = 3,
			STATE_SCROLL = 4;
	private static final int DURATION = 250;

	private Interpolator interpolator = DEFAULT_INTERPOLATOR;
	private OnSlideStateChangeListener listener;
	private boolean edgeSlide;
	private int edgeWidth;
	private int state = STATE_CLOSE;
	// The content's horizontal shift in pixels: negative shows the primary menu, positive the secondary one.
	private int offset;
	private ValueAnimator animator;
	private final int touchSlop;
	private float downX, downY, lastX;
	private boolean dragging;

	public SlideMenu(Context context) {
		this(context, null);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The content is drawn last, over the menus, and so gets touches first.
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * The role of a child: 0 content, 1 primary menu, 2 secondary menu.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int role;

		public LayoutParams(int width, int height, int role) {
			super(width, height);
			this.role = role;
		}
	}

	public void setEdgeSlideEnable(boolean enable) {
		edgeSlide = enable;
	}

	public void setEdgetSlideWidth(int width) {
		edgeWidth = width;
	}

	/**
	 * Only the mode the app asks for, 0 (the content slides over still menus), is done here.
	 */
	public void setSlideMode(int mode) {
	}

	public void setOnSlideStateChangeListener(OnSlideStateChangeListener l) {
		listener = l;
	}

	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	public void close(boolean animate) {
		slideTo(0, animate);
	}

	/**
	 * Closes the open menu, or else opens the primary one.
	 */
	public void toggle(boolean animate) {
		toggle(false, animate);
	}

	/**
	 * Closes the open menu, or else opens the secondary menu (secondary true) or the primary one.
	 */
	public void toggle(boolean secondary, boolean animate) {
		if (offset != 0) {
			close(animate);
		} else {
			slideTo(secondary ? menuWidth(2) : -menuWidth(1), animate);
		}
	}

	private View child(int role) {
		for (int i = 0; i < getChildCount(); i++) {
			if (role(getChildAt(i)) == role) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private static int role(View v) {
		final ViewGroup.LayoutParams p = v.getLayoutParams();
		return p instanceof LayoutParams ? ((LayoutParams) p).role : 0;
	}

	private int menuWidth(int role) {
		final View v = child(role);
		return v == null ? 0 : v.getMeasuredWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			final View v = getChildAt(i);
			final int left = role(v) == 1 ? width - v.getMeasuredWidth() : 0;
			v.layout(left, 0, left + v.getMeasuredWidth(), v.getMeasuredHeight());
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		final int content = indexOfChild(child(0));
		if (content < 0) {
			return i;
		}
		if (i == childCount - 1) {
			return content;
		}
		return i >= content ? i + 1 : i;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		place();
	}

	/**
	 * Shifts the content and shows only the menu that the shift uncovers.
	 */
	private void place() {
		final View content = child(0);
		if (content != null) {
			content.setTranslationX(offset);
		}
		for (int i = 0; i < getChildCount(); i++) {
			final int role = role(getChildAt(i));
			if (role != 0) {
				getChildAt(i).setVisibility((role == 1 ? offset < 0 : offset > 0) ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

	private void setOffset(int x) {
		offset = x;
		place();
		if (listener != null) {
			final int width = menuWidth(x < 0 ? 1 : 2);
			listener.onSlideOffsetChanged(width == 0 ? 0 : -x / (float) width);
		}
	}

	private void setState(int s) {
		if (s != state) {
			state = s;
			if (listener != null) {
				listener.onSlideStateChanged(s);
			}
		}
	}

	private void slideTo(final int target, boolean animate) {
		stop();
		final int end = target == 0 ? STATE_CLOSE : (target < 0 ? STATE_OPEN_PRIMARY : STATE_OPEN_SECONDARY);
		if (!animate || target == offset) {
			setOffset(target);
			setState(end);
			return;
		}
		setState(STATE_SCROLL);
		animator = ValueAnimator.ofInt(offset, target);
		animator.setInterpolator(interpolator);
		animator.setDuration(DURATION);
		animator.addUpdateListener(this);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				setOffset(target);
				setState(end);
			}
		});
		animator.start();
	}

	private void stop() {
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// An overshooting interpolator stops at the menu's edge, as the content's bounds do in the library.
		setOffset(Math.max(-menuWidth(1), Math.min(menuWidth(2), (Integer) animation.getAnimatedValue())));
	}

	private boolean onContent(float x) {
		return x >= offset && x < offset + getWidth();
	}

	/**
	 * Whether a drag of dx from the touch-down point may move the content: on the shifted content when a menu is
	 * open, or else from an edge toward a menu that exists.
	 */
	private boolean canDrag(float dx) {
		if (offset != 0) {
			return onContent(downX);
		}
		if (!edgeSlide) {
			return false;
		}
		if (dx < 0) {
			return child(1) != null && downX >= getWidth() - edgeWidth;
		}
		return child(2) != null && downX <= edgeWidth;
	}

	/**
	 * Follows a gesture until it turns into a drag; true when this view should take the gesture from its children.
	 */
	private boolean watch(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = e.getX();
				downY = e.getY();
				dragging = false;
				// A tap on the shifted content closes the open menu.
				return offset != 0 && onContent(downX);
			case MotionEvent.ACTION_MOVE:
				final float dx = e.getX() - downX;
				if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY) && canDrag(dx)) {
					stop();
					dragging = true;
					setState(STATE_DRAG);
				}
				return dragging;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return watch(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				watch(e);
				break;
			case MotionEvent.ACTION_MOVE:
				if (watch(e)) {
					setOffset(Math.max(-menuWidth(1), Math.min(menuWidth(2), offset + (int) (e.getX() - lastX))));
					lastX = e.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					// Released past half the menu's width, the menu opens; otherwise it closes.
					final int width = menuWidth(offset < 0 ? 1 : 2);
					slideTo(Math.abs(offset) > width / 2 ? (offset < 0 ? -width : width) : 0, true);
				} else if (offset != 0 && onContent(downX)) {
					close(true);
				}
				dragging = false;
				break;
		}
		return true;
	}
}
