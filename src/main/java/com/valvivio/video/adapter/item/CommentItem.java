/*
 * Binds one live-room chat message (NewComment) to a reused list row. onBindViews caches the row's
 * views. Each onUpdateViews call then resets what an earlier bind may have changed and branches on
 * the comment type. Types 7 and 8 show a fixed follow or reply banner with an action button. Other
 * system types get a two-colour line from setSystemText, and every other type gets a user line
 * from setCommentText with inline badge images and clickable ranges. setBackgroundByType then
 * picks the final background through setBackgroundByLines, which chooses a single-line or
 * multi-line drawable from a line count cached on the comment; taps go to the
 * OnCommentActionListener given to setListener.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.keyboard.utils.EmoticonHelper;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.UUI;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.utils.MenuLabelTranslator;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.VerticalCenterImageSpan;

import app.chat.AppPrefs;

import java.util.Arrays;
import java.util.List;

public class CommentItem implements ItemBinder<NewComment> {
    /**
     * Used for every string, colour and drawable lookup in this class and handed to UserHelper and
     * EmoticonHelper.
     */
    private final Context context;
    private TextView contentText;
    private ImageView indexImage;
    /**
     * Never left visible: setCommentText fills it with a title or level, draws it into a bitmap
     * for an inline image span, then sets it GONE at the end.
     */
    private TextView levelText;
    /**
     * Must be set through setListener before a tap reaches any handler, since every click handler
     * calls it directly; handlers read the field at tap time, so replacing it also changes
     * handlers already attached.
     */
    private OnCommentActionListener listener;
    private TextView attentionText;
    private RelativeLayout backgroundLayout;
    /**
     * Drawn off-screen like levelText: its child views are filled first, then the whole group is
     * turned into one inline image span.
     */
    private ViewGroup fansLayout;
    private AppCompatImageView fansTypeImage;
    private AppCompatImageView fansLevelImage;
    private AppCompatTextView fansGroupNameText;
    /**
     * The comment from the most recent bind; tasks posted by setBackgroundByLines compare against
     * it to drop results meant for a comment this row no longer shows.
     */
    private NewComment boundComment;


    public CommentItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_comment;
    }

    @Override
    public void onBindViews(View view) {
        // All later methods use these fields without checks, so this must run before
        // onUpdateViews.
        contentText = (TextView) view.findViewById(R.id.comment_content_tv);
        levelText = (TextView) view.findViewById(R.id.user_level_tv);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        indexImage = (ImageView) view.findViewById(R.id.iv_index);
        fansGroupNameText = (AppCompatTextView) view.findViewById(R.id.tv_fans_group_name);
        fansLevelImage = (AppCompatImageView) view.findViewById(R.id.ic_fans_level);
        fansTypeImage = (AppCompatImageView) view.findViewById(R.id.ic_fans_type);
        fansLayout = (ViewGroup) view.findViewById(R.id.fans_layout);
        attentionText = (TextView) view.findViewById(R.id.local_attention);
    }

    /**
     * Left empty: all view state is applied per bind in onUpdateViews.
     */
    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(NewComment comment, int position) {

        // Stored first so any task posted later in this bind can tell whether the row has been
        // rebound.
        boundComment = comment;
        LogUtils.log("CommentAdapterItem", "==========" + comment.toString());
        // Empty content hides the bubble and the index icon and returns before the text or
        // background is touched. Type 1 is exempt because its content is filled from a string
        // resource below.
        if (TextUtils.isEmpty(comment.getContent()) && comment.getType() != 1) {
            backgroundLayout.setVisibility(View.GONE);
            indexImage.setVisibility(View.GONE);
            return;
        } else {
            backgroundLayout.setVisibility(View.VISIBLE);
            indexImage.setVisibility(View.VISIBLE);
        }
        // Reset on each bind; only types 7 and 8 turn the follow/reply button back on.
        attentionText.setVisibility(View.GONE);
        String mystery_man = context.getResources().getString(R.string.mystery_man);
        String name = UserHelper.getPreferenceOrDefault(context, comment.getName(), comment.getNickname());
        // Reset on every bind because "关注消息" rows shrink the recycled row to WRAP_CONTENT.
        backgroundLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Stealth comments print the mystery-man string instead of the resolved name. This
        // printName is the name that setSystemText and setCommentText receive.
        String printName = comment.isLiveStealth() ? mystery_man : name;
        // Clears the red-packet icon a type 4 bind may have left on this reused TextView.
        contentText.setCompoundDrawables(null, null, null, null);
        if (comment.getType() == 1) {//直播间用户进入
            // This overwrites the comment object's own content, so later binds of the same object
            // see non-empty content.
            comment.setContent(context.getString(R.string.watching_user_enter_comment2));
            setCommentText(comment, contentText, printName);
        } else if (comment.getType() == 7) {//直播间关注
            // Fixed banner: the text comes from a string resource, not the comment, and the button
            // passes the whole comment to onActionClick. The background set here is replaced by
            // setBackgroundByType with the one- or multi-line gradient.
            attentionText.setVisibility(View.VISIBLE);
            backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.local_attention_gradient));
            contentText.setText(context.getString(R.string.local_attention_msg2));
            contentText.setTextColor(context.getResources().getColor(R.color.white));
            contentText.setOnClickListener(null);
            indexImage.setVisibility(View.GONE);
            attentionText.setTextColor(context.getResources().getColor(R.color.attention_color));
            attentionText.setText(context.getString(R.string.follow));
            attentionText.setOnClickListener(v -> {
                listener.onActionClick(v, comment);
            });
        } else if (comment.getType() == 8) {//直播间回复
            // Same banner as type 7, with reply text, reply colour and the reply gradient.
            attentionText.setVisibility(View.VISIBLE);
            backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.local_reply_gradient));
            contentText.setText(context.getString(R.string.local_reply_msg));
            contentText.setTextColor(context.getResources().getColor(R.color.white));
            contentText.setOnClickListener(null);
            indexImage.setVisibility(View.GONE);
            attentionText.setTextColor(context.getResources().getColor(R.color.reply_color));
            attentionText.setText(context.getString(R.string.reply));
            attentionText.setOnClickListener(v -> {
                listener.onActionClick(v, comment);
            });
        } else if (comment.getType() == 2 || comment.getType() == 5 || comment.getType() == 7 || comment.getType() == 8 || comment.getType() == 12 || comment.getType() == 3) {
            if (comment.getType() == 3) {
                // Expression message: the format gets an empty string and then the raw content,
                // shown in the tip colour.
                setSystemText(contentText, printName, context.getString(R.string.watching_user_send_expression, "", comment.getContent()), R.color.text_comment_sys_tip_color);
            } else {
                // Content of the form label x count is split at the first "x". "Rosex12" gives
                // ["Rose","12"]; 12 > 10, so the text becomes the translated label plus "x11".
                // "Rosex7" keeps "x7", and an unparsable tail such as "Rosex ab" is kept as it
                // stands.
                String true_content = comment.getContent();
                if (true_content != null && true_content.contains("x")) {
                    String[] split = true_content.split("x", 2);
                    String splitStr = "拆分数组：" + Arrays.toString(split);
                    try {
                        int i = Integer.parseInt(split[1].trim());
                        String splitInt = "解析的数据" + i;
                        if (i > 10) {
                            true_content = MenuLabelTranslator.translateLabel(split[0]) + "x" + (i - 1);
                        } else {
                            true_content = MenuLabelTranslator.translateLabel(split[0]) + "x" + i;
                        }
                    } catch (Exception e) {
                        true_content = MenuLabelTranslator.translateLabel(split[0]) + "x" + split[1];
                    }
                }
                // Handles a bare number: "15" parses and shows "14", and "9" stays "9". Any text
                // that does not parse, including the rebuilt label x count string, lands in the
                // catch and is shown unchanged.
                try {
                    int i = Integer.parseInt(true_content);
                    setSystemText(contentText, printName, context.getString(R.string.watching_user_send_gift, "", i > 10 ? String.valueOf(i - 1) : true_content), R.color.colory);
                } catch (Exception e) {
                    e.printStackTrace();
                    setSystemText(contentText, printName, context.getString(R.string.watching_user_send_gift, "", true_content), R.color.colory);
                }
            }
            // System-styled rows take no content taps and show no index icon.
            contentText.setOnClickListener(null);
            indexImage.setVisibility(View.GONE);
        } else {
            if (4 == comment.getType()) {
                // Red-packet rows put an icon at the end of the text. setCompoundDrawables draws a
                // drawable only with bounds already set, so they are taken from its minimum size.
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_red_pack_received);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                contentText.setCompoundDrawables(null, null, drawable, null);
            }
            if (!"0".equals(comment.getName()) && !"1".equals(comment.getName()) && 4 != comment.getType()) {
                "2".equals(comment.getName());
            }
            setCommentText(comment, contentText, printName);
        }
        // Runs after the text is set because the line count may be needed. It overrides any
        // background set earlier by setSystemText or setCommentText.
        setBackgroundByType(comment);
    }

    /**
     * Uses id1 for one line and id2 for more. A cached count of 0 means not yet measured, so the
     * check is posted to the view's queue and reads the count after this bind returns. The result
     * is then stored on the comment, and later binds of the same comment apply it at once. If the
     * count read is still 0, it stays 0 and is treated as one line. Each call made while the count
     * is 0 posts its own task; these run in order, so the last call decides the background.
     */
    private void setBackgroundByLines(NewComment comment, int id1, int id2) {
        if (comment.getLines() == 0) {
            contentText.post(() -> {
                // The row may have been bound to another comment before this runs; the count and
                // background would then belong to the wrong row.
                if (boundComment != comment) {
                    return;
                }
                comment.setLines(contentText.getLineCount());
                if (comment.getLines() > 1) {
                    backgroundLayout.setBackgroundResource(id2);
                } else {
                    backgroundLayout.setBackgroundResource(id1);
                }
            });
        } else {
            if (comment.getLines() > 1) {
                backgroundLayout.setBackgroundResource(id2);
            } else {
                backgroundLayout.setBackgroundResource(id1);
            }
        }
    }

    /**
     * Vip levels 3 to 7 each read an icon URL from AppPrefs under ui_comment_wealth_icon_<level>.
     * An empty URL falls back to the bundled drawable; otherwise Glide loads the URL into the
     * view. Any other level sets nothing, so the view keeps the image it had.
     */
    private void setWealthIcon(NewComment comment) {
        switch (comment.getVip_level()) {
            case 3:
                String url = AppPrefs.peekInstance().getString("ui_comment_wealth_icon_3", "");
                if (TextUtils.isEmpty(url)) {
                    indexImage.setImageResource(R.drawable.ic_wealth3);
                } else {
                    Glide.with(indexImage.getContext()).load(url).into(indexImage);
                }
                break;
            case 4:
                url = AppPrefs.peekInstance().getString("ui_comment_wealth_icon_4", "");
                if (TextUtils.isEmpty(url)) {
                    indexImage.setImageResource(R.drawable.ic_wealth4);
                } else {
                    Glide.with(indexImage.getContext()).load(url).into(indexImage);
                }
                break;
            case 5:
                url = AppPrefs.peekInstance().getString("ui_comment_wealth_icon_5", "");
                if (TextUtils.isEmpty(url)) {
                    indexImage.setImageResource(R.drawable.ic_wealth5);
                } else {
                    Glide.with(indexImage.getContext()).load(url).into(indexImage);
                }
                break;
            case 6:
                url = AppPrefs.peekInstance().getString("ui_comment_wealth_icon_6", "");
                if (TextUtils.isEmpty(url)) {
                    indexImage.setImageResource(R.drawable.ic_wealth6);
                } else {
                    Glide.with(indexImage.getContext()).load(url).into(indexImage);
                }
                break;
            case 7:
                url = AppPrefs.peekInstance().getString("ui_comment_wealth_icon_7", "");
                if (TextUtils.isEmpty(url)) {
                    indexImage.setImageResource(R.drawable.ic_wealth7);
                } else {
                    Glide.with(indexImage.getContext()).load(url).into(indexImage);
                }
                break;
        }
    }

    /**
     * Follows the same type order as onUpdateViews but sends every choice through
     * setBackgroundByLines, so line count also matters. Later calls win: first the guard or plain
     * system background, then noble levels 3 to 7 on non-guard rows, then the system background
     * again for the system_message name.
     */
    private void setBackgroundByType(NewComment comment) {
        if (comment.getType() == 7) {
            setBackgroundByLines(comment, R.drawable.local_attention_gradient, R.drawable.local_attention_gradient_m);
        } else if (comment.getType() == 8) {
            setBackgroundByLines(comment, R.drawable.local_reply_gradient, R.drawable.local_reply_gradient_m);
        } else if (comment.getType() == 2 || comment.getType() == 5 || comment.getType() == 7 || comment.getType() == 8 || comment.getType() == 12 || comment.getType() == 3) {
            setBackgroundByLines(comment, R.drawable.shape_system_bg, R.drawable.shape_system_bg_m);
        } else if (TextUtils.isEmpty(comment.getContent())) {
            backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.translucent));
        } else {
            String mystery_man = context.getResources().getString(R.string.mystery_man);
            String name = UserHelper.getPreferenceOrDefault(context, comment.getName(), comment.getNickname());
            if (comment.isLiveStealth()) {
                name = mystery_man;
            }
            // Same rule as name1 in setCommentText: identity "0" prints the nickname and anything
            // else the resolved or stealth name, so this guard check agrees with the one that
            // chose the icon.
            String printName = ("0".equals(comment.getName())) ? "" + comment.getNickname() : "" + name;
            boolean showGuard = false;
            // A guard row needs type 0, a positive gt, an identity other than "0", "1" and "2",
            // and a name that is not the mystery man. gt 2 and 3 have their own drawables; any
            // other positive gt uses the level-1 drawable.
            if (comment.getType() == 0 && comment.getGt() > 0 && !"0".equals(comment.getName()) && !"1".equals(comment.getName()) && !"2".equals(comment.getName()) && !printName.equals(context.getResources().getString(R.string.mystery_man))) {
                //守护评论背景
                showGuard = true;
                if (comment.getGt() == 2) {
                    setBackgroundByLines(comment, R.drawable.shape_guard_comment_2, R.drawable.shape_guard_comment_2_m);
                } else if (comment.getGt() == 3) {
                    setBackgroundByLines(comment, R.drawable.shape_guard_comment_3, R.drawable.shape_guard_comment_3_m);
                } else {
                    setBackgroundByLines(comment, R.drawable.shape_guard_comment_1, R.drawable.shape_guard_comment_1_m);
                }
            } else {
                setBackgroundByLines(comment, R.drawable.shape_system_bg, R.drawable.shape_system_bg_m);
            }
            // Noble levels 3 to 7 replace the earlier choice only on rows without a guard
            // background; other levels leave it as it was.
            if (!showGuard && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                //贵族背景
                switch (comment.getNoble_level()) {
                    case 3:
                        setBackgroundByLines(comment, R.drawable.shape_noble_bg3, R.drawable.shape_noble_bg3_m);
                        break;
                    case 4:
                        setBackgroundByLines(comment, R.drawable.shape_noble_bg4, R.drawable.shape_noble_bg4_m);
                        break;
                    case 5:
                        setBackgroundByLines(comment, R.drawable.shape_noble_bg5, R.drawable.shape_noble_bg5_m);
                        break;
                    case 6:
                        setBackgroundByLines(comment, R.drawable.shape_noble_bg6, R.drawable.shape_noble_bg6_m);
                        break;
                    case 7:
                        setBackgroundByLines(comment, R.drawable.shape_noble_bg7, R.drawable.shape_noble_bg7_m);
                        break;
                }
            }
            // Checked last, so a row printed under the system_message name ends on the system
            // background whatever guard or noble data it carries.
            if (context.getString(R.string.system_message).equals(printName)) {
                setBackgroundByLines(comment, R.drawable.shape_system_bg, R.drawable.shape_system_bg_m);

            }
        }
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }


    /**
     * 系统消息 有色显示
     *
     * @param textView textView
     * @param name     name
     * @param content  content
     * @param color    color
     */
    private void setSystemText(TextView textView, String name, String content, int color) {
        // Builds one string of name plus message. The first name.length() characters get
        // system_color and the rest get the given colour, after emoticons are replaced. Only a
        // missing resource is caught.
        try {
            SpannableString string = new SpannableString(name + content);
            EmoticonHelper.getInstance().replaceEmoticons(context, string);
            //单独设置颜色 系统名字显示
            string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.system_color)), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //单独设置颜色 系统消息后面的显示
            string.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), name.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets ClickableSpan ranges in the text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(string);
            backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_system_bg));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setCommentText(NewComment comment, TextView textView, String name) {
        // Produces the badge images followed by one content string whose first name1.length()
        // characters are the name. Any exception is printed, and the row then keeps its previous
        // text.
        try {
            String name1 = "";
            // For identity "0" the raw nickname is used in place of the passed name, so stealth
            // does not apply to that identity here.
            if ("0".equals(comment.getName())) {
                name1 = name1 + comment.getNickname();
            } else {
                name1 = name1 + name;
            }
            String text;
            // Returns before the text is replaced, so the TextView keeps whatever the previous
            // bind left in it.
            if (TextUtils.isEmpty(comment.getContent())) {
                backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.translucent));
                indexImage.setVisibility(View.GONE);
                return;
            }
            textView.setTextColor(context.getResources().getColor(R.color.text_common));
            // A reply becomes "@" plus the reply target's resolved name, a colon and the content.
            // The literal string "null" counts as no reply.
            if (!TextUtils.isEmpty(comment.getReply_nickname()) && !"null".equals(comment.getReply_nickname())) {
                text = "@" + UserHelper.getPreferenceOrDefault(context, comment.getReply_name(), comment.getReply_nickname()) + ":" + comment.getContent();
            } else {
                // The pattern is greedy and can match anywhere: "@Bob:hi: there" loses "@Bob:hi:"
                // and leaves " there", and "ok @Al:yo" becomes "ok yo".
                text = (comment.getContent().replaceFirst("@.*:", ""));
            }
            if ("0".equals(comment.getName())) {
                // For identity "0", content "Join us:::::extra" is cut to "Join us"; the second
                // span below underlines such rows.
                if (comment.getContent().indexOf(":::::") != -1) {
                    text = comment.getContent().split(":::::")[0];
                }
            }
            // The name is prefixed only when the text does not already start with it, so name "Al" with
            // text "Also here" gets no prefix. Both ClickableSpans below split the text at
            // name1.length(), so they assume the text starts with the name.
            if (!text.startsWith(name1)) {
                text = name1 + " " + text;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //名字后显示的等级
            SpannableString levelSpan = new SpannableString("lv ");
            SpannableString wealthSpan = new SpannableString("vlv ");
            SpannableString nobleSpan = new SpannableString("nl ");
            SpannableString badgeSpan = new SpannableString("badge");
            SpannableString titleSpan = new SpannableString("tl");
            SpannableString fansSpan = new SpannableString("fa");

            boolean showGuard = false;
            // Same guard rule as setBackgroundByType, tested on name1. gt 2 and 3 show a guard
            // icon from the ui_comment_guard_icon_<gt> URL or the bundled one. Any other positive
            // gt shows the wealth icon only when the vip level is above 2.
            if (comment.getType() == 0 && comment.getGt() > 0 && !"0".equals(comment.getName()) && !"1".equals(comment.getName()) && !"2".equals(comment.getName()) && !name1.equals(context.getResources().getString(R.string.mystery_man))) {
                //守护评论背景和图标
                showGuard = true;
                if (comment.getGt() == 2) {
                    backgroundLayout.setBackgroundResource(R.drawable.shape_guard_comment_2);
                    indexImage.setVisibility(View.VISIBLE);
                    indexImage.setImageResource(R.drawable.icon_guard_small_2);
                    String url = AppPrefs.peekInstance().getString("ui_comment_guard_icon_2", "");
                    if (TextUtils.isEmpty(url)) {
                        indexImage.setImageResource(R.drawable.icon_guard_small_2);
                    } else {
                        Glide.with(indexImage.getContext()).load(url).into(indexImage);
                    }
                } else if (comment.getGt() == 3) {
                    backgroundLayout.setBackgroundResource(R.drawable.shape_guard_comment_3);
                    indexImage.setVisibility(View.VISIBLE);
                    String url = AppPrefs.peekInstance().getString("ui_comment_guard_icon_3", "");
                    if (TextUtils.isEmpty(url)) {
                        indexImage.setImageResource(R.drawable.icon_guard_small_3);
                    } else {
                        Glide.with(indexImage.getContext()).load(url).into(indexImage);
                    }
                } else {
                    backgroundLayout.setBackgroundResource(R.drawable.shape_guard_comment_1);
                    if (comment.getVip_level() > 2) {
                        setWealthIcon(comment);
                        indexImage.setVisibility(View.VISIBLE);
                    } else {
                        indexImage.setVisibility(View.GONE);
                    }
                }
            } else {
                // Non-guard rows show the wealth icon for vip level above 2 unless the name is the
                // mystery man, and always take the plain system background, which the noble switch
                // below may replace.
                if (comment.getVip_level() > 2 && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                    setWealthIcon(comment);
                    indexImage.setVisibility(View.VISIBLE);
                } else {
                    indexImage.setVisibility(View.GONE);
                }
                backgroundLayout.setBackgroundResource(R.drawable.shape_system_bg);
            }
            //显示称号
            if (!TextUtils.isEmpty(comment.getTn()) && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                levelText.setBackground(UserHelper.getTitleBackground(context, comment.getTc()));
                levelText.setText(comment.getTn());
                levelText.setGravity(Gravity.CENTER);
                levelText.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(levelText.getMeasuredWidth(), levelText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                //获得画布
                Canvas canvas = new Canvas(bitmap);
                levelText.layout(0, 0, levelText.getMeasuredWidth(), levelText.getMeasuredHeight());
                levelText.draw(canvas);
                //将它转成drawable对象
                Drawable drawable = new BitmapDrawable(null, bitmap);
                // getWidth and getHeight match the measured size only because layout was just
                // called with it.
                drawable.setBounds(0, 0, levelText.getWidth(), levelText.getHeight());
                titleSpan.setSpan(new VerticalCenterImageSpan(drawable), 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(titleSpan);
                builder.append(" ");
            }
            if (comment.getLevel() > 0 && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                // levelText is reused for the level badge; the title is already copied into its
                // own bitmap, so refilling the view does not change it.
                UserHelper.setLevelView(levelText, 1, comment.getLevel());
                levelText.setGravity(Gravity.CENTER);
                levelText.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(levelText.getMeasuredWidth(), levelText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                //获得画布
                Canvas canvas = new Canvas(bitmap);
                levelText.layout(0, 0, levelText.getMeasuredWidth(), levelText.getMeasuredHeight());
                levelText.draw(canvas);
                //将它转成drawable对象
                Drawable drawable = new BitmapDrawable(null, bitmap);
                drawable.setBounds(0, 0, levelText.getWidth(), levelText.getHeight());
                levelSpan.setSpan(new VerticalCenterImageSpan(drawable), 0, levelSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(levelSpan);
                builder.append(" ");
            }
            if (comment.getVip_level() > 0 && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                // appendLevelSpan gets all three placeholder spans and the builder and appends to
                // it itself. The leading number differs per call: 2 here with the vip level, 9
                // with a badge URL and 5 with the noble level.
                UserHelper.appendLevelSpan(context, 2, comment.getVip_level(), null, badgeSpan, wealthSpan, nobleSpan, builder);
            }
            List<UUI> uui = comment.uui;
            // Only the first uui entry with t == 2 is used. Its l value forms the AppPrefs key
            // badge_comment_<l>, whose value is passed on as the badge URL.
            if (uui != null && !uui.isEmpty()) {
                for (int j = 0; j < uui.size(); j++) {
                    if (uui.get(j).t == 2) {
                        String badgeUrl = AppPrefs.peekInstance().getString("badge_comment_" + uui.get(j).l);
                        String logTest = " 徽章Url ---> " + badgeUrl + " ---> " + uui.get(j).toString();
                        UserHelper.appendLevelSpan(context, 9, comment.getVip_level(), badgeUrl, badgeSpan, wealthSpan, nobleSpan, builder);
                        break;
                    }
                }
            }
            if (comment.getNoble_level() > 0 && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                UserHelper.appendLevelSpan(context, 5, comment.getNoble_level(), null, badgeSpan, wealthSpan, nobleSpan, builder);
            }
            // These backgrounds are provisional: setBackgroundByType later sets the noble
            // background again through the line-count variant.
            if (!showGuard && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                //贵族背景
                switch (comment.getNoble_level()) {
                    case 3:
                        backgroundLayout.setBackgroundResource(R.drawable.shape_noble_bg3);
                        break;
                    case 4:
                        backgroundLayout.setBackgroundResource(R.drawable.shape_noble_bg4);
                        break;
                    case 5:
                        backgroundLayout.setBackgroundResource(R.drawable.shape_noble_bg5);
                        break;
                    case 6:
                        backgroundLayout.setBackgroundResource(R.drawable.shape_noble_bg6);
                        break;
                    case 7:
                        backgroundLayout.setBackgroundResource(R.drawable.shape_noble_bg7);
                        break;
                }
            }
            // The fan badge needs non-empty content, a positive fgt and a fans group name. It is
            // skipped for the literal name "系统消息", for identities "1" and "2" and for the mystery
            // man.
            if (!TextUtils.isEmpty(comment.getContent()) && comment.getFgt() > 0 && !TextUtils.isEmpty(comment.getAnchorFansName()) && !name1.equals("系统消息") && !"2".equals(comment.getName()) && !"1".equals(comment.getName()) && !name.equals(context.getResources().getString(R.string.mystery_man))) {
                UserHelper.setFanIcon(comment.getAnchorFanLevel(), fansLevelImage);
                UserHelper.setFanLevelStyle(comment.getFgt(), fansTypeImage, fansLayout);
                fansGroupNameText.setText(comment.getAnchorFansName());
                // Drawn to a bitmap the same way as the title, so the whole group becomes a single
                // inline image.
                fansLayout.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(fansLayout.getMeasuredWidth(), fansLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                //获得画布
                Canvas canvas = new Canvas(bitmap);
                fansLayout.layout(0, 0, fansLayout.getMeasuredWidth(), fansLayout.getMeasuredHeight());
                fansLayout.draw(canvas);
                //将它转成drawable对象
                Drawable drawable = new BitmapDrawable(null, bitmap);
                drawable.setBounds(0, 0, fansLayout.getWidth(), fansLayout.getHeight());
                fansSpan.setSpan(new VerticalCenterImageSpan(drawable), 0, fansSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(fansSpan);
                builder.append(" ");
            }
            // Span positions below count from the start of this string, where the name begins, not
            // from the badges already in builder.
            SpannableString contentSpan = new SpannableString(text);
            EmoticonHelper.getInstance().replaceEmoticons(context, contentSpan);
            // The name range, 0 to name1.length(), sends taps to onTextClick with the comment
            // captured at this bind.
            contentSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onTextClick(widget, comment);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Identities "0", "1" and "2", and types 0, 1, 4, 5 and 6, get system_color.
                    // Every other case keeps the link colour that super.updateDrawState applied.
                    if ("0".equals(comment.getName()) || 4 == comment.getType() || comment.getType() == 5 || comment.getType() == 6) {
                        ds.setColor(context.getResources().getColor(R.color.system_color));
                    } else if ("1".equals(comment.getName())) {
                        ds.setColor(context.getResources().getColor(R.color.system_color));
                    } else if ("2".equals(comment.getName())) {
                        ds.setColor(context.getResources().getColor(R.color.system_color));
                    } else if (comment.getType() == 0) {
                        ds.setColor(context.getResources().getColor(R.color.system_color));
                    } else if (comment.getType() == 1) {
                        ds.setColor(context.getResources().getColor(R.color.system_color));
                    }
                    // super.updateDrawState turns underlining on, so it is switched off here.
                    ds.setUnderlineText(false);
                }
            }, 0, name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            LogUtils.log("关注了", name1);
            String finalName = name1;
            // The range after the name sends taps to onUserClick for identity "0" and to
            // onNameClick for any identity other than "1" and "2"; for those two a tap does
            // nothing.
            contentSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if ("1".equals(comment.getName()) || "2".equals(comment.getName())) {
                        //身份为 1、2 时不响应点击
                    } else {
                        if ("0".equals(comment.getName())) {
                            listener.onUserClick(widget, comment);
                        } else {
                            listener.onNameClick(widget, comment);
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Identity "1" uses system_color for the system_message and "关注消息" names and
                    // yellow otherwise, and identity "2" uses the kick-out colour. Other
                    // identities use system_color for those two names, 80% white for type 1 and
                    // plain white for the rest.
                    if ("1".equals(comment.getName())) {
                        if (context.getString(R.string.system_message).equals(finalName) || "关注消息".equals(finalName)) {
                            ds.setColor(context.getResources().getColor(R.color.system_color));
                            LogUtils.log("关注了", builder.toString());
                        } else {
                            ds.setColor(context.getResources().getColor(R.color.text_comment_yellow_color));
                        }
                    } else if ("2".equals(comment.getName())) {
                        ds.setColor(context.getResources().getColor(R.color.text_color_kick_out));
                    } else {
                        if (context.getString(R.string.system_message).equals(finalName) || "关注消息".equals(finalName)) {
                            ds.setColor(context.getResources().getColor(R.color.system_color));
                            LogUtils.log("关注了", builder.toString());
                        } else {
                            if (comment.getType() == 1) {
                                ds.setColor(context.getResources().getColor(R.color.white_alpha_per_80));
                            } else {
                                ds.setColor(context.getResources().getColor(R.color.white));
                            }
                        }

                    }
                    // Only identity "0" content that contains ":::::" stays underlined; every
                    // other case turns off the underline super enabled.
                    if ("0".equals(comment.getName())) {
                        if (comment.getContent().indexOf(":::::") != -1) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                    } else {
                        ds.setUnderlineText(false);
                    }

                }
            }, name1.length(), contentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setBackgroundByType redoes the system_message background later. The WRAP_CONTENT
            // width for "关注消息" stays until the next bind resets it.
            if (context.getString(R.string.system_message).equals(name1)) {
                backgroundLayout.setBackgroundResource(R.drawable.shape_system_bg);
            }
            if ("关注消息".equals(name1)) {
                backgroundLayout.setBackgroundResource(R.drawable.shape_system_bg);
                backgroundLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The badges go before the content in builder, and levelText is hidden because it
            // served only as a drawing template.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            builder.append(contentSpan);
            textView.setText(builder);
            levelText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets every tap the row handles, together with the tapped view and the comment captured when
     * that handler was built.
     */
    public interface OnCommentActionListener {
        void onActionClick(View v, NewComment comment);

        void onUserClick(View v, NewComment comment);

        void onNameClick(View v, NewComment comment);

        void onTextClick(View v, NewComment comment);
    }
}
