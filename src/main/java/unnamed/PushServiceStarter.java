/*
 * Registers the push token with the server and starts the push service chosen by the PushType
 * string. For "socket", the token goes to the Bind endpoint, then TSID and haveSend are saved so
 * later runs skip the send. "http" starts CheckNewService and "socket" starts TuisongService, each
 * only if not already running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.push.TuisongService;

import com.calnonix.jiuyuan.client1869440.CheckNewService;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

public final class PushServiceStarter implements Runnable {
	private Context context;

	public PushServiceStarter(Context context) {
		super();

		this.context = context;
	}

	@Override
	public final void run() {
		try {
			AppHelper.printDebug("mSPUtil.getBoolean(haveSend) = "
					+ main.prefs.getBoolean("haveSend"));
			AppHelper
					.printDebug("mSPUtil.getString(TSID) = "+ main.prefs.getString("TSID"));
			AppHelper.printDebug("TSID = "+ main.pushToken);

			// Both checks are needed: a token that changed after a successful send must be
			// re-registered even though haveSend is true.
			if (!main.prefs.getBoolean("haveSend") || !main.prefs.getString("TSID").equals(main.pushToken)) {
				if (context.getString(R.string.PushType).equals("socket")) {
					AppHelper.printDebug("sendToken");

					// Register the push token with the server
					String bindUrl = ApiRequestBuilder.resolveApiUrl(context, "") + "/apns/Bind."
							+ ApiRequestBuilder.format + "?TOKEN=" + main.pushToken
							+ ApiRequestBuilder.buildRequestParams(context);
					new ServerResponse(FileDownloader.download(context, bindUrl, 0, false, true));

					main.prefs.putString("TSID", main.pushToken);
					main.prefs.putBoolean("haveSend", true);
				}
			}

			if (context.getString(R.string.PushType).equals("http")) {
				if (!main.isServiceRunning(context,
						"com.calnonix.jiuyuan.client1869440.CheckNewService")) {
					context.startService(new Intent(context,
							CheckNewService.class));
				}
			}

			if (context.getString(R.string.PushType).equals("socket")) {
				if (!main.isServiceRunning(context,
						"cn.zhui.push.TuisongService")) {
					context.startService(new Intent(context,
							TuisongService.class));
				}
			}
		} catch (Exception ex) {
			// Any failure clears TSID and haveSend, so the next run sends the token again.
			ex.printStackTrace();

			main.prefs.putString("TSID", "");
			main.prefs.putBoolean("haveSend", false);
		}
	}
}
