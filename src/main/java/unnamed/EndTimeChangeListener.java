/*
 * Reacts when the user picks an end hour in the settings list. The summary shows the chosen value
 * followed by the localized o'clock text, but only the raw value is saved under "endtime" in the
 * app's private preferences file. Returning true lets the preference accept the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class EndTimeChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public EndTimeChangeListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
        // For example, picking "22" shows "22" plus the o'clock string, while "22" alone is what
        // gets stored.
        String s = (String) newValue + activity.getString(R.string.oclock);
        preference.setSummary(s);
        SharedPreferences sp = activity
                .getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("endtime", (String) newValue);
        // commit writes synchronously, so the value is saved before the method returns.
        editor.commit();
        return true;
    }

}
