/*
 * Saves the text size chosen in the dialog as a TextAppearance style ID. It then reloads the
 * WebView from the activity's stored HTML and refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class TextSizeChoiceListener implements DialogInterface.OnClickListener{
	private TextSizeMenuListener owner;
	TextSizeChoiceListener(TextSizeMenuListener owner){
		this.owner=owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		int ChoiceItem=which;
		int textSize=android.R.style.TextAppearance_Large;
		// Position 0 maps to Small, 1 to Medium, and 2 or any other value to Large.
		switch(ChoiceItem){
			case 0:{
				textSize=android.R.style.TextAppearance_Small;
			}break;
			case 1:{
				textSize=android.R.style.TextAppearance_Medium;
			}break;
			default:{
				textSize=android.R.style.TextAppearance_Large;
			}break;
		}
		SharedPreferences settings=owner.activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putInt("txtSize", textSize);
		editor.commit();
		// Network images are blocked before the page is reloaded from local HTML with an empty
		// base URL.
		owner.activity.webView.getSettings().setBlockNetworkImage(true);
		owner.activity.webView.loadDataWithBaseURL("", ContentShowActivity.getHtml(owner.activity), "text/html","utf-8", "");
		owner.activity.refreshView();
	}
}
