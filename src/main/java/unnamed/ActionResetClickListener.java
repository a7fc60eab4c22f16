/*
 * Handles a click by resetting the activity's state, dropping the selected item and switching the
 * display from the secondary view back to the main view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class ActionResetClickListener implements View.OnClickListener
{

	private ActionActivity activity;

	
	public ActionResetClickListener(ActionActivity activity){
		this.activity = activity;
	}
	
public final void onClick(View paramView)
{
	ActionActivity.resetState(activity);

	activity.selectedItem = null;
    activity.mainView.setVisibility(View.VISIBLE);
    activity.secondaryView.setVisibility(View.GONE);
}
}
