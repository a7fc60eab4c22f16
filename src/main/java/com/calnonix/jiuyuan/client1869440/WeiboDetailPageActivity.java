/*
 * Shows one post's page inside the base activity's main view, using a WeiboDetailView that
 * receives this activity as both arguments. onCreate first makes the image cache and a 4x4 light
 * gray bitmap and reads the ActionItem extra, so these exist when the view is built. The post
 * arrives from a loader thread through showPageContent, which posts a binder to the UI-thread
 * handler. getLoadTask and getCommentLoadTask hand out a new HtmlLoadTask or CommentPageLoader on
 * each call. Every view and piece of state is private and reached through static get/set pairs
 * that take the activity first.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.component.MyListView;
import com.calnonix.jiuyuan.client1869440.component.MyScrollView;
import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentPageLoader;
import unnamed.ContentPageResult;
import unnamed.HtmlLoadTask;
import unnamed.ImageCache;
import unnamed.UserLinkSpan;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailView;

/**
 * A post page: the post with its picture or retweet and counts, and two tabs, its forwards (1)
 * and its comments (2), each a list of its own that "see more" extends.
 */
public class WeiboDetailPageActivity extends BaseActivity {
	/**
	 * Public so other classes can share one image cache per screen; it is created in onCreate and
	 * is null before that.
	 */
	public ImageCache imageDownload;
	/**
	 * A 4x4 RGB_565 bitmap erased to light gray in onCreate; it is public and null until then.
	 */
	public Bitmap graybmp;

