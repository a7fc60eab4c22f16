/*
 * Gives a grid item's background the pressed colour while it has focus, and the normal list colour
 * when focus leaves. The item passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageTextItem;

public final class GridItemFocusListener implements View.OnFocusChangeListener {
    public GridItemFocusListener(MyGridImageTextItem item) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        }
    }
}
