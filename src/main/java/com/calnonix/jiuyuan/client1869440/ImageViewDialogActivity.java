package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;

public class ImageViewDialogActivity extends Activity {
}
