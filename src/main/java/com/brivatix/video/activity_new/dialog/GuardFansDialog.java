/*
 * Bottom sheet for one anchor with two tabs, guards and fan group, drawn with an anchor layout or
 * a viewer layout depending on isAnchor. onCreateView inflates the sheet. onViewCreated then runs
 * initViews to bind the views of the chosen role, and then showDialogContent, which resets the
 * tabs, registers for EventBus messages and starts the guard options, guard list and fan loads.
 * Each loader runs its request on the io scheduler and, on the main thread, writes the result into
 * shared lists that the adapters were built with, then notifies them. Viewers can pick a tier and
 * buy a guard or fan-group membership: the local balance is checked first, and a success updates
 * the cached assets, dismisses the sheet and shows a success popup.
 */
package com.brivatix.video.activity_new.dialog;

import popup.FansRankPopup;
import popup.GuardImagePopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.dialog.BaseBottomDialog;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.activity.GuardLevelIntroActivity;
import com.brivatix.video.activity_new.FansGroupRankActivity;
import com.brivatix.video.activity_new.RenameFansActivity;
import com.brivatix.video.activity_new.activity.GuardImageActivity;
import com.brivatix.video.adapter.GuardListAdapter;
import com.brivatix.video.adapter.GuardPrivilegeAdapter;
import com.brivatix.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.brivatix.video.bean.guard.GuardPrivilegeEntity;
import com.brivatix.video.view.PileLayout;
import com.brivatix.video.view.StateLayout;
import com.brivatix.video.view.recycler.PullToLoadView;
import com.talteren.bridge.analytics.UMengEvent;
import com.talteren.bridge.dialog.MoneyNotEnoughDialog;
import com.talteren.bridge.model.AssetsModel;
import com.talteren.network.bean.GuardOptionsEntity;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.BuyFanResultEntity;
import com.renrovia.network.bean.BuyGuardResultEntity;
import com.renrovia.network.bean.FansGroupMember;
import com.renrovia.network.bean.FansMemberEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.bean.GuardManager;
import com.renrovia.network.cache.AppConfigCache;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirara.renrovia.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.FansApi;
import api.GuardApi;
import api.GuardManagerApi;

import observer.BaseResponseObserver;

import service.GuardPurchaseApi;

import util.DateFormatUtil;
import util.GuardPopupHelper;
import util.ImageLoaderHelper;
import util.ImageLoaderUtil;
import util.TextSpanHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import analytics.UMengTracker;
import callback.PullCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
/**
 * 守护/粉丝弹窗
 */
