/*
 * Opens ImageViewDialogActivity for a tapped post picture. It passes the item's picture string,
 * not the resized one, in the SourceID extra and starts the activity from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;

final class PersonImageClickListener implements View.OnClickListener {
    private PersonDetailAdapter adapter;
    private PersonWeiboItem item;

    PersonImageClickListener(PersonDetailAdapter adapter, PersonWeiboItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.picture);
        adapter.context.startActivity(intent);
    }
}
