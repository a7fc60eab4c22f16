/*
 * Handles a choice in a dialog built from a PageResult. An index below actions.size() starts that
 * action. The index equal to the size starts the activity's load task again, unless retry is
 * disabled.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

public final class SkuDialogClickListener implements DialogInterface.OnClickListener {

    public SkuDialogClickListener(CommodityDetailPageActivity ctx, PageResult dData, CharSequence[] aItems) {
        activity = ctx;
        dialogData = dData;
        items = aItems;
    }

    public final void onClick(DialogInterface dialog, int item) {
        if(item < dialogData.actions.size()) {   // item selected
            ActionIntents.startAction(activity, (ActionItem) dialogData.actions.get(item));           
        } else if(item == dialogData.actions.size() && !dialogData.retryDisabled) {
            new Thread(CommodityDetailPageActivity.getLoadTask(activity)).start();
        } else {
            CharSequence[] items = this.items;
        }

    }

    private CommodityDetailPageActivity activity;
	private PageResult dialogData;
    private CharSequence[] items;

}
