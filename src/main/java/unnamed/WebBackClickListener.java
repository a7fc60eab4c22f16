/*
 * Finishes the web activity held by the page layout when clicked. The constructor's activity
 * argument is not kept.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebBackClickListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebBackClickListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
        this.holder.activity.finish();
    }
}
