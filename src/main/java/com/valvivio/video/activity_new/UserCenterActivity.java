/*
 * Builds a user's profile page: a two-page header pager, a cover-picture banner, a tab strip whose
 * selected tab feeds one shared RecyclerView, and, when viewing someone else, follow, chat and
 * gift-sending controls. handleIntent sets userId and isSelf, and initViews reads isSelf to decide
 * which controls appear. loadData calls loadUserInfo(true). When that request finishes, it starts
 * the per-tab loaders: live notices chained into videos, short videos, images, trends and gift
 * records. Each loader keeps its own list field and hands it to contentAdapter only when
 * currentTab matches its tab, so changing tabs just swaps which list the adapter shows. The gift
 * controls share giftCount, sendMode and a handler whose message 119 puts the idle gift UI back
 * after a delay.
 */
package com.valvivio.video.activity_new;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity.CenterUserInfoActivity;
import com.brivatix.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity.RemarkActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.activity_new.activity.ContributorRankActivity;
import com.brivatix.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonPagerAdapter;
import com.valvivio.video.adapter.recycler.CoverWallUserCenterAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.adapter_new.ImageItemDecoration;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.CoverWall;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.TagEntity;
import com.renrovia.network.bean.UserGiftRecordEntity;
import com.valvivio.video.bean.UserGiftRecordeArray;
import com.valvivio.video.bean.UserTrendsEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.renrovia.network.bean.PersonalImageArrayEntity;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.bean.solo.UserCertificationResult;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.brivatix.video.mvp.activity.ChangeCoverWallActivity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.event.LikeEvent;
import com.valvivio.video.mvp.event.StringFlagEvent;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.mvp.valvivio.activity.YZBTikTokActivity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.TopActivityChecker;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.flowlayout.FlowLayout;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view.gift2.GiftSendDialogs;
import com.brivatix.video.view_new.UserCenterBanner;
import com.youth.banner.listener.OnPageChangeListener;

import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ServerParams;
import callback.ValueListener;
import app.cover.cache.CoverWallCache;
import app.data.pay.PayRepository;
import app.chat.AppPrefs;
import app.live.share.content.ShareParams;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import core.ui.dialog.listener.OnConfirmListener;
import core.ui.dialog.widget.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.bumptech.glide.Glide;
/**
 * The activity is its own refresh and load-more listener for the SmartRefreshLayout, and its own
 * click listener for the cover-edit view. Tab indices used throughout are 0 videos and live
 * notices, 1 trends, 2 images, 3 gift records and 4 short videos.
 */
