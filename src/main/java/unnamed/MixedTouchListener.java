/*
 * Press feedback for ItemAdapter rows: ACTION_DOWN shows the pressed colour, and every other event
 * except ACTION_MOVE restores the base colour. It always returns false, so clicks still go
 * through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class MixedTouchListener
    implements View.OnTouchListener
{
    MixedTouchListener(ItemAdapter adapter)
    {
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
      return false;
    }

    if (event.getAction() != MotionEvent.ACTION_MOVE)
      view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
    return false;
    }
}
