/*
 * Confirms the exit dialog shown by DragToolbarTouchListener: it records RESULT_OK on that
 * listener's activity, runs the application's exitApp, then terminates the process with
 * System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;

final class DragExitConfirmListener implements DialogInterface.OnClickListener
{

	private DragToolbarTouchListener pThis;

	DragExitConfirmListener(DragToolbarTouchListener pThis)
	{
		this.pThis = pThis;
	}// end

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		pThis.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}// end onClick

}
