/*
 * Back button listener for the option list: a click finishes the screen held by the option list
 * view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

final class OptionListBackClickListener implements View.OnClickListener {
    private OptionListView view;

    OptionListBackClickListener(OptionListView view, OptionListActivity activity) {
        this.view = view;
    }

    /**
     * Finishes the activity held by the view. The activity argument to the constructor is not
     * stored.
     */
    public final void onClick(View v) {
        view.activity.finish();
    }
}
