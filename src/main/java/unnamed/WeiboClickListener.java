/*
 * Click handler for the weibo panel that launches the first action of the current shake result,
 * fetched at click time from the activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;

final class WeiboClickListener implements View.OnClickListener {

	private ShakeViewBinder task;
	WeiboClickListener(ShakeViewBinder t){
		task=t;
	}
	@Override
	public final void onClick(View view) {
		ActionIntents.startAction(task.activity, (ActionItem) CShakeActivity.getShakeResult(task.activity).actions.get(0));	
	}

}
