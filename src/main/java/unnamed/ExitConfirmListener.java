/*
 * Acts on the positive button of the dialog from BackOrExitClickListener. It reaches the activity
 * as pThis.pThis to set RESULT_OK, then calls the application's exitApp and System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private BackOrExitClickListener pThis;

    ExitConfirmListener(BackOrExitClickListener pThis) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        pThis.pThis.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
