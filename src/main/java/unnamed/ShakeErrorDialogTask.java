/*
 * Runnable that shows a prompt dialog with a fixed message, an icon and a close button on the
 * shake activity; the close handler receives this task.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ShakeErrorDialogTask implements Runnable {

	private CShakeActivity activity;
	public ShakeErrorDialogTask(CShakeActivity activity){
		this.activity=activity;
	}
	@Override
	public final void run() {
		// Any exception while building or showing the dialog is printed and swallowed, so run
		// never throws to whoever posted it.
		try {
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(R.string.messagestring8)
					.setNegativeButton(R.string.close, new ShakeErrorCloseClickListener(this))
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
