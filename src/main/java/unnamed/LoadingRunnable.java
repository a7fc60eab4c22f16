/*
 * Passes a page result to the activity's showResult, then replaces the list's adapter with a
 * single row showing the given text in its loadingtext view.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadingRunnable implements Runnable {
	private LoadListRunnable owner;
	private PageResult result;
	private String text;
	
	LoadingRunnable(LoadListRunnable owner, PageResult result, String text)
	{
		this.owner = owner;
		this.result = result;
		this.text = text;
	}

	public final void run() {
		owner.activity.showResult(owner.activity, result);
		
        // One map per row; the from array pairs the "text" key with R.id.loadingtext, so the key
        // put here must match it.
        List<Map<String, String>> listItem = new ArrayList<Map<String, String>>(); 
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("text", text);
        listItem.add(map);
        
        BitmapItemAdapter pageAdapter = new BitmapItemAdapter(owner.activity,
            listItem,
            R.layout.listresultitem,
            new String[] { "text" },
            new int[] { R.id.loadingtext });
		owner.activity.listView.setAdapter(pageAdapter);
	}
}
