package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client whose file chooser is the old openFileChooser form; newer WebViews call
 * onShowFileChooser, which is handed on to it.
 */
public class ChromeClientBase extends WebChromeClient {
	protected WebChromeClient client;

	public ChromeClientBase(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback callback) {
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
	}

	public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
		String[] types = params.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, types.length > 0 ? types[0] : "", "");
		return true;
	}
}
