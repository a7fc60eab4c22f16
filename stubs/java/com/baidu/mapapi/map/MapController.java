// Stand-in for the Baidu map SDK's MapController: it moves its MapView's centre and zoom at once
// (there is no map to animate) and then sends the message handed to animateTo.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void setZoom(int level) {
		mapView.zoom = level;
	}

	public void enableClick(boolean enabled) {
	}

	public void animateTo(GeoPoint point, Message done) {
		mapView.center = point;
		if (done != null) {
			done.sendToTarget();
		}
	}
}
