// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), with only the members the app
// calls. WXAPIFactory makes the one the app uses.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
