/*
 * Puts a list's places on a map and tracks the device's own position. onCreate reads the
 * ActionItem from the intent, sets up the title bar, the map, a location overlay and a placeholder
 * location marker, registers a MapLocationListener, and only then starts MapDataLoadTask on a
 * worker thread. The listeners and the load task reach the activity's private state through the
 * static accessors. A message with what 1 on the main-thread handler moves the marker and overlay
 * to locationData, and onDestroy stops the location client if it was started.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.GalleryItem;
import unnamed.ListPageResult;
import unnamed.MapActionClickListener;
import unnamed.MapBackClickListener;
import unnamed.MapDataLoadTask;
import unnamed.MapItemOverlay;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;

/**
 * A list's places as markers on a map: a marker's popup shows its name, a second tap runs its
 * default action (the place card for type 16), and the locate button follows the device's location.
 */
public class CListMapActivity extends BaseActivity {
	/**
	 * Static, so updateLocation and any other code can reach it without an instance; it is
	 * replaced each time onCreate runs.
	 */
	public static MapView mapView;
	public static View popupView;
	public MapItemOverlay overlay;
	// the device's own position, kept after the list's markers on the same overlay
	public OverlayItem locationItem;
	public ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	/**
	 * Holds the latest fix; updateLocation copies it into the marker and the overlay.
	 */
	public LocationData locationData = new LocationData();
	public MyLocationOverlay locationOverlay;
	public LocationClient locationClient;
	public ListPageResult pageResult;
	public ActionItem menuItem;

	private MapController mapController;
	/**
	 * Replaced as a whole by setItems rather than filled in place.
	 */
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	/**
	 * Read and written only through isLocating and setLocating by the code handed this activity.
	 */
	private boolean locating;
	private View locateButton;
	/**
	 * -1 means no marker is picked yet.
	 */
	private int selectedIndex = -1;

	// what=1: the map has moved to a new fix, which the location marker then takes
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				updateLocation(CListMapActivity.this);
			}
			// Every message counts as handled, including any what other than 1, which does
			// nothing.
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		// The intent must carry an ActionItem under "ActionItem"; its title is read below without
		// a check.
		menuItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		mainview.removeAllViews();
		View.inflate(this, R.layout.map_list, mainview);
		// initView must run after the layout is inflated and before the title bar fields are used.
		initView();
		leftLayout.setVisibility(View.VISIBLE);
		titlebar.setVisibility(View.VISIBLE);
		btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
		btn_left.setOnClickListener(new MapBackClickListener(this));
		btn_menu.setOnClickListener(new MapActionClickListener(this));
		titleText.setText(menuItem.title);
		menuBar.setlistAdapter(this, null);

		// The map is found only after map_list is inflated into mainview.
		mapView = (MapView) findViewById(R.id.mapview);
		mapController = mapView.getController();
		locationOverlay = new MyLocationOverlay(mapView);
		// The location overlay is added before any list markers so it is the first overlay on the
		// map.
		mapView.getOverlays().add(locationOverlay);
		// A placeholder at 0,0 with empty title and snippet, held until updateLocation moves it to
		// a real fix.
		locationItem = new OverlayItem(new GeoPoint(0, 0), "", "");
		locateButton = findViewById(R.id.locate);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MapLocationListener(this));
		// Started last, so the load thread finds the controller, overlays and placeholder marker
		// already in place.
		new Thread(new MapDataLoadTask(this)).start();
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

	@Override
	protected void onDestroy() {
		// The client is stopped only if it is running, before the activity is torn down by
		// super.onDestroy.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	public static MapController getMapController(CListMapActivity activity) {
		return activity.mapController;
	}

	public static void setItems(CListMapActivity activity, ArrayList<GalleryItem> items) {
		activity.items = items;
	}

	public static ArrayList<GalleryItem> getItems(CListMapActivity activity) {
		return activity.items;
	}

	public static Handler getHandler(CListMapActivity activity) {
		return activity.handler;
	}

	public static void setLocating(CListMapActivity activity, boolean locating) {
		activity.locating = locating;
	}

	public static boolean isLocating(CListMapActivity activity) {
		return activity.locating;
	}

	/** The location marker and overlay take the latest fix held. */
	public static void updateLocation(CListMapActivity activity) {
		// GeoPoint takes whole millionths of a degree: a latitude of 39.915 becomes 39915000, and
		// the cast drops any further fraction.
		activity.locationItem.setGeoPoint(new GeoPoint((int) (activity.locationData.latitude * 1E6), (int) (activity.locationData.longitude * 1E6)));
		activity.locationOverlay.setData(activity.locationData);
		// Redraws the static mapView so the moved marker and overlay show.
		mapView.refresh();
	}

	public static View getLocateButton(CListMapActivity activity) {
		return activity.locateButton;
	}

	public static int getSelectedIndex(CListMapActivity activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(CListMapActivity activity, int index) {
		activity.selectedIndex = index;
	}
}
