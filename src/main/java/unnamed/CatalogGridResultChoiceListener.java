/*
 * Dialog list handler for a page result. The tapped index selects one of the result's actions, or
 * the load-more row after them, which reruns the activity's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

public final class CatalogGridResultChoiceListener implements DialogInterface.OnClickListener {

	private CListGridActivity activity;
	private PageResult data;
	private CharSequence[] items;
	public CatalogGridResultChoiceListener(CListGridActivity activity,PageResult result,final CharSequence[] items){
		this.activity=activity;
		this.data=result;
		this.items=items;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index below menuItems.size() is a menu action. The index equal to size loads more,
		// and only while isAllLoaded is false.
		if (which < data.actions.size()) {
			// With 3 actions, indexes 0 to 2 start an action, and index 3 loads more unless
			// retryDisabled is set. Any higher index does nothing.
			ActionIntents.startAction(activity, (ActionItem) data.actions.get(which));
		} else if (which == data.actions.size() && data.retryDisabled == false) {
			// 加载更多
			new Thread(CListGridActivity.getLoadTask(activity)).start();
		} else {
			CharSequence[] shownItems = items;
		}	
	}

}
