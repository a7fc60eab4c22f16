package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

/**
 * Marks the menu bar as animating while the hide animation runs and as hidden once it ends.
 */
public final class MenuBarHideAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarHideAnimationListener(BaseMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Hidden is recorded before animating is cleared, so once the bar stops animating its
		// hidden state is already final.
		BaseMenuBar.setShown(menuBar, false);
		menuBar.setVisibility(View.GONE);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
}
