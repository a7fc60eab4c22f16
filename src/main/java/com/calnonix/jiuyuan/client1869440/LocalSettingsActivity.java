/*
 * Loads the preference screen from XML, then fills in the choices the XML does not give. The check
 * intervals come from the values array with localized labels, and the quiet-hours start and end
 * get the hours 0 to 23. Each preference gets its own change listener, bound to this activity and
 * to that preference.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.EndTimeChangeListener;
import unnamed.LocalSettingsPreferenceListener;
import unnamed.PushSwitchChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateSwitchChangeListener;

/**
 * Background notification, vibrate, check interval and quiet hours, kept in the app's default
 * preferences.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * These are the stored interval values, matched by position with labels. The labels array read
	 * in onCreate needs three entries in the same order.
	 */
	public String[] values = { "15", "30", "60" };
	public String[] labels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.localsettings);
		labels = getResources().getStringArray(R.array.intervallabels);
		// The entries and the stored values are the same strings, "0" through "23", so the saved
		// value is the hour itself.
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
		}
		CheckBoxPreference push = (CheckBoxPreference) findPreference("bgnotification");
		push.setOnPreferenceChangeListener(new PushSwitchChangeListener(this, push));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibrateSwitchChangeListener(this, vibrate));
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setEntries(labels);
		interval.setEntryValues(values);
		interval.setOnPreferenceChangeListener(new LocalSettingsPreferenceListener(this, interval));
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setEntries(hours);
		start.setEntryValues(hours);
		start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setEntries(hours);
		end.setEntryValues(hours);
		end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
	}
}
