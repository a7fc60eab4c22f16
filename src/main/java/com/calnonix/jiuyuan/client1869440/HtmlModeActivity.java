/*
 * Runs a single WebView that loads the sourceId of the ActionItem passed as WebModeInfo, with
 * JavaScript and DOM storage on. A Java object is exposed to pages under the name zhuievent. Page
 * loading, chrome events, downloads and touches go to helper classes that receive this activity,
 * and those helpers read and write its drag, toolbar and upload state through the static
 * accessors. A file chooser result comes back through onActivityResult with request code 1 and
 * goes to the pending upload callback.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.BackOrExitClickListener;
import unnamed.CancelDialogListener;
import unnamed.DragToolbarTouchListener;
import unnamed.ExitDialogListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.HtmlDownloadListener;
import unnamed.HtmlModeChromeClient;
import unnamed.HtmlModeRef;
import unnamed.HtmlModeWebViewClient;
import unnamed.HtmlTouchListener;
import unnamed.ReloadClickListener;
import unnamed.ToolbarToggleTouchListener;

/**
 * HTML mode: the start list asked for the whole app as a web site, so this page (WebModeInfo's
 * sourceId) is all the user sees; back on its first page asks to exit the app.
 */
public class HtmlModeActivity extends Activity {
	/** The page's menu view; nothing in the start list turns it on. */
	public static class Options {
		public boolean enabled;
	}

	/** With a fixed title the window keeps the app's name. */
	public static class PageOptions {
		public boolean fixedTitle;
	}

	public WebView webView;
	/**
	 * Created on the main thread along with the activity, so runnables posted to it run on the UI
	 * thread.
	 */
	public Handler handler = new Handler();
	public Stack<HistoryItem> historyStack = new Stack<HistoryItem>();
	public String pageTitle;
	public Options options = new Options();
	public PageOptions pageOptions = new PageOptions();
	/**
	 * Set in onCreate from the WebModeInfo extra. onCreate reads its sourceId right away with no
	 * null check, so the extra has to be present.
	 */
	public ActionItem webModeInfo;

	private View toolbar, backButton, toggleButton;
	/**
	 * Screen height minus 150 pixels, computed once in onCreate and read by other code through
	 * getDragBottomLimit.
	 */
	private int dragBottomLimit;
	/**
	 * These touch positions are kept on the activity so that separate touch events, handled by
	 * separate listener objects, can share them through the static setters and getters.
	 */
	private int lastY, downY;
	private boolean dragging;
	/**
	 * Pending file chooser callback. onActivityResult delivers to it once and then clears it, so a
	 * second result with no new callback set is ignored.
	 */
	private ValueCallback uploadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		setContentView(R.layout.htmlshow);
		webModeInfo = (ActionItem) getIntent().getSerializableExtra("WebModeInfo");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a display 1280 pixels tall gives a limit of 1130.
		dragBottomLimit = dm.heightPixels - 150;

		webView = (WebView) findViewById(R.id.contentwebview);
		toolbar = findViewById(R.id.toolbar);
		backButton = findViewById(R.id.goback);
		toggleButton = findViewById(R.id.menu);
		// Only the share button is hidden in this mode; back, forward and refresh are wired just
		// below.
		findViewById(R.id.share).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new BackOrExitClickListener(this));
		findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.refresh).setOnClickListener(new ReloadClickListener(this));
		backButton.setOnTouchListener(new DragToolbarTouchListener(this));
		toggleButton.setOnTouchListener(new ToolbarToggleTouchListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new HtmlModeWebViewClient(this));
		// The chrome client gets a plain WebChromeClient along with this activity, so it has a
		// default client to fall back on.
		webView.setWebChromeClient(new HtmlModeChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new HtmlDownloadListener(this));
		webView.setOnTouchListener(new HtmlTouchListener(this));
		webView.addJavascriptInterface(new HtmlModeRef(this), "zhuievent");
		// network pictures wait until the page has finished
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl(webModeInfo.sourceId);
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
		// Only request code 1 is handled here; any other code just goes to the superclass. A
		// cancelled pick or a missing intent delivers null, which tells the page that the choice
		// ended with nothing picked.
		if (requestCode == 1 && uploadCallback != null) {
			uploadCallback.onReceiveValue(intent != null && resultCode == RESULT_OK ? intent.getData() : null);
			// Cleared after one delivery so that a later result cannot reach a callback that has
			// already answered.
			uploadCallback = null;
		}
	}

	/** Back goes through the pages; on the first one it asks whether to leave the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true) in both branches, so the system never finishes
		// this screen on back. All other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
						.setMessage(R.string.warnstring5)
						.setPositiveButton(R.string.ensure, new ExitDialogListener(this))
						.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static View getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	/** The floating back button; the toggle button beside it brings the toolbar back. */
	public static View getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static View getToggleButton(HtmlModeActivity activity) {
		return activity.toggleButton;
	}

	public static int getDragBottomLimit(HtmlModeActivity activity) {
		return activity.dragBottomLimit;
	}

	public static void setLastY(HtmlModeActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setDownY(HtmlModeActivity activity, int downY) {
		activity.downY = downY;
	}

	public static int getDownY(HtmlModeActivity activity) {
		return activity.downY;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}
}
