/*
 * Handles the vibrate checkbox in settings. The summary switches to the on or off text to match
 * the new state, and the state is saved under "vibrate" in the app's private preferences file with
 * a synchronous commit. Returning true lets the checkbox accept the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class VibrateSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibrateSwitchChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
        // The new value is unboxed once into b to choose the summary, then read again as a Boolean
        // when it is stored.
        boolean b = (Boolean) newValue;
        String s;
        if (b) {
            s = activity.getString(R.string.turnon);
        } else {
            s = activity.getString(R.string.turnoff);
        }
        preference.setSummary(s);
        SharedPreferences sp = activity.getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("vibrate", (Boolean) newValue).commit();
        return true;
    }

}
