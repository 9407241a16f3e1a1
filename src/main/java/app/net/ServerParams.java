/*
 * Fetches server configuration, gift data, UI assets, balances and user data through ApiHelper and
 * OkGo requests, and caches the results in AppPrefs or through ShareUtils so other screens can
 * read them later without waiting on the network. cacheGiftAndServerParams is the largest path. It
 * starts the banner request and two independent requests, then splits the gift-all response into
 * JSON lists, animation and audio caches, and the per-position UI helpers at the top of the class,
 * which turn one server UI entry into level-suffixed preference keys. The follow helpers change
 * the current user's follow count and show toasts, and the message helpers write the
 * is_ignore_update flag and broadcast show or hide actions for the new-message icon. Every method
 * is static and returns nothing; results arrive later in callbacks and reach the rest of the app
 * only through preferences, broadcasts, EventBus events or the callback forwarded in
 * setFollowState.
 */
package app.net;

import com.valvivio.video.bean.user.User;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.BannerInfoEntity;
import com.valvivio.video.bean.Bottomico;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.UserImageEntity;
import com.valvivio.video.bean.chat.MessageNotifyEntity;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardManager;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.serverparam.CertificationEntity;
import com.renrovia.network.bean.RecommendTypeEntity;
import com.valvivio.video.bean.serverparam.STFilterEntity;
import com.renrovia.network.bean.ShareEntity;
import com.valvivio.video.bean.serverparam.SplashScreen;
import com.renrovia.network.bean.WxAssetEntity;
import com.talteren.network.bean.BaseUserEntity;
import com.renrovia.network.bean.UserRemarks;
import com.renrovia.network.bean.TrtcConfig;
import com.valvivio.video.mvp.event.EmptyEvent;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.BackgroundExecutor;

import app.chat.AppPrefs;
import app.cover.cache.CoverWallCache;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要用来接口缓存东西到本地或者静默调用接口
 * 例如：Splash页获取的存到本地，以及初始化时获取的存到本地
 */
public class ServerParams {

