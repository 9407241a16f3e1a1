/*
 * Gathers static helpers that draw a user's badges, level icons, avatars and pendant frames, and
 * that keep the signed-in user's state in preferences. Level and badge methods turn an integer
 * type and level into a bundled drawable, or into a bitmap file whose path is stored in AppPrefs
 * under a per-level key; when that path is present it takes priority. Avatar and pendant methods
 * hand URLs or files to Glide, and pendant frames are sized by scaling the frame's pixel size by
 * the head view's size over 240. On the session side, saveLoginState, saveUser and saveImToken
 * write login results into AppPrefs and LoginCache, and getCachedUser reads the user JSON back or
 * falls back to a network refresh. Contact remarks live in a separate private preferences file
 * keyed by user name.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivatix.flavor.activity.LoginActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.IMTokenEntity;
import com.valvivio.video.bean.serverparam.CertificationEntity;
import com.valvivio.video.bean.user.User;
import com.renrovia.network.bean.UserRemarks;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.view.VerticalCenterImageSpan;

import app.login.LoginCache;
import app.cover.cache.CoverWallCache;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ServerParams;
import app.chat.AppPrefs;
import lib.core.social.sina.SinaTokenKeeper;
import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields; every method is static and reaches shared state through AppPrefs, the
 * remarks preferences file, LoginCache and YZBApplication.
 */
