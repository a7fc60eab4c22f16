// Stand-in for the barcode scanner screen of the ZXing library (com.google.zxing.client.android).
// Only its class is named by the app; the scan itself is another issue's.
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
