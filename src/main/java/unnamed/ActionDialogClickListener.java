package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionActivity activity;
	private PageResult pageResult;
	private CharSequence[] items;
	
	public ActionDialogClickListener(ActionActivity activity,PageResult pageResult, CharSequence[] items){
		this.activity = activity;
		this.pageResult=pageResult;
		this.items= items;
	}
	/**
	 * The first items.size() rows start their action. The row after them reloads unless retry is
	 * disabled. The last label finishes the activity.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which < pageResult.actions.size())
		{
			ActionIntents.startAction(activity, pageResult.actions.get(which));
		}else if(which==pageResult.actions.size() && !pageResult.retryDisabled){
			
			activity.progressDialog.show();
			new Thread(ActionActivity.getLoadTask(activity)).start();
		}
		else if (which == items.length-1)
		{
			activity.finish();
		}
	}
}
