/*
 * Shows a streamer's guard and fans-club information in a dialog that slides up from the bottom in
 * portrait and sits at the bottom right in landscape. The constructor's isOwnAnchor flag picks one
 * of two layout pairs: the streamer's own view, with guard and manager lists, or a viewer's view,
 * with guard tiers and fan tiers to buy. initViews binds views only from the chosen pair, so the
 * other pair's fields stay null, which is why many methods check for null. showGuardDialog or
 * showFanDialog must run first: they set anchorId, register on EventBus and start the loads, and
 * dismiss resets the tabs and unregisters. Guard data goes from loadGuardOptions through
 * setupGuardList to the manager or tier views, and fans data goes from setupFansList's
 * auto-refresh into fansMembers.
 */
package com.valvivio.video.activity_new.dialog;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.brivatix.video.activity.GuardLevelIntroActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.brivatix.video.activity_new.FansGroupRankActivity;
import com.brivatix.video.activity_new.RenameFansActivity;
import com.brivatix.video.activity_new.activity.GuardImageActivity;
import com.valvivio.video.adapter.GuardListAdapter;
import com.valvivio.video.adapter.GuardPrivilegeAdapter;
import com.brivatix.video.adapter_new.FansGroupRvAdapter;
import com.renrovia.network.bean.FansMemberEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.renrovia.network.bean.FansGroupMember;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.bean.GuardManager;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.renrovia.network.bean.BuyFanResultEntity;
import com.renrovia.network.bean.BuyGuardResultEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view.PileLayout;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.listener.ItemClickListener;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * A Dialog whose one onClick switch handles every clickable view from both layout variants; an id
 * whose view was not bound in the current variant never reaches it.
 */
