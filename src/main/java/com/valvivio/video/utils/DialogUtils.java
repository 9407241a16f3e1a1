/*
 * Builds and shows the app's dialogs through static helpers. Each method inflates a layout, fills
 * its views and wires its buttons; a button usually dismisses the dialog and then reports through
 * a callback, an EventBus post or an activity start. Most dialogs go through createStyledDialog,
 * createFullScreenDialog or createTouchDialog, which record the dialog in the weak list
 * createdDialogs so that dismissDialogs can later close the recorded dialogs of one screen.
 * Dialogs built directly with new Dialog or AlertDialog.Builder are not recorded there. A few
 * static fields carry state between a call and its later callbacks: the solo price being edited,
 * the last touch time, the flag that stops the guard and fan countdowns, and a count of open guard
 * dialogs. Every method touches views, so it must run on the main thread with a live Activity or
 * Context.
 */
package com.valvivio.video.utils;

import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.SettingActivity;
import lib.ui.dialog.listener.OnConfirmListener;
import lib.ui.dialog.widget.CommonDialog;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.BindPhoneActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.adapter.LiveOtherCalledAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.ManagerListAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.UpdateInfoEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardManager;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.video.SingleSeatInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.live.LiveEndViewBinder;
import com.valvivio.video.live.LiveSeatFightHandler;
import com.valvivio.video.mvp.event.OpenRechargeEvent;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.permission.PermissionHelper;
import com.valvivio.video.utils.rx.RxTimer;
import com.valvivio.video.view.ActivityOwnedDialog;
import com.valvivio.video.view.EmptyView;
import com.valvivio.video.view.FullScreenDialog;

import app.login.LoginCache;
import callback.ActionCallback;
import callback.IndexCallback;
import callback.Marker;
import callback.ResultCallback;
import callback.StateListener;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ChatListener;
import app.net.ToastUtil;
import app.chat.AppPrefs;
import com.valvivio.video.mvp.net.exception.BaseObserver;


import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import json.callback.StatusCodeCallback;
/**
 * Every member is static, so the fields below are shared by all screens and calls that use these
 * helpers at the same time.
 */
public class DialogUtils {


    /**
     * Price being edited in showSetSoloPriceDialog. The text watcher writes it from the input
     * field, with 0 for empty text, and the minus, plus and confirm buttons read it.
     */
    private static int soloPrice;

    /**
     * Time in milliseconds when createTouchDialog last built a dialog or showed one on a press. A
     * press shows the dialog only when more than 500 ms have passed since this time.
     */
    private static long lastTouchTime;

    /**
     * Stop flag for the countdown timers of showGuardBgDialog and createOpenFansDialog. Both
     * methods set it to false when they start, and their confirm buttons set it to true, after
     * which the ticks do nothing. One flag serves both methods, so starting either one clears it
     * for a timer that is still running from the other.
     */
    private static volatile boolean countDownCancelled = false;

