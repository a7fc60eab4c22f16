package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children get touches only while it is touchable.
 */
public class LayoutRelative extends RelativeLayout {
	private boolean touchable = true;

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return !touchable || super.onInterceptTouchEvent(event);
	}
}
