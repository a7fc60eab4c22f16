package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class PaymentClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    PaymentClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Builds a fixed action (actionId 700, actionType 3, sourceId "3", zid 0) and passes it to
     * ActionIntents.startAction. The form stays in the history, so that the file list and the
     * camera can hand it their picture.
     */
    public final void onClick(View view) {
        ActionItem menuItem = new ActionItem();
        menuItem.actionId = 700;
        menuItem.title = this.adapter.activity.getString(R.string.option);
        menuItem.zid = 0;
        menuItem.actionType = 3;
        menuItem.sourceId = "3";
        menuItem.enabled = true;
        menuItem.keepHistory = true;
        ActionIntents.startAction(this.adapter.activity, menuItem);
    }
}
