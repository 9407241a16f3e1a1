/*
 * Shows a user's profile page, either the signed-in user's own or another user's, chosen by the id
 * passed in the intent. handleIntent reads the id and sets isSelf, initViews wires the collapsing
 * header, the list and the refresh layout, and loadData starts loadUserInfo. When the profile
 * request finishes, the personal images and the first feed page are loaded. The three tabs (data,
 * activity, video) share one adapter: each loader fills its own list and pushes it to the adapter
 * only when its tab is the one showing. Share, follow, edit, chat and the fans/follow lists are
 * handled in onViewClick, and EventBus messages trigger reloads or removals.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity.CenterUserInfoActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.brivatix.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.NewUserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.PersonalImageArrayEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;

import json.callback.StatusCodeCallback;
import json.OkGoConfig;
import app.live.share.content.ShareParams;
import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ServerParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * 个人或他人详情-new
 */
public class UserActivity extends BaseInjectActivity {

    /**
     * Butter Knife fills these view fields from the matching layout ids; they are usable once the
     * activity is bound.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapseToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.status_view)
    Space mSpaceStatus;

    @BindView(R.id.common_header)
    LinearLayout mLLHeader;

    @BindView(R.id.iv_go_back)
    ImageView mIvBack;

    @BindView(R.id.iv_mine_share)
    ImageView mIvShare;

    @BindView(R.id.iv_mine_edit)
    ImageView mIvEdit;

    @BindView(R.id.iv_user_photo)
    ImageView mIvImageLogo;

    @BindView(R.id.tv_mine_nickname)
    TextView mTvUserNickname;

    @BindView(R.id.tv_user_fans)
    TextView mTvUserFansCount;

    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollowCount;

    @BindView(R.id.tv_mine_state_data)
    TextView mTvLabelData;

    @BindView(R.id.tv_mine_index_data)
    ImageView mIvIndexData;

    @BindView(R.id.tv_mine_state_activity)
    TextView mTvLabelActivity;

    @BindView(R.id.tv_mine_index_activity)
    ImageView mIvIndexActivity;

    @BindView(R.id.tv_mine_state_video)
    TextView mTvLabelVideo;

    @BindView(R.id.tv_mine_index_video)
    ImageView mIvIndexVideo;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_data_list)
    RecyclerView mRvDataList;

    /**
     * Action row for the own profile; initViews shows it only when isSelf is true.
     */
    @BindView(R.id.ll_mine_layout)
    View mUserMineBtn;

    /**
     * Action row for other users; initViews hides it in both branches.
     */
    @BindView(R.id.ll_user_layout)
    View mUserOtherBtn;

    @BindView(R.id.iv_user_send_activity)
    ImageView mIvAddActivity;

    @BindView(R.id.iv_user_add_video)
    ImageView mIvAddVideo;

    @BindView(R.id.ll_user_follow_info)
    LinearLayout mLlUserFollowInfo;

    /**
     * Checked state mirrors userInfo.getFollowed() == 1, set in bindUserInfo and after a follow
     * toggle.
     */
    @BindView(R.id.tv_follow_state)
    CheckedTextView mIvUserFollow;

    @BindView(R.id.icon_mine_state)
    ImageView mIvUserState;

    //用户性别
    @BindView(R.id.iv_user_sex)
    AppCompatImageView ivUserSex;
    //用户认证
    @BindView(R.id.tv_mine_user_auth)
    TextView mTvUserAuth;
    //用户年龄
    @BindView(R.id.tv_user_age)
    AppCompatTextView tvUserAge;
    //用户性别背景
    @BindView(R.id.ll_user_sex_bg)
    LinearLayout llUserSexBg;
    //用户的分享
    private BottomSheet shareDialog;

    /**
     * Blends the header colours from expanded to collapsed as the app bar scrolls.
     */
    private ArgbEvaluator colorEvaluator;
    /**
     * Id of the share-sheet item last tapped; the click listener writes it and shareToPlatform
     * reads it again after its background download.
     */
    private int selectedMenuId;

