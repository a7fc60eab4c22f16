/*
 * Shows an article in a WebView inside the base screen. onCreate takes the ActionItem from the
 * intent, starts at its sourceId and builds a ContentShowLayout, and every resume posts a
 * ContentRefreshTask. Loads run loadTask on a new thread after showing progressDialog, driven by
 * currentUrl, pageIndex, refreshFlag and fromHistory. getHtml wraps htmlBuilder in the reader's
 * text size and colours, historyStack drives back navigation, and the toolbar and floating buttons
 * swap visibility.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.ChapterItemClickListener;
import unnamed.CloseOptionsMenuListener;
import unnamed.ContentLoadTask;
import unnamed.ContentPageResult;
import unnamed.ContentRefreshTask;
import unnamed.ContentShowLayout;
import unnamed.DialogShowTask;
import unnamed.HistoryItem;
import unnamed.NightModeMenuListener;
import unnamed.OptimizeModeMenuListener;
import unnamed.PageResult;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;

/**
 * The article reader: a page from /content/Show (HTML, or HTML built from its elements) in a web
 * view, with history, reload, share, reader settings and floating buttons in inner mode.
 */
public class ContentShowActivity extends BaseActivity {
	public WebView webView;
	public Runnable loadTask;
	public Handler handler = new Handler();
	public ProgressDialog progressDialog;
	/**
	 * Filled with the display's metrics in onCreate.
	 */
	public DisplayMetrics dm = new DisplayMetrics();
	public boolean innerMode;
	public ActionItem actionItem;
	public ContentPageResult contentPage;
	public ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
	/**
	 * Body of the built page; getHtml adds the html and body tags around it.
	 */
	public StringBuilder htmlBuilder = new StringBuilder();
	/**
	 * Starts at 1, and goBack and reload reset it to 1; showLoadError moves it to the server's
	 * next page.
	 */
	public int pageIndex = 1;
	public int nextPage;
	/**
	 * volatile, so a value written by the loading thread is seen on the UI thread.
	 */
	public volatile boolean loading;
	public boolean reloading;
	public boolean fromHistory;
	public boolean isHtmlContent;
	public boolean nightMode;
	public boolean recordHistory;
	// "1" asks the server past its cache
	public String refreshFlag = "";
	public String currentUrl = "";
	// the "nav:" anchor asked with the page
	public String postData = "";
	public String baseUrl = "";
	public String pageBaseUrl = "";
	/**
	 * Newest entry on top; going back in the reader needs at least two entries.
	 */
	public Stack<HistoryItem> historyStack = new Stack<HistoryItem>();
	public ArrayList<String> pageHistory = new ArrayList<String>();
	public AlertDialog textSizeDialog;

