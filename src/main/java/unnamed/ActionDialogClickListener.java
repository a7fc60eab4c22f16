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
	 * The first items.size() rows start their action. The row after them reloads when hasMore is
	 * false. The last label finishes the activity.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which < pageResult.items.size())
		{
			ActionIntents.startAction(activity, pageResult.items.get(which));
		}else if(which==pageResult.items.size() && !pageResult.hasMore){
			
			activity.progressDialog.show();
			new Thread(ActionActivity.createLoadRunnable(activity)).start();
		}
		else if (which == items.length-1)
		{
			activity.finish();
		}
	}
}
