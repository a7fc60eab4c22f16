/*
 * Posted when the server answers a share without success; it shows the result message that
 * ShareTaskRunnable stored on the activity.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.ShareActivity;

final class ShareSuccessRunnable implements Runnable {
	private ShareTaskRunnable owner;

	ShareSuccessRunnable(ShareTaskRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ShareActivity.showMessage(owner.owner.activity, owner.owner.activity, ShareActivity.getShareResult(owner.owner.activity).result.message);
	}
}
