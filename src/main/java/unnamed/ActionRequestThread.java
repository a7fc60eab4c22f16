package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Runs a server action (type 4) off the UI thread. Declared here so the dispatcher builds; the
 * action screen's issue fills in the request.
 */
public class ActionRequestThread extends Thread {
	Activity activity;
	MenuItem2 actionItem;
	private ActionExtra[] extras;
	private String encodedInput;
	private ProgressDialog progressDialog;

	public ActionRequestThread(ActionExtra[] extras, Activity activity, MenuItem2 actionItem, String encodedInput, ProgressDialog progressDialog) {
		this.extras = extras;
		this.activity = activity;
		this.actionItem = actionItem;
		this.encodedInput = encodedInput;
		this.progressDialog = progressDialog;
	}
}
