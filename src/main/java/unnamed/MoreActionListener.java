/*
 * Click handler for the more-actions button on catalog rows: it opens a chooser over all of the
 * item's actions, the default included, and then resets the view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class MoreActionListener implements View.OnClickListener
{
    private ItemAdapter adapter;
    private GalleryItem item;

    MoreActionListener(ItemAdapter adapter, GalleryItem item)
    {
    this.adapter = adapter;
    this.item = item;
    }

    public final void onClick(View paramView)
    {
    ActionIntents.showActionChooser(adapter.activity, item.actions);
      
      CListActivity.resetView(adapter.activity);
    }
}
