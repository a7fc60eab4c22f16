/*
 * Handles the menu button on the standalone person-detail page by toggling the activity's own menu
 * bar, which it reaches through the layout that registered it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonMenuClickListener implements View.OnClickListener {
    private PersonDetailLayout layout;

    PersonMenuClickListener(PersonDetailLayout detailLayout, PersonDetailPageActivity detailPageActivity) {
        this.layout = detailLayout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.menuBar.toggle();

    }

}
