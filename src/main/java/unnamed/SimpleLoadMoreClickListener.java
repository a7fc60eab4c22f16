/*
 * Loads the next page from a header row in the simple list, using the same steps as the full
 * list's see-more handler: hide the title and summary, show the loading indicator, advance
 * currentPage, set loading and start the load task.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class SimpleLoadMoreClickListener implements View.OnClickListener{
    private SimpleListItemAdapter adapter;
    SimpleLoadMoreClickListener(SimpleListItemAdapter adapter){
    	this.adapter = adapter;
    }
    @Override
    public final void onClick(View view){
      // Here loading is read through the activity field rather than through the cast context.
      if (this.adapter.activity.loading) return;
      CListFullActivity.onListClick(this.adapter.activity);
      CListFullActivity.setResetList((CListFullActivity)this.adapter.context, false);

      view.findViewById(R.id.title).setVisibility(View.GONE);
      view.findViewById(R.id.summary).setVisibility(View.GONE);
      view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
      this.adapter.activity.currentPage = 1 + this.adapter.activity.currentPage;
      // The load task runs on a new thread; loading is set first, so a second tap loads nothing.
      this.adapter.activity.loading = true;
      new Thread(CListFullActivity.getLoadTask(this.adapter.activity)).start();
    }
}
