/*
 * Shows one place card, passed as the mapitem extra. onCreate builds the image cache, a small gray
 * bitmap and a MapCardView, and its child views are stored through the bind methods. bindData then
 * posts a MapCardLoader to the handler, and the card and the views are reachable through the
 * static getters. A getter returns null for any view that has not been bound yet.
 */
package com.calnonix.jiuyuan.client1869440;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.analytics.NdAnalytics;

import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.GalleryItem;
import unnamed.ImageCache;
import unnamed.MapCardLoader;
import unnamed.MapCardView;

/**
 * A place's card from the map: picture, title, vehicle, address and a phone row that opens the
 * dialer.
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * One cache for this screen. It is public, so code outside the class can use the same
	 * instance.
	 */
	public ImageCache imageDownload;
	public Bitmap graybmp;

	private Handler handler = new Handler();
	private GalleryItem.Place card;
	private ImageView pictureView;
	private TextView titleView;
	private TextView vehicleView;
	private TextView addressView;
	private TextView phoneTextView;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		// A 4 by 4 RGB_565 bitmap cleared to light gray, available to other code as graybmp.
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		// The extra is cast without a check, so it has to be a GalleryItem.Place or the cast
		// fails. If the extra is absent, card is null.
		card = (GalleryItem.Place) getIntent().getSerializableExtra("mapitem");
		mainview.removeAllViews();
		mainview.addView(new MapCardView(this, this));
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

	public static GalleryItem.Place getCard(MapCardActivity activity) {
		return activity.card;
	}

	/** Fills the bound views once the card is on screen; the picture spans the screen's width. */
	public static void bindData(MapCardActivity activity) {
		int width = DensityUtil.getScreenWidth(activity);
		// The loader is given the full screen width and half of it, so a 720-pixel screen gives
		// 720 and 360. Posting instead of running directly means the loader runs after the current
		// message, once the caller has returned.
		activity.handler.post(new MapCardLoader(activity, width, width / 2));
	}

	public static void bindPictureView(MapCardActivity activity, ImageView view) {
		activity.pictureView = view;
	}

	public static ImageView getPictureView(MapCardActivity activity) {
		return activity.pictureView;
	}

	public static void bindTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static void bindVehicleView(MapCardActivity activity, TextView view) {
		activity.vehicleView = view;
	}

	public static TextView getVehicleView(MapCardActivity activity) {
		return activity.vehicleView;
	}

	public static void bindAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void bindPhoneTextView(MapCardActivity activity, TextView view) {
		activity.phoneTextView = view;
	}

	public static TextView getPhoneTextView(MapCardActivity activity) {
		return activity.phoneTextView;
	}

	public static void bindPhoneLayout(MapCardActivity activity, RelativeLayout view) {
		activity.phoneLayout = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
		return activity.phoneLayout;
	}
}
