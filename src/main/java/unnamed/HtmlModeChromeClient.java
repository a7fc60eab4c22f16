/*
 * Links a web page's file-upload requests and alert() calls to the activity. Each file-chooser
 * override stores the page's callback on the activity and starts a system chooser with request
 * code 1, so the pick comes back to the activity that holds the callback. Alerts become a dialog
 * the user has to close.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class HtmlModeChromeClient extends ChromeClientBase {
    private HtmlModeActivity activity;

    public HtmlModeChromeClient(HtmlModeActivity activity, WebChromeClient client) {
        super(client);
        this.activity = activity;
    }

    /**
     * The three-argument and two-argument forms ignore acceptType and capture, always ask for
     * images, and replace any stored callback.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsgIS, String acceptType,
                                      String capture) {
        HtmlModeActivity.setUploadCallback(activity, uploadMsgIS);
        Intent i = new Intent(
                Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent
                .createChooser(i, "完成操作需要使用"), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsgIS, String acceptType) {
        HtmlModeActivity.setUploadCallback(activity, uploadMsgIS);
        Intent i = new Intent(
                Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent
                .createChooser(i, "完成操作需要使用"), 1);
    }

    /**
     * The one-argument form asks for any type, and only when no callback is stored, so a second
     * request while one is pending is ignored.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsgIS) {
        if (HtmlModeActivity.getUploadCallback(activity) == null) {
            HtmlModeActivity.setUploadCallback(activity, uploadMsgIS);
            Intent i = new Intent(
                    Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(
                    Intent.createChooser(i,
                            "选择文件"), 1);
        }
    }

    /**
     * Returning true tells the web view the alert is handled here; the JsResult goes to
     * JsAlertCloseListener, the handler of the close button.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.prompt)
                .setMessage(message)
                .setNegativeButton(R.string.close, new JsAlertCloseListener(result));
        // Not cancelable, so the back key and outside touches cannot dismiss it and the close
        // button is the only way out.
        builder.setCancelable(false);
        builder.create();
        builder.show();

        return true;
    }
}
