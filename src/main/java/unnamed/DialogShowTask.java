/*
 * Shows a dialog from a prepared builder, creating a fresh AlertDialog from it each time it runs.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

public final class DialogShowTask implements Runnable{
	private AlertDialog.Builder builder;
	public DialogShowTask(ContentShowActivity activity,AlertDialog.Builder builder){
		this.builder=builder;
	}
	public void run() {
		builder.create().show();
	}
}
