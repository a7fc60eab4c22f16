package com.calnonix.jiuyuan.client1869440;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
