/*
 * Resets activity state and opens FileListActivity for a result. Its result returns to this
 * activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.FileListActivity;

public final class OpenFileListClickListener implements View.OnClickListener {
	private ActionActivity activity;

	
	public OpenFileListClickListener(ActionActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		ActionActivity.resetState(activity);
		Intent menuDIntent =new Intent(view.getContext(),FileListActivity.class);
		activity.startActivityForResult(menuDIntent,3);

	}
}
