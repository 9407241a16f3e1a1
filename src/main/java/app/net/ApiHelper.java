/*
 * Wraps the app's server endpoints, one method per request: each builds a parameter map and hands
 * it to one of two HTTP paths, with results arriving only through the callback. The shared
 * HttpConfig sender is reached only from instance methods and reports to an ApiCallback, so those
 * calls need the singleton from getInstance and usually add the stored session id, as "sessionid"
 * or, for the chat-server calls, "sid". The static methods, and some instance ones, use the
 * OkGoConfig builder with a caller tag and report to a StatusCodeCallback, RetvalCallback or
 * JsonResultCallback; they add no session id of their own. Location-bearing calls take coordinates
 * from the last fix or from the "cache_location" preference, which both location builders read and
 * write in the same "lat,lng" form.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.HttpParams;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.ActivityEntity;
import com.renrovia.network.bean.AdListEntity;
import com.valvivio.video.bean.AnchorShoppingEntityArray;
import com.valvivio.video.bean.AssetsRankEntityArray;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.bean.ContributorTopEntityArray;
import com.valvivio.video.bean.CooperationEntityArray;
import com.valvivio.video.bean.CoverWall;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.DyNamicInfo;
import com.renrovia.network.bean.FansMemberEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.renrovia.network.bean.FansRankEntityArray;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.GrabBenchGrabResponse;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.bean.GuildManagementBean;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.MemberListEntity;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.PopularRedPackUser;
import com.valvivio.video.bean.RechargeInfoEntity;
import com.renrovia.network.bean.ReplyEntity;
import com.valvivio.video.bean.ShortVideoDetails;
import com.valvivio.video.bean.ShortVideoListBean;
import com.renrovia.network.bean.StartFansTaskEntity;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.TagEntityArray;
import com.renrovia.network.bean.TopicEntity;
import com.valvivio.video.bean.TopicEntityArray;
import com.renrovia.network.bean.TrendsInfoEntity;
import com.valvivio.video.bean.TypeImageInfo;
import com.valvivio.video.bean.UserGiftRecordeArray;
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.bean.VideoCommentParentBean;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.bean.chat.MessageNotifyEntity;
import com.renrovia.network.bean.DeviceEntity;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.bean.GuardManager;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.bean.pay.AliAuthBean;
import com.valvivio.video.bean.pay.AliAuthFinalBean;
import com.renrovia.network.bean.AliPayPrepareEntity;
import com.renrovia.network.bean.BuyFanResultEntity;
import com.renrovia.network.bean.BuyGuardResultEntity;
import com.renrovia.network.bean.CashInOptionEntityArray;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.renrovia.network.bean.PayCommonRecordEntityArray;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.socket.ChatCommentEntityArray;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.ServerInfoEntity;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2;
import com.valvivio.video.bean.solo2.AnchorCallEntity2;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.bean.solo2.SoloInfoEntity;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;
import com.valvivio.video.bean.solo2.SoloReverseCallEntity;
import com.valvivio.video.bean.solo2.UserCallEntity2;
import com.renrovia.network.bean.ContributorSettingListEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.bean.user.NewRiceRollContributorEntityArray;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.RiceRollContributorEntityArray;
import com.valvivio.video.bean.user.UserEntityArray;
import com.renrovia.network.bean.UserRemarks;
import com.renrovia.network.bean.UserSettingEntity;
import com.valvivio.video.bean.userinfo.SignEntity;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video.GiftWeeklyEntity;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.bean.video2.LiveParams;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.bean.video2.LiveRoomEntity2;
import com.valvivio.video.bean.video2.LiveStartEntity;
import com.valvivio.video.bean.video2.LiveStopEntity;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LocationHelper;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NetworkUtils;

import json.OkGoConfig;

import app.chat.AppPrefs;

import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.valvivio.video.bean.pay.CashInOptionEntity;

/**
 * 服务器接口包装类
 */
public class ApiHelper {

    /**
     * Holds the one shared instance; being volatile lets the double-checked locking in getInstance
     * hand other threads a fully constructed object rather than a partly initialised one.
     */
    private volatile static ApiHelper instance;
    /**
     * Static, yet assigned only in the constructor, so it stays null until getInstance has built
     * the singleton; none of the static request methods read it, so they work even before that
     * happens.
     */
    private static HttpConfig httpSender;
    /**
     * The application context taken from whatever context is passed in, so the long-lived
     * singleton keeps no screen alive; it also serves as the request tag in submitChatComment,
     * getTopicList and getDeviceList.
     */
    private final Context appContext;
    /**
     * Preference store that supplies the session id for the instance calls and holds the
     * "cache_location" fallback coordinates written by buildLocationParams.
     */
    private AppPrefs cacheStore;

    /**
     * Private, so getInstance is the only way in; it also fetches the HttpConfig and AppPrefs
     * singletons for the same context and stores the sender in the static field the instance
     * methods send through.
     */
    private ApiHelper(Context context) {
        this.appContext = context.getApplicationContext();
        httpSender = HttpConfig.getInstance(context);
        cacheStore = AppPrefs.getInstance(context);
    }

