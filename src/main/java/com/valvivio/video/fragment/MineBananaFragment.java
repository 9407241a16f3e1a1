/*
 * Shows the signed-in user's own profile page: a header with avatar, name, ID, badges and counts,
 * and a three-column grid of menu entries fetched from the server. Every onResume, and every
 * pull-to-refresh (which calls onResume directly), sends two separate requests. loadUserInfo fills
 * the header and replaces the global current user. loadPersonalList replaces the grid list and
 * stores the certification entry's URL in preferences. A grid tap goes to handleEntityClick, which
 * picks a native screen, a router-resolved screen or a web view from the entry's URL, title or
 * type, while the share button opens a bottom sheet that either copies text or shares with the
 * downloaded avatar.
 */
package com.valvivio.video.fragment;

import com.valvivio.video.activity.SettingActivity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.FreeFlowWebViewActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.valvivio.video.activity_new.activity.message.UserGuardActivity;
import com.prirara.renrovia.activity.MyEarningsActivity;
import com.valvivio.video.activity_new.item.BananaCenterRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.live.share.content.ShareParams;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class MineBananaFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it, which nulls
     * every bound view field below, so none of them may be used after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.my_user_photo)
    MyUserPhoto myUserPhoto;
    @BindView(R.id.mine_share)
    ImageView mineShare;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.user_gender_tv)
    TextView userGenderTv;
    @BindView(R.id.user_title_tv)
    TextView userTitleTv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.user_vip_level_iv)
    ImageView userVipLevelIv;
    @BindView(R.id.user_anchor_level_iv)
    ImageView userAnchorLevelIv;
    @BindView(R.id.user_noble_level_iv)
    ImageView userNobleLevelIv;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.mine_fans)
    TextView mineFans;
    @BindView(R.id.mine_attention)
    TextView mineAttention;
    @BindView(R.id.official_cert_level_name)
    TextView certificationTv;
    @BindView(R.id.rv_personal)
    RecyclerView mRecyclerView;
    /**
     * handleEntityClick reads entries from personalList by adapter position, so the adapter must
     * be given this same list instance each time its contents change.
     */
    private BananaCenterRvAdapter bananaAdapter;
    private List<PersonalListEntity> personalList;
    /**
     * Built once in onCreateView and reused for every press of the share button.
     */
    private BottomSheet shareSheet;
    private View rootView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.space_status)
    View space_status;

    /**
     * Opened in place of an entry's own URL when that entry's redirect flag is 1; it starts as an
     * empty string.
     */
    protected String redirectUrl = "";
    private AppPrefs preferenceCache;
    private Dialog bindDialog;
    /**
     * Both are re-read from preferences on each certification click and decide between the web
     * view and the bind-phone dialog.
     */
    protected String certificationUrl;
    protected String phoneBindState;
    /**
     * Menu item id picked in the share sheet, later read by shareWithImage when the share is sent.
     */
    protected int shareType;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fragment's view fields and click listeners; calling it a second time throws.
        unbinder.unbind();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mycenter_banana_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        preferenceCache = AppPrefs.getInstance(getActivity());
        // Resets the stored unread-message count to zero each time the view is created.
        preferenceCache.putInt("unread_message_count", 0);
        initViews();
        initShareSheet();
        return rootView;
    }

    private void initViews() {
        // Only pull-to-refresh is used; the grid is loaded whole in one request, so there is
        // nothing more to page in.
        refresh_layout.setEnableLoadMore(false);
        setStatusHeight(space_status);
        personalList = new ArrayList<>();
        bananaAdapter = new BananaCenterRvAdapter(getActivity());
        mRecyclerView.setAdapter(bananaAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bananaAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PersonalListEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PersonalListEntity entity, int position) {
                // Indexes personalList rather than using the passed entity; both hold the same
                // objects because the adapter was given personalList.
                handleEntityClick(personalList.get(position));
            }
        });
        // Every cell gets 10dp on all four sides, so two neighbouring cells end up 20dp apart
        // while the outer edges get 10dp.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemSpace = SmartUtil.dp2px(10.0F);
                outRect.left = SmartUtil.dp2px(10.0F);
                outRect.right = outRect.left;
                outRect.top = itemSpace;
                outRect.bottom = itemSpace;
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reruns both requests; the refresh indicator is ended only by loadUserInfo,
                // whether its request completes or is skipped.
                onResume();
            }
        });
    }

    private void initShareSheet() {
        BottomSheet.Builder shareSheetBuilder = ShareMenuUtils.createShareSheet(mActivity);
        shareSheetBuilder.grid();
        shareSheetBuilder.title(R.string.share);
        shareSheetBuilder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareType = which;
                String logourl = YZBApplication.getCurrentUser().getLogourl();
                String share_url = YZBApplication.getCurrentUser().getShare_url();
                // Element 0 becomes the share title and element 1 the body text; the user's name
                // and the displayed nickname are passed in.
                String[] shareTemp = ShareUtils.getShareContent(getActivity(), 4, mineName.getText().toString(), "", YZBApplication.getCurrentUser().getName(), "");
                String shareUrl = ShareMenuUtils.appendAppName(share_url);
                // Copy-link copies the body text followed by the share URL and downloads nothing;
                // every other item goes through shareWithImage.
                if (shareType == R.id.menu_share_copy_url) {
                    ShareUtils.copyToClipboard(mActivity, shareTemp[1] + shareUrl);
                } else {
                    shareWithImage(shareTemp[0], shareTemp[1], shareUrl, logourl);
                }
            }
        });
        shareSheet = shareSheetBuilder.build();
    }

    private void loadUserInfo() {
        String name2 = AppPrefs.getInstance(YZBApplication.getInstance()).getName2();
        String sessionId = AppPrefs.getInstance(YZBApplication.getInstance()).getSessionId();
        // Without both a stored name and a session no request is sent, and the refresh is ended
        // here instead of in the onFinish() below.
        if (!TextUtils.isEmpty(name2) && !TextUtils.isEmpty(sessionId)) {
            // The request is keyed by the stored name, so the header always shows the account
            // saved in preferences.
            ApiHelper.getUserFullByName(this, name2, new StatusCodeCallback<UserFullEntity>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // isAdded guards against touching the refresh layout after the fragment has
                    // been detached while the request was in flight.
                    if (isAdded()) {
                        refresh_layout.finishRefresh();
                    }
                }

                @Override
                public void onSuccess(Response<UserFullEntity> response) {
                    UserFullEntity data = response.body();
                    // On a valid body the user is written to the chat cache, the global current
                    // user and the stored name before the header is redrawn.
                    if (isAdded() && data != null) {
                        User user = data.getUser();
                        ChatUserUtil.saveUserinfoToCache(user);
                        YZBApplication.setCurrentUser(user);
                        preferenceCache.setName(user.getName());
                        updateUserInfo(user);
                    }
                }
            });
        } else {
            refresh_layout.finishRefresh();
        }

    }

    /**
     * Each entry whose title equals the certification string writes its URL, so with several
     * matches the last one wins; with no match the stored value is left unchanged.
     */
    private void saveCertificationUrl(List<PersonalListEntity> list) {
        for (PersonalListEntity item : list) {
            if (item.getTitle().equals(getString(R.string.attestation_name))) {
                AppPrefs.getInstance(getActivity()).putString("key_certification_url", item.getUrl());
            }
        }
    }

    /**
     * The three ids are wired to this method by the view binding with debounced listeners.
     */
    @OnClick({R.id.fl_center, R.id.mine_share, R.id.mine_settings})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_center:
                String name2 = AppPrefs.getInstance(mActivity).getName2();
                Intent intent = new Intent(mActivity, UserCenterActivity.class);
                // The user-center screen receives the stored name under EXTRA_NAME, not the name
                // shown in the header.
                intent.putExtra("EXTRA_NAME", name2);
                mActivity.startActivity(intent);
                break;
            case R.id.mine_share:
                shareSheet.show();
                break;
            case R.id.mine_settings:
                mActivity.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display, on every return to the fragment and on each pull-to-refresh.
        loadUserInfo();
        loadPersonalList();
    }

    private void loadPersonalList() {
        ApiHelper.getInstance(getActivity()).getPersonalList(new ApiCallback<PersonalListEntityArray>() {

            @Override
            public void onSuccess(PersonalListEntityArray entity) {
                // Results arriving after detach, or without a list, are dropped so the shared list
                // and adapter stay as they were.
                if (entity == null || !isAdded()) {
                    return;
                }
                if (entity == null || entity.getPersonal_info() == null) {
                    return;
                }
                // Clearing and refilling keeps the same list instance the click handler indexes
                // into.
                personalList.clear();
                personalList.addAll(entity.getPersonal_info());
                bananaAdapter.setList(personalList);
                saveCertificationUrl(personalList);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFailure(String code) {
            }
        });
    }

    /**
     * Does nothing when the activity is gone or finishing, or the user is null.
     */
    private void updateUserInfo(User user) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing() && user != null) {
                UserHelper.loadAvatar(getActivity(), user.getLogourl(), myUserPhoto);
                mineId.setText("ID:" + user.getName());
                mineName.setText(user.getNickname());
                UserHelper.setGenderAgeBadgeWithFallback(userGenderTv, user.getGender(), user.getBirthday());
                myUserPhoto.setIsVip(user.getVip());

                // The integer argument tells UserHelper which kind of level badge to draw on that
                // view.
                UserHelper.setLevelView(userAnchorLevelIv, 3, user.getAnchor_level());
                UserHelper.setLevelView(userNobleLevelIv, 5, user.getNoble_level());

                // Exactly one of the level badge and the title label is visible: the title when
                // the user has a title name, the level badge otherwise.
                if (TextUtils.isEmpty(user.getTitle_name())) {
                    userLevelTv.setVisibility(View.VISIBLE);
                    userTitleTv.setVisibility(View.GONE);
                    UserHelper.setLevelView(userLevelTv, 1, user.getLevel());
                } else {
                    userLevelTv.setVisibility(View.GONE);
                    userTitleTv.setVisibility(View.VISIBLE);
                    userTitleTv.setBackground(UserHelper.getTitleBackground(getContext(), user.getTitle_color()));
                    userTitleTv.setText(user.getTitle_name());
                }

                UserHelper.setLevelView(userVipLevelIv, 2, user.getVip_level());
                UserHelper.setCertificationText(getContext(), certificationTv, user.getCertification());
                // Concatenating with an empty string turns the numeric counts into text.
                mineFans.setText("" + user.getFans_count());
                mineAttention.setText("" + user.getFollow_count());
            }
        }
    }

    /**
     * Checks run in order and the first match wins: URL against the cash-in and earnings strings,
     * title against the free-flow string, type 100 or 101, then the URL's scheme.
     */
    private void handleEntityClick(PersonalListEntity entity) {
        if (entity == null) {
            return;
        }

        String url = entity.getUrl();
        String title = entity.getTitle();
        int redirect = entity.getRedirect();
        boolean is_share = entity.isIs_share();
        Intent intent = null;

        if (entity.getUrl().equals(getString(R.string.e_coin_cash_in))) {
            UmengReporter.reportEvent("nav_left_cach_in");
            startActivity(new Intent(getActivity(), CashInActivityEx.class));
        } else if (entity.getUrl().equals(getString(R.string.my_profit))) {
            UmengReporter.reportEvent("nav_left_profile");
            startActivity(new Intent(getActivity(), MyEarningsActivity.class));
        } else if (entity.getTitle().equals(getString(R.string.free_flow))) {
            intent = new Intent(getContext(), FreeFlowWebViewActivity.class);
            intent.putExtra("extra_free_flow_url", entity.getUrl());
            // Opened for a result under request code 7021, with the entry's URL passed in its own
            // extra.
            startActivityForResult(intent, 7021);
        } else if (entity.getType() == 100) {
            startActivity(new Intent(mActivity, UserGuardActivity.class));
        } else if (entity.getType() == 101) {
            UmengReporter.reportEvent("message_friends_search_btn");
            startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
        } else {
            // Entries flagged for redirect open the stored redirect URL instead of their own
            if (redirect == 1) {
                // An entry with redirect 1 always uses redirectUrl, whatever its own URL is.
                url = redirectUrl;
            }
            // A URL with this prefix is resolved through the router; a null intent means no screen
            // is started.
            if (url.startsWith("oupai://")) {
                intent = Routers.resolve(getActivity(), url);
                if (intent != null) {
                    intent.putExtra("extra_title", title);
                }
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                // Certification entry: state "1" with a stored certification URL opens the entry's
                // URL; state "0" shows the bind dialog; any other state goes to openWebView. For
                // example state "1" with an empty certification URL reaches openWebView, which
                // re-reads that empty URL and opens nothing.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.attestation_name))) {
                    phoneBindState = preferenceCache.getString("key_param_phone_bind");
                    certificationUrl = preferenceCache.getString("key_param_certifacation_url");
                    if (!TextUtils.isEmpty(phoneBindState) && phoneBindState.equals("1")
                            && !TextUtils.isEmpty(certificationUrl)) {
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("extra_key_url", url);
                        intent.putExtra("extra_key_show_share", is_share);
                        intent.putExtra("extra_key_type", 14);
                        intent.putExtra("extra_title", title);
                    } else if (!TextUtils.isEmpty(phoneBindState) && phoneBindState.equals("0")) {
                        showBindDialog();
                    } else {
                        openWebView(url, is_share, title);
                    }

                } else {
                    // Any other web link opens in WebViewActivity with type 14, its share flag and
                    // title.
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("extra_key_url", url);
                    intent.putExtra("extra_key_show_share", is_share);
                    intent.putExtra("extra_key_type", 14);
                    intent.putExtra("extra_title", title);
                }

            } else if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash)) && TextUtils.isEmpty(url)) {
                ToastUtils.show(getActivity(), R.string.huawei_not_bind_phone_tip);
            }
            // Only branches that built an intent start it here; the dialog and openWebView paths
            // leave intent null.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void showBindDialog() {
        // Created once with the certification URL current at the first call; later calls show that
        // same dialog.
        if (bindDialog == null) {
            bindDialog = DialogUtils.createBindPhoneDialog(getActivity(), 111, certificationUrl);
        }
        bindDialog.show();
    }

    /**
     * Loads the entry's URL only when a certification URL is stored; the certification URL itself
     * is not loaded.
     */
    private void openWebView(String url, boolean is_share, String title) {
        certificationUrl = preferenceCache.getString("key_param_certifacation_url");
        phoneBindState = preferenceCache.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("extra_key_url", url);
            intent.putExtra("extra_key_show_share", is_share);
            intent.putExtra("extra_key_type", 14);
            intent.putExtra("extra_title", title);
            startActivity(intent);
        }

    }

    private void shareWithImage(final String title, final String content, final String url, String logo) {
        // The loading dialog shown here is dismissed in onPostExecute once the share has been
        // handed off.
        showLoadingDialog(R.string.sharing, false, true);
        AsyncTask task = new AsyncTask<Object, Integer, String>() {

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // An empty or null download result falls back to the fixed share image in the
                // app's files directory.
                String imgPath = TextUtils.isEmpty(s) ? YZBApplication.getInstance().getFilesDir() + File.separator
                        + FileConstants.SHARE_IMAGE_NAME : s;
                ShareParams sp = new ShareParams(title, content, url, imgPath);
                ShareUtils.share(mActivity, shareType, sp, "video");

                dismissLoadingDialog();
            }


            @Override
            protected String doInBackground(Object... params) {
                // Returns the downloaded file's path, or an empty string when no logo argument was
                // given.
                if (params != null && params.length > 0) {
                    return ShareUtils.downloadImage(params[0].toString());
                }
                return "";
            }
        };
        // The logo URL is the only parameter; the download runs off the main thread and sharing
        // happens on the main thread afterwards.
        task.execute(logo);
    }

}
