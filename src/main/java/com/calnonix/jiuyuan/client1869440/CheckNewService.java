/*
 * Keeps the new-content check on a repeating RTC_WAKEUP alarm: each start command schedules a
 * broadcast to CheckAlarmReceiver now and then every "interval" minutes, and onDestroy cancels it.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CheckNewServiceBinder;

/**
 * The http push: checks for new content every "interval" minutes through CheckAlarmReceiver.
 */
public class CheckNewService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new CheckNewServiceBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// "30" gives 30 * 60000 = 1800000 ms; a non-numeric value throws NumberFormatException.
		long minutes = Long.parseLong(getSharedPreferences(getPackageName() + "_preferences", 0).getString("interval", "30"));
		alarms().setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), minutes * 60000, check());
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		alarms().cancel(check());
		super.onDestroy();
	}

	private AlarmManager alarms() {
		return (AlarmManager) getSystemService(ALARM_SERVICE);
	}

	private PendingIntent check() {
		// Same target and request code 0 every time, so setRepeating replaces the earlier alarm
		// rather than adding one, and cancel finds it.
		return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
	}
}
