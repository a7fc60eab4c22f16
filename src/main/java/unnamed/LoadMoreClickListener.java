/*
 * Loads the next page when a see-more row is tapped. It swaps the row's title and summary for a
 * loading indicator, advances currentPage, sets loading and starts the activity's load task on a
 * new thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class LoadMoreClickListener implements View.OnClickListener{
    private ListItemAdapter adapter;
    LoadMoreClickListener(ListItemAdapter adapter){
    	this.adapter = adapter;
    }
    @Override
    public final void onClick(View view){
      // A tap while loading is true returns before anything changes.
      if (((CListFullActivity)this.adapter.context).loading) return;
      CListFullActivity.onListClick(this.adapter.activity);
      // The reset flag is set to false here, whereas SimpleItemClickListener sets it to true
      // before reloading from page 1.
      CListFullActivity.setResetList((CListFullActivity)this.adapter.context, false);

      view.findViewById(R.id.title).setVisibility(View.GONE);
      view.findViewById(R.id.summary).setVisibility(View.GONE);
      view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
      ((CListFullActivity)this.adapter.context).currentPage = (1 + ((CListFullActivity)this.adapter.context).currentPage);
      // The load task runs on a new thread; loading is set first, so a second tap loads nothing.
      ((CListFullActivity)this.adapter.context).loading = true;
      new Thread(CListFullActivity.getLoadTask((CListFullActivity)this.adapter.context)).start();
    }
}
