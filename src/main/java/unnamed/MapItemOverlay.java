/*
 * Places a marker on the map for every gallery item that has a location and handles taps on those
 * markers. Items without both coordinates are skipped, so marker indices and item indices can
 * differ, and each marker keeps its item index in its title. A first tap on a marker shows the
 * shared popup with the place name and records that marker as selected. A tap on the already
 * selected marker runs that item's action.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;
import com.calnonix.jiuyuan.client1869440.MapCardActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay {
	private CListMapActivity activity;
	private ArrayList items;

	private TextView titleView;

	/**
	 * One slot per item. Slots for items without coordinates stay null.
	 */
	private GeoPoint points[];

	public MapItemOverlay(CListMapActivity activit, Drawable d, ArrayList items, MapView mm) {
		super(d, mm);
		this.activity = activit;
		this.items = items;

		points = new GeoPoint[items.size()];

		for (int i = 0; i < points.length; i++) {
			if (!((GalleryItem) items.get(i)).detail.location.latitude.equals("") && !((GalleryItem) items.get(i)).detail.location.longitude.equals("")) {
				// Degrees are stored as integer microdegrees, so latitude "39.9" becomes 39900000.
				// A non-numeric string throws from parseDouble.
				points[i] = new GeoPoint((int) (Double.parseDouble(((GalleryItem) items.get(i)).detail.location.latitude) * 1E6),
						(int) (Double.parseDouble(((GalleryItem) items.get(i)).detail.location.longitude) * 1E6));

				// The title keeps the item's index, as items without a place get no marker.
				activity.overlayItems.add(new OverlayItem(points[i], String.valueOf(i), ""));
				addItem(activity.overlayItems.get(activity.overlayItems.size() - 1));
			}
		}
	}

	@Override
	protected boolean onTap(int index) {
		// The location marker, added after the list's, has no item.
		if (index >= activity.overlayItems.size()) return false;
		// The selection holds a marker index, so comparing it with index detects a second tap on
		// the same marker.
		if (CListMapActivity.getSelectedIndex(activity) == index) {
			GalleryItem ac = (GalleryItem) items.get(Integer.parseInt(activity.overlayItems.get(index).getTitle()));
			if (ac.actions != null && ac.actions.size() > 0) {
				ActionItem tm = ((ActionItem) ac.actions.get(0));

				// The first action flagged as selected wins; without one, the first action is
				// used.
				for (int i = 0; i < ac.actions.size(); i++) {
					if (((ActionItem) ac.actions.get(i)).selected) {
						tm = ((ActionItem) ac.actions.get(i));
						break;
					}
				}

				if (tm != null) {
					// Cleared before launching so the next tap on this marker shows the popup
					// again.
					CListMapActivity.setSelectedIndex(activity, -1);
					if (tm.actionType==16) {// 详细地址
						Intent intent = new Intent(activity,MapCardActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle=new Bundle();
						bundle.putSerializable("mapitem", ac.detail.location);
						intent.putExtras(bundle);
						activity.startActivity(intent);

					} else {
						ActionIntents.startAction(activity, tm);
					}
				}
			}
		} else {
			GeoPoint point = ((OverlayItem) activity.overlayItems.get(index)).getPoint();

			CListMapActivity.mapView.updateViewLayout(CListMapActivity.popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, point, 1));
			CListMapActivity.popupView.setVisibility(View.VISIBLE);

			titleView = (TextView) CListMapActivity.popupView.findViewById(R.id.title);
			titleView.setText(((GalleryItem) items.get(Integer.parseInt(activity.overlayItems.get(index).getTitle()))).detail.location.name);

			CListMapActivity.setSelectedIndex(activity, index);
		}
		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mm) {
		// Any tap on the map first hides the popup, then the base overlay handles the tap.
		CListMapActivity.popupView.setVisibility(View.GONE);
		return super.onTap(p, mm);
	}
}
