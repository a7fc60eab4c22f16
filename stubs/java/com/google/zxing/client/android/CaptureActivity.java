// Stand-in for the barcode scanner screen of the ZXing Android app (com.google.zxing.client.android).
// No camera is driven here: the screen says that nothing can be scanned and hands back
// RESULT_CANCELED, with no scan text, when the user leaves it.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText("No camera can scan a code here.");
		setContentView(message);
		setResult(RESULT_CANCELED);
	}
}
