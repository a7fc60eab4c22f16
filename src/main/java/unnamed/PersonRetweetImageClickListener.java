/*
 * Click listener for a retweet's picture in a person's post list: it opens the image viewer dialog
 * activity from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;

final class PersonRetweetImageClickListener implements View.OnClickListener {
    private PersonDetailAdapter adapter;
    private RetweetItem retweet;

    PersonRetweetImageClickListener(PersonDetailAdapter adapter, RetweetItem retweet) {
        this.adapter = adapter;
        this.retweet = retweet;
    }

    /**
     * Works like the own-picture click, but passes the retweeted post's picture value as
     * "SourceID".
     */
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", retweet.picture);
        adapter.context.startActivity(intent);
    }
}
