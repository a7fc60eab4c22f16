// Stand-in for the Baidu map SDK's MKGeneralListener: what the map manager tells of the network
// and of its key's permission. Nothing here calls it.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
