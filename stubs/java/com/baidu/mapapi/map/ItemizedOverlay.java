// Stand-in for the Baidu map SDK's ItemizedOverlay: it draws nothing but keeps its markers in
// order, so a tap on marker i is onTap(i) as the map would call it.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay extends Overlay {
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** A tap on the marker at index. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map at p. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
