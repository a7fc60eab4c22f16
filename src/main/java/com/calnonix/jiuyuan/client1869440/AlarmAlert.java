package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;

public class AlarmAlert extends Activity {
}
