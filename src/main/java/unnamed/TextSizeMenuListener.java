/*
 * Opens a single-choice dialog of small, middle and big text sizes. The size stored in the
 * htmlshow preferences is preselected, and the dialog is kept on activity.textSizeDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener{
	final ContentShowActivity activity;
	public TextSizeMenuListener(ContentShowActivity activity){
		super();
		this.activity=activity;
	}
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences setting=activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		int itemSize=setting.getInt("txtSize", android.R.style.TextAppearance_Small);
		int itemPos=0;
		// The stored style ID maps back to a position: Small is 0, Medium is 1, and any other
		// value is 2. With nothing stored, the default Small selects 0.
		if(itemSize==android.R.style.TextAppearance_Small){
			itemPos=0;
		}else if(itemSize==android.R.style.TextAppearance_Medium){
			itemPos=1;
		}else{
			itemPos=2;
		}
		activity.textSizeDialog = new AlertDialog.Builder(
				activity)
		.setIcon(R.drawable.icon32x32)
		.setTitle(R.string.seltextsize)
		.setSingleChoiceItems(
				new CharSequence[]{activity.getString(R.string.small),activity.getString(R.string.middle),activity.getString(R.string.big)},
				itemPos, new TextSizeChoiceListener(this)).show();
		// Returning false leaves normal menu processing in place after the dialog is shown.
		return false;
	}
}
