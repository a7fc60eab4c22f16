/*
 * Loads one action item off the UI thread and starts it once loaded, with a cancelable spinner
 * shown from construction until the result arrives. The constructor stores the index and shows the
 * dialog, doInBackground fetches the item page for that index, and onPostExecute dismisses the
 * dialog and starts the item.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.R;

public final class ItemLoadTask extends AsyncTask {
	private int itemIndex;
	private ProgressDialog progressDialog = null;
	private Context context = null;

	public ItemLoadTask(Context context, int actionIndex) {
		this.context = context;

		// 初始化动作编号
		itemIndex = actionIndex;

		// 等待对话框，允许用户取消
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(this.context
				.getString(R.string.loadingstring1));
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);
		this.progressDialog.show();
	}

	/**
	 * 在新线程中加载动作项
	 * 
	 * @param params
	 *            初始化参数列表（未使用）
	 * @return 加载到的动作项
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		// Execute arguments are ignored; the index comes from the constructor.
		return this.loadItem();
	}

	@Override
	protected final void onPostExecute(Object param) {
		ActionItem mi = (ActionItem) param;

		// 结束等待对话框
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// A failed load yields null, so only the dialog is dismissed.
		if (mi != null) {
			ActionIntents.startAction(this.context, mi);
		}
	}

	/**
	 * 加载App所需要的动作项
	 * 
	 * @return 获取的App所需要的动作项
	 */
	private ActionItem loadItem() {
		ActionItem result = null;
		try {
			result = AppHelper.getActionItemPage(this.context, false,
					this.itemIndex).item;
		} catch (Exception ex) {
			// Any failure, including a null page, is printed and becomes a null result.
			ex.printStackTrace();
		}

		return result;
	}
}