    /**
     * Content for tab 0: holds the single User bound in bindUserInfo.
     */
    private List<Object> dataList;
    /**
     * Content for tab 1: feed pages from loadFeed, appended on load-more and cleared on refresh.
     */
    private List<Object> activityList;
    /**
     * Content for tab 2: personal images and live notices, replaced on each loadPersonalImages
     * call.
     */
    private List<Object> videoList;

    /**
     * 0 data, 1 activity, 2 video; the loaders check it before replacing the adapter's list.
     */
    private int currentTab = 0;
    private String userId;
    /**
     * Cursor for the next feed page; reset to 0 on refresh and otherwise taken from the server's
     * getNext().
     */
    private int nextPage;
    /**
     * Defaults to true until handleIntent compares the intent's id with the current user's name.
     */
    private boolean isSelf = true;
    /**
     * Whether the last feed page was non-empty; it decides whether load-more is enabled on tab 1.
     */
    private boolean hasMore = false;

    private NewUserCenterRvAdapter userCenterAdapter;
    private User userInfo;
    /**
     * Extras handed to the edit screen; only filled for the own profile in bindUserInfo.
     */
    private Bundle userInfoBundle = new Bundle();
    private ArrayList<TagEntity> tags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    /**
     * Builds the share sheet once. Each tap picks the profile's logo, name and link, then either
     * copies the text or downloads the logo and shares to the chosen platform.
     */
    private void initShareDialog() {

        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(this);
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMenuId = which;
                String shareUrl;
                String logoUrl;
                String suffix;
                int shareType;
                // For another user whose profile has not loaded, every field stays empty and
                // shareType stays 4; once userInfo is set, its values are used with shareType 5.
                // The own profile always uses the current user with type 4.
                if (!isSelf) {
                    logoUrl = "";
                    suffix = "";
                    shareUrl = "";
                    shareType = 4;
                    if (userInfo != null) {
                        logoUrl = userInfo.getLogourl();
                        suffix = userInfo.getName();
                        shareUrl = userInfo.getShare_url();
                        shareType = 5;
                    }
                } else {
                    logoUrl = YZBApplication.getCurrentUser().getLogourl();
                    suffix = YZBApplication.getCurrentUser().getName();
                    shareUrl = YZBApplication.getCurrentUser().getShare_url();
                    shareType = 4;
                }
                // The link is passed through appendAppName before use. The text built from it is
                // indexed as [0] for the body and [1] for the title or copy prefix.
                String shareUrl2 = ShareMenuUtils.appendAppName(shareUrl);
                String[] shareContent = ShareUtils.getShareContent(mActivity, shareType, mTvUserNickname.getText().toString(), "", suffix, "");
                // The copy-link item copies the title text followed by the link, with no network
                // work. Every other item goes through shareToPlatform, which needs the logo
                // downloaded first.
                if (selectedMenuId == R.id.menu_share_copy_url) {
                    ShareUtils.copyShareText(mActivity.getApplicationContext(), shareContent[1] + shareUrl2);
                } else {
                    shareToPlatform(shareContent[0], shareContent[1], shareUrl2, logoUrl);
                }
            }
        });
        shareDialog = builder.build();
    }

    /**
     * Fetches the full profile by userId. onFinish runs after success or failure and chains the
     * image and feed loads, so the lists refresh even when the profile request fails.
     */
    private void loadUserInfo() {
        ApiHelper.getUserFullByName(mActivity, userId, new StatusCodeCallback<UserFullEntity>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // loadFeed(true) ends the pull-to-refresh animation in its own onFinish. So a
                // refresh started in initViews completes only after the feed request returns.
                if (!isFinishing()) {
                    loadPersonalImages();

                    loadFeed(true);
                }
            }

            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userFullEntity = response.body();
                // Skip UI work if the activity is closing, since the response can arrive after the
                // user has left.
                if (isFinishing()) {
                    return;
                }
                if (userFullEntity != null) {
                    User user = userFullEntity.getUser();
                    userInfo = user;
                    // For the own profile, the fresh data replaces the app-wide current user, so
                    // other screens see the update.
                    if (isSelf) {
                        YZBApplication.setCurrentUser(user);
                    }
                    ChatUserUtil.saveUserinfoToCache(user);
                    bindUserInfo(user);
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Requests the user's first 20 personal images (start 0, count 20) and replaces videoList with
     * the result. A body with a null image list leaves the list empty.
     */
    private void loadPersonalImages() {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.PERSONAL_IMAGES)
                .tag(this))
                .params("name", userId, new boolean[0]))
                .params("start", "0", new boolean[0]))
                .params("count", 20, new boolean[0]))
                .executeLotus(new StatusCodeCallback<PersonalImageArrayEntity>() {
                    @Override
                    public void onSuccess(Response<PersonalImageArrayEntity> response) {
                        PersonalImageArrayEntity imageArrayEntity = response.body();
                        if (isFinishing()) {
                            return;
                        }

                        if (imageArrayEntity != null) {
                            videoList.clear();
                            if (imageArrayEntity.getImages() != null) {
                                videoList.addAll(imageArrayEntity.getImages());
                            }

                            // The adapter is only switched when the video tab is showing;
                            // otherwise the tab click in onViewClick pushes videoList later.
                            if (currentTab == 2) {
                                userCenterAdapter.setList(videoList);
                            }
                        }
                    }
                });
    }

    /**
     * Handles app-wide messages by their what code: 5 or 20 reload the images, 34 removes one live
     * notice, 35 or 36 turn off load-more, and 38 reloads the whole profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (isFinishing() || eventBusMessage == null) {
            return;
        }
        if (5 == eventBusMessage.getWhat() || 20 == eventBusMessage.getWhat()) {
            loadPersonalImages();
        }
        if (34 == eventBusMessage.getWhat()) {
            String nid = eventBusMessage.getBundle().getString("extra_live_notice_id");
            if (TextUtils.isEmpty(nid)) {
                return;
            }
            // Removes the first LiveNoticeEntity whose nid matches. Breaking right after the
            // removal keeps the for-each from stepping over a list it just changed.
            for (Object data : videoList) {
                if (data instanceof LiveNoticeEntity) {
                    if (nid.equals(((LiveNoticeEntity) data).getNid())) {
                        videoList.remove(data);
                        userCenterAdapter.setList(videoList);
                        break;
                    }
                }
            }
        }
        if (35 == eventBusMessage.getWhat()
                || 36 == eventBusMessage.getWhat()) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (38 == eventBusMessage.getWhat()) {
            loadData();
        }
    }

    /**
     * Reads the profile id from the intent. A missing or empty id closes the screen before isSelf
     * is computed.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        userId = intent.getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // isSelf is true only when the id equals the signed-in user's name; it drives visibility,
        // sharing, editing and caching.
        isSelf = YZBApplication.getCurrentUser().getName().equals(userId);
        // Opens the chat socket if it is not already connected, so the chat button works from this
        // page.
        if (!WebSocketClient.getInstance(this).isConnected()) {
            WebSocketClient.getInstance(this).connect();
        }
    }

    @Override
    protected void initViews() {
        setStatusHeight(mSpaceStatus);
        setFullLightStatusBar();
        dataList = new ArrayList<>();
        activityList = new ArrayList<>();
        videoList = new ArrayList<>();
        colorEvaluator = new ArgbEvaluator();
        // Maps the collapse distance to 0..1. Example: a 600px layout with a 150px toolbar gives a
        // range of 450, so an offset of -225 yields 0.5 and colours halfway between the endpoints.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (mCollapsingToolbarLayout == null || mToolbar == null) {
                    return;
                }
                float totalScrollHeight = mCollapsingToolbarLayout.getMeasuredHeight();
                float commonHeight = mToolbar.getMeasuredHeight();
                float value = Math.abs(i) / (totalScrollHeight - commonHeight);

                // Icons fade from -1 (opaque white as an ARGB int) to black. The header and edit
                // icon fade from 0 (fully transparent) to white and to colorBlack3.
                int iconColor = (int) colorEvaluator.evaluate(value, -1, Color.BLACK);
                int titleColor = (int) colorEvaluator.evaluate(value, 0, Color.WHITE);
                int editBgColor = (int) colorEvaluator.evaluate(value, 0, ContextCompat.getColor(mActivity, R.color.colorBlack3));

                mIvBack.setColorFilter(iconColor);
                mIvShare.setColorFilter(iconColor);
                mIvEdit.setColorFilter(editBgColor);
                mLLHeader.setBackgroundColor(titleColor);
            }
        });
        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        userCenterAdapter = new NewUserCenterRvAdapter(mActivity);
        mRvDataList.setAdapter(userCenterAdapter);
        // Pull-to-refresh re-runs the whole chain of profile, images and first feed page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserInfo();
            }
        });
        // Only the activity tab pages. On the other tabs the load-more is finished at once so the
        // footer does not stay spinning.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currentTab == 1) {
                    loadFeed(false);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        // Own profile: show the edit button and own action row and hide follow. Other users: show
        // follow and hide both action rows and edit.
        if (isSelf) {
            mIvUserFollow.setVisibility(View.GONE);
            mUserMineBtn.setVisibility(View.VISIBLE);
            mUserOtherBtn.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.VISIBLE);
        } else {
            mIvEdit.setVisibility(View.GONE);
            mIvUserFollow.setVisibility(View.VISIBLE);
            mUserMineBtn.setVisibility(View.GONE);
            mUserOtherBtn.setVisibility(View.GONE);
        }
        // The share sheet is built here, so iv_mine_share relies on initViews having run;
        // onViewClick also null-checks it.
        initShareDialog();
    }

    /**
     * Initial load is just the profile request; images and feed follow from its onFinish.
     */
    @Override
    protected void loadData() {
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the edit screen launched from iv_mine_edit. Any result except cancel
        // reloads the profile to show the edits.
        if (resultCode != RESULT_CANCELED && requestCode == 3) {
            loadUserInfo();
        }
    }

    /**
     * Dispatches clicks by view id; each branch returns after handling its own id.
     */
    @Override
    @OnClick({
            R.id.iv_go_back,
            R.id.iv_user_chat,
            2131297976,
            R.id.iv_user_send_activity,
            R.id.ll_user_fans,
            R.id.ll_user_follow,
            R.id.iv_user_add_video,
            R.id.ll_user_data_tab,
            R.id.ll_user_activity_tab,
            R.id.ll_user_video_tab,
            R.id.iv_mine_edit,
            R.id.iv_mine_share,
            R.id.tv_follow_state
    })
    public void onViewClick(View view) {
        super.onViewClick(view);
        int i = view.getId();
        if (i == R.id.iv_go_back) {
            finish();
            return;
        }

        if (i == R.id.iv_user_chat) {
            ChatUtil.openChatRoomByNumber(mActivity, userId);
            return;
        }

        if (i == R.id.iv_user_send_activity) {
            Intent intent = new Intent(mActivity, PulishDynamicActivity.class);
            startActivity(intent);
            return;
        }

        // The fans and follow lists open only after the profile has loaded, because they pass
        // userInfo's name rather than userId.
        if (i == R.id.ll_user_fans) {
            if (userInfo != null) {
                UmengReporter.reportEvent("mine_fans");
                Intent intent = new Intent(getApplicationContext(), FansActivity.class);
                intent.putExtra("extra_user_id", userInfo.getName());
                startActivity(intent);
            }
            return;
        }

        if (i == R.id.ll_user_follow) {
            if (userInfo != null) {
                UmengReporter.reportEvent("mine_followers");
                Intent intent = new Intent(getApplicationContext(), AttentionActivity.class);
                intent.putExtra("extra_user_id", userInfo.getName());
                startActivity(intent);
            }
            return;
        }

        if (i == R.id.iv_user_add_video) {
            startActivity(new Intent(mActivity, SelectPersonalImageActivity.class));
            return;
        }

        // Each tab click restyles the tabs through switchTab, then shows that tab's cached list
        // without reloading it.
        if (i == R.id.ll_user_data_tab) {
            switchTab(0);
            userCenterAdapter.setList(dataList);
            return;
        }

        if (i == R.id.ll_user_activity_tab) {
            switchTab(1);
            userCenterAdapter.setList(activityList);
            return;
        }

        if (i == R.id.ll_user_video_tab) {
            switchTab(2);
            userCenterAdapter.setList(videoList);
            return;
        }

        // Opens the editor with the bundle built in bindUserInfo and waits for a result under code
        // 3.
        if (i == R.id.iv_mine_edit) {
            UmengReporter.reportEvent("mine_edit_userinfo");
            Intent intent = new Intent(mActivity, CenterUserInfoActivity.class);
            intent.putExtra("extra_is_register", false);
            intent.putExtras(userInfoBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 3);
            return;
        }

        if (i == R.id.iv_mine_share) {
            if (shareDialog != null) {
                shareDialog.show();
            }
            return;
        }

        // Toggles follow using the followed flag as it is now. The local flag and the checkbox
        // change only after the server call succeeds.
        if (i == R.id.tv_follow_state) {
            UmengReporter.reportEvent("other_add_follow");
            if (userInfo == null) {
                return;
            }
            boolean isFollow = userInfo.getFollowed() == 1;
            ServerParams.setFollowState(mActivity, userInfo.getName(), !isFollow, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    if (isFollow) {
                        userInfo.setFollowed(0);
                    } else {
                        userInfo.setFollowed(1);
                    }
                    mIvUserFollow.setChecked(!isFollow);
                    // Posting what 38 reaches onMessageEvent, where code 38 reloads the profile
                    // through loadData for any subscriber of this type.
                    EventBus.getDefault().post(new EventBusMessage(38));
                }
            });
            return;
        }
    }

    /**
     * Loads one page of the user's activity feed. refresh restarts from page 0 and clears the
     * list; otherwise the page is appended using nextPage from the last response.
     */
    private void loadFeed(final boolean refresh) {
        if (refresh) {
            nextPage = 0;
            pageOffset = 0;
        }
        ApiHelper.getFindPage(nextPage, userId, pageOffset, new StatusCodeCallback<PageBean<FindEntity>>() {

            // Ends whichever animation started this call: refresh when refresh is true, load-more
            // otherwise.
            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                // After the null check, response.body() is used without its own check.
                if (isFinishing() || response == null) {
                    return;
                }
                // The list is cleared only once a response arrives, so a failed refresh leaves the
                // old items visible.
                if (refresh) {
                    activityList.clear();
                }
                List<FindEntity> list = response.body().getList();
                if (list != null && !list.isEmpty()) {
                    activityList.addAll(list);
                    // A non-empty page leaves load-more open; an empty page closes it. nextPage
                    // stores the server's next cursor.
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // Example: a first page of 10 items with next = 10 leaves activityList at 10 and
                // nextPage at 10. The next load-more then requests from 10 and appends.
                nextPage = response.body().getNext();
                // Load-more follows hasMore only on the activity tab; on other tabs it is turned
                // off so it cannot fire there.
                if (currentTab == 1) {
                    mRefreshLayout.setEnableLoadMore(hasMore);
                    userCenterAdapter.setList(activityList);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    /**
     * Highlights the chosen tab label and indicator and greys the other two. It sets load-more for
     * that tab and, for the own profile, shows only the add button that fits the tab.
     */
    private void switchTab(int tabIndex) {
        switch (tabIndex) {
            // default falls through to case 0, so any index other than 1 or 2 shows the data tab.
            default:
            case 0:
                currentTab = 0;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexData.setVisibility(View.VISIBLE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexVideo.setVisibility(View.GONE);
                mRefreshLayout.setEnableLoadMore(false);
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.GONE);
                    mIvAddVideo.setVisibility(View.GONE);
                }
                break;
            case 1:
                currentTab = 1;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexActivity.setVisibility(View.VISIBLE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexVideo.setVisibility(View.GONE);
                // Re-enables load-more from the result of the last feed page, so returning to this
                // tab keeps paging where it stopped.
                mRefreshLayout.setEnableLoadMore(hasMore);
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.VISIBLE);
                    mIvAddVideo.setVisibility(View.GONE);
                }
                break;
            case 2:
                currentTab = 2;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexVideo.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.GONE);
                    mIvAddVideo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Shows a loading dialog, downloads the logo on a background thread, then shares with the
     * local image path and closes the dialog on the main thread.
     */
    private void shareToPlatform(final String text, final String title, final String link, final String logoUrl) {
        int resId = R.string.sharing;
        showLoadingDialog(resId, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // When the download returns an empty path, the image falls back to the fixed share
                // file in the app's files directory.
                if (TextUtils.isEmpty(s)) {
                    s = mActivity.getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_NAME;
                }
                ShareParams shareParams = new ShareParams(text, title, link, s);
                // Uses selectedMenuId as the target, which is the item tapped in the sheet that
                // started this share.
                ShareUtils.share(mActivity, selectedMenuId, shareParams, "video");
                dismissLoadingDialog();
            }

            @Override
            protected String doInBackground(Object... params) {
                if (params != null && params.length > 0) {
                    Object object = params[0];
                    return ShareUtils.downloadImage(object.toString());
                }

                return "";
            }
        }.execute(new Object[]{logoUrl});
    }

    /**
     * Offset sent with every feed request; loadFeed resets it to 0 on refresh.
     */
    int pageOffset = 0;

    /**
     * Fills the header from a loaded User and puts it as the only item of the data tab. For the
     * own profile it also stores the fields the edit screen needs.
     */
    private void bindUserInfo(User user) {
        UserHelper.loadAvatarDefault(mActivity, user.getLogourl(), mIvImageLogo);
        if (isSelf) {
            userInfoBundle.putString("nickname", user.getNickname());
            userInfoBundle.putString("headimgurl", user.getLogourl());
            userInfoBundle.putString("sex", user.getGender());
            userInfoBundle.putString("city", user.getLocation());
            userInfoBundle.putString("description", user.getSignature());
            userInfoBundle.putString("birthday", user.getBirthday());
            userInfoBundle.putInt("anchor_level", user.getAnchor_level());
            userInfoBundle.putString("aclocation", user.getAclocation());
            boolean acLocation = AppPrefs.getInstance(mActivity).getBoolean("KEY_ANCHOR_LOCATION", false);
            userInfoBundle.putBoolean("acloation_type", acLocation);
            // The tags list is cast to ArrayList so it can be stored as a Serializable extra.
            tags = (ArrayList<TagEntity>) user.getTags();
            userInfoBundle.putSerializable("extra_users_tags", tags);
        }

        // Replaced rather than appended, so repeated refreshes keep one user entry; the adapter is
        // only updated if the data tab is showing.
        dataList.clear();
        dataList.add(user);
        if (currentTab == 0) {
            userCenterAdapter.setList(dataList);
        }
        mTvUserNickname.setText(user.getNickname());

        UserHelper.setGenderView(this, llUserSexBg, tvUserAge, ivUserSex, user.getGender(), user.getBirthday());


        mTvUserFansCount.setText(String.valueOf(user.getFans_count()));
        mTvUserFollowCount.setText(String.valueOf(user.getFollow_count()));
        // The certification badge shows only when is_cert is 1.
        if (user.getIs_cert() == 1) {
            mTvUserAuth.setVisibility(View.VISIBLE);
        } else {
            mTvUserAuth.setVisibility(View.GONE);
        }

        // Status 0, 1 and 2 pick the free, busy and offline icons; any other value keeps the icon
        // already shown.
        if (user.getSolo_status() == 0) {
            mIvUserState.setImageResource(R.drawable.icon_state_free);
        } else if (user.getSolo_status() == 1) {
            mIvUserState.setImageResource(R.drawable.icon_state_busy);
        } else if (user.getSolo_status() == 2) {
            mIvUserState.setImageResource(R.drawable.icon_state_offline);
        }

        // Reads userInfo, which loadUserInfo sets to this same user just before calling this
        // method.
        boolean followed = userInfo.getFollowed() == 1;
        mIvUserFollow.setChecked(followed);


    }
}
