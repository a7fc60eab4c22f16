/*
 * Turns background notifications on or off from a settings checkbox. The PushType string resource
 * chooses the mechanism: "http" starts or stops CheckNewService, "socket" starts or stops
 * TuisongService, and any other value touches no service. In every case the summary switches to
 * the on or off text, and the choice is saved under "bgnotification" in the app's private
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.push.TuisongService;

import com.calnonix.jiuyuan.client1869440.CheckNewService;
import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class PushSwitchChangeListener implements
        Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public PushSwitchChangeListener(LocalSettingsActivity activity,
            CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference changedPreference, Object newValue) {

        SharedPreferences sp = activity.getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // newValue is the checkbox's new state as a Boolean, and the cast and unboxing require it
        // to be non-null.
        if ((Boolean) newValue) {
            if (activity.getString(R.string.PushType).equals("http")) {
                activity.startService(new Intent(activity,
                        CheckNewService.class));
            }
            if (activity.getString(R.string.PushType).equals("socket")) {
                activity.startService(new Intent(activity,
                        TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.turnon));
            editor.putBoolean("bgnotification", true);
            // commit writes synchronously, so the setting is saved before the method returns true
            // and the checkbox accepts the change.
            editor.commit();
        } else {
            if (activity.getString(R.string.PushType).equals("http")) {
                activity
                        .stopService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.PushType).equals("socket")) {
                activity.stopService(new Intent(activity, TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.turnoff));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        return true;
    }
}
