/*
 * AsyncTask with two steps. The background step resolves the string to a resource id or downloads
 * a bitmap. onPostExecute then picks the setter by the result's type: an Integer or a Bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

// Sets a view's background from a bundled drawable of that name, or else from the picture at the URL.
public final class IconLoadTask extends AsyncTask {
	private Context context;
	private View view;
	private String url;

	public IconLoadTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Drawable names hold no '/' or ':', URLs always do.
		if (url.indexOf('/') < 0 && url.indexOf(':') < 0) {
			int resId = DensityUtil.getDrawableResId(context, url);
			// A zero id means no drawable has that name, so the string is then tried as a
			// download.
			if (resId != 0) {
				return Integer.valueOf(resId);
			}
		}
		try {
			return FileDownloader.downloadBitmap(context, url);
		} catch (Exception e) {
			// A failure is logged and returns null. onPostExecute matches neither type for null,
			// so the background stays as it was.
			AppHelper.logError("IconLoadTask", "url = " + url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Integer) {
			view.setBackgroundResource(((Integer) result).intValue());
		} else if (result instanceof Bitmap) {
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) result));
		}
	}
}
