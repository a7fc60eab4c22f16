/*
 * Reacts when the user picks a start hour in the settings list. The summary shows the chosen value
 * followed by the localized o'clock text, while only the raw value is saved under "starttime" in
 * the app's private preferences file. Returning true lets the preference keep the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
        String s = (String) newValue + activity.getString(R.string.oclock);
        preference.setSummary(s);
        SharedPreferences sp = activity
                .getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("starttime", (String) newValue);
        // commit saves synchronously, so the value is stored before the method returns.
        editor.commit();
        return true;
    }

}
