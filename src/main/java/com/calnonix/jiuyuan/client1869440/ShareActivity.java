/*
 * Builds the share screen. onCreate reads the ActionItem extra, shows the base title bar with a
 * back button that closes the screen, and puts four share targets in a three-column grid in
 * mainview. ShareItemClickListener receives the taps. The static accessors expose the item's JSON,
 * the title and the image URL, along with the sharing flag, result, progress dialog and handler.
 * Unlike the other screens here, it makes no analytics calls.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ShareDialogClickListener;
import unnamed.ShareGridAdapter;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;

/**
 * Shares an item (the "ActionItem" extra, with its Title and ImageURL): a grid of targets; a
 * target asks the server for its share form and opens it in ActionActivity. Types 1 and 2 are
 * WeChat (a chat, the timeline), 3 and 4 weibo.
 */
public class ShareActivity extends BaseActivity {
	private ActionItem actionItem;
	/**
	 * Filled once in onCreate with four targets; getShareItems hands out this same list object.
	 */
	private List<ShareItem> shareItems = new ArrayList<ShareItem>();
	/**
	 * False until setSharing changes it; this class only stores and returns it.
	 */
	private boolean sharing;
	private ActionGroup shareResult;
	private ProgressDialog progressDialog;
	/**
	 * Final and created along with the activity, so what is posted to it runs on the main thread.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		initView();
		titlebar.setVisibility(View.VISIBLE);
		leftLayout.setVisibility(View.VISIBLE);
		btn_menu.setVisibility(View.GONE);
		titleText.setText(R.string.share);
		btn_left.setImageResource(R.drawable.button_icon_back);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		shareItems.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat_friends), 1));
		shareItems.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat_timeline), 2));
		shareItems.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo_sina), 3));
		shareItems.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo_tencent), 4));
		GridView grid = new GridView(this);
		// With four targets in three columns, the grid shows one row of three and a second row
		// holding only the last target.
		grid.setNumColumns(3);
		grid.setAdapter(new ShareGridAdapter(this, this, shareItems));
		grid.setOnItemClickListener(new ShareItemClickListener(this));
		mainview.removeAllViews();
		mainview.addView(grid);
	}

	/**
	 * The dialog is built on the given context, which need not be the activity, but the OK
	 * button's listener is always given the activity.
	 */
	public static void showMessage(ShareActivity activity, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ensure, new ShareDialogClickListener(activity)).show();
	}

	public static List<ShareItem> getShareItems(ShareActivity activity) {
		return activity.shareItems;
	}

	public static boolean isSharing(ShareActivity activity) {
		return activity.sharing;
	}

	public static void setSharing(ShareActivity activity, boolean sharing) {
		activity.sharing = sharing;
	}

	/** The shared item as the JSON text of its action item. */
	public static String getShareSource(ShareActivity activity) throws JSONException {
		ActionItem item = activity.actionItem;
		// Builds a new object with exactly five keys, actionType, actionId, zid, sourceId and
		// title, and returns its text; any JSONException from put propagates to the caller.
		return new JSONObject().put("actionType", item.actionType).put("actionId", item.actionId).put("zid", item.zid)
				.put("sourceId", item.sourceId).put("title", item.title).toString();
	}

	public static String getShareTitle(ShareActivity activity) {
		String title = activity.getIntent().getStringExtra("Title");
		// The Title extra wins when present; otherwise the shared item's own title is used.
		return title != null ? title : activity.actionItem.title;
	}

	public static String getImageUrl(ShareActivity activity) {
		String url = activity.getIntent().getStringExtra("ImageURL");
		// Never returns null: without the ImageURL extra it returns an empty string.
		return url != null ? url : "";
	}

	public static String getDescription(ShareActivity activity) {
		// no screen sends one
		return "";
	}

	public static void setShareResult(ShareActivity activity, ActionGroup result) {
		activity.shareResult = result;
	}

	public static ActionGroup getShareResult(ShareActivity activity) {
		return activity.shareResult;
	}

	public static ProgressDialog getProgressDialog(ShareActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(ShareActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}
}
