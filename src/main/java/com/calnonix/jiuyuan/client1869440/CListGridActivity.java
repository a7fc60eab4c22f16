/*
 * Shows a list as a grid of cells under a row of sort labels, loading pages on worker threads.
 * onCreate builds the image cache and a square gray placeholder, then adds CatalogGridView, which
 * is handed this activity and works through its public fields and static accessors. LoadTask runs
 * on a new thread for each load; resetList decides whether its page replaces or extends items and
 * entries, while currentPage and pageCount track paging. onResume posts an AdapterRefreshTask so
 * the grid is redrawn from the held lists whenever the screen returns.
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
import unnamed.AdapterRefreshTask;
import unnamed.AppHelper;
import unnamed.CatalogGridView;
import unnamed.GalleryItem;
import unnamed.ImageCache;
import unnamed.LabelListAdapter;
import unnamed.ListEntry;
import unnamed.ListPageResult;
import unnamed.LoadTask;

/**
 * A grid list: square pictures in three columns, or products whose choice loads their list,
 * page by page as the grid scrolls, with sort labels above.
 */
public class CListGridActivity extends BaseActivity {
	/**
	 * Public so the grid view and load code can reach the grid directly.
	 */
	public GridView gridView;
	public ActionItem actionItem;
	public boolean innerMode;
	public ListPageResult pageData;
	public int currentPage = 1;
	public int pageCount = 0;
	/**
	 * Volatile, so a flag changed on the load thread or the UI thread is seen by the other without
	 * locking.
	 */
	public volatile boolean loading = false;
	public boolean forceRefresh = false;
	/**
	 * Never assigned in this class; it stays 0 until set from outside.
	 */
	public int columnWidth;
	/**
	 * reloadLabel shows it without a check, so it must be set before a label can be chosen.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Created with the activity on the main thread, so posted tasks such as AdapterRefreshTask run
	 * on the UI thread.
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
		// A square placeholder: 4 by 4 pixels in RGB_565 is 32 bytes, shared by every cell still
		// waiting for its picture.
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		mainview.removeAllViews();
		// mainview is emptied first so the grid view is its only child.
		mainview.addView(new CatalogGridView(this, this));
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
		// Posted so the redraw comes after onResume returns, and again on each return to the
		// screen.
		handler.post(new AdapterRefreshTask(this));
	}

	/** The sort labels: the page's actions that open a list. */
	public void initMenuItems(ArrayList<ActionItem> actions) {
		labels.clear();
		for (ActionItem action : actions) {
			// Actions of any type other than 1 never become labels.
			if (action.actionType == 1) {
				labels.add(action);
			}
		}
		GridView labelView = (GridView) findViewById(R.id.labellist);
		labelView.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
		// One column per label lays them out in a single row; Math.max keeps at least 1 column
		// when there are none, e.g. 4 labels give 4 columns and 0 give 1.
		labelView.setNumColumns(Math.max(1, labels.size()));
		labelView.setAdapter(new LabelListAdapter(this, this, labels));
	}

	public static Runnable getLoadTask(CListGridActivity activity) {
		return new LoadTask(activity);
	}

	public static boolean isResetList(CListGridActivity activity) {
		return activity.resetList;
	}

	public static void setResetList(CListGridActivity activity, boolean resetList) {
		activity.resetList = resetList;
	}

	public static ArrayList<GalleryItem> getGalleryItems(CListGridActivity activity) {
		return activity.items;
	}

	public static ArrayList<ListEntry> getListEntries(CListGridActivity activity) {
		return activity.entries;
	}

	/** A later page keeps the labels and marks the one in use. */
	public static void updateMenuItems(CListGridActivity activity, ArrayList<ActionItem> actions) {
		GridView labelView = (GridView) activity.findViewById(R.id.labellist);
		// With no adapter yet there is nothing to redraw; otherwise the existing adapter over
		// labels is asked to draw again, so the marked label follows actionItem.
		if (labelView.getAdapter() != null) {
			((LabelListAdapter) labelView.getAdapter()).notifyDataSetChanged();
		}
	}

	public static int getSelectedLabelIndex(CListGridActivity activity) {
		// Looks up actionItem, so that field must be set to the chosen label before the strip is
		// redrawn.
		return ActionItem.indexOfList(activity.labels, activity.actionItem);
	}

	/** A label was chosen: its page one replaces the cells. */
	public static void reloadLabel(CListGridActivity activity, Context context) {
		// Back to page one with resetList set, so the new label's first page replaces the cells
		// rather than being appended.
		activity.currentPage = 1;
		activity.resetList = true;
		activity.progressDialog.show();
		updateMenuItems(activity, activity.labels);
		// The fields above are written before start, and Thread.start makes them visible to the
		// load thread.
		new Thread(getLoadTask(activity)).start();
	}

	/** Before a user's action the menu bar closes. */
	public static void prepareForAction(CListGridActivity activity) {
		activity.menuBar.hide();
	}
}
