/*
 * Runs on the UI thread when a page response reports failure. It passes the page result to the
 * activity's showResult and replaces the list adapter with a one-row adapter that shows the
 * message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

final class FullListMessageTask implements Runnable {
	private FullListLoader loader;
	private PageResult page;
	private String text;

	FullListMessageTask(FullListLoader FullListLoader,
			PageResult pageresult, String s) {
		this.loader = FullListLoader;
		this.page = pageresult;
		this.text = s;
	}

	public final void run() {
		loader.activity.showResult(loader.activity, page);
		// The map's "text" key matches the adapter's from-array, which binds the message to
		// R.id.loadingtext.
		ArrayList arraylist = new ArrayList();
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("text", text);
		arraylist.add(hashmap);
		BitmapItemAdapter ItemAdapter = new BitmapItemAdapter(loader.activity,
				arraylist, com.calnonix.jiuyuan.client1869440.R.layout.listresultitem,
				new String[] { "text" },
				new int[] { com.calnonix.jiuyuan.client1869440.R.id.loadingtext });
		loader.activity.listView.setAdapter(ItemAdapter);
	}
}
