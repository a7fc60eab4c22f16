/*
 * Shows one person's page inside the base activity's main view, using a PersonDetailLayout that
 * receives this activity as both arguments. onCreate first prepares the shared pieces: the image
 * cache, a 4x4 light gray bitmap, the screen width and the ActionItem extra. Only then does it
 * build the layout, so these are already set when the layout is created. Content arrives from a
 * loader thread through showContent, which posts it to the handler so the views are filled on the
 * UI thread. Every view and piece of state is private, and other classes reach it only through the
 * static get/set pairs, which take the activity as their first argument.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.component.MyListView;
import com.calnonix.jiuyuan.client1869440.component.MyScrollView;
import com.nd.analytics.NdAnalytics;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.ContentPageResult;
import unnamed.DensityUtil;
import unnamed.ImageCache;
import unnamed.PersonDetailLayout;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailUpdater;
import unnamed.PersonInfoBundle;

/**
 * A person page: avatar, name, sex, place and description, the post / follow / friend counters,
 * follow and message buttons, and a page of the person's posts.
 */
public class PersonDetailPageActivity extends BaseActivity {
	/**
	 * Public so other classes can fetch images through this same cache; it is created once per
	 * screen in onCreate and is null before that.
	 */
	public ImageCache imageDownload;
	/**
	 * A 4x4 RGB_565 bitmap erased to light gray in onCreate; like the cache, it is public and null
	 * until onCreate runs.
	 */
	public Bitmap graybmp;

