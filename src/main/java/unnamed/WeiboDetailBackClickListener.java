/*
 * Keeps only the view; the activity argument goes unused. Which activity the back button finishes
 * therefore depends only on the view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * The back button closes the detail page by finishing the activity held by the view.
 */
final class WeiboDetailBackClickListener implements View.OnClickListener {

    private WeiboDetailView view = null;

    WeiboDetailBackClickListener(WeiboDetailView weiboDetailView, WeiboDetailPageActivity activity) {
        this.view = weiboDetailView;
    }

    public final void onClick(View v) {
        this.view.activity.finish();
    }
}
