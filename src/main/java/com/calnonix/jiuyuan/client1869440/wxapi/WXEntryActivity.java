/*
 * Receives callbacks from the WX SDK. Each launch intent and each new intent goes to
 * MyApplication.wxApi.handleIntent, with this activity as the handler, and the SDK dispatches them
 * to onReq or onResp. A request just closes the activity. A response shows a toast chosen from its
 * errCode and then closes the activity.
 */
package com.calnonix.jiuyuan.client1869440.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.AppHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);    	
    	MyApplication.wxApi.handleIntent(getIntent(), this);
    	AppHelper.printDebug( "onCreate" );
    }
    
	@Override
	public void onReq(BaseReq req) {
		AppHelper.printDebug( "onReq" );
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = R.string.errcode_unknown;
		
    	// Only success, user cancel and auth denied get their own text; every other code falls to
    	// the unknown message.
    	switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		AppHelper.printDebug( "onResp" );
		finish();
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);      
        AppHelper.printDebug( "onNewIntent" );
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // created the activity.
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
        finish();
    }
}