public class UserCenterActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Set from the server's total count after each trends page, and read by the trends tab and
     * onLoadMore to decide whether load-more stays enabled.
     */
    private boolean trendsHasMore = false;
    /**
     * Sent with every trends page request and set back to 0 when trends are refreshed; nothing
     * else in this class assigns it.
     */
    private int trendsLastId;
    /**
     * Created lazily on the first guard response; later responses only replace its list before it
     * is handed to the gift pager again.
     */
    private GuardOptionsEntity guardOptions;
    /**
     * Created the first time an EventBusMessage with code 55 arrives while this activity is on
     * top, then reused.
     */
    private GuardFansDialog shareDialog;
    private ConfirmDialog deleteShortDialog;
    /**
     * Quantity the burst button sends. The selected quantity, the input dialog or the lite gift
     * dialog sets it, and the handler's 119 message or the dialog-dismiss callback puts it back to
     * 1.
     */
    private int giftCount;
    private boolean showVideoTab;
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    /**
     * Drives the delayed 119 message that hides the burst-send controls; created in initViews and
     * cleared in onDestroy.
     */
    private GiftBurstHandler handler;
    private GiftOverlayManager giftNotifyView;
    private AnimationDrawable livingAnimation;
    /**
     * Start offset for the next trends page; after each page it equals the number of trend items
     * held, for example 20 after a first page of 20.
     */
    private int trendsOffset;
    /**
     * Video id whose thumbnail is being replaced. The video menu sets it, onActivityResult case 2
     * requires it to be non-empty before uploading, and uploadVideoThumb clears it when its
     * request finishes.
     */
    private String thumbVid;
    private String userId;
    /**
     * True when the profile shown belongs to the logged-in user. handleIntent derives it from the
     * intent's user id, and it decides which controls and loaders apply.
     */
    private boolean isSelf;
    /**
     * Whether the last video page returned any entries; it gates load-more on tab 0.
     */
    private boolean videoHasMore;
    private boolean shortVideoHasMore;
    /**
     * True only while tab 2 is selected; deleteVideo reads it so it does not push the video list
     * into the adapter while images are shown.
     */
    private boolean isImageTab;
    /**
     * Start offset for the next video page, taken from the server's next value after each
     * successful page and reset to 0 by refresh and by events 35 and 36.
     */
    private int videoOffset;
    /**
     * Profile fields collected in bindUserInfo for the user's own page and passed as extras to the
     * profile edit screen.
     */
    private Bundle userExtras = new Bundle();
    /**
     * Despite being stepped in onLoadMore, this is a start offset sent to the server: 0, then 20,
     * then 40, matching the page size of 20.
     */
    int shortVideoPage = 0;
    /**
     * Mixed content for tab 0: LiveNoticeEntity items first, then UserVideoEntity items appended
     * by loadVideoList, or the string "null" as an empty-state entry.
     */
    private List<Object> liveNotices = new ArrayList<Object>();
    /**
     * Each of these per-tab lists gets a placeholder entity built with 3 when a load leaves it
     * empty, so the adapter can show an empty state.
     */
    private List<Object> imageItems = new ArrayList<Object>();
    private List<Object> trendsItems = new ArrayList<Object>();
    private List<CoverWall> coverWalls = new ArrayList<>();
    private List<Object> giftRecords = new ArrayList<Object>();
    private ArrayList<Object> shortVideoItems = new ArrayList<Object>();
    /**
     * Collects the same server items as shortVideoItems but never receives the empty placeholder
     * bean.
     */
    private ArrayList<ShortVideoListBean> shortVideoAll = new ArrayList<>();
    private File thumbFile;
    /**
     * Index of the tab whose list the loaders may push into contentAdapter; setTabSelected and the
     * end of initViews assign it.
     */
    private int currentTab = 0;
    /**
     * Either "normal" or "lianSong"; chosen by whether the quantity is above 1 and sent with the
     * selected gift.
     */
    private String sendMode = "normal";
    /**
     * URL read from preferences in initViews and passed to the bind-phone dialog.
     */
    private String certUrl;
    /**
     * Menu item id picked in the profile share sheet; shareToPlatform reads it later, after its
     * background task completes.
     */
    private int shareChannel;
    private com.cocosw.bottomsheet.BottomSheet shareSheet;
    private com.cocosw.bottomsheet.BottomSheet videoShareSheet;
    private com.cocosw.bottomsheet.BottomSheet permissionSheet;
    private com.cocosw.bottomsheet.BottomSheet videoMenuSheet;
    private Dialog certDialog;
    private Dialog deleteVideoDialog;
    private String contactName;
    /**
     * Thumbnail strip under the cover banner; its selection is kept in step with the banner's
     * current page.
     */
    CoverWallUserCenterAdapter coverAdapter;
    /**
     * Two-column spacing for the image grid. It is added only on the image tab, and setTabSelected
     * removes it for every other tab.
     */
    private final ImageItemDecoration imageDecoration = new ImageItemDecoration(2, 2, true);

    @BindView(R.id.user_center_tab_layout)
    View centerTabLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.center_contribution_view)
    View view1;
    @BindView(R.id.activity_user_center_view1)
    View view2;
    @BindView(R.id.ll_user_follow)
    CardView ll_user_follow;
    @BindView(R.id.ll_user_chat)
    CardView ll_user_chat;
    @BindView(R.id.chat_text)
    TextView chat_text;
    @BindView(R.id.chat_icon)
    ImageView chat_icon;
    @BindView(R.id.rl_contribution)
    View contributionLayout;
    @BindView(R.id.center_contribution_tv)
    AppCompatTextView contributionLabel;
    @BindView(R.id.iv_send_gift)
    View mIvSendGift;
    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;
    @BindView(R.id.viewpager_user_pannel)
    ViewPager mViewPager;
    @BindView(R.id.page_indicate_view)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.iv_go_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title_nickname)
    TextView mTvTitleName;
    @BindView(R.id.tv_room_state)
    TextView mTvRoomState;
    @BindView(R.id.iv_living_anim)
    ImageView mIvLivingAnim;
    @BindView(R.id.iv_user_data_edit)
    ImageView mIvEditData;
    @BindView(R.id.tv_trends_count)
    TextView mTvTrends;
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount;
    @BindView(R.id.tv_short_video_count)
    AppCompatTextView shortVideoCount;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;
    @BindView(R.id.tv_trends_name)
    TextView mTvTrendsName;
    @BindView(R.id.tv_video_name)
    TextView mTvVideoName;
    @BindView(R.id.tv_short_video_name)
    TextView shortVideoName;
    @BindView(R.id.tv_image_name)
    TextView mTvImageName;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.ll_tab_trends)
    LinearLayout mTabLlTrends;
    @BindView(R.id.ll_tab_video)
    LinearLayout mTabLlVideoid;
    @BindView(R.id.ll_tab_short_video)
    LinearLayout shortVideoLayout;
    @BindView(R.id.ll_tab_gift)
    LinearLayout mTabLlGift;
    @BindView(R.id.ll_tab_image)
    LinearLayout mTabImage;
    @BindView(R.id.ll_floating_button)
    LinearLayout mLlFloatingLayout;
    @BindView(R.id.view_index_trends)
    View mViewIndexTrends;
    @BindView(R.id.view_index_video)
    View mViewIndexVideo;
    @BindView(R.id.view_index_short_video)
    View shortVideoView;
    @BindView(R.id.view_index_image)
    View mViewIndexImage;
    @BindView(R.id.view_index_gift)
    View mViewIndexGift;
    @BindView(R.id.iv_user_trends_add)
    View mIvUserTrendsAdd;
    @BindView(R.id.rv_data_list)
    RecyclerView mRvDataList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.collapseToolbarLayout)
    com.google.android.material.appbar.CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.common_header)
    LinearLayout mLLHeader;
    @BindView(R.id.appbarLayout)
    com.google.android.material.appbar.AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_video_shadow)
    View mllVideoShadow;
    @BindView(R.id.follow_text)
    TextView mTvFollowText;
    @BindView(R.id.follow_icon)
    ImageView mIvFollowIcon;
    /**
     * Spacer that setStatusHeight sizes so the header content sits below the status bar.
     */
    @BindView(R.id.status_view)
    Space mSpaceStatus;
    /**
     * Cover-picture banner; it gets its adapter and start position in loadUserInfo and starts
     * auto-play there.
     */
    @BindView(R.id.iv_user_fm)
    UserCenterBanner fmBanner;
    @BindView(R.id.fmRecy)
    RecyclerView fmRecy;
    @BindView(R.id.edtFm)
    View fmedt;
    @BindView(R.id.fmedtlayout)
    View fmedtlayout;
    @BindView(R.id.activity_user_center_layout1)
    View layout1;
    /**
     * The three CircleImageViews and their FrameLayouts below show up to three top contributors
     * filled by loadContributors.
     */
    @BindView(R.id.iv_list1)
    CircleImageView ivList1;
    @BindView(R.id.iv_list2)
    CircleImageView ivList2;
    @BindView(R.id.iv_list3)
    CircleImageView ivList3;
    @BindView(R.id.fl_list1)
    FrameLayout flList1;
    @BindView(R.id.fl_list2)
    FrameLayout flList2;
    @BindView(R.id.fl_list3)
    FrameLayout flList3;

    /**
     * ID text copied by the first panel's copy button. bindUserInfo sets it from the user's name,
     * or from userId when the name is empty.
     */
    private String idText;
    /**
     * Last profile returned by the server. It stays null until the first loadUserInfo response,
     * and several click handlers return early while it is null.
     */
    private User user;
    @BindView(R.id.user_center_image_add)
    AppCompatImageView imageAddBtn;
    /**
     * Header pager pages, inflated once in initPanels, with holders that cache their child views.
     */
    private View firstPanelView;
    private View secondPanelView;
    private FirstPanelHolder firstPanel;
    private SecondPanelHolder secondPanel;
    private CommonPagerAdapter pagerAdapter;
    /**
     * Tags from the latest profile; showTags renders them and the edit screen receives them
     * through userExtras.
     */
    private ArrayList<TagEntity> userTags;

    private com.cocosw.bottomsheet.BottomSheet thumbSheet;
    /**
     * The one adapter for every tab; tab changes and loaders call setList with the matching
     * per-tab list.
     */
    private UserCenterRvAdapter contentAdapter;
    /**
     * Interpolates header, icon and title colours as the app bar collapses.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Video last tapped in the list. The permission menu reads its current permission, and
     * setVideoMoney updates it after a paid-permission result.
     */
    private UserVideoEntity currentVideo;

    /**
     * View references for the first header page, looked up once in initPanels and filled by
     * bindUserInfo.
     */
    private static class FirstPanelHolder {
        TextView usernameText;
        ImageView guanvIcon;
        CircleImageView avatar;
        TextView nicknameText;
        LinearLayout infoFlow;
        TextView genderText;
        TextView constellationText;
        TextView levelText;
        TextView titleText;
        TextView officialCertText;
        ImageView vipLevelIcon;
        ImageView anchorLevelIcon;
        ImageView badgerLevelIcon;
        ImageView nobleLevelIcon;
        TextView unionNameText;
        TextView locationText;
        TextView idText;
        View copyView;
        TextView fansCountText;
        TextView followCountText;
        LinearLayout fansLayout;
        LinearLayout followsLayout;
        TextView reviewStateText;
    }

    /**
     * View references for the second header page: like and dislike counts, spent coins, tags and
     * signature.
     */
    private static class SecondPanelHolder {
        TextView zanText;
        TextView caiText;
        TextView ecoinText;
        FlowLayout tagFlow;
        TextView signText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    /**
     * Records the count and mode that the next burst-button press sends, then restarts the hide
     * timer so the controls stay up five seconds from this choice.
     */
    private void actionGiftButton(boolean isSingleClick, int giftCount, String sendMode) {
        this.giftCount = giftCount;
        this.sendMode = sendMode;
        // message 119 hides the burst send button again after five seconds
        handler.removeMessages(119);
        handler.sendEmptyMessageDelayed(119, 5000L);
    }

    /**
     * Skipped on the user's own page. Asks for fan-group options of the viewed user and forwards
     * the cost list and fid to the gift pager only when the list has at least one entry.
     */
    private void getFansGroupOptions() {
        if (isSelf) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", userId);
        ApiHelper.getFansOptions(this, params, new StatusCodeCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity fansOptionsEntity = response.body();
                if (fansOptionsEntity != null && fansOptionsEntity.getCostList() != null && fansOptionsEntity.getCostList().size() > 0) {
                    mGiftPagerView.setFansOptions(fansOptionsEntity.getCostList(), fansOptionsEntity.getFid());
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the quantity list's space in the layout while hiding it.
     */
    private void hideGiftButton() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the quantity picker shown beside the burst button and the touch handler that closes
     * the gift tool overlay.
     */
    private void initGiftQuantity() {
        // Any touch on the overlay hides it and consumes the event, so touches do not pass to
        // views beneath.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mllGiftTool.setVisibility(View.INVISIBLE);
                return true;
            }
        });
        // Preset quantities come from a JSON string list in preferences; the self-input entry is
        // appended after them, so it is always the last item.
        String jsonQuantity = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll((List<String>) JsonUtils.fromJson(jsonQuantity, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));
        giftQuantityAdapter = new GiftQuantityRcvAdapter(this, quantityList);
        // The list is laid out in reverse, so item 0 sits at the bottom and the appended
        // self-input entry appears at the top.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions beyond the adapter's item count are ignored.
                if (position < giftQuantityAdapter.getItemCount()) {
                    String quantipty = (String) giftQuantityAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(quantipty)) {
                        showInputDialog();
                    } else {
                        // Non-numeric text falls back to 1. For example "10" gives 10 and mode
                        // lianSong, while "1" gives 1 and mode normal.
                        int q = TextFormatUtils.parseIntOrDefault(quantipty, 1);
                        mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                        mSendGiftCountText.setText("" + q);
                        if (q > 1) {
                            actionGiftButton(false, q, "lianSong");
                        } else {
                            actionGiftButton(false, q, "normal");
                        }
                    }
                    hideGiftButton();
                }
            }
        });
    }

    /**
     * Stops the hide timer while the input dialog is up, so the burst controls do not vanish
     * mid-typing; dismiss restarts it unless a 119 message is already pending.
     */
    private void showInputDialog() {
        handler.removeMessages(119);
        DialogUtils.showInputGiftQuantity(this, new DialogUtils.InputSubmitListener() {
            @Override
            public void dismiss() {
                if (!handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }

            @Override
            public void submit(String inputText) {
                // Values of 1 or less, including unparsable text which becomes 1, are sent as a
                // single normal gift. For example "0" shows 1 and uses normal mode, and "5" shows
                // 5 and uses lianSong.
                int q = TextFormatUtils.parseIntOrDefault(inputText, 1);
                if (q <= 1) {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + 1);
                    actionGiftButton(false, 1, "normal");
                } else {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + q);
                    actionGiftButton(false, q, "lianSong");
                }
            }
        });
    }

    /**
     * Skipped on the user's own page. Loads guard options for the viewed user and passes them to
     * the gift pager; a null body leaves the previous options in place.
     */
    public void getGuardInfo() {
        if (isSelf) return;
        ApiHelper.getGuardOptionsByName(this, userId, new StatusCodeCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity guardOptionsEntity = response.body();
                if (null == guardOptionsEntity) {
                    return;
                }
                if (null == guardOptions) {
                    guardOptions = new GuardOptionsEntity();
                }
                guardOptions.setList(guardOptionsEntity.getList());
                mGiftPagerView.setmGuardOptions(guardOptions);
            }
        });
    }

    /**
     * Wires up every view before data arrives. Its branches depend on isSelf, on build flavour and
     * on preference flags that decide which tabs are visible.
     */
    @Override
    protected void initViews() {
        // Registers this activity for the two @Subscribe handlers below, onEventMessage and
        // onMessageEvent.
        registerEventBus();
        mTabLlVideoid.setVisibility(View.GONE);
        setStatusHeight(mSpaceStatus);
        setFullLightStatusBar();
        argbEvaluator = new ArgbEvaluator();
        mGiftPagerView.setLoadType(2);
        giftNotifyView = new GiftOverlayManager(mAnimatorFlNotification, null);
        handler = new GiftBurstHandler(this);
        // Resets the stored unread message count to 0 each time the page is built.
        AppPrefs.getInstance(this).putInt("unread_message_count", 0);
        // The trends tab is shown only when the key_trend_desc preference holds text.
        if (!TextUtils.isEmpty(AppPrefs.getInstance(this).getString("key_trend_desc"))) {
            mTabLlTrends.setVisibility(View.VISIBLE);
        } else {
            mTabLlTrends.setVisibility(View.GONE);
        }
        // The gift pager reports gift selection, burst hiding and gift sends back through
        // giftPagerListener.
        mGiftPagerView.setOnViewClickListener(giftPagerListener);
        if (null != mllGiftTool) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        }
        initGiftQuantity();
        certUrl = AppPrefs.getInstance(mActivity).getString("key_param_certifacation_url");
        // Photo picker for replacing a video thumbnail; the file name matches the one
        // onActivityResult case 1 reads back from external storage.
        thumbSheet = ShareUtils.createPhotoPickerSheet(this, "user_thumb.jpg", 1, 0);
        // Colours follow how far the app bar has collapsed. fraction = |offset| / (collapsing
        // height - toolbar height); with a height of 600, a toolbar of 150 and an offset of -225,
        // fraction is 0.5, so icons are halfway from white to black and the header is half-faded
        // white.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mCollapsingToolbarLayout != null && mToolbar != null) {
                    float totalHeight = mCollapsingToolbarLayout.getMeasuredHeight();
                    float mToolbarHeight = mToolbar.getMeasuredHeight();
                    float fraction = Math.abs(verticalOffset) / (totalHeight - mToolbarHeight);
                    int iconColor = (int) argbEvaluator.evaluate(fraction, 0xFFFFFFFF, 0xFF000000);
                    int headerColor = (int) argbEvaluator.evaluate(fraction, 0, 0xFFFFFFFF);
                    int titleColor = (int) argbEvaluator.evaluate(fraction, 0, ContextCompat.getColor(mActivity, R.color.colorBlack3));
                    mIvBack.setColorFilter(iconColor);
                    mIvShare.setColorFilter(iconColor);
                    mTvTitleName.setTextColor(titleColor);
                    mLLHeader.setBackgroundColor(headerColor);
                }
            }
        });
        // The short-video tab is shown only when the dsp_superb preference holds text.
        if (!TextUtils.isEmpty(AppPrefs.getInstance((Context) null).getString("dsp_superb"))) {
            shortVideoLayout.setVisibility(View.VISIBLE);
        } else {
            shortVideoLayout.setVisibility(View.GONE);
        }
        // Panels must exist before any loader calls bindUserInfo, which writes into the panel
        // holders.
        initPanels();
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Load-more stays off until a loader finds that more pages exist for the current tab.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.finishRefresh(false);
        // Own page: title from the cached current user, edit and cover-edit controls shown, and
        // the follow/chat bar and gift button hidden. Another user's page shows the bar, the gift
        // tab and the gift button instead.
        if (isSelf) {
            mTvTitleName.setText(YZBApplication.getCurrentUser().getNickname());
            mLlFloatingLayout.setVisibility(View.GONE);
            mIvEditData.setVisibility(View.VISIBLE);
            fmedtlayout.setVisibility(View.VISIBLE);
            mIvSendGift.setVisibility(View.GONE);
            fmedt.setOnClickListener(this);
        } else {
            fmedtlayout.setVisibility(View.GONE);
            mTvTitleName.setText("");
            mLlFloatingLayout.setVisibility(View.VISIBLE);
            mIvEditData.setVisibility(View.GONE);

            mTabLlGift.setVisibility(View.VISIBLE);
            mIvSendGift.setVisibility(View.VISIBLE);

        }
        fmBanner.setIsMe(isSelf);
        contentAdapter = new UserCenterRvAdapter(mActivity, isSelf);
        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvDataList.setAdapter(contentAdapter);
        contentAdapter.setCallback(new UserCenterRvAdapter.UserCenterCallback() {
            @Override
            public void onVideoClick(UserVideoEntity userVideoEntity) {
                currentVideo = userVideoEntity;
                showPermissionMenu(userVideoEntity);
            }

            @Override
            public void onVideoLike(UserVideoEntity userVideoEntity) {
                currentVideo = userVideoEntity;
                showVideoMenu(userVideoEntity);
            }

            @Override
            public void onVideoShare(UserVideoEntity userVideoEntity) {
                // While the app's solo waiting state is active, playback is refused with a toast.
                if (YZBApplication.getInstance().isSoloReady()) {
                    ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                    return;
                }
                ShareUtils.watchVideo(mActivity, userVideoEntity.getVideoEntity2());
            }

            @Override
            public void onNoticeClick(LiveNoticeEntity liveNoticeEntity) {
                confirmDeleteLiveNotice(liveNoticeEntity);
            }

            @Override
            public void onNoticeLike(LiveNoticeEntity liveNoticeEntity) {
                // A live notice opens the live room. Otherwise the detail page opens only when the
                // start-time span is negative; a span of 0 or more does nothing.
                if (liveNoticeEntity.getLiving() == 1) {
                    if (YZBApplication.getInstance().isSoloReady()) {
                        ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    ShareUtils.watchLive(mActivity, liveNoticeEntity.getVid());
                } else {
                    long start_time_span = liveNoticeEntity.getLive_start_time_span();
                    if (start_time_span < 0) {
                        Intent intent = new Intent(mActivity, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", liveNoticeEntity.getNid());
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onRefreshRequested() {
                // Publishing is blocked while solo waiting is active; otherwise it goes through
                // the certification check.
                if (YZBApplication.getInstance().isSoloReady()) {
                    ToastUtils.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                } else {
                    checkCertAndPublish();
                }
            }

            @Override
            public void onNoticeShare(final LiveNoticeEntity liveNoticeEntity) {
                UmengReporter.reportEvent("live_notice_subscribe");
                // A subscribe value other than 1 means this tap subscribes. After a non-null
                // response the local count moves by one; for example subscribe 0 with count 5
                // becomes subscribe 1 with count 6.
                final boolean subscribing = liveNoticeEntity.getSubscribe() != 1;
                ApiHelper.getInstance((Context) null).subscribeNotice(this, liveNoticeEntity.getNid(), subscribing,
                        new StatusCodeCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (!isFinishing()) {
                                    if (null != response.body()) {
                                        if (subscribing) {
                                            liveNoticeEntity.setSubscribe(1);
                                            liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() + 1);
                                        } else {
                                            liveNoticeEntity.setSubscribe(0);
                                            liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() - 1);
                                        }
                                        contentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onImageLike(PersonalImageEntity personalImageEntity) {
                if (YZBApplication.getInstance().isSoloReady()) {
                    ToastUtils.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                } else {
                    // Opens the image viewer only for entries with a play URL, marking them as the
                    // user's own and passing the current user's name.
                    if (null != personalImageEntity && !TextUtils.isEmpty(personalImageEntity.getPlayUrl())) {
                        Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                        personalImageEntity.setMine(true);
                        intent.putExtra(DisplayPersonalImageActivity.ENTITY_SIMPLE_NAME, personalImageEntity);
                        intent.putExtra(DisplayPersonalImageActivity.USER_SIMPLE_NAME, YZBApplication.getCurrentUser().getName());
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                checkCertAndPublish();
            }

            @Override
            public void onShortVideoClick(ShortVideoListBean bean) {
                // Asks for confirmation before the short video is removed.
                confirmDeleteShortVideo(bean.getClipsId(), bean);
            }

            @Override
            public void onShortVideoAction(ShortVideoListBean bean, int position) {
                // Opens the vertical player at the tapped index of this user's short videos,
                // passing type "4" and the viewed user's id.
                Intent intent = new Intent(UserCenterActivity.this, YZBTikTokActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("userName", userId);
                intent.putExtra("type", "4");
                startActivity(intent);

            }

            // Popup for one image or video entry. Audit status 1 lets it become the cover,
            // statuses 0 and 2 only show a toast, and delete is offered whatever the status.
            @Override
            public void onImageItemClick(int position, PersonalImageEntity model) {
                View view = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.popup_user_image_video_layout, null);
                PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.findViewById(R.id.popup_user_image_video_default).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    if (model.getAuditStatus() == 0) {
                        ToastUtils.show(UserCenterActivity.this, "视频还在审核中...");
                    } else if (model.getAuditStatus() == 1) {
                        setImageAsCover(position, model);
                    } else if (model.getAuditStatus() == 2) {
                        ToastUtils.show(UserCenterActivity.this, "视频未通过审核...");
                    }
                });
                view.findViewById(R.id.popup_user_image_video_delete).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    deleteImage(position, model);
                });
                view.findViewById(R.id.popup_user_image_video_cancel).setOnClickListener(v -> popupWindow.dismiss());
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });


        // First tab: images when the show_video extra is set, otherwise videos. The lite build
        // below overrides this with trends.
        if (showVideoTab) {
            setTabSelected(2);
        } else {
            setTabSelected(0);
        }
        imageAddBtn.setOnClickListener(view -> {
            if (YZBApplication.getInstance().isSoloReady()) {
                ToastUtils.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
            } else {
                checkCertAndPublish();
            }
        });
        // The lite build selects and loads trends at once and hides the video and short-video
        // tabs.
        if (FlavorConfig.isLiteBuild()) {
            setTabSelected(1);
            loadTrends(false);

            if (mTabLlVideoid != null) mTabLlVideoid.setVisibility(View.GONE);
            if (shortVideoLayout != null) shortVideoLayout.setVisibility(View.GONE);
        }
        // currentTab is reassigned directly, without restyling the tab strip, to the first visible
        // tab in this order: video, trends, short video, image, gift. For example, with video and
        // trends hidden and short video visible it becomes 4.
        if (mTabLlVideoid.getVisibility() == View.VISIBLE) {
            currentTab = 0;
        } else if (mTabLlTrends.getVisibility() == View.VISIBLE) {
            currentTab = 1;
        } else if (shortVideoLayout.getVisibility() == View.VISIBLE) {
            currentTab = 4;
        } else if (mTabImage.getVisibility() == View.VISIBLE) {
            currentTab = 2;
        } else if (mTabLlGift.getVisibility() == View.VISIBLE) {
            currentTab = 3;
        }

        fmRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        coverAdapter = new CoverWallUserCenterAdapter(coverWalls);

        fmRecy.setAdapter(coverAdapter);
        // Tapping a thumbnail highlights it and moves the banner to the same position.
        coverAdapter.setOnItemClickListener((OnItemClickListener) (adapter1, view1, position) -> {
            coverAdapter.setSelectedPosition(position);
            fmBanner.setCurrentItem(position);
        });

        // On the user's own page each banner page change highlights the matching thumbnail and
        // calls getWeeklyGift with that cover's id; the response is not used.
        if (isSelf) {
            fmBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    coverAdapter.setSelectedPosition(position);

                    ApiHelper.getWeeklyGift(this, coverAdapter.getItem(position).getId(), new StatusCodeCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Passing true makes loadUserInfo's onFinish start every tab loader after the profile arrives.
     */
    @Override
    protected void loadData() {
        loadUserInfo(true);
    }

    /**
     * Cancelled results return early, so data is read only after a non-cancelled result. Request
     * codes: 0 gallery pick, 1 camera file, 2 crop done, 3 back from profile edit, 10 remark edit,
     * 102 paid-permission amount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Both picker branches crop to 320 by 320 and keep the output file in thumbFile
                // for the case 2 branch to upload.
                thumbFile = ShareUtils.cropImage(mActivity, data.getData(), 320, 320, 2);
                break;
            case 1:
                // The camera branch reads user_thumb.jpg from external storage, so it needs
                // mounted storage and otherwise shows a toast.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "user_thumb.jpg");
                    thumbFile = ShareUtils.cropImage(mActivity, Uri.fromFile(tempFile), 320, 320, 2);
                } else {
                    ToastUtils.show(mActivity, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case 10:
                // An empty remark puts the nickname back as the main name and clears the secondary
                // nickname line; a non-empty remark becomes the main name with the nickname shown
                // under it.
                if (null != data) {
                    String remarks = data.getStringExtra("extra_key_user_remarks");
                    if (!isSelf && null != user) {
                        user.setRemarks(remarks);
                        if (!TextUtils.isEmpty(remarks)) {
                            firstPanel.usernameText.setText(remarks);
                            firstPanel.nicknameText.setText(String.format(getString(R.string.nickname_pre), user.getNickname()));
                        } else {
                            firstPanel.usernameText.setText(user.getNickname());
                            firstPanel.nicknameText.setText("");
                        }
                    }
                }
                break;
            case 102:
                if (null != data) {
                    String payMoney = data.getStringExtra("extra_key_pay_money");
                    setVideoMoney(payMoney);
                }
                break;
            case 2:
                // Uploads only when a video is selected, the cropped file exists and thumbVid is
                // non-empty. The upload's server callback body goes to uploadVideoThumb.
                if (null != currentVideo && null != thumbFile && thumbFile.exists()) {
                    if (TextUtils.isEmpty(thumbVid)) {
                        return;
                    }
                    OssUploader uploader = OssUploader.create(mActivity, "videoThumb");
                    uploader.setShowProgress(true);
                    uploader.setUploadType(1);
                    uploader.setFile(thumbFile);
                    uploader.setVid(thumbVid);
                    uploader.uploadWithCallback(new OssUploader.UploadCallback() {
                        @Override
                        public void hideProgress() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void showProgress() {
                            showLoadingDialog("", false, true);
                        }

                        @Override
                        public void onSuccess(PutObjectResult putObjectResult) {
                            if (!isFinishing()) {
                                uploadVideoThumb(putObjectResult, thumbVid);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
                break;
            // Returning from the edit screen reloads the profile with false, so the tab lists are
            // not reloaded.
            case 3:
                loadUserInfo(false);
                break;
        }
    }

    /**
     * Only the cover-edit view is registered with this listener, so only its id is handled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtFm) {
            startActivity(new Intent(this, ChangeCoverWallActivity.class));
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending message, including 119, so no gift
     * reset runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(119);
            handler.removeCallbacksAndMessages(null);
        }
        if (null != giftNotifyView) {
            giftNotifyView.release();
        }
        if (null != contentAdapter) {
            contentAdapter.refreshAll();
        }
    }

    /**
     * The position only serves as a bounds check; the trend is then found by tid, and the first
     * match takes the new liked state and counts before the list redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LikeEvent event) {
        if (trendsItems.size() > event.position && null != trendsItems.get(event.position)) {
            for (Object object : trendsItems) {
                if (object instanceof FindEntity) {
                    FindEntity user = (FindEntity) object;
                    if (user.getTid() == event.tid) {
                        user.setLiked(event.liked);
                        user.setLikes(event.likes);
                        user.setReplies(event.replies);
                        contentAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reacts to app-wide message codes: 5 or 20 reload images, 34 removes one live notice, 35 or
     * 36 reset video paging and reload notices and videos, 38 reloads the profile, 50 reloads the
     * profile and trends, and 55 opens the guard dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage busMessage) {
        if (isFinishing()) {
            return;
        }
        if (null == busMessage) {
            return;
        }
        if (5 == busMessage.getWhat() || 20 == busMessage.getWhat()) {
            loadPersonalImages();
        }
        if (34 == busMessage.getWhat()) {
            String noticeId = busMessage.getBundle().getString("extra_live_notice_id");
            // The break right after the remove stops the for-each from advancing over the modified
            // list, which would otherwise throw ConcurrentModificationException.
            if (!TextUtils.isEmpty(noticeId) && !liveNotices.isEmpty()) {
                for (Object object : liveNotices) {
                    if (object instanceof LiveNoticeEntity) {
                        if (noticeId.equals(((LiveNoticeEntity) object).getNid())) {
                            liveNotices.remove(object);
                            contentAdapter.setList(liveNotices);
                            break;
                        }
                    }
                }
            }
        }
        if (35 == busMessage.getWhat() || 36 == busMessage.getWhat()) {
            videoOffset = 0;
            videoHasMore = false;
            mRefreshLayout.setEnableLoadMore(false);
            loadLiveNotices();
        }
        if (38 == busMessage.getWhat()) {
            loadUserInfo(false);
        }
        if (50 == busMessage.getWhat()) {
            loadUserInfo(false);
            loadTrends(true);
        }
        if (55 == busMessage.getWhat()) {
            // The guard dialog is shown only when this activity is on top, and it is built from
            // the loaded user's avatar, nickname and name.
            if (TopActivityChecker.isActivityTop(mActivity)) {
                if (shareDialog == null) {
                    shareDialog = new GuardFansDialog(this, isSelf, this);
                }
                shareDialog.showGuardDialog(user.getLogourl(), user.getNickname(), "", user.getName(), 0);
            }
        }
    }

    /**
     * Pauses any players the adapter holds and the living animation; onResume restarts both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != contentAdapter) {
            contentAdapter.pauseAll();
        }
        pauseLivingAnim();
    }

    /**
     * Pull-to-refresh resets video and trends paging, then loadData reloads the profile. Its
     * onFinish resets the short-video offset and reloads every tab.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        videoOffset = 0;
        videoHasMore = false;
        trendsHasMore = false;
        trendsOffset = 0;
        mRefreshLayout.setEnableLoadMore(false);
        loadData();
    }

    /**
     * Reloads on return only once a profile has loaded at least once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != user) {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != contentAdapter) {
            contentAdapter.resumeAll();
        }
        startLivingAnim();
    }

    @Override
    @OnClick({R.id.tv_room_state, R.id.iv_go_back, R.id.iv_share, R.id
            .iv_user_data_edit, R.id.ll_tab_video, R.id.ll_tab_image,
            R.id.ll_tab_trends, R.id.ll_tab_gift, 2131297388, R.id
            .ll_user_chat, R.id.ll_user_follow, R.id
            .iv_send_gift, R.id
            .burst_lucky_gift_ll, R.id.ll_gift_tool, R.id.iv_user_trends_add, R.id.ll_video_shadow, R.id
            .ll_tab_short_video, R.id.rl_contribution})
    public void onViewClick(View item) {
        super.onViewClick(item);
        // Closing a page opened from a share link restarts the home page as well.
        if (R.id.iv_go_back == item.getId()) {
            finish();
            if (mFromSharePage) {
                reStartHomepage();
            }
        } else if (R.id.iv_share == item.getId()) {
            // The profile share sheet is built on first use and reused afterwards.
            if (null == shareSheet) {
                initShareSheet();
            }
            shareSheet.show();
        } else if (R.id.tv_room_state == item.getId()
                || R.id.ll_video_shadow == item.getId()) {
            // The room-state label and the live shadow both enter the viewed user's room, marking
            // it live when living equals 1.
            if (null == user) {
                return;
            }
            LiveRoomConfig data = new LiveRoomConfig();
            data.setName(user.getName());
            data.nickName = user.getNickname();
            data.logoUrl = user.getLogourl();
            data.setLiveRoom(true);
            data.setLive(user.getLiving() == 1);
            data.setSelfRoom(false);
            ShareUtils.enterLiveRoom(mActivity, data);
        } else if (R.id.ll_tab_video == item.getId()) {
            // The video tab uses a plain vertical list and re-enables load-more only if the last
            // video page had entries.
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            contentAdapter.setList(liveNotices);
            if (videoHasMore) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            setTabSelected(0);
        } else if (R.id.ll_tab_image == item.getId()) {
            // Two-column grid where entries with showType 3, the empty placeholder, span both
            // columns. The decoration is removed before it is added so repeated taps do not stack
            // spacing.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    PersonalImageEntity model = (PersonalImageEntity) imageItems.get(position);
                    if (null != model && model.getShowType() == 3) {
                        return 2;
                    }
                    return 1;
                }
            });
            mRvDataList.setLayoutManager(layoutManager);
            mRvDataList.removeItemDecoration(imageDecoration);
            mRvDataList.addItemDecoration(imageDecoration);
            contentAdapter.setList(imageItems);
            mRefreshLayout.setEnableLoadMore(false);
            setTabSelected(2);
        } else if (R.id.ll_user_chat == item.getId()) {
            UmengReporter.reportEvent("live_talk");
            if (null != user) {
                // Chatting with yourself is refused. Otherwise a type "2" room between the two IM
                // users is created or looked up and its id is passed to the chat screen.
                if (YZBApplication.getCurrentUser().getName().equals(user.getName())) {
                    ToastUtils.show(mActivity, mActivity.getString(R.string.chat_str_self_forbid));
                } else {
                    long roomId = ChatRoomUtil.createOrQueryRoom("2", user.getNew_imuser(), YZBApplication.getImUserId());
                    Intent intent = new Intent(mActivity, SingleChatActivity.class);
                    intent.putExtra("key_im_user", user.getNew_imuser());
                    intent.putExtra("key_im_nickname", user.getNickname());
                    intent.putExtra("key_room_id", roomId);
                    startActivity(intent);
                }
            }
        } else if (R.id.ll_user_follow == item.getId()) {
            UmengReporter.reportEvent("other_add_follow");
            if (null == user) {
                return;
            }
            // Sends the opposite of the current follow state. On success it flips the local flag
            // and button, then posts code 38, which this activity also receives and answers by
            // reloading the profile, plus a StringFlagEvent with the new state.
            final boolean followed = user.getFollowed() == 1;
            ServerParams.setFollowState(mActivity, user.getName(), !followed, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    try {
                        if (followed) {
                            user.setFollowed(0);
                        } else {
                            user.setFollowed(1);
                        }
                        updateFollowButton(!followed);
                        EventBus.getDefault().post(new EventBusMessage(38));
                        EventBus.getDefault().post(new StringFlagEvent(user.getName(), !followed));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (R.id.iv_user_data_edit == item.getId()) {
            // Opens the edit screen with the fields gathered in bindUserInfo; request code 3
            // brings a profile reload on return.
            UmengReporter.reportEvent("mine_edit_userinfo");
            Intent intent = new Intent(mActivity, CenterUserInfoActivity.class);
            intent.putExtra("extra_is_register", false);
            intent.putExtras(userExtras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 3);
        } else if (R.id.ll_tab_trends == item.getId()) {
            setTabSelected(1);
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            contentAdapter.setList(trendsItems);
            // Trends load-more follows the last page's trendsHasMore.
            mRefreshLayout.setEnableLoadMore(trendsHasMore);
        } else if (R.id.ll_tab_gift == item.getId()) {
            setTabSelected(3);
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            // Gift records arrive in one request, so load-more is turned off.
            contentAdapter.setList(giftRecords);
            mRefreshLayout.setEnableLoadMore(false);
        } else if (R.id.rl_contribution == item.getId()) {
            Intent intentToContributionRankList = new Intent(mActivity, ContributorRankActivity.class);
            intentToContributionRankList.putExtra("extra_user_id", userId);
            startActivity(intentToContributionRankList);
        } else if (R.id.iv_send_gift == item.getId()) {
            mllGiftTool.setVisibility(View.VISIBLE);
        } else if (R.id.burst_lucky_gift_ll == item.getId()) {
            // Shows bubbles for the chosen count for 2000 ms, sends the selected gift with the
            // stored count and mode, and restarts the five-second hide timer.
            bubbleFigureView.showBubbles(giftCount, 2000);
            mGiftPagerView.sendSelectedGift(giftCount, sendMode);
            handler.removeMessages(119);
            handler.sendEmptyMessageDelayed(119, 5000L);
            hideGiftButton();
        } else if (R.id.ll_gift_tool == item.getId()) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        } else if (R.id.iv_user_trends_add == item.getId()) {
            checkPublishTrend();
        } else if (R.id.ll_tab_short_video == item.getId()) {
            try {
                // An empty list only switches the tab. The first entry decides the layout: the
                // placeholder bean has no clipsId and uses a vertical list for the empty state,
                // while real clips use a two-column grid.
                if (null == shortVideoItems || shortVideoItems.isEmpty()) {
                    setTabSelected(4);
                    return;
                }
                ShortVideoListBean tempBean = (ShortVideoListBean) shortVideoItems.get(0);
                if (null == tempBean) return;
                if (tempBean.getClipsId() == null) {
                    mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    mRvDataList.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                contentAdapter.setList(shortVideoItems);
                if (shortVideoHasMore) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                setTabSelected(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches 20 short videos starting at shortVideoPage. Offset 0 clears both lists first. The
     * adapter, layout and has-more flag are updated only when tab 4 is current, and a next value
     * of -1 means no more pages.
     */
    private void loadShortVideos() {
        ApiHelper.getShortVideos(this, userId, shortVideoPage, 20, new StatusCodeCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                if (isFinishing() || null == response) {
                    return;
                }
                if (shortVideoPage == 0) {
                    shortVideoItems.clear();
                    shortVideoAll.clear();
                }
                shortVideoItems.addAll(response.body().getList());
                shortVideoAll.addAll(response.body().getList());
                // Adds a placeholder bean, which has no clipsId, so the tab can render an empty
                // state.
                if (shortVideoItems.size() <= 0) {
                    shortVideoItems.add(new ShortVideoListBean());
                }
                if (currentTab == 4) {
                    if (((ShortVideoListBean) shortVideoItems.get(0)).getClipsId() == null) {
                        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
                    } else {
                        mRvDataList.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    }
                    contentAdapter.setList(shortVideoItems);
                    mRefreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                    shortVideoHasMore = response.body().getNext() != -1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Checks certification before publishing. A certified user goes to the trends composer when
     * tab 1 is current and to the image picker otherwise. A missing phone opens the bind-phone
     * dialog, and every other outcome opens the certification dialog.
     */
    private void checkCertAndPublish() {
        ((GetRequest) OkGoConfig.get(ApiUrls.URL_USER_CERTIFICATION)
                .tag(this))
                .execute(new JsonResultCallback<UserCertificationResult>() {
                    @Override
                    public void onSuccess(Response<UserCertificationResult> response) {
                        UserCertificationResult data = response.body();
                        if (isFinishing() || null == data) {
                            return;
                        }
                        if ("ok".equals(data.getRetval())) {
                            UserCertificationResult.ResultEntity resultEntity = data.getRetinfo();
                            if (null != resultEntity && resultEntity.isIs_cert()) {
                                if (currentTab == 1) {
                                    Intent intent = new Intent(getApplicationContext(), PulishDynamicActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, SelectPersonalImageActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                DialogUtils.createCertificationDialog(mActivity).show();
                            }
                        } else {
                            if ("E_USER_PHONE_NOT_EXISTS".equals(data.getRetval())) {
                                showCertDialog();
                                return;
                            } else if ("E_REAL_NAME_AUTHENTICATION_WAITING".equals(data.getRetval())) {
                                DialogUtils.createCertificationDialog(mActivity).show();
                            } else {
                                DialogUtils.createCertificationDialog(mActivity).show();
                            }
                        }
                    }
                });
    }

    /**
     * Starts the banner on the first cover marked active and highlights its thumbnail; if none is
     * active, both stay unchanged.
     */
    private void selectDefaultCover() {
        for (int i = 0; i < coverAdapter.getData().size(); i++) {
            if (coverAdapter.getItem(i).getActive()) {
                fmBanner.setStartPosition(i);
                coverAdapter.setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Trends publishing requires bindPhone, certification and imageVideo all to equal 2 in the
     * response. Any other combination shows the certification dialog, and errors or a null body
     * show a permission toast.
     */
    private void checkPublishTrend() {
        ApiHelper.getLiveAuth(this, 4, new StatusCodeCallback<LiveAuth>() {
            @Override
            public void onError(Response<LiveAuth> response) {
                super.onError(response);
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onLotusError(int lotusCode, String message) {
                super.onLotusError(lotusCode, message);
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onSuccess(Response<LiveAuth> response) {
                LiveAuth liveAuth = response.body();
                if (null != liveAuth) {
                    if (liveAuth.bindPhone != 2 || liveAuth.certification != 2 || liveAuth.imageVideo != 2) {
                        DialogUtils.createCertificationDialog(UserCenterActivity.this).show();
                    } else {
                        Intent intent = new Intent(UserCenterActivity.this, PulishDynamicActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }
        });
    }

    /**
     * Requests the top three contributors of all time for the viewed user. API errors are
     * swallowed by the empty onApiError.
     */
    private void loadContributors() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userId);
        params.put("type", "ALL");
        params.put("start", "0");
        params.put("count", "3");
        params.put("displaySurpass", "0");
        PayRepository.INSTANCE.fetchContributors(params).subscribe(new SilentObserver<ContributorBean>() {
            @Override
            public void onNext(ContributorBean contributorBean) {
                if (isFinishing() || null == contributorBean || null == contributorBean.getUsers()) {
                    return;
                }
                // All three slots are hidden first, so a list of two entries leaves the third slot
                // hidden; hidden (stealth) contributors get the mystery avatar instead of their
                // picture.
                flList1.setVisibility(View.GONE);
                flList2.setVisibility(View.GONE);
                flList3.setVisibility(View.GONE);
                for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                    if (0 == i) {
                        flList1.setVisibility(View.VISIBLE);
                        if (((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getStealth()) {
                            ivList1.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserHelper.loadImage(mActivity, ((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getLogoUrl(), ivList1, R.drawable.ic_sister_header_error);
                        }
                    }
                    if (1 == i) {
                        flList2.setVisibility(View.VISIBLE);
                        if (((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getStealth()) {
                            ivList2.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserHelper.loadImage(mActivity, ((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getLogoUrl(), ivList2, R.drawable.ic_sister_header_error);
                        }
                    }
                    if (2 == i) {
                        flList3.setVisibility(View.VISIBLE);
                        if (((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getStealth()) {
                            ivList3.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserHelper.loadImage(mActivity, ((ContributorListBean) contributorBean.getUsers().getList().get(i)).getUser().getLogoUrl(), ivList3, R.drawable.ic_sister_header_error);
                        }
                    }
                }
            }

            @Override
            protected void onApiError(ApiException e) {

            }
        });
    }

    /**
     * Loads all gift records for the viewed user and shows the server message on an API error.
     */
    private void loadGiftRecords() {
        ApiHelper.getGiftRecords(mActivity, userId, new JsonResultCallback<UserGiftRecordeArray>() {
            @Override
            public void onErrorInfo(String retval, String retinfo) {
                super.onErrorInfo(retval, retinfo);
                ToastUtils.show(getApplicationContext(), retinfo);
            }

            @Override
            public void onSuccess(Response<UserGiftRecordeArray> response) {
                UserGiftRecordeArray data = response.body();
                // The list is cleared before the body is checked, so a finishing activity or empty
                // body ends with only the placeholder added in onFinish.
                giftRecords.clear();
                if (isFinishing() || null == data || null == data.getRetinfo()) {
                    return;
                }
                giftRecords.addAll(data.getRetinfo());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    // An empty result gets a placeholder record built with 3. The list reaches the
                    // adapter only when tab 3 is current, and the refresh spinner ends either way.
                    if (giftRecords.size() <= 0) {
                        giftRecords.add(new UserGiftRecordEntity(3));
                    }
                    if (currentTab == 3) {
                        contentAdapter.setList(giftRecords);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Builds the profile share grid. Each choice computes the share data at tap time from the
     * loaded profile or the current user.
     */
    private void initShareSheet() {
        com.cocosw.bottomsheet.BottomSheet.Builder shareMenu = ShareMenuUtils.createShareSheet(this);
        shareMenu.grid();
        shareMenu.title(R.string.share);

        shareMenu.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                shareChannel = which;
                String logourl = "";
                String shareUrl = "";
                String uid = "";
                // Share type is 4 for your own page or for another user not loaded yet, and 5 for
                // another user whose profile has loaded, in which case that user's avatar, URL and
                // name are used.
                int shareType = 4;
                if (!isSelf) {
                    if (null == user) {
                        shareType = 4;
                    } else {
                        shareType = 5;
                        logourl = user.getLogourl();
                        shareUrl = user.getShare_url();
                        uid = user.getName();
                    }
                } else {
                    logourl = YZBApplication.getCurrentUser().getLogourl();
                    shareUrl = YZBApplication.getCurrentUser().getShare_url();
                    uid = YZBApplication.getCurrentUser().getName();
                }
                final String finalImageUrl = logourl;
                final String[] texts = ShareUtils.buildShareTexts(mActivity, shareType, mTvTitleName
                        .getText().toString(), "", uid, "");
                // The copy-link item copies the URL with the app name appended; every other item
                // shares through shareToPlatform using the toolbar title text.
                final String url = ShareMenuUtils.appendAppName(shareUrl);
                if (shareChannel == R.id.menu_share_copy_url) {
                    ShareUtils.copyText(mActivity.getApplicationContext(), url);
                } else {
                    shareToPlatform(texts[0], texts[1], url, finalImageUrl);
                }
            }
        });
        shareSheet = shareMenu.build();
    }

    /**
     * Inflates both header pages once and reuses them on later calls, then recreates the holders
     * and looks up their child views.
     */
    private void initPanels() {
        if (null == firstPanelView) {
            firstPanelView = LayoutInflater.from(mActivity).inflate(R.layout
                    .view_user_center_pannel_first, null);
            firstPanelView.setBackgroundColor(0xFFFFFFFF);
        }
        if (null == secondPanelView) {
            secondPanelView = LayoutInflater.from(mActivity).inflate(R.layout
                    .view_user_center_pannel_second, null);
            secondPanelView.setBackgroundColor(0xFFFFFFFF);
        }

        List<View> pannelViews = new ArrayList<>();
        pannelViews.add(firstPanelView);
        pannelViews.add(secondPanelView);
        pagerAdapter = new CommonPagerAdapter(pannelViews);
        mViewPager.setAdapter(pagerAdapter);
        mPageIndicatorView.setViewPager(mViewPager);

        firstPanel = new FirstPanelHolder();
        firstPanel.usernameText = (TextView) firstPanelView.findViewById(R.id
                .tv_pannel_username);
        firstPanel.guanvIcon = (ImageView) firstPanelView.findViewById(R.id
                .iv_pannel_guanv);

        firstPanel.nicknameText = (TextView) firstPanelView.findViewById(R
                .id.tv_pannel_nickname);
        firstPanel.infoFlow = (LinearLayout) firstPanelView.findViewById(R
                .id.first_flowlayout);
        firstPanel.genderText = (TextView) firstPanelView.findViewById(R.id
                .user_gender_new_tv);
        firstPanel.constellationText = (TextView) firstPanelView.findViewById
                (R.id.user_constellation_new_tv);
        firstPanel.levelText = (TextView) firstPanelView.findViewById(R.id
                .user_level_new_tv);
        firstPanel.titleText = (TextView) firstPanelView.findViewById(R.id
                .user_title_tv);
        firstPanel.vipLevelIcon = (ImageView) firstPanelView.findViewById(R.id
                .user_vip_level_new_iv);
        firstPanel.anchorLevelIcon = (ImageView) firstPanelView.findViewById
                (R.id.user_anchor_level_new_iv);
        firstPanel.badgerLevelIcon = (ImageView) firstPanelView.findViewById
                (R.id.user_badger_level_new_iv);
        firstPanel.nobleLevelIcon = (ImageView) firstPanelView.findViewById
                (R.id.user_noble_level_new_iv);
        firstPanel.officialCertText = (TextView)firstPanelView.findViewById(R.id.official_cert_level_name_two);
        firstPanel.unionNameText = (TextView) firstPanelView.findViewById(R
                .id.tv_user_union_name1);
        firstPanel.locationText = (TextView) firstPanelView.findViewById(R.id
                .tv_user_location);
        firstPanel.idText = (TextView) firstPanelView.findViewById(R.id
                .tv_user_ID);
        firstPanel.copyView = firstPanelView.findViewById(R.id
                .tv_user_name_copy);

        firstPanel.avatar = (CircleImageView) firstPanelView.findViewById(R
                .id.civ_avatar);

        firstPanel.fansCountText = (TextView) firstPanelView.findViewById(R
                .id.tv_user_fans_count);
        firstPanel.followCountText = (TextView) firstPanelView.findViewById(R
                .id.tv_user_follow_count);
        firstPanel.fansLayout = (LinearLayout) firstPanelView.findViewById(R
                .id.ll_fans_layout);
        firstPanel.followsLayout = (LinearLayout) firstPanelView.findViewById
                (R.id.ll_follows_layout);
        firstPanel.reviewStateText = (TextView) firstPanelView.findViewById(R.id.nick_review_state);

        firstPanel.copyView.setOnClickListener(v -> {
            ShareUtils.copyText(mActivity, idText);
            ToastUtils.show(mActivity, "已复制");
        });

        // Only other users' pages let you tap the nickname line to edit a remark; request code 10
        // brings the new remark back into onActivityResult.
        if (isSelf) {
            firstPanel.nicknameText.setVisibility(View.GONE);
            firstPanel.guanvIcon.setVisibility(View.GONE);
        } else {
            firstPanel.nicknameText.setVisibility(View.VISIBLE);
            firstPanel.nicknameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != user) {
                        UmengReporter.reportEvent("mine_set_remark");
                        Intent intent = new Intent(getApplicationContext(), RemarkActivity.class);
                        intent.putExtra("extra_key_user_nickname", user.getNickname());
                        intent.putExtra("extra_key_user_remarks", user.getRemarks());
                        intent.putExtra("extra_user_id", user.getName());
                        if (!TextUtils.isEmpty(contactName)) {
                            intent.putExtra("extra_contact_name", contactName);
                        }
                        startActivityForResult(intent, 10);
                    }
                }
            });
        }
        // The fans and follows rows open their lists for the loaded user; taps before the profile
        // arrives do nothing.
        firstPanel.fansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != user) {
                    UmengReporter.reportEvent("mine_fans");
                    Intent intent = new Intent(getApplicationContext(), FansActivity.class);
                    intent.putExtra("extra_user_id", user.getName());
                    startActivity(intent);
                }
            }
        });
        firstPanel.followsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != user) {
                    UmengReporter.reportEvent("mine_followers");
                    Intent intent = new Intent(getApplicationContext(),
                            AttentionActivity.class);
                    intent.putExtra("extra_user_id", user.getName());
                    startActivity(intent);
                }
            }
        });
        secondPanel = new SecondPanelHolder();
        secondPanel.zanText = (TextView) secondPanelView.findViewById(R.id
                .tv_user_center_zan);
        secondPanel.caiText = (TextView) secondPanelView.findViewById(R.id
                .tv_user_center_cai);
        secondPanel.ecoinText = (TextView) secondPanelView.findViewById(R.id
                .tv_user_center_cost_ecoin);
        secondPanel.tagFlow = (FlowLayout) secondPanelView.findViewById(R
                .id.second_flowlayout);
        secondPanel.signText = (TextView) secondPanelView.findViewById(R.id
                .tv_user_center_sign);
    }

    private void loadPersonalImages() {
        // Posts name, start 0 and count 20, so only the first 20 images are held, while the count
        // label shows the server's total.
        try {
            ((PostRequest<PersonalImageArrayEntity>) ((PostRequest) ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.URL_PERSONAL_IMAGES).tag(this)).params("name", userId, new
                    boolean[0])).params("start", "0", new boolean[0])).params("count", 20, new boolean[0])).executeLotus(new StatusCodeCallback<PersonalImageArrayEntity>() {
                @Override
                public void onSuccess(Response<PersonalImageArrayEntity> response) {
                    PersonalImageArrayEntity model = response.body();
                    if (isFinishing() || null == model) {
                        return;
                    }
                    mTvImageCount.setText(String.valueOf(model.getCount()));
                    imageItems.clear();
                    imageItems.addAll(model.getImages());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (!isDestroyed()) {
                        // This uses isDestroyed rather than isFinishing, so the placeholder is
                        // still added while the activity is finishing but not yet destroyed.
                        if (imageItems.size() <= 0) {
                            imageItems.add(new PersonalImageEntity(3));
                        }
                        if (currentTab == 2) {
                            contentAdapter.setList(imageItems);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and reloads live notices, tagging each with showType 1. Success and failure both end
     * in onFinish, which chains loadVideoList, so videos are appended after the notices.
     */
    private void loadLiveNotices() {
        ApiHelper.getInstance(mActivity).getLiveListByName(mActivity, 0, 1, userId, new StatusCodeCallback<LiveInfoEntityArray>() {
            @Override
            public void onError(Response<LiveInfoEntityArray> response) {
                super.onError(response);
                liveNotices.clear();
            }

            @Override
            public void onSuccess(Response<LiveInfoEntityArray> response) {
                LiveInfoEntityArray infoArray = response.body();
                if (isFinishing() || null == infoArray) {
                    return;
                }
                liveNotices.clear();
                if (infoArray.getList() != null) {
                    for (LiveNoticeEntity noticeEntity : infoArray.getList()) {
                        noticeEntity.setShowType(1);
                        liveNotices.add(noticeEntity);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    loadVideoList(false);
                }
            }

            @Override
            public void onLotusError(int lotusCode, String message) {
                super.onLotusError(lotusCode, message);
                liveNotices.clear();
            }
        });
    }


    /**
     * The bind-phone dialog is built once and reused.
     */
    private void showCertDialog() {
        if (null == certDialog) {
            certDialog = DialogUtils.createBindPhoneDialog(mActivity, 111,
                    certUrl);
        }
        certDialog.show();
    }

    /**
     * Rebuilds the tag views only for a non-empty list. Colours cycle every three tags, so tags 0,
     * 3 and 6 share the first style, 1 and 4 the second, and 2 and 5 the third.
     */
    private void showTags() {
        if (null != userTags && userTags.size() > 0) {
            secondPanel.tagFlow.removeAllViews();
            for (int i = 0; i < userTags.size(); i++) {
                View tagLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_tag, null);
                TextView textView = (TextView) tagLayout.findViewById(R.id.tv_tag);
                textView.setText(userTags.get(i).getTagname());
                if (i % 3 == 0) {
                    textView.setBackgroundResource(R.drawable.shape_tag_bg_1);
                    textView.setTextColor(Color.parseColor("#FF7C7EFB"));
                } else if (i % 3 == 1) {
                    textView.setBackgroundResource(R.drawable.shape_tag_bg_2);
                    textView.setTextColor(Color.parseColor("#FF67A5FF"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_tag_bg_3);
                    textView.setTextColor(Color.parseColor("#FF49DB85"));
                }
                secondPanel.tagFlow.addView(tagLayout);
            }
        }
    }

    /**
     * Puts every tab label back at 14sp and hides every indicator, then enlarges and bolds the
     * chosen tab. The image add button shows only on tab 2 of your own page, and the trends add
     * button only on tab 1 of your own page.
     */
    private void setTabSelected(int tab) {
        currentTab = tab;
        if (tab != 2) {
            mRvDataList.removeItemDecoration(imageDecoration);
        }
        mTvGiftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTrendsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvVideoCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvImageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvImageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        shortVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        mViewIndexTrends.setVisibility(View.INVISIBLE);
        mViewIndexVideo.setVisibility(View.INVISIBLE);
        mViewIndexImage.setVisibility(View.INVISIBLE);
        mViewIndexGift.setVisibility(View.INVISIBLE);
        shortVideoView.setVisibility(View.INVISIBLE);

        isImageTab = false;
        mIvUserTrendsAdd.setVisibility(View.INVISIBLE);
        switch (tab) {
            case 0:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabLlVideoid.setGravity(Gravity.LEFT);
                mTvVideoCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexVideo.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvTrendsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexTrends.setVisibility(View.VISIBLE);
                if (isSelf) {
                    mIvUserTrendsAdd.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (isSelf) {
                    imageAddBtn.setVisibility(View.VISIBLE);
                } else {
                    imageAddBtn.setVisibility(View.GONE);
                }
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                isImageTab = true;
                mTabImage.setGravity(Gravity.LEFT);
                mTvImageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvImageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The gift tab enlarges only its name label because it has no count label.
                mTvGiftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTabLlGift.setGravity(Gravity.LEFT);
                mViewIndexGift.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shortVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                shortVideoLayout.setGravity(Gravity.LEFT);
                shortVideoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the full profile, stores it in user and binds it. On your own page it also updates
     * the app's current user, stored name and cached cover list. The contributor, guard and
     * fan-group requests at the end start at once, without waiting for this response.
     */
    private void loadUserInfo(final boolean isFirst) {
        ApiHelper.getUserFullByName(mActivity, userId, new StatusCodeCallback<UserFullEntity>() { // get user info
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userFullEntity = response.body();
                try {
                    if (!isFinishing() && null != userFullEntity) {
                        User serverUser = userFullEntity.getUser();
                        user = serverUser;
                        if (isSelf) {
                            YZBApplication.setCurrentUser(serverUser);
                            AppPrefs.getInstance(mActivity).setName(serverUser.getName());
                        } else {
                            // Remarks for another user come from local preferences, not from the
                            // server response.
                            String preferenceRemarkName = UserHelper.getPreference(mActivity, user.getName());
                            user.setRemarks(preferenceRemarkName);
                            // update the follow button
                            updateFollowButton(user.getFollowed() == 1);
                        }
                        ChatUserUtil.saveUserinfoToCache(serverUser);
                        // The badge icon URL is looked up in preferences under badge_icon_ plus
                        // the user's badge value; an empty result hides the badge view.
                        String badgeIconUrl = AppPrefs.peekInstance().getString("badge_icon_" + userFullEntity.userBadge);
                        if (!TextUtils.isEmpty(badgeIconUrl)) {
                            if (null == firstPanel.badgerLevelIcon) {
                                return;
                            }
                            firstPanel.badgerLevelIcon.setVisibility(View.VISIBLE);
                            Glide.with(UserCenterActivity.this).load(badgeIconUrl).into(firstPanel.badgerLevelIcon);
                        } else {
                            if (null == firstPanel.badgerLevelIcon) {
                                return;
                            }
                            firstPanel.badgerLevelIcon.setVisibility(View.GONE);
                        }
                        bindUserInfo(serverUser, userFullEntity.getNicknameCreting());
                        LogUtils.debug("coverWall", "coverWall=" + userFullEntity.getCoverWall());
                        // With no cover pictures, a single default cover from CoverWallCache fills
                        // both the thumbnail strip and the banner at position 0.
                        if (null == userFullEntity.getCoverWall() || userFullEntity.getCoverWall().size() == 0) {
                            fmBanner.setStartPosition(0);
                            List<CoverWall> pics = new ArrayList<>();
                            pics.add(new CoverWall(CoverWallCache.getDefaultCoverWall()));
                            coverAdapter.clear();
                            coverAdapter.addData((Collection) pics);
                            fmBanner.addBannerLifecycleObserver(UserCenterActivity.this)
                                    .setAdapter(new UserCenterBanner.ImageAdapter(pics));
                            coverAdapter.setSelectedPosition(0);
                        } else {
                            coverAdapter.clear();
                            coverAdapter.addData((Collection) userFullEntity.getCoverWall());
                            selectDefaultCover();
                            fmBanner.addBannerLifecycleObserver(UserCenterActivity.this)
                                    .setAdapter(new UserCenterBanner.ImageAdapter(userFullEntity.getCoverWall()));
                        }
                        fmBanner.startAutoPlay();
                        if (isSelf) {
                            CoverWallCache.saveCoverWallList(userFullEntity.getCoverWall());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (!isFinishing()) {
                        // Only the first load fans out to every tab; later calls with false
                        // refresh the profile alone.
                        if (isFirst) {
                            loadLiveNotices();
                            shortVideoPage = 0;
                            loadShortVideos();
                            loadPersonalImages();
                            loadTrends(true);
                            loadGiftRecords();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loadContributors();
        getGuardInfo();
        getFansGroupOptions();
    }

    /**
     * Loads 20 videos starting at videoOffset and appends them to liveNotices after the notices.
     * The lite build skips the request and just ends the refresh spinner.
     */
    private void loadVideoList(final boolean isLoadMore) {
        if (FlavorConfig.isLiteBuild()) {
            mRefreshLayout.finishRefresh();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", userId);
        map.put("start", videoOffset + "");
        map.put("count", "20");
        ApiHelper.getVideoList(this, map, new StatusCodeCallback<UserVideoArrayEntity>() {
            @Override
            public void onError(Response<UserVideoArrayEntity> response) {
                super.onError(response);
                if (null != mRefreshLayout) {
                    if (!isLoadMore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != mRefreshLayout) {
                    if (!isLoadMore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onLotusError(int lotusCode, String message) {
                super.onLotusError(lotusCode, message);
                if (null != mRefreshLayout) {
                    if (!isLoadMore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onSuccess(Response<UserVideoArrayEntity> response) {
                UserVideoArrayEntity data = response.body();
                if (isFinishing() || null == data) {
                    return;
                }
                // The server's next value becomes the following start offset.
                videoOffset = data.getNext();
                liveNotices.addAll(data.getList());
                if (currentTab == 0) {
                    // The string "null" is an empty-state marker for tab 0, not a null reference.
                    if (liveNotices.size() <= 0) {
                        liveNotices.add("null");
                    }
                    // move a living video to the top of the list
                    for (int i = 0; i < liveNotices.size(); i++) {
                        // Each living video is swapped with whatever is at index 0. For example,
                        // [notice A, video B, living video C] becomes [C, B, A].
                        if (liveNotices.get(i) instanceof UserVideoEntity) {
                            UserVideoEntity entity = (UserVideoEntity) liveNotices.get(i);
                            if (entity.isLiving() && i != 0) {
                                Object o = liveNotices.get(0);
                                liveNotices.set(0, entity);
                                liveNotices.set(i, o);
                            }
                        }
                    }
                    contentAdapter.setList(liveNotices);
                    // Load-more stays on while the last page had entries, so one final empty page
                    // turns it off.
                    if (data.getList().size() > 0) {
                        videoHasMore = true;
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        videoHasMore = false;
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * A followed user shows only the "followed" text; otherwise the follow icon and "follow" text
     * appear.
     */
    private void updateFollowButton(boolean followed) {
        if (followed) {
            mIvFollowIcon.setVisibility(View.GONE);
            mTvFollowText.setText(R.string.followed);
        } else {
            mIvFollowIcon.setVisibility(View.VISIBLE);
            mIvFollowIcon.setImageResource(R.drawable.icon_user_center_follow_type_17);
            mTvFollowText.setText(R.string.follow);
        }
    }

    /**
     * livingAnimation is set only when the viewed user is living, so these do nothing otherwise.
     */
    public void pauseLivingAnim() {
        if (null != livingAnimation) {
            livingAnimation.stop();
        }
    }

    public void startLivingAnim() {
        if (null != livingAnimation) {
            livingAnimation.start();
        }
    }

    /**
     * Deletes the video only after the user confirms in the alert dialog.
     */
    private void confirmDeleteVideo(final UserVideoEntity userVideoEntity) {
        deleteVideoDialog = DialogUtils.createAlertDialog(mActivity,
                getString(R.string.dialog_confirm_delete_video), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideo(userVideoEntity);
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
        deleteVideoDialog.show();
    }

    /**
     * A new menu is built for each tap. Changing the thumbnail stores the video id before opening
     * the picker, and share builds the share sheet before showing it.
     */
    private void showVideoMenu(final UserVideoEntity model) {
        UmengReporter.reportEvent("mine_video_menu_button");
        com.cocosw.bottomsheet.BottomSheet.Builder bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(mActivity);
        bottomSheet.sheet(R.menu.video_operation);
        bottomSheet.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null == model) {
                    return;
                }
                if (which == R.id.menu_change_thumb) {
                    UmengReporter.reportEvent("mine_video_menu_set_thumb");
                    thumbVid = model.getVid();
                    thumbSheet.show();
                } else if (which == R.id.menu_share) {
                    UmengReporter.reportEvent("mine_video_menu_share");
                    shareVideo(model);
                    videoShareSheet.show();
                } else if (which == R.id.menu_remove) {
                    UmengReporter.reportEvent("mine_video_menu_delete");
                    confirmDeleteVideo(model);
                }
            }
        });
        videoMenuSheet = bottomSheet.build();
        videoMenuSheet.show();
    }

    /**
     * Offers public, private or paid visibility. A paid choice opens SetLivePayActivity, whose
     * amount comes back as request code 102.
     */
    private void showPermissionMenu(final UserVideoEntity model) {
        UmengReporter.reportEvent("mine_video_set_permission_button");
        com.cocosw.bottomsheet.BottomSheet.Builder bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(mActivity);
        bottomSheet.sheet(R.menu.video_permission_awesome);
        bottomSheet.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null == model) {
                    return;
                }
                switch (which) {
                    case R.id.menu_public:
                        setVideoPermission(model, 0);
                        break;
                    case R.id.menu_private:
                        setVideoPermission(model, 2);
                        break;
                    case R.id.menu_money:
                        Intent intent = new Intent(mActivity, SetLivePayActivity.class);
                        startActivityForResult(intent, 102);
                        break;
                }
            }
        });
        permissionSheet = bottomSheet.build();
        Menu menu = permissionSheet.getMenu();
        // Options are pruned by currentVideo, which onVideoClick set to this same entry just
        // before. A video with permission 0 is not offered public, and one with 2 is not offered
        // private.
        if (currentVideo.getPermission() == 0) {   //公开
            menu.removeItem(R.id.menu_public);
            menu.removeItem(R.id.menu_money);
        } else if (currentVideo.getPermission() == 2) { //私密
            menu.removeItem(R.id.menu_private);
            menu.removeItem(R.id.menu_money);
        } else {
            menu.removeItem(R.id.menu_money);
        }
        permissionSheet.show();
        // Clears the field on dismiss so a closed sheet is not kept.
        permissionSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != permissionSheet) {
                    permissionSheet = null;
                }
            }
        });
    }

    /**
     * Sends the image id through ApiHelper.getLiveRoom. A non-empty body shows a success toast and
     * reloads the images, and API errors show the server message.
     */
    private void setImageAsCover(int position, PersonalImageEntity model) {
        ApiHelper.getLiveRoom(this, model.getImageId(), new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (!isDestroyed() && !TextUtils.isEmpty(data)) {
                    ToastUtils.show(UserCenterActivity.this, "设置成功");
                    loadPersonalImages();
                }
            }

            @Override
            public void onLotusError(int lotusCode, String message) {
                super.onLotusError(lotusCode, message);
                if (!isDestroyed()) {
                    ToastUtils.show(UserCenterActivity.this, message);
                }
            }
        });
    }

    /**
     * Sends the clip id through ApiHelper.praiseClip; on success it shows the delete toast and
     * reloads short videos from offset 0.
     */
    private void deleteShortVideo(String clipsId, ShortVideoListBean bean) {
        ApiHelper.praiseClip(this, clipsId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.show(UserCenterActivity.this, getString(R.string.delete_success));
                shortVideoPage = 0;
                loadShortVideos();
            }
        });
    }

    /**
     * Requests deletion by vid. On success it drops the entry from liveNotices, redraws unless the
     * image tab is showing, and lowers the current user's living count, with the label showing
     * living plus audio, for example 4 + 1 = 5.
     */
    private void deleteVideo(final UserVideoEntity userVideoEntity) {
        if (null == userVideoEntity) {
            return;
        }
        ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.URL_DELETE_VIDEO)
                .tag(this)).params("vid", userVideoEntity.getVid(), new boolean[0])).execute(new RetvalCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || null == response.body()) {
                    return;
                }
                ToastUtils.show(mActivity, R.string.msg_remove_success);
                liveNotices.remove(userVideoEntity);
                if (!isImageTab) {
                    contentAdapter.setList(liveNotices);
                }

                User user = YZBApplication.getCurrentUser();
                if (null != user) {
                    user.setLiving_count(user.getLiving_count() - 1);
                    if (null != mTvVideoCount) {
                        mTvVideoCount.setText("" + (user.getLiving_count() + user.getAudio_count()));
                    }
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * An empty user id closes the page at once. isSelf compares the id with the current user's
     * name, and the web socket is connected if it is not already.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        showVideoTab = intent.getBooleanExtra("show_video", false);
        userId = intent.getStringExtra("extra_user_id");
        contactName = intent.getStringExtra("extra_contact_name");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        isSelf = userId.equals(YZBApplication.getCurrentUser().getName());
        if (!WebSocketClient.getInstance(this)
                .isConnected()) {
            WebSocketClient.getInstance(this).connect();
        }
    }

    /**
     * Applies permission 7 with the entered amount to currentVideo and redraws after success.
     */
    private void setVideoMoney(final String money) {
        UmengReporter.reportEvent("mine_setting_video_money");
        ApiHelper.setVideoPermission(mActivity, currentVideo.getVid(), 7, money, new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                currentVideo.setPermission(7);
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Sends the image id through ApiHelper.getGuardOptions. A non-empty body removes the entry at
     * the tapped index and sets the count from what remains, for example 3 images becoming "2".
     * The placeholder is added after the count is set, so deleting the last one shows "0".
     */
    private void deleteImage(int index, PersonalImageEntity model) {
        ApiHelper.getGuardOptions(this, model.getImageId(), new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data) || isDestroyed()) {
                    return;
                }
                imageItems.remove(index);
                mTvImageCount.setText("" + imageItems.size());
                if (imageItems.size() <= 0) {
                    imageItems.add(new PersonalImageEntity(3));
                }
                contentAdapter.setList(imageItems);
            }

            @Override
            public void onLotusError(int lotusCode, String message) {
                super.onLotusError(lotusCode, message);
                if (!isDestroyed()) {
                    ToastUtils.show(UserCenterActivity.this, message);
                }
            }
        });
    }

    /**
     * Deletion runs only after the user confirms in the action dialog.
     */
    private void confirmDeleteShortVideo(String clipsId, ShortVideoListBean bean) {
        deleteShortDialog = DialogUtils.createActionDialog(this, getString(R.string.are_you_sure_you_want_to_delete_such_a_good_video), getString(R.string.confirm)
                , new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteShortVideo(clipsId, bean);
                    }
                });
        deleteShortDialog.show();
    }

    /**
     * Reads the upload result's URL from the server callback body; a missing URL fails with a
     * toast. The URL is then submitted for the video, and thumbVid is cleared when that request
     * finishes, whether it succeeded or failed.
     */
    private void uploadVideoThumb(PutObjectResult putObjectResult, final String vid) {
        OssUploadResult data = (OssUploadResult) JsonUtils.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
        if (null == data || TextUtils.isEmpty(data.getUrl())) {
            ToastUtils.show(mActivity, R.string.msg_set_video_thumb_failed);
            return;
        }
        ApiHelper.submitThumb(mActivity, vid, data.getUrl(), new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isFinishing()) {
                    ToastUtils.show(mActivity, mActivity.getString(R.string.post_main_success));
                }
            }

            @Override
            public void onErrorInfo(String retval, String retinfo) {
                super.onErrorInfo(retval, retinfo);
                ToastUtils.show(mActivity, R.string.msg_set_video_thumb_failed);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                thumbVid = "";
            }
        });
    }

    /**
     * Pages only tabs 0, 1 and 4 when their has-more flags are set; the short-video offset moves
     * by one page of 20, for example from 0 to 20. Other tabs just stop the spinner.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        if (currentTab == 0) {
            if (videoHasMore) {
                loadVideoList(true);
            }
        } else if (currentTab == 1) {
            if (trendsHasMore) {
                loadTrends(false);
            }
        } else if (currentTab == 4) {
            if (shortVideoHasMore) {
                shortVideoPage += 20;
                loadShortVideos();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Writes the profile into the title, tab counts and both header pages. The video count is
     * living plus audio, for example 3 + 2 = 5.
     */
    private void bindUserInfo(User user, boolean reviewing) {
        UserHelper.loadAvatarDefault(mActivity, user.getLogourl(), firstPanel.avatar);

        mGiftPagerView.setAnchorNick(user.getNickname());
        mTvTitleName.setText(user.getNickname());
        mTvTrends.setText("" + user.getTrendsCount());

        mTvVideoCount.setText("" + (user.getLiving_count() + user.getAudio_count()));

        // For another user who is living, the room-state label is replaced by the animated live
        // indicator and the video shadow; your own page instead shows whether a nickname change is
        // under review.
        if (!isSelf) {
            if (user.getLiving() == 1) {
                mTvRoomState.setVisibility(View.GONE);
                mIvLivingAnim.setImageResource(R.drawable.personal_center_living_anim);
                livingAnimation = (AnimationDrawable) mIvLivingAnim.getDrawable();
                startLivingAnim();
                mllVideoShadow.setVisibility(View.VISIBLE);
            } else {
                mllVideoShadow.setVisibility(View.GONE);
                mTvRoomState.setVisibility(View.VISIBLE);
            }
        } else {
            mTvRoomState.setVisibility(View.GONE);
            mllVideoShadow.setVisibility(View.GONE);
            if (reviewing) {
                firstPanel.reviewStateText.setVisibility(View.VISIBLE);
            } else {
                firstPanel.reviewStateText.setVisibility(View.GONE);
            }
        }

        // Your own page fills userExtras for the edit screen. Another user's page shows the remark
        // as the main name when one exists, with the nickname on the secondary line.
        if (isSelf) {
            firstPanel.usernameText.setText(user.getNickname());
            firstPanel.nicknameText.setVisibility(View.GONE);

            userExtras.putString("nickname", user.getNickname());
            userExtras.putString("headimgurl", user.getLogourl());
            userExtras.putString("sex", user.getGender());
            userExtras.putString("city", user.getLocation());
            userExtras.putString("description", user.getSignature());
            userExtras.putString("birthday", user.getBirthday());
            userExtras.putInt("anchor_level", user.getAnchor_level());
            userExtras.putString("aclocation", user.getAclocation());
            boolean aclocationType = AppPrefs.getInstance(mActivity).getBoolean("KEY_ANCHOR_LOCATION", false);
            userExtras.putBoolean("acloation_type", aclocationType);
            userTags = (ArrayList<TagEntity>) user.getTags();
            userExtras.putSerializable("extra_users_tags", userTags);
            userExtras.putBoolean("extra_is_register", false);
        } else {
            firstPanel.nicknameText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getRemarks())) {
                firstPanel.nicknameText.setText(String.format(getString(R.string.nickname_pre), user.getNickname()));
                firstPanel.usernameText.setText(user.getRemarks());
            } else {
                firstPanel.nicknameText.setText("");
                firstPanel.usernameText.setText(user.getNickname());
            }
        }

        // The guanv icon appears only for another user whose vip value is 1.
        if (user.getVip() == 1 && !isSelf) {
            firstPanel.guanvIcon.setVisibility(View.VISIBLE);
        } else {
            firstPanel.guanvIcon.setVisibility(View.GONE);
        }

        UserHelper.setGenderAgeBadge(firstPanel.genderText, user.getGender(), user.getBirthday());

        UserHelper.setTextOrHide(firstPanel.constellationText, user.getBirthday());

        if (TextUtils.isEmpty(user.getTitle_name())) {
            firstPanel.titleText.setVisibility(View.GONE);
        } else {
            firstPanel.titleText.setVisibility(View.VISIBLE);
            firstPanel.titleText.setBackground(UserHelper.getTitleBackground(this, user.getTitle_color()));
            firstPanel.titleText.setText(user.getTitle_name());
        }

        firstPanel.levelText.setVisibility(View.VISIBLE);

        UserHelper.setLevelView(firstPanel.levelText, 1, user.getLevel());
        UserHelper.setLevelView(firstPanel.vipLevelIcon, 2, user.getVip_level());
        UserHelper.setLevelView(firstPanel.anchorLevelIcon, 3, user.getAnchor_level());
        UserHelper.setLevelView(firstPanel.nobleLevelIcon, 5, user.getNoble_level());

        // Guild level and name are joined with the level in bold. For example, level "A" and name
        // "Team" show "ATeam" with the first character bold. Types 0 to 3 pick a background
        // colour, and other types keep the current one.
        if (null == user.getGuild_tag() || TextUtils.isEmpty(user.getGuild_tag().getName())) {
            firstPanel.unionNameText.setVisibility(View.GONE);
        } else {
            firstPanel.unionNameText.setVisibility(View.VISIBLE);
            firstPanel.unionNameText.setText(user.getGuild_tag().getName());
            if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                try {
                    SpannableStringBuilder unionName = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                    unionName.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstPanel.unionNameText.setText(unionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (user.getGuild_tag().getType() == 0) {
                firstPanel.unionNameText.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 1) {
                firstPanel.unionNameText.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 2) {
                firstPanel.unionNameText.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 3) {
                firstPanel.unionNameText.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);
            }
        }
        UserHelper.setCertificationText(mActivity,firstPanel.officialCertText,user.getCertification());
        // The location label uses aclocation when set and falls back to location.
        if (!TextUtils.isEmpty(user.getAclocation())) {
            firstPanel.locationText.setText(user.getAclocation());
        } else {
            firstPanel.locationText.setText(user.getLocation());
        }
        if (!TextUtils.isEmpty(user.getName())) {
            firstPanel.idText.setText(String.format(getString(R.string.id_pre),
                    user.getName()));
            idText = user.getName();
        } else {
            firstPanel.idText.setText(String.format(getString(R.string.id_pre),
                    userId));
            idText = userId;
        }

        firstPanel.fansCountText.setText(String.valueOf(user.getFans_count()));
        firstPanel.followCountText.setText(String.valueOf(user.getFollow_count()));

        secondPanel.zanText.setText(String.valueOf(user.getLike()));
        secondPanel.caiText.setText(String.valueOf(user.getDislike()));
        secondPanel.ecoinText.setText(String.valueOf(user.getSendecoin()));
        if (TextUtils.isEmpty(user.getSignature())) {
            secondPanel.signText.setText(getString(R.string.hint_signature));
        } else {
            secondPanel.signText.setText(user.getSignature());
        }

        // A null tag list clears the flow; a non-null list goes through showTags.
        userTags = (ArrayList<TagEntity>) user.getTags();
        if (null != userTags) {
            showTags();
        } else {
            secondPanel.tagFlow.removeAllViews();
        }
        chat_icon.setImageResource(R.drawable.icon_user_center_chat_type_17);
        chat_text.setTextColor(0xFFFFFFFF);
        ll_user_chat.setBackgroundResource(R.drawable.blue_gradient_corner_21);

        mTvFollowText.setTextColor(0xFFFFFFFF);
        ll_user_follow.setBackgroundResource(R.drawable.pink_gradient_corner_21);

        mIvBack.setImageResource(R.drawable.icon_back_type_17);
        mIvShare.setImageResource(R.drawable.icon_share_white_type_17);
    }

    /**
     * A refresh restarts at offset 0 and clears the held trends when the response arrives; each
     * page is appended and trendsOffset becomes the new item count.
     */
    private void loadTrends(final boolean isRefresh) {
        if (isRefresh) {
            trendsOffset = 0;
            trendsLastId = 0;
        }
        ApiHelper.getFindPage(trendsOffset, userId, trendsLastId, new StatusCodeCallback<PageBean<FindEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                if (isFinishing() || null == response) {
                    return;
                }
                if (isRefresh) {
                    trendsItems.clear();
                }
                List<FindEntity> tempList = response.body().getList();
                if (null != tempList && !tempList.isEmpty()) {
                    trendsItems.addAll(tempList);
                }
                trendsOffset = trendsItems.size();
                // More trends remain while the reported total exceeds what is held. For example, a
                // total of 45 with 20 items loaded keeps load-more on. The number held becomes the
                // next offset.
                trendsHasMore = response.body().getCount() > trendsItems.size();
                mRefreshLayout.setEnableLoadMore(trendsHasMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    // Adds a placeholder built with 3 when no trends exist. Load-more stays on
                    // only while trends is the current tab, and the matching spinner, refresh or
                    // load-more, is ended.
                    if (trendsItems.size() <= 0) {
                        trendsItems.add(new UserTrendsEntity(3));
                    }
                    if (currentTab == 1) {
                        mRefreshLayout.setEnableLoadMore(trendsHasMore);
                        contentAdapter.setList(trendsItems);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * After confirmation, sends the notice id through getNoticeDetail with a loading dialog. On
     * success the notice is removed from liveNotices and from the adapter's list; List.remove on
     * an absent element just returns false.
     */
    private void confirmDeleteLiveNotice(final LiveNoticeEntity notice) {
        DialogUtils.createAlertDialog(this, R.string.dialog_title_confirm_delete_live_notice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        ApiHelper.getInstance(mActivity).getNoticeDetail(notice.getNid(), mActivity, new StatusCodeCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (!isFinishing()) {
                                    liveNotices.remove(notice);
                                    contentAdapter.getList().remove(notice);
                                    contentAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            protected boolean enableErrorToast() {
                                return true;
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (!isFinishing()) {
                                    dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onLotusError(int lotusCode, String message) {
                                super.onLotusError(lotusCode, message);
                                dismissLoadingDialog();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Builds but does not show the video share sheet; showVideoMenu shows it. The thumbnail is
     * downloaded first, and a null file falls back to the share image in the app's files
     * directory.
     */
    private void shareVideo(final UserVideoEntity userVideoEntity) {
        com.cocosw.bottomsheet.BottomSheet.Builder bottomSheet = ShareMenuUtils.createShareSheet(mActivity);
        bottomSheet.grid();
        bottomSheet.title(R.string.share);
        bottomSheet.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                String[] texts = ShareUtils.buildShareTexts(mActivity, 14, userVideoEntity.getNickName(), userVideoEntity
                        .getTitle(), userVideoEntity.getName(), "");
                final String url = userVideoEntity.getShareUrl();
                ShareUtils.downloadImage(userVideoEntity.getThumbUrl(), new ValueListener<File>() {
                    @Override
                    public void onValue(File arg) {
                        String imgUrl = null == arg ? mActivity.getFilesDir() + File.separator
                                + FileConstants.SHARE_IMAGE_NAME : arg.getAbsolutePath();
                        String shareUrl = ShareMenuUtils.appendAppName(url);
                        ShareParams data = new ShareParams(texts[0], texts[1], shareUrl, imgUrl);
                        ShareUtils.share(mActivity, which, data, "video");
                    }
                });
            }
        });
        videoShareSheet = bottomSheet.build();
    }

    /**
     * Caches the image off the main thread, then shares with the channel stored in shareChannel;
     * an empty result falls back to the default share image path.
     */
    private void shareToPlatform(final String title, final String text, final String url, final
    String imgUrl) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                if (null != arg0 && arg0.length > 0) {
                    return ShareUtils.cacheImage(arg0[0].toString());
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (TextUtils.isEmpty(result)) {
                    result = mActivity.getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_NAME;
                }
                ShareParams data = new ShareParams(title, text, url, result);
                ShareUtils.share(mActivity, shareChannel, data, "video");
                dismissLoadingDialog();
            }
        }.execute(imgUrl);
    }

    /**
     * The local permission changes, and the list redraws, only after the server accepts the
     * change.
     */
    private void setVideoPermission(final UserVideoEntity videoEntity, final int permission) {
        ApiHelper.setVideoPermission(mActivity, videoEntity.getVid(), permission, "", new
                StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isFinishing()) {
                            videoEntity.setPermission(permission);
                            contentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    /**
     * Listener for the lite build's gift dialog. Dismissing it shows the gift button again and
     * resets the count to 1, and sending picks lianSong for counts above 1.
     */
    private final GiftSendDialogs.GiftSendListener giftSendListener = new GiftSendDialogs.
            GiftSendListener() {
        @Override
        public void giftSendDismiss() {
            mIvSendGift.setVisibility(View.VISIBLE);
            if (mGiftPagerView != null) {
                mGiftPagerView.resetSendState(true);
            }
            giftCount = 1;
        }

        @Override
        public void sendGift(String giftId, int giftCount) {
            String countText = "赠送的数量：" + giftCount;
            UserCenterActivity.this.giftCount = giftCount;
            if (giftCount > 1) {
                sendMode = "lianSong";
            } else {
                sendMode = "normal";
            }
            mGiftPagerView.sendSelectedGift(UserCenterActivity.this.giftCount, sendMode);
        }
    };
    /**
     * Callbacks from the gift pager. Selecting a gift resets the count and mode, hides the send
     * button, and either opens the lite dialog or shows the burst controls with a five-second hide
     * timer.
     */
    private GiftPagerView.GiftActionListener giftPagerListener = new GiftPagerView
            .GiftActionListener() {

        @Override
        public void onUpdateView(GiftAllBean.GiftsBean gift) {
            mllGiftTool.setVisibility(View.INVISIBLE);
            sendMode = "normal";
            giftCount = 1;
            mIvSendGift.setVisibility(View.INVISIBLE);
            if (FlavorConfig.isLiteBuild()) {
                GiftSendDialogs.showGiftDialog(mIvSendGift, null, 0, 1, 0, 0, giftSendListener);
            } else {
                mSendGiftContainer.setVisibility(View.VISIBLE);
                mBurstSendGiftLayout.setVisibility(View.VISIBLE);
                if (gift != null) {
                    // The quantity list stays hidden for gifts whose animation type is 4.
                    if (gift.getAniType() != 4) {
                        mRcvGiftQuantity.setVisibility(View.VISIBLE);
                    }
                }
                handler.sendEmptyMessageDelayed(119, 5000L);
            }
        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity giftEntity, String
                sendMode, int giftCount) {
        }

        @Override
        public void onBurstCountChanged(int count, ChatGiftEntity giftEntity, String
                sendMode, int giftCount) {

        }

        @Override
        public void sendBurstNotification(ChatGiftEntity giftEntity, String
                sendMode, int giftCount) {
        }

        @Override
        public void onNameChanged(String name) {

        }

        // Both hide callbacks start the hide timer only when none is pending, so an existing
        // countdown is not extended.
        @Override
        public void hideGiftBurst() {
            if (!FlavorConfig.isLiteBuild()) {
                if (null != handler && !handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }
        }

        @Override
        public void hideRedPackBurst() {
            if (!FlavorConfig.isLiteBuild()) {
                if (null != handler && !handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }
        }

        // Posts the gift to the viewed user, with vid and name both set to userId, number from the
        // entity and type "1". Error toasts are turned off for this request.
        @Override
        public void sendGift(ChatGiftEntity giftEntity, String sendMode, int giftCount) {
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", "" + giftEntity.gdid);
            map.put("vid", userId);
            map.put("name", userId);
            map.put("number", "" + giftEntity.getGcnt());
            map.put("type", "1");
            ((PostRequest<MyAssetEntity>) ((PostRequest) OkGoConfig.post
                    (ApiUrls.URL_SEND_GIFT).tag(this)).params(
                    map)).execute
                    (new RetvalCallback<MyAssetEntity>() {

                        @Override
                        public void onSuccess(Response<MyAssetEntity> response) {
                            MyAssetEntity model = response.body();
                            if (isFinishing() || null == model) {
                                return;
                            }
                            // Stores the returned balances in preferences before the pager
                            // refreshes, so the pager can show the new amounts.
                            AppPrefs.getInstance(mActivity).putLong("key_param_asset_barley_account", model.getBarley());
                            AppPrefs.getInstance(mActivity).putLong("key_param_asset_e_coin_account", model.getEcoin());
                            mGiftPagerView.refreshBalance();
                            mGiftPagerView.resetBurstCount();

                            // Counts above 1 play the overlay in remoteLianSong mode; a single
                            // gift plays as normal.
                            String sendMode = giftEntity.getGcnt() > 1 ? "remoteLianSong" : "normal";

                            try {
                                giftNotifyView.sendGift(giftEntity, sendMode, giftEntity
                                        .getGcnt());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Gift records and fan-group options are reloaded because a sent gift
                            // can change both.
                            loadGiftRecords();
                            getFansGroupOptions();
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            return false;
                        }
                    });

        }
    };


    /**
     * Holds the activity through a SoftReference rather than a strong reference, and ignores
     * messages once the activity is gone or finishing.
     */
    protected static class GiftBurstHandler extends Handler {
        private SoftReference<UserCenterActivity> activityRef;

        public GiftBurstHandler(UserCenterActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserCenterActivity activity = activityRef.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // Message 119 puts the idle gift UI back: "click me" text, burst container hidden,
            // gift button shown, pager send state reset and count set to 1.
            if (119 == msg.what) {
                if (null != activity.mSendGiftCountText) {
                    activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                }
                if (null != activity.mSendGiftContainer) {
                    activity.mSendGiftContainer.setVisibility(View.GONE);
                }
                if (null != activity.mIvSendGift) {
                    activity.mIvSendGift.setVisibility(View.VISIBLE);
                }
                if (null != activity.mGiftPagerView) {
                    activity.mGiftPagerView.resetSendState(true);
                }

                activity.giftCount = 1;
            }
        }
    }
}
