/*
 * Sends WebView file-upload requests and JavaScript alerts to the main activity. Each
 * openFileChooser overload stores the page's ValueCallback on the activity and starts a chooser
 * with request code 3. The two- and three-argument forms ask for images, the one-argument form for
 * any type. Alerts show a dialog whose close button goes to JsAlertCloseListener with the
 * JsResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

public final class MainWebChromeClient extends ChromeClientBase {

	private main mainActivity;

	public MainWebChromeClient(main mainActivity, WebChromeClient chromeClient) {
		super(chromeClient);

		this.mainActivity = mainActivity;
	}

	@Override
	public final void openFileChooser(ValueCallback uploadFile,
			String acceptType, String capture) {
		main.setFileCallback(mainActivity, uploadFile);

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		mainActivity.startActivityForResult(
				Intent.createChooser(intent, "完成操作需要使用"), 3);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		main.setFileCallback(mainActivity, uploadMsg);

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		mainActivity.startActivityForResult(
				Intent.createChooser(intent, "完成操作需要使用"), 3);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		// Unlike the other overloads, this one does nothing while a callback is already stored, so
		// a pending request is not replaced.
		if (main.getFileCallback(mainActivity) == null) {
			main.setFileCallback(mainActivity, uploadMsg);

			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			mainActivity.startActivityForResult(
					Intent.createChooser(intent, "选择文件"), 3);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity)
				.setTitle(R.string.prompt).setMessage(message)
				.setNegativeButton(R.string.close, new JsAlertCloseListener(result));

		// Not cancelable, so the close button, which receives result, is the only way out;
		// returning true tells the WebView the alert is handled here.
		dialog.setCancelable(false);

		dialog.create();
		dialog.show();

		return true;
	}
}
