/*
 * Press feedback for forum rows: ACTION_DOWN paints the pressed colour, and any other event except
 * ACTION_MOVE restores the base colour. Returning false lets the row's click listener still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class ForumTouchListener
    implements View.OnTouchListener
{
    ForumTouchListener(ForumListAdapter adapter)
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
