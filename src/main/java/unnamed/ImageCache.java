/*
 * Shows remote bitmaps in ImageViews, backed by an in-memory cache keyed by download URL. display
 * checks the cache first. Then it checks whether the view's LoadingDrawable already names a task
 * for the same key. Otherwise it cancels the old task, installs a placeholder tied to a new
 * BitmapLoadTask and starts that task. Tasks the executor refuses are queued in pendingRequests.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public final class ImageCache {
	public Context context;
	/**
	 * Reads in display are synchronized on this map.
	 */
	public Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	/**
	 * Requests whose execute was rejected, each with its arguments. cancel removes a task's entry
	 * from this list.
	 */
	public ArrayList<PendingImageRequest> pendingRequests = new ArrayList<PendingImageRequest>();

	public ImageCache(Context context) {
		this.context = context;
	}

	// The view's loading drawable remembers the task that will fill it.
	static BitmapLoadTask getLoaderTask(ImageView view) {
		if (view != null) {
			Drawable drawable = view.getDrawable();
			if (drawable instanceof LoadingDrawable) {
				// The reference is weak, so a task that has been collected reads as null, the same
				// as no running task.
				return ((LoadingDrawable) drawable).taskRef.get();
			}
		}
		return null;
	}

	public void display(Context ctx, String url, ImageView view, Bitmap placeholder, int w, int h, String sku, int loadStyle) {
		if (url == null) {
			// A null url is treated as empty, so cacheKey and the map lookup never receive null.
			url = "";
		}
		String key = cacheKey(ctx, url, sku, loadStyle);
		Bitmap bitmap;
		synchronized (bitmapCache) {
			bitmap = bitmapCache.get(key);
		}
		BitmapLoadTask running = getLoaderTask(view);
		if (bitmap != null) {
			// On a cache hit, any load still running for this view is cancelled before the cached
			// bitmap is shown.
			cancel(running);
			view.setImageBitmap(bitmap);
			return;
		}
		// If the running task's imageUrl equals this key, that task is left to finish, so the same
		// picture is not downloaded twice.
		if (running != null && key.equals(running.imageUrl)) {
			return;
		}
		cancel(running);
		BitmapLoadTask task = new BitmapLoadTask(this, view);
		// The placeholder is set before execute, so getLoaderTask finds the new task even while it
		// waits to run.
		view.setImageDrawable(new LoadingDrawable(ctx.getResources(), placeholder, task));
		try {
			// The parameters are passed in the order context, url, sku, width, height and style,
			// with the numbers boxed.
			task.execute(new Object[] { ctx, url, sku, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(loadStyle) });
		} catch (RejectedExecutionException e) {
			// A rejected start is queued with its arguments and is not dropped. The placeholder
			// stays on the view.
			pendingRequests.add(new PendingImageRequest(task, ctx, url, sku, w, h, loadStyle));
		}
	}

	private void cancel(BitmapLoadTask task) {
		if (task == null) {
			return;
		}
		// cancel(false) does not interrupt a download that is already running.
		task.cancel(false);
		// Only the first match is removed. display adds each task at most once.
		for (int i = 0; i < pendingRequests.size(); i++) {
			if (pendingRequests.get(i).task == task) {
				pendingRequests.remove(i);
				break;
			}
		}
	}

	// The URL BitmapLoadTask caches under: style 1 on the image host goes through the API.
	private static String cacheKey(Context ctx, String url, String sku, int loadStyle) {
		// With style 1 and a URL containing that host, the key is the API base plus
		// /utility/imagedown.ashx?p=, the URL-encoded url, &e= and the sku. Any other style or
		// host keeps the url unchanged.
		if (loadStyle == 1 && url.indexOf("img.vendor.example") >= 0) {
			return ApiRequestBuilder.resolveApiUrl(ctx, "") + "/utility/imagedown.ashx?p=" + URLEncoder.encode(url) + "&e=" + sku;
		}
		return url;
	}

	private static final class LoadingDrawable extends BitmapDrawable {
		final WeakReference<BitmapLoadTask> taskRef;

		LoadingDrawable(Resources res, Bitmap placeholder, BitmapLoadTask task) {
			super(res, placeholder);
			taskRef = new WeakReference<BitmapLoadTask>(task);
		}
	}
}