	/**
	 * Created with the activity, so it is bound to the main looper and runs whatever is posted to
	 * it on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Volatile because the loader threads and the UI thread both set and read it; without it, a
	 * write on one thread might stay unseen on the other.
	 */
	private volatile boolean loading;
	private ActionItem actionItem;
	/**
	 * The last page stored through setPageResult; null until one is stored.
	 */
	private ContentPageResult pageResult;
	private ProgressDialog progressDialog;
	// the tab shown: 1 forwards, 2 comments, 0 none yet
	private byte currentTab;
	/**
	 * One adapter per tab; both stay null until set, and setting one leaves the other untouched.
	 */
	private CommentListAdapter forwardAdapter;
	private CommentListAdapter commentAdapter;
	// what "see more" loads on each tab, null when there is no more
	private ActionItem nextForwardPage;
	private ActionItem nextCommentPage;
	private MyScrollView scrollView;
	private ImageView avatarView;
	private TextView usernameView;
	private RelativeLayout forwardButton;
	private RelativeLayout commentButton;
	private RelativeLayout shareButton;
	private TextView contentView;
	private ImageView pictureView;
	private RelativeLayout reTweetLayout;
	private TextView reTweetNameView;
	private TextView reTweetContentView;
	private ImageView reTweetPictureView;
	private TextView commentNumberView;
	private TextView forwardNumberView;
	private TextView createTimeView;
	private TextView forwardListView;
	private TextView commentListLabelView;
	private MyListView commentListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creation is tracked only when AnalyticsType is "2"; "1" is handled only in onPause and
		// onResume.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		imageDownload = new ImageCache(this);
		graybmp = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		graybmp.eraseColor(Color.LTGRAY);
		// Null when the intent has no ActionItem extra, and getActionItem then returns null.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Clears mainview so that the post view is its only child.
		mainview.removeAllViews();
		mainview.addView(new WeiboDetailView(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The else-if makes the analytics kinds exclusive, so one AnalyticsType value triggers at
		// most one of them.
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStopSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStartSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}

	/** Called on the loading thread with the page's post: the page is filled on the UI thread. */
	public static void showPageContent(WeiboDetailPageActivity activity, Activity host, JSONObject content) {
		// The WeiboDetailData is built from the JSON on the calling thread; only the binder that
		// fills the views runs on the UI thread.
		activity.handler.post(new WeiboDetailBinder(activity, new WeiboDetailData(content), host));
	}

	/** The comment's text into view, its user parts as links that open the user. */
	public static void showCommentContent(WeiboDetailPageActivity activity, ArrayList spans, TextView view) {
		// Parts are appended in list order, and each link covers exactly the text just appended.
		// For the parts "Hi " (no link) and "@bob" (a link), the text is "Hi @bob" and the link
		// covers characters 3 to 7.
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (Object o : spans) {
			// The list is raw, so an element that is not a CommentItem.Span makes this cast throw
			// ClassCastException.
			CommentItem.Span span = (CommentItem.Span) o;
			// The length is taken before appending, which marks where this part starts.
			int start = text.length();
			text.append(span.text);
			// Parts with a null link stay as plain text.
			if (span.link != null) {
				text.setSpan(new UserLinkSpan(activity, span.link), start, text.length(), 0);
			}
		}
		view.setText(text);
		// LinkMovementMethod routes taps on the text to its clickable spans, and it is set again
		// on every call.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static ActionItem getActionItem(WeiboDetailPageActivity activity) {
		return activity.actionItem;
	}

	public static boolean isLoading(WeiboDetailPageActivity activity) {
		return activity.loading;
	}

	public static void setLoading(WeiboDetailPageActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static void setPageResult(WeiboDetailPageActivity activity, ContentPageResult page) {
		activity.pageResult = page;
	}

	public static ContentPageResult getPageResult(WeiboDetailPageActivity activity) {
		return activity.pageResult;
	}

	public static Handler getHandler(WeiboDetailPageActivity activity) {
		return activity.handler;
	}

	/**
	 * Returns a new HtmlLoadTask on every call, so each load gets its own runnable.
	 */
	public static Runnable getLoadTask(WeiboDetailPageActivity activity) {
		return new HtmlLoadTask(activity);
	}

	/**
	 * Returns a new CommentPageLoader on every call, separate from the task given by getLoadTask.
	 */
	public static Runnable getCommentLoadTask(WeiboDetailPageActivity activity) {
		return new CommentPageLoader(activity);
	}

	public static void setProgressDialog(WeiboDetailPageActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(WeiboDetailPageActivity activity) {
		return activity.progressDialog;
	}

	public static byte getCurrentTab(WeiboDetailPageActivity activity) {
		return activity.currentTab;
	}

	public static void setCurrentTab(WeiboDetailPageActivity activity, byte tab) {
		activity.currentTab = tab;
	}

	public static CommentListAdapter getForwardAdapter(WeiboDetailPageActivity activity) {
		return activity.forwardAdapter;
	}

	public static void setForwardAdapter(WeiboDetailPageActivity activity, CommentListAdapter adapter) {
		activity.forwardAdapter = adapter;
	}

	public static CommentListAdapter getCommentAdapter(WeiboDetailPageActivity activity) {
		return activity.commentAdapter;
	}

	public static void setCommentAdapter(WeiboDetailPageActivity activity, CommentListAdapter adapter) {
		activity.commentAdapter = adapter;
	}

	public static ActionItem getNextForwardPage(WeiboDetailPageActivity activity) {
		return activity.nextForwardPage;
	}

	public static void setNextForwardPage(WeiboDetailPageActivity activity, ActionItem next) {
		activity.nextForwardPage = next;
	}

	public static ActionItem getNextCommentPage(WeiboDetailPageActivity activity) {
		return activity.nextCommentPage;
	}

	public static void setNextCommentPage(WeiboDetailPageActivity activity, ActionItem next) {
		activity.nextCommentPage = next;
	}

	public static void setScrollView(WeiboDetailPageActivity activity, MyScrollView view) {
		activity.scrollView = view;
	}

	public static MyScrollView getScrollView(WeiboDetailPageActivity activity) {
		return activity.scrollView;
	}

	public static void setAvatarView(WeiboDetailPageActivity activity, ImageView view) {
		activity.avatarView = view;
	}

	public static ImageView getAvatarView(WeiboDetailPageActivity activity) {
		return activity.avatarView;
	}

	public static void setUsernameView(WeiboDetailPageActivity activity, TextView view) {
		activity.usernameView = view;
	}

	public static TextView getUsernameView(WeiboDetailPageActivity activity) {
		return activity.usernameView;
	}

	public static void setForwardButton(WeiboDetailPageActivity activity, RelativeLayout view) {
		activity.forwardButton = view;
	}

	public static RelativeLayout getForwardButton(WeiboDetailPageActivity activity) {
		return activity.forwardButton;
	}

	public static void setCommentButton(WeiboDetailPageActivity activity, RelativeLayout view) {
		activity.commentButton = view;
	}

	public static RelativeLayout getCommentButton(WeiboDetailPageActivity activity) {
		return activity.commentButton;
	}

	public static void setShareButton(WeiboDetailPageActivity activity, RelativeLayout view) {
		activity.shareButton = view;
	}

	public static RelativeLayout getShareButton(WeiboDetailPageActivity activity) {
		return activity.shareButton;
	}

	/**
	 * Static, with a (WeiboDetailPageActivity, TextView) signature, so it is only an overload and
	 * does not replace Activity.setContentView; it just stores the post's text view.
	 */
	public static void setContentView(WeiboDetailPageActivity activity, TextView view) {
		activity.contentView = view;
	}

	public static TextView getContentView(WeiboDetailPageActivity activity) {
		return activity.contentView;
	}

	public static void setPictureView(WeiboDetailPageActivity activity, ImageView view) {
		activity.pictureView = view;
	}

	public static ImageView getPictureView(WeiboDetailPageActivity activity) {
		return activity.pictureView;
	}

	public static void setReTweetLayout(WeiboDetailPageActivity activity, RelativeLayout view) {
		activity.reTweetLayout = view;
	}

	public static RelativeLayout getReTweetLayout(WeiboDetailPageActivity activity) {
		return activity.reTweetLayout;
	}

	public static void setReTweetNameView(WeiboDetailPageActivity activity, TextView view) {
		activity.reTweetNameView = view;
	}

	public static TextView getReTweetNameView(WeiboDetailPageActivity activity) {
		return activity.reTweetNameView;
	}

	public static void setReTweetContentView(WeiboDetailPageActivity activity, TextView view) {
		activity.reTweetContentView = view;
	}

	public static TextView getReTweetContentView(WeiboDetailPageActivity activity) {
		return activity.reTweetContentView;
	}

	public static void setReTweetPictureView(WeiboDetailPageActivity activity, ImageView view) {
		activity.reTweetPictureView = view;
	}

	public static ImageView getReTweetPictureView(WeiboDetailPageActivity activity) {
		return activity.reTweetPictureView;
	}

	public static void setCommentNumberView(WeiboDetailPageActivity activity, TextView view) {
		activity.commentNumberView = view;
	}

	public static TextView getCommentNumberView(WeiboDetailPageActivity activity) {
		return activity.commentNumberView;
	}

	public static void setForwardNumberView(WeiboDetailPageActivity activity, TextView view) {
		activity.forwardNumberView = view;
	}

	public static TextView getForwardNumberView(WeiboDetailPageActivity activity) {
		return activity.forwardNumberView;
	}

	public static void setCreateTimeView(WeiboDetailPageActivity activity, TextView view) {
		activity.createTimeView = view;
	}

	public static TextView getCreateTimeView(WeiboDetailPageActivity activity) {
		return activity.createTimeView;
	}

	public static void setForwardListView(WeiboDetailPageActivity activity, TextView view) {
		activity.forwardListView = view;
	}

	public static TextView getForwardListView(WeiboDetailPageActivity activity) {
		return activity.forwardListView;
	}

	public static void setCommentListLabelView(WeiboDetailPageActivity activity, TextView view) {
		activity.commentListLabelView = view;
	}

	public static TextView getCommentListLabelView(WeiboDetailPageActivity activity) {
		return activity.commentListLabelView;
	}

	public static void setCommentListView(WeiboDetailPageActivity activity, MyListView view) {
		activity.commentListView = view;
	}

	public static MyListView getCommentListView(WeiboDetailPageActivity activity) {
		return activity.commentListView;
	}
}
