/*
 * Shows a full-screen celebration for a newly opened VIP level and closes it by itself after five
 * seconds. showVip shows the dialog, swaps the background, banner and title image by level, and
 * posts a delayed message to DismissHandler, which dismisses the dialog and then calls the
 * listener given to the constructor. Back press and outside touches are turned off, so it closes
 * by the timer or by a direct dismiss call. cancelDismiss and release drop the pending message so
 * the timer does not fire.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.keyboard.utils.EmoticonHelper;
import com.prirara.renrovia.R;

import java.lang.ref.SoftReference;

public class OpenVipDialog extends Dialog {
    private Context context;
    TextView vipNameView;
    View vipBgView;
    View vipLayoutView;
    ImageView vipIconView;
    /**
     * Bound to the looper of the thread that builds the dialog, as the no-argument Handler
     * constructor takes the current thread's looper.
     */
    DismissHandler dismissHandler;
    /**
     * Called by DismissHandler right after the timed dismiss; it is not registered as the Dialog's
     * own dismiss listener, so other ways of closing do not call it.
     */
    private OnDismissListener onDismissListener;
    /**
     * Message code used both to post and to remove the auto-dismiss message.
     */
    public static int DISMISS_WHAT = 1;

    public OpenVipDialog(@NonNull Context context, OnDismissListener onDismissListener) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_open_vip_layout);
        vipIconView = findViewById(R.id.iv_vip_name);
        vipNameView = findViewById(R.id.tv_vip_name);
        vipBgView = findViewById(R.id.fl_vip_bg);
        vipLayoutView = findViewById(R.id.ll_vip_bg);
        this.context = context;
        this.onDismissListener = onDismissListener;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        dismissHandler = new DismissHandler(this);
        // Without these, back press or an outside touch could close the dialog without the stored
        // listener being called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showVip(int vip, String vipName) {
        super.show();
        //取得资源对象
        Resources res = context.getResources();

        String congratulations = res.getString(R.string.already_open_vip);
        // Levels 1 to 3 show the fixed you_already_open_vip text; levels 4 to 7 show the supplied
        // name followed by already_open_vip, colored by setColoredText. Any other level changes no
        // view, so content from a previous showVip or from the layout stays.
        switch (vip) {
            case 1:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg1);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg1);
                vipNameView.setText(R.string.you_already_open_vip);
                vipIconView.setImageResource(R.drawable.ic_vip_name1);
                break;
            case 2:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg2);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg2);
                vipNameView.setText(R.string.you_already_open_vip);
                vipIconView.setImageResource(R.drawable.ic_vip_name2);
                break;
            case 3:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg3);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg3);
                vipNameView.setText(R.string.you_already_open_vip);
                vipIconView.setImageResource(R.drawable.ic_vip_name3);
                break;
            case 4:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg4);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg4);
                setColoredText(context, vipNameView, vipName, congratulations);
                vipIconView.setImageResource(R.drawable.ic_vip_name4);
                break;
            case 5:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg5);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg5);
                setColoredText(context, vipNameView, vipName, congratulations);
                vipIconView.setImageResource(R.drawable.ic_vip_name5);
                break;
            case 6:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg6);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg6);
                setColoredText(context, vipNameView, vipName, congratulations);
                vipIconView.setImageResource(R.drawable.ic_vip_name6);
                break;
            case 7:
                vipBgView.setBackgroundResource(R.drawable.ic_vip_bg7);
                vipLayoutView.setBackgroundResource(R.drawable.ic_open_vip_bg7);
                setColoredText(context, vipNameView, vipName, congratulations);
                vipIconView.setImageResource(R.drawable.ic_vip_name7);
                break;
            default:
                break;
        }
        // 5 * 1000 = 5000 ms. Each call posts one more message; removeMessages in cancelDismiss
        // clears all of them at once.
        dismissHandler.sendEmptyMessageDelayed(DISMISS_WHAT, 5 * 1000);
    }

    /**
     * Colors textOne with red1 and the rest with black1, after emoticon replacement on the joined
     * text. Example: a 4-character textOne and a 6-character textTwo give red over [0, 4) and
     * black over [4, 10). Any exception is printed and leaves the view's text unchanged, since
     * setText is the last step.
     */
    private static void setColoredText(Context context, TextView tv, String textOne, String textTwo) {//创建一个 SpannableString对象
        try {
            // 文本表情处理
            SpannableString sb = new SpannableString(textOne + textTwo);
            EmoticonHelper.getInstance().replaceEmoticons(context, sb);
            //设置创建的ForegroundColorSpan
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red1)), 0, textOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black1)), textOne.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            //设置显示
            tv.setText(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class DismissHandler extends Handler {
        /**
         * Soft reference, so a pending message does not keep the dialog from being reclaimed; if
         * it has been, the message does nothing.
         */
        private SoftReference<OpenVipDialog> dialogRef;

        public DismissHandler(OpenVipDialog openVipDialog) {
            dialogRef = new SoftReference<>(openVipDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenVipDialog dialog = dialogRef.get();
            if (dialog != null) {
                // The dialog is dismissed before the listener is told, so the listener sees it
                // already closed.
                dialog.dismiss();
                dialog.onDismissListener.onDismiss(dialog);
            }
        }
    }

    public void cancelDismiss() {
        if (dismissHandler != null) {
            // Drops only the pending auto-dismiss; a dialog that is showing stays open.
            dismissHandler.removeMessages(DISMISS_WHAT);
        }
    }

    /** Called when the host view goes away: the auto-close must not fire on a dead window. */
    public void release() {
        cancelDismiss();
    }
}
