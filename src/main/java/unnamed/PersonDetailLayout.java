/*
 * Builds the person-detail page view and starts its first load. The constructor inflates the
 * layout, records the "InnerMode" intent extra and hands every sub-view to the activity through
 * static setters. The loader and updater classes then reach those views through the matching
 * getters. In inner mode the page sits inside ContentActivityGroup and only hides that group's
 * menu bar on scroll touches; otherwise it sets up the activity's own title bar with back and menu
 * buttons. Finally it shows a cancellable progress dialog and runs the load task on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyListView;
import com.calnonix.jiuyuan.client1869440.component.MyScrollView;

public final class PersonDetailLayout extends RelativeLayout {
    final PersonDetailPageActivity activity;

    public PersonDetailLayout(PersonDetailPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.detailpage_weibo_person, this);
        Intent intent = activity.getIntent();
        // A missing extra counts as false, so by default the page sets up its own title bar.
        PersonDetailPageActivity.setInnerMode(activity, intent.getBooleanExtra("InnerMode", false));
        PersonDetailPageActivity.setScrollView(activity, (MyScrollView)findViewById(R.id.detailpageScroll));
        PersonDetailPageActivity.setPersonLayout(activity, (RelativeLayout)findViewById(R.id.person_layout));
        PersonDetailPageActivity.setAvatarView(activity, (ImageView)findViewById(R.id.person_avatar));
        PersonDetailPageActivity.setFollowButton(activity, (TextView)findViewById(R.id.followbtn));
        PersonDetailPageActivity.setMessageButton(activity, (TextView)findViewById(R.id.messagebtn));
        PersonDetailPageActivity.setNameView(activity, (TextView)findViewById(R.id.person_name));
        PersonDetailPageActivity.setSexView(activity, (ImageView)findViewById(R.id.person_sex));
        PersonDetailPageActivity.setLocationView(activity, (TextView)findViewById(R.id.person_location));
        PersonDetailPageActivity.setDescriptionView(activity, (TextView)findViewById(R.id.person_description));
        PersonDetailPageActivity.setFriendLayout(activity, (RelativeLayout)findViewById(R.id.person_friend));
        PersonDetailPageActivity.setFriendNumView(activity, (TextView)findViewById(R.id.person_friend_num));
        PersonDetailPageActivity.setFriendTextView(activity, (TextView)findViewById(R.id.person_friend_text));
        PersonDetailPageActivity.setWeiboLayout(activity, (RelativeLayout)findViewById(R.id.person_weibo));
        PersonDetailPageActivity.setWeiboNumView(activity, (TextView)findViewById(R.id.person_weibo_num));
        PersonDetailPageActivity.setWeiboTextView(activity, (TextView)findViewById(R.id.person_weibo_text));
        PersonDetailPageActivity.setFollowLayout(activity, (RelativeLayout)findViewById(R.id.person_follow));
        PersonDetailPageActivity.setFollowNumView(activity, (TextView)findViewById(R.id.person_follow_num));
        PersonDetailPageActivity.setFollowTextView(activity, (TextView)findViewById(R.id.person_follow_text));
        PersonDetailPageActivity.setPersonList(activity, (MyListView)findViewById(R.id.person_list));
        
        // This must come after setPersonList, because the getter returns the view stored by that
        // line.
        PersonDetailPageActivity.getPersonList(activity).setDividerHeight(1);
        PersonDetailPageActivity.setMoreButton(activity, (Button)findViewById(R.id.person_more));
        // Inner mode also decides which menu bar later receives the page's menu items: the
        // activity's own or the group's shared one, as PersonDetailUpdateTask shows.
        if (PersonDetailPageActivity.isInnerMode(activity)) {
            PersonDetailPageActivity.getScrollView(activity).setOnTouchListener(new PersonDetailTouchListener(this, activity));
        } else {
            // initView runs before the title-bar fields below are used. The back button finishes
            // the activity and the menu button toggles its menu bar. Touches on the title bar or
            // the scroll view hide the menu bar.
            activity.initView();
            activity.leftLayout.setVisibility(View.VISIBLE);
            activity.titlebar.setVisibility(View.VISIBLE);
            activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
            activity.btn_left.setOnClickListener(new PersonBackClickListener(this, activity));
            activity.btn_menu.setOnClickListener(new PersonMenuClickListener(this, activity));
            activity.titlebar.setOnTouchListener(new PersonTitleTouchListener(this, activity));
            PersonDetailPageActivity.getScrollView(activity).setOnTouchListener(new PersonTouchListener(this, activity));
        }
        // The dialog is stored before the load thread starts, because PersonDetailUpdateTask and
        // the retry listener read it through getProgressDialog to dismiss it or show it again.
        PersonDetailPageActivity.setProgressDialog(activity, new ProgressDialog(activity));
        PersonDetailPageActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        PersonDetailPageActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loadingstring1));
        // Back or an outside tap can dismiss the dialog, but nothing here stops the load thread
        // when that happens.
        PersonDetailPageActivity.getProgressDialog(activity).setCancelable(true);
        PersonDetailPageActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
        PersonDetailPageActivity.getProgressDialog(activity).show();
        new Thread(PersonDetailPageActivity.getLoadTask(activity)).start();
    }
}
