// Stand-in for the WeChat SDK's WXAPIFactory. No WeChat app exists here, so the api it makes
// answers as if the app were installed and sends nothing: a request is only kept in sent.
// handleIntent reads the answer an intent carries (its "_wxapi_baseresp_errcode" extra) and
// hands it to the handler's onResp; an intent with no answer is not handled.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class WXAPIFactory {
	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";

	/**
	 * The context and appId are ignored here, while the SDK's api keeps appId and uses it when it
	 * reaches the WeChat app.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandIn();
	}

	public static class StandIn implements IWXAPI {
		public final ArrayList<BaseReq> sent = new ArrayList<BaseReq>();

		public boolean isWXAppInstalled() {
			return true;
		}

		public boolean sendReq(BaseReq req) {
			sent.add(req);
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK);
			handler.onResp(resp);
			return true;
		}
	}
}
