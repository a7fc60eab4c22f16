/*
 * Handles a tap on one payment row by that entry's payType. Type 1 looks for an installed package
 * with a fixed name: if found it runs a PayTask with the activity's payment parameters, otherwise
 * it shows a progress dialog and starts an installer download on a new thread. Type 2 only shows a
 * wait message; other types do nothing.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.List;

final class PayItemClickListener implements View.OnClickListener {
	private PayListAdapter adapter;
	private int index;

	PayItemClickListener(PayListAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	public final void onClick(View v) {
		/**
		 * 客户端充值行为，需要判定具体充值方式后进行相应的操作
		 */
		switch (((PayInfo) adapter.items.get(index)).payType) {
		/**
		 * 支付宝充值：如果用户已安装支付宝插件，那么直接发起充值，否则先下载支付宝插件
		 */
		case 1:
			InstallDialogHolder h = new InstallDialogHolder(adapter.activity);
			List<PackageInfo> apps = h.activity.getPackageManager()
					.getInstalledPackages(0);
			boolean installed = false;
			// Case-insensitive match over the installed packages, stopping at the first hit.
			for (int i = 0; i < apps.size(); i++) {
				PackageInfo pi = apps.get(i);
				if (pi.packageName.equalsIgnoreCase("com.alipay.android.app")) {
					installed = true;
					break;
				}
			}
			
			if (installed == false) {
				final String destination = h.activity.getCacheDir()
					.getAbsolutePath() + "/temp.apk";

				// 显示检测进度框
				h.progressDialog = AppHelper.showProgressDialog(h.activity, null,
					h.activity.getString(R.string.detectsecurity), false);
				// The dialog is set on the holder before the thread starts; the file goes to
				// temp.apk in the cache directory.
				new Thread(new InstallDownloadRunnable(h, destination)).start();
			}
			
			if(installed == true)
				new PayTask(adapter.activity, adapter.activity.payParams, adapter.context, ((PayInfo) adapter.items
					.get(index)).payType).execute();
			break;
			
		case 2:
			Toast.makeText(adapter.activity,
					adapter.activity.getString(R.string.wait),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
