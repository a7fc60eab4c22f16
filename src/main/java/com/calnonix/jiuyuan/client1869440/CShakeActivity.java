/*
 * Shows one random item from a list each time the phone is shaken, as a goods, post, person or
 * album card chosen by the ActionItem's uiControl. onCreate reads the intent's ActionItem, builds
 * the cache and placeholders, and adds ShakeLayout, which is handed this activity; the view,
 * animation, sound and listener fields are set only through the static setters. A shake calls
 * loadResult, which marks loading and runs ShakeTask on a new thread; on failure onShakeFailed
 * clears loading and posts the error dialog to the main thread. onResume and onPause start and
 * stop the shake listener, and onDestroy releases the sound pool.
 */
package com.calnonix.jiuyuan.client1869440;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.GalleryItem;
import unnamed.ImageCache;
import unnamed.ListPageResult;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeLayout;
import unnamed.ShakeListener;
import unnamed.ShakeSoundManager;
import unnamed.ShakeTask;
import unnamed.ShakeViewBinder;

/**
 * Shake the phone for a random item of a list: goods (UIControl 11), a post (12), a person (18)
 * or an album (19). Its card shows under the shaking hand; tapping it opens the item, shaking
 * again clears it.
 */
public class CShakeActivity extends BaseActivity {
	/**
	 * Shared image cache for the card pictures, built in onCreate.
	 */
	public ImageCache imageDownload;
	public Bitmap graybmp;
	/**
	 * A 32 by 32 placeholder in RGB_565, 2048 bytes, beside the 4 by 4 one.
	 */
	public Bitmap graybmp32;

