/*
 * Shows the menu bar of the CatalogView's activity on click; the activity is reached through
 * pThis, and the constructor's activity argument is ignored.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.FileListActivity;

final class FileListMenuClickListener implements View.OnClickListener {
    private CatalogView pThis;

    FileListMenuClickListener(CatalogView pThis, FileListActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(View v) {
        pThis.activity.menuBar.show();
    }// end onClick
}
