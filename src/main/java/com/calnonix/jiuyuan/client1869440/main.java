/*
 * In onCreate the activity wires its list, grids, web view and module page, starts network
 * location updates, and runs StartUpMonitor on a new thread. Load state is split between the
 * instance flag loading and the static contentShown, both reachable through static accessors for
 * the helper classes. reload() restarts the same runnable when no load is running. A reload is
 * triggered by the "RELOAD" extra of a new intent, by some activity results, or by a pending flag
 * that reloadAfterLogin sets and onResume consumes. Back asks before closing.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.modulepage.ModulePageLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.MainExitCancelListener;
import unnamed.ContentList;
import unnamed.DensityUtil;
import unnamed.DownloadStartListener;
import unnamed.MainExitClickListener;
import unnamed.FocusOnTouchListener;
import unnamed.ImageCache;
import unnamed.MainLocationListener;
import unnamed.MainWebChromeClient;
import unnamed.MainWebViewClient;
import unnamed.PreferenceStore;
import unnamed.PushServiceStarter;
import unnamed.StartUpMonitor;

/**
 * The launcher screen. It shows the start text while StartUpMonitor loads the start list, then
 * the list or icon grid and the bottom bar.
 */
public class main extends Activity {
	public static boolean loggedIn = false;
	/**
	 * Static and replaced on each onCreate, so readers elsewhere always see the store of the
	 * latest instance.
	 */
	public static PreferenceStore prefs;
	/**
	 * While this stays null, loadUserData starts nothing.
	 */
	public static String pushToken;
	/**
	 * Static, so it outlives a single instance; reload clears it before each new load.
	 */
	private static boolean contentShown = false;
	/**
	 * Set when reloadAfterLogin is called from another screen; onResume clears it and reloads
	 * once.
	 */
	private static boolean reloadPending = false;

	public ContentList contentList;
	public ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
	public ListView listView;
	public GridView iconGrid;
	public GridView bottomGrid;
	public WebView webView;
	public ImageCache imageLoader;

