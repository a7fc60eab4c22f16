/*
 * Hides the static menu bar of ContentActivityGroup on every touch action and returns false,
 * leaving the event unconsumed; both constructor arguments are ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.FileListActivity;

final class GroupTouchListener implements View.OnTouchListener {

    GroupTouchListener(CatalogView pThis, FileListActivity mainActivity) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ContentActivityGroup.menuBar.hide();

        return false;
    }

}
