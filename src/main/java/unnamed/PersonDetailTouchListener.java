/*
 * Used by the person-detail page in inner mode. Any touch on its scroll view hides the static menu
 * bar shared through ContentActivityGroup, and returning false lets scrolling proceed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class PersonDetailTouchListener implements View.OnTouchListener {
    
    PersonDetailTouchListener(PersonDetailLayout layout, PersonDetailPageActivity activity) {
        
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ContentActivityGroup.menuBar.hide();
        return false;
    }

}
