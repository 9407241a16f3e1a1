/*
 * Provides a FrameLayout panel for picking and sending gifts, for using or giving away backpack
 * tools, and for buying noble tiers. A host calls setLoadType once. That call runs initView, which
 * inflates one of three layouts and wires its views. loadGiftData then sorts the cached gifts into
 * per-tab lists, selects tab 0 and requests the tool backpack, and a noble-info request follows.
 * Tabs switch through selectTab and the shared giftType field, and the gift adapters report a pick
 * through giftCheckListener into selectedGift. Sending runs through sendGift2. It lowers the
 * locally cached balance, queues ChatGiftEntity objects in sentChatGifts and uses delayed
 * GiftHandler messages to batch burst counts before handing them to the GiftActionListener.
 */
package com.valvivio.video.view;

import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.activity.CashInActivityEx;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.keyboard.utils.KeyboardUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.rd.PageIndicatorView;
import com.valvivio.video.activity.PackageRecordActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.dialog.BuyNobleDialog;
import com.valvivio.video.activity_new.dialog.ChangeNameDialog;
import com.valvivio.video.activity_new.dialog.ComposeDialog;
import com.valvivio.video.activity_new.dialog.ComposeTipDialog;
import com.valvivio.video.activity_new.dialog.OpenVipDialog;
import com.valvivio.video.activity_new.dialog.PackageRecordDialog;
import com.valvivio.video.activity_new.dialog.PackageToolPopup;
import com.valvivio.video.activity_new.dialog.RenewToastDialog;
import com.valvivio.video.adapter.GiftGridAdapter;
import com.valvivio.video.adapter.GiftLandscapeStateAdapter;
import com.valvivio.video.adapter.GiftPagerAdapter;
import com.valvivio.video.adapter.PackageToolLandscapeRvAdapter;
import com.valvivio.video.adapter.PackageToolPagerAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.OpenVipEntity;
import com.valvivio.video.bean.VipCenterBean;
import com.valvivio.video.bean.VipInfoEntity;
import com.valvivio.video.bean.gift.BinaryValueEntity;
import com.valvivio.video.bean.gift.ComposeEntity;
import com.valvivio.video.bean.gift.PackageToolArrayEntity;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.bean.gift.PackageToolResult;
import com.talteren.network.bean.GuardOptionsEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.dialog.DonateToolDialog;
import com.valvivio.video.dialog.InputToolNumberDialog;
import com.valvivio.video.fragment.VipCenterFragment;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.ServerParams;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import json.OkGoConfig;
import json.callback.JsonResultCallback;

/**
 * Almost every view and list field stays null until setLoadType reaches initView. Public methods
 * that touch views, such as setOrientation, setVisibility with GONE or resetGiftPanel, therefore
 * need setLoadType to have run first. release nulls most of these fields again, so calls made
 * after release fail in the same way.
 */
public class GiftPagerView extends FrameLayout {
    private Context context;
    private View rootView;
    private ViewPager giftPager;
    private ViewPager packageViewPager;
    private PageIndicatorView giftIndicator;
    private GiftPagerAdapter currentGiftAdapter;
    private GiftLandscapeStateAdapter landscapeGiftAdapter;
    private Button sendButton;
    private View cashInView;
    private TextView eCoinCountText;
    private TextView diamondCountText;
    /**
     * selectedGift is the gift that sending, balance checks and entity building read. pendingGift
     * keeps the user's last pick. useLuckyGift can replace selectedGift, and a send click copies
     * pendingGift back into it.
     */
    private GiftAllBean.GiftsBean selectedGift;
    private GiftAllBean.GiftsBean pendingGift;
    private List<GiftAllBean.GiftsBean> normalGifts;
    private boolean landscapeExpanded = false;

    /**
     * Lets selectNormalTab rebuild a tab even when giftType already matches. Only resetGiftPanel
     * sets it, and selectNormalTab clears it on its next run.
     */
    private boolean forceRefresh;
    /**
     * Queue of entities built for sending. createBurstGiftEntity and createSendGiftEntity append
     * to it, flushBurstGifts stamps the final count on its last entry, and message 10 drains it
     * from the head.
     */
    private List<ChatGiftEntity> sentChatGifts;
    /**
     * Counted in classifyGifts for paid gift types whose cost type is 1. When it is above zero,
     * switching to a gift tab shows the e-coin balance and the cash-in entry.
     */
    private int eCoinGiftCount = 0;

    /**
     * openNoble sets this value and sends it as the "continued" request parameter.
     */
    private int continuedFlag;//是否续费 int 1:续费.0:开通

    private View showGiftLayout;
    private View showVipLayout;
    private ViewPager vipPager;
    private XTabLayout vipTabLayout;
    private List<Fragment> vipFragments;
    private List<VipCenterBean.NobleList> nobleList;
    /**
     * currentNobleIndex is the noble page shown now and the tier that opening buys.
     * initialNobleIndex is the position in nobleList whose level equals the user's current noble
     * level, or 0 when none matches. setCurrentText shows end-time and renewal details only for
     * that tier.
     */
    private int currentNobleIndex;
    private int initialNobleIndex;
    private TextView vipMoney;
    private TextView vipRebate;
    private CheckBox vipRenew;
    private TextView vipRenewText;
    private TextView vipAlreadyRebate;
    private BuyNobleDialog vipOpenDialog;//开通前确认框
    private TextView vipEndTime;
    private TextView vipOpen;
    private VipCenterBean vipCenterBean;
    private RenewToastDialog renewDialog;

    /**
     * Handler that drives timed gift batching and the auto-hide of the tool notice. It reaches the
     * panel through a SoftReference and reads and writes the panel's private fields directly.
     * Codes used: 10 drains the send queue, 11 flushes a burst, 12 and 13 advance counts, 15 hides
     * the tool notice, and 16 ends a lucky single run.
     */
    private static class GiftHandler extends Handler {
        private SoftReference<GiftPagerView> viewRef;

        public GiftHandler(GiftPagerView view) {
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftPagerView view = viewRef.get();

            if (view == null) { //有可能已经被回收了
                return;
            }

            switch (msg.what) {
                case 10:
                    // Runs only while burstCount is 0, which flushBurstGifts sets just before
                    // posting this message. Each pass sends the head entity and removes it, then
                    // re-posts itself 50 ms later. Example: with three queued entities, sends go
                    // out at about 0, 50 and 100 ms, and the fourth pass finds the list empty and
                    // stops.
                    if (view.sentChatGifts != null && view.sentChatGifts.size() > 0 && view.burstCount == 0) {
                        ChatGiftEntity giftEntity = view.sentChatGifts.get(0);
                        if (giftEntity != null) {
                            view.listener.sendGift(giftEntity, view.burstMode, view.sendTimes);
                        }
                        // The head is removed even when it is null, so a null entry cannot hold up
                        // the rest of the queue.
                        view.sentChatGifts.remove(0);
                        sendEmptyMessageDelayed(10, 50);
                    }
                    break;
                case 11:
                    // notifyBurstCount removes this message and re-posts it with a 1 second delay
                    // on every call, so a burst is flushed only after one second without a further
                    // send.
                    view.flushBurstGifts();
                    break;
                case 12:
                    // Raises sendGiftTime by one per message, notifying each step and re-posting
                    // itself 1 ms later, until it equals burstCount. Example: from sendGiftTime 2
                    // to a burstCount of 5, the message runs three notifying steps.
                    if (view.sendGiftTime != view.burstCount) {
                        view.sendGiftTime++;
                        view.notifyBurstCount();
                        view.burstMode = "stop";
                        view.handler.sendEmptyMessageDelayed(12, 1);
                    }
                    break;
                case 13:
                    // Adds sendTimes to the running count and queues one entity carrying the new
                    // total. Example: burstCount 3 and sendTimes 2 give 5, so one entity with
                    // count 5 is queued and two notifications are made.
                    view.burstCount = view.burstCount + view.sendTimes;
                    view.createBurstGiftEntity();
                    for (int i = 0; i < view.sendTimes; i++) {
                        view.notifyBurstCount();
                        view.burstMode = "stop";
                    }
                    break;
                case 15:
                    // Landscape shows tool details in a popup, so both the popup and the notice
                    // are removed (GONE). Portrait uses INVISIBLE so the notice keeps its space in
                    // the layout. The message is posted 3 seconds after a tool pick, and with no
                    // delay when a gift tab is shown.
                    if (view.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (view.toolDialog != null) {
                            view.toolDialog.dismiss();
                        }
                        view.toolNoticeLayout.setVisibility(View.GONE);
                    } else {
                        view.toolNoticeLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 16:
                    // notifyBurst posts this message 1 second ahead and removes any earlier copy.
                    // A lucky single run therefore ends one second after its last tap.
                    view.endLuckySingleShua();
                    break;
            }
        }
    }

    private View vipGiftLayout;
    private View toolNoticeLayout;
    private TextView donateButton;
    private TextView useButton;
    private TextView toolNumber;
    private TextView toolName;
    private TextView toolType;
    private TextView toolDesc;
    private TextView toolTime;
    private View toolSelectLayout;
    private PageIndicatorView toolIndicator;
    private PageIndicatorView exclusiveIndicator;
    private GiftPagerAdapter freeGiftAdapter;
    private GiftPagerAdapter normalGiftAdapter;

