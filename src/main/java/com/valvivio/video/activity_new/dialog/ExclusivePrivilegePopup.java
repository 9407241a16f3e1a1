/*
 * Shows a popup describing one VIP privilege above a tapped view, horizontally centered on the
 * screen. showPrivilege picks the title, description and icon from the privilege key. For tiered
 * privileges it prefers an image URL stored in AppPrefs under a key built from the VIP level, and
 * it falls back to a bundled drawable indexed by level. Unknown keys show the caller's title and
 * content as given. The same popup and views are reused for every call, and dismiss closes it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.utils.ShareUtils;

import app.chat.AppPrefs;

public class ExclusivePrivilegePopup {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Screen width in pixels, read once at construction; it is used to center the popup
     * horizontally.
     */
    private int screenWidth;

    ImageView logoImageView;

    TextView titleTextView;

    TextView contentTextView;

    public ExclusivePrivilegePopup(Activity context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exclusive_privilege_layout, null);
        // The last argument makes the window focusable, so back and outside taps reach the popup
        // and close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;

        logoImageView = contentView.findViewById(R.id.privilege_iv_logo);
        titleTextView = contentView.findViewById(R.id.privilege_tv_title);
        contentTextView = contentView.findViewById(R.id.privilege_tv_content);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        screenWidth = ShareUtils.getScreenSize(context)[0];
    }

    /**
     * 特权描述弹窗
     *
     * @param name      名字
     * @param title     标题
     * @param content   描述
     * @param vipNumber 等级
     */
    public void showPrivilege(View view, String name, String title, String content, int vipNumber) {
        // Each known key sets its own title and description resources and ignores the passed title
        // and content, except gift_extra_exp. Because views are reused, any branch that skips
        // setting the logo leaves the image from the previous call. This happens when vipNumber is
        // outside a branch's range or the key falls to default.
        switch (name) {
            case "live_stealth":
                titleTextView.setText(R.string.living_stealth);
                contentTextView.setText(R.string.live_stealth);
                logoImageView.setImageResource(R.drawable.ic_vip_live_stealth);
                break;
            case "list_stealth":
                titleTextView.setText(R.string.list_stealth);
                contentTextView.setText(R.string.list_stealth_content);
                logoImageView.setImageResource(R.drawable.ic_vip_list_stealth);
                break;
            case "prevent_kicked":
                titleTextView.setText(R.string.kick_proof);
                contentTextView.setText(R.string.prevent_kicked);
                logoImageView.setImageResource(R.drawable.ic_vip_prevent_kicked);
                break;
            case "prevent_grab":
                titleTextView.setText(R.string.seat_prevention);
                contentTextView.setText(R.string.prevent_grab);
                logoImageView.setImageResource(R.drawable.ic_vip_prevent_grab);
                break;
            case "gift_extra_exp":
                titleTextView.setText(R.string.extra_exp);
                // Removes the gift_extra_exp resource text from the passed title, and only the
                // rest is shown after a new line and a plus sign. For example, a title equal to
                // that text followed by "20%" gives a second line of "+20%".
                String str = title.replace(context.getResources().getString(R.string.gift_extra_exp), "");
                contentTextView.setText(context.getResources().getString(R.string.gift_extra_exp_content) + "\n+" + str);
                logoImageView.setImageResource(R.drawable.ic_vip_gift_extra_exp);
                break;
            case "special_logo":
                titleTextView.setText(R.string.exclusive_head);
                contentTextView.setText(R.string.special_logo);
                // Three drawables cover levels 5 to 7, so the index is vipNumber - 5: level 5 maps
                // to 0 and level 7 to 2. Levels below 5 keep the previous logo.
                int[] imgIds = {
                        R.drawable.ic_vip_special_logo5,
                        R.drawable.ic_vip_special_logo6,
                        R.drawable.ic_vip_special_logo};
                if (vipNumber >= 5 && vipNumber <= 7) {
                    // The key is the prefix plus the level, for example noble_avatar_pop_box_6. An
                    // empty stored value falls back to the bundled drawable, and a non-empty one
                    // is loaded as a URL with Glide.
                    String url = AppPrefs.peekInstance().getString("noble_avatar_pop_box_" + vipNumber, "");
                    if (TextUtils.isEmpty(url)) {
                        logoImageView.setImageResource(imgIds[vipNumber - 5]);
                    } else {
                        Glide.with(context).load(url).into(logoImageView);
                    }
                }
                break;
            case "special_image":
                titleTextView.setText(R.string.exclusive_car);
                contentTextView.setText(R.string.special_image);
                // Five drawables cover levels 3 to 7, indexed by vipNumber - 3: level 3 maps to 0
                // and level 7 to 4.
                int[] imgIds2 = {
                        R.drawable.ic_vip_special_image3,
                        R.drawable.ic_vip_special_image4,
                        R.drawable.ic_vip_special_image5,
                        R.drawable.ic_vip_special_image6,
                        R.drawable.ic_vip_special_image};
                if (vipNumber >= 3 && vipNumber <= 7) {
                    String url = AppPrefs.peekInstance().getString("noble_car_" + vipNumber, "");
                    if (TextUtils.isEmpty(url)) {
                        logoImageView.setImageResource(imgIds2[vipNumber - 3]);
                    } else {
                        Glide.with(context).load(url).into(logoImageView);
                    }
                }
                break;
            case "special_gift":
                titleTextView.setText(R.string.exclusive_gift);
                contentTextView.setText(R.string.special_gift);
                logoImageView.setImageResource(R.drawable.ic_vip_special_gift);
                break;
            case "open_effect":
                titleTextView.setText(R.string.open_special);
                contentTextView.setText(R.string.open_effect);
                // Seven drawables cover levels 1 to 7, indexed by vipNumber - 1. This branch
                // always uses bundled images and never consults AppPrefs.
                int[] imgIds3 = {
                        R.drawable.ic_vip_open_effect1,
                        R.drawable.ic_vip_open_effect2,
                        R.drawable.ic_vip_open_effect3,
                        R.drawable.ic_vip_open_effect4,
                        R.drawable.ic_vip_open_effect5,
                        R.drawable.ic_vip_open_effect6,
                        R.drawable.ic_vip_open_effect};
                if (vipNumber > 0 && vipNumber <= 7) {
                    logoImageView.setImageResource(imgIds3[vipNumber - 1]);
                }
                break;
            case "join_room_tips":
                titleTextView.setText(R.string.vip_tip);
                contentTextView.setText(R.string.join_room_tips);
                // Levels 3 to 7 map to indexes 0 to 4. A stored noble_approach_hint_ URL for the
                // level takes precedence over the drawable.
                int[] imgIds4 = {
                        R.drawable.ic_vip_join_room_tips3,
                        R.drawable.ic_vip_join_room_tips4,
                        R.drawable.ic_vip_join_room_tips5,
                        R.drawable.ic_vip_join_room_tips6,
                        R.drawable.ic_vip_join_room_tips};
                if (vipNumber >= 3 && vipNumber <= 7) {
                    String url = AppPrefs.peekInstance().getString("noble_approach_hint_" + vipNumber, "");
                    if (TextUtils.isEmpty(url)) {
                        logoImageView.setImageResource(imgIds4[vipNumber - 3]);
                    } else {
                        Glide.with(context).load(url).into(logoImageView);
                    }
                }
                break;
            case "comment_bg":
                titleTextView.setText(R.string.comment_bg);
                contentTextView.setText(R.string.comment_bg_content);
                // Levels 3 to 7 map to indexes 0 to 4. Only bundled drawables are used here.
                int[] imgIds5 = {
                        R.drawable.ic_vip_comment_bg3,
                        R.drawable.ic_vip_comment_bg4,
                        R.drawable.ic_vip_comment_bg5,
                        R.drawable.ic_vip_comment_bg6,
                        R.drawable.ic_vip_comment_bg};
                if (vipNumber >= 3 && vipNumber <= 7) {
                    logoImageView.setImageResource(imgIds5[vipNumber - 3]);
                }
                break;
            case "logo_tag":
                contentTextView.setText(R.string.logo_tag);
                titleTextView.setText(R.string.head_logo);
                // Levels 1 to 7 map to indexes 0 to 6. A stored noble_head_label_ URL for the
                // level takes precedence.
                int[] imgIds6 = {
                        R.drawable.ic_vip_logo_tag1,
                        R.drawable.ic_vip_logo_tag2,
                        R.drawable.ic_vip_logo_tag3,
                        R.drawable.ic_vip_logo_tag4,
                        R.drawable.ic_vip_logo_tag5,
                        R.drawable.ic_vip_logo_tag6,
                        R.drawable.ic_vip_logo_tag};
                if (vipNumber > 0 && vipNumber <= 7) {
                    String url = AppPrefs.peekInstance().getString("noble_head_label_" + vipNumber, "");
                    if (TextUtils.isEmpty(url)) {
                        logoImageView.setImageResource(imgIds6[vipNumber - 1]);
                    } else {
                        Glide.with(context).load(url).into(logoImageView);
                    }
                }
                break;
            case "comment_tag":
                titleTextView.setText(R.string.comment_tag);
                contentTextView.setText(R.string.comment_tag_content);
                // Levels 1 to 7 map to indexes 0 to 6. A stored noble_comment_label_ URL for the
                // level takes precedence.
                int[] imgIds7 = {
                        R.drawable.ic_vip_comment_tag1,
                        R.drawable.ic_vip_comment_tag2,
                        R.drawable.ic_vip_comment_tag3,
                        R.drawable.ic_vip_comment_tag4,
                        R.drawable.ic_vip_comment_tag5,
                        R.drawable.ic_vip_comment_tag6,
                        R.drawable.ic_vip_comment_tag};
                if (vipNumber > 0 && vipNumber <= 7) {
                    String url = AppPrefs.peekInstance().getString("noble_comment_label_" + vipNumber, "");
                    if (TextUtils.isEmpty(url)) {
                        logoImageView.setImageResource(imgIds7[vipNumber - 1]);
                    } else {
                        Glide.with(context).load(url).into(logoImageView);
                    }
                }
                break;
            default:
                // Unknown keys show the caller's own texts, and the icon is left as it was.
                contentTextView.setText(content);
                titleTextView.setText(title);
                break;
        }
        Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Measures the content after the texts are set, so its size matches this call's content.
        // Index 0 is the width and index 1 is the height.
        int offX = ShareUtils.measureView(contentView)[0];
        int offY = ShareUtils.measureView(contentView)[1];
        // x centers the popup on the screen, and y puts its bottom 30 px above the anchor's top.
        // For example, a screen width of 1080, a popup of 600 by 400 and an anchor top of 1500
        // give x = 240 and y = 1070.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, screenWidth / 2 - offX / 2, location[1] - offY - 30);
    }

    /**
     * Safe to call when the popup is not showing. The null check only guards the field, which the
     * constructor always sets.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
