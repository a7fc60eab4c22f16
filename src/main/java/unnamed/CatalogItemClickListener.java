package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogItemClickListener
    implements View.OnClickListener
{

    private ItemAdapter adapter;
    private GalleryItem item;

	CatalogItemClickListener(ItemAdapter di, GalleryItem item)
	{
	    this.adapter = di;
		this.item = item;
	}

	/**
	 * Null or empty actions do nothing, not even resetView. The view is reset before the action
	 * starts, the reverse order of CatalogItemActionClickListener.
	 */
	public void onClick(View paramView)
	{
		ActionItem action=null;

		// prefer the default action, otherwise the first one
		if (item.actions != null && item.actions.size() > 0)
		{
			action = (ActionItem) item.actions.get(0);
			for (int i = 0; i < item.actions.size(); i++)
				{
					if (((ActionItem) item.actions.get(i)).selected == true)
					{
						action = (ActionItem) item.actions.get(i);
						break;
					}
				}

			}

		if (action != null)
		{
			CListActivity.resetView(adapter.activity);
			ActionIntents.startAction(adapter.activity,
                action);
		}
		
	}
}
