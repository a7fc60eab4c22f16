package com.calnonix.jiuyuan.client1869440.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

import unnamed.ImageCache;
import unnamed.MenuBarAdapter2;
import unnamed.MenuItem2;

/**
 * The drop-down menu of a screen: the page's actions, then "back home" (type 100) and "options"
 * (type 101).
 */
public class BaseMenuBar extends LinearLayout {
	public MenuBarAdapter2 listAdapter;
	public ListView menuList;
	private boolean shown = false;
	private boolean animating = false;
	private ImageCache imageLoader;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageCache(context);
	}

	public void setlistAdapter(Activity activity, ArrayList<MenuItem2> items) {
		ArrayList<MenuItem2> all = new ArrayList<MenuItem2>();
		if (items != null) {
			all.addAll(items);
		}
		MenuItem2 home = new MenuItem2();
		home.actionType = 100;
		all.add(home);
		MenuItem2 option = new MenuItem2();
		option.actionType = 101;
		all.add(option);
		listAdapter = new MenuBarAdapter2(this, activity, all);
		menuList = (ListView) findViewById(R.id.menuList);
		menuList.setAdapter(listAdapter);
	}

	public void show() {
		if (!animating) {
			setVisibility(View.VISIBLE);
			shown = true;
		}
	}

	public void hide() {
		if (!animating) {
			setVisibility(View.GONE);
			shown = false;
		}
	}

	public void toggle() {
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
