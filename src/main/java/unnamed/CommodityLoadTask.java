/*
 * Loads the commodity page on a background thread and posts the outcome to the activity's handler.
 * The outcome is either a failure task, a display task or an error dialog. The loading flag stops
 * a second run from doing anything while one is in progress.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

public final class CommodityLoadTask implements Runnable{
	final CommodityDetailPageActivity activity;
	public CommodityLoadTask(CommodityDetailPageActivity activity){
		this.activity=activity;
	}
	public void run() {
		if(!CommodityDetailPageActivity.isLoading(activity)){
			// Set before the request. CommodityDisplayTask or the catch block below clears it
			// again.
			CommodityDetailPageActivity.setLoading(activity, true);
			AppHelper.logDebug("ZhuiDebug","StartLoadingHtml");
			try{
				CommodityDetailPageActivity.setPage(activity, AppHelper.getContentPage(activity,CommodityDetailPageActivity.getActionItem(activity).zid, CommodityDetailPageActivity.getActionItem(activity).actionId, "", CommodityDetailPageActivity.getActionItem(activity).extraParams,1,0,"","", 200,CommodityDetailPageActivity.getActionItem(activity), true));
				AppHelper.logDebug("ZhuiDebug","EndLoadingHtml");
				// When the result is unsuccessful, this method neither dismisses the progress
				// dialog nor clears the loading flag.
				if(!CommodityDetailPageActivity.getPage(activity).result.success){
					final PageResult result=CommodityDetailPageActivity.getPage(activity).result;
					CommodityDetailPageActivity.getHandler(activity).post(new CommodityLoadFailedTask(this,result));
				}else{
					activity.applyExtraData(activity, CommodityDetailPageActivity.getPage(activity).pageInfo.extraData);
					CommodityDetailPageActivity.getHandler(activity).post(new CommodityDisplayTask(this));
					CommodityDetailPageActivity.getProgressDialog(activity).dismiss();
				}
			}catch(final Exception e){
				// Any exception, including a null page or result, clears the flag and dismisses
				// the dialog before the error prompt is posted.
				CommodityDetailPageActivity.setLoading(activity, false);
				CommodityDetailPageActivity.getProgressDialog(activity).dismiss();
				CommodityDetailPageActivity.getHandler(activity).post(new LoadErrorDialogTask(this,e));
			}
		}
	}
}
