/*
 * Shows a full list in a ListView inside a FullListLayout, loading its pages on new threads
 * through FullListLoader. prepareLoad goes back to page one, marks the next result to replace the
 * rows and shows a single loading row. refresh closes the menu bar, does the same and then starts
 * a load. Each onResume posts a FullTitleUpdater, and showResult offers a page result's actions in
 * a dialog.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.BitmapItemAdapter;
import unnamed.FullListLayout;
import unnamed.FullListLoader;
import unnamed.FullListResultChoiceListener;
import unnamed.FullTitleUpdater;
import unnamed.GalleryItem;
import unnamed.ImageCache;
import unnamed.ListEntry;
import unnamed.ListPageResult;
import unnamed.PageResult;

/**
 * A full list: rich rows (weibo posts with pictures and retweets, or plain rows with a
 * thumbnail) page by page, with the page's actions, home and refresh in the menu bar.
 */
public class CListFullActivity extends BaseActivity {
	public ListView listView;
	public ActionItem actionItem;
	public boolean innerMode;
	/**
	 * Volatile, because loads run on the threads that refresh starts.
	 */
	public volatile boolean loading = false;
	// the first request asks past the cache
	public boolean firstLoad = true;
	public ListPageResult result;
	/**
	 * Pages count from 1; prepareLoad goes back to it.
	 */
	public int currentPage = 1;
	public int pageCount = 0;
	public Handler handler = new Handler();
	public ImageCache imageDownload;
	public Bitmap graybmp;
	/**
	 * graybmp is 4 by 3 and graybmp32 is 32 by 32, both light-gray RGB_565 bitmaps made once per
	 * screen.
	 */
	public Bitmap graybmp32;

	// the next page result replaces the rows instead of adding to them
	private boolean resetList = true;
	/**
	 * Row lists kept by the activity and handed out by getListItems and getListEntries.
	 */
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private ArrayList<ListEntry> entries = new ArrayList<ListEntry>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		graybmp32 = Bitmap.createBitmap(32, 32, Bitmap.Config.RGB_565);
		graybmp32.eraseColor(Color.LTGRAY);
		mainview.removeAllViews();
		mainview.addView(new FullListLayout(this, this));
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
		// Posted, so it runs after onResume returns.
		handler.post(new FullTitleUpdater(this));
	}

	/** A dialog with the result's actions, Retry unless it is disabled, and Cancel. */
	public void showResult(CListFullActivity activity, PageResult result) {
		// The listener receives the same choices array the dialog shows.
		CharSequence[] items = result.choices(activity);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new FullListResultChoiceListener(activity, result, items)).show();
	}

	public static Runnable getLoadTask(CListFullActivity activity) {
		return new FullListLoader(activity);
	}

	public static void prepareLoad(CListFullActivity activity) {
		activity.currentPage = 1;
		activity.resetList = true;
		showLoading(activity);
	}

	public static boolean isResetList(CListFullActivity activity) {
		return activity.resetList;
	}

	public static void setResetList(CListFullActivity activity, boolean resetList) {
		activity.resetList = resetList;
	}

	public static ArrayList<GalleryItem> getListItems(CListFullActivity activity) {
		return activity.items;
	}

	public static ArrayList<ListEntry> getListEntries(CListFullActivity activity) {
		return activity.entries;
	}

	/** Before any row action: the menu bar closes. */
	public static void onListClick(CListFullActivity activity) {
		// Only the menu bar closes; the rows are not changed.
		activity.menuBar.hide();
	}

	public static void showLoading(CListFullActivity activity) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Map<String, String> row = new HashMap<String, String>();
		row.put("text", activity.getString(R.string.loadingstring1));
		rows.add(row);
		// One row of loading text replaces the whole adapter until the next result.
		activity.listView.setAdapter(new BitmapItemAdapter(activity, rows, R.layout.listresultitem, new String[] { "text" }, new int[] { R.id.loadingtext }));
	}

	/** Page one again, in place of the rows. */
	public static void refresh(CListFullActivity activity, Context context) {
		onListClick(activity);
		prepareLoad(activity);
		// The load runs on a new thread, keeping the main thread free while the loading row shows.
		new Thread(getLoadTask(activity)).start();
	}
}
