// Stand-in for NetDragon's analytics SDK (com.nd.analytics): sessions are only logged.
package com.nd.analytics;

import android.content.Context;
import android.util.Log;

public final class NdAnalytics {

	public static void onStartSession(Context context) {
		Log.i("NdAnalytics", "start session " + context.getClass().getName());
	}

	public static void onStopSession(Context context) {
		Log.i("NdAnalytics", "stop session " + context.getClass().getName());
	}
}
