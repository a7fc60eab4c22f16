/*
 * Shows a list as a two-column image-text grid under a row of sort labels, loading pages on worker
 * threads. onCreate builds the cache and placeholder, sets the column width to half the screen,
 * then adds CListGridLayout, which is handed this activity and uses its public fields and static
 * accessors. Each load runs LoadDataRunnable on a new thread; resetList decides whether its page
 * replaces or extends items and entries, and pageIndex with pageCount track paging. onResume posts
 * a RefreshAdapterRunnable so the grid is redrawn from the held lists on return.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.CListGridLayout;
import unnamed.DensityUtil;
import unnamed.GalleryItem;
import unnamed.GridLabelAdapter;
import unnamed.ImageCache;
import unnamed.ListEntry;
import unnamed.ListPageResult;
import unnamed.LoadDataRunnable;
import unnamed.RefreshAdapterRunnable;

/**
 * An image-text grid in two columns: shop cards or picture cells, or category tiles whose choice
 * loads their list, page by page as the grid scrolls, with sort labels above.
 */
public class CListGridImgTxtActivity extends BaseActivity {
	public GridView gridView;
	/**
	 * The list whose page is showing; getSelectedIndex looks it up among labels to mark the label
	 * in use.
	 */
	public ActionItem currentItem;
	public boolean innerMode;
	public ListPageResult pageData;
	public int pageIndex = 1;
	public int pageCount = 0;
	/**
	 * Volatile, so a change made by the loading thread or the UI thread is seen by the other
	 * without locking.
	 */
	public volatile boolean isLoading = false;
	// the first request asks past the cache
	public boolean firstLoad = true;
	/**
	 * Never assigned in this class; it keeps 0 until set from outside.
	 */
	public int imageSize;
	public int columnWidth;
	/**
	 * reload and cancelLoading both use it without a null check, so it must be set before either
	 * is called.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Made on the main thread with the activity, so posted runnables run on the UI thread.
	 */
	public Handler handler = new Handler();
	public ImageCache imageDownload;
	public Bitmap graybmp;

	// the next page result replaces the cells instead of adding to them
	private boolean resetList = true;
	/**
	 * Pages gathered so far, handed out through getGalleryItems and getListEntries to the code
	 * that fills and reads them.
	 */
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		// One square gray placeholder, 4 by 4 pixels in RGB_565, 32 bytes, shared by all cells.
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		// two cards a row
		columnWidth = DensityUtil.getScreenWidth(this) / 2;
		mainview.removeAllViews();
		// mainview is emptied first so this layout is its only child.
		mainview.addView(new CListGridLayout(this, this));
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
		// Posted, so the redraw runs after onResume returns and again on each return to the
		// screen.
		handler.post(new RefreshAdapterRunnable(this));
	}

	/** The sort labels: the page's actions that open a list. */
	public void initLabels(ArrayList<ActionItem> actions) {
		labels.clear();
		for (ActionItem action : actions) {
			// Only actionType 1 actions become labels; all others are skipped.
			if (action.actionType == 1) {
				labels.add(action);
			}
		}
		GridView labelView = (GridView) findViewById(R.id.labellist);
		labelView.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
		// One column per label puts them in a single row; Math.max keeps at least 1 column, e.g. 2
		// labels give 2 columns and 0 give 1.
		labelView.setNumColumns(Math.max(1, labels.size()));
		labelView.setAdapter(new GridLabelAdapter(this, this, labels));
	}

	public static Runnable createLoader(CListGridImgTxtActivity activity) {
		return new LoadDataRunnable(activity);
	}

	public static boolean isResetList(CListGridImgTxtActivity activity) {
		return activity.resetList;
	}

	public static void setResetList(CListGridImgTxtActivity activity, boolean resetList) {
		activity.resetList = resetList;
	}

	public static ArrayList<GalleryItem> getGalleryItems(CListGridImgTxtActivity activity) {
		return activity.items;
	}

	public static ArrayList<ListEntry> getListEntries(CListGridImgTxtActivity activity) {
		return activity.entries;
	}

	/** A later page keeps the labels and marks the one in use. */
	public static void updateLabels(CListGridImgTxtActivity activity, ArrayList<ActionItem> actions) {
		GridView labelView = (GridView) activity.findViewById(R.id.labellist);
		// No adapter means initLabels has not run and there is nothing to redraw; otherwise the
		// adapter over labels redraws and the mark follows currentItem.
		if (labelView.getAdapter() != null) {
			((GridLabelAdapter) labelView.getAdapter()).notifyDataSetChanged();
		}
	}

	public static int getSelectedIndex(CListGridImgTxtActivity activity) {
		// Looks up currentItem, so that field must hold the chosen label before the strip is
		// redrawn.
		return ActionItem.indexOfList(activity.labels, activity.currentItem);
	}

	/** A label was chosen: its page one replaces the cells. */
	public static void reload(CListGridImgTxtActivity activity, Context context) {
		// Page one with resetList set makes the new label's first page replace the cells.
		activity.pageIndex = 1;
		activity.resetList = true;
		activity.progressDialog.show();
		updateLabels(activity, activity.labels);
		// The writes above happen before start, and Thread.start makes them visible to the new
		// thread.
		new Thread(createLoader(activity)).start();
	}

	/** Before a user's action the menu bar closes. */
	public static void prepareForAction(CListGridImgTxtActivity activity) {
		// Unlike cancelLoading, this leaves the progress dialog as it is.
		activity.menuBar.hide();
	}

	/**
	 * Hides the menu bar and also dismisses the spinner.
	 */
	public static void cancelLoading(CListGridImgTxtActivity activity) {
		activity.menuBar.hide();
		activity.progressDialog.dismiss();
	}
}
