/*
 * Drives a guard panel inside a player activity. It fetches the anchor's guard options, binds
 * their prices, level, progress and privileges to views, and buys or renews the selected guard. It
 * also shows a paged guard list and an unpaged manager list behind two tabs in a pull-to-load
 * view. loadGuardOptions is the central refresh: it merges server data into guardInfo, shares it
 * with the activity, reloads both lists and redraws the selected option. A successful purchase and
 * event code 43 both lead back to it. State shared across these paths is guardInfo with
 * guardOptions, selectedIndex, listType, and displayList, which is refilled from the cached
 * guardList or managerList.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.brivatix.video.activity.GuardLevelIntroActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.brivatix.video.activity_new.activity.GuardImageActivity;
import com.valvivio.video.adapter.GuardListAdapter;
import com.valvivio.video.adapter.GuardPrivilegeAdapter;
import com.valvivio.video.adapter.GuarderAdapter;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.bean.GuardManager;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.renrovia.network.bean.BuyGuardResultEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.PileLayout;
import com.valvivio.video.view.recycler.PullToLoadView;
import com.valvivio.video.view.recycler.PullCallback;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.listener.ItemClickListener;
import json.callback.StatusCodeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives clicks for the panel's views; onLongClick returns false, so long presses are never
 * consumed here.
 */
