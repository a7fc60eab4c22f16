/*
 * Covers the options list, the update check, the local settings screen and the background check
 * for new content, using a stub server. Option rows are clicked through the adapter's own views,
 * and the intents they start are inspected. The settings screen's change listeners are called
 * directly, and their effect is read back from the default shared preferences; CheckNewService and
 * CheckAlarmReceiver read the same preferences when scheduling the alarm and deciding whether to
 * post a notice. The notice test follows the chain from the receiver to the notification to
 * AlarmAlert to main.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Options, update check, local settings and new-content notices. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OptionsTest {
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static SharedPreferences settings() {
		Application app = RuntimeEnvironment.getApplication();
		// packageName + "_preferences" is the name of the default shared preferences file that
		// preference screens write to.
		return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	private static View row(OptionListActivity a, int i) {
		// Builds a fresh row view at position i; a click on it runs that row's own listener.
		return a.listView.getAdapter().getView(i, null, a.listView);
	}

	@Test
	public void eachOptionOpensWhatItSays() {
		final OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class).setup().get();
		assertEquals(6, a.listView.getAdapter().getCount());
		row(a, 0).performClick();
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row(a, 1).performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row(a, 3).performClick();
		// The chooser is started only after idling, so the test waits for it instead of reading it
		// at once.
		AppDriver.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
		row(a, 5).performClick();
		// Row 5 opens action 700 for a result, through ActionActivity.
		Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ActionActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(700, pay.getIntExtra("ActionID", 0));

		a.getSharedPreferences("login", 0).edit().putString("username", "amy").commit();
		// The about dialog shows the version and the user name saved in the "login" preferences,
		// so the name is written just before the row is clicked.
		row(a, 4).performClick();
		String about = AppDriver.screen(a).toString();
		assertTrue(about, about.contains("amy") && about.contains("2.1.1"));
		AppDriver.tap(a, "Manage accounts");
		AppDriver.idle(100);
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateCheckOffersANewerVersionOrSaysThereIsNone() throws Exception {
		final OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class).setup().get();
		row(a, 2).performClick();
		// The check runs against the server and answers with a dialog offering version 2.2 with
		// its notes.
		AppDriver.idleUntil(() -> AppDriver.dialog(a) != null, 10000);
		String dialog = AppDriver.screen(a).toString();
		assertTrue(dialog, dialog.contains("2.2") && dialog.contains("Faster start"));
		AppDriver.tap(a, "Update");
		AppDriver.idle(100);
		// Update opens the download address the server gave for the new version.
		assertEquals("http://127.0.0.1:18694/download/app-2.2.apk", shadowOf(a).getNextStartedActivity().getDataString());

		server.stop();
		// The property makes the restarted server use a different data file, one without a newer
		// version. Clearing it in finally keeps it from reaching other tests even if the start
		// fails.
		System.setProperty("stubserver.data", "stubs/server/html-home.json");
		try {
			server = AppDriver.startServer();
		} finally {
			System.clearProperty("stubserver.data");
		}
		// The same activity checks again against the restarted server, and now reports that there
		// is no new version.
		row(a, 2).performClick();
		AppDriver.idleUntil(() -> AppDriver.screen(a).toString().contains("No new version"), 10000);
		assertTrue(AppDriver.screen(a).toString().contains("No new version"));
	}

	@Test
	public void localSettingsAreKeptAndSwitchTheCheckService() {
		LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference push = (CheckBoxPreference) a.findPreference("bgnotification");
		// The listener is called directly with the new value. It stores the value itself, stops
		// the check service when pushes are turned off, and starts it again on true.
		push.getOnPreferenceChangeListener().onPreferenceChange(push, false);
		assertFalse(settings().getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
		push.getOnPreferenceChangeListener().onPreferenceChange(push, true);
		assertEquals(CheckNewService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());

		CheckBoxPreference vibrate = (CheckBoxPreference) a.findPreference("vibrate");
		vibrate.getOnPreferenceChangeListener().onPreferenceChange(vibrate, true);
		assertTrue(settings().getBoolean("vibrate", false));
		ListPreference interval = (ListPreference) a.findPreference("interval");
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "60");
		assertEquals("60", settings().getString("interval", ""));
		// The interval summary follows the chosen entry, so "60" shows as "1 hour".
		assertEquals("1 hour", interval.getSummary().toString());
		ListPreference start = (ListPreference) a.findPreference("starttime");
		start.getOnPreferenceChangeListener().onPreferenceChange(start, "22");
		assertEquals("22", settings().getString("starttime", ""));

		// A started service reads the stored interval, so 60 minutes becomes a repeating alarm of
		// 60 × 60000 = 3,600,000 ms.
		CheckNewService service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1).get();
		AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
		assertEquals(60 * 60000L, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void newContentNotifiesAndOpensTheItemOutsideQuietHours() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Quiet hours run from the current hour to the next one; at 23 the end wraps to 0 through
		// % 24. A check inside quiet hours posts nothing.
		settings().edit().putString("starttime", String.valueOf(hour)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
		new CheckAlarmReceiver().onReceive(app, new Intent());
		AppDriver.idle(500);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		settings().edit().remove("starttime").remove("endtime").commit();
		new CheckAlarmReceiver().onReceive(app, new Intent());
		AppDriver.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 10000);
		Notification notice = shadowOf(notifications).getAllNotifications().get(0);
		// The check records the id of the item it reported under lastID.
		assertEquals("6", settings().getString("lastID", ""));
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(AlarmAlert.class.getName(), open.getComponent().getClassName());

		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
		assertTrue(AppDriver.screen(alert).toString().contains("The night market is back"));
		AppDriver.tap(alert, "OK");
		AppDriver.idle(100);
		Intent home = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// OK on the alert opens main with the item's type and id, both 2 in the stub data, and
		// finishes the alert.
		assertEquals(2, home.getIntExtra("ZhuiType", 0));
		assertEquals(2, home.getIntExtra("ZhuiID", 0));
		assertTrue(alert.isFinishing());
		assertNotNull(notice);
	}
}
