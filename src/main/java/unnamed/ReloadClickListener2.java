package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ReloadClickListener2 implements View.OnClickListener {
    private ContentShowLayout holder;
    ReloadClickListener2(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onClick(View view) {
        holder.activity.reload();
    }
}