    private View openVipButton;
    private View luxuryLayout;
    private View seniorLayout;
    private CheckedTextView luxuryTab;
    private CheckedTextView seniorTab;
    private CheckedTextView giftTab;
    private CheckedTextView vipGiftTab;
    private CheckedTextView packageTab;
    private ImageView storeButton;
    private View myPackageTitle;
    private View topLayout;
    /**
     * Shared by the portrait pager adapter and the landscape list adapter. It selects the tool
     * first so the buttons and number reflect it, then shows the details. Removing and re-posting
     * message 15 keeps the details visible for 3 seconds after the latest pick, not the first one.
     */
    private PackageToolPagerAdapter.OnToolSelectListener packageToolListener = new PackageToolPagerAdapter.OnToolSelectListener() {
        @Override
        public void onToolSelected(PackageToolEntity data) {
            selectTool(data);
            landscapeToolAdapter.notifyDataSetChanged();
            int w = Math.min(KeyboardUtils.getScreenWidth(context), KeyboardUtils.getScreenHeight(context));
            int h = Math.max(KeyboardUtils.getScreenWidth(context), KeyboardUtils.getScreenHeight(context));

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (toolDialog == null) {
                    toolDialog = new PackageToolPopup(context);
                    toolDialog.setAnchorView(GiftPagerView.this);
                    toolDialog.setAnimation(null);
                    toolDialog.setArrowSize(0.0F, 0.0F);
                }
                toolDialog.setTool(data);
                // The popup is as wide as the short screen side and two thirds of that tall.
                // Example: on a 1080 by 1920 screen it is 1080 by 720 pixels.
                toolDialog.setLocation(w, w * 2 / 3);
                toolDialog.show();
            } else {
                showToolNotice(data);
                toolNoticeLayout.setVisibility(View.VISIBLE);
            }

            handler.removeMessages(15);
            handler.sendEmptyMessageDelayed(15, 3 * 1000);
        }
    };

    private List<PackageToolEntity> toolList;
    private PackageToolPopup toolDialog;

