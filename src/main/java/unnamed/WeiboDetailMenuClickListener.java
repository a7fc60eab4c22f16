/*
 * Keeps only the view; the activity argument is unused. The menu bar toggled is always the one on
 * view.activity, so a second tap undoes the first.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * Each tap of the menu button toggles the activity's menu bar.
 */
final class WeiboDetailMenuClickListener implements View.OnClickListener {

    private WeiboDetailView view = null;

    WeiboDetailMenuClickListener(WeiboDetailView weiboDetailView, WeiboDetailPageActivity activity) {
        this.view = weiboDetailView;
    }

    public final void onClick(View v) {
        this.view.activity.menuBar.toggle();
    }
}
