/*
 * Hosts the in-app browser inside the base activity's main view, using a WebPageLayout that
 * receives this activity as both arguments. Before the layout is built, onCreate fills the display
 * metrics, reads the SourceID extra as the URL and takes the ActionItem's title as the page title.
 * The browser state is held in public fields: web view, handler, metrics, URL, title and history
 * stack. The toolbar buttons, drag state and pending upload callback are private and reached
 * through static get/set pairs. A pending file pick ends in onActivityResult, which answers the
 * stored upload callback exactly once.
 */
package com.calnonix.jiuyuan.client1869440;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.HistoryItem;
import unnamed.WebPageLayout;

/**
 * The in-app browser (action type 10): the page at SourceID with back, forward, reload, the menu,
 * downloads, file upload and the page's links handled as the app's own.
 */
public class WebActivity extends BaseActivity {
	public WebView webView;
	public Handler handler = new Handler();
	/**
	 * Filled with the default display's metrics in onCreate; before that it holds the values of a
	 * freshly constructed DisplayMetrics.
	 */
	public DisplayMetrics dm = new DisplayMetrics();
	public boolean innerMode;
	public String url;
	public String pageTitle;
	/**
	 * Starts empty and is shared through the public field; nothing in this class pushes to it or
	 * pops from it.
	 */
	public Stack<HistoryItem> historyStack = new Stack<HistoryItem>();

	private ImageView backButton, forwardButton, menuButton, refreshButton, goBackButton, shareButton;
	private LinearLayout toolbar;
	/**
	 * maxBottom, lastY and dragging are plain stored values with no logic here; they start at 0, 0
	 * and false.
	 */
	private int maxBottom;
	private int lastY;
	private boolean dragging;
	/**
	 * A raw ValueCallback, null until setUploadCallback stores one; onActivityResult answers it
	 * with a single Uri or null and then clears it.
	 */
	private ValueCallback uploadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Null when the intent has no SourceID extra.
		url = getIntent().getStringExtra("SourceID");
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The title stays null when no ActionItem was sent.
		pageTitle = item == null ? null : item.title;
		mainview.removeAllViews();
		mainview.addView(new WebPageLayout(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStopSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStartSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 1 with a stored callback is handled; any other result goes to the
		// superclass call alone.
		if (requestCode == 1 && uploadCallback != null) {
			// The callback is answered in every case. For example, RESULT_OK with an intent passes
			// the chosen Uri, while a cancelled pick or a missing intent passes null.
			uploadCallback.onReceiveValue(intent != null && resultCode == RESULT_OK ? intent.getData() : null);
			// Cleared after the answer, so a later result with request code 1 does not call the
			// same callback a second time.
			uploadCallback = null;
		}
	}

	public static void setBackButton(WebActivity activity, ImageView view) {
		activity.backButton = view;
	}

	public static ImageView getBackButton(WebActivity activity) {
		return activity.backButton;
	}

	public static void setForwardButton(WebActivity activity, ImageView view) {
		activity.forwardButton = view;
	}

	public static ImageView getForwardButton(WebActivity activity) {
		return activity.forwardButton;
	}

	public static void setMenuButton(WebActivity activity, ImageView view) {
		activity.menuButton = view;
	}

	public static ImageView getMenuButton(WebActivity activity) {
		return activity.menuButton;
	}

	public static void setRefreshButton(WebActivity activity, ImageView view) {
		activity.refreshButton = view;
	}

	public static ImageView getRefreshButton(WebActivity activity) {
		return activity.refreshButton;
	}

	public static void setGoBackButton(WebActivity activity, ImageView view) {
		activity.goBackButton = view;
	}

	public static ImageView getGoBackButton(WebActivity activity) {
		return activity.goBackButton;
	}

	public static void setShareButton(WebActivity activity, ImageView view) {
		activity.shareButton = view;
	}

	public static ImageView getShareButton(WebActivity activity) {
		return activity.shareButton;
	}

	public static void setToolbar(WebActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
	}

	public static LinearLayout getToolbar(WebActivity activity) {
		return activity.toolbar;
	}

	/** The floating buttons are dragged no lower than this. */
	public static void setMaxBottom(WebActivity activity, int maxBottom) {
		activity.maxBottom = maxBottom;
	}

	public static int getMaxBottom(WebActivity activity) {
		return activity.maxBottom;
	}

	public static void setLastY(WebActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static int getLastY(WebActivity activity) {
		return activity.lastY;
	}

	public static void setDragging(WebActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isDragging(WebActivity activity) {
		return activity.dragging;
	}

	public static void setUploadCallback(WebActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(WebActivity activity) {
		return activity.uploadCallback;
	}
}
