/*
 * Shows a set of pictures in a Gallery inside an AlbumLayout. The screen keeps an image cache, a
 * gray bitmap and the screen width for that layout. The picture list, gallery, counter view and
 * adapter are held in private fields reached through static accessors.
 */
package com.calnonix.jiuyuan.client1869440;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumLayout;
import unnamed.AlbumPicAdapter;
import unnamed.DensityUtil;
import unnamed.ImageCache;

/**
 * The goods' pictures one at a time, with "n/total" under them.
 */
public class AlbumActivity extends BaseActivity {
	/**
	 * Created once per screen in onCreate.
	 */
	public ImageCache imageDownload;
	/**
	 * A 4 by 4 light-gray RGB_565 bitmap, made once per screen.
	 */
	public Bitmap graybmp;
	/**
	 * Measured once, in onCreate.
	 */
	public int screenWidth;

	private boolean innerMode;
	private String[] picList;
	private Gallery gallery;
	private TextView numberView;
	private AlbumPicAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		screenWidth = DensityUtil.getScreenWidth(this);
		// The base layout's own content is removed before the album layout is added.
		mainview.removeAllViews();
		mainview.addView(new AlbumLayout(this, this));
	}

	public static void setInnerMode(AlbumActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(AlbumActivity activity) {
		return activity.innerMode;
	}

	public static void setPicList(AlbumActivity activity, String[] picList) {
		activity.picList = picList;
	}

	public static String[] getPicList(AlbumActivity activity) {
		return activity.picList;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static void setNumberView(AlbumActivity activity, TextView numberView) {
		activity.numberView = numberView;
	}

	public static TextView getNumberView(AlbumActivity activity) {
		return activity.numberView;
	}

	public static void setAdapter(AlbumActivity activity, AlbumPicAdapter adapter) {
		activity.adapter = adapter;
	}

	public static AlbumPicAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}
}
