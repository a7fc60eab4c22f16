/*
 * Positive-button handler for the dialog raised by BackOrCloseClickListener: it sets that
 * listener's activity result to OK, calls the application's exitApp, and then ends the process
 * with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;

final class CloseConfirmListener implements DialogInterface.OnClickListener
{

	private BackOrCloseClickListener pThis;

	CloseConfirmListener(BackOrCloseClickListener pThis)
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
