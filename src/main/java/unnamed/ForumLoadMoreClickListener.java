/*
 * Load-more handler for the forum list. It sets the activity's reload flag to false, turns the
 * tapped header row into its loading state and starts the activity's load task on a new thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class ForumLoadMoreClickListener
    implements View.OnClickListener
{
   private ForumListAdapter adapter;
	ForumLoadMoreClickListener(ForumListAdapter adapter)
	{
	    this.adapter = adapter;
	}
	
	/**
	 * Turns the tapped header row into a loading indicator and fetches the next page on a
	 * background thread. pageIndex is advanced before the loader is created.
	 */
	public void onClick(View v)
	{
		CListActivity.resetView(adapter.activity);		
		CListActivity.setReload((CListActivity)adapter.context, false);

		
    	v.findViewById(R.id.title).setVisibility(View.GONE);
    	v.findViewById(R.id.summary).setVisibility(View.GONE);
    	v.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    	// The page number is raised on the UI thread before the thread starts, so the task built
    	// next already sees the new value; for example, page 2 becomes 3.
    	adapter.activity.currentPage++;
		new Thread(CListActivity.getLoadTask(adapter.activity)).start();
		
	}
}
