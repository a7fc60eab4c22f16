package unnamed;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

/**
 * 人物详情异步载入任务
 */
public final class PersonDetailLoader implements Runnable {
	final PersonDetailPageActivity activity;

	public PersonDetailLoader(PersonDetailPageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 如当前未在加载，开始实际的页面内容下载
	 */
	public final void run() {
		// The flag is set before the download, so a second run during a load does nothing.
		if (!PersonDetailPageActivity.isLoading(this.activity)) {
			PersonDetailPageActivity.setLoading(this.activity, true);

			AppHelper.logDebug("ZhuiDebug", "StartLoadingHtml");

			try {
				// Fetches the page using the zid, action id and extra parameters of the activity's item; the
				// remaining arguments are fixed.
				PersonDetailPageActivity.setPageData(this.activity, AppHelper
						.getContentPageDefault(
								this.activity,
								PersonDetailPageActivity.getActionItem(this.activity).zid,
								PersonDetailPageActivity.getActionItem(this.activity).actionId,
								"",
								PersonDetailPageActivity.getActionItem(this.activity).extraParams,
								1,
								0,
								"",
								"",
								200,
								PersonDetailPageActivity.getActionItem(this.activity),
								true));

				AppHelper.logDebug("ZhuiDebug", "EndLoadingHtml");

				// 判定动作执行是否正确完成，对于执行错误的情况显示动作执行错误信息
				if (!PersonDetailPageActivity.getPageData(this.activity).result.success) {
					PersonDetailPageActivity.getHandler(this.activity).post(
							new PageErrorRunnable(this, PersonDetailPageActivity.getPageData(this.activity).result));
				} else {
					// Content is shown before the update task is posted.
					PersonDetailPageActivity.showContent(this.activity, this.activity,
							PersonDetailPageActivity.getPageData(this.activity).pageInfo.extraData);
					PersonDetailPageActivity.getHandler(this.activity).post(new PersonDetailUpdateTask(this));
				}
			} catch (Exception ex) {
				// Clears the loading flag, so a later run can try again (as PageErrorRunnable does);
				// it also dismisses the progress dialog and posts the error dialog.
				ex.printStackTrace();
				PersonDetailPageActivity.setLoading(this.activity, false);
				PersonDetailPageActivity.getProgressDialog(this.activity).dismiss();
				PersonDetailPageActivity.getHandler(this.activity).post(new PersonDetailErrorDialog(this, ex));
			}
		}
	}
}
