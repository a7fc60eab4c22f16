/*
 * Share button of an article view. It opens ShareActivity with the activity's current action item
 * under the "ActionItem" extra and the loaded page's title under the "Title" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.ShareActivity;

final class ArticleShareClickListener implements View.OnClickListener {
    private ContentShowLayout holder;
    ArticleShareClickListener(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(holder.activity, ShareActivity.class);

        intent.putExtra("ActionItem",holder.activity.actionItem);
        intent.putExtra("Title", holder.activity.contentPage.title);
        holder.activity.startActivity(intent);
    }
}
