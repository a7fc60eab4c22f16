/*
 * Hides the menu bar of the CatalogView's activity on any touch action and returns false, so the
 * event is not consumed; the constructor's activity argument is unused.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.FileListActivity;

final class MenuBarDismissTouchListener implements View.OnTouchListener {
    private CatalogView pThis;

    MenuBarDismissTouchListener(CatalogView pThis, FileListActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        pThis.activity.menuBar.hide();
        return false;
    }// end onTouch

}
