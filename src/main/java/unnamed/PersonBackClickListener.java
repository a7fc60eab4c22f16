/*
 * Handles the back button on the standalone person-detail page by finishing the activity held by
 * the layout that registered it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonBackClickListener implements View.OnClickListener {
    private PersonDetailLayout layout;

    PersonBackClickListener(PersonDetailLayout layout, PersonDetailPageActivity activity) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.finish();
    }
}
