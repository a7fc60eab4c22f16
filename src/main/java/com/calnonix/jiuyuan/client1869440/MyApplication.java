/*
 * Holds app-wide state: the static instance set in onCreate, flags that other screens read, and
 * the WeChat API object created from the wx_appid string. Screens call init when they are created,
 * and exitApp finishes every registered screen that is still running and then empties the list.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieSyncManager;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * The application object. It keeps the screens registered with init so that exitApp can close
 * them all.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static boolean webModeEnabled = false;
	// set when the app runs as a single screen with no home to go back to
	public static boolean standalone = false;
	// WeChat, for shares to it and its answers
	public static IWXAPI wxApi;
	// cleared when the map SDK refuses the app's key (MapGeneralListener)
	public boolean permissionGranted = true;

	private ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// the web pages sync their cookies when they finish loading
		CookieSyncManager.createInstance(this);
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid));
	}

	/**
	 * A screen is added only when it is absent, so calling init twice for the same screen
	 * registers it once.
	 */
	public void init(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void exitApp() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared so that a later exitApp does not reach screens that are already finished.
		activities.clear();
	}
}
