/*
 * Loads the items of one action group on a background thread, then either opens them as a group or
 * starts the single item directly. A cancelable spinner appears as soon as the task is constructed
 * and is dismissed in onPostExecute, which runs on the UI thread with the value that loadGroup
 * returned.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

public final class GroupLoadTask extends AsyncTask {
	private ProgressDialog progressDialog = null;
	private Context context = null;

	public GroupLoadTask(Context context) {
		this.context = context;

		// 等待对话框，允许用户取消
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(context
				.getString(R.string.loadingstring1));
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);
		this.progressDialog.show();
	}

	/**
	 * 在新线程中加载动作组内项目
	 * 
	 * @param params
	 *            参数列表：组编号和布尔标志
	 * @return 加载到的动作组数据
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		// Expects two execute arguments: one whose text parses as an int, and one parsed as a
		// boolean that is true only for the text "true" in any case.
		return this.loadGroup(params);
	}

	@Override
	protected final void onPostExecute(Object param) {
		ActionGroupData groupData = (ActionGroupData) param;

		// 结束等待对话框
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// 数据为多项时在ContentActivityGroup中打开，
		// 否则就直接启动项目
		if (groupData != null && groupData.items != null) {
			if (groupData.items.size() > 0) {
				// Two or more items open in ContentActivityGroup inside a fresh ActionGroupData
				// carrying just the list; exactly one is started at once; an empty list or null
				// result does nothing more.
				if (groupData.items.size() > 1) {
					Intent intent = new Intent(this.context,
							ContentActivityGroup.class);
					ActionGroupData g = new ActionGroupData();
					g.items = groupData.items;

					intent.putExtra(
							"zidinfo",
							g);
					this.context.startActivity(intent);
				} else if (groupData.items.size() == 1) {
					ActionIntents
							.startAction(this.context,
									(ActionItem) groupData.items.get(0));
				}
			}
		}
	}

	/**
	 * 加载App所需要的动作组内项目
	 * 
	 * @return 获取的App所需要的动作组内项目列表
	 */
	private ActionGroupData loadGroup(Object... parameters) {
		ActionGroupData result = null;
		try {
			// A missing argument or a non-numeric first value throws here and is swallowed,
			// leaving null.
			result = AppHelper.getZidItems(this.context,
					Integer.parseInt(parameters[0].toString()), Boolean
							.parseBoolean(parameters[1].toString()), false);
		} catch (Exception ex) {
		}

		return result;
	}
}