@Deprecated
public class GuardFansDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * guardRecyclerView is bound only in the viewer branch of initViews and holds the guard
     * privilege row. fanPrivilegeRecycler is also viewer-only and gets a new adapter every time
     * showFanPrivileges runs.
     */
    private RecyclerView guardRecyclerView, fansRecyclerView, fanPrivilegeRecycler;
    private GuardPrivilegeAdapter guardPrivilegeAdapter;
    private ShapeableImageView anchorLogo, fansLogo;//守护者主播Logo
    /**
     * Several of these labels exist in only one role's layout. guardListText, managerListText and
     * managerCountText are bound only for the anchor, which is why the loaders null-check them
     * before writing counts.
     */
    private AppCompatTextView
            anchorNameText, //守护者主播名字
            monthExpText, monthRankText, fansMemberText, guardCountTabText, guardCountText
            , guardListText, managerListText,
            managerCountText//Tab上守护管理员数量
            , fansCountText, fansGroupNameText;
    /**
     * Bound only in the viewer branch. loadFansOptions null-checks myFansExpText because the
     * anchor layout leaves it unset.
     */
    private AppCompatTextView myFansExpText, myLoveLevelText, upgradeTipsText;//我的粉丝亲密度
    private AppCompatImageView maxLevelIcon, fansLevelIcon, comingSoonIcon; //守护最大等级icon, 即将开放
    private PileLayout guardPileLayout, fansPileLayout;
    private AppCompatTextView comingSoonText;
    private ViewGroup topGuardLayout, guardListLayout, topFansLayout,
            fanListLayout, guardFansLayout;
    /**
     * The guard list view of whichever role layout initViews bound. updateGuardList and
     * updateManagerCount show and hide its empty view.
     */
    private PullToLoadView pullLoadView;
    private StateLayout fansStateLayout;
    /**
     * Positional list of guard tiers: entries 0, 1 and 2 feed the three tier cards, and
     * selectedIndex indexes into it when buying. It is reassigned from guardOptionsEntity in
     * loadGuardOptions and in showGuardOptions.
     */
    private List<GuardOptionsEntity.GuardOption> guardOptions;//守护列表信息
    /**
     * Created on the first successful options load and then updated field by field, so later loads
     * keep the same object. loadGuardList also writes the guard total into it.
     */
    private GuardOptionsEntity guardOptionsEntity;//守护列表信息
    /**
     * Fan-group tiers in card order, rebuilt by showFanCosts. The purchase price is read at
     * selectedCostIndex - 1.
     */
    private List<FansOptionsEntity.FansCostEntity> fansCosts;
    private AppCompatTextView openGuardButton;//开通守护按钮
    private ProgressBar levelProgress;//等级进度条
    /**
     * Privilege entries behind guardPrivilegeAdapter. updateSelectedGuardOption edits entry 2's
     * text and adds or removes a fifth entry, then notifies the adapter.
     */
    private List<GuardPrivilegeEntity> guardPrivileges;
    private ViewGroup silentLayout, lifeLayout, loveLayout, silentFanLayout, lifeFanLayout, loveFanLayout;//静默，人生，挚爱
    private AppCompatCheckedTextView
            silentGuardCheck, lifeGuardCheck, loveGuardCheck, silentFanCheck, silentFanCoin,
            lifeFanCheck, lifeFanCoin, loveFanCheck, loveFanCoin,
            silentGuardCoin, lifeGuardCoin, loveGuardCoin;//各级守护价格
    /**
     * Guard and fan panels for the anchor and for the viewer. The tab handlers in onClick hide all
     * four and then show exactly one.
     */
    private View anchorGuardLayout, playerGuardLayout, anchorFansLayout, playerFansLayout;
    private AppCompatRadioButton rbGuard, rbFans;
    /**
     * fansMembers is the list FansGroupRvAdapter was built with, so loaders clear and refill it in
     * place and then notify. fansPileItems is a scratch copy used to pick the first three avatars.
     */
    private List<FansGroupMember> fansMembers, fansPileItems;//粉丝团成员
    /**
     * displayedGuards is the list handed to GuardListAdapter. guardMembers and guardManagers are
     * the two sources copied into it depending on tabType, and guardLogoEntities feeds the avatar
     * pile. loadGuardOptions re-creates all four.
     */
    private List<GuardListEntityArray.GuardEntity> guardMembers, guardManagers, displayedGuards, guardLogoEntities;//守护列表
    private FansGroupRvAdapter fansGroupAdapter;

    private GuardListAdapter guardListAdapter;//守护成员

    /**
     * True while the guard tab is shown. Its only use is as the guard_or_fan extra for the level
     * intro activity.
     */
    private boolean isGuardTab = true;
    /**
     * Paging cursor of loadGuardList (loadFansMembers keeps its own in fansPageIndex). It is reset
     * to 0 for a first page, then set to the server's next value after each successful page.
     */
    private int pageIndex = 0;//页码
    /**
     * Paging cursor of loadFansMembers: 0 for a first page, then the server's next value. A value
     * above 0 keeps load-more enabled.
     */
    private int fansPageIndex = 0;
    private final Activity activity;
    private final String anchorAvatarUrl, anchorName;
    private final Context context;
    private final boolean isAnchor;

    /**
     * Chooses which source the guard list shows and which loader the pull callback runs: 1 for
     * guard members, 2 for guard managers. dismiss resets it to 1.
     */
    private int tabType = 1;//守护： 1/守护，2/管理员
    /**
     * Entry source sent with purchases. showDialogContent replaces an empty value with anchorId.
     */
    private String sourceId;//入口来源
    private String anchorId;
    /**
     * selectedIndex is zero-based (0 to 2) into guardOptions, while selectedCostIndex is one-based
     * (1 to 3) for fan tiers and is sent unchanged to buyFans. Mixing the two bases would price or
     * buy the wrong tier.
     */
    private int guardCount, selectedIndex, selectedCostIndex = 1;//守护数量和选中项
    /**
     * Set from the fan-group summary. While it stays 0, the rename entry shows a toast instead of
     * opening the rename screen.
     */
    private long fansGroupId;
    private AppCompatTextView joinFansButton;
    private RefreshView refreshView;
    /**
     * Copy of anchorName taken in showDialogContent, used for the name label and both purchase
     * success popups.
     */
    private String anchorDisplayName;

    /**
     * Both popups are created on their first landscape use and reused for later clicks.
     */
    private FansRankPopup fansRankPopup;
    private GuardImagePopup lookMorePopup;//守护等级特权
    private View rootView;

    /**
     * Only stores arguments, because no views exist yet and all view work waits for onViewCreated.
     * The same Activity is kept as context and as activity; the latter goes to privilege adapters
     * and, as a weak reference, to the success popups. selectedOpt is the initial guard tier
     * index, clamped to 0 in showDialogContent when negative.
     */
    public GuardFansDialog(FragmentManager fragmentManager,
                           boolean isAnchor, final Activity context,
                           String anchorHeadPortrait, String anchorNickname,
                           String sourceId, final String anchorId, int selectedOpt) {
        super(fragmentManager);
        this.context = context;
        this.isAnchor = isAnchor;
        this.activity = context;
        this.anchorAvatarUrl = anchorHeadPortrait;
        this.anchorName = anchorNickname;
        this.sourceId = sourceId;
        this.anchorId = anchorId;
        this.selectedIndex = selectedOpt;
    }

    /**
     * 加载粉丝团人员列表
     */
    private void loadFansMembers(final boolean isRefresh) {
        // With isRefresh false the cursor goes back to 0 and the first page is fetched. With
        // isRefresh true the request continues from the next value the previous page returned, and
        // its rows are appended.
        if (!isRefresh) {
            fansPageIndex = 0;
        }
        FansApi.getFansMembers(anchorId, fansPageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansMemberEntity, Object>() {
                    @Override
                    public void onSuccess(FansMemberEntity entity) {
                        // Drops late responses once the dialog is no longer alive, because the
                        // views and lists written below belong to the shown dialog.
                        if (entity == null || !GuardFansDialog.this.isDialogAlive()) {
                            return;
                        }
                        if (!isRefresh) {
                            // Only a first-page load replaces the list; a follow-up page is added
                            // after the existing rows.
                            fansMembers.clear();
                        }
                        // A response without a member list leaves fansMembers and the cursor
                        // unchanged. onFinish then decides between showing the existing rows and
                        // the empty state.
                        if (entity.getMemberList() != null && entity.getMemberList().getList() != null) {
                            fansStateLayout.showContent();//显示列表
                            // Each member is tagged with type 2, the group's level and name, and
                            // the in-group flag before reaching the adapter, so every row renders
                            // group data taken from the top level of the response.
                            for (FansGroupMember member : entity.getMemberList().getList()) {
                                member.setType(2);
                                member.setLevel(entity.getLevel());
                                member.setInFansGroup(true);
                                member.setGroupName(entity.getGroupName());
                            }
                            fansMembers.addAll(entity.getMemberList().getList());
                            // The server's next value becomes the cursor. For example, next 40
                            // keeps load more enabled, while 0 or a negative value turns it off
                            // and the list stops asking for more.
                            fansPageIndex = entity.getMemberList().getNext();
                            refreshView.setEnableLoadMore(fansPageIndex > 0);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                    }

                    @Override
                    public void onException(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The views are bound in initViews. The callback returns early if any is
                        // still null, so it never touches missing views.
                        if (fansGroupAdapter == null || refreshView == null || fansStateLayout == null) {
                            return;
                        }
                        // Both the refresh and the load-more indicators are finished whichever
                        // gesture started the request. The empty state appears only when no member
                        // at all is loaded.
                        fansGroupAdapter.notifyDataSetChanged();
                        refreshView.finishRefresh();
                        refreshView.finishLoadMore();
                        if (fansMembers.size() == 0) {
                            fansStateLayout.showEmpty();//无数据
                        }
                    }
                });
    }

    /**
     * Order matters. loadGuardOptions synchronously re-creates the guard lists that loadGuardList
     * then fills, and initFansRecycler creates the fan lists and adapter before its automatic
     * refresh reaches the fan loaders.
     */
    private void loadInitialData() {
        loadGuardOptions(-1, -1);
        loadGuardList(false);
        initFansRecycler();
    }

    /**
     * 初始化粉丝
     */
    private void initFansRecycler() {
        // Fresh lists on every show. The adapter below is built on fansMembers, so the loaders
        // clear and refill that same list instead of assigning a new one.
        fansMembers = new ArrayList<>();
        fansPileItems = new ArrayList<>();
        LinearLayoutManager fansLlm = new LinearLayoutManager(context);
        fansLlm.setOrientation(RecyclerView.VERTICAL);
        fansRecyclerView.setLayoutManager(fansLlm);

        fansGroupAdapter = new FansGroupRvAdapter(context, fansMembers);

        fansRecyclerView.setAdapter(fansGroupAdapter);

        // Load more starts enabled; loadFansMembers later switches it from the returned cursor.
        refreshView.setEnableLoadMore(true);

        // Both gestures go through onFansRefresh and onFansLoadMore, which choose the member
        // loader or the summary loader by which fan panel is showing.
        refreshView.setOnRefreshListener(this::onFansRefresh);
        refreshView.setOnLoadMoreListener(this::onFansLoadMore);
        // loadInitialData never calls loadFansOptions directly. The first fan-group data depends
        // on this automatic refresh reaching the refresh listener set above.
        refreshView.autoRefresh();
    }

    //加载粉丝团信息
    private void loadFansOptions() {
        //粉丝团人员
        FansApi.getFansOptions(anchorId, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
                    @Override
                    public void onSuccess(FansOptionsEntity entity) {
                        // Returns before any change if the fan recycler is not set up yet, because
                        // fansMembers and its adapter only exist after initFansRecycler.
                        if (fansGroupAdapter == null) {
                            return;
                        }
                        if (entity != null && GuardFansDialog.this.isDialogAlive()) {
                            // Kept for the rename entry in onClick, which refuses renaming while
                            // this is 0.
                            fansGroupId = entity.getFid();
                            // The summary replaces the member list entirely. It always requests
                            // page 0 with 20 entries and leaves fansPageIndex alone.
                            fansMembers.clear();
                            if (!TextUtils.isEmpty(entity.getName())) {
                                fansGroupNameText.setText(entity.getName());
                            }
                            ImageLoaderUtil.setFansLevelIcon(entity.getLevel(), fansLevelIcon);
                            // Prefixing an empty string turns the number into text; an int passed
                            // straight to setText would be read as a string resource id.
                            monthExpText.setText("" + entity.getThisMonthExp());
                            monthRankText.setText("" + entity.getThisMonthRank());
                            fansMemberText.setText("" + entity.getTotalMembers());
                            // fan_member and my_fans_exp are format strings, so String.format
                            // inserts the member count and the viewer's total experience.
                            fansCountText.setText(String.format(context.getString(R.string.fan_member), entity.getTotalMembers()));
                            // Null in the anchor layout, where initViews never binds this label.
                            if (myFansExpText != null) {
                                myFansExpText.setText(String.format(context.getString(R.string.my_fans_exp), entity.getTotalExp()));
                            }
                            if (entity.getMemberList() != null && entity.getMemberList().getList() != null) {
                                fansStateLayout.showContent();
                                // Same tagging as in loadFansMembers, so rows from either loader
                                // render alike.
                                for (FansGroupMember m : entity.getMemberList().getList()) {//主播粉丝团
                                    m.setGroupName(entity.getName());
                                    m.setLevel(entity.getLevel());
                                    m.setType(2);
                                    m.setInFansGroup(true);
                                }
                                fansMembers.addAll(entity.getMemberList().getList());
                            }
                            // Notified even when the member list is missing, so the cleared list
                            // still reaches the adapter.
                            fansGroupAdapter.notifyDataSetChanged();
                            //价格 和 特权
                            if (entity.getCostList() != null && entity.getCostList().size() > 0 && !isAnchor) {
                                showFanCosts(entity.getCostList());
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                    }

                    @Override
                    public void onException(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the load-more indicator is finished here, since this loader also
                        // serves the load-more gesture while the member panel is hidden.
                        refreshView.finishLoadMore();
                        //设置人员数量
                        if (fansMembers.size() > 0) {
                            //前三个添加到显示圈
                            fansPileLayout.setVisibility(View.VISIBLE);
                            // The pile shows at most three avatars, taken from the first three
                            // members; a secret member is passed as the string "secret" instead of
                            // its logo URL. Example: members A, B (secret), C, D give [A, secret,
                            // C], which is reversed to [C, secret, A] and laid out right to left.
                            fansPileItems.clear();
                            fansPileItems.addAll(fansMembers);
                            String logo;
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < fansPileItems.size(); i++) {
                                if (i < 3) {
                                    if (fansPileItems.get(i).isSecret()) {
                                        logo = "secret";
                                    } else {
                                        logo = fansPileItems.get(i).getLogoUrl();
                                    }
                                    list.add(logo);
                                }
                            }
                            Collections.reverse(list);
                            if (list.size() > 0) {
                                fansPileLayout.setRightToLeft(true);
                                fansPileLayout.setItemStyle(R.color.bg_yellow, 24, 24);
                                fansPileLayout.setUrls(list);
                            }

                        } else {
                            fansPileLayout.setVisibility(View.GONE);
                        }
                        // The empty state is shown only when the summary produced no members.
                        if (fansMembers.size() == 0) {
                            fansStateLayout.showEmpty();//无数据
                        }
                    }
                });
    }

    /**
     * 显示粉丝团等级的特权
     */
    private void showFanPrivileges(int guardId) {
        // Two entries common to every tier come first, then a free gift entry whose icon depends
        // on the tier, then the exclusive gift. Tiers 1 to 3 give four entries; any other value
        // skips the gift entry and gives three.
        final List<GuardPrivilegeEntity> privilegeList = new ArrayList<>();
        privilegeList.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_comment_flag), R.drawable.icon_fans_comment_flag));
        privilegeList.add(new GuardPrivilegeEntity(context.getString(R.string.special_data_card), R.drawable.icon_fans_data_card));
        switch (guardId) {
            case 1:
                String giftSilent = context.getString(R.string.free_gift) + "*1";
                privilegeList.add(new GuardPrivilegeEntity(giftSilent, R.drawable.icon_silent_free_gift));
                break;
            case 2:
                String giftLife = context.getString(R.string.free_gift) + "*1";
                privilegeList.add(new GuardPrivilegeEntity(giftLife, R.drawable.icon_life_free_gift));
                break;
            case 3:
                String giftLove = context.getString(R.string.free_gift) + "*1";
                privilegeList.add(new GuardPrivilegeEntity(giftLove, R.drawable.icon_love_free_gift));
                break;
        }
        privilegeList.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.drawable.icon_fans_exclusive_gift));

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);

        // A new adapter and layout manager are attached on each call, so every fan tier change
        // rebuilds the row. This local adapter shadows the guard privilege field of the same name
        // and leaves that field untouched.
        GuardPrivilegeAdapter guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, privilegeList, false);
        fanPrivilegeRecycler.setLayoutManager(llm);
        fanPrivilegeRecycler.setAdapter(guardPrivilegeAdapter);
    }

    /**
     * 显示价格 特权
     */
    private void showFanCosts(List<FansOptionsEntity.FansCostEntity> costs) {
        // Copied into a new list that purchase and selectFanCost then read by position.
        fansCosts = new ArrayList<>();
        fansCosts.addAll(costs);
        if (fansCosts.size() > 0) {
            // Tiers are read by position: entry 0 fills the first card, entry 1 the second and
            // entry 2 the third. A null entry leaves its card as it was, and a blank name keeps
            // the layout's label.
            FansOptionsEntity.FansCostEntity costEntity = fansCosts.get(0);//三种价格
            if (costEntity != null) {
                if (!TextUtils.isEmpty(costEntity.getName())) {
                    silentFanCheck.setText(costEntity.getName());
                }
                // The price line is skipped whenever getContext() returns null.
                if (getContext() != null) {
                    silentFanCoin.setText(String.format(getContext().getString(R.string.guard_coin_monthly), costEntity.getPrice()));
                }
            }
            FansOptionsEntity.FansCostEntity lifeCostEntity = fansCosts.get(1);//三种价格
            if (lifeCostEntity != null) {
                if (!TextUtils.isEmpty(lifeCostEntity.getName())) {
                    lifeFanCheck.setText(lifeCostEntity.getName());
                }
                if (getContext() != null) {
                    lifeFanCoin.setText(String.format(getContext().getString(R.string.guard_coin_monthly), lifeCostEntity.getPrice()));
                }
            }

            FansOptionsEntity.FansCostEntity loveCostEntity = fansCosts.get(2);//三种价格
            if (loveCostEntity != null) {
                if (!TextUtils.isEmpty(loveCostEntity.getName())) {
                    loveFanCheck.setText(loveCostEntity.getName());
                }
                if (getContext() != null) {
                    loveFanCoin.setText(String.format(getContext().getString(R.string.guard_coin_monthly), loveCostEntity.getPrice()));
                }
            }
            // Preselects the first card. selectFanCost uses one-based numbers, so 1 means the card
            // whose price is fansCosts.get(0).
            selectFanCost(1);
        }
    }

    private void showGuardOptions() {
        // ----------------------守护特权------------------------
        guardPrivileges = new ArrayList<>();
        // Four base privileges. updateSelectedGuardOption later rewrites the third entry's text
        // and adds or drops a fifth depending on the chosen tier.
        guardPrivileges.clear();
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_recommend_bg), R.drawable.live_guard_recommend_bg));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_avatar), R.drawable.live_guard_avatar2));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.experience_add_half), R.drawable.live_guard_exprience));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.drawable.live_guard_exclusive_gift));

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);

        // The tier switch edits guardPrivileges and calls notifyDataSetChanged on this adapter
        // instead of creating a new one.
        guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, guardPrivileges, true);
        guardRecyclerView.setLayoutManager(llm);
        guardRecyclerView.setAdapter(guardPrivilegeAdapter);
        // Takes the tiers from the stored options entity when there is one. With no tiers, the
        // cards keep their layout texts and no tier is highlighted.
        if (guardOptionsEntity != null) {
            guardOptions = guardOptionsEntity.getList();
        }
        if (guardOptions == null || guardOptions.size() == 0) {
            return;
        }
        // The three cards map to positions 0, 1 and 2 of guardOptions, the same values the
        // ll_silent, ll_life and ll_love clicks put into selectedIndex.
        GuardOptionsEntity.GuardOption option = guardOptions.get(0);//三种价格
        if (!TextUtils.isEmpty(option.getGuardianTitle())) {
            silentGuardCheck.setText(option.getGuardianTitle());
        }

        GuardOptionsEntity.GuardOption option1 = guardOptions.get(1);//三种价格
        if (!TextUtils.isEmpty(option1.getGuardianTitle())) {
            lifeGuardCheck.setText(option1.getGuardianTitle());
        }

        GuardOptionsEntity.GuardOption option2 = guardOptions.get(2);//三种价格
        if (!TextUtils.isEmpty(option2.getGuardianTitle())) {
            loveGuardCheck.setText(option2.getGuardianTitle());
        }

        //费用
        silentGuardCoin.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(0).getMonthGuardianEcoin()));
        // guard_coin_monthly formats each tier's monthly coin price. The same price is what
        // purchase compares with the local coin balance.
        lifeGuardCoin.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(1).getMonthGuardianEcoin()));
        loveGuardCoin.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(2).getMonthGuardianEcoin()));

        // Applies the current selectedIndex, so the highlighted card, privileges, progress and
        // button label match the tier the dialog was opened with.
        updateSelectedGuardOption();
    }

    private void initViews() {
        // Binds views for one role only: the anchor branch and the viewer branch look up different
        // views. Fields that belong to the other role stay null, which is why later code
        // null-checks labels such as managerListText, myFansExpText or openGuardButton.
        setCancelable(true);
        rbGuard = rootView.findViewById(R.id.rb_guard);
        rbFans = rootView.findViewById(R.id.rb_fans);
        //根据当前环境 设置不能跳转到粉丝页面
        if (!AppConfigCache.isFansEnabled()) {
            // When app config disables fan groups, the fan tab is hidden and the guard tab
            // centred. showDialogContent later changes the fan tab's gravity but not this
            // visibility.
            rbFans.setVisibility(View.GONE);
            rbGuard.setGravity(Gravity.CENTER);
        }
        anchorGuardLayout = rootView.findViewById(R.id.anchor_guard_layout);
        playerGuardLayout = rootView.findViewById(R.id.player_guard_layout);
        anchorFansLayout = rootView.findViewById(R.id.anchor_fans_layout);
        playerFansLayout = rootView.findViewById(R.id.player_fans_layout);
        AppCompatImageView qaqIcon = rootView.findViewById(R.id.ic_qaq_guard_fans);
        guardFansLayout = rootView.findViewById(R.id.guard_fans_layout);
        rbFans.setOnClickListener(this);
        rbGuard.setOnClickListener(this);
        qaqIcon.setOnClickListener(this);

        // The guard tab is the starting tab for both roles.
        rbGuard.setChecked(true);
        //根据当前环境隐藏或者显示不同的页面
        if (isAnchor) {
            // Anchor branch: the guard side has guard and manager list tabs and no tier cards or
            // purchase button.
            rbGuard.setText(context.getString(R.string.my_guards));
            rbFans.setText(context.getString(R.string.my_fans));
            anchorGuardLayout.setVisibility(View.VISIBLE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorLogo = anchorGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = anchorGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = anchorGuardLayout.findViewById(R.id.tv_guard_count);
            guardPileLayout = anchorGuardLayout.findViewById(R.id.guard_list);
            pullLoadView = anchorGuardLayout.findViewById(R.id.rv_openGuard);
            topGuardLayout = anchorGuardLayout.findViewById(R.id.top_guard_layout);
            guardListLayout = anchorGuardLayout.findViewById(R.id.guardlist_layout);
            AppCompatImageView anchorBack = anchorGuardLayout.findViewById(R.id.icon_back);
            AppCompatImageView openGuardList = anchorGuardLayout.findViewById(R.id.iv_openGuardList);
            guardListText = anchorGuardLayout.findViewById(R.id.tv_listGuard);
            managerListText = anchorGuardLayout.findViewById(R.id.tv_listManager);
            managerCountText = anchorGuardLayout.findViewById(R.id.tv_Manager);
            guardCountTabText = anchorGuardLayout.findViewById(R.id.tv_Guard);
            guardListText.setOnClickListener(this);
            openGuardList.setOnClickListener(this);
            guardCountTabText.setOnClickListener(this);
            managerCountText.setOnClickListener(this);
            anchorBack.setOnClickListener(this);
            managerListText.setOnClickListener(this);

            //粉丝----------------------------//粉丝----------------------------//粉丝----------------------------
            fansLogo = anchorFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            // For the anchor, the fan header's group layout opens renaming. The rank and
            // experience entries are wired here too, but onClick acts on them only for viewers.
            final ViewGroup fansGroupLayout = anchorFansLayout.findViewById(R.id.fans_group_layout);
            fansLevelIcon = anchorFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = anchorFansLayout.findViewById(R.id.tv_fans_group_name);
            fansPileLayout = anchorFansLayout.findViewById(R.id.fans_list);
            final AppCompatImageView openFansList = anchorFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = anchorFansLayout.findViewById(R.id.tv_month_exp);

            final ViewGroup rankLayout = anchorFansLayout.findViewById(R.id.rank_layout);
            monthRankText = anchorFansLayout.findViewById(R.id.tv_month_rank);
            final ViewGroup oncreenMembers = anchorFansLayout.findViewById(R.id.member_layout);
            final ViewGroup monthExpLayout = anchorFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = anchorFansLayout.findViewById(R.id.tv_fans_member);
            topFansLayout = anchorFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = anchorFansLayout.findViewById(R.id.fanlist_layout);
            AppCompatImageView anchorFansBackIv = anchorFansLayout.findViewById(R.id.ic_anchor_back);
            fansCountText = anchorFansLayout.findViewById(R.id.tv_fans_count);
            refreshView = anchorFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecyclerView = anchorFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = anchorFansLayout.findViewById(R.id.state_layout);

            anchorFansBackIv.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            oncreenMembers.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            fansGroupLayout.setOnClickListener(this);
            fansPileLayout.setOnClickListener(this);
            openFansList.setOnClickListener(this);
        } else {

            // Viewer branch: binds the tier cards, privilege row, level progress and open button,
            // and none of the manager tab views.
            rbGuard.setText(context.getString(R.string.ta_guards));
            rbFans.setText(context.getString(R.string.ta_fans));

            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
            anchorLogo = playerGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = playerGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = playerGuardLayout.findViewById(R.id.tv_guard_count);
            guardPileLayout = playerGuardLayout.findViewById(R.id.guard_list);
            guardRecyclerView = playerGuardLayout.findViewById(R.id.guard_rv);
            topGuardLayout = playerGuardLayout.findViewById(R.id.top_guard_layout);
            guardListLayout = playerGuardLayout.findViewById(R.id.guardlist_layout);
            silentLayout = playerGuardLayout.findViewById(R.id.ll_silent);
            lifeLayout = playerGuardLayout.findViewById(R.id.ll_life);
            loveLayout = playerGuardLayout.findViewById(R.id.ll_love);
            silentGuardCheck = playerGuardLayout.findViewById(R.id.tv_silentGuard);
            lifeGuardCheck = playerGuardLayout.findViewById(R.id.tv_lifeGuard);
            loveGuardCheck = playerGuardLayout.findViewById(R.id.tv_loveGuard);
            silentGuardCoin = playerGuardLayout.findViewById(R.id.tv_coin_silent_guard);
            lifeGuardCoin = playerGuardLayout.findViewById(R.id.tv_coin_life_guard);
            loveGuardCoin = playerGuardLayout.findViewById(R.id.tv_coin_love_guard);
            AppCompatTextView lookMore = playerGuardLayout.findViewById(R.id.look_more);
            comingSoonIcon = playerGuardLayout.findViewById(R.id.iv_guard_coming);
            comingSoonText = playerGuardLayout.findViewById(R.id.tv_guard_coming1);
            pullLoadView = playerGuardLayout.findViewById(R.id.rv_openGuard);
            maxLevelIcon = playerGuardLayout.findViewById(R.id.iv_max);
            levelProgress = playerGuardLayout.findViewById(R.id.home_progress);
            myLoveLevelText = playerGuardLayout.findViewById(R.id.tv_figure_my_love_level);
            upgradeTipsText = playerGuardLayout.findViewById(R.id.tv_love_level_need_to_upgrade);
            openGuardButton = playerGuardLayout.findViewById(R.id.btn_openGuard);

            AppCompatImageView iconBack = playerGuardLayout.findViewById(R.id.icon_back);
            AppCompatImageView openList = playerGuardLayout.findViewById(R.id.iv_openGuardList);
            AppCompatImageView helpIcon = playerGuardLayout.findViewById(R.id.iv_question_guard);
            //tv_Guard守护列表
            guardCountTabText = playerGuardLayout.findViewById(R.id.tv_Guard);
            // guardCountTabText exists in both layouts; it is the guard count label that
            // loadGuardList writes without a null check.
            helpIcon.setOnClickListener(this);
            openList.setOnClickListener(this);
            guardCountTabText.setOnClickListener(this);
            iconBack.setOnClickListener(this);
            openGuardButton.setOnClickListener(this);
            silentLayout.setOnClickListener(this);
            lifeLayout.setOnClickListener(this);
            loveLayout.setOnClickListener(this);
            lookMore.setOnClickListener(this);
            //粉丝----------------------------//粉丝----------------------------//粉丝----------------------------
            fansLogo = playerFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            fansLevelIcon = playerFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = playerFansLayout.findViewById(R.id.tv_fans_group_name);
            fansPileLayout = playerFansLayout.findViewById(R.id.fans_list);
            AppCompatImageView openFansList = playerFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = playerFansLayout.findViewById(R.id.tv_month_exp);
            ViewGroup rankLayout = playerFansLayout.findViewById(R.id.rank_layout);
            monthRankText = playerFansLayout.findViewById(R.id.tv_month_rank);
            ViewGroup oncreenMembers = playerFansLayout.findViewById(R.id.member_layout);
            ViewGroup monthExpLayout = playerFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = playerFansLayout.findViewById(R.id.tv_fans_member);
            myFansExpText = playerFansLayout.findViewById(R.id.tv_mine_fans_exp);
            //粉丝团-------选择粉丝团
            silentFanLayout = playerFansLayout.findViewById(R.id.ll_silent_fan);
            // Three fan tier cards, each with a name label and a price label that selectFanCost
            // checks and unchecks together.
            silentFanCheck = playerFansLayout.findViewById(R.id.tv_silentFan);
            silentFanCoin = playerFansLayout.findViewById(R.id.tv_coin_silent_fan);
            lifeFanLayout = playerFansLayout.findViewById(R.id.ll_life_fan);
            lifeFanCheck = playerFansLayout.findViewById(R.id.tv_lifeFan);
            lifeFanCoin = playerFansLayout.findViewById(R.id.tv_coin_life_fan);
            loveFanLayout = playerFansLayout.findViewById(R.id.ll_love_fan);
            loveFanCheck = playerFansLayout.findViewById(R.id.tv_loveFan);
            loveFanCoin = playerFansLayout.findViewById(R.id.tv_coin_love_fan);
            //粉丝特权列表
            fanPrivilegeRecycler = playerFansLayout.findViewById(R.id.fan_rv);
            // Disabled while a fan purchase runs; selectFanCost or a failed response enables it
            // again.
            joinFansButton = playerFansLayout.findViewById(R.id.btn_openFan);

            topFansLayout = playerFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = playerFansLayout.findViewById(R.id.fanlist_layout);
            AppCompatImageView playFansBackIv = playerFansLayout.findViewById(R.id.ic_player_back);
            fansCountText = playerFansLayout.findViewById(R.id.tv_fans_count);
            refreshView = playerFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecyclerView = playerFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = playerFansLayout.findViewById(R.id.state_layout);

            playFansBackIv.setOnClickListener(this);
            joinFansButton.setOnClickListener(this);

            silentFanLayout.setOnClickListener(this);
            lifeFanLayout.setOnClickListener(this);
            loveFanLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            oncreenMembers.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            fansPileLayout.setOnClickListener(this);
            openFansList.setOnClickListener(this);
        }
    }

    /**
     * Routes pull-to-refresh by which fan panel is visible. With the member list panel shown it
     * continues paging through loadFansMembers; otherwise it reloads the fan-group summary.
     */
    private void onFansRefresh(RefreshLayout refreshLayout) {
        if (fanListLayout.getVisibility() == View.VISIBLE) {
            loadFansMembers(true);
        } else {
            loadFansOptions();
        }
    }

    /**
     * Load more follows the same split. On the list panel it requests a first page with the cursor
     * reset; on the summary it reloads the same fixed page.
     */
    private void onFansLoadMore(RefreshLayout refreshLayout) {
        if (fanListLayout.getVisibility() == View.VISIBLE) {
            loadFansMembers(false);
        } else {
            loadFansOptions();
        }
    }

    /**
     * 更新管理者人数
     *
     * @param managerCount 列表或管理者数量
     */
    private void updateManagerCount(Integer managerCount) {
        // Callback from GuardListAdapter after a manager change. -1 asks for a manager reload, 0
        // shows the empty manager state with zero counts, and any other value goes into both
        // manager count labels; for example, 3 is formatted through guard_manager_list into both.
        if (managerCount == -1) {
            //刷新管理员列表
            loadGuardManagers(false);
        } else if (managerCount == 0) {
            // Both labels below are null-checked because only the anchor layout binds them.
            pullLoadView.getEmptyView().show();
            pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
            pullLoadView.getEmptyView().setTitle(context.getResources().getString(R.string.not_guard_manager));
            if (managerListText != null) {
                managerListText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
            }
            if (managerCountText != null) {
                managerCountText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
            }
        } else {
            if (managerListText != null) {
                managerListText.setText(context.getResources().getString(R.string.guard_manager_list, managerCount));
            }
            if (managerCountText != null) {
                managerCountText.setText(context.getResources().getString(R.string.guard_manager_list, managerCount));
            }
        }
    }

    //开通和续费守护/粉丝团
    private void purchase(boolean isGuard) {
        // The balance comes from the cached assets, so the checks below use the last known coin
        // value rather than asking the server.
        long ecoin = AssetsModel.Companion.getCoin();
        if (isGuard) {
            // selectedIndex picks the tier from guardOptions. The purchase API receives that
            // tier's guardian id, while its monthly price is used only for the local balance
            // check.
            int memberType = guardOptions.get(selectedIndex).getGuardianId();

            //余额不足
            if (ecoin < guardOptions.get(selectedIndex).getMonthGuardianEcoin()) {
                // With too few coins the sheet closes before the top-up dialog opens, and no
                // request is sent.
                dismiss();
                new MoneyNotEnoughDialog(getParentFragmentManager(), null).showDialog();
                return;
            }
            // Disabled while the request is in flight, so repeated taps on it cannot start a
            // second purchase. The failed-result and error paths enable it again, and success
            // dismisses the sheet.
            openGuardButton.setEnabled(false);
            GuardPurchaseApi.INSTANCE.buyGuard(memberType, anchorId, sourceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<BaseResponse<BuyGuardResultEntity>>() {
                        @Override
                        public void onNext(@NonNull BaseResponse<BuyGuardResultEntity> result) {
                            if (result.isSuccess()) {
                                // Checked after isSuccess, so a result that arrives after the
                                // sheet closed neither updates assets nor shows popups.
                                if (!GuardFansDialog.this.isDialogAlive()) {
                                    return;
                                }
                                BuyGuardResultEntity data = result.getData();
                                if (data != null) {
                                    // The response carries both new balances, which go into the
                                    // shared asset cache.
                                    AssetsModel.Companion.setDiamonds(data.getBarley());//大麦
                                    AssetsModel.Companion.setCoin(data.getEcoin());
                                }
                                // The button text tells an opening from a renewal.
                                // updateSelectedGuardOption sets at_once_open only for a tier not
                                // yet opened, so any other label means a renewal and gets the
                                // renewal toast.
                                if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                                    ToastUtil2.show(context, context.getString(R.string.xufei_success));
                                }
                                // Dismissed before the success popup, which is tied to the
                                // activity through a weak reference rather than to this sheet.
                                GuardFansDialog.this.dismiss();
                                GuardPopupHelper.showGuardSuccess(new WeakReference<>(activity), anchorDisplayName,
                                        guardOptions.get(selectedIndex).getGuardianTitle(), false);
                            } else {
                                // On a failed result the button is usable again, and the toast
                                // again depends on whether this was an opening or a renewal.
                                openGuardButton.setEnabled(true);
                                if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                                    ToastUtil2.show(context, context.getString(R.string.xufei_failt));
                                } else {
                                    ToastUtil2.show(context, context.getString(R.string.open_failt));
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            throwable.printStackTrace();
                            openGuardButton.setEnabled(true);
                            ToastUtil2.show(EVBaseNetworkClient.appContext, "开通异常，请稍后重试。");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            //余额不足
            if (ecoin < fansCosts.get(selectedCostIndex - 1).getPrice()) {
                // Fan tiers are one-based, so the price for tier selectedCostIndex sits at
                // selectedCostIndex - 1. For example, the second card gives selectedCostIndex 2
                // and the price fansCosts.get(1).
                dismiss();
                new MoneyNotEnoughDialog(getParentFragmentManager(), null).showDialog();
                return;
            }
            joinFansButton.setEnabled(false);
            // buyFans receives the tier number itself, not a list index, together with the anchor
            // id and the entry source.
            FansApi.buyFans(anchorId, sourceId, selectedCostIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<BuyFanResultEntity, Object>() {
                        @Override
                        public void onSuccess(BuyFanResultEntity result) {
                            if (!GuardFansDialog.this.isDialogAlive()) {
                                return;
                            }
                            if (result != null) {
                                // A fan purchase result updates only the coin balance in the asset
                                // cache.
                                AssetsModel.Companion.setCoin(result.getBalance());
                                // As with guards, a label other than join_fans means the member
                                // was renewing; selectFanCost shows that case with the expiry
                                // label instead.
                                if (!joinFansButton.getText().toString().equals(context.getString(R.string.join_fans))) {
                                    ToastUtil2.show(context, context.getString(R.string.xufei_success));
                                }
                                GuardFansDialog.this.dismiss();
                                GuardPopupHelper.showFansSuccess(new WeakReference<>(
                                        activity),
                                        anchorDisplayName, selectedCostIndex, false);
                            }
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> failResponse) {
                            // Failure restores the button and shows the server's message when
                            // there is one.
                            joinFansButton.setEnabled(true);
                            if (failResponse != null) {
                                ToastUtil2.show(EVBaseNetworkClient.getAppContext(), failResponse.getMessage());
                            }
                        }

                        @Override
                        public void onException(@NonNull Throwable throwable) {
                            joinFansButton.setEnabled(true);
                            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "开通异常，请稍后重试。");
                        }
                    });
        }
    }

    private void selectFanCost(int index) {
        // Does nothing until fan tiers are loaded. Then index (1 to 3) becomes the selected tier,
        // all three cards are reset, and only the matching card is highlighted.
        if (fansCosts != null && fansCosts.size() > 0) {
            joinFansButton.setEnabled(true);
            selectedCostIndex = index;
            silentFanCheck.setChecked(false);
            silentFanCoin.setChecked(false);
            lifeFanCheck.setChecked(false);
            lifeFanCoin.setChecked(false);
            loveFanCheck.setChecked(false);
            loveFanCoin.setChecked(false);
            silentFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            lifeFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            loveFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            switch (index) {
                case 1:
                    silentFanCheck.setChecked(true);
                    silentFanCoin.setChecked(true);
                    silentFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                    break;
                case 2:
                    lifeFanCheck.setChecked(true);
                    lifeFanCoin.setChecked(true);
                    lifeFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);

                    break;
                case 3:
                    loveFanCheck.setChecked(true);
                    loveFanCoin.setChecked(true);
                    loveFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                    break;
            }
            //有到期时间
            try {
                // A non-zero expiry means this tier is already held, so the button reads as a
                // renewal with the formatted expiry in parentheses. Zero gives the bold join
                // label. Any exception from the lookup or formatting is printed and swallowed, so
                // the privilege row below still updates.
                if (fansCosts.get(index - 1).getExpireAt() != 0) {
                    String time = DateFormatUtil.formatExpireTime(context, fansCosts.get(index - 1).getExpireAt());
                    time = "(" + time + ")";
                    joinFansButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextSpanHelper.setSpanText(context, joinFansButton, context.getString(R.string.at_once_xufei), time,
                            com.just.agentweb.R.color.white, com.just.agentweb.R.color.white, 1, 0);
                } else {
                    joinFansButton.setText(R.string.join_fans);
                    joinFansButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebuilds the privilege row for the same one-based tier number.
            showFanPrivileges(index);
        }
    }

    /**
     * 加载守护成员信息
     *
     * @param isRefresh 加载还是刷新
     */
    private void loadGuardList(final boolean isRefresh) {
        // isRefresh false starts over at page 0; true continues from the stored cursor and appends
        // the next page.
        if (!isRefresh) {
            pageIndex = 0;//加载第一页 需要置0
        }
        // When the stored cursor is -1, a request only stops the loading indicator and nothing is
        // fetched. This check, not hasLoadedAllItems, is what ends guard paging.
        if (pageIndex == -1) {
            pullLoadView.finishLoading();
            return;
        }

        // Pages are requested 20 guards at a time.
        GuardApi.INSTANCE.getGuardList(anchorId, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardListEntityArray, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> result) {
                        // On failure the labels are rewritten with the last known guardCount, so
                        // the tab still shows a number.
                        if (guardListText != null) {
                            guardListText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                        }
                        guardCountTabText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                    }

                    @Override
                    public void onException(@NonNull Throwable throwable) {
                        if (guardListText != null) {
                            guardListText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                        }
                        guardCountTabText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                    }

                    @Override
                    public void onSuccess(GuardListEntityArray greetEntityArray) {
                        // The server's total becomes guardCount, which refreshTabs and the failure
                        // paths reuse for the tab labels.
                        guardCount = greetEntityArray.getTotal();
                        if (!isRefresh) {
                            guardMembers.clear();
                        }
                        ArrayList<GuardListEntityArray.GuardEntity> guardEntities = greetEntityArray.getList();
                        if (guardEntities != null) {
                            guardMembers.addAll(guardEntities);
                        }
                        //刷新数据
                        updateGuardList(isRefresh, 1, greetEntityArray.getList(), null);
                        // Keeps the options entity's opened count in step with the list total that
                        // initGuardListView displays.
                        if (guardOptionsEntity != null) {
                            guardOptionsEntity.setOpenedPeoples(greetEntityArray.getTotal());
                        }
                        if (guardMembers.size() > 0) {
                            if (guardListText != null) {
                                guardListText.setText(context.getString(R.string.guard_list, greetEntityArray.getTotal()));
                            }
                            guardCountTabText.setText(context.getString(R.string.guard_list, greetEntityArray.getTotal()));
                        } else {
                            if (guardListText != null) {
                                guardListText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                            }
                            guardCountTabText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                        }
                        // The next cursor is saved last; its value decides whether the following
                        // load-more request goes out (see the -1 check above).
                        pageIndex = greetEntityArray.getNext();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the indicator, then builds the avatar pile from the first three
                        // guards, reversed and drawn right to left like the fan pile; guards A, B,
                        // C, D give [C, B, A].
                        pullLoadView.finishLoading();
                        //前三个守护添加到显示圈
                        if (guardMembers != null && guardMembers.size() > 0) {
                            guardLogoEntities.clear();
                            guardLogoEntities.addAll(guardMembers);
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < guardLogoEntities.size() && i < 3; i++) {
                                list.add(guardLogoEntities.get(i).getLogoUrl());
                            }
                            Collections.reverse(list);
                            if (list.size() > 0) {
                                guardPileLayout.setRightToLeft(true);
                                guardPileLayout.setItemStyle(R.color.bg_yellow, 24, 24);
                                guardPileLayout.setUrls(list);
                            }
                        }
                    }
                });
    }

    private void loadGuardManagers(final boolean isRefresh) {
        // Managers come in one request with no paging, so isRefresh only travels on to
        // updateGuardList.
        GuardManagerApi.getGuardManagers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardManager, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        pullLoadView.finishLoading();
                    }

                    @Override
                    public void onSuccess(GuardManager anchorGuardManager) {
                        // The shown list changes only while the manager tab is selected, but the
                        // count labels below update either way.
                        if (tabType == 2) {
                            updateGuardList(isRefresh, 2, null, anchorGuardManager);
                        }
                        // The count is the size of the returned manager list, or 0 when the
                        // response or its list is null.
                        int guardManagerCount = 0;
                        if (anchorGuardManager != null && anchorGuardManager.managers != null) {
                            guardManagerCount = anchorGuardManager.managers.size();
                        }
                        if (managerListText != null) {
                            managerListText.setText(context.getResources().getString(R.string.guard_manager_list, guardManagerCount));
                        }
                        if (managerCountText != null) {
                            //tv_Manager守护管理员数量
                            managerCountText.setText(context.getResources().getString(R.string.guard_manager_list, guardManagerCount));
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> result) {
                    }

                    @Override
                    public void onException(@NonNull Throwable throwable) {
                    }
                });
    }

    //更新守护列表数据
    private void updateGuardList(boolean isRefresh, int tabType,
                                 List<GuardListEntityArray.GuardEntity> guards,
                                 GuardManager anchorGuardManager) {
        // Nothing to update before initGuardListView creates the adapter. Guard pages that arrive
        // earlier still leave their data in guardMembers, which refreshTabs copies later.
        if (guardListAdapter == null) {
            return;
        }
        // The empty view is hidden first and shown again below only if the chosen source turns out
        // empty.
        pullLoadView.getEmptyView().hide();
        if (!isDialogAlive()) {
            return;
        }
        // displayedGuards is the list passed to GuardListAdapter, so it is cleared and refilled in
        // place rather than replaced.
        displayedGuards.clear();
        if (tabType == 1) {//守护成员
            if (!isRefresh) {
                guardMembers.clear();
            }
            if (guards != null) {
                guardMembers.addAll(guards);
            }
            if (guardMembers.size() > 0) {
                for (GuardListEntityArray.GuardEntity guard : guardMembers) {
                    // Each entry is stamped with the tab type it is shown under before it joins
                    // the displayed list.
                    guard.setType(tabType);
                    displayedGuards.add(guard);
                }
            }
            if (displayedGuards.size() == 0) {
                pullLoadView.getEmptyView().show();
                pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_open_guard);
                pullLoadView.getEmptyView().setTitle(context.getResources().getString(R.string.not_person_open_guard));
            }
        } else {//管理者
            if (!isDialogAlive()) {
                return;
            }
            // A null manager response only refreshes the adapter and leaves the previous managers
            // in place.
            if (anchorGuardManager == null) {
                guardListAdapter.notifyDataSetChanged();
                return;
            }
            // The manager list is replaced as a whole on each response.
            guardManagers.clear();
            if (anchorGuardManager.managers != null) {
                guardManagers.addAll(anchorGuardManager.managers);
            }
            for (GuardListEntityArray.GuardEntity guard : guardManagers) {
                guard.setType(tabType);
                displayedGuards.add(guard);
            }
            if (displayedGuards.size() == 0) {
                pullLoadView.getEmptyView().show();
                pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                pullLoadView.getEmptyView().setTitle(context.getResources().getString(R.string.not_guard_manager));
            }
        }
        // One notify after either branch, then the loading indicator is stopped.
        guardListAdapter.notifyDataSetChanged();
        pullLoadView.finishLoading();
    }

    private void refreshTabs() {
        // Skipped until the guard list adapter and its list exist.
        if (guardListAdapter == null || displayedGuards == null) {
            return;
        }
        // Styles the selected tab bold in the day colour and the other plain in color_3, for both
        // pairs of tab labels. It then copies the matching source into displayedGuards:
        // guardMembers for tab 1, guardManagers for tab 2.
        if (tabType == 1) {
            if (guardListText != null) {
                guardListText.setTextColor(context.getResources().getColor(R.color.day));
                guardListText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (managerListText != null) {
                managerListText.setTypeface(Typeface.DEFAULT);
                managerListText.setTextColor(context.getResources().getColor(R.color.color_3));
            }

            //tv_Guard标题的守护
            if (guardCountTabText != null) {
                guardCountTabText.setTextColor(context.getResources().getColor(R.color.day));
                // The guard tab text is rebuilt from guardCount so it matches what the load
                // callbacks last wrote.
                guardCountTabText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                guardCountTabText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            //tv_Manager标题的管理员
            if (managerCountText != null) {
                managerCountText.setTypeface(Typeface.DEFAULT);
                managerCountText.setTextColor(context.getResources().getColor(R.color.color_3));
            }
            displayedGuards.clear();
            displayedGuards.addAll(guardMembers);
            guardListAdapter.notifyDataSetChanged();
        } else {
            if (guardListText != null) {
                guardListText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                guardListText.setTextColor(context.getResources().getColor(R.color.color_3));
                guardListText.setTypeface(Typeface.DEFAULT);
            }
            if (managerListText != null) {
                managerListText.setTypeface(Typeface.DEFAULT_BOLD);
                managerListText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (managerCountText != null) {
                //tv_Manager标题的管理员
                managerCountText.setTypeface(Typeface.DEFAULT_BOLD);
                managerCountText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (guardCountTabText != null) {
                //tv_Guard标题的守护
                guardCountTabText.setTextColor(context.getResources().getColor(R.color.color_3));
                guardCountTabText.setText(context.getResources().getString(R.string.guard_list, guardCount));
                guardCountTabText.setTypeface(Typeface.DEFAULT);
            }
            displayedGuards.clear();
            displayedGuards.addAll(guardManagers);
            guardListAdapter.notifyDataSetChanged();
        }
    }

    public void initGuardListView() {
        // Shows the opened count from the options entity once one has been loaded.
        if (guardOptionsEntity != null) {
            guardCountText.setText(context.getString(R.string.open_guard_count, guardOptionsEntity.getOpenedPeoples()));
        }
        // 初始化守护的列表
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(llm);
        // The adapter is built on displayedGuards, and updateManagerCount is its callback after
        // manager changes.
        guardListAdapter = new GuardListAdapter(context, displayedGuards, isAnchor, this::updateManagerCount);
        pullLoadView.getRecyclerView().setAdapter(guardListAdapter);
        pullLoadView.setLoadMoreEnabled(true);
        pullLoadView.setLoadMoreOffset(4);
        pullLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onRefresh() {
                // Refresh starts the selected tab over at its first page. Load more appends the
                // next guard page, or simply reloads managers, which have no paging.
                if (tabType == 1) {
                    loadGuardList(false);
                } else {
                    loadGuardManagers(false);
                }
            }

            @Override
            public void onLoadMore() {
                if (tabType == 1) {
                    loadGuardList(true);
                } else {
                    loadGuardManagers(true);
                }
            }

            // Reports neither an end of data nor a load in progress. Stopping is left to the -1
            // cursor check in loadGuardList.
            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });
        // Anchors load managers and apply tab styling; viewers instead build the tier cards and
        // privilege row.
        if (isAnchor) {
            loadGuardManagers(false);
            refreshTabs();
        } else {
            showGuardOptions();
        }
    }

    /**
     * 显示 即将开放ICON
     */
    public void updateComingSoonView() {
        // The coming-soon area exists only in the viewer layout.
        if (isAnchor) {
            return;
        }
        if (guardOptionsEntity == null || guardOptionsEntity.getList() == null) {
            return;
        }
        //是否有已开通的守护
        boolean isOpenAll = false;
        // isOpenAll becomes true as soon as any one tier reports it is opened. With an opened
        // tier, the server's default picture replaces the icon and hides the text; with no picture
        // set, the local placeholder icon is shown together with the text. With no opened tier,
        // only the text is made visible.
        for (int i = 0; i < guardOptionsEntity.getList().size(); i++) {
            if (guardOptionsEntity.getList().get(i).getOpenStatus()) {
                isOpenAll = true;
                break;
            }
        }
        if (isOpenAll) {
            if (TextUtils.isEmpty(guardOptionsEntity.getDefaultImagePic())) {
                comingSoonIcon.setImageResource(R.drawable.no_guard_coming);
                comingSoonText.setVisibility(View.VISIBLE);
            } else {
                ImageLoaderHelper.loadImage(context, comingSoonIcon, guardOptionsEntity.getDefaultImagePic());
                comingSoonText.setVisibility(View.GONE);
            }
        } else {
            comingSoonText.setVisibility(View.VISIBLE);
        }
    }

    public void updateSelectedGuardOption() {
        // Anchors return here because their layout has no open button. The button is re-enabled
        // before any tier data is checked.
        if (openGuardButton == null) {
            return;
        }
        openGuardButton.setEnabled(true);
        if (guardOptionsEntity == null) {
            return;
        }
        // Stops without changing the cards if the selected tier is not among the loaded options,
        // for example selectedIndex 2 with only two tiers.
        if (guardOptions == null || selectedIndex >= guardOptions.size()) {
            return;
        }

        //特权列表----------------
        guardPrivilegeAdapter.setSelectedLevel(selectedIndex + 1);

        // The privilege adapter has just been given the one-based level (selectedIndex + 1). All
        // cards are then unchecked and given the plain background, so only the chosen card ends up
        // highlighted by the switch below.
        silentGuardCheck.setChecked(false);
        silentGuardCoin.setChecked(false);
        lifeGuardCheck.setChecked(false);
        lifeGuardCoin.setChecked(false);
        loveGuardCheck.setChecked(false);
        loveGuardCoin.setChecked(false);
        silentLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        lifeLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        loveLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        // Entry 2 of guardPrivileges is the experience row: the first tier shows
        // experience_add_half, the other two experience_add_double.
        switch (selectedIndex) {
            case 0:
                //经验加成
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_half));
                // The first two tiers use four privileges, so a fifth entry added by the third
                // tier is removed again. For example, switching from the third card (5 entries) to
                // the first removes index 4 and leaves 4.
                if (guardPrivileges.size() == 5) {
                    guardPrivileges.remove(4);
                }
                silentGuardCheck.setChecked(true);
                silentGuardCoin.setChecked(true);
                silentLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                break;
            case 1:
                //经验加成
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));
                if (guardPrivileges.size() == 5) {
                    guardPrivileges.remove(4);
                }
                lifeGuardCheck.setChecked(true);
                lifeGuardCoin.setChecked(true);
                lifeLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                break;
            case 2:
                //经验加成
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));

                // The third tier appends the extra manager privilege once; the size check keeps
                // repeated clicks on the same card from adding it twice.
                if (guardPrivileges.size() <= 4) {
                    guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.set_manager_beyond_5), R.drawable.ic_five_up));
                }
                loveGuardCheck.setChecked(true);
                loveGuardCoin.setChecked(true);
                loveLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                break;

        }
        guardPrivilegeAdapter.notifyDataSetChanged();


        //进度和升级
        GuardOptionsEntity.GuardOption option = guardOptions.get(selectedIndex);
        // Progress bar, level number, max-level icon and upgrade tip all come from the selected
        // tier.
        levelProgress.setProgress(option.getUpgradeProgress());
        myLoveLevelText.setText("" + option.getGuardianLevel());
        //最大等级
        if (option.isLevelMax()) {
            maxLevelIcon.setVisibility(View.VISIBLE);
        } else {
            maxLevelIcon.setVisibility(View.GONE);
        }
        // 升级提示
        upgradeTipsText.setText(option.getUpgradeTips());

        //----开通状态----
        if (option.getOpenStatus()) {
            // An opened tier turns the button into a renewal label with the formatted expiry in
            // parentheses. purchase checks this label to choose the renewal or the opening toast.
            String endTime = DateFormatUtil.formatExpireTime(context, option.getExpireTime());
            endTime = "(" + endTime + ")";
            openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            TextSpanHelper.setSpanText(context, openGuardButton, context.getString(R.string.at_once_xufei), endTime
                    , com.just.agentweb.R.color.white, com.just.agentweb.R.color.white, 1, 0);
        } else {
            // at_once_open marks a first purchase for purchase's toast check.
            openGuardButton.setText(R.string.at_once_open);
            openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void showDialogContent() {
        // A negative initial tier is clamped to 0, the first card.
        selectedIndex = selectedIndex <= -1 ? 0 : selectedIndex;
        anchorDisplayName = anchorName;
        // An empty source id falls back to the anchor id before any purchase uses it.
        sourceId = TextUtils.isEmpty(sourceId) ? anchorId : sourceId;
        anchorId = anchorId;
        // Unregistering first keeps a repeated show from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        // Resets to the guard tab and hides all four panels before showing the guard panel for the
        // current role, so a reopened sheet starts on the guard tab.
        rbGuard.setVisibility(View.VISIBLE);
        rbFans.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rbGuard.setChecked(true);
        isGuardTab = true;
        rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardLayout.setVisibility(View.GONE);
        playerGuardLayout.setVisibility(View.GONE);
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.GONE);
        if (isAnchor) {
            anchorGuardLayout.setVisibility(View.VISIBLE);
        } else {
            playerGuardLayout.setVisibility(View.VISIBLE);
        }

        // The same anchor avatar is loaded into the guard header and the fan header.
        ImageLoaderUtil.loadAvatar(context, anchorAvatarUrl, anchorLogo);
        //粉丝
        ImageLoaderUtil.loadAvatar(context, anchorAvatarUrl, fansLogo);
        anchorNameText.setText(anchorDisplayName);

        // Starts every network load. It must run after initViews because each loader writes into
        // views bound there.
        loadInitialData();//加载粉丝+加载守护信息
    }

    @Override
    public void dismiss() {
        // Puts the sheet back in its starting state before closing: guard tab, tab type 1, headers
        // shown, list panels hidden. The next show therefore begins from the same layout, and the
        // EventBus subscription is dropped.
        rbGuard.setChecked(true);
        rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
        tabType = 1;
        if (isAnchor) {
            anchorGuardLayout.setVisibility(View.VISIBLE);
            playerGuardLayout.setVisibility(View.GONE);
        } else {
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
        }
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.GONE);

        topGuardLayout.setVisibility(View.VISIBLE);
        guardFansLayout.setVisibility(View.VISIBLE);
        topFansLayout.setVisibility(View.VISIBLE);
        fanListLayout.setVisibility(View.GONE);
        guardListLayout.setVisibility(View.GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    public void loadGuardOptions(int memberType, int onlineCount) {
        // The guard lists are re-created here. initGuardListView, run from this request's
        // completion callback, builds a new adapter bound to the new displayedGuards.
        displayedGuards = new ArrayList<>();
        guardMembers = new ArrayList<>();
        guardManagers = new ArrayList<>();
        guardLogoEntities = new ArrayList<>();
        //显示开通守护列表
        GuardApi.INSTANCE.getGuardOptions(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardOptionsEntity, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The list view and tier cards are built in the completion callback from
                        // whatever options onSuccess stored. The two method arguments are used
                        // only as broadcast extras.
                        initGuardListView();
                        //更新观众Ui
                        Intent intent = new Intent("update_watch_user");
                        // Both arguments go out unchanged under the keys guardId and level; every
                        // call in this class passes -1 for both.
                        intent.putExtra("guardId", memberType);
                        intent.putExtra("level", onlineCount);
                        context.sendBroadcast(intent);
                        // Runs after initGuardListView, so the coming-soon area reflects the
                        // options just stored.
                        updateComingSoonView();
                    }

                    @Override
                    public void onSuccess(GuardOptionsEntity entity) {
                        // A late or null response leaves the previous options in place.
                        if (!GuardFansDialog.this.isDialogAlive()) {
                            return;
                        }
                        if (entity == null) {
                            return;
                        }
                        // The entity is created once and then updated field by field, so later
                        // responses reuse the object that loadGuardList also writes the opened
                        // count into.
                        if (guardOptionsEntity == null) {
                            guardOptionsEntity = new GuardOptionsEntity();
                        }
                        guardOptionsEntity.setOpenedPeoples(entity.getOpenedPeoples());
                        guardOptionsEntity.setList(entity.getList());
                        guardOptionsEntity.setDefaultImagePic(entity.getDefaultImagePic());
                        guardOptions = guardOptionsEntity.getList();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                    }

                    @Override
                    public void onException(@NonNull Throwable throwable) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // One handler for every clickable view of both role layouts, dispatched by id. Ids such as
        // icon_back, rank_layout and fans_list exist in both layouts, so one branch serves anchor
        // and viewer alike.
        if (v.getId() == R.id.rb_guard) {
            // The tab buttons hide all four panels, then show the panel for this tab and role.
            // isGuardTab records the choice for the intro screen.
            isGuardTab = true;
            rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
            rbFans.setTypeface(Typeface.DEFAULT);
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
            if (isAnchor) {
                anchorGuardLayout.setVisibility(View.VISIBLE);
            } else {
                playerGuardLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rb_fans) {
            isGuardTab = false;
            rbFans.setTypeface(Typeface.DEFAULT_BOLD);
            rbGuard.setTypeface(Typeface.DEFAULT);
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
            if (isAnchor) {
                anchorFansLayout.setVisibility(View.VISIBLE);
            } else {
                playerFansLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.icon_back) {
            // Leaves the full guard list panel and returns to the guard header.
            topGuardLayout.setVisibility(View.VISIBLE);
            guardFansLayout.setVisibility(View.VISIBLE);
            guardListLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_question_guard) {
            context.startActivity(new Intent(context, GuardLevelIntroActivity.class).putExtra("guard_or_fan", isGuardTab));
        } else if (v.getId() == R.id.ll_silent) {
            // Guard cards set the zero-based selectedIndex, while the fan cards below pass
            // one-based tier numbers to selectFanCost.
            selectedIndex = 0;
            updateSelectedGuardOption();
        } else if (v.getId() == R.id.ll_life) {
            selectedIndex = 1;
            updateSelectedGuardOption();
        } else if (v.getId() == R.id.ll_love) {
            selectedIndex = 2;
            updateSelectedGuardOption();
        } else if (v.getId() == R.id.ll_silent_fan) {
            selectFanCost(1);
        } else if (v.getId() == R.id.ll_life_fan) {
            selectFanCost(2);
        } else if (v.getId() == R.id.ll_love_fan) {
            selectFanCost(3);
        } else if (v.getId() == R.id.tv_listGuard) {//守护
            // A tab that reports itself selected is ignored. Otherwise the tab type switches, the
            // styling and source list swap, and the tab's first page is requested.
            if (guardListText.isSelected()) {
                return;
            }
            tabType = 1;
            refreshTabs();
            loadGuardList(false);
        } else if (v.getId() == R.id.tv_listManager) {//管理者
            if (managerListText.isSelected()) {
                return;
            }
            tabType = 2;
            refreshTabs();
            loadGuardManagers(false);
        } else if (v.getId() == R.id.tv_Guard) {//守护
            if (guardCountTabText.isSelected()) {
                return;
            }
            tabType = 1;
            refreshTabs();
            loadGuardList(false);
        } else if (v.getId() == R.id.tv_Manager) {//管理者
            if (managerCountText.isSelected()) {
                return;
            }
            tabType = 2;
            refreshTabs();
            loadGuardManagers(false);
        } else if (v.getId() == R.id.btn_openGuard) {
            // Without loaded tiers there is nothing to buy, so a toast is shown instead. The
            // analytics event is sent in either case.
            if (guardOptions != null && !guardOptions.isEmpty()) {
                purchase(true);
            } else {
                ToastUtil2.show(getContext(), "暂时不能开通");
            }
            //友盟统计
            UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_open_now);
        } else if (v.getId() == R.id.btn_openFan) {
            if (fansCosts != null && !fansCosts.isEmpty()) {
                purchase(false);
            } else {
                ToastUtil2.show(getContext(), "暂时不能加入");
            }
            //友盟统计
            UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_fansclub_join);
        } else if (v.getId() == R.id.ic_qaq_guard_fans) {
            context.startActivity(new Intent(context, GuardLevelIntroActivity.class)
                    .putExtra("guard_or_fan", isGuardTab));
        } else if (v.getId() == R.id.look_more) {//特权说明
            // In portrait the privilege description opens as an activity. In landscape a popup,
            // created once and reused, is shown; both receive the anchor id.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                Intent intent = new Intent(context, GuardImageActivity.class);
                intent.putExtra("anchor_name", anchorId);
                context.startActivity(intent);
            } else {//横屏
                if (lookMorePopup == null) {
                    lookMorePopup = new GuardImagePopup(context);
                }
                lookMorePopup.show(anchorId);
            }
        } else if (v.getId() == R.id.ic_anchor_back || v.getId() == R.id.ic_player_back) {
            // Closing the fan member list returns to the fan header and summary.
            fanListLayout.setVisibility(View.GONE);
            guardFansLayout.setVisibility(View.VISIBLE);
            topFansLayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.fans_group_layout) {//粉丝团改名
            // While fansGroupId is still 0, renaming is refused with a toast. Otherwise the
            // current group name is passed to the rename screen.
            if (fansGroupId == 0L) {
                ToastUtil2.showRes(context, R.string.cannot_rename);
            } else {
                context.startActivity(new Intent(context, RenameFansActivity.class)
                        .putExtra("fans_group_name", fansGroupNameText.getText().toString()));
            }
        } else if (v.getId() == R.id.rank_layout || v.getId() == R.id.month_exp_layout) {
            // The rank and monthly experience entries open the fan rank only for viewers: as an
            // activity with is_from_living set to true in portrait, or as a reused popup in
            // landscape.
            if (!isAnchor) {
                int orientation = context.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    Intent intent = new Intent(context, FansGroupRankActivity.class);
                    intent.putExtra("is_from_living", true);
                    context.startActivity(intent);
                } else {//横屏
                    if (fansRankPopup == null) {
                        fansRankPopup = new FansRankPopup(context);
                    }
                    fansRankPopup.show();
                }
            }
        } else if (v.getId() == R.id.fans_list || v.getId() == R.id.iv_openFansList
                || v.getId() == R.id.member_layout
        ) {
            // Opening the member list swaps the summary for the list panel and requests the first
            // member page. From then on the fan refresh gestures route to loadFansMembers.
            fanListLayout.setVisibility(View.VISIBLE);
            guardFansLayout.setVisibility(View.GONE);
            topFansLayout.setVisibility(View.GONE);
            loadFansMembers(false);
        } else if (v.getId() == R.id.iv_openGuardList) {
            // Opens the guard list panel on the guard tab and loads both sources, so the manager
            // count label is filled before that tab is chosen.
            tabType = 1;
            refreshTabs();
            loadGuardList(false);
            loadGuardManagers(false);

            guardListLayout.setVisibility(View.VISIBLE);
            topGuardLayout.setVisibility(View.GONE);
            guardFansLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run before showDialogContent, which uses the views it binds.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        showDialogContent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept for the findViewById calls in initViews.
        rootView = inflater.inflate(R.layout.dialog_guard_fans, container);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage msg) {
        // Delivered on the main thread because both branches update views. what 43 reloads the
        // guard options and rebuilds the guard list view; 56 reloads the fan-group summary.
        if (msg.getWhat() == 43) {
            //刷新守护信息
            loadGuardOptions(-1, -1);
        }
        if (msg.getWhat() == 56) {
            //刷新粉丝团
            loadFansOptions();
        }
    }

}
