/*
 * Shares a web page link through the imported messaging SDK on a background thread. The
 * constructor stores the URL, title, description, target and an optional thumbnail; the Context
 * argument is not kept. doInBackground wraps them in a webpage message and sends it through the
 * static MyApplication.wxApi.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public final class WeChatShareTask extends AsyncTask {
    private boolean shareToTimeline;
    private byte[] shareThumb;
    private String shareUrl;
    private String shareDescription;
    private String shareTitle;

    public WeChatShareTask(Context context, String shareUrl, String shareDescription, String shareTitle, boolean shareTimeline, byte[] shareThumb) {
        this.shareUrl = shareUrl;
        this.shareDescription = shareDescription;
        this.shareTitle = shareTitle;
        this.shareToTimeline = shareTimeline;
        this.shareThumb = shareThumb;
    }

    // 始终返回false
    @Override
    protected final Object doInBackground(Object[] parameters) {
        try {
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webPageObject = new WXWebpageObject();
            webPageObject.webpageUrl = shareUrl;
            WXMediaMessage mediaMessage = new WXMediaMessage(webPageObject);
            mediaMessage.title = shareTitle;
            mediaMessage.description = shareDescription;
            // A null thumbnail leaves the message's thumbData at its default.
            if (shareThumb != null) {
                mediaMessage.thumbData = shareThumb;
            }
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the word webpage followed by the current time in milliseconds,
            // so two sends get distinct ids unless they fall in the same millisecond.
            req.transaction = "webpage" == null ? String.valueOf(System.currentTimeMillis()) : "webpage" + System.currentTimeMillis();
            req.message = mediaMessage;
            // 1为朋友圈，0为会话
            req.scene = shareToTimeline ? 1 : 0;
            MyApplication.wxApi.sendReq(req);
        } catch (Exception e) {
            // Any failure, including wxApi not yet being set, is only printed, and the fixed false
            // result tells the caller nothing.
            e.printStackTrace();
        }
        return false;
    }
}
