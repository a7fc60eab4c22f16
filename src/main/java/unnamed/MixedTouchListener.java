package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class MixedTouchListener
    implements View.OnTouchListener
{
    MixedTouchListener(ItemAdapter paramItemAdapter)
    {
    }

    /**
     * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE, so up and cancel restore the normal color.
     * Returning false still lets the click fire.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
    if (paramMotionEvent.getAction() == 0)
    {
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor_press));
      return false;
    }

    if (paramMotionEvent.getAction() != 2)
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor1));
    return false;
    }
}
