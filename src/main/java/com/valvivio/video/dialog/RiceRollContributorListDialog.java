/*
 * Shows an anchor's gift-contributor ranking in a bottom dialog, with a top-three header and a
 * paged list for three period tabs. Every load starts in loadRankCounts, which fetches a page size
 * per ranking type into rankCounts. When that request finishes, it calls loadContributors for the
 * requested tab. loadContributors fills either the header (tab 0) or the shared contributors list,
 * plus the viewer's own rank row and the refresh state via finishLoading. The constructor, show(),
 * tab clicks, pull gestures and the spike checkbox all reload through this path, and spikeMode is
 * sent with the next list request. dismiss() unbinds the views and show() binds them again, so
 * several asynchronous callbacks check dismissed or null views before touching the UI.
 */
package com.valvivio.video.dialog;

import com.valvivio.video.mvp.activity.HonorListActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.ui.view.RiceRollContributorView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.dialog.RankSuccessDialog;
import com.valvivio.video.activity_new.dialog.SpikeDialog;
import com.valvivio.video.activity_new.dialog.SpikeRankDialog;
import com.valvivio.video.adapter_new.ContributorAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.SurpassInfoEntity;
import com.renrovia.network.bean.ContributorSettingEntity;
import com.renrovia.network.bean.ContributorSettingListEntity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;

import app.net.ApiUrls;
import app.net.ApiHelper;
import app.chat.AppPrefs;
import app.data.pay.PayRepository;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import json.OkGoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
/**
 * Views are bound by ButterKnife in the constructor and bound again by show() after a dismiss;
 * unbinding sets the bound fields to null, which is why later callbacks test them before use.
 */
public class RiceRollContributorListDialog extends Dialog {

