/*
 * Finishes the activity held by the given CatalogView when clicked; the constructor's separate
 * activity argument is not kept.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.FileListActivity;

final class FileListBackClickListener implements View.OnClickListener {
    private CatalogView pThis;

    FileListBackClickListener(CatalogView pThis, FileListActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(android.view.View v) {
        pThis.activity.finish();
    }
}
