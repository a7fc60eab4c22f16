/*
 * This is the standalone-mode counterpart of the inner-mode scroll listener. Touching the scroll
 * view hides the activity's own menu bar, and returning false lets scrolling proceed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonTouchListener implements View.OnTouchListener {
    private PersonDetailLayout layout;

    PersonTouchListener(PersonDetailLayout detailLayout, PersonDetailPageActivity detailPageActivity) {
        this.layout = detailLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.activity.menuBar.hide();
        return false;
    }

}
