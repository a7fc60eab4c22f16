package com.calnonix.jiuyuan.client1869440;

import android.preference.PreferenceActivity;

public class LocalSettingsActivity extends PreferenceActivity {
}
