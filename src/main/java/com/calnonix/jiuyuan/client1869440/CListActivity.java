/*
 * Shows a server list in a ListView inside a CatalogLayout, with sort labels in a grid above it.
 * Pages are loaded on new threads through LoadListRunnable. prepareLoad starts over: it goes back
 * to page one, marks the next result to replace the rows and shows a one-row loading adapter.
 * initMenu keeps the type-1 actions as labels. When a label is chosen, resetList prepares page one
 * and reload starts the load. Each onResume posts a ListUpdateTask to the main handler.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.BitmapItemAdapter;
import unnamed.CatalogLayout;
import unnamed.CatalogResultChoiceListener;
import unnamed.GalleryItem;
import unnamed.ImageCache;
import unnamed.LabelAdapter;
import unnamed.ListEntry;
import unnamed.ListPageResult;
import unnamed.ListUpdateTask;
import unnamed.LoadListRunnable;
import unnamed.PageResult;

/**
 * A server list: item rows (info, forum, shop or plain) or category entries, page by page, with
 * sort labels above and the page's actions in the menu bar.
 */
public class CListActivity extends BaseActivity {
	public ListView listView;
	public ActionItem actionItem;
	/**
	 * Volatile, because loads run on threads that reload starts.
	 */
	public volatile boolean loading = false;
	public boolean forceRefresh = false;
	public ListPageResult pageResult;
	/**
	 * Pages count from 1; prepareLoad goes back to page 1.
	 */
	public int currentPage = 1;
	public int pageCount = 0;
	public boolean headerShown = false;
	public ImageCache imageDownload;
	public Bitmap graybmp;

	private Handler handler = new Handler();
	/**
	 * The list type; getListType returns it.
	 */
	private int uiControl;
	private boolean innerMode;
	// the next page result replaces the rows instead of adding to them
	private boolean reload = true;
	/**
	 * Row lists kept by the activity and handed out by getItemList and getEntryList.
	 */
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
	/**
	 * The type-1 actions from the last initMenu, also searched by getSelectedLabel.
	 */
	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
	private GridView labelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		mainview.removeAllViews();
		mainview.addView(new CatalogLayout(this, this));
		// Looked up only after CatalogLayout has been added to mainview.
		labelView = (GridView) findViewById(R.id.labellist);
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
		// Posted rather than run inline, so it runs after onResume returns.
		handler.post(new ListUpdateTask(this));
	}

	/** The sort labels of the list: the page's actions that open a list. */
	public void initMenu(ArrayList<ActionItem> actions) {
		labels.clear();
		for (ActionItem action : actions) {
			// Only type-1 actions become labels; the others are skipped.
			if (action.actionType == 1) {
				labels.add(action);
			}
		}
		// The grid hides when no action is a label; otherwise it has one column per label, so
		// three labels fill one row of three. Math.max keeps at least one column when there are
		// none.
		labelView.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
		labelView.setNumColumns(Math.max(1, labels.size()));
		labelView.setAdapter(new LabelAdapter(this, this, labels));
	}

	/** The rows and their message, and a dialog with the result's actions, Retry and Cancel. */
	public void showResult(CListActivity activity, PageResult result) {
		// The listener gets the result and the same choices array the dialog shows.
		CharSequence[] items = result.choices(activity);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new CatalogResultChoiceListener(activity, result, items)).show();
	}

	public static Handler getHandler(CListActivity activity) {
		return activity.handler;
	}

	public static Runnable getLoadTask(CListActivity activity) {
		return new LoadListRunnable(activity);
	}

	/** Before the first page: page one replaces the rows, which show "loading" meanwhile. */
	public static void prepareLoad(CListActivity activity) {
		activity.currentPage = 1;
		activity.reload = true;
		showLoading(activity);
	}

	public static void setUiControl(CListActivity activity, int uiControl) {
		activity.uiControl = uiControl;
	}

	public static int getListType(CListActivity activity) {
		return activity.uiControl;
	}

	public static void setInnerMode(CListActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(CListActivity activity) {
		return activity.innerMode;
	}

	public static boolean isReload(CListActivity activity) {
		return activity.reload;
	}

	public static void setReload(CListActivity activity, boolean reload) {
		activity.reload = reload;
	}

	public static ArrayList<GalleryItem> getItemList(CListActivity activity) {
		return activity.items;
	}

	public static ArrayList<ListEntry> getEntryList(CListActivity activity) {
		return activity.entries;
	}

	/** A later page keeps the labels and marks the one in use. */
	public static void updateMenu(CListActivity activity, ArrayList<ActionItem> actions) {
		// Until initMenu sets an adapter there is nothing to refresh.
		if (activity.labelView.getAdapter() != null) {
			((LabelAdapter) activity.labelView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** The label the list was loaded with, or the first one. */
	public static int getSelectedLabel(CListActivity activity) {
		// The selected label is found by its position among the labels, through
		// ActionItem.indexOfList.
		return ActionItem.indexOfList(activity.labels, activity.actionItem);
	}

	/** A label was chosen: its page one replaces the rows. */
	public static void resetList(CListActivity activity, Context context) {
		// The menu closes, page one is set with the loading row and the labels are redrawn; no
		// load starts here, reload starts one.
		resetView(activity);
		prepareLoad(activity);
		updateMenu(activity, activity.labels);
	}

	public static void reload(CListActivity activity) {
		// Each call runs a new LoadListRunnable on a thread of its own.
		new Thread(getLoadTask(activity)).start();
	}

	/** A category was chosen: the list shows "loading" until its rows come. */
	public static void reloadPage(CListActivity activity) {
		// Unlike prepareLoad, it keeps the page number and the reload flag.
		showLoading(activity);
	}

	public static void resetView(CListActivity activity) {
		activity.menuBar.hide();
	}

	/**
	 * Replaces the list's adapter with a single row of loading text, so earlier rows vanish from
	 * view until the next result.
	 */
	private static void showLoading(CListActivity activity) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Map<String, String> row = new HashMap<String, String>();
		row.put("text", activity.getString(R.string.loadingstring1));
		rows.add(row);
		activity.listView.setAdapter(new BitmapItemAdapter(activity, rows, R.layout.listresultitem, new String[] { "text" }, new int[] { R.id.loadingtext }));
	}
}