    /**
     * Called for UI entries at position 4. Type 4 writes ui.url under one wealth key per matching
     * level from 1 to 9, and type 5 writes under one guard key per level from 1 to 3. For example,
     * type 4 with level [2, 5] fills ui_comment_wealth_icon_2 and ui_comment_wealth_icon_5 with
     * the same url. Levels outside these ranges, other types, and a null or empty level list write
     * nothing, and previously stored keys are left as they were.
     */
    private static void cacheCommentBadges(GiftAllBean.UI ui) {
        if (ui.level != null && !ui.level.isEmpty() && ui.type == 4) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_1", ui.url);
            }

            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_2", ui.url);
            }

            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_3", ui.url);
            }

            if (ui.level.contains(4)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_4", ui.url);
            }

            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_5", ui.url);
            }

            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_6", ui.url);
            }

            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_7", ui.url);
            }

            if (ui.level.contains(8)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_8", ui.url);
            }

            if (ui.level.contains(9)) {
                AppPrefs.peekInstance().putString("ui_comment_wealth_icon_9", ui.url);
            }
        } else if (ui.level != null && !ui.level.isEmpty() && ui.type == 5) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("ui_comment_guard_icon_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("ui_comment_guard_icon_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("ui_comment_guard_icon_3", ui.url);
            }
        }
    }

    /**
     * Position 5 handler. Only the first level in the list is used to build the key, so type 3
     * with level [5, 6] writes only ui_noble_profile_5. Any level number is accepted here with no
     * fixed range.
     */
    private static void cacheNobleProfile(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            AppPrefs.peekInstance().putString("ui_noble_profile_" + ui.level.get(0), ui.url);
        }
    }

    /**
     * Position 6 counterpart of cacheNobleProfile. It follows the same first-level-only rule, with
     * a bg_ segment in the key.
     */
    private static void cacheNobleProfileBg(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            AppPrefs.peekInstance().putString("ui_noble_profile_bg_" + ui.level.get(0), ui.url);
        }
    }

    /**
     * Position 7 handler for type 3 entries. It writes the url once for each listed level from 1
     * to 7, so a single entry can fill several noble_head_label_N keys.
     */
    private static void cacheNobleHeadLabel(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("noble_head_label_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("noble_head_label_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("noble_head_label_3", ui.url);
            }
            if (ui.level.contains(4)) {
                AppPrefs.peekInstance().putString("noble_head_label_4", ui.url);
            }
            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("noble_head_label_5", ui.url);
            }
            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("noble_head_label_6", ui.url);
            }
            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("noble_head_label_7", ui.url);
            }

        }
    }

    /**
     * Position 8 handler. It uses the same type 3 rule and the 1 to 7 level range as the head
     * label, but writes under the noble_comment_label_N keys.
     */
    private static void cacheNobleCommentLabel(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("noble_comment_label_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("noble_comment_label_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("noble_comment_label_3", ui.url);
            }
            if (ui.level.contains(4)) {
                AppPrefs.peekInstance().putString("noble_comment_label_4", ui.url);
            }
            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("noble_comment_label_5", ui.url);
            }
            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("noble_comment_label_6", ui.url);
            }
            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("noble_comment_label_7", ui.url);
            }

        }
    }

    /**
     * Position 9 handler. Only levels 3 to 7 have a key here, so a type 3 entry with level [1, 2]
     * writes nothing.
     */
    private static void cacheNobleCar(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("noble_car_3", ui.url);
            }
            if (ui.level.contains(4)) {
                AppPrefs.peekInstance().putString("noble_car_4", ui.url);
            }
            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("noble_car_5", ui.url);
            }
            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("noble_car_6", ui.url);
            }
            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("noble_car_7", ui.url);
            }
        }
    }

    // 缓存榜单图标
    private static void cacheRankIcons(GiftAllBean.UI ui) {
        // Position 1 handler. The type selects the key family: type 1 fills ui_zong_bang_1..3,
        // type 2 fills ui_nian_bang_1..3, type 3 fills ui_noble_1..7 and type 5 fills
        // ui_guard_1..3. Type 4 and any other type are ignored. The debug logs print the whole
        // entry for types 1 to 3 only.
        if (ui.level != null && !ui.level.isEmpty()) {
            if (ui.type == 1) {
                LogUtils.debug("贵族type=1 总榜", ": " + ui.toString());
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("ui_zong_bang_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("ui_zong_bang_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_zong_bang_3", ui.url);
                }
            } else if (ui.type == 2) {
                LogUtils.debug("贵族type=2 年榜", ": " + ui.toString());
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("ui_nian_bang_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("ui_nian_bang_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_nian_bang_3", ui.url);
                }
            } else if (ui.type == 3) {
                LogUtils.debug("贵族type=3", ": " + ui.toString());
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("ui_noble_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("ui_noble_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_noble_3", ui.url);
                }
                if (ui.level.contains(4)) {
                    AppPrefs.peekInstance().putString("ui_noble_4", ui.url);
                }
                if (ui.level.contains(5)) {
                    AppPrefs.peekInstance().putString("ui_noble_5", ui.url);
                }
                if (ui.level.contains(6)) {
                    AppPrefs.peekInstance().putString("ui_noble_6", ui.url);
                }
                if (ui.level.contains(7)) {
                    AppPrefs.peekInstance().putString("ui_noble_7", ui.url);
                }
            } else if (ui.type == 5) {
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("ui_guard_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("ui_guard_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_guard_3", ui.url);
                }
            }
        }
    }

    /**
     * Position 10 handler for type 3. It covers levels 3 to 7 only, the same range as
     * cacheNobleCar.
     */
    private static void cacheNobleApproachHint(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("noble_approach_hint_3", ui.url);
            }
            if (ui.level.contains(4)) {
                AppPrefs.peekInstance().putString("noble_approach_hint_4", ui.url);
            }
            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("noble_approach_hint_5", ui.url);
            }
            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("noble_approach_hint_6", ui.url);
            }
            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("noble_approach_hint_7", ui.url);
            }
        }
    }

    /**
     * Position 11 handler. Only levels 5 to 7 of a type 3 entry produce a noble_avatar_pop_box_N
     * key.
     */
    private static void cacheNobleAvatarPopBox(GiftAllBean.UI ui) {
        if (ui.type == 3 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(5)) {
                AppPrefs.peekInstance().putString("noble_avatar_pop_box_5", ui.url);
            }
            if (ui.level.contains(6)) {
                AppPrefs.peekInstance().putString("noble_avatar_pop_box_6", ui.url);
            }
            if (ui.level.contains(7)) {
                AppPrefs.peekInstance().putString("noble_avatar_pop_box_7", ui.url);
            }
        }
    }

    /**
     * Position 13 handler. A type 5 entry writes guard_list_N for each of its levels from 1 to 3.
     */
    private static void cacheGuardList(GiftAllBean.UI ui) {
        if (ui.type == 5 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("guard_list_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("guard_list_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("guard_list_3", ui.url);
            }
        }
    }

    /**
     * Position 14 handler. It uses the same type 5 and level 1 to 3 rule as cacheGuardList but
     * writes under my_guard_level_N.
     */
    private static void cacheMyGuardLevel(GiftAllBean.UI ui) {
        if (ui.type == 5 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("my_guard_level_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("my_guard_level_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("my_guard_level_3", ui.url);
            }
        }
    }

    /**
     * Position 15 handler. It uses the same type 5 and level 1 to 3 rule and writes under
     * buy_guard_avatar_N.
     */
    private static void cacheBuyGuardAvatar(GiftAllBean.UI ui) {
        if (ui.type == 5 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("buy_guard_avatar_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("buy_guard_avatar_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("buy_guard_avatar_3", ui.url);
            }
        }
    }

    /**
     * Position 16 handler. Type 2 writes living_contribution_list_N and type 1 writes
     * living_contribution_zong_N, each for levels 1 to 3. Other types write nothing.
     */
    private static void cacheLivingContribution(GiftAllBean.UI ui) {
        if (ui.level != null && !ui.level.isEmpty()) {
            if (ui.type == 2) {
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("living_contribution_list_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("living_contribution_list_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("living_contribution_list_3", ui.url);
                }
            } else if (ui.type == 1) {
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("living_contribution_zong_1", ui.url);
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("living_contribution_zong_2", ui.url);
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("living_contribution_zong_3", ui.url);
                }
            }
        }
    }

    /**
     * Position 17 handler. Only type 1 entries are read, and they write living_zong_bang_N for
     * levels 1 to 3.
     */
    private static void cacheLivingRankIcons(GiftAllBean.UI ui) {
        if (ui.type == 1 && ui.level != null && !ui.level.isEmpty()) {
            if (ui.level.contains(1)) {
                AppPrefs.peekInstance().putString("living_zong_bang_1", ui.url);
            }
            if (ui.level.contains(2)) {
                AppPrefs.peekInstance().putString("living_zong_bang_2", ui.url);
            }
            if (ui.level.contains(3)) {
                AppPrefs.peekInstance().putString("living_zong_bang_3", ui.url);
            }
        }
    }

    /**
     * Position 2 handler for entries that are not type 7. Instead of storing the url in
     * preferences, it queues ShareUtils.cacheImage on BackgroundExecutor with a key built from the
     * first level. For example, type 3 with level [4] gives ui_comment_noble_prefix_4. The key is
     * built inside the lambda, so it is computed when the task runs on the executor, not when the
     * task is queued.
     */
    private static void cacheCommentPrefixIcons(GiftAllBean.UI ui) {
        if (ui.level != null && !ui.level.isEmpty()) {
            if (ui.type == 3) {
                BackgroundExecutor.getInstance().execute(() -> ShareUtils.cacheImage(ui.url, "ui_comment_noble_prefix_" + ui.level.get(0)));
            } else if (ui.type == 4) {
                BackgroundExecutor.getInstance().execute(() -> ShareUtils.cacheImage(ui.url, "ui_comment_wealth_prefix_" + ui.level.get(0)));
            }
        }
    }

    /**
     * Position 3 handler. It stores the JSON form of ui.color rather than the url, and only when
     * both level and color are non-empty. Type 3 covers levels 3 to 7 and type 5 covers levels 1
     * to 3. The same JSON string is written once per matching level.
     */
    private static void cacheCommentBgColors(GiftAllBean.UI ui) {
        if (ui.level != null && !ui.level.isEmpty() && ui.color != null && !ui.color.isEmpty()) {
            if (ui.type == 3) {
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_comment_noble_bg_color_3", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(4)) {
                    AppPrefs.peekInstance().putString("ui_comment_noble_bg_color_4", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(5)) {
                    AppPrefs.peekInstance().putString("ui_comment_noble_bg_color_5", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(6)) {
                    AppPrefs.peekInstance().putString("ui_comment_noble_bg_color_6", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(7)) {
                    AppPrefs.peekInstance().putString("ui_comment_noble_bg_color_7", JsonUtils.toJson(ui.color));
                }
            } else if (ui.type == 5) {
                if (ui.level.contains(1)) {
                    AppPrefs.peekInstance().putString("ui_comment_guard_bg_color_1", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(2)) {
                    AppPrefs.peekInstance().putString("ui_comment_guard_bg_color_2", JsonUtils.toJson(ui.color));
                }
                if (ui.level.contains(3)) {
                    AppPrefs.peekInstance().putString("ui_comment_guard_bg_color_3", JsonUtils.toJson(ui.color));
                }
            }
        }
    }

    /**
     * 设置关注，此方法封装了关注时对关注数量的加减以及Toast提示
     * 用户状态信息需另外去更新
     *
     * @param context  上下文
     * @param userId   用户ID
     * @param isFollow 是否是关注，true：关注；false：取消关注
     * @param view     请求期间禁用的控件，可为null
     */
    public static void setFollowStateWithView(final Context context, final String userId, final boolean isFollow, final View view) {
        // The control stays disabled for the whole request and is enabled again only in onFinish,
        // which both request branches override, so the user cannot send a second follow or
        // unfollow while one is in flight.
        if (view != null) {
            view.setEnabled(false);
        }
        // Both message ids are chosen from isFollow before the request starts, so each callback
        // shows the toast for the action that was actually sent.
        final int successMsg = isFollow ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        final int errorMsg = isFollow ? R.string.msg_follow_failed : R.string.msg_unfollow_failed;
        // Empty strings are passed as the name argument to both API calls. Neither is filled from
        // userId or the current user.
        final String nickName = "";
        final String userName = "";
        if (isFollow) {//关注用户
            // The follow request runs through ApiHelper.submitVideoMeta. The unfollow branch below
            // uses submitNamedVideo with the same argument shape.
            ApiHelper.submitVideoMeta(context, userId, nickName, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // The count changes only when a body is present and getData() is true. A
                    // failed or false result leaves the count alone and shows no success toast.
                    // The current user returned by YZBApplication.getCurrentUser() is used without
                    // a null check, so a user must already be set. Example: 10 followed accounts
                    // become 11.
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, successMsg);
                        User userEntity = YZBApplication.getCurrentUser();
                        userEntity.setFollow_count(userEntity.getFollow_count() + 1);
                    }
                }

                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(context, errorMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
            });
        } else {//取消关注用户
            ApiHelper.submitNamedVideo(context, userId, userName, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, successMsg);
                        User userEntity = YZBApplication.getCurrentUser();
                        // This is the mirror of the follow branch. The same current user's count
                        // is lowered by one on a confirmed unfollow, for example from 11 to 10.
                        // Nothing here clamps the count at zero.
                        userEntity.setFollow_count(userEntity.getFollow_count() - 1);
                    }
                }

                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(context, errorMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 缓存礼物和服务器参数
     */
    public static void cacheGiftAndServerParams(final Context context) {
        // One AppPrefs instance obtained from the context is captured by every callback below. The
        // UI section, however, writes through AppPrefs.peekInstance().
        final AppPrefs prefs = AppPrefs.getInstance(context);
        // The banner request is started first, but it runs on its own and shares nothing with the
        // two requests that follow.
        cacheBannerInfo(context);
        // The recharge flag is removed before any response arrives, and nothing in this method
        // writes it back.
        prefs.remove("key_app_recharge_flag");
        // The comma-separated string lists the sections the server should return for this call.
        // The callback reads gifts, gift menu, canvas, user images, level animation, UI entries,
        // filters and app theme from the combined GiftAllBean.
        ApiHelper.getGiftAll("GIFT,CANVAS,IMAGE,LEVEL_ANI,UI,DESKTOP_ICON,ST_FILTERS,THEME", new StatusCodeCallback<GiftAllBean>() {
            @Override
            public void onSuccess(Response<GiftAllBean> response) {
                GiftAllBean all = response.body();
                // A null body skips every section, so all previously cached gift, UI and theme
                // keys keep their old values.
                if (null != all) {
                    // 礼物部分
                    List<GiftAllBean.GiftsBean> giftsBeanList = all.getGifts();
                    if (giftsBeanList != null) {
                        LogUtils.debug("checkServerParam", JsonUtils.toJson(giftsBeanList));
                        // Gift JSON is written whenever the list is non-null, so an empty list
                        // also replaces the old cache. The gift menu below, by contrast, is
                        // written only when it is non-empty.
                        prefs.putString("gift_list", JsonUtils.toJson(giftsBeanList));
                    }

                    if (all.getGiftMenu() != null && !all.getGiftMenu().isEmpty()) {
                        prefs.putString("gift_list_type", JsonUtils.toJson(all.getGiftMenu()));
                    }

                    // 涂鸦尺寸
                    if (all.getCanvas() != null) {
                        prefs.putString("graffiti_canvas", JsonUtils.toJson(all.getCanvas()));
                    }

                    // 礼物列表处理
                    if (giftsBeanList != null && giftsBeanList.size() > 0) {
                        //花式商品
                        List<GiftAllBean.GiftsBean> fancyGoods = new ArrayList<>();
                        //豪华商品
                        List<GiftAllBean.GiftsBean> luxuryGoods = new ArrayList<>();
                        // One pass over the gifts both sorts them into the two goods lists and
                        // starts caching their animations and audio.
                        for (int i = 0; i < giftsBeanList.size(); i++) {
                            GiftAllBean.GiftsBean item = giftsBeanList.get(i);

                            // The tab check runs first, so a gift on tab 3 goes only into
                            // luxuryGoods even if its type is also 8. A gift with type 8 on tab 2
                            // goes into fancyGoods, and any other gift goes into neither list.
                            if (3 == item.getTabId()) {
                                luxuryGoods.add(item);
                            } else if (item.getType() == 8) {
                                fancyGoods.add(item);
                            }
                            // 礼物动画
                            if (item.getAniType() == 3) {
                                ShareUtils.cacheImageAnimation(item.getId(), item.getAni());
                            } else if (item.getAniType() == 5) {
                                ShareUtils.cacheAnimation(item.getId(), item.getAni());
                            } else {
                                ShareUtils.preloadImage(context, item.getAni());
                            }

                            if (!TextUtils.isEmpty(item.audio)) {
                                // Audio caching is queued on BackgroundExecutor with the shared
                                // prefs and is skipped when the audio field is empty.
                                BackgroundExecutor.getInstance().execute(() -> ShareUtils.cacheAudio(prefs, item.getId(), item.audio));
                            }

                            String evolveAni = item.evolveAni;
                            int evolveAniType = item.evolveAniType;
                            // The evolve animation follows the same type 3, type 5 and fallback
                            // rules as the main animation, but it is keyed by the negated gift id.
                            // Gift 17's evolve animation therefore uses -17 while its base
                            // animation uses 17. Gift ids must be non-zero for the two keys to
                            // differ.
                            if (!TextUtils.isEmpty(evolveAni)) {
                                if (evolveAniType == 3) {
                                    ShareUtils.cacheImageAnimation(-item.getId(), evolveAni);
                                } else if (evolveAniType == 5) {
                                    ShareUtils.cacheAnimation(-item.getId(), evolveAni);
                                } else {
                                    ShareUtils.preloadImage(context, evolveAni);
                                }
                            }


                        }
                        // Both goods lists are written even when empty, so a gift list that no
                        // longer has a luxury tab replaces the old luxury cache with an empty
                        // list.
                        prefs.putString("goods_fancy", JsonUtils.toJson(fancyGoods));
                        prefs.putString("goods_luxury", JsonUtils.toJson(luxuryGoods));
                    }

                    // 用户图片资源
                    List<UserImageEntity> userImageEntities = all.userImages;
                    if (null != userImageEntities && !userImageEntities.isEmpty()) {
                        String userImageJson = JsonUtils.toJson(userImageEntities);
                        // The full user image list is stored as JSON first, and then each image's
                        // animation is cached according to its type.
                        prefs.putString("key_param_image_json", userImageJson);
                        for (int i = 0, s = userImageEntities.size(); i < s; i++) {
                            UserImageEntity item = userImageEntities.get(i);
                            final int aniType = item.aniType;
                            // Type 5 and type 3 go to the two animation caches keyed by the image
                            // id. Type 0 is downloaded as a plain file on the background executor.
                            // Any other type is preloaded as an image.
                            if (aniType == 5) {
                                ShareUtils.cacheAnimation(item.id, item.animation);
                            } else if (aniType == 3) {
                                ShareUtils.cacheImageAnimation(item.id, item.animation);
                            } else if (aniType == 0) {
                                BackgroundExecutor.getInstance().execute(() -> ShareUtils.cacheFile(item.animation));
                            } else {
                                ShareUtils.preloadImage(context, item.animation);
                            }
                        }
                    }
                    // 等级动画
                    if (!TextUtils.isEmpty(all.levelAni)) {
                        // The level animation is cached on the background executor under a fixed
                        // numeric id rather than an id taken from the response.
                        BackgroundExecutor.getInstance().execute(() -> ShareUtils.cacheAnimation(90952L, all.levelAni));
                    }

                    List<GiftAllBean.UI> uiList = all.ui;
                    if (uiList != null && !uiList.isEmpty()) {
                        // The loop bound and the element reads use all.ui directly. That is the
                        // same list as uiList, so the earlier null and empty check covers them.
                        for (int i = 0, s = all.ui.size(); i < s; i++) {
                            final GiftAllBean.UI ui = all.ui.get(i);
                            // Type 6 entries are stored under keys named after the first level
                            // alone, together with their size. Level [12] with width 80 and height
                            // 60 writes "12" with the url, "12_wd" with 80 and "12_ht" with 60.
                            // The continue keeps such entries out of the position dispatch below.
                            if (ui.type == 6 && ui.level != null && !ui.level.isEmpty()) {
                                AppPrefs.peekInstance().putString(String.valueOf(ui.level.get(0)), ui.url);
                                AppPrefs.peekInstance().putInt(String.valueOf(ui.level.get(0)) + "_wd", ui.width);
                                AppPrefs.peekInstance().putInt(String.valueOf(ui.level.get(0)) + "_ht", ui.height);
                                LogUtils.debug("自定义头像框type=6", ": " + ui.toString());
                                continue;
                            }

                            // Type 7 entries end with continue whatever their position, so they
                            // never reach the position-based handlers. Position 2 caches the image
                            // under badge_comment_ plus the first level, position 18 caches it
                            // under badge_icon_ plus the first level, and every other position is
                            // dropped.
                            if (ui.type == 7 && ui.level != null && !ui.level.isEmpty()) {
                                if (ui.position == 2) {
                                    BackgroundExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareUtils.cacheImage(ui.url, "badge_comment_" + ui.level.get(0));
                                        }
                                    });
                                    continue;
                                }

                                if (ui.position == 18) {
                                    BackgroundExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareUtils.cacheImage(ui.url, "badge_icon_" + ui.level.get(0));
                                        }
                                    });
                                    continue;
                                }
                                // 徽章类型的其余位置不再处理
                                continue;
                            }

                            // Entries that are neither type 6 nor type 7 are routed by position
                            // alone, and each handler then checks the type itself. Position 12 has
                            // no handler and stores ui_anchor_profile directly, ignoring type and
                            // level. Positions outside 1 to 17 are ignored.
                            if (ui.position == 1) {
                                cacheRankIcons(ui);
                            } else if (ui.position == 2) {
                                cacheCommentPrefixIcons(ui);
                            } else if (ui.position == 3) {
                                cacheCommentBgColors(ui);
                            } else if (ui.position == 4) {
                                cacheCommentBadges(ui);
                            } else if (ui.position == 5) {
                                cacheNobleProfile(ui);
                            } else if (ui.position == 6) {
                                cacheNobleProfileBg(ui);
                            } else if (ui.position == 7) {
                                cacheNobleHeadLabel(ui);
                            } else if (ui.position == 8) {
                                cacheNobleCommentLabel(ui);
                            } else if (ui.position == 9) {
                                cacheNobleCar(ui);
                            } else if (ui.position == 10) {
                                cacheNobleApproachHint(ui);
                            } else if (ui.position == 11) {
                                cacheNobleAvatarPopBox(ui);
                            } else if (ui.position == 12) {
                                AppPrefs.peekInstance().putString("ui_anchor_profile", ui.url);
                            } else if (ui.position == 13) {
                                cacheGuardList(ui);
                            } else if (ui.position == 14) {
                                cacheMyGuardLevel(ui);
                            } else if (ui.position == 15) {
                                cacheBuyGuardAvatar(ui);
                            } else if (ui.position == 16) {
                                cacheLivingContribution(ui);
                            } else if (ui.position == 17) {
                                cacheLivingRankIcons(ui);
                            }
                        }
                    }

                    List<STFilterEntity> sensetimeFilters = all.filters;
                    // Filters are written only when the list is non-empty. An empty or missing
                    // list leaves the previously cached filter JSON in place.
                    if (sensetimeFilters != null && !sensetimeFilters.isEmpty()) {
                        AppPrefs.peekInstance().putString("key_param_st_filter_list_json", JsonUtils.toJson(all.filters));
                    }

                    // 主题部分
                    List<Bottomico> themes = all.appTheme;
                    if (themes != null && !themes.isEmpty()) {

                        LogUtils.debug("底部", JsonUtils.toJson(all.appTheme));
                        List<Bottomico> logoInfoBeanList = new ArrayList<>();

                        List<Bottomico> botList = new ArrayList<>();

                        List<Bottomico> ZanList = new ArrayList<>();

                        // Theme items are split by position: 1 goes to the bottom icons, 2 to the
                        // launcher list and 3 to the like icon. An item with any other position is
                        // dropped.
                        for (int i = 0; i < all.appTheme.size(); i++) {
                            if (all.appTheme.get(i).getPosition() == 1) {
                                botList.add(all.appTheme.get(i));
                            }
                            if (all.appTheme.get(i).getPosition() == 2) {
                                logoInfoBeanList.add(all.appTheme.get(i));
                            }
                            if (all.appTheme.get(i).getPosition() == 3) {
                                ZanList.add(all.appTheme.get(i));
                            }
                        }

                        // When bottom icons exist, their JSON is stored and each icon with
                        // iconType 1 is cached by id, while the others are only preloaded. With no
                        // position 1 items, the key is set to an empty string rather than removed.
                        if (botList.size() > 0) {
                            AppPrefs.peekInstance().putString("KEY_BOTTOM_ICO_LIST_JSON", JsonUtils.toJson(botList));
                            for (int i = 0; i < botList.size(); i++) {
                                if (botList.get(i).getIconType() == 1) {
                                    ShareUtils.cacheIcon(botList.get(i).getId(), botList.get(i).getIcon());
                                } else {
                                    ShareUtils.preloadImage(context, botList.get(i).getIcon());
                                }
                            }

                        } else {
                            AppPrefs.peekInstance().putString("KEY_BOTTOM_ICO_LIST_JSON", "");
                        }
                        // The launcher list is written unconditionally, so it becomes an empty
                        // list when the theme has no position 2 items.
                        AppPrefs.peekInstance().putString("launcher_icon", JsonUtils.toJson(logoInfoBeanList));

                        // Only the first position 3 item is used, and only when its icon is
                        // non-empty. Otherwise ZAN_ICO_ is set to an empty string.
                        if (ZanList.size() != 0 && !TextUtils.isEmpty(ZanList.get(0).getIcon())) {
                            if (ZanList.get(0).getIconType() == 1) {
                                ShareUtils.cacheIcon(ZanList.get(0).getId(), ZanList.get(0).getIcon());
                            } else {
                                ShareUtils.preloadImage(context, ZanList.get(0).getIcon());
                            }
                            AppPrefs.peekInstance().putString("ZAN_ICO_", JsonUtils.toJson(ZanList.get(0)));
                        } else {
                            AppPrefs.peekInstance().putString("ZAN_ICO_", "");
                        }
                    } else {
                        // A missing or empty theme clears the launcher and bottom icon keys.
                        // ZAN_ICO_ is not touched on this path and keeps its previous value.
                        AppPrefs.peekInstance().putString("launcher_icon", "");
                        AppPrefs.peekInstance().putString("KEY_BOTTOM_ICO_LIST_JSON", "");
                    }
                }
            }
        });
        // This request is sent right after the gift-all request without waiting for it, so the two
        // callbacks may complete in either order and neither reads the other's results.
        ApiHelper.getBaseInfo(new StatusCodeCallback<BaseInfoEntity>() {
            @Override
            public void onSuccess(Response<BaseInfoEntity> response) {
                BaseInfoEntity baseInfo = response.body();
                if (null == baseInfo) {
                    return;
                }
                LogUtils.debug("initBaseInfo", JsonUtils.toJson(baseInfo));
                // Plain puts like this one write whatever the field holds. Only the fields handled
                // with an empty check and remove further down are cleared when the server sends
                // nothing.
                prefs.putString("newer_bag_gift_desc", baseInfo.registerAwardDesc);
                prefs.putString("anchor_authentication", baseInfo.userQualificationUrl);//主播认证URL
                // beauty_switch is always written as the fixed array [2], whatever the response
                // contains.
                prefs.putString("beauty_switch", JsonUtils.toJson(new int[]{2}));
                String beautyOpt = " --> " + JsonUtils.toJson(baseInfo.beautyOpt);
                prefs.putString("game_runny_toggle", baseInfo.trwLmt);
                // Each if/else with remove in this method keeps the rule that a key is either a
                // non-empty value or absent, so readers can treat presence as the feature being
                // on.
                if (!TextUtils.isEmpty(baseInfo.renameDesc)) {
                    prefs.putString("key_change_user_name", baseInfo.renameDesc);
                } else {
                    prefs.remove("key_change_user_name");
                }

                if (!TextUtils.isEmpty(baseInfo.userCertUrl)) {
                    prefs.putString("key_param_certifacation_url", baseInfo.userCertUrl);
                } else {
                    prefs.remove("key_param_certifacation_url");
                }

                //小时榜地址
                prefs.putString("key_param_xiaoshibang_url", baseInfo.hourRankUrl);
                prefs.putString("key_param_xiaoshibang_rotation", baseInfo.hourRankRotation);

                // The cover wall URL and the default cover are handed to CoverWallCache instead of
                // being written to prefs here.
                CoverWallCache.saveOverwallInfoUrl(baseInfo.coverWallDescUrl);//封面墙介绍
                CoverWallCache.saveDefaultCoverWall(baseInfo.defaultCoverWall);//封面墙默认封面

                prefs.putString("key_param_contact_info_url", baseInfo.contactURL);//联系我们
                prefs.putString("key_param_pay_faq_url", baseInfo.earnFAQURL);//更多赚钱方式常见问题
                prefs.putString("key_param_asset_faq_url", baseInfo.coinFAQURL);//充值常见问题
                prefs.putString("key_param_free_user_info_us_url", baseInfo.usageSpecificationURL);//使用规范
                prefs.putString("key_param_user_level_info_url", baseInfo.myLevelURL);//我的等级介绍url
                prefs.putString("key_param_user_cashout_info", baseInfo.cashoutinfo);

                // The share list is removed when null or empty and otherwise stored as JSON. The
                // preset comment list below follows the same rule.
                List<ShareEntity> shareInfoList = baseInfo.shareInfoList;//分享网站列表
                if (shareInfoList == null || shareInfoList.size() == 0) {
                    prefs.remove("key_param_share_json");
                } else {
                    String shareJson = JsonUtils.toJson(baseInfo.shareInfoList);
                    prefs.putString("key_param_share_json", shareJson);
                }
                List<String> comments = baseInfo.livePresetCommentList;   //获取直播间内评论列表
                if (comments == null || comments.isEmpty()) {
                    prefs.remove("key_param_comment_json");
                } else {
                    String commentsJson = JsonUtils.toJson(baseInfo.livePresetCommentList);
                    prefs.putString("key_param_comment_json", commentsJson);
                }

                List<CertificationEntity> authInfos = baseInfo.certModelList;   //认证信息列表
                // Certification models, recommend tags and gift sending quantities are written
                // only when non-empty. An empty response keeps the old cached values instead of
                // clearing them.
                if (authInfos != null && !authInfos.isEmpty()) {
                    String authInfoJson = JsonUtils.toJson(baseInfo.certModelList);
                    prefs.putString("key_param_certification", authInfoJson);
                }

                // The duration is scaled by 1000 before it is stored as a long. A value of 3.5
                // becomes 3500, and the cast drops any fraction left after scaling.
                long minDuration = (long) (baseInfo.videoMinDuration * 1000);
                prefs.putLong("key_param_switch_save_duration", minDuration);

                List<RecommendTypeEntity> recommendTypeInfos = baseInfo.recommendTag;   //推荐标签
                if (recommendTypeInfos != null && !recommendTypeInfos.isEmpty()) {
                    String recommendTypeJson = JsonUtils.toJson(baseInfo.recommendTag);
                    prefs.putString("key_param_recommend_type", recommendTypeJson);
                }

                List<Integer> numbers = baseInfo.giftSendingOptionList;   //获取可以赠送的批量礼物数量
                if (numbers != null && !numbers.isEmpty()) {
                    prefs.putString("key_param_goods_send_quantity", JsonUtils.toJson(baseInfo.giftSendingOptionList));
                }

                prefs.putString("key_param_promotion_url", baseInfo.dcoinShareURL);//获取积分分享地址
                prefs.putString("key_param_game_room_url", baseInfo.playgroundURL);//获取游戏中心地址
                prefs.putString("key_game_score_shop", baseInfo.gmShopURL);//获取积分商城地址

                // The stored boolean is true exactly when pspMD5 is non-empty. KEY_ANCHOR_LOCATION
                // and key_param_show_full_game below follow the same non-empty test on their own
                // fields.
                prefs.putBoolean("key_show91_game", !TextUtils.isEmpty(baseInfo.pspMD5));//是否显示91游戏

                prefs.putString("key_param_agora_app_key", baseInfo.agoraAppID);
                prefs.putString("key_param_agora_app_key_pk_mic", baseInfo.agoraIeasyAppID);// agora连麦和PK key
                prefs.putString("key_memeda", baseInfo.quickGiftID);// 获取美嗒礼物id
                prefs.putString("KEY_CHAT_HB", baseInfo.chatRPSign); //私信红包
                prefs.putString("KEY_CHAT_ZZ", baseInfo.chatTASign);//私信转赠
                prefs.putBoolean("KEY_ANCHOR_LOCATION", !TextUtils.isEmpty(baseInfo.aclocationDesc));//开播位置开关
                prefs.putString("key_pk_enable", baseInfo.pkSign);// pk功能开关
                prefs.putString("key_mic_enable", baseInfo.micSign);// 连麦开关

                prefs.putString("video_check_to_public_desc", baseInfo.videoPbHash);
                prefs.putString("video_check_to_pay_desc", baseInfo.videoPyHash);
                prefs.putString("KEY_PARAM_YB_ANDROID_TAG", baseInfo.ybDesc);
                // The emptiness check has to come first because TextUtils.isDigitsOnly returns
                // true for an empty string. "" and "abc" both store 0, and "2" stores 2. A digit
                // string beyond int range makes Integer.parseInt throw.
                prefs.putInt("home_page_vedio",TextUtils.isEmpty(baseInfo.androidMd5) || !TextUtils.isDigitsOnly(baseInfo.androidMd5) ? 0 : Integer.parseInt(baseInfo.androidMd5));// 首页视频开关
                prefs.putString("key_pay_pal",baseInfo.pPalDesc);

                prefs.putString("key_mei_qia",baseInfo.meiqiaAccessKey);// 美洽key
                prefs.putString("key_app_withdraw",baseInfo.cardMD5);//app提现开关
                prefs.putString("key_exchange_coins",baseInfo.exCoinDesc);

                prefs.putString("key_countdown_gift_id", baseInfo.freeGiftID); // 获取倒计时礼物id
                prefs.putString("key_recharge_pro",baseInfo.topUpAgreementURL);//充值协议
                prefs.putString("key_pk_bg",baseInfo.pkBg);//pk背景

                prefs.putString("key_living_daliy_task",baseInfo.myTaskURL);//日常任务地址
                prefs.putString("key_living_chenhao",baseInfo.myTitleURL);//称号地址
                prefs.putString("key_living_chengjiu",baseInfo.myAchievementURL);//成就地址
                prefs.putString("key_special_share_url",baseInfo.specShareUrl);//特殊分享地址

                prefs.putString("key_trend_desc", baseInfo.trendDesc);//动态管理
                prefs.putString("dsp_superb", baseInfo.shortVideoDesc);//短视频显示开关

                prefs.putString("key_live_auth_desc", baseInfo.authSign);
                prefs.putString("key_cj_pic_path", baseInfo.lotteryShowURL);//抽奖宝箱地址

                prefs.putString("key_room_charge_desc", baseInfo.roomChargeDesc);//房间计费功能
                prefs.putString("key_rank_click", baseInfo.rankClick);

                prefs.putBoolean("key_param_show_full_game", !TextUtils.isEmpty(baseInfo.playgroundURL));//是否显示完整游戏大厅

                if(!TextUtils.isEmpty(baseInfo.fansClubSign)) {
                    prefs.putString("key_fans_club_control", baseInfo.fansClubSign);//粉丝团功能控制
                }else {
                    prefs.remove("key_fans_club_control");
                }

                if(!TextUtils.isEmpty(baseInfo.mlDesc)) {
                    prefs.putString("key_mi_liao_control", baseInfo.mlDesc);//秘聊控制
                }else {
                    prefs.remove("key_mi_liao_control");
                }

                if(!TextUtils.isEmpty(baseInfo.liveBroadcastDesc)) {
                    prefs.putString("key_living_tips_control", baseInfo.liveBroadcastDesc);//进房提示
                }else {
                    prefs.remove("key_living_tips_control");
                }

                // The guess flag holds a fixed non-empty text when the option array has at least
                // one entry and an empty string otherwise. Arrays.toString stores {10, 50} as
                // "[10, 50]" and a null array as the text "null".
                prefs.putString("key_pk_guess_desc", baseInfo.battleOptionList != null&&baseInfo.battleOptionList.length!=0 ? "竞猜打开" : "");//pk竞猜
                prefs.putString("key_guess_bets_amount", Arrays.toString(baseInfo.battleOptionList));//竞猜下注数额

                WxAssetEntity wxAssetEntity = baseInfo.wxAsset;
                // Wallet asset JSON is written only when present. A missing object leaves the
                // previous value.
                if (wxAssetEntity != null) {
                    prefs.putString("key_param_wx_asset_json", JsonUtils.toJson(wxAssetEntity));
                }

                if(!TextUtils.isEmpty(baseInfo.bigWheelURL)) {//是否让大转盘显示出来
                    prefs.putString("key_live_luck_draw",baseInfo.bigWheelURL);
                }else{
                    prefs.remove("key_live_luck_draw");
                }

                TrtcConfig trtc=baseInfo.trtcConfig;

                // The three ids are stored only when the config object is present. Otherwise the
                // old ids remain. trtc and baseInfo.trtcConfig refer to the same object.
                if(trtc!=null){
                    prefs.putString("tencent_app_id",trtc.getAppId());
                    prefs.putString("tencent_biz_id",baseInfo.trtcConfig.getBizId());
                    prefs.putString("tencent_sdk_app_id",baseInfo.trtcConfig.getSdkappId());

                }

                List<BaseInfoEntity.BoostOption> boosts=baseInfo.wishBoostOptionList;

                // A null boost list removes the key, while an empty list is still written as JSON.
                if(boosts!=null){
                    prefs.putString("wish_boost_option_list",JsonUtils.toJson(boosts));
                }else{
                    prefs.remove("wish_boost_option_list");
                }

                if(!TextUtils.isEmpty(baseInfo.slideDesc)) {//获取滑动开关配置
                    prefs.putString("KEY_SLIDE_DESC",baseInfo.slideDesc);
                }
                else{
                    prefs.remove("KEY_SLIDE_DESC");
                }

                if(!TextUtils.isEmpty(baseInfo.wishDesc)) {//心愿说明
                    prefs.putString("key_wish_desc",baseInfo.wishDesc);
                }
                else{
                    prefs.remove("key_wish_desc");
                }

                // Both broadcast channel keys are written only when non-empty and are never
                // removed here, so an older channel persists when the server omits it.
                if(!TextUtils.isEmpty(baseInfo.broadcastChannel)){
                    prefs.putString("broadcast_channel",baseInfo.broadcastChannel);
                }

                if(!TextUtils.isEmpty(baseInfo.broadcastSocketChannel)){
                    prefs.putString("BROADCAST_SOCKET_CHANNEL",baseInfo.broadcastSocketChannel);
                }

                // The EmptyEvent is posted after every base-info key has been written, so
                // subscribers reacting to it read the updated preferences.
                EventBus.getDefault().post(new EmptyEvent());
            }
        });

    }

    /**
     * 检查新消息
     *
     * @param context
     */
    public static void checkNewMessages(final Context context) {
        // 这里直接获取"消息提醒"的数量

        ApiHelper.getInstance(context).getMessageNotify(new ApiCallback<MessageNotifyEntity>() {
            @Override
            public void onSuccess(MessageNotifyEntity messageNotify) {
                // is_ignore_update is set to whether the new-message count is above zero. A count
                // of 3 stores true and sends the show broadcast, while 0 stores false and sends
                // nothing. A null result changes neither the preference nor the icon.
                if (messageNotify != null) {
                    boolean hasUpdate = messageNotify.getNewMessageCount() > 0;
                    AppPrefs.getInstance(YZBApplication.getContext()).putBoolean("is_ignore_update", hasUpdate);
                    if (hasUpdate) {
                        context.sendBroadcast(new Intent("action_show_new_message_icon"));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            // Failures are swallowed and showSystemErrorToast returns false, so this background
            // check produces no visible error.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public boolean showSystemErrorToast() {
                return false;
            }
        });
    }

    // 缓存"我的资产"数据
    public static void cacheMyAsset(Context context) {
        ApiHelper.getMyAsset(context, new StatusCodeCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity assetEntity = response.body();
                // The event with code 62 is posted and then both balance strings are stored. A
                // null body posts nothing and keeps the old balances.
                if (assetEntity != null) {
                    EventBus.getDefault().post(new EventBusMessage(62));
                    YZBApplication.getPrefs().putString("key_param_asset_barley_account", assetEntity.getBarley());
                    YZBApplication.getPrefs().putString("key_param_asset_e_coin_account", assetEntity.getEcoin());
                }
            }
        });
    }

    /**
     * 缓存启动页
     */
    public static void cacheSplashScreens(final Context context) {
        final AppPrefs prefs = AppPrefs.getInstance(context);
        OkGoConfig
                .post(ApiUrls.SPLASH_SCREENS)
                .executeLotus(new StatusCodeCallback<List<SplashScreen>>() {
                    @Override
                    public void onError(Response<List<SplashScreen>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onLotusError(int errorCode, String msg) {
                        super.onLotusError(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Response<List<SplashScreen>> response) {
                        List<SplashScreen> screens = response.body();
                        // A null or empty splash list removes the cached JSON, so a stale list
                        // does not outlive the server's removal of it.
                        if (screens == null || screens.size() == 0) {
                            prefs.remove("key_param_screen_list_json");
                        } else {
                            String screenList = JsonUtils.toJson(screens);
                            prefs.putString("key_param_screen_list_json", screenList);
                        }
                    }
                });
    }

    /**
     * 获取管理员列表
     * 静默获取到管理员及超级管理员列表进行缓存处理
     */
    public static void cacheGuardManagers(final Context context) {
        ApiHelper.getGuardManager(context, new StatusCodeCallback<GuardManager>() {
            @Override
            public void onSuccess(Response<GuardManager> response) {
                // A null body stops before either save. Otherwise the regular and super manager
                // lists are both handed to ShareUtils with the context.
                if (null == response.body()) {
                    return;
                }
                ShareUtils.saveManagers(response.body().managers, context);
                ShareUtils.saveSuperManagers(response.body().getSuperManagers(), context);
            }
        });
    }

    /**
     * Sends the home feed request and ignores both its success value and any failure.
     */
    public static void requestWithoutResult(final Context context) {
        ApiHelper
                .getInstance(context)
                .getHomeFeed(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String totalCount) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * 缓存用户备注
     *
     * @param context 上下文
     */
    public static void cacheUserRemarks(final Context context) {

        ApiHelper.getInstance(context).getUserRemarks(new ApiCallback<UserRemarks>() {
            @Override
            public void onSuccess(UserRemarks userRemarks) {
                // The remark list is passed straight to UserHelper.saveRemarkList. The result
                // object is read without a null check, so the callback expects a non-null
                // UserRemarks.
                UserHelper.saveRemarkList(context, userRemarks.getRemarklist());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 设置关注，此方法封装了关注时对关注数量的加减以及Toast提示
     * 用户状态信息需另外去更新
     *
     * @param context  上下文
     * @param userId   用户ID
     * @param isFollow 是否是关注，true：关注；false：取消关注
     */
    public static void setFollowState(final Context context, final String userId, final boolean isFollow, final StatusCodeCallback<DataEntity> response) {
        // Same flow as setFollowStateWithView but with no control to disable. The caller's
        // callback is forwarded only on a confirmed success, after the count change. Errors only
        // show the toast and are never passed to the caller's callback.
        final int successMsg = isFollow ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        final int errorMsg = isFollow ? R.string.msg_follow_failed : R.string.msg_unfollow_failed;
        final String nickName = "";
        final String userName = "";

        if (isFollow) {//关注用户
            ApiHelper.submitVideoMeta(context, userId, nickName, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response1) {
                    DataEntity entity = response1.body();
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, successMsg);
                        User userEntity = YZBApplication.getCurrentUser();
                        userEntity.setFollow_count(userEntity.getFollow_count() + 1);
                        // The forwarded response is the one received here, so the caller sees the
                        // same DataEntity body that was just checked.
                        if (response != null) {
                            response.onSuccess(response1);
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(context, errorMsg);
                }
            });
        } else {//取消关注用户
            ApiHelper.submitNamedVideo(context, userId, userName, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response1) {
                    DataEntity entity = response1.body();
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, successMsg);
                        User userEntity = YZBApplication.getCurrentUser();
                        userEntity.setFollow_count(userEntity.getFollow_count() - 1);
                        if (response != null) {
                            response.onSuccess(response1);
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(context, errorMsg);
                }
            });
        }
    }

    /**
     * The request is tagged with the context so OkGo can cancel it by that tag. The cast keeps the
     * PostRequest type that executeLotus is called on.
     */
    public static void cacheBannerInfo(final Context context) {
        ((PostRequest) OkGoConfig.post(ApiUrls.BANNER_LIST).tag(context))
                .executeLotus(new StatusCodeCallback<List<BannerInfoEntity>>() {
                    @Override
                    public void onLotusError(int errorCode, String msg) {
                        super.onLotusError(errorCode, msg);
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccess(Response<List<BannerInfoEntity>> response) {
                        List<BannerInfoEntity> bannerInfoEntityList = response.body();
                        // A null list leaves the previous carousel cache in place, while an empty
                        // list is still written and replaces it.
                        if (bannerInfoEntityList != null) {
                            //将轮播图信息进行缓存处理
                            String bannerInfoJson = JsonUtils.toJson(bannerInfoEntityList);
                            AppPrefs.getInstance(context).putString("key_cached_carousel_info_json", bannerInfoJson);
                        }
                    }
                });
    }


    public static void updateNewMessageIcon(Activity activity, List<Object> messages) {

        // Returns before touching preferences when the activity is missing or finishing, so
        // neither the flag nor the icon is updated in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean hasNewMessage = false;
        // The messages list must not be null. Only private letters and system message entities are
        // checked, and any other object type is skipped. The loop stops at the first one with an
        // unread count above zero.
        for (Object message : messages) {

            if (message instanceof PrivateLetter) {
                //私信箱
                if (((PrivateLetter) message).getUnReadMessageCount() > 0) {
                    hasNewMessage = true;
                    break;
                }

            } else if (message instanceof NewMessageGroupEntityArray.MessageEntity) {
                //系统消息
                if (((NewMessageGroupEntityArray.MessageEntity) message).getUnread() > 0) {
                    hasNewMessage = true;
                    break;
                }

            }
        }

        // Unlike checkNewMessages, this method always broadcasts: show when any unread item was
        // found and hide otherwise, with the flag stored to match.
        AppPrefs.getInstance(activity).putBoolean("is_ignore_update", hasNewMessage);
        if (hasNewMessage) {
            activity.sendBroadcast(new Intent("action_show_new_message_icon"));
        } else {
            activity.sendBroadcast(new Intent("action_hide_new_message_icon"));
        }
    }
}
