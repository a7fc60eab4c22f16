/*
 * Runs one action of a full-list row when its button is tapped. For the actions matched below, it
 * then removes the row's item from the activity's list and rebinds the list view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class ItemActionClickListener implements View.OnClickListener {
    private ListItemAdapter adapter;
    private ActionItem action;
    private GalleryItem item;
    ItemActionClickListener(ListItemAdapter itemAdapter, ActionItem action, GalleryItem item){
    	this.adapter = itemAdapter;
        this.action = action;
        this.item = item;
    }
	@Override
	public final void onClick(View view)
    {
      ActionIntents.startAction(this.adapter.activity, this.action);
      // actions that remove the entry: drop it from the list and rebind
      if ((this.action.actionId == 402) || ((this.action.uiControl == 1) && (this.action.actionType == 4)))
      {
        // ArrayList.remove(Object) drops the first element equal to the item and leaves the list
        // unchanged if there is none.
        CListFullActivity.getListItems(this.adapter.activity).remove(this.item);
        // A fresh ListItemAdapter reads getListItems again in its constructor, so the rebound list
        // no longer shows the removed item.
        adapter.activity.listView.setAdapter(new ListItemAdapter(this.adapter.activity, this.adapter.context));
      }
    }
}
