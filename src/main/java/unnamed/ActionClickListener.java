/*
 * Click handler that runs the first item of its ActionGroup through ActionActivity.performAction.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class ActionClickListener implements android.view.View.OnClickListener
{
  private ActionActivity activity;
  private ActionGroup actionList;

  public ActionClickListener(ActionActivity activity, ActionGroup group)
  {
    this.activity = activity;
    this.actionList = group;
  }

  public final void onClick(View v)
  {
    // The group must hold at least one item; the query list comes from the activity's own
    // actionGroup, not from actionList.
    ActionActivity.performAction(this.activity, this.activity, (ActionItem)this.actionList.actionItems.get(0), this.activity.actionGroup.queryList);
  }
}
