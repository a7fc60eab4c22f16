/*
 * An ImageView that adds nothing beyond the XML constructor, giving the image module's layout its
 * own type.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of an image module, sized to the screen width.
 */
public class FrameImageView extends ImageView {
	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
