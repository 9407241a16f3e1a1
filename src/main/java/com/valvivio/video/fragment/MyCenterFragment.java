/*
 * Builds the signed-in user's page from two independent requests made in initData. The first loads
 * the menu, whose titles fill a plain ListView. The second loads the full user record, which fills
 * the profile card and also becomes the app's current user and the chat cache entry. Pulling down
 * runs initData again. funcList and funcAdapter are refilled together, so one row position indexes
 * both. A menu row opens through openFuncItem, which picks the web view or the router by the form
 * of the link.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.NobleCenterActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.brivatix.video.activity_new.MyFansGroupActivity;
import com.brivatix.video.mvp.activity.ChangeCoverWallActivity;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.activity_new.activity.message.MessageActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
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

/**
 * The "me" tab of BaseHomeTabActivity: the signed-in user's card (photo, name, id, levels, fans and
 * follows), the entries for messages, photos, noble and fans group, and the personal-centre menu.
 * Pulling the page down loads it again.
 */
public class MyCenterFragment extends BaseBindFragment {

    MyUserPhoto myUserPhoto;
    ImageView mineShare;
    TextView mineName;
    TextView userGenderTv;
    TextView userTitleTv;
    TextView userLevelTv;
    ImageView userVipLevelIv;
    ImageView userAnchorLevelIv;
    ImageView userNobleLevelIv;
    LinearLayout userInfoLl;
    TextView mineId;
    TextView mineFans;
    TextView mineAttention;
    TextView mineFriends;
    TextView certificationTv;
    ListView mLeftLl;
    TextView unreadMessage;
    View mineImageManager;
    View llMessage;
    ImageView iconVip;
    TextView maskAvatarTv;
    TextView maskNameTv;
    ViewGroup fansLayout;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the menu entries in server order. funcAdapter holds only their titles, at the same
     * positions.
     */
    private final List<PersonalListEntity> funcList = new ArrayList<>();
    private ArrayAdapter<String> funcAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initViews() {
        funcAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<>());
        mLeftLl.setAdapter(funcAdapter);
        // The clicked position indexes funcList directly, which works because initData refills
        // both lists in one pass.
        mLeftLl.setOnItemClickListener((parent, view, position, id) -> openFuncItem(this, funcList.get(position)));
        // Pulling down reruns both requests. Only the user request's onFinish stops the refresh
        // indicator; the menu request never touches it.
        mRefreshLayout.setOnRefreshListener(layout -> initData());
    }

    @Override
    protected void initData() {
        ((GetRequest) OkGoConfig.get(ApiUrls.PERSONAL_LIST).tag(mActivity)).execute(new RetvalCallback<PersonalListEntityArray>() {
            @Override
            public void onSuccess(Response<PersonalListEntityArray> response) {
                PersonalListEntityArray entityArray = response.body();
                // A response that arrives after the fragment is detached, or that has no body or
                // no list, leaves the current menu as it is.
                if (!isAdded() || entityArray == null || entityArray.getPersonal_info() == null) {
                    return;
                }
                // Both lists are cleared and refilled from the same entries, which keeps their
                // positions aligned.
                funcList.clear();
                funcList.addAll(entityArray.getPersonal_info());
                funcAdapter.clear();
                for (PersonalListEntity entity : funcList) {
                    funcAdapter.add(entity.getTitle());
                }
            }
        });
        // The user is looked up by the name stored in the app prefs, the same name the card click
        // opens.
        ApiHelper.getUserFullByName(mActivity, YZBApplication.getPrefs().getName2(), new StatusCodeCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity entity = response.body();
                if (!isAdded() || entity == null || entity.getUser() == null) {
                    return;
                }
                // The card is filled first. The same User then becomes the app's current user,
                // which the share button reads, and is written to the chat cache.
                bindUserInfo(entity.getUser());
                YZBApplication.setCurrentUser(entity.getUser());
                ChatUserUtil.saveUserinfoToCache(entity.getUser());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the spinner stops either way. The
                // null check skips the call when the layout is not bound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void bindUserInfo(User user) {
        UserHelper.loadAvatarDefault(mActivity, user.getLogourl(), myUserPhoto);
        // The VIP icon shows for any vip value above zero.
        iconVip.setVisibility(user.getVip() > 0 ? View.VISIBLE : View.GONE);
        mineName.setText(user.getNickname());
        userGenderTv.setText(user.getGender());
        userTitleTv.setText(user.getTitle_name());
        userLevelTv.setText("Lv." + user.getLevel());
        // The second argument differs per view: 2 with the VIP level, 3 with the anchor level and
        // 5 with the noble level.
        UserHelper.setLevelView(userVipLevelIv, 2, user.getVip_level());
        UserHelper.setLevelView(userAnchorLevelIv, 3, user.getAnchor_level());
        UserHelper.setLevelView(userNobleLevelIv, 5, user.getNoble_level());
        mineId.setText("ID:" + user.getName());
        mineFans.setText(String.valueOf(user.getFans_count()));
        mineAttention.setText(String.valueOf(user.getFollow_count()));
        // The certification label shows only when is_cert is exactly 1.
        certificationTv.setVisibility(user.getIs_cert() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Router links open their screen, web links the web page; the row's title is the page title.
     * FootheelsMyCenterFragment's menu opens its rows the same way.
     */
    public static void openFuncItem(Fragment fragment, PersonalListEntity entity) {
        String link = entity.getUrl();
        Intent intent;
        // A null or empty link opens nothing.
        if (TextUtils.isEmpty(link)) {
            return;
        } else if (link.startsWith("http") || link.startsWith("www.")) {
            intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("extra_key_url", link);
            intent.putExtra("extra_key_show_share", entity.isIs_share());
            intent.putExtra("extra_key_type", 14);
        } else {
            // If resolve returns null, the check below skips opening anything.
            intent = Routers.resolve(fragment.getActivity(), link);
        }
        if (intent != null) {
            // Either branch gets the row title as the page title, added after the intent is
            // chosen.
            intent.putExtra("extra_title", entity.getTitle());
            fragment.startActivity(intent);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // Share copies the nickname and share URL, joined by one space, to the clipboard. It does
        // nothing while there is no current user.
        if (id == R.id.mine_share) {
            User user = YZBApplication.getCurrentUser();
            if (user != null) {
                ShareUtils.copyToClipboard(mActivity, user.getNickname() + " " + user.getShare_url());
            }
        } else if (id == R.id.mine_image_manager) {
            startActivity(new Intent(mActivity, ChangeCoverWallActivity.class));
        } else if (id == R.id.mine_settings) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        } else if (id == R.id.mine_message) {
            // The unread badge is hidden as soon as the message screen is opened.
            unreadMessage.setVisibility(View.GONE);
            startActivity(new Intent(mActivity, MessageActivity.class));
        } else if (id == R.id.mine_noble) {
            startActivity(new Intent(mActivity, NobleCenterActivity.class));
        } else if (id == R.id.cardview) {
            startActivity(new Intent(mActivity, UserCenterActivity.class).putExtra("EXTRA_NAME", YZBApplication.getPrefs().getName2()));
        } else if (id == R.id.mine_fans_group) {
            startActivity(new Intent(mActivity, MyFansGroupActivity.class));
        }
    }
}
