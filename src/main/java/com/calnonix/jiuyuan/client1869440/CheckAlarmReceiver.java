package com.calnonix.jiuyuan.client1869440;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckAlarmReceiver extends BroadcastReceiver {
	// new contents found and not yet seen; a list screen that opens clears it
	public static int newMessageCount;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
