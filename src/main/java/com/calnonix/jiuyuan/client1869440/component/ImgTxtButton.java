/*
 * A LinearLayout that only installs two listeners when it is built: one for focus changes and one
 * for touches.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ImgTxtButtonFocusColorListener;
import unnamed.ImgTxtButtonTouchListener;

/**
 * A button of a picture and a text: its text, the child tagged "mText", takes the pressed colour
 * while the button is touched or focused.
 */
public class ImgTxtButton extends LinearLayout {
	public ImgTxtButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both listeners are handed the button itself rather than a child, so anything they change
		// is found from this layout.
		setOnFocusChangeListener(new ImgTxtButtonFocusColorListener(this));
		setOnTouchListener(new ImgTxtButtonTouchListener(this));
	}
}
