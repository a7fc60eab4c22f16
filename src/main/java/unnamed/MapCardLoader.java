/*
 * Fills the map card screen from the activity's current card: loads the resized picture, sets the
 * title, vehicle, address and phone text, and wires the phone row to dial. The views come from
 * getters on the activity, which MapCardView fills through the matching bind calls.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

public final class MapCardLoader implements Runnable {
	
	final MapCardActivity activity;
	private int width;
	private int height;

	public MapCardLoader(MapCardActivity context, int w, int h) {
		activity = context;
		width = w;
		height = h;
	}

	@Override
	public final void run() {
		// 加载图片
		activity.imageDownload.display(activity,
				AppHelper.getResizedImageUrl(activity, MapCardActivity.getCard(activity).imageUrl, width, height),
				MapCardActivity.getPictureView(activity), activity.graybmp, 0, 0, null, 0);
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCard(activity).title);

		// 设置车型
		MapCardActivity.getVehicleView(activity).setText(MapCardActivity.getCard(activity).vehicle);

		// 设置地址
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCard(activity).address);

		// 设置电话
		MapCardActivity.getPhoneTextView(activity).setText(MapCardActivity.getCard(activity).phone);

		// The listener gets this loader so it can reach the activity and read the phone number
		// when tapped.
		MapCardActivity.getPhoneLayout(activity).setOnClickListener(new PhoneDialClickListener(this));

		activity.menuBar.setlistAdapter(activity, null);
		
		activity.titleText.setText(MapCardActivity.getCard(activity).title);
		
	}
}
