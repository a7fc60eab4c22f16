/*
 * Forwards the web view's load progress to the activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;
	
	public ImageViewerChromeClient(ImageViewerActivity a) {
		activity = a;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 45 becomes
		// 4500.
		activity.setProgress(newProgress * 100);
	}
}
