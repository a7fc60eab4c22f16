/*
 * Background task that stores an activity, an address and a flag; its background step returns null
 * without reading any of them.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Runs after a page has finished loading in a web view. No caller reads a result and no
 * request of it is known, so it does no work yet.
 */
public class PageContentLoader extends AsyncTask {
	private Activity activity;
	private String url;
	private int flag;

	public PageContentLoader(Activity activity, String url, int flag) {
		this.activity = activity;
		this.url = url;
		this.flag = flag;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return null;
	}
}
