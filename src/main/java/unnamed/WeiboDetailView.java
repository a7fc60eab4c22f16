/*
 * Root layout of the post detail page. It inflates its layout into itself, registers each child
 * view with the activity through static setters, then wires the title bar and listeners and starts
 * the first load. Other code reads these views back through the activity's getters, as
 * DetailAdapterUpdater does with the comment list. The progress dialog is created before the load
 * thread starts because HtmlLoadTask and LoadedPageUiUpdater dismiss it through the same getter.
 * Each construction shows a dialog and starts a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.component.MyListView;
import com.calnonix.jiuyuan.client1869440.component.MyScrollView;

public final class WeiboDetailView extends RelativeLayout {

    final WeiboDetailPageActivity activity;

    public WeiboDetailView(WeiboDetailPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below search them.
        inflate(context, R.layout.detailpage_weibo, this);
        
        WeiboDetailPageActivity.setScrollView(activity, (MyScrollView) findViewById(R.id.detailpageScroll));
        WeiboDetailPageActivity.setAvatarView(activity, (ImageView) findViewById(R.id.avatar));
        WeiboDetailPageActivity.setUsernameView(activity, (TextView) findViewById(R.id.username));
        WeiboDetailPageActivity.setForwardButton(activity, (RelativeLayout) findViewById(R.id.forwardbtn));
        WeiboDetailPageActivity.setCommentButton(activity, (RelativeLayout) findViewById(R.id.commentbtn));
        WeiboDetailPageActivity.setShareButton(activity, (RelativeLayout) findViewById(R.id.sharebtn));
        WeiboDetailPageActivity.setContentView(activity, (TextView) findViewById(R.id.Content));
        WeiboDetailPageActivity.setPictureView(activity, (ImageView) findViewById(R.id.Picture));
        WeiboDetailPageActivity.setReTweetLayout(activity, (RelativeLayout) findViewById(R.id.reTweet));
        WeiboDetailPageActivity.setReTweetNameView(activity, (TextView) findViewById(R.id.reTweetName));
        WeiboDetailPageActivity.setReTweetContentView(activity, (TextView) findViewById(R.id.reTweetContent));
        WeiboDetailPageActivity.setReTweetPictureView(activity, (ImageView) findViewById(R.id.reTweetPicture));
        WeiboDetailPageActivity.setCommentNumberView(activity, (TextView) findViewById(R.id.CommentNumber));
        WeiboDetailPageActivity.setForwardNumberView(activity, (TextView) findViewById(R.id.ForwardNumber));
        WeiboDetailPageActivity.setCreateTimeView(activity, (TextView) findViewById(R.id.CreateTime));
        WeiboDetailPageActivity.setForwardListView(activity, (TextView) findViewById(R.id.ForwardList));
        WeiboDetailPageActivity.setCommentListLabelView(activity, (TextView) findViewById(R.id.CommentList));
        WeiboDetailPageActivity.setCommentListView(activity, (MyListView) findViewById(R.id.detailpage_weibo_list));
        // One-pixel divider between list rows.
        WeiboDetailPageActivity.getCommentListView(activity).setDividerHeight(1);
        
        // initView runs after the views are registered and before leftLayout, titlebar, btn_left
        // and btn_menu are used below.
        this.activity.initView();
        this.activity.leftLayout.setVisibility(View.VISIBLE);
        this.activity.titlebar.setVisibility(View.VISIBLE);
        this.activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
        this.activity.btn_left.setOnClickListener(new WeiboDetailBackClickListener(this, this.activity));
        this.activity.btn_menu.setOnClickListener(new WeiboDetailMenuClickListener(this, this.activity));
        this.activity.titlebar.setOnTouchListener(new WeiboDetailTitleTouchListener(this, this.activity));
        WeiboDetailPageActivity.getScrollView(this.activity).setOnTouchListener(new WeiboDetailTouchListener(this, this.activity));
        
        WeiboDetailPageActivity.setProgressDialog(activity, new ProgressDialog(activity));
        // Style 0 is ProgressDialog.STYLE_SPINNER.
        WeiboDetailPageActivity.getProgressDialog(activity).setProgressStyle(0);
        WeiboDetailPageActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loadingstring1));
        // Cancelling, including by a touch outside, only closes the dialog; the load thread keeps
        // running.
        WeiboDetailPageActivity.getProgressDialog(activity).setCancelable(true);
        WeiboDetailPageActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
        WeiboDetailPageActivity.getProgressDialog(activity).show();
        // The load runs on a plain thread, so its results reach the UI only by posting to the
        // activity's handler, as HtmlLoadTask does.
        new Thread(WeiboDetailPageActivity.getLoadTask(activity)).start();
    }
}
