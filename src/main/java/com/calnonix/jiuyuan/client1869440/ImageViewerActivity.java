/*
 * Opens a picture viewer. A WebView loads the image URL built from the SourceID extra at the
 * screen's width, with zoom and overview mode so the picture first fits the screen and can then be
 * enlarged. A menu bar lists two ActionItems that carry only an action type. The title bar, menu
 * button and close button each get a listener bound to this activity, and those listeners reach
 * the id through getImageId.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerMenuClickListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;
import unnamed.MenuBarAdapter;

/**
 * A picture (SourceID: its address or id) on a screen of its own, with a menu to go home or save
 * it and a close button.
 */
public class ImageViewerActivity extends Activity {
	public BaseMenuBar menuBar;
	public WebView webView;

	private String imageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features; calling it
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.imageviewer);
		MyApplication.instance.init(this);
		imageId = getIntent().getStringExtra("SourceID");
		menuBar = (BaseMenuBar) findViewById(R.id.menuBar);
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// 100 goes home, 105 saves the picture
		for (int action : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = action;
			items.add(item);
		}
		menuBar.menuList.setAdapter(new MenuBarAdapter(this, this, items));
		findViewById(R.id.imagetitlebar).setOnTouchListener(new ImageViewerTouchListener(this));
		findViewById(R.id.imagemenu).setOnClickListener(new ImageViewerMenuClickListener(this));
		findViewById(R.id.imageclose).setOnClickListener(new ImageViewerCloseClickListener(this));

		webView = (WebView) findViewById(R.id.imagewebview);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// A wide viewport with overview mode starts the page zoomed out to the full width, and the
		// two zoom settings let the user enlarge it.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		webView.loadUrl(AppHelper.getImageShowUrl(this, imageId, DensityUtil.getScreenWidth(this)));
	}

	public static String getImageId(ImageViewerActivity activity) {
		return activity.imageId;
	}
}
