/*
 * Click handler for one row of the file list, bound to the row's position. Row 0 moves up by
 * listing the parent directory of the path stored at index 0. Any other row opens a directory in
 * place. For a file, it first asks for confirmation, and then FileOpenConfirmListener acts on the
 * file's path.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.FileListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.File;

final class FileItemClickListener implements View.OnClickListener {
    FileItemClickListener(FileListAdapter fileListAdapter, int i) {
        adapter = fileListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        int selectedpos = position;
        // A position at or beyond the size of the activity's item list does nothing.
        if(FileListActivity.getItems(adapter.activity).size()>position)
        {
            if(position==0)
            {
                File file = new File((String)FileListActivity.getItems(adapter.activity).get(selectedpos));
                // If index 0 holds "/sdcard/Download", this lists "/sdcard"; a root path has no
                // parent, and nothing happens.
                if(file.getParent()!=null)
                {
                    FileListActivity.showFiles(adapter.activity, file.getParent(), file.getParentFile().listFiles());
                }
            }else
            {
                File file = new File((String)FileListActivity.getItems(adapter.activity).get(selectedpos));
                if(file.isDirectory())
                {
                    FileListActivity.showFiles(adapter.activity, file.getAbsolutePath(), file.listFiles());
                }
                else
                {
                    final String filename = (String)FileListActivity.getItems(adapter.activity).get(selectedpos);
                    new AlertDialog.Builder(v.getContext()).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(R.string.warnstring4).setPositiveButton(R.string.ensure, new FileOpenConfirmListener(this,filename)).setNegativeButton(R.string.cancel, new FileOpenCancelListener(this)).show();
                }
            }
            return;
        }else
            return;
    }

    final FileListAdapter adapter;
    private int position;
}
