/*
 * Page hooks for file inputs and alerts on the web screen. All three chooser overloads store the
 * page's callback on the activity first, then open a chooser with request code 1. The picked file
 * therefore reaches the page only through the activity's result handling for that code. Page
 * alerts become modal dialogs, and their close button confirms the JsResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

/**
 * Opens the system picker for page file inputs and shows page alerts in an app dialog.
 */
final class WebPageChromeClient extends ChromeClientBase
{
	private WebPageLayout layout;
	
	/**
	 * cc is handed to ChromeClientBase; the activity argument is not kept, and the layout's
	 * activity is used everywhere instead.
	 */
	WebPageChromeClient(WebPageLayout layout, WebChromeClient cc, WebActivity a){
		super(cc);
		this.layout = layout;}
	
	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
		// The callback is kept on the activity; the picked file comes back to onActivityResult
		// with request code 1.
		WebActivity.setUploadCallback(this.layout.activity, uploadMsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The two- and three-argument forms accept images only and replace any pending callback;
        // acceptType and capture are not used.
        i.setType("image/*");
        this.layout.activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1);
	}

	
	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
	    WebActivity.setUploadCallback(this.layout.activity, uploadMsg);
	    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
	    i.addCategory(Intent.CATEGORY_OPENABLE);
	    i.setType("image/*");
	    this.layout.activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1);
	}
	
	// 仅在没有等待中的上传回调时打开选择器
	@Override
	public void openFileChooser(ValueCallback uploadMsg){

		// The one-argument form accepts any type and ignores a new request while a callback is
		// still pending.
		if (WebActivity.getUploadCallback(this.layout.activity) == null) {
			WebActivity.setUploadCallback(this.layout.activity, uploadMsg);
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			this.layout.activity.startActivityForResult(Intent.createChooser(i, "选择文件"), 1);
		}
	}
	
	
	
	// 用应用自己的对话框显示网页的alert
	@Override 
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{ 
	    // Returning true makes this client own the JsResult; the page script waits until the
	    // dialog's close button confirms it.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this.layout.activity) 
	    .setTitle(R.string.prompt)
	    .setMessage(message) 
	    .setNegativeButton(R.string.close, new JsAlertCloseListener(result));
	    // Not cancellable, so the back key cannot close the dialog. The only way out is the close
	    // button, which confirms the JsResult; otherwise the page script would be left waiting.
	    builder.setCancelable(false);
	    builder.create();
	    builder.show();
	    
	    return true;
	}
	
}
