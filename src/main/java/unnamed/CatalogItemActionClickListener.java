/*
 * Click handler for the single non-default action button that ItemAdapter puts on a plain row. It
 * starts that one action and, for the removing actions, drops the item from the activity's list.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogItemActionClickListener 
    implements View.OnClickListener
{
    private ItemAdapter adapter;
    private ActionItem action;
    private GalleryItem item;

	CatalogItemActionClickListener(ItemAdapter di, ActionItem action, GalleryItem item)
	{
	    this.adapter = di;
		this.action = action;
        this.item = item;
	}

	public void onClick(View paramView)
	{
		ActionIntents.startAction(adapter.activity, action);
		// action 402, or mode 1 with type 4, removes the item from the list
		if ((action.actionId == 402)||(action.uiControl == 1 && action.actionType == 4))
		{
            CListActivity.getItemList(adapter.activity).remove(item);
            // A new ItemAdapter rereads the item list, so the removed row disappears. The view is
            // reset only after that rebuild.
            adapter.activity.listView.setAdapter(new ItemAdapter(adapter.activity, adapter.context));
            CListActivity.resetView(adapter.activity);
		}
	}
}
