/*
 * Runs a goods detail screen whose views are built by a DetailShopView and handed back through the
 * static setters, then read by helper tasks through the matching getters. Every onResume posts a
 * CommodityDetailRefreshTask. applyExtraData turns the loaded JSON into a ShopDetailData, keeps
 * its buy, shop, bottom-bar and remark actions, and posts a DetailDataUpdater to fill the views.
 * reportClick sends the current goods, shop and relate ids to the server on its own thread.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.component.MyScrollView;
import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ApiRequestBuilder;
import unnamed.AppHelper;
import unnamed.CommodityDetailRefreshTask;
import unnamed.CommodityLoadTask;
import unnamed.ContentPageResult;
import unnamed.DensityUtil;
import unnamed.DetailDataUpdater;
import unnamed.DetailShopView;
import unnamed.FileDownloader;
import unnamed.ImageCache;
import unnamed.ShopDetailData;

/**
 * A goods page: picture, title, prices, fees, the buy / shop / remark / bottom-bar actions,
 * related goods and share. Every click is reported to the server first.
 */
public class CommodityDetailPageActivity extends BaseActivity {
	/**
	 * Created in onCreate, so it is null before then.
	 */
	public ImageCache imageDownload;
	/**
	 * A 4x4 RGB_565 bitmap filled light gray in onCreate; at 2 bytes a pixel it takes 32 bytes
	 * wherever it is drawn.
	 */
	public Bitmap graybmp;
	/**
	 * Read once in onCreate from DensityUtil.
	 */
	public int screenWidth;
	/**
	 * A raw list: its element type is not fixed here, so readers must cast what they take out.
	 */
	public ArrayList goodsList = new ArrayList();