public class GuardFansDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Fixed at construction; it decides which layout pair initViews binds, which panel each tab
     * shows and whether tier purchases and rank screens are offered.
     */
    private boolean isOwnAnchor;
    /**
     * Host activity, used for the recharge dialog, the privilege adapters and the post-purchase
     * dialogs (wrapped in a WeakReference); when it is a PlayerActivity, a fan purchase also asks
     * it to reload.
     */
    private Activity activity;
    /**
     * Tab radios; onClick swaps the bold typeface between them, and dismiss makes the guard radio
     * checked and bold again.
     */
    private AppCompatRadioButton guardRadio, fansRadio;
    private AppCompatImageView questionIcon, iconBack, backIcon;
    private ViewGroup guardFansLayout;
    /**
     * True while the guard tab is active; the help icon passes it as "guard_or_fan" to the intro
     * activity, or to the explain dialog in landscape.
     */
    private boolean guardTab = true;
    /**
     * Four sibling panels; each tab switch hides all four and then shows the one for the active
     * tab and the isOwnAnchor variant.
     */
    private View anchorGuardLayout, playerGuardLayout, anchorFansLayout, playerFansLayout;

    /**
     * Set by the show methods and sent with every request; it stays null until the first show
     * call.
     */
    private String anchorId, anchorNickname;
    /**
     * Page size sent with each guard-list request; the cursor returned by the server chooses where
     * the next page starts.
     */
    private final static int GUARD_LIST_PAGE_SIZE = 20;
    /**
     * Buy target: the targetId given to a show method, or anchorId when that targetId is empty.
     */
    private String guardTargetId;

    // Anchor Guard
    private CircleImageView anchorLogo;
    /**
     * listGuardText, listManagerText and managerText are bound only in the streamer's layout, so
     * the viewer variant leaves them null and the code checks them before use.
     */
    private AppCompatTextView anchorNameText, guardComingText, guardText, managerText, guardCountText, listGuardText, listManagerText;
    /**
     * Each pile shows at most three avatars, taken from the first three entries of the guard or
     * fan list.
     */
    private PileLayout guardPileLayout, fansPileLayout;
    /**
     * Pull-to-load list that shows guards or managers; its empty view is reused for the "no
     * guards" and "no managers" states.
     */
    private PullToLoadView guardPullView;
    /**
     * Built again by setupGuardList on each options load, always over the current displayedGuards
     * list.
     */
    private GuardListAdapter guardListAdapter;
    /**
     * topGuardLayout is the summary and guardListLayout is the full list; onClick shows one and
     * hides the other.
     */
    private ViewGroup topGuardLayout, guardListLayout;

    /**
     * Decides whether updateListTabs copies guards or managers into displayedGuards, and which
     * loader the pull callbacks and the manager-count reply act on; dismiss sets it back to 1.
     */
    private int listType = 1;// 1守护列表 2管理员列表 admin
    /**
     * 0 asks for the first page. -1 means the last response reported no further page, and
     * loadGuardList then stops. loadFansMembers keeps its own "start" offset in fansPageCursor.
     */
    private int guardPageCursor = 0;
    /**
     * After a page arrives, loadFansMembers enables load-more only while this value is above zero.
     */
    private int fansPageCursor = 0;
    /**
     * Every guard page loaded so far, in arrival order; a non-append load clears it first.
     */
    private List<GuardListEntityArray.GuardEntity> guards;
    /**
     * The manager list, replaced as a whole on each manager load.
     */
    private List<GuardListEntityArray.GuardEntity> managers;
    /**
     * The one list object the guard adapter holds; it is refilled in place from guards or
     * managers, so it must not be replaced without also building a new adapter.
     */
    private List<GuardListEntityArray.GuardEntity> displayedGuards;
    /**
     * A copy of guards that the guard pile takes its first three logos from.
     */
    private List<GuardListEntityArray.GuardEntity> guardPreview;
    /**
     * A copy of fansMembers that the fans pile takes its first three logos from.
     */
    private List<FansGroupMember> fansPreview;
    private AppCompatImageView openGuardListIcon;

    //Player Guard
    private List<GuardOptionsEntity.GuardOption> guardOptions;
    /**
     * Fan tiers in server order; fansCostIndex is 1-based, so tier n is read at index n - 1.
     */
    private List<FansOptionsEntity.FansCostEntity> fansCosts;
    /**
     * Clickable tiles for the three guard tiers; refreshGuardSelection gives the chosen tile the
     * checked background.
     */
    private ViewGroup silentLayout, lifeLayout, loveLayout;
    /**
     * Title and price labels for each guard tier; they are checked together with their tile when
     * it is chosen.
     */
    private AppCompatCheckedTextView silentGuard, lifeGuard, loveGuard, coinSilentGuard, coinLifeGuard, coinLoveGuard;
    private AppCompatTextView openGuardButton;
    private AppCompatTextView lookMore;
    private RecyclerView guardRecycler, fanRecycler;
    /**
     * Privilege entries shown under the tier tiles; the guard list has four or five entries
     * depending on the chosen tier.
     */
    private List<GuardPrivilegeEntity> guardPrivileges, fansPrivileges;
    private GuardPrivilegeAdapter guardPrivilegeAdapter, fansPrivilegeAdapter;
    /**
     * Created when the first options reply succeeds and reused after that; later replies overwrite
     * its list, image and count, and loadGuardList overwrites the count with the page total.
     */
    private GuardOptionsEntity guardInfo;
    /**
     * 0-based guard tier, matching the order of guardOptions; the show methods turn negative
     * values into 0.
     */
    private int selectedGuardIndex = 0;

    private AppCompatImageView guardComingImage, maxImage, questionGuardIcon;
    private ProgressBar homeProgress;
    private AppCompatTextView loveLevelText, loveLevelUpgradeText;
    /**
     * Created on first use in landscape and reused on later clicks.
     */
    private FansClubExplainDialog guardQuestionDialog;
    /**
     * Created on first use in landscape and reused on later "look more" clicks.
     */
    private GuardImageDialog guardImageDialog;

    //Fans
    private CircleImageView fansLogo;
    private AppCompatImageView fansLevelIcon;
    /**
     * Header labels filled from the fans-group reply; mineFansExpText is bound only in the viewer
     * layout.
     */
    private AppCompatTextView fansGroupNameText, monthExpText, monthRankText, fansMemberText, mineFansExpText, fansCountText;
    private ViewGroup fanListLayout, fansGroupLayout, rankLayout, monthExpLayout, memberLayout;
    private AppCompatImageView openFansListIcon;

    //Player Fans
    private ViewGroup silentFanLayout, lifeFanLayout, loveFanLayout;
    private AppCompatCheckedTextView silentFan, lifeFan, loveFan, coinSilentFan, coinLifeFan, coinLoveFan;
    private AppCompatTextView openFanButton;
    /**
     * Backing list of the fans adapter; the group reply or the member pages fill it, and onFinish
     * handlers read it to build the pile and the empty state.
     */
    private List<FansGroupMember> fansMembers;
    /**
     * Created by setupFansList; loadFansGroup ignores a reply that arrives before it exists.
     */
    private FansGroupRvAdapter fansGroupAdapter;
    private ViewGroup topFansLayout;
    /**
     * Drives both fans loads: refresh and load-more call loadFansMembers while the member list is
     * open and loadFansGroup otherwise.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Switched to empty when fansMembers ends up with no entries and to content when a reply
     * carries a member list.
     */
    private StateLayout fansStateLayout;
    private RecyclerView fansRecycler;
    /**
     * Set from the group reply; while it is 0 the rename click shows a toast and does nothing
     * else.
     */
    private long fansGroupId;
    /**
     * 1-based fan tier; for example, 3 makes purchase read fansCosts.get(2) and send type "3".
     */
    private int fansCostIndex = 1 ;
    /**
     * Created on first landscape rank click and reused after that.
     */
    private FansRankDialog rankDialog;

    /**
     * Binds all views at once; nothing loads until showGuardDialog or showFanDialog supplies an
     * anchor.
     */
    public GuardFansDialog(@NonNull Context context, boolean isOwnAnchor, Activity activity) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.isOwnAnchor = isOwnAnchor;
        this.activity = activity;
        initViews();
    }

    /**
     * Puts the dialog back on the guard tab and the summary panels so the next show starts there,
     * whatever screen was open on close.
     */
    @Override
    public void dismiss() {
        guardRadio.setChecked(true);
        guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
        listType = 1;
        if(isOwnAnchor){
            anchorGuardLayout.setVisibility(View.VISIBLE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
        } else{
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
        }
        topGuardLayout.setVisibility(View.VISIBLE);
        guardFansLayout.setVisibility(View.VISIBLE);
        topFansLayout.setVisibility(View.VISIBLE);
        fanListLayout.setVisibility(View.GONE);
        guardListLayout.setVisibility(View.GONE);
        // The show methods register again, so leaving the bus here means events cannot reach the
        // dialog while it is closed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Help, tab, list and tier clicks change local view state; purchase clicks first check that
     * tier data has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question_guard:
            case R.id.ic_qaq_guard_fans:
                // Portrait opens a full activity; landscape opens a dialog over the player
                // instead, reusing the same instance.
                if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    context.startActivity(new Intent(context, GuardLevelIntroActivity.class).putExtra("guard_or_fan", guardTab));
                } else {
                    if (guardQuestionDialog == null) guardQuestionDialog = new FansClubExplainDialog(context);
                    guardQuestionDialog.showWithTab(guardTab);
                }
                break;
            case R.id.tv_Guard:
                // Returns without changes when this tab label reports itself as selected;
                // otherwise it switches to the guard list and reloads from the first page.
                if (guardText.isSelected()) return;
                listType = 1;
                updateListTabs();
                loadGuardList(false);
                break;
            case R.id.tv_Manager:
                // Same as the guard tab, but it switches to managers and reloads the whole manager
                // list.
                if (managerText.isSelected()) return;
                listType = 2;
                updateListTabs();
                loadGuardManagers(false);
                break;
            case R.id.tv_listGuard:
                if (listGuardText.isSelected()) return;
                listType = 1;
                updateListTabs();
                loadGuardList(false);
                break;
            case R.id.tv_listManager:
                if (listManagerText.isSelected()) return;
                listType = 2;
                updateListTabs();
                loadGuardManagers(false);
                break;
            // Loads both lists so that both tab labels get their counts, then swaps the summary
            // for the full list.
            case R.id.iv_openGuardList:
                listType = 1;
                updateListTabs();
                loadGuardList(false);
                loadGuardManagers(false);
                guardListLayout.setVisibility(View.VISIBLE);
                topGuardLayout.setVisibility(View.GONE);
                guardFansLayout.setVisibility(View.GONE);
                break;
            // Goes back to the summary without reloading; the lists keep their data.
            case R.id.icon_back:
                topGuardLayout.setVisibility(View.VISIBLE);
                guardFansLayout.setVisibility(View.VISIBLE);
                guardListLayout.setVisibility(View.GONE);
                break;
            // The three tier tiles map to indices 0, 1 and 2 of guardOptions.
            case R.id.ll_silent:
                selectedGuardIndex = 0;
                refreshGuardSelection();
                break;
            case R.id.ll_life:
                selectedGuardIndex = 1;
                refreshGuardSelection();
                break;
            case R.id.ll_love:
                selectedGuardIndex = 2;
                refreshGuardSelection();
                break;
            case R.id.btn_openGuard:
                // A purchase needs loaded tier options; without them only a toast is shown.
                if (guardOptions == null || guardOptions.isEmpty()){
                    ToastUtils.showToast(getContext(), "\u6682\u65f6\u4e0d\u80fd\u5f00\u901a");
                    return;
                }
                purchase(true);
                break;
            // The anchor id goes to both the activity (under the "anchor_name" extra) and the
            // landscape dialog.
            case R.id.look_more :
                if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(context, GuardImageActivity.class);
                    intent.putExtra("anchor_name", anchorId);
                    context.startActivity(intent);
                } else {
                    if (guardImageDialog == null)
                        guardImageDialog = new GuardImageDialog(context);
                    guardImageDialog.showDialog(anchorId);
                }
                break;

               //Fans
            case R.id.fans_list :
            case R.id.member_layout:
            case R.id.iv_openFansList:
                fanListLayout.setVisibility(View.VISIBLE);
                guardFansLayout.setVisibility(View.GONE);
                topFansLayout.setVisibility(View.GONE);
                loadFansMembers(false);
                break;
            case R.id.ic_anchor_back:
            case R.id.ic_player_back:
                fanListLayout.setVisibility(View.GONE);
                guardFansLayout.setVisibility(View.VISIBLE);
                topFansLayout.setVisibility(View.VISIBLE);
                break;
            // A group id of 0 means no group reply has set one yet.
            case R.id.fans_group_layout:
                if(fansGroupId == 0){
                    ToastUtils.showToast(context, R.string.cannot_rename);
                    return;
                }
                // The rename screen receives the name currently shown in the header.
                context.startActivity(new Intent(context, RenameFansActivity.class)
                        .putExtra("fans_group_name", fansGroupNameText.getText().toString()));
                break;
            case R.id.btn_openFan:
                // Joining needs a loaded cost list; without one only a toast is shown.
                if (fansCosts == null || fansCosts.isEmpty()){
                    ToastUtils.showToast(getContext(), "\u6682\u65f6\u4e0d\u80fd\u52a0\u5165");
                    return;
                }
                purchase(false);
                break;
           //player fans
            case R.id.ll_silent_fan:
                selectFansCost(1);
                break;
           // Hides all four panels before showing the one guard panel for this variant, so no
           // panel from the fans tab stays visible.
           case R.id.rb_guard:
                guardTab = true;
               guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
               fansRadio.setTypeface(Typeface.DEFAULT);
               playerGuardLayout.setVisibility(View.GONE);
               anchorFansLayout.setVisibility(View.GONE);
               playerFansLayout.setVisibility(View.GONE);
               anchorGuardLayout.setVisibility(View.GONE);
               if(isOwnAnchor){
                   anchorGuardLayout.setVisibility(View.VISIBLE);
               } else{
                   playerGuardLayout.setVisibility(View.VISIBLE);
               }
               break;
           // Mirrors the guard tab: clears all panels, then shows the streamer's or the viewer's
           // fans panel.
           case R.id.rb_fans:
               guardTab = false;
               fansRadio.setTypeface(Typeface.DEFAULT_BOLD);
               guardRadio.setTypeface(Typeface.DEFAULT);
               anchorGuardLayout.setVisibility(View.GONE);
               playerGuardLayout.setVisibility(View.GONE);
               anchorFansLayout.setVisibility(View.GONE);
               playerFansLayout.setVisibility(View.GONE);
               if(isOwnAnchor){
                   anchorFansLayout.setVisibility(View.VISIBLE);
               } else{
                   playerFansLayout.setVisibility(View.VISIBLE);
               }
               break;
           case R.id.ll_life_fan:
               selectFansCost(2);
               break;
           case R.id.ll_love_fan:
               selectFansCost(3);
               break;
            // Only viewers reach the rank screen; the streamer's own clicks return here.
            case R.id.month_exp_layout:
            case R.id.rank_layout:
                if(isOwnAnchor) return;
                if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(context, FansGroupRankActivity.class);
                    intent.putExtra("is_from_living", true);
                    context.startActivity(intent);
                } else {
                    if (rankDialog == null)
                        rankDialog = new FansRankDialog(context);
                    rankDialog.showRankDialog();
                }
                break;
             default:
                 break;
        }
    }

    /**
     * Runs on the main thread; what 43 does also runs for 56, and the reverse, since the two
     * checks are independent: 43 reloads the guard options and 56 reloads the fans group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getWhat() == 43) {
            // -1 for guardId and level are only copied into the broadcast that loadGuardOptions
            // sends.
            loadGuardOptions(-1, -1);
        }
        if(message.getWhat() == 56){
            loadFansGroup();
        }
    }

    /**
     * loadGuardOptions must go first because it creates guards, managers and displayedGuards at
     * once, and the guard-list reply writes into guards; a null list would fail there.
     */
    private void reloadAll() {
        loadGuardOptions(-1, -1);
        loadGuardList(false);
        setupFansList();
    }

    /**
     * Creates new member lists and a new adapter on each call, so the fans state from earlier
     * shows is dropped before the refresh starts.
     */
    private void setupFansList(){
        fansMembers = new ArrayList<>();
        fansPreview = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fansRecycler.setLayoutManager(manager);
        fansGroupAdapter =  new FansGroupRvAdapter(context, fansMembers);
        fansRecycler.setAdapter(fansGroupAdapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // While the member list is visible this appends the next page; on the summary it
            // reloads the whole group reply.
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if(fanListLayout.getVisibility() == View.VISIBLE){
                    loadFansMembers(true);
                } else{
                    loadFansGroup();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if(fanListLayout.getVisibility() == View.VISIBLE){
                    loadFansMembers(false);
                } else{
                    loadFansGroup();
                }
            }
        });
        // Starts the first load through the refresh listener, which on the summary calls
        // loadFansGroup.
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the group header, its member preview and its cost tiers. onSuccess fills
     * fansMembers, and onFinish, which the OkGo callback runs after the result handlers, reads
     * that list to build the pile and the empty state.
     */
    private void loadFansGroup(){
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorId);
        ApiHelper.getFansOptions(this, map, new StatusCodeCallback<FansOptionsEntity>(){
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                // Builds the pile from the first three members; for example, members A, B and C
                // become logos [C, B, A], shown right to left.
                if(fansMembers.size() > 0){
                    fansPileLayout.setVisibility(View.VISIBLE);
                    fansPreview.clear();
                    fansPreview.addAll(fansMembers);
                    List<String> logoList = new ArrayList<>();
                    for (int i = 0; i < fansPreview.size(); i++) {
                        if (i < 3) {
                            // A secret member adds the string "secret" where its logo URL would
                            // go.
                            if(fansPreview.get(i).isSecret()){
                                logoList.add("secret");
                            } else {
                                logoList.add(fansPreview.get(i).getLogoUrl());
                            }
                        }
                    }
                    Collections.reverse(logoList);
                    if (logoList.size() > 0) {
                        fansPileLayout.setRightToLeft(true);
                        fansPileLayout.setItemStyle(R.color.bg_yellow, 24, 24);
                        fansPileLayout.setUrls(logoList);
                    }
                } else{
                    fansPileLayout.setVisibility(View.GONE);
                }
                if(fansMembers.size() == 0){
                    fansStateLayout.showEmpty();
                }
            }

            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity optionsEntity = response.body();
                // A reply that comes before the adapter exists, or after the dialog has closed, is
                // ignored.
                if(fansGroupAdapter == null) return;
                if (optionsEntity != null) {
                    if (!isShowing())
                        return;
                    fansGroupId = optionsEntity.getFid();
                    // Replaces the list: the group reply carries its own member preview and does
                    // not add to an earlier page.
                    fansMembers.clear();
                    // An empty name leaves the label's earlier text in place.
                    if(!TextUtils.isEmpty(optionsEntity.getName()))  fansGroupNameText.setText(optionsEntity.getName());
                    UserHelper.setFanIcon(optionsEntity.getLevel(), fansLevelIcon);
                    monthExpText.setText(optionsEntity.getThisMonthExp()+ "");
                    monthRankText.setText(optionsEntity.getThisMonthRank() + "");
                    fansMemberText.setText(optionsEntity.getTotalMembers() + "");
                    fansCountText.setText(String.format(context.getString(R.string.fan_member), optionsEntity.getTotalMembers()));
                    // Bound only in the viewer layout, so the streamer's variant skips this label.
                    if(mineFansExpText != null){
                        mineFansExpText.setText(String.format(context.getString(R.string.my_fans_exp), optionsEntity.getTotalExp()));
                    }
                    if (optionsEntity.getMemberList() != null && optionsEntity.getMemberList().getList() != null) {
                        fansStateLayout.showContent();
                        for(FansGroupMember entity : optionsEntity.getMemberList().getList()){
                            entity.setGroupName(optionsEntity.getName());
                            entity.setLevel(optionsEntity.getLevel());
                            // Each member is stamped with the group's name, its level and row type 2
                            // before it reaches the shared adapter.
                            entity.setType(2);
                        }
                        fansMembers.addAll(optionsEntity.getMemberList().getList());
                    }
                    fansGroupAdapter.notifyDataSetChanged();
                    // Cost tiles exist only in the viewer layout, so the streamer never reaches
                    // showFansCosts.
                    if(optionsEntity.getCostList() != null && optionsEntity.getCostList().size() > 0){
                        if(!isOwnAnchor){
                            showFansCosts(optionsEntity.getCostList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the four base privilege tiles, then fills the three tier tiles from guardInfo; it
     * reads indices 0, 1 and 2, so the options list must have at least three entries.
     */
    private void showGuardPrivileges(){
        guardPrivileges = new ArrayList<>();
        guardPrivileges.clear();
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_recommend_bg), R.drawable.live_guard_recommend_bg));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_avatar), R.drawable.live_guard_avatar2));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.experience_add_half), R.drawable.live_guard_exprience));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.drawable.live_guard_exclusive_gift));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, guardPrivileges, true);
        guardRecycler.setLayoutManager(manager);
        guardRecycler.setAdapter(guardPrivilegeAdapter);

        // Keeps guardOptions in step with guardInfo; with no options loaded, the tier labels keep
        // their layout text and no selection is applied.
        guardOptions = guardInfo == null ? null : guardInfo.getList();
        if(guardOptions == null || guardOptions.size() == 0) return;
        GuardOptionsEntity.GuardOption optionSilent = guardOptions.get(0);
        // A tier title is used only when non-empty; otherwise the tile keeps its layout text.
        if (!TextUtils.isEmpty(optionSilent.getGuardianTitle()))
            silentGuard.setText(optionSilent.getGuardianTitle());
        GuardOptionsEntity.GuardOption optionLife = guardOptions.get(1);
        if (!TextUtils.isEmpty(optionLife.getGuardianTitle()))
            lifeGuard.setText(optionLife.getGuardianTitle());
        GuardOptionsEntity.GuardOption optionLove = guardOptions.get(2);
        if (!TextUtils.isEmpty(optionLove.getGuardianTitle()))
            loveGuard.setText(optionLove.getGuardianTitle());
        // Each price label formats the tier's monthly coin price into the guard_coin_monthly
        // string.
        coinSilentGuard.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(0).getMonthGuardianEcoin()));
        coinLifeGuard.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(1).getMonthGuardianEcoin()));
        coinLoveGuard.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(2).getMonthGuardianEcoin()));
        // Applies selectedGuardIndex, which may have come from showGuardDialog, to the tiles and
        // the button.
        refreshGuardSelection();
    }

    /**
     * Sets up the window and binds views from one layout pair only; the fields of the other pair
     * stay null for the dialog's whole life.
     */
    private void initViews() {
        setContentView(R.layout.dialog_guard_fans);
        Window win = getWindow();
        if (null != win) {
            win.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams p = win.getAttributes();
            // Portrait uses the full screen width at the bottom. Landscape uses the screen height
            // as the width; for example, a 2340x1080 landscape display gives a dialog 1080 wide,
            // pinned to the bottom right.
            if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {   //检测是否横竖屏
                p.width = context.getResources().getDisplayMetrics().widthPixels;
                win.setGravity(Gravity.BOTTOM);
            } else {
                p.width = context.getResources().getDisplayMetrics().heightPixels;
                win.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(p);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        guardRadio = findViewById(R.id.rb_guard);
        fansRadio = findViewById(R.id.rb_fans);
        // If the stored fans-club setting is empty, the fans radio is hidden and the guard label
        // is centered.
        if(TextUtils.isEmpty(AppPrefs.getInstance(context).getString("key_fans_club_control"))){
            fansRadio.setVisibility(View.GONE);
            guardRadio.setGravity(Gravity.CENTER);
        }
        anchorGuardLayout = findViewById(R.id.anchor_guard_layout);
        playerGuardLayout = findViewById(R.id.player_guard_layout);
        anchorFansLayout = findViewById(R.id.anchor_fans_layout);
        playerFansLayout = findViewById(R.id.player_fans_layout);
        questionIcon = findViewById(R.id.ic_qaq_guard_fans);
        guardFansLayout = findViewById(R.id.guard_fans_layout);

        fansRadio.setOnClickListener(this);
        guardRadio.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        // The guard tab starts checked; the show methods set the checked radio again each time.
        guardRadio.setChecked(true);

        // Streamer branch: binds the guard summary, the full guard and manager list with both sets
        // of tab labels, and the streamer fans panel.
        if(isOwnAnchor){
            guardRadio.setText(context.getString(R.string.my_guards));
            fansRadio.setText(context.getString(R.string.my_fans));
            anchorGuardLayout.setVisibility(View.VISIBLE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorLogo = anchorGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = anchorGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = anchorGuardLayout.findViewById(R.id.tv_guard_count);
            guardPileLayout = anchorGuardLayout.findViewById(R.id.guard_list);
            guardPullView = anchorGuardLayout.findViewById(R.id.rv_openGuard);
            topGuardLayout = anchorGuardLayout.findViewById(R.id.top_guard_layout);
            guardListLayout = anchorGuardLayout.findViewById(R.id.guardlist_layout);
            iconBack = anchorGuardLayout.findViewById(R.id.icon_back);
            openGuardListIcon = anchorGuardLayout.findViewById(R.id.iv_openGuardList);
            listGuardText = anchorGuardLayout.findViewById(R.id.tv_listGuard);
            listManagerText = anchorGuardLayout.findViewById(R.id.tv_listManager);
            managerText = anchorGuardLayout.findViewById(R.id.tv_Manager);
            guardText = anchorGuardLayout.findViewById(R.id.tv_Guard);
            listGuardText.setOnClickListener(this);
            openGuardListIcon.setOnClickListener(this);
            guardText.setOnClickListener(this);
            managerText.setOnClickListener(this);
            iconBack.setOnClickListener(this);
            listManagerText.setOnClickListener(this);

            // Only the streamer's fans panel makes the group header clickable for renaming.
            fansLogo = anchorFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            fansGroupLayout = anchorFansLayout.findViewById(R.id.fans_group_layout);
            fansLevelIcon = anchorFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = anchorFansLayout.findViewById(R.id.tv_fans_group_name);
            fansPileLayout = anchorFansLayout.findViewById(R.id.fans_list);
            openFansListIcon = anchorFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = anchorFansLayout.findViewById(R.id.tv_month_exp);
            rankLayout = anchorFansLayout.findViewById(R.id.rank_layout);
            monthRankText = anchorFansLayout.findViewById(R.id.tv_month_rank);
            memberLayout = anchorFansLayout.findViewById(R.id.member_layout);
            monthExpLayout = anchorFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = anchorFansLayout.findViewById(R.id.tv_fans_member);
            topFansLayout = anchorFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = anchorFansLayout.findViewById(R.id.fanlist_layout);
            backIcon = anchorFansLayout.findViewById(R.id.ic_anchor_back);
            fansCountText = anchorFansLayout.findViewById(R.id.tv_fans_count);
            refreshLayout = anchorFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecycler = anchorFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = anchorFansLayout.findViewById(R.id.state_layout);

            backIcon.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            fansGroupLayout.setOnClickListener(this);
            fansPileLayout.setOnClickListener(this);
            openFansListIcon.setOnClickListener(this);
        } else{
            // Viewer branch: binds the tier tiles, the privilege row, the progress views and the
            // buy buttons for guards and fans.
            guardRadio.setText(context.getString(R.string.ta_guards));
            fansRadio.setText(context.getString(R.string.ta_fans));

            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
            anchorLogo = playerGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = playerGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = playerGuardLayout.findViewById(R.id.tv_guard_count);
            guardPileLayout = playerGuardLayout.findViewById(R.id.guard_list);
            guardRecycler = playerGuardLayout.findViewById(R.id.guard_rv);
            topGuardLayout = playerGuardLayout.findViewById(R.id.top_guard_layout);
            guardListLayout = playerGuardLayout.findViewById(R.id.guardlist_layout);
            silentLayout = playerGuardLayout.findViewById(R.id.ll_silent);
            lifeLayout = playerGuardLayout.findViewById(R.id.ll_life);
            loveLayout = playerGuardLayout.findViewById(R.id.ll_love);
            silentGuard = playerGuardLayout.findViewById(R.id.tv_silentGuard);
            lifeGuard = playerGuardLayout.findViewById(R.id.tv_lifeGuard);
            loveGuard = playerGuardLayout.findViewById(R.id.tv_loveGuard);
            coinSilentGuard = playerGuardLayout.findViewById(R.id.tv_coin_silent_guard);
            coinLifeGuard = playerGuardLayout.findViewById(R.id.tv_coin_life_guard);
            coinLoveGuard = playerGuardLayout.findViewById(R.id.tv_coin_love_guard);
            lookMore = playerGuardLayout.findViewById(R.id.look_more);
            guardComingImage = playerGuardLayout.findViewById(R.id.iv_guard_coming);
            guardComingText = playerGuardLayout.findViewById(R.id.tv_guard_coming1);
            guardPullView = playerGuardLayout.findViewById(R.id.rv_openGuard);
            maxImage = playerGuardLayout.findViewById(R.id.iv_max);
            homeProgress = playerGuardLayout.findViewById(R.id.home_progress);
            loveLevelText = playerGuardLayout.findViewById(R.id.tv_figure_my_love_level);
            loveLevelUpgradeText = playerGuardLayout.findViewById(R.id.tv_love_level_need_to_upgrade);
            openGuardButton = playerGuardLayout.findViewById(R.id.btn_openGuard);
            iconBack = playerGuardLayout.findViewById(R.id.icon_back);
            openGuardListIcon = playerGuardLayout.findViewById(R.id.iv_openGuardList);
            questionGuardIcon = playerGuardLayout.findViewById(R.id.iv_question_guard);
            guardText = playerGuardLayout.findViewById(R.id.tv_Guard);
            questionGuardIcon.setOnClickListener(this);
            openGuardListIcon.setOnClickListener(this);
            guardText.setOnClickListener(this);
            iconBack.setOnClickListener(this);
            openGuardButton.setOnClickListener(this);
            silentLayout.setOnClickListener(this);
            lifeLayout.setOnClickListener(this);
            loveLayout.setOnClickListener(this);
            lookMore.setOnClickListener(this);

            fansLogo = playerFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            fansLevelIcon = playerFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = playerFansLayout.findViewById(R.id.tv_fans_group_name);
            fansPileLayout = playerFansLayout.findViewById(R.id.fans_list);
            openFansListIcon = playerFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = playerFansLayout.findViewById(R.id.tv_month_exp);
            rankLayout = playerFansLayout.findViewById(R.id.rank_layout);
            monthRankText = playerFansLayout.findViewById(R.id.tv_month_rank);
            memberLayout = playerFansLayout.findViewById(R.id.member_layout);
            monthExpLayout = playerFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = playerFansLayout.findViewById(R.id.tv_fans_member);
            // The personal fan-exp label exists only in the viewer's fans panel.
            mineFansExpText = playerFansLayout.findViewById(R.id.tv_mine_fans_exp);
            silentFanLayout = playerFansLayout.findViewById(R.id.ll_silent_fan);
            silentFan = playerFansLayout.findViewById(R.id.tv_silentFan);
            coinSilentFan = playerFansLayout.findViewById(R.id.tv_coin_silent_fan);
            lifeFanLayout = playerFansLayout.findViewById(R.id.ll_life_fan);
            lifeFan = playerFansLayout.findViewById(R.id.tv_lifeFan);
            coinLifeFan = playerFansLayout.findViewById(R.id.tv_coin_life_fan);
            loveFanLayout = playerFansLayout.findViewById(R.id.ll_love_fan);
            loveFan = playerFansLayout.findViewById(R.id.tv_loveFan);
            coinLoveFan = playerFansLayout.findViewById(R.id.tv_coin_love_fan);
            fanRecycler = playerFansLayout.findViewById(R.id.fan_rv);
            openFanButton = playerFansLayout.findViewById(R.id.btn_openFan);
            topFansLayout = playerFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = playerFansLayout.findViewById(R.id.fanlist_layout);
            backIcon = playerFansLayout.findViewById(R.id.ic_player_back);
            fansCountText = playerFansLayout.findViewById(R.id.tv_fans_count);
            refreshLayout = playerFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecycler = playerFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = playerFansLayout.findViewById(R.id.state_layout);

            backIcon.setOnClickListener(this);
            openFanButton.setOnClickListener(this);
            silentFanLayout.setOnClickListener(this);
            lifeFanLayout.setOnClickListener(this);
            loveFanLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            fansPileLayout.setOnClickListener(this);
            openFansListIcon.setOnClickListener(this);
        }
    }

    /**
     * Does nothing until setupGuardList has built the adapter. Then it bolds the active pair of
     * tab labels and copies guards or managers into displayedGuards according to listType.
     */
    private void updateListTabs() {
        if (guardListAdapter == null || displayedGuards == null) return;
        if (listType == 1) {
            if (listGuardText != null) {
                listGuardText.setTextColor(context.getResources().getColor(R.color.day));
                listGuardText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (listManagerText != null) {
                listManagerText.setTypeface(Typeface.DEFAULT);
                listManagerText.setTextColor(context.getResources().getColor(R.color.color_3));
            }
            if (guardText != null) {
                guardText.setTextColor(context.getResources().getColor(R.color.day));
                // The guard label shows a count of 0 here; loadGuardList puts the page total in
                // when it succeeds.
                guardText.setText(context.getResources().getString(R.string.guard_list, 0));
                guardText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (managerText != null) {
                managerText.setTypeface(Typeface.DEFAULT);
                managerText.setTextColor(context.getResources().getColor(R.color.color_3));
            }

            // Refilled in place because the adapter holds this same list object.
            displayedGuards.clear();
            displayedGuards.addAll(guards);
            guardListAdapter.notifyDataSetChanged();
        } else {
            if (listGuardText != null) {
                listGuardText.setTextColor(context.getResources().getColor(R.color.color_3));
                listGuardText.setTypeface(Typeface.DEFAULT);
            }
            if (listManagerText != null) {
                listManagerText.setTypeface(Typeface.DEFAULT_BOLD);
                listManagerText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (managerText != null) {
                managerText.setTypeface(Typeface.DEFAULT_BOLD);
                managerText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (guardText != null) {
                guardText.setTextColor(context.getResources().getColor(R.color.color_3));
                guardText.setTypeface(Typeface.DEFAULT);
            }
            displayedGuards.clear();
            displayedGuards.addAll(managers);
            guardListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-append call restarts at cursor 0. Each reply adds its page to guards, writes the total
     * into both guard labels and stores the server's next value for the following append call.
     */
    private void loadGuardList(final boolean append) {
        if (!append) {
            guardPageCursor = 0;
        }
        // For example, after a reply with next = -1, the next load-more call only completes the
        // pull view and sends no request.
        if (guardPageCursor == -1) {
            guardPullView.setComplete();
            return;
        }
        String tag = "requestGuardList " + anchorId;
        ApiHelper.getGuardList(this, anchorId, guardPageCursor, GUARD_LIST_PAGE_SIZE, new StatusCodeCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                PageBean<GuardListEntityArray.GuardEntity> pageBean = response.body();
                if (pageBean != null) {
                    if (!append) {
                        guards.clear();
                    }
                    guards.addAll(pageBean.getList());
                    // the page is already in guards, so only the displayed list is rebuilt
                    updateGuardList(true, 1, null, null);

                    // The page total replaces the opened count taken from the options reply.
                    if (guardInfo != null) {
                        guardInfo.setOpenedPeoples(pageBean.getTotal());
                    }

                    if (guards.size() > 0) {
                        if (listGuardText != null)
                            listGuardText.setText(context.getString(R.string.guard_list, pageBean.getTotal()));
                        guardText.setText(context.getString(R.string.guard_list, pageBean.getTotal()));
                    } else {
                        if (listGuardText != null)
                            listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                        guardText.setText(context.getResources().getString(R.string.guard_list, 0));
                    }
                    // If the reply carries no page, the cursor keeps its old value.
                    guardPageCursor = pageBean.getNext();
                }

            }

            // Each error path only sets the guard labels to 0 and leaves the loaded guards in
            // place.
            @Override
            public void onError(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                super.onError(response);
                if (listGuardText != null)
                    listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                guardText.setText(context.getResources().getString(R.string.guard_list, 0));
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                if (listGuardText != null)
                    listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                guardText.setText(context.getResources().getString(R.string.guard_list, 0));
            }

            // Completes the pull view whatever the outcome. When guards is empty the pile is left
            // unchanged, unlike the fans pile, which is hidden.
            @Override
            public void onFinish() {
                super.onFinish();
                guardPullView.setComplete();
                if (guards != null && guards.size() > 0) {
                    guardPreview.clear();
                    guardPreview.addAll(guards);
                    List<String> logoList = new ArrayList<>();
                    for (int i = 0; i < guardPreview.size(); i++) {
                        if (i < 3) {
                            logoList.add(guardPreview.get(i).getLogoUrl());
                        }
                    }
                    Collections.reverse(logoList);
                    if (logoList.size() > 0) {
                        guardPileLayout.setRightToLeft(true);
                        guardPileLayout.setItemStyle(R.color.bg_yellow, 24, 24);
                        guardPileLayout.setUrls(logoList);
                    }
                }
            }

            @Override
            public void onErrorInfo(String errorCode, String errorMsg) {
                super.onErrorInfo(errorCode, errorMsg);
                if (listGuardText != null)
                    listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                guardText.setText(context.getResources().getString(R.string.guard_list, 0));
            }
        });
    }

    /**
     * Compares the cached coin balance (default 0) with the price of the chosen tier before
     * calling the API. If the balance is too low, the dialog closes and the recharge dialog opens
     * instead.
     */
    private void purchase(boolean isGuard) {
        long mEcoinAmount = AppPrefs.getInstance(context).getLong("key_param_asset_e_coin_account", 0L);
        if (isGuard) {
            int id = guardOptions.get(selectedGuardIndex).getGuardianId();
            // For example, a balance of 500 and a tier price of 600 go to recharge, and no request
            // is sent.
            if (mEcoinAmount < guardOptions.get(selectedGuardIndex).getMonthGuardianEcoin()) {
                dismiss();
                DialogUtils.showRechargeDialog(activity);
                return;
            }
            // Disabled while the request runs; a failure enables it again.
            openGuardButton.setEnabled(false);
            // The chosen tier's guardian id and guardTargetId form the buy request.
            ApiHelper.getInstance(context).buyGuard(anchorId, id, guardTargetId, new ApiCallback<BuyGuardResultEntity>() {
                @Override
                public void onSuccess(BuyGuardResultEntity resultEntity) {
                    // If the dialog closed before the reply came, the reply is dropped, including
                    // its balances.
                    if (!isShowing()) return;
                    if (resultEntity != null) {
                        // Stores the balances from the reply so later price checks use the new
                        // coin amount.
                        AppPrefs.getInstance(context).putLong("key_param_asset_barley_account", resultEntity.getBarley()); //大麦
                        AppPrefs.getInstance(context).putLong("key_param_asset_e_coin_account", resultEntity.getEcoin());
                    }
                    // A button text other than the plain open label means a renewal, so only
                    // renewals get the success toast here.
                    if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                        ToastUtils.showToast(context, context.getString(R.string.xufei_success));
                    }
                    dismiss();
                    // dismiss does not reset selectedGuardIndex, so this title is still the title
                    // of the tier that was bought.
                    DialogUtils.showGuardBgDialog(new WeakReference<Activity>(activity), anchorNickname, guardOptions.get(selectedGuardIndex).getGuardianTitle(), false);
                }

                // The failure toast also depends on the button label: renew failed or open failed.
                @Override
                public void onFailure(String msg) {
                    openGuardButton.setEnabled(true);
                    if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                        ToastUtils.showToast(context, context.getString(R.string.xufei_failt));
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.open_failt));
                    }

                }

                // onError only enables the button again and shows no toast here.
                @Override
                public void onError(String msg) {
                    openGuardButton.setEnabled(true);
                }
            });
        } else {  //join fans
            // For example, fansCostIndex 2 checks the price of fansCosts.get(1).
            if (mEcoinAmount < fansCosts.get(fansCostIndex - 1).getPrice()) {
                dismiss();
                DialogUtils.showRechargeDialog(activity);
                return;
            }
            // Disabled while the request runs; its end enables it again.
            openFanButton.setEnabled(false);
            // type is the 1-based fan tier and vid is guardTargetId.
            Map<String, String> map = new HashMap<>();
            map.put("anchorName", anchorId);
            map.put("type", fansCostIndex + "");
            map.put("vid", guardTargetId + "");
            // Cancels pending OkGo requests tagged with anchorId, the same value passed first to
            // buyFan.
            OkGoConfig.getInstance().cancelTag(anchorId);
            ApiHelper.buyFan(anchorId, map, new StatusCodeCallback<BuyFanResultEntity>(){

                @Override
                public void onSuccess(Response<BuyFanResultEntity> response) {
                    if (!isShowing())
                        return;
                    if (response != null) {
                        BuyFanResultEntity entity = response.body();
                        if (entity != null) {
                            // Stores the returned balance as the new cached coin amount.
                            AppPrefs.getInstance(context).putLong("key_param_asset_e_coin_account", entity.getBalance());
                        }
                        // If the host is a PlayerActivity, it gets the tier number and reloads its
                        // fans-group and guard options for this anchor.
                        if(activity instanceof PlayerActivity){
                            ((PlayerActivity)activity).giftCount = fansCostIndex ;
                            ((PlayerActivity)activity).getFansGroupOptions();
                            ((PlayerActivity)activity).loadGuardOptions(anchorId);
                        }
                        // Any label other than the join label means a renewal, which gets the
                        // success toast.
                        if (!openFanButton.getText().toString().equals(context.getString(R.string.join_fans))) {
                            ToastUtils.showToast(context, context.getString(R.string.xufei_success));
                        }
                        dismiss();
                        DialogUtils.createOpenFansDialog(new WeakReference<Activity>(activity), anchorNickname, fansCostIndex, false);
                    }
                }

                // A server-side error shows its message as a toast.
                @Override
                public void onLotusError(int code, String msg) {
                    super.onLotusError(code, msg);
                    ToastUtils.showToast(context, msg);
                }

                // Enables the button again once the request ends, whatever the outcome.
                @Override
                public void onFinish() {
                    super.onFinish();
                    openFanButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * The manager request takes no cursor and returns the whole list, so updateGuardList always
     * replaces the manager list.
     */
    private void loadGuardManagers(final boolean append) {
        // The reply rebuilds the visible list only while the manager tab is active, but both
        // manager labels get the count in every success case; for example, a null reply shows 0.
        ApiHelper.getGuardManager(this, new StatusCodeCallback<GuardManager>() {
            @Override
            public void onSuccess(Response<GuardManager> response) {
                GuardManager result = response.body();
                if (listType == 2) {
                    updateGuardList(append, 2, null, result);
                }
                int count = 0;
                if (result != null && result.managers != null) {
                    count = result.managers.size();
                }
                if (listManagerText != null)
                    listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, count));
                if (managerText != null)
                    managerText.setText(context.getResources().getString(R.string.guard_manager_list, count));
            }

            // Makes the base callback show error toasts for this request.
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-view spinner, which a refresh or load-more on the manager tab
                // started.
                guardPullView.setComplete();
            }
        });
    }

    /**
     * Opens in fans-only mode: the guard radio is hidden, the fans radio is centered and checked,
     * and the viewer fans panel is shown. No guard data is loaded, and a negative
     * selectedGuardIndex becomes 0.
     */
    public void showFanDialog(String anchorLogo, String anchorNickname, String targetId, String anchorId) {
        selectedGuardIndex = selectedGuardIndex <= -1 ? 0 : selectedGuardIndex;
        this.anchorNickname = anchorNickname;
        this.guardTargetId = TextUtils.isEmpty(targetId) ? anchorId : targetId;
        this.anchorId = anchorId;

        // Unregisters before registering because EventBus throws when the same subscriber
        // registers twice, which repeated show calls would otherwise do.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // Only the fans logo and the name label get the anchor's details in this mode.
        UserHelper.loadAvatar(context, anchorLogo, fansLogo);
        anchorNameText.setText(this.anchorNickname);

        guardRadio.setVisibility(View.GONE);
        fansRadio.setGravity(Gravity.CENTER);
        fansRadio.setChecked(true);
        guardTab = false;
        fansRadio.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardLayout.setVisibility(View.GONE);
        playerGuardLayout.setVisibility(View.GONE);
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.VISIBLE);
        // Builds the fans list again and starts its auto-refresh before the dialog appears.
        setupFansList();
        super.show();
    }

    /**
     * Does nothing in the streamer layout, where openGuardButton is null, or before guardInfo has
     * loaded. Otherwise it clears all three tiles, checks the chosen one, updates the privilege
     * tiles and sets the progress views and buy button from the chosen tier.
     */
    public void refreshGuardSelection() {
        if (openGuardButton == null) return;
        openGuardButton.setEnabled(true);
        if (guardInfo != null && selectedGuardIndex < guardOptions.size()) {
            // The privilege adapter takes a 1-based level, so index 0 becomes level 1.
            guardPrivilegeAdapter.setLevel(selectedGuardIndex + 1);
            //恢复初始状态
            silentGuard.setChecked(false);
            coinSilentGuard.setChecked(false);
            lifeGuard.setChecked(false);
            coinLifeGuard.setChecked(false);
            loveGuard.setChecked(false);
            coinLoveGuard.setChecked(false);
            silentLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            lifeLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            loveLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            switch (selectedGuardIndex) {
                case 0:
                    // Tiers 0 and 1 drop the fifth privilege if it is there; for example,
                    // switching from tier 2 to tier 0 shrinks the list from 5 to 4.
                    guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_half));
                    if (guardPrivileges.size() == 5) {
                        guardPrivileges.remove(4);
                    }
                    silentGuard.setChecked(true);
                    coinSilentGuard.setChecked(true);
                    silentLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
                case 1:
                    guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));
                    if (guardPrivileges.size() == 5) {
                        guardPrivileges.remove(4);
                    }
                    lifeGuard.setChecked(true);
                    coinLifeGuard.setChecked(true);
                    lifeLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
                case 2:
                    // Tier 2 adds a fifth privilege tile only if the list has at most four, so
                    // choosing it twice does not add a duplicate.
                    guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));
                    if (guardPrivileges.size() <= 4) {
                        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.set_manager_beyond_5), R.drawable.ic_five_up));
                    }
                    loveGuard.setChecked(true);
                    coinLoveGuard.setChecked(true);
                    loveLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
            }
            guardPrivilegeAdapter.notifyDataSetChanged();
            // The progress bar, level text, max marker and upgrade tips all come from the chosen
            // tier.
            GuardOptionsEntity.GuardOption optionItem = guardOptions.get(selectedGuardIndex);
            homeProgress.setProgress(optionItem.getUpgradeProgress());
            loveLevelText.setText(optionItem.getGuardianLevel() + "");
            if (optionItem.isLevelMax()) {
                maxImage.setVisibility(View.VISIBLE);
            } else {
                maxImage.setVisibility(View.GONE);
            }
            loveLevelUpgradeText.setText(optionItem.getUpgradeTips());
            // An opened tier shows the renew label followed by the expiry date in parentheses;
            // otherwise the plain open label is shown. purchase compares the button text with that
            // open label.
            if (optionItem.getOpenStatus()) {  //开通
                String time = "(" + DateTimeUtil.formatExpireTime(context, optionItem.getExpireTime()) + ")";
                openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ShareUtils.setSpanText(context, openGuardButton, context.getString(R.string.at_once_xufei), time, R.color.white, R.color.white, 1, 0);
            } else {
                openGuardButton.setText(R.string.at_once_open);
                openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * Viewers only. If any tier is opened, it shows the server's default image, or a fallback
     * drawable with the text when there is none. If no tier is opened, only the text is shown and
     * the image is not changed.
     */
    public void updateGuardComing() {
        if (isOwnAnchor || guardInfo == null)
            return;
        boolean isOpen = false;
        for (int i = 0; i < guardInfo.getList().size(); i++) {
            if (guardInfo.getList().get(i).getOpenStatus()) {
                isOpen = true;
                break;
            }
        }
        if (isOpen) {
            if (TextUtils.isEmpty(guardInfo.getDefaultImagePic())) {
                guardComingImage.setImageResource(R.drawable.no_guard_coming);
                guardComingText.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.loadImage(context, guardComingImage, guardInfo.getDefaultImagePic());
                guardComingText.setVisibility(View.GONE);
            }
        } else
            guardComingText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens on the guard tab with the given tier chosen; for example, index -1 becomes 0 and 2
     * stays 2. It then reloads the guard options, the guard list and the fans data before showing.
     */
    public void showGuardDialog(String anchorLogo, String anchorNickname, String targetId, String anchorId, int index) {
        selectedGuardIndex = index <= -1 ? 0 : index;
        this.anchorNickname = anchorNickname;
        this.guardTargetId = TextUtils.isEmpty(targetId) ? anchorId : targetId;
        this.anchorId = anchorId;

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        guardRadio.setVisibility(View.VISIBLE);
        // Both radios are visible here, so the fans radio sits at the left instead of centered as
        // in showFanDialog.
        fansRadio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        guardRadio.setChecked(true);
        guardTab = true;
        guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardLayout.setVisibility(View.GONE);
        playerGuardLayout.setVisibility(View.GONE);
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.GONE);
        if(isOwnAnchor){
            anchorGuardLayout.setVisibility(View.VISIBLE);
        } else{
            playerGuardLayout.setVisibility(View.VISIBLE);
        }

        // The same avatar fills both the guard logo and the fans logo.
        UserHelper.loadAvatar(context, anchorLogo, this.anchorLogo);
        UserHelper.loadAvatar(context, anchorLogo, this.fansLogo);
        anchorNameText.setText(this.anchorNickname);
        reloadAll();
        super.show();
    }

    /**
     * Does nothing until fansCosts has loaded. index is 1 to 3; all three fan tiles are cleared
     * and then the chosen one is checked and highlighted.
     */
    private void selectFansCost(int index) {
       if(fansCosts != null && fansCosts.size() > 0){
           openFanButton.setEnabled(true);
           fansCostIndex = index;

           silentFan.setChecked(false);
           coinSilentFan.setChecked(false);
           lifeFan.setChecked(false);
           coinLifeFan.setChecked(false);
           loveFan.setChecked(false);
           coinLoveFan.setChecked(false);
           silentFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
           lifeFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
           loveFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
           switch (index) {
               case 1:
                   silentFan.setChecked(true);
                   coinSilentFan.setChecked(true);
                   silentFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                   break;
               case 2:
                   lifeFan.setChecked(true);
                   coinLifeFan.setChecked(true);
                   lifeFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                   break;
               case 3:
                   loveFan.setChecked(true);
                   coinLoveFan.setChecked(true);
                   loveFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                   break;
           }
           // A non-zero expireAt means membership is active, so the button shows the renew label
           // with the date; 0 shows the join label, which purchase compares against. Any exception
           // here is swallowed and the button text stays as it was.
           try {
               if (fansCosts.get(index - 1).getExpireAt() != 0) {
                   String time = "(" + DateTimeUtil.formatExpireTime(context, fansCosts.get(index - 1).getExpireAt()) + ")";
                   openFanButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                   ShareUtils.setSpanText(context, openFanButton, context.getString(R.string.at_once_xufei), time, R.color.white, R.color.white, 1, 0);
               } else {
                   openFanButton.setText(R.string.join_fans);
                   openFanButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
               }
           } catch (Exception e){

           }
           // The privilege row is rebuilt so that its free-gift tile matches the chosen tier.
           showFansPrivileges(index);
       }
    }

    /**
     * Builds four tiles: two fixed ones, a free-gift tile whose icon depends on the tier, and the
     * exclusive gift. A new adapter is set on each call.
     */
    private void showFansPrivileges(int index){
        fansPrivileges = new ArrayList<>();
        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_comment_flag), R.drawable.icon_fans_comment_flag));
        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.special_data_card), R.drawable.icon_fans_data_card));
        switch (index){
            case 1:
                // All three tiers label the free gift with a count of 1; only the icon differs.
                String freeGift1 = context.getString(R.string.free_gift) + "*" + 1;
                fansPrivileges.add(new GuardPrivilegeEntity(freeGift1, R.drawable.icon_silent_free_gift));
                break;
            case 2:
                String freeGift2 = context.getString(R.string.free_gift) + "*" + 1;
                fansPrivileges.add(new GuardPrivilegeEntity(freeGift2, R.drawable.icon_life_free_gift));
                break;
            case 3:
                String freeGift3 = context.getString(R.string.free_gift) + "*" + 1;
                fansPrivileges.add(new GuardPrivilegeEntity(freeGift3, R.drawable.icon_love_free_gift));
                break;
        }
        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.drawable.icon_fans_exclusive_gift));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fansPrivilegeAdapter = new GuardPrivilegeAdapter(activity, fansPrivileges, false);
        fanRecycler.setLayoutManager(manager);
        fanRecycler.setAdapter(fansPrivilegeAdapter);
    }

    /**
     * Pages of 20 members, starting at fansPageCursor. A first call asks for start 0;
     * the server's next value becomes the following start.
     */
    private void loadFansMembers(final boolean append){
        // Opening the list or refreshing it starts again at 0 and clears the earlier members when
        // the reply comes.
        if (!append) {
            fansPageCursor = 0;
        }
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorId);
        map.put("count", "20");
        map.put("start", fansPageCursor + "");

        ApiHelper.getFansMembers(this, map, new StatusCodeCallback<FansMemberEntity>(){

            @Override
            public void onSuccess(Response<FansMemberEntity> response) {
                FansMemberEntity membersEntity = response.body();
                if (membersEntity != null) {
                    // A reply that comes after the dialog has closed is ignored.
                    if (!isShowing())
                        return;
                    if (!append) {
                        fansMembers.clear();
                    }
                    if (membersEntity.getMemberList() != null && membersEntity.getMemberList().getList() != null) {
                        fansStateLayout.showContent();
                        for(FansGroupMember entity : membersEntity.getMemberList().getList()){
                            entity.setType(2);
                            entity.setLevel(membersEntity.getLevel());
                            entity.setGroupName(membersEntity.getGroupName());
                        }
                        fansMembers.addAll(membersEntity.getMemberList().getList());
                        // For example, next = 40 enables load-more and the following call asks for
                        // start 40; next = 0 or -1 turns load-more off.
                        fansPageCursor = membersEntity.getMemberList().getNext();
                        refreshLayout.setEnableLoadMore(fansPageCursor > 0);
                    }
                }
            }

            // Runs for every outcome: it redraws the list, stops both the refresh and load-more
            // spinners and shows the empty state when no members are loaded.
            @Override
            public void onFinish() {
                super.onFinish();
                if(fansGroupAdapter == null || refreshLayout == null || fansStateLayout == null) return;
                fansGroupAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if(fansMembers.size() == 0){
                    fansStateLayout.showEmpty();
                }
            }
        });
    }

    /**
     * Runs at the end of every options load. It updates the opened count, builds a new guard
     * adapter over displayedGuards and wires the pull callbacks. The streamer variant then loads
     * managers, and the viewer variant gets its privilege and tier tiles.
     */
    public void setupGuardList() {
        if (guardInfo != null) {
            guardCountText.setText(context.getString(R.string.open_guard_count, guardInfo.getOpenedPeoples()));
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        guardPullView.getRecyclerView().setLayoutManager(manager);
        // Adapter events: -1 reloads the managers, 0 shows the "no managers" empty view with zero
        // counts, and any other value is written as the manager count.
        guardListAdapter = new GuardListAdapter(context, displayedGuards, isOwnAnchor, new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer type) {
                if (type == -1) {
                    loadGuardManagers(false);
                }
                else if (type == 0) {
                    guardPullView.getEmptyView().showEmpty();
                    guardPullView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                    guardPullView.getEmptyView().setTitle(context.getResources().getString(R.string.not_guard_manager));
                    if (listManagerText != null)
                        listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
                    if (managerText != null)
                        managerText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
                }
                else {
                    if (listManagerText != null)
                        listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, type));
                    if (managerText != null)
                        managerText.setText(context.getResources().getString(R.string.guard_manager_list, type));
                }
            }
        });
        guardPullView.getRecyclerView().setAdapter(guardListAdapter);
        guardPullView.setLoadMoreEnabled(true);
        guardPullView.setLoadMoreOffset(4);
        // Refresh and load-more follow listType; the manager loader ignores append because it
        // replaces the whole list.
        guardPullView.setPullCallback(new PullCallback() {
            @Override
            public void onRefresh() {
                if (listType == 1)
                    loadGuardList(false);
                else
                    loadGuardManagers(false);
            }

            // The pull view is never told a load is running or finished; loadGuardList finds the
            // end itself from a cursor of -1.
            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public void onLoadMore() {
                if (listType == 1)
                    loadGuardList(true);
                else
                    loadGuardManagers(true);
            }
        });
        // The streamer gets the manager count and tab styling; the viewer gets privilege tiles and
        // the tier selection.
        if (isOwnAnchor) {
            loadGuardManagers(false);
            updateListTabs();
        } else {
            showGuardPrivileges();
        }
    }

    /**
     * For type 1, list is added to guards, which are cleared first when append is false. For type
     * 2, the managers from manager replace the manager list. displayedGuards is rebuilt from the
     * result, and every item is stamped with the type.
     */
    private void updateGuardList(boolean append, int type, List<GuardListEntityArray.GuardEntity> list, GuardManager manager) {
        // Does nothing until setupGuardList has built the adapter.
        if (guardListAdapter == null) return;
        // Hides the empty view first so that only a rebuild that ends empty shows it again.
        guardPullView.getEmptyView().hide();
        // If the dialog has closed, the lists are left as they are.
        if (!isShowing())
            return;
        // displayedGuards is cleared before either branch so that it never mixes guards and
        // managers.
        displayedGuards.clear();
        if (type == 1) {
            // loadGuardList passes append true with a null list, so guards keeps the page it just
            // added and is only copied here.
            if (!append) {
                guards.clear();
            }
            if (list != null) {
                guards.addAll(list);
            }
            if (guards.size() > 0) {
                for (GuardListEntityArray.GuardEntity item : guards) {
                    item.setType(type);
                    displayedGuards.add(item);
                }
            }
            // For an empty guard list, the empty view shows the "nobody has opened a guard" icon
            // and title.
            if (displayedGuards.size() == 0) {
                guardPullView.getEmptyView().showEmpty();
                guardPullView.getEmptyView().setEmptyIcon(R.drawable.ic_no_open_guard);
                guardPullView.getEmptyView().setTitle(context.getResources().getString(R.string.not_person_open_guard));
            }
        } else {
            // A null manager result leaves displayedGuards cleared and only notifies the
            // adapter.
            if (!isShowing() || manager == null) {
                guardListAdapter.notifyDataSetChanged();
                return;
            }
            // Replaces the manager list with the reply, or leaves it empty when the reply has no
            // managers.
            managers.clear();
            if (manager.managers != null) {
                managers.addAll(manager.managers);
            }
            for (GuardListEntityArray.GuardEntity item : managers) {
                item.setType(type);
                displayedGuards.add(item);
            }
            // For an empty manager list, the empty view shows the "no managers" icon and title.
            if (displayedGuards.size() == 0) {
                guardPullView.getEmptyView().showEmpty();
                guardPullView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                guardPullView.getEmptyView().setTitle(context.getResources().getString(R.string.not_guard_manager));
            }
        }
        guardListAdapter.notifyDataSetChanged();
        guardPullView.setComplete();
    }

    /**
     * Creates the four guard lists at once, which drops earlier guard data, and then fetches the
     * tier options. guardId and level are only sent in the broadcast.
     */
    public void loadGuardOptions(final int guardId, final int level) {
        displayedGuards = new ArrayList<>();
        guards = new ArrayList<>();
        managers = new ArrayList<>();
        guardPreview = new ArrayList<>();
        ApiHelper.getGuardOptionsByName(context, anchorId, new StatusCodeCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity optionsResult = response.body();
                // A reply after close is dropped, but onFinish still builds the list, sends the
                // broadcast and refreshes the "coming" image.
                if (!isShowing()) return;
                if (optionsResult != null) {
                    // guardInfo is kept between loads, and each successful reply overwrites its
                    // count, tier list and default image.
                    if (guardInfo == null) {
                        guardInfo = new GuardOptionsEntity();
                    }
                    guardInfo.setOpenedPeoples(optionsResult.getOpenedPeoples());
                    guardInfo.setList(optionsResult.getList());
                    guardInfo.setDefaultImagePic(optionsResult.getDefaultImagePic());
                    guardOptions = guardInfo.getList();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the adapter and pull callbacks are set up even
                // when the options request fails.
                setupGuardList();
                // Broadcasts "update_watch_user" with the guardId and level passed to
                // loadGuardOptions.
                Intent intent = new Intent("update_watch_user");
                intent.putExtra("guardId", guardId);
                intent.putExtra("level", level);
                context.sendBroadcast(intent);
                updateGuardComing();
            }
        });
    }

    /**
     * Copies the tiers, returns when there are none, fills the three fan tiles from entries 0, 1
     * and 2 (at least three are needed) and then selects tier 1 by default.
     */
    private void showFansCosts(List<FansOptionsEntity.FansCostEntity> costList){
        fansCosts = new ArrayList<>();
        fansCosts.clear();
        fansCosts.addAll(costList);
        if(fansCosts.size() <= 0) return;
        FansOptionsEntity.FansCostEntity entity1 = fansCosts.get(0);
        if(entity1 != null){
            // An empty tier name keeps the tile's layout text; the price label is set either way.
            if (!TextUtils.isEmpty(entity1.getName()))
                silentFan.setText(entity1.getName());
            coinSilentFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), entity1.getPrice()));
        }
        FansOptionsEntity.FansCostEntity entity2 = fansCosts.get(1);
        if(entity2 != null){
            if (!TextUtils.isEmpty(entity2.getName()))
                lifeFan.setText(entity2.getName());
            coinLifeFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), entity2.getPrice()));
        }
        FansOptionsEntity.FansCostEntity entity3 = fansCosts.get(2);
        if(entity3 != null){
            if (!TextUtils.isEmpty(entity3.getName()))
                loveFan.setText(entity3.getName());
            coinLoveFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), entity3.getPrice()));
        }
        // Selects the first fan tier, so the button label and privilege row match it as soon as
        // the costs load.
        selectFansCost(1);
    }

}
