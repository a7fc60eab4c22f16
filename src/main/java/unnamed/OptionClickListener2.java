package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

final class OptionClickListener2 implements View.OnClickListener {
	private BaseMenuBarAdapter adapter;

	OptionClickListener2(BaseMenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.menuBar.hide();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class));
	}
}
