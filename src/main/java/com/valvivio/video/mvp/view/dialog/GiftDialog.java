/*
 * Shows a dialog, anchored at the bottom of the window, where the user picks a gift or a backpack
 * tool and then sends or uses it. When the dialog is built, its tabs and gift lists come from JSON
 * cached in AppPrefs; the backpack tab (id 101) appears only after refreshPackageTools loads tools
 * from the server. A RadioGroup whose button ids equal the tab ids decides which adapter, grid
 * manager and panels are shown. selectedGift and selectedTool hold the current pick, which the
 * throttled send and use buttons act on. Ordinary gifts go to the listener, graffiti gifts and
 * tool use are posted to the server directly, and a successful use reloads the backpack. The host
 * sets vid, ownerName, pkId, familyId, anchorType and the guard and fans options before showing
 * the dialog.
 */
package com.valvivio.video.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.animation.AnimationUtils;
import com.google.gson.reflect.TypeToken;
import com.keyboard.utils.KeyboardUtils;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PackageRecordActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.dialog.ChangeNameDialog;
import com.valvivio.video.activity_new.dialog.ComposeDialog;
import com.valvivio.video.activity_new.dialog.NotEnoughDialog;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.gift.BinaryValueEntity;
import com.valvivio.video.bean.gift.ComposeEntity;
import com.valvivio.video.bean.gift.PackageToolArrayEntity;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.bean.gift.PackageToolResult;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.dialog.DonateToolDialog;
import com.valvivio.video.dialog.InputToolNumberDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.adapter.GiftAdapter;
import com.valvivio.video.mvp.adapter.PackageToolAdapter;
import com.valvivio.video.mvp.bean.JsonApi;
import com.lorvedor.module.livestudio.bean.message.Retinfo;
import com.valvivio.video.mvp.event.EVoucherNotEnoughEvent;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.mvp.view.graffiti.GiftImageCache;
import com.brivatix.resources.view.graffiti.GraffitiPosition;
import com.valvivio.video.mvp.view.graffiti.GraffitiView;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridLayoutManager;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridSnapHelper;
import com.valvivio.video.utils.rx.RxViews;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.LollipopStatusBarUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.lorvedor.module.livestudio.view.PageIndicateView;
import com.valvivio.video.view.FirstRechargeGiftHelper;

import app.chat.AppPrefs;
import app.data.pay.PayRepository;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
/**
 * Handles clicks for the views registered in bindViews; the send and use buttons are driven by
 * throttled click streams instead of this handler.
 */
public class GiftDialog extends Dialog implements View.OnClickListener {
    private TextView eCoinAccountView;
    private TextView diamondsAccountView;
    private RelativeLayout assetLayout;
    private TextView sendGiftButton;
    private Context context;
    private GiftDialogListener listener;
    /**
     * Gift lists keyed by tab id, filled by loadCachedGifts. A known tab with no cached gifts maps
     * to an empty list, and an unknown tab has no entry at all. Tab 8 holds graffiti gifts, and
     * tab 5 gets a list but no button.
     */
    private HashMap<Integer, List<GiftAllBean.GiftsBean>> giftsByTab;
    private GiftAdapter giftAdapter;
    private AppPrefs userStore;
    private boolean hideVip;
    /**
     * Sent with graffiti and with tool use; when it is empty, useTool sends ownerName in its
     * place.
     */
    private String vid;

    /**
     * Graffiti canvas limits parsed from the cache; stays null when nothing usable is cached, and
     * graffitiView is then left with its own limits.
     */
    private GiftAllBean.CanvasBean canvasConfig;
    private TextView toolNameView;
    private TextView toolTypeView;
    private TextView toolDescView;
    private TextView toolTimeView;
    private RecyclerView giftRecycler;
    /**
     * Gift picked in a gift tab; cleared on every switch to a non-backpack tab and read by the
     * send button.
     */
    private GiftAllBean.GiftsBean selectedGift;
    /**
     * Backpack tool picked in tab 101. It is an element of tools, so changing its selected number
     * changes the entry the adapter shows. useTool sets it back to null after every server reply.
     */
    private PackageToolEntity selectedTool;
    private PackageToolAdapter toolAdapter;
    private RadioGroup tabGroup;
    private TextView toolNumberView;
    private TextView useButton;
    private TextView donateButton;
    /**
     * True until the first tab button is added; that button starts white and becomes selectedTab.
     */
    private boolean firstTab = true;
    /**
     * Id of the checked tab. The tab listener updates it last, so the previous button can still be
     * found and greyed.
     */
    private int selectedTab = 1;
    //当前屏幕方向，默认竖屏
    private int screenMode = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Sent with tool use and with the tool list request.
     */
    private long familyId;
    private RelativeLayout vipLayout;
    /**
     * fansTip, fansCosts and guardOptions are set by the host and read only by canSendFansGift and
     * canSendGuardGift.
     */
    private String fansTip;
    private List<FansOptionsEntity.FansCostEntity> fansCosts;
    private GuardOptionsEntity guardOptions;
    private RelativeLayout toolLayout;
    private GraffitiView graffitiView;
    private View clickMask;
    /**
     * Added to every graffiti y coordinate sent to the server.
     */
    int statusBarHeight;
    private PageIndicateView pageIndicator;
    PagerGridLayoutManager giftLayoutManager;
    PagerGridLayoutManager toolLayoutManager;
    /**
     * Shared by reference with toolAdapter through setList, so refreshPackageTools clears and
     * refills it in place.
     */
    private List<PackageToolEntity> tools;
    /**
     * Passed to the guard dialog and mapped to the is_anchor parameter in refreshPackageTools.
     */
    private int anchorType = 0;
    private NotEnoughDialog notEnoughDialog;
    private Dialog tipDialog;
    private ComposeDialog composeDialog;
    TreasureChestDialog rewardDialog;
    /**
     * Limits showSendGiftGuide to one showing per dialog instance.
     */
    private boolean guideSendShown;

