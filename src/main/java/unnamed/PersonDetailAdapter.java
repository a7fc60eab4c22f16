/*
 * Binds PersonWeiboItem entries to the rows of a person detail page. Each row shows an avatar, a
 * name, the text, either the post's own picture or a retweet block, and a creation time, and hides
 * any part whose string is empty. Images go through the activity's imageDownload with graybmp as
 * the placeholder. Each bind also resets the row's touch feedback, background and click listener,
 * because rows are recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

//内容列表数据适配
public final class PersonDetailAdapter extends BaseAdapter {
    private PersonDetailPageActivity activity;
	/**
	 * Package-visible so the image click listeners can start activities from it.
	 */
	Context context;
	private ArrayList items;
	private LayoutInflater mInflater;
	
	PersonDetailAdapter(PersonDetailPageActivity activity, Context context, ArrayList items) {
        this.activity = activity;

		this.items = items;
		this.context = context;
		this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Rows have no stable ids; the position is used.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PersonWeiboHolder holder = null;
		View view = convertView;
		PersonWeiboItem item = (PersonWeiboItem) items.get(position);
        if(item == null){
			// A null entry returns convertView unchanged, which can itself be null.
			return view;
		}
		
		// Only a recycled view whose tag is a PersonWeiboHolder is reused, because the cast below
		// needs that type; any other view is inflated anew.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof PersonWeiboHolder)) {
			holder = new PersonWeiboHolder(this, (byte) 0);
			view = mInflater.inflate(R.layout.detailpage_weiboperson_item, null);
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.content = (TextView) view.findViewById(R.id.Content);
			holder.picture = (ImageView) view.findViewById(R.id.Picture);
			holder.retweetLayout = (RelativeLayout) view.findViewById(R.id.reTweet);
			holder.retweetName = (TextView) view.findViewById(R.id.reTweetName);
			holder.retweetContent = (TextView) view.findViewById(R.id.reTweetContent);
			holder.retweetPicture = (ImageView) view.findViewById(R.id.reTweetPicture);
			holder.createTime = (TextView) view.findViewById(R.id.CreateTime);
			holder.commentNumber = (TextView)view.findViewById(R.id.CommentNumber);		
		    holder.forwardNumber = (TextView)view.findViewById(R.id.ForwardNumber);		
			view.setTag(holder);
		} else {
            //需要转型
			holder = (PersonWeiboHolder)convertView.getTag();
		}

		// Each text field is compared with equals, so it must be non-null; an empty string hides
		// the matching view.
		if (!item.avatar.equals("")) {
			holder.avatar.setVisibility(View.VISIBLE);
            // The avatar is requested resized to a 32 dp square converted to pixels, with the same
            // value for width and height.
            int size = DensityUtil.dipToPx(context, 32.0F);
            String path = AppHelper.getResizedImageUrl(context, item.avatar, size, size);
            activity.imageDownload.display(context, path, holder.avatar, activity.graybmp, 0, 0, null, 0);

		} else {
			holder.avatar.setVisibility(View.GONE);
		}

		if (!item.name.equals("")) {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(item.name);
		} else {
			holder.name.setVisibility(View.GONE);
		}

		if (!item.content.equals("")) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.content);
		} else {
			holder.content.setVisibility(View.GONE);
		}

		// The post's own picture takes precedence: when it is non-empty, the retweet block stays
		// hidden even if a retweet exists.
		if (!item.picture.equals("")) {
			holder.picture.setVisibility(View.VISIBLE);
			holder.retweetLayout.setVisibility(View.GONE);

            // Pictures are requested as 150 dp squares, larger than the 32 dp avatar.
            int size = DensityUtil.dipToPx(context, 150.0F);
            String path = AppHelper.getResizedImageUrl(context, item.picture, size, size);
            activity.imageDownload.display(context, path, holder.picture, activity.graybmp, 0, 0, null, 0);

            // The listener keeps this item, so a tap opens the item's picture string rather than
            // the resized path.
            holder.picture.setOnClickListener(new PersonImageClickListener(this, item));
		} else {
			// When there is neither a picture nor a retweet, both image areas are hidden.
			if (item.retweet == null) {
                holder.retweetLayout.setVisibility(View.GONE);
				holder.picture.setVisibility(View.GONE);
			} else {
				holder.retweetLayout.setVisibility(View.VISIBLE);
				holder.picture.setVisibility(View.GONE);
                if (item.retweet != null) {
                    RetweetItem retweet = item.retweet;
					if (!retweet.name.equals("")) {
						holder.retweetName.setVisibility(View.VISIBLE);
						holder.retweetName.setText(retweet.name);
					} else {
						holder.retweetName.setVisibility(View.GONE);
					}
					
					if (!retweet.content.equals("")) {
						holder.retweetContent.setVisibility(View.VISIBLE);
						holder.retweetContent.setText(retweet.content);
					} else {
						holder.retweetContent.setVisibility(View.GONE);
					}
					
					if (!retweet.picture.equals("")) {
						holder.retweetPicture.setVisibility(View.VISIBLE);

                        int size = DensityUtil.dipToPx(context, 150.0F);
                        String path = AppHelper.getResizedImageUrl(context, retweet.picture, size, size);
                        activity.imageDownload.display(context, path, holder.retweetPicture, activity.graybmp, 0, 0, null, 0);

                        // Taps on the retweet picture go to a listener that holds this retweet.
                        holder.retweetPicture.setOnClickListener(new PersonRetweetImageClickListener(this, retweet));
					} else {
						holder.retweetPicture.setVisibility(View.GONE);
					}
					
					// The comment and forward counts come from the retweet and are written only in
					// this branch, each appended directly after its label.
					holder.commentNumber.setText(activity.getString(R.string.comment) + retweet.commentCount);
					holder.forwardNumber.setText(activity.getString(R.string.forward) + retweet.forwardCount);
				}
			}
		}

		if (!item.createTime.equals("")) {
			holder.createTime.setVisibility(View.VISIBLE);
			holder.createTime.setText(item.createTime);
		} else {
			holder.createTime.setVisibility(View.GONE);
		}

        view.setOnTouchListener(new ItemTouchListener(this));
        // The background is reset on each bind so a recycled row does not keep the pressed colour
        // that ItemTouchListener may have set.
        view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        view.setClickable(true);
        // New listeners are attached on each bind so a recycled row acts on its current item.
        view.setOnClickListener(new PersonItemClickListener(this, item));

		return view;
	}
}
