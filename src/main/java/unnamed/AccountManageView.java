/*
 * Builds the account management screen. It inflates the option layout into itself and wires the
 * activity's title bar, back and menu buttons and touch handlers. It then fills the option list
 * with four account actions. It writes straight into the activity's shared view fields, so the
 * activity's initView() has to run first, and afterwards optionList points at this view's own
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class AccountManageView extends RelativeLayout {
    final ManageAccountActivity activity;
    
    public AccountManageView(final ManageAccountActivity a, Context context) 
    {
        super(context);
        activity = a;
        
        inflate(context, R.layout.option, this);

        // Runs before any of the activity's title-bar fields are read below.
        activity.initView();
        activity.leftLayout.setVisibility(View.VISIBLE);
        activity.titlebar.setVisibility(View.VISIBLE);
        
        activity.optionList = (ListView)findViewById(R.id.optionlist);
        activity.optionList.setDividerHeight(1);
        
        activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
        activity.btn_left.setOnClickListener(new AccountBackClickListener(this, a));
        activity.btn_menu.setOnClickListener(new AccountMenuClickListener(this, a));
        activity.titlebar.setOnTouchListener(new AccountTitleTouchListener(this, a));
        this.setOnTouchListener(new ToolbarHideTouchListener(this, a));
        
        activity.menuBar.setlistAdapter(activity, null);
        
        activity.titleText.setText(getResources().getString(R.string.accountmanagement));
        
        // Entries sit at positions 0 to 3 in exactly this order, and
        // ManageAccountItemClickListener is handed those positions.
        activity.optionList.setAdapter(new ArrayAdapter(a,android.R.layout.simple_list_item_1,
                new String[]{
                a.getString(R.string.changeusername),
                a.getString(R.string.password),
                a.getString(R.string.changeaccount),
                a.getString(R.string.userinfo)}));
        
        activity.optionList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    }
}