	/**
	 * Created along with the activity, so it is bound to the main thread's looper and everything
	 * posted to it runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private boolean innerMode;
	/**
	 * Volatile because the loader thread and the UI thread both set and read it; without it, one
	 * thread might not see the other's write.
	 */
	private volatile boolean loading;
	private ActionItem actionItem;
	/**
	 * The last page stored through setPageData; null until one is stored.
	 */
	private ContentPageResult pageData;
	private ProgressDialog progressDialog;
	private int screenWidth;
	private MyScrollView scrollView;
	private RelativeLayout personLayout;
	private ImageView avatarView;
	private TextView followButton;
	private TextView messageButton;
	private TextView nameView;
	private ImageView sexView;
	private TextView locationView;
	private TextView descriptionView;
	private RelativeLayout friendLayout;
	private TextView friendNumView;
	private TextView friendTextView;
	private RelativeLayout weiboLayout;
	private TextView weiboNumView;
	private TextView weiboTextView;
	private RelativeLayout followLayout;
	private TextView followNumView;
	private TextView followTextView;
	private MyListView personList;
	private Button moreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creation is tracked only when AnalyticsType is "2". Type "1" makes session calls only in
		// onPause and onResume, and any other value tracks nothing.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		// 4 x 4 pixels at 2 bytes each for RGB_565 makes a 32-byte bitmap.
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		screenWidth = DensityUtil.getScreenWidth(this);
		// Null when the intent carries no ActionItem extra, and getActionItem then returns null as
		// well.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Drops any views already in mainview so that the page layout is its only child.
		mainview.removeAllViews();
		mainview.addView(new PersonDetailLayout(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The else-if makes the two analytics kinds exclusive, so a single AnalyticsType value
		// picks at most one of them.
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStopSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStartSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}

	/** Called on the loading thread with the page's person data: the page is filled on the UI thread. */
	public static void showContent(PersonDetailPageActivity activity, Activity host, JSONObject content) {
		// The PersonInfoBundle is built from the JSON here, on the calling thread, and only the
		// updater is posted, so the views are touched on the UI thread alone.
		activity.handler.post(new PersonDetailUpdater(activity, new PersonInfoBundle(content), host));
	}

	/**
	 * Only stored here; within this class nothing reads it except isInnerMode.
	 */
	public static void setInnerMode(PersonDetailPageActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(PersonDetailPageActivity activity) {
		return activity.innerMode;
	}

	public static ActionItem getActionItem(PersonDetailPageActivity activity) {
		return activity.actionItem;
	}

	public static boolean isLoading(PersonDetailPageActivity activity) {
		return activity.loading;
	}

	public static void setLoading(PersonDetailPageActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static void setPageData(PersonDetailPageActivity activity, ContentPageResult page) {
		activity.pageData = page;
	}

	public static ContentPageResult getPageData(PersonDetailPageActivity activity) {
		return activity.pageData;
	}

	public static Handler getHandler(PersonDetailPageActivity activity) {
		return activity.handler;
	}

	/**
	 * Returns a new PersonDetailLoader on every call, so each load gets its own runnable.
	 */
	public static Runnable getLoadTask(PersonDetailPageActivity activity) {
		return new PersonDetailLoader(activity);
	}

	public static void setProgressDialog(PersonDetailPageActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(PersonDetailPageActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Read once in onCreate and never updated afterwards.
	 */
	public static int getScreenWidth(PersonDetailPageActivity activity) {
		return activity.screenWidth;
	}

	public static void setScrollView(PersonDetailPageActivity activity, MyScrollView view) {
		activity.scrollView = view;
	}

	public static MyScrollView getScrollView(PersonDetailPageActivity activity) {
		return activity.scrollView;
	}

	public static void setPersonLayout(PersonDetailPageActivity activity, RelativeLayout view) {
		activity.personLayout = view;
	}

	public static RelativeLayout getPersonLayout(PersonDetailPageActivity activity) {
		return activity.personLayout;
	}

	public static void setAvatarView(PersonDetailPageActivity activity, ImageView view) {
		activity.avatarView = view;
	}

	public static ImageView getAvatarView(PersonDetailPageActivity activity) {
		return activity.avatarView;
	}

	public static void setFollowButton(PersonDetailPageActivity activity, TextView view) {
		activity.followButton = view;
	}

	public static TextView getFollowButton(PersonDetailPageActivity activity) {
		return activity.followButton;
	}

	public static void setMessageButton(PersonDetailPageActivity activity, TextView view) {
		activity.messageButton = view;
	}

	public static TextView getMessageButton(PersonDetailPageActivity activity) {
		return activity.messageButton;
	}

	public static void setNameView(PersonDetailPageActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getNameView(PersonDetailPageActivity activity) {
		return activity.nameView;
	}

	public static void setSexView(PersonDetailPageActivity activity, ImageView view) {
		activity.sexView = view;
	}

	public static ImageView getSexView(PersonDetailPageActivity activity) {
		return activity.sexView;
	}

	public static void setLocationView(PersonDetailPageActivity activity, TextView view) {
		activity.locationView = view;
	}

	public static TextView getLocationView(PersonDetailPageActivity activity) {
		return activity.locationView;
	}

	public static void setDescriptionView(PersonDetailPageActivity activity, TextView view) {
		activity.descriptionView = view;
	}

	public static TextView getDescriptionView(PersonDetailPageActivity activity) {
		return activity.descriptionView;
	}

	public static void setFriendLayout(PersonDetailPageActivity activity, RelativeLayout view) {
		activity.friendLayout = view;
	}

	public static RelativeLayout getFriendLayout(PersonDetailPageActivity activity) {
		return activity.friendLayout;
	}

	public static void setFriendNumView(PersonDetailPageActivity activity, TextView view) {
		activity.friendNumView = view;
	}

	public static TextView getFriendNumView(PersonDetailPageActivity activity) {
		return activity.friendNumView;
	}

	public static void setFriendTextView(PersonDetailPageActivity activity, TextView view) {
		activity.friendTextView = view;
	}

	public static TextView getFriendTextView(PersonDetailPageActivity activity) {
		return activity.friendTextView;
	}

	public static void setWeiboLayout(PersonDetailPageActivity activity, RelativeLayout view) {
		activity.weiboLayout = view;
	}

	public static RelativeLayout getWeiboLayout(PersonDetailPageActivity activity) {
		return activity.weiboLayout;
	}

	public static void setWeiboNumView(PersonDetailPageActivity activity, TextView view) {
		activity.weiboNumView = view;
	}

	public static TextView getWeiboNumView(PersonDetailPageActivity activity) {
		return activity.weiboNumView;
	}

	public static void setWeiboTextView(PersonDetailPageActivity activity, TextView view) {
		activity.weiboTextView = view;
	}

	public static TextView getWeiboTextView(PersonDetailPageActivity activity) {
		return activity.weiboTextView;
	}

	public static void setFollowLayout(PersonDetailPageActivity activity, RelativeLayout view) {
		activity.followLayout = view;
	}

	public static RelativeLayout getFollowLayout(PersonDetailPageActivity activity) {
		return activity.followLayout;
	}

	public static void setFollowNumView(PersonDetailPageActivity activity, TextView view) {
		activity.followNumView = view;
	}

	public static TextView getFollowNumView(PersonDetailPageActivity activity) {
		return activity.followNumView;
	}

	public static void setFollowTextView(PersonDetailPageActivity activity, TextView view) {
		activity.followTextView = view;
	}

	public static TextView getFollowTextView(PersonDetailPageActivity activity) {
		return activity.followTextView;
	}

	public static void setPersonList(PersonDetailPageActivity activity, MyListView view) {
		activity.personList = view;
	}

	public static MyListView getPersonList(PersonDetailPageActivity activity) {
		return activity.personList;
	}

	public static void setMoreButton(PersonDetailPageActivity activity, Button view) {
		activity.moreButton = view;
	}

	public static Button getMoreButton(PersonDetailPageActivity activity) {
		return activity.moreButton;
	}
}
