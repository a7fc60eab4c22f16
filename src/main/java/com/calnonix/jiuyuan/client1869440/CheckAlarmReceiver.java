/*
 * Decides on each alarm broadcast whether to look for new content. It stops when background
 * notification is off or the hour lies in the stored quiet window; otherwise it keeps the
 * NotificationManager in a public field and starts a NewContentCheckThread with this receiver and
 * the context.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import unnamed.NewContentCheckThread;

/**
 * Runs a new-content check when background notification is on and the hour is outside the
 * quiet hours.
 */
public class CheckAlarmReceiver extends BroadcastReceiver {
	// new contents found and not yet seen; a list screen that opens clears it
	public static int newMessageCount;

	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
		// An empty start or end turns the quiet window off; a non-numeric hour makes quiet throw
		// NumberFormatException.
		if (!settings.getBoolean("bgnotification", true) || quiet(settings.getString("starttime", ""), settings.getString("endtime", ""))) {
			return;
		}
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		new NewContentCheckThread(this, context).start();
	}

	/** Quiet from the start hour up to the end hour, over midnight when the end comes first. */
	static boolean quiet(String start, String end) {
		if (start.equals("") || end.equals("")) {
			return false;
		}
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int from = Integer.parseInt(start);
		int to = Integer.parseInt(end);
		// With start "22" and end "7" the window wraps: hour 23 or 3 is quiet, 12 is not; equal
		// hours give an empty window, so never quiet.
		return from <= to ? hour >= from && hour < to : hour >= from || hour < to;
	}
}
