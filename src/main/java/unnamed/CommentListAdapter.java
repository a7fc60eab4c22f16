/*
 * Supplies the rows for the comment or forward list on the detail page. Items with an empty label
 * are drawn as user comments, with avatar, name and content each hidden when its data is empty. A
 * SeeMoreComment item is drawn as a single "more" row, and clicking it loads the next page through
 * CommentItemClickListener. Comment rows are recycled through a CommentViewHolder kept as the row
 * tag, and the backing list stays shared with callers such as DetailAdapterUpdater, which append
 * to it directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {

    Context context = null;
    final WeiboDetailPageActivity activity;
    private LayoutInflater inflater = null;
    /**
     * Untyped list of entries; getView casts each one to CommentItem, so any other type fails
     * there.
     */
    ArrayList items = null;

    public CommentListAdapter(WeiboDetailPageActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CommentItem commentItem = (CommentItem) this.items.get(position);
        View itemView = convertView;
        // A null entry returns convertView unchanged, which may itself be null.
        if (commentItem == null) {
            return itemView;
        }
        // An empty label marks an ordinary comment. A non-empty label that is not a SeeMoreComment
        // falls through and returns convertView as is.
        if (commentItem.label.equals("")) {
            CommentViewHolder holder;
            // A recycled view is reused only when its tag is a CommentViewHolder. See-more rows
            // carry no tag, so they are never reused as comment rows.
            if (convertView == null || (convertView.getTag() == null || !(convertView.getTag() instanceof CommentViewHolder))) {
                holder = new CommentViewHolder(this);
                itemView = this.inflater.inflate(R.layout.detail_weibo_commentforward_item, null);
                holder.avatar = (ImageView) itemView.findViewById(R.id.avatar);
                holder.name = (TextView) itemView.findViewById(R.id.name);
                holder.content = (TextView) itemView.findViewById(R.id.content);
                // 8 is View.GONE, which hides the "more" text on ordinary comment rows.
                itemView.findViewById(R.id.more).setVisibility(8);
                itemView.setTag(holder);
            } else {
                holder = (CommentViewHolder) itemView.getTag();
            }
            if (!commentItem.user.avatarUrl.equals("")) {
                holder.avatar.setVisibility(0);
                // The 32dp avatar is converted to pixels and requested at that size in both
                // directions. For example, at density 2.0 it becomes 64 by 64 pixels.
                int width = DensityUtil.dipToPx(this.context, 32.0f);
                this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, commentItem.user.avatarUrl, width, width), holder.avatar, this.activity.graybmp, 0, 0, null, 0);
                // A new listener is set on every bind so that a recycled view acts on the item it
                // now shows.
                holder.avatar.setOnClickListener(new AvatarClickListener(this, commentItem));
            } else {
                holder.avatar.setVisibility(8);
            }
            if (!commentItem.user.name.equals("")) {
                holder.name.setVisibility(0);
                holder.name.setText(commentItem.user.name);
                holder.name.setOnClickListener(new UserNameClickListener(this, commentItem));
            } else {
                holder.name.setVisibility(8);
            }
            if (commentItem.contentSpans == null || commentItem.contentSpans.size() == 0) {
                holder.content.setVisibility(8);
            } else {
                holder.content.setVisibility(0);
                WeiboDetailPageActivity.showCommentContent(this.activity, commentItem.contentSpans, holder.content);
            }
        } else if (commentItem instanceof SeeMoreComment) {
            // This row is always inflated fresh and left untagged, so the recycling check above
            // rejects it.
            itemView = this.inflater.inflate(R.layout.detail_weibo_commentforward_item, null);
            TextView moreView = (TextView) itemView.findViewById(R.id.more);
            moreView.setTextColor(this.activity.getResources().getColor(R.color.listsummarycolor));
            moreView.setVisibility(0);
            itemView.findViewById(R.id.avatar).setVisibility(8);
            itemView.findViewById(R.id.name).setVisibility(8);
            itemView.findViewById(R.id.content).setVisibility(8);
            moreView.setText(commentItem.label);
            // A click anywhere on the row starts loading more items.
            itemView.setOnClickListener(new CommentItemClickListener(this));
        }
        return itemView;
    }
}
