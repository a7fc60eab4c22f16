/*
 * A vertical cell built in code: a picture on top, then a title and a description. Public fields
 * let the grid's adapter fill them. Focus and touch listeners receive the cell itself.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GridItemFocusListener;
import unnamed.GridItemTouchListener;

/**
 * A cell of the image-text grid: a square picture, a title and a description; it lights up
 * while pressed or focused.
 */
public class MyGridImageTextItem extends LinearLayout {
	public ImageView image;
	public TextView title;
	public TextView description;

	public MyGridImageTextItem(Context context, int width, boolean square) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		image = new ImageView(context);
		// FIT_XY stretches the picture to fill whatever box the layout params give, ignoring its
		// aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// A square cell is as tall as it is wide, so width 200 gives a 200 by 200 picture;
		// otherwise the height follows the image.
		addView(image, new LayoutParams(width, square ? width : LayoutParams.WRAP_CONTENT));
		title = new TextView(context);
		addView(title);
		description = new TextView(context);
		addView(description);
		// Focusable so that key navigation can land on the cell and fire the focus listener.
		setFocusable(true);
		setOnFocusChangeListener(new GridItemFocusListener(this));
		setOnTouchListener(new GridItemTouchListener(this));
	}
}