    /**
     * The context argument is not used: the instance is always built from
     * YZBApplication.getInstance(). The second null check inside the lock matters when two threads
     * both pass the first one; the thread that enters second finds the instance already set and
     * does not build another.
     */
    public static ApiHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiHelper.class) {
                if (instance == null) {
                    YZBApplication prevContext = YZBApplication.getInstance();
                    instance = new ApiHelper(prevContext);
                }
            }
        }
        return instance;
    }

    /**
     * Extends the location map with push identifiers: push_id and app_id are added only when
     * non-empty, while channel_id and dev_token go in whatever their value. Its one caller here is
     * registerDevice, which sends the result as a GET query.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> param = buildLocationParams();
        String pushId = PushManager2.getInstance(appContext).getPushId();
        String appId = PushManager2.getInstance(appContext).getAppId();
        if (!TextUtils.isEmpty(pushId)) {
            param.put("push_id", pushId);
        }
        if (!TextUtils.isEmpty(appId)) {
            param.put("app_id", PushManager2.getInstance(appContext).getAppId());
        }
        param.put("channel_id", PushManager2.getInstance(appContext).getChannelId());
        param.put("dev_token", LanguageUtils.getDeviceToken(appContext));
        return param;
    }

    // Falls back to the last cached location, or "0" when none was cached.
    private Map<String, String> buildLocationParams() {
        // A new map on every call, so callers can add their own keys (sessionid, vid, paging)
        // without leaking them into other requests.
        Map<String, String> param = new HashMap<>();
        Location location = ShareUtils.getLastLocation(appContext);
        // A current fix takes priority; the two fallbacks below run only when ShareUtils has no
        // last location.
        if (location != null) {
            param.put("gps_latitude", "" + location.getLatitude());
            param.put("gps_longitude", "" + location.getLongitude());
            // Remembers the fix as "lat,lng": latitude 31.2 and longitude 121.5 become
            // "31.2,121.5", the form that this method and buildGpsParams split on a later call
            // made without a fix.
            cacheStore.putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            ShareUtils.refreshLocation(appContext);
        } else {
            String cached = cacheStore.getString("cache_location");
            // Nothing cached yet, as on a first run without a fix: zeros are sent for both
            // coordinates rather than leaving the keys out, so the server always sees both.
            if (TextUtils.isEmpty(cached)) {
                param.put("gps_latitude", "0");
                param.put("gps_longitude", "0");
            } else {
                // Splitting "31.2,121.5" on the comma gives ["31.2", "121.5"]; index 0 is the
                // latitude and index 1 the longitude, matching the order written above.
                String[] parts = cached.split(",");
                param.put("gps_latitude", parts[0]);
                param.put("gps_longitude", parts[1]);
            }
        }
        return param;
    }

    /**
     * Posts the vid to LIVE_STOP; like the other static calls it adds no session id itself, and
     * the reply is parsed as LiveStopEntity.
     */
    public static void stopLive(Object tag, String vid, StatusCodeCallback<LiveStopEntity> callback) {
        OkGoConfig.post(ApiUrls.LIVE_STOP).tag(tag).params("vid", vid).executeLotus(callback);
    }

    /**
     * Sends the file name to a URL computed on each call by fileUploadUrl(); the next two methods
     * send the same single "filename" key to their own URLs.
     */
    public static void submitUploadFile(Object tag, String fileName, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.fileUploadUrl()).tag(tag).params("filename", fileName).executeLotus(callback);
    }

    /**
     * Same request shape as submitUploadFile, aimed at fileUploadConfirmUrl(), which is also
     * computed per call rather than read from a constant.
     */
    public static void confirmUploadFile(Object tag, String fileName, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.fileUploadConfirmUrl()).tag(tag).params("filename", fileName).executeLotus(callback);
    }

    /**
     * Same shape again, but the target is the FILE_UPLOAD_REPORT constant rather than a computed
     * URL.
     */
    public static void reportUploadFile(Object tag, String fileName, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.FILE_UPLOAD_REPORT).tag(tag).params("filename", fileName).executeLotus(callback);
    }

    /**
     * Looks the user up by name alone against USER_SIMPLE_INFO; the four-argument overload below
     * adds an "imuser" key.
     */
    public static void getUserSimpleInfo(Object tag, String name, StatusCodeCallback<UserSimpleEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_SIMPLE_INFO).tag(tag).params("name", name).executeLotus(callback);
    }

    /** The user by name, or by IM account where the name is empty. */
    public static void getUserSimpleInfo(Object tag, String name, String imUser, StatusCodeCallback<UserSimpleEntity> callback) {
        // Both keys are sent as given, even when one is empty; getUserSimpleByImUser, by contrast,
        // leaves out whichever value is empty and targets USER_INFO.
        OkGoConfig.post(ApiUrls.USER_SIMPLE_INFO).tag(tag).params("name", name).params("imuser", imUser).executeLotus(callback);
    }

    /**
     * USER_INFO answers at a different level of detail depending on "field": "base" here, "all" in
     * getUserFullInfo and "simple" in getUserSimpleByImUser, each parsed into its own entity type.
     */
    public static void getUserBaseInfo(Object tag, String name, StatusCodeCallback<UserBaseEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_INFO).tag(tag).params("name", name).params("field", "base").executeLotus(callback);
    }

    /**
     * The "all" variant of the USER_INFO call, parsed into UserFullEntity;
     * getUserFullByName(Object, …) forwards here unchanged.
     */
    public static void getUserFullInfo(Object tag, String name, StatusCodeCallback<UserFullEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_INFO).tag(tag).params("name", name).params("field", "all").executeLotus(callback);
    }

    /**
     * Forwards with an empty IM user, which getUserSimpleByImUser drops, so only "name" and
     * field=simple are sent; an empty name leaves just the field.
     */
    public static void getUserSimpleByName(Object tag, String name, StatusCodeCallback<UserSimpleEntity> callback) {
        getUserSimpleByImUser(tag, name, "", callback);
    }

    /**
     * Posts the clip id to CLIPS_DELETE; the reply is typed only as Object, so no entity class is
     * named for it.
     */
    public static void deleteShortVideo(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_DELETE).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    /**
     * Same single clipsId key as deleteShortVideo, sent to CLIPS_SHARE with an Object-typed reply.
     */
    public static void shareShortVideo(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_SHARE).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    /**
     * Same single clipsId key once more, sent to CLIPS_WATCH.
     */
    public static void watchShortVideo(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_WATCH).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    /**
     * Posts the vid to VIDEO_PREPARE and parses the reply as VideoPrepareEntity.
     */
    public static void prepareVideo(Object tag, String vid, StatusCodeCallback<VideoPrepareEntity> callback) {
        OkGoConfig.post(ApiUrls.VIDEO_PREPARE).tag(tag).params("vid", vid).executeLotus(callback);
    }

    /**
     * ApiUrls.CC is joined straight onto the raw phone with no separator; bindPhone,
     * bindPhoneWithPassword, sendSmsCode and resetPassword build the number the same way, so all
     * of them send one format.
     */
    public void submitPhoneToken(String phone, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("token", ApiUrls.CC + phone);
        httpSender.request(ApiUrls.PHONE_TOKEN_CHECK, param, callback);
    }

    /**
     * Starts from buildLocationParams, so the request carries gps_latitude and gps_longitude and
     * updates the cached location; the distance floor and count are sent as decimal text, e.g. 500
     * becomes "500".
     */
    public void getNearbyUsers(int minDistance, int count, ApiCallback<UserEntityArray> callback) {
        Map<String, String> param = buildLocationParams();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("mindistance", "" + minDistance);
        param.put("count", "" + count);
        httpSender.request(ApiUrls.NEARBY_USERS, param, UserEntityArray.class, callback);
    }

    public void getPersonalList(ApiCallback<PersonalListEntityArray> callback) {
        // A Hashtable, unlike the HashMap used elsewhere, throws NullPointerException on a null
        // value, so getSessionId must return non-null for this call to be sent.
        Map<String, String> param = new Hashtable<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.PERSONAL_LIST, param, PersonalListEntityArray.class, callback);
    }

    /**
     * Both passwords are hashed with ShareUtils.md5 before going into the map; if hashing throws,
     * both strings stay empty and the check below ends the call locally.
     */
    public void updatePassword(String oldPassword, String newPassword, ApiCallback<String> callback) {
        String md5New = "";
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        String md5Old = "";
        try {
            md5Old = ShareUtils.md5(oldPassword);
            md5New = ShareUtils.md5(newPassword);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("ApiHelper", "getMD5 string failed !", e);
        }
        // An empty hash means the digest was unavailable: the callback then gets onFailure("Can
        // not get md5") directly on the calling thread and no request is made.
        if (!md5Old.isEmpty() && !md5New.isEmpty()) {
            params.put("old", md5Old);
            params.put("new", md5New);
            httpSender.post(ApiUrls.USER_UPDATE_PASSWORD, params, callback);
            return;
        }
        LogUtils.d("ApiHelper", "user update password failed, md5 password is empty!");
        callback.onFailure("Can not get md5");
    }

    /**
     * Asks ACTIVITY_INFO for one activity by "activity_id"; getActivityDetail sends an id under
     * "activityId" to ACTIVITY_DETAIL instead.
     */
    public void getActivityInfo(String activityId, ApiCallback<ActivityEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("activity_id", activityId);
        httpSender.request(ApiUrls.ACTIVITY_INFO, param, ActivityEntity.class, callback);
    }

    /**
     * Only the session id is sent; the reply is parsed as UserRemarks.
     */
    public void getUserRemarks(ApiCallback<UserRemarks> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.USER_REMARKS, param, UserRemarks.class, callback);
    }

    /**
     * Session id only; the reply is parsed as TagEntityArray.
     */
    public void getTagList(ApiCallback<TagEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.TAG_LIST, param, TagEntityArray.class, callback);
    }

    /**
     * No entity class is passed, so the ApiCallback<String> receives the reply as text.
     */
    public void getAccountStatus(ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.ACCOUNT_STATUS, params, callback);
    }

    /**
     * Built on buildLocationParams, so each upload also stores the current fix in "cache_location"
     * when one exists.
     */
    public void uploadLocation(ApiCallback<String> callback) {
        Map<String, String> param = buildLocationParams();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.LOCATION_UPDATE, param, callback);
    }

    /**
     * taglist goes as one string; how several tags are joined is up to the caller.
     */
    public void setUserTags(String taglist, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("taglist", taglist);
        httpSender.request(ApiUrls.TAG_SET, params, callback);
    }

    /**
     * Hashtable again: a null session id would throw NullPointerException here rather than being
     * sent; getUserSettings reads the same entity type through a HashMap.
     */
    public void getUserSetting(ApiCallback<UserSettingEntity> callback) {
        Map<String, String> param = new Hashtable<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.USER_SETTING_GET, param, UserSettingEntity.class, callback);
    }

    /**
     * Binds with type "phone" and the prefixed number as token; the union id and token fields go
     * as empty strings, and -1 keeps expires_in out of the request.
     */
    public void bindPhone(String phone, ApiCallback<String> callback) {
        bindAccount("phone", ApiUrls.CC + phone, "", "", "", -1, callback);
    }

    /**
     * Posts the auth code with the session id and parses the reply into AliAuthFinalBean.
     */
    public void submitAliAuthCode(String authCode, ApiCallback<AliAuthFinalBean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("authcode", authCode);
        httpSender.post(ApiUrls.ALI_AUTH_FINAL, param, AliAuthFinalBean.class, callback);
    }

    /**
     * Checks a typed nickname before the profile is saved; the callers treat a status of "0" as
     * rejected.
     */
    public void checkNameAvailable(String nickname, ApiCallback<String> callback) {
        // Sent with String.class, so the reply reaches the callback as text rather than as an
        // entity.
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("nickname", nickname);
        httpSender.post(ApiUrls.CHECK_NAME_AVAILABLE, param, String.class, callback);
    }

    /**
     * Uses the location map, so this call also reports and caches the device position alongside
     * the vid.
     */
    public void watchVideo(String vid, ApiCallback<String> callback) {
        Map<String, String> param = buildLocationParams();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        httpSender.request(ApiUrls.VIDEO_WATCH, param, callback);
    }

    /**
     * openMic and closeMic send the same two keys, session id and vid; only the URL differs.
     */
    public void openMic(String vid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        httpSender.request(ApiUrls.MIC_OPEN, param, callback);
    }

    public void closeMic(String vid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        httpSender.request(ApiUrls.MIC_CLOSE, param, callback);
    }

    /**
     * Session id and vid to VIDEO_DELETE; short-video clips go through deleteShortVideo with a
     * clipsId instead.
     */
    public void deleteVideo(String vid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("vid", vid);
        httpSender.request(ApiUrls.VIDEO_DELETE, params, callback);
    }

    /**
     * This call and the ones through reverseCallSolo post no parameters at all, so which call they
     * act on is not chosen by this code.
     */
    public static void cancelSoloCall(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_USER_CANCEL).tag(tag).executeLotus(callback);
    }

    public static void hangUpSolo(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_USER_HANGUP).tag(tag).executeLotus(callback);
    }

    public static void refuseSolo(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_USER_REFUSE).tag(tag).executeLotus(callback);
    }

    /**
     * The reply is parsed as SoloReverseCallEntity; getSoloReverseCall posts to the same URL with
     * the same typing.
     */
    public static void reverseCallSolo(Object tag, StatusCodeCallback<SoloReverseCallEntity> callback) {
        OkGoConfig.post(ApiUrls.SOLO_REVERSE_CALL).tag(tag).executeLotus(callback);
    }

    /**
     * No parameters; the reply is parsed as SystemTime.
     */
    public static void getSystemTime(Object tag, StatusCodeCallback<SystemTime> callback) {
        OkGoConfig.post(ApiUrls.SYSTEM_TIME).tag(tag).executeLotus(callback);
    }

    /**
     * "type" is fixed at "1" here, while getWithdrawRecord and getRechargeRecord fetch the same
     * entity type with no type key; start and count go as decimal text.
     */
    public void getExchangeRecord(int start, int count, ApiCallback<PayCommonRecordEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("type", "1");
        httpSender.request(ApiUrls.EXCHANGE_RECORD, param, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * Session id only; the reply is parsed as ChatSessionArray.
     */
    public void getChatSessions(ApiCallback<ChatSessionArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.CHAT_SESSION_LIST, params, ChatSessionArray.class, callback);
    }

    /**
     * Session id only, with the reply delivered as text.
     */
    public void getSessionStatus(ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.SESSION_STATUS, param, callback);
    }

    /**
     * Posts no parameters and clears nothing locally; the stored session id is left untouched by
     * this method.
     */
    public static void logout(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.USER_LOGOUT).tag(tag).executeLotus(callback);
    }

    /**
     * The feedback text is sent as given, with no trimming or length check here.
     */
    public void sendFeedback(String text, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("text", text);
        httpSender.request(ApiUrls.FEEDBACK, param, callback);
    }

    /**
     * Location map plus vid and a caller-chosen type string; watchVideo is the same shape without
     * "type".
     */
    public void postVideoAction(String vid, String type, ApiCallback<String> callback) {
        Map<String, String> param = buildLocationParams();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("type", type);
        httpSender.request(ApiUrls.VIDEO_ACTION, param, callback);
    }

    /**
     * Cancels through the shared HttpConfig sender; the OkGoConfig requests built in this class
     * are not handed to that sender.
     */
    public void cancelRequests() {
        httpSender.cancelAll();
    }

    /**
     * The caller's map is posted unchanged; this class adds no keys. buyFan(Object, …) sends a map
     * to BUY_FAN instead of FANS_BUY.
     */
    public static void buyFans(Object tag, Map<String, String> params, StatusCodeCallback<BuyFanResultEntity> callback) {
        OkGoConfig.post(ApiUrls.FANS_BUY).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * All names travel as one "names" string; how they are joined is left to the caller.
     */
    public static void followUsers(Object tag, String names, StatusCodeCallback<DataEntity> callback) {
        OkGoConfig.post(ApiUrls.BATCH_FOLLOW).tag(tag).params("names", names).executeLotus(callback);
    }

    /**
     * Plain follow by name to USER_FOLLOW; followInLive also sends a vid when one is given.
     */
    public static void followUser(Object tag, String name, StatusCodeCallback<DataEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_FOLLOW).tag(tag).params("name", name).executeLotus(callback);
    }

    public static void unfollowUser(Object tag, String name, StatusCodeCallback<DataEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_UNFOLLOW).tag(tag).params("name", name).executeLotus(callback);
    }

    /**
     * Same URL and reply typing as getTopicList(Object, …): both parse a List<TopicEntity>.
     */
    public static void getTopics(Object tag, StatusCodeCallback<List<TopicEntity>> callback) {
        OkGoConfig.post(ApiUrls.TOPIC_LIST).tag(tag).executeLotus(callback);
    }

    /**
     * anchorStopSolo and anchorCancelSolo post no parameters and differ only in URL.
     */
    public static void anchorStopSolo(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_ANCHOR_STOP).tag(tag).executeLotus(callback);
    }

    public static void anchorCancelSolo(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_ANCHOR_CANCEL).tag(tag).executeLotus(callback);
    }

    /**
     * The only caller of buildCommonParams, so the device is registered with its location and push
     * identifiers; it goes as an untagged GET with no session id, and the reply reaches a
     * RetvalCallback as DeviceEntity.
     */
    public void registerDevice(RetvalCallback<DeviceEntity> callback) {
        Map<String, String> param = buildCommonParams();
        OkGoConfig.get(ApiUrls.DEVICE_REGISTER).params(param).execute(callback);
    }

    /**
     * The sign ties the request to one random value and phone: it is the md5 of a fixed key, the
     * random number and the prefixed phone joined together, and the same random goes alongside as
     * "random".
     */
    public void sendSmsCode(String phone, int type, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        // Math.random gives a double in [0, 1), e.g. 0.5, which appears as "0.5" both in the
        // hashed text and in the "random" parameter because both use Java's default double-to-text
        // conversion.
        double random = Math.random();
        String authKey;
        try {
            authKey = ShareUtils.md5("YOUR_SMS_SIGN_KEY" + random + ApiUrls.CC + phone);
        } catch (NoSuchAlgorithmException e) {
            // On a missing digest the sign becomes null, and the map below still receives that
            // null under "sign".
            e.printStackTrace();
            authKey = null;
        }
        param.put("phone", ApiUrls.CC + phone);
        param.put("appkey", "YOUR_APP_KEY");
        param.put("random", random + "");
        param.put("sign", authKey);
        // The caller's integer type goes as text, e.g. 2 becomes "2".
        param.put("type", "" + type);
        httpSender.request(ApiUrls.SMS_SEND, param, callback);
    }

    /* 重置密码 */
    public void resetPassword(String phone, String password, ApiCallback<String> callback) {
        // Hash first; the map is built only after the check below passes.
        String md5Pwd;
        try {
            md5Pwd = ShareUtils.md5(password);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("ApiHelper", "getMD5 string failed !", e);
            md5Pwd = "";
        }
        // An empty hash stands for a failed digest: onFailure("Can not get md5") runs at once and
        // nothing is sent.
        if (md5Pwd.isEmpty()) {
            LogUtils.d("ApiHelper", "user register failed, md5 password is empty!");
            callback.onFailure("Can not get md5");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("phone", ApiUrls.CC + phone);
        param.put("password", md5Pwd);
        // Only the key set is logged, so neither the phone number nor the password hash reaches
        // the log.
        LogUtils.d("userResetPassword", param.keySet().toString());
        httpSender.post(ApiUrls.USER_RESET_PASSWORD, param, callback);
    }

    /**
     * Posts the caller's map to USER_VIDEO_LIST unchanged and parses UserVideoArrayEntity.
     */
    public static void getUserVideos(Object tag, Map<String, String> params, StatusCodeCallback<UserVideoArrayEntity> callback) {
        OkGoConfig.post(ApiUrls.USER_VIDEO_LIST).params(params).executeLotus(callback);
    }

    /**
     * Sends the single mlId key to SOLO_INFO and parses the reply as SoloInfoEntity.
     */
    public static void getSoloInfo(Object tag, String mlId, StatusCodeCallback<SoloInfoEntity> callback) {
        OkGoConfig.post(ApiUrls.SOLO_INFO).tag(tag).params("mlId", mlId).executeLotus(callback);
    }

    /** The questions a solo call user can ask: type 1 true words, 2 adventure. */
    public static void getSoloQuestions(Object tag, int type, StatusCodeCallback<List<SoloQuestionEntity>> callback) {
        // The type integer is passed through without a range check here.
        OkGoConfig.post(ApiUrls.SOLO_QUESTION_LIST).tag(tag).params("type", type).executeLotus(callback);
    }

    /** Sends the chosen question to the anchor of the solo call (paid; the anchor sees it as a room message). */
    public static void sendSoloQuestion(Object tag, String name, String vid, int type, String title, StatusCodeCallback<String> callback) {
        // The question goes with the anchor's name and room vid, and type and title describe the
        // chosen question.
        OkGoConfig.post(ApiUrls.SOLO_QUESTION_SEND).tag(tag).params("name", name).params("vid", vid).params("type", type)
                .params("title", title).executeLotus(callback);
    }

    /**
     * Sends the caller's mlId to SOLO_USER_CALL and parses the reply as UserCallEntity2.
     */
    public static void userCallSolo(Object tag, String mlId, StatusCodeCallback<UserCallEntity2> callback) {
        OkGoConfig.post(ApiUrls.SOLO_USER_CALL).tag(tag).params("mlId", mlId).executeLotus(callback);
    }

    /**
     * Posted rather than requested, with only paging keys beside the session id; the reply shares
     * PayCommonRecordEntityArray with the exchange and recharge records.
     */
    public void getWithdrawRecord(int start, int count, ApiCallback<PayCommonRecordEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("start", start + "");
        params.put("count", count + "");
        httpSender.post(ApiUrls.WITHDRAW_RECORD, params, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * No parameters; the reply is parsed as RechargeInfoEntity.
     */
    public static void getRechargeInfo(Object tag, StatusCodeCallback<RechargeInfoEntity> callback) {
        OkGoConfig.post(ApiUrls.RECHARGE_INFO).tag(tag).executeLotus(callback);
    }

    /**
     * Empty arguments are left out rather than sent blank, so passing only an IM user sends only
     * "imuser"; field=simple picks the short form of USER_INFO.
     */
    public static void getUserSimpleByImUser(Object tag, String name, String imUser, StatusCodeCallback<UserSimpleEntity> callback) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            param.put("name", name);
        }
        if (!TextUtils.isEmpty(imUser)) {
            param.put("imuser", imUser);
        }
        OkGoConfig.post(ApiUrls.USER_INFO).tag(tag).params(param).params("field", "simple").executeLotus(callback);
    }

    /**
     * Defaults come first and the caller's params are merged over them, so on a duplicate key the
     * caller wins; a caller-supplied "clientIp", for example, replaces the one read from the
     * network.
     */
    public static void login(Object tag, Map<String, String> params, StatusCodeCallback<LoginEntity> callback) {
        Map<String, String> param = buildLoginParams();
        param.putAll(params);
        OkGoConfig.post(ApiUrls.USER_LOGIN).tag(tag).params(param).executeLotus(callback);
    }

    /**
     * No parameters; the reply is parsed as GuardManager, while setGuardManager posts additions
     * and deletions.
     */
    public static void getGuardManager(Object tag, StatusCodeCallback<GuardManager> callback) {
        OkGoConfig.post(ApiUrls.GUARD_MANAGER).tag(tag).executeLotus(callback);
    }

    /**
     * Every key is put as given, empty or not; expires_in is added only for positive values, so
     * 7200 sends "7200" while 0 or -1 leaves the key out.
     */
    public void bindAccount(String type, String token, String unionId, String refresh_token, String access_token, long expiresIn, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("token", token);
        param.put("unionid", unionId);
        param.put("access_token", access_token);
        param.put("refresh_token", refresh_token);
        param.put("sessionid", cacheStore.getSessionId());
        if (expiresIn > 0) {
            param.put("expires_in", expiresIn + "");
        }
        httpSender.request(ApiUrls.ACCOUNT_BIND, param, callback);
    }

    /**
     * The amount and count arrive as strings and are sent without parsing; the reply is parsed as
     * MyAssetEntity.
     */
    public void sendRedPack(String vid, String ecoin, String count, String title, ApiCallback<MyAssetEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("ecoin", ecoin);
        param.put("count", count);
        param.put("title", title);
        httpSender.request(ApiUrls.RED_PACK_SEND, param, MyAssetEntity.class, callback);
    }

    /**
     * Logs the query with paging before sending; the session id is not part of the logged text.
     */
    public void getRecommendHotUsers(int start, int count, ApiCallback<AttentionEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        LogUtils.d("geteCommendHotusersList", ApiUrls.RECOMMEND_HOT_USERS + "?start=" + start + "&count=" + count);
        httpSender.request(ApiUrls.RECOMMEND_HOT_USERS, param, AttentionEntityArray.class, callback);
    }

    /** The recommended users of one recommend type (InterestActivity's tabs). */
    public void getRecommendHotUsers(int start, int count, String type, ApiCallback<AttentionEntityArray> callback) {
        // Same URL as the overload above, plus a "type" key; that overload sends no type at all.
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("type", type);
        httpSender.request(ApiUrls.RECOMMEND_HOT_USERS, param, AttentionEntityArray.class, callback);
    }

    /**
     * Posts the vid alone to SOLO_END.
     */
    public static void endSolo(Object tag, String vid, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_END).tag(tag).params("vid", vid).executeLotus(callback);
    }

    /**
     * name and vid go to BENCH_PERMISSION; the reply is GrabBenchPermission, whose nested
     * BenchBean getBenchInfo returns.
     */
    public static void getGrabBenchPermission(Object tag, String name, String vid, StatusCodeCallback<GrabBenchPermission> callback) {
        OkGoConfig.post(ApiUrls.BENCH_PERMISSION).tag(tag).params("name", name).params("vid", vid).executeLotus(callback);
    }

    /**
     * Builds the same traceId, pushId and clientIp keys as buildLoginParams but without the GPS
     * pair, then merges the caller's params over them so the caller's values win on duplicate
     * keys.
     */
    public static void verifyLogin(Object tag, Map<String, String> params, StatusCodeCallback<LoginEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("traceId", AppPrefs.getInstance(YZBApplication.getInstance()).getString("key_new_devices_trace"));
        // The pushId key carries the push channel id, as in buildLoginParams.
        param.put("pushId", PushManager2.getInstance(YZBApplication.getInstance()).getChannelId());

        String clientIp = NetworkUtils.getIpAddress(YZBApplication.getInstance());
        // clientIp is left out when NetworkUtils returns nothing.
        if (!TextUtils.isEmpty(clientIp)) {
            param.put("clientIp", clientIp);
        }
        param.putAll(params);
        OkGoConfig.post(ApiUrls.LOGIN_VERIFY).tag(tag).params(param).executeLotus(callback);
    }

    /**
     * No session id is added: sms_id, sms_code and authtype go exactly as given.
     */
    public void verifySmsCode(String smsId, String smsCode, String authType, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sms_id", smsId);
        param.put("sms_code", smsCode);
        param.put("authtype", authType);
        httpSender.request(ApiUrls.SMS_VERIFY, param, callback);
    }

    /**
     * mid and type both go as decimal text, e.g. 3 becomes "3".
     */
    public void operateMicSeat(String vid, int type, int mid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("mid", String.valueOf(mid));
        param.put("type", String.valueOf(type));
        httpSender.request(ApiUrls.MIC_SEAT_OPERATE, param, callback);
    }

    /**
     * No parameters; the reply is parsed as SignEntity, the same type getSignInfo returns.
     */
    public static void signIn(Object tag, StatusCodeCallback<SignEntity> callback) {
        OkGoConfig.post(ApiUrls.SIGN_IN).tag(tag).executeLotus(callback);
    }

    public void getReportReasons(ApiCallback<ReportInfoArray> callback) {
        // Sends a null parameter map, so no session id goes with it; getReportInfo posts the
        // session id to the same URL.
        httpSender.request(ApiUrls.REPORT_INFO, null, ReportInfoArray.class, callback);
    }

    /**
     * Posted with only the session id; the reply is parsed as AliAuthBean.
     */
    public void getAliAuthInfo(ApiCallback<AliAuthBean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.post(ApiUrls.ALI_AUTH, param, AliAuthBean.class, callback);
    }

    /**
     * sender picks the conversation; the reply arrives as text.
     */
    public void clearChatSession(String sender, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("sender", sender);
        httpSender.request(ApiUrls.CHAT_SESSION_CLEAR, param, callback);
    }

    /**
     * The day count goes as an int parameter to DAY_SETTING.
     */
    public static void submitDays(Object tag, int day, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.DAY_SETTING).tag(tag).params("day", day).executeLotus(callback);
    }

    /**
     * Session id plus start and count as decimal text; reply CooperationEntityArray.
     */
    public void getCooperationList(int start, int count, ApiCallback<CooperationEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.COOPERATION_LIST, param, CooperationEntityArray.class, callback);
    }

    /**
     * Session id only; parsed as NewMessageGroupEntityArray, the same type getNewMessageGroups
     * reads from its own URL.
     */
    public void getMessageGroups(ApiCallback<NewMessageGroupEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.MESSAGE_GROUP_LIST, param, NewMessageGroupEntityArray.class, callback);
    }

    /**
     * clipsId and content go as given; content is not encoded by this method.
     */
    public static void commentShortVideo(Object tag, String clipsId, String content, StatusCodeCallback<Object> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_COMMENT).tag(tag).params("clipsId", clipsId).params("content", content).executeLotus(callback);
    }

    /**
     * Same key set as bindAccount plus the hashed password, and posted rather than requested; if
     * hashing throws, the error is logged and the map goes out without a "password" key.
     */
    public void bindAccountWithPassword(String type, String token, String unionId, String refresh_token, String access_token, long expiresIn, String password, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("token", token);
        param.put("unionid", unionId);
        param.put("access_token", access_token);
        param.put("refresh_token", refresh_token);
        if (expiresIn > 0) {
            param.put("expires_in", expiresIn + "");
        }
        try {
            param.put("password", ShareUtils.md5(password));
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("ApiHelper", "getMD5 string failed !", e);
        }
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.post(ApiUrls.ACCOUNT_BIND_PASSWORD, param, callback);

    }

    public void setUserRemarks(String name, String remarks, ApiCallback<String> callback) {
        // Hashtable: the session id, name and remarks must all be non-null, or put throws
        // NullPointerException before anything is sent.
        Map<String, String> param = new Hashtable<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("name", name);
        param.put("remarks", remarks);
        httpSender.request(ApiUrls.USER_REMARKS_SET, param, callback);
    }

    /**
     * The caller's map is posted as is; the reply is parsed as a List<AdListEntity>.
     */
    public static void getAdList(Object tag, Map<String, String> params, StatusCodeCallback<List<AdListEntity>> callback) {
        OkGoConfig.post(ApiUrls.AD_LIST).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * The caller's map is posted as is; the reply is StartFansTaskEntity.
     */
    public static void startFansTask(Object tag, Map<String, String> params, StatusCodeCallback<StartFansTaskEntity> callback) {
        OkGoConfig.post(ApiUrls.FANS_TASK_START).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * The amount goes as decimal text and the reply is parsed as MyAssetEntity.
     */
    public void exchangeRmb(int rmb, ApiCallback<MyAssetEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("rmb", rmb + "");
        httpSender.post(ApiUrls.RMB_EXCHANGE, params, MyAssetEntity.class, callback);
    }

    /**
     * name goes to LIVE_ROOM; the reply is parsed as LiveRoomEntity2.
     */
    public static void getLiveRoom(Object tag, String name, StatusCodeCallback<LiveRoomEntity2> callback) {
        OkGoConfig.post(ApiUrls.LIVE_ROOM).tag(tag).params("name", name).executeLotus(callback);
    }

    /**
     * Same clipsId shape as the other clip calls; the reply type LikeShortVideoResponse is shared
     * with the comment-like calls.
     */
    public static void likeShortVideo(Object tag, String clipsId, StatusCodeCallback<LikeShortVideoResponse> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_LIKE).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    /**
     * type, start and count go as text beside the session id; reply OneToOneArrayEntity.
     */
    public void getOneToOneList(String type, int start, int count, ApiCallback<OneToOneArrayEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("type", type);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        httpSender.request(ApiUrls.ONE_TO_ONE_LIST, params, OneToOneArrayEntity.class, callback);
    }

    /**
     * The same keys as sendRedPack except vid, sent to CHAT_RED_PACK_SEND; the reply is
     * ChatRedPackEntity.
     */
    public void sendChatRedPack(String ecoin, String count, String title, ApiCallback<ChatRedPackEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("ecoin", ecoin);
        params.put("count", count);
        params.put("title", title);
        httpSender.request(ApiUrls.CHAT_RED_PACK_SEND, params, ChatRedPackEntity.class, callback);
    }

    /**
     * The URL is computed on each call by imageTypeListUrl(); the reply is a paged TypeImageInfo
     * list.
     */
    public static void getImageTypes(Object tag, StatusCodeCallback<PageBean<TypeImageInfo>> callback) {
        OkGoConfig.post(ApiUrls.imageTypeListUrl()).tag(tag).executeLotus(callback);
    }

    /**
     * No parameters; the reply arrives as text.
     */
    public static void reportOnline(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.ONLINE_REPORT).tag(tag).executeLotus(callback);
    }

    /**
     * Session-bearing form of the rank call; loadAssetsRank sends the same three values as a GET
     * without a session id.
     */
    public void getAssetsRank(String type, int start, int count, ApiCallback<AssetsRankEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("type", type);
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.ASSETS_RANK, param, AssetsRankEntityArray.class, callback);
    }

    /**
     * topic_high_id plus paging as text; the reply is VideoEntityArray.
     */
    public void getTopicHighVideos(String topicHighId, int start, int count, ApiCallback<VideoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("topic_high_id", topicHighId);
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.TOPIC_HIGH_VIDEOS, param, VideoEntityArray.class, callback);
    }

    /**
     * Caller's map to FANS_MEMBER_LIST; getFansMemberInfo posts to FANS_MEMBER_INFO and parses the
     * same entity type.
     */
    public static void getFansMembers(Object tag, Map<String, String> params, StatusCodeCallback<FansMemberEntity> callback) {
        OkGoConfig.post(ApiUrls.FANS_MEMBER_LIST).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * Pairs a thumbnail string with the vid; updateThumbUrl and submitThumb send a vid with a URL
     * under other keys and to other endpoints.
     */
    public static void updateVideoThumb(Object tag, String vid, String thumb, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.VIDEO_THUMB_UPDATE).tag(tag).params("vid", vid).params("thumb", thumb).executeLotus(callback);
    }

    /**
     * benchNo and vid go to BENCH_INFO; the reply is the nested GrabBenchPermission.BenchBean.
     */
    public static void getBenchInfo(Object tag, String benchNo, String vid, StatusCodeCallback<GrabBenchPermission.BenchBean> callback) {
        OkGoConfig.post(ApiUrls.BENCH_INFO).tag(tag).params("benchNo", benchNo).params("vid", vid).executeLotus(callback);
    }

    /**
     * anchorName only; getGuardOptions sends the same key to GUARD_OPTIONS and parses the same
     * GuardOptionsEntity.
     */
    public static void getGuardRenewOptions(Object tag, String anchorName, StatusCodeCallback<GuardOptionsEntity> callback) {
        OkGoConfig.post(ApiUrls.GUARD_RENEW_OPTIONS).params("anchorName", anchorName).tag(tag).executeLotus(callback);
    }

    /**
     * name and benchId go to BENCH_GRAB; the reply is GrabBenchGrabResponse.
     */
    public static void grabBench(Object tag, String name, String benchId, StatusCodeCallback<GrabBenchGrabResponse> callback) {
        OkGoConfig.post(ApiUrls.BENCH_GRAB).tag(tag).params("name", name).params("benchId", benchId).executeLotus(callback);
    }

    /**
     * Posted with the session id; getAliPayPrepare reaches the same URL through request instead of
     * post.
     */
    public void getAliPayPrepareId(ApiCallback<AliPayPrepareEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.post(ApiUrls.ALI_PAY_PREPARE, params, AliPayPrepareEntity.class, callback);
    }

    /**
     * Password form of bindPhone: the same prefixed number and omitted expiry, with the password
     * hashed inside bindAccountWithPassword.
     */
    public void bindPhoneWithPassword(String phone, String password, ApiCallback<String> callback) {
        bindAccountWithPassword("phone", ApiUrls.CC + phone, "", "", "", -1, password, callback);
    }

    /**
     * Session id only; the reply is CashInOptionEntityArray.
     */
    public void getCashInOptions(ApiCallback<CashInOptionEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.CASH_IN_OPTIONS, param, CashInOptionEntityArray.class, callback);
    }

    /**
     * content goes as given with the session id and vid.
     */
    public void sendVideoComment(String vid, String content, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("vid", vid);
        params.put("content", content);
        httpSender.request(ApiUrls.VIDEO_COMMENT, params, callback);
    }

    // Same as buildLocationParams, with the camel-case keys of the newer API.
    private static Map<String, String> buildGpsParams() {
        // Shares the "cache_location" key with buildLocationParams, so a fix cached by either one
        // is the fallback for both.
        Map<String, String> param = new HashMap<>();
        Location location = ShareUtils.getLastLocation(YZBApplication.getInstance());
        if (location != null) {
            param.put("gpsLatitude", "" + location.getLatitude());
            param.put("gpsLongitude", "" + location.getLongitude());
            // AppPrefs is looked up on each use because a static method cannot reach the
            // cacheStore field.
            AppPrefs.getInstance(YZBApplication.getInstance()).putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            ShareUtils.refreshLocation(YZBApplication.getInstance());
        } else {
            String cached = AppPrefs.getInstance(YZBApplication.getInstance()).getString("cache_location");
            // The same zero fallback as the snake-case builder.
            if (TextUtils.isEmpty(cached)) {
                param.put("gpsLatitude", "0");
                param.put("gpsLongitude", "0");
            } else {
                // Same split as before: index 0 latitude, index 1 longitude.
                String[] parts = cached.split(",");
                param.put("gpsLatitude", parts[0]);
                param.put("gpsLongitude", parts[1]);
            }
        }
        return param;
    }

    /**
     * clipsId only, parsed as ShortVideoDetails; getShortVideoDetail sends the same key to
     * SHORT_VIDEO_DETAIL.
     */
    public static void getShortVideoDetails(Object tag, String clipsId, StatusCodeCallback<ShortVideoDetails> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_DETAILS).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public void getUserList(int type, int start, int count, ApiCallback<UserEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        String sessionId = cacheStore.getSessionId();
        // equalsIgnoreCase("") is just an emptiness test here; an empty stored id is replaced by
        // the literal "guestSessionid", so the list can be fetched without a login.
        if (!sessionId.equalsIgnoreCase("")) {
            param.put("sessionid", sessionId);
        } else {
            param.put("sessionid", "guestSessionid");
        }
        param.put("start", start + "");
        param.put("count", count + "");
        // Negative types are sent as an empty value, not left out: type -1 gives an empty "type",
        // while 2 gives "2".
        param.put("type", type > -1 ? type + "" : "");
        httpSender.request(ApiUrls.USER_LIST, param, UserEntityArray.class, callback);
    }

    /**
     * name and paging go to CONTRIBUTOR_LIST; getRiceRollContributors(String, …) sends the same
     * keys to RICE_ROLL_CONTRIBUTOR_LIST.
     */
    public void getContributors(String name, int start, int count, ApiCallback<NewRiceRollContributorEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("name", name);
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.CONTRIBUTOR_LIST, param, NewRiceRollContributorEntityArray.class, callback);
    }

    /**
     * Session id and paging as text; the reply is TopicEntityArray.
     */
    public void getTopicPage(int start, int count, ApiCallback<TopicEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.TOPIC_PAGE_LIST, param, TopicEntityArray.class, callback);
    }

    /**
     * No parameters; the reply is a paged GuildManagementBean list.
     */
    public static void getGuildManagement(Object tag, StatusCodeCallback<PageBean<GuildManagementBean>> callback) {
        OkGoConfig.post(ApiUrls.GUILD_MANAGEMENT).tag(tag).executeLotus(callback);
    }

    /**
     * commentId goes as an int; likeComment and toggleCommentLike send their id under "id" to
     * other URLs.
     */
    public static void likeShortVideoComment(Object tag, int commentId, StatusCodeCallback<LikeShortVideoResponse> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_COMMENT_LIKE).tag(tag).params("commentId", commentId).executeLotus(callback);
    }

    /**
     * Seeds the first status call with fixed values: count 0, lt "0", aid and cid 0, gid and hid
     * -1, all passed on to submitChatStatus.
     */
    public void initChatStatus(String host, String port, String vid, ApiCallback<ChatStatusEntity> callback) {
        submitChatStatus(host, port, vid, 0, "0", 0, 0, -1, -1, callback);
    }

    /**
     * showId goes as an int; deleteShow uses the same key.
     */
    public static void likeShow(Object tag, int showId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SHOW_LIKE).tag(tag).params("showId", showId).executeLotus(callback);
    }

    /**
     * Session id plus start, count and type as decimal text.
     */
    public void getPackageRecords(int start, int count, int type, ApiCallback<PackageRecordEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("type", type + "");
        httpSender.request(ApiUrls.PACKAGE_RECORD, param, PackageRecordEntityArray.class, callback);
    }

    /**
     * vid and session id go to CHAT_SERVER_INFO; the reply is ServerInfoEntity.
     */
    public void getChatServerInfo(String vid, ApiCallback<ServerInfoEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("vid", vid);
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.CHAT_SERVER_INFO, param, ServerInfoEntity.class, callback);
    }

    /**
     * code goes as given; InviteCodeEntity is also the reply type of getInviteCodeInfo and
     * checkInviteCode.
     */
    public void submitInviteCode(String code, ApiCallback<InviteCodeEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("code", code);
        httpSender.request(ApiUrls.INVITE_CODE, param, InviteCodeEntity.class, callback);
    }

    public void updateUserSetting(boolean live, boolean follow, boolean disturb, boolean list, boolean liveStealth, boolean nodisturb, boolean pickup, ApiCallback<String> callback) {
        // Hashtable rejects a null session id with NullPointerException; the boolean flags
        // themselves can never be null.
        Map<String, String> param = new Hashtable<>();
        param.put("sessionid", cacheStore.getSessionId());
        // Each switch is sent as "1" or "0"; list maps to list_stealth, nodisturb to
        // no_disturb_mode and pickup to pickup_auto_reply.
        param.put("live", live ? "1" : "0");
        param.put("follow", follow ? "1" : "0");
        param.put("disturb", disturb ? "1" : "0");
        param.put("no_disturb_mode", nodisturb ? "1" : "0");
        param.put("live_stealth", liveStealth ? "1" : "0");
        param.put("list_stealth", list ? "1" : "0");
        param.put("pickup_auto_reply", pickup ? "1" : "0");
        httpSender.request(ApiUrls.USER_SETTING_SET, param, callback);
    }

    public static void getGuardOptions(Object tag, String anchorName, StatusCodeCallback<GuardOptionsEntity> callback) {
        // A one-entry map carries the same single anchorName key that getGuardRenewOptions sends
        // directly.
        Map<String, String> param = new HashMap<>();
        param.put("anchorName", anchorName);
        OkGoConfig.post(ApiUrls.GUARD_OPTIONS).params(param).tag(tag).executeLotus(callback);
    }

    /**
     * vid and name go with the session id to MIC_INVITE.
     */
    public void inviteMic(String vid, String name, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("name", name);
        httpSender.request(ApiUrls.MIC_INVITE, param, callback);
    }

    /**
     * mid as decimal text; leaveMicSeat sends the same keys to MIC_SEAT_LEAVE.
     */
    public void joinMicSeat(String vid, int mid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("mid", String.valueOf(mid));
        httpSender.request(ApiUrls.MIC_SEAT_JOIN, param, callback);
    }

    /**
     * 排行榜贡献值接口
     */
    public static void getRiceRollContributors(Object tag, String type, int start, int count, RetvalCallback<RiceRollContributorEntityArray> callback) {
        // The name comes from YZBApplication.getCurrentUser(), so the caller cannot choose whose
        // list this is; the request goes as a GET to a RetvalCallback.
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("name", YZBApplication.getCurrentUser().getName());
        OkGoConfig.get(ApiUrls.CONTRIBUTOR_LIST).tag(tag).params(param).execute(callback);
    }

    /**
     * The caller's map is posted as is; the reply is FansMemberEntity, as in getFansMembers.
     */
    public static void getFansMemberInfo(Object tag, Map<String, String> params, StatusCodeCallback<FansMemberEntity> callback) {
        OkGoConfig.post(ApiUrls.FANS_MEMBER_INFO).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * type is fixed at "0"; the request goes as a GET to CONTRIBUTOR_TOP.
     */
    public static void getTopContributors(Object tag, String name, int start, int count, RetvalCallback<ContributorTopEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("type", "0");
        OkGoConfig.get(ApiUrls.CONTRIBUTOR_TOP).params(param).tag(tag).execute(callback);
    }

    /**
     * Any request value other than "del", null included, adds: "del".equals(null) is false, so
     * only the exact string "del" deletes.
     */
    public static void setGuardManager(Object tag, String name, String request, StatusCodeCallback<String> callback) {
        String action = ApiUrls.GUARD_MANAGER_ADD;
        if ("del".equals(request)) {
            action = ApiUrls.GUARD_MANAGER_DELETE;
        }
        OkGoConfig.post(action).tag(tag).params("name", name).executeLotus(callback);
    }

    /**
     * The URL is computed on each call by coverWallUrl().
     */
    public static void getCoverWall(Object tag, StatusCodeCallback<PageBean<CoverWall>> callback) {
        OkGoConfig.post(ApiUrls.coverWallUrl()).tag(tag).executeLotus(callback);
    }

    /**
     * Location map plus session, paging and activity_id, so this fetch also updates the cached
     * position.
     */
    public void getActivityVideos(String activityId, int start, int count, ApiCallback<VideoEntityArray> callback) {
        Map<String, String> param = buildLocationParams();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("start", start + "");
        param.put("count", count + "");
        param.put("activity_id", activityId);
        httpSender.request(ApiUrls.ACTIVITY_VIDEOS, param, VideoEntityArray.class, callback);
    }

    public static void followInLive(Object tag, String anchorName, String vid, StatusCodeCallback<DataEntity> callback) {
        // name always goes, vid only when non-empty, so a null or empty vid sends just the name.
        HttpParams params = new HttpParams();
        params.put("name", anchorName);
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        OkGoConfig.post(ApiUrls.FOLLOW_IN_LIVE).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * No parameters; the reply arrives as text.
     */
    public static void startSolo(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SOLO_START).tag(tag).executeLotus(callback);
    }

    /**
     * The caller's map is posted as is; the reply is FansRankEntityArray.
     */
    public static void getFansRank(Object tag, Map<String, String> params, StatusCodeCallback<FansRankEntityArray> callback) {
        OkGoConfig.post(ApiUrls.FANS_RANK).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * Mirror of followInLive with the same optional vid, sent to UNFOLLOW_IN_LIVE.
     */
    public static void unfollowInLive(Object tag, String anchorName, String vid, StatusCodeCallback<DataEntity> callback) {
        HttpParams params = new HttpParams();
        params.put("name", anchorName);
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        OkGoConfig.post(ApiUrls.UNFOLLOW_IN_LIVE).params(params).tag(tag).executeLotus(callback);
    }

    /**
     * Forwards with live=false, so the overload sends live "0".
     */
    public void getTopicVideos(String topicId, int start, int count, ApiCallback<VideoEntityArray> callback) {
        getTopicVideos(topicId, false, start, count, callback);
    }

    public void getTopicVideos(String topicId, boolean live, int start, int count, ApiCallback<VideoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("topicid", topicId);
        param.put("start", start + "");
        param.put("count", count + "");
        // live becomes "1" or "0", the same encoding loadTopicVideos uses.
        param.put("live", live ? "1" : "0");
        httpSender.request(ApiUrls.TOPIC_VIDEOS, param, VideoEntityArray.class, callback);
    }

    /**
     * No parameters; getGuardianLevels parses the same GuardianlevelDesc from GUARDIAN_LEVELS.
     */
    public static void getGuardianLevelDesc(Object tag, StatusCodeCallback<GuardianlevelDesc> callback) {
        OkGoConfig.post(ApiUrls.GUARDIAN_LEVEL_DESC).tag(tag).executeLotus(callback);
    }

    /**
     * showId goes as an int, the same key likeShow uses.
     */
    public static void deleteShow(Object tag, int showId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.SHOW_DELETE).tag(tag).params("showId", showId).executeLotus(callback);
    }

    /**
     * start and count go as int parameters; the reply is NewUserEntityArray.
     */
    public static void getNewUsers(Object tag, int start, int count, StatusCodeCallback<NewUserEntityArray> callback) {
        OkGoConfig.post(ApiUrls.NEW_USERS).tag(tag).params("start", start).params("count", count).executeLotus(callback);
    }

    /**
     * avatarId goes as an int to a URL computed per call; setAvatarByType adds a "type".
     */
    public static void setAvatar(Object tag, int avatarId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.avatarSetUrl()).tag(tag).params("avatarId", avatarId).executeLotus(callback);
    }

    /**
     * The JSON object travels with the session id and devid through httpSender's four-argument
     * post.
     */
    public void uploadDeviceInfo(JSONObject json, String devId, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("devid", devId);
        httpSender.post(ApiUrls.DEVICE_INFO_UPLOAD, json, param, callback);
    }

    /**
     * anchorName plus paging as text; the reply is a paged list of
     * GuardListEntityArray.GuardEntity.
     */
    public static void getGuardList(Object tag, String anchorName, int start, int count, StatusCodeCallback<PageBean<GuardListEntityArray.GuardEntity>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("anchorName", anchorName);
        param.put("start", start + "");
        param.put("count", count + "");
        OkGoConfig.post(ApiUrls.GUARD_LIST).params(param).tag(tag).executeLotus(callback);
    }

    /**
     * name only; the reply is GiftWeeklyEntity.
     */
    public static void getGiftWeekly(Object tag, String name, StatusCodeCallback<GiftWeeklyEntity> callback) {
        OkGoConfig.post(ApiUrls.GIFT_WEEKLY).tag(tag).params("name", name).executeLotus(callback);
    }

    /**
     * tid goes as an int, and no tag is set on this request.
     */
    public static void likeTrend(int tid, StatusCodeCallback<LikeEntity> callback) {
        OkGoConfig.post(ApiUrls.TREND_LIKE).params("tid", tid).executeLotus(callback);
    }

    // type 1 reports a video, 2 a user, 3 a group; any other type posts to an empty url.
    public void report(String target, String description, int type, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("description", description);
        String url;
        // Each branch puts the target under its own key: "vid", "name" or "groupid".
        if (type == 1) {
            param.put("vid", target);
            url = ApiUrls.REPORT_VIDEO;
        } else if (type == 2) {
            param.put("name", target);
            url = ApiUrls.REPORT_USER;
        } else if (type == 3) {
            param.put("groupid", target);
            url = ApiUrls.REPORT_GROUP;
        } else {
            url = "";
        }
        httpSender.request(url, param, callback);
    }

    /**
     * No parameters; the reply arrives as text.
     */
    public static void checkFansTask(Object tag, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.FANS_TASK_CHECK).tag(tag).executeLotus(callback);
    }

    /**
     * Forwards with include=true, so it reads MY_ASSET_FULL.
     */
    public static void getMyAsset(Object tag, StatusCodeCallback<MyAssetEntity> callback) {
        getMyAssetByFlag(tag, true, callback);
    }

    /**
     * coverId as an int to a URL computed per call by coverSetUrl().
     */
    public static void setCover(Object tag, int coverId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.coverSetUrl()).tag(tag).params("coverId", coverId).executeLotus(callback);
    }

    private static Map<String, String> buildLoginParams() {
        // Starts from the camel-case GPS map, so login requests carry gpsLatitude and gpsLongitude
        // and update the shared location cache.
        Map<String, String> param = buildGpsParams();
        // traceId is read from the "key_new_devices_trace" preference; verifyLogin reads the same
        // key.
        param.put("traceId", AppPrefs.getInstance(YZBApplication.getInstance()).getString("key_new_devices_trace"));
        // The pushId key carries the push channel id, not getPushId().
        param.put("pushId", PushManager2.getInstance(YZBApplication.getInstance()).getChannelId());

        String clientIp = NetworkUtils.getIpAddress(YZBApplication.getInstance());
        // clientIp is added only when NetworkUtils finds an address.
        if (!TextUtils.isEmpty(clientIp)) {
            param.put("clientIp", clientIp);
        }
        return param;
    }

    /**
     * The caller's map is posted as is; the reply arrives as text.
     */
    public static void updateUserInfo(Object tag, Map<String, String> params, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.USER_INFO_UPDATE).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * switchtype goes as decimal text and price as the caller's string.
     */
    public void switchVideo(String oldVid, String newVid, int switchType, String price, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("oldvid", oldVid);
        param.put("newvid", newVid);
        param.put("switchtype", switchType + "");
        param.put("price", price);
        httpSender.request(ApiUrls.VIDEO_SWITCH, param, String.class, callback);
    }

    public static void prepareLive(Object tag, boolean flag, StatusCodeCallback<LivePrepareEntity> callback) {
        // Coordinates come from LocationHelper, not from the cached pair used by the builders
        // above.
        LocationHelper.LocationInfo info = LocationHelper.getLocation();
        OkGoConfig.post(ApiUrls.LIVE_PREPARE).tag(tag).params("liveChange", flag).params("latitude", info.latitude).params("longitude", info.longitude).executeLotus(callback);
    }

    /**
     * type plus start and count as int parameters.
     */
    public static void getShortVideoList(Object tag, String type, int start, int count, StatusCodeCallback<PageBean<ShortVideoListBean>> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_LIST).tag(tag).params("type", type).params("start", start).params("count", count).executeLotus(callback);
    }

    public void createLiveNotice(String liveStartTime, String title, String content, boolean sendLiveNotify, Bitmap cover, int permission, String allowList, ApiCallback<String> callback) {
        // A new cover file name is generated on every call, even when no upload follows.
        String coverFileName = FileConstants.newCoverFileName();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("live_start_time", liveStartTime);
        params.put("title", title);
        params.put("desc", content);
        // The "thumb" value mirrors sendLiveNotify as "1" or "0", and the same flag decides below
        // whether the bitmap is uploaded.
        params.put("thumb", sendLiveNotify ? "1" : "0");
        params.put("permission", "" + permission);
        params.put("allow_list", allowList);
        // When sendLiveNotify is false the cover bitmap and its generated name are not used, and a
        // plain request carries the same parameters.
        if (sendLiveNotify) {
            httpSender.upload(ApiUrls.LIVE_NOTICE_CREATE, params, cover, coverFileName, callback);
        } else {
            httpSender.request(ApiUrls.LIVE_NOTICE_CREATE, params, callback);
        }
    }

    /**
     * Same URL as getShortVideoComments; this form sends commentId without a clipsId.
     */
    public static void getShortVideoChildComments(Object tag, int start, int count, String commentId, StatusCodeCallback<PageBean<VideoCommentChildBean>> callback) {
        OkGoConfig.post(ApiUrls.CLIPS_COMMENT_LIST).tag(tag).params("commentId", commentId).params("start", start).params("count", count)
                .executeLotus(callback);
    }

    /**
     * The caller's map is posted as is to FANS_GROUP_UPDATE.
     */
    public static void updateFansGroup(Object tag, Map<String, String> params, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.FANS_GROUP_UPDATE).tag(tag).params(params).executeLotus(callback);
    }

    /**
     * name goes to a URL computed per call by dynamicInfoUrl(); the reply is DyNamicInfo.
     */
    public static void getDynamicInfo(Object tag, String name, StatusCodeCallback<DyNamicInfo> callback) {
        OkGoConfig.post(ApiUrls.dynamicInfoUrl()).tag(tag).params("name", name).executeLotus(callback);
    }

    /**
     * tid as an int, with no tag set.
     */
    public static void deleteTrend(int tid, StatusCodeCallback<Object> callback) {
        OkGoConfig.post(ApiUrls.TREND_DELETE).params("tid", tid).executeLotus(callback);
    }

    /**
     * coverId as an int to a URL computed per call.
     */
    public static void deleteCover(Object tag, int coverId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.coverDeleteUrl()).tag(tag).params("coverId", coverId).executeLotus(callback);
    }

    /**
     * The group_id argument is sent under "groupid".
     */
    public void getMessageItems(int start, int count, String group_id, ApiCallback<NewMessageItemEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("groupid", group_id);
        params.put("start", start + "");
        params.put("count", count + "");
        httpSender.request(ApiUrls.MESSAGE_ITEM_LIST, params, NewMessageItemEntityArray.class, callback);
    }

    /**
     * type and avatarId go to a URL computed per call.
     */
    public static void setAvatarByType(Object tag, String type, int avatarId, StatusCodeCallback<String> callback) {
        OkGoConfig.post(ApiUrls.avatarTypeUrl()).tag(tag).params("type", type).params("avatarId", avatarId).executeLotus(callback);
    }

    /**
     * Paging as text; the reply is PayCommonRecordEntityArray, as for the exchange and withdraw
     * records.
     */
    public void getRechargeRecord(int start, int count, ApiCallback<PayCommonRecordEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("start", start + "");
        params.put("count", count + "");
        httpSender.request(ApiUrls.RECHARGE_RECORD, params, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * page is sent under "start" and perSize under "count" without conversion, so page 2 sends
     * start=2.
     */
    public static void getImageList(Object tag, int page, int perSize, StatusCodeCallback<PageBean<TypeImageInfo>> callback) {
        OkGoConfig.post(ApiUrls.IMAGE_LIST).tag(tag).params("start", page).params("count", perSize).executeLotus(callback);
    }

    /**
     * goods_id is a long turned into text, and room is sent under "name".
     */
    public void buyCommodity(long goods_id, int number, String vid, String room, ApiCallback<MyAssetEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("goodsid", "" + goods_id);
        params.put("vid", vid);
        params.put("name", room);
        params.put("number", "" + number);
        httpSender.post(ApiUrls.GOODS_BUY, params, MyAssetEntity.class, callback);
    }

    /**
     * flag goes under "accept" as a boolean parameter.
     */
    public static void anchorAcceptSolo(Object tag, String userName, boolean flag, StatusCodeCallback<AnchorAcceptSoloEntity2> callback) {
        OkGoConfig.post(ApiUrls.SOLO_ANCHOR_ACCEPT).tag(tag).params("userName", userName).params("accept", flag).executeLotus(callback);
    }

    /**
     * The caller supplies the endpoint and "?" is appended to it; version is turned into text with
     * "" + version, so null becomes "null".
     */
    public void getShoppingRecordList(String path, String name, int start, int count, String version, ApiCallback<AnchorShoppingEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        params.put("name", name);
        params.put("start", "" + start);
        params.put("count", "" + count);
        params.put("version", "" + version);
        httpSender.request(path + "?", params, AnchorShoppingEntityArray.class, callback);
    }

    /**
     * stype is sent under "type" beside the paging ints.
     */
    public static void getSoloList(Object tag, int start, int count, String stype, StatusCodeCallback<SoloArrayEntity> callback) {
        OkGoConfig.post(ApiUrls.SOLO_LIST).tag(tag).params("start", start).params("count", count).params("type", stype).executeLotus(callback);
    }

    /**
     * count is fixed at 20, with cursor sent beside start.
     */
    public static void getTrendReplies(int tid, int start, int cursor, StatusCodeCallback<PageBean<ReplyEntity>> callback) {
        OkGoConfig.post(ApiUrls.TREND_REPLY_LIST).params("tid", tid).params("start", start).params("count", 20).params("cursor", cursor).executeLotus(callback);
    }

    /**
     * The account fields go to ALI_ACCOUNT_BIND as given.
     */
    public void bindAliAccount(String type, String aliUser, String realName, String phone, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("type", type);
        param.put("ali_user", aliUser);
        param.put("real_name", realName);
        param.put("phone", phone);
        httpSender.request(ApiUrls.ALI_ACCOUNT_BIND, param, callback);
    }

    /**
     * tid as an int, with no tag set; the reply is TrendsInfoEntity.
     */
    public static void getTrendInfo(int tid, StatusCodeCallback<TrendsInfoEntity> callback) {
        OkGoConfig.post(ApiUrls.TREND_INFO).params("tid", tid).executeLotus(callback);
    }

    /**
     * num goes as given with the session id.
     */
    public void withdraw(String num, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("num", num);
        httpSender.request(ApiUrls.WITHDRAW, param, callback);
    }

    /**
     * An instance method that touches no instance state: it posts with the tag only.
     */
    public void getContributorSettings(Object tag, StatusCodeCallback<ContributorSettingListEntity> callback) {
        OkGoConfig.post(ApiUrls.CONTRIBUTOR_SETTING).tag(tag).executeLotus(callback);
    }

    private String buildUrl(String host, String port, String path) {
        return "http://" + host + ":" + port + "/" + path;
    }

    public void joinChat(String host, String port, String vid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        // Chat-server calls use "sid" rather than "sessionid" for the same stored value.
        param.put("sid", cacheStore.getSessionId());
        param.put("vid", vid);
        httpSender.request(buildUrl(host, port, ApiUrls.CHAT_JOIN), param, callback);
    }

    public void submitChatComment(String host, String port, String vid, String nickname, String content, long to_user_id, String to_user_nickname, String to_user_role_key, RetvalCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("nm", nickname);
        String encodeContent = "";
        try {
            // An encoding failure leaves encodeContent empty, which sends the raw content below.
            encodeContent = URLEncoder.encode(content, "utf-8");
        } catch (Exception e) {
        }
        // An encoded "+" is sent as a full-width plus; otherwise the raw content is sent.
        if (!TextUtils.isEmpty(encodeContent) && encodeContent.contains("%2B")) {
            // For example, "a+b c" encodes to "a%2Bb+c" and is sent as "a%EF%BC%8Bb+c"; in this
            // branch the rest of the text stays percent-encoded, while text without a plus goes
            // raw.
            param.put("ct", encodeContent.replaceAll("%2B", "%EF%BC%8B"));
        } else {
            param.put("ct", content);
        }
        // to_user_id goes as decimal text; the nickname and role key go under "rnm" and "rnk".
        param.put("rid", to_user_id + "");
        param.put("rnk", to_user_role_key);
        param.put("rnm", to_user_nickname);
        // Sent as a GET tagged with the application context and answered through a RetvalCallback
        // rather than an ApiCallback.
        OkGoConfig.get(buildUrl(host, port, ApiUrls.CHAT_COMMENT_SEND)).tag(appContext).params(param).execute(callback);
    }

    public void getChatComments(String host, String port, String vid, long cid, ApiCallback<ChatCommentEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sid", cacheStore.getSessionId());
        // cid goes as decimal text; the reply is ChatCommentEntityArray.
        param.put("cid", cid + "");
        param.put("vid", vid);
        httpSender.request(buildUrl(host, port, ApiUrls.CHAT_COMMENT_LIST), param, ChatCommentEntityArray.class, callback);

    }

    public void submitChatStatus(String host, String port, String vid, int count, String lt, long aid, long cid, long gid, long hid, ApiCallback<ChatStatusEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sid", cacheStore.getSessionId());
        param.put("vid", vid);
        // Every numeric field goes as decimal text, so gid -1 sends "-1".
        param.put("cnt", count + "");
        param.put("lt", lt);
        param.put("aid", aid + "");
        param.put("cid", cid + "");
        param.put("gid", gid + "");
        param.put("hid", hid + "");
        httpSender.request(buildUrl(host, port, ApiUrls.CHAT_STATUS), param, ChatStatusEntity.class, callback);
    }

    public void shutUpUser(String host, String port, String vid, String name, int shutUp, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("vid", vid);
        param.put("name", name);
        // shutUp goes as decimal text with the room vid and target name.
        param.put("shutup", shutUp + "");
        param.put("sid", cacheStore.getSessionId());
        httpSender.request(buildUrl(host, port, ApiUrls.CHAT_SHUT_UP), param, callback);
    }

    public void cashIn(int rmb, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // rmb goes as decimal text; the reply arrives as text.
        params.put("rmb", rmb + "");
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.CASH_IN, params, callback);
    }

    public void getUsersByType(long type, ApiCallback<UserEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", cacheStore.getSessionId());
        // The long type goes as decimal text.
        params.put("type", type + "");
        httpSender.request(ApiUrls.USER_TYPE_LIST, params, UserEntityArray.class, callback);
    }

    public void buyGuard(String to_user, int guardian_id, String vid, ApiCallback<BuyGuardResultEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("to_user", to_user);
        param.put("guardianid", guardian_id + "");
        // vid is added only when non-empty, so a purchase without a room omits it.
        if (!TextUtils.isEmpty(vid)) {
            param.put("vid", vid);
        }
        httpSender.request(ApiUrls.GUARD_BUY, param, BuyGuardResultEntity.class, callback);
    }

    public void getChatIM(int type, String to_user, ApiCallback<ChatIMEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("type", type + "");
        // "to" is added only when non-empty.
        if (!TextUtils.isEmpty(to_user)) {
            param.put("to", to_user);
        }
        httpSender.request(ApiUrls.CHAT_IM, param, ChatIMEntity.class, callback);
    }

    public void getMessageNotify(ApiCallback<MessageNotifyEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Session id only; the reply is MessageNotifyEntity.
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.MESSAGE_NOTIFY, params, MessageNotifyEntity.class, callback);
    }

    public void getHomeFeed(ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Session id only; the reply arrives as text.
        params.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.HOME_FEED, params, callback);
    }

    /** The user's rice-roll contributors, a page at a time. */
    public void getRiceRollContributors(String name, int start, int count, ApiCallback<NewRiceRollContributorEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        // Sends name and paging to RICE_ROLL_CONTRIBUTOR_LIST; getContributors sends the same keys
        // to CONTRIBUTOR_LIST.
        param.put("sessionid", cacheStore.getSessionId());
        param.put("name", name);
        param.put("start", start + "");
        param.put("count", count + "");
        httpSender.request(ApiUrls.RICE_ROLL_CONTRIBUTOR_LIST, param, NewRiceRollContributorEntityArray.class, callback);
    }

    /** A gift sent to the user in a one-to-one call; the reply is the sender's assets after it. */
    public void sendGift(int giftId, int count, String vid, String name, ApiCallback<MyAssetEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // giftId and count go as decimal text beside vid and name.
        param.put("giftid", giftId + "");
        param.put("count", count + "");
        param.put("vid", vid);
        param.put("name", name);
        httpSender.request(ApiUrls.SEND_GIFT, param, MyAssetEntity.class, callback);
    }

    public void buySeat(String name, int lv, int num, String vid, ApiCallback<SeatInfoEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("name", name);
        // lv goes under "level" and num under "ecoin".
        param.put("level", lv + "");
        param.put("ecoin", num + "");
        param.put("vid", vid);
        httpSender.request(ApiUrls.SEAT_BUY, param, SeatInfoEntity.class, callback);
    }

    public void leaveMicSeat(String vid, int mid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", vid);
        param.put("mid", String.valueOf(mid));
        httpSender.request(ApiUrls.MIC_SEAT_LEAVE, param, callback);
    }

    public void setMicState(boolean isMicChat, boolean isMicWait, boolean flag, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The booleans go as "true" or "false" through String.valueOf.
        param.put("isMicChat", String.valueOf(isMicChat));
        param.put("isMicWait", String.valueOf(isMicWait));
        httpSender.request(ApiUrls.MIC_STATE, param, callback);
    }

    public void cancelLiveNotice(String noticeId, Object tag, StatusCodeCallback<String> callback) {
        // Touches no instance state; getNoticeDetail forwards here.
        OkGoConfig.post(ApiUrls.LIVE_NOTICE_CANCEL).tag(tag).params("noticeId", noticeId).executeLotus(callback);
    }

    public void getLiveNotices(Object tag, int start, int count, StatusCodeCallback<LiveInfoEntityArray> callback) {
        // Passes a null name, which getLiveNoticesByName leaves out.
        getLiveNoticesByName(tag, start, count, null, callback);
    }

    public void getLiveNoticesByName(Object tag, int start, int count, String name, StatusCodeCallback<LiveInfoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        // No session id is added; name goes only when non-empty.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        OkGoConfig.post(ApiUrls.LIVE_NOTICE_LIST).tag(tag).params(params).executeLotus(callback);
    }

    public void subscribeLiveNotice(Object tag, String noticeId, boolean subscribe, StatusCodeCallback<String> callback) {
        // subscribe becomes "1" or "0"; subscribeNotice forwards here unchanged.
        OkGoConfig.post(ApiUrls.LIVE_NOTICE_SUBSCRIBE).tag(tag).params("noticeId", noticeId).params("subscribe", subscribe ? "1" : "0").executeLotus(callback);
    }

    public void getHotVideos(Object tag, int start, RetvalCallback<VideoEntityArray> callback) {
        // Location map, a fixed count of "20" and live "1"; no session id is added.
        Map<String, String> params = buildLocationParams();
        params.put("start", "" + start);
        params.put("count", "20");
        params.put("live", "1");
        String hotUrl = ApiUrls.HOT_VIDEO_LIST;
        LogUtils.i("greenChannel", "greenChannel = " + ChannelUtils.isGreenChannel(YZBApplication.getInstance()));
        // Outside the green channel the android pack list URL is chosen; inside it,
        // HOT_VIDEO_LIST.
        String channelUrl = !ChannelUtils.isGreenChannel(YZBApplication.getInstance()) ? ApiUrls.VIDEO_BASE_URL + "androidpackvideolist?" : hotUrl;
        // useVideoListUrl() overrides that choice: when true the request goes to VIDEO_BASE_URL +
        // "videolist" whatever the channel.
        OkGoConfig.get(YZBApplication.getInstance().useVideoListUrl() ? ApiUrls.VIDEO_BASE_URL + "videolist" : channelUrl).tag(tag).params(params)
                .execute(callback);
    }

    public void loadTopicVideos(Object tag, String topicId, boolean live, int start, RetvalCallback<VideoEntityArray> callback) {
        // A GET without a session id; count is fixed at 20.
        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicId);
        params.put("start", "" + start);
        params.put("count", "20");
        params.put("live", live ? "1" : "0");
        OkGoConfig.get(ApiUrls.TOPIC_VIDEOS).tag(tag).params(params).execute(callback);
    }

    public static void loadAssetsRank(Object tag, String type, int start, int count, RetvalCallback<AssetsRankEntityArray> callback) {
        // GET form of getAssetsRank, without a session id.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("start", "" + start);
        params.put("count", "" + count);
        OkGoConfig.get(ApiUrls.ASSETS_RANK).tag(tag).params(params).execute(callback);
    }

    public static void getUserGiftRecords(Object tag, String name, JsonResultCallback<UserGiftRecordeArray> callback) {
        // Always the first page: start "0" and count "20".
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("start", "0");
        params.put("count", "20");
        OkGoConfig.get(ApiUrls.USER_GIFT_RECORD).params(params).tag(tag).execute(callback);
    }

    public static void getCountDown(Object tag, String vid, StatusCodeCallback<CountDownEntity> callback) {
        // vid only; the reply is CountDownEntity.
        OkGoConfig.post(ApiUrls.LIVE_COUNT_DOWN).tag(tag).params("vid", vid).executeLotus(callback);
    }

    public static void getMyAssetByFlag(Object tag, boolean include, StatusCodeCallback<MyAssetEntity> callback) {
        // include picks MY_ASSET_FULL over MY_ASSET; the extra false argument goes to executeLotus
        // as given.
        OkGoConfig.post(include ? ApiUrls.MY_ASSET_FULL : ApiUrls.MY_ASSET).tag(tag).executeLotus(false, callback);
    }

    public static void getVideoInfo(Object tag, String vid, String name, StatusCodeCallback<VideoEntity2> callback) {
        // vid and name together select the video; the reply is VideoEntity2.
        OkGoConfig.post(ApiUrls.VIDEO_INFO).tag(tag)
                .params("vid", vid).params("name", name)
                .executeLotus(callback);
    }

    public static void startLive(Object tag, @NonNull LiveParams param, StatusCodeCallback<LiveStartEntity> callback) {
        // Coordinates from LocationHelper; every other field from LiveParams, with isSwitch sent
        // as "liveChange" and isSendMessage as "sendMessage".
        LocationHelper.LocationInfo info = LocationHelper.getLocation();
        OkGoConfig.post(ApiUrls.LIVE_START).tag(tag)
                .params("activityId", param.getActivityId()).params("gps", param.getGps())
                .params("gpsLatitude", info.latitude).params("gpsLongitude", info.longitude)
                .params("noticeId", param.getNoticeId()).params("permission", param.getPermission())
                .params("price", param.getPrice()).params("quality", param.getQuality())
                .params("sendMessage", param.isSendMessage()).params("liveChange", param.isSwitch())
                .params("title", param.getTitle()).params("vid", param.getVid())
                .executeLotus(callback);
    }

    public static void getFansOptions(Object tag, Map<String, String> params, StatusCodeCallback<FansOptionsEntity> callback) {
        // The caller's map is posted as is; the reply is FansOptionsEntity.
        OkGoConfig.post(ApiUrls.FANS_OPTIONS).tag(tag).params(params).executeLotus(callback);
    }

    public static void updateLivePermission(Object tag, String vid, int permission, String price, StatusCodeCallback<String> callback) {
        // permission is turned into text here, while price goes as given.
        OkGoConfig.post(ApiUrls.LIVE_PERMISSION_UPDATE)
                .tag(tag).params("vid", vid)
                .params("price", price)
                .params("permission", String.valueOf(permission))
                .executeLotus(callback);
    }

    public static void getBaseInfo(StatusCodeCallback<BaseInfoEntity> callback) {
        // No tag and no parameters; the reply is BaseInfoEntity.
        OkGoConfig.post(ApiUrls.BASE_INFO).executeLotus(callback);
    }

    public static void setLiveCover(Object tag, String vid, int coverId, StatusCodeCallback<String> callback) {
        // coverId and vid go to a URL computed per call.
        OkGoConfig.post(ApiUrls.liveCoverSetUrl()).tag(tag).params("coverId", coverId).params("vid", vid).executeLotus(callback);
    }

    public static void getLiveAuth(Object tag, int source, StatusCodeCallback<LiveAuth> callback) {
        String authCheckUrl = ApiUrls.LIVE_AUTH_CHECK;
        // source goes as an int to LIVE_AUTH.
        OkGoConfig.post(ApiUrls.LIVE_AUTH).tag(tag).params("source", source).executeLotus(callback);
    }

    public static void anchorCallSolo(Object tag, int price, String vid, StatusCodeCallback<AnchorCallEntity2> callback) {
        // The camel-case GPS pair plus price and vid, so this call updates the shared location
        // cache.
        Map<String, String> par = buildGpsParams();
        OkGoConfig.post(ApiUrls.SOLO_ANCHOR_CALL).tag(tag).params(par).params("price", price).params("vid", vid).executeLotus(callback);
    }

    public static void pushShortVideo(Object tag, VideoPushBean bean, StatusCodeCallback<String> callback) {
        // GPS is sent as 0,0 rather than from the location helpers; every other field comes from
        // VideoPushBean.
        OkGoConfig.post(ApiUrls.CLIPS_PUBLISH).tag(tag)
                .params("duration", bean.duration)
                .params("thumb", bean.thumb)
                .params("playUrl", bean.playUrl)
                .params("price", bean.price)
                .params("gpsLatitude", 0)
                .params("gpsLongitude", 0)
                .params("location", bean.location)
                .params("freeTime", bean.freeTime)
                .params("desc", bean.desc)
                .executeLotus(callback);
    }

    public static void getShortVideoComments(Object tag, String clipsId, int start, int count, String commentId, StatusCodeCallback<PageBean<VideoCommentParentBean>> callback) {
        // Sends both clipsId and commentId with paging ints.
        OkGoConfig.post(ApiUrls.CLIPS_COMMENT_LIST).tag(tag).params("clipsId", clipsId).params("commentId", commentId)
                .params("start", start).params("count", count).executeLotus(callback);
    }

    public static void replyShortVideoComment(Object tag, String clipsId, String content, int commentId, StatusCodeCallback<Object> callback) {
        // commentId as an int with clipsId and content.
        OkGoConfig.post(ApiUrls.CLIPS_COMMENT_REPLY).tag(tag).params("commentId", commentId).params("clipsId", clipsId).params("content", content).executeLotus(callback);
    }

    public static void getAnchorShortVideos(Object tag, String anchorName, int start, int count, StatusCodeCallback<PageBean<ShortVideoListBean>> callback) {
        // anchorName plus start and count ints.
        OkGoConfig.post(ApiUrls.CLIPS_ANCHOR_LIST).tag(tag).params("anchorName", anchorName).params("start", start).params("count", count).executeLotus(callback);
    }

    public static void getAllGifts(String key, StatusCodeCallback<GiftAllBean> callback) {
        // Untagged; getGiftAll posts the same "option" key tagged with the application.
        OkGoConfig.post(ApiUrls.GIFT_ALL).params("option", key).executeLotus(callback);
    }

    public void getFindList(int start, int count, int cursor, Object tag, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // Touches no instance state; start, count and cursor go as ints.
        OkGoConfig.post(ApiUrls.FIND_LIST).tag(tag).params("start", start).params("count", count).params("cursor", cursor).executeLotus(callback);
    }

    public void publishTrend(String content, String image, String video, Object tag, StatusCodeCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // content and video are dropped when empty, while image goes in as given.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("image", image);
        if (!TextUtils.isEmpty(video)) {
            params.put("video", video);
        }
        OkGoConfig.post(ApiUrls.TREND_PUBLISH).tag(tag).params(params).executeLotus(callback);
    }

    public static void getUserTrends(int start, String name, int cursor, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // count is fixed at 20.
        OkGoConfig.post(ApiUrls.USER_TREND_LIST).params("start", start).params("count", 20).params("name", name).params("cursor", cursor).executeLotus(callback);
    }

    public static void replyTrend(int tid, int cid, String content, StatusCodeCallback<TrendReply> callback) {
        // cid goes alongside tid; the reply is TrendReply.
        OkGoConfig.post(ApiUrls.TREND_REPLY).params("tid", tid).params("cid", cid).params("content", content).executeLotus(callback);
    }

    public static void deleteTrendReply(int cid, StatusCodeCallback<Object> callback) {
        // cid only, untagged.
        OkGoConfig.post(ApiUrls.TREND_REPLY_DELETE).params("cid", cid).executeLotus(callback);
    }

    public static void getFollowTrends(int start, int count, int cursor, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // Paging with a cursor, untagged.
        OkGoConfig.post(ApiUrls.FOLLOW_TREND_LIST).params("start", start).params("count", count).params("cursor", cursor).executeLotus(callback);
    }

    public static void readTrendMessages(boolean isAll, int msgId, StatusCodeCallback<Object> callback) {
        // isAll and msgId go as given.
        OkGoConfig.post(ApiUrls.TREND_MESSAGE_READ).params("isAll", isAll).params("msgId", msgId).executeLotus(callback);
    }

    public static void getPopularRedPackUser(String code, String vid, StatusCodeCallback<PopularRedPackUser> callback) {
        // code and vid; the reply is PopularRedPackUser.
        OkGoConfig.post(ApiUrls.POPULAR_RED_PACK).params("code", code).params("vid", vid).executeLotus(callback);
    }

    public static void inviteUser(int type, String receiverName, StatusCodeCallback<String> callback) {
        // type as an int with receiverName.
        OkGoConfig.post(ApiUrls.USER_INVITE).params("receiverName", receiverName).params("type", type).executeLotus(callback);
    }

    public static void getSignInfo(Object tag, StatusCodeCallback<SignEntity> callback) {
        // No parameters; the reply is SignEntity.
        OkGoConfig.post(ApiUrls.SIGN_INFO).tag(tag).executeLotus(callback);
    }

    public static void sign(Object tag, int param0, StatusCodeCallback<String> callback) {
        // The int travels under the key "param0".
        OkGoConfig.post(ApiUrls.SIGN).tag(tag).params("param0", param0).executeLotus(callback);
    }

    public static void getTopicList(Object tag, StatusCodeCallback<List<TopicEntity>> callback) {
        // The same request as getTopics.
        OkGoConfig.post(ApiUrls.TOPIC_LIST).tag(tag).executeLotus(callback);
    }

    public static void livePrepare(Object tag, boolean param0, StatusCodeCallback<LivePrepareEntity> callback) {
        // Same LIVE_PREPARE URL as prepareLive and getLivePrepare, each with a different key:
        // "param0" here, "liveChange" plus coordinates there, "isSwitchCamera" in getLivePrepare.
        OkGoConfig.post(ApiUrls.LIVE_PREPARE).tag(tag).params("param0", param0).executeLotus(callback);
    }

    public static void bindCoverWall(String selectedCoverWall, String vid, String selectCoverId, StatusCodeCallback<String> callback) {
        // Tagged with the application instance rather than a caller tag.
        OkGoConfig.post(ApiUrls.BIND_COVER_WALL).tag(YZBApplication.getInstance()).params("selectedCoverWall", selectedCoverWall).params("vid", vid).params("selectCoverId", selectCoverId).executeLotus(callback);
    }

    public static void cancelAnchorCall(Object tag, String vid, StatusCodeCallback<String> callback) {
        // vid only.
        OkGoConfig.post(ApiUrls.CANCEL_ANCHOR_CALL).tag(tag).params("vid", vid).executeLotus(callback);
    }

    public static void createAnchorCall(Object tag, int soloPrice, String vid, StatusCodeCallback<AnchorCallEntity2> callback) {
        // soloPrice as an int with the vid; getAnchorCall sends the same keys to ANCHOR_CALL.
        OkGoConfig.post(ApiUrls.CREATE_ANCHOR_CALL).tag(tag).params("soloPrice", soloPrice).params("vid", vid).executeLotus(callback);
    }

    public static void getUserFullByName(Object tag, String name, StatusCodeCallback<UserFullEntity> callback) {
        // Forwards to getUserFullInfo, so field=all is sent.
        getUserFullInfo(tag, name, callback);
    }

    public static void getFindPageByCursor(String offset, int param1, String cursor, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // Tagged with the application; offset and cursor go as strings.
        OkGoConfig.post(ApiUrls.FIND_PAGE_BY_CURSOR).tag(YZBApplication.getInstance()).params("offset", offset).params("param1", param1).params("cursor", cursor).executeLotus(callback);
    }

    public static void submitVideoMeta(Object tag, String userId, String param1, StatusCodeCallback<DataEntity> callback) {
        // userId and param1 go to VIDEO_META.
        OkGoConfig.post(ApiUrls.VIDEO_META).tag(tag).params("userId", userId).params("param1", param1).executeLotus(callback);
    }

    public static void submitNamedVideo(Object tag, String userId, String param1, StatusCodeCallback<DataEntity> callback) {
        // userId and param1 to NAMED_VIDEO; the String overload below sends activity, name and
        // vid.
        OkGoConfig.post(ApiUrls.NAMED_VIDEO).tag(tag).params("userId", userId).params("param1", param1).executeLotus(callback);
    }

    public static void setVideoPermission(Object tag, String targetId, int param1, String price, StatusCodeCallback<String> callback) {
        // targetId and price as given, with param1 as an int.
        OkGoConfig.post(ApiUrls.VIDEO_PERMISSION).tag(tag).params("targetId", targetId).params("param1", param1).params("price", price).executeLotus(callback);
    }

    public void getShoppingList(String anchorId, String liveId, int nextPage, int param3, String apiVersion, ApiCallback<AnchorShoppingEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // String.valueOf on a null String gives "null", so a null id is sent as that text.
        param.put("anchorId", String.valueOf(anchorId));
        param.put("liveId", String.valueOf(liveId));
        param.put("nextPage", String.valueOf(nextPage));
        param.put("param3", String.valueOf(param3));
        param.put("apiVersion", String.valueOf(apiVersion));
        httpSender.request(ApiUrls.SHOPPING_LIST, param, AnchorShoppingEntityArray.class, callback);
    }

    public static void submitNamedVideo(String activity, String name, String vid, StatusCodeCallback<DataEntity> callback) {
        // Tagged with the application instance.
        OkGoConfig.post(ApiUrls.NAMED_VIDEO).tag(YZBApplication.getInstance()).params("activity", activity).params("name", name).params("vid", vid).executeLotus(callback);
    }

    public static void submitVideoMeta(String activity, String name, String vid, StatusCodeCallback<DataEntity> callback) {
        // Tagged with the application instance.
        OkGoConfig.post(ApiUrls.VIDEO_META).tag(YZBApplication.getInstance()).params("activity", activity).params("name", name).params("vid", vid).executeLotus(callback);
    }

    public static void submitClipContent(Object tag, String targetId, String param1, StatusCodeCallback<Object> callback) {
        // targetId and param1 go to CLIP_CONTENT.
        OkGoConfig.post(ApiUrls.CLIP_CONTENT).tag(tag).params("targetId", targetId).params("param1", param1).executeLotus(callback);
    }

    public static void addComment(Object tag, String targetId, String param1, int replyToId, StatusCodeCallback<Object> callback) {
        // replyToId goes as an int beside targetId and param1.
        OkGoConfig.post(ApiUrls.ADD_COMMENT).tag(tag).params("targetId", targetId).params("param1", param1).params("replyToId", replyToId).executeLotus(callback);
    }

    public static void getCommentParents(Object tag, String targetId, int offset, int param2, String param3, StatusCodeCallback<PageBean<VideoCommentParentBean>> callback) {
        // offset and param2 as ints, param3 as a string.
        OkGoConfig.post(ApiUrls.COMMENT_PARENTS).tag(tag).params("targetId", targetId).params("offset", offset).params("param2", param2).params("param3", param3).executeLotus(callback);
    }

    public static void getCommentChildren(Object tag, int start, int param1, String param2, StatusCodeCallback<PageBean<VideoCommentChildBean>> callback) {
        // start and param1 as ints, param2 as a string.
        OkGoConfig.post(ApiUrls.COMMENT_CHILDREN).tag(tag).params("start", start).params("param1", param1).params("param2", param2).executeLotus(callback);
    }

    public static void likeComment(Object tag, int id, StatusCodeCallback<LikeShortVideoResponse> callback) {
        // id as an int.
        OkGoConfig.post(ApiUrls.LIKE_COMMENT).tag(tag).params("id", id).executeLotus(callback);
    }

    public static void getReplies(int trendId, int pageIndex, int lastReplyId, StatusCodeCallback<PageBean<ReplyEntity>> callback) {
        // Tagged with the application; paging by pageIndex and lastReplyId.
        OkGoConfig.post(ApiUrls.REPLIES).tag(YZBApplication.getInstance()).params("trendId", trendId).params("pageIndex", pageIndex).params("lastReplyId", lastReplyId).executeLotus(callback);
    }

    public void submitRedPack(String eNumber, String param1, String rptDesc, ApiCallback<ChatRedPackEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // String.valueOf keeps null values as the text "null".
        param.put("eNumber", String.valueOf(eNumber));
        param.put("param1", String.valueOf(param1));
        param.put("rptDesc", String.valueOf(rptDesc));
        httpSender.request(ApiUrls.RED_PACK, param, ChatRedPackEntity.class, callback);
    }

    public static void getUserCall(Object tag, String param0, StatusCodeCallback<UserCallEntity2> callback) {
        // param0 only; the reply is UserCallEntity2.
        OkGoConfig.post(ApiUrls.USER_CALL).tag(tag).params("param0", param0).executeLotus(callback);
    }

    public static void getRuleText(Object tag, StatusCodeCallback<String> callback) {
        // No parameters; the reply arrives as text.
        OkGoConfig.post(ApiUrls.RULE_TEXT).tag(tag).executeLotus(callback);
    }

    public static void getVideoTag(Object tag, String param0, StatusCodeCallback<String> callback) {
        // param0 only.
        OkGoConfig.post(ApiUrls.VIDEO_TAG).tag(tag).params("param0", param0).executeLotus(callback);
    }

    public static void getAnchorCall(Object tag, int soloPrice, String vid, StatusCodeCallback<AnchorCallEntity2> callback) {
        // soloPrice and vid, the same keys as createAnchorCall but sent to ANCHOR_CALL.
        OkGoConfig.post(ApiUrls.ANCHOR_CALL).tag(tag).params("soloPrice", soloPrice).params("vid", vid).executeLotus(callback);
    }

    public static void getLivePrepare(Object tag, boolean isSwitchCamera, StatusCodeCallback<LivePrepareEntity> callback) {
        // isSwitchCamera goes as a boolean.
        OkGoConfig.post(ApiUrls.LIVE_PREPARE).tag(tag).params("isSwitchCamera", isSwitchCamera).executeLotus(callback);
    }

    public void updateNum(String param0, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // param0 goes through String.valueOf.
        param.put("param0", String.valueOf(param0));
        httpSender.request(ApiUrls.NUM, param, callback);
    }

    public void getAliPayPrepare(ApiCallback<AliPayPrepareEntity> callback) {
        // Same URL as getAliPayPrepareId, reached through request instead of post.
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.ALI_PAY_PREPARE, param, AliPayPrepareEntity.class, callback);
    }

    public static void updateThumbUrl(Object tag, String vid, String url, StatusCodeCallback<String> callback) {
        // vid and url go to THUMB_URL.
        OkGoConfig.post(ApiUrls.THUMB_URL).tag(tag).params("vid", vid).params("url", url).executeLotus(callback);
    }

    public void submitSwitchAsset(String liveVid, String currentVid4, int payType, String payMoney, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("liveVid", String.valueOf(liveVid));
        param.put("currentVid4", String.valueOf(currentVid4));
        // payType as text; the other values through String.valueOf.
        param.put("payType", String.valueOf(payType));
        param.put("payMoney", String.valueOf(payMoney));
        httpSender.request(ApiUrls.SWITCH_ASSET, param, callback);
    }

    public static void changeLivePermission(Object tag, String vid, int permission, String password, StatusCodeCallback<String> callback) {
        // permission as an int, password as given.
        OkGoConfig.post(ApiUrls.CHANGE_LIVE_PERMISSION).tag(tag).params("vid", vid).params("permission", permission).params("password", password).executeLotus(callback);
    }

    public void getUserSettings(ApiCallback<UserSettingEntity> callback) {
        // Same reply type as getUserSetting, read from USER_SETTINGS through a HashMap.
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.USER_SETTINGS, param, UserSettingEntity.class, callback);
    }

    public static void getBannerText(Object tag, StatusCodeCallback<String> callback) {
        // No parameters; the reply arrives as text.
        OkGoConfig.post(ApiUrls.BANNER_TEXT).tag(tag).executeLotus(callback);
    }

    public void updateNotifySettings(boolean live, boolean follow, boolean disturb, boolean listStealth, boolean liveStealth, boolean noDisturbMode, boolean pickupAutoReply, ApiCallback<String> callback) {
        // Unlike updateUserSetting, the switches here go as "true" or "false" from String.valueOf,
        // not "1" or "0".
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // the switches under UserSettingEntity's keys (getUserSettings reads them back)
        param.put("live", String.valueOf(live));
        param.put("follow", String.valueOf(follow));
        param.put("disturb", String.valueOf(disturb));
        param.put("list_stealth", String.valueOf(listStealth));
        param.put("live_stealth", String.valueOf(liveStealth));
        param.put("no_disturb_mode", String.valueOf(noDisturbMode));
        param.put("pickup_auto_reply", String.valueOf(pickupAutoReply));
        httpSender.request(ApiUrls.NOTIFY_SETTINGS, param, callback);
    }

    public void requestSmsCodeWithSid(String phone, String password, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The phone goes without the ApiUrls.CC prefix the other SMS calls add.
        param.put("phone", String.valueOf(phone));
        param.put("password", String.valueOf(password));
        httpSender.request(ApiUrls.SMS_CODE_WITH_SID, param, callback);
    }

    public void fetchToken(String phone, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The phone goes as given with the session id.
        param.put("phone", String.valueOf(phone));
        httpSender.request(ApiUrls.TOKEN, param, callback);
    }

    public void verifySms(String smsId, String verifyCode, String param2, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // smsId, verifyCode and param2 go through String.valueOf.
        param.put("smsId", String.valueOf(smsId));
        param.put("verifyCode", String.valueOf(verifyCode));
        param.put("param2", String.valueOf(param2));
        httpSender.request(ApiUrls.VERIFY_SMS, param, callback);
    }

    public void requestSmsCode(String phone, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The phone goes as given, without the ApiUrls.CC prefix.
        param.put("phone", String.valueOf(phone));
        httpSender.request(ApiUrls.SMS_CODE, param, callback);
    }

    public static void getShareInfo(Object tag, StatusCodeCallback<String> callback) {
        // No parameters; the reply arrives as text.
        OkGoConfig.post(ApiUrls.SHARE_INFO).tag(tag).executeLotus(callback);
    }

    public static void getDayStat(Object tag, int param0, StatusCodeCallback<String> callback) {
        // param0 as an int.
        OkGoConfig.post(ApiUrls.DAY_STAT).tag(tag).params("param0", param0).executeLotus(callback);
    }

    /** The screens' "delete this live notice": the notice is cancelled. */
    public void getNoticeDetail(String nid, Object tag, StatusCodeCallback<String> callback) {
        cancelLiveNotice(nid, tag, callback);
    }

    public static void getUserInfo(Object tag, String userName, StatusCodeCallback<UserBaseEntity> callback) {
        // Uses a "userName" key and no "field", unlike getUserBaseInfo, which sends "name" and
        // field=base to the same URL.
        OkGoConfig.post(ApiUrls.USER_INFO).tag(tag).params("userName", userName).executeLotus(callback);
    }

    public void subscribeNotice(Object tag, String nid, boolean subscribe, StatusCodeCallback<String> callback) {
        // Forwards unchanged to subscribeLiveNotice.
        subscribeLiveNotice(tag, nid, subscribe, callback);
    }

    public void updateTags(String tagId, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // tagId through String.valueOf.
        param.put("tagId", String.valueOf(tagId));
        httpSender.request(ApiUrls.TAGS, param, callback);
    }

    public static void postWithParams(Object tag, Map<String, String> params, StatusCodeCallback<String> callback) {
        // The map travels as its toString text under a single "params" key, e.g. "{a=1, b=2}", not
        // as separate keys.
        OkGoConfig.post(ApiUrls.WITH_PARAMS).tag(tag).params("params", String.valueOf(params)).executeLotus(callback);
    }

    public static void uploadCoverToken(Object tag, String filename, StatusCodeCallback<String> callback) {
        // filename only.
        OkGoConfig.post(ApiUrls.UPLOAD_COVER_TOKEN).tag(tag).params("filename", filename).executeLotus(callback);
    }

    public void updateRemarks(String userId, String param1, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // userId and param1 through String.valueOf.
        param.put("userId", String.valueOf(userId));
        param.put("param1", String.valueOf(param1));
        httpSender.request(ApiUrls.REMARKS, param, callback);
    }

    public void rechargeAsset(int amount, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // amount as decimal text.
        param.put("amount", String.valueOf(amount));
        httpSender.request(ApiUrls.RECHARGE_ASSET, param, callback);
    }

    public void submitAliWithdraw(String accountType, String alipayAccount, String realName, String param3, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // Four strings through String.valueOf, so nulls become "null".
        param.put("accountType", String.valueOf(accountType));
        param.put("alipayAccount", String.valueOf(alipayAccount));
        param.put("realName", String.valueOf(realName));
        param.put("param3", String.valueOf(param3));
        httpSender.request(ApiUrls.ALI_WITHDRAW, param, callback);
    }

    public void registerByPhone(String phoneNumber, String password, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // phoneNumber and password go through String.valueOf with the session id.
        param.put("phoneNumber", String.valueOf(phoneNumber));
        param.put("password", String.valueOf(password));
        httpSender.request(ApiUrls.REGISTER_BY_PHONE, param, callback);
    }

    public void getInviteCodeInfo(String inviteCode, ApiCallback<InviteCodeEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // inviteCode through String.valueOf; the reply is InviteCodeEntity.
        param.put("inviteCode", String.valueOf(inviteCode));
        httpSender.request(ApiUrls.INVITE_CODE_INFO, param, InviteCodeEntity.class, callback);
    }

    public static void loginByPassword(Object tag, String params, StatusCodeCallback<LoginEntity> callback) {
        // This overload sends one "params" string; the Map overload spreads the map into separate
        // keys.
        OkGoConfig.post(ApiUrls.LOGIN_BY_PASSWORD).tag(tag).params("params", params).executeLotus(callback);
    }

    public void getNewMessageItems(int page, int param1, String param2, ApiCallback<NewMessageItemEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // page, param1 and param2 through String.valueOf.
        param.put("page", String.valueOf(page));
        param.put("param1", String.valueOf(param1));
        param.put("param2", String.valueOf(param2));
        httpSender.request(ApiUrls.NEW_MESSAGE_ITEMS, param, NewMessageItemEntityArray.class, callback);
    }

    public static void getDataByNames(Object tag, String names1, StatusCodeCallback<DataEntity> callback) {
        // names1 only.
        OkGoConfig.post(ApiUrls.DATA_BY_NAMES).tag(tag).params("names1", names1).executeLotus(callback);
    }

    public void getAssetRank(String rankType, String next, int param2, ApiCallback<AssetsRankEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // rankType, next and param2 through String.valueOf.
        param.put("rankType", String.valueOf(rankType));
        param.put("next", String.valueOf(next));
        param.put("param2", String.valueOf(param2));
        httpSender.request(ApiUrls.ASSET_RANK, param, AssetsRankEntityArray.class, callback);
    }

    public void getActivityDetail(String activityId, ApiCallback<ActivityEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // activityId through String.valueOf, sent to ACTIVITY_DETAIL.
        param.put("activityId", String.valueOf(activityId));
        httpSender.request(ApiUrls.ACTIVITY_DETAIL, param, ActivityEntity.class, callback);
    }

    public static void getGuardOptionsByName(Object tag, String name, StatusCodeCallback<GuardOptionsEntity> callback) {
        // name only; the reply is GuardOptionsEntity.
        OkGoConfig.post(ApiUrls.GUARD_OPTIONS_BY_NAME).tag(tag).params("name", name).executeLotus(callback);
    }

    public static void getPrivacyText(Object tag, StatusCodeCallback<String> callback) {
        // No parameters.
        OkGoConfig.post(ApiUrls.PRIVACY_TEXT).tag(tag).executeLotus(callback);
    }

    public static void sendSoloHeartBeat(Object tag, StatusCodeCallback<String> callback) {
        // No parameters; the reply arrives as text.
        OkGoConfig.post(ApiUrls.SEND_SOLO_HEART_BEAT).tag(tag).executeLotus(callback);
    }

    public static void getFindPageByCursor(int page, int param1, int pageIndex, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // Three ints, tagged with the application.
        OkGoConfig.post(ApiUrls.FIND_PAGE_BY_CURSOR).tag(YZBApplication.getInstance()).params("page", page).params("param1", param1).params("pageIndex", pageIndex).executeLotus(callback);
    }

    public void getTopicVideosLive(String param0, boolean param1, int page, int param3, ApiCallback<VideoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("param0", String.valueOf(param0));
        // The boolean goes as "true" or "false" through String.valueOf.
        param.put("param1", String.valueOf(param1));
        param.put("page", String.valueOf(page));
        param.put("param3", String.valueOf(param3));
        httpSender.request(ApiUrls.TOPIC_VIDEOS_LIVE, param, VideoEntityArray.class, callback);
    }

    public void getLiveList(Object tag, int pageIndex, int count, StatusCodeCallback<LiveInfoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        // The session id travels as an ordinary OkGo parameter, which the static calls do not add.
        param.put("sessionid", cacheStore.getSessionId());
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("count", String.valueOf(count));
        OkGoConfig.post(ApiUrls.LIVE_LIST).tag(tag).params(param).executeLotus(callback);
    }

    /** A page of 20 videos of the topic; live selects the rooms now live. */
    public void getTopicVideoByTopic(Object tag, String topic, boolean live, int start, RetvalCallback<VideoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("topic", topic);
        param.put("live", live ? "1" : "0");
        param.put("start", String.valueOf(start));
        // count is fixed at "20", and live is sent as "1" or "0".
        param.put("count", "20");
        OkGoConfig.post(ApiUrls.TOPIC_VIDEO_BY_TOPIC).tag(tag).params(param).execute(callback);
    }

    public void getTopicVideo(Object tag, int start, RetvalCallback<VideoEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // Only start and the session id are sent.
        param.put("start", String.valueOf(start));
        OkGoConfig.post(ApiUrls.TOPIC_VIDEO).tag(tag).params(param).execute(callback);
    }

    public void getTopicList(String mActivity, StatusCodeCallback<List<TopicEntity>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("mActivity", String.valueOf(mActivity));
        // Tagged with the application context; mActivity goes through String.valueOf.
        OkGoConfig.post(ApiUrls.TOPIC_LIST).tag(appContext).params(param).executeLotus(callback);
    }

    public static void getSoloArray(Object tag, int start, int count, String type, StatusCodeCallback<SoloArrayEntity> callback) {
        // type as a string beside the paging ints.
        OkGoConfig.post(ApiUrls.SOLO_ARRAY).tag(tag).params("start", start).params("count", count).params("type", type).executeLotus(callback);
    }

    public static void getSoloReverseCall(Object tag, StatusCodeCallback<SoloReverseCallEntity> callback) {
        // The same request as reverseCallSolo.
        OkGoConfig.post(ApiUrls.SOLO_REVERSE_CALL).tag(tag).executeLotus(callback);
    }

    public static void getVideoList(Object tag, HashMap<String, String> params, StatusCodeCallback<UserVideoArrayEntity> callback) {
        // A HashMap argument selects this overload over the Map one at compile time; the map goes
        // as its toString text under "params", while the Map overload uses "map".
        OkGoConfig.post(ApiUrls.VIDEO_LIST).tag(tag).params("params", String.valueOf(params)).executeLotus(callback);
    }

    public static void submitThumb(Object tag, String vid, String thumbUrl, StatusCodeCallback<String> callback) {
        // vid and thumbUrl go to THUMB.
        OkGoConfig.post(ApiUrls.THUMB).tag(tag).params("vid", vid).params("thumbUrl", thumbUrl).executeLotus(callback);
    }

    public static void getRiceRollContributorList(Object tag, String rankType, int start, int count, RetvalCallback<RiceRollContributorEntityArray> callback) {
        // Posted and delivered through a RetvalCallback.
        OkGoConfig.post(ApiUrls.RICE_ROLL_CONTRIBUTOR_LIST).tag(tag).params("rankType", rankType).params("start", start).params("count", count).execute(callback);
    }

    public static void getAssetRankStatic(Object tag, String rankType, int start, int count, RetvalCallback<AssetsRankEntityArray> callback) {
        // Post form with rankType; loadAssetsRank uses a GET with "type".
        OkGoConfig.post(ApiUrls.ASSET_RANK_STATIC).tag(tag).params("rankType", rankType).params("start", start).params("count", count).execute(callback);
    }

    public static void register(Object tag, Map<String, String> params, StatusCodeCallback<LoginEntity> callback) {
        // The caller's map is posted as is; unlike login, no location or device defaults are
        // added.
        OkGoConfig.post(ApiUrls.REGISTER).tag(tag).params(params).executeLotus(callback);
    }

    public static void setUserLogo(Object tag, String filename, StatusCodeCallback<String> callback) {
        // filename only.
        OkGoConfig.post(ApiUrls.USER_LOGO).tag(tag).params("filename", filename).executeLotus(callback);
    }

    public void checkInviteCode(String inviteCode, ApiCallback<InviteCodeEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("inviteCode", String.valueOf(inviteCode));
        // inviteCode through String.valueOf, sent to CHECK_INVITE_CODE.
        httpSender.request(ApiUrls.CHECK_INVITE_CODE, param, InviteCodeEntity.class, callback);
    }

    public static void deleteOrRenameName(Object tag, String userName, String param1, StatusCodeCallback<String> callback) {
        // userName and param1; the four-argument overload sends "userId" instead.
        OkGoConfig.post(ApiUrls.DELETE_OR_RENAME_NAME).tag(tag).params("userName", userName).params("param1", param1).executeLotus(callback);
    }

    public void getNewMessageGroups(ApiCallback<NewMessageGroupEntityArray> callback) {
        Map<String, String> param = new HashMap<>();
        // Session id only.
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.NEW_MESSAGE_GROUPS, param, NewMessageGroupEntityArray.class, callback);
    }

    public void getMessageByUser(String imUser, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // imUser through String.valueOf.
        param.put("imUser", String.valueOf(imUser));
        httpSender.request(ApiUrls.MESSAGE_BY_USER, param, callback);
    }

    public static void getUserSimpleInfoByNumber(String number, String number2, StatusCodeCallback<UserSimpleEntity> callback) {
        // Tagged with the application instance.
        OkGoConfig.post(ApiUrls.USER_SIMPLE_INFO_BY_NUMBER).tag(YZBApplication.getInstance()).params("number", number).params("number2", number2).executeLotus(callback);
    }

    public void getReportInfo(ApiCallback<ReportInfoArray> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The session-bearing form of getReportReasons.
        httpSender.request(ApiUrls.REPORT_INFO, param, ReportInfoArray.class, callback);
    }

    public static void getSoloByAnchor(Object tag, String code, String param1, StatusCodeCallback<SoloEntity> callback) {
        // code and param1; the reply is SoloEntity.
        OkGoConfig.post(ApiUrls.SOLO_BY_ANCHOR).tag(tag).params("code", code).params("param1", param1).executeLotus(callback);
    }

    public void getDeviceList(RetvalCallback<DeviceEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // Posted with the session id and tagged with the application context; the reply reaches a
        // RetvalCallback.
        OkGoConfig.post(ApiUrls.DEVICE_LIST).tag(appContext).params(param).execute(callback);
    }

    public static void getFansGroupOptions(Object tag, Map<String, String> paramsMap, StatusCodeCallback<FansOptionsEntity> callback) {
        // The map's toString text goes under a single "paramsMap" key.
        OkGoConfig.post(ApiUrls.FANS_GROUP_OPTIONS).tag(tag).params("paramsMap", String.valueOf(paramsMap)).executeLotus(callback);
    }

    public static void getJoinedFansGroups(Object tag, Map<String, String> paramsMap, StatusCodeCallback<MemberListEntity> callback) {
        // Same toString form under "paramsMap"; the reply is MemberListEntity.
        OkGoConfig.post(ApiUrls.JOINED_FANS_GROUPS).tag(tag).params("paramsMap", String.valueOf(paramsMap)).executeLotus(callback);
    }

    public static void loginByPassword(Object tag, Map<String, String> map, StatusCodeCallback<LoginEntity> callback) {
        // The map is spread into separate keys.
        OkGoConfig.post(ApiUrls.LOGIN_BY_PASSWORD).tag(tag).params(map).executeLotus(callback);
    }

    public static void loginWithTrace(Object tag, Map<String, String> params, StatusCodeCallback<LoginEntity> callback) {
        // Only the caller's map is sent; no trace, push or IP defaults are added, unlike login and
        // verifyLogin.
        OkGoConfig.post(ApiUrls.LOGIN_WITH_TRACE).tag(tag).params(params).executeLotus(callback);
    }

    public static void deleteReply(int cid, StatusCodeCallback<Object> callback) {
        // cid, tagged with the application.
        OkGoConfig.post(ApiUrls.DELETE_REPLY).tag(YZBApplication.getInstance()).params("cid", cid).executeLotus(callback);
    }

    public static void likeTrends(int trendsId, StatusCodeCallback<LikeEntity> callback) {
        // trendsId, tagged with the application.
        OkGoConfig.post(ApiUrls.LIKE_TRENDS).tag(YZBApplication.getInstance()).params("trendsId", trendsId).executeLotus(callback);
    }

    public static void getTrendsInfo(int trendsId, StatusCodeCallback<TrendsInfoEntity> callback) {
        // trendsId, tagged with the application; the reply is TrendsInfoEntity.
        OkGoConfig.post(ApiUrls.TRENDS_INFO).tag(YZBApplication.getInstance()).params("trendsId", trendsId).executeLotus(callback);
    }

    public static void getAnnouncement(Object tag, StatusCodeCallback<String> callback) {
        // No parameters.
        OkGoConfig.post(ApiUrls.ANNOUNCEMENT).tag(tag).executeLotus(callback);
    }

    public static void getAgreementText(Object tag, StatusCodeCallback<String> callback) {
        // No parameters.
        OkGoConfig.post(ApiUrls.AGREEMENT_TEXT).tag(tag).executeLotus(callback);
    }

    public static void getWeeklyGift(Object tag, String id, StatusCodeCallback<String> callback) {
        // id only.
        OkGoConfig.post(ApiUrls.WEEKLY_GIFT).tag(tag).params("id", id).executeLotus(callback);
    }

    public static void getShortVideos(Object tag, String userId, int shortVideoPage, int param2, StatusCodeCallback<PageBean<ShortVideoListBean>> callback) {
        // userId, shortVideoPage and param2.
        OkGoConfig.post(ApiUrls.SHORT_VIDEOS).tag(tag).params("userId", userId).params("shortVideoPage", shortVideoPage).params("param2", param2).executeLotus(callback);
    }

    public static void getGiftRecords(Object tag, String userId, JsonResultCallback<UserGiftRecordeArray> callback) {
        // Posted and delivered through a JsonResultCallback.
        OkGoConfig.post(ApiUrls.GIFT_RECORDS).tag(tag).params("userId", userId).execute(callback);
    }

    public void getLiveListByName(Object tag, int start, int count, String name, StatusCodeCallback<LiveInfoEntityArray> callback) {
        // Forwards to getLiveNoticesByName, so it reads LIVE_NOTICE_LIST.
        getLiveNoticesByName(tag, start, count, name, callback);
    }

    public static void getVideoList(Object tag, Map<String, String> map, StatusCodeCallback<UserVideoArrayEntity> callback) {
        // The Map overload: the map's toString text goes under "map".
        OkGoConfig.post(ApiUrls.VIDEO_LIST).tag(tag).params("map", String.valueOf(map)).executeLotus(callback);
    }

    public static void praiseClip(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        // clipsId only; cancelPraiseClip sends the same key to CANCEL_PRAISE_CLIP.
        OkGoConfig.post(ApiUrls.PRAISE_CLIP).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public static void getFindPage(int trendsOffset, String userId, int trendsLastId, StatusCodeCallback<PageBean<FindEntity>> callback) {
        // Tagged with the application; trendsOffset and trendsLastId as ints.
        OkGoConfig.post(ApiUrls.FIND_PAGE).tag(YZBApplication.getInstance()).params("trendsOffset", trendsOffset).params("userId", userId).params("trendsLastId", trendsLastId).executeLotus(callback);
    }

    public static void renameFansGroup(Object tag, Map<String, String> paramsMap, StatusCodeCallback<String> callback) {
        // The map's toString text goes under "paramsMap".
        OkGoConfig.post(ApiUrls.RENAME_FANS_GROUP).tag(tag).params("paramsMap", String.valueOf(paramsMap)).executeLotus(callback);
    }

    public static void buyFan(String anchorId, Map<String, String> map, StatusCodeCallback<BuyFanResultEntity> callback) {
        // anchorId followed by the caller's map, tagged with the application.
        OkGoConfig.post(ApiUrls.BUY_FAN).tag(YZBApplication.getInstance()).params("anchorId", anchorId).params(map).executeLotus(callback);
    }

    public static void getGuardianLevels(Object tag, StatusCodeCallback<GuardianlevelDesc> callback) {
        // No parameters; the reply is GuardianlevelDesc, as in getGuardianLevelDesc.
        OkGoConfig.post(ApiUrls.GUARDIAN_LEVELS).tag(tag).executeLotus(callback);
    }

    public static void getLikeInfo(int tid, StatusCodeCallback<LikeEntity> callback) {
        // tid as an int; the String overload below sends the same key.
        OkGoConfig.post(ApiUrls.LIKE_INFO).tag(YZBApplication.getInstance()).params("tid", tid).executeLotus(callback);
    }

    public static void getUserBaseByName(Object tag, String name, StatusCodeCallback<UserBaseEntity> callback) {
        // Forwards to getUserBaseInfo, so field=base is sent.
        getUserBaseInfo(tag, name, callback);
    }

    public static void setMessageRead(boolean isNotification, int messageId, StatusCodeCallback<Object> callback) {
        // isNotification and messageId, tagged with the application.
        OkGoConfig.post(ApiUrls.MESSAGE_READ).tag(YZBApplication.getInstance()).params("isNotification", isNotification).params("messageId", messageId).executeLotus(callback);
    }

    public static void getFindPage(int nextPage, String userId, int pageOffset, String param3, String param4, String param5, StatusCodeCallback<String> callback) {
        // Six keys, tagged with the application; the reply arrives as text.
        OkGoConfig.post(ApiUrls.FIND_PAGE).tag(YZBApplication.getInstance()).params("nextPage", nextPage).params("userId", userId).params("pageOffset", pageOffset).params("param3", param3).params("param4", param4).params("param5", param5).executeLotus(callback);
    }

    public void postFind(String param0, String imgList, String videoPath, Object tag, StatusCodeCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // String.valueOf turns a null image list or path into "null".
        param.put("param0", String.valueOf(param0));
        param.put("imgList", String.valueOf(imgList));
        param.put("videoPath", String.valueOf(videoPath));
        OkGoConfig.post(ApiUrls.FIND).tag(tag).params(param).executeLotus(callback);
    }

    public void getInviteInfo(ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        // Session id only.
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.INVITE_INFO, param, callback);
    }

    public static void getLikeInfo(String tid, StatusCodeCallback<LikeEntity> callback) {
        // String overload of getLikeInfo with the same key.
        OkGoConfig.post(ApiUrls.LIKE_INFO).tag(YZBApplication.getInstance()).params("tid", tid).executeLotus(callback);
    }

    public void getChatStatus(String hcsIp, String hcsPort, String vid, ApiCallback<ChatStatusEntity> callback) {
        Map<String, String> param = new HashMap<>();
        // Unlike submitChatStatus, this goes to ApiUrls.CHAT_STATUS on the main server and sends
        // the chat host and port as parameters.
        param.put("sessionid", cacheStore.getSessionId());
        param.put("hcsIp", String.valueOf(hcsIp));
        param.put("hcsPort", String.valueOf(hcsPort));
        param.put("vid", String.valueOf(vid));
        httpSender.request(ApiUrls.CHAT_STATUS, param, ChatStatusEntity.class, callback);
    }

    public void reportVideo(String vid, String reason, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", String.valueOf(vid));
        // The text goes under "reason", while report with type 1 sends "description".
        param.put("reason", String.valueOf(reason));
        httpSender.request(ApiUrls.REPORT_VIDEO, param, callback);
    }

    public static void withdrawRequest(int type, String numberId, StatusCodeCallback<String> callback) {
        // type and numberId, tagged with the application.
        OkGoConfig.post(ApiUrls.WITHDRAW_REQUEST).tag(YZBApplication.getInstance()).params("type", type).params("numberId", numberId).executeLotus(callback);
    }

    public void getVideoStatus(String vid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // vid only.
        param.put("vid", String.valueOf(vid));
        httpSender.request(ApiUrls.VIDEO_STATUS, param, callback);
    }

    public void stopMicLink(String vid, int micId, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", String.valueOf(vid));
        // micId as decimal text.
        param.put("micId", String.valueOf(micId));
        httpSender.request(ApiUrls.STOP_MIC_LINK, param, callback);
    }

    public void getVideoDetail(String vid, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // vid only.
        param.put("vid", String.valueOf(vid));
        httpSender.request(ApiUrls.VIDEO_DETAIL, param, callback);
    }

    public void setAdminRole(String vid, String name, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", String.valueOf(vid));
        // vid and name through String.valueOf.
        param.put("name", String.valueOf(name));
        httpSender.request(ApiUrls.ADMIN_ROLE, param, callback);
    }

    public void setUserMuted(String vid, String micId, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", String.valueOf(vid));
        // micId is already a string here.
        param.put("micId", String.valueOf(micId));
        httpSender.request(ApiUrls.USER_MUTED, param, callback);
    }

    public void updateMicStatus(boolean micStatus, boolean assistStatus, boolean param2, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // The booleans go as "true" or "false".
        param.put("micStatus", String.valueOf(micStatus));
        param.put("assistStatus", String.valueOf(assistStatus));
        param.put("param2", String.valueOf(param2));
        httpSender.request(ApiUrls.MIC_STATUS, param, callback);
    }

    public void reportViolation(String vid, int reportSucc, int micId, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("vid", String.valueOf(vid));
        // reportSucc and micId as decimal text.
        param.put("reportSucc", String.valueOf(reportSucc));
        param.put("micId", String.valueOf(micId));
        httpSender.request(ApiUrls.REPORT_VIOLATION, param, callback);
    }

    public static void follow(Object tag, String name, String vid, StatusCodeCallback<DataEntity> callback) {
        // Forwards to followInLive, where the vid is optional.
        followInLive(tag, name, vid, callback);
    }

    public static void followUser(Object tag, String name, String vid, StatusCodeCallback<DataEntity> callback) {
        // The same forwarding as follow, as an overload of followUser.
        followInLive(tag, name, vid, callback);
    }

    public static void getNoticeList(Object tag, StatusCodeCallback<String> callback) {
        // No parameters; the reply arrives as text.
        OkGoConfig.post(ApiUrls.NOTICE_LIST).tag(tag).executeLotus(callback);
    }

    public static void acceptSolo(Object tag, String user, String param1, StatusCodeCallback<AnchorAcceptSoloEntity2> callback) {
        // user and param1; the reply is AnchorAcceptSoloEntity2.
        OkGoConfig.post(ApiUrls.ACCEPT_SOLO).tag(tag).params("user", user).params("param1", param1).executeLotus(callback);
    }

    public void getNoticeText(ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        // Session id only.
        param.put("sessionid", cacheStore.getSessionId());
        httpSender.request(ApiUrls.NOTICE_TEXT, param, callback);
    }

    public static void deleteOrRenameName(Object tag, String userId, String param1, String param2, StatusCodeCallback<String> callback) {
        // The userId form, with a third param2 key.
        OkGoConfig.post(ApiUrls.DELETE_OR_RENAME_NAME).tag(tag).params("userId", userId).params("param1", param1).params("param2", param2).executeLotus(callback);
    }

    public void reportContent(String targetId, String reason, int reportType, ApiCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        param.put("targetId", String.valueOf(targetId));
        param.put("reason", String.valueOf(reason));
        // reportType as decimal text.
        param.put("reportType", String.valueOf(reportType));
        httpSender.request(ApiUrls.REPORT_CONTENT, param, callback);
    }

    public void submitEcoinPayment(String vid, String barleyNum, String finalEcoinNum, String finalRedPackMsg, ApiCallback<MyAssetEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sessionid", cacheStore.getSessionId());
        // Four strings through String.valueOf; the reply is MyAssetEntity.
        param.put("vid", String.valueOf(vid));
        param.put("barleyNum", String.valueOf(barleyNum));
        param.put("finalEcoinNum", String.valueOf(finalEcoinNum));
        param.put("finalRedPackMsg", String.valueOf(finalRedPackMsg));
        httpSender.request(ApiUrls.ECOIN_PAYMENT, param, MyAssetEntity.class, callback);
    }

    public static void getUserFullByName(String name, String name2, StatusCodeCallback<UserFullEntity> callback) {
        // name and name2, tagged with the application.
        OkGoConfig.post(ApiUrls.USER_FULL_BY_NAME).tag(YZBApplication.getInstance()).params("name", name).params("name2", name2).executeLotus(callback);
    }

    public static void buyFan(Object tag, Map<String, String> mapParams, StatusCodeCallback<BuyFanResultEntity> callback) {
        // The caller's map is posted as is to BUY_FAN.
        OkGoConfig.post(ApiUrls.BUY_FAN).tag(tag).params(mapParams).executeLotus(callback);
    }

    public static void getGiftAll(String option, StatusCodeCallback<GiftAllBean> callback) {
        // Tagged with the application; getAllGifts sends the same key untagged.
        OkGoConfig.post(ApiUrls.GIFT_ALL).tag(YZBApplication.getInstance()).params("option", option).executeLotus(callback);
    }

    public static void getPagedShorts(Object tag, String tagValue, int page, int param2, StatusCodeCallback<PageBean<ShortVideoListBean>> callback) {
        // tagValue goes under "tag".
        OkGoConfig.post(ApiUrls.PAGED_SHORTS).tag(tag).params("tag", tagValue).params("page", page).params("param2", param2).executeLotus(callback);
    }

    public static void getShortVideoDetail(Object tag, String clipsId, StatusCodeCallback<ShortVideoDetails> callback) {
        // clipsId only, sent to SHORT_VIDEO_DETAIL.
        OkGoConfig.post(ApiUrls.SHORT_VIDEO_DETAIL).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public static void getLikeShortVideo(Object tag, String clipsId, StatusCodeCallback<LikeShortVideoResponse> callback) {
        // clipsId only; the reply is LikeShortVideoResponse.
        OkGoConfig.post(ApiUrls.LIKE_SHORT_VIDEO).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public static void cancelPraiseClip(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        // clipsId only.
        OkGoConfig.post(ApiUrls.CANCEL_PRAISE_CLIP).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public static void favoriteClip(Object tag, String clipsId, StatusCodeCallback<Object> callback) {
        // clipsId only.
        OkGoConfig.post(ApiUrls.FAVORITE_CLIP).tag(tag).params("clipsId", clipsId).executeLotus(callback);
    }

    public static void uploadImageToken(Object tag, String filename, StatusCodeCallback<String> callback) {
        // filename only.
        OkGoConfig.post(ApiUrls.UPLOAD_IMAGE_TOKEN).tag(tag).params("filename", filename).executeLotus(callback);
    }

    public static void setCoverInfo(Object tag, int coverId, StatusCodeCallback<String> callback) {
        // coverId as an int.
        OkGoConfig.post(ApiUrls.COVER_INFO).tag(tag).params("coverId", coverId).executeLotus(callback);
    }

    public static void setCoverAndVid(Object tag, String liveCover, int vId, StatusCodeCallback<String> callback) {
        // liveCover and vId.
        OkGoConfig.post(ApiUrls.COVER_AND_VID).tag(tag).params("liveCover", liveCover).params("vId", vId).executeLotus(callback);
    }

    public static void getVideoTag(String param0, String param1, StatusCodeCallback<String> callback) {
        // Tagged with the application.
        OkGoConfig.post(ApiUrls.VIDEO_TAG).tag(YZBApplication.getInstance()).params("param0", param0).params("param1", param1).executeLotus(callback);
    }

    public static void getAnchorCall(String param0, int type, String param2, StatusCodeCallback<AnchorCallEntity2> callback) {
        // type as an int, tagged with the application.
        OkGoConfig.post(ApiUrls.ANCHOR_CALL).tag(YZBApplication.getInstance()).params("param0", param0).params("type", type).params("param2", param2).executeLotus(callback);
    }

    public static void acceptSolo(String param0, String clientName, String param2, StatusCodeCallback<AnchorAcceptSoloEntity2> callback) {
        // clientName with two other strings, tagged with the application.
        OkGoConfig.post(ApiUrls.ACCEPT_SOLO).tag(YZBApplication.getInstance()).params("param0", param0).params("clientName", clientName).params("param2", param2).executeLotus(callback);
    }

    public static void postComment(Object tag, String videoId, String param1, StatusCodeCallback<Object> callback) {
        // videoId and param1.
        OkGoConfig.post(ApiUrls.COMMENT).tag(tag).params("videoId", videoId).params("param1", param1).executeLotus(callback);
    }

    public static void replyComment(Object tag, String videoId, String param1, int replyCommentId, StatusCodeCallback<Object> callback) {
        // replyCommentId as an int.
        OkGoConfig.post(ApiUrls.REPLY_COMMENT).tag(tag).params("videoId", videoId).params("param1", param1).params("replyCommentId", replyCommentId).executeLotus(callback);
    }

    public static void getComments(Object tag, String videoId, int offset, int param2, String param3, StatusCodeCallback<PageBean<VideoCommentParentBean>> callback) {
        // offset and param2 as ints, param3 as a string.
        OkGoConfig.post(ApiUrls.COMMENTS).tag(tag).params("videoId", videoId).params("offset", offset).params("param2", param2).params("param3", param3).executeLotus(callback);
    }

    public static void getCommentReplies(Object tag, int start, int param1, String param2, StatusCodeCallback<PageBean<VideoCommentChildBean>> callback) {
        // start and param1 as ints, param2 as a string.
        OkGoConfig.post(ApiUrls.COMMENT_REPLIES).tag(tag).params("start", start).params("param1", param1).params("param2", param2).executeLotus(callback);
    }

    public static void toggleCommentLike(Object tag, int id, StatusCodeCallback<LikeShortVideoResponse> callback) {
        // id as an int.
        OkGoConfig.post(ApiUrls.TOGGLE_COMMENT_LIKE).tag(tag).params("id", id).executeLotus(callback);
    }
}
