/*
 * Reacts to the map SDK's general callbacks by logging the error code and warning the user with a
 * toast through the application instance.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;

public final class MapGeneralListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int iError) {
		AppHelper.logDebug("MyGeneralListener", "onGetNetworkState error is " + iError);
		// A network-state callback always shows the warning, whatever the code.
		Toast.makeText(MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(R.string.warnstring6), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int iError) {
		AppHelper.logDebug("MyGeneralListener", "onGetPermissionState error is " + iError);
		// A permission code of 0 also sets permissionGranted to false on the application instance.
		if (iError == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.warnstring6), Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionGranted = false;
		}
	}
}
