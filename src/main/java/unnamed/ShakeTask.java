/*
 * Fetches a list page for the shake screen's action item. On success it stores the first item as
 * the shake result and posts the activity's show-item task. A failed result or any exception calls
 * onShakeFailed.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;

public final class ShakeTask implements Runnable {
	private CShakeActivity activity;

	public ShakeTask(CShakeActivity acti) {
		this.activity = acti;
	}

	public final void run() {

		try {
			CShakeActivity.setLoading(activity, true);

			CShakeActivity.setListResult(activity, AppHelper.getListPage(activity, CShakeActivity.getActionItem(activity), 0, CShakeActivity
					.getItemWidth(activity), false));

			if (CShakeActivity.getListResult(activity).result.success) {
				CShakeActivity.setShakeResult(activity, (GalleryItem) CShakeActivity.getListResult(activity).items.get(0));
				CShakeActivity.getHandler(activity).post(CShakeActivity.getShowItemTask(activity));
			} else {
				activity.onShakeFailed();
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			activity.onShakeFailed();
		}

	}
}
