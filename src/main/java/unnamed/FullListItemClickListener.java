/*
 * Starts the single action of a tapped full-list row. It picks one action from the item's list,
 * notifies the list activity of the click, then hands the action to ActionIntents.startAction.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListItemClickListener implements View.OnClickListener{
	private ListItemAdapter adapter;
    private GalleryItem item;
    FullListItemClickListener(ListItemAdapter adapter, GalleryItem item){
    	this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final void onClick(View view){
      ActionItem action;
      // With a null or empty action list the click does nothing.
      if ((this.item.actions == null) || (this.item.actions.size() <= 0))
        return;
      // the first default action wins, otherwise the first action
      action = (ActionItem)this.item.actions.get(0);
      // Example: with actions [A, B(selected), C] the loop stops at B; with none selected, A stays
      // chosen.
      for (int i = 0; i < this.item.actions.size(); i++)
      {
        if (((ActionItem)this.item.actions.get(i)).selected)
        {
          action = (ActionItem)this.item.actions.get(i);
          break;
        }
      }
      // action is null only when index 0 holds null and no action is default.
      if (action != null)
      {
        // The activity is notified only when an action is actually started.
        CListFullActivity.onListClick(this.adapter.activity);
        ActionIntents.startAction(this.adapter.activity, action);
      }
    }
  }
