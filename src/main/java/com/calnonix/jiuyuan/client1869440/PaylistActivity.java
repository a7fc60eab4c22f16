/*
 * Lists two ways to pay for the ActionItem passed in and reports the results through a
 * PayResultHandler bound to this screen. onCreate sets up the title bar with a back button that
 * finishes the screen, fills payList and shows it in a new ListView. The fetched PayResponse and
 * the progress dialog are set from outside through the static setters, and hideProgress closes the
 * dialog.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayInfo;
import unnamed.PayListAdapter;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * The ways to pay for an item (action type 15): a chosen way fetches the order and hands it to
 * the payer; a paid, well-signed answer returns the order's result code to the caller.
 */
public class PaylistActivity extends BaseActivity {
	public ArrayList<PayInfo> payList = new ArrayList<PayInfo>();
	// the item being paid for: the "ActionItem" extra
	public ActionItem payParams;
	// the fetched order: its order text, sign key and the result code a payment returns
	public PayResponse config;

	/**
	 * Final and created on the main thread along with the activity, so every payment answer
	 * reaches the same handler.
	 */
	private final Handler payHandler = new PayResultHandler(this);
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		payParams = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		initView();
		titlebar.setVisibility(View.VISIBLE);
		leftLayout.setVisibility(View.VISIBLE);
		btn_menu.setVisibility(View.GONE);
		// An empty title falls back to the payment string. A null title would throw here, so the
		// extra has to carry one.
		titleText.setText(payParams.title.equals("") ? getString(R.string.payment) : payParams.title);
		btn_left.setImageResource(R.drawable.button_icon_back);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The numbers 1 and 2 tag the two ways to pay and follow their order in the list.
		payList.add(new PayInfo(this, getString(R.string.pay_alipay), 1));
		payList.add(new PayInfo(this, getString(R.string.pay_card), 2));
		ListView listView = new ListView(this);
		listView.setAdapter(new PayListAdapter(this, this));
		mainview.removeAllViews();
		mainview.addView(listView);
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Reset to null in every case, so calling hideProgress again, or with no dialog set, does
		// nothing.
		progressDialog = null;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static void setResponse(PaylistActivity activity, PayResponse response) {
		activity.config = response;
	}

	public static PayResponse getState(PaylistActivity activity) {
		return activity.config;
	}

	/** The handler the payer answers through (what 1, the payer's result text). */
	public static Handler getPayKey(PaylistActivity activity) {
		return activity.payHandler;
	}
}
