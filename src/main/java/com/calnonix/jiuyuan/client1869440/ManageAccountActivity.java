/*
 * Replaces the base screen's main view with an AccountManageView built for this activity. It
 * registers itself with MyApplication so that exitApp can finish it, and it brackets each visible
 * period with analytics calls.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.widget.ListView;

import com.nd.analytics.NdAnalytics;

import unnamed.AccountManageView;
import unnamed.AppHelper;

/**
 * The account menu: change user name, change password, change account (log in) and user info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView optionList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Under type "2", creation is tracked as well. Type "1" only starts a session in onResume
		// and stops it in onPause.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		mainview.removeAllViews();
		mainview.addView(new AccountManageView(this, this));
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
}
