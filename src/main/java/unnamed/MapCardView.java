/*
 * Inflates the map info layout into itself and hooks it to the owning activity: shows the title
 * bar, installs back, menu and touch listeners, hands each child view to the activity, and finally
 * binds data. The layout must be inflated before findViewById runs, and the views must be bound
 * before bindData fills them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class MapCardView extends LinearLayout {

	final MapCardActivity activity;

	public MapCardView(MapCardActivity context, Context p) {
		super(p);
		activity = context;
		View.inflate(p, R.layout.map_info, this);

		// 初始化各view

		activity.initView();
		activity.leftLayout.setVisibility(View.VISIBLE);
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
		activity.btn_left.setOnClickListener(new MapCardBackClickListener(this, activity));
		activity.btn_menu.setOnClickListener(new MapCardMenuClickListener(this, activity));
		activity.titlebar.setOnTouchListener(new MapCardTitleTouchListener(this, activity));
		this.setOnTouchListener(new MapCardTouchListener(this, activity));
		// Each bind call stores a found child on the activity, where MapCardLoader reads it back
		// through the matching getter.
		MapCardActivity.bindPictureView(activity, (ImageView) findViewById(R.id.picture));
		MapCardActivity.bindTitleView(activity, (TextView) findViewById(R.id.title));
		MapCardActivity.bindVehicleView(activity, (TextView) findViewById(R.id.vehicleText));
		MapCardActivity.bindAddressView(activity, (TextView) findViewById(R.id.addressText));
		MapCardActivity.bindPhoneTextView(activity, (TextView) findViewById(R.id.phonetemptext));
		MapCardActivity.bindPhoneLayout(activity, (RelativeLayout) findViewById(R.id.layout_phone));
		MapCardActivity.bindData(activity);

	}

}
