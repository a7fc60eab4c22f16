/*
 * Redraws the content page's menu list and title, on the activity's own bar or, in inner mode, on
 * ContentActivityGroup's shared bar. It does nothing before a page is loaded.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

public final class ContentRefreshTask implements Runnable{
	private ContentShowActivity activity;
	public ContentRefreshTask(ContentShowActivity activity){
		this.activity=activity;
	}
	public void run(){
		if(activity.contentPage!=null){
			if(!activity.innerMode){
				activity.menuBar.setlistAdapter(activity, activity.menuItems);
				// In standalone mode the title is set as plain text, while inner mode renders it
				// as HTML.
				activity.titleText.setText(activity.contentPage.title);
			}else{
				ContentActivityGroup.menuBar.setlistAdapter(activity, activity.menuItems);
				ContentActivityGroup.titleText.setText(Html.fromHtml(activity.contentPage.title));
			}
		}
	}
}
