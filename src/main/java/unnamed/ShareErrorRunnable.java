/*
 * Posted to the share activity's handler after a share request throws; it shows the exception's
 * message through ShareActivity.showMessage.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.ShareActivity;

final class ShareErrorRunnable implements Runnable {
	private ShareTaskRunnable owner;
	private Exception ex;

	ShareErrorRunnable(ShareTaskRunnable owner, Exception ex) {
		this.owner = owner;
		this.ex = ex;
	}

	@Override
	public final void run() {
		ShareActivity.showMessage(owner.owner.activity, owner.owner.activity, ex.getMessage());
	}
}
