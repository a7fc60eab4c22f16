/*
 * Shows the picture named by the SourceID extra on a dialog screen, sized to four fifths of the
 * screen width. It keeps that id so the button's click listener can read it through getSourceId.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.ImageCache;
import unnamed.ShowImageClickListener;

/**
 * A post's picture (SourceID) in a dialog; its button opens it in the image viewer.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewdialog);
		sourceId = getIntent().getStringExtra("SourceID");
		// This is integer math: a screen 1080 pixels wide gives 1080 * 4 / 5 = 864.
		int width = DensityUtil.getScreenWidth(this) * 4 / 5;
		new ImageCache(this).display(this, AppHelper.getImageShowUrl(this, sourceId, width), (ImageView) findViewById(R.id.dialogpicture), null, 0, 0, null, 0);
		findViewById(R.id.showimage).setOnClickListener(new ShowImageClickListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
