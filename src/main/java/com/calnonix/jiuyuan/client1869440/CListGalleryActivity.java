/*
 * Shows a list's pictures in a gallery under a row of sort labels, loading pages on worker
 * threads. onCreate builds the handler, image cache and gray placeholder before adding
 * GalleryView, which is handed this activity and reaches its private state through the static
 * accessors. A load runs GalleryLoadTask on a new thread; reload decides whether the next page
 * replaces or extends items and entries, while currentPage and pageCount track paging. onResume
 * posts a GalleryUpdater so the view is refreshed from the held lists whenever the screen returns.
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

import com.calnonix.jiuyuan.client1869440.component.MyGallery;
import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.GalleryHandler;
import unnamed.GalleryItem;
import unnamed.GalleryLabelAdapter;
import unnamed.GalleryLoadTask;
import unnamed.GalleryUpdater;
import unnamed.GalleryView;
import unnamed.ImageCache;
import unnamed.ListEntry;
import unnamed.ListPageResult;

/**
 * A gallery list: screen-wide pictures (photos or goods) or a strip of category pictures, page
 * by page, with sort labels above.
 */
public class CListGalleryActivity extends BaseActivity {
	/**
	 * The list whose page is showing; getSelectedLabel looks it up among labels, so it must point
	 * at the chosen label before updateMenu redraws the strip.
	 */
	public ActionItem actionItem;
	public boolean innerMode;
	public ListPageResult pageResult;
	public int currentPage = 1;
	public int pageCount = 0;
	/**
	 * Volatile, so a change made on the load thread or on the UI thread is seen by the other
	 * without locking.
	 */
	public volatile boolean loading = false;
	public boolean forceRefresh = false;
	/**
	 * reloadLabel shows it without a null check, so it must be set before any label can be chosen.
	 */
	public ProgressDialog progressDialog;
	public Handler handler;
	public ImageCache imageDownload;
	public Bitmap graybmp;

	// the next page result replaces the pictures instead of adding to them
	private boolean reload = true;
	/**
	 * Pages gathered so far, handed out through getItemList and getEntryList to the view and load
	 * code, which fill and read them.
	 */
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
	private MyGallery gallery;
	private int screenWidth;
	private int imageWidth;
	/**
	 * Stored through setImageHeight and returned by both getImageHeight and getPhotoHeight.
	 */
	private int imageHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Type "2" also tracks creation here; type "1" only opens and closes sessions in onResume
		// and onPause, and any other value tracks nothing.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		handler = new GalleryHandler(this);
		imageDownload = new ImageCache(this);
		// One shared placeholder: 4 by 3 pixels in RGB_565 at 2 bytes each is 24 bytes.
		graybmp = Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		// The base layout's content is cleared so GalleryView is the only child of mainview.
		mainview.removeAllViews();
		mainview.addView(new GalleryView(this, this));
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
		// Posted rather than run, so the refresh happens after onResume returns, on the handler's
		// thread.
		handler.post(new GalleryUpdater(this));
	}

	/** The sort labels: the page's actions that open a list. */
	public void initMenu(ArrayList<ActionItem> actions) {
		labels.clear();
		for (ActionItem action : actions) {
			// Only actionType 1 becomes a label; every other action on the page is left out of the
			// strip.
			if (action.actionType == 1) {
				labels.add(action);
			}
		}
		GridView labelView = (GridView) findViewById(R.id.labellist);
		// With no labels the strip is GONE and takes no space.
		labelView.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
		// One column per label keeps them in one row: 3 labels give 3 columns, and Math.max turns
		// 0 labels into 1 column, since a column count of 0 is not wanted even for a hidden grid.
		labelView.setNumColumns(Math.max(1, labels.size()));
		labelView.setAdapter(new GalleryLabelAdapter(this, this, labels));
	}

	public static Runnable getLoadTask(CListGalleryActivity activity) {
		return new GalleryLoadTask(activity);
	}

	/** Before a user's action: the menu bar closes and a showing spinner goes. */
	public static void cancelLoading(CListGalleryActivity activity) {
		activity.menuBar.hide();
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	public static boolean isReload(CListGalleryActivity activity) {
		return activity.reload;
	}

	public static void setReload(CListGalleryActivity activity, boolean reload) {
		activity.reload = reload;
	}

	/** A later page keeps the labels and marks the one in use. */
	public static void updateMenu(CListGalleryActivity activity, ArrayList<ActionItem> actions) {
		GridView labelView = (GridView) activity.findViewById(R.id.labellist);
		// Before initMenu has set an adapter there is nothing to redraw; afterwards the adapter
		// still holds labels, so only the marked label changes.
		if (labelView.getAdapter() != null) {
			((GalleryLabelAdapter) labelView.getAdapter()).notifyDataSetChanged();
		}
	}

	public static int getSelectedLabel(CListGalleryActivity activity) {
		return ActionItem.indexOfList(activity.labels, activity.actionItem);
	}

	/** A label was chosen: its page one replaces the pictures. */
	public static void reloadLabel(CListGalleryActivity activity, Context context) {
		// Page one together with reload true makes the result replace the previous label's
		// pictures instead of being appended to them.
		activity.currentPage = 1;
		activity.reload = true;
		activity.progressDialog.show();
		updateMenu(activity, activity.labels);
		// The fields are written before start, and Thread.start makes those writes visible to the
		// new thread.
		new Thread(getLoadTask(activity)).start();
	}

	public static ArrayList<GalleryItem> getItemList(CListGalleryActivity activity) {
		return activity.items;
	}

	public static ArrayList<ListEntry> getEntryList(CListGalleryActivity activity) {
		return activity.entries;
	}

	public static void setGallery(CListGalleryActivity activity, MyGallery gallery) {
		activity.gallery = gallery;
	}

	public static MyGallery getGallery(CListGalleryActivity activity) {
		return activity.gallery;
	}

	public static void setScreenWidth(CListGalleryActivity activity, int screenWidth) {
		// getThumbWidth and getPhotoSize read this, so it must be set before any picture is sized.
		activity.screenWidth = screenWidth;
	}

	public static void setImageWidth(CListGalleryActivity activity, int imageWidth) {
		activity.imageWidth = imageWidth;
	}

	public static void setImageHeight(CListGalleryActivity activity, int imageHeight) {
		activity.imageHeight = imageHeight;
	}

	public static int getImageWidth(CListGalleryActivity activity) {
		return activity.imageWidth;
	}

	public static int getImageHeight(CListGalleryActivity activity) {
		return activity.imageHeight;
	}

	/** Goods pictures take half the screen width. */
	public static int getThumbWidth(CListGalleryActivity activity) {
		// Integer halving, e.g. a 720-pixel screen gives 360 and an odd 721 also gives 360.
		return activity.screenWidth / 2;
	}

	/** Photos fill the screen width, at the gallery's picture height. */
	public static int getPhotoSize(CListGalleryActivity activity) {
		return activity.screenWidth;
	}

	public static int getPhotoHeight(CListGalleryActivity activity) {
		return activity.imageHeight;
	}
}
