/*
 * Reacts to a tap on a share grid cell. Types 1 and 2 need the wxApi app, so if
 * MyApplication.wxApi exists and reports that app is not installed, a message is shown instead.
 * Otherwise a cancelable spinner dialog is stored on the activity and shown, and ShareTaskRunnable
 * runs the request on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView collection, View arg0, int index, long arg3) {
		// When wxApi is null the install check is skipped and the share goes ahead.
		if ((((ShareItem) ShareActivity.getShareItems(activity).get(index)).type == 1 || ((ShareItem) ShareActivity.getShareItems(activity).get(index)).type == 2)
				&& (MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled())) {
			ShareActivity.showMessage(activity, activity, activity.getString(R.string.msg_share_installwx));
		} else {
			ShareActivity.setProgressDialog(activity, new ProgressDialog(activity));
			ShareActivity.getProgressDialog(activity).setCancelable(true);
			ShareActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
			ShareActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loadingstring1));
			ShareActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
			ShareActivity.getProgressDialog(activity).show();

			new Thread(new ShareTaskRunnable(this,index)).start();
		}

	}
}