public class UserHelper {
    /**
     * Maps a title level to a background: 1, 2 and 3 each have their own drawable, while 4, 0,
     * negative values and any other number fall to the red one. A null context returns an empty
     * ColorDrawable instead of null, so callers can set the result directly.
     */
    public static Drawable getTitleBackground(Context context, int level) {
        if (null == context) {
            return new ColorDrawable();
        }
        Drawable drawable;
        switch (level) {
            case 1:
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_blue_new, null);
                break;
            case 2:
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_black_new, null);
                break;
            case 3:
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_purple_new, null);
                break;
            case 4:
            default:
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_red_new, null);
                break;
        }
        return drawable;
    }

    /**
     * Uses the application context, so the preferences are not tied to the caller's activity.
     * Every remark method below reads or writes this one private file, which is kept apart from
     * AppPrefs.
     */
    private static SharedPreferences getRemarksPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_remarks.dbfile", Context.MODE_PRIVATE);
    }

    /**
     * Opens another user's centre and passes the id and the contact name as extras. An empty id
     * does nothing.
     */
    public static void startUserCenterWithName(Context context, String userId, String contactName) {
        if (context == null) {
            return;
        }
        if (AppPrefs.getInstance(context).getName2().equals(userId)) {
            //同一个人
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("EXTRA_NAME", userId);
            intent.putExtra("extra_contact_name", contactName);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as the
            // application. setFlags replaces any existing flags rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * The context argument is ignored; the overload below uses the view's own context instead.
     */
    public static void setLevelView(Context context, int levelType, int level, View view) {
        setLevelView(view, levelType, level);
    }

    /**
     * Shows or hides a level badge by type. Type 1 draws a tiered background and writes the number
     * as text; types 2 and 5 delegate to setUserLevelDrawable; type 3 picks an anchor icon
     * directly. Types 2, 3 and 5 cast the view to ImageView, so any other view type throws
     * ClassCastException there. Any other type only makes the view visible.
     */
    public static void setLevelView(View view, int levelType, int level) {
        if (view == null) {
            return;
        }
        // The view is made visible first, so a view hidden by an earlier zero level shows again
        // when it is reused with a non-zero level.
        view.setVisibility(View.VISIBLE);
        if (levelType == 1) {
            if (level == 0) {
                view.setVisibility(View.GONE);
            } else {
                // Example: levelType 1 with level 120 gets the level_100 background and, on a
                // TextView, the text "120".
                setUserLevelDrawable(view.getContext(), levelType, level, view);
                if (view instanceof TextView) {
                    ((TextView) view).setText(level + "");
                }
            }
        } else if (levelType == 2) {
            ImageView imageView = (ImageView) view;
            // Level 0 hides the badge without loading any drawable.
            if (level == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                setUserLevelDrawable(view.getContext(), levelType, level, view);
            }
        } else if (levelType == 3) {
            //主播等级
            ImageView imageView = (ImageView) view;
            // Levels 1 to 9 map to their own anchor icons. Level 10 and above, and negative
            // values, all use the level_10 icon.
            switch (level) {
                case 0:
                    imageView.setVisibility(View.GONE);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_1);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_2);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_3);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_4);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_5);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_6);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_7);
                    break;
                case 8:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_8);
                    break;
                case 9:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_9);
                    break;
                default:
                    imageView.setImageResource(R.drawable.live_icon_anchor_level_10);
                    break;
            }
        } else if (levelType == 5) {//贵族门牌
            // The drawable is requested before the visibility check, so a level-0 view still gets
            // whatever setUserLevelDrawable picks, if anything, before it is hidden.
            setUserLevelDrawable(view.getContext(), levelType, level, view);
            ImageView imageView = (ImageView) view;
            if (level == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the remark under the user's name in the remarks file and overwrites any remark
     * already stored for that name.
     */
    public static void saveRemark(Context context, String name, String remark) {
        putPreference(context, name, remark);
    }

    /**
     * Sends the app to the login screen after a session is rejected. When login is already the
     * current activity, the name check skips everything, so repeated calls neither restart it nor
     * show the toast again.
     */
    public static void kickOutInvalidSession() {
        if ("com.brivatix.flavor.activity.LoginActivity".equals(ActivityManagerUtil.currentActivityName)) {
            return;
        }
        ToastUtils.show(YZBApplication.getInstance(), R.string.msg_session_invalid, Toast.LENGTH_LONG);
        Intent intent = new Intent(YZBApplication.getInstance(), LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so the back button cannot
        // return to pages of the ended session. NEW_TASK is also needed because the start uses the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YZBApplication.getInstance().startActivity(intent);
        // Local session data is cleared only after the login activity has been launched.
        AppPrefs.getInstance(YZBApplication.getInstance()).logout(false);
    }

    /**
     * Passes an empty birthday, so the age is 0 and the fallback form with the plain gender icon
     * is used.
     */
    public static void setGenderBadge(TextView textView, String gender) {
        setGenderAgeBadgeWithFallback(textView, gender, "");
    }

    /**
     * Draws the with-age badge background and writes the age as the text. Any gender other than
     * exactly "male", including null, gets the girl badge. With an empty birthday the age stays 0
     * and the badge reads "0"; setGenderAgeBadgeWithFallback shows a plain icon in that case
     * instead.
     */
    public static void setGenderAgeBadge(TextView textView, String gender, String birthday) {
        if (textView == null) {
            return;
        }
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateTimeUtil.getAge(birthday);
        }
        Drawable drawable;
        if ("male".equals(gender)) {
            drawable = ResourcesCompat.getDrawable(textView.getResources(), R.drawable.personal_icon_boy_with_age, null);
        } else {
            drawable = ResourcesCompat.getDrawable(textView.getResources(), R.drawable.personal_icon_girl_with_age, null);
        }
        // A missing drawable hides the view instead of leaving an old badge showing.
        if (drawable == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setBackgroundDrawable(drawable);
            textView.setText(age + "");
        }
    }

    /**
     * Fetches the signed-in user's full profile. It stores the user in the chat user cache, the
     * name in AppPrefs, the user JSON via saveUser, and the cover wall list. Nothing is sent
     * unless both the name and the session id are stored.
     */
    private static void refreshUserInfo() {
        final String name = AppPrefs.getInstance(YZBApplication.getInstance())
                .getName2();
        String sessionId = AppPrefs.getInstance(YZBApplication.getInstance()).getSessionId();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sessionId)) {
            // 获取用户详细信息
            ApiHelper.getUserFullByName(name, name, new StatusCodeCallback<UserFullEntity>() {
                @Override
                public void onSuccess(Response<UserFullEntity> response) {
                    UserFullEntity data = response.body();
                    // A null body leaves all caches untouched. Only onSuccess is overridden here.
                    if (data != null) {
                        final User user = data.getUser();
                        ChatUserUtil.saveUserinfoToCache(user);
                        AppPrefs.getInstance(YZBApplication.getInstance())
                                .setName(user.getName());
                        saveUser(user);
                        CoverWallCache.saveCoverWallList(data.getCoverWall());
                    }
                }
            });
        }
    }

    /**
     * Works like startUserCenterWithName but sends no contact name extra and has no same-user
     * check, so it can open the signed-in user's own centre.
     */
    public static void startUserCenter(Context context, String userId) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("EXTRA_NAME", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Picks the source by the string's prefix. "http", which also matches https, loads over the
     * network through Glide. A leading slash is treated as an absolute file path. "secret" shows
     * the mystery avatar. An empty string or any other value shows the default avatar.
     */
    public static void loadAvatar(Context context, String cacheHeader, ImageView headView) {
        if (headView == null || context == null) {
            return;
        }
        if (TextUtils.isEmpty(cacheHeader)) {
            headView.setImageResource(R.drawable.somebody);
        } else {
            if (cacheHeader.startsWith("http")) {
                UserHelper.loadAvatarDefault(context, cacheHeader, headView);
            } else if (cacheHeader.startsWith("/")) {
                File file = new File(cacheHeader);
                UserHelper.loadImageFile(context, file, headView);
            } else if (cacheHeader.startsWith("secret")) {
                headView.setImageResource(R.drawable.ic_mystery_man);
            } else {
                headView.setImageResource(R.drawable.somebody);
            }
        }
    }


    /**
     * Applies a level icon, chosen by levelType, to resultView. An ImageView gets it as its image,
     * a TextView as a start compound drawable, and any other view as its background. Type 1
     * instead always sets the background. Types 2 and 5 first look in AppPrefs for a stored bitmap
     * file path for the level and prefer it over the bundled icon. Types not listed here do
     * nothing.
     */
    public static void setUserLevelDrawable(Context context, int levelType, int level, View resultView) {
        LogUtils.log("setUserLevelDrawable", "levelType=" + levelType + "  level=" + level);
        if (context == null) {
            return;
        }
        if (levelType == 1) {
            // The thresholds are checked from the low end: below 51 gives level_0, 51 to 100
            // level_50, 101 to 130 level_100, 131 to 150 level_150, 151 to 200 level_200, and 201
            // and up level_300. Example: 150 is not below 131 but is below 151, so it gets
            // level_150.
            int resId = level < 51 ? R.drawable.live_icon_level_0 : level < 101 ? R.drawable.live_icon_level_50 :
                    level < 131 ? R.drawable.live_icon_level_100 : level < 151 ? R.drawable.live_icon_level_150 : level < 201 ? R.drawable.live_icon_level_200 : R.drawable.live_icon_level_300;
            // This branch needs a non-null resultView; the null checks further down guard only
            // types 2, 5, 6, 7 and 8.
            resultView.setBackgroundResource(resId);
        } else if (levelType == 2) {
            // The per-level key holds a bitmap file path. When one is stored, it replaces the
            // bundled icon for that level.
            String flag = "ui_comment_wealth_prefix_" + level;
            String path = AppPrefs.peekInstance().getString(flag, "");
            int resId = 0;
            // Bundled icons exist for levels 1 to 30; for any other level resId stays 0.
            if (level == 1) {
                resId = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                resId = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                resId = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                resId = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                resId = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                resId = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                resId = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                resId = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                resId = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                resId = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                resId = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                resId = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                resId = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                resId = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                resId = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                resId = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                resId = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                resId = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                resId = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                resId = R.mipmap.icon_vip_20;
            } else if (level == 21) {
                resId = R.mipmap.icon_vip_21;
            } else if (level == 22) {
                resId = R.mipmap.icon_vip_22;
            } else if (level == 23) {
                resId = R.mipmap.icon_vip_23;
            } else if (level == 24) {
                resId = R.mipmap.icon_vip_24;
            } else if (level == 25) {
                resId = R.mipmap.icon_vip_25;
            } else if (level == 26) {
                resId = R.mipmap.icon_vip_26;
            } else if (level == 27) {
                resId = R.mipmap.icon_vip_27;
            } else if (level == 28) {
                resId = R.mipmap.icon_vip_28;
            } else if (level == 29) {
                resId = R.mipmap.icon_vip_29;
            } else if (level == 30) {
                resId = R.mipmap.icon_vip_30;
            }
            Drawable drawable;
            // With no stored path and a level outside 1 to 30, the method returns and leaves the
            // view as it was.
            if (TextUtils.isEmpty(path)) {
                if (resId != 0) {
                    drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
                } else {
                    return;
                }
            } else {
                // The file is decoded synchronously on the calling thread on every call.
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }
            if (resultView != null) {
                if (resultView instanceof ImageView) {
                    ImageView imageView = (ImageView) resultView;
                    imageView.setImageDrawable(drawable);
                } else if (resultView instanceof TextView) {
                    TextView textView = (TextView) resultView;
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    resultView.setBackground(drawable);
                }
            }
            return;

        } else if (levelType == 5) {//贵族门牌
            // Uses the same scheme as type 2 with its own key prefix; bundled icons cover levels 1
            // to 7.
            String flag = "ui_comment_noble_prefix_" + level;
            String path = AppPrefs.peekInstance().getString(flag, "");
            int resId = 0;
            if (level == 1) {
                resId = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                resId = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                resId = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                resId = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                resId = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                resId = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                resId = R.drawable.ic_vip_comment7;
            }
            // Returns early when there is neither a stored path nor a bundled icon, so the view
            // keeps its previous drawable.
            if (TextUtils.isEmpty(path) && resId <= 0) {
                return;
            }
            Drawable drawable;

            if (TextUtils.isEmpty(path)) {
                if (resId != 0) {
                    drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
                } else {
                    return;
                }
            } else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }

            if (resultView != null) {
                if (resultView instanceof ImageView) {
                    ImageView imageView = (ImageView) resultView;
                    imageView.setImageDrawable(drawable);
                } else if (resultView instanceof TextView) {
                    TextView textView = (TextView) resultView;
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    resultView.setBackground(drawable);
                }
            }
        } else if (levelType == 6) {
            // Levels 3 to 9 pick their own shapes. All other levels, including 1 and 2, fall back
            // to the system background shape, so every path replaces the initial ColorDrawable.
            Drawable drawable = new ColorDrawable();
            switch (level) {
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join7, null);
                    break;
                case 8:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join8, null);
                    break;
                case 9:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_noble_user_join9, null);
                    break;
                default:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_system_bg, null);
                    break;
            }
            if (resultView != null) {
                if (resultView instanceof ImageView) {
                    ImageView imageView = (ImageView) resultView;
                    imageView.setImageDrawable(drawable);
                } else if (resultView instanceof TextView) {
                    TextView textView = (TextView) resultView;
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    resultView.setBackground(drawable);
                }
            }

        } else if (levelType == 7) {
            // Levels 1 to 7 pick head icons. Any other level keeps the empty ColorDrawable, which
            // clears whatever the view showed before.
            Drawable drawable = new ColorDrawable();
            switch (level) {
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head7, null);
                    break;
                default:
                    break;
            }
            if (resultView != null) {
                if (resultView instanceof ImageView) {
                    ImageView imageView = (ImageView) resultView;
                    imageView.setImageDrawable(drawable);
                } else if (resultView instanceof TextView) {
                    TextView textView = (TextView) resultView;
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    resultView.setBackground(drawable);
                }
            }

        } else if (levelType == 8) {
            // Uses the same mapping as type 7 with the info icons; outside 1 to 7 the view is
            // cleared with an empty ColorDrawable.
            Drawable drawable = new ColorDrawable();
            switch (level) {
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info7, null);
                    break;
                default:
                    break;
            }
            if (resultView != null) {
                if (resultView instanceof ImageView) {
                    ImageView imageView = (ImageView) resultView;
                    imageView.setImageDrawable(drawable);
                } else if (resultView instanceof TextView) {
                    TextView textView = (TextView) resultView;
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    resultView.setBackground(drawable);
                }
            }
        }

    }

    /**
     * Removes every stored remark. apply() updates memory at once and writes the file in the
     * background.
     */
    public static void clearRemarks(Context context) {
        getRemarksPreferences(context)
                .edit()
                .clear()
                .apply();
    }

    /**
     * Shared writer for saveRemark and saveRemarkList. In SharedPreferences, putString with a null
     * value removes the key.
     */
    private static void putPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = getRemarksPreferences(context)
                .edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A null user skips every user-saving step in saveLoginState, so only the server parameter
     * caching at its end runs.
     */
    public static void loginBySession() {
        saveLoginState((User) null, "LoginBySession");
    }

    /**
     * Levels 1 to 9 set the matching fan icon; any other level leaves the image unchanged.
     */
    public static void setFanIcon(int fanLevel, ImageView fanLevelBg) {
        switch (fanLevel) {
            case 1:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level1);
                break;
            case 2:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level2);
                break;
            case 3:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level3);
                break;
            case 4:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level4);
                break;
            case 5:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level5);
                break;
            case 6:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level6);
                break;
            case 7:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level7);
                break;
            case 8:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level8);
                break;
            case 9:
                fanLevelBg.setImageResource(R.drawable.icon_fan_level9);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the frame once as a bitmap only to learn its pixel size, then sizes it and loads it
     * again through applyPendantSize. Frames at least 60 by 60 pixels are scaled from their own
     * size. Smaller frames are scaled the same way, except pendant 7, which is swapped for a
     * bundled image.
     */
    private static void loadPendant(Context context, ImageView imgHead, ImageView headIcon, String url, int userPendant) {
        // imgHead's LayoutParams object is captured here and changed later inside the callback,
        // once Glide finishes loading.
        final ViewGroup.LayoutParams layp = imgHead.getLayoutParams();
        RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap()
                .load(url);
        glideRequest.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtils.log("自定义-frameRelativeoldres", "url=" + url + "     userPendant=" + userPendant + "    resource.getWidth()=" + resource.getWidth() + "    resource.getHeight()=" + resource.getHeight());
                if (resource.getWidth() >= 60 && resource.getHeight() >= 60) {
                    applyPendantSize(resource, layp, headIcon, url, imgHead, context);
                } else {
                    if (userPendant != 7) {
                        applyPendantSize(resource, layp, headIcon, url, imgHead, context);
                    } else {
                        // Pendant 7 with a frame under 60 pixels is replaced by a bundled frame
                        // with a fixed reference size of 300 by 384, and the downloaded bitmap is
                        // not shown.
                        setSizedImage(imgHead, headIcon, R.mipmap.zdy_jlyk, 300, 384);
                    }

                }
            }

        });
    }

    /**
     * Scales the frame against a reference of 240 units: each output side is the head icon's side
     * divided by 240, times the bitmap's side. Example: a 120 by 120 head and a 300 by 360 bitmap
     * give 150 by 180. The head icon needs fixed pixel sizes, because WRAP_CONTENT and
     * MATCH_PARENT are negative constants.
     */
    private static void applyPendantSize(@NonNull Bitmap resource, ViewGroup.LayoutParams layp, ImageView headIcon, String url, ImageView imgHead, Context context) {
        layp.width = (int) (headIcon.getLayoutParams().width / 240f * resource.getWidth());
        layp.height = (int) (headIcon.getLayoutParams().height / 240f * resource.getHeight());
        LogUtils.log("", "url=" + url + "   head.width=" + headIcon.getLayoutParams().width + "   head.height=" + headIcon.getLayoutParams().height + "   layp.width:=" + layp.width + "   layp.height=" + layp.height + "    resource.getWidth()=" + resource.getWidth() + "    resource.getHeight()=" + resource.getHeight());
        // Setting the params back asks for a new layout at the computed size before the image
        // arrives.
        imgHead.setLayoutParams(layp);
        // The URL is requested a second time, now straight into the view; Glide's caches may serve
        // it without fetching it again.
        RequestBuilder<Bitmap> drawableRequestBuilder = Glide.with(context).asBitmap()
                .load(url);
        drawableRequestBuilder.into(imgHead);
    }

    /**
     * When the birthday gives an age above 0, shows the age over a with-age background. Otherwise
     * it clears the background and shows only the plain gender icon at the end of the text. Any
     * gender other than "male", including null, uses the girl drawables.
     */
    public static void setGenderAgeBadgeWithFallback(TextView badgeText, String gender,
                                                     String birthday) {
        if (badgeText == null) {
            return;
        }
        int age = 0;

        if (!TextUtils.isEmpty(birthday)) {
            age = DateTimeUtil.getAge(birthday);
        }

        Drawable drawable;
        if ("male".equals(gender)) {
            if (age > 0) {
                drawable = ResourcesCompat.getDrawable(badgeText.getResources(), R.drawable.personal_icon_boy_with_age,
                        null);
            } else {
                drawable = ResourcesCompat
                        .getDrawable(badgeText.getResources(), R.drawable.personal_icon_boy, null);
            }
        } else {
            if (age > 0) {
                drawable = ResourcesCompat.getDrawable(badgeText.getResources(), R.drawable.personal_icon_girl_with_age,
                        null);
            } else {
                drawable = ResourcesCompat.getDrawable(badgeText.getResources(),
                        R.drawable.personal_icon_girl, null);
            }
        }

        if (drawable == null) {
            badgeText.setVisibility(View.GONE);
        } else if (age > 0) {
            badgeText.setBackgroundDrawable(drawable);
            // Clears the end icon that the no-age branch may have set on an earlier bind.
            badgeText.setCompoundDrawables(null, null, null, null);
            badgeText.setText(age + "");
        } else {
            badgeText.setBackgroundDrawable(null);
            // setCompoundDrawables uses the drawable's own bounds, which start empty, so they are
            // set to its minimum size first; without this the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            badgeText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Ids below 1 hide the view. Otherwise the name comes from the certification list cached in
     * AppPrefs, and an id that is not found also hides the view.
     */
    public static void setCertificationText(Context context, TextView certificationView, int id) {
        if (context == null || certificationView == null) {
            return;
        }
        if (id < 1) {
            certificationView.setVisibility(View.GONE);
        } else {
            String certificationName = getCertificationName(context, id);
            if (TextUtils.isEmpty(certificationName)) {
                certificationView.setVisibility(View.GONE);
            } else {
                certificationView.setText(certificationName);
                certificationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Treats the text as a birthday and shows the constellation derived from it. The view is
     * hidden when the input is empty or the conversion returns empty text.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            text = DateTimeUtil.getConstellation(textView.getContext(), text);
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the JSON list stored under key_param_certification on every call. Returns the name of
     * the first entry whose id matches, or an empty string. A null result from the parse is
     * reported to analytics and searched as an empty list.
     */
    private static String getCertificationName(Context context, int id) {
        if (context == null) {
            return "";
        }
        final List<CertificationEntity> behaviorList = JsonUtils.fromJson(
                AppPrefs.getInstance(context)
                        .getString("key_param_certification"),
                new TypeToken<List<CertificationEntity>>() {
                }.getType());
        List<CertificationEntity> behaviors = behaviorList;

        if (behaviorList == null) {
            UmengReporter.reportCatchInfo("Utils", "getCertification() list is null");
            behaviors = new ArrayList<>();
        }
        for (CertificationEntity certification : behaviors) {
            if (certification.id == id) {
                return certification.name;
            }
        }
        return "";
    }

    /**
     * A null or missing file shows the default avatar at once. Otherwise Glide loads the file
     * center-cropped, with no fade. A null context leaves the view unchanged.
     */
    private static void loadImageFile(Context context, File file, ImageView headView) {
        if (headView == null) {
            return;
        }
        if (file == null || !file.exists()) {
            headView.setImageResource(R.drawable.somebody);
            return;
        }
        if (context != null) {
            // The default avatar serves as both the placeholder and the error image, so an
            // unreadable file ends up showing the same picture as no file.
            Glide.with(context).load(file).dontAnimate().centerCrop().placeholder(R.drawable.somebody)
                    .error(R.drawable.somebody)
                    .into(headView);
        }
    }

    /**
     * Writes each entry under its name. With duplicate names the later entry wins, and each
     * apply() schedules its own write.
     */
    public static void saveRemarkList(Context context, List<UserRemarks.RemarkListEntity> remarkList) {
        for (int i = 0; i < remarkList.size(); i++) {
            UserRemarks.RemarkListEntity entity = remarkList.get(i);
            putPreference(context, entity.getName(), entity.getRemarks());
        }
    }

    /**
     * Returns defaultValue when the stored remark is empty or missing, or when the key itself is
     * empty. Example: key "u1" with remark "Teacher" returns "Teacher"; key "u2" with nothing
     * stored returns the default.
     */
    public static String getPreferenceOrDefault(Context context, String key, String defaultValue) {
        String value = getRemarksPreferences(context).getString(key, "");
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(key) ? value : defaultValue;
    }

    /**
     * Returns an empty string, not null, when no remark is stored.
     */
    public static String getPreference(Context context, String key) {
        return getRemarksPreferences(context)
                .getString(key, "");
    }

    /**
     * Saves a login result, then refreshes the server-side caches. Given a user, it records
     * whether a phone is bound, stores the name and session in LoginCache, and sets the current
     * user. It then saves the user in AppPrefs, stores or clears the feedback token, and saves the
     * IM token. The five ServerParams caches and the anchor flag store load whether or not a user
     * was given.
     */
    public static void saveLoginState(User user, String loginBySession) {
        Context context = YZBApplication.getInstance().getApplicationContext();
        if (null != user) {
            List<User.AuthEntity> auth = user.getAuth();
            if (auth != null && !auth.isEmpty()) {
                // The loop writes "0" for each non-phone entry until a phone entry writes "1" and
                // breaks, so the final value is "1" exactly when some entry has type phone.
                // Example: types sina then phone write 0, then 1.
                for (int i = 0; i < auth.size(); i++) {
                    if (TextUtils.equals("phone", auth.get(i).getType())) {
                        AppPrefs.peekInstance().putString("key_param_phone_bind", "1");
                        break;
                    } else {
                        AppPrefs
                                .peekInstance().putString("key_param_phone_bind", "0");
                    }
                }
            } else {
                AppPrefs
                        .peekInstance().putString("key_param_phone_bind", "0");
            }
            String name = user.getName();
            String sessionId = user.getSessionid();
            // An empty name or session id leaves the value already in LoginCache in place.
            if (!TextUtils.isEmpty(name)) {
                LoginCache.getInstance(YZBApplication.getInstance())
                        .setName(name);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                LoginCache.getInstance(YZBApplication.getInstance())
                        .setSessionId(sessionId);
            }
            YZBApplication.setCurrentUser(user);
            final AppPrefs pref = AppPrefs.getInstance(context);
            pref.saveUser(user);
            // An empty token removes the key, so a token from an earlier login does not remain.
            if (!TextUtils.isEmpty(user.getUser_token())) {
                AppPrefs.getInstance(YZBApplication.getInstance())
                        .putString("user_feed_back_token", user.getUser_token());
            } else {
                AppPrefs.getInstance(YZBApplication.getInstance())
                        .remove("user_feed_back_token");
            }
            // saveImToken ignores null token info, so the token stored earlier is kept.
            saveImToken(context, user.getIm_token_info());
        }

        ServerParams.cacheSplashScreens(context);
        ServerParams.cacheGiftAndServerParams(context);
        ServerParams.cacheMyAsset(context);
        ServerParams.cacheUserRemarks(context);
        ServerParams.cacheGuardManagers(context);
        AnchorManagerFlagStore.loadFromPrefs(context);
    }

    /**
     * Asks for a new IM token when the stored expiry, compared as seconds, is less than seven days
     * (604800 s) away or already past. Example: an expiry three days out gives 259200, below
     * 604800, so a refresh runs. With no stored time, the default 0 makes the difference negative,
     * which also refreshes. Exceptions are caught and printed.
     */
    public static void refreshImToken(final Context context) {
        try {
            AppPrefs pref = AppPrefs.getInstance(context);
            if (pref.getLong("key_im_token_time", 0)
                    - (int) (System.currentTimeMillis() / 1000) < 7 * 24 * 60 * 60) {
                // The enabled flag drops to false before the request. Only a successful response
                // with a body sets it back, through saveImToken; when the user is not logged in it
                // stays false.
                pref.putBoolean("key_im_token_enable", false);
                if (pref.isLoggedIn()) {
                    OkGoConfig.request(ApiUrls.GET_IM_TOKEN_URL)
                            .execute(new RetvalCallback<IMTokenEntity>() {
                                @Override
                                public void onSuccess(Response<IMTokenEntity> response) {
                                    IMTokenEntity data = response.body();
                                    if (data != null) {
                                        saveImToken(context, data);
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the token, path, expiry and channel and marks the token enabled. The stored expiry is
     * the value refreshImToken compares against the current time in seconds.
     */
    public static void saveImToken(Context context, IMTokenEntity data) {
        if (data == null) {
            return;
        }
        AppPrefs pref = AppPrefs.getInstance(context);
        pref.putBoolean("key_im_token_enable", true);
        pref.putString("key_im_token", data.getToken());
        pref.putString("key_im_token_url", data.getPath());
        pref.putLong("key_im_token_time", data.getExpire_time());
        pref.putString("key_im_person_channel", data.getChannel());
    }


    /**
     * Returns the user parsed from the cached JSON. With no cache it starts refreshUserInfo and
     * returns null; that refresh saves the JSON through saveUser, so a later call can succeed.
     */
    public static User getCachedUser() {
        User user = null;
        String jsonStr = AppPrefs.getInstance(YZBApplication.getInstance()).getString(
                "cache_user_info_json");
        if (!TextUtils.isEmpty(jsonStr)) {
            user = JsonUtils.fromJson(jsonStr, User.class);
        } else {
            User newUser = new User();
            newUser.setName(AppPrefs.getInstance(YZBApplication.getInstance())
                    .getName2());
            newUser.setSessionid(AppPrefs.getInstance(YZBApplication.getInstance())
                    .getSessionId());
            refreshUserInfo();
        }
        return user;
    }

    /**
     * Saves sina and phone login data from the auth list, then caches the whole user as JSON,
     * records the avatar URL and signs the profile in to analytics. The user must not be null,
     * because its fields are read without a check.
     */
    public static void saveUser(User user) {
        if (user.getAuth() != null) {
            int size = user.getAuth().size();
            for (int i = 0; i < size; i++) {
                if ("sina".equals(user.getAuth().get(i).getType())) {
                    // The sina token is saved with an empty refresh token, the auth entry's token,
                    // and the milliseconds left until its expire time; that value is negative if
                    // the time has already passed.
                    String refresh_token = "";
                    String expire_time = user.getAuth().get(i).getToken();
                    long expireMillis = DateTimeUtil.parseDateTimeMillis(user.getAuth().get(i).getExpire_time()) - System.currentTimeMillis();
                    SinaTokenKeeper.saveToken(YZBApplication.getInstance(), refresh_token, expire_time, expireMillis);
                }
                if ("phone".equals(user.getAuth().get(i).getType())) {

                    // The phone entry's token is the value stored as the login phone number.
                    String phone = user.getAuth().get(i).getToken();
                    AppPrefs.getInstance(YZBApplication.getInstance()).putString("login_phone_number", phone);

                }
            }
        }
        String jsonStr = JsonUtils.toJson(user);
        AppPrefs.getInstance(YZBApplication.getInstance()).setCacheHeaderJson(user.getLogourl());
        AppPrefs.getInstance(YZBApplication.getInstance()).putString("cache_user_info_json", jsonStr);
        MobclickAgent.onProfileSignIn(user.getAuthtype(), user.getName());
    }

    /**
     * Levels 1 to 3 set both the fan icon and the matching background shape; any other level
     * leaves both views unchanged.
     */
    public static void setFanLevelStyle(int level, ImageView imgFanLevel, ViewGroup lleFanBg) {
        switch (level) {

            case 1:
                imgFanLevel.setImageResource(R.drawable.icon_silent_fan);
                lleFanBg.setBackgroundResource(R.drawable.shape_silent_fans_bg);
                break;
            case 2:
                imgFanLevel.setImageResource(R.drawable.icon_life_fan);
                lleFanBg.setBackgroundResource(R.drawable.shape_life_fans_bg);
                break;
            case 3:
                imgFanLevel.setImageResource(R.drawable.icon_love_fan);
                lleFanBg.setBackgroundResource(R.drawable.shape_love_fans_bg);
                break;
        }
    }

    /**
     * Icon-only form of setFanLevelStyle for the same three levels; any other level leaves the
     * image unchanged.
     */
    public static void setFanIconOnly(int level, ImageView imgFanLevel) {
        switch (level) {

            case 1:
                imgFanLevel.setImageResource(R.drawable.icon_silent_fan);

                break;
            case 2:
                imgFanLevel.setImageResource(R.drawable.icon_life_fan);

                break;
            case 3:
                imgFanLevel.setImageResource(R.drawable.icon_love_fan);
                break;
        }
    }

    /**
     * 根据本地数据加载头像框
     */
    public static void loadPendantByMeta(Context context, ImageView imgHead, ImageView headIcon, String url, int userPendant) {
        // Width and height are both read from the key equal to the pendant number, with a default
        // of 1. With nothing stored, the size test fails and loadPendant measures the downloaded
        // bitmap instead.
        int pendantWidth = AppPrefs.peekInstance().getInt(userPendant + "", 1);
        int pendantHeight = AppPrefs.peekInstance().getInt(userPendant + "", 1);
        // A stored size of at least 60 lets the frame be sized before any download, with the same
        // 240-unit scaling as applyPendantSize. Example: a 120-wide head and a stored 300 give
        // 150.
        if (pendantWidth >= 60 && pendantHeight >= 60) {
            ViewGroup.LayoutParams layp = imgHead.getLayoutParams();
            if (headIcon == null)
                return;
            layp.width = (int) (headIcon.getLayoutParams().width / 240f * pendantWidth);
            layp.height = (int) (headIcon.getLayoutParams().height / 240f * pendantHeight);
            LogUtils.log("自定义-frameRelative", "url=" + url + "   head.width=" + headIcon.getLayoutParams().width + "   head.height=" + headIcon.getLayoutParams().height + "   layp.width:=" + layp.width + "   layp.height=" + layp.height);
            imgHead.setLayoutParams(layp);
            Glide.with(context).load(url)
                    .into(imgHead);
        } else {
            loadPendant(context, imgHead, headIcon, url, userPendant);
        }
    }

    /**
     * Unlike loadPendant, scales every downloaded frame from its own pixel size, with no minimum
     * size and no bundled fallback.
     */
    public static void loadPendantImage(Context context, ImageView imgHead, ImageView headIcon, String url) {
        final ViewGroup.LayoutParams layp = imgHead.getLayoutParams();
        RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap()
                .load(url);
        glideRequest.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                applyPendantSize(resource, layp, headIcon, url, imgHead, context);
            }

        });
    }

    /**
     * Applies a bundled frame of known size with the 240-unit scaling. Example: a 120 by 120 head
     * with 300 by 384 gives 150 by 192.
     */
    public static void setSizedImage(ImageView imgHead, ImageView headIcon, int res, int width, int height) {
        ViewGroup.LayoutParams layp = imgHead.getLayoutParams();
        layp.width = (int) (headIcon.getLayoutParams().width / 240f * width);
        layp.height = (int) (headIcon.getLayoutParams().height / 240f * height);
        LogUtils.log("自定义-frameRelativeold_rs", "" + width + "" + height + "   head.width=" + headIcon.getLayoutParams().width
                + "   head.height=" + headIcon.getLayoutParams().height + "   layp.width:=" +
                layp.width + "   layp.height=" + layp.height);
        imgHead.setLayoutParams(layp);
        imgHead.setImageResource(res);
    }

    /**
     * For levels 1 to 5, shows the bundled head icon when no URL is stored under ui_noble_N;
     * otherwise it hides that icon and loads the URL into imgNew, sized against imgOld. Levels 6
     * and 7 use imgNew either with a bundled image sized as 310 by 368 or with the stored URL.
     * Other levels change none of the views.
     */
    public static void setNobleBadge(int nobleBadgeLevel, ImageView headIcon, ImageView imgOld, AppCompatImageView imgNew) {
        switch (nobleBadgeLevel) {
            case 1:
                String url_1 = AppPrefs.peekInstance().getString("ui_noble_1", "");
                if (TextUtils.isEmpty(url_1)) {
                    headIcon.setVisibility(View.VISIBLE);
                    headIcon.setImageResource(R.drawable.ic_vip_head1);
                } else {
                    headIcon.setVisibility(View.GONE);
                    imgNew.setVisibility(View.VISIBLE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_1);
                }
                break;
            case 2:
                String url_2 = AppPrefs.peekInstance().getString("ui_noble_2", "");
                if (TextUtils.isEmpty(url_2)) {
                    headIcon.setVisibility(View.VISIBLE);
                    headIcon.setImageResource(R.drawable.ic_vip_head2);
                } else {
                    headIcon.setVisibility(View.GONE);
                    imgNew.setVisibility(View.VISIBLE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_2);
                }
                break;
            case 3:
                String url_3 = AppPrefs.peekInstance().getString("ui_noble_3", "");
                if (TextUtils.isEmpty(url_3)) {
                    headIcon.setVisibility(View.VISIBLE);
                    headIcon.setImageResource(R.drawable.ic_vip_head3);
                } else {
                    headIcon.setVisibility(View.GONE);
                    imgNew.setVisibility(View.VISIBLE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_3);
                }
                break;
            case 4:
                String url_4 = AppPrefs.peekInstance().getString("ui_noble_4", "");
                if (TextUtils.isEmpty(url_4)) {
                    headIcon.setVisibility(View.VISIBLE);
                    headIcon.setImageResource(R.drawable.ic_vip_head4);
                } else {
                    headIcon.setVisibility(View.GONE);
                    imgNew.setVisibility(View.VISIBLE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_4);
                }
                break;
            case 5:
                String url_5 = AppPrefs.peekInstance().getString("ui_noble_5", "");
                if (TextUtils.isEmpty(url_5)) {
                    headIcon.setVisibility(View.VISIBLE);
                    headIcon.setImageResource(R.drawable.ic_vip_head5);
                } else {
                    headIcon.setVisibility(View.GONE);
                    imgNew.setVisibility(View.VISIBLE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_5);
                }
                break;
            case 6:
                String url_6 = AppPrefs.peekInstance().getString("ui_noble_6", "");
                // Unlike levels 1 to 5, imgNew is made visible before the check, and headIcon is
                // hidden in both outcomes.
                imgNew.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(url_6)) {
                    setSizedImage(imgNew, imgOld, R.drawable.ic_king, 310, 368);

                    headIcon.setVisibility(View.GONE);
                } else {
                    headIcon.setVisibility(View.GONE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_6);
                }
                break;
            case 7:
                String url_7 = AppPrefs.peekInstance().getString("ui_noble_7", "");
                imgNew.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(url_7)) {
                    setSizedImage(imgNew, imgOld, R.drawable.ic_emperor, 310, 368);

                    headIcon.setVisibility(View.GONE);
                } else {
                    headIcon.setVisibility(View.GONE);
                    loadPendantImage(imgNew.getContext(), imgNew, imgOld, url_7);
                }
                break;
        }
    }


    /**
     * Loads with the given drawable as the loading image; no error image is set, unlike
     * loadImageFile.
     */
    public static void loadAvatar(Context context, String cacheHeader, ImageView headView, @DrawableRes int placeHolder) {
        loadImage(context, cacheHeader, headView, placeHolder);
    }

    public static void loadAvatarDefault(Context context, String cacheHeader, ImageView headView) {
        loadImage(context, cacheHeader, headView, R.drawable.somebody);
    }

    public static void loadImage(Context context, String cacheHeader, ImageView headView) {
        loadImage(context, cacheHeader, headView, R.drawable.somebody);
    }

    /**
     * Does nothing when the context is null. The string goes to Glide as is, with none of the
     * prefix handling of the three-argument loadAvatar.
     */
    public static void loadImage(Context context, String cacheHeader, ImageView headView, @DrawableRes int placeHolder) {
        if (context != null) {
            // The default avatar placeholder is set first and then overridden by placeHolder,
            // which is the one shown while loading.
            Glide.with(context).load(cacheHeader)
                    .placeholder(R.drawable.somebody)
                    .placeholder(placeHolder)
                    .into(headView);
        }

    }

    /**
     * True only for a non-empty name equal to the signed-in name in the app's prefs.
     */
    public static boolean isCurrentUser(String name) {
        return !TextUtils.isEmpty(name)
                && name.equals(YZBApplication.getPrefs().getName2());
    }


    /** A gender badge: the gender's background and icon on one text view. */
    public static void setGenderView(TextView genderView, String gender) {
        if (genderView == null) {
            return;
        }
        boolean male = "male".equals(gender);
        genderView.setBackgroundResource(male ? R.drawable.shape_male_bg : R.drawable.shape_female_bg);
        genderView.setCompoundDrawablesWithIntrinsicBounds(male ? R.drawable.ic_male : R.drawable.ic_female, 0, 0, 0);
    }

    /**
     * Shows the age text only when the birthday gives an age above 0, and sets the gender
     * background and icon; any gender other than "male" gets the female ones. Every view argument
     * must be non-null, as none is checked.
     */
    public static void setGenderView(Context context, View container,
                                     TextView badgeText, ImageView genderIcon, String gender,
                                     String birthday) {
        int age = TextUtils.isEmpty(birthday) ? 0 : DateTimeUtil.getAge(birthday);
        if (age > 0) {
            badgeText.setText(age + "");

            badgeText.setVisibility(View.VISIBLE);
        } else {
            badgeText.setText("");
            badgeText.setVisibility(View.GONE);
        }
        if ("male".equals(gender)) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_male_bg));
            genderIcon.setImageResource(R.drawable.ic_male);
        } else {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_female_bg));
            genderIcon.setImageResource(R.drawable.ic_female);
        }
    }

    /**
     * Appends one icon span to builder. Types 2 and 5 use the same keys and level mapping as
     * setUserLevelDrawable and append their span followed by a space. Type 9 decodes path and
     * appends a space followed by the span. When no icon is found, nothing is appended.
     */
    public static void appendLevelSpan(Context context, int levelType, int level, String path, SpannableString spannableString, SpannableString wealth, SpannableString noble, SpannableStringBuilder builder) {
        if (context == null) {
            return;
        }
        ColorDrawable drawable = new ColorDrawable();
        Drawable clevel;
        if (levelType == 2) {
            String flag = "ui_comment_wealth_prefix_" + level;
            String wealth_s = AppPrefs.peekInstance().getString(flag, "");
            int resId = 0;
            if (level == 1) {
                resId = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                resId = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                resId = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                resId = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                resId = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                resId = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                resId = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                resId = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                resId = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                resId = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                resId = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                resId = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                resId = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                resId = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                resId = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                resId = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                resId = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                resId = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                resId = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                resId = R.mipmap.icon_vip_20;
            } else if (level == 21) {
                resId = R.mipmap.icon_vip_21;
            } else if (level == 22) {
                resId = R.mipmap.icon_vip_22;
            } else if (level == 23) {
                resId = R.mipmap.icon_vip_23;
            } else if (level == 24) {
                resId = R.mipmap.icon_vip_24;
            } else if (level == 25) {
                resId = R.mipmap.icon_vip_25;
            } else if (level == 26) {
                resId = R.mipmap.icon_vip_26;
            } else if (level == 27) {
                resId = R.mipmap.icon_vip_27;
            } else if (level == 28) {
                resId = R.mipmap.icon_vip_28;
            } else if (level == 29) {
                resId = R.mipmap.icon_vip_29;
            } else if (level == 30) {
                resId = R.mipmap.icon_vip_30;
            }

            // A stored path wins over the bundled icon; with neither, the method returns before
            // appending anything.
            if (TextUtils.isEmpty(wealth_s)) {
                if (resId != 0) {
                    clevel = ResourcesCompat.getDrawable(context.getResources(), resId, null);
                } else {
                    return;
                }
            } else {
                clevel = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(wealth_s));
            }

            if (clevel != null) {
                // The icon is forced to 40 by 40 and spans the whole of wealth, so those
                // characters are drawn as the icon.
                clevel.setBounds(0, 0, 40, 40);
                wealth.setSpan(new VerticalCenterImageSpan(clevel), 0, wealth.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(wealth).append(" ");
            }
        } else if (levelType == 5) {//贵族门牌
            String flag = "ui_comment_noble_prefix_" + level;
            String noble_s = AppPrefs.peekInstance().getString(flag, "");
            int resId = 0;
            if (level == 1) {
                resId = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                resId = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                resId = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                resId = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                resId = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                resId = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                resId = R.drawable.ic_vip_comment7;
            }
            if (TextUtils.isEmpty(noble_s)) {
                if (resId != 0) {
                    clevel = ResourcesCompat.getDrawable(context.getResources(), resId, null);
                } else {
                    return;
                }
            } else {
                clevel = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(noble_s));
            }

            if (clevel != null) {
                clevel.setBounds(0, 0, 40, 40);
                noble.setSpan(new VerticalCenterImageSpan(clevel), 0, noble.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(noble).append(" ");
            }
        } else if (levelType == 9) {
            if (!TextUtils.isEmpty(path)) {
                Drawable bitmap = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
                // Keeps the bitmap's own width but fixes the height at 40, so an image of another
                // height is stretched vertically.
                bitmap.setBounds(0, 0, bitmap.getIntrinsicWidth(), 40);
                spannableString.setSpan(new VerticalCenterImageSpan(bitmap), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The space goes before this span, whereas types 2 and 5 add it after.
                builder.append(" ").append(spannableString);
            }
        }
    }

    /** The remark the user gave this account, else its nickname. */
    public static String formatNickname(Context context, String name, String nickname) {
        // getPreference returns an empty string for a name with no remark, which selects the
        // nickname.
        String remark = getPreference(context, name);
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }

    /** Shows the constellation of a "yyyy-MM-dd" birthday; nothing when it cannot be read. */
    public static void setConstellation(TextView textView, String birthday) {
        if (textView == null) {
            return;
        }
        textView.setText(DateTimeUtil.getConstellation(textView.getContext(), birthday));
    }
}
