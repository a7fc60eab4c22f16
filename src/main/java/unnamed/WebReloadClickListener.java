/*
 * Reloads the current page in the web activity's web view when clicked. Only the layout holder is
 * kept from the constructor.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebReloadClickListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebReloadClickListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
    	holder.activity.webView.reload();
    }
}
