/*
 * Sets up the account screen. After the base activity's setup and analytics, it replaces
 * mainview's content with a UserInfoLayout that receives this activity as both arguments.
 * AnalyticsType picks the tracking: "1" runs NdAnalytics sessions on resume and pause, "2" tracks
 * create, pause and resume through AppHelper, and any other value tracks nothing.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AppHelper;
import unnamed.UserInfoLayout;

/**
 * The current user and the stored password, with log out. When logged out it offers login,
 * register and auto-register.
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		mainview.removeAllViews();
		mainview.addView(new UserInfoLayout(this, this));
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