	/**
	 * Created during construction on the UI thread, so runnables posted to it run there, which
	 * applyListTitle depends on.
	 */
	private Handler handler = new Handler();
	private StartUpMonitor contentRunnable;
	/**
	 * Guards reload against a second load; it is set true before every load thread starts.
	 */
	private boolean loading = false;
	private Location location;
	private LocationManager locationManager;
	private View moduleLayout;
	private ModulePageLayout modulePageLayout;
	/**
	 * Held from the moment the file chooser is opened until onActivityResult answers request code
	 * 3.
	 */
	private ValueCallback fileCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Analytics hooks run only when the AnalyticsType resource is "2", and the same test
		// guards onPause and onResume.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		// The package name plus "_preferences" in mode 0 (MODE_PRIVATE) is the file the default
		// shared preferences use.
		prefs = new PreferenceStore(getSharedPreferences(getPackageName() + "_preferences", 0));
		listView = (ListView) findViewById(R.id.mainlist);
		iconGrid = (GridView) findViewById(R.id.maingrid);
		bottomGrid = (GridView) findViewById(R.id.bottomgrid);
		webView = (WebView) findViewById(R.id.mainwebview);
		moduleLayout = findViewById(R.id.moduleBaseView);
		modulePageLayout = (ModulePageLayout) findViewById(R.id.modulepageView);
		imageLoader = new ImageCache(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setWebChromeClient(new MainWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new FocusOnTouchListener(this));
		iconGrid.setOnTouchListener(new FocusOnTouchListener(this));
		// One runnable is kept and started on a fresh thread for each load, so every load goes
		// through the same object.
		contentRunnable = new StartUpMonitor(this);

		// A location fix is sent with every request once known; the load does not wait for it.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Failures here, such as a missing location permission, are printed, and the launch goes
		// on without location.
		try {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				// Asks for a fix at most every 60000 ms, with minimum distance 0.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, new MainLocationListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// loading is set before the thread starts, so a location fix that arrives in between
		// already sees a load in progress.
		setLoadingState(this, true);
		new Thread(contentRunnable).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
		// The flag is cleared before reload, so one login causes a single reload even if onResume
		// runs again.
		if (reloadPending) {
			reloadPending = false;
			reload();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so a later getIntent returns this one instead of the launch
		// intent.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false)) {
			reload();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 3 is the file chooser: the callback gets the picked Uri, or null on cancel or a
		// missing intent, and is then dropped so each pick is answered once.
		if (requestCode == 3) {
			if (fileCallback != null) {
				fileCallback.onReceiveValue(intent != null && resultCode == RESULT_OK ? intent.getData() : null);
				fileCallback = null;
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// Request 1 reloads only on RESULT_OK; any other result leaves the screen as it is.
			reload();
		} else if (requestCode == 60234) {
			// Request 60234: 1 closes, 2 and 8 reload, and 6 closes while passing result 2 to this
			// activity's caller; other codes do nothing.
			switch (resultCode) {
			case 1:
				finish();
				break;
			case 2:
			case 8:
				reload();
				break;
			case 6:
				setResult(2);
				finish();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true keeps the default back handling from finishing the activity, leaving the
		// choice to the dialog's listeners.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage(R.string.closeapp)
					.setPositiveButton(R.string.ensure, new MainExitClickListener(this))
					.setNegativeButton(R.string.cancel, new MainExitCancelListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void reload() {
		// Does nothing while a load runs, so repeated triggers start at most one thread.
		if (!loading) {
			// Cleared first, so isContentLoaded reports true only because of the load until the
			// new content is shown.
			contentShown = false;
			setLoadingState(this, true);
			new Thread(contentRunnable).start();
		}
	}

	/** Called on the loading thread, so the title is set on the UI thread. */
	public void applyListTitle(final String title) {
		handler.post(new Runnable() {
			public void run() {
				// A null or empty title leaves the current one in place.
				if (title != null && !title.equals("")) {
					setTitle(title);
				}
			}
		});
	}

	public static Handler getHandler(main activity) {
		return activity.handler;
	}

	public static Runnable getContentRunnable(main activity) {
		return activity.contentRunnable;
	}

	public static void setLoadingState(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static void setContentShown(boolean shown) {
		contentShown = shown;
	}

	/** True while the start list loads and once it is shown, so a location fix starts no second load. */
	public static boolean isContentLoaded(main activity) {
		return activity.loading || contentShown;
	}

	public static View getModuleLayout(main activity) {
		return activity.moduleLayout;
	}

	public static ModulePageLayout getModulePageLayout(main activity) {
		return activity.modulePageLayout;
	}

	public static ValueCallback getFileCallback(main activity) {
		return activity.fileCallback;
	}

	public static void setFileCallback(main activity, ValueCallback callback) {
		activity.fileCallback = callback;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 100 running services and compares full class names, so a match
		// beyond the first 100 reads as not running.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/** Binds the push token to the restored login once the push service has one. */
	public static void loadUserData(main activity) {
		// The work runs on its own thread, so the caller is not held up.
		if (pushToken != null) {
			new Thread(new PushServiceStarter(activity)).start();
		}
	}

	/** Signs the start-list request with the app id and the login. */
	public static String buildSoftSign(main activity, String loginInfo) {
		// The SoftID resource is prefixed to loginInfo, and DensityUtil.md5 hashes the joined
		// string.
		return DensityUtil.md5(activity.getString(R.string.SoftID) + loginInfo);
	}

	/**
	 * Loads the home screen again for the new login: at once when the caller is main, else when
	 * main next shows, so the caller's screen and its dialog stay.
	 */
	public static void reloadAfterLogin(Context context) {
		// The test is on the runtime type, so a context that only wraps main counts as another
		// screen and sets the pending flag.
		if (context instanceof main) {
			((main) context).reload();
		} else {
			reloadPending = true;
		}
	}
}
