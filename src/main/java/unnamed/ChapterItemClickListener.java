/*
 * Handles a choice in a chapter list dialog. The first entries map to the page's actions, and the
 * entry just after them reloads the content.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

public final class ChapterItemClickListener implements DialogInterface.OnClickListener{
	private ContentShowActivity activity;
	private PageResult result;
	private CharSequence [] items;
	public ChapterItemClickListener(ContentShowActivity activity,PageResult result,CharSequence [] items){
		this.activity=activity;
		this.result=result;
		this.items=items;
	}
	public void onClick(DialogInterface dialog, int which) {
		// With three actions, which 0 to 2 launch the matching action, and which 3 starts
		// activity.loadTask on a new thread unless retry is disabled.
		if(which<result.actions.size()){
			ActionItem item=result.actions.get(which);
			ActionIntents.startAction(activity,item);
		}else if(which==result.actions.size()&&!result.retryDisabled){
			new Thread(activity.loadTask).start();
		}else{
			CharSequence[] StrPage=items;
		}
	}
}
