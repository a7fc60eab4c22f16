/*
 * Recolours the child TextView tagged mText while a touch is held: the pressed colour on down, the
 * normal colour on up, and no change on any other action. The false return keeps the event flowing
 * to click handling. The view must contain that tagged TextView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.ImgTxtButton;

public final class ImgTxtButtonTouchListener implements View.OnTouchListener {
    public ImgTxtButtonTouchListener(ImgTxtButton button) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.btncolor_press));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.btncolor));
        }
        return false;
    }
}
