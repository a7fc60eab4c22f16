package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

/**
 * A goods page came back failed: its message with its actions, Retry and Cancel.
 */
final class CommodityLoadFailedTask implements Runnable {
	private CommodityLoadTask owner;
	private PageResult result;

	CommodityLoadFailedTask(CommodityLoadTask owner, PageResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		CommodityDetailPageActivity.getProgressDialog(owner.activity).dismiss();
		CommodityDetailPageActivity.setLoading(owner.activity, false);
		CharSequence[] items = result.choices(owner.activity);
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new SkuDialogClickListener(owner.activity, result, items)).show();
	}
}
