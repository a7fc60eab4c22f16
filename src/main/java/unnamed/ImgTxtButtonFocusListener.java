/*
 * On focus change, switches the TextView tagged mText between the pressed and normal button
 * colours. If there is no TextView tagged mText, findViewWithTag returns null and setting the
 * colour throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements View.OnFocusChangeListener {
    public ImgTxtButtonFocusListener(ImgTxtButton button) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((TextView) view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.btncolor_press));
        } else {
            ((TextView) view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.btncolor));
        }
    }
}
