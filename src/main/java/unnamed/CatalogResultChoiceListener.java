/*
 * Maps a dialog choice onto a page result. An index below the action count starts that action, the
 * next index reruns the load task on a new thread unless retryDisabled is set, and any later index
 * does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListActivity;

public final class CatalogResultChoiceListener implements DialogInterface.OnClickListener {
	private CListActivity activity;
	private PageResult result;
	private CharSequence[] items;
	
	public CatalogResultChoiceListener(CListActivity activity, PageResult result, CharSequence[] items)
	{
		this.activity = activity;
		this.result = result;
		this.items = items; 
	}
	
	public final void onClick(DialogInterface dialog, int item) {
		// Example: with 3 actions, choices 0 to 2 start actions and choice 3 retries.
		if (item < result.actions.size())
		{
			ActionIntents.startAction(activity,
			(ActionItem)result.actions.get(item));
		}
		else if (item == result.actions.size() && result.retryDisabled == false)
		{
			Thread t = new Thread(CListActivity.getLoadTask(activity));
			t.start();
		}
		else
		{
			//取消
			CharSequence[] choices = items;
		}
	}
}