public class GuardPanel implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Besides hosting the views, the activity receives the shared options object and level updates
     * from loadGuardOptions.
     */
    private PlayerActivity activity;
    private GuardListAdapter guardListAdapter;
    private GuarderAdapter guarderAdapter;
    private ViewGroup mainLayout;
    private ConstraintLayout guardListLayout;
    /**
     * The list instance handed to guardListAdapter; after initAdapters it must be changed in
     * place, because the adapter holds this same object.
     */
    private List<GuardListEntityArray.GuardEntity> displayList;
    /**
     * Accumulates guard list pages across load-more calls until a non-load-more load clears it.
     */
    private List<GuardListEntityArray.GuardEntity> guardList;
    /**
     * Holds the whole manager list, which is fetched in one request with no paging.
     */
    private List<GuardListEntityArray.GuardEntity> managerList;
    private PullToLoadView pullLoadView;
    private PileLayout pileLayout;
    private GuardPrivilegeAdapter privilegeAdapter;
    private List<GuardPrivilegeEntity> privileges;
    private TextView levelText;
    private TextView tipsText;
    private ProgressBar upgradeProgress;
    private ImageView defaultImage;
    private TextView moreView;
    private ImageView maxLevelIcon;
    private TextView descText;
    private TextView openedCountText;
    private TextView openedArrowText;
    private GuardDialog guardDialog;
    private String avatarUrl;
    private String anchorName;
    private TextView titleText, titleText2, titleText3;
    private TextView coinText1, coinText2, coinText3;
    private TextView actionText, nameText;
    private ImageView avatarImage;
    /**
     * Option list indexed by selectedIndex; after loadGuardOptions it is the same list object as
     * guardInfo.getList().
     */
    private List<GuardOptionsEntity.GuardOption> guardOptions;
    /**
     * Ranking entries copied from guardInfo, shown by guarderAdapter and as piled avatars.
     */
    private List<GuardOptionsEntity.GuardOption> guarders;

    /**
     * pageOffset is the next page start taken from the server, and -1 stops further guard list
     * loads. selectedIndex is 0 to 2 for the three option rows. listType is 1 for the guard tab
     * and 2 for the manager tab.
     */
    private int pageOffset = 0, selectedIndex = 0, listType = 1;
    /**
     * loading blocks overlapping guard list requests; autoLoadManagers is passed to the list
     * adapter and adds an extra manager load.
     */
    private boolean loading = false, autoLoadManagers;
    private TextView guardTab, managerTab;
    private RecyclerView privilegeRecycler, guarderRecycler;
    private TextView openButton;
    private VideoEntity2 videoEntity;
    private GuardOptionsEntity guardInfo;

    /**
     * Only stores its arguments; no view or network work happens until other methods are called.
     */
    public GuardPanel(PlayerActivity activity, VideoEntity2 videoEntity, boolean autoLoadManagers) {
        this.activity = activity;
        this.videoEntity = videoEntity;
        this.autoLoadManagers = autoLoadManagers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // INVISIBLE rather than GONE keeps each layout's space while the two panes swap.
                mainLayout.setVisibility(View.VISIBLE);
                guardListLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_openGuardList:
            case R.id.rl_openGuardList:
                mainLayout.setVisibility(View.INVISIBLE);
                guardListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_silent:
                // Index 0, 1 and 2 match coin rows 1, 2 and 3 and the highlight chosen in
                // refreshSelectedOption.
                selectedIndex = 0;
                refreshSelectedOption();
                break;
            case R.id.ll_life:
                selectedIndex = 1;
                refreshSelectedOption();
                break;
            case R.id.ll_love:
                selectedIndex = 2;
                refreshSelectedOption();
                break;
            case R.id.btn_openGuard:
                buyGuard();
                break;
            case R.id.tv_listGuard:
                // Tapping the already selected tab returns early, so no duplicate reload starts.
                if (guardTab.isSelected()) {
                    return;
                }
                guardTab.setSelected(true);
                managerTab.setSelected(false);
                listType = 1;
                // Switching first shows the cached list at once; the network load then replaces
                // it.
                switchListTab();
                loadGuardList(false);
                break;
            case R.id.tv_listManager:
                if (managerTab.isSelected()) {
                    return;
                }
                guardTab.setSelected(false);
                managerTab.setSelected(true);
                listType = 2;
                switchListTab();
                loadManagers(false);
                break;
            case R.id.iv_question_my_love_level:
                Intent intent = new Intent(activity, GuardLevelIntroActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.look_more:
                // Uses the activity's own video entity, not the one passed to this panel, and
                // skips the launch when it is null.
                if (activity.videoEntity != null) {
                    Intent guardImageIntent = new Intent(activity, GuardImageActivity.class);
                    guardImageIntent.putExtra("anchor_name", activity.videoEntity.getName());
                    activity.startActivity(guardImageIntent);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getWhat() == 43) {
            loadGuardOptions(-1, -1);
        }
    }

    /**
     * Rebuilds every list and adapter from scratch, so earlier list contents and adapters are
     * replaced; the ranking is read from guardInfo as it stands now.
     */
    private void initAdapters() {
        displayList = new ArrayList<>();
        guardList = new ArrayList<>();
        managerList = new ArrayList<>();
        privileges = new ArrayList<>();
        guarders = new ArrayList<>();
        if (guardInfo != null && guardInfo.getGuardianRank() != null) {
            guarders.clear();
            guarders.addAll(guardInfo.getGuardianRank());
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < guarders.size(); i++) {
                urls.add(guarders.get(i).getLogoUrl());
            }
            // Reversal pairs with right-to-left piling: ranks [A, B, C] reach the pile as [C, B,
            // A].
            Collections.reverse(urls);
            // The pile layout is configured only when at least one logo URL exists.
            if (urls.size() > 0) {
                pileLayout.setRightToLeft(true);
                pileLayout.setBorder(R.color.bg_yellow, 24, 24);
                pileLayout.setUrls(urls);
            }
        }
        nameText.setText(anchorName);
        UserHelper.loadAvatarDefault(activity, avatarUrl, avatarImage);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guarderRecycler.setLayoutManager(manager);
        guarderAdapter = new GuarderAdapter(activity, guarders);
        guarderRecycler.setAdapter(guarderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        privilegeAdapter = new GuardPrivilegeAdapter(activity, privileges, true);
        privilegeRecycler.setLayoutManager(linearLayoutManager);
        privilegeRecycler.setAdapter(privilegeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter reports back an integer: -1 asks for a manager reload, 0 shows the empty
        // state and sets the tab count to 0, and any other value becomes the manager count in the
        // tab label.
        guardListAdapter = new GuardListAdapter(activity, displayList, autoLoadManagers, new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer integer) {
                int count = integer;
                if (count == -1) {
                    loadManagers(false);
                } else {
                    if (count == 0) {
                        pullLoadView.getEmptyView().showEmpty();
                        pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                        pullLoadView.getEmptyView().setTitle(activity.getResources().getString(R.string.not_guard_manager));
                        managerTab.setText(activity.getResources().getString(R.string.guard_manager_list, 0));
                    } else {
                        managerTab.setText(activity.getResources().getString(R.string.guard_manager_list, count));
                    }
                }
            }
        });

        pullLoadView.getRecyclerView().setAdapter(guardListAdapter);
        pullLoadView.init();
        pullLoadView.setLoading(true);
        // Only the guard list pages; on the manager tab load-more just stops the spinner.
        // Pull-to-refresh is disabled because canPullRefresh returns false.
        pullLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                if (listType == 1)
                    loadGuardList(true);
                else
                    pullLoadView.stopLoading();
            }

            @Override
            public void onRefresh() {
                if (listType == 1)
                    loadGuardList(false);
                else
                    loadManagers(false);
            }

            @Override
            public boolean canPullRefresh() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });
        // The first load follows the tab active at build time.
        if (listType == 1) {
            loadGuardList(false);
        } else {
            loadManagers(false);
        }
        // Fetches managers even on the guard tab so the manager tab label gets its count; on the
        // manager tab this makes a second manager request.
        if (autoLoadManagers) {
            loadManagers(false);
        }
    }

    /**
     * Returns early on a null or empty option list. Otherwise it sets the title from option 0 and
     * the monthly price of options 0, 1 and 2, so a non-empty list must hold at least three
     * entries.
     */
    private void bindGuardOptions() {
        guardOptions = guardInfo.getList();
        if (guardOptions == null || guardOptions.size() == 0) {
            return;
        }
        GuardOptionsEntity.GuardOption option = guardOptions.get(0);
        if (!TextUtils.isEmpty(option.getGuardianTitle())) {
            titleText.setText(option.getGuardianTitle());
        }
        coinText1.setText(String.format(activity.getString(R.string.guard_coin_monthly), guardOptions.get(0).getMonthGuardianEcoin()));
        coinText2.setText(String.format(activity.getString(R.string.guard_coin_monthly), guardOptions.get(1).getMonthGuardianEcoin()));
        coinText3.setText(String.format(activity.getString(R.string.guard_coin_monthly), guardOptions.get(2).getMonthGuardianEcoin()));

    }


    /**
     * Checks the coin balance kept in preferences against the selected option's monthly price. For
     * example, a balance of 50 and a price of 100 closes the dialog and shows the low-funds dialog
     * without any request.
     */
    private void buyGuard() {
        if (AppPrefs.getInstance(activity).getLong("key_param_asset_e_coin_account", 0L) < guardOptions.get(selectedIndex).getMonthGuardianEcoin()) {
            dismissDialog();
            DialogUtils.showMoneyNotEnough((Context) activity, false);
            return;
        }
        // Captured as final so the callback can pass the bought guard's id to loadGuardOptions.
        final int guardId = guardOptions.get(selectedIndex).getGuardianId();
        ApiHelper.getInstance(activity).buyGuard(videoEntity.getName(), guardId, videoEntity.getVid(), new ApiCallback<BuyGuardResultEntity>() {
            @Override
            public void onSuccess(BuyGuardResultEntity buyGuardResultEntity) {
                // A finishing activity gets no update, toast or dialog from a late response.
                if (activity.isFinishing()) {
                    return;
                }
                if (buyGuardResultEntity != null) {
                    // Writing the returned balances back keeps the next balance check in buyGuard
                    // current.
                    AppPrefs.getInstance(activity).putLong("key_param_asset_barley_account", buyGuardResultEntity.getBarley());
                    AppPrefs.getInstance(activity).putLong("key_param_asset_e_coin_account", buyGuardResultEntity.getEcoin());
                    // Reloads options, passing the bought id and returned level on to the
                    // activity's updateGuardLevel.
                    loadGuardOptions(guardId, buyGuardResultEntity.getLevel());
                }
                // The button text tells renewal from first opening: any text other than the
                // open-now string means a renewal, which alone gets the success toast.
                if (!openButton.getText().toString().equals(activity.getString(R.string.at_once_open))) {
                    ToastUtils.show(activity, activity.getString(R.string.xufei_success));
                }
                dismissDialog();
                DialogUtils.showGuardBgDialog(new WeakReference<Activity>(activity), videoEntity.getNickname(), guardOptions.get(selectedIndex).getGuardianTitle(), false);
            }

            @Override
            public void onFailure(String error) {
                // Failure toasts use the same button-text test to choose between renewal and open
                // wording.
                if (!openButton.getText().toString().equals(activity.getString(R.string.at_once_open))) {
                    ToastUtils.show(activity, activity.getString(R.string.xufei_failt));
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.open_failt));
                }
            }
        });
    }

    /**
     * Options are bound before the adapters are rebuilt, so prices and titles are set before the
     * lists reload.
     */
    private void refreshData() {
        bindGuardOptions();
        initAdapters();
    }

    /**
     * Makes the selected tab bold in the day colour and the other plain, then copies that tab's
     * cached list into displayList. The adapter is notified only if it exists yet.
     */
    private void switchListTab() {
        if (listType == 1) {
            guardTab.setSelected(true);
            guardTab.setTextColor(activity.getResources().getColor(R.color.day));
            guardTab.setTypeface(Typeface.DEFAULT_BOLD);
            managerTab.setTypeface(Typeface.DEFAULT);
            managerTab.setTextColor(activity.getResources().getColor(R.color.color_3));
            managerTab.setSelected(false);
            displayList.clear();
            displayList.addAll(guardList);
            if (guardListAdapter != null) {
                guardListAdapter.notifyDataSetChanged();
            }
        } else {
            guardTab.setSelected(false);
            managerTab.setSelected(true);
            guardTab.setTextColor(activity.getResources().getColor(R.color.color_3));
            guardTab.setTypeface(Typeface.DEFAULT);
            managerTab.setTypeface(Typeface.DEFAULT_BOLD);
            managerTab.setTextColor(activity.getResources().getColor(R.color.day));
            displayList.clear();
            displayList.addAll(managerList);
            if (guardListAdapter != null) {
                guardListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns without change when no options are loaded or selectedIndex is past the list end.
     */
    public void refreshSelectedOption() {
        if (guardInfo == null || selectedIndex >= guardOptions.size()) {
            return;
        }
        // Privilege level is one above the index, so option 2 shows level 3 privileges.
        privilegeAdapter.setLevel(selectedIndex + 1);

        boolean guarded = false;

        // The user counts as guarded if any option, not just the selected one, has open status.
        for (int i = 0; i < guardInfo.getList().size(); i++) {
            if (guardInfo.getList().get(i).getOpenStatus()) {
                guarded = true;
                break;
            }
        }

        if (guarded) {
            actionText.setText(R.string.settings);
            // Without a default image URL, a placeholder image is used and the more view stays
            // visible.
            if (TextUtils.isEmpty(guardInfo.getDefaultImagePic())) {
                defaultImage.setImageResource(R.drawable.no_guard_coming);
                moreView.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.load(activity, defaultImage, guardInfo.getDefaultImagePic());
                moreView.setVisibility(View.GONE);
            }
        } else {
            actionText.setText(R.string.guard_view_more);
            moreView.setVisibility(View.VISIBLE);
        }
        // All three rows are reset to the neutral colour first, so only the selected row ends up
        // red.
        titleText.setTextColor(activity.getResources().getColor(R.color.color_3));
        coinText1.setTextColor(activity.getResources().getColor(R.color.color_3));
        titleText2.setTextColor(activity.getResources().getColor(R.color.color_3));
        coinText2.setTextColor(activity.getResources().getColor(R.color.color_3));
        titleText3.setTextColor(activity.getResources().getColor(R.color.color_3));
        coinText3.setTextColor(activity.getResources().getColor(R.color.color_3));
        if (selectedIndex == 0) {
            descText.setText(R.string.experience_add_half);
            // Options 0 and 1 show at most four privileges: a fifth entry is removed from the
            // shared list.
            if (privileges.size() == 5) {
                privileges.remove(4);
            }
            titleText.setTextColor(activity.getResources().getColor(R.color.colorRed1));
            coinText1.setTextColor(activity.getResources().getColor(R.color.colorRed1));
        } else {
            if (selectedIndex == 1) {
                descText.setText(R.string.experience_add_double);
                if (privileges.size() == 5) {
                    privileges.remove(4);
                }
                titleText2.setTextColor(activity.getResources().getColor(R.color.colorRed1));
                coinText2.setTextColor(activity.getResources().getColor(R.color.colorRed1));

            } else {
                descText.setText(R.string.experience_add_double);
                titleText3.setTextColor(activity.getResources().getColor(R.color.colorRed1));
                coinText3.setTextColor(activity.getResources().getColor(R.color.colorRed1));
            }
        }
        privilegeAdapter.notifyDataSetChanged();
        // The selected option alone drives the max-level icon, progress bar, level number and
        // tips.
        final GuardOptionsEntity.GuardOption option = guardOptions.get(selectedIndex);
        if (option.isLevelMax()) {
            maxLevelIcon.setVisibility(View.VISIBLE);
        } else {
            maxLevelIcon.setVisibility(View.GONE);
        }
        upgradeProgress.setProgress(option.getUpgradeProgress());
        // Concatenating with an empty string turns the int level into text, so setText does not
        // treat it as a resource id.
        levelText.setText("" + option.getGuardianLevel());
        tipsText.setText(option.getUpgradeTips());
        // An open option shows the renew label plus its expiry in parentheses at normal weight.
        // Otherwise the bold open-now text is shown, which buyGuard later compares against.
        if (option.getOpenStatus()) {
            String date = "(" + DateTimeUtil.formatExpireTime(activity, option.getExpireTime()) + ")";
            openButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ShareUtils.setSpanText(activity, openButton, activity.getString(R.string.at_once_xufei), date, R.color.white, R.color.white, 1, 0);

        } else {
            openButton.setText(R.string.at_once_open);
            openButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        updateOpenedCount();
    }

    /**
     * The loadMore flag does not change the request, since managers come in one response. Spinner
     * state is reset before the call.
     */
    private void loadManagers(final boolean loadMore) {
        pullLoadView.setLoading(false);
        ApiHelper.getGuardManager(this, new StatusCodeCallback<GuardManager>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops the spinner whether the request succeeded or failed.
                pullLoadView.stopLoading();
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<GuardManager> response) {
                // The displayed list changes only while the manager tab is active. The tab count
                // is always updated, for example 3 for three managers and 0 for a null body or
                // null list.
                GuardManager manager = response.body();
                //守护管理
                if (listType == 2) {
                    updateList(loadMore, 2, null, manager);
                }
                int size = 0;
                if (manager != null && manager.managers != null) {
                    size = manager.managers.size();
                }
                managerTab.setText(activity.getResources().getString(R.string.guard_manager_list, size));

            }

        });

    }

    /**
     * Both labels show guardInfo's opened count, so guardInfo must be set before this runs.
     */
    public void updateOpenedCount() {
        openedArrowText.setText(activity.getString(R.string.open_guard_person_already_arrow, guardInfo.getOpenedPeoples()));
        openedCountText.setText(String.format(activity.getString(R.string.open_guard_person_already), guardInfo.getOpenedPeoples()));
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Dismisses only a dialog that exists and is showing; otherwise does nothing.
     */
    public void dismissDialog() {
        if (guardDialog != null && guardDialog.isShowing()) {
            guardDialog.dismiss();
        }
    }

    /**
     * Dropping the reference makes dismissDialog and setGuardOptions treat the dialog as not
     * shown.
     */
    public void releaseDialog() {
        guardDialog = null;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * A non-load-more call resets paging to offset 0 and clears the loading flag. The call returns
     * early while a request is in flight or after pageOffset became -1.
     */
    private void loadGuardList(final boolean loadMore) {
        if (!loadMore) {
            pageOffset = 0;
            loading = false;
        }
        if (loading || pageOffset == -1) {
            pullLoadView.stopLoading();
            return;
        }
        pullLoadView.setLoading(true);
        loading = true;

        // Requests pages of 20 entries for the anchor, starting at pageOffset.
        ApiHelper.getGuardList(this, videoEntity.getName(), pageOffset, 20, new StatusCodeCallback<PageBean<GuardListEntityArray.GuardEntity>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                pullLoadView.stopLoading();
                loading = false;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                // The list refreshes only on the guard tab, but the total and next offset are
                // stored either way. For example, offset 0 followed by a next value of 20 makes
                // the following load-more start at 20.
                List<GuardListEntityArray.GuardEntity> list = response.body().getList();
                if (list != null) {
                    //守护列表
                    if (listType == 1) {
                        updateList(loadMore, 1, list, null);
                    }
                    if (list != null) {
                        // The page total overwrites the opened count in guardInfo, so
                        // updateOpenedCount shows the list total.
                        guardInfo.setOpenedPeoples(response.body().getTotal());
                        guardTab.setText(activity.getResources().getString(R.string.guard_list, response.body().getTotal()));
                        updateOpenedCount();
                        pageOffset = response.body().getNext();
                    }
                }
            }

        });
    }

    /**
     * Hides the empty view, then rebuilds displayList from the cached list for the given type.
     * loadMore false clears that cache first; true appends, so 20 cached plus 20 new show 40.
     */
    private void updateList(boolean loadMore, int type, List<GuardListEntityArray.GuardEntity> list, GuardManager manager) {
        pullLoadView.getEmptyView().hide();
        if (activity.isFinishing()) {
            return;
        }
        displayList.clear();
        if (type == 1) {
            if (!loadMore)
                guardList.clear();
            if (list != null)
                guardList.addAll(list);
            for (GuardListEntityArray.GuardEntity item : guardList) {
                // Each entry is tagged 1 or 2 so the adapter can tell guards from managers.
                item.setType(type);
                displayList.add(item);
            }
            // An empty result shows the no-guard icon and title in the empty view.
            if (displayList.size() == 0) {
                pullLoadView.getEmptyView().showEmpty();
                pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_open_guard);
                pullLoadView.getEmptyView().setTitle(activity.getResources().getString(R.string.not_person_open_guard));
            }
        } else {
            if (activity.isFinishing() || manager == null) {
                return;
            }
            if (!loadMore)
                managerList.clear();
            if (manager.managers != null)
                managerList.addAll(manager.managers);
            for (GuardListEntityArray.GuardEntity item : managerList) {
                item.setType(type);
                displayList.add(item);
            }
            // An empty manager result shows the manager-specific empty icon and title.
            if (displayList.size() == 0) {
                pullLoadView.getEmptyView().showEmpty();
                pullLoadView.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                pullLoadView.getEmptyView().setTitle(activity.getResources().getString(R.string.not_guard_manager));
            }
        }
        if (guardListAdapter != null) {
            guardListAdapter.notifyDataSetChanged();
        }
        pullLoadView.stopLoading();
    }

    /**
     * Fetches options by anchor name. It merges only the opened count, the list and the default
     * image into the existing guardInfo, creating it if null, so other fields such as the ranking
     * stay as they were.
     */
    public void loadGuardOptions(final int selectedId, final int level) {
        ApiHelper.getGuardOptionsByName(activity, videoEntity.getName(), new StatusCodeCallback<GuardOptionsEntity>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<GuardOptionsEntity> response) {

                GuardOptionsEntity data = response.body();

                if (activity.isFinishing() || data == null) {
                    return;
                }

                if (GuardPanel.this.guardInfo == null) {
                    GuardPanel.this.guardInfo = new GuardOptionsEntity();
                }
                GuardPanel.this.guardInfo.setOpenedPeoples(data.getOpenedPeoples());
                GuardPanel.this.guardInfo.setList(data.getList());
                GuardPanel.this.guardInfo.setDefaultImagePic(data.getDefaultImagePic());
                GuardPanel.this.guardOptions = GuardPanel.this.guardInfo.getList();
                // The activity gets the same object, so later changes here are visible to it.
                activity.guardOptions = GuardPanel.this.guardInfo;
                // Both lists reload from their first page after every options refresh.
                GuardPanel.this.loadGuardList(false);
                GuardPanel.this.loadManagers(false);

                // selectedId and level pass straight through: -1 from the event, or the bought id
                // and new level after a purchase.
                activity.updateGuardLevel(AppPrefs.getInstance(activity).getName2(), selectedId, level);
                refreshSelectedOption();

            }

        });
    }

    /**
     * Sets the option index, then redraws through the same path used by the row clicks.
     */
    public void selectOption(int index) {
        this.selectedIndex = index;
        refreshSelectedOption();
    }

    public static class GuardDialog extends Dialog {

        protected GuardDialog() {
            super(null);
        }

        @Override
        public void dismiss() {

        }
    }

    /**
     * Stores the options. The panel is rebuilt at once only while the dialog is showing; otherwise
     * the data waits for a later rebuild.
     */
    public void setGuardOptions(final GuardOptionsEntity options) {
        guardInfo = options;
        //如果dialog已经显示,则刷新数据
        if (guardDialog != null && guardDialog.isShowing()) {
            refreshData();
        }
    }

    /**
     * Read by initAdapters when it next loads the anchor avatar.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
