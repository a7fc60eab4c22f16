/*
 * Finishes a successful person-detail load on the UI thread. It gives the loaded menu items and
 * title to the right menu bar and title view, then clears the loading flag and dismisses the
 * progress dialog. Inner mode uses ContentActivityGroup's shared static views; standalone mode
 * uses the activity's own.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonDetailUpdateTask implements Runnable {
    private PersonDetailLoader owner;

    PersonDetailUpdateTask(PersonDetailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!PersonDetailPageActivity.isInnerMode(owner.activity)) {
            owner.activity.menuBar.setlistAdapter(owner.activity,
                    PersonDetailPageActivity.getPageData(owner.activity).menuItems);
            // Html.fromHtml renders any markup in the title as formatting rather than showing the
            // tags as text.
            owner.activity.titleText.setText(Html.fromHtml(PersonDetailPageActivity.getPageData(owner.activity).title));
        } else {
            ContentActivityGroup.menuBar.setlistAdapter(owner.activity,
                    PersonDetailPageActivity.getPageData(owner.activity).menuItems);
            ContentActivityGroup.titleText.setText(Html.fromHtml(PersonDetailPageActivity.getPageData(owner.activity).title));
        }
        PersonDetailPageActivity.setLoading(owner.activity, false);
        PersonDetailPageActivity.getProgressDialog(owner.activity).dismiss();
    }

}
