/*
 * Reacts to a change of the interval list: updates the shown summary, stores the value under the
 * interval key, and restarts the checking service when the push type is http.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.calnonix.jiuyuan.client1869440.CheckNewService;
import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class LocalSettingsPreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public LocalSettingsPreferenceListener(LocalSettingsActivity a, ListPreference p) {
		activity = a;
		preference = p;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int i = 0;
		// Finds the position of the new value among the first three entries of values; that
		// position picks the matching entry in labels.
		while (i < 3 && activity.values[i].equals(newValue) == false) {
			i++;
		}

		this.preference.setSummary(activity.labels[i]);
		SharedPreferences settings = activity.getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the value is stored before the service is restarted
		// below.
		editor.commit();

		if (activity.getString(R.string.PushType).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true also lets the list preference keep the chosen value.
		return true;
	}
}
