/*
 * Swaps an option row's background between pressed and released drawables that match its place in
 * the list: a lone row uses the round variant, the first row the top one, the last row the bottom
 * one, and all others the center one. ACTION_MOVE changes nothing, so the pressed look stays while
 * the finger moves.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class RoundItemTouchListener implements View.OnTouchListener {
    private OptionListAdapter adapter;
    private int position;

    RoundItemTouchListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The list size is read at touch time. With three items, position 0 takes top, 1 takes
            // center and 2 takes bottom; with one item, position 0 takes round.
            if (position == 0) {
                //如果仅有一个项目，设置圆角框
                if (position == (adapter.items.size() - 1))
                    view.setBackgroundResource(R.drawable.roundlistview_item_round_down);
                else
                    //设置顶部按下样式
                    view.setBackgroundResource(R.drawable.roundlistview_item_top_down);
            } else if (position == (adapter.items.size() - 1))
                //设置底部按下样式
                view.setBackgroundResource(R.drawable.roundlistview_item_bottom_down);
            else
                //设置中间按下样式
                view.setBackgroundResource(R.drawable.roundlistview_item_center_down);
        } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
            // Up, cancel and any other action that is not a move restore the matching released
            // drawable.
            if (position == 0) {
                //如果仅有一个项目，设置圆角框
                if (position == (adapter.items.size() - 1))
                    view.setBackgroundResource(R.drawable.roundlistview_item_round_up);
                else
                    //设置顶部抬起样式
                    view.setBackgroundResource(R.drawable.roundlistview_item_top_up);
            } else if (position == (adapter.items.size() - 1))
                //设置底部抬起样式
                view.setBackgroundResource(R.drawable.roundlistview_item_bottom_up);
            else
                //设置中间抬起样式
                view.setBackgroundResource(R.drawable.roundlistview_item_center_up);
        }

        // Returning false leaves the event unconsumed, so the row's click listener still runs.
        return false;
    }
}
