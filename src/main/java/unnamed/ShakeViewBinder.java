/*
 * Runnable that fills the shake result panel from the activity's stored result. For the current
 * shake type it requests the images through imageDownload, sets the texts and attaches a click
 * listener that launches the result's first action. It then shows the shake container and clears
 * the loading flag. With no stored result it changes nothing, and the loading flag stays as it
 * was.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ShakeViewBinder implements Runnable {

	final CShakeActivity activity;

	public ShakeViewBinder(CShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (CShakeActivity.getShakeResult(activity) != null) {
			switch (CShakeActivity.getShakeType(activity)) {
			case 11:
				// Type 11 fills the goods panel; the picture is requested resized to an itemWidth
				// by itemWidth square.
				activity.imageDownload.display(activity, AppHelper.getResizedImageUrl(activity, CShakeActivity.getShakeResult(activity).content.goods.imageUrl, CShakeActivity.getItemWidth(activity), CShakeActivity.getItemWidth(activity)), CShakeActivity.getGoodsPic(activity),
						activity.graybmp, 0, 0, null, 0);
				CShakeActivity.getGoodsName(activity).setText(CShakeActivity.getShakeResult(activity).content.goods.title);
				// The price is the yuan string followed directly by promotionPrice with no
				// separator, so a promotionPrice of 12.5 shows as that string then 12.5.
				CShakeActivity.getGoodsPrice(activity).setText(activity
						.getString(R.string.yuan)
						+ CShakeActivity.getShakeResult(activity).content.goods.promotionPrice);
				CShakeActivity.getGoodsInfo(activity).setOnClickListener(new GoodsClickListener(this));
				break;
			case 12:
				// The weibo avatar uses a fixed 32 dp square converted to pixels, not itemWidth,
				// and the smaller graybmp32 bitmap.
				int item_width = DensityUtil.dipToPx(activity, 32.0F);
				activity.imageDownload.display(activity, AppHelper.getResizedImageUrl(activity, CShakeActivity.getShakeResult(activity).content.weibo.avatarUrl, item_width, item_width),
						CShakeActivity.getWeiboAvatar(activity), activity.graybmp32, 0, 0, null, 0);
				// A colon is appended to the user name, so a userName of abc shows as abc:.
				CShakeActivity.getWeiboName(activity).setText(CShakeActivity.getShakeResult(activity).content.weibo.userName + ":");
				CShakeActivity.getWeiboText(activity).setText(CShakeActivity.getShakeResult(activity).content.weibo.text);
				// Only a non-empty pictureUrl shows the picture view and starts its download;
				// otherwise the view is set GONE, which also removes its space from the layout.
				if (!CShakeActivity.getShakeResult(activity).content.weibo.pictureUrl.equals("")) {
					CShakeActivity.getWeiboPic(activity).setVisibility(View.VISIBLE);
					activity.imageDownload.display(activity, AppHelper.getResizedImageUrl(activity, CShakeActivity.getShakeResult(activity).content.weibo.pictureUrl, CShakeActivity.getItemWidth(activity), CShakeActivity.getItemWidth(activity)),
							CShakeActivity.getWeiboPic(activity), activity.graybmp, 0, 0, null,
							0);
				} else {
					CShakeActivity.getWeiboPic(activity).setVisibility(View.GONE);
				}
				CShakeActivity.getWeiboInfo(activity)
						.setOnClickListener(new WeiboClickListener(this));
				break;
			case 18:
				activity.imageDownload.display(activity, AppHelper.getResizedImageUrl(activity, CShakeActivity.getShakeResult(activity).content.person.avatarUrl, CShakeActivity.getItemWidth(activity), CShakeActivity.getItemWidth(activity)),
						CShakeActivity.getPersonAvatar(activity), activity.graybmp,
						0, 0, null, 0);
				CShakeActivity.getPersonName(activity).setText(CShakeActivity.getShakeResult(activity).content.person.name);
				// isMale picks the male icon; false picks the female one.
				if (CShakeActivity.getShakeResult(activity).content.person.isMale)
					CShakeActivity.getPersonGender(activity)
							.setImageResource(R.drawable.weibo_user_male);
				else
					CShakeActivity.getPersonGender(activity)
							.setImageResource(R.drawable.weibo_user_female);
				CShakeActivity.getPersonLocation(activity).setText(CShakeActivity.getShakeResult(activity).content.person.location);
				CShakeActivity.getPersonDescription(activity)
						.setText(CShakeActivity.getShakeResult(activity).content.person.description);
				CShakeActivity.getPersonInfo(activity)
						.setOnClickListener(new PersonClickListener(this));
				break;
			case 19:
				// The album image is taken from content.weibo.pictureUrl.
				activity.imageDownload.display(activity, AppHelper.getResizedImageUrl(activity, CShakeActivity.getShakeResult(activity).content.weibo.pictureUrl, CShakeActivity.getItemWidth(activity), CShakeActivity.getItemWidth(activity)),
						CShakeActivity.getAlbumPic(activity), activity.graybmp, 0, 0, null,
						0);
				CShakeActivity.getAlbumInfo(activity).setOnClickListener(new AlbumClickListener(this));
				break;
			}
			// This runs for every type, so a type the switch does not handle gets no new content
			// or listener but still reveals the container and clears loading.
			CShakeActivity.getShakeContainer(activity).setVisibility(View.VISIBLE);
			CShakeActivity.setLoading(activity, false);
		}
	}

}
