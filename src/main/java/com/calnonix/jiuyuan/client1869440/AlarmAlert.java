/*
 * Shows the new-content notice passed in the intent as a dialog that either opens it in the app or
 * closes it. The intent extras are copied into a ContentNoticeInfo that is handed to the open
 * listener.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmOpenListener;
import unnamed.ContentNoticeInfo;

/**
 * Opened from the new-content notification: the notice, to open in the app or dismiss.
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContentNoticeInfo info = new ContentNoticeInfo();
		// Missing number extras read as 0, and a missing NewContent reads as null.
		info.scId = getIntent().getIntExtra("SCID", 0);
		info.softId = getIntent().getIntExtra("SoftID", 0);
		info.newLastId = getIntent().getLongExtra("NewLastID", 0);
		info.newContent = getIntent().getStringExtra("NewContent");
		info.zhuiType = getIntent().getIntExtra("ZhuiType", 0);
		info.zhuiId = getIntent().getIntExtra("ZhuiID", 0);
		// The dialog is not cancelable, so back cannot close it without a choice.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.notice).setMessage(info.newContent)
				.setPositiveButton(R.string.ensure, new AlarmOpenListener(this, info))
				.setNegativeButton(R.string.close, new AlarmDismissListener(this)).setCancelable(false).show();
	}
}
