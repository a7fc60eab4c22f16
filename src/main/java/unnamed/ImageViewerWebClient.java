/*
 * Web client for the image viewer that reports load errors to the user as a long toast carrying
 * the error description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ImageViewerWebClient extends WebViewClient {
	private ImageViewerActivity activity;
	
	public ImageViewerWebClient(ImageViewerActivity a) {
		activity = a;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, activity.getString(R.string.wrong) + ": " + description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Adds nothing beyond the default page-finished behavior.
		super.onPageFinished(view, url);
	}
}
