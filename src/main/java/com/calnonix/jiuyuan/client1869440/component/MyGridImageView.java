/*
 * An ImageView that, when built in code with square set, measures its height from its width.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture cell of the grids and the full list's thumbnail; square when asked.
 */
public class MyGridImageView extends ImageView {
	/**
	 * Stays false for views inflated from XML, so only the code constructor can make a square.
	 */
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	public MyGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec makes the height follow the width: an exact
		// 240 px width gives 240 px height.
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
