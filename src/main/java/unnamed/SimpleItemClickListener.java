/*
 * Tapping a category row reloads the list for that category. It sets page 1, uses the entry's
 * categoryId as the source id, sets the reset flag to true, shows the loading display and then
 * runs the load task on a new thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class SimpleItemClickListener implements View.OnClickListener{
	private SimpleListItemAdapter adapter;
    private ListEntry item;
    SimpleItemClickListener(SimpleListItemAdapter adapter, ListEntry item){
    	this.adapter = adapter;
        this.item = item;
    }
	@Override
	public final void onClick(View view){

      CListFullActivity.onListClick(this.adapter.activity);

      this.adapter.activity.currentPage = 1;
      this.adapter.activity.actionItem.sourceId = this.item.categoryId;

      CListFullActivity.setResetList(this.adapter.activity, true);
      CListFullActivity.showLoading(this.adapter.activity);

      // Every field is written before Thread.start, and that ordering makes the writes visible to
      // the new thread.
      new Thread(CListFullActivity.getLoadTask(this.adapter.activity)).start();
    }
}
