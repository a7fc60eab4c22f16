/*
 * Sets up the shared base layout for content screens and finds its menu bar, tip line and mainview
 * container, which each subclass empties and fills. initView looks up the title-bar views
 * separately and sets the title text from the activity title. Those fields stay null until it is
 * called.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.component.LayoutRelative;
import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

import unnamed.HideTipClickListener;

/**
 * Base of the content screens: a title bar with back and menu buttons, a menu bar, a tip line
 * that a tap hides, and the container mainview that each screen fills.
 */
public class BaseActivity extends Activity {
	public View tiplayout;
	public View leftLayout;
	public View titlebar;
	public ImageView btn_left;
	public View btn_menu;
	public TextView titleText;
	public BaseMenuBar menuBar;
	public LayoutRelative mainview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to come first; without it the findViewById calls below return null.
		setContentView(R.layout.base);
		mainview = (LayoutRelative) findViewById(R.id.mainview);
		menuBar = (BaseMenuBar) findViewById(R.id.menuBar);
		tiplayout = findViewById(R.id.tiplayout);
		tiplayout.setOnClickListener(new HideTipClickListener(this));
	}

	/**
	 * The title-bar fields are filled only here, not in onCreate.
	 */
	public void initView() {
		leftLayout = findViewById(R.id.leftLayout);
		titlebar = findViewById(R.id.titlebar);
		btn_left = (ImageView) findViewById(R.id.btn_left);
		btn_menu = findViewById(R.id.btn_menu);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(getTitle());
	}
}
