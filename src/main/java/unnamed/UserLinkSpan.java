/*
 * Clickable text span that starts the given action item when tapped. It is drawn as non-underlined
 * text in a fixed blue instead of the theme's link style.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

public final class UserLinkSpan extends ClickableSpan {

    private WeiboDetailPageActivity activity = null;
    private ActionItem link;

    public UserLinkSpan(WeiboDetailPageActivity activity, ActionItem link) {
        this.activity = activity;
        this.link = link;
    }

    public final void onClick(View widget) {
        ActionIntents.startAction(this.activity, this.link);
    }

    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Alpha 255 is fully opaque, and this colour overrides the one the base call set.
        ds.setARGB(255, 61, 174, 254);
    }
}
