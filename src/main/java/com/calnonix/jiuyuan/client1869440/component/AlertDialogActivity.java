/*
 * Shows one dialog built from the launching intent's extras. The title comes from "Status" and the
 * message from "ReturnCode", and DialogClickListener handles OK. The intent's "UIControl" and
 * "ActionItem" are kept in fields, so the listener can read them through the static accessors once
 * OK is pressed.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.calnonix.jiuyuan.client1869440.R;

import unnamed.ActionItem;
import unnamed.DialogClickListener;

/**
 * The message of a server action that returned an item: OK opens the item, or, for an item that
 * opens nothing, does what its uiControl says (a result code, or home).
 */
public class AlertDialogActivity extends Activity {
	private int dialogType;
	/**
	 * Null when the intent has no "ActionItem", which isResultDialog treats like an item of type
	 * 0.
	 */
	private ActionItem action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the intent carries no "UIControl".
		dialogType = getIntent().getIntExtra("UIControl", 0);
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A missing "Status" counts as false and picks the R.string.wrong title.
		boolean status = getIntent().getBooleanExtra("Status", false);
		// Because the dialog is not cancelable, back cannot dismiss it, so the positive button is
		// the only way out.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(status ? R.string.prompt : R.string.wrong)
				.setMessage(getIntent().getStringExtra("ReturnCode")).setCancelable(false)
				.setPositiveButton(R.string.ensure, new DialogClickListener(this)).show();
	}

	/** An item of type 0 opens nothing: its uiControl is the dialog's result. */
	public static boolean isResultDialog(AlertDialogActivity activity) {
		return activity.action == null || activity.action.actionType == 0;
	}

	public static int getDialogType(AlertDialogActivity activity) {
		return activity.dialogType;
	}

	public static ActionItem getAction(AlertDialogActivity activity) {
		return activity.action;
	}
}
