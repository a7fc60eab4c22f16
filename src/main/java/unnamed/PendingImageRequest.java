/*
 * Holds an image load's context, url, sku, size and load style, together with the BitmapLoadTask
 * it waits on, so the load can start later with the same values.
 */
package unnamed;

import android.content.Context;

// A load that could not start yet; BitmapLoadTask starts it after its own load succeeds.
public final class PendingImageRequest {
	BitmapLoadTask task;
	public Context context;
	public String url;
	public String sku;
	public int width;
	public int height;
	public int loadStyle;

	PendingImageRequest(BitmapLoadTask task, Context context, String url, String sku, int width, int height, int loadStyle) {
		this.task = task;
		this.context = context;
		this.url = url;
		this.sku = sku;
		this.width = width;
		this.height = height;
		this.loadStyle = loadStyle;
	}
}
