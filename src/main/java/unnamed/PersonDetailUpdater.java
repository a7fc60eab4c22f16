/*
 * Fills the person-detail page from a loaded PersonInfoBundle: the profile header, the follow and
 * message buttons, and the list of posts. It reads each view through the activity's static
 * getters, which PersonDetailLayout filled, and it changes views, so run() must execute on the UI
 * thread. A null bundle changes nothing. A null header profile hides the person section, and a
 * null post list hides the list and its more button. The counter blocks, the buttons and the more
 * button get click listeners that receive this updater and the matching data item.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class PersonDetailUpdater implements Runnable {
    private PersonDetailPageActivity detailActivity;
    private PersonInfoBundle data;
    /**
     * This field is package-visible so the click listeners created here, which receive this
     * updater, can use the host activity.
     */
    final Activity hostActivity;

    public PersonDetailUpdater(PersonDetailPageActivity detailActivity2, PersonInfoBundle data,
            Activity activity) {
        this.detailActivity = detailActivity2;
        this.data = data;
        this.hostActivity = activity;
    }

    @Override
    public void run() {
        if (data != null) {
            PersonProfile personProfile = data.header.profile;
            if (personProfile != null) {
                PersonDetailPageActivity.getPersonLayout(detailActivity).setVisibility(View.VISIBLE);
                if (personProfile != null) {
                    // An empty avatar URL hides the image view, and in the same way an empty
                    // string hides the name, location and description views below.
                    if (!personProfile.avatarUrl.equals("")) {
                        PersonDetailPageActivity.getAvatarView(detailActivity).setVisibility(View.VISIBLE);
                        // i is computed once by DensityUtil from 64.0F and passed as both width
                        // and height, so the resized avatar request is square.
                        int i = DensityUtil.dipToPx(hostActivity, 64.0F);
                        detailActivity.imageDownload.display(hostActivity,
                                AppHelper.getResizedImageUrl(hostActivity, personProfile.avatarUrl, i, i),
                                PersonDetailPageActivity.getAvatarView(detailActivity), detailActivity.graybmp, 0, 0,
                                null,
                                0);
                    } else {
                        PersonDetailPageActivity.getAvatarView(detailActivity).setVisibility(View.GONE);
                    }
                    if (!personProfile.name.equals("")) {
                        PersonDetailPageActivity.getNameView(detailActivity).setVisibility(View.VISIBLE);
                        PersonDetailPageActivity.getNameView(detailActivity).setText(personProfile.name);
                    } else {
                        PersonDetailPageActivity.getNameView(detailActivity).setVisibility(View.GONE);
                    }
                    // The sex icon is always set: a false isMale shows the female icon, and there
                    // is no separate case for unknown.
                    if (personProfile.isMale) {
                        PersonDetailPageActivity.getSexView(detailActivity).setBackgroundResource(
                                R.drawable.weibo_user_male);
                    } else {
                        PersonDetailPageActivity.getSexView(detailActivity).setBackgroundResource(
                                R.drawable.weibo_user_female);
                    }
                    if (!personProfile.location.equals("")) {
                        PersonDetailPageActivity.getLocationView(detailActivity).setVisibility(View.VISIBLE);
                        PersonDetailPageActivity.getLocationView(detailActivity).setText(personProfile.location);
                    } else {
                        PersonDetailPageActivity.getLocationView(detailActivity).setVisibility(View.GONE);
                    }
                    if (!personProfile.description.equals("")) {
                        PersonDetailPageActivity.getDescriptionView(detailActivity).setVisibility(View.VISIBLE);
                        PersonDetailPageActivity.getDescriptionView(detailActivity).setText(personProfile.description);
                    } else {
                        PersonDetailPageActivity.getDescriptionView(detailActivity).setVisibility(View.GONE);
                    }

                    // the three counter blocks share the screen width
                    PersonDetailPageActivity.getFriendLayout(detailActivity).getLayoutParams().width = PersonDetailPageActivity.getScreenWidth(detailActivity) / 3 - 10;
                    // Each block is a third of the screen width minus 10 px. For example, a 720 px
                    // screen gives 720 / 3 - 10 = 230, so the three blocks use 690 px and leave 30
                    // px. Integer division drops any remainder, so a 721 px screen also gives 230.
                    PersonDetailPageActivity.getWeiboLayout(detailActivity).getLayoutParams().width = PersonDetailPageActivity.getScreenWidth(detailActivity) / 3 - 10;
                    PersonDetailPageActivity.getFollowLayout(detailActivity).getLayoutParams().width = PersonDetailPageActivity.getScreenWidth(detailActivity) / 3 - 10;
                    // Each counter pairs the number text and the label text from the same count
                    // object, and the post, follow and friend counts each go to their own pair of
                    // views.
                    PersonDetailPageActivity.getWeiboNumView(detailActivity).setText("" + personProfile.weiboCount.count);
                    PersonDetailPageActivity.getWeiboTextView(detailActivity).setText(personProfile.weiboCount.label);
                    PersonDetailPageActivity.getFollowNumView(detailActivity).setText("" + personProfile.followCount.count);
                    PersonDetailPageActivity.getFollowTextView(detailActivity).setText(personProfile.followCount.label);
                    PersonDetailPageActivity.getFriendNumView(detailActivity).setText("" + personProfile.friendCount.count);
                    PersonDetailPageActivity.getFriendTextView(detailActivity).setText(personProfile.friendCount.label);

                    // Each counter block gets a click listener holding this updater and the
                    // profile, which gives it access to the host activity.
                    PersonDetailPageActivity.getFriendLayout(detailActivity).setOnClickListener(
                            new PersonFriendClickListener(this, personProfile));
                    PersonDetailPageActivity.getWeiboLayout(detailActivity).setOnClickListener(
                            new PersonWeiboClickListener(this, personProfile));
                    PersonDetailPageActivity.getFollowLayout(detailActivity).setOnClickListener(
                            new PersonFollowClickListener(this, personProfile));
                }
                // The follow button is shown whenever the header has one, and its active flag only
                // picks the style. Active gives the follow background with white text; inactive
                // gives the letter background with the detail_person_other color. The click
                // listener is attached in both cases.
                PersonActionButton personActionButton = data.header.followButton;
                if (personActionButton != null) {
                    PersonDetailPageActivity.getFollowButton(detailActivity).setVisibility(View.VISIBLE);
                    PersonDetailPageActivity.getFollowButton(detailActivity).setText(personActionButton.text);
                    if (personActionButton.active) {
                        PersonDetailPageActivity.getFollowButton(detailActivity).setBackgroundDrawable(
                                detailActivity.getResources().getDrawable(R.drawable.bg_buttom_follow));
                        PersonDetailPageActivity.getFollowButton(detailActivity).setTextColor(
                                Color.WHITE);
                    } else {
                        PersonDetailPageActivity.getFollowButton(detailActivity).setBackgroundDrawable(
                                detailActivity.getResources().getDrawable(R.drawable.bg_buttom_letter));
                        PersonDetailPageActivity.getFollowButton(detailActivity).setTextColor(
                                detailActivity.getResources().getColor(R.color.detail_person_other));
                    }
                    PersonDetailPageActivity.getFollowButton(detailActivity).setOnClickListener(
                            new PersonActionClickListener(this, personActionButton));
                } else {
                    PersonDetailPageActivity.getFollowButton(detailActivity).setVisibility(View.GONE);
                }

                PersonActionButton actionButton = data.header.messageButton;
                // Unlike the follow button, an inactive message button stays visible but disabled.
                // Its text and listener are not set in that case, so it keeps whatever the layout
                // or an earlier run gave it.
                if (actionButton != null) {
                    PersonDetailPageActivity.getMessageButton(detailActivity).setVisibility(View.VISIBLE);
                    if (actionButton.active) {
                        PersonDetailPageActivity.getMessageButton(detailActivity).setEnabled(true);
                        PersonDetailPageActivity.getMessageButton(detailActivity).setText(actionButton.text);
                        PersonDetailPageActivity.getMessageButton(detailActivity).setOnClickListener(
                                new PersonActionClickListener(this, actionButton));
                    } else {
                        PersonDetailPageActivity.getMessageButton(detailActivity).setEnabled(false);
                    }
                } else {
                    PersonDetailPageActivity.getMessageButton(detailActivity).setVisibility(View.GONE);
                }
            } else {
                // Without a profile the person section is hidden, and the follow and message
                // buttons are not updated.
                PersonDetailPageActivity.getPersonLayout(detailActivity).setVisibility(View.GONE);
            }

            PersonWeiboList personWeiboList = data.weiboList;
            if (personWeiboList != null) {
                PersonDetailPageActivity.getPersonList(detailActivity).setVisibility(View.VISIBLE);
                // A new adapter is built on every run, so personWeiboList.items replaces any
                // earlier list contents.
                PersonDetailAdapter adpter = new PersonDetailAdapter(detailActivity, hostActivity,
                        personWeiboList.items);
                PersonDetailPageActivity.getPersonList(detailActivity).setAdapter(adpter);
                // The more button appears only when the list carries a moreLink, and its listener
                // receives the whole list object.
                if (personWeiboList.moreLink != null) {
                    PersonDetailPageActivity.getMoreButton(detailActivity).setVisibility(View.VISIBLE);
                    PersonDetailPageActivity.getMoreButton(detailActivity)
                            .setOnClickListener(new PersonWeiboMoreClickListener(this, personWeiboList));
                } else {
                    PersonDetailPageActivity.getMoreButton(detailActivity).setVisibility(View.GONE);
                }
            } else {
                // The list and the more button are hidden together, so the more button never shows
                // without a list.
                PersonDetailPageActivity.getPersonList(detailActivity).setVisibility(View.GONE);
                PersonDetailPageActivity.getMoreButton(detailActivity).setVisibility(View.GONE);
            }
        }
    }

}
