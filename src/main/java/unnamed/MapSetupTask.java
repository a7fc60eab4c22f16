/*
 * Finishes map setup on the handler's thread after MapDataLoadTask has loaded items. It centres
 * the map on the given point at zoom level 14, enables clicks and zoom controls, and adds an
 * overlay of the loaded items plus the activity's locationItem. It then attaches a hidden popup
 * view to the map, keeping the overlay and popup in activity and static fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class MapSetupTask implements Runnable {
   private MapDataLoadTask owner;
   private GeoPoint center;

   MapSetupTask(MapDataLoadTask task, GeoPoint center) {
      this.owner = task;
      this.center = center;
   }

   @Override
   public final void run() {
      CListMapActivity.getMapController(this.owner.activity).setCenter(this.center);
      CListMapActivity.getMapController(this.owner.activity).setZoom(14);
      CListMapActivity.getMapController(this.owner.activity).enableClick(true);
      CListMapActivity.mapView.setBuiltInZoomControls(true);
      Drawable marker = this.owner.activity.getResources().getDrawable(R.drawable.map_mark);
      // Bounds are set to the drawable's intrinsic size because a drawable without bounds draws at
      // zero size.
      marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
      this.owner.activity.overlay = new MapItemOverlay(this.owner.activity, marker, CListMapActivity.getItems(this.owner.activity), CListMapActivity.mapView);
      CListMapActivity.mapView.getOverlays().add(this.owner.activity.overlay);
      this.owner.activity.overlay.addItem(this.owner.activity.locationItem);
      CListMapActivity.mapView.refresh();
      CListMapActivity.popupView = this.owner.activity.getLayoutInflater().inflate(R.layout.map_popview, null);
      // -2 is WRAP_CONTENT for both sides, and the popup starts hidden.
      CListMapActivity.mapView.addView(CListMapActivity.popupView, new MapView.LayoutParams(-2, -2, null, 0));
      CListMapActivity.popupView.setVisibility(View.GONE);
   }
}