    /**
     * show() reads this to hide the graffiti tab (id 8) in landscape.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public GiftDialog(@NonNull Context context, boolean hideVip) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        this.hideVip = hideVip;
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.gift_dialog_fragment);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userStore = AppPrefs.getInstance(context);

        // Views must be bound before initAdapters touches giftRecycler and pageIndicator, and the
        // adapters must exist before loadCachedGifts fills giftAdapter and adds tabs.
        bindViews();
        initAdapters();
        loadCachedGifts();

        statusBarHeight = LollipopStatusBarUtils.getStatusBarHeight(context);
        observeRechargeClose();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The tool notice panel is hidden on close as well as on show, so it never reappears from
        // an earlier pick.
        if (toolNoticeLayout != null) {
            toolNoticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the event and calls the listener if there is one; the dialog closes either way.
        if (v.getId() == R.id.cash_in_tv) {
            UmengReporter.reportEvent("cach_in_from_player");
            if (listener != null) {
                listener.onCashIn();
            }
            dismiss();
        } else if (v.getId() == R.id.send_gift_btn) {
            // sending is handled by the throttled click subscription in bindViews()
        } else if (v.getId() == R.id.ll_open_vip) {
            // With no listener the VIP entry does nothing and the dialog stays open.
            if (listener != null) {
                listener.onOpenVip(0);
                dismiss();
            }
        } else if (R.id.btn_tool_reduce == v.getId()) {
            // Works only while a tool is selected and use is enabled. The count never drops below
            // 1, so a count of 1 stays 1.
            if (selectedTool != null && useButton.isEnabled()) {
                int count = selectedTool.getSelectedNumber();
                if (count > 1) {
                    count--;
                }
                toolNumberView.setText(String.valueOf(count));
                selectedTool.setSelectedNumber(count);
            } else {
                ToastUtils.show(getContext(), R.string.txt_please_select);
            }
        } else if (R.id.btn_tool_add == v.getId()) {
            // The count is capped at the number of the tool owned; with 3 owned it goes 1, 2, 3
            // and then stays at 3.
            if (selectedTool != null && useButton.isEnabled()) {
                int count = selectedTool.getSelectedNumber();
                if (count < selectedTool.getNumber()) {
                    count++;
                }
                toolNumberView.setText(String.valueOf(count));
                selectedTool.setSelectedNumber(count);
            } else {
                ToastUtils.show(getContext(), R.string.txt_please_select);
            }
        } else if (R.id.package_iv_get_record == v.getId()) {
            getContext().startActivity(new Intent(getContext(), PackageRecordActivity.class));
        } else if (R.id.btn_package_tool_donate == v.getId()) {
            if (selectedTool == null) {
                ToastUtils.show(getContext(), R.string.txt_please_select);
                return;
            }
            // The callback given to the donate dialog reloads the backpack from the server.
            DonateToolDialog dialog = new DonateToolDialog(getContext(), selectedTool, () -> refreshPackageTools());
            dialog.setVideoId(vid);
            dialog.show();
        } else if (v.getId() == R.id.tv_tool_number) {
            if (selectedTool == null) {
                ToastUtils.show(getContext(), R.string.txt_please_select);
                return;
            }
            // The typed count is checked against the owned number in showInputNumberDialog.
            showInputNumberDialog();
        } else if (v.getId() == R.id.click_view) {
            dismiss();
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    private void initAdapters() {
        // tools is created before toolAdapter.setList, so the adapter and refreshPackageTools work
        // on one list.
        tools = new ArrayList<>();
        //修改布局列数
        giftLayoutManager = new PagerGridLayoutManager(
                2, 4, 1);
        toolLayoutManager = new PagerGridLayoutManager(
                1, 4, 1);

        // Both managers drive the same page indicator, and a page-size change also moves it back
        // to the first page.
        giftLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int i) {
                pageIndicator.setCurrentPageIndex(i);
            }

            @Override
            public void onPageSizeChanged(int i) {
                pageIndicator.setPageCount(i);
                pageIndicator.setCurrentPageIndex(0);
            }
        });
        toolLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int i) {
                pageIndicator.setCurrentPageIndex(i);
            }

            @Override
            public void onPageSizeChanged(int i) {
                pageIndicator.setPageCount(i);
                pageIndicator.setCurrentPageIndex(0);
            }
        });

        giftRecycler.setLayoutManager(giftLayoutManager);
        new PagerGridSnapHelper().attachToRecyclerView(giftRecycler);
        giftAdapter = new GiftAdapter();
        // Returns false when the gift may not be chosen, leaving selectedGift unchanged. Send is
        // first enabled on every tap and then disabled again only for refused guard and fans
        // gifts.
        giftAdapter.setListener(new GiftAdapter.GiftSelectListener() {
            @Override
            public boolean onGiftSelected(GiftAllBean.GiftsBean gift) {
                sendGiftButton.setEnabled(true);

                if (gift.getType() == 7) {//如果是贵族
                    // Compares the cached NOBLE_LEVEL (0 when unset) with the gift's level. For
                    // example, level 2 against a level-3 gift shows the upgrade dialog, whose
                    // button asks the listener to open VIP at level 3 and then closes both
                    // dialogs.
                    if (userStore.getInt("NOBLE_LEVEL", 0) < gift.getNobleLevel()) {
                        tipDialog = DialogUtils.createVipDialog(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onOpenVip(gift.getNobleLevel());
                                tipDialog.dismiss();
                                GiftDialog.this.dismiss();
                            }
                        }, 0);
                        tipDialog.show();
                        return false;
                    } else {
                        selectedGift = gift;
                    }
                    // Noble gifts return here and so never reach showSendGiftGuide.
                    return true;
                } else if (gift.getType() == 8) {
                    //如果是守护礼物，则判断是否超过状态
                    boolean enabled = canSendGuardGift(gift);
                    if (enabled)
                        selectedGift = gift;
                    // Send follows the check. A refused guard gift leaves sending disabled, even
                    // though selectedGift still holds the earlier gift.
                    sendGiftButton.setEnabled(enabled);
                    return enabled;
                } else if (gift.getType() == 12) {
                    // Fans-club gifts follow the same rule as guard gifts, through
                    // canSendFansGift.
                    boolean enabled = canSendFansGift(gift);
                    if (enabled)
                        selectedGift = gift;
                    sendGiftButton.setEnabled(enabled);
                    return enabled;
                } else if (gift.getType() == 13) {
                    // Graffiti gifts show the drawing canvas in place of the click mask.
                    if (graffitiView.getVisibility() == View.GONE) {
                        graffitiView.setVisibility(View.VISIBLE);
                        clickMask.setVisibility(View.GONE);
                    }
                    // The canvas is wiped only when no gift was selected before, so switching
                    // between graffiti gifts keeps the points already drawn.
                    if (selectedGift == null) {
                        graffitiView.clear();
                    }
                    graffitiView.setGift(gift.getPic(), gift.getId(), gift.getCost());
                    graffitiView.setCost(gift.getCost(), gift.getCostType());
                }
                selectedGift = gift;
                // The send guide appears only when sending is enabled for this gift.
                if (sendGiftButton.isEnabled()) showSendGiftGuide();
                return true;
            }
        });

        toolAdapter = new PackageToolAdapter();
        toolAdapter.setList(tools);
        toolAdapter.setListener(new PackageToolAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // When FlavorConfig.isFlavorBuild() is true, the notice panel stays hidden unless
                // the dialog was opened for the package guide; otherwise it shows on every pick.
                if (!showWithPackageGuide && FlavorConfig.isFlavorBuild()) {
                    toolNoticeLayout.setVisibility(View.GONE);
                } else {
                    toolNoticeLayout.setVisibility(View.VISIBLE);
                }
                PackageToolEntity tool = tools.get(position);
                toolNameView.setText(tool.getTool_name());
                toolTypeView.setText(tool.getTypeTextRes());
                toolDescView.setText(tool.getDesc());
                // Type 6 tools show only the part of the end time before the first space, inside
                // the pre_failure text: a value "A B" becomes "A", and an empty value clears the
                // line. Other types show the raw end time.
                if (tool.getType() == 6) {
                    String end = tool.getLimit_end_time();
                    if (!TextUtils.isEmpty(end) && end.contains(" ")) {
                        String[] endParts = end.split(" ");
                        if (endParts.length > 0) {
                            end = endParts[0];
                        }
                    }
                    if (!TextUtils.isEmpty(end)) {
                        toolTimeView.setText(getContext().getResources().getString(R.string.pre_failure, end));
                    } else {
                        toolTimeView.setText("");
                    }
                } else {
                    toolTimeView.setText(tool.getLimit_end_time());
                }
                // The previous tool's count goes back to 1 before switching, so chosen counts
                // don't carry over between picks.
                if (selectedTool != null) {
                    selectedTool.setSelectedNumber(1);
                }
                selectedTool = tools.get(position);
                toolNumberView.setText(String.valueOf(selectedTool.getSelectedNumber()));
                // Type 6 and type 13 tools cannot be donated, so the button is both disabled and
                // unselected for them.
                if (selectedTool.getType() == 6 || selectedTool.getType() == 13) {
                    donateButton.setEnabled(false);
                    donateButton.setSelected(false);
                } else {
                    donateButton.setEnabled(true);
                    donateButton.setSelected(true);
                }
                // Any pick re-enables use, including after a use request has disabled it.
                useButton.setEnabled(true);
                showSendGiftGuide();
            }
        });
        giftRecycler.setAdapter(giftAdapter);

    }

    private void loadCachedGifts() {
        // Reads three JSON strings cached in AppPrefs. When either the gift list or the tab map
        // parses to null, giftsByTab stays empty and no tabs are added, while the canvas config is
        // parsed on its own.
        String gifts = userStore.getString("gift_list");
        String giftTypes = userStore.getString("gift_list_type");
        String graffiti = userStore.getString("graffiti_canvas");
        List<GiftAllBean.GiftsBean> listOfGift = JsonUtils.fromJson(gifts, new TypeToken<List<GiftAllBean.GiftsBean>>() {
        }.getType());
        HashMap<String, String> types = JsonUtils.fromJson(giftTypes, new TypeToken<HashMap<String, String>>() {
        }.getType());
        canvasConfig = JsonUtils.fromJson(graffiti, GiftAllBean.CanvasBean.class);
        // The map is created before the early return, so later lookups such as getGraffitiGifts
        // never see a null map.
        giftsByTab = new HashMap<>();
        if (types == null || listOfGift == null || types.entrySet() == null) {
            return;
        }

        // Type 15 gifts are dropped from every tab before grouping.
        ArrayList<GiftAllBean.GiftsBean> toRemoveList = new ArrayList<>();
        for (int i = 0; i < listOfGift.size(); i++) {
            if (listOfGift.get(i).getType() == 15) {
                toRemoveList.add(listOfGift.get(i));
            }
        }
        listOfGift.removeAll(toRemoveList);

        // Each tab id must parse as an int; a non-numeric key throws NumberFormatException out of
        // the constructor. Tabs are added in the parsed map's iteration order, and the first one
        // added becomes selectedTab.
        for (final Map.Entry<String, String> entry : types.entrySet()) {
            String tabId = entry.getKey();
            String tabName = entry.getValue();
            giftsByTab.put(Integer.parseInt(tabId), new ArrayList<GiftAllBean.GiftsBean>());
            // tab 5 gets a list but no tab button
            if (Integer.parseInt(tabId) != 5) {
                addGiftTab(tabId, tabName);
            }
        }
        // Gifts whose tab id has no entry in the tab map are left out.
        for (final GiftAllBean.GiftsBean gift : listOfGift) {
            List<GiftAllBean.GiftsBean> tabList = giftsByTab.get(gift.getTabId());
            if (tabList != null)
                tabList.add(gift);
        }

        // The adapter starts on tab 1's list whichever tab button was added first.
        giftAdapter.setList(giftsByTab.get(1));
        giftAdapter.notifyDataSetChanged();
        if (canvasConfig != null)
            graffitiView.setCanvasConfig(canvasConfig.getMinNum(), canvasConfig.getMaxNum(), canvasConfig.getGranularity());
        // Graffiti gift images are loaded ahead of time as bitmaps into GiftImageCache, keyed by
        // gift id; an id already cached keeps its first bitmap.
        List<GiftAllBean.GiftsBean> listOfGraffiti = giftsByTab.get(8);
        if (listOfGraffiti != null) {
            for (GiftAllBean.GiftsBean graffitiGift : listOfGraffiti) {
                RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap();
                builder.load(graffitiGift.getPic());
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        if (GiftImageCache.Store.getCache().get(graffitiGift.getId()) == null) {
                            Bitmap b = resource;
                            GiftImageCache.Store.getCache().put(graffitiGift.getId(), b);
                        }
                    }
                });
            }
        }


    }

    private LinearLayout toolNoticeLayout;
    /**
     * Set by showWithPackageGuide and cleared in onStop. While it is true, both onStart and a
     * successful tool refresh try to show the package guide.
     */
    private boolean showWithPackageGuide = false;
    /**
     * Set by showWithPkGuide2 and cleared in onStop.
     */
    private boolean showWithPkGuide = false;
    /**
     * Makes notifyPlayerGuideClosed start the countdown at most once per dialog.
     */
    private boolean packageGuideFinished = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a guide flag set just before show() takes effect once the dialog
        // starts.
        if (showWithPackageGuide) {
            showPackageGuide();
        }
        if (showWithPkGuide) {
            showPkGuide();
        }
    }

    @Override
    protected void onStop() {
        // Must run before the flags are cleared, because it acts only while showWithPackageGuide
        // is still true.
        notifyPlayerGuideClosed();
        showWithPackageGuide = false;
        showWithPkGuide = false;
        super.onStop();
    }

    @Override
    public void show() {
        //判断当前模式为横屏或竖屏
        if (screenMode == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (tabGroup.findViewById(8) != null) {
                if (tabGroup.findViewById(8) != null)
                    tabGroup.findViewById(8).setVisibility(View.GONE);
            }
        } else {
            //竖屏
            if (tabGroup.findViewById(8) != null) {
                tabGroup.findViewById(8).setVisibility(View.VISIBLE);
            }
        }
        // The tool notice is hidden on every show, whatever the last pick was.
        if (toolNoticeLayout != null) {
            toolNoticeLayout.setVisibility(View.GONE);
        }
        // Refreshes the first-recharge receive button each time, just before the dialog appears.
        updateBlurBackground();
        super.show();
    }

    private void bindViews() {
        toolLayout = findViewById(R.id.my_package_tools_fl);
        sendGiftButton = findViewById(R.id.send_gift_btn);
        eCoinAccountView = findViewById(R.id.e_coin_account_tv);
        diamondsAccountView = findViewById(R.id.e_diamonds_account_tv);
        assetLayout = findViewById(R.id.my_asset_ll);

        toolNameView = findViewById(R.id.tv_tool_name);
        toolTypeView = findViewById(R.id.tv_tool_type);
        toolDescView = findViewById(R.id.tv_tool_desc);
        toolTimeView = findViewById(R.id.tv_tool_time);
        toolNoticeLayout = findViewById(R.id.fl_tool_notice);
        giftRecycler = findViewById(R.id.recycler_view);
        toolNumberView = findViewById(R.id.tv_tool_number);
        donateButton = findViewById(R.id.btn_package_tool_donate);
        useButton = findViewById(R.id.btn_package_tool_use);
        tabGroup = findViewById(R.id.radio_group);
        graffitiView = findViewById(R.id.graffiti_view);
        clickMask = findViewById(R.id.click_view);
        pageIndicator = findViewById(R.id.page_indicate_view);
        vipLayout = findViewById(R.id.ll_open_vip);
        // hideVip hides the VIP entry here and again after every tab change.
        vipLayout.setVisibility(hideVip ? View.GONE : View.VISIBLE);
        vipLayout.setOnClickListener(this);
        clickMask.setOnClickListener(this);
        // The graffiti view's click listener closes the dialog.
        graffitiView.setClickListener(view -> dismiss());
        // Use taps are throttled: only the first tap in any 2000 ms window passes, so a quick
        // double tap cannot send two use requests.
        RxViews.clicks(useButton)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The button is disabled before any check. Even a tap with no selection
                        // leaves it off until a tool is picked or an API error turns it back on.
                        useButton.setEnabled(false);
                        if (toolNoticeLayout != null) {
                            toolNoticeLayout.setVisibility(View.GONE);
                        }
                        if (selectedTool == null) {
                            ToastUtils.show(getContext(), R.string.txt_please_select);
                            return;
                        }
                        // Type 3 tools can be used only one at a time; any other count shows a
                        // toast and nothing is sent.
                        if (selectedTool.getType() == 3
                                && selectedTool.getSelectedNumber() != 1) {
                            ToastUtils.show(getContext(), R.string.txt_zuoqi_cant_use);
                        } else if (selectedTool.getType() == 13) {
                            ChangeNameDialog dialog = new ChangeNameDialog(getContext(), selectedTool.getTool_id()
                            );
                            dialog.show();
                            dismiss();
                        } else {
                            useTool();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Send taps are throttled the same way; with no gift selected a tap does nothing.
        RxViews.clicks(sendGiftButton)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if (selectedGift != null) {
                            // Graffiti gifts are posted by this dialog itself. Other gifts go to
                            // the listener and the dialog closes; with no listener the tap is
                            // ignored.
                            if (selectedGift.getType() == 13) {
                                sendGraffitiGifts();
                            } else if (listener != null) {
                                listener.onGiftSend(selectedGift);
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        donateButton.setOnClickListener(this);
        // root_layout matches no branch in onClick, so its taps are taken here with no effect.
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.package_iv_get_record).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cash_in_tv).setOnClickListener(this);
        findViewById(R.id.btn_tool_reduce).setOnClickListener(this);
        findViewById(R.id.btn_tool_add).setOnClickListener(this);
        toolNumberView.setOnClickListener(this);
        // Runs on every change of the checked tab, whether from a tap, from tabGroup.check in
        // scrollToGift or from setChecked in showPackageGuide.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first-recharge receive button is hidden on tab 8 and shown on every other
                // tab.
                FirstRechargeGiftHelper.updateReceiveVisibility(findViewById(R.id.sign_gift_receive), checkedId != 8);
                // Tab 8 uses the tool grid manager, hides the VIP entry and moves the list toward
                // 100dp. Other tabs restore the gift grid and 200dp.
                if (checkedId == 8) {
                    giftRecycler.setLayoutManager(toolLayoutManager);
                    vipLayout.setVisibility(View.GONE);
                    animateListHeight(true, checkedId);
                } else {
                    giftRecycler.setLayoutManager(giftLayoutManager);
                    vipLayout.setVisibility(View.VISIBLE);
                    animateListHeight(false, checkedId);
                }

                if (hideVip) {
                    vipLayout.setVisibility(View.GONE);
                }
                // Tab 101 is the backpack: it swaps in the tool adapter and tool panel, hides the
                // balances and leaves the gift selection untouched.
                if (checkedId == 101) {
                    toolLayout.setVisibility(View.VISIBLE);
                    assetLayout.setVisibility(View.GONE);
                    giftRecycler.setAdapter(toolAdapter);
                    graffitiView.setVisibility(View.GONE);
                    clickMask.setVisibility(View.VISIBLE);
                } else {
                    if (toolNoticeLayout != null) {
                        toolNoticeLayout.setVisibility(View.GONE);
                    }
                    // Every gift tab except tab 8 starts with nothing selected and send disabled.
                    selectedGift = null;

                    // 切居其它tab时消除选中状态
                    giftAdapter.clearSelection();
                    sendGiftButton.setEnabled(false);
                    graffitiView.setVisibility(View.GONE);
                    clickMask.setVisibility(View.VISIBLE);
                    toolLayout.setVisibility(View.GONE);
                    assetLayout.setVisibility(View.VISIBLE);
                    // The gift adapter is put back only when leaving the backpack, since every
                    // other tab already uses it.
                    if (selectedTab == 101) {
                        giftRecycler.setAdapter(giftAdapter);
                    }
                    giftAdapter.setList(giftsByTab.get(checkedId));
                    if (checkedId == 8 && !giftAdapter.getList().isEmpty()) {
                        //涂鸦第一个礼物默认选中
                        selectedGift = giftAdapter.getList().get(0);
                        giftAdapter.checkedPosition = 0;
                        selectedGift.setCheck(true);

                        if (graffitiView.getVisibility() == View.GONE) {
                            graffitiView.setVisibility(View.VISIBLE);
                            clickMask.setVisibility(View.GONE);
                        }
                        // Unlike a tap on a graffiti gift, entering tab 8 always wipes the canvas
                        // before loading its first gift.
                        graffitiView.clear();
                        graffitiView.setGift(selectedGift.getPic(), selectedGift.getId(), selectedGift.getCost());
                        graffitiView.setCost(selectedGift.getCost(), selectedGift.getCostType());
                        sendGiftButton.setEnabled(true);
                    }
                    giftAdapter.notifyDataSetChanged();
                }
                // The newly checked button turns white and the previous one grey, found through
                // the selectedTab value that is still the old one here.
                RadioButton checkedButton = group.findViewById(checkedId);
                if (checkedButton != null) {
                    checkedButton.setTextColor(Color.WHITE);
                }
                RadioButton previousButton = group.findViewById(selectedTab);
                if (previousButton != null) {
                    previousButton.setTextColor(
                            getContext().getResources().getColor(R.color.colorBlack9));
                }
                selectedTab = checkedId;
            }
        });
    }

    private void showInputNumberDialog() {
        InputToolNumberDialog dialog = new InputToolNumberDialog(getContext(), new InputToolNumberDialog.NumberInputCallback() {
            @Override
            public void onNumberInput(int number) {
                // The tool may have been cleared while the input dialog was open.
                if (selectedTool == null) {
                    return;
                }
                // Accepts 1 up to the number owned. Zero or less, and anything above the owned
                // count, are refused with different messages and leave the count unchanged.
                if (number <= 0) {
                    ToastUtils.show(getContext(), R.string.tool_input_count_error);
                    return;
                }
                if (number > selectedTool.getNumber()) {
                    ToastUtils.show(getContext(), R.string.tool_input_count_error2);
                    return;
                }
                toolNumberView.setText(String.valueOf(number));
                selectedTool.setSelectedNumber(number);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void observeRechargeClose() {
        // Only subscribes when FlavorConfig.isFlavorBuild() is true and the context is a
        // LifecycleOwner. The observer is bound to that owner and refreshes the receive button
        // each time a value is posted under key_recharge_close_dialog.
        if (FlavorConfig.isFlavorBuild() && context instanceof LifecycleOwner) {
            LiveDataBusX.get().with("key_recharge_close_dialog", Boolean.class).observe((LifecycleOwner) context, b -> updateBlurBackground());
        }
    }

    private void sendGraffitiGifts() {
        // Fewer points than the canvas minimum stops the send; the toast shows the minimum from
        // canvasConfig.
        if (graffitiView.getList().size() < graffitiView.getMin()) {
            ToastUtils.showText(getContext(), getContext().getString(R.string.draw_at_least_10_to_send, canvasConfig.getMinNum()));
            return;
        }
        // The cost is points times the gift cost, checked against the balance cached by
        // fetchAssets. Cost type 1 uses the e-coin balance and also posts EVoucherNotEnoughEvent;
        // any other type uses the barley balance. For example, 12 points at cost 10 need 120, and
        // with no cached balance the default 0 blocks any paid send.
        if (selectedGift.getCostType() != 1) {
            if (graffitiView.getList().size() * selectedGift.getCost() > userStore.getLong("key_param_asset_barley_account", 0L)) {
                ToastUtils.show(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                return;
            }
        } else {
            if (graffitiView.getList().size() * selectedGift.getCost() > userStore.getLong("key_param_asset_e_coin_account", 0L)) {
                ToastUtils.show(getContext(), R.string.your_account_money_enough);
                EventBus.getDefault().post(new EVoucherNotEnoughEvent());
                return;
            }
        }


        // The message starts with the drawing size as "width-height:", and insertIndex marks where
        // the gift ids will go.
        int width = graffitiView.getDrawWidth();
        int height = graffitiView.getDrawHeight();
        SparseIntArray idAndNumber = new SparseIntArray();
        Map<String, String> params = new HashMap<>();
        StringBuilder drawStr = new StringBuilder(width + "-" + height + ":");
        int insertIndex = drawStr.length();
        // Counts points per gift id and appends each point as "x-y-giftId,". y is shifted down by
        // the status bar height, and a negative y is sent as the status bar height itself.
        for (GraffitiPosition p : graffitiView.getList()) {
            idAndNumber.put(p.getGiftId(), idAndNumber.get(p.getGiftId()) + 1);
            drawStr.append(p.getX()).append("-").append(p.getY() < 0 ? statusBarHeight : statusBarHeight + p.getY()).append("-").append(p.getGiftId()).append(",");
        }
        // Builds one gifts[i] id and count pair per distinct gift, with SparseIntArray keys in
        // ascending order. Every id is inserted at the same index, so later ids land in front: for
        // ids 5 and 7 on a 1080 by 600 canvas, the message begins "1080-600:7-5:" followed by the
        // points.
        for (int i = 0; i < idAndNumber.size(); i++) {
            params.put("gifts[" + i + "].giftId", idAndNumber.keyAt(i) + "");
            params.put("gifts[" + i + "].giftNum", idAndNumber.valueAt(i) + "");
            if (i == 0) {
                drawStr.insert(insertIndex, idAndNumber.keyAt(i) + ":");
            } else {
                drawStr.insert(insertIndex, idAndNumber.keyAt(i) + "-");
            }
        }
        // The substring drops the comma after the last point.
        params.put("msg", drawStr.substring(0, drawStr.length() - 1));
        params.put("vid", vid);
        params.put("name", ownerName);
        // pkId is added only when set, while vid and name are always put, even when null.
        if (!TextUtils.isEmpty(pkId)) params.put("pkId", pkId);
        PayRepository.ContributorApi.sendGraffiti(params)
                .subscribe(new SilentObserver<Object>() {

                    @Override
                    protected void onApiError(ApiException e) {
                        ToastUtils.showText(getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object result) {
                        // On success the dialog closes and the canvas is wiped; an API error only
                        // shows its message and keeps the drawing.
                        GiftDialog.this.dismiss();
                        graffitiView.clear();
                    }
                });
    }

    private void showPackageGuide() {
        // Uses the same stored flag as the send-gift guide, so once either guide has been
        // dismissed this one no longer appears.
        if (YZBApplication.getPrefs().isSendGiftGuideShown()) {
            return;
        }
        // Points the gift adapter at giftsByTab's entry for tab 101 before switching to the
        // backpack tab.
        giftAdapter.setList(giftsByTab.get(101));
        giftAdapter.notifyDataSetChanged();
        // Tab 101 exists only after refreshPackageTools has succeeded. Until then, and while no
        // tools are loaded, this returns, and refreshPackageTools calls it again once tools
        // arrive.
        RadioButton view = tabGroup.findViewById(101);
        if (view == null) {
            return;
        }
        // Checking the button runs the tab listener, which swaps in the tool adapter.
        view.setChecked(true);
        view.performClick();
        final int itemCount = toolAdapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // The adapter's first tool becomes selectedTool, and use is enabled directly.
        selectedTool = toolAdapter.selectFirst();
        useButton.setEnabled(true);
        View guido = findViewById(R.id.cl_package_guide);
        View hand = findViewById(R.id.iv_hand_3);
        guido.setVisibility(View.VISIBLE);
        // Tapping the overlay stops the hand, hides the overlay and stores the guide as shown in
        // the app prefs.
        guido.setOnClickListener(v -> {
            hand.clearAnimation();
            guido.setVisibility(View.GONE);
            YZBApplication.getPrefs().markSendGiftGuideShown();
        });
        // The send icon closes the overlay the same way. When FlavorConfig.isFlavorBuild() is
        // true, it also presses use, which then goes through the throttled use handler.
        findViewById(R.id.iv_package_send_gift).setOnClickListener(v -> {
            guido.performClick();
            if (FlavorConfig.isFlavorBuild()) {
                useButton.performClick();
            }
        });
        // The hand slides left by 20% of its own width and back, 1000 ms each way, repeating until
        // the overlay is tapped.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        hand.startAnimation(animation);
    }

    private void showPkGuide() {
        // When FlavorConfig.isFlavorBuild() is true, the package guide is shown instead.
        if (FlavorConfig.isFlavorBuild()) {
            showPackageGuide();
            return;
        }
        // Goes on only when the dialog was opened through showWithPkGuide2.
        if (!showWithPkGuide) {
            return;
        }
        View guido = findViewById(R.id.cl_pk_guide);
        View hand = findViewById(R.id.iv_hand_1);
        guido.setVisibility(View.VISIBLE);
        guido.setOnClickListener(v -> {
            hand.clearAnimation();
            guido.setVisibility(View.GONE);
            // Clearing IS_SHOW_SEND_PK_GIFT_GUIDE makes later showWithPkGuide2 calls return
            // without showing the dialog.
            YZBApplication.getPrefs().putBoolean("IS_SHOW_SEND_PK_GIFT_GUIDE", false);
        });
        // Same hand animation as the package guide, but moving right.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        hand.startAnimation(animation);
    }

    private void showSendGiftGuide() {
        // Skipped once the shared guide flag is stored, and otherwise shown at most once per
        // dialog. guideSendShown is set before any view work, so repeated selections don't restart
        // the animation.
        if (YZBApplication.getPrefs().isSendGiftGuideShown()) {
            return;
        }
        if (guideSendShown) {
            return;
        }
        guideSendShown = true;
        View guido = findViewById(R.id.cl_send_gift_guide);
        View hand = findViewById(R.id.iv_hand_2);
        guido.setVisibility(View.VISIBLE);
        guido.setOnClickListener(v -> {
            hand.clearAnimation();
            guido.setVisibility(View.GONE);
            YZBApplication.getPrefs().markSendGiftGuideShown();
        });
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        hand.startAnimation(animation);
    }

    private void notifyPlayerGuideClosed() {
        // Acts only for a dialog opened with the package guide, and only once. It is called both
        // after a successful tool use and from onStop; whichever comes first starts the award
        // countdown when the host is PlayerActivity.
        if (!packageGuideFinished && showWithPackageGuide) {
            packageGuideFinished = true;
            if (context instanceof PlayerActivity) {
                ((PlayerActivity) context).startAwardCountdown();
            }
        }
    }


    private void updateBlurBackground() {
        // Does anything only when FlavorConfig.isFlavorBuild() is true: the receive button is
        // bound to the decor view with an empty callback, then shown unless tab 8 is checked. Any
        // exception is printed and swallowed, so showing the dialog goes on.
        if (FlavorConfig.isFlavorBuild()) {
            try {
                if (getWindow() != null) {
                    FirstRechargeGiftHelper.bindReceiveButton(context, getWindow().getDecorView(), () -> {
                    });
                }
                FirstRechargeGiftHelper.updateReceiveVisibility(findViewById(R.id.sign_gift_receive), tabGroup.getCheckedRadioButtonId() != 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选取后执行使用
     */
    private void useTool() {
        // Type 7 tools must be used in exactly their use_number. Fewer shows the not-enough text
        // and more shows the too-much text, both with use_number filled in: with use_number 5,
        // choosing 3 gives not-enough and choosing 6 gives too-much. The message dialog is created
        // once and reused.
        if (selectedTool.getType() == 7 && selectedTool.getSelectedNumber() != selectedTool.getUse_number()) {
            if (notEnoughDialog == null)
                notEnoughDialog = new NotEnoughDialog(getContext());
            String alert = getContext().getString(R.string.fragment_not_enouth, selectedTool.getUse_number());
            if (selectedTool.getSelectedNumber() > selectedTool.getUse_number()) {
                alert = getContext().getString(R.string.fragment_too_much, selectedTool.getUse_number());
            }
            notEnoughDialog.showMessage(alert);
            return;
        }
        // Built before the request so the callback can show the same compose details on success or
        // failure; only type 7 tools with binary values fill it in.
        final ComposeEntity composeEntity = new ComposeEntity();
        if (selectedTool.getType() == 7) {
            BinaryValueEntity binaryValue = selectedTool.getBinary_value();
            if (binaryValue != null) {
                composeEntity.setComposeImg(binaryValue.getImg());
                composeEntity.setComposeName(binaryValue.getName());
                composeEntity.setToolImg(selectedTool.getIcon_url());
            }
        }
        // Sent in order: tool id, owner name, chosen count, vid (or the owner name when vid is
        // empty), pkId and family id.
        PayRepository.ContributorApi.useTool(
                selectedTool.getTool_id() + "",
                ownerName,
                selectedTool.getSelectedNumber() + "",
                TextUtils.isEmpty(vid) ? ownerName : vid,
                pkId,
                familyId + ""
        ).subscribe(new SilentObserver<JsonApi<Object>>() {

            @Override
            public void onNext(JsonApi<Object> arrayJsonApi) {
                // Only a retval of exactly "ok" counts as success; any other reply, including
                // null, takes the failure branch.
                if (arrayJsonApi != null && "ok".equals(arrayJsonApi.getRetval())) {
                    toolNumberView.setText("1");
                    // selectedTool can be cleared by resetSelection while the request is pending.
                    if (selectedTool == null) {
                        return;
                    }
                    // Type 2 tools with a target value rename the user: the new name is stored in
                    // prefs, the chat records are moved from the old name, and the listener is
                    // told.
                    if (selectedTool.getType() == 2
                            && !TextUtils.isEmpty(selectedTool.getTarget_value())) {
                        String old = userStore.getName2();
                        String newName = selectedTool.getTarget_value();
                        userStore.setName(newName);
                        userStore.updateUserName(newName);
                        ChatUserUtil.updateUserNumber(old, newName);
                        if (listener != null) {
                            listener.onNameChanged(newName);
                        }
                    } else if (selectedTool.getType() == 14) {
                        // The treasure chest dialog is created once and reused. Its reward list
                        // comes from turning retinfo back into JSON and parsing that as Retinfo.
                        if (rewardDialog == null) {
                            rewardDialog = new TreasureChestDialog(getContext());
                            rewardDialog.initRecyclerView();
                        }
                        if (arrayJsonApi.getRetinfo() != null) {
                            Retinfo retinfo = JsonUtils.fromJson(JsonUtils.toJson(arrayJsonApi.getRetinfo()), Retinfo.class);
                            rewardDialog.setTreasureChests(retinfo.getReward());
                        }
                        rewardDialog.show();
                    } else if (selectedTool.getType() == 7) {
                        if (composeDialog == null) {
                            composeDialog = new ComposeDialog(getContext());
                        }
                        composeEntity.setSucess(true);
                        composeDialog.showCompose(composeEntity);
                    } else {
                        ToastUtils.showWithIcon(getContext(), R.drawable.icon_tool_operate_success, R.string.txt_use_success);
                    }
                    // Every success reloads the backpack so the list matches the server.
                    refreshPackageTools();
                    notifyPlayerGuideClosed();
                } else {
                    // A failed type 7 use shows the compose dialog with the server's error text as
                    // the reason.
                    if (selectedTool != null && selectedTool.getType() == 7) {
                        if (composeDialog == null) {
                            composeDialog = new ComposeDialog(getContext());
                        }
                        composeEntity.setSucess(false);
                        composeEntity.setFailReason(arrayJsonApi != null ? arrayJsonApi.getReterr() : null);
                        composeDialog.showCompose(composeEntity);
                    } else if (arrayJsonApi != null && !TextUtils.isEmpty(arrayJsonApi.getReterr())) {
                        ToastUtils.showText(getContext(), arrayJsonApi.getReterr());
                    } else {
                        ToastUtils.showWithIcon(getContext(), R.drawable.icon_tool_operate_failed, R.string.txt_use_failed);
                    }
                    // A failure resets the chosen count to 1 and drops the adapter's highlight.
                    toolNumberView.setText("1");
                    if (selectedTool != null) {
                        selectedTool.setSelectedNumber(1);
                    }
                    toolAdapter.clearSelection();
                    toolAdapter.notifyDataSetChanged();
                }
                // After any reply the selection is gone, so use stays disabled until a tool is
                // picked again.
                selectedTool = null;
            }

            @Override
            protected void onApiError(ApiException e) {
                ToastUtils.showText(getContext(), e.getMessage());
                // On an API error, use is enabled again only if a tool is still selected, so the
                // user can retry.
                useButton.setEnabled(selectedTool != null);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * 设置屏幕为横屏
     */
    public void setLandscapeLayout() {
        // Landscape docks the window at the bottom end, with a width from KeyboardUtils.
        // setPortraitLayout restores the full-size bottom layout set in the constructor.
        getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
        int width = KeyboardUtils.getLandscapeWidth(getContext());
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置屏幕为竖屏
     */
    public void setPortraitLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showWithPackageGuide() {
        // Once the guide is stored as shown, this returns without showing the dialog at all.
        // Otherwise the flag makes onStart and refreshPackageTools show the guide.
        boolean shown = YZBApplication.getPrefs().isSendGiftGuideShown();
        if (shown) {
            return;
        }
        showWithPackageGuide = true;
        this.show();
    }

    public void showWithPkGuide2() {
        // The flag defaults to true, so the guide shows until its overlay has been tapped once.
        boolean shouldShow = YZBApplication.getPrefs().getBoolean("IS_SHOW_SEND_PK_GIFT_GUIDE", true);
        if (!shouldShow) return;
        showWithPkGuide = true;
        this.show();
    }


    @SuppressLint("StringFormatMatches")
    public void refreshAssetText() {
        // Both counts come from balances cached in AppPrefs, and show 0 when none have been
        // fetched.
        eCoinAccountView.setText(getContext().getString(R.string.e_coin_count, userStore.getLong("key_param_asset_e_coin_account", 0L)));
        diamondsAccountView.setText(getContext().getString(R.string.diamonds_count, userStore.getLong("key_param_asset_barley_account", 0L)));
    }

    public void fetchAssets() {
        // Stores the server's barley and e-coin balances, which sendGraffitiGifts checks against,
        // before updating the text.
        ApiHelper.getMyAsset(this, new StatusCodeCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<MyAssetEntity> response) {
                MyAssetEntity myAsset = response.body();
                userStore.putLong("key_param_asset_barley_account", myAsset.getBarley());
                userStore.putLong("key_param_asset_e_coin_account", myAsset.getEcoin());
                refreshAssetText();
            }
        });
    }

    private String ownerName;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    private String pkId;

    /**
     * 设置pkId
     */
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void scrollToGiftStatic(final int GiftId) {
        // Shows the dialog first; the scroll runs a second later.
        this.show();
        scrollToGift(GiftId);
    }

    public List<GiftAllBean.GiftsBean> getGraffitiGifts() {
        return giftsByTab.get(8);//获取涂鸦礼物
    }

    public void refreshIfLoaded() {
        // Reloads the backpack only when the cached gifts included a tab 5 list.
        if (giftsByTab.get(5) != null) {
            refreshPackageTools();
        }
    }

    private void scrollToGift(final int GiftId) {
        // Delayed by 1000 ms through a Handler on the calling thread's looper.
        new Handler().postDelayed(() -> {
            if (giftsByTab != null) {
                int tabid = -1;
                int position_gift = -1;

                // Clears the check mark on every gift in every tab and marks the one matching
                // GiftId. If the id appears in several tabs, the last match in the map's iteration
                // order wins.
                for (HashMap.Entry<Integer, List<GiftAllBean.GiftsBean>> entry : giftsByTab.entrySet()) {
                    List<GiftAllBean.GiftsBean> tem = entry.getValue();
                    if (tem != null && tem.size() > 0) {
                        for (int i = 0; i < tem.size(); i++) {
                            tem.get(i).setCheck(false);
                            if (GiftId == tem.get(i).getId()) {
                                tem.get(i).setCheck(true);
                                tabid = tem.get(i).getTabId();
                                position_gift = i;
                            }
                        }
                    }
                }
                LogUtils.debug("GiftDialog", "tabid=" + tabid + "  position=" + position_gift);
                // An unknown id leaves every gift unchecked and changes nothing else.
                if (tabid == -1)
                    return;

                // Checking the tab runs the tab listener, which loads that tab's list. The gift is
                // then selected by calling the adapter's listener directly, as a tap would.
                tabGroup.check(tabid);
                resetSelection();

                if (position_gift != -1) {
                    giftRecycler.scrollToPosition(position_gift);
                    giftAdapter.notifyDataSetChanged();
                    giftAdapter.getListener().onGiftSelected(giftsByTab.get(tabid).get(position_gift));
                }


            }
        }, 1000);
    }

    public void refreshPackageTools() {
        // Anchor type 3 is sent as is_anchor 1 and any other type as 0. The first 200 tools are
        // requested, starting from offset 0.
        int isAnchor = anchorType == 3 ? 1 : 0;
        OkGoConfig.get(ApiUrls.PACKAGE_TOOL_LIST)
                .tag(this)
                .params("start", "0")
                .params("count", "200")
                .params("is_anchor", "" + isAnchor)
                .params("fid", familyId)
                .execute(new JsonResultCallback<PackageToolResult>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<PackageToolResult> response) {
                        PackageToolResult result = response.body();
                        // The shared list is emptied before the result is checked, so a reply
                        // without retinfo leaves the backpack empty.
                        tools.clear();
                        if (result != null && result.getRetinfo() != null) {
                            // The backpack tab is added on every success; addGiftTab skips it when
                            // a button with id 101 already exists.
                            addGiftTab("101", getContext().getString(R.string.package_));
                            PackageToolArrayEntity retinfo = result.getRetinfo();
                            if (retinfo.getList() != null && retinfo.getList().size() > 0) {
                                tools.addAll(retinfo.getList());
                                if (showWithPackageGuide) {
                                    showPackageGuide();
                                }
                            }
                        }
                        // The adapter is told of the change only while the backpack tab is
                        // showing; the tab listener sets the adapter when the user switches to it.
                        if (selectedTab == 101) {
                            toolAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private boolean canSendGuardGift(GiftAllBean.GiftsBean gift) {
        // With no guard options, every guard gift is refused without a dialog.
        if (guardOptions != null && gift.getType() == 8) {
            // isHistory stays true only when every guard entry is expired.
            boolean isHistory = true;
            for (int i = 0; i < guardOptions.getList().size(); i++) {
                if (!guardOptions.getList().get(i).isExpire()) {
                    isHistory = false;
                    break;
                }
            }
            // Refuses when the gift's guardian level is above any entry's level, showing the
            // exclusive-gift dialog with that level. When all entries are expired, the first entry
            // always refuses, by one of the two dialogs. An empty list lets the gift through.
            for (int i = 0; i < guardOptions.getList().size(); i++) {
                if (gift.getGuardianLevel() > guardOptions.getList().get(i).getGuardianLevel()) {//礼物等级高于已设置守护
                    DialogUtils.showGuardExclusiveGift(this.getContext(), anchorType, gift.getGuardianLevel(), "");
                    return false;
                } else if (isHistory) {
                    DialogUtils.showGuardExclusiveGift(this.getContext(), anchorType, 0, guardOptions.getList().get(i).getPresentTips());
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void setFansTip(String fansTip) {
        this.fansTip = fansTip;
    }

    public void setGuardOptions(GuardOptionsEntity guardOptionsEntity) {
        this.guardOptions = guardOptionsEntity;
    }

    public void setFansCosts(List<FansOptionsEntity.FansCostEntity> fansCosts) {
        this.fansCosts = fansCosts;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    /**
     * 动态变化礼物区域的高度
     */
    private void animateListHeight(boolean expand, int checkId) {
        // With expand set, the list shrinks from 200dp to 100dp, but only when it is exactly 200dp
        // tall now. With it cleared, the list grows from 100dp to 200dp unless it is already
        // 200dp, so any other current height still animates from 100dp.
        int heightStart = ShareUtils.dp2px(getContext(), 200);
        int heightEnd = ShareUtils.dp2px(getContext(), 100);

        if (ShareUtils.dp2px(getContext(), 200) != giftRecycler.getHeight()) {
            if (expand) return;

            heightStart = ShareUtils.dp2px(getContext(), 100);
            heightEnd = ShareUtils.dp2px(getContext(), 200);
        } else if (!expand) return;

        // The same params object is changed on every frame and set again on the list so the new
        // height is laid out.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftRecycler.getLayoutParams();

        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(heightStart, heightEnd);
        animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            params.height = (int) animation.getAnimatedValue();
            giftRecycler.setLayoutParams(params);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the animation ends, the indicator is recounted with 4 items per page in the
                // expand case (tab 8) and 8 otherwise: from the tool adapter on tab 101 and from
                // the gift adapter elsewhere. For example, 9 gifts at 8 per page give 2 pages.
                giftAdapter.notifyDataSetChanged();
                if (expand) {
                    pageIndicator.setPageCount(pageCountOf(giftAdapter.getItemCount(), 4));
                } else if (checkId == 101) {//道具tab
                    pageIndicator.setPageCount(pageCountOf(toolAdapter.getItemCount(), 8));
                } else {//礼物tab
                    pageIndicator.setPageCount(pageCountOf(giftAdapter.getItemCount(), 8));
                }
                pageIndicator.setCurrentPageIndex(0);
            }
        });

        animator.start();
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    public int pageCountOf(int count, int pageSize) {
        // Ceiling division, with zero or negative counts giving 0: 16 items at 8 per page give 2
        // pages, and 17 give 3.
        if (count <= 0) return 0;
        int result = count / pageSize;
        if (count % pageSize != 0) {
            result += 1;
        }
        return result;
    }

    private boolean canSendFansGift(GiftAllBean.GiftsBean gift) {
        // Needs fans costs, a fans tip and a type 12 gift, or the gift is refused without a
        // dialog. If every entry has expireAt 0, the open-fans dialog shows fansTip and the gift
        // is refused; one nonzero expireAt lets it through.
        if (fansCosts != null && fansCosts.size() > 0 && gift.getType() == 12 && !TextUtils.isEmpty(fansTip)) {
            boolean isHistory = true;
            for (int i = 0; i < fansCosts.size(); i++) {
                long expireAt = fansCosts.get(i).getExpireAt();
                if (expireAt != 0) {
                    isHistory = false;
                    break;
                }
            }
            for (int i = 0; i < fansCosts.size(); i++) {
                if (isHistory) {
                    DialogUtils.showOpenFansDialog(getContext(), fansTip);
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    public void addGiftTab(String tabId, String tabName) {
        // Blank ids or names are ignored, and with hideVip the tab named 专属 is never added.
        if (TextUtils.isEmpty(tabId) || TextUtils.isEmpty(tabName))
            return;
        if (hideVip && TextUtils.equals("专属", tabName)) {
            return;
        }
        // A tab whose id already belongs to a button is skipped, which keeps refreshPackageTools
        // from adding tab 101 twice.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (tabGroup.getChildAt(i).getId() == Integer.parseInt(tabId))
                return;
        }
        RadioButton radio = new RadioButton(getContext());
        radio.setTag(Integer.parseInt(tabId));
        // The button id is the numeric tab id, which tabGroup.check, findViewById and the tab
        // listener rely on; a non-numeric id throws NumberFormatException.
        radio.setId(Integer.parseInt(tabId));
        radio.setText(tabName);
        // Removes the radio circle, so only the padded text shows.
        radio.setButtonDrawable(0);
        radio.setPadding(ShareUtils.dp2px(getContext(), 15), ShareUtils.dp2px(getContext(), 10),
                ShareUtils.dp2px(getContext(), 15), ShareUtils.dp2px(getContext(), 10));
        radio.setGravity(Gravity.CENTER);

        radio.setTextSize(12F);
        // Only the first button ever added starts white and becomes selectedTab; later buttons
        // start grey.
        if (firstTab) {
            radio.setTextColor(Color.WHITE);
            selectedTab = Integer.parseInt(tabId);
            firstTab = false;
        } else {

            radio.setTextColor(getContext().getResources().getColor(R.color.colorBlack9));
        }
        tabGroup.addView(radio);
    }

    public void resetSelection() {
        // Clears only the tool selection and disables use; selectedGift is left as it is.
        selectedTool = null;
        giftAdapter.notifyDataSetChanged();
        useButton.setEnabled(false);
    }

    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: cash-in, opening VIP at a noble level (0 from the VIP entry), sending
     * a non-graffiti gift, and the new user name after a rename tool succeeds.
     */
    public interface GiftDialogListener {
        void onCashIn();

        void onOpenVip(int nobleLevel);

        void onGiftSend(GiftAllBean.GiftsBean gift);

        void onNameChanged(String newName);
    }

}
