/*
 * Every touch headed for the children first passes through a GestureDetector that wraps
 * SwipeGestureListener. The layout intercepts the gesture whenever the detector reports an event
 * as handled. The listener is given this instance, and the scrolling flag and listener slot are
 * kept here for it behind static accessors.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * A RelativeLayout whose touches pass through SwipeGestureListener: it takes a rightward swipe
 * from its children only while it is touchable and sliding is enabled.
 */
public class LayoutRelative extends RelativeLayout {
	public boolean touchEnabled = true;
	// no line enables sliding, so no swipe is taken
	public boolean slideEnabled;
	/**
	 * Written and read only through setScrolling and isScrolling; nothing in this class reads it
	 * itself.
	 */
	private boolean scrolling;
	// no line sets one
	private Object scrollListener;
	private GestureDetector gestureDetector;

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	public void setTouchable(boolean touchable) {
		this.touchEnabled = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true steals the rest of the gesture from the children, so the detector's
		// answer decides whether they see later moves.
		return gestureDetector.onTouchEvent(event);
	}

	public static void setScrolling(LayoutRelative layout, boolean scrolling) {
		layout.scrolling = scrolling;
	}

	public static boolean isScrolling(LayoutRelative layout) {
		return layout.scrolling;
	}

	public static Object getScrollListener(LayoutRelative layout) {
		return layout.scrollListener;
	}
}
