/*
 * Handles a choice in the person-detail page's option dialog. The dialog's indexes cover the
 * page's actions first and then, unless retry is disabled, a reload entry; a reload runs the load
 * task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

public final class PersonMenuItemClickListener implements DialogInterface.OnClickListener {
    private PersonDetailPageActivity activity;
    private PageResult data;
    private CharSequence[] items;

    public PersonMenuItemClickListener(PersonDetailPageActivity activity, PageResult data,
            CharSequence[] items) {
        this.activity = activity;
        this.data = data;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, with 3 actions, indexes 0 to 2 start the matching action and index 3
        // reloads unless retryDisabled is set.
        if (which < this.data.actions.size()) {
            ActionItem clickItem = (ActionItem) this.data.actions.get(which);
            ActionIntents.startAction(activity, clickItem);
        } else if (which == this.data.actions.size() && !this.data.retryDisabled) {
            // Reload
            new Thread(PersonDetailPageActivity.getLoadTask(activity)).start();
        } else {
            CharSequence[] labels = this.items;
        }
    }
}