	private Handler handler = new Handler();
	private boolean innerMode;
	/**
	 * volatile, so a write on one thread is seen by reads on another.
	 */
	private volatile boolean loading;
	private ActionItem actionItem;
	private ContentPageResult page;
	private ProgressDialog progressDialog;
	/**
	 * Set by applyExtraData; buyAction and secondAction are null when the page has no such button.
	 */
	private ActionItem buyAction, shopAction, secondAction, remarkAction;
	/**
	 * They start empty, so a click reported before they are set sends empty GoodsID, ShopID and
	 * RelateID values.
	 */
	private String goodsId = "", shopId = "", relateId = "", bottomBarLabel = "";
	/**
	 * One empty URL rather than null, so element 0 can be read before a page has loaded.
	 */
	private String[] pictureUrls = { "" };
	/**
	 * The view fields below start null and are filled only through the static setters; their
	 * getters return null until then.
	 */
	private MyScrollView detailScroll;
	private ImageView goodsPicture;
	private TextView goodsTitle;
	private TextView promotionName;
	private TextView goodsPrice;
	private TextView originalPrice;
	private TextView expressFee;
	private TextView volume;
	private TextView deadline;
	private RelativeLayout buyButton;
	private TextView buyButtonText;
	private RelativeLayout remarkLayout;
	private TextView remarkText;
	private TextView remarkUserName;
	private TextView remarkUserTime;
	private RelativeLayout secondButton;
	private TextView secondButtonText;
	private RelativeLayout shopInfoLayout;
	private ImageView shopLogo;
	private TextView shopName;
	private ImageView shopScore;
	private TextView gotoShopButton;
	private RelativeLayout relateLayout;
	private GridView relateGrid;
	private ImageView shareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		// These public fields are set before DetailShopView is built with this activity, so the
		// layout can already use them.
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		screenWidth = DensityUtil.getScreenWidth(this);
		// Replaces whatever the base screen had placed in mainview.
		mainview.removeAllViews();
		mainview.addView(new DetailShopView(this, this));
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
		// Posted rather than run inline, so it runs after onResume returns; it runs on every
		// resume, including the first.
		handler.post(new CommodityDetailRefreshTask(this));
	}

	/** Called on the loading thread with the page's goods data: its actions are kept and the page filled on the UI thread. */
	public void applyExtraData(CommodityDetailPageActivity activity, JSONObject extraData) {
		ShopDetailData data = new ShopDetailData(extraData);
		// A missing buy or bottom-bar button gives a null action; shopInfo and remarkInfo are read
		// without checks, so ShopDetailData must always fill them.
		buyAction = data.goodsInfo.buyButton == null ? null : data.goodsInfo.buyButton.action;
		shopAction = data.shopInfo.action;
		secondAction = data.bottomBar.button == null ? null : data.bottomBar.button.action;
		remarkAction = data.remarkInfo.action;
		// The actions are stored before the post, so they are already in place when the updater
		// runs on the UI thread.
		handler.post(new DetailDataUpdater(this, data, this));
	}

	/** Tells the server which goods page a click came from. */
	public static void reportClick(final CommodityDetailPageActivity activity) {
		// With goods 12, shop 5 and an empty relate id the path is
		// /content/ClickReport.<format>?GoodsID=12&ShopID=5&RelateID= followed by the common
		// request parameters; the ids are added as they are, without URL encoding.
		final String url = ApiRequestBuilder.resolveApiUrl(activity, "") + "/content/ClickReport." + ApiRequestBuilder.format + "?GoodsID=" + activity.goodsId
				+ "&ShopID=" + activity.shopId + "&RelateID=" + activity.relateId + ApiRequestBuilder.buildRequestParams(activity);
		// A new thread per click keeps the network call off the caller's thread; nothing is
		// returned to the caller or shown.
		new Thread(new Runnable() {
			public void run() {
				try {
					FileDownloader.downloadString(activity, url, 0, false, false);
				} catch (Exception e) {
					// A failed report is only printed, never retried.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The static accessors from here on read or write one field of the given activity and do
	 * nothing else, letting other classes reach this activity's private state.
	 */
	public static void setInnerMode(CommodityDetailPageActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(CommodityDetailPageActivity activity) {
		return activity.innerMode;
	}

	public static void setActionItem(CommodityDetailPageActivity activity, ActionItem actionItem) {
		activity.actionItem = actionItem;
	}

	public static ActionItem getActionItem(CommodityDetailPageActivity activity) {
		return activity.actionItem;
	}

	public static boolean isLoading(CommodityDetailPageActivity activity) {
		return activity.loading;
	}

	public static void setLoading(CommodityDetailPageActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static void setPage(CommodityDetailPageActivity activity, ContentPageResult page) {
		activity.page = page;
	}

	public static ContentPageResult getPage(CommodityDetailPageActivity activity) {
		return activity.page;
	}

	public static Handler getHandler(CommodityDetailPageActivity activity) {
		return activity.handler;
	}

	/**
	 * A new CommodityLoadTask is made on every call, so two calls give two separate tasks.
	 */
	public static Runnable getLoadTask(CommodityDetailPageActivity activity) {
		return new CommodityLoadTask(activity);
	}

	public static void setProgressDialog(CommodityDetailPageActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(CommodityDetailPageActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Null until applyExtraData has run, and still null afterwards when the page has no buy
	 * button.
	 */
	public static ActionItem getBuyAction(CommodityDetailPageActivity activity) {
		return activity.buyAction;
	}

	public static ActionItem getShopAction(CommodityDetailPageActivity activity) {
		return activity.shopAction;
	}

	/**
	 * Null when the page's bottom bar has no button.
	 */
	public static ActionItem getSecondAction(CommodityDetailPageActivity activity) {
		return activity.secondAction;
	}

	public static ActionItem getRemarkAction(CommodityDetailPageActivity activity) {
		return activity.remarkAction;
	}

	public static void setGoodsId(CommodityDetailPageActivity activity, String goodsId) {
		activity.goodsId = goodsId;
	}

	public static void setShopId(CommodityDetailPageActivity activity, String shopId) {
		activity.shopId = shopId;
	}

	public static void setRelateId(CommodityDetailPageActivity activity, String relateId) {
		activity.relateId = relateId;
	}

	public static void setBottomBarLabel(CommodityDetailPageActivity activity, String label) {
		activity.bottomBarLabel = label;
	}

	/**
	 * Stores the given array itself, so later changes to it by the caller show here.
	 */
	public static void setPictureUrls(CommodityDetailPageActivity activity, String[] pictureUrls) {
		activity.pictureUrls = pictureUrls;
	}

	public static String[] getPictureUrls(CommodityDetailPageActivity activity) {
		return activity.pictureUrls;
	}

	/**
	 * Each view setter only stores the reference; the field keeps that view until another call
	 * replaces it.
	 */
	public static void setDetailScroll(CommodityDetailPageActivity activity, MyScrollView view) {
		activity.detailScroll = view;
	}

	public static MyScrollView getDetailScroll(CommodityDetailPageActivity activity) {
		return activity.detailScroll;
	}

	public static void setGoodsPicture(CommodityDetailPageActivity activity, ImageView view) {
		activity.goodsPicture = view;
	}

	public static ImageView getGoodsPicture(CommodityDetailPageActivity activity) {
		return activity.goodsPicture;
	}

	public static void setGoodsTitle(CommodityDetailPageActivity activity, TextView view) {
		activity.goodsTitle = view;
	}

	public static TextView getGoodsTitle(CommodityDetailPageActivity activity) {
		return activity.goodsTitle;
	}

	public static void setPromotionName(CommodityDetailPageActivity activity, TextView view) {
		activity.promotionName = view;
	}

	public static void setGoodsPrice(CommodityDetailPageActivity activity, TextView view) {
		activity.goodsPrice = view;
	}

	public static TextView getGoodsPrice(CommodityDetailPageActivity activity) {
		return activity.goodsPrice;
	}

	public static void setOriginalPrice(CommodityDetailPageActivity activity, TextView view) {
		activity.originalPrice = view;
	}

	public static TextView getOriginalPrice(CommodityDetailPageActivity activity) {
		return activity.originalPrice;
	}

	public static void setExpressFee(CommodityDetailPageActivity activity, TextView view) {
		activity.expressFee = view;
	}

	public static TextView getExpressFee(CommodityDetailPageActivity activity) {
		return activity.expressFee;
	}

	public static void setVolume(CommodityDetailPageActivity activity, TextView view) {
		activity.volume = view;
	}

	public static TextView getVolume(CommodityDetailPageActivity activity) {
		return activity.volume;
	}

	public static void setDeadline(CommodityDetailPageActivity activity, TextView view) {
		activity.deadline = view;
	}

	public static TextView getDeadline(CommodityDetailPageActivity activity) {
		return activity.deadline;
	}

	public static void setBuyButton(CommodityDetailPageActivity activity, RelativeLayout view) {
		activity.buyButton = view;
	}

	public static RelativeLayout getBuyButton(CommodityDetailPageActivity activity) {
		return activity.buyButton;
	}

	public static void setBuyButtonText(CommodityDetailPageActivity activity, TextView view) {
		activity.buyButtonText = view;
	}

	public static TextView getBuyButtonText(CommodityDetailPageActivity activity) {
		return activity.buyButtonText;
	}

	public static void setRemarkLayout(CommodityDetailPageActivity activity, RelativeLayout view) {
		activity.remarkLayout = view;
	}

	public static RelativeLayout getRemarkLayout(CommodityDetailPageActivity activity) {
		return activity.remarkLayout;
	}

	public static void setRemarkText(CommodityDetailPageActivity activity, TextView view) {
		activity.remarkText = view;
	}

	public static void setRemarkUserName(CommodityDetailPageActivity activity, TextView view) {
		activity.remarkUserName = view;
	}

	public static TextView getRemarkUserName(CommodityDetailPageActivity activity) {
		return activity.remarkUserName;
	}

	public static void setRemarkUserTime(CommodityDetailPageActivity activity, TextView view) {
		activity.remarkUserTime = view;
	}

	public static void setSecondButton(CommodityDetailPageActivity activity, RelativeLayout view) {
		activity.secondButton = view;
	}

	public static RelativeLayout getSecondButton(CommodityDetailPageActivity activity) {
		return activity.secondButton;
	}

	public static void setSecondButtonText(CommodityDetailPageActivity activity, TextView view) {
		activity.secondButtonText = view;
	}

	public static TextView getSecondButtonText(CommodityDetailPageActivity activity) {
		return activity.secondButtonText;
	}

	public static void setShopInfoLayout(CommodityDetailPageActivity activity, RelativeLayout view) {
		activity.shopInfoLayout = view;
	}

	public static RelativeLayout getShopInfoLayout(CommodityDetailPageActivity activity) {
		return activity.shopInfoLayout;
	}

	public static void setShopLogo(CommodityDetailPageActivity activity, ImageView view) {
		activity.shopLogo = view;
	}

	public static void setShopName(CommodityDetailPageActivity activity, TextView view) {
		activity.shopName = view;
	}

	public static TextView getShopName(CommodityDetailPageActivity activity) {
		return activity.shopName;
	}

	public static void setShopScore(CommodityDetailPageActivity activity, ImageView view) {
		activity.shopScore = view;
	}

	public static void setGotoShopButton(CommodityDetailPageActivity activity, TextView view) {
		activity.gotoShopButton = view;
	}

	public static void setRelateLayout(CommodityDetailPageActivity activity, RelativeLayout view) {
		activity.relateLayout = view;
	}

	public static RelativeLayout getRelateLayout(CommodityDetailPageActivity activity) {
		return activity.relateLayout;
	}

	public static void setRelateGrid(CommodityDetailPageActivity activity, GridView view) {
		activity.relateGrid = view;
	}

	public static GridView getRelateGrid(CommodityDetailPageActivity activity) {
		return activity.relateGrid;
	}

	public static void setShareButton(CommodityDetailPageActivity activity, ImageView view) {
		activity.shareButton = view;
	}

	public static ImageView getShareButton(CommodityDetailPageActivity activity) {
		return activity.shareButton;
	}

	/**
	 * Looked up by id on every call and not kept; findViewById returns null when the current
	 * content has no view with that id.
	 */
	public static TextView getShopInfoTitle(CommodityDetailPageActivity activity) {
		return (TextView) activity.findViewById(R.id.shopInfoTitle);
	}

	public static TextView getShopInfoSubtitle(CommodityDetailPageActivity activity) {
		return (TextView) activity.findViewById(R.id.shopInfoSubtitle);
	}

	public static TextView getShopInfoDetail(CommodityDetailPageActivity activity) {
		return (TextView) activity.findViewById(R.id.shopInfoDetail);
	}

	/**
	 * Looked up on each call in the same way as the shop info views.
	 */
	public static ImageView getRemarkImage(CommodityDetailPageActivity activity) {
		return (ImageView) activity.findViewById(R.id.remarkImage);
	}

	public static ImageView getRemarkAvatar(CommodityDetailPageActivity activity) {
		return (ImageView) activity.findViewById(R.id.remarkAvatar);
	}
}