    /**
     * 礼物弹层 打开粉丝俱乐部
     *
     * @param activity
     */
    public static void showOpenFansDialog(Activity activity, String nickName) {

        // The view is inflated with a null parent, so attachToRoot has no effect and the dialog
        // window takes the root view as its content.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_special_gift_open_fans, null, true);
        // The dialog closes on an outside tap but is built with back-cancel off.
        // createStyledDialog(Activity) then adds a key listener that dismisses the dialog and
        // finishes the activity when the back key is released.
        final Dialog dialog = createStyledDialog(activity, view, true, false, -1);

        final TextView fansTips = (TextView) view.findViewById(R.id.fans_tips);
        final TextView openFans = (TextView) view.findViewById(R.id.open_fans);
        // INVISIBLE keeps the button's space in the layout, so the card keeps its size inside
        // LiveSoloActivity while the open action is unavailable.
        if (activity instanceof LiveSoloActivity) {
            openFans.setVisibility(View.INVISIBLE);
        } else {
            openFans.setVisibility(View.VISIBLE);
        }

        // The nickname is located inside the formatted text so that only that part gets the
        // colour, size and bold spans. For example, if the content were "Hi Ann", begin would be 3
        // and both spans would cover 3 to 6.
        String content = String.format(activity.getResources().getString(R.string.open_fans_first), nickName);
        int begin = content.indexOf(nickName);
        int textSize = activity.getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources()
                .getColor(R.color.color_3));
        TextAppearanceSpan style = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, colorStateList, null);
        // If the nickname is not found, begin is -1 and setSpan throws. The catch then leaves
        // fans_tips with the text it had in the layout.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // SPAN_EXCLUSIVE_INCLUSIVE means text typed at the end of the name would take the
            // style, while text inserted before it would not.
            builder.setSpan(style, begin, begin + nickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), begin, begin + nickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            fansTips.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The close button only dismisses the dialog; nothing is posted.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        openFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an EventBusMessage with code 55 for subscribers before closing.
                // Subscribers therefore receive it while this dialog is still showing.
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same card as the Activity overload, but the open button is visible for every context. The
     * Context overload of createStyledDialog is used, so the back key closes the dialog without
     * finishing anything.
     */
    public static void showOpenFansDialog(Context context, String nickName) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_special_gift_open_fans, null, true);
        // Passing a Context, not an Activity, selects the overload whose back-key listener only
        // dismisses.
        final Dialog dialog = createStyledDialog(context, view, true, false, -1);

        final TextView fansTips = (TextView) view.findViewById(R.id.fans_tips);
        final TextView openFans = (TextView) view.findViewById(R.id.open_fans);
        // There is no LiveSoloActivity check here because the caller's type is only known as a
        // Context.
        openFans.setVisibility(View.VISIBLE);

        String content = String.format(context.getResources().getString(R.string.open_fans_first), nickName);
        int begin = content.indexOf(nickName);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(context.getResources()
                .getColor(R.color.color_3));
        TextAppearanceSpan style = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, colorStateList, null);
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(style, begin, begin + nickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), begin, begin + nickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            fansTips.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        openFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Result card after a payment. It can be closed by an outside tap, by the back key or by its
     * single button.
     */
    public static void showPaySuccessDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_cash_out_success, null, true);
        // Both flags are true, so no key listener is installed and the back key cancels the dialog
        // in the normal way.
        final Dialog dialog = createStyledDialog(activity, dialogView, true, true, -1);

        View btnBind = dialogView.findViewById(R.id.bind_alipay_success);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same structure as showPaySuccessDialog, using the failure layout and its own button id.
     */
    public static void showPayFailDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_cash_out_fail, null, true);
        final Dialog dialog = createStyledDialog(activity, dialogView, true, true, -1);

        View btnBind = dialogView.findViewById(R.id.bind_alipay_fail);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the renew prompt at most once per stored day. The gate depends on a timestamp that
     * this method reads but never writes.
     */
    public static void showGuardRenewIfNeeded(final Activity activity, final String guardType,
                                              final String price, Marker marker) {
        // A missing key reads as 0, so on first use the gap is huge and the dialog shows.
        long renewTime = AppPrefs.getInstance(activity).getLong("last_check_guard_expire_time", 0L);
        long now = System.currentTimeMillis();
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, which is one day. A stored time 23 hours ago
        // returns early; a time 25 hours ago falls through to the dialog.
        if (now - renewTime < 1000 * 60 * 60 * 24) {//每天首次提醒
            return;
        }
        showGuardRenewDialog(activity, guardType, price, marker);
    }

    /**
     * Renewal card that can be used without the gate above. It cannot be cancelled by an outside
     * tap, and releasing back dismisses it and finishes the activity.
     */
    public static void showGuardRenewDialog(final Activity activity, final String guardType, final String price
            , Marker marker) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_renew_layout, null, true);
        // backPressedable is false, so the key listener from createStyledDialog(Activity) finishes
        // the activity when the back key is released.
        final Dialog dialog = createStyledDialog(activity, dialogView, false, false, -1);

        TextView getRenewTip = (TextView) dialogView.findViewById(R.id.tv_renew);
        TextView getRenewOpen = (TextView) dialogView.findViewById(R.id.tv_renew_open);
        // The resource string takes guardType and price as its format arguments.
        getRenewTip.setText(activity.getResources().getString(R.string.guard_renew_tips, guardType, price));

        // The three int arrays run parallel to the string array: index 0 styles guardType and
        // index 1 styles price.
        ShareUtils.setHighlightText(activity, getRenewTip, getRenewTip.getText().toString(),
                new String[]{guardType, "" + price},
                new int[]{R.color.guard_type_color, R.color.vip_renew2},
                new int[]{1, 1},
                new int[]{13, 19});

        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        getRenewOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button dismisses first and then posts code 55. The other open buttons in
                // this class post before dismissing.
                dialog.dismiss();
                EventBus.getDefault().post(new EventBusMessage(55));
            }
        });

        dialog.show();
    }


    /**
     * Shows the guard gift result. A non-zero count shows a formatted count line; a zero count
     * shows the server's response text as it stands.
     */
    public static void showGuardExclusiveGift(final Activity activity, int number, String response) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_exclusive_gift_layout, null, true);
        final Dialog dialog = createStyledDialog(activity, view, true, false, -1);
        TextView getGift = (TextView) view.findViewById(R.id.guard_gift);
        TextView getNum = (TextView) view.findViewById(R.id.guard_get);
        TextView open = (TextView) view.findViewById(R.id.open_guard);

        // As in showOpenFansDialog, the open button keeps its space but is hidden in
        // LiveSoloActivity.
        if (activity instanceof LiveSoloActivity) {
            open.setVisibility(View.INVISIBLE);
        } else {
            open.setVisibility(View.VISIBLE);
        }


          /*守护专属礼物*/
        String tips = activity.getResources().getString(R.string.can_get_exclusive_gift2, number);


        // For number 3, getGift shows can_get_exclusive_gift2 formatted with 3 and guard_get is
        // visible. For number 0, guard_get is GONE and getGift shows the response text.
        if (number != 0) {
            getNum.setVisibility(View.VISIBLE);
            getGift.setText(tips);
        } else {
            getNum.setVisibility(View.GONE);
            getGift.setText(response);
        }


        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /** A question with confirm (reported to the listener) and cancel. */
    public static CommonDialog createConfirmDialog(Context context, String message, String confirmText, OnConfirmListener listener) {
        return new CommonDialog(context, message, confirmText, listener);
    }

    /**
     * Returns the dialog without showing it; the caller decides when to show it. Back and outside
     * taps do not cancel it, and a back release finishes the activity.
     */
    public static Dialog createPermissionTipsDialog(Activity activity, String tips) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tips, null, true);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTips.setText(tips);
        final Dialog dialog = createStyledDialog(activity, view, false, false, -1);
        // The isShowing guard means a second tap during the dismiss animation does not request
        // permissions twice.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    PermissionHelper.requestPermissions(activity, false);
                    dialog.dismiss();
                }
            }
        });
        // The width is set before show; window attributes set now are applied when the window is
        // added.
        adjustDialogWidth(activity, dialog);
        return dialog;
    }


    /** The dialogs built here, so that a screen's ones can be closed together (dismissDialogs). */
    private static final List<WeakReference<Dialog>> createdDialogs = new ArrayList<>();

    /** Closes the dialogs built here for this screen that are still showing. */
    public static void dismissDialogs(Context context) {
        // The loop walks from the end so that remove(i) does not shift entries that have not been
        // visited yet.
        for (int i = createdDialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = createdDialogs.get(i).get();
            // A collected dialog has no owner and is only removed from the list.
            Context owner = dialog == null ? null : dialog.getContext();
            // A dialog's context is usually a ContextThemeWrapper around the activity. The loop
            // unwraps base contexts until it reaches the given context or a non-wrapper.
            while (owner instanceof ContextWrapper && owner != context) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // An entry whose owner chain never reaches the given context belongs to another screen
            // and stays in the list. Example with [dialog of A, collected entry, dialog of B] and
            // context A: B is kept, the collected entry is dropped, and A's dialog is dismissed
            // and dropped.
            if (dialog == null || owner == context) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                createdDialogs.remove(i);
            }
        }
    }

    /**
     * Same cancel rules as createStyledDialog(Activity), but it always builds a FullScreenDialog
     * with the given theme and records it for dismissDialogs.
     */
    public static Dialog createFullScreenDialog(final Activity activity, View contentView,
                                                boolean outsideTouchable, boolean backPressedable, int theme) {

        Dialog dialog = new FullScreenDialog(activity, theme);
        dialog.setContentView(contentView);
        // Recording a weak reference lets dismissDialogs find this dialog without keeping it or
        // its activity alive.
        createdDialogs.add(new WeakReference<>(dialog));

        dialog.setCancelable(backPressedable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // With back-cancel off, the listener makes releasing the back key close the dialog and
        // finish the owning activity.
        if (!backPressedable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Only ACTION_UP of the back key acts, so the key-down event passes through
                    // and the action runs once per press.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        activity.finish();
                    }
                    // Returning false lets the dialog continue its own key handling after the
                    // listener.
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Prompts for an app rating at most when at least three days have passed since the stored date
     * and the stored count is 3 or less. The prompt shows only while the stored type is 0.
     */
    public static void showPraiseDialog(final Activity activity) {
        final AppPrefs preferences = AppPrefs.getInstance(activity);
        // The default is the current time, so with no stored date the gap is about zero and the
        // three-day check fails until a date is stored.
        long praiseDate1 = preferences.getLong("key_param_praise_date", System.currentTimeMillis());
        int praiseCount = preferences.getInt("key_param_praise_count", 0);
        int praiseType = preferences.getInt("key_param_praise_type", 0);

        // 距上次记录满3天且弹出次数不超过3次时再提示
        if (System.currentTimeMillis() - praiseDate1 >= 1000L * 60 * 60 * 24 * 3
                && praiseCount <= 3) {
            // The count is raised and saved before the dialog is built, so it also grows on calls
            // where praiseType keeps the dialog hidden.
            preferences.putInt("key_param_praise_count", ++praiseCount);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_parise, null, true);
            final Dialog dialog = createStyledDialog(activity, view, true, true, -1);

            // The "later" button stores a fresh date and type 2. Because the show check needs type
            // 0, later calls will not show the dialog while type 2 is stored.
            view.findViewById(R.id.bad_overtime_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferences.putLong("key_param_praise_date", System.currentTimeMillis());
                    preferences.putInt("key_param_praise_type", 2);
                    dialog.dismiss();
                }
            });

            // The rate button stores type 1 and then requests the notice text. Every outcome of
            // the request dismisses the dialog.
            view.findViewById(R.id.immediately_praise_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferences.putInt("key_param_praise_type", 1);
                    // The request result decides the feedback: success goes to
                    // ShareUtils.handlePraiseSuccess, a failure shows two toasts, and an error
                    // toasts only for E_VERSION.
                    ApiHelper.getInstance(activity).getNoticeText(new ApiCallback<String>() {
                        @Override
                        public void onError(String msg) {
                            // The E_REWARD_REPEAT and E_DEVICE_TYPE codes fall into empty
                            // branches, so they close the dialog without a message.
                            if ("E_VERSION".equals(msg)) {
                                ToastUtils.show(activity, activity.getString(R.string.e_version));
                            } else if ("E_REWARD_REPEAT".equals(msg)) {
                            } else if ("E_DEVICE_TYPE".equals(msg)) {
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.handleFailure(message);
                            ToastUtils.show(activity, activity.getString(R.string.request_failed));
                            dialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String response) {
                            ShareUtils.handlePraiseSuccess(activity);
                            dialog.dismiss();
                        }
                    });
                }
            });

            // The count was already saved above, even when a non-zero type keeps the dialog from
            // showing here.
            if (praiseType == 0) {
                dialog.show();
            }
        }
    }


    /**
     * Central factory for most dialogs in this class. It picks the dialog class, sets the content,
     * records the dialog for dismissDialogs and applies the two cancel flags.
     */
    public static Dialog createStyledDialog(Activity activity, View contentView,
                                            boolean outsideTouchable, boolean backPressedable, int theme) {

        Dialog dialog;
        // A positive theme id builds an ActivityOwnedDialog with that theme. Callers pass -1 to
        // get a plain Dialog with Dialog_FullScreen.
        if (theme > 0) {
            dialog = new ActivityOwnedDialog(activity, theme);
        } else {
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(contentView);
        // Recorded right after creation so that dismissDialogs can close it even before it is
        // shown.
        createdDialogs.add(new WeakReference<>(dialog));

        dialog.setCancelable(backPressedable);
        // On the platform Dialog, setCanceledOnTouchOutside(true) also turns cancelable on. So
        // outsideTouchable true with backPressedable false still ends with a cancelable dialog.
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // With back-cancel off, releasing the back key dismisses the dialog and finishes the
        // activity, which ends the screen along with the dialog.
        if (!backPressedable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        activity.finish();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Same as the Activity overload, except that with back-cancel off a back release only
     * dismisses the dialog, because there is no Activity to finish.
     */
    public static Dialog createStyledDialog(Context context, View contentView,
                                            boolean outsideTouchable, boolean backPressedable, int theme) {

        Dialog dialog;
        if (theme > 0) {
            dialog = new ActivityOwnedDialog(context, theme);
        } else {
            dialog = new Dialog(context, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(contentView);
        createdDialogs.add(new WeakReference<>(dialog));

        dialog.setCancelable(backPressedable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        if (!backPressedable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // The listener acts only on ACTION_UP of the back key and returns false, so
                    // the event continues to the dialog's own handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Loading indicator whose spinner animation starts at once. The returned dialog is not shown
     * yet.
     */
    public static Dialog createProgressDialog(Activity activity, CharSequence text, boolean outsideTouchable, boolean backPressedable) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.progress_hud, null);
        Dialog dialog = createStyledDialog(activity, contentView, outsideTouchable, backPressedable, -1);
        // This repeats the outside-touch setting that createStyledDialog already applied with the
        // same value.
        if (outsideTouchable) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }

    /* This is how you access the Animation Drawable from the ImageView
     * which is on the ProgressDialog. */
        ImageView spinnerImageView = (ImageView) contentView.findViewById(R.id.spinnerImageView);
        // The cast requires progress_hud's spinnerImageView to have an AnimationDrawable
        // background; any other drawable throws ClassCastException here.
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        spinnerAnimation.start();


        final TextView messageText = (TextView) contentView.findViewById(R.id.message);
        // Null or empty text hides the message line, so only the spinner is shown.
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(text);
            messageText.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    /**
     * Context overload: it is built with both cancel flags off and then made cancelable by outside
     * taps.
     */
    public static Dialog createProgressDialog(Context context, String text) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.progress_hud, null);
        Dialog dialog = createStyledDialog(context, contentView, false, false, -1);
        // This call also turns cancelable on for the platform Dialog, so the back key can cancel
        // as well, besides the key listener's own dismiss.
        dialog.setCanceledOnTouchOutside(true);

        ImageView spinnerImageView = (ImageView) contentView.findViewById(R.id.spinnerImageView);
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        spinnerAnimation.start();

        final TextView messageText = (TextView) contentView.findViewById(R.id.message);
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(text);
            messageText.setVisibility(View.VISIBLE);
        }
        return dialog;
    }


    /**
     * Full-window recharge prompt. Its themed window is stretched to MATCH_PARENT in both
     * directions.
     */
    public static void showRechargeDialog(final Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_memeda_rechage_dialog, null);
        // NoTitle_Dialog is a positive style id, so createStyledDialog builds an
        // ActivityOwnedDialog here.
        final Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView, false, false, R.style.NoTitle_Dialog);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = null;
        // getWindow can be null, so the size is changed only when a window exists.
        if (null != window) {
            params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }


        dialogView.findViewById(R.id.iv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge is requested through an OpenRechargeEvent for subscribers, not by
                // starting an activity here.
                EventBus.getDefault().post(new OpenRechargeEvent());
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Reuses the network tips layout as a single-button notice about mobile data use before going
     * live.
     */
    public static void showLivePrepareTip(Activity context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_network_tips, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(context, dialogView, true,
                true, -1);
        TextView title = dialogView.findViewById(R.id.tips_iv);
        title.setText(context.getResources().getString(R.string.dl_network_traffic_remind));
        TextView tipsTv = dialogView.findViewById(R.id.net_tips_iv);
        tipsTv.setText(context.getResources().getString(R.string.dl_msg_network_traffic_wifi_4G));

        // Hides the two-button continue row and shows only the acknowledge button.
        dialogView.findViewById(R.id.net_continue_ll).setVisibility(View.GONE);
        dialogView.findViewById(R.id.net_i_know_tv).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.net_i_know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the dialog first and then narrows its window to 300 dp. No listeners are attached
     * here, so the caller wires the layout's buttons through the returned dialog.
     */
    public static Dialog createNetworkTipsDialog(Activity activity) {
        Dialog dialog = DialogUtils.createStyledDialog(activity,
                LayoutInflater.from(activity).inflate(R.layout.dialog_network_tips, null, true), true, true, -1);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dp2px turns 300 dp into pixels for the device density, so the width stays the same
        // physical size across screens.
        params.width = DensityUtil.dp2px(activity, 300);
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Push notification prompt. It is shown at once and resized to three quarters of the screen
     * width.
     */
    public static Dialog createPushTipsDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_push_tips, null, true);
        TextView tipsTv = (TextView) dialogView.findViewById(R.id.tips_iv);
        String tips = tipsTv.getText().toString();
        String appName = YZBApplication.getContext().getResources().getString(com.wang.avi.R.string.app_name);
        // When the layout text does not begin with the app name, it is replaced by a sentence
        // built from the app name, so the prompt always names the app.
        if (!tips.startsWith(appName)) {
            tipsTv.setText(String.format("%s想给你发送推送通知", appName));
        }
        Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView, true, true, -1);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dividing before multiplying: a width of 1080 gives 1080 / 4 * 3 = 810 pixels.
        params.width = (int) (DensityUtil.getScreenWidth(activity) / 4 * 3);
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Set by the shut-up loop in showAnchorManagerDialog to mark whether the target user is
     * already muted. No other method here reads it.
     */
    static boolean isShutUp = false;

    /**
     * Bottom sheet for an anchor or manager acting on one user. isManager chooses between the full
     * manager panel and the limited permission panel. The weak reference is dereferenced many
     * times, so the activity must still be alive while this runs.
     */
    public static void showAnchorManagerDialog(final WeakReference<Activity> activity, final String userId, boolean isManager,
                                               final ChatListener chatListener, VideoEntity2 videoEntity2, final LiveEndViewBinder.LiveEndActionListener listener) {

        // attachToRoot is false, so the view is created free and then given to the dialog.
        View dialogView = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_anchor_manager, null, false);
        final TextView managerTitle = (TextView) dialogView.findViewById(R.id.manager_title_tv);
        final RelativeLayout rlSet = (RelativeLayout) dialogView.findViewById(R.id.set_manager_rl);
        final RelativeLayout rlManagerList = (RelativeLayout) dialogView.findViewById(R.id.manager_list_rl);

        CheckBox setManagerCb = (CheckBox) dialogView.findViewById(R.id.set_manager_cb);

        final CheckBox setShutUpCb = (CheckBox) dialogView.findViewById(R.id.set_shut_up_cb);

        final View rlKick = dialogView.findViewById(R.id.manager_kick_rl);
        final View rlFreeze = dialogView.findViewById(R.id.manager_freez_rl);
        // The checkbox reflects the stored manager state that ShareUtils holds for this user id.
        if (ShareUtils.isManager(userId, activity.get())) {
            setManagerCb.setChecked(true);
        } else {
            setManagerCb.setChecked(false);
        }

        // Manager view: set-manager, manager-list and kick rows are shown; freeze is hidden.
        if (isManager) {
            managerTitle.setText(activity.get().getString(R.string.anchor_manager));
            rlSet.setVisibility(View.VISIBLE);
            rlManagerList.setVisibility(View.VISIBLE);

            rlKick.setVisibility(View.VISIBLE);
            rlFreeze.setVisibility(View.GONE);

        } else {
            // Permission view: set-manager and manager-list are hidden. Kick and freeze appear
            // together, or are hidden together, according to canFreezeUser for the current user's
            // name.
            managerTitle.setText(activity.get().getString(R.string.anchor_manager_permission));

            rlSet.setVisibility(View.GONE);
            rlManagerList.setVisibility(View.GONE);
            if (ShareUtils.canFreezeUser(activity.get(), YZBApplication.getCurrentUser().getName())) {
                rlKick.setVisibility(View.VISIBLE);
                rlFreeze.setVisibility(View.VISIBLE);
            } else {
                rlKick.setVisibility(View.GONE);
                rlFreeze.setVisibility(View.GONE);
            }
        }


        // The animated full-screen style id is positive, so this is an ActivityOwnedDialog.
        // Outside taps and back both close it.
        final Dialog dialog = createStyledDialog(activity.get(), dialogView, true, true,
                R.style.Dialog_FullScreen_FullScreenWithAnimation);

       /*设置管理员*/
        dialogView.findViewById(R.id.set_manager_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request updates the checkbox inside this same dialog view when it succeeds.
                setManagerRequest(activity.get(), userId, dialogView);
            }
        });

       /*管理员列表*/
        dialogView.findViewById(R.id.manager_list_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the action rows of this dialog with the manager list in the same view,
                // instead of opening a new dialog.
                loadManagerList(activity, dialogView);
            }
        });
       /*冻结*/
        rlFreeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freeze, kick and report only notify the listener; the sheet stays open for the
                // caller to close.
                listener.onFreeze(userId);
            }
        });
       /*禁言*/
        TextView setShutUpTv = (TextView) dialogView.findViewById(R.id.manager_shut_up_tv);
        List<String> list = chatListener.getShutUpList();
        if (null != list && list.size() > 0) {
            // The loop resets the label on each non-match and breaks on a match. Example: list [a,
            // b] with userId b sets "shut up" at a, then "already" at b and stops. If the list is
            // null or empty, the label keeps its layout text and isShutUp keeps its previous
            // value.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(userId)) {
                    setShutUpTv.setText(activity.get().getResources().getString(R.string.shut_up_already));
                    setShutUpTv.setSelected(true);
                    isShutUp = true;
                    break;
                } else {
                    setShutUpTv.setText(activity.get().getResources().getString(R.string.shut_up));
                    setShutUpTv.setSelected(false);
                    isShutUp = false;
                }
            }
        }
        dialogView.findViewById(R.id.manager_shut_up_rl).setOnClickListener(new ShutUpClickListener(setShutUpCb, activity, listener, userId, setShutUpTv));
       /*踢人*/
        rlKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kick is the only row that checks the listener for null before calling it.
                if (null != listener) {
                    listener.onKick(userId);
                }
            }
        });
       /*举报*/
        dialogView.findViewById(R.id.manager_report_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReport(userId);
            }
        });

        // The complete button is the dialog's explicit close.
        dialogView.findViewById(R.id.btn_complete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window takes the full display width and sits at the bottom, so the sheet spans the
        // screen edge to edge.
        Display windowManager = activity.get().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutAttr = dialog.getWindow().getAttributes();
        layoutAttr.width = windowManager.getWidth();
        dialog.getWindow().setAttributes(layoutAttr);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    /**
     * Sends the request that makes userId a manager. On success it updates the checkbox, the
     * stored manager list, a toast and a chat notice.
     */
    private static void setManagerRequest(final Activity activity, final String userId, final View dialogView) {
        // The "add" operation string selects adding rather than removing on the server call.
        ApiHelper.deleteOrRenameName(activity, userId, "add", new StatusCodeCallback<String>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<String> response) {

                CheckBox setManagerCb = (CheckBox) dialogView.findViewById(R.id.set_manager_cb);

                // Work is skipped once the activity is finishing, so no views or toasts touch a
                // closing screen.
                if (!activity.isFinishing()) {
                    setManagerCb.setChecked(true);
                    ShareUtils.addManager(userId, activity);
                    ToastUtils.show(activity, activity.getString(R.string.set_manager_success));
                    // Announces the new manager with the current user's name as the sender, the
                    // target id, and true.
                    AnchorManager.sendManagerMessage(activity, AppPrefs.getInstance(activity).getUserName(),
                            userId, true);
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.show(activity, msg);

            }
        });
    }

    /**
     * One-time tip about the video float window. It needs an Activity context and stops once the
     * stored flag is set.
     */
    public static final void showVideoFloatWindowTip(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // The flag is stored only after show, so a call that returns earlier because the context
        // is not an Activity does not use up the tip.
        if (AppPrefs.peekInstance().getBoolean("dialog_video_float_shown", false)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.NoTitle_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_video_float_window_set, null);
        // Negative just closes. Positive opens SettingActivity from the view's context when that
        // context is an Activity, then closes.
        view.findViewById(R.id.btn_negative).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            if (v.getContext() instanceof Activity) {
                Activity activity = (Activity) v.getContext();
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
            dialog.dismiss();
        });
        dialog.setContentView(view);
        // Back cancels the dialog but outside taps do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The window is four fifths of the display width: 1080 pixels gives 864.
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
        // Saved after show, so the tip is not shown again on later calls while the flag stays
        // true.
        AppPrefs.peekInstance().putBoolean("dialog_video_float_shown", true);
    }

    /**
     * Video report: the reasons come from resources, so the empty array passed here is replaced.
     */
    public static Dialog showReportVideoDialog(Activity activity, String targetId) {
        return showReportDialog(activity, targetId, 1, new String[0]);
    }

    /**
     * User report: the caller's reasons are listed as given.
     */
    public static Dialog createReportDialog(Activity activity, String targetId, @NonNull String[] reasons) {
        return showReportDialog(activity, targetId, 2, reasons);
    }

    // reportType: 1 视频, 2 用户, 3 群组
    private static Dialog showReportDialog(final Activity activity, final String targetId, final int reportType,
                                           @NonNull String[] reasons) {
        // Chooses the title and reason list by reportType. Types 1 and 3 load their own arrays;
        // type 2 keeps the passed array.
        String title;
        if (reportType == 1) {
            reasons = activity.getResources().getStringArray(R.array.report_reason_video);
            title = activity.getResources().getString(R.string.title_report_video);
        } else if (reportType == 2) {
            title = activity.getResources().getString(R.string.title_report_user);
        } else if (reportType == 3) {
            reasons = activity.getResources().getStringArray(R.array.report_reason_group);
            title = activity.getResources().getString(R.string.title_report_group);
        } else {
            // Any other type gets no items and an empty title.
            reasons = null;
            title = "";
        }
        // The final copy lets the click listener read the chosen list.
        final String[] items = reasons;
        // Choosing any row, including the preselected row 0 when tapped, sends the report at once
        // and closes. which 2 sends the third reason. The dialog is shown and returned, and it is
        // not recorded for dismissDialogs.
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(reasons, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String reason = items[which];
                        ApiHelper.getInstance(activity).reportContent(targetId, reason, reportType, new ApiCallback<String>() {
                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtil.handleFailure(message);
                            }

                            @Override
                            public void onSuccess(String response) {
                                ToastUtils.show(activity, R.string.msg_report_success);
                            }
                        });
                        // The dialog closes right after the request is started, so only the
                        // success toast or failure handling follows.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The null cast picks the listener overload, which then uses its default listener.
     */
    public static void showLiveGagTips(Activity activity) {
        showLiveGagTips(activity, (DialogInterface.OnClickListener) null);
    }

    public static void showLiveGagTips(Activity activity, DialogInterface.OnClickListener listener) {
        final AppPrefs preferences = AppPrefs.getInstance(activity);
        // Once the flag is true this tip never shows again.
        if (preferences.getBoolean("key_live_gag_tips_dialog", false)) {
            return;
        }
        // The default listener stores the flag, but a caller's listener replaces it, so with a
        // custom listener the flag is stored only if that listener does so.
        DialogInterface.OnClickListener positiveListener = listener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                preferences.putBoolean("key_live_gag_tips_dialog", true);
            }
        } : listener;
        // Not cancelable by outside taps or back, and releasing back dismisses the tip and
        // finishes the activity through the five-argument createAlertDialog.
        createAlertDialog(activity, activity.getString(R.string.dl_content_live_gag_tips), false, false, positiveListener).show();
    }

    public static void showContinueLiveDialog(Activity activity, DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {
        // The six-argument overload has no key listener, so back here simply cancels the dialog.
        createAlertDialog(activity, activity.getString(R.string.title_continue_to_record), false, true,
                positiveListener, negativeListener).show();
    }

    public static Dialog createAlertDialog(final Activity activity, String message, boolean outsideTouchable,
                                           boolean backPressedable, DialogInterface.OnClickListener positiveListener) {
        // Single confirm button. AlertDialog closes itself after the button's listener runs, so
        // the listener does not need to dismiss.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.confirm, positiveListener)
                .setCancelable(backPressedable)
                .setMessage(message)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // With back-cancel off, a back release closes the alert and finishes the activity, like
        // createStyledDialog(Activity).
        if (!backPressedable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        activity.finish();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    public static Dialog createAlertDialog(Activity activity, int messageId, DialogInterface.OnClickListener positiveListener) {
        // Both flags are true and the negative listener is null, so cancel just closes the dialog.
        return createAlertDialog(activity, activity.getString(messageId), true, true, positiveListener, null);
    }

    public static Dialog createAlertDialog(Activity activity, String message, DialogInterface.OnClickListener positiveListener) {
        return createAlertDialog(activity, message, true, true, positiveListener, null);
    }

    public static Dialog createAlertDialog(Activity activity, String message, boolean outsideTouchable,
                                           boolean backPressedable, DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        // Two-button alert with no key listener. When backPressedable is false the back key does
        // nothing.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setNegativeButton(R.string.cancel, negativeListener)
                .setPositiveButton(R.string.confirm, positiveListener)
                .setCancelable(backPressedable)
                .setMessage(message)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }

    /**
     * One placeholder object is added per showGuardBgDialog and one is removed when its button or
     * countdown closes it, so the size counts guard dialogs not yet closed that way.
     */
    private static List<Object> guardDialogStack = new ArrayList<Object>();

    /**
     * Celebration card for a new guard. It is shown at once and counts down from 10 before closing
     * itself. isAnchor decides whether the anchor's name is shown as the subject or as the one
     * being guarded.
     */
    public static Dialog showGuardBgDialog(final WeakReference<Activity> activity, String anchorNickName, String guardName, boolean isAnchor) {

        View dialogView = View.inflate(activity.get(), R.layout.dialog_open_guard_bg, null);
        // Built directly with AlertDialog.Builder, so it is not recorded for dismissDialogs.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity.get(), R.style.NoBackGroundDialog)
                .setView(dialogView)
                .create();

        // The shared stop flag is cleared before the timer starts; a confirm tap on the fans
        // dialog also sets this same flag.
        countDownCancelled = false;
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // Shown before its views are filled in; the text changes appear on the next draw.
        alertDialog.show();

        if (guardDialogStack == null) {
            guardDialogStack = new ArrayList<>();
        }
        // An outside tap or back closes the card without removing this entry, but the countdown
        // still removes one at its end unless the stop flag is set.
        guardDialogStack.add(new Object());

        TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tv_type = (TextView) dialogView.findViewById(R.id.tv_guard);
        TextView tv_become = (TextView) dialogView.findViewById(R.id.tv_become);
        TextView tv_beName = (TextView) dialogView.findViewById(R.id.tv_beName);
        TextView tv_and = (TextView) dialogView.findViewById(R.id.tv_and);
        TextView tv_level_up = (TextView) dialogView.findViewById(R.id.be_you);

        // The anchor view shows tv_name and be_you. The viewer view shows become, beName and and,
        // with the anchor nickname in tv_beName.
        if (isAnchor) {
            tv_name.setVisibility(View.VISIBLE);
            tv_level_up.setVisibility(View.VISIBLE);

            tv_become.setVisibility(View.GONE);
            tv_beName.setVisibility(View.GONE);
            tv_and.setVisibility(View.GONE);

            tv_name.setText(anchorNickName);

        } else {
            tv_name.setVisibility(View.GONE);
            tv_level_up.setVisibility(View.GONE);

            tv_become.setVisibility(View.VISIBLE);
            tv_beName.setVisibility(View.VISIBLE);
            tv_and.setVisibility(View.VISIBLE);

            tv_beName.setText(anchorNickName);

        }
        final TextView tv_sure = (TextView) dialogView.findViewById(R.id.btn_sure);

        tv_type.setText(guardName);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Setting the flag stops the timer from updating the text or removing a second
                // entry.
                countDownCancelled = true;
                if (guardDialogStack != null && guardDialogStack.size() > 0) {
                    guardDialogStack.remove(0);
                }
            }
        });

        // take(11) emits ticks 0 to 10, one a second, on the main thread. The subscription is not
        // kept, so it runs to the end unless the flag stops its work.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        if (countDownCancelled) {
                            return;
                        }
                        // Tick 0 shows 10 and tick 9 shows 1. Tick 10 gives 0, which closes the
                        // card and removes one stack entry.
                        long countDownTime = 10L - time;
                        if (countDownTime > 0) {
                            tv_sure.setText(String.format(activity.get().getString(R.string.count_down_sure), countDownTime));
                        } else {
                            alertDialog.dismiss();
                            if (countDownCancelled) {
                                return;
                            }
                            if (((guardDialogStack != null) && (guardDialogStack.size() > 0))) {
                                guardDialogStack.remove(0);
                            }
                        }

                    }
                });

        // The returned dialog is already showing.
        return alertDialog;
    }

    /**
     * Turns the anchor manager sheet into the manager list in place. It builds a fresh adapter and
     * list on each call, then loads the managers from the server.
     */
    public static void loadManagerList(final WeakReference<Activity> activity, View dialogView) {
        ListView managerListView = (ListView) dialogView.findViewById(R.id.manager_list_view);
        final TextView tvHeader = (TextView) dialogView.findViewById(R.id.header_tv);
        LinearLayout llManagerAction = (LinearLayout) dialogView.findViewById(R.id.manager_action_ll);
        final EmptyView emptyView = (EmptyView) dialogView.findViewById(R.id.empty_view);

        // The list starts empty and is filled from the response, so the adapter first shows
        // nothing.
        final ArrayList list = new ArrayList<>();
        final ManagerListAdapter adapter = new ManagerListAdapter(list, activity.get());
        adapter.setOnCountChangeListener(new ManagerListAdapter.OnCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                // More than 5 managers selects current_managers_server, formatted with the count
                // twice. For example, 7 gives (7, 7) and 3 gives current_managers with 3. This
                // runs when the adapter reports a changed count, such as after a manager is
                // removed.
                if (count > 5) {
                    tvHeader.setText(activity.get().getString(R.string.current_managers_server, count, count));
                } else {
                    tvHeader.setText(activity.get().getString(R.string.current_managers, count));
                }
            }

            @Override
            public void onEmpty() {
                emptyView.setTitle(activity.get().getString(R.string.not_add_any_manager));
                emptyView.showEmpty();
            }
        });
        managerListView.setAdapter(adapter);
        // INVISIBLE keeps the action area's space while the list takes over the visible part.
        llManagerAction.setVisibility(View.INVISIBLE);
        managerListView.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.manager_title_tv);
        tvTitle.setText(activity.get().getString(R.string.manager_list));

        ApiHelper.getGuardManager(activity.get(), new StatusCodeCallback<GuardManager>() {
            @Override
            public void onSuccess(Response<GuardManager> response) {

                // A missing body ends the callback with the header and list unchanged.
                if (response.body() == null) {
                    return;
                }
                GuardManager guardManager = response.body();
                // Skips the update when the screen is finishing or the response has no manager
                // list.
                if (!activity.get().isFinishing() && null != guardManager.managers) {

                    tvHeader.setVisibility(View.VISIBLE);
                    int size = guardManager.managers.size();
                    if (size > 5) {
                        tvHeader.setText(activity.get().getString(R.string.current_managers_server, size, size));
                    } else {
                        tvHeader.setText(activity.get().getString(R.string.current_managers, size));
                    }

                    // A non-empty list fills the adapter; an empty one shows the empty view with
                    // the no-manager title.
                    if (guardManager.managers.size() > 0) {
                        list.addAll(guardManager.managers);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setTitle(activity.get().getString(R.string.not_add_any_manager));
                        emptyView.showEmpty();
                    }

                    // The server list is saved even when empty, so the stored manager state
                    // matches the server after each load.
                    ShareUtils.saveManagers(guardManager.managers, activity.get());
                }
            }
        });
    }

    /**
     * 礼物，美拍等没钱时dialog
     *
     * @param activity
     */
    public static void showMoneyNotEnoughWeak(WeakReference<Activity> activity) {
        // The weak reference is read once. If the activity has been collected, null is passed on.
        showMoneyNotEnough(activity.get(), false);
    }

    public static void showMoneyNotEnoughInContext(WeakReference<Activity> activity) {
        // The cast chooses the Context overload, where the boolean means showTip, not
        // withFinishActivity.
        showMoneyNotEnough((Context) activity.get(), false);
    }

    /**
     * 礼物，连接等没钱时dialog
     *
     * @param activity
     */
    public static void showMoneyNotEnough(Activity activity, boolean withFinishActivity) {
        // Same prompt with the default tip text.
        showMoneyNotEnoughWithTip(activity, withFinishActivity, false);
    }

    /**
     * Low balance prompt whose confirm button leads to recharging. It optionally finishes the
     * calling activity and can show alternate tip text. Outside taps close it.
     */
    public static void showMoneyNotEnoughWithTip(Activity activity, boolean withFinishActivity, boolean showTip) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_money_not_enough, null, true);
        final Dialog dialog = createStyledDialog(activity, dialogView, true, false, -1);

        // With showTip, the tip text becomes enough_money and the notice line is hidden.
        if (showTip) {
            TextView tipTV = dialogView.findViewById(R.id.tv_notice);
            TextView tvTips = dialogView.findViewById(R.id.tip);
            tvTips.setText(activity.getString(R.string.enough_money));
            tipTV.setVisibility(View.GONE);
        }
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Finishing happens before the recharge screen starts, so a finishing caller is
            // already on its way out when recharging opens.
            if (withFinishActivity && activity != null) {
                activity.finish();
            }

            // The PlayerActivity and custom-flavor case asks subscribers to open recharge through
            // an event. Every other case starts CashInActivityEx.
            if (activity instanceof PlayerActivity && FlavorConfig.isCustomFlavor()) {
                EventBus.getDefault().post(new OpenRechargeEvent());
            } else {
                if (activity != null) {
                    Intent intent = new Intent(activity, CashInActivityEx.class);
                    activity.startActivity(intent);
                }
            }
        });
        dialogView.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // A new dialog is not showing yet, so this check lets show run.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
        // The width is applied after show; setAttributes updates the live window.
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Context overload: there is no option to finish a screen, and here the boolean controls the
     * alternate tip.
     */
    public static void showMoneyNotEnough(Context context, boolean showTip) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_money_not_enough, null, true);
        final Dialog dialog = createStyledDialog(context, dialogView, true, false, -1);

        if (showTip) {
            TextView tipTV = dialogView.findViewById(R.id.tv_notice);
            TextView tvTips = dialogView.findViewById(R.id.tip);
            tvTips.setText(context.getString(R.string.enough_money));
            tipTV.setVisibility(View.GONE);
        }
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (context != null) {
                // Inside PlayerActivity the event is posted whatever the flavor; other contexts
                // start CashInActivityEx directly.
                if (context instanceof PlayerActivity) {
                    EventBus.getDefault().post(new OpenRechargeEvent());
                } else {
                    Intent intent = new Intent(context, CashInActivityEx.class);
                    context.startActivity(intent);
                }
            }
        });
        dialogView.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(context, dialog);
    }

    /**
     * Sizes a dialog window from the current orientation. Null dialogs are ignored, and the window
     * must already exist.
     */
    public static void adjustDialogWidth(Context context, Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait uses three quarters of the screen width and landscape half. For example, 1080
        // portrait gives 810 and 2340 landscape gives 1170.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = (int) (DensityUtil.getScreenWidth(context) / 4 * 3);
        } else {
            params.width = (int) (DensityUtil.getScreenWidth(context) / 2);
        }
        window.setAttributes(params);
    }

    /**
     * Form for an anchor to send a red pack: a count field, an amount field and a message. It
     * checks the input against the stored coin balance before submitting for the given vid.
     */
    public static void showRedPackDialog(Activity activity, String vid) {
        View view = LayoutInflater.from(activity).inflate(R.layout.live_anchor_create_red_pack, null);
        // Outside taps do not close the form, but back does.
        Dialog dialog = createStyledDialog(activity, view, false, true, -1);
        ImageView ivCreateRedPackClose = (ImageView) view.findViewById(R.id.create_red_pack_close);
        EditText etEcoinNum = (EditText) view.findViewById(R.id.red_pack_number_et);
        EditText etBarleyNum = (EditText) view.findViewById(R.id.e_coin_number_et);
        EditText etRedPackMsg = (EditText) view.findViewById(R.id.red_pack_message_et);
        TextView tvEcoinSend = (TextView) view.findViewById(R.id.btn_send_red_pack_tv);

        // Empty text aligns left and any text aligns right, so typed numbers hug the right edge.
        etEcoinNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    etEcoinNum.setGravity(Gravity.LEFT);
                } else {
                    etEcoinNum.setGravity(Gravity.RIGHT);
                }

                if (!TextUtils.isEmpty(editable.toString())) {
                    // A count above 50 is replaced by its first digit with a toast. For example,
                    // 73 becomes 7 with the caret at its end.
                    if (Integer.valueOf(editable.toString()) > 50) {
                        CharSequence subSequence = editable.subSequence(0, 1);
                        etEcoinNum.setText(subSequence);
                        etEcoinNum.setSelection(subSequence.length());
                        ToastUtils.show(activity, activity.getString(R.string.send_red_pack_tip));
                    }
                }

            }
        });

        // The amount field only switches its alignment; its limits are checked on send.
        etBarleyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    etBarleyNum.setGravity(Gravity.LEFT);
                } else {
                    etBarleyNum.setGravity(Gravity.RIGHT);
                }
            }
        });


        tvEcoinSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden using the count field's window token, which is the
                // dialog's window.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(etEcoinNum.getWindowToken(), 0);

                String ecoinNum = etEcoinNum.getText().toString();
                String barleyNum = etBarleyNum.getText().toString();
                String redPackMsg = etRedPackMsg.getText().toString();

                // An empty message falls back to red_pack_message_default.
                if (TextUtils.isEmpty(redPackMsg)) {
                    redPackMsg = activity.getString(R.string.red_pack_message_default);
                }
                AppPrefs instance = AppPrefs.getInstance(activity);
                // The balance is the locally stored coin account, with 0 when it is missing, so
                // the check uses the last saved value rather than a fresh one.
                long ecoinAcount = instance.getLong("key_param_asset_e_coin_account", 0L);
                // Empty fields or a leading zero, such as "05" or "0", fail with e_number_null.
                if (TextUtils.isEmpty(ecoinNum) || TextUtils.isEmpty(barleyNum) || ecoinNum.startsWith("0") || barleyNum.startsWith("0")) {
                    ToastUtils.show(activity, activity.getString(R.string.e_number_null));
                } else {
                    // The count may not exceed the amount. For example, count 10 with amount 5 is
                    // refused.
                    if (Integer.valueOf(ecoinNum) > Integer.valueOf(barleyNum)) {
                        ToastUtils.show(activity, activity.getString(R.string.e_number_require_not_accord));
                        return;
                    }

                    // The amount must fit the stored balance. For example, amount 100 with balance
                    // 80 is refused.
                    if (Long.valueOf(barleyNum) > ecoinAcount) {
                        ToastUtils.show(activity, activity.getString(R.string.red_pack_send_tip_not_enough));
                        return;
                    }


                    // The count is capped at 50 again before sending.
                    if (Integer.valueOf(ecoinNum) > 50) {
                        ecoinNum = "50";
                    }
                    // The form closes before the request, so a failure is reported only by toast.
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    String finalRedPackMsg = redPackMsg;
                    String finalEcoinNum = ecoinNum;

                    // On success the returned barley and coin balances overwrite the stored ones,
                    // which keeps later balance checks current.
                    ApiHelper.getInstance(activity).submitEcoinPayment(vid, barleyNum, finalEcoinNum, finalRedPackMsg, new ApiCallback<MyAssetEntity>() {
                        @Override
                        public void onSuccess(MyAssetEntity response) {
                            ToastUtils.show(activity, activity.getString(R.string.red_pack_send_success));
                            AppPrefs.getInstance(activity).putLong("key_param_asset_barley_account", response.getBarley());
                            AppPrefs.getInstance(activity).putLong("key_param_asset_e_coin_account", response.getEcoin());
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.handleFailure(message);
                            ToastUtils.show(activity, activity.getString(R.string.request_failed));

                        }
                    });


                }
            }
        });

        ivCreateRedPackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns an unshown prompt asking the user to bind a phone. Confirm starts BindPhoneActivity
     * for a result and cancel finishes the activity.
     */
    public static Dialog createBindPhoneDialog(Activity activity, final int forResult) {
        String tips = activity.getString(R.string.dialog_title_bind_phone);

        // Not cancelable by outside or back, and a back release also finishes the activity.
        return createAlertDialog(activity, tips, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                activity.startActivityForResult(intent, forResult);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    /**
     * Variant that passes forResult as the certification extra along with the URL. Its cancel
     * button only closes the dialog.
     */
    public static Dialog createBindPhoneDialog(Activity activity, final int forResult, String certificateUrl) {
        String tips = activity.getString(R.string.dialog_title_bind_phone);

        return createAlertDialog(activity, tips, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                // The same int serves as the request code and as the extra_is_certification value.
                intent.putExtra("extra_is_certification", forResult);
                intent.putExtra("extra_is_certification_url", certificateUrl);
                activity.startActivityForResult(intent, forResult);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Shows the update notice with the new version name and log. The tip line is shown when a log
     * is present.
     */
    public static void showUpdateDialog(Activity activity, UpdateInfoEntity infoEntity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_tip, null);

        TextView tvName = (TextView) view.findViewById(R.id.app_update_version_name_tv);
        TextView tvContent = (TextView) view.findViewById(R.id.app_update_content_tv);
        TextView updateTip = (TextView) view.findViewById(R.id.tv_updateTip);

        // A null entity leaves the layout's own texts in place.
        if (null != infoEntity) {
            tvName.setText(activity.getString(R.string.app_new_version_name, infoEntity.getUpdateVersion()));
            tvContent.setText(infoEntity.getUpdateLog());
            if (!TextUtils.isEmpty(infoEntity.getUpdateLog())) {
                updateTip.setVisibility(View.VISIBLE);
            }
        }
        Button btnCancel = (Button) view.findViewById(R.id.app_update_id_cancel);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, view,
                true, true, -1);
        // backPressedable is true, so no key listener was installed and this null keeps back on
        // the normal cancel path.
        dialog.setOnKeyListener(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Congratulation card for opening a fan club. It is shown at once with a 10-second auto-close
     * and is returned.
     */
    public static Dialog createOpenFansDialog(final WeakReference<Activity> activity, String anchorNickName, int fansLevel, final boolean isAnchor) {
        View dialogView = View.inflate(activity.get(), R.layout.dialog_open_fans, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity.get(), R.style.NoBackGroundDialog)
                .setView(dialogView)
                .create();

        // Clears the shared stop flag that showGuardBgDialog also uses.
        countDownCancelled = false;
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();

        final TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView tv_name = (TextView) dialogView.findViewById(R.id.fans_tips);
        TextView tv_fans = (TextView) dialogView.findViewById(R.id.tvFansType);

        String content;
        int begin;
        // The anchor sees anchor_new_fans and the viewer sees sucess_open_fans, each formatted
        // with the nickname.
        if (isAnchor) {
            content = String.format(activity.get().getResources().getString(R.string.anchor_new_fans), anchorNickName);
        } else {
            content = String.format(activity.get().getResources().getString(R.string.sucess_open_fans), anchorNickName);
        }
        // As in showOpenFansDialog, a missing name makes begin -1 and the catch below keeps the
        // layout text.
        begin = content.indexOf(anchorNickName);
        int textSize = activity.get().getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(activity.get().getResources()
                .getColor(R.color.color_3));
        TextAppearanceSpan style = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, colorStateList, null);

        try {

            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(style, begin, begin + anchorNickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.setSpan(new StyleSpan(Typeface.BOLD), begin, begin + anchorNickName.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_name.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String level = "";
        // Levels 1 to 3 map to fan level names; any other level leaves the label empty.
        switch (fansLevel) {
            case 1:
                level = activity.get().getResources().getString(R.string.silent_fans);
                break;
            case 2:
                level = activity.get().getResources().getString(R.string.life_fans);
                break;
            case 3:
                level = activity.get().getResources().getString(R.string.love_fans);
                break;
        }
        tv_fans.setText(level);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // Sets the flag so the running countdown stops touching the button and the dialog.
                countDownCancelled = true;

            }
        });

        // Ticks 0 to 10 once a second on the main thread, and the last tick closes the card.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // Tick 4 gives 6, shown on the button; tick 10 gives 0 and dismisses.
                        long countDown = 10L - time;
                        if (countDownCancelled) {
                            return;
                        }
                        if (countDown > 0) {
                            tv_sure.setText(String.format(activity.get().getString(R.string.count_down_sure), countDown));
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });

        return alertDialog;

    }

    /**
     * Prepares a privilege detail card that appears while the anchor view is pressed. It maps
     * lawCode and guardianId to a title and image. The card is not shown here; createTouchDialog's
     * touch listener shows it.
     */
    public static void bindPrivilegeDetail(final Activity activity, View anchor, String lawCode, int guardianId) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_privileges_layout, null);
        ImageView logoView = (ImageView) dialogView.findViewById(R.id.guard_iv_logo);
        TextView titleView = (TextView) dialogView.findViewById(R.id.guard_tv_title);

        // -1 gives a plain Dialog with Dialog_FullScreen, shown and hidden by touches on anchor.
        Dialog dialog = DialogUtils.createTouchDialog(activity, anchor, dialogView, -1);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        int type = -1;

        // Known codes map to types 0 to 4. Any other code keeps -1, and no case below changes the
        // views.
        switch (lawCode) {
            case "logo_tag":
                type = 0;
                break;
            case "gift_extra_exp":
                type = 1;
                break;
            case "comment_bg":
                type = 2;
                break;
            case "special_gift":
                type = 3;
                break;
            case "SET_MANAGER":
                type = 4;
                break;
        }

        // Types 0 and 2 pick images by guardianId 1 to 3, so other ids leave the logo from the
        // layout.
        switch (type) {
            case 0:
                titleView.setText(R.string.exclusive_head_tag);

                // The avatar URL stored for the guardian level is loaded with Glide; an empty URL
                // or a load error falls back to that level's drawable.
                if (guardianId == 1) {
                    String imgUrl = AppPrefs.peekInstance().getString("buy_guard_avatar_1", "");
                    if (TextUtils.isEmpty(imgUrl)) {
                        logoView.setImageResource(R.drawable.ic_guard_normal_head);
                    } else {
                        Glide.with(activity).load(imgUrl).error(R.drawable.ic_guard_normal_head).into(logoView);
                    }
                } else if (guardianId == 2) {
                    String imgUrl = AppPrefs.peekInstance().getString("buy_guard_avatar_2", "");
                    if (TextUtils.isEmpty(imgUrl)) {
                        logoView.setImageResource(R.drawable.ic_guard_live_head);
                    } else {
                        Glide.with(activity).load(imgUrl).error(R.drawable.ic_guard_live_head).into(logoView);
                    }
                } else if (guardianId == 3) {
                    String imgUrl = AppPrefs.peekInstance().getString("buy_guard_avatar_3", "");
                    if (TextUtils.isEmpty(imgUrl)) {
                        logoView.setImageResource(R.drawable.ic_guard_love_head);
                    } else {
                        Glide.with(activity).load(imgUrl).error(R.drawable.ic_guard_love_head).into(logoView);
                    }
                }
                break;
            case 1:
                // Level 1 shows 50% extra experience and levels 2 and 3 show 100%. Other levels
                // keep the title but still get the exp image.
                if (guardianId == 1) {
                    String exp = "50%";
                    titleView.setText(activity.getResources().getString(R.string.guard_exp, exp));
                } else if (guardianId == 2) {
                    String exp = "100%";
                    titleView.setText(activity.getResources().getString(R.string.guard_exp, exp));
                } else if (guardianId == 3) {
                    String exp = "100%";
                    titleView.setText(activity.getResources().getString(R.string.guard_exp, exp));
                }
                logoView.setImageResource(R.drawable.ic_guard_exp);
                break;
            case 2:
                titleView.setText(R.string.exclusive_comment_bg);
                // Each guardian level has its own comment background preview.
                if (guardianId == 1)
                    logoView.setImageResource(R.drawable.ic_guard_normal_comment);
                else if (guardianId == 2)
                    logoView.setImageResource(R.drawable.ic_guard_live_comment);
                else if (guardianId == 3)
                    logoView.setImageResource(R.drawable.ic_guard_love_comment);
                break;
            case 3:
                titleView.setText(R.string.exclusive_gift);
                logoView.setImageResource(R.drawable.ic_guard_exclusive_gift);
                break;
            case 4:
                titleView.setText(R.string.set_manager_beyond);
                logoView.setImageResource(R.drawable.ic_set_manager);
                break;
        }
    }


    /**
     * Shows the result of a guard upgrade. The layout depends on how many privilege images the
     * entity has, and a 10-second countdown closes the dialog.
     */
    public static void showGuardUpgradeDialog(final Activity context, GuardianUpgradeEntity entity) {
        // get() is read right after creation while the parameter still holds the activity, so it
        // returns that same activity.
        SoftReference<Activity> contextSoftReference = new SoftReference<Activity>(context);
        Activity activity = contextSoftReference.get();
        View dialogView;

        // No privileges selects the level-up layout with just the message.
        if (null == entity.getPrivileges() || entity.getPrivileges().size() == 0) {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_level_up_layout, null, true);
            TextView updateTip = (TextView) dialogView.findViewById(R.id.update_tip);
            updateTip.setText(entity.getMessage());
        } else {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_award_layout, null, true);
            ImageView brandImgView = (ImageView) dialogView.findViewById(R.id.iv_gift1);
            ImageView beltImgView = (ImageView) dialogView.findViewById(R.id.iv_gift2);
            ImageView updateImgView = (ImageView) dialogView.findViewById(R.id.iv_gift_big);
            TextView updateTip = (TextView) dialogView.findViewById(R.id.update_tip);
            updateTip.setText(entity.getMessage());
            // One privilege fills the big image. Two fill the two small images. Three or more
            // leave the award layout's images as inflated.
            if (entity.getPrivileges().size() == 1) {
                brandImgView.setVisibility(View.GONE);
                beltImgView.setVisibility(View.GONE);
                updateImgView.setVisibility(View.VISIBLE);
                ImageLoader.load(activity, updateImgView, entity.getPrivileges().get(0), R.drawable.default_image);
            } else if (entity.getPrivileges().size() == 2) {
                brandImgView.setVisibility(View.VISIBLE);
                beltImgView.setVisibility(View.VISIBLE);
                updateImgView.setVisibility(View.GONE);
                ImageLoader.load(activity, brandImgView, entity.getPrivileges().get(0), R.drawable.default_image);
                ImageLoader.load(activity, beltImgView, entity.getPrivileges().get(1), R.drawable.default_image);
            }
        }


        // Not cancelable by outside taps; releasing back dismisses and finishes the activity.
        final Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView, false, false, -1);
        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.confirm_btn);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Ticks 0 to 10: tick 3 shows 7 on the button, and tick 10 closes the dialog if it is
        // still showing.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        long countDown = 10L - time;
                        if (countDown > 0) {
                            confirmBtn.setText(String.format(activity.getString(R.string.count_down_sure), countDown));
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });

        dialog.show();
    }

    /**
     * Two-button confirm. The dialog closes before the listener runs.
     */
    public static void showConfirmDialog(Activity activity, final View.OnClickListener confirmListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_convert_public_layout, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView, false, false, -1);

        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the confirm view as the clicked view.
                dialog.dismiss();
                confirmListener.onClick(v);
            }
        });

        dialog.show();
    }


    /**
     * 显示通用输入框
     */
    public static final void showInputGiftQuantity(final Context context, final InputSubmitListener listener) {
        // Free-form quantity input. submit gets the raw text, which may be empty, and dismiss is
        // reported on every close, including after a submit.
        final CloseKeyboardDialog dialog = new CloseKeyboardDialog(context, R.style.NoTitle_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_gift_quantity, null);

        final EditText et = (EditText) view.findViewById(R.id.et_input_number);
        // The layout's background view acts as a tap-to-close area.
        view.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The listener is told the text before the dialog closes, so submit runs before dismiss.
        view.findViewById(R.id.btn_suxbmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantity = et.getText().toString();
                if (null != listener) {
                    listener.submit(quantity);
                }

                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back, outside taps, the background, cancel and submit all end here, so listener.dismiss
        // sees every way out.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != listener) {
                    listener.dismiss();
                }
            }
        });

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    /**
     * 显示心愿贡献数字输入框
     *
     * @param context
     * @param oldInput
     */
    public static final void showCustomNumDialog(final Context context,
                                                       final String oldInput, final InputSubmitListener listener) {
        // Number input for a wish contribution, prefilled with the previous value.
        final CloseKeyboardDialog dialog = new CloseKeyboardDialog(context, R.style.NoTitle_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wish_contribution_input, null);

        final EditText et = (EditText) view.findViewById(R.id.etNumInput);
        // A previous value is restored with the caret placed after its last character.
        if (!TextUtils.isEmpty(oldInput)) {
            et.setText(oldInput);
            Editable etable = et.getText();
            Selection.setSelection(etable, etable.length());
        }
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String quantity = et.getText().toString();
            if (null != listener) {
                listener.submit(quantity);
            }
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != listener) {
                    listener.dismiss();
                }
            }
        });

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The window takes four fifths of the display width, centered.
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    /**
     * Context overload of the exclusive gift card, with the button label chosen by guard type.
     */
    public static void showGuardExclusiveGift(final Context context, int type, int number, String response) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guard_exclusive_gift_layout, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(context, view, true, false, -1);

        TextView getGift = (TextView) view.findViewById(R.id.guard_gift);
        TextView getNum = (TextView) view.findViewById(R.id.guard_get);
        TextView open = (TextView) view.findViewById(R.id.open_guard);

        // Type 1 labels the button ready_know; other types label it open_guard. Either label posts
        // code 55 when tapped.
        if (type == 1) {
            open.setText(context.getString(R.string.ready_know));
        } else {
            open.setText(context.getString(R.string.open_guard));
        }

        String level = "";
        switch (type) {
            case 1:
                level = context.getResources().getString(R.string.silent_guard);
                break;
            case 2:
                level = context.getResources().getString(R.string.life_guard);
                break;
            case 3:
                level = context.getResources().getString(R.string.love_guard);
                break;
        }

        String tips = context.getResources().getString(R.string.can_get_exclusive_gift2, number);

        // Same rule as the Activity overload: a non-zero number shows the count line, zero shows
        // the response text.
        if (number != 0) {
            getNum.setVisibility(View.VISIBLE);
            getGift.setText(tips);
        } else {
            getNum.setVisibility(View.GONE);
            getGift.setText(response);
        }


        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * VIP prompt, shown and returned. For a non-anchor (isAnchor 0) the main button runs the
     * caller's listener; otherwise it only closes.
     */
    public static Dialog createVipDialog(Context context, View.OnClickListener listener, int isAnchor) {
        View vipLayout = LayoutInflater.from(context).inflate(R.layout.dialog_vip_layout, null, true);
        final Dialog vipDialog = DialogUtils.createStyledDialog(context, vipLayout, true, false, -1);

        TextView vipOpen = (TextView) vipLayout.findViewById(R.id.vip_please_open);
        ImageView close = (ImageView) vipLayout.findViewById(R.id.iv_close);

        if (context instanceof LiveSoloActivity) {
            vipOpen.setVisibility(View.INVISIBLE);
        } else {
            vipOpen.setVisibility(View.VISIBLE);
        }

        // The caller's listener does not close the dialog; it can use the returned dialog for
        // that.
        if (isAnchor == 0) {
            vipOpen.setBackground(context.getResources().getDrawable(R.drawable.ic_please_open));
            vipOpen.setOnClickListener(listener);
        } else {
            vipOpen.setBackground(context.getResources().getDrawable(R.drawable.ic_i_know));
            vipOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vipDialog.dismiss();
                }
            });
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });
        vipDialog.show();
        return vipDialog;
    }

    /**
     * Activity overload. It is the same as above except that releasing back also finishes the
     * activity.
     */
    public static Dialog createVipDialog(Activity activity, View.OnClickListener listener, int isAnchor) {
        View vipLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_layout, null, true);
        final Dialog vipDialog = DialogUtils.createStyledDialog(activity, vipLayout, true, false, -1);

        TextView vipOpen = (TextView) vipLayout.findViewById(R.id.vip_please_open);
        ImageView close = (ImageView) vipLayout.findViewById(R.id.iv_close);

        if (activity instanceof LiveSoloActivity) {
            vipOpen.setVisibility(View.INVISIBLE);
        } else {
            vipOpen.setVisibility(View.VISIBLE);
        }

        if (isAnchor == 0) {
            vipOpen.setBackground(activity.getResources().getDrawable(R.drawable.ic_please_open));
            vipOpen.setOnClickListener(listener);
        } else {
            vipOpen.setBackground(activity.getResources().getDrawable(R.drawable.ic_i_know));
            vipOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vipDialog.dismiss();
                }
            });
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });
        vipDialog.show();
        return vipDialog;
    }

    /**
     * Two-choice prompt. The image depends on sendSoloMsg, and the callback hears onCancel or
     * onConfirm after the dialog closes.
     */
    public static Dialog showConfirmDialog(Activity activity, String content, boolean sendSoloMsg, @NonNull ActionCallback actionCallback) {
        View soloWaitDialogView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_double_click_dialog, null, true);
        final Dialog soloWaitDialog = DialogUtils.createStyledDialog(activity, soloWaitDialogView, false, false, -1);

        TextView tvTextContent = (TextView) soloWaitDialogView.findViewById(R.id.tv_title);
        ImageView ivBackgroundImg = (ImageView) soloWaitDialogView.findViewById(R.id.positive_image);

        // true shows the solo message image and false the busy image.
        ivBackgroundImg.setImageResource(sendSoloMsg ? R.drawable.chat_solo_dialog_img : R.drawable.chat_solo_dialog_busy_img);
        tvTextContent.setText(content);
        /*稍后在说*/
        TextView cancel = (TextView) soloWaitDialogView.findViewById(R.id.tv_cancel);
        // Both buttons dismiss first and then call the callback, so the callback can open a new
        // dialog without overlap.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soloWaitDialog.isShowing()) {
                    soloWaitDialog.dismiss();
                }
                actionCallback.onCancel();
            }
        });
        /*现在上麦*/
        TextView confirm = (TextView) soloWaitDialogView.findViewById(R.id.tv_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soloWaitDialog.isShowing()) {
                    soloWaitDialog.dismiss();
                }
                actionCallback.onConfirm();
            }
        });

        if (null != soloWaitDialog && !soloWaitDialog.isShowing()) {
            soloWaitDialog.show();
        }
        adjustDialogWidth(activity, soloWaitDialog);

        return soloWaitDialog;
    }

    /**
     * Single-button message that reports onConfirm after closing.
     */
    public static void showMessage(Activity activity, String content, @NonNull ActionCallback actionCallback) {
        // A finishing activity gets no dialog and no callback.
        if (activity.isFinishing()) {
            return;
        }
        View soloWaitDialogView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_single_click_dialog, null, true);
        final Dialog soloWaitDialog = DialogUtils.createStyledDialog(activity, soloWaitDialogView, false, false, -1);

        TextView tvTextContent = (TextView) soloWaitDialogView.findViewById(R.id.tv_title);

        tvTextContent.setText(content);
        /*我知道了*/
        TextView confirm = (TextView) soloWaitDialogView.findViewById(R.id.tv_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soloWaitDialog.isShowing()) {
                    soloWaitDialog.dismiss();
                }
                actionCallback.onConfirm();
            }
        });

        if (null != soloWaitDialog && !soloWaitDialog.isShowing()) {
            soloWaitDialog.show();
        }
        adjustDialogWidth(activity, soloWaitDialog);
    }

    /** Offers up to three other hosts to call (a pick reports it) or a random match (randomListener). */
    public static void showSoloChoiceDialog(Activity activity, String desc, List<OneToOneEntity> list,
                                            final ResultCallback<OneToOneEntity> resultCallback, final View.OnClickListener randomListener) {
        // Outside taps close the dialog without any callback.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_solo_choice, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, view, true, false, -1);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
        LinearLayout candidates = view.findViewById(R.id.ll_candidates);
        // One text row is added per entry in list order. An empty list leaves only the random
        // option.
        for (final OneToOneEntity entity : list) {
            TextView item = new TextView(activity);
            // Padding is in raw pixels, so the row spacing varies with screen density.
            item.setPadding(0, 16, 0, 16);
            item.setText(entity.getNickname());
            item.setOnClickListener(v -> {
                dialog.dismiss();
                resultCallback.onResult(entity);
            });
            candidates.addView(item);
        }
        // Random closes the dialog and then passes the tapped view to randomListener.
        view.findViewById(R.id.tv_random).setOnClickListener(v -> {
            dialog.dismiss();
            randomListener.onClick(v);
        });
        dialog.show();
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Confirms a solo chat price. The price is formatted into many_easy_coin, and only the OK
     * button calls the callback.
     */
    public static void showSoloPriceDialog(Activity activity, int price, @NonNull ActionCallback.SimpleActionCallback actionCallback) {
        View soloPriceDialogView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_live_solo_price, null, true);
        final Dialog soloPriceDialog = DialogUtils.createStyledDialog(activity, soloPriceDialogView, false, false, -1);

        TextView tvPrice = (TextView) soloPriceDialogView.findViewById(R.id.tv_price);
        tvPrice.setText(String.format(activity.getString(R.string.many_easy_coin), price));

        TextView tvOk = soloPriceDialogView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> {
            if (soloPriceDialog.isShowing()) {
                soloPriceDialog.dismiss();
            }
            actionCallback.onConfirm();
        });

        TextView tvNo = soloPriceDialogView.findViewById(R.id.tv_no);
        // The cancel button only closes; the callback is not told.
        tvNo.setOnClickListener(view -> {
            if (soloPriceDialog.isShowing()) {
                soloPriceDialog.dismiss();
            }
        });

        if (null != soloPriceDialog && !soloPriceDialog.isShowing()) {
            soloPriceDialog.show();
        }
        adjustDialogWidth(activity, soloPriceDialog);

    }

    /**
     * Full-screen card for taking a seat. It shows the current holder, or an empty seat, and
     * reports the tap on the fight button. rollType, isPayItem and whether the current user holds
     * the seat change the look.
     */
    public static void showSeatFightDialog(final Activity activity,
                                           int rollType,
                                           boolean isPayItem,
                                           final SingleSeatInfoEntity seatInfoEntity,
                                           final @NonNull ResultCallback<SingleSeatInfoEntity> resultCallback) {


        View seatDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_fight_seat1, null, true);
        // NoTitle_Dialog is the theme of the FullScreenDialog. Back-cancel is off, so a back
        // release also finishes the activity.
        final Dialog dialog = DialogUtils.createFullScreenDialog(activity, seatDialogView, false, false, R.style.NoTitle_Dialog);
        ImageView ivHeadDecor = (ImageView) seatDialogView.findViewById(R.id.iv_headDecor);
        ImageView ivFight = (ImageView) seatDialogView.findViewById(R.id.iv_fight);
        TextView tvMoney = (TextView) seatDialogView.findViewById(R.id.tv_money);
        ImageView headerImg = (ImageView) seatDialogView.findViewById(R.id.iv_header);
        TextView tip = (TextView) seatDialogView.findViewById(R.id.tv_tip);
        TextView tvName = (TextView) seatDialogView.findViewById(R.id.tv_name);

        // Roll type 1 swaps in the alternate fight image; other types keep the layout image.
        if (rollType == 1) {
            ivFight.setImageResource(R.drawable.ic_dialog_seat_fight1);
        }

        LinearLayout llMoney = (LinearLayout) seatDialogView.findViewById(R.id.ll_money);
        String currentUser = AppPrefs.getInstance(activity).getUserName();

        tvMoney.setText(String.valueOf(seatInfoEntity.getNext_ecoin()));
        tip.setVisibility(View.VISIBLE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F);
        // An empty holder name shows the default seat picture and the waiting text, and hides the
        // head decoration.
        if (null == seatInfoEntity || TextUtils.isEmpty(seatInfoEntity.getName())) {
            headerImg.setVisibility(View.VISIBLE);
            headerImg.setImageResource(R.drawable.ic_seat_default);
            tvName.setText(R.string.seat_waiting_for_you);
            ivHeadDecor.setVisibility(View.GONE);
        } else {

            tvName.setText(seatInfoEntity.getNickname());
            ivHeadDecor.setVisibility(View.VISIBLE);
            // When the current user holds the seat, the tip grows to 14 sp, the price row hides
            // and the fight button dims.
            if (currentUser.equals(seatInfoEntity.getName())) {
                tip.setText(activity.getString(R.string.your_in_seat_cant_fight));
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
                llMoney.setVisibility(View.GONE);
                ivFight.setAlpha(0.5f);
            }
            // A stealth holder is shown as the mystery man instead of the real avatar and
            // nickname.
            if (seatInfoEntity.isLive_stealth()) {
                headerImg.setImageResource(R.drawable.ic_mystery_man);
                tvName.setText(R.string.mystery_man);
            } else {
                ImageLoader.load(activity, headerImg, seatInfoEntity.getLogourl(), R.drawable.somebody);
            }
            LiveSeatFightHandler.showSeatBadge(activity, seatInfoEntity, ivHeadDecor);
        }

        // isPayItem runs after the holder checks, so it shows the price row again even for the
        // user's own seat. For example, own seat with isPayItem true ends with the money row
        // visible.
        if (isPayItem) {
            llMoney.setVisibility(View.VISIBLE);
            ivFight.setAlpha(0.5f);
        }

        //跟他抢
        ivFight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dim alpha is only visual: the click still closes the dialog and reports the
                // entity.
                resultCallback.onResult(seatInfoEntity);
            }
        });
        ImageView close = (ImageView) seatDialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Prompt shown when no one answered a solo request. The cancel button reports onCancel and the
     * OK button reports onConfirm, each after closing.
     */
    public static void showNobodySoloDialog(Activity activity, @NonNull ActionCallback actionCallback) {
        View nobodySoloDialogView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_live_nobody_solo, null, true);
        final Dialog nobodySoloDialog = DialogUtils.createStyledDialog(activity, nobodySoloDialogView, false, false, -1);
        //稍后再说
        TextView cancel = (TextView) nobodySoloDialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobodySoloDialog.isShowing()) {
                    nobodySoloDialog.dismiss();
                }
                actionCallback.onCancel();
            }
        });
        //开启免打扰
        TextView confirm = (TextView) nobodySoloDialogView.findViewById(R.id.tv_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobodySoloDialog.isShowing()) {
                    nobodySoloDialog.dismiss();
                }
                actionCallback.onConfirm();
            }
        });

        if (null != nobodySoloDialog && !nobodySoloDialog.isShowing()) {
            nobodySoloDialog.show();
        }
        adjustDialogWidth(activity, nobodySoloDialog);
    }


    /**
     * Editor for the solo price in steps of 10 with a minimum of 10. It starts from the last saved
     * price and saves a confirmed price back.
     */
    public static void showSetSoloPriceDialog(final Activity activity, int defaultSoloPrice, final int visibility, final IndexCallback price) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_set_1to1_money, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, dialogView,
                true, true, -1);
        // Used to show or hide the keyboard from several buttons.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        final EditText etMoney = (EditText) dialogView.findViewById(R.id.et_money);
        final TextView tip = (TextView) dialogView.findViewById(R.id.tip);
        TextView tvMoneyDesc = (TextView) dialogView.findViewById(R.id.et_money_desc);
        // Tapping the description focuses the field and toggles the keyboard.
        tvMoneyDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMoney.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        etMoney.requestFocus();
        final AppPrefs preferences = AppPrefs.getInstance(activity);
        // The last saved price wins over defaultSoloPrice. The field is filled before the watcher
        // is added, so this first fill is not parsed.
        soloPrice = preferences.getInt("key_last_set_solo_price", defaultSoloPrice);
        etMoney.setText(String.valueOf(soloPrice));
        etMoney.setSelection(String.valueOf(soloPrice).length());

        // Each edit re-parses the field into soloPrice, with 0 for empty text, so the buttons
        // below work from what is typed.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    soloPrice = Integer.parseInt(s.toString());
                } else {
                    soloPrice = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One listener serves all four buttons, switched on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        // With a null callback, confirm just closes the dialog.
                        if (price != null) {
                            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                            // Prices under 10 keep the dialog open with a red tip. For example,
                            // typing 5 and confirming is refused.
                            if (soloPrice < 10) {
                                tip.setText(R.string.last_one_to_one_money);
                                tip.setTextColor(activity.getResources().getColor(R.color.red_tip_bg));
                                return;
                            }

                            // A non-zero visibility refuses the price with its own red tip,
                            // whatever the price.
                            if (visibility != 0) {
                                tip.setText(R.string.pk_connot_private_chat);
                                tip.setTextColor(activity.getResources().getColor(R.color.red_tip_bg));
                                return;
                            }

                            // The price is saved before it is reported, so the next open starts
                            // from it.
                            preferences.putInt("key_last_set_solo_price", soloPrice);
                            price.onIndex(soloPrice);
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_cancel:
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.iv_less:
                        // Minus stops at 10, so 10 stays 10. 30 becomes 20, and 15 becomes 5,
                        // which confirm then refuses.
                        if (soloPrice <= 10) {
                            return;
                        }

                        // setText triggers the watcher, which parses the same value back into
                        // soloPrice.
                        soloPrice = soloPrice - 10;
                        etMoney.setText(String.valueOf(soloPrice));
                        etMoney.setSelection(etMoney.getText().toString().length());

                        break;
                    case R.id.iv_plus:
                        soloPrice = soloPrice + 10;
                        etMoney.setText(String.valueOf(soloPrice));
                        etMoney.setSelection(etMoney.getText().toString().length());

                        break;
                }
            }
        };

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(listener);
        dialogView.findViewById(R.id.iv_less).setOnClickListener(listener);
        dialogView.findViewById(R.id.iv_plus).setOnClickListener(listener);

        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Incoming call invitation with a 60-second countdown. Its three buttons report onResume,
     * onStart or onPause through the listener, and the dialog is shown and returned.
     */
    public static Dialog createCallDialog(Activity activity, IMReceiveEntity.UserCall callUser, @NonNull StateListener listener) {
        View payView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_live_someone_want_solo, null);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, payView, false, false, -1);

        ImageView ivAvator = (ImageView) payView.findViewById(R.id.iv_head);
        // The caller's avatar loads with ic_solo_chat_default as the fallback.
        UserHelper.loadAvatar(activity, callUser.getUser_logo(), ivAvator, R.drawable.ic_solo_chat_default);
        TextView countDown = (TextView) payView.findViewById(R.id.count_down);
        TextView confirm = (TextView) payView.findViewById(R.id.tv_ok);
        TextView status = (TextView) payView.findViewById(R.id.tv_name);
        status.setText(callUser.getContent());

        // The disposable is kept so that any close can stop the countdown.
        Disposable disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // Counts down from 60: time 15 shows "45s". At time 60 the listener's
                        // onStop runs and the dialog closes.
                        long countDownTime = 60 - time;
                        if (countDownTime > 0) {
                            countDown.setText(countDownTime + "s");
                        } else {
                            if (listener != null) {
                                listener.onStop();
                            }
                            dialog.dismiss();
                        }
                    }
                });

        // Closing by any path, including dismissDialogs, stops the timer, so no later tick runs
        // onStop.
        dialog.setOnDismissListener(d -> {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        });

        //再说
        payView.findViewById(R.id.tv_sayDelay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Each button disposes the countdown before reporting, so onStop cannot follow
                // a user's choice.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }

                // Delay reports onResume after the dialog and timer are stopped.
                listener.onResume();
            }
        });
        //准备上麦
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }

                // Accept reports onStart.
                listener.onStart();
            }
        });
        //拒绝邀请
        payView.findViewById(R.id.tv_cancelPrepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Refuse reports onPause.
                listener.onPause();
            }
        });

        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
        // The dialog is already showing when it is returned.
        return dialog;

    }

    /**
     * Suggests other online hosts in a horizontal list. Picking one reports it and closes; cancel
     * runs the caller's listener and closes.
     */
    public static void showCallOtherDialog(Activity activity,
                                           String name,
                                           List<OneToOneEntity> onlineUserList,
                                           @NonNull ResultCallback<OneToOneEntity> callback,
                                           View.OnClickListener cancelClickListener) {
        View payView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_call_other_info, null, true);
        final Dialog dialog = DialogUtils.createStyledDialog(activity, payView, false, false, -1);

        RecyclerView recyclerView = payView.findViewById(R.id.cv_user);
        // Items scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((TextView) payView.findViewById(R.id.tv_title)).setText(activity.getString(R.string.recommend_other_recorder, name));
        LiveOtherCalledAdapter adapter = new LiveOtherCalledAdapter(activity, onlineUserList);

        //item 点击事件
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pick is reported before the dialog closes, unlike most buttons here, which
                // close first.
                callback.onResult(onlineUserList.get(position));
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        TextView cancel = payView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before the dialog closes.
                cancelClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Builds a dialog that shows while touchView is held down and hides on release. It is returned
     * unshown and recorded for dismissDialogs.
     */
    public static Dialog createTouchDialog(
            final Activity activity,
            final View touchView,
            View contentView,
            int theme) {
        Dialog dialog;
        // As in createStyledDialog, a positive theme gives an ActivityOwnedDialog and -1 gives a
        // Dialog_FullScreen dialog.
        if (theme > 0) {
            dialog = new ActivityOwnedDialog(activity, theme);
        } else {
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(contentView);
        createdDialogs.add(new WeakReference<>(dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Stamping the build time means presses in the first 500 ms after building are ignored.
        lastTouchTime = System.currentTimeMillis();
        final Dialog shownDialog = dialog;
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press more than 500 ms after the last one shows the dialog. For example, a
                    // press 200 ms after building is ignored and one at 800 ms shows it.
                    if (System.currentTimeMillis() - lastTouchTime > 500) {
                        lastTouchTime = System.currentTimeMillis();
                        shownDialog.show();
                    }
                }
                // Release, cancel or an outside touch hides the dialog, so it is visible only
                // during the press.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    shownDialog.dismiss();
                }
                // Returning true consumes every touch, so touchView's own click handling does not
                // run.
                return true;
            }
        });

        return dialog;
    }

    /**
     * Unshown certification prompt. Confirm opens the stored certification URL in BrowserLauncher;
     * cancel only closes.
     */
    public static Dialog createCertificationDialog(final Activity activity) {
        String tips = activity.getString(R.string.dialog_title_certification);
        return createAlertDialog(activity, tips, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Type 14 and the attestation title go with the URL read from
                // key_certification_url.
                BrowserLauncher.BrowserParams shareRequest = BrowserLauncher.BrowserParams.create();
                shareRequest.setUrl(AppPrefs.getInstance(activity).getString("key_certification_url"));
                shareRequest.setType(14);
                shareRequest.setTitle(activity.getString(R.string.attestation_name));
                BrowserLauncher.open(activity, shareRequest);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Same prompt and target, but both buttons finish the activity, so the screen cannot be used
     * without certifying.
     */
    public static Dialog createErrorDialog(final Activity activity) {
        String tips = activity.getString(R.string.dialog_title_certification);
        return createAlertDialog(activity, tips, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BrowserLauncher.BrowserParams shareRequest = BrowserLauncher.BrowserParams.create();
                shareRequest.setUrl(AppPrefs.getInstance(activity).getString("key_certification_url"));
                shareRequest.setType(14);
                shareRequest.setTitle(activity.getString(R.string.attestation_name));
                BrowserLauncher.open(activity, shareRequest);
                // Finishes right after launching the browser page.
                activity.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    public static Dialog createFlavorCertificationDialog(final Activity activity) {
        String tips = activity.getString(R.string.dialog_title_certification);
        // The custom flavor uses a fixed prompt. On confirm it builds the URL from
        // key_param_certifacation_url with "?sessionid=" and the session id appended.
        if (FlavorConfig.isCustomFlavor()) {
            tips = "发布动态前请先进行实名认证";
        }
        return createAlertDialog(activity, tips, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Other flavors use the stored key_certification_url without changes.
                String url = AppPrefs.peekInstance().getString("key_certification_url");
                if (FlavorConfig.isCustomFlavor()) {
                    String paramCertificateUrl = AppPrefs.peekInstance().getString("key_param_certifacation_url");
                    String sessionIdUrl = "?sessionid=";
                    String sessionId = LoginCache.getInstance(activity).getSessionId();
                    url = paramCertificateUrl + sessionIdUrl + sessionId;
                }
                BrowserLauncher.BrowserParams shareRequest = BrowserLauncher.BrowserParams.create();
                shareRequest.setUrl(url);
                shareRequest.setType(14);
                shareRequest.setTitle(activity.getString(R.string.attestation_name));
                BrowserLauncher.open(activity, shareRequest);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Asks the user to turn on notifications and opens the matching settings screen. Nothing is
     * shown when notifications are already enabled.
     */
    public static void showHomeNotice(final Context context) {
        boolean state = ShareUtils.isNotificationEnabled(context);
        if (state) {
            return;
        }
        // Built directly, so it is not recorded for dismissDialogs.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.friend_tip)
                .setMessage(R.string.open_notification)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        // On API 26 and later the channel is created first, then app notification
                        // settings open with the standard package extra.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            PushManager2.getInstance(context).createNotificationChannel(context);
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // API 21 to 25 open the same settings action, using the app_package
                            // and app_uid extras.
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            localIntent.putExtra("app_package", context.getPackageName());
                            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
                        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
                            // On API 19 the app details screen opens with a package: URI.
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.addCategory("android.intent.category.DEFAULT");
                            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                        } else {
                            // Older versions open the app details, or on API 8 and below the
                            // legacy details class.
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                            }
                        }
                        context.startActivity(localIntent);
                    }
                })
                .setCancelable(false)
                .create();
        // setCancelable(false) above is overridden by this call, because the platform Dialog turns
        // cancelable on here.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Returns an unshown dialog that closes itself after a short countdown and reports every
     * dismiss to the callback. A null context returns null.
     */
    public static Dialog createWishFinishedDialog(final Context context, final DismissCallback callback) {
        if (context == null) {
            return null;
        }
        // The anonymous subclass keeps the timer and button as fields so its dismiss override can
        // stop the timer.
        Dialog dialog = new Dialog(context, R.style.NoTitle_Dialog) {
            private Disposable disposable;
            private Button confirmButton;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The content is built in onCreate, so it is created when the dialog is first
                // shown.
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_layout_wish_finished, null);
                confirmButton = (Button) v.findViewById(R.id.btnConfirm);
                confirmButton.setOnClickListener(view -> {
                    dismiss();
                });
                setContentView(v);
                // Only the button or the end of the countdown can close it.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                Window window = getWindow();
                if (null != window) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.CENTER;
                    params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }

                // The countdown values come from RxTimer.countdown, and its subscription is kept
                // for dismiss to dispose.
                RxTimer.countdown(3L, 0L, 1L, TimeUnit.SECONDS, new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // Each value is written into the button label, such as the i-know text
                        // followed by "(2)s".
                        String text = confirmButton.getContext().getString(R.string.dl_msg_network_i_know) + "(" + value + ")s";
                        confirmButton.setText(text);
                    }

                    @Override
                    public void onComplete() {
                        // The end of the countdown dismisses through the override below.
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposable = subscription;
                    }
                });
            }

            @Override
            public void dismiss() {
                // After closing, the timer is disposed, so a button close stops later ticks, and
                // then the callback runs.
                super.dismiss();
                if (disposable != null) {
                    disposable.dispose();
                }
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        };
        return dialog;
    }

    /**
     * Callback for the two input dialogs. submit gets the raw text and dismiss runs on every
     * close.
     */
    public interface InputSubmitListener {
        void dismiss();

        void submit(String result);
    }

    /**
     * Paid prompt to reveal a mystery user. Confirm closes it and posts the target id, vid and
     * price to the mystery identify URL, and the result goes to callback.
     */
    public static void showMysterIdentifyDialog(final Activity activity, final String targetId, final String vid, int price, final StatusCodeCallback<String> callback) {
        View mysterDialogView = LayoutInflater.from(activity).inflate(R.layout.view_myster_identify_layout, null);
        // Built directly, so it is not recorded for dismissDialogs.
        final Dialog dialog = new Dialog(activity, R.style.NoTitle_Dialog);
        dialog.setContentView(mysterDialogView);
        dialog.setCancelable(false);
        // This call turns cancelable on for the platform Dialog, so back also closes it despite
        // the line above.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }


        TextView identifyConfirm = (TextView) mysterDialogView.findViewById(R.id.tv_confirm);
        TextView identifyCancel = (TextView) mysterDialogView.findViewById(R.id.tv_cancel);
        /*弹框付费*/
        TextView tvPrice = (TextView) mysterDialogView.findViewById(R.id.tv_price);
        tvPrice.setText(String.format(activity.getString(R.string.many_easy_coin), price));

        identifyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The request is tagged with the activity, so OkGo can cancel it by that tag.
                OkGo.<String>post(ApiUrls.URL_MYSTERY_IDENTIFY)
                        .tag(activity)
                        .params("name", targetId, new boolean[0])
                        .params("vid", vid, new boolean[0])
                        .params("price", String.valueOf(price), new boolean[0])
                        .executeLotus(callback);


            }
        });
        identifyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Told each time the wish-finished dialog closes.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Unshown two-button confirm built with NormalDialog: no title, centered content, and cancel
     * on the left. It is 85% of the screen width with no show animation.
     */
    public static NormalDialog createCustomDialog(Context context, String title, String actionLabel, OnBtnClickL action) {

        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false);
        // The white background, the 10 rounding and the text colours from resources set its look.
        dialog.bgColor(Color.parseColor("#FFFFFF"));
        dialog.cornerRadius(10.0F);
        dialog.content(title);
        dialog.contentGravity(Gravity.CENTER);
        dialog.contentTextSize(14.0F);
        dialog.contentTextColor(ContextCompat.getColor(context, R.color.color_2));
        dialog.dividerColor(Color.parseColor("#D8D8D8"));
        dialog.btnTextSize(new float[]{14.0F, 14.0F});
        dialog.btnTextColor(new int[]{ContextCompat.getColor(context, R.color.color_6), ContextCompat.getColor(context, R.color.color_2)});
        dialog.btnPressColor(Color.parseColor("#903C6DF8"));
        dialog.widthScale(0.85f);
        dialog.btnText(new String[]{context.getString(R.string.cancel), actionLabel});
        dialog.showAnim((BaseAnimatorSet) null);
        // Button 0 only closes. Button 1 closes and then runs the caller's action.
        dialog.setOnBtnClickL(new OnBtnClickL[]{dialog::dismiss, () -> {
            dialog.dismiss();
            action.onBtnClick();
        }});
        return dialog;
    }
}
