/*
 * Draws the dots from two counters, each of which redraws the view when set; the gallery's
 * selection listener drives the index.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per picture, the current one filled.
 */
public class PointPageView extends View {
	/**
	 * Stays zero until set, so a fresh view draws nothing.
	 */
	private int pageCount;
	private int pageIndex;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height, so each dot fills half the view's height, and the
		// step of four radii spaces the centres one height apart.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		// Centres the row: a 200 by 20 view with 5 pages has step 20, starts at (200 - 80) / 2 =
		// 60 and places centres at 60, 80, 100, 120 and 140.
		float x = (getWidth() - step * (pageCount - 1)) / 2;
		for (int i = 0; i < pageCount; i++) {
			// An index outside 0 to pageCount - 1 leaves every dot gray.
			paint.setColor(i == pageIndex ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
