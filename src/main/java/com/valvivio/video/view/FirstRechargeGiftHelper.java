/*
 * Decides whether the first-recharge gift "receive" button is shown, and what tapping it does.
 * Visibility needs two things: the stored JSON under "first_recharge_award_list" must parse to a
 * non-empty award list, and the AppPrefs first-recharge-closed flag must be true.
 * bindReceiveButton sets visibility once from these values. When the view's context is a
 * LifecycleOwner, it also keeps visibility updated from "key_award_list" bus events. It wires a
 * throttled click that runs the dismiss callback and then opens the lottery dialog. A separate
 * cached flag, hasAwardList, is read from the same preference at class load and can be overwritten
 * through its setter.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.rx.RxViews;

import app.chat.AppPrefs;
import com.valvivio.video.mvp.net.exception.BaseObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirstRechargeGiftHelper {
    private static boolean hasAwardList;
    public static final boolean canShowAward = ChannelUtils.isInternalBuild();

    static {
        String string = YZBApplication.getPrefs().getString("first_recharge_award_list", "[]");
        // The cached flag is false for an empty string or the literal "[]". Any other string
        // counts as present without being parsed.
        hasAwardList = !TextUtils.isEmpty(string) && !TextUtils.equals("[]", string);
        String s1 = "礼物列表数据" + string;
    }

    public static void updateReceiveVisibility(View view, boolean isRechargeResume) {
        // When the view is null, the stored list is empty, or this is not the main flavor, nothing
        // changes and the view keeps its current visibility.
        if (view != null && hasAwardListData() && FlavorConfig.isMainFlavor()) {
            view.setVisibility(isRechargeResume && isUserEligible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reparses the preference on every call instead of using the cached flag, so it sees writes
     * made after class load. A null parse result or an empty list gives false.
     */
    private static boolean hasAwardListData() {
        String string = YZBApplication.getPrefs().getString("first_recharge_award_list", "[]");
        String s1 = "礼物列表数据" + string;
        List<RechargeAward> rechargeAwards;
        rechargeAwards = (List<RechargeAward>) JsonUtils.fromJson(string, new TypeToken<List<RechargeAward>>() {
        }.getType());
        return rechargeAwards != null && !rechargeAwards.isEmpty();
    }

    public static boolean getHasAwardList() {
        return hasAwardList;
    }

    public static void setHasAwardList(boolean haveAwardList) {
        hasAwardList = haveAwardList;
    }

    public static void bindReceiveButton(final Context context, View view, final DismissListener dismissListener) {
        if (view == null) {
            return;
        }
        final View receiveView = view.findViewById(R.id.sign_gift_receive);
        if (receiveView != null) {
            final boolean userEligible = isUserEligible();
            // Passive path: each "key_award_list" event reapplies visibility using the eligibility
            // captured once at bind time. A later change to the eligibility flag is not seen here.
            if (view.getContext() instanceof LifecycleOwner) {
                LiveDataBusX.get()
                        .with("key_award_list", Boolean.class)
                        .observe((LifecycleOwner) view.getContext(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                String s2 = "被动接收礼物列表不为空" + aBoolean + "=====" + userEligible;
                                setViewVisible(receiveView, aBoolean && userEligible);
                            }
                        });
            }
            String s2 = "主动接收礼物列表不为空" + hasAwardListData() + "=====" + userEligible;
            // Active path: sets the initial visibility right away from the stored list, before any
            // bus event arrives.
            setViewVisible(receiveView, hasAwardListData() && userEligible);
            // Taps within one second of the last accepted tap are dropped, so rapid taps open a
            // single dialog.
            RxViews.clicks(receiveView)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                            new YZBFirstRechargeSendLotteryDialog(context).show();
                        }

                    });
        }
    }

    /**
     * Eligibility is the first-recharge-closed flag itself, so the button is offered only once
     * that flag is true.
     */
    private static boolean isUserEligible() {
        return AppPrefs.peekInstance().isFirstRechargeClosed();

    }

    /**
     * Calls setVisibility only when the state actually changes, and maps false to GONE rather than
     * INVISIBLE.
     */
    private static void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
