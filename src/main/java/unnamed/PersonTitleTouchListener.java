/*
 * Hides the person-detail activity's own menu bar when its title bar is touched. It returns false,
 * so the title bar still receives the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonTitleTouchListener implements View.OnTouchListener {
    private PersonDetailLayout layout;

    PersonTitleTouchListener(PersonDetailLayout detailLayout, PersonDetailPageActivity detailPageActivity) {
        this.layout = detailLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.activity.menuBar.hide();
        return false;
    }

}
