/*
 * Calls toggle on the web activity's menu bar when clicked. The constructor's activity argument
 * goes unused.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebMenuClickListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebMenuClickListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
    	holder.activity.menuBar.toggle();
    }
}
