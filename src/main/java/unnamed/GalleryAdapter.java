/*
 * Renders the gallery activity's item list and picks a layout for each row. Rows whose extra has
 * type 1 get a shop layout with image, title, promotion price and struck-through original price.
 * Every other row gets a photo layout with image, title and comment. Each layout keeps its child
 * views in a holder stored as the view's tag. A recycled view is reused only when its tag matches
 * the needed holder type, so the two layouts can share one list. Images load through the
 * activity's imageDownload, using resized URLs and the activity's gray placeholder bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {

	private CListGalleryActivity activity;

	/**
	 * getView casts every element to GalleryItem, so the list must hold only GalleryItem objects.
	 */
	ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	GalleryAdapter(CListGalleryActivity Activity,Context context) {
		super();
		this.activity = Activity;
		this.items = CListGalleryActivity.getItemList(activity);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The row position also serves as the item id.
	 */
	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		GalleryItem galleryitem = (GalleryItem) items.get(i);
		// Becomes true only after the shop branch has filled the row. Otherwise the photo branch
		// below runs, which includes extra types other than 0 and 1.
		boolean flag = false;
		View view1 = view;

		View view2;
		// A null extra or type 0 goes straight to the photo layout with the recycled view.
		if (galleryitem.extra != null && galleryitem.extra.type != 0)
			switch (galleryitem.extra.type) {
			default:
				view2 = view1;
				break;

			case 1:
				view2 = view1;
				GalleryShopHolder galleryshopholder;
				// A new view is inflated when the recycled one has no tag or holds another holder
				// type, so a shop row never reuses a photo view.
				if (view2 == null
						|| view2.getTag() == null
						|| (view2.getTag() instanceof GalleryShopHolder) == false) {
					galleryshopholder = new GalleryShopHolder(this,
							(byte) 0);
					view2 = inflater
					.inflate(
							com.calnonix.jiuyuan.client1869440.R.layout.listitemgallery_shop,
							null);
					galleryshopholder.image = (ImageView) view2
							.findViewById(com.calnonix.jiuyuan.client1869440.R.id.galleryimg);
					galleryshopholder.title = (TextView) view2
							.findViewById(com.calnonix.jiuyuan.client1869440.R.id.title);
					galleryshopholder.promotionPrice = (TextView) view2
							.findViewById(com.calnonix.jiuyuan.client1869440.R.id.PromotionPrice);
					galleryshopholder.originalPrice = (TextView) view2
							.findViewById(com.calnonix.jiuyuan.client1869440.R.id.OriginalPrice);
					// The title is three fifths of the thumb width: a 200-pixel thumb gives a
					// 120-pixel title.
					galleryshopholder.title.getLayoutParams().width = CListGalleryActivity
							.getThumbWidth(activity) * 3 / 5;
					view2.setTag(galleryshopholder);
				} else {
					galleryshopholder = (GalleryShopHolder) view2.getTag();
				}
				// An empty string hides the matching view. Visibility is set on both paths because
				// a recycled view may still carry the previous row's state.
				if (!galleryitem.extra.goods.imageUrl.equals(""))
				{
					galleryshopholder.image.setVisibility(View.VISIBLE);
					activity.imageDownload.display(context,AppHelper.getResizedImageUrl(context,
							galleryitem.extra.goods.imageUrl,
							CListGalleryActivity.getThumbWidth(activity), 0), galleryshopholder.image,
							activity.graybmp,CListGalleryActivity.getThumbWidth(activity), 0, null, 0);
				}
				else
				{
					galleryshopholder.image.setVisibility(View.GONE);
				}
				if (!galleryitem.extra.goods.title.equals("")) {
					galleryshopholder.title.setVisibility(View.VISIBLE);
					galleryshopholder.title.setText(Html
							.fromHtml(galleryitem.extra.goods.title));
				} else {
					galleryshopholder.title.setVisibility(View.GONE);
				}
				if (!galleryitem.extra.goods.promotionPrice.equals("")) {
					galleryshopholder.promotionPrice
							.setVisibility(View.VISIBLE);
					galleryshopholder.promotionPrice.setText(activity
							.getString(com.calnonix.jiuyuan.client1869440.R.string.yuan)
							+ galleryitem.extra.goods.promotionPrice);
				} else {
					galleryshopholder.promotionPrice.setVisibility(View.GONE);
				}
				// An original price of "0" or "" is hidden. Any other value is shown after the
				// yuan prefix, and the strike-through flag is OR-ed into the paint's existing
				// flags.
				if (!galleryitem.extra.goods.originalPrice.equals("0")
						&& !galleryitem.extra.goods.originalPrice.equals("")) {
					galleryshopholder.originalPrice.setVisibility(View.VISIBLE);
					galleryshopholder.originalPrice.setText(activity
							.getString(com.calnonix.jiuyuan.client1869440.R.string.yuan)
							+ galleryitem.extra.goods.originalPrice);
					galleryshopholder.originalPrice.getPaint().setFlags(
							galleryshopholder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					galleryshopholder.originalPrice.setVisibility(View.GONE);
				}
				flag = true;
				break;
			}
		else
			view2 = view1;
		if (!flag) {
			
			
			AppHelper.printDebug("大图轮播列表 view new");
			PhotoHolder photoHolder;
			if (view2 != null && view2.getTag() != null
					&& (view2.getTag() instanceof PhotoHolder) == true) {
			
				photoHolder = (PhotoHolder) view2.getTag();
			} else {
				photoHolder = new PhotoHolder(this, (byte) 0);
				view2 = inflater
						.inflate(
								com.calnonix.jiuyuan.client1869440.R.layout.photo_list_child,
								null);
				photoHolder.image = (ImageView) view2
						.findViewById(com.calnonix.jiuyuan.client1869440.R.id.galleryimg);
				// The minimum width and height both use the photo size, while the URL below is
				// resized to the photo size and the photo height.
				photoHolder.image.setMinimumHeight(CListGalleryActivity.getPhotoSize(activity));
				photoHolder.image.setMinimumWidth(CListGalleryActivity.getPhotoSize(activity));
				photoHolder.title = (TextView) view2
						.findViewById(com.calnonix.jiuyuan.client1869440.R.id.childtitle);
				photoHolder.comment = (TextView) view2
						.findViewById(com.calnonix.jiuyuan.client1869440.R.id.childcomment);
				
				view2.setTag(photoHolder);
			}

			// Unlike the shop branch, this branch passes 0 for both size arguments of display.
			activity.imageDownload.display(context,AppHelper.getResizedImageUrl(context,
					galleryitem.imageUrl, CListGalleryActivity.getPhotoSize(activity), CListGalleryActivity
							.getPhotoHeight(activity)), photoHolder.image, activity.graybmp, 0, 0,
					null, 0);
			// Title and comment follow the same hide-when-empty rule and are rendered as HTML.
			if (galleryitem.title.equals(""))
				photoHolder.title.setVisibility(View.GONE);
			else {
				photoHolder.title.setVisibility(View.VISIBLE);
				photoHolder.title.setText(Html.fromHtml(galleryitem.title));
			}
			if (galleryitem.comment.equals(""))
				photoHolder.comment.setVisibility(View.GONE);
			else {
				photoHolder.comment.setVisibility(View.VISIBLE);
				photoHolder.comment.setText(Html.fromHtml(galleryitem.comment));
			}
			
			
		}
		return view2;
	}
}
