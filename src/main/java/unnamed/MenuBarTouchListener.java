package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.FileListActivity;

final class MenuBarTouchListener implements View.OnTouchListener {
    private CatalogView pThis;

    MenuBarTouchListener(CatalogView pThis, FileListActivity activity) {
        this.pThis = pThis;
    }

    /**
     * Any touch dismisses the activity's menu bar. False is returned so the touch still reaches
     * the view.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        pThis.activity.menuBar.hide();
        return false;
    }// end onTouch
}
