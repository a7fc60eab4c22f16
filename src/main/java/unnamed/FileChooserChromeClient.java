/*
 * WebChromeClient for the content page that answers the WebView's file-upload and JavaScript alert
 * callbacks. Each file chooser request stores the page's ValueCallback on the activity and starts
 * a system content picker with request code 1. The picked file therefore comes back through the
 * activity's onActivityResult, where the stored callback is available. Alerts appear as a native
 * dialog in place of the WebView's default one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class FileChooserChromeClient extends ChromeClientBase {
    private ContentShowLayout holder;

    FileChooserChromeClient(ContentShowLayout contentShowActivity, WebChromeClient original, ContentShowActivity a) {
        super(original); 
        holder = contentShowActivity;
    }
    
    /**
     * The two- and three-argument forms always replace any stored callback and accept images only.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) { 
        ContentShowActivity.setFileCallback(holder.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
        i.addCategory(Intent.CATEGORY_OPENABLE); 
        i.setType("image/*"); 
        holder.activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1); 
    } 

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ContentShowActivity.setFileCallback(holder.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
        i.addCategory(Intent.CATEGORY_OPENABLE); 
        i.setType("image/*"); 
        holder.activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1); 
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) { 
        // Only start a new chooser when no upload is pending
        ValueCallback callback = ContentShowActivity.getFileCallback(holder.activity); 
        // A second request while one is pending is dropped, so the pending callback is never
        // overwritten; this form accepts any MIME type.
        if(callback==null){ 
               
            ContentShowActivity.setFileCallback(holder.activity, uploadMsg);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
                i.addCategory(Intent.CATEGORY_OPENABLE); 
                i.setType("*/*"); 
                holder.activity.startActivityForResult(Intent.createChooser(i, "选择文件"), 1); 
 
        } 

    } 

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(holder.activity).setTitle(R.string.prompt).setMessage(message)
                .setNegativeButton(R.string.close, new JsAlertCloseListener(result));
        // Not cancelable, so the dialog can only end through the close button, whose listener
        // holds the JsResult.
        b.setCancelable(false);
        b.create();
        b.show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
}
