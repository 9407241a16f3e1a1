/*
 * Builds and shows the dialogs of the mic-link flow: a waiting prompt, a hang-up notice, an
 * apply-failure notice, a confirm-to-close prompt and a bottom sheet that lists waiting users.
 * DialogHandler dismisses the two notices after 3 and 5 seconds, and showing a notice again
 * restarts its timer. Most dialogs are created on first use and kept in fields for reuse; the
 * close prompt is built afresh on each call. User actions leave through MicLinkCallback, so
 * setCallback has to be called before the list or close buttons are tapped. The context must be an
 * Activity, because several methods cast it.
 */
package com.valvivio.video.live.link_mic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MicWaitingDialogs {

    /**
     * 延时关闭提示框：1 关闭挂断提示框，2 关闭申请失败提示框
     */
    public static class DialogHandler extends Handler {
        private WeakReference<MicWaitingDialogs> owner;

        public DialogHandler(MicWaitingDialogs owner) {
            this.owner = new WeakReference<MicWaitingDialogs>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MicWaitingDialogs waitingDialogs = owner.get();
            if (waitingDialogs == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (waitingDialogs.hangUpDialog != null) {
                        waitingDialogs.hangUpDialog.dismiss();
                    }
                    break;
                case 2:
                    if (waitingDialogs.applyFailDialog != null) {
                        waitingDialogs.applyFailDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * onCloseMic fires from the close prompt's confirm button. onWaitingUserSelected fires from a
     * list tap when the dialog type is not 100. onConfirmAssist fires from the list's action
     * button and receives the current selection.
     */
    public interface MicLinkCallback {
        void onCloseMic();

        void onWaitingUserSelected(MicWaitingUser user);

        void onConfirmAssist(MicWaitingUser user);
    }

    /**
     * 连麦挂断提示框
     */
    Dialog hangUpDialog;
    Dialog waitingDialog;
    /**
     * 连麦申请失败或对方退出时的提示框
     */
    Dialog applyFailDialog;
    TextView applyFailText;
    private Context context;
    private DialogHandler handler;
    /**
     * 待连麦列表
     */
    Dialog waitingListDialog;
    TextView countText;
    RecyclerView waitingListView;
    CheckBox actionCheckBox;
    View noWaitingView;
    View assistView;
    View waitingContainer;
    MicWaitingUserRcvAdapter adapter;
    private List<MicWaitingUser> waitingUsers;
    /**
     * Set by the constructor and replaced on each showWaitingUsers call. The item click handler
     * reads it at click time, so taps follow the most recent type.
     */
    private int dialogType;
    /**
     * Cleared on each showWaitingUsers call and set by a tap in type 100; this is the value
     * onConfirmAssist receives.
     */
    private MicWaitingUser selectedUser;
    private MicLinkCallback callback;

    public MicWaitingDialogs(Context context, int dialogType) {
        this.dialogType = dialogType;
        this.context = context;
        handler = new DialogHandler(this);
        init();
    }

    private void createApplyFailDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mic_apply_fail, null, true);
        applyFailDialog = DialogUtils.createStyledDialog((Activity) context, view, true, true, R.style.NoTitle_Dialog);
        applyFailText = view.findViewById(R.id.tv_apply_fail);
    }

    private void createWaitingDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mic_waiting, null, true);
        waitingDialog = DialogUtils.createStyledDialog((Activity) context, view, false, false, R.style.NoTitle_Dialog);
    }

    /**
     * Size and gravity are reapplied on every show, so a reused dialog stays wrap-content and
     * centred.
     */
    public void showWaitingDialog() {
        if (waitingDialog == null) {
            createWaitingDialog();
        }
        setDialogGravity(waitingDialog, Gravity.CENTER);
        waitingDialog.show();
    }

    public void showHangUpDialog() {
        // Android can refuse to add a dialog window over a finishing Activity, so the call is
        // dropped in that case.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (hangUpDialog == null) {
            createHangUpDialog();
        }
        hangUpDialog.show();
        Window window = hangUpDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }

        // Pending what-1 messages are cleared first, so repeated calls restart the 3000 ms
        // countdown and an older message cannot close a newer showing early.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    public void dismissWaitingList() {
        if (waitingListDialog != null && waitingListDialog.isShowing()) {
            waitingListDialog.dismiss();
        }
    }

    public void createHangUpDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mic_hang_up, null, true);

        hangUpDialog = DialogUtils.createStyledDialog((Activity) context, view, true, true, R.style.NoTitle_Dialog);

    }

    /**
     * Dismisses any previous sheet before overwriting the field, because a replaced dialog left
     * showing could no longer be reached to close it. The sheet sits at the bottom at full width
     * with a slide animation, and lists users in a horizontal RecyclerView.
     */
    public void createWaitingList() {
        waitingUsers = new ArrayList<>();
        if (waitingListDialog != null) {
            waitingListDialog.dismiss();
        }
        waitingListDialog = new Dialog(context, R.style.NoTitle_Dialog);
        waitingListDialog.setContentView(R.layout.dialog_mic_waiting_list_layout);
        Window window = waitingListDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        waitingListDialog.setCanceledOnTouchOutside(true);
        waitingListDialog.setCancelable(true);
        waitingContainer = waitingListDialog.findViewById(R.id.ll_waiting_mic_container);
        noWaitingView = waitingListDialog.findViewById(R.id.ll_anchor_no_waiting);
        assistView = waitingListDialog.findViewById(R.id.iv_no_waiting_assist);
        countText = waitingListDialog.findViewById(R.id.tv_dialog_mic_waiting_count);
        waitingListView = waitingListDialog.findViewById(R.id.rcv_dialog_mic_waiting_list);
        actionCheckBox = waitingListDialog.findViewById(R.id.cb_dialog_mic_waiting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        waitingListView.setLayoutManager(layoutManager);
        adapter = new MicWaitingUserRcvAdapter(context);
        adapter.setList(waitingUsers);
        waitingListView.setAdapter(adapter);
        // In type 100 a tap enables the action button and selects the user; tapping the already
        // selected user (matched by name) changes nothing else. In every other type the tap goes
        // straight to onWaitingUserSelected and leaves the selection alone. Nothing happens while
        // no callback is set.
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<MicWaitingUser>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MicWaitingUser micWaitingUser, int i) {
                if (callback == null) {
                    return;
                }
                if (100 == dialogType) {
                    actionCheckBox.setEnabled(true);
                    if (selectedUser == null || !selectedUser.getName().equals(micWaitingUser.getName())) {
                        // The user is taken by position from the field list, which is the list
                        // showWaitingUsers hands to the adapter.
                        selectedUser = waitingUsers.get(i);
                        adapter.setSelectedUser(selectedUser);
                        adapter.notifyDataSetChanged();
                        actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
                    }
                } else {
                    callback.onWaitingUserSelected(micWaitingUser);
                }
            }
        });
        actionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection, which is null if no user has been tapped since the
                // last showWaitingUsers, and then closes the sheet.
                callback.onConfirmAssist(selectedUser);
                waitingListDialog.dismiss();
            }
        });
    }

    public void setCallback(MicLinkCallback callback) {
        this.callback = callback;
    }

    /**
     * A refresh of an existing but hidden sheet is skipped, so background updates do not pop it
     * up. With refreshOnly set and no sheet yet, the sheet is built and filled but not shown.
     */
    public void showWaitingUsers(List<MicWaitingUser> waitingUsers, int dialogType, boolean assisting, String anchorName, boolean refreshOnly) {
        if (waitingListDialog != null && !waitingListDialog.isShowing() && refreshOnly) {
            return;
        }
        selectedUser = null;
        this.dialogType = dialogType;
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter. A null list is treated as empty.
        this.waitingUsers = new ArrayList<>();
        if (waitingListDialog == null) {
            createWaitingList();
        }
        if (waitingUsers != null) {
            this.waitingUsers.addAll(waitingUsers);
        }
        adapter.setSelectedUser(null);
        adapter.setList(this.waitingUsers);
        waitingListView.setAdapter(adapter);
        // All views and the button are reset to the populated state first, because the same dialog
        // is reused and an earlier call may have hidden or disabled them.
        waitingContainer.setVisibility(View.VISIBLE);
        noWaitingView.setVisibility(View.INVISIBLE);
        waitingListView.setVisibility(View.VISIBLE);
        assistView.setVisibility(View.INVISIBLE);
        actionCheckBox.setEnabled(true);
        // With no users, type 100 swaps the whole container for the empty view. Other types keep
        // the container, show the assist view and offer the apply-assist action.
        if (this.waitingUsers == null || this.waitingUsers.size() == 0) {
            if (100 == dialogType) {
                waitingContainer.setVisibility(View.INVISIBLE);
                noWaitingView.setVisibility(View.VISIBLE);
            } else {
                countText.setText("当前无人申请连麦");
                waitingListView.setVisibility(View.INVISIBLE);
                assistView.setVisibility(View.VISIBLE);
                actionCheckBox.setText(context.getResources().getString(R.string.mic_apply_assist));
                actionCheckBox.setChecked(false);
                actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
            }
        } else {
            String count;
            String actionBtnText;

            // Names longer than six characters are cut to five plus an ellipsis, so "abcdefg"
            // becomes "abcde...", while a six-character name stays whole.
            if (anchorName != null && anchorName.length() > 6) {
                anchorName = anchorName.substring(0, 5) + "...";
            }
            if (100 == dialogType) {
                count = this.waitingUsers.size() + "人想与你连线";
                actionBtnText = context.getResources().getString(R.string.mic_link_anchor);

                // The button starts disabled and greyed out until a user is tapped; the item click
                // handler then re-enables it.
                actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_unable));
                actionCheckBox.setEnabled(false);
            } else if (102 == dialogType) {
                count = "当前有" + this.waitingUsers.size() + "人申请与" + anchorName + "连麦互动";
                assistView.setVisibility(View.VISIBLE);
                waitingListView.setVisibility(View.INVISIBLE);
                actionBtnText = context.getResources().getString(R.string.mic_apply_assist);

                actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
            } else {
                count = "当前有" + this.waitingUsers.size() + "人申请与" + anchorName + "连麦互动";
                // The button switches between cancel and apply depending on whether the viewer is
                // already assisting.
                if (assisting) {
                    actionBtnText = context.getResources().getString(R.string.mic_cancel_assist);

                    actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_cancel_mic));
                } else {
                    actionBtnText = context.getResources().getString(R.string.mic_apply_assist);

                    actionCheckBox.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
                }
            }
            countText.setText(count);
            actionCheckBox.setText(actionBtnText);
        }

        // A refresh only updates the content. A full show also reapplies full width and bottom
        // gravity before showing.
        if (!refreshOnly) {
            waitingListDialog.setCanceledOnTouchOutside(true);
            Window window = waitingListDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
            }
            waitingListDialog.show();
        }
    }

    /**
     * The prompt names the linked user, or the mystery-person string when isMystery is set. The
     * dialog is kept in no field, so only its own buttons or a cancel can close it. The confirm
     * button runs onCloseMic before dismissing.
     */
    public void showCloseMicDialog(String name, boolean isMystery) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_close_mic, null, true);
        ((TextView) view.findViewById(R.id.tv_dialog_close_mic_prompt))
                .setText("您正在和" + (isMystery ?
                        context.getResources().getString(R.string.mystery_man) : name) + "连麦中\n是否挂断当前连麦？");
        Dialog closeDialog = DialogUtils.createStyledDialog((Activity) this.context, view, true, true, R.style.NoTitle_Dialog);
        CheckBox cancelBox = view.findViewById(R.id.cb_cancel_close_mic);
        CheckBox closeBox = view.findViewById(R.id.cb_close_mic);
        cancelBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        closeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseMic();
                closeDialog.dismiss();
            }
        });
        closeDialog.show();
        Window window = closeDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The message depends on the argument, not the field: 100 shows the opposite-exit text and any
     * other value shows the apply-fail text. The text is set on every call, so a reused dialog
     * shows the latest reason.
     */
    public void showApplyFail(int dialogType) {
        if (applyFailDialog == null) {
            createApplyFailDialog();
        }
        if (100 == dialogType) {
            applyFailText.setText(context.getResources().getString(R.string.mic_opposite_exit));
        } else {
            applyFailText.setText(context.getResources().getString(R.string.mic_apply_fail));
        }
        Window window = applyFailDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        applyFailDialog.show();
        // As with the hang-up notice, a repeat call restarts the 5000 ms auto-dismiss.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    /**
     * Does nothing when the waiting dialog was never created or is already hidden.
     */
    public void dismissWaitingDialog() {
        if (waitingDialog == null) {
            return;
        }
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * A dialog without a window is left unchanged.
     */
    private void setDialogGravity(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(gravity);
        }
    }

    public void init() {

    }
}
