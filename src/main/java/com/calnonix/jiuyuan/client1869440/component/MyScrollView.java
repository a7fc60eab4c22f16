/*
 * A ScrollView that adds nothing beyond the XML constructor, giving the detail layout its own
 * type.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of a detail page.
 */
public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
