/*
 * Shows a ranking of gift contributors for the user whose id arrives in the "extra_user_id" extra.
 * It has day, week and month tabs, a top-three strip filled from an all-time request, and a
 * surpass flow that opens a dialog for overtaking a listed user. A reload first fetches per-type
 * row counts in loadRankCounts, whose finish callback then calls loadRankList for the tab, so the
 * counts are in place before the list request is built. The fields rankType, displaySurpass and
 * rankFlag are written by clicks, tab switches, responses and dialog callbacks, and are read when
 * the next request is built.
 */
package com.valvivio.video.activity_new.activity;

import com.valvivio.video.mvp.activity.HonorListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatix.ui.view.RiceRollContributorView;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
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
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.EmptyLayout;

import app.chat.AppPrefs;
import app.data.pay.PayRepository;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.statusbar.StatusBarUtil;
import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
public class ContributorRankActivity extends BaseInjectActivity implements OnRefreshListener {

    @BindView(R.id.iv_common_back)
    AppCompatImageView backBtn;
    @BindView(R.id.tv_common_title)
    TextView mTitleTv;
    @BindView(R.id.contribute_rank_content_layout)
    View rootLayout;
    @BindView(R.id.fl_common_title)
    View titleLayout;
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.rl_rank_layout)
    RelativeLayout rankLayout;
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;

    @BindView(R.id.tab_day)
    AppCompatTextView dayTab;
    @BindView(R.id.tab_week)
    AppCompatTextView weekTab;
    @BindView(R.id.tab_year)
    AppCompatTextView yearTab;
    @BindView(R.id.index_0)
    View dayView;
    @BindView(R.id.index_1)
    View weekView;
    @BindView(R.id.index_2)
    View yearView;

    @BindView(R.id.rice_roll_contributor_view)
    RiceRollContributorView mRiceRollContributorView;

    private String userId;
    /**
     * Current tab: 1 day, 2 week, 3 month, matching the "type" values loadRankList sends. Type 0
     * (all time) is passed only for the top-three strip and is never stored here.
     */
    private int rankType = 1;

    private ContributorAdapter contributorAdapter;
    /**
     * Set by onApiError and read, then reset, in onComplete of the same list request, where it
     * chooses between showErrorState and showEmptyState.
     */
    protected boolean loadFailed;

    /**
     * One list instance shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so this activity and the adapter hold the same rows.
     */
    private List<ContributorListBean> contributors = new ArrayList<>();
    private SpikeRankDialog surpassDialog;
    private SpikeDialog spikeDialog;
    /**
     * Parsed from the rank description of the last tab response. The value "1" keeps surpass off
     * and makes the checkbox show SpikeDialog instead of toggling. updateRankHeader clears it when
     * the user has no rank.
     */
    private String rankFlag;
    /**
     * Sent as the "displaySurpass" request parameter. It is set to 1 when rankFlag is not "1". It
     * goes back to 0 on a tab switch, on rankFlag "1", and when the surpass success dialog is
     * dismissed.
     */
    private int displaySurpass = 0;// 超越默认关闭
    /**
     * Row count per rank type from the settings request. It is recreated empty at the start of
     * each loadRankCounts, so after a failed settings call loadRankList falls back to 20 rows.
     */
    private HashMap<Integer, Integer> rankCounts;
    private RankSuccessDialog confirmDialog;

    /**
     * Numbers rows from 1 in list order; for example, three entries get indexes 1, 2 and 3. It
     * runs before the list is handed to the adapter, so the adapter receives numbered rows.
     */
    private void updateIndexes() {
        if (contributors.size() > 0) {
            for (int i = 0; i < contributors.size(); i++) {
                contributors.get(i).setIndex(i + 1);
            }
        }
    }

    /**
     * Hides the list and shows the empty image and text. showErrorState below shows the same image
     * and text.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    private void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }


    @Override
    protected void initViews() {
        // Fullscreen with a transparent status bar and light status bar icons.
        setFullscreen();
        StatusBarUtil.setLightStatusBar(this);
        setStatusBarColor(android.R.color.transparent);
        rankLayout.setVisibility(View.GONE);
        // The ranked user's id. It is sent as "name" in list requests, as "anchorName" in surpass
        // requests and as "userName" to HonorListActivity.
        userId = getIntent().getStringExtra("extra_user_id");
        mTitleTv.setText("尊贵榜");

        // The adapter is given the shared contributors list, so later in-place changes followed by
        // setContributors update the rows.
        contributorAdapter = new ContributorAdapter(mActivity,contributors);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(contributorAdapter);

        // Only pull-to-refresh is enabled and there is no paging. Each list request asks for rows
        // from start 0 up to the configured count.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(this);


        contributorAdapter.setUserClickListener(new ContributorAdapter.ContributorUserClickListener() {
            @Override
            public void onUserClick(ContributorListBean contributorListBean) {
                // A click on a row's user part asks the server what the viewer needs to overtake
                // that user on the current tab. The reply opens SpikeRankDialog.
                requestSurpassInfo(userId, contributorListBean.getUser().getName(), rankType);
            }
        });
        contributorAdapter.setItemClickListener(new ContributorAdapter.ContributorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the contributor's profile only when the list is non-empty, the name is
                // present, the user is not in stealth mode and is not the signed-in user.
                if (contributors.size() > 0 && !TextUtils.isEmpty(contributors.get(position).getUser().getName()) && !contributors.get(position).getUser().getStealth() && !contributors.get(position).getUser().getName().equals(YZBApplication.getCurrentUser().getName())) {
                    Intent intentUser = new Intent(mActivity, UserCenterActivity.class);
                    intentUser.putExtra("EXTRA_NAME", contributors.get(position).getUser().getName());
                    intentUser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intentUser);
                }
            }
        });
        // Highlights the day tab to match rankType's starting value of 1.
        setTabSelected(dayTab, dayView, true);

        // Clicks in the top-three strip. Empty names, stealth users and the signed-in user are
        // ignored.
        mRiceRollContributorView.setOnContributorClickListener((contributorName, stealth) -> {
            if (TextUtils.isEmpty(contributorName)) {
                return;
            }
            if (contributorName != null && !stealth && !contributorName.equals(YZBApplication.getCurrentUser().getName())) {
                // An empty "key_rank_click" preference opens the clicked contributor's profile.
                // Otherwise the honor list opens for userId, the page's user, not for the clicked
                // contributor.
                String valueRankClick = AppPrefs.peekInstance().getString("key_rank_click");
                if (TextUtils.isEmpty(valueRankClick)) {
                    Intent intent = new Intent(ContributorRankActivity.this, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", contributorName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // HonorListActivity (not built yet) is opened by class name.
                    Intent intentH = new Intent(ContributorRankActivity.this, HonorListActivity.class);
                    intentH.putExtra("userName", userId);
                    intentH.putExtra("mIsSolo", false);
                    intentH.putExtra("mIsLiving", false);
                    intentH.putExtra("vid", "");
                    startActivity(intentH);
                }
            }

        });

        // Requests the all-time ranking (type 0) to fill the strip. If rankCounts is unset or has
        // no key 0, the count falls back to 20.
        loadRankList(0);
    }

    @Override
    protected void loadData() {
        // Reloads counts and then the list for the current tab. It is reached from refresh, the
        // checkbox, tab switches and the surpass success dialog.
        loadRankCounts(rankType);
    }

    @OnClick({R.id.iv_common_back, R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.spikeCheck:
                // With rankFlag "1" the checkbox cannot be unchecked. It is forced back to checked
                // and SpikeDialog opens, with surpass kept off.
                if ("1".equals(rankFlag)) {
                    displaySurpass = 0;
                    if (spikeDialog == null) {
                        spikeDialog = new SpikeDialog(mActivity);
                    }
                    spikeDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    // Otherwise surpass is requested from the server. When checked, the box shows
                    // spike_rank and the adapter's surpass is disabled; when unchecked, it shows
                    // think_again and surpass is enabled.
                    displaySurpass = 1;
                    spikeCB.setText(spikeCB.isChecked()?mActivity.getString(R.string.spike_rank):mActivity.getString(R.string.think_again));
                    contributorAdapter.setSurpassEnabled(!spikeCB.isChecked());
                }
                // Both branches reload, so the new displaySurpass value reaches the server.
                loadData();
                break;
            // tab_2 selects month (3), tab_1 week (2) and tab_0 day (1).
            case R.id.tab_2:
                switchRankType(3);
                break;
            case R.id.tab_1:
                switchRankType(2);
                break;
            case R.id.tab_0:
                switchRankType(1);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so the list that is reloaded is the tab current at call
     * time. If the user switches tabs meanwhile, onNext drops that response because its type no
     * longer equals rankType.
     */
    private void loadRankCounts(int rankType) {
        rankCounts = new HashMap<>();
        ApiHelper.getInstance(YZBApplication.getInstance()).getContributorSettings(this, new StatusCodeCallback<ContributorSettingListEntity>() {

            @Override
            public void onFinish() {
                // OkGo runs onFinish after success or failure, so the list is still requested when
                // the settings call fails.
                super.onFinish();
                loadRankList(rankType);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ContributorSettingListEntity> response) {
                if (response == null) {
                    return;
                }
                ContributorSettingListEntity body = response.body();
                if (body == null) {
                    return;
                }
                // Maps each entry's type to its count. A repeated type keeps the last count.
                ArrayList<ContributorSettingEntity> data = body.getRankNum();
                for (int i = 0; i < data.size(); i++) {
                    ContributorSettingEntity source = data.get(i);
                    int count = source.getCount();
                    int type = source.getType();
                    rankCounts.put(type, count);
                }
            }
        });
    }

    private void loadRankList(int type) {
        // Example: with rankCounts {1=50}, type 1 requests 50 rows. For type 2, get returns null,
        // unboxing it throws a NullPointerException, the catch handles it, and the count stays 20.
        int rankNum = 20;
        if (rankCounts != null) {
            try {
                rankNum = rankCounts.get(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", userId);
        switch (type){
            case 1:
                params.put("type", "DAY");
                break;
            case 2:
                params.put("type", "WEEK");
                break;
            case 3:
                params.put("type", "MONTH");
                break;
            case 0:
                params.put("type", "ALL");
                break;
        }
        // Every request starts at the first row.
        params.put("start", "0");
        params.put("count", rankNum + "");
        params.put("displaySurpass", displaySurpass + "");
        PayRepository.INSTANCE.fetchContributors(params).subscribe(new SilentObserver<ContributorBean>() {
            @Override
            protected void onApiError(ApiException e) {
                // Shows the server's message. onComplete then picks the error state if no rows are
                // present.
                loadFailed = true;
                ToastUtils.show(mActivity, e.getMessage());
            }

            @Override
            public void onNext(ContributorBean data) {
                // The all-time response only feeds the strip. It leaves the shared list, the
                // header and rankFlag untouched.
                if (type == 0) {
                    List<ContributorListBean> listBeans = data.getUsers().getList();
                    for (int i = 0; i < listBeans.size(); i++) {
                        ContributorListBean users = listBeans.get(i);
                        String userName = users.getUser().getName();
                        String nickName = users.getUser().getNickname();
                        String headPic = users.getUser().getLogoUrl();
                        try {
                            String avatarName = userName;
                            String accountName = nickName;
                            String portraitUrl = headPic;
                            boolean stealth = users.getUser().getStealth();
                            Drawable avatarFrame = null;
                            // Each of the first three places reads its own frame URL preference.
                            // An empty value uses the bundled mipmap frame for that place;
                            // otherwise the frame is loaded with Glide.
                            if (i == 0) {
                                String frameUrlValue = AppPrefs.peekInstance().getString("living_zong_bang_1", "");
                                if (TextUtils.isEmpty(frameUrlValue)) {
                                    avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_1, null);
                                } else {
                                    // For a remote frame, avatarFrame stays null. The
                                    // updateContributor call after this branch first fills the
                                    // slot without a frame, and onResourceReady fills it again
                                    // with the loaded frame. Glide.with(activity) ties the load to
                                    // this activity's lifecycle.
                                    com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(ContributorRankActivity.this).asDrawable();
                                    builder.load(frameUrlValue);
                                    builder.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            mRiceRollContributorView.updateContributor(0, avatarName, portraitUrl, accountName, resource, stealth);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }
                            } else if (i == 1) {
                                String frameUrlValue = AppPrefs.peekInstance().getString("living_zong_bang_2", "");
                                if (TextUtils.isEmpty(frameUrlValue)) {
                                    avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_2, null);
                                } else {
                                    com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(ContributorRankActivity.this).asDrawable();
                                    builder.load(frameUrlValue);
                                    builder.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            mRiceRollContributorView.updateContributor(1, avatarName, portraitUrl, accountName, resource, stealth);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }
                            } else if (i == 2) {
                                String frameUrlValue = AppPrefs.peekInstance().getString("living_zong_bang_3", "");
                                if (TextUtils.isEmpty(frameUrlValue)) {
                                    avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_3, null);
                                } else {
                                    com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(ContributorRankActivity.this).asDrawable();
                                    builder.load(frameUrlValue);
                                    builder.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            mRiceRollContributorView.updateContributor(2, avatarName, portraitUrl, accountName, resource, stealth);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }
                            }
                            // Runs for every entry. For places past the third, or when a frame is
                            // loading remotely, the frame passed is null.
                            mRiceRollContributorView.updateContributor(i, avatarName, portraitUrl, accountName, avatarFrame, stealth);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Skips a null body, a closing screen or a response for a tab that is no
                    // longer selected before touching views or the shared list.
                    if (data == null || isFinishing() || type != rankType) {
                        return;
                    }
                    // Clearing and refilling keeps the adapter's list reference. rankFlag is
                    // parsed before updateRankHeader reads it, and indexes are set before the
                    // adapter gets the list.
                    contributors.clear();
                    contributors.addAll(data.getUsers().getList());
                    rankFlag = ShareUtils.parseRankFlag(data.getRankDesc());
                    updateIndexes();
                    updateRankHeader(data);
                    contributorAdapter.setContributors(contributors);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs for the all-time request too. If that request completes before any tab list
                // arrives, contributors is empty and the empty state shows until a tab response
                // fills it.
                mRefreshLayout.finishRefresh();
                if (contributors.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    spikeCB.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    // The spike checkbox is hidden while there are no rows.
                    spikeCB.setVisibility(View.GONE);
                    if (loadFailed) {
                        showErrorState();
                    } else {
                        showEmptyState();
                    }
                }
                // Cleared so the next request starts with no failure recorded.
                loadFailed = false;
            }
        });
    }

    private void switchRankType(int targetType) {
        // Reselecting the current tab does nothing and does not reload.
        if (targetType == rankType)
            return;
        // Resets surpass and clears the rows at once, so the previous tab's rows are not shown
        // while the new tab loads.
        displaySurpass = 0;
        spikeCB.setChecked(true);
        spikeCB.setText(getString(R.string.spike_rank));
        contributors.clear();
        contributorAdapter.setContributors(contributors);
        // Set before loadData so that late responses for the previous tab fail the type check in
        // onNext.
        rankType = targetType;
        if (1 == targetType) {
            setTabSelected(dayTab, dayView, true);
            setTabSelected(weekTab, weekView, false);
            setTabSelected(yearTab, yearView, false);
        } else if (2 == targetType) {
            setTabSelected(dayTab, dayView, false);
            setTabSelected(weekTab, weekView, true);
            setTabSelected(yearTab, yearView, false);
        } else if (3 == targetType) {
            setTabSelected(dayTab, dayView, false);
            setTabSelected(weekTab, weekView, false);
            setTabSelected(yearTab, yearView, true);
        }
        spikeCB.setChecked(true);
        loadData();
    }

    /**
     * Syncs the spike checkbox, displaySurpass and the rank header with the latest tab response.
     * It needs rankFlag already parsed from that response.
     */
    private void updateRankHeader(ContributorBean data) {

        // rankFlag "1" keeps surpass off and the checkbox checked. Any other value requests
        // surpass on the next load.
        if ("1".equals(rankFlag)) {
            displaySurpass = 0;
            spikeCB.setChecked(true);
        } else {
            displaySurpass = 1;
        }
        // The label and the adapter's surpass setting follow the checkbox state after the sync
        // above.
        spikeCB.setText(spikeCB.isChecked()?mActivity.getString(R.string.spike_rank):mActivity.getString(R.string.think_again));
        contributorAdapter.setSurpassEnabled(!spikeCB.isChecked());

        // A positive rank means the user is listed: the score is shown, and the description is
        // highlighted when rankFlag is non-empty.
        if (data.getRank() > 0) {
            tvValue.setText(String.format(mActivity.getString(R.string.rice_rank_count), data.getRankScore()));
            String rankDesc = data.getRankDesc();
            if (!TextUtils.isEmpty(rankFlag)) {
                ShareUtils.setHighlightText(mActivity, tvRank, rankDesc, R.color.color_3, R.color.pk_color, Color.WHITE);
            } else {
                tvRank.setText(rankDesc);
                tvRank.setTextColor(mActivity.getResources().getColor(R.color.color_3));
            }
        } else {
            // Unranked users get rankFlag cleared, so the checkbox toggles surpass rather than
            // opening SpikeDialog.
            rankFlag = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }


    }

    /**
     * A selected tab gets a fixed color, bold text and a visible indicator. Unselected indicators
     * use INVISIBLE, which keeps their space, so the tabs do not shift.
     */
    private void setTabSelected(TextView textView, View itemView, boolean isTabSeleted) {
        if (isTabSeleted) {
            textView.setTextColor(Color.parseColor("#A554F4"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ContextCompat.getColor(ContributorRankActivity.this, R.color.colorBlack3));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contributor_rank;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * sourceMan is the page's userId, targetMan is the clicked row's user and rankType is the
     * current tab. Tagging the request with this activity lets OkGo cancel it by tag.
     */
    private void requestSurpassInfo(String sourceMan, String targetMan, int rankType) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", sourceMan);
        params.put("rankName", targetMan);
        params.put("type", rankType + "");
        ((GetRequest) OkGoConfig.get(ApiUrls.SURPASS_INFO_URL).tag(this)).params(params).execute(new RetvalCallback<SurpassInfoEntity>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<SurpassInfoEntity> response) {
                super.onError(response);
            }

            @Override
            public void onErrorInfo(String statusCode, String msg) {
                super.onErrorInfo(statusCode, msg);
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<SurpassInfoEntity> response) {
                SurpassInfoEntity data = response.body();
                // A missing body or a closing activity shows no dialog.
                if (data == null || isFinishing()) {
                    return;
                }
                // The dialog is created once and reused. Its listener is replaced on every
                // success.
                if (surpassDialog == null) {
                    surpassDialog = new SpikeRankDialog(mActivity);
                }
                // The request params are passed on to the dialog along with the required and
                // current amounts.
                surpassDialog.showSpikeRank(data.getAnchorName(), data.getNeedEcoin(), data.getCurrentEcoin(), rankType, params, "");
                surpassDialog.setSpikeListener(new SpikeRankDialog.SpikeSuccessListener() {
                    @Override
                    public void onSpikeSuccess() {
                        // The confirm dialog is reused, and its dismiss listener is replaced each
                        // time.
                        if (confirmDialog == null) {
                            confirmDialog = new RankSuccessDialog(mActivity);
                        }
                        confirmDialog.setDismissListener(new RankSuccessDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                // After a successful surpass, surpass is reset to off and the list
                                // reloads so the new standing shows. The checkbox is reset while
                                // that request runs.
                                displaySurpass = 0;
                                loadData();
                                spikeCB.setChecked(true);
                                spikeCB.setText(getString(R.string.spike_rank));
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
        });
    }

}
