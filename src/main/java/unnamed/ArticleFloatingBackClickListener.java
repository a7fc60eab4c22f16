/*
 * Floating back button of an article view. With more than one page in the activity's history stack
 * it steps back a page, and on the last page it closes the activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ArticleFloatingBackClickListener implements View.OnClickListener {
    private ContentShowLayout holder;

    ArticleFloatingBackClickListener(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onClick(View view) {
        // A stack of 2 calls goBack; a stack of 1 or 0 finishes.
        if(holder.activity.historyStack.size()>1)
        {
            holder.activity.goBack();
        }
        else
        {
            holder.activity.finish();
        }
    }
}