	/**
	 * Created with the activity on the main thread, so runnables posted here run on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * One runnable made with the activity and reused: getShowItemTask returns the same object
	 * every time.
	 */
	private Runnable showItemTask = new ShakeViewBinder(this);
	private ActionItem actionItem;
	/**
	 * The ActionItem's uiControl; getShakeContainer picks the card from it.
	 */
	private int shakeType;
	// the picture width: the screen less what the card's other parts take (reduce)
	private int itemWidth;
	private int reduce;
	/**
	 * Volatile, so a change made on the worker thread or the UI thread is seen by the other
	 * without locking.
	 */
	private volatile boolean loading;
	private ListPageResult listResult;
	private GalleryItem shakeResult;
	/**
	 * None of these views is assigned by this class's own code, only through the setters below;
	 * getShakeContainer and loadResult read them, so they must be set before use.
	 */
	private RelativeLayout shakeLayout1, shakeLayout2, weiboTable, goodsInfo, personInfo, weiboInfo, albumInfo;
	private ImageView shakeTable, tape, light, slogan, shakeAnim, goodsPic, personAvatar, personGender, weiboAvatar, weiboPic, albumPic;
	private TextView goodsName, goodsPrice, personName, personLocation, personDescription, weiboName, weiboText;
	private AnimationDrawable shakeAnimDrawable;
	private Animation translateAnim;
	private ShakeSoundManager soundManager;
	private ShakeListener shakeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		graybmp32 = Bitmap.createBitmap(32, 32, Bitmap.Config.RGB_565);
		graybmp32.eraseColor(Color.LTGRAY);
		// The intent must carry an ActionItem under "ActionItem"; its uiControl and title are read
		// without a check.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		shakeType = actionItem.uiControl;
		mainview.removeAllViews();
		// mainview is emptied first so the shake layout is its only child.
		mainview.addView(new ShakeLayout(this, this));
		titleText.setText(actionItem.title);
		// reduce is read once here, after the layout is built; a later setReduce does not change
		// itemWidth. For example, a 720-pixel screen with reduce 80 gives 640.
		itemWidth = DensityUtil.getScreenWidth(this) - reduce;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// shakeListener must be set before the first onResume, since it is started without a
		// check.
		shakeListener.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here means shakes go unheard while the screen is in the background.
		shakeListener.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released after super.onDestroy; soundManager must have been set or this throws.
		soundManager.soundPool.release();
	}

	/** Jiggles the hand and fetches a random item on a worker thread. */
	public void loadResult() {
		// Set before the thread starts, so the flag is already true when ShakeTask begins.
		loading = true;
		// translateAnim and shakeAnim must both be set before the first shake.
		shakeAnim.startAnimation(translateAnim);
		new Thread(new ShakeTask(this)).start();
	}

	/** Takes the shown card away, ready for the next shake. */
	public void clearResult() {
		// The card is hidden before the result is dropped; any later read of shakeResult sees
		// null.
		getShakeContainer(this).setVisibility(View.GONE);
		shakeResult = null;
	}

	/** Called on the worker thread: the error dialog, and the screen may shake again. */
	public void onShakeFailed() {
		// Cleared first so the screen can shake again, even before the dialog shows.
		loading = false;
		// The dialog is posted to the main-thread handler because this runs on the worker thread.
		handler.post(new ShakeErrorDialogTask(this));
	}

	/** The card of this screen's kind. */
	public static View getShakeContainer(CShakeActivity activity) {
		// 12, 18 and 19 pick their own cards; 11 and any other value fall back to the goods card.
		switch (activity.shakeType) {
		case 12:
			return activity.weiboInfo;
		case 18:
			return activity.personInfo;
		case 19:
			return activity.albumInfo;
		default:
			return activity.goodsInfo;
		}
	}

	public static ActionItem getActionItem(CShakeActivity activity) {
		return activity.actionItem;
	}

	public static int getShakeType(CShakeActivity activity) {
		return activity.shakeType;
	}

	public static int getItemWidth(CShakeActivity activity) {
		return activity.itemWidth;
	}

	/**
	 * Only counts if called before onCreate reaches the itemWidth line.
	 */
	public static void setReduce(CShakeActivity activity, int reduce) {
		activity.reduce = reduce;
	}

	public static Handler getHandler(CShakeActivity activity) {
		return activity.handler;
	}

	/**
	 * Always the same runnable made when the activity was built.
	 */
	public static Runnable getShowItemTask(CShakeActivity activity) {
		return activity.showItemTask;
	}

	public static boolean isLoading(CShakeActivity activity) {
		return activity.loading;
	}

	/**
	 * Writes the volatile flag, so a reader on either thread sees it at once.
	 */
	public static void setLoading(CShakeActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static ListPageResult getListResult(CShakeActivity activity) {
		return activity.listResult;
	}

	public static void setListResult(CShakeActivity activity, ListPageResult listResult) {
		activity.listResult = listResult;
	}

	/**
	 * Null before the first result and again after clearResult.
	 */
	public static GalleryItem getShakeResult(CShakeActivity activity) {
		return activity.shakeResult;
	}

	public static void setShakeResult(CShakeActivity activity, GalleryItem shakeResult) {
		activity.shakeResult = shakeResult;
	}

	/**
	 * Stored only; this class never reads shakeLayout1.
	 */
	public static void setShakeLayout1(CShakeActivity activity, RelativeLayout view) {
		activity.shakeLayout1 = view;
	}

	public static void setShakeLayout2(CShakeActivity activity, RelativeLayout view) {
		activity.shakeLayout2 = view;
	}

	public static RelativeLayout getShakeLayout2(CShakeActivity activity) {
		return activity.shakeLayout2;
	}

	public static void setWeiboTable(CShakeActivity activity, RelativeLayout view) {
		activity.weiboTable = view;
	}

	public static RelativeLayout getWeiboTable(CShakeActivity activity) {
		return activity.weiboTable;
	}

	public static void setGoodsInfo(CShakeActivity activity, RelativeLayout view) {
		activity.goodsInfo = view;
	}

	public static RelativeLayout getGoodsInfo(CShakeActivity activity) {
		return activity.goodsInfo;
	}

	public static void setPersonInfo(CShakeActivity activity, RelativeLayout view) {
		activity.personInfo = view;
	}

	public static RelativeLayout getPersonInfo(CShakeActivity activity) {
		return activity.personInfo;
	}

	public static void setWeiboInfo(CShakeActivity activity, RelativeLayout view) {
		activity.weiboInfo = view;
	}

	public static RelativeLayout getWeiboInfo(CShakeActivity activity) {
		return activity.weiboInfo;
	}

	public static void setAlbumInfo(CShakeActivity activity, RelativeLayout view) {
		activity.albumInfo = view;
	}

	public static RelativeLayout getAlbumInfo(CShakeActivity activity) {
		return activity.albumInfo;
	}

	public static void setShakeTable(CShakeActivity activity, ImageView view) {
		activity.shakeTable = view;
	}

	public static ImageView getShakeTable(CShakeActivity activity) {
		return activity.shakeTable;
	}

	/**
	 * tape and light are stored only; this class never reads them.
	 */
	public static void setTape(CShakeActivity activity, ImageView view) {
		activity.tape = view;
	}

	public static void setLight(CShakeActivity activity, ImageView view) {
		activity.light = view;
	}

	public static void setSlogan(CShakeActivity activity, ImageView view) {
		activity.slogan = view;
	}

	public static ImageView getSlogan(CShakeActivity activity) {
		return activity.slogan;
	}

	public static void setShakeAnim(CShakeActivity activity, ImageView view) {
		activity.shakeAnim = view;
	}

	public static ImageView getShakeAnim(CShakeActivity activity) {
		return activity.shakeAnim;
	}

	public static void setShakeAnimDrawable(CShakeActivity activity, AnimationDrawable drawable) {
		activity.shakeAnimDrawable = drawable;
	}

	public static AnimationDrawable getShakeAnimDrawable(CShakeActivity activity) {
		return activity.shakeAnimDrawable;
	}

	public static void setTranslateAnim(CShakeActivity activity, Animation animation) {
		activity.translateAnim = animation;
	}

	/**
	 * The animation loadResult plays on shakeAnim at each shake.
	 */
	public static Animation getTranslateAnim(CShakeActivity activity) {
		return activity.translateAnim;
	}

	public static void setGoodsPic(CShakeActivity activity, ImageView view) {
		activity.goodsPic = view;
	}

	public static ImageView getGoodsPic(CShakeActivity activity) {
		return activity.goodsPic;
	}

	public static void setGoodsName(CShakeActivity activity, TextView view) {
		activity.goodsName = view;
	}

	public static TextView getGoodsName(CShakeActivity activity) {
		return activity.goodsName;
	}

	public static void setGoodsPrice(CShakeActivity activity, TextView view) {
		activity.goodsPrice = view;
	}

	public static TextView getGoodsPrice(CShakeActivity activity) {
		return activity.goodsPrice;
	}

	public static void setPersonAvatar(CShakeActivity activity, ImageView view) {
		activity.personAvatar = view;
	}

	public static ImageView getPersonAvatar(CShakeActivity activity) {
		return activity.personAvatar;
	}

	public static void setPersonName(CShakeActivity activity, TextView view) {
		activity.personName = view;
	}

	public static TextView getPersonName(CShakeActivity activity) {
		return activity.personName;
	}

	public static void setPersonGender(CShakeActivity activity, ImageView view) {
		activity.personGender = view;
	}

	public static ImageView getPersonGender(CShakeActivity activity) {
		return activity.personGender;
	}

	public static void setPersonLocation(CShakeActivity activity, TextView view) {
		activity.personLocation = view;
	}

	public static TextView getPersonLocation(CShakeActivity activity) {
		return activity.personLocation;
	}

	public static void setPersonDescription(CShakeActivity activity, TextView view) {
		activity.personDescription = view;
	}

	public static TextView getPersonDescription(CShakeActivity activity) {
		return activity.personDescription;
	}

	public static void setWeiboAvatar(CShakeActivity activity, ImageView view) {
		activity.weiboAvatar = view;
	}

	public static ImageView getWeiboAvatar(CShakeActivity activity) {
		return activity.weiboAvatar;
	}

	public static void setWeiboName(CShakeActivity activity, TextView view) {
		activity.weiboName = view;
	}

	public static TextView getWeiboName(CShakeActivity activity) {
		return activity.weiboName;
	}

	public static void setWeiboText(CShakeActivity activity, TextView view) {
		activity.weiboText = view;
	}

	public static TextView getWeiboText(CShakeActivity activity) {
		return activity.weiboText;
	}

	public static void setWeiboPic(CShakeActivity activity, ImageView view) {
		activity.weiboPic = view;
	}

	public static ImageView getWeiboPic(CShakeActivity activity) {
		return activity.weiboPic;
	}

	public static void setAlbumPic(CShakeActivity activity, ImageView view) {
		activity.albumPic = view;
	}

	public static ImageView getAlbumPic(CShakeActivity activity) {
		return activity.albumPic;
	}

	public static void setSoundManager(CShakeActivity activity, ShakeSoundManager soundManager) {
		activity.soundManager = soundManager;
	}

	/**
	 * onDestroy releases this manager's soundPool, so it must be set before the activity ends.
	 */
	public static ShakeSoundManager getSoundManager(CShakeActivity activity) {
		return activity.soundManager;
	}

	public static void setShakeListener(CShakeActivity activity, ShakeListener shakeListener) {
		activity.shakeListener = shakeListener;
	}

	/**
	 * onResume starts and onPause stops this listener, so it must be set before the first
	 * onResume.
	 */
	public static ShakeListener getShakeListener(CShakeActivity activity) {
		return activity.shakeListener;
	}
}
