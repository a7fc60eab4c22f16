/*
 * Reload button of an article view; each tap calls reload on the activity held by the layout.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ArticleReloadClickListener implements View.OnClickListener {
    private ContentShowLayout holder;
    ArticleReloadClickListener(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onClick(View view) {
        holder.activity.reload();
    }
}
