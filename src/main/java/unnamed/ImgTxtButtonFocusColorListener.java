/*
 * Sets the colour of the image-text button's child tagged mText: the pressed button colour while
 * focused, the normal one otherwise. The view must contain a TextView with that tag, or
 * findViewWithTag returns null and the call throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.ImgTxtButton;

public final class ImgTxtButtonFocusColorListener implements View.OnFocusChangeListener {
    public ImgTxtButtonFocusColorListener(ImgTxtButton button) {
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
