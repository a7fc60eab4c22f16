/*
 * Starts content loading once a location fix arrives or a provider is disabled. Each fix is stored
 * on the activity and copied into ApiRequestBuilder.location as "latitude,longitude". While
 * contentList is null and content is not yet loaded, the loading state is set and the activity's
 * content runnable starts on a new thread.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.calnonix.jiuyuan.client1869440.main;

public final class MainLocationListener implements LocationListener {
	private main mainActivity;

	public MainLocationListener(main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public void onLocationChanged(Location location) {
		main.setLocation(mainActivity, location);

		ApiRequestBuilder.location = main.getLocation(mainActivity).getLatitude()
				+ "," + main.getLocation(mainActivity).getLongitude();

		// Content not loaded yet: start loading it now that a location is known
		if (mainActivity.contentList == null)
		{
			AppHelper.printDebug("locationManager.removeUpdates");

			// Only a network-provider fix stops updates; a fix from any other provider leaves this
			// listener registered.
			if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
				main.getLocationManager(mainActivity).removeUpdates(this);
			}

			if (!main.isContentLoaded(mainActivity)) {
				AppHelper.printDebug("loadContent 3");
				main.setLoadingState(mainActivity, true);
				new Thread(main.getContentRunnable(mainActivity)).start();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Loads without a location when a provider is disabled, so startup does not wait for a fix
		// from it.
		if (mainActivity.contentList == null) {
			if (!main.isContentLoaded(mainActivity)) {
				main.setLoadingState(mainActivity, true);
				new Thread(main.getContentRunnable(mainActivity)).start();
			}
		}
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Status changes are only logged; other values are ignored.
		switch (status) {
		case LocationProvider.AVAILABLE:
			AppHelper.logInfo("GPS", "当前GPS状态为可见状态");
			break;
		case LocationProvider.OUT_OF_SERVICE:
			AppHelper.logInfo("GPS", "当前GPS状态为服务区外状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			AppHelper.logInfo("GPS", "当前GPS状态为暂停服务状态");
			break;
		}
	}

}
