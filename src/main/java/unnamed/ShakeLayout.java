/*
 * Root view of the shake screen. It inflates the shake layout and stores each child view and the
 * move animation in the activity through static setters. It then sets panel visibility and a size
 * offset by shake type, prepares a sound pool with the shake sound, hooks a ShakeListener to a
 * ShakeController, starts the frame animation and wires the title-bar handlers. ShakeViewBinder
 * later reads these stored views back through the matching getters, so it relies on this
 * constructor having run.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.HashMap;

public final class ShakeLayout extends RelativeLayout{

	final CShakeActivity activity;
	public ShakeLayout(CShakeActivity owner,Context context) {
		super(context);
		activity=owner;
		inflate(context, R.layout.shake, this);
		// initView runs after inflate and before the activity's title-bar fields are used further
		// down.
		activity.initView();
	
		
		CShakeActivity.setShakeLayout1(activity, (RelativeLayout) findViewById(R.id.shakelayout1));
		CShakeActivity.setShakeLayout2(activity, (RelativeLayout) findViewById(R.id.shakelayout2));
		CShakeActivity.setShakeTable(activity, (ImageView) findViewById(R.id.shaketable1));
		CShakeActivity.setWeiboTable(activity, (RelativeLayout) findViewById(R.id.shake_weibo_table1));
		CShakeActivity.setGoodsInfo(activity, (RelativeLayout) findViewById(R.id.goodsinfo));
		CShakeActivity.setPersonInfo(activity, (RelativeLayout) findViewById(R.id.personinfo));
		CShakeActivity.setWeiboInfo(activity, (RelativeLayout) findViewById(R.id.weiboinfo));
		CShakeActivity.setAlbumInfo(activity, (RelativeLayout) findViewById(R.id.albuminfo));
		CShakeActivity.setTape(activity, (ImageView) findViewById(R.id.tape));
		CShakeActivity.setLight(activity, (ImageView) findViewById(R.id.light));
		CShakeActivity.setSlogan(activity, (ImageView) findViewById(R.id.slogan));
		CShakeActivity.setShakeAnim(activity, (ImageView) findViewById(R.id.shake_anim));
		// The drawable is the shake_anim view's background, so setShakeAnim must come first; the
		// cast requires that background to be an AnimationDrawable.
		CShakeActivity.setShakeAnimDrawable(activity, (AnimationDrawable) CShakeActivity.getShakeAnim(activity).getBackground());
		CShakeActivity.setGoodsPic(activity, (ImageView) findViewById(R.id.goodspic));
		CShakeActivity.setGoodsName(activity, (TextView) findViewById(R.id.goodsname));
		CShakeActivity.setGoodsPrice(activity, (TextView) findViewById(R.id.goodsprice));
		// The move animation is only loaded and stored here; this constructor never starts it.
		CShakeActivity.setTranslateAnim(activity, AnimationUtils.loadAnimation(activity, R.anim.shake_move));
		
		CShakeActivity.setPersonAvatar(activity, (ImageView) findViewById(R.id.shake_person_avatar));
		CShakeActivity.setPersonName(activity, (TextView) findViewById(R.id.shake_person_name));
		CShakeActivity.setPersonGender(activity, (ImageView) findViewById(R.id.shake_person_gender));
		CShakeActivity.setPersonLocation(activity, (TextView) findViewById(R.id.shake_person_location));
		CShakeActivity.setPersonDescription(activity, (TextView) findViewById(R.id.shake_person_description));
		CShakeActivity.setWeiboAvatar(activity, (ImageView) findViewById(R.id.shake_weibo_avatar));
		CShakeActivity.setWeiboName(activity, (TextView) findViewById(R.id.shake_weibo_name));
		CShakeActivity.setWeiboText(activity, (TextView) findViewById(R.id.shake_weibo_text));
		CShakeActivity.setWeiboPic(activity, (ImageView) findViewById(R.id.shake_weibo_pic));
		CShakeActivity.setAlbumPic(activity, (ImageView) findViewById(R.id.shake_album_pic));
		// Type 11 shows the weibo and shake tables and hides the second shake layout; every other
		// type gets the reverse.
		if (CShakeActivity.getShakeType(activity) == 11) {
			CShakeActivity.getWeiboTable(activity).setVisibility(View.VISIBLE);
			CShakeActivity.getShakeTable(activity).setVisibility(View.VISIBLE);
			CShakeActivity.getShakeLayout2(activity).setVisibility(View.GONE);
		} else {
			CShakeActivity.getWeiboTable(activity).setVisibility(View.GONE);
			CShakeActivity.getShakeTable(activity).setVisibility(View.GONE);
			CShakeActivity.getShakeLayout2(activity).setVisibility(View.VISIBLE);
		}
		// The reduce offset is given in dp and converted to pixels: 230 for type 11, 96 for 12,
		// 215 for 19; any other type, such as 18, leaves the stored value unchanged.
		switch (CShakeActivity.getShakeType(activity)) {
		case 11:
			CShakeActivity.setReduce(activity, DensityUtil.dipToPx(context, 230.0F));
			break;
		case 12:
			CShakeActivity.setReduce(activity, DensityUtil.dipToPx(context, 96.0F));
			break;
		case 19:
			CShakeActivity.setReduce(activity, DensityUtil.dipToPx(context, 215.0F));
			break;
		default:
			break;
		}

		// The manager's fields are filled in before the sound is loaded, because the load call
		// below reads its context and soundPool.
		CShakeActivity.setSoundManager(activity, new ShakeSoundManager());
		ShakeSoundManager soundManager = CShakeActivity.getSoundManager(activity);
		soundManager.context = activity;
		// The pool allows at most four sounds playing at the same time.
		soundManager.soundPool = new SoundPool(4, 3, 0);
		soundManager.soundPoolMap = new HashMap<>();
		// The string "audio" is the value of Context.AUDIO_SERVICE, which yields the AudioManager.
		soundManager.audioManager = (AudioManager) soundManager.context.getSystemService("audio");
		ShakeSoundManager shakeSound = CShakeActivity.getSoundManager(activity);
		// The shake sound's pool id is stored under key 1; SoundPool.load finishes asynchronously,
		// so the sound may not be playable at once.
		shakeSound.soundPoolMap.put(1, shakeSound.soundPool.load(shakeSound.context, R.raw.shake, 1));

		CShakeActivity.setShakeListener(activity, new ShakeListener(activity));

		// Shake events detected by the listener are handed to a ShakeController for this activity.
		CShakeActivity.getShakeListener(activity).setOnShakeListener(new ShakeController(activity));
		// Starting the drawable runs the frame animation set as the shake_anim background.
		CShakeActivity.getShakeAnimDrawable(activity).start();
		activity.leftLayout.setVisibility(View.VISIBLE);
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.btn_left.setImageDrawable(getResources().getDrawable(
				R.drawable.button_icon_back));
		activity.btn_left.setOnClickListener(new ShakeBackClickListener(this,activity));
		activity.btn_menu.setOnClickListener(new ShakeMenuClickListener(this,activity));

		activity.titlebar.setOnTouchListener(new ShakeTitleTouchListener(this,activity));
		this.setOnTouchListener(new ShakeContentTouchListener(this,activity));
		activity.menuBar.setlistAdapter(activity, null);
	}
	
}