    /**
     * Tab codes follow updateTabStyle's order: 0 gift, 1 senior, 2 luxury, 3 VIP gift, 4 package.
     * Code 5 is free gifts, which has no tab view. Codes 0 to 2 delegate to selectNormalTab. Codes
     * 3 to 5 return early when already current, so re-tapping them does nothing.
     */
    private void selectTab(int type) {
        // Load type 3 shows only the backpack, so every request is turned into the package tab.
        if (loadType == 3) {
            type = 4;
        }
        switch (type) {
            case 0:
                selectNormalTab(0);
                break;
            case 1:
                selectNormalTab(1);
                break;
            case 2:
                selectNormalTab(2);
                break;
            case 3:
                if (giftType == 3) {
                    return;
                }
                giftType = 3;
                packageContainer.setVisibility(View.GONE);
                packageToolsLayout.setVisibility(View.GONE);
                packageRecordLayout.setVisibility(View.GONE);
                giftPager.setVisibility(View.VISIBLE);
                myAssetLayout.setVisibility(View.VISIBLE);
                packageRecordLayout.setVisibility(View.GONE);
                if (!landscapeExpanded) {
                    giftPager.setVisibility(View.VISIBLE);
                } else {
                    giftPager.setVisibility(View.VISIBLE);
                }
                // Tab 3 shows packageGifts, the gift types 7, 8 and 12 collected in classifyGifts.
                // Both the landscape list and a pager adapter get this list. The pager adapter is
                // created on first use and reused afterwards.
                landscapeGiftAdapter.setData(packageGifts);
                landscapeGiftAdapter.notifyDataSetChanged();
                giftIndicator.setVisibility(View.VISIBLE);
                toolIndicator.setVisibility(View.GONE);
                exclusiveIndicator.setVisibility(View.GONE);
                if (this.packageGiftAdapter == null) {
                    this.packageGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    this.packageGiftAdapter.setOnGiftSelectListener(this.giftCheckListener);
                }
                this.packageGiftAdapter.setGiftList(this.packageGifts);
                this.currentGiftAdapter = this.packageGiftAdapter;

                // The e-coin label and cash-in entry are only made visible here, never hidden. If
                // there are no e-coin gifts, the state left by an earlier call stays.
                if (eCoinGiftCount > 0) {
                    eCoinCountText.setVisibility(View.VISIBLE);
                    cashInView.setVisibility(View.VISIBLE);
                }

                // A zero delay hides any tool notice or popup as soon as a gift tab replaces the
                // backpack.
                handler.removeMessages(15);
                handler.sendEmptyMessageDelayed(15, 0);
                updateTabStyle(giftType);
                break;
            case 4:
                if (giftType == 4) {
                    return;
                }
                giftType = 4;
                // toolList is created in loadGiftData, so this case needs that to have run. When
                // the backpack is empty, the empty view and the record link replace the tools
                // pager. loadPackageTools' onFinish makes the same choice again when its request
                // completes.
                giftIndicator.setVisibility(View.INVISIBLE);
                if (toolList.size() > 0) {
                    toolIndicator.setVisibility(View.VISIBLE);
                } else {
                    toolIndicator.setVisibility(View.GONE);
                }
                packageContainer.setVisibility(View.VISIBLE);
                if (toolList.size() > 0) {
                    packageEmptyView.setVisibility(View.GONE);
                    packageToolsLayout.setVisibility(View.VISIBLE);
                    packageRecordLayout.setVisibility(View.GONE);
                    packageContainer.setVisibility(View.VISIBLE);
                    if (!landscapeExpanded) {
                        packageViewPager.setVisibility(View.VISIBLE);
                    } else {
                        packageViewPager.setVisibility(View.VISIBLE);
                    }
                } else {
                    packageToolsLayout.setVisibility(View.GONE);
                    packageEmptyView.setVisibility(View.VISIBLE);
                    packageRecordLayout.setVisibility(View.VISIBLE);
                }
                giftPager.setVisibility(View.GONE);
                myAssetLayout.setVisibility(View.GONE);
                exclusiveIndicator.setVisibility(View.GONE);
                updateTabStyle(giftType);
                break;
            case 5:
                if (giftType == 5) {
                    return;
                }
                giftType = 5;

                if (freeGiftAdapter == null) {
                    freeGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    freeGiftAdapter.setOnGiftSelectListener(giftCheckListener);
                }
                // Free gifts hide the e-coin label and make cash-in INVISIBLE so it keeps its
                // space. updateTabStyle is not called, so the tab highlight stays as it was.
                freeGiftAdapter.setGiftList(freeGifts);
                currentGiftAdapter = freeGiftAdapter;
                eCoinCountText.setVisibility(View.GONE);
                cashInView.setVisibility(View.INVISIBLE);
                break;
        }
        // Uses the value after the load-type override. The package tab uses packageViewPager, so
        // the gift pager keeps its adapter.
        if (type != 4) {
            giftPager.setAdapter(currentGiftAdapter);
            if (currentGiftAdapter != null) {
                giftPager.setCurrentItem(currentGiftAdapter.getCurrentPage());
            }
            // Send stays enabled only when the selected gift is in the current tab's list.
            // Otherwise the button is disabled.
            if (selectedGift != null) {
                // Example: a gift of type 2 with tab id 3 is only in luxuryGifts. If the user
                // picks it and then switches to tab 0, it is not found in normalGifts and send is
                // disabled until a gift on this tab is picked. With no selection, the button keeps
                // its current state.
                List<GiftAllBean.GiftsBean> tabGifts = type == 1 ? seniorGifts : type == 2 ? luxuryGifts
                        : type == 3 ? packageGifts : type == 5 ? freeGifts : normalGifts;
                if (tabGifts == null || !tabGifts.contains(selectedGift)) {
                    sendButton.setSelected(false);
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setSelected(true);
                    sendButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Tabs 0 to 2 share one adapter whose list is swapped, and the landscape adapter gets the same
     * list. The page indicator is hidden while the landscape layout is expanded.
     */
    private void selectNormalTab(int type) {
        // resetGiftPanel sets forceRefresh so tab 0 is rebuilt after exclusive gifts are removed,
        // even when tab 0 is already current.
        if (giftType == type && !forceRefresh) {
            return;
        }
        forceRefresh = false;
        giftType = type;
        packageContainer.setVisibility(View.GONE);
        packageToolsLayout.setVisibility(View.GONE);
        packageRecordLayout.setVisibility(View.GONE);
        giftPager.setVisibility(View.VISIBLE);
        myAssetLayout.setVisibility(View.VISIBLE);
        if (!landscapeExpanded) {
            giftPager.setVisibility(View.VISIBLE);
        } else {
            giftPager.setVisibility(View.VISIBLE);
        }
        if (landscapeExpanded) {
            giftIndicator.setVisibility(View.GONE);
        } else {
            giftIndicator.setVisibility(View.VISIBLE);
        }

        toolIndicator.setVisibility(View.GONE);
        packageEmptyView.setVisibility(View.GONE);
        if (this.normalGiftAdapter == null) {
            this.normalGiftAdapter = new GiftPagerAdapter(context, this, loadType);
            this.normalGiftAdapter.setOnGiftSelectListener(this.giftCheckListener);
        }
        if (eCoinGiftCount > 0) {
            eCoinCountText.setVisibility(View.VISIBLE);
            cashInView.setVisibility(View.VISIBLE);
        }

        handler.removeMessages(15);
        handler.sendEmptyMessageDelayed(15, 0);

        exclusiveIndicator.setVisibility(View.GONE);
        switch (type) {
            case 0:
                this.normalGiftAdapter.setGiftList(normalGifts);
                landscapeGiftAdapter.setData(normalGifts);
                break;
            case 1:
                this.normalGiftAdapter.setGiftList(seniorGifts);
                landscapeGiftAdapter.setData(seniorGifts);
                break;
            case 2:
                this.normalGiftAdapter.setGiftList(luxuryGifts);
                landscapeGiftAdapter.setData(luxuryGifts);
                break;
        }
        currentGiftAdapter = normalGiftAdapter;
        landscapeGiftAdapter.notifyDataSetChanged();
        updateTabStyle(giftType);
    }

    /**
     * Index i of the array equals the tab code, so giftType 0 to 4 checks one tab. Codes 5 and -1
     * match none, which leaves every tab unchecked. Load types 2 and 4 give the selected tab
     * color_3 at 14sp. Other load types use white and leave its text size as it was, which is 12sp
     * if the tab was unselected before.
     */
    private void updateTabStyle(int type) {
        CheckedTextView[] tabs = {giftTab, seniorTab, luxuryTab, vipGiftTab, packageTab};
        for (int i = 0; i < tabs.length; i++) {
            if (type == i) {
                if ((loadType == 2) || (loadType == 4)) {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.color_3));
                    tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                }

                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabs[i].setChecked(true);
            } else {
                tabs[i].setTextColor(ContextCompat.getColor(context, R.color.color_9));
                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabs[i].setChecked(false);
                tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    private GiftAllBean.GiftsBean luckyGift;
    private ChatGiftEntity pendingChatGift;
    private String burstMode = "normal";

    /**
     * Rebuilds every tab list from allGifts. Type 0 becomes free and type 1 becomes normal. Types
     * 2, 4, 5 and 11 are paid. Types 7, 8 and 12 go to the package list. Any other type is
     * dropped. Example: a type 2 gift with tab id 3 and animation type 4 lands in both
     * exclusiveGifts and luxuryGifts.
     */
    private void classifyGifts() {

        freeGifts.clear();
        exclusiveGifts.clear();
        normalGifts.clear();
        packageGifts.clear();
        seniorGifts.clear();
        luxuryGifts.clear();
        eCoinGiftCount = 0;
        for (GiftAllBean.GiftsBean gift : allGifts) {
            if (gift.getType() == 0) {
                freeGifts.add(gift);
            } else if (gift.getType() == 1) {
                normalGifts.add(gift);
            } else if (gift.getType() == 2 || gift.getType() == 4 || gift.getType() == 5 || gift.getType() == 11) {
                if (gift.getAniType() == 4) {
                    exclusiveGifts.add(gift);
                }
                // Type 2 gifts are routed by tab id, and a tab id other than 1, 2 or 3 puts the
                // gift in no tab. Types 4, 5 and 11 always go to the normal list.
                if (gift.getType() == 2) {
                    switch (gift.getTabId()) {
                        case 1:
                            normalGifts.add(gift);
                            break;
                        case 2:
                            seniorGifts.add(gift);
                            break;
                        case 3:
                            luxuryGifts.add(gift);
                            break;
                    }
                } else {
                    normalGifts.add(gift);
                }

                // An exclusive gift is added to exclusiveGifts before normalGifts, and this
                // removal runs after both in the same pass. In load types 2 and 4, the final
                // normal list therefore holds no exclusive gift.
                if (loadType == 2 || loadType == 4) {
                    normalGifts.removeAll(exclusiveGifts);
                }
                if (gift.getCostType() == 1) {
                    eCoinGiftCount++;
                }
            } else if (gift.getType() == 7 || gift.getType() == 8 || gift.getType() == 12) {
                packageGifts.add(gift);
            }
        }

        // A senior or luxury tab entry is shown only when its list is non-empty and the session
        // cache holds a non-empty string under the matching key.
        if (luxuryGifts.size() > 0 && !TextUtils.isEmpty(sessionCache.getString("goods_luxury", ""))) {
            luxuryLayout.setVisibility(View.VISIBLE);
        } else {
            luxuryLayout.setVisibility(View.GONE);
        }

        if (seniorGifts.size() > 0 && !TextUtils.isEmpty(sessionCache.getString("goods_fancy", ""))) {
            seniorLayout.setVisibility(View.VISIBLE);
        } else {
            seniorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * -1 before the first selection, so the first selectTab call never returns early.
     */
    private int giftType = -1;
    private List<GiftAllBean.GiftsBean> allGifts;
    /**
     * Count for the current burst run. flushBurstGifts and resetBurstCount set it back to 0, and
     * message 10 drains the queue only while it is 0.
     */
    private int burstCount = 0;
    private List<GiftAllBean.GiftsBean> freeGifts;
    private List<ChatGiftEntity> chatGifts;
    private List<GiftAllBean.GiftsBean> exclusiveGifts;
    private List<GiftAllBean.GiftsBean> packageGifts;
    private List<GiftAllBean.GiftsBean> luxuryGifts;
    private List<GiftAllBean.GiftsBean> seniorGifts;

    private PackageToolPagerAdapter packageToolAdapter;
    private GiftPagerAdapter packageGiftAdapter;
    private PackageToolLandscapeRvAdapter landscapeToolAdapter;
    private View packageRecordLayout;
    private View packageToolsLayout;
    private View myAssetLayout;
    private View packageEmptyView;
    private View packageContainer;
    protected Dialog loadingDialog;
    private GuardOptionsEntity guardOptions;
    private ComposeDialog useResultDialog;
    private int orientation;
    // 立即使用道具提示框
    private ComposeTipDialog notEnoughDialog;
    private AppPrefs sessionCache;

    /**
     * Builds a fresh bean from seven copied fields. Others, such as type and tab id, stay as a new
     * GiftsBean leaves them. Checks that read selectedGift.getType() see that default after this
     * call.
     */
    public void setCurrentGift(GiftAllBean.GiftsBean giftsBean) {
        this.selectedGift = new GiftAllBean.GiftsBean();
        this.selectedGift.setAni(giftsBean.getAni());
        this.selectedGift.setAniType(giftsBean.getAniType());
        this.selectedGift.setCost(giftsBean.getCost());
        this.selectedGift.setCostType(giftsBean.getCostType());
        this.selectedGift.setId(giftsBean.getId());
        this.selectedGift.setPic(giftsBean.getPic());
        this.selectedGift.setName(giftsBean.getName());
    }

    /**
     * Allocates fresh lists and reads the cached gift list. It drops type 15 entries, remembers
     * the first type 5 gift as luckyGift, classifies the rest, opens tab 0 and requests the
     * backpack. The lists must exist before classifyGifts and selectTab. toolList must exist
     * before the backpack callback clears it.
     */
    private void loadGiftData() {
        freeGifts = new ArrayList<>();
        normalGifts = new ArrayList<>();
        sentChatGifts = new ArrayList<>();
        exclusiveGifts = new ArrayList<>();
        packageGifts = new ArrayList<>();
        allGifts = new ArrayList<>();
        luxuryGifts = new ArrayList<>();
        seniorGifts = new ArrayList<>();
        chatGifts = new ArrayList<>();
        toolList = new ArrayList<>();

        // The returned list's size is read directly, so it must not be null. removeAll below
        // changes that same list.
        List<GiftAllBean.GiftsBean> tmpAllGifts = ShareUtils.getCachedGifts(this.context);
        List<GiftAllBean.GiftsBean> groupTypeList = new ArrayList<>();
        for (int i = 0; i < tmpAllGifts.size(); i++) {
            if (tmpAllGifts.get(i).getType() == 15) {
                groupTypeList.add(tmpAllGifts.get(i));
            }
        }
        tmpAllGifts.removeAll(groupTypeList);
        allGifts.addAll(tmpAllGifts);

        if (allGifts != null) {
            for (GiftAllBean.GiftsBean gift : allGifts) {
                if (5 == gift.getType()) {
                    this.luckyGift = gift;
                    break;
                }
            }
        }
        classifyGifts();
        selectTab(0);
        loadPackageTools();
    }

    /**
     * The constructors only store the context and inflate nothing. setLoadType builds the content.
     */
    public GiftPagerView(Context context) {
        super(context);
        this.context = context;
    }

    public GiftPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Lazily takes the options from the host when it is a PlayerActivity. For any other host the
     * value stays null until setmGuardOptions is called.
     */
    public GuardOptionsEntity getmGuardOptions() {
        if (guardOptions == null) {
            if (this.context instanceof PlayerActivity) {
                guardOptions = ((PlayerActivity) this.context).guardOptions;
            }
        }
        return guardOptions;
    }

    public void setmGuardOptions(GuardOptionsEntity guardOptions) {
        this.guardOptions = guardOptions;
    }

    /**
     * Hiding always switches back to the gift panel first, so the next show starts on gifts, not
     * on the noble panel.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE || visibility == INVISIBLE) {
            showGiftPanel();
        }
        super.setVisibility(visibility);
    }

    /**
     * INVISIBLE keeps the button's space, so the layout does not shift when it hides.
     */
    public void setSendButtonVisible(boolean visible) {
        sendButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFinalSendGift(String webpFileName) {
        "lucky_gift".equals(webpFileName);
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }

    public void setAnchorNumber(String anchorNumber) {
        this.anchorNumber = anchorNumber;
    }

    /**
     * sendGiftTime is the counter that handler message 12 steps toward burstCount.
     */
    public int getmSendGiftTime() {
        return sendGiftTime;
    }

    public void setmSendGiftTime(int sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
    }

    private String videoId;
    private String anchorNick;
    private String anchorNumber;
    private int sendGiftTime = 0;
    /**
     * Sent as "fid" with the backpack and tool-use requests. It stays 0 until setFansOptions
     * supplies a value.
     */
    private long fansId;
    private List<FansOptionsEntity.FansCostEntity> fansOptions;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public List<FansOptionsEntity.FansCostEntity> getFansOptions() {
        return fansOptions;
    }

    /**
     * Donate and use are disabled until a tool is picked again, because selectTool re-enables
     * them. The request asks for up to 100000 tools starting at 0, flags load type 3 through
     * "is_anchor", and is tagged with the context.
     */
    public void loadPackageTools() {
        toolSelectLayout.setVisibility(View.VISIBLE);
        donateButton.setEnabled(false);
        useButton.setEnabled(false);
        int tag = 0;
        if (loadType == 3) {
            tag = 1;
        }
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig
                .get(ApiUrls.PACKAGE_TOOLS).tag(this.context))
                .params("start", "0"))
                .params("count", "100000"))
                .params("is_anchor", tag + ""))
                .params("fid", fansId))
                .execute(new JsonResultCallback<PackageToolResult>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after error, so the visibility is
                        // settled either way. After an error toolList keeps its earlier contents.
                        // Only the package tab shows any backpack area.
                        if (giftType == 4) {
                            if (toolList != null && toolList.size() <= 0) {
                                packageEmptyView.setVisibility(View.VISIBLE);
                                packageToolsLayout.setVisibility(View.GONE);
                                packageRecordLayout.setVisibility(View.VISIBLE);
                            } else {
                                packageEmptyView.setVisibility(View.GONE);
                                packageToolsLayout.setVisibility(View.VISIBLE);
                                packageRecordLayout.setVisibility(View.GONE);
                            }
                        } else {
                            packageRecordLayout.setVisibility(View.GONE);
                            packageEmptyView.setVisibility(View.GONE);
                            packageToolsLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<PackageToolResult> response) {
                        PackageToolResult res = response.body();
                        // The list is cleared before the body is checked, so an empty or malformed
                        // reply leaves an empty backpack.
                        toolList.clear();
                        if (res != null && res.getRetinfo() != null) {
                            PackageToolArrayEntity retinfo = res.getRetinfo();
                            if (retinfo.getList() != null && retinfo.getList().size() > 0) {
                                for (PackageToolEntity entity : retinfo.getList()) {
                                    if (loadType == 3) {
                                        // 主播包裹只显示类型 7 和 6 的道具
                                        if (entity.getType() == 7 || entity.getType() == 6) {
                                            toolList.add(entity);
                                        }
                                    } else {
                                        // Outside load type 3, tool types 1 to 10 and 13 are kept.
                                        // Any other type, such as 11 or 12, is dropped.
                                        if (entity.getType() == 3 ||
                                                entity.getType() == 1 ||
                                                entity.getType() == 2 ||
                                                entity.getType() == 4 ||
                                                entity.getType() == 5 ||
                                                entity.getType() == 7 || entity.getType() == 8
                                                || entity.getType() == 9 || entity.getType() == 6
                                                || entity.getType() == 10|| entity.getType() == 13
                                                ) {
                                            toolList.add(entity);
                                        }
                                    }

                                }
                            }
                        }
                        // Both adapters are handed toolList, and the indicator is rebound so it
                        // picks up the new page count.
                        packageToolAdapter.setToolList(toolList);
                        landscapeToolAdapter.setList(toolList);
                        toolIndicator.setViewPager(packageViewPager);
                    }
                });
    }

    /**
     * Intended for teardown. It detaches the selection listeners, drops adapters, pagers and
     * indicators, clears and nulls every list, and cancels pending handler messages. Because most
     * fields become null, nearly any later call on this view will throw.
     */
    public void release() {
        if (currentGiftAdapter != null) {
            currentGiftAdapter.setOnGiftSelectListener(null);
            currentGiftAdapter = null;
        }

        if (freeGiftAdapter != null) {
            freeGiftAdapter.setOnGiftSelectListener(null);
            freeGiftAdapter = null;
        }

        if (normalGiftAdapter != null) {
            normalGiftAdapter.setOnGiftSelectListener(null);
            normalGiftAdapter = null;
        }

        if (packageGiftAdapter != null) {
            packageGiftAdapter.setOnGiftSelectListener(null);
            packageGiftAdapter = null;
        }

        if (packageToolAdapter != null) {
            packageToolAdapter = null;
        }

        if (giftPager != null) {
            giftPager.removeAllViews();
            giftPager = null;
        }

        if (landscapeGiftAdapter != null) {
            landscapeGiftAdapter.setOnGiftSelectListener(null);
            landscapeGiftAdapter = null;
        }

        if (landscapeToolAdapter != null) {
            landscapeToolAdapter = null;
        }

        if (giftIndicator != null) {
            giftIndicator.releaseViewPager();
            giftIndicator = null;
        }
        if (toolIndicator != null) {
            toolIndicator.releaseViewPager();
            toolIndicator = null;
        }
        if (exclusiveIndicator != null) {
            exclusiveIndicator.releaseViewPager();
            exclusiveIndicator = null;
        }
        if (packageViewPager != null) {
            packageViewPager.removeAllViews();
            packageViewPager.setAdapter(null);
            packageViewPager = null;
        }

        if (vipPager != null) {
            vipPager.removeAllViews();
            vipPager.setAdapter(null);
            vipPager = null;
        }
        if (vipTabLayout !=null){
            vipTabLayout.removeAllViews();
            vipTabLayout = null;
        }

        if (normalGifts != null) {
            normalGifts.clear();
            normalGifts = null;
        }

        if (freeGifts != null) {
            freeGifts.clear();
            freeGifts = null;
        }

        if (sentChatGifts != null) {
            sentChatGifts.clear();
            sentChatGifts = null;
        }

        if (exclusiveGifts != null) {
            exclusiveGifts.clear();
            exclusiveGifts = null;
        }

        if (packageGifts != null) {
            packageGifts.clear();
            packageGifts = null;
        }

        if (allGifts != null) {
            allGifts.clear();
            allGifts = null;
        }

        if (luxuryGifts != null) {
            luxuryGifts.clear();
            luxuryGifts = null;
        }

        if (seniorGifts != null) {
            seniorGifts.clear();
            seniorGifts = null;
        }

        if (chatGifts != null) {
            chatGifts.clear();
            chatGifts = null;
        }

        if (toolList != null) {
            toolList.clear();
            toolList = null;
        }

        if (vipFragments != null){
            vipFragments.clear();
            vipFragments = null;
        }
        if (nobleList != null){
            nobleList.clear();
            nobleList = null;
        }
        if (fansOptions != null) {
            fansOptions.clear();
            fansOptions = null;
        }

        // Removing every pending message means a queued flush, queue drain or lucky-run end never
        // reaches the listener after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (rootView != null) {
            rootView = null;
        }
    }

    /**
     * Landscape adds no extra height and hides the notice with GONE. Portrait adds 92 dp and uses
     * INVISIBLE, the same choice message 15 makes.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLayoutHeight(0);
            toolNoticeLayout.setVisibility(View.GONE);
        } else {
            adjustLayoutHeight(92);
            toolNoticeLayout.setVisibility(View.INVISIBLE);
        }
    }

    private int loadType = 0;

    public int getLoadType() {
        return loadType;
    }

    /**
     * Entry point that builds the panel. Each call inflates and attaches another copy of the
     * layout. Load types 2 and 4 choose their own layouts and skip the 92 dp height adjustment,
     * and load type 3 shows only the backpack.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
        initView(this.context);
        if (this.loadType != 2 && this.loadType != 4) {
            adjustLayoutHeight(92);
        }
    }

    /**
     * Short videos hide the VIP gift tab entry.
     */
    public void setShortVideo(boolean shortVideo) {
        if (shortVideo) {
            vipGiftLayout.setVisibility(View.GONE);
        } else {
            vipGiftLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host callbacks. onUpdateView follows a send click. sendGift is called for each queued or
     * lucky entity, and sendBurstNotification for "lianSong" sends. onBurstCountChanged reports
     * running counts, or -1 when a burst is flushed. hideGiftBurst follows a failed balance check.
     * onNameChanged follows a successful rename tool.
     */
    public interface GiftActionListener {
        void onUpdateView(GiftAllBean.GiftsBean chatGift);

        void sendGift(ChatGiftEntity chatGift, String burstMode, int sendTimes);

        void sendBurstNotification(ChatGiftEntity chatGift, String burstMode, int sendTimes);

        void hideGiftBurst();

        void hideRedPackBurst();

        void onBurstCountChanged(int burstCount, ChatGiftEntity preSendGift, String burstMode, int sendTimes);

        void onLuckSingleShuaEnd(ChatGiftEntity pendingChatGift, String burstMode, int sendTimes);

        void onNameChanged(String name);
    }

    public GiftAllBean.GiftsBean getLuckyGift() {
        return luckyGift;
    }


    /**
     * Zeroing the count lets message 10 drain the queue, and the next plain send then starts a new
     * entity.
     */
    public void resetBurstCount() {
        burstCount = 0;
    }

    /**
     * Number of single taps in the current lucky run. endLuckySingleShua resets it.
     */
    private int luckyShuaCount = 0;
    private int sendTimes;

    /**
     * Needs selectedGift and a current user. The entity carries burstCount as its count and is
     * appended to sentChatGifts. Unlike createGiftEntityForSend, it does not copy the gift type.
     */
    public ChatGiftEntity createBurstGiftEntity() {
        ChatGiftEntity preSendGift = new ChatGiftEntity();
        preSendGift.setGtp(giftType);
        preSendGift.setGcnt(burstCount);
        preSendGift.gdid = selectedGift.getId();
        preSendGift.setGoodsPicUrl(selectedGift.getPic());
        preSendGift.setGoodsAniUrl(selectedGift.getAni());
        preSendGift.setGnm(selectedGift.getName());
        preSendGift.setNk(YZBApplication.getCurrentUser().getNickname());
        preSendGift.setUlg(YZBApplication.getCurrentUser().getLogourl());
        preSendGift.setAnitype(selectedGift.getAniType());
        preSendGift.setCosttype(selectedGift.getCostType());
        preSendGift.setCost(selectedGift.getCost());
        sentChatGifts.add(preSendGift);


        return preSendGift;
    }

    /**
     * Restarts the 1 second timer that ends the lucky run and reports luckyShuaCount as the
     * running count.
     */
    public void notifyBurst(ChatGiftEntity mPreSendGift) {
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(16, 1000);
        listener.onBurstCountChanged(luckyShuaCount, mPreSendGift, this.burstMode, this.sendTimes);
    }

    /**
     * burstMode and sendTimes are stored before the balance check because it reads them. On
     * failure nothing is queued. A type 5 gift sent once goes out at once on every tap. "lianSong"
     * queues a single entity carrying the whole count. Any other mode counts taps into one burst
     * entity that is flushed after a second without taps.
     */
    public void sendGift2(int sendTimes, String giftMode) {
        burstMode = giftMode;
        this.sendTimes = sendTimes;
        // 赠送礼物时检查余额是否足够
        if (!checkAndDeductBalance()) {
            return;
        }
        if (selectedGift != null && this.sendTimes == 1 && selectedGift.getType() == 5){
            burstMode = "normal";
            // The lucky entity is built once per run and reused for every tap. sendTimes then
            // holds the running count. Example: three quick taps call sendGift three times with a
            // count of 1 and report 1, 2 and 3. One second after the last tap, message 16 ends the
            // run.
            if (luckyShuaCount==0){
                pendingChatGift = createGiftEntityForSend();
                pendingChatGift.setGcnt(this.sendTimes);
            }
            listener.sendGift(pendingChatGift, burstMode, sendTimes);
            luckyShuaCount++;
            this.sendTimes = luckyShuaCount;
            notifyBurst(pendingChatGift);

        }
       else if (burstMode.equals("lianSong")) {
            // Example: sendTimes 10 queues one entity with count 10. notifyBurstCount then
            // schedules the flush that sends it a second later.
            burstCount = this.sendTimes;
            ChatGiftEntity chatGiftEntity = createBurstGiftEntity();
            notifyBurstCount();

            listener.sendBurstNotification(chatGiftEntity, burstMode, this.sendTimes);
        } else {
            if (selectedGift != null && selectedGift.getAniType() == 4) {
                listener.hideRedPackBurst();
            }
            // Only the first tap of a run builds an entity, with count 0 at that moment. Later
            // taps only raise burstCount, and flushBurstGifts writes the final count onto the
            // entity. Example: three taps give counts 1, 2 and 3, and the entity goes out with 3.
            if (burstCount == 0) {
                createSendGiftEntity();
            }

            burstCount++;
            this.sendTimes = burstCount;
            notifyBurstCount();
            //独占的动画，不走批量发送
            if (selectedGift.getAniType() == 4) {
                handler.removeMessages(11);
                handler.sendEmptyMessage(11);
            }
        }
    }

    /**
     * Cost type 0 is paid from the barley balance and shows a toast when short. Cost type 1 is
     * paid from the e-coin balance and shows the money-not-enough dialog when short. Any other
     * cost type passes without a charge. "lianSong" charges cost times sendTimes. Example: cost 20
     * and sendTimes 10 need 200, so a balance of 150 fails and a balance of 250 leaves 50.
     */
    private boolean checkAndDeductBalance() {
        // 检查余额是否足够
        if (selectedGift == null) return false;
        if (selectedGift.getCostType() == 0) {
            long account = sessionCache.getLong("key_param_asset_barley_account", 0);
            if (!TextUtils.isEmpty(this.burstMode) && this.burstMode.equals("lianSong")) {
                long cost = selectedGift.getCost() * sendTimes;
                if (cost > account) {
                    ToastUtils.showText(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                    listener.hideGiftBurst();
                    return false;
                }
                account -= cost;
            } else {
                if (selectedGift.getCost() > account) {
                    ToastUtils.showText(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                    listener.hideGiftBurst();
                    return false;
                }
                account -= selectedGift.getCost();
            }
            // The reduced balance is written back to the session cache, and refreshBalance then
            // updates both labels.
            sessionCache.putLong("key_param_asset_barley_account", account);
        } else if (selectedGift.getCostType() == 1) {
            long account = sessionCache.getLong("key_param_asset_e_coin_account", 0);
            if (!TextUtils.isEmpty(this.burstMode) && this.burstMode.equals("lianSong")) {
                long cost = selectedGift.getCost() * sendTimes;
                if (cost > account) {
                    listener.hideGiftBurst();

                    if (context instanceof Activity) {
                        DialogUtils.showMoneyNotEnoughWeak(new WeakReference<Activity>((Activity) context));
                    }
                    return false;
                }
                account -= cost;
            } else {
                if (selectedGift.getCost() > account) {
                    listener.hideGiftBurst();

                    if (context instanceof Activity) {
                        DialogUtils.showMoneyNotEnoughWeak(new WeakReference<Activity>((Activity) context));
                    }
                    return false;
                }
                account -= selectedGift.getCost();
            }
            sessionCache.putLong("key_param_asset_e_coin_account", account);
        }
        refreshBalance();
        return true;
    }

    /**
     * Every call pushes the flush one second further out, then reports the newest queued entity
     * with the running count.
     */
    public void notifyBurstCount() {
        handler.removeMessages(11);
        handler.sendEmptyMessageDelayed(11, 1000);
        if (sentChatGifts.size() > 0)
            listener.onBurstCountChanged(burstCount, sentChatGifts.get(sentChatGifts.size() - 1), this.burstMode, this.sendTimes);
    }

    /**
     * Same fields as createBurstGiftEntity. It also cancels any pending flush, so a new run does
     * not inherit the previous timer.
     */
    private ChatGiftEntity createSendGiftEntity() {
        ChatGiftEntity preSendGift = new ChatGiftEntity();
        preSendGift.setGtp(giftType);
        preSendGift.setGcnt(burstCount);
        preSendGift.gdid = selectedGift.getId();
        preSendGift.setGoodsPicUrl(selectedGift.getPic());
        preSendGift.setGoodsAniUrl(selectedGift.getAni());
        preSendGift.setGnm(selectedGift.getName());
        preSendGift.setNk(YZBApplication.getCurrentUser().getNickname());
        preSendGift.setUlg(YZBApplication.getCurrentUser().getLogourl());
        preSendGift.setAnitype(selectedGift.getAniType());
        preSendGift.setCosttype(selectedGift.getCostType());
        preSendGift.setCost(selectedGift.getCost());
        sentChatGifts.add(preSendGift);
        handler.removeMessages(11);
        //独占的动画，不走批量发送，在这里做判断
        if (selectedGift.getAniType() == 4) {
            handler.sendEmptyMessage(11);
        }
        return preSendGift;
    }

    /**
     * Not queued, so only the lucky path's direct sendGift call delivers it. It also copies the
     * gift type, which the queued builders omit.
     */
    public ChatGiftEntity createGiftEntityForSend() {
        ChatGiftEntity preSendGift = new ChatGiftEntity();
        preSendGift.setGtp(giftType);
        preSendGift.setGcnt(burstCount);
        preSendGift.gdid = selectedGift.getId();
        preSendGift.setGoodsPicUrl(selectedGift.getPic());
        preSendGift.setGoodsAniUrl(selectedGift.getAni());
        preSendGift.setGnm(selectedGift.getName());
        preSendGift.setNk(YZBApplication.getCurrentUser().getNickname());
        preSendGift.setUlg(YZBApplication.getCurrentUser().getLogourl());
        preSendGift.setAnitype(selectedGift.getAniType());
        preSendGift.setCosttype(selectedGift.getCostType());
        preSendGift.setCost(selectedGift.getCost());
        preSendGift.setType(selectedGift.getType());
        return preSendGift;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    /**
     * Sent with useTool only for type 1 tools, and only when it is non-empty.
     */
    private String pkId = "";

    public void setOnViewClickListener(GiftActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reached through message 16. sendTimes still holds the count from the last tap, so the
     * listener receives the run's total.
     */
    public void endLuckySingleShua() {
        luckyShuaCount = 0;
        listener.onLuckSingleShuaEnd(pendingChatGift, burstMode, sendTimes);
    }

    /**
     * selectedGift becomes null when the cache held no type 5 gift. pendingGift keeps the user's
     * pick, and the next send click restores it.
     */
    public void useLuckyGift() {
        selectedGift = luckyGift;
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Load types 2 and 4 choose their own layouts, and every other value uses the default. The
     * handler, landscapeGiftAdapter, landscapeToolAdapter and sessionCache must exist before
     * loadGiftData, because tab selection and the backpack callback use them.
     */
    private void initView(Context context) {
        this.context = context;
        int layoutId = R.layout.view_gift_expression_page;

        if (loadType == 2) {
            layoutId = R.layout.view_user_center_gift_expression_page;
        } else if (loadType == 4) {
            layoutId = R.layout.view_user_chat_gift_expression_page;
        }

        // With a non-null root, inflate attaches the layout to this view and returns the root.
        // rootView is therefore this panel itself, and the lookups below search its children.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, this);
        rootView.findViewById(R.id.fl_gift_layout).setOnClickListener(clickListener);
        vipGiftLayout = rootView.findViewById(R.id.fl_vip_gift_layout);
        vipGiftLayout.setOnClickListener(clickListener);
        rootView.findViewById(R.id.fl_package_layout).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_add).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_reduce).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record1).setOnClickListener(clickListener);
        seniorLayout = rootView.findViewById(R.id.fl_senior_layout);
        luxuryLayout = rootView.findViewById(R.id.fl_luxury_layout);
        seniorLayout.setOnClickListener(clickListener);
        luxuryLayout.setOnClickListener(clickListener);
        openVipButton = rootView.findViewById(R.id.ll_open_vip);
        openVipButton.setOnClickListener(clickListener);

        giftTab = rootView.findViewById(R.id.ctv_tab_gift);
        luxuryTab = rootView.findViewById(R.id.ctv_tab_luxury);
        seniorTab = rootView.findViewById(R.id.ctv_tab_senior);
        vipGiftTab = rootView.findViewById(R.id.ctv_tab_vip_gift);
        packageTab = rootView.findViewById(R.id.ctv_tab_package);
        donateButton = rootView.findViewById(R.id.btn_package_tool_donate);
        useButton = rootView.findViewById(R.id.btn_package_tool_use);
        packageToolsLayout = rootView.findViewById(R.id.my_package_tools_fl);
        packageRecordLayout = rootView.findViewById(R.id.package_ll_get_record);
        myAssetLayout = rootView.findViewById(R.id.my_asset_ll);
        packageContainer = rootView.findViewById(R.id.fl_package_container);
        packageEmptyView = rootView.findViewById(R.id.ll_package_empty);
        packageViewPager = rootView.findViewById(R.id.package_content_view_pager);
        toolNumber = rootView.findViewById(R.id.tv_tool_number);
        toolSelectLayout = rootView.findViewById(R.id.ll_tool_select);
        toolNoticeLayout = rootView.findViewById(R.id.fl_tool_notice);
        toolName = rootView.findViewById(R.id.tv_tool_name);
        toolType = rootView.findViewById(R.id.tv_tool_type);
        toolDesc = rootView.findViewById(R.id.tv_tool_desc);
        toolTime = rootView.findViewById(R.id.tv_tool_time);
        storeButton = rootView.findViewById(R.id.iv_store_btn);
        // 我的包裹的title与顶部的层叠处理
        if (loadType == 3) {
            myPackageTitle = rootView.findViewById(R.id.tv_my_package);
            topLayout = rootView.findViewById(R.id.ll_top);
            topLayout.setVisibility(View.GONE);
            myPackageTitle.setVisibility(View.VISIBLE);
            openVipButton.setVisibility(View.GONE);
        }
        donateButton.setOnClickListener(clickListener);
        useButton.setOnClickListener(clickListener);
        storeButton.setOnClickListener(clickListener);

        packageToolAdapter = new PackageToolPagerAdapter(this.context);
        packageViewPager.setAdapter(packageToolAdapter);
        packageToolAdapter.setOnToolSelectListener(packageToolListener);
        packageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                packageToolAdapter.setCurrentPage(position);
                toolIndicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Created before loadGiftData, whose tab selection removes and posts message 15.
        this.handler = new GiftHandler(this);
        giftPager = rootView.findViewById(R.id.gift_content_view_pager);
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each adapter remembers its page, so selectTab can restore the right page after
                // swapping adapters.
                currentGiftAdapter.setCurrentPage(position);
                giftIndicator.setSelected(currentGiftAdapter.getCurrentPage());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        sendButton = rootView.findViewById(R.id.send_gift_btn);
        sendButton.setOnClickListener(clickListener);
        cashInView = rootView.findViewById(R.id.cash_in_tv);
        cashInView.setOnClickListener(clickListener);
        eCoinCountText = rootView.findViewById(R.id.e_coin_account_tv);
        diamondCountText = rootView.findViewById(R.id.e_diamonds_account_tv);
        giftIndicator = rootView.findViewById(R.id.page_indicate_view);
        toolIndicator = rootView.findViewById(R.id.page_indicate_view_tool);
        exclusiveIndicator = rootView.findViewById(R.id.page_indicate_view_exclusive);
        giftIndicator.setViewPager(giftPager);
        toolIndicator.setViewPager(packageViewPager);
        giftIndicator.setAutoVisibility(false);
        toolIndicator.setAutoVisibility(false);
        toolNumber.setOnClickListener(clickListener);
        bindVipViews(rootView);

        landscapeToolAdapter = new PackageToolLandscapeRvAdapter(this.context, packageToolListener);
        landscapeToolAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PackageToolEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PackageToolEntity data, int position) {
                selectTool(data);
            }
        });

        // Built before loadGiftData, because selectNormalTab writes the tab list into it.
        landscapeGiftAdapter = new GiftLandscapeStateAdapter(this.context, this, loadType);
        landscapeGiftAdapter.setOnGiftSelectListener(giftCheckListener);

        // sessionCache must be set before refreshBalance and classifyGifts read from it.
        sessionCache = AppPrefs.getInstance(context);
        ServerParams.cacheMyAsset(this.context);
        refreshBalance();

        loadGiftData();

        // Hides the e-coin label when normal gifts exist but none is paid in e-coins.
        if (normalGifts.size() != 0 && eCoinGiftCount == 0) {
            eCoinCountText.setVisibility(View.GONE);
        }

        storeButton.setVisibility(GONE);
        getNobleInfo();
    }

    // 获取贵族信息
    private void getNobleInfo() {
        ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.NOBLE_INFO)
                .params("sessionid", this.sessionCache.getSessionId())).tag(this))
                .execute(new JsonResultCallback<VipInfoEntity>() {
                    @Override
                    public void onError(Response<VipInfoEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<VipInfoEntity> response) {
                        VipCenterBean vipCenterBean = response.body().getRetinfo();
                        if (vipCenterBean != null) {
                            // The tab strip is told to display as many tabs as there are noble
                            // entries.
                            vipTabLayout.setxTabDisplayNum(vipCenterBean.getNoble_list().size());
                            vipFragments.clear();
                            nobleList.clear();
                            GiftPagerView.this.vipCenterBean = vipCenterBean;
                            vipRenew.setChecked(false);
                            sessionCache.putInt("NOBLE_LEVEL",vipCenterBean.getNoble_level());
                            List<String> VipNames = new ArrayList<>();
                            initialNobleIndex = 0;
                            for (int i = 0; i < vipCenterBean.getNoble_list().size(); i++) {
                                VipCenterFragment fragment = new VipCenterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt(VipCenterFragment.levelKey, vipCenterBean.getNoble_list().get(i).getNoble_level());
                                bundle.putSerializable(VipCenterFragment.dataKey, (Serializable) vipCenterBean.getNoble_list().get(i).getNodes());
                                fragment.setArguments(bundle);
                                VipNames.add(vipCenterBean.getNoble_list().get(i).getName());
                                // If no entry matches the user's level, the index stays 0 and the
                                // first tier is treated as the current one.
                                if (vipCenterBean.getNoble_level() == vipCenterBean.getNoble_list().get(i).getNoble_level()) {
                                    initialNobleIndex = i;
                                }
                                vipFragments.add(fragment);
                                nobleList.add(vipCenterBean.getNoble_list().get(i));
                            }
                            // Needs an AppCompatActivity context. The two player screens are
                            // checked first, and any other context is cast directly.
                            FragmentManager fm = null;
                            if (context instanceof PlayerActivity) {
                                fm = ((PlayerActivity) context).getSupportFragmentManager();
                            } else if (context instanceof LiveSoloActivity) {
                                fm = ((AppCompatActivity) context).getSupportFragmentManager();
                            } else {
                                fm = ((AppCompatActivity) context).getSupportFragmentManager();
                            }
                            CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(fm);
                            adapter.setData(VipNames, vipFragments);
                            vipPager.setAdapter(adapter);
                            vipTabLayout.setupWithViewPager(vipPager);

                            // setCurrentText is called directly so the labels are filled even when
                            // the pager is already on that page and no page-change callback fires.
                            vipPager.setCurrentItem(initialNobleIndex);
                            setCurrentText(initialNobleIndex);
                        }
                    }
                });
    }

    /**
     * Hides all optional labels first, then shows those that fit the page. For the user's current
     * tier, an end time shows that time and the "re_money" label, and no end time shows the renew
     * checkbox. A continued value of 1 also shows the rebate note. Any other tier shows the renew
     * checkbox.
     */
    private void setCurrentText(int currentIndex) {
        this.currentNobleIndex = currentIndex;
        vipEndTime.setVisibility(GONE);
        vipAlreadyRebate.setVisibility(GONE);
        vipRenew.setVisibility(GONE);
        vipRenewText.setVisibility(GONE);
        vipOpen.setText(R.string.open);

        if (currentIndex < nobleList.size()) {
            vipMoney.setText(nobleList.get(currentIndex).getEcoin() + getResources().getString(R.string.yibi_month));
            vipRebate.setText(getResources().getString(R.string.open_rebate, nobleList.get(currentIndex).getRebate_ecoin()));
        }

        if (currentIndex == initialNobleIndex){
            if (!TextUtils.isEmpty(vipCenterBean.getNoble_end_time())){
                vipEndTime.setVisibility(VISIBLE);
                vipEndTime.setText(getResources().getString(R.string.vip_end_time, vipCenterBean.getNoble_end_time()));
                vipOpen.setText(R.string.re_money);
            }else {
                vipRenew.setVisibility(VISIBLE);
                vipRenewText.setVisibility(VISIBLE);
            }
            if (vipCenterBean.getContinued() == 1){
                vipAlreadyRebate.setVisibility(VISIBLE);
                vipOpen.setText(R.string.re_money);
            }
        }else {
            vipRenew.setVisibility(VISIBLE);
            vipRenewText.setVisibility(VISIBLE);
        }
    }

    /**
     * Both balances are read from the session cache, defaulting to 0, which keeps the labels in
     * step with the local deductions made when sending.
     */
    @SuppressLint("StringFormatMatches")
    public void refreshBalance() {
        String eCoinCount = context.getString(R.string.e_coin_count, sessionCache.getLong("key_param_asset_e_coin_account", 0));
        eCoinCountText.setText(eCoinCount);

        String diamondCount = context.getString(R.string.diamonds_count, sessionCache.getLong("key_param_asset_barley_account", 0));
        diamondCountText.setText(diamondCount);
    }

    /**
     * Called by the gift adapters. The send button is enabled only when the picked gift reports
     * itself checked, and never for a type 5 gift while giftType is 4.
     */
    private GiftGridAdapter.OnGiftSelectListener giftCheckListener = new GiftGridAdapter.OnGiftSelectListener() {
        @Override
        public void onGiftSelected(GiftAllBean.GiftsBean chatGift) {
            selectedGift = chatGift;
            pendingGift = chatGift;
            if (!chatGift.isCheck() || (4 == giftType && chatGift.getType() == 5)) {
                sendButton.setSelected(false);
                sendButton.setEnabled(false);
            } else {
                sendButton.setSelected(true);
                sendButton.setEnabled(true);
            }
        }
    };

    /**
     * The context must be an Activity. The dialog is created once, with the first call's text and
     * flags. Later calls only show it again, so a different text or flag has no effect. The back
     * key follows twoButtons and touch-outside follows cancelable.
     */
    protected void showLoading(String text, boolean cancelable, boolean twoButtons) {
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogUtils.createProgressDialog((Activity) this.context, text, cancelable, twoButtons);
            this.loadingDialog.setCancelable(twoButtons);
            this.loadingDialog.setCanceledOnTouchOutside(cancelable);
        }
        this.loadingDialog.show();
    }

    private PackageToolEntity selectedTool;//选择的包裹里的工具

    public void showGiftPanel() {
        this.showGiftLayout.setVisibility(View.VISIBLE);
        this.showVipLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no panel is given. The renew button opens the noble panel only when
     * isRenew is false, and both buttons close the dialog.
     */
    public static void showVipRenewDialog(final Activity activity, final GiftPagerView giftPager, int vipDay, final boolean isRenew) {
        if (giftPager == null) {
            return;
        }

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_renew_layout, null);
        ImageView renewBtn = (ImageView) dialogView.findViewById(R.id.renew_btn);
        TextView renewTipTv = (TextView) dialogView.findViewById(R.id.renew_tip);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);

        String vipRenewTip = activity.getResources().getString(R.string.vip_renew_day, vipDay);
        ShareUtils.setColoredText(activity, renewTipTv, vipRenewTip, R.color.vip_renew1, R.color.vip_renew2, 19);

        final Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView, true, true, R.style.NoTitle_Dialog);
        renewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRenew) {
                    giftPager.setVisibility(View.VISIBLE);
                    giftPager.showVipPanel();
                }
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showVipPanel() {
        this.showGiftLayout.setVisibility(View.GONE);
        this.showVipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 选中工具
     *
     * @param tool
     */
    private void selectTool(PackageToolEntity tool) {
        tool.setCheck(true);
        if (selectedTool != null && selectedTool != tool) {
            selectedTool.setCheck(false);
            selectedTool.setSelectedNumber(1);
        }
        selectedTool = tool;
        if (tool.getType() == 6 || selectedTool.getType() == 13) { //不能赠送
            donateButton.setEnabled(false);
            donateButton.setSelected(false);
        } else {
            donateButton.setEnabled(true);
            donateButton.setSelected(true);
        }

        useButton.setSelected(selectedTool.getType() != 5);
        useButton.setEnabled(selectedTool.getType() != 5);
        toolNumber.setText(String.valueOf(selectedTool.getSelectedNumber()));
        landscapeToolAdapter.notifyDataSetChanged();
        packageToolAdapter.notifyDataSetChanged();
    }

    private PackageRecordDialog packageRecordDialog;

    /**
     * 使用道具
     */
    private void useTool() {
        //判断是否是 合成 类型的工具
        if (selectedTool.getType() == 7 && selectedTool.getSelectedNumber() != selectedTool.getUse_number()) {
            if (this.notEnoughDialog == null) {
                this.notEnoughDialog = new ComposeTipDialog(context);
            }
            String notEnough = getContext().getString(R.string.fragment_not_enouth, selectedTool.getUse_number());
            String tooMuch = getContext().getString(R.string.fragment_too_much, selectedTool.getUse_number());
            String text = selectedTool.getSelectedNumber() > selectedTool.getUse_number() ? tooMuch : notEnough;
            this.notEnoughDialog.showMessage(text);
            return;
        }
        // Declared final so the callback can finish filling it. Only type 7 tools get images and a
        // name here.
        final ComposeEntity compose = new ComposeEntity();
        if (selectedTool.getType() == 7) {
            BinaryValueEntity composeBinary = selectedTool.getBinary_value();
            if (composeBinary != null) {
                compose.setComposeImg(composeBinary.getImg());
                compose.setComposeName(composeBinary.getName());
                compose.setToolImg(selectedTool.getIcon_url());
            }
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("toolid", selectedTool.getTool_id() + "");
        requestParams.put("usetype", 1 + "");
        requestParams.put("touser", anchorNumber);
        requestParams.put("number", selectedTool.getSelectedNumber() + "");
        // When no video id is set, the anchor number is sent as "vid" instead.
        if (!TextUtils.isEmpty(videoId)) {
            requestParams.put("vid", videoId);
        } else {
            requestParams.put("vid", anchorNumber);
        }
        if (!TextUtils.isEmpty(pkId) && selectedTool.getType() == 1) {
            requestParams.put("pkId", pkId);
        }
        requestParams.put("fid", fansId + "");
        ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.USE_TOOL).tag(this.context))
                .params(requestParams))
                .execute(new JsonResultCallback<BaseEntity>() {
                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        ToastUtils.showIconToast(GiftPagerView.this.context, R.drawable.icon_tool_operate_failed, R.string.Network_error);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity baseEntity = response.body();
                        if (baseEntity != null && "ok".equals(baseEntity.getRetval())) {
                            // A type 2 tool with a target value renames the local user. The old
                            // name is read before it is overwritten, so ChatUserUtil receives both
                            // the old and the new value.
                            if (selectedTool.getType() == 2 && !TextUtils.isEmpty(selectedTool.getTarget_value())) {
                                String oldNumber = sessionCache.getName2();
                                String newNumber = selectedTool.getTarget_value();
                                sessionCache.setName(newNumber);
                                sessionCache.updateUserName(newNumber);
                                ChatUserUtil.updateUserNumber(oldNumber, newNumber);
                                if (listener != null) {
                                    listener.onNameChanged(newNumber);
                                }
                            }
                            // Reloading refreshes the counts after use. It also disables donate
                            // and use until a tool is picked again.
                            loadPackageTools();
                            if (selectedTool.getType() == 7) {
                                if (useResultDialog == null) {
                                    useResultDialog = new ComposeDialog(context);
                                }
                                compose.setSucess(true);
                                useResultDialog.showCompose(compose);
                            } else {
                                ToastUtils.showIconToast(GiftPagerView.this.context, R.drawable.icon_tool_operate_success, R.string.txt_use_success);
                            }
                        } else {
                            if (selectedTool.getType() == 7) {
                                if (useResultDialog == null) {
                                    useResultDialog = new ComposeDialog(context);
                                }
                                compose.setSucess(false);
                                compose.setFailReason(baseEntity != null ? baseEntity.getReterr() : null);
                                useResultDialog.showCompose(compose);
                            } else {
                                if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getReterr())) {
                                    ToastUtils.showMessage(GiftPagerView.this.context, baseEntity.getReterr());
                                } else {
                                    ToastUtils.showIconToast(GiftPagerView.this.context, R.drawable.icon_tool_operate_failed, R.string.txt_use_failed);
                                }
                            }
                        }
                    }
                });
    }

    public void hideOpenVipButton() {
        if (openVipButton != null) {
            openVipButton.setVisibility(GONE);
        }
    }

    /**
     * Stores the options and fans id, then reloads the backpack so the new "fid" is sent.
     */
    public void setFansOptions(List<FansOptionsEntity.FansCostEntity> fansOptions, long fansId) {
        this.fansOptions = fansOptions;
        this.fansId = fansId;
        loadPackageTools();
    }

    /**
     * 调整布局的高度
     *
     * @param dpValue 要显示额外的dp值
     */
    public void adjustLayoutHeight(int dpValue) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        int width = Math.min(KeyboardUtils.getScreenWidth(context), KeyboardUtils.getScreenHeight(context));
        layoutParams.width = width;
        layoutParams.height = (width - KeyboardUtils.getKeyboardHeight(context)) + ShareUtils.dp2px(context, (float) dpValue);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Accepts only 1 up to the number of that tool owned. Out-of-range input shows a toast and
     * leaves the chosen number unchanged. The selection is checked again when input arrives.
     */
    private void showToolNumberInput() {
        InputToolNumberDialog dialog = new InputToolNumberDialog(context, new InputToolNumberDialog.NumberInputCallback() {
            @Override
            public void onNumberInput(int number) {
                if (selectedTool == null) return;
                if (number <= 0) {
                    ToastUtils.showText(context, R.string.tool_input_count_error);
                    return;
                }
                if (number > selectedTool.getNumber()) {
                    ToastUtils.showText(context, R.string.tool_input_count_error2);
                    return;
                }
                toolNumber.setText(String.valueOf(number));
                selectedTool.setSelectedNumber(number);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Returning true consumes every touch that reaches the panel, so views beneath it do not
     * receive them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * For type 6 tools, only the part of the end time before the first space is shown, inside the
     * pre_failure text. Example: a value "A B" shows "A", and an empty value clears the label.
     * Other types show the raw end time.
     */
    private void showToolNotice(PackageToolEntity entity) {
        toolName.setText(entity.getTool_name());
        toolType.setText(entity.getTypeTextRes());
        toolDesc.setText(entity.getDesc());
        if (entity.getType() == 6){
            String limitEndTime = entity.getLimit_end_time();
            if (!TextUtils.isEmpty(limitEndTime) && limitEndTime.contains(" ")) {
                String[] dates = limitEndTime.split(" ");
                if (dates.length > 0) {
                    limitEndTime = dates[0];
                }
            }
            if (!TextUtils.isEmpty(limitEndTime)) {
                toolTime.setText(context.getResources().getString(R.string.pre_failure, limitEndTime));
            }else {
                toolTime.setText("");
            }
        }else {
            toolTime.setText(entity.getLimit_end_time());
        }
    }

    /**
     * One listener serves every clickable view and picks its branch by view id. The ids are
     * distinct, so each click runs one branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.send_gift_btn == v.getId()) {
                // A send click only hides the button, restores pendingGift as selectedGift, which
                // undoes useLuckyGift, and notifies the host. Charging and queueing happen when
                // the host calls sendGift2.
                if ((4 == giftType) && (5 == selectedGift.getType())) {
                    ToastUtils.showText(context, R.string.film_ticket_cannot_send);
                    return;
                }
                setSendButtonVisible(false);
                selectedGift = pendingGift;
                if (listener != null) {
                    listener.onUpdateView(selectedGift);
                }

            }
            if (R.id.cash_in_tv == v.getId()) {
                Intent intent;
                // CashInActivityEx (not built yet) is opened by class name.
                intent = new Intent(context, CashInActivityEx.class);
                context.startActivity(intent);
                UmengReporter.reportEvent("cach_in_from_player");

            }
            if (R.id.fl_gift_layout == v.getId()) {
                selectTab(0);
            }
            if (R.id.fl_package_layout == v.getId()) {
                selectTab(4);
            }
            if (R.id.fl_vip_gift_layout == v.getId()) {
                selectTab(3);
            }
            if (R.id.fl_senior_layout == v.getId()) {
                selectTab(1);
            }
            if (R.id.fl_luxury_layout == v.getId()) {
                selectTab(2);
            }
            if (R.id.btn_package_tool_donate == v.getId()) {//赠送
                //是否选择工具
                if (selectedTool == null) {
                    ToastUtils.showText(context, R.string.txt_please_select);
                    return;
                }
                DonateToolDialog donateDialog = new DonateToolDialog(context, selectedTool, new DonateToolDialog.DonateSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        loadPackageTools();
                    }
                });
                donateDialog.setVideoId(videoId);
                donateDialog.show();
            }
            if (R.id.btn_package_tool_use == v.getId()) {
                //使用
                //是否选择工具
                if (selectedTool == null) {
                    ToastUtils.showText(context, R.string.txt_please_select);
                    return;
                }
                //判断是否满足使用条件
                if (selectedTool.getType() == 3 && selectedTool.getSelectedNumber() != 1) {
                    ToastUtils.showText(context, R.string.txt_zuoqi_cant_use);
                    return;
                }

                //改名卡
                if (selectedTool.getType() == 13) {
                    ChangeNameDialog dlg = new ChangeNameDialog(getContext(), selectedTool.getTool_id());
                    dlg.show();
                    refreshPlayerState();
                } else {
                    useTool();
                }
            }
            if (R.id.btn_tool_add == v.getId()) {
                // The add and reduce buttons are gated on the use button, so a tool that cannot be
                // used keeps its number. The number is held between 1 and the amount owned.
                // Example: owning 3 with 3 chosen, add leaves it at 3.
                if (selectedTool == null || !useButton.isEnabled()) {
                    return;
                }
                int selectedNumber = selectedTool.getSelectedNumber();
                if (selectedNumber < selectedTool.getNumber()) {
                    selectedNumber += 1;
                }
                toolNumber.setText(String.valueOf(selectedNumber));
                selectedTool.setSelectedNumber(selectedNumber);
            }
            if (R.id.btn_tool_reduce == v.getId()) {
                if (selectedTool == null || !useButton.isEnabled()) {
                    return;
                }
                int selectedNumber = selectedTool.getSelectedNumber();
                if (selectedNumber > 1) {
                    selectedNumber -= 1;
                }
                toolNumber.setText(String.valueOf(selectedNumber));
                selectedTool.setSelectedNumber(selectedNumber);
            }
            if (R.id.tv_tool_number == v.getId()) {
                if (selectedTool == null) {
                    ToastUtils.showText(context, R.string.txt_please_select);
                    return;
                }
                showToolNumberInput();
            }
            if (R.id.package_iv_get_record == v.getId() || R.id.package_iv_get_record1 == v.getId()) {
                // Landscape shows the record list in a dialog that is created once and reused.
                // Portrait opens a separate screen.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (packageRecordDialog == null) {
                        packageRecordDialog = new PackageRecordDialog(context);
                    }
                    packageRecordDialog.showWithRefresh();
                } else {
                    context.startActivity(new Intent(context, PackageRecordActivity.class));
                }
            }

            if (R.id.ll_open_vip == v.getId()) {
                showGiftLayout.setVisibility(View.GONE);
                showVipLayout.setVisibility(View.VISIBLE);
                // A page is selected only when the pager's adapter already has a page at that index.
                if (vipPager != null && vipPager.getAdapter() != null && vipPager.getAdapter().getCount() > initialNobleIndex){
                    vipPager.setCurrentItem(initialNobleIndex);
                }
            }
        }
    };

    private GiftHandler handler;

    public void refreshPlayerState() {
        if (this.context instanceof PlayerActivity) {
            ((PlayerActivity) this.context).showPlayerView();
        }
    }

    /**
     * 绑定贵族相关控件
     */
    private void bindVipViews(View v) {
        showGiftLayout = v.findViewById(R.id.ll_show_gift);
        showVipLayout = v.findViewById(R.id.ll_show_vip);
        vipPager = v.findViewById(R.id.pager);
        vipTabLayout = v.findViewById(R.id.xTablayout);
        vipMoney = v.findViewById(R.id.vip_money);
        vipRebate = v.findViewById(R.id.vip_rebate);
        vipRenew = v.findViewById(R.id.vip_renew);
        vipRenewText = v.findViewById(R.id.text_vip_renew);
        vipAlreadyRebate = v.findViewById(R.id.vip_already_rebate);
        vipEndTime = v.findViewById(R.id.vip_end_time);
        vipOpen = v.findViewById(R.id.vip_open);
        vipFragments = new ArrayList<>();
        nobleList = new ArrayList<>();
        vipRenew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (renewDialog == null){
                        renewDialog = new RenewToastDialog(context);
                    }
                    renewDialog.show();
                }
            }
        });

        vipPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vipRenew.setChecked(false);
                setCurrentText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vipOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenNobleConfirm();
            }
        });
    }

    /**
     * The confirm dialog is created once, and its button opens the current tier and then closes
     * the dialog. The renew wording is used only when the open button's text equals the xufei
     * string.
     */
    private void showOpenNobleConfirm() {
        if (nobleList == null){
            return;
        }
        if (currentNobleIndex < nobleList.size()){
            if (vipOpenDialog == null){
                vipOpenDialog = new BuyNobleDialog(context, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNoble();
                        vipOpenDialog.dismiss();
                    }
                });
            }
            int eCoinNumber = nobleList.get(currentNobleIndex).getEcoin();
            String defaultMessage = getResources().getString(R.string.open_noble, eCoinNumber, nobleList.get(currentNobleIndex).getName());
            String renewMessage = getResources().getString(R.string.renew_noble, eCoinNumber, nobleList.get(currentNobleIndex).getName());
            if (vipOpen.getText().toString().equals(getResources().getString(R.string.xufei))){
                defaultMessage = renewMessage;
            }
            vipOpenDialog.showMessage(defaultMessage);
        }
    }

    /**
     * 开通贵族
     */
    private void openNoble() {
        continuedFlag = 0;
        //检查e币是否足够
        if (this.sessionCache.getLong("key_param_asset_e_coin_account", 0)
                < nobleList.get(currentNobleIndex).getEcoin()) {
            DialogUtils.showMoneyNotEnough((Activity) context, false);
            return;
        }

        if (vipRenew.getVisibility() == View.VISIBLE) {
            if (vipRenew.isChecked()) {
                continuedFlag = 1;
            } else {
                continuedFlag = 0;
            }
        } else {
            //如果是续费
            if (vipOpen.getText().toString().equals(getResources().getString(R.string.xufei))) {
                continuedFlag = vipCenterBean.getContinued();
            }
        }

        showLoading(getResources().getString(R.string.loading_data), true, true);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGoConfig
                .post(ApiUrls.OPEN_NOBLE)
                .tag(this.context))
                .params("noble_level", nobleList.get(currentNobleIndex).getNoble_level() + ""))
                .params("ecoin", nobleList.get(currentNobleIndex).getEcoin() + ""))
                .params("rebate_ecoin", nobleList.get(currentNobleIndex).getRebate_ecoin() + ""))
                .params("continued", continuedFlag + ""))
                .params("vid",((PlayerActivity) context).videoEntity.getVid()))
                .execute(new JsonResultCallback<OpenVipEntity>() {
                    @Override
                    public void onError(Response<OpenVipEntity> response) {
                        super.onError(response);
                        dismissLoading();
                        ToastUtils.showIconToast(GiftPagerView.this.context, R.drawable.icon_tool_operate_failed, R.string.Network_error);
                    }

                    @Override
                    public void onSuccess(Response<OpenVipEntity> response) {
                        // Any parsed response first lowers the cached e-coin balance by the tier
                        // price. Only then is the result checked. Success stores the new level,
                        // shows the noble dialog, reloads the noble info and refreshes the player.
                        dismissLoading();
                        long localECoin = sessionCache.getLong("key_param_asset_e_coin_account", 0);
                        AppPrefs.getInstance(context).putLong("key_param_asset_e_coin_account",
                                (localECoin - nobleList.get(currentNobleIndex).getEcoin()));
                        OpenVipEntity openVipEntity = response.body();
                        if (openVipEntity != null && openVipEntity.getRetinfo() != null) {
                            LogUtils.debug("entity", openVipEntity + "  " + openVipEntity.getRetval() + "  " + openVipEntity.getRetinfo().isStatus());
                        }
                        if (openVipEntity != null && "ok"
                                .equals(openVipEntity.getRetval())
                                && openVipEntity.getRetinfo() != null
                                && openVipEntity.getRetinfo().isStatus()) {
                            sessionCache.putInt("NOBLE_LEVEL",openVipEntity.getRetinfo().getNoble_level());
                            showNobleDialog();
                            getNobleInfo();
                            refreshPlayerState();
                        } else {
                            showOpenFailedToast(openVipEntity != null ? openVipEntity.getReterr() : null);
                        }
                    }
                });

    }

    /**
     * The server's error text is preferred. Without it, the message follows whether the button
     * read xufei.
     */
    private void showOpenFailedToast(String reterr) {
        if (TextUtils.isEmpty(reterr)) {
            if (vipOpen.getText().toString().equals(getResources().getString(R.string.xufei))) {
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.xufei_failt);
            } else {
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.open_failt);
            }
        } else {
            ToastUtils.showIconMessage(context, R.drawable.icon_tool_operate_failed, reterr, Toast.LENGTH_LONG);
        }
    }

    private OpenVipDialog nobleDialog;

    /**
     * The dialog is created once and reused. It shows the chosen tier's level with the user's
     * nickname, and onDetachedFromWindow releases it.
     */
    private void showNobleDialog() {
        if (currentNobleIndex < nobleList.size()) {
            if (nobleDialog == null) {
                nobleDialog = new OpenVipDialog(context, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
            nobleDialog.showVip(nobleList.get(currentNobleIndex).getNoble_level(), sessionCache.getNickname());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nobleDialog != null) {
            nobleDialog.release();
        }
    }

    /**
     * Writes the final count onto the newest entity and reports -1 to mark the burst's end, then
     * posts the queue drain. burstCount is zeroed before that message is handled, so message 10's
     * zero check passes. Example: after five taps, the entity goes out with count 5.
     */
    private void flushBurstGifts() {
        if (sentChatGifts.size() > 0) {
            sentChatGifts.get(sentChatGifts.size() - 1).setGcnt(burstCount);
            listener.onBurstCountChanged(-1, sentChatGifts.get(sentChatGifts.size() -1), this.burstMode, this.sendTimes);
            handler.sendEmptyMessage(10);
        }
        burstCount = 0;
    }

    private GiftActionListener listener;

    /**
     * The package tab shows the tools pager and every other tab shows the gift pager. Landscape
     * hides both indicators and makes the noble pager 150 dp tall. Portrait restores the indicator
     * for the current tab and uses 200 dp. The noble pager's params must be LinearLayout params.
     */
    public void setLandscape(boolean landscape) {
        if (giftType == 4) {
            giftPager.setVisibility(View.GONE);
            packageViewPager.setVisibility(View.VISIBLE);
        } else {
            giftPager.setVisibility(View.VISIBLE);
            packageViewPager.setVisibility(View.GONE);
        }
        if (landscape) {
            landscapeExpanded = true;
            giftIndicator.setVisibility(View.INVISIBLE);
            toolIndicator.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipPager.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this.getContext(), 150);
            vipPager.setLayoutParams(layoutParams);
        } else {
            landscapeExpanded = false;
            if (giftType == 4){
                toolIndicator.setVisibility(View.VISIBLE);
            }
            if (giftType == 0 || giftType == 1 || giftType == 2 || giftType == 3 || giftType == 5){
                giftIndicator.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipPager.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this.getContext(), 200);
            vipPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Opens the noble panel and moves to the first tier with that level. With no match, or before
     * noble info has loaded, the page stays as it is.
     */
    public void selectNobleLevel(int noble_level) {
        showGiftLayout.setVisibility(View.GONE);
        showVipLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < nobleList.size(); i++) {
            if (noble_level == nobleList.get(i).getNoble_level()) {
                vipPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * 重置显示
     */
    public void resetGiftPanel() {
        forceRefresh = true;
        normalGifts.removeAll(exclusiveGifts);
        selectTab(0);
    }
}
