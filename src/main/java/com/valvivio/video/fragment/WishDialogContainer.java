/*
 * Shows a frameless dialog pinned to the bottom of the screen that hosts one child fragment picked
 * from its arguments. newInstance packs the recording flag, the wish-started flag and the wish
 * info into a bundle. onCreate sets the dialog style, onCreateView styles the window and inflates
 * the container layout, and onResume widens the window. onViewCreated reads the bundle back and
 * puts the chosen child into the container, with no null check on the arguments, so instances must
 * come from newInstance.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;

/**
 * Description 心愿单dialog容器
 */
public class WishDialogContainer extends DialogFragment {


    /**
     * @param isRecording    是直播中还是回放
     * @param isWishStarted  已发起心愿
     * @param giftWishModel  心愿详情
     */
    public static WishDialogContainer newInstance(boolean isRecording, boolean isWishStarted, ChatMessageEntity.WishInfo giftWishModel) {
        WishDialogContainer wishDialogContainer = new WishDialogContainer();
        Bundle args = new Bundle();
        // These keys must match the ones read in onViewCreated; a mismatch silently yields false
        // or null there.
        args.putBoolean("key_is_recording", isRecording);
        args.putBoolean("key_is_wish_started", isWishStarted);
        args.putParcelable("key_gift_wish_model", giftWishModel);
        wishDialogContainer.setArguments(args);
        return wishDialogContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, or the frameless translucent style
        // is not applied.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM |
                Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.Dialog_Anim_Slide;
        window.setAttributes(layoutParams);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the inflated layout define everything that is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.nested_fragment_dialog_container, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Dialog dialog = getDialog();
            // This runs after the dialog is shown, so full width and content height override the
            // default dialog size; any exception here, such as from a null dialog, is only
            // printed.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundleArgs = getArguments();
        boolean isRecording = bundleArgs.getBoolean("key_is_recording");
        boolean isWishStarted = bundleArgs.getBoolean("key_is_wish_started");
        ChatMessageEntity.WishInfo giftWishModel =  bundleArgs.getParcelable("key_gift_wish_model");

        //替换心愿单Fragment
        Fragment fragment;
        // Recording with a wish started gives the detail view, and recording without one gives the
        // picker, which gets no wish info; otherwise the help view gets the wish info whatever
        // isWishStarted says.
        if (isRecording) {
            //1.已发起心愿，展示心愿详情fragment
            //2.未发起心愿，展示心愿选择页面
            if (isWishStarted) {
                fragment = GiftWishDetailFragment.newInstance(giftWishModel);
            } else {
                fragment = new GiftWishSelectFragment();
            }
        }else {
            //客服帮助fragment
            fragment = CustomerHelpPlayerFragment.newInstance(giftWishModel);
        }

        // The child fragment manager ties the child to this dialog, and replace drops any child
        // already in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.nestFragmentContainer, fragment)
                .commit();
    }
}