	private ImageView backButton, forwardButton, menuButton, refreshButton, goBackButton, shareButton;
	private LinearLayout toolbar;
	private int contentHeight;
	private int lastY;
	private boolean dragging;
	private ValueCallback fileCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The intent must carry an ActionItem; without one, the next line throws
		// NullPointerException.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		currentUrl = actionItem.sourceId;
		loadTask = new ContentLoadTask(this);
		mainview.removeAllViews();
		mainview.addView(new ContentShowLayout(this, this));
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
		// Posted, so it runs after onResume returns, on every resume including the first.
		handler.post(new ContentRefreshTask(this));
	}

	/** Reader settings: text size, night mode, optimised mode, pictures. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The same "htmlshow" preferences that getHtml reads.
		SharedPreferences settings = getSharedPreferences("htmlshow", 0);
		menu.add(R.string.seltextsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// Each label names the state a tap switches to: with night mode on, the day-mode label is
		// shown, and likewise for the other two.
		menu.add(settings.getBoolean("NightMode", false) ? R.string.daymode : R.string.nightmode).setOnMenuItemClickListener(new NightModeMenuListener(this));
		menu.add(settings.getInt("NoOptimize", 0) == 0 ? R.string.optimizationmode_off : R.string.optimizationmode_on).setOnMenuItemClickListener(new OptimizeModeMenuListener(this));
		menu.add(settings.getInt("ShowImg", 1) == 1 ? R.string.showpic_off : R.string.showpic_on).setOnMenuItemClickListener(new ShowImageMenuListener(this));
		menu.add(R.string.close).setOnMenuItemClickListener(new CloseOptionsMenuListener(this));
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 1 answers the stored file callback.
		if (requestCode == 1 && fileCallback != null) {
			// A cancelled or empty result passes null to the callback.
			fileCallback.onReceiveValue(intent != null && resultCode == RESULT_OK ? intent.getData() : null);
			// Cleared so the callback is answered only once.
			fileCallback = null;
		}
	}

	@Override
	public void onBackPressed() {
		// With one entry or none, back closes the screen as usual.
		if (historyStack.size() > 1) {
			goBack();
		} else {
			super.onBackPressed();
		}
	}

	/** The page before this one: the web view's own, or the article it was asked with. */
	public void goBack() {
		// Example with stack [A, B]: B is popped and A peeked; if A is a web entry and the WebView
		// can go back, A stays and the WebView steps back. Otherwise A is popped too, leaving an
		// empty stack, and A.url is loaded again with fromHistory set. With fewer than two
		// entries, peek throws EmptyStackException.
		historyStack.pop();
		HistoryItem previous = historyStack.peek();
		if (previous.web && webView.canGoBack()) {
			webView.goBack();
			return;
		}
		historyStack.pop();
		currentUrl = previous.url;
		fromHistory = true;
		pageIndex = 1;
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** The article again, from the server. */
	public void reload() {
		// Drops the current entry, if there is one, then starts loadTask from page 1 with
		// reloading set.
		if (!historyStack.isEmpty()) {
			historyStack.pop();
		}
		reloading = true;
		refreshFlag = "1";
		pageIndex = 1;
		// progressDialog must already exist; it is not created here.
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** The toolbar and the floating buttons take turns. */
	public void toggleToolbar() {
		// Example: a visible toolbar is hidden and the menu and go-back buttons appear; a hidden
		// toolbar is shown and those two buttons go. The share and refresh buttons are left as
		// they are.
		boolean shown = toolbar.getVisibility() == View.VISIBLE;
		toolbar.setVisibility(shown ? View.GONE : View.VISIBLE);
		menuButton.setVisibility(shown ? View.VISIBLE : View.GONE);
		goBackButton.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	/** The text size was chosen and the page shown with it. */
	public void refreshView() {
		// Does nothing but close the size dialog when one has been set.
		if (textSizeDialog != null) {
			textSizeDialog.dismiss();
		}
	}

	/** Called on the loading thread: the page's message, with its chapters or actions to choose. */
	public void showLoadError(ContentShowActivity activity, PageResult result) {
		// Example: two actions, retry allowed and nextPage 3 give the rows [first, second, see
		// more, cancel] and set pageIndex to 3. nextPage 0 shows retry instead of see more and
		// leaves pageIndex unchanged; contentPage must be set.
		ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
		for (ActionItem item : result.actions) {
			rows.add(item.title);
		}
		if (!result.retryDisabled) {
			rows.add(getString(contentPage.nextPage > 0 ? R.string.seemore : R.string.retry));
		}
		rows.add(getString(R.string.cancel));
		CharSequence[] items = rows.toArray(new CharSequence[rows.size()]);
		if (contentPage.nextPage > 0) {
			pageIndex = contentPage.nextPage;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new ChapterItemClickListener(activity, result, items));
		// Built here but shown by a task posted to handler, since a dialog must be shown from the
		// UI thread.
		handler.post(new DialogShowTask(activity, builder));
	}

	/** The built page in the reader's text size, and light on dark in night mode. */
	public static String getHtml(ContentShowActivity activity) {
		SharedPreferences settings = activity.getSharedPreferences("htmlshow", 0);
		// The default TextAppearance_Small gives 15px, Medium gives 18px, and any other stored
		// style 22px.
		int size = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
		String fontSize = size == android.R.style.TextAppearance_Small ? "15px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
		String colors = settings.getBoolean("NightMode", false) ? "color:#cccccc;background-color:#202020;" : "color:#000000;background-color:#ffffff;";
		// htmlBuilder's text is inserted as it is, with no escaping.
		return "<html><body style=\"font-size:" + fontSize + ";" + colors + "\">" + activity.htmlBuilder + "</body></html>";
	}

	public static void setBackButton(ContentShowActivity activity, ImageView view) {
		activity.backButton = view;
	}

	public static ImageView getBackButton(ContentShowActivity activity) {
		return activity.backButton;
	}

	public static void setForwardButton(ContentShowActivity activity, ImageView view) {
		activity.forwardButton = view;
	}

	public static ImageView getForwardButton(ContentShowActivity activity) {
		return activity.forwardButton;
	}

	public static void setMenuButton(ContentShowActivity activity, ImageView view) {
		activity.menuButton = view;
	}

	public static ImageView getMenuButton(ContentShowActivity activity) {
		return activity.menuButton;
	}

	public static void setRefreshButton(ContentShowActivity activity, ImageView view) {
		activity.refreshButton = view;
	}

	public static ImageView getRefreshButton(ContentShowActivity activity) {
		return activity.refreshButton;
	}

	public static void setGoBackButton(ContentShowActivity activity, ImageView view) {
		activity.goBackButton = view;
	}

	public static ImageView getGoBackButton(ContentShowActivity activity) {
		return activity.goBackButton;
	}

	public static void setShareButton(ContentShowActivity activity, ImageView view) {
		activity.shareButton = view;
	}

	public static ImageView getShareButton(ContentShowActivity activity) {
		return activity.shareButton;
	}

	public static void setToolbar(ContentShowActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
	}

	public static LinearLayout getToolbar(ContentShowActivity activity) {
		return activity.toolbar;
	}

	/**
	 * Stored as given; getDragBottomLimit returns it unchanged.
	 */
	public static void setContentHeight(ContentShowActivity activity, int height) {
		activity.contentHeight = height;
	}

	/** The floating buttons are dragged no lower than the page. */
	public static int getDragBottomLimit(ContentShowActivity activity) {
		return activity.contentHeight;
	}

	/**
	 * lastY and dragging keep their values between calls; nothing in this class resets them.
	 */
	public static void setLastY(ContentShowActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static int getLastY(ContentShowActivity activity) {
		return activity.lastY;
	}

	public static void setDragging(ContentShowActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isDragging(ContentShowActivity activity) {
		return activity.dragging;
	}

	/**
	 * A stored callback is answered and then cleared in onActivityResult when request code 1
	 * returns.
	 */
	public static void setFileCallback(ContentShowActivity activity, ValueCallback callback) {
		activity.fileCallback = callback;
	}

	public static ValueCallback getFileCallback(ContentShowActivity activity) {
		return activity.fileCallback;
	}
}
