/*
 * Dialog button handler that sets RESULT_OK on the PhoneGap activity, lets MyApplication run its
 * exit routine, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.PhoneGap;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    private PhoneGap activity;

    public ExitClickListener(PhoneGap activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        // Ends the process, so nothing after this call runs.
        System.exit(0);
    }
}
