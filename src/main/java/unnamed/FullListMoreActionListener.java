/*
 * Handles the more-actions button of a full-list row. The list activity is told of the click
 * before ActionIntents.showActionChooser presents the row's actions.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

/**
 * Used when a standard row has more than two non-default actions; the chooser receives all
 * actions, default ones included.
 */
final class FullListMoreActionListener implements View.OnClickListener{
	private ListItemAdapter adapter;
    private GalleryItem item;
    FullListMoreActionListener(ListItemAdapter adapter, GalleryItem item){
    	this.adapter = adapter;
        this.item = item;
    }

	@Override
	public final void onClick(View view){
      CListFullActivity.onListClick(this.adapter.activity);
      // No null or empty check is made here, unlike the single-action click, so the row's list
      // goes to the chooser as it is.
      ActionIntents.showActionChooser(this.adapter.activity, this.item.actions);
    }
}
