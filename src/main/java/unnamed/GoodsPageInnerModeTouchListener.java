/*
 * Touch listener for the goods detail page in inner mode. There the menu bar is the static one on
 * ContentActivityGroup rather than the page activity's own, so every touch hides that shared bar,
 * and no state is kept per instance.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class GoodsPageInnerModeTouchListener
implements android.view.View.OnTouchListener
{

    /**
     * The arguments are not stored.
     */
    GoodsPageInnerModeTouchListener(DetailShopView detailpageview, CommodityDetailPageActivity detailpageactivity)
    {
    }

    /**
     * Returning false lets the scroll view still handle the touch after the menu is hidden.
     */
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        ContentActivityGroup.menuBar.hide();
        return false;
    }
}
