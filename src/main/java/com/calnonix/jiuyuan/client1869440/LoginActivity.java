/*
 * Hosts a LoginLayout inside the base screen's main view and reports to one of two analytics back
 * ends, chosen by the AnalyticsType string. A value of "1" uses NdAnalytics sessions, "2" uses
 * AppHelper tracking, and any other value tracks nothing.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.os.Handler;

import com.nd.analytics.NdAnalytics;

import unnamed.AppHelper;
import unnamed.LoginLayout;

/**
 * User login: user name and password. On success the login is stored and the screen
 * returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Created on the main thread along with the activity. It is exposed through getHandler so the
	 * login code can post work back to the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		mainview.removeAllViews();
		mainview.addView(new LoginLayout(this, this));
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

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
