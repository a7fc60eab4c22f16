package com.calnonix.jiuyuan.client1869440.component;

import android.app.Activity;

public class AlertDialogActivity extends Activity {
}
