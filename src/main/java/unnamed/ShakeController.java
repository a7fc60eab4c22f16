/*
 * Responds to a shake in CShakeActivity by loading a new result or dismissing the one shown. It
 * then hides the slogan and plays the shake sound. It reads and changes the activity's state only
 * through CShakeActivity's static accessors and its loadResult and clearResult methods.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;

public class ShakeController {
    public final CShakeActivity activity;

    public ShakeController(CShakeActivity shakeActivity) {
        this.activity = shakeActivity;
    }

    /**
     * Ignored while a result loads. With no result shown, a new one is loaded. Otherwise the
     * exit animation plays for result types 11, 12, 18 and 19, and the result is cleared; other
     * types are cleared without animation.
     */
    public void showResultAnimation() {
        if (!CShakeActivity.isLoading(this.activity)) {
            if (CShakeActivity.getShakeContainer(this.activity).getVisibility() == View.GONE) {
                this.activity.loadResult();
            } else {
                switch (CShakeActivity.getShakeType(this.activity)) {
                    case 11:
                        CShakeActivity.getGoodsInfo(this.activity).startAnimation(CShakeActivity.getTranslateAnim(this.activity));
                        break;
                    case 12:
                        CShakeActivity.getWeiboInfo(this.activity).startAnimation(CShakeActivity.getTranslateAnim(this.activity));
                        break;
                    case 18:
                        CShakeActivity.getPersonInfo(this.activity).startAnimation(CShakeActivity.getTranslateAnim(this.activity));
                        break;
                    case 19:
                        CShakeActivity.getAlbumInfo(this.activity).startAnimation(CShakeActivity.getTranslateAnim(this.activity));
                        break;
                }
                this.activity.clearResult();
            }

            // Runs in both branches, whenever no load is in progress.
            CShakeActivity.getSlogan(this.activity).setVisibility(View.INVISIBLE);

            ShakeSoundManager manager = CShakeActivity.getSoundManager(this.activity);
            // Playback volume is the stream's current level divided by its maximum, applied to
            // both channels: level 5 of 15 plays at about 0.33.
            float vol = manager.audioManager.getStreamVolume(3);
            float tmp = manager.audioManager.getStreamMaxVolume(3);    // audiomax
            vol = vol / tmp;
            // Plays the sound stored under key 1 in soundPoolMap once, at priority 1, with no loop
            // and at normal rate.
            manager.soundPool.play(((Integer) manager.soundPoolMap.get(1)).intValue(),vol,vol,1,0,1.0f);
        }
    }
}
