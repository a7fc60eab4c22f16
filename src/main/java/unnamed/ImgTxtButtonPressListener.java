/*
 * Gives the TextView tagged mText the pressed colour on touch down and the normal colour on touch
 * up; moves, cancels and other actions leave it unchanged. Returning false passes the event on, so
 * the button's click handling still runs. A view without that child throws.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.ImgTxtButton;

public final class ImgTxtButtonPressListener implements View.OnTouchListener {
    public ImgTxtButtonPressListener(ImgTxtButton button) {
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
