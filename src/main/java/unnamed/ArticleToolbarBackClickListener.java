/*
 * Toolbar back button of an article view. The activity's history stack decides between stepping
 * back a page and closing.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ArticleToolbarBackClickListener implements View.OnClickListener {
    private ContentShowLayout pThis;

    /**
     * The activity argument is not kept; the activity is always reached through the layout.
     */
    ArticleToolbarBackClickListener(ContentShowLayout pThis, ContentShowActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(View v) {

        // Pops a page while more than one is stacked. With one page left, the activity finishes
        // instead.
        if (pThis.activity.historyStack.size() > 1) {
            pThis.activity.goBack();
        } else {
            pThis.activity.finish();
        }

    }

}
