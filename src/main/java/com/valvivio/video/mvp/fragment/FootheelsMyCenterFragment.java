/*
 * Shows the user's card and a menu that comes from the server. initViews sets up the list with an
 * adapter over funcList. initData sends two independent requests: one replaces the menu items, and
 * the other fetches the full user by the stored name, fills the card and stores that user as
 * current and in the chat cache. onClick dispatches header taps by view id, and its share action
 * relies on the current user that the second request stores.
 */
package com.valvivio.video.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.activity.message.MessageActivity;
import com.valvivio.video.adapter.FuRongAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.fragment.MyCenterFragment;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiHelper;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import www.linwg.org.lib.LCardView;

/**
 * The "me" tab of FootheelsMainActivity (and the page of FuRongMyCenterActivity): the signed-in
 * user's card (photo, name, id, levels, fans and follows) and the personal-centre menu.
 */
public class FootheelsMyCenterFragment extends BaseBindFragment {

    MyUserPhoto myUserPhoto;
    TextView mineName;
    TextView userGenderTv;
    TextView userTitleTv;
    TextView userLevelTv;
    ImageView userVipLevelIv;
    ImageView userAnchorLevelIv;
    ImageView userNobleLevelIv;
    TextView mineId;
    TextView mineFans;
    TextView mineAttention;
    TextView mineFriends;
    TextView certificationTv;
    RecyclerView mLeftLl;
    AppCompatImageView ivBack;
    AppCompatImageView ivSetting;
    AppCompatImageView ivShare;
    AppCompatImageView ivUnread;
    Space mSpaceStatus;
    View rootLayout;
    ImageView headBg;
    LCardView lCardView;
    LCardView lCardView1;
    AppCompatImageView messageIcon;

    /**
     * The adapter is given this same list object, so replacing its contents and calling
     * notifyDataSetChanged is how the menu refreshes.
     */
    private final List<PersonalListEntity> funcList = new ArrayList<>();
    private FuRongAdapter funcAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_footheels_my_center;
    }

    @Override
    protected void initViews() {
        setStatusHeight(mSpaceStatus);
        mLeftLl.setLayoutManager(new LinearLayoutManager(mActivity));
        funcAdapter = new FuRongAdapter(mActivity, funcList, true);
        // The item is looked up at tap time, so it reflects the latest list contents. What the tap
        // does is decided by MyCenterFragment.openFuncItem.
        funcAdapter.setOnItemClickListener(position -> MyCenterFragment.openFuncItem(this, funcList.get(position)));
        mLeftLl.setAdapter(funcAdapter);
    }

    @Override
    protected void initData() {
        ((GetRequest) OkGoConfig.get(ApiUrls.PERSONAL_LIST).tag(mActivity)).execute(new RetvalCallback<PersonalListEntityArray>() {
            @Override
            public void onSuccess(Response<PersonalListEntityArray> response) {
                PersonalListEntityArray entityArray = response.body();
                // The reply can arrive after the fragment is detached, and returning then avoids
                // touching its views. A missing body or a null menu leaves the current items in
                // place.
                if (!isAdded() || entityArray == null || entityArray.getPersonal_info() == null) {
                    return;
                }
                // Clearing before adding replaces the items instead of appending, so a second
                // initData does not duplicate entries.
                funcList.clear();
                funcList.addAll(entityArray.getPersonal_info());
                funcAdapter.notifyDataSetChanged();
            }
        });
        // This runs independently of the menu request, and either reply may arrive first.
        ApiHelper.getUserFullByName(mActivity, YZBApplication.getPrefs().getName2(), new StatusCodeCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity entity = response.body();
                if (!isAdded() || entity == null || entity.getUser() == null) {
                    return;
                }
                bindUserInfo(entity.getUser());
                // Besides drawing the card, the fetched user becomes the app-wide current user,
                // which the share tap reads. It is also cached for chat.
                YZBApplication.setCurrentUser(entity.getUser());
                ChatUserUtil.saveUserinfoToCache(entity.getUser());
            }
        });
    }

    private void bindUserInfo(User user) {
        UserHelper.loadAvatarDefault(mActivity, user.getLogourl(), myUserPhoto);
        myUserPhoto.setIsVip(user.getVip());
        mineName.setText(user.getNickname());
        userGenderTv.setText(user.getGender());
        userTitleTv.setText(user.getTitle_name());
        // A level of 12 is shown as "Lv.12".
        userLevelTv.setText("Lv." + user.getLevel());
        // The second argument tells the helper which level kind to draw. It is paired with the
        // matching getter: 2 with the VIP level, 3 with the anchor level and 5 with the noble
        // level.
        UserHelper.setLevelView(userVipLevelIv, 2, user.getVip_level());
        UserHelper.setLevelView(userAnchorLevelIv, 3, user.getAnchor_level());
        UserHelper.setLevelView(userNobleLevelIv, 5, user.getNoble_level());
        mineId.setText("ID:" + user.getName());
        mineFans.setText(String.valueOf(user.getFans_count()));
        mineAttention.setText(String.valueOf(user.getFollow_count()));
        // The certification badge shows only when getIs_cert() is exactly 1. Any other value hides
        // it with GONE, which frees its space.
        certificationTv.setVisibility(user.getIs_cert() == 1 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_go_back) {
            mActivity.onBackPressed();
        } else if (id == R.id.mine_settings) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        } else if (id == R.id.mine_share) {
            // This is null until the profile reply has set the current user (or it was set
            // elsewhere). While it is null, the share tap does nothing.
            User user = YZBApplication.getCurrentUser();
            if (user != null) {
                ShareUtils.copyToClipboard(mActivity, user.getNickname() + " " + user.getShare_url());
            }
        } else if (id == R.id.cardview) {
            // The user centre is opened for the stored name rather than the loaded user, so this
            // tap works before the profile reply arrives.
            startActivity(new Intent(mActivity, UserCenterActivity.class).putExtra("EXTRA_NAME", YZBApplication.getPrefs().getName2()));
        } else if (id == R.id.message_layout) {
            // The unread dot is hidden as the message screen opens.
            ivUnread.setVisibility(View.GONE);
            startActivity(new Intent(mActivity, MessageActivity.class));
        }
    }
}