    @BindView(R.id.tab_text_0)
    TextView mTvTab_0;
    @BindView(R.id.tab_text_1)
    TextView mTvTab_1;
    @BindView(R.id.tab_text_2)
    TextView mTvTab_2;
    @BindView(R.id.index_0)
    View mViewIndex_0;
    @BindView(R.id.index_1)
    View mViewIndex_1;
    @BindView(R.id.index_2)
    View mViewIndex_2;
    @BindView(R.id.rice_roll_contributor_view)
    RiceRollContributorView mRiceRollContributorView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pulltoloadview)
    SmartRefreshLayout mPullToLoadView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.rl_rank_layout)
    View mRlRank;
    @BindView(R.id.rank_layout)
    LinearLayout rankLayout;
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    @BindView(R.id.zgxTv)
    TextView zgxTv;

    /**
     * Built over the contributors list below; item click positions index straight into that list,
     * so both must hold the same rows in the same order.
     */
    private ContributorAdapter contributorAdapter;
    /**
     * Rows of the selected tab in rank order; cleared on refresh and appended to on load-more, and
     * its size is the start offset sent for the next page.
     */
    private List<ContributorListBean> contributors = new ArrayList<>();

    private Context context;
    private Unbinder unbinder;
    private String anchorName;
    /**
     * True for a load-more request; it decides whether the list is appended to or cleared, which
     * start offset is sent, and which refresh indicator finishLoading ends.
     */
    private boolean loadingMore;
    /**
     * Selected period tab: 1 day, 2 week, 3 month, matching the type switch in loadContributors
     * and the keys of rankCounts; 0 is only loaded by show() to fill the header.
     */
    private int currentTab = 1;
    private boolean isLiving = false;
    private boolean isSolo = false;
    private SpikeDialog spikeDialog;
    /**
     * Set by dismiss() and cleared by show(); while it is true the bound views are gone, so the
     * list error callback skips its UI work.
     */
    private boolean dismissed = false;
    private String vid;

    /**
     * Stays 0 normally; becomes 1 when the checkbox is used while rankDesc is not "1", and is put
     * back to 0 by selectTab and by the spike success path.
     */
    private int spikeMode = 0; // sent as "displaySurpass"
    /**
     * Number taken from the response's rank description by ShareUtils.extractNumber, or empty when
     * the viewer has no rank; the value "1" makes the checkbox open SpikeDialog instead of
     * switching surpass mode.
     */
    private String rankDesc;
    private SpikeRankDialog surpassDialog;
    private RankSuccessDialog spikeConfirmDialog;

    /**
     * Delegates with isSolo false and then stores vid; the load started by the delegated
     * constructor does not read vid, which is only used later by the header click and the surpass
     * request.
     */
    public RiceRollContributorListDialog(@NonNull Context context, String anchorName, int type, boolean isLiving, String vid) {
        this(context, anchorName, type, isLiving, false);
        this.vid = vid;
    }

    /**
     * Page size per ranking type, taken from the settings response. Entries are only overwritten,
     * never removed, so a size from an earlier load stays in use if a later settings request
     * fails.
     */
    private final Map<Integer, Integer> rankCounts = new HashMap<>();

    @Override
    public void dismiss() {
        // The flag is set before unbinding, so show() knows it must bind again before any view is
        // used.
        dismissed = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back presses go straight to dismiss(), so they get the same unbind and flag handling as
        // any other close.
        dismiss();
    }

    /**
     * Tab views 0, 1 and 2 select tabs 1, 2 and 3 (day, week, month); tab 0 is never selected from
     * here.
     */
    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_0:
                selectTab(1);
                break;
            case R.id.tab_1:
                selectTab(2);
                break;
            case R.id.tab_2:
                selectTab(3);
                break;
            case R.id.spikeCheck: {
                // When rankDesc is "1", spikeMode goes to 0, SpikeDialog is shown and the box
                // stays checked. Any other value sets spikeMode to 1, labels the box by its
                // checked state, and enables surpass in the adapter only while the box is
                // unchecked. Either way the current tab reloads so the new displaySurpass value is
                // sent.
                if ("1".equals(rankDesc)) {
                    spikeMode = 0;
                    if (spikeDialog == null) {
                        // Created on first use and reused by later clicks.
                        spikeDialog = new SpikeDialog(context);
                    }
                    spikeDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    spikeMode = 1;
                    if (spikeCB.isChecked()) {
                        spikeCB.setText(this.context.getString(R.string.spike_rank));
                    } else {
                        spikeCB.setText(this.context.getString(R.string.think_again));
                    }
                    contributorAdapter.setSurpassEnabled(!spikeCB.isChecked());
                }
                loadRankCounts(currentTab);
            }
        }
    }

    @Override
    public void show() {
        if (dismissed) {
            // dismiss unbound the views, so bind them again before reloading.
            unbinder = ButterKnife.bind(this);
            dismissed = false;
        }
        super.show();
        // Each show loads tab 0, which refreshes only the top-three header; the list keeps the
        // rows of currentTab.
        loadRankCounts(0);
    }

    private void selectTab(int tab) {
        // Reselecting the shown tab returns early, so no duplicate request is sent.
        if (tab == currentTab) {
            return;
        }
        // Switching tabs leaves surpass mode exactly as a successful spike does: spikeMode 0, box
        // checked and labelled spike_rank.
        spikeMode = 0;
        spikeCB.setChecked(true);
        spikeCB.setText(this.context.getString(R.string.spike_rank));
        currentTab = tab;
        if (1 == tab) {
            setTabSelected(mTvTab_0, mViewIndex_0, true);
            setTabSelected(mTvTab_1, mViewIndex_1, false);
            setTabSelected(mTvTab_2, mViewIndex_2, false);
        } else if (2 == tab) {
            setTabSelected(mTvTab_0, mViewIndex_0, false);
            setTabSelected(mTvTab_1, mViewIndex_1, true);
            setTabSelected(mTvTab_2, mViewIndex_2, false);
        } else if (3 == tab) {
            setTabSelected(mTvTab_0, mViewIndex_0, false);
            setTabSelected(mTvTab_1, mViewIndex_1, false);
            setTabSelected(mTvTab_2, mViewIndex_2, true);
        }
        // Clearing loadingMore makes the new tab load from offset 0 and replace the old tab's rows
        // instead of appending to them.
        loadingMore = false;
        loadRankCounts(currentTab);
    }

    public RiceRollContributorListDialog(@NonNull Context context,
                                         String anchorName,
                                         int type,
                                         boolean isLiving,
                                         boolean isSolo) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        setContentView(R.layout.dialog_rice_roll_contributor_list);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // Base layout fills the screen and docks to the bottom; the type branch below then
        // overrides the size.
        if (window != null) {
            // 设置窗口的动画
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.anchorName = anchorName;
        this.isLiving = isLiving;
        this.isSolo = isSolo;
        // For type 1 the height is scaled from a 666-unit reference, e.g. a 1332-pixel-high screen
        // gives 560 * 2.0 = 1120 pixels. Other types set the width to the screen's height in
        // pixels, dock to the bottom end corner and keep the MATCH_PARENT height set above.
        if (type == 1) {
            Window contributorListDialogWindow = getWindow();
            if (contributorListDialogWindow != null) {
                WindowManager.LayoutParams params = contributorListDialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = (int) (560 * (context.getResources().getDisplayMetrics().heightPixels / 666.0));
                contributorListDialogWindow.setGravity(Gravity.BOTTOM);
                contributorListDialogWindow.setAttributes(params);
            }
        } else {
            Window contributorListDialogWindow = getWindow();
            if (contributorListDialogWindow != null) {
                WindowManager.LayoutParams params = contributorListDialogWindow.getAttributes();
                params.width = context.getResources().getDisplayMetrics().heightPixels;
                contributorListDialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
                contributorListDialogWindow.setAttributes(params);
            }
        }
        contributorAdapter = new ContributorAdapter(context,
                contributors);
        contributorAdapter.setUserClickListener(new ContributorAdapter.ContributorUserClickListener() {
            @Override
            public void onUserClick(ContributorListBean user) {
                // The adapter's user click requests surpass info against that user, with the
                // current tab as the ranking type.
                requestSurpassInfo(anchorName, user.getUser().getName(), currentTab);
            }
        });
        contributorAdapter.setItemClickListener(new ContributorAdapter.ContributorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ContributorListBean bean = contributors.get(position);
                // A profile opens only outside solo mode, not for the anchor viewing their own
                // live list, and only for a user who is neither stealth nor the viewer;
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                if (bean != null && !TextUtils.isEmpty(bean.getUser().getName())) {
                    if (RiceRollContributorListDialog.this.isSolo) {
                        return;
                    }
                    if (anchorName != null && anchorName.equals(YZBApplication.getCurrentUser().getName()) && RiceRollContributorListDialog.this.isLiving) {
                        return;
                    }
                    if (!TextUtils.isEmpty(bean.getUser().getName()) && !bean.getUser().getStealth() && !bean.getUser().getName().equals(YZBApplication.getCurrentUser().getName())) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("EXTRA_NAME", bean.getUser().getName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Header clicks pass the same solo, live-anchor, stealth and self filters. They then open
        // HonorListActivity only when the key_rank_click preference holds text, and the intent
        // carries anchorName, not the clicked name.
        mRiceRollContributorView.setOnContributorClickListener((name, stealth) -> {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (isSolo) {
                return;
            }
            if (anchorName != null && anchorName.equals(YZBApplication.getCurrentUser().getName()) && isLiving) {
                return;
            }
            if (!(name == null || stealth || name.equals(YZBApplication.getCurrentUser().getName()))) {
                String str = AppPrefs.peekInstance().getString("key_rank_click");
                if (!TextUtils.isEmpty(str)) {
                    android.content.Intent intent = new android.content.Intent(getContext(), HonorListActivity.class);
                    intent.putExtra("userName", anchorName);
                    intent.putExtra("mIsSolo", isSolo);
                    intent.putExtra("mIsLiving", isLiving);
                    intent.putExtra("vid", this.vid);
                    getContext().startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(contributorAdapter);

        // Refresh and load-more are enabled only when the viewer is the anchor; finishLoading
        // later re-decides load-more with the same isSelf test.
        boolean isSelf = isSelf();
        mPullToLoadView.setEnableRefresh(isSelf);
        mPullToLoadView.setEnableLoadMore(isSelf);
        mPullToLoadView.setEnableAutoLoadMore(true);
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(Color.parseColor("#ffff6092"), Color.parseColor("#ffffa679"));
        mPullToLoadView.setRefreshHeader(header);
        // Both gestures reload the current tab through loadRankCounts; loadingMore picks append
        // versus replace and the start offset.
        mPullToLoadView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                loadRankCounts(currentTab);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                loadRankCounts(currentTab);
            }
        });
        // First load, for the default day tab, so the list is filled without waiting for show().
        loadRankCounts(currentTab);
    }

    private void loadRankCounts(int tab) {
        // Clears a previous no-more-data end on the layout, so load-more can trigger again after
        // this load.
        mPullToLoadView.resetNoMoreData();
        ApiHelper.getInstance(YZBApplication.getInstance()).
                getContributorSettings(this, new StatusCodeCallback<ContributorSettingListEntity>(
                ) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The list load is chained here so it runs after the settings response has
                        // been handled; if the settings request failed, loadContributors uses
                        // whatever sizes rankCounts already held.
                        loadContributors(tab);
                    }

                    @Override
                    public void onSuccess(Response<ContributorSettingListEntity> response) {
                        if (response == null) {
                            return;
                        }
                        ContributorSettingListEntity entity = response.body();
                        if (entity == null) {
                            return;
                        }
                        // Each entry maps a ranking type to its page size; when a type appears
                        // twice, the later count wins.
                        ArrayList<ContributorSettingEntity> arr = entity.getRankNum();
                        for (int i = 0; i < arr.size(); i++) {
                            ContributorSettingEntity contributorSettingEntity = arr.get(i);
                            int type = contributorSettingEntity.getType();
                            int count = contributorSettingEntity.getCount();
                            rankCounts.put(type, count);
                        }
                    }
                });
    }

    private void loadContributors(int tab) {
        // The page size comes from rankCounts, so an entry for this tab must already exist.
        // A missing entry ends the load before any request is sent. rankCounts is only filled by
        // a successful settings response in loadRankCounts.
        Integer count = rankCounts.get(tab);
        if (count == null) {
            finishLoading(0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", anchorName);
        // Tabs 0 to 3 map to ALL, DAY, WEEK and MONTH; any other value sends no type.
        switch (tab) {
            case 0:
                params.put("type", "ALL");
                break;
            case 1:
                params.put("type", "DAY");
                break;
            case 2:
                params.put("type", "WEEK");
                break;
            case 3:
                params.put("type", "MONTH");
                break;
        }
        // With 20 rows loaded, a load-more asks from start 20; a refresh or tab change asks from
        // 0.
        params.put("start", String.valueOf(loadingMore ? contributors.size() : 0));
        params.put("count", count + "");
        params.put("displaySurpass", spikeMode + "");
        PayRepository.fetchContributors(params).subscribe(new SilentObserver<ContributorBean>() {
            @Override
            protected void onApiError(ApiException e) {
                // After a dismiss the views are unbound, so the rank row and refresh state are
                // only touched while the dialog is live.
                if (!dismissed) {
                    mRlRank.setVisibility(View.GONE);
                    finishLoading(0);
                }
            }

            @Override
            public void onNext(ContributorBean contributorBean) {
                // tab 0 only fills the top-three header, not the list
                if (0 == tab) {
                    List<ContributorListBean> contributors = contributorBean.getUsers().getList();
                    for (int i = 0; i < contributors.size(); i++) {
                        ContributorListBean contributor = contributors.get(i);
                        String name = contributor.getUser().getName();
                        String nickName = contributor.getUser().getNickname();
                        String logo = contributor.getUser().getLogoUrl();
                        try {
                            boolean stealth = contributor.getUser().getStealth();
                            Drawable drawable = null;
                            // Ranks 1 to 3 get a frame: a URL stored in preferences and loaded by
                            // Glide, or the bundled frame mipmaps 1 to 3. With a URL, drawable
                            // stays null for the immediate update, and the Glide callback repeats
                            // updateContributor for the same slot once the frame arrives.
                            if (i == 0) {
                                String url = AppPrefs.peekInstance().getString("living_zong_bang_1", "");
                                if (TextUtils.isEmpty(url)) {
                                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_1, null);
                                } else {
                                    RequestBuilder<Drawable> glideRequest = Glide.with(context)
                                            .asDrawable();
                                    glideRequest.load(url);
                                    glideRequest.into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // Glide can finish after dismiss unbound the header
                                            // view, so a null field ends the callback.
                                            if (mRiceRollContributorView == null) return;
                                            mRiceRollContributorView.updateContributor(0,
                                                    name, logo,
                                                    nickName, resource, stealth);
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                                }
                            } else if (i == 1) {
                                String url = AppPrefs.peekInstance().getString("living_zong_bang_2", "");
                                if (TextUtils.isEmpty(url)) {
                                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_2, null);
                                } else {
                                    RequestBuilder<Drawable> glideRequest = Glide.with(context)
                                            .asDrawable();
                                    glideRequest.load(url);
                                    glideRequest.into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // Same late-arrival guard for the second slot.
                                            if (mRiceRollContributorView == null) return;
                                            mRiceRollContributorView.updateContributor(1,
                                                    name, logo,
                                                    nickName, resource, stealth);
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                                }
                            } else if (i == 2) {
                                String url = AppPrefs.peekInstance().getString("living_zong_bang_3", "");
                                if (TextUtils.isEmpty(url)) {
                                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_3, null);
                                } else {
                                    RequestBuilder<Drawable> glideRequest = Glide.with(context)
                                            .asDrawable();
                                    glideRequest.load(url);
                                    glideRequest.into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // Same late-arrival guard for the third slot.
                                            if (mRiceRollContributorView == null) return;
                                            mRiceRollContributorView.updateContributor(2,
                                                    name, logo,
                                                    nickName, resource, stealth);
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                                }
                            }
                            // Runs for every returned contributor, not only the first three;
                            // entries past the third are passed with a null frame.
                            mRiceRollContributorView.updateContributor(i,
                                    name, logo,
                                    nickName, drawable, stealth);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (contributorBean != null) {
                        // A refresh replaces the rows and a load-more appends the new page after
                        // the existing ones.
                        if (!loadingMore) {
                            contributors.clear();
                        }
                        contributors.addAll(contributorBean.getUsers().getList());
                        // rankDesc is updated before updateRankView, which reads it to choose
                        // between highlighted and plain description text.
                        rankDesc = ShareUtils.extractNumber(contributorBean.getRankDesc());
                        assignIndexes();
                        updateRankView(contributorBean);
                    } else {
                        mRlRank.setVisibility(View.GONE);
                    }
                    // The adapter gets the tab first and then the same list object, so its rows
                    // and the click positions stay aligned.
                    contributorAdapter.onItemChanged(tab);
                    contributorAdapter.setContributors(contributors);
                    // finishLoading gets the count the response reports, or 0 when there was no
                    // body.
                    finishLoading(contributorBean != null ? contributorBean.getUsers().getCount() : 0);
                }
            }
        });
    }

    /**
     * Numbers are 1-based over the whole list, so appending a second page of 20 to 20 rows numbers
     * the new rows 21 to 40.
     */
    private void assignIndexes() {
        if (contributors.size() > 0) {
            for (int i = 0; i < contributors.size(); i++) {
                ContributorListBean bean = contributors.get(i);
                bean.setIndex(i + 1);
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and null against a name as different, so a null
     * anchorName never counts as the viewer unless the viewer's name is also null.
     */
    private boolean isSelf() {
        return TextUtils.equals(anchorName, YZBApplication.getCurrentUser().getName());
    }

    public void showContribution(String contribution) {
        // show() runs first so zgxTv is bound again after an earlier dismiss before its text is
        // set.
        show();
        zgxTv.setText("总贡献:" + contribution);
    }

    private void requestSurpassInfo(String name, String rivalName, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", name);
        params.put("rankName", rivalName);
        params.put("type", type + "");
        // GET to SURPASS_INFO tagged with this dialog; the same params map is later handed to
        // SpikeRankDialog with the tab type and vid.
        GetRequest getRequest = (GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.SURPASS_INFO).tag(this))
                .params(params);
        getRequest.execute(new RetvalCallback<SurpassInfoEntity>() {
            @Override
            public void onError(Response<SurpassInfoEntity> response) {
                super.onError(response);
                // Transport failures show a generic network message, while onErrorInfo shows the
                // message it receives.
                ToastUtils.show(context, R.string.msg_network_bad);
            }

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(Response<SurpassInfoEntity> response) {
                SurpassInfoEntity entity = response.body();
                if (entity != null) {
                    // Created on first success and reused, so repeated requests reshow one dialog.
                    if (surpassDialog == null) {
                        surpassDialog = new SpikeRankDialog(context);
                    }
                    surpassDialog.showSpikeRank(entity.getAnchorName(),
                            entity.getNeedEcoin(), entity.getCurrentEcoin(),
                            type, params, vid);
                    // The listener is set again on every success, so it always closes over the
                    // latest entity's needed amount.
                    surpassDialog.setSpikeListener(new SpikeRankDialog.SpikeSuccessListener() {
                        @Override
                        public void onSpikeSuccess() {
                            // When not live, or when the needed amount is under 2000,
                            // RankSuccessDialog is shown and the reset waits for its dismissal;
                            // otherwise the reset runs at once. The reset sets spikeMode to 0,
                            // reloads the current tab and restores the checked spike_rank box.
                            if (!isLiving || entity.getNeedEcoin() < 2000) {
                                if (spikeConfirmDialog == null) {
                                    spikeConfirmDialog = new RankSuccessDialog(context);
                                }
                                spikeConfirmDialog.setDismissListener(new RankSuccessDialog.DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        spikeMode = 0;
                                        loadRankCounts(currentTab);
                                        spikeCB.setChecked(true);
                                        spikeCB.setText(RiceRollContributorListDialog.this.context.getString(R.string.spike_rank));
                                    }
                                });
                                spikeConfirmDialog.show();
                            } else {
                                spikeMode = 0;
                                loadRankCounts(currentTab);
                                spikeCB.setChecked(true);
                                spikeCB.setText(RiceRollContributorListDialog.this.context.getString(R.string.spike_rank));
                            }
                        }
                    });
                } else {
                    ToastUtils.show(context, R.string.data_error_enter_again);
                }
            }
        });
    }

    /**
     * Selected tabs get purple text and a visible indicator; INVISIBLE keeps the indicator's
     * space, so the tab row does not shift when the selection moves.
     */
    private void setTabSelected(TextView textView, View view, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#A554F4"));
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void updateRankView(ContributorBean contributorBean) {
        // The rank row is null once dismiss has unbound the views.
        if (null == mRlRank) return;
        // The viewer's own rank row is hidden when the viewer is the anchor or the dialog is solo,
        // and shown otherwise.
        if (((!TextUtils.isEmpty(anchorName)) && anchorName.equals(YZBApplication.getCurrentUser().getName())) || isSolo) {
            mRlRank.setVisibility(View.GONE);
        } else {
            mRlRank.setVisibility(View.VISIBLE);
        }
        // A positive rank shows the score and the description, highlighted by ShareUtils when
        // rankDesc holds a number. Otherwise rankDesc is cleared, so the checkbox takes its
        // non-"1" path, and the not-on-list texts are shown.
        if (contributorBean.getRank() > 0) {
            tvValue.setText(String.format(context.getString(R.string.rice_rank_count), contributorBean.getRankScore()));
            String newRankDesc = contributorBean.getRankDesc();
            if (!TextUtils.isEmpty(rankDesc)) {
                ShareUtils.setHighlightText(context, tvRank, newRankDesc,
                        R.color.color_3, R.color.pk_color, -1);
            } else {
                tvRank.setText(newRankDesc);
                tvRank.setTextColor(context.getResources().getColor(R.color.color_3));
            }
        } else {
            rankDesc = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }

    protected void finishLoading(int count) {
        // After a dismiss the layout is unbound and there is no indicator to finish.
        if (mPullToLoadView == null) {
            return;
        }
        // Ends the indicator that matches the request: the footer for load-more, the header for
        // refresh.
        if (loadingMore) {
            mPullToLoadView.finishLoadMore();
        } else {
            mPullToLoadView.finishRefresh();
        }
        try {
            // Load-more stays on only for the anchor's own list when a non-zero count equals the
            // tab's page size and fewer than 100 rows are loaded. For example, with a page size of
            // 20, a count of 20 and 40 rows keeps it on, while a count of 15 turns it off. With no
            // page size for the tab, the unboxing throws and is caught, leaving the previous
            // setting.
            mPullToLoadView.setEnableLoadMore(isSelf() && count != 0 && count == rankCounts.get(currentTab) && contributors.size() < 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty view follows the list's row count, so a failed or empty first page shows it
        // and any loaded row hides it.
        if (contributors.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
