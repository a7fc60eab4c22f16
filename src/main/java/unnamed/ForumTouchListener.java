package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class ForumTouchListener
    implements View.OnTouchListener
{
    ForumTouchListener(ForumListAdapter paramForumListAdapter)
    {
    }

    /**
     * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; every other action restores the normal color.
     * Returning false lets clicks through.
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
