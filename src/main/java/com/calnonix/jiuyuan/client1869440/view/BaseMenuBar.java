/*
 * Builds the bar's list from a screen's action items plus two fixed entries (action type 100, then
 * 101) and shows it in the ListView found after inflation. show() slides the bar down from above
 * its own height over 200 ms, and hide() fades it out over 200 ms. The shown flag flips as soon as
 * either one starts, so a second call during an animation does nothing. The static setters let
 * code outside the class change shown and animating, and toggle() reads animating to ignore taps.
 */
package com.calnonix.jiuyuan.client1869440.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.BaseMenuBarAdapter;
import unnamed.ImageCache;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;

/**
 * The drop-down menu of a screen: the page's actions, then "back home" (type 100) and "options"
 * (type 101).
 */
public class BaseMenuBar extends LinearLayout {
	public BaseMenuBarAdapter listAdapter;
	public ListView menuList;
	/**
	 * Set at the start of show() and hide(), not at the end, so it tells which way the bar is
	 * heading rather than whether the animation has finished.
	 */
	private boolean shown = false;
	private boolean animating = false;
	private ImageCache imageLoader;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageCache(context);
	}

	/**
	 * menuList is set only in onFinishInflate, so this must not be called before inflation. A null
	 * list gives just the two fixed entries, and three items give five rows with type 100 at index
	 * 3 and type 101 at index 4.
	 */
	public void setlistAdapter(Activity activity, ArrayList<ActionItem> items) {
		ArrayList<ActionItem> all = new ArrayList<ActionItem>();
		if (items != null) {
			all.addAll(items);
		}
		ActionItem home = new ActionItem();
		home.actionType = 100;
		all.add(home);
		ActionItem option = new ActionItem();
		option.actionType = 101;
		all.add(option);
		listAdapter = new BaseMenuBarAdapter(this, activity, all);
		menuList.setAdapter(listAdapter);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		menuList = (ListView) findViewById(R.id.menuList);
	}

	public void show() {
		if (!shown) {
			shown = true;
			setVisibility(View.VISIBLE);
			// The slide starts one full bar height above the bar's place; before layout
			// getHeight() is 0 and the bar appears with no slide.
			Animation in = new TranslateAnimation(0, 0, -getHeight(), 0);
			in.setDuration(200);
			in.setAnimationListener(new MenuBarShowAnimationListener(this));
			startAnimation(in);
		}
	}

	public void hide() {
		if (shown) {
			shown = false;
			// Only the fade runs here; hide() itself leaves visibility at VISIBLE.
			Animation out = new AlphaAnimation(1, 0);
			out.setDuration(200);
			out.setAnimationListener(new MenuBarHideAnimationListener(this));
			startAnimation(out);
		}
	}

	/** A tap while the bar slides in or out is ignored. */
	public void toggle() {
		if (animating) {
			return;
		}
		if (shown) {
			hide();
		} else {
			show();
		}
	}

	public static void setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	public static ImageCache getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}
}
