package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import fi.iki.elonen.NanoHTTPD;
import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import server.GatewayServer.ApiError;
import server.GatewayServer.Request;

/**
 * The gateway's endpoints. A request goes to the handler registered under the longest tail of its path
 * (lower case, "/"-separated): "v2/app/user/login" finds "user/login" when no longer tail is registered.
 */
final class Routes {
    interface Handler {
        JsonElement handle(Request request);
    }

    private final GatewayServer server;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Routes(GatewayServer server) {
        this.server = server;
        this.store = server.store;
        // the gateway's hibi/app endpoints (api/AppgwService, api/UserApi, api/ConfigService)
        on(this::sendSms, "hibi/app/sms/send");
        on(this::verifySms, "hibi/app/sms/verify");
        on(this::resetPassword, "hibi/app/user/password/reset");
        on(r -> setPassword(r, true), "hibi/app/user/password/init");
        raw(r -> setPassword(r, false), "hibi/app/user/password/set");
        raw(this::passwordState, "hibi/app/user/password/check");
        raw(r -> {
            JsonObject out = new JsonObject(); // DataEntity: the account is in use (signed in)
            out.addProperty("data", !str(me(r), "sessionId").isEmpty());
            return out;
        }, "hibi/app/user/status");
        raw(this::changePhone, "hibi/app/user/phone/change");
        raw(this::remarks, "hibi/app/user/remarks");
        raw(this::settings, "hibi/app/user/settings");
        raw(this::updateSettings, "hibi/app/user/settings/update");
        raw(this::certification, "hibi/app/user/certification");
        on(this::deviceOn, "hibi/app/device/on");
        raw(this::messageList, "hibi/app/message/list");
        raw(this::topicVideos, "hibi/app/video/topic/list");
        on(this::videoList, "hibi/app/video/list"); // BaseResponse<VideoListInfo> (MainLiveHotFragment, ScrollableLiveStudioActivity)
        on(this::livePay, "hibi/app/live/pay");
        raw(this::kick, "hibi/app/live/kick");
        raw(r -> followData(r, true), "hibi/app/follow/follow");
        raw(r -> followData(r, false), "hibi/app/follow/unfollow");
        raw(this::followCheck, "hibi/app/follow/check");
        raw(r -> furoFollowList(r), "hibi/app/follow/list");
        raw(this::followUsers, "hibi/app/follow/users");
        raw(this::liveMessage, "hibi/app/follow/live/message");
        raw(this::appConfig, "hibi/app/config/info");
        raw(this::publicConfig, "hibi/app/config/public");
        raw(this::teenPassword, "hibi/app/teenager/password/create", "hibi/app/teenager/password/change", "hibi/app/teenager/password/verify");
        raw(this::teenList, "hibi/app/teenager/list");
        raw(this::teenPrepare, "hibi/app/teenager/video/prepare");
        raw(this::search, "hibi/app/search");
        on(this::passwordState, "hibi/app/user/password/status");
        raw(this::images, "hibi/app/user/image/list");
        raw(r -> image(r, true), "hibi/app/user/image/default");
        raw(r -> image(r, false), "hibi/app/user/image/delete");
        raw(this::watchTask, "hibi/app/task/watch");
        raw(this::submitTask, "hibi/app/task/submit");
        raw(this::cpQuery, "hibi/app/qixi/query");
        raw(this::tagData, "hibi/app/user/tag/list", "hibi/app/user/tag/count");
        raw(this::tagDetail, "hibi/app/user/tag/detail");
        raw(this::submitTag, "hibi/app/user/tag/submit");
        raw(this::livingInfo, "hibi/app/live/living/info");
        raw(r -> ((JsonObject) livingInfo(r)).get("thumbsUp"), "hibi/app/live/like/info");
        raw(this::avatars, "hibi/app/avatar/list");
        raw(this::submitAvatar, "hibi/app/avatar/submit");
        raw(r -> avatar(r, true), "hibi/app/avatar/apply");
        raw(r -> avatar(r, false), "hibi/app/avatar/delete");
        on(this::pkInfo, "hibi/app/pk/info");
        on(r -> {
            JsonObject out = new JsonObject();
            out.addProperty("currentTimestamp", System.currentTimeMillis());
            return out;
        }, "hibi/app/pk/config");
        on(this::pkContributions, "hibi/app/pk/contribution/list");
        on(this::pkGuessAssets, "hibi/app/pk/guess/assets");
        on(this::pkGuessBet, "hibi/app/pk/guess/bet");
        on(this::pkGuessHistory, "hibi/app/pk/guess/history");
        // PK between anchors (api.PKApi): random matching, designated invites, revenge; the running PK under "pks"
        on(this::pkToggleMode, "hibi/app/pk/mode/toggle");
        on(this::pkPermission, "hibi/app/pk/permission");
        on(this::pkApply, "hibi/app/pk/apply");
        on(this::pkApplyCancel, "hibi/app/pk/apply/cancel");
        on(r -> pkAnswer(r, "random", true), "hibi/app/pk/accept");
        on(r -> pkAnswer(r, "random", false), "hibi/app/pk/reject");
        on(this::pkAssignInvite, "hibi/app/pk/assign/invite");
        on(this::pkAssignJoin, "hibi/app/pk/assign/join");
        on(this::pkAssignQuit, "hibi/app/pk/assign/quit");
        on(r -> pkAnswer(r, "assign", true), "hibi/app/pk/assign/accept");
        on(r -> pkAnswer(r, "assign", false), "hibi/app/pk/assign/reject");
        on(this::pkAssignList, "hibi/app/pk/assign/list");
        on(this::pkEnter, "hibi/app/pk/enter/success");
        on(this::pkQuit, "hibi/app/pk/quit");
        on(this::pkRevengeApply, "hibi/app/pk/revenge/apply");
        on(r -> pkAnswer(r, "revenge", true), "hibi/app/pk/revenge/accept");
        on(r -> pkAnswer(r, "revenge", false), "hibi/app/pk/revenge/reject");
        on(r -> store.list("rules", "pk"), "hibi/app/pk/rules");
        on(r -> store.list("rules", "pkSimple"), "hibi/app/pk/rules/simple");
        // assets, recharge, exchange, withdrawal, guardians (recharge orders stay unpaid)
        raw(this::asset, "hibi/app/user/asset");
        on(this::asset, "hibi/app/asset/info"); // MyEarningsActivity (ApiClient.getMyAsset)
        raw(r -> GatewayServer.array(store.list("recharge", "options")), "hibi/app/recharge/list");
        on(r -> GatewayServer.array(store.list("recharge", "options")), "hibi/app/recharge/info");
        raw(this::rechargeVote, "hibi/app/recharge/vote");
        on(this::createOrder, "hibi/app/pay/alipay/order", "hibi/app/pay/wechat/order");
        on(this::cashInOptions, "hibi/app/pay/cashin/options");
        on(this::olderCashInOptions, "cash/in_options"); // the older top-up screen (CashInActivityEx) asks per platform
        on(this::aliPayPrepare, "ali/pay_prepare"); // the older Alipay cash-out screen (AliPayCashOutActivity)
        on(this::bindAliAccount, "ali/withdraw"); // the older Alipay binding screen (AliPayBindActivity)
        on(this::walletExchangeOptions, "hibi/app/wallet/exchange/options");
        on(this::exchange, "hibi/app/wallet/exchange");
        raw(this::cashInfo, "hibi/app/bank/cash/info");
        raw(this::bindBankCard, "hibi/app/bank/card/bind");
        raw(this::bankBranches, "hibi/app/bank/branch/search");
        raw(this::withdraw, "hibi/app/bank/withdraw");
        on(this::buyGuardian, "hibi/app/guardian/buy", "hibi/app/guardian/renew");
        raw(this::guardOptions, "hibi/app/guardian/options");
        raw(this::guardUsers, "hibi/app/guardian/users");
        raw(r -> {
            JsonObject out = new JsonObject();
            out.add("content", store.list("rules", "guard"));
            return out;
        }, "hibi/app/guard/rules");
        raw(r -> {
            JsonObject out = new JsonObject();
            out.add("content", store.list("rules", "fans"));
            return out;
        }, "hibi/app/fans/rules");
        on(r -> { // GuardianlevelDesc (the PK view's guessing rules, GuessRulesDialog)
            JsonObject out = new JsonObject();
            out.add("content", store.list("rules", "guess"));
            return out;
        }, "guess/rules");
        // third-party accounts bound to the user (the sign-in services' stand-ins sign no one in, so only what is posted)
        on(r -> bindAuth(r, true), "hibi/app/user/auth/bind");
        on(r -> bindAuth(r, false), "hibi/app/user/auth/unbind");
        on(this::verifyAuth, "hibi/app/user/auth/verify");
        raw(this::redPackOpen, "hibi/app/redpack/open");
        raw(this::awardList, "hibi/app/register/award/list");
        raw(this::takeAward, "hibi/app/register/award");
        raw(this::userLevel, "hibi/app/user/level");
        raw(this::userSimple, "hibi/app/user/simple");
        raw(this::managers, "hibi/app/live/manager/list");
        raw(r -> manager(r, true), "hibi/app/live/manager/add");
        raw(r -> manager(r, false), "hibi/app/live/manager/remove");
        raw(this::contributors, "hibi/app/contributor/rank");
        raw(this::spikeInfo, "hibi/app/rank/spike/info");
        raw(r -> {
            me(r);
            return store.get("config", "contributors");
        }, "hibi/app/contributor/settings", "contributor/setting"); // the latter: the older ApiHelper.getContributorSettings
        raw(this::anchorTasks, "hibi/app/anchor/task/info");
        // live rooms (api.LiveRepository, LiveApi, SupplementPayApi, PrepareLiveApi, MicApi, PKApi, RoomApi)
        raw(this::prepareLive, "hibi/app/live/prepare", "hibi/app/live/prepare/info");
        raw(this::startLive, "hibi/app/live/start");
        raw(this::stopLive, "hibi/app/live/stop");
        raw(this::watchStart, "hibi/app/studio/info");
        raw(this::liveStatus, "hibi/app/live/status");
        raw(r -> GatewayServer.array(store.list("topics", "all")), "hibi/app/live/topics");
        raw(this::recommendLives, "hibi/app/live/recommend/users");
        raw(r -> ((JsonObject) recommendUsers(r)).get("users"), "hibi/app/user/recommend");
        raw(this::livePay, "hibi/app/live/supplement/pay");
        raw(this::trtcSign, "hibi/app/live/trtc/sign");
        raw(this::liveAuth, "hibi/app/live/auth/check");
        raw(this::giftWeekly, "hibi/app/live/gift/weekly");
        raw(this::hourRank, "hibi/app/live/rank/hour");
        raw(this::heartbeat, "hibi/app/live/heartbeat", "hibi/app/pk/heartbeat", "hibi/app/mic/heartbeat");
        on(r -> mic(r, "apply"), "hibi/app/mic/apply");
        on(r -> mic(r, "cancel"), "hibi/app/mic/cancel");
        on(r -> mic(r, "choose"), "hibi/app/mic/choose");
        on(r -> mic(r, "confirm"), "hibi/app/mic/start/confirm", "hibi/app/mic/user/confirm");
        on(r -> mic(r, "stop"), "hibi/app/mic/stop");
        on(this::roomInfo, "hibi/app/room/info");
        on(this::grabSeat, "hibi/app/room/seat/grab");
        // y5.UserInfoService
        raw(this::loginByPassword, "hibi/app/user/login/password", "hibi/app/user/login/phonetoken");
        raw(r -> {
            throw new ApiError("E_AUTH_UNAVAILABLE", "third-party sign-in is not available");
        }, "hibi/app/user/login/tokens");
        raw(this::sendSms, "hibi/app/user/sms/send");
        raw(r -> {
            JsonElement out = verifySms(r); // LogOffModel.applyAccountDestroy, the one caller: the account applies for log-off
            JsonObject u = me(r);
            JsonObject sms = store.get("sms", r.require("smsId", "sms_id"));
            if (str(u, "phone").equals(str(sms, "phone"))) {
                u.addProperty("logOffTime", now());
                store.save();
            }
            return out;
        }, "hibi/app/user/sms/verify");
        raw(this::sessionCheck, "hibi/app/session/check", "hibi/app/user/myinfo", "hibi/app/user/account/status");
        raw(this::checkName, "hibi/app/user/name/check", "hibi/app/user/nickname/check");
        raw(this::updateProfile, "hibi/app/user/profile/update", "hibi/app/user/userinfo/update");
        raw(this::perfectList, "hibi/app/user/perfect/list");
        raw(this::registerRedPacket, "hibi/app/user/register/redpacket");
        raw(this::voicePraise, "hibi/app/user/voice/praise");
        raw(this::userFile, "hibi/app/user/file/upload");
        // y5.UserFollowerService, api.FriendService, api.GiftService
        raw(this::blacklist, "hibi/app/follower/blacklist/update");
        raw(r -> GatewayServer.array(((JsonObject) followList(r, "blacklist")).getAsJsonArray("list")), "hibi/app/follower/list"); // its one caller: BlacklistActivity
        raw(r -> followList(r, "followers"), "hibi/app/follower/page");
        raw(this::userCenterList, "hibi/app/follower/usercenter/list");
        raw(this::friendData, "hibi/app/friend/data");
        raw(this::giftScroll, "hibi/app/friend/scroll/list");
        raw(this::socialFilter, "hibi/app/friend/social/filter");
        raw(this::socialList, "hibi/app/friend/social/list");
        raw(this::giftInfo, "hibi/app/gift/info");
        raw(this::sendGift, "hibi/app/gift/buy");
        raw(this::appConfig, "hibi/app/init/info");
        raw(this::resources, "hibi/app/init/resources");
        raw(this::userInfo, "hibi/app/user/userinfo", "hibi/app/user/info");
        raw(this::accost, "hibi/app/friend/accost");
        on(this::notifications, "hibi/app/notification/list");
        raw(this::deleteNotice, "hibi/app/message/delete");
        raw(r -> taskDone(me(r), "share"), "hibi/app/share/report");
        raw(r -> taskDone(me(r), r.require("action")), "hibi/app/task/action");
        raw(this::hourBox, "hibi/app/task/hourbox");
        raw(this::taskInfo, "hibi/app/task/info");
        raw(this::signIn, "hibi/app/task/signin");
        raw(this::signInList, "hibi/app/task/signin/list");
        raw(this::fansOptions, "hibi/app/fans/options");
        raw(this::fansMembers, "hibi/app/fans/members");
        raw(this::fansJoined, "hibi/app/fans/joined");
        raw(this::fansRename, "hibi/app/fans/rename");
        raw(this::fansBuy, "hibi/app/fans/buy");
        raw(r -> {
            JsonObject out = new JsonObject();
            out.add("content", store.list("rules", "fans"));
            return out;
        }, "hibi/app/fans/rules");
        // moments and topics (com/renrovia/network/repository/hibi/DiscoverRepository)
        raw(r -> discoverPage(r, p -> true), "hibi/app/discover/list");
        raw(r -> {
            JsonArray following = names(me(r), "following");
            return discoverPage(r, p -> following.contains(p.get("name")));
        }, "hibi/app/discover/follow/list");
        raw(r -> {
            String name = r.param("name") == null ? str(me(r), "name") : r.param("name");
            return discoverPage(r, p -> name.equals(str(p, "name")));
        }, "hibi/app/discover/user/list");
        raw(r -> {
            JsonPrimitive talk = new JsonPrimitive(r.require("talkId"));
            return discoverPage(r, p -> p.getAsJsonArray("topicIds").contains(talk));
        }, "hibi/app/discover/talk/list");
        raw(r -> discoverItem(discoverPost(r), me(r)), "hibi/app/discover/detail");
        // the video pager of moments (api/TrendsApi): the video posts next to tid, up = the newer ones
        raw(r -> discoverVideos(r, p -> true), "hibi/app/discover/video/list");
        raw(r -> {
            JsonArray following = names(me(r), "following");
            return discoverVideos(r, p -> following.contains(p.get("name")));
        }, "hibi/app/discover/video/follow/list");
        raw(this::discoverPraise, "hibi/app/discover/praise");
        raw(this::discoverDelete, "hibi/app/discover/delete");
        raw(this::discoverPublish, "hibi/app/discover/publish");
        raw(this::discoverLocation, "hibi/app/discover/location");
        raw(r -> discoverCommentList(r, false), "hibi/app/discover/comment/list");
        raw(r -> discoverCommentList(r, true), "hibi/app/discover/comment/child/list");
        raw(r -> discoverComment(r, false), "hibi/app/discover/comment/send");
        raw(r -> discoverComment(r, true), "hibi/app/discover/comment/reply");
        raw(this::discoverCommentPraise, "hibi/app/discover/comment/praise");
        raw(this::discoverCommentDelete, "hibi/app/discover/comment/delete");
        raw(this::discoverLikes, "hibi/app/discover/like/list");
        raw(this::discoverGiftRank, "hibi/app/discover/gift/rank");
        raw(r -> {
            me(r);
            return GatewayServer.array(talks(null));
        }, "hibi/app/talk/list");
        raw(r -> {
            me(r);
            return page(r, talks(null), "list");
        }, "hibi/app/talk/page");
        raw(r -> {
            me(r);
            return page(r, talks(r.param("keyword")), "list");
        }, "hibi/app/talk/search");
        raw(this::talkDetail, "hibi/app/talk/detail");
        // friends, fans group ranking, guards, password, contributors
        raw(this::friends, "hibi/app/friend/list");
        raw(this::fansRank, "hibi/app/fans/rank");
        raw(this::guardList, "hibi/app/guard/list");
        on(this::updatePassword, "hibi/app/user/password/update");
        raw(this::contributors, "hibi/app/contributor/list", "contributor/list"); // the latter: the older PayApi.contributors (ContributorRankActivity)
        // records, exchange, coupons (RecordRepository); the coupons are the user's own: the config's newUserCoupons at registration, less what barrages spent
        raw(r -> records(r, true), "hibi/app/record/consume");
        raw(r -> records(r, false), "hibi/app/record/nectar");
        raw(this::exchangeRecords, "hibi/app/record/exchange");
        raw(this::exchangeOptions, "hibi/app/exchange/list");
        raw(this::exchangeSubmit, "hibi/app/exchange/submit");
        raw(r -> names(me(r), "coupons"), "hibi/app/coupon/list");
        // accosting strangers (DisturbRepository)
        raw(this::disturbUpdate, "hibi/app/user/disturb/update");
        raw(this::onlineUsers, "hibi/app/disturb/online/users");
        raw(this::patters, "hibi/app/disturb/patter/list");
        raw(this::accostUsers, "hibi/app/disturb/accost");
        raw(this::feedback, "feedback/send"); // the feedback SDK's page (its stand-in, FeedbackAPI)
        // the anchor's (name) tasks, the user's images, and the catalogues the operator keeps in the store (games, splash
        // screens, ads by topic, home page activities)
        raw(r -> ((JsonObject) anchorTasks(r)).get("taskList"), "hibi/app/anchor/task/list");
        raw(r -> page(r, linked(store.list("typeImages", "all"), "url"), "list"), "hibi/app/type/image/list"); // stock profile images (onboarding)
        raw(r -> GatewayServer.array(linked((JsonArray) catalogue(r, "games", null), "gameUrl", "iconUrl")), "hibi/app/game/list"); // pages of this server
        raw(r -> catalogue(r, "splash", null), "hibi/app/splash/screen/list");
        raw(r -> catalogue(r, "ads", r.param("topicId")), "hibi/app/ad/list");
        raw(this::activity, "hibi/app/notification/info");
        raw(this::uploadAuth, "hibi/app/upload/auth");
        // the log server (ApiUrls.getLogUrl: log.renrovia.com/app?event=...): each event is kept as sent
        on(r -> {
            JsonObject event = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) event.addProperty(e.getKey(), e.getValue());
            store.list("logs", r.require("event")).add(event);
            store.save();
            return new JsonObject();
        }, "app");
        // asked by the other parts (requests-to-imserver.md)
        // the program's calls (ImRepository) read the entities themselves
        raw(r -> callSignal(r, "1"), "hibi/app/call/send", "hibi/app/call/notify");
        raw(r -> callSignal(r, "2"), "hibi/app/call/reject");
        raw(r -> callSignal(r, "3"), "hibi/app/call/cancel");
        raw(r -> callSignal(r, "4"), "hibi/app/call/accept");
        raw(r -> callSignal(r, "5"), "hibi/app/call/hangup", "hibi/app/call/end");
        raw(this::callCheck, "hibi/app/call/check", "hibi/app/call/info", "hibi/app/call/status");
        raw(this::heartbeat, "hibi/app/call/heartbeat");
        raw(this::callJoin, "hibi/app/call/join");
        raw(this::callReport, "hibi/app/call/report");
        raw(this::callDisturb, "hibi/app/call/disturb");
        raw(this::callCompleteInfo, "hibi/app/call/complete/info");
        raw(this::soloMatch, "hibi/app/solo/match");
        raw(this::soloMatchInfo, "hibi/app/solo/match/info");
        raw(this::submitRecording, "hibi/app/live/record/submit");
        raw(this::watcherList, "hibi/app/live/watcher/list");
        raw(this::spikeSubmit, "hibi/app/rank/spike/submit");
        on(r -> payRecords(r, false, true), "hibi/app/pay/record/total");
        on(r -> payRecords(r, false, false), "hibi/app/pay/record/list");
        on(r -> payRecords(r, true, true), "hibi/app/pay/cashout/total");
        on(r -> payRecords(r, true, false), "hibi/app/pay/cashout/list");
        raw(this::startFansTask, "hibi/app/fans/task/start");
        raw(r -> {
            me(r);
            JsonArray banners = store.list("banners", "all");
            return banners.size() == 0 ? new JsonObject() : banners.get(banners.size() - 1);
        }, "hibi/app/banner/info");
        raw(this::messageGroups, "hibi/app/message/groups");
        raw(this::banners, "hibi/app/banner/list"); // BannerRepository.get: the stored banners
        raw(this::playingSend, "hibi/app/live/playing/send");
        // reports (report.ReportRepository): the reasons the operator keeps, each report kept as sent
        on(r -> {
            me(r);
            JsonObject out = new JsonObject();
            out.add("list", store.list("rules", "reportReasons"));
            return out;
        }, "hibi/app/report/reasons");
        on(r -> report(r, "user", r.require("name")), "hibi/app/report/user");
        on(r -> report(r, "video", r.require("recordId")), "hibi/app/report/video");
        raw(r -> report(r, "discover", r.require("tid")), "hibi/app/report/discover"); // a moment (DiscoverDetailsViewModel), read as the entity
        raw(r -> {
            me(r);
            JsonArray options = new JsonArray(); // ReportOptionsEntity: the reasons' names
            for (JsonElement e : store.list("rules", "reportReasons")) options.add(str(e.getAsJsonObject(), "report_name"));
            JsonObject out = new JsonObject();
            out.add("options", options);
            return out;
        }, "hibi/app/report/options");
        on(this::giftRecords, "hibi/app/user/gift/records");
        raw(this::shutUp, "hibi/app/live/manager/shutup"); // api.ManagerApi.shutUp (studio), BaseStudioManager.shutUp (streamer)
        on(r -> {
            JsonObject u = me(r);
            String type = r.param("type") == null ? "" : r.param("type");
            List<JsonElement> items = new ArrayList<>();
            JsonArray records = names(u, "toolRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (type.isEmpty() || type.equals(str(records.get(i).getAsJsonObject(), "type"))) items.add(records.get(i));
            }
            return page(r, items, "list");
        }, "hibi/app/package/record");
        // the cover wall (repository.CoverWallRepository): the user's covers, one of them the profile's, or a room's
        raw(r -> {
            JsonObject u = me(r);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement c : names(u, "covers")) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.addProperty("active", str(o, "cover").equals(str(u, "cover")));
                items.add(o);
            }
            return page(r, items, "list");
        }, "hibi/app/cover/wall");
        raw(r -> {
            JsonObject u = me(r);
            JsonObject c = new JsonObject(); // CoverWall; no reviewer here, so it passes at once (as avatars do)
            c.addProperty("id", store.next("cover", 1));
            c.addProperty("cover", r.require("url", "cover"));
            c.addProperty("auditStatus", 1);
            c.addProperty("type", 0);
            names(u, "covers").add(c);
            store.save();
            return c;
        }, "hibi/app/cover/submit");
        raw(r -> cover(r, "delete"), "hibi/app/cover/delete");
        raw(r -> cover(r, "set"), "hibi/app/cover/set");
        raw(r -> cover(r, "live"), "hibi/app/cover/live/set");
        // the gift panel (GiftDialog): graffiti gifts, the backpack and its tools
        raw(this::graffiti, "hibi/app/gift/graffiti");
        on(this::packageList, "hibi/app/package/list");
        on(this::useTool, "hibi/app/tool/use");
        raw(this::guardImages, "hibi/app/guard/image_list");
        raw(this::setGuardImage, "hibi/app/guard/image_set");
        on(this::nobleCenter, "hibi/app/noble/center", "noble/info"); // noble/info: the older gift panel
        on(this::nobleBuy, "hibi/app/noble/buy");
        raw(this::soloQuestions, "solo/question_list"); // the older solo call's question dialog (executeLotus): the list itself
        raw(this::askSoloQuestion, "solo/question_send");
        raw(this::assetsRankList, "assets/rank_list"); // read with StatusCodeCallback (executeLotus): the entity itself
        raw(this::assetsRankList, "hibi/app/rank/list"); // HibiRepository.getRankList: RankListInfo
        on(this::nearbyLives, "nearby/live");
        on(this::barrage, "hibi/app/live/barrage/send");
        on(this::loudspeaker, "hibi/app/live/loudspeaker/send");
        on(r -> {
            JsonObject out = new JsonObject();
            out.addProperty("name", "世界喇叭");
            out.addProperty("number", String.valueOf(num(tools(me(r)), "loudspeaker")));
            return out;
        }, "hibi/app/live/loudspeaker/tool");
        on(r -> {
            me(r);
            return store.list("rules", "commentRecommend");
        }, "hibi/app/live/comment/recommend");
        // accounts and sessions
        on(this::sendSms, "sms/send", "smssend", "smssendnew", "sendsmscode", "sendsms", "sms/code");
        on(this::verifySms, "sms/verify", "smsverify", "verifysms", "checksmscode");
        on(this::register, "user/register", "phone/register");
        on(this::loginByPassword, "user/login", "login/password", "loginwithphonepassword", "phone/login");
        on(this::loginBySms, "user/login/reg", "loginwithphonetoken", "login/phone", "login/sms", "auth/phone");
        on(this::logout, "user/logout");
        on(this::resetPassword, "userresetpassword", "password/reset", "resetpassword");
        on(this::sessionCheck, "session/check", "sessioncheck", "checksession", "accountstatus", "fetchaccountstatus", "currentstatus");
        on(this::userInfo, "user/userinfo", "userinfo", "fetchuserinfo", "user/info", "myinfo", "fetchmyinfo", "user/detail");
        on(this::updateProfile, "user/update", "updateprofile", "updateuserinfo", "updateuserinfofull", "user/edit", "useredit");
        on(this::awardList, "register/award/list", "awardlist", "award/list");
        on(this::takeAward, "register/award", "getregisteraward", "award/receive");
        on(r -> new JsonPrimitive(((JsonObject) checkName(r)).get("available").getAsBoolean() ? 1 : 0), "checknameavailable"); // the older profile screens read a status, "0" for a taken name
        on(this::checkName, "checkusername", "checkinitpassword");
        // social
        on(this::follow, "social/follow", "user/follow", "followaction");
        on(r -> followList(r, "following"), "follower/furo/list", "follow/list", "followlist", "followerlist");
        on(r -> followList(r, "followers"), "fans/list", "fanslist");
        on(this::recommendUsers, "follower/furo/recommend", "user/recommend", "recommenduserlist", "recommend/users");
        on(this::hotUsers, "recommend/hot_users"); // the older friends tab's recommended users (AttentionEntityArray)
        on(this::friendContent, "friend/content_list"); // the older friends tab (MultiContentEntityArray)
        raw(this::followNames, "data/by_names"); // the older follow of the checked users (DataEntity)
        // app
        on(this::appConfig, "app/config", "appconfig", "app/init", "appinit", "app/info", "appinfo", "version/check", "checkversion");
        raw(r -> store.get("config", "update") == null ? new JsonObject() : store.get("config", "update"), "check/update"); // the older home's update check (UpdateInfoEntity): the store's config "update", none at first
        on(this::banners, "general/carousels", "carousels", "bannerlist");
        on(this::uploadToken, "oss/token", "osstoken", "upload/token", "uploadtoken", "oss/sts");
        // lives and rooms
        on(this::startLive, "live/start", "startlive", "video/start", "livestart");
        on(this::stopLive, "live/stop", "stoplive", "video/stop", "livestop");
        on(this::recommendLives, "app/video/furo/recommend");
        on(this::furoFollowList, "app/follower/furo/list");
        on(this::furoRecommend, "app/follower/furo/recommend");
        on(this::liveList, "live/list", "livelist", "hotlist", "live/hot", "video/list", "recommendlive", "living/list");
        on(this::watchStart, "watch/start", "watchstart", "live/watch", "studio/info", "studioinfo", "room/enter", "enterroom", "video/info", "videoinfo");
        on(this::watchStop, "watch/stop", "watchstop", "room/leave", "leaveroom", "live/leave");
        on(this::videoStatus, "video/status");
        on(this::comment, "comment/send", "sendcomment", "live/comment");
        on(this::like, "video/like", "sendlike");
        raw(this::like, "hibi/app/live/like");
        on(this::poll, "message/poll", "getrequestkey", "hcs/poll");
        on(this::historyComments, "comment/history", "historycomments", "comment/list");
        on(this::giftList, "gift/list", "giftlist", "gift/config");
        on(this::sendGift, "gift/send", "sendgift", "gift/give", "presentgift");
        on(this::balance, "asset/info", "assetinfo", "user/balance");
        on(this::assetRank, "rank/asset/rank");
        on(this::rank, "ranklist");
        // recharge: orders are created and stay unpaid
        on(this::createOrder, "recharge/order", "order/create", "createorder", "recharge/create", "pay/order");
        on(this::orderStatus, "order/status", "orderstatus", "order/query", "queryorder");
        // IM
        raw(this::imSend, "message/send", "sendmessage", "im/send", "privateletter/send"); // SendMessageEntity (IMRepository.sendMessage)
        on(this::imSend, "private/letter_send"); // the older private chat (SendMsgResultEntity in the retval envelope)
        on(this::chatPermission, "chat/im"); // ChatIMEntity: may the user write to "to" (a user name)
        on(this::imSessions, "message/sessions", "chathistorylist", "userchathistorylist", "im/sessions", "message/list", "chat/session_list");
        on(this::messageGroupList, "message/group_list"); // NewMessageGroupEntityArray (the older home's message tab)
        on(this::imHistory, "message/history", "chathistory", "im/history", "message/chathistory");
        on(this::imRead, "message/read", "markmessagesread", "im/read", "message/markread");
        on(this::imRecall, "message/recall", "recallmessage", "im/recall");
        on(this::imClear, "message/clear", "clearchathistory", "im/clear");
        on(this::imDelete, "message/delete", "deletemessage", "deletechatmessages", "im/delete");
        on(this::redPackSend, "redpack/send", "sendredenvelope", "redenvelope/send", "payredpack");
        on(this::redPackOpen, "redpack/open", "redenvelope/open", "grabredpack");
        on(r -> openPack(r, true), "openredpack");
        on(this::transfer, "imaccounttransfer", "asset/transfer");
        // call signalling (CallEntity.type: 1 invite, 2 rejected, 3 cancelled, 4 accepted, 5 ended)
        on(r -> callSignal(r, "1"), "call/send", "sendcall", "call/invite", "callinvite", "call/notify", "notifycall");
        on(r -> callSignal(r, "2"), "call/reject", "rejectcall");
        on(r -> callSignal(r, "3"), "call/cancel", "cancelcall");
        on(r -> callSignal(r, "4"), "call/accept", "acceptcall");
        on(r -> callSignal(r, "5"), "call/hangup", "hangup");
        on(this::callCheck, "call/check", "checkcall", "call/info", "callininfo", "getcallininfo", "call/status", "callstatus", "getcallstatus");
        on(r -> {
            me(r);
            return new JsonObject();
        }, "call/heartbeat", "heartbeat");
        // moments
        on(this::postMoment, "moment/publish", "trends/publish", "publishtrend", "moment/post", "post/publish");
        on(this::moments, "moment/list", "trends/list", "trendlist", "post/list");
        on(this::likeMoment, "moment/like", "trends/like", "post/like");
        on(this::commentMoment, "moment/comment", "trends/comment", "post/comment");
    }

    private void on(Handler handler, String... paths) {
        for (String p : paths) handlers.put(p, handler);
    }

    /** Endpoints whose callers read the entity itself (a Retrofit method typed with the entity, not BaseResponse). */
    private void raw(Handler handler, String... paths) {
        on(handler, paths);
        rawPaths.addAll(java.util.Arrays.asList(paths));
    }

    private final java.util.Set<String> rawPaths = new java.util.HashSet<>();

    private String key(String path) {
        String[] parts = path.toLowerCase(Locale.ROOT).replaceAll("^/+|/+$", "").split("/+");
        for (int i = 0; i < parts.length; i++) {
            String k = String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length));
            if (handlers.containsKey(k)) return k;
        }
        return null;
    }

    Handler find(String path) {
        String k = key(path);
        return k == null ? null : handlers.get(k);
    }

    boolean isRaw(String path) {
        return rawPaths.contains(key(path));
    }

    /** The room message server's endpoints that answer in the retval envelope (the others: rv/re/ri). */
    boolean isRetval(String path) {
        return "comment/history".equals(key(path));
    }

    // ---- helpers

    private String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A stored time (epoch milliseconds) as the screens show it. */
    private static String shownTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private JsonObject user(String name) {
        return store.get("users", name);
    }

    /** The user of the request's session; E_SESSION when there is none. */
    /** SoloQuestionEntity list: the questions a solo call's caller can ask, type 1 true words, 2 adventure (store "soloQuestions"). */
    private JsonElement soloQuestions(Request r) {
        return store.list("soloQuestions", r.require("type"));
    }

    /** Keeps the question the caller sent to the anchor (name) of the call, under that anchor in "soloQuestionsAsked". */
    private JsonElement askSoloQuestion(Request r) {
        JsonObject q = new JsonObject();
        q.addProperty("vid", r.param("vid"));
        q.addProperty("type", r.require("type"));
        q.addProperty("title", r.require("title"));
        store.list("soloQuestionsAsked", r.require("name")).add(q);
        store.save();
        return new JsonPrimitive("");
    }

    private JsonObject me(Request r) {
        String session = r.session();
        JsonObject s = session == null ? null : store.get("sessions", session);
        JsonObject u = s == null ? null : user(s.get("name").getAsString());
        if (u == null) throw new ApiError("E_SESSION", "not logged in");
        return u;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    private JsonObject userByKey(String key, String value) {
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            if (value != null && value.equals(str(e.getValue().getAsJsonObject(), key))) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    JsonObject userByImToken(String token) {
        return userByKey("imToken", token);
    }

    boolean maySubscribe(JsonObject user, String channel) {
        // a user's own IM channel, or a room/call channel
        return channel.equals(str(user, "imChannel")) || !channel.startsWith("im:");
    }

    private JsonArray names(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    /** What others see of a user (UserInfoEntity's fields), from the viewer's side. */
    private JsonObject profile(JsonObject u, JsonObject viewer) {
        JsonObject p = new JsonObject();
        for (String k : new String[] {"name", "nickname", "logoUrl", "sex", "birthday", "location", "signature", "imUser", "registerTime"}) {
            p.addProperty(k, str(u, k));
        }
        p.addProperty("logourl", str(u, "logoUrl"));
        p.addProperty("shareUrl", link("pages/user/" + str(u, "name"))); // the user's page (page(Request))
        p.addProperty("followCount", names(u, "following").size());
        p.addProperty("fansCount", names(u, "followers").size());
        p.addProperty("followed", viewer != null && names(viewer, "following").contains(new JsonPrimitive(str(u, "name"))));
        p.addProperty("faned", viewer != null && names(u, "following").contains(new JsonPrimitive(str(viewer, "name")))); // NewUserEntity
        p.addProperty("gender", str(u, "sex"));
        JsonObject room = liveRoomOf(str(u, "name"));
        p.addProperty("living", room != null);
        if (room != null) p.addProperty("vid", str(room, "vid"));
        JsonArray tags = new JsonArray(); // UserTagEntity: the tags chosen (ids in "tags")
        java.util.Set<String> chosen = new java.util.HashSet<>(java.util.Arrays.asList(str(u, "tags").replaceAll("[\\[\\]\"]", "").split("[,\\s]+")));
        for (JsonElement t : store.list("tags", "all")) {
            if (!chosen.contains(str(t.getAsJsonObject(), "id"))) continue;
            JsonObject tag = t.getAsJsonObject().deepCopy();
            tag.addProperty("selected", 1);
            tags.add(tag);
        }
        p.add("tag", tags);
        JsonArray covers = new JsonArray(); // CoverWall list: the cover in use first
        for (JsonElement c : names(u, "covers")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.addProperty("active", str(o, "cover").equals(str(u, "cover")));
            if (o.get("active").getAsBoolean()) {
                JsonArray first = new JsonArray();
                first.add(o);
                first.addAll(covers);
                covers = first;
            } else {
                covers.add(o);
            }
        }
        p.add("coverWall", covers);
        p.addProperty("voiceSignature", str(u, "voiceSignature"));
        p.addProperty("userLevel", 1 + num(u, "spent") / 1000);
        p.addProperty("sendecoin", num(u, "spent"));
        return p;
    }

    /** The signed-in user's own record as the app reads it, with the IM token. */
    private JsonObject selfInfo(JsonObject u) {
        JsonObject p = profile(u, u);
        p.addProperty("phone", str(u, "phone"));
        p.addProperty("sessionid", str(u, "sessionId"));
        JsonObject im = new JsonObject();
        im.addProperty("token", str(u, "imToken"));
        im.addProperty("channel", str(u, "imChannel"));
        im.addProperty("path", "wss://" + server.address() + "/connection/websocket");
        p.add("imTokenInfo", im);
        p.addProperty("ecoin", num(u, "ecoin"));
        p.addProperty("riceroll", num(u, "riceroll"));
        JsonArray auth = new JsonArray();
        if (!str(u, "phone").isEmpty()) { // UserAuthEntity: how the user signs in
            JsonObject phone = new JsonObject();
            phone.addProperty("authType", "phone");
            JsonObject sms = store.get("sms", str(store.get("smsByPhone", str(u, "phone")), "id"));
            String cc = str(sms, "countryCode").isEmpty() ? "86" : str(sms, "countryCode");
            phone.addProperty("token", cc + "_" + str(u, "phone")); // read as "<countryCode>_<phone>" (LogOffVerifyActivity, ChangePhoneNumberActivity)
            phone.addProperty("uid", str(u, "name"));
            phone.addProperty("login", 1);
            auth.add(phone);
        }
        for (Map.Entry<String, JsonElement> e : table(u, "auths").entrySet()) {
            JsonObject bound = new JsonObject();
            bound.addProperty("authType", e.getKey());
            bound.addProperty("token", e.getValue().getAsString());
            bound.addProperty("uid", str(u, "name"));
            bound.addProperty("login", 0);
            auth.add(bound);
        }
        p.add("auth", auth);
        JsonObject social = new JsonObject(); // PerfectEntity: the profile items of the first log-in
        social.addProperty("interest", perfectKey("3", str(u, "interestId"))); // the chosen words, as the screens show them
        String ageGroup = perfectKey("2", str(u, "birthdayId"));
        social.addProperty("ageGroup", ageGroup);
        social.addProperty("birthday", ageGroup); // edit profile's chosen age group
        social.addProperty("isPerfect", !str(u, "sex").isEmpty() && (!str(u, "interestId").isEmpty() || !str(u, "birthdayId").isEmpty()));
        p.add("social", social);
        return p;
    }

    // ---- accounts

    /** The phone of a request without its country code ("86_138..." or phone + countryCode give "138..."). */
    private static String phone(Request r) {
        String phone = r.require("phone", "mobile", "phoneNumber", "account");
        return phone.contains("_") ? phone.substring(phone.indexOf('_') + 1) : phone;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement sendSms(Request r) {
        String phone = phone(r);
        String cc = r.param("countryCode", "country_code", "cc");
        if (cc == null && r.params.get("phone") != null && r.params.get("phone").contains("_")) cc = r.params.get("phone").split("_")[0];
        // a signed request: sign = md5(app key + the app's secret + random + phone as sent)
        String appKey = r.param("appkey");
        if (appKey != null) {
            JsonObject apps = store.get("config", "apps");
            String secret = apps == null ? "" : str(apps, appKey);
            if (secret.isEmpty() || !md5(appKey + secret + r.param("random") + r.params.get("phone")).equalsIgnoreCase(r.param("sign") == null ? "" : r.param("sign"))) {
                throw new ApiError("E_SIGN", "bad sms request signature");
            }
        }
        String code = String.format("%04d", random.nextInt(10000));
        String smsId = String.valueOf(store.next("sms", 1));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("countryCode", cc == null ? "86" : cc.replace("+", ""));
        sms.addProperty("code", code);
        sms.addProperty("time", System.currentTimeMillis());
        store.put("sms", smsId, sms);
        JsonObject last = new JsonObject();
        last.addProperty("id", smsId);
        store.put("smsByPhone", phone, last);
        GatewayServer.log("SMS to " + (cc == null ? "" : "+" + cc.replace("+", "") + " ") + phone + ": verification code " + code + " (sms_id " + smsId + ")");
        JsonObject out = new JsonObject();
        out.addProperty("sms_id", Long.parseLong(smsId));
        out.addProperty("smsId", Long.parseLong(smsId));
        out.addProperty("registered", userByKey("phone", phone) != null ? "1" : "0");
        return out;
    }

    /**
     * Checks a code sent to phone (by sms id when given), or, without a code, that the last code sent to phone was
     * verified in the last ten minutes; E_SMS_CODE otherwise.
     */
    private void checkSms(Request r, String phone) {
        String code = r.param("code", "smsCode", "sms_code", "verifyCode");
        String smsId = r.param("sms_id", "smsId");
        JsonObject sms = store.get("sms", smsId != null ? smsId : str(store.get("smsByPhone", phone), "id"));
        boolean verified = code == null && sms != null && sms.has("verified")
                && System.currentTimeMillis() - sms.get("verified").getAsLong() < 600_000;
        if (sms == null || !(verified || str(sms, "code").equals(code)) || (phone != null && !phone.equals(str(sms, "phone")))) {
            throw new ApiError("E_SMS_VERIFY", "wrong verification code");
        }
        if (code != null) {
            sms.addProperty("verified", System.currentTimeMillis());
            store.save();
        }
    }

    private JsonElement verifySms(Request r) {
        String phone = r.param("phone", "mobile") == null ? null : phone(r);
        checkSms(r, phone);
        JsonObject sms = store.get("sms", r.param("sms_id", "smsId") != null ? r.param("sms_id", "smsId") : str(store.get("smsByPhone", phone), "id"));
        JsonObject out = new JsonObject();
        out.addProperty("registered", userByKey("phone", phone != null ? phone : str(sms, "phone")) != null ? "1" : "0");
        out.addProperty("conflicted", "0");
        return out;
    }

    private JsonObject newUser(String phone, String password, String nickname) {
        String name = String.valueOf(store.next("user", 10000001));
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("password", password == null ? "" : password);
        u.addProperty("nickname", nickname == null ? "user" + name : nickname);
        u.addProperty("logoUrl", "");
        u.addProperty("sex", "");
        u.addProperty("imUser", "im" + name);
        u.addProperty("imToken", UUID.randomUUID().toString());
        u.addProperty("imChannel", "im:im" + name);
        u.addProperty("registerTime", now());
        u.addProperty("ecoin", num(store.get("config", "app"), "newUserEcoin"));
        JsonElement coupons = store.get("config", "app").get("newUserCoupons"); // CouponEntity list: the danmaku cards a barrage spends
        if (coupons != null) u.add("coupons", coupons.deepCopy());
        u.addProperty("riceroll", 0);
        store.put("users", name, u);
        GatewayServer.log("registered user " + name + " phone " + phone);
        return u;
    }

    private JsonObject login(JsonObject u, boolean newReg) {
        String old = str(u, "sessionId");
        if (!old.isEmpty()) store.remove("sessions", old);
        String session = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("sessionId", session);
        JsonObject s = new JsonObject();
        s.addProperty("name", str(u, "name"));
        store.put("sessions", session, s);
        JsonObject out = selfInfo(u);
        out.addProperty("sessionId", session);
        out.addProperty("newReg", newReg);
        out.addProperty("needNamePassword", str(u, "password").isEmpty());
        return out;
    }

    private JsonElement register(Request r) {
        String phone = phone(r);
        checkSms(r, phone);
        if (userByKey("phone", phone) != null) throw new ApiError("E_USER_EXISTS", "phone already registered");
        return login(newUser(phone, r.param("password", "pwd"), r.param("nickname", "nickName")), true);
    }

    /** Log-in with phone and password; a new phone whose SMS code was just verified is registered with them. */
    private JsonElement loginByPassword(Request r) {
        String phone = phone(r);
        JsonObject u = userByKey("phone", phone);
        if (u == null) {
            try {
                checkSms(r, phone);
            } catch (ApiError e) {
                throw new ApiError("E_USER_NOT_EXISTS", "no such user");
            }
            return login(newUser(phone, r.require("password", "pwd"), r.param("nickname")), true);
        }
        if (!str(u, "password").equals(r.param("password", "pwd"))) throw new ApiError("E_PASSWORD", "wrong password");
        return login(u, false);
    }

    /** Log-in with an SMS code: registers the phone when it is new. */
    private JsonElement loginBySms(Request r) {
        String phone = phone(r);
        checkSms(r, phone);
        JsonObject u = userByKey("phone", phone);
        boolean created = u == null;
        if (created) u = newUser(phone, r.param("password"), r.param("nickname"));
        return login(u, created);
    }

    private JsonElement logout(Request r) {
        JsonObject u = me(r);
        store.remove("sessions", str(u, "sessionId"));
        u.remove("sessionId");
        store.save();
        return new JsonObject();
    }

    private JsonElement resetPassword(Request r) {
        String phone = phone(r);
        checkSms(r, phone);
        JsonObject u = userByKey("phone", phone);
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        u.addProperty("password", r.require("password", "pwd", "newPassword"));
        store.save();
        return new JsonObject();
    }

    private JsonElement sessionCheck(Request r) {
        return selfInfo(me(r));
    }

    private JsonElement userInfo(Request r) {
        JsonObject viewer = me(r);
        String name = r.param("name", "userName", "username");
        String im = r.param("imUser", "imuser", "imUserId");
        JsonObject u = name != null ? user(name) : im != null ? userByKey("imUser", im) : viewer;
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        return u == viewer ? selfInfo(u) : profile(u, viewer);
    }

    private JsonElement updateProfile(Request r) {
        JsonObject u = me(r);
        String[][] fields = {{"nickname", "nickName"}, {"logoUrl", "logourl", "avatar"}, {"sex", "gender"}, {"birthday"},
                {"location"}, {"signature", "sign", "description"}, {"interestId"}, {"birthdayId"}, {"tags"}, {"voiceSignature"}};
        for (String[] f : fields) {
            String v = r.param(f);
            if (v != null) u.addProperty(f[0], v);
        }
        if ("".equals(r.params.get("voiceSignature"))) u.addProperty("voiceSignature", ""); // the owner deletes his voice signature
        String remarkFor = r.param("remarkName");
        if (remarkFor != null) {
            if (!u.has("remarks")) u.add("remarks", new JsonObject());
            u.getAsJsonObject("remarks").addProperty(remarkFor, r.param("remarks", "remark") == null ? "" : r.param("remarks", "remark"));
        }
        store.save();
        if (!str(u, "nickname").isEmpty() && !str(u, "logoUrl").isEmpty()) taskDone(u, "profile");
        JsonObject out = selfInfo(u);
        out.addProperty("data", true); // DataEntity (UserInfoService.updateProfile)
        return out;
    }

    private JsonElement awardList(Request r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        for (JsonElement a : store.list("awards", "register")) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            o.addProperty("received", names(u, "awards").contains(o.get("id")));
            o.addProperty("number", String.valueOf(num(o, "ecoin"))); // AwardListEntity
            out.add(o);
        }
        return out;
    }

    /** Grants the register awards not yet taken (their coins) once each. */
    private JsonElement takeAward(Request r) {
        JsonObject u = me(r);
        long added = 0;
        for (JsonElement a : store.list("awards", "register")) {
            JsonObject o = a.getAsJsonObject();
            if (names(u, "awards").contains(o.get("id"))) continue;
            names(u, "awards").add(o.get("id"));
            added += num(o, "ecoin");
        }
        if (added == 0) throw new ApiError("E_AWARD_RECEIVED", "already received");
        u.addProperty("ecoin", num(u, "ecoin") + added);
        store.save();
        return balanceOf(u);
    }

    /**
     * Binds (or unbinds) the caller's account of authType to the openId posted; one account of a type per user. A phone
     * (BindPhoneNumberActivity: openId "<countryCode>_<phone>", unionId the password) binds once its SMS code was verified.
     */
    private JsonElement bindAuth(Request r, boolean bind) {
        JsonObject u = me(r);
        String type = r.require("authType");
        if (bind && type.equalsIgnoreCase("phone")) {
            r.params.put("phone", r.require("openId"));
            String phone = phone(r);
            checkSms(r, phone);
            JsonObject other = userByKey("phone", phone);
            if (other != null && other != u) throw new ApiError("E_AUTH_MERGE_CONFLICTS", "phone bound to another user");
            u.addProperty("phone", phone);
            if (r.param("unionId") != null) u.addProperty("password", r.param("unionId"));
        } else if (bind) {
            String openId = r.require("openId");
            for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
                JsonObject other = e.getValue().getAsJsonObject();
                if (other != u && openId.equals(str(table(other, "auths"), type))) throw new ApiError("E_AUTH_BOUND", "bound to another user");
            }
            table(u, "auths").addProperty(type, openId);
        } else {
            table(u, "auths").remove(type);
        }
        store.save();
        return new JsonObject();
    }

    /** Whether the account posted is the one bound to the caller (E_AUTH_NOT_BOUND when not). */
    private JsonElement verifyAuth(Request r) {
        JsonObject u = me(r);
        if (!r.require("openId").equals(str(table(u, "auths"), r.require("authType")))) throw new ApiError("E_AUTH_NOT_BOUND", "not bound");
        return new JsonObject();
    }

    private static JsonObject table(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonObject()) record.add(key, new JsonObject());
        return record.getAsJsonObject(key);
    }

    private JsonElement checkName(Request r) {
        String nickname = r.param("name", "nickname");
        JsonObject out = new JsonObject();
        out.addProperty("available", nickname == null || userByKey("nickname", nickname) == null);
        out.addProperty("data", out.get("available").getAsBoolean());
        JsonObject u = r.session() == null ? null : store.get("sessions", r.session());
        if (u != null) out.addProperty("initPassword", str(user(str(u, "name")), "password").isEmpty());
        return out;
    }

    /** The words of the choice id among the profile item's choices (perfect list of type), or "". */
    private String perfectKey(String type, String id) {
        for (JsonElement e : store.list("perfect", type)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "key");
        }
        return "";
    }

    /** UserPerfectEntity list: the choices of a profile item (type 1 interests, 2 age groups). */
    private JsonElement perfectList(Request r) {
        me(r);
        return GatewayServer.array(store.list("perfect", String.valueOf(r.intParam(1, "type"))));
    }

    /** RegisterRedPacketEntity: the register award and whether it was drawn. */
    private JsonElement registerRedPacket(Request r) {
        JsonObject u = me(r);
        JsonObject award = store.list("awards", "register").get(0).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("drawFlag", names(u, "awards").contains(award.get("id")));
        out.addProperty("num", num(award, "ecoin"));
        out.addProperty("name", str(award, "name"));
        out.addProperty("type", "ecoin");
        return out;
    }

    /** Praises name's voice signature once (VoiceSignaturePraiseEntity {data: the count}). */
    private JsonElement voicePraise(Request r) {
        JsonObject u = me(r);
        JsonObject target = user(r.require("name"));
        if (target == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        if (!names(target, "voicePraises").contains(n)) names(target, "voicePraises").add(n);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("data", names(target, "voicePraises").size());
        return out;
    }

    /** Records an uploaded file (cover wall image, voice ...) on the user's profile. */
    private JsonElement userFile(Request r) {
        JsonObject u = me(r);
        JsonObject f = new JsonObject();
        for (String k : new String[] {"cover", "fileSize", "filename", "mimeType", "type"}) f.addProperty(k, r.param(k) == null ? "" : r.param(k));
        if (str(f, "mimeType").startsWith("image")) f.addProperty("imageId", store.next("image", 1));
        names(u, "files").add(f);
        store.save();
        return f;
    }

    /** PersonalImageArrayEntity: the images name (the caller when none) uploaded, the default one first. */
    private JsonElement images(Request r) {
        JsonObject viewer = me(r);
        JsonObject u = r.param("name") == null ? viewer : user(r.param("name"));
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement f : names(u, "files")) {
            JsonObject file = f.getAsJsonObject();
            if (!file.has("imageId")) continue;
            JsonObject o = new JsonObject();
            o.add("imageId", file.get("imageId"));
            o.addProperty("coverThumb", str(file, "cover"));
            o.addProperty("playUrl", str(file, "cover"));
            o.addProperty("type", 0);
            o.addProperty("isMine", u == viewer);
            o.addProperty("show", true);
            if (file.has("default")) items.add(0, o);
            else items.add(o);
        }
        return page(r, items, "list");
    }

    /** Makes image imageId the default one (first), or deletes it. */
    private JsonElement image(Request r, boolean makeDefault) {
        JsonObject u = me(r);
        String id = r.require("imageId");
        JsonArray files = names(u, "files");
        for (int i = files.size() - 1; i >= 0; i--) {
            JsonObject f = files.get(i).getAsJsonObject();
            f.remove("default");
            if (!id.equals(str(f, "imageId"))) continue;
            if (makeDefault) {
                f.addProperty("default", true);
                u.addProperty("logoUrl", str(f, "cover"));
            } else {
                files.remove(i);
            }
        }
        store.save();
        return new JsonObject();
    }

    /** WatchTaskData: the watch task (watch a live for a while) and whether it is done today. */
    private JsonElement watchTask(Request r) {
        JsonObject u = me(r);
        JsonObject done = u.has("tasks") ? u.getAsJsonObject("tasks") : new JsonObject();
        boolean watched = done.has("watch@" + today());
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 1);
        task.addProperty("type", 1);
        task.addProperty("category", 1);
        task.addProperty("condition", 60);
        task.addProperty("status", watched ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("watchTask", task);
        out.addProperty("allStatus", watched ? 1 : 0);
        out.addProperty("completeInfoTaskStatus", str(u, "nickname").isEmpty() || str(u, "logoUrl").isEmpty() ? "0" : "1");
        return out;
    }

    /** Marks the watch task done once the seconds watched (metadata) reach its condition. */
    private JsonElement submitTask(Request r) {
        JsonObject u = me(r);
        if (r.intParam(0, "metadata") >= 60) {
            if (!u.has("tasks")) u.add("tasks", new JsonObject());
            u.getAsJsonObject("tasks").addProperty("watch@" + today(), 1);
            store.save();
        }
        return watchTask(r);
    }

    /** UserTagDataEntity: every tag with the caller's chosen ones selected, and how many he chose. */
    private JsonElement tagData(Request r) {
        JsonObject u = me(r);
        JsonArray chosen = ((JsonObject) profile(u, u)).getAsJsonArray("tag");
        JsonArray all = new JsonArray(), interest = new JsonArray(), impression = new JsonArray();
        for (JsonElement t : store.list("tags", "all")) {
            JsonObject tag = t.getAsJsonObject().deepCopy();
            boolean on = false;
            for (JsonElement c : chosen) on |= str(c.getAsJsonObject(), "id").equals(str(tag, "id"));
            tag.addProperty("selected", on ? 1 : 0);
            all.add(tag);
            (num(tag, "type") == 0 ? interest : impression).add(tag); // type 0: interests, 1: impressions
        }
        JsonObject out = new JsonObject();
        out.add("tag", all);
        out.add("interest", interest);
        out.add("skill", new JsonArray());
        out.add("impression", impression);
        out.addProperty("count", chosen.size());
        return out;
    }

    /** UserTagDataEntity of one tag: how many users chose it; of a user (UserTagActivity): the tags that user chose. */
    private JsonElement tagDetail(Request r) {
        JsonObject viewer = me(r);
        String id = r.require("tagId", "id");
        if (user(id) != null) {
            JsonObject out = new JsonObject();
            out.add("tag", ((JsonObject) profile(user(id), viewer)).getAsJsonArray("tag"));
            out.add("impression", new JsonArray());
            return out;
        }
        int users = 0;
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            for (JsonElement t : ((JsonObject) profile(e.getValue().getAsJsonObject(), null)).getAsJsonArray("tag")) {
                if (id.equals(str(t.getAsJsonObject(), "id"))) users++;
            }
        }
        for (JsonElement t : store.list("tags", "all")) {
            if (!id.equals(str(t.getAsJsonObject(), "id"))) continue;
            JsonObject out = t.getAsJsonObject().deepCopy();
            out.addProperty("count", users);
            return out;
        }
        throw new ApiError("E_NOT_EXISTS", "no such tag");
    }

    /**
     * The caller's tags: the ids given (comma separated), or a UserTagOperateParameter (JSON) that sets each tag's
     * status (1 chosen, 0 not) for the caller (name "0") or the user named.
     */
    private JsonElement submitTag(Request r) {
        JsonObject u = me(r);
        String tag = r.require("tag", "tags");
        if (!tag.trim().startsWith("{")) {
            u.addProperty("tags", tag);
            store.save();
            return new JsonObject();
        }
        JsonObject op = com.google.gson.JsonParser.parseString(tag).getAsJsonObject();
        JsonObject target = user(str(op, "name")) != null ? user(str(op, "name")) : u;
        java.util.Set<String> chosen = new java.util.LinkedHashSet<>(java.util.Arrays.asList(str(target, "tags").split(",")));
        chosen.remove("");
        for (JsonElement e : op.getAsJsonArray("userTagIdStatusList")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "status") == 1) chosen.add(str(t, "tagId"));
            else chosen.remove(str(t, "tagId"));
        }
        target.addProperty("tags", String.join(",", chosen));
        store.save();
        return new JsonObject();
    }

    /** LivingInfoData: the likes of the anchor's room (vid, or his live room), and their progress to the room's like goal (config). */
    private JsonElement livingInfo(Request r) {
        JsonObject u = me(r);
        JsonObject room = r.param("vid") != null ? store.get("rooms", r.param("vid")) : liveRoomOf(r.require("name"));
        JsonObject thumbsUp = new JsonObject(), carousel = new JsonObject(), goal = store.get("config", "thumbsUp");
        carousel.addProperty("current", room == null ? 0 : num(room, "likeCount")); // the bean wraps it round the goal
        carousel.addProperty("total", num(goal, "goal"));
        carousel.addProperty("desc", str(goal, "desc"));
        thumbsUp.add("thumbsUpCarousel", carousel);
        thumbsUp.addProperty("thumbsUpCount", room == null ? 0 : num(room, "likeCount"));
        thumbsUp.addProperty("thumbsUpReward", room == null ? 0 : num(hotCards(u), str(room, "name")));
        JsonObject out = new JsonObject();
        out.add("thumbsUp", thumbsUp);
        return out;
    }

    /** PageBean of TypeImageInfo: the avatars the user submitted, the one in use active. */
    private JsonElement avatars(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement a : names(u, "avatars")) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            o.addProperty("active", str(o, "url").equals(str(u, "logoUrl")));
            items.add(o);
        }
        return page(r, items, "list");
    }

    private JsonElement submitAvatar(Request r) {
        JsonObject u = me(r);
        JsonObject a = new JsonObject();
        a.addProperty("id", store.next("avatar", 1));
        a.addProperty("avatarId", a.get("id").getAsInt());
        a.addProperty("url", r.require("avatar", "url"));
        a.addProperty("avatarUrl", a.get("url").getAsString());
        a.addProperty("auditStatus", 1);
        a.addProperty("type", 0);
        names(u, "avatars").add(a);
        store.save();
        return a;
    }

    /** Puts avatar id in use (the profile picture), or deletes it. */
    private JsonElement avatar(Request r, boolean apply) {
        JsonObject u = me(r);
        String id = r.require("id", "avatarId");
        JsonArray all = names(u, "avatars");
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (!id.equals(str(a, "id"))) continue;
            if (apply) u.addProperty("logoUrl", str(a, "url"));
            else all.remove(i);
            store.save();
            return new JsonObject();
        }
        throw new ApiError("E_NOT_EXISTS", "no such avatar");
    }

    // ---- PK: a PK of the room is kept under "pks" by vid while it runs

    private JsonObject pkOf(Request r) {
        JsonObject pk = store.get("pks", r.param("vid") == null ? "" : r.param("vid"));
        if (pk == null && r.param("pkId") != null) {
            for (Map.Entry<String, JsonElement> e : store.table("pks").entrySet()) {
                if (r.param("pkId").equals(str(e.getValue().getAsJsonObject(), "pkId"))) pk = e.getValue().getAsJsonObject();
            }
        }
        return pk;
    }

    /** PKStatEntity: the room's running PK, or none (mode 0), with both sides' scores (gifts since its start). */
    private JsonElement pkInfo(Request r) {
        me(r);
        JsonObject pk = pkOf(r);
        JsonObject out = new JsonObject();
        out.addProperty("mode", pk == null ? 0 : 1);
        out.addProperty("delayTime", "0");
        if (pk != null) {
            pk = pk.deepCopy();
            pk.addProperty("yourScore", pkScore(pk, str(pk, "yourName")));
            pk.addProperty("otherSideScore", pkScore(pk, str(pk, "otherSideName")));
            out.add("pk", pk);
        }
        return out;
    }

    private long pkScore(JsonObject pk, String anchor) {
        long since = num(pk, "pkStartTime"), score = 0;
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (since > 0 && anchor.equals(str(g, "to")) && g.get("time").getAsLong() >= since) score += g.get("cost").getAsLong();
        }
        return score;
    }

    /** The caller as a PK side: an anchor with a living room. */
    private JsonObject pkAnchor(Request r) {
        JsonObject u = me(r);
        if (liveRoomOf(str(u, "name")) == null) throw new ApiError("E_VIDEO_NOT_EXISTS", "no live of yours");
        return u;
    }

    private JsonObject pkRunning(String name) {
        JsonObject room = liveRoomOf(name);
        return room == null ? null : store.get("pks", str(room, "vid"));
    }

    /** A PK command (PKCommandEntity: one key, e.g. pk_match) to the anchor's room, as a custom message. */
    private void pkCommand(String anchor, String key, JsonObject value) {
        JsonObject room = liveRoomOf(anchor);
        if (room == null) return;
        JsonObject message = new JsonObject();
        message.addProperty("type", "pk");
        message.add(key, value);
        roomEvent(room, "ml", message);
    }

    /** PkMatchEntity as anchor sees the other side. */
    private JsonObject pkMatch(String anchor, String other, long pkId, boolean revenge) {
        JsonObject o = user(other), m = new JsonObject();
        m.addProperty("isRevenge", revenge);
        m.addProperty("pkId", pkId);
        m.addProperty("yourVid", str(liveRoomOf(anchor), "vid"));
        m.addProperty("yourName", anchor);
        m.addProperty("otherSideName", other);
        m.addProperty("otherSideNickname", str(o, "nickname"));
        m.addProperty("otherSideLogoUrl", str(o, "logoUrl"));
        m.addProperty("expireTime", System.currentTimeMillis() + 30_000);
        return m;
    }

    /** An invitation for invitee (kind random, assign or revenge), told to its room. */
    private void pkInvite(String kind, String from, String invitee, long pkId) {
        JsonObject invite = new JsonObject();
        invite.addProperty("kind", kind);
        invite.addProperty("from", from);
        invite.addProperty("pkId", pkId);
        store.put("pkInvites", invitee, invite);
        pkCommand(invitee, "random".equals(kind) ? "pk_match" : "revenge".equals(kind) ? "pk_revenge_apply" : "pk_assign_invite",
                pkMatch(invitee, from, pkId, "revenge".equals(kind)));
    }

    /** Starts the PK of a and b: one record per room, each from its own side. */
    private void pkStart(String a, String b, long pkId) {
        for (String[] side : new String[][] {{a, b}, {b, a}}) {
            JsonObject you = user(side[0]), other = user(side[1]), pk = new JsonObject();
            pk.addProperty("pkId", String.valueOf(pkId));
            pk.addProperty("pkStatus", "1");
            pk.addProperty("yourName", side[0]);
            pk.addProperty("yourNickname", str(you, "nickname"));
            pk.addProperty("yourLogourl", str(you, "logoUrl"));
            pk.addProperty("yourVid", str(liveRoomOf(side[0]), "vid"));
            pk.addProperty("otherSideName", side[1]);
            pk.addProperty("otherSideNickname", str(other, "nickname"));
            pk.addProperty("otherSideLogourl", str(other, "logoUrl"));
            pk.addProperty("otherSideVid", str(liveRoomOf(side[1]), "vid"));
            // four minutes of scoring (PKEntity's main phase), then the punishment minute (pk/permission's punishTime)
            long start = System.currentTimeMillis();
            pk.addProperty("pkStartTime", start);
            // the guess (LiveStudioPKView: its tip counts down to this, epoch ms like the times around it) is the main phase's first minute
            pk.addProperty("pkGuessEndTime", start + 60_000);
            pk.addProperty("pkMainEndTime", start + 4 * 60_000);
            pk.addProperty("pkDelayMainEndTime", start + 4 * 60_000 + 3_000);
            pk.addProperty("pkEndTime", start + 5 * 60_000);
            pk.addProperty("pkDelayEndTime", start + 5 * 60_000 + 3_000);
            store.put("pks", str(liveRoomOf(side[0]), "vid"), pk);
            store.remove("pkInvites", side[0]);
            store.list("pkQueue", "random").remove(new JsonPrimitive(side[0]));
            store.list("pkQueue", "assign").remove(new JsonPrimitive(side[0]));
            pkCommand(side[0], "pk_info", pk);
        }
        GatewayServer.log("pk " + pkId + " started: " + a + " vs " + b);
        // the platform broadcast to every user (SocketReceiveEntity: module platformbroadcast, pk_start): the home list marks the rooms
        JsonObject start = new JsonObject();
        start.addProperty("fromVid", str(liveRoomOf(a), "vid"));
        start.addProperty("toVid", str(liveRoomOf(b), "vid"));
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("module", "platformbroadcast");
        broadcast.add("pk_start", start);
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            String channel = str(e.getValue().getAsJsonObject(), "imChannel");
            if (!channel.isEmpty()) server.publish(channel, broadcast);
        }
    }

    private JsonElement pkToggleMode(Request r) {
        JsonObject u = me(r);
        u.addProperty("pkMode", r.require("mode"));
        store.save();
        return new JsonObject();
    }

    /** PKPermissionEntity: shown to an anchor who is living; status 2 in a PK, 1 queued or invited, else 0. */
    private JsonElement pkPermission(Request r) {
        JsonObject u = me(r);
        String name = str(u, "name");
        JsonPrimitive me = new JsonPrimitive(name);
        JsonObject out = new JsonObject();
        out.addProperty("isShow", liveRoomOf(name) != null);
        out.addProperty("pkStatus", pkRunning(name) != null ? "2"
                : store.list("pkQueue", "random").contains(me) || store.list("pkQueue", "assign").contains(me) || store.get("pkInvites", name) != null ? "1" : "0");
        out.addProperty("heartBeatFrequency", "5");
        out.addProperty("punishTime", "60");
        return out;
    }

    /** Random PK: the first anchor waiting is matched with the caller (both are invited), else the caller waits. */
    private JsonElement pkApply(Request r) {
        String name = str(pkAnchor(r), "name");
        JsonArray queue = store.list("pkQueue", "random");
        if (queue.contains(new JsonPrimitive(name))) throw new ApiError("E_DUPLICATE", "already waiting");
        if (pkRunning(name) != null) throw new ApiError("E_PK_STATUS_UNEXPECTED", "already in a PK");
        String other = null;
        for (JsonElement e : queue) if (liveRoomOf(e.getAsString()) != null) { other = e.getAsString(); break; }
        if (other == null) {
            queue.add(name);
            store.save();
            return new JsonObject();
        }
        queue.remove(new JsonPrimitive(other));
        long pkId = store.next("pk", 1);
        pkInvite("random", name, other, pkId);
        pkInvite("random", other, name, pkId);
        return new JsonObject();
    }

    private JsonElement pkApplyCancel(Request r) {
        store.list("pkQueue", "random").remove(new JsonPrimitive(str(me(r), "name")));
        store.save();
        return new JsonObject();
    }

    /**
     * Answers the caller's invitation of kind: a rejection drops it (and the inviter's side of a match) and tells
     * the inviter; an acceptance starts the PK, for a random match once both sides have accepted.
     */
    private JsonElement pkAnswer(Request r, String kind, boolean accept) {
        String name = str(me(r), "name");
        JsonObject invite = store.get("pkInvites", name);
        if (invite == null || !kind.equals(str(invite, "kind"))) throw new ApiError("E_PK_STATUS_UNEXPECTED", "no invitation");
        String from = str(invite, "from");
        long pkId = num(invite, "pkId");
        JsonObject theirs = store.get("pkInvites", from);
        boolean matched = "random".equals(kind) && theirs != null && num(theirs, "pkId") == pkId;
        if (!accept) {
            store.remove("pkInvites", name);
            if (matched) store.remove("pkInvites", from);
            JsonObject reject = new JsonObject();
            reject.addProperty("pkId", pkId);
            reject.addProperty("name", name);
            pkCommand(from, "random".equals(kind) ? "pk_reject" : "pk_assign_reject", reject);
            return new JsonObject();
        }
        if (liveRoomOf(from) == null) {
            store.remove("pkInvites", name);
            throw new ApiError("E_PK_STATUS_UNEXPECTED", "the other anchor has left");
        }
        invite.addProperty("accepted", true);
        store.save();
        if ("random".equals(kind) && !(matched && theirs.has("accepted"))) return new JsonObject();
        pkStart(from, name, pkId);
        return new JsonObject();
    }

    /** Designated PK: invites the anchor uid (who must be living and not in a PK). */
    private JsonElement pkAssignInvite(Request r) {
        String name = str(pkAnchor(r), "name");
        String other = r.require("uid", "name");
        if (liveRoomOf(other) == null) throw new ApiError("E_VIDEO_NOT_EXISTS", "the anchor is not living");
        if (pkRunning(other) != null || store.get("pkInvites", other) != null) throw new ApiError("E_PK_BUSY", "the anchor is busy");
        pkInvite("assign", name, other, store.next("pk", 1));
        return new JsonObject();
    }

    /** Enters the queue of anchors who take designated PKs (listed by pk/assign/list). */
    private JsonElement pkAssignJoin(Request r) {
        String name = str(pkAnchor(r), "name");
        JsonArray queue = store.list("pkQueue", "assign");
        if (queue.contains(new JsonPrimitive(name))) throw new ApiError("E_PK_ASSIGN_APPLY_IN_QUEUE", "already in the queue");
        queue.add(name);
        me(r).addProperty("pkQueueTime", System.currentTimeMillis());
        store.save();
        return new JsonObject();
    }

    /** Leaves the designated queue and withdraws the invitations the caller sent. */
    private JsonElement pkAssignQuit(Request r) {
        String name = str(me(r), "name");
        store.list("pkQueue", "assign").remove(new JsonPrimitive(name));
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(store.table("pkInvites").entrySet())) {
            if (name.equals(str(e.getValue().getAsJsonObject(), "from"))) store.remove("pkInvites", e.getKey());
        }
        store.save();
        return new JsonObject();
    }

    /** PkDesignateAnchorListEntity: the living anchors in the designated queue, but the caller. */
    private JsonElement pkAssignList(Request r) {
        String name = str(me(r), "name");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : store.list("pkQueue", "assign")) {
            JsonObject a = user(e.getAsString());
            if (a == null || name.equals(str(a, "name")) || liveRoomOf(str(a, "name")) == null) continue;
            JsonObject item = profile(a, null);
            item.addProperty("queueTime", num(a, "pkQueueTime"));
            items.add(item);
        }
        return page(r, items, "list");
    }

    /** The anchor's stream has joined the PK: both rooms are told it runs. */
    private JsonElement pkEnter(Request r) {
        JsonObject pk = pkRunning(str(me(r), "name"));
        if (pk == null || !str(pk, "pkId").equals(r.param("pkId"))) throw new ApiError("E_PK_STATUS_UNEXPECTED", "no such PK");
        pk.addProperty("entered", true);
        store.save();
        return new JsonObject();
    }

    /**
     * Ends the caller's PK: the higher score wins (pkResult as the PK view reads it: 2 this side, 1 the other side,
     * 0 a draw); both rooms get the result (pk_result, status 5), then the punishment minute (pk/permission's
     * punishTime) and the end (pk_end); a quit in the punishment ends it at once. Kept for revenge.
     */
    private JsonElement pkQuit(Request r) {
        String name = str(me(r), "name");
        JsonObject pk = pkRunning(name);
        if (pk == null) throw new ApiError("E_PK_STATUS_UNEXPECTED", "not in a PK");
        String other = str(pk, "otherSideName"), pkId = str(pk, "pkId");
        if ("5".equals(str(pk, "pkStatus"))) {
            pkEnd(name, other, pkId);
            return new JsonObject();
        }
        long mine = pkScore(pk, name), theirs = pkScore(pk, other), now = System.currentTimeMillis();
        for (String[] side : new String[][] {{name, other}, {other, name}}) {
            JsonObject p = pkRunning(side[0]);
            if (p == null) continue;
            long you = pkScore(p, side[0]), them = pkScore(p, side[1]);
            p.addProperty("yourScore", you);
            p.addProperty("otherSideScore", them);
            p.addProperty("pkResult", you > them ? 2 : you < them ? 1 : 0);
            p.addProperty("pkStatus", "5");
            p.addProperty("pkMainEndTime", now);
            p.addProperty("pkDelayMainEndTime", now + 3_000);
            p.addProperty("pkEndTime", now + 60_000);
            p.addProperty("pkDelayEndTime", now + 63_000);
            store.put("pkHistory", pkId + ":" + side[0], p);
            pkCommand(side[0], "pk_result", p);
        }
        java.util.concurrent.CompletableFuture.delayedExecutor(60, java.util.concurrent.TimeUnit.SECONDS).execute(() -> pkEnd(name, other, pkId));
        GatewayServer.log("pk " + pkId + " result " + mine + ":" + theirs + (r.param("lost") != null ? " (lost)" : ""));
        return new JsonObject();
    }

    /** The end of PK pkId (if it still runs): both rooms are told (pk_end). */
    private void pkEnd(String a, String b, String pkId) {
        for (String side : new String[] {a, b}) {
            JsonObject p = pkRunning(side);
            if (p == null || !pkId.equals(str(p, "pkId"))) continue;
            store.remove("pks", str(p, "yourVid"));
            pkCommand(side, "pk_end", p);
        }
        GatewayServer.log("pk " + pkId + " ended");
    }

    /** Revenge: the loser of PK pkId invites its winner again. */
    private JsonElement pkRevengeApply(Request r) {
        String name = str(pkAnchor(r), "name");
        JsonObject past = store.get("pkHistory", r.require("pkId") + ":" + name);
        if (past == null) throw new ApiError("E_PK_STATUS_UNEXPECTED", "no such PK");
        String other = str(past, "otherSideName");
        if (liveRoomOf(other) == null || pkRunning(other) != null) throw new ApiError("E_PK_BUSY", "the anchor is busy");
        pkInvite("revenge", name, other, store.next("pk", 1));
        return new JsonObject();
    }

    /** BasicListEntity of PKContributionUserEntity: who gave one side's anchor (vid: his name) the most during PK name (its id). */
    private JsonElement pkContributions(Request r) {
        JsonObject viewer = me(r);
        String anchor = r.param("vid") == null ? "" : r.param("vid");
        JsonObject pk = pkRunning(anchor);
        long since = pk == null || !str(pk, "pkId").equals(r.param("name")) ? Long.MAX_VALUE : num(pk, "pkStartTime");
        Map<String, Long> by = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (anchor.equals(str(g, "to")) && g.get("time").getAsLong() >= since) by.merge(str(g, "from"), g.get("cost").getAsLong(), Long::sum);
        }
        List<JsonElement> items = new ArrayList<>();
        by.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject p = profile(user(e.getKey()), viewer);
            p.addProperty("score", e.getValue());
            items.add(p);
        });
        return page(r, items, "list");
    }

    private JsonElement pkGuessAssets(Request r) {
        me(r);
        JsonObject pk = pkOf(r);
        JsonArray bets = pk == null ? new JsonArray() : names(pk, "bets");
        long total = 0;
        for (JsonElement b : bets) total += num(b.getAsJsonObject(), "amount");
        JsonObject out = new JsonObject();
        out.addProperty("personCount", bets.size());
        out.addProperty("totalAmount", total);
        out.addProperty("peaNumber", num(me(r), "ecoin"));
        return out;
    }

    /** Bets count coins on the running PK. */
    private JsonElement pkGuessBet(Request r) {
        JsonObject u = me(r);
        JsonObject pk = pkOf(r);
        if (pk == null) throw new ApiError("E_NOT_IN_PK", "no PK running");
        long amount = r.intParam(0, "count", "amount");
        pay(u, null, amount);
        JsonObject bet = new JsonObject();
        bet.addProperty("name", str(u, "name"));
        bet.addProperty("amount", amount);
        bet.addProperty("createAt", now());
        names(pk, "bets").add(bet);
        JsonObject h = new JsonObject();
        h.addProperty("type", 1);
        h.addProperty("typeDesc", "bet");
        h.addProperty("amountDesc", "-" + amount);
        h.addProperty("createAt", now());
        store.list("guessHistory", str(u, "name")).add(h);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return out;
    }

    private JsonElement pkGuessHistory(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement h : store.list("guessHistory", str(u, "name"))) items.add(0, h);
        return page(r, items, "list");
    }

    /** DataEntity: whether the caller and name follow each other (a pair). */
    private JsonElement cpQuery(Request r) {
        JsonObject u = me(r);
        JsonPrimitive n = new JsonPrimitive(r.param("name") == null ? "" : r.param("name"));
        JsonObject out = new JsonObject();
        out.addProperty("data", names(u, "following").contains(n) && names(u, "followers").contains(n));
        return out;
    }

    // ---- account settings (hibi/app/user)

    /** Sets the password (MD5 as sent); init only sets one where there is none. CheckPasswordEntity back. */
    private JsonElement setPassword(Request r, boolean init) {
        JsonObject u = me(r);
        if (init && !str(u, "password").isEmpty()) throw new ApiError("E_PASSWORD_INITED", "password already set");
        u.addProperty("password", r.require("password", "pwd"));
        store.save();
        return passwordState(r);
    }

    private JsonElement passwordState(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("init", !str(me(r), "password").isEmpty());
        return out;
    }

    private JsonElement changePhone(Request r) {
        JsonObject u = me(r);
        String phone = phone(r);
        checkSms(r, phone);
        JsonObject other = userByKey("phone", phone);
        if (other != null && other != u) throw new ApiError("E_USER_EXISTS", "phone already bound");
        u.addProperty("phone", phone);
        store.save();
        return selfInfo(u);
    }

    /** UserRemarks: the names the user gave others (set through the remark parameter of a profile update). */
    private JsonElement remarks(Request r) {
        JsonObject u = me(r);
        JsonArray list = new JsonArray();
        if (u.has("remarks")) {
            for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("remarks").entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.addProperty("nickname", str(user(e.getKey()), "nickname"));
                o.addProperty("remarks", e.getValue().getAsString());
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.add("remarklist", list);
        return out;
    }

    private static final String[][] SETTINGS = {{"live", "live"}, {"follow", "follow"}, {"disturb", "disturb"},
            {"live_stealth", "liveStealth"}, {"list_stealth", "listStealth"}, {"no_disturb_mode", "noDisturbMode"},
            {"pickup_auto_reply", "pickupAutoReply"}};

    private JsonElement settings(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        JsonObject set = u.has("settings") ? u.getAsJsonObject("settings") : new JsonObject();
        for (String[] k : SETTINGS) {
            boolean on = set.has(k[0]) ? set.get(k[0]).getAsBoolean() : k[0].equals("live") || k[0].equals("follow");
            out.addProperty(k[0], on ? 1 : 0); // UserSettingEntity: ints
        }
        return out;
    }

    private JsonElement updateSettings(Request r) {
        JsonObject u = me(r);
        if (!u.has("settings")) u.add("settings", new JsonObject());
        for (String[] k : SETTINGS) {
            String v = r.param(k[1], k[0]);
            if (v != null) u.getAsJsonObject("settings").addProperty(k[0], v.equals("1") || v.equalsIgnoreCase("true"));
        }
        store.save();
        return settings(r);
    }

    private JsonElement certification(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("is_cert", certified(me(r)));
        return out;
    }

    private JsonElement deviceOn(Request r) {
        String device = r.param("deviceId") == null ? "" : r.param("deviceId");
        boolean isNew = store.get("devices", device) == null;
        JsonObject d = new JsonObject();
        for (String k : new String[] {"host", "appId", "channelId", "version"}) d.addProperty(k, r.param(k) == null ? "" : r.param(k));
        d.addProperty("time", now());
        store.put("devices", device, d);
        JsonObject out = new JsonObject();
        out.addProperty("trace_id", UUID.randomUUID().toString());
        out.addProperty("isnew", isNew ? 1 : 0);
        return out;
    }

    /** A notice for a user (NewMessageItemEntityArray items): type 1 a new follower from, type 0 a system message (from null). */
    private void notice(JsonObject to, JsonObject from, int type, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("msg_id", store.next("notice", 1));
        n.addProperty("name", str(from, "name"));
        n.addProperty("nickname", str(from, "nickname"));
        n.addProperty("logourl", str(from, "logoUrl"));
        n.addProperty("gender", str(from, "sex"));
        n.addProperty("signature", str(from, "signature"));
        n.addProperty("text", text);
        n.addProperty("time", now());
        store.list("notices", str(to, "name")).add(n);
        store.save();
    }

    private JsonElement notices(Request r) {
        JsonObject u = me(r);
        JsonArray items = new JsonArray();
        JsonArray all = store.list("notices", str(u, "name"));
        int start = r.intParam(0, "cursor", "start");
        int count = r.intParam(20, "count");
        String group = r.param("type"); // the message group asked for (message/list), else all
        List<JsonObject> kept = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (group == null || group.equals(str(all.get(i).getAsJsonObject(), "type"))) kept.add(all.get(i).getAsJsonObject());
        }
        for (int i = start; i < kept.size() && items.size() < count; i++) {
            JsonObject n = kept.get(i).deepCopy();
            n.addProperty("isfollow", names(u, "following").contains(new JsonPrimitive(str(n, "name"))) ? 1 : 0);
            items.add(n);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("next", start + items.size());
        return out;
    }

    /**
     * NewMessageItemEntityArray: a message group's notices as its list reads them, {content: {type, data: {...}}, isfollow, time};
     * content.type 2 is a follow (the new-friends group, 1), 0 a text.
     */
    private JsonElement messageList(Request r) {
        JsonObject u = me(r);
        JsonObject out = (JsonObject) notices(r);
        JsonObject remarks = u.has("remarks") ? u.getAsJsonObject("remarks") : new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("items")) {
            JsonObject n = e.getAsJsonObject(), data = new JsonObject(), content = new JsonObject(), item = new JsonObject();
            for (String k : new String[] {"name", "nickname", "logourl", "text", "gender", "signature"}) data.addProperty(k, str(n, k));
            data.addProperty("remarks", str(remarks, str(n, "name")));
            data.addProperty("followed", num(n, "isfollow"));
            data.addProperty("vip", 0);
            content.addProperty("type", "1".equals(str(n, "type")) ? 2 : 0);
            content.add("data", data);
            item.add("content", content);
            item.addProperty("isfollow", num(n, "isfollow"));
            item.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(num(n, "time"))));
            item.addProperty("msg_id", num(n, "msg_id"));
            items.add(item);
        }
        out.add("items", items);
        return out;
    }

    /** NotificationInfoEntityArray: the same notices, as the notification screen reads them. */
    private JsonElement notifications(Request r) {
        JsonObject out = (JsonObject) notices(r);
        JsonObject u = me(r);
        if (r.param("groupId") != null) { // the group's notices are read (messageGroups' unread)
            JsonObject read = u.has("noticesRead") ? u.getAsJsonObject("noticesRead") : new JsonObject();
            long last = 0;
            for (JsonElement n : store.list("notices", str(u, "name"))) last = Math.max(last, num(n.getAsJsonObject(), "msg_id"));
            read.addProperty(r.param("groupId"), last);
            u.add("noticesRead", read);
        }
        for (JsonElement n : out.getAsJsonArray("items")) {
            JsonObject o = n.getAsJsonObject();
            o.addProperty("content", str(o, "text"));
            o.addProperty("logo", str(o, "logourl"));
            o.addProperty("target_id", str(o, "name"));
        }
        return out;
    }

    /** Deletes one notice (msgId), or all of them (clearUp). */
    private JsonElement deleteNotice(Request r) {
        JsonObject u = me(r);
        JsonArray all = store.list("notices", str(u, "name"));
        boolean clearUp = "true".equals(r.param("clearUp"));
        String id = r.param("msgId");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (clearUp || str(all.get(i).getAsJsonObject(), "msg_id").equals(id)) all.remove(i);
        }
        store.save();
        return new JsonObject();
    }

    /** SearchInfoEntity: users whose name or nickname, and lives whose title, hold the keyword. */
    private JsonElement search(Request r) {
        JsonObject viewer = me(r);
        String keyword = (r.param("keyword") == null ? "" : r.param("keyword")).toLowerCase(Locale.ROOT);
        int start = r.intParam(0, "start");
        int count = r.intParam(20, "count");
        JsonArray users = new JsonArray();
        JsonArray lives = new JsonArray();
        List<JsonObject> foundUsers = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (str(o, "nickname").toLowerCase(Locale.ROOT).contains(keyword) || str(o, "name").contains(keyword)) foundUsers.add(o);
        }
        for (int i = start; i < Math.min(foundUsers.size(), start + count); i++) {
            JsonObject o = foundUsers.get(i);
            JsonObject p = new JsonObject();
            p.addProperty("name", str(o, "name"));
            p.addProperty("nickname", str(o, "nickname"));
            p.addProperty("logoUrl", str(o, "logoUrl"));
            p.addProperty("gender", str(o, "sex"));
            p.addProperty("signature", str(o, "signature"));
            p.addProperty("fansCount", names(o, "followers").size());
            p.addProperty("isFollowed", names(viewer, "following").contains(o.get("name")) ? 1 : 0);
            p.addProperty("isFans", names(viewer, "followers").contains(o.get("name")) ? 1 : 0);
            users.add(p);
        }
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (!room.get("living").getAsBoolean() || !str(room, "title").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("vid", str(room, "vid"));
            v.addProperty("title", str(room, "title"));
            v.addProperty("thumb", str(room, "thumb"));
            v.addProperty("name", str(room, "name"));
            v.addProperty("nickname", str(user(str(room, "name")), "nickname"));
            v.addProperty("watchCount", num(room, "watchCount"));
            v.addProperty("living", true);
            v.addProperty("isLiving", true);
            lives.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        out.addProperty("userStart", start);
        out.addProperty("userCount", users.size());
        out.addProperty("userNext", start + users.size());
        out.add("lives", lives);
        out.addProperty("liveCount", lives.size());
        out.add("videos", new JsonArray());
        return out;
    }

    // ---- tasks and sign-in

    private String today() {
        return java.time.LocalDate.now().toString();
    }

    /** Counts one more of a task for today (or for ever, for once-tasks), granting its award when it is complete. */
    private JsonElement taskDone(JsonObject u, String taskId) {
        for (JsonElement t : store.list("tasks", "all")) {
            JsonObject task = t.getAsJsonObject();
            if (!taskId.equals(str(task, "taskId"))) continue;
            String key = task.get("once").getAsBoolean() ? taskId : taskId + "@" + today();
            if (!u.has("tasks")) u.add("tasks", new JsonObject());
            JsonObject done = u.getAsJsonObject("tasks");
            long current = done.has(key) ? done.get(key).getAsLong() : 0;
            if (current < num(task, "total")) {
                done.addProperty(key, current + 1);
                if (current + 1 == num(task, "total")) {
                    u.addProperty("ecoin", num(u, "ecoin") + num(task, "awardNum"));
                    // the reward notice (TaskRewardInfoEntity) on the user's IM channel
                    JsonObject reward = new JsonObject();
                    reward.addProperty("num", String.valueOf(num(task, "awardNum")));
                    reward.addProperty("desc", str(task, "title"));
                    reward.addProperty("image", "");
                    JsonArray rewards = new JsonArray();
                    rewards.add(reward);
                    JsonObject push = new JsonObject();
                    push.addProperty("module", "sysMessage");
                    push.add("redPacketInfo", rewards);
                    server.publish(str(u, "imChannel"), push);
                }
                store.save();
            }
            return balanceOf(u);
        }
        return new JsonObject();
    }

    /** TaskInfoEntity: each task with how far the user got, and the hour box. */
    private JsonElement taskInfo(Request r) {
        JsonObject u = me(r);
        JsonObject done = u.has("tasks") ? u.getAsJsonObject("tasks") : new JsonObject();
        JsonArray once = new JsonArray();
        JsonArray daily = new JsonArray();
        for (JsonElement t : store.list("tasks", "all")) {
            JsonObject task = t.getAsJsonObject().deepCopy();
            boolean isOnce = task.remove("once").getAsBoolean();
            String key = isOnce ? str(task, "taskId") : str(task, "taskId") + "@" + today();
            task.addProperty("current", done.has(key) ? done.get(key).getAsLong() : 0);
            (isOnce ? once : daily).add(task);
        }
        JsonObject out = new JsonObject();
        out.add("taskOfOnce", once);
        out.add("taskOfToday", daily);
        JsonObject box = store.get("config", "hourBox").deepCopy(); // HourBox: duration = the seconds until it opens
        box.addProperty("duration", String.valueOf(hourBoxWait(u)));
        out.add("hourBox", box);
        return out;
    }

    /** Seconds until the user's next hour box opens: one box each duration since the last (or since registering). */
    private long hourBoxWait(JsonObject u) {
        long since = u.has("hourBoxAt") ? num(u, "hourBoxAt") : num(u, "registerTime");
        return Math.max(0, num(store.get("config", "hourBox"), "duration") - (System.currentTimeMillis() - since) / 1000);
    }

    /** Opens the hour box once its time has come: its score in diamonds (barley, HourBoxRewardDialog); the period sent is not read. */
    private JsonElement hourBox(Request r) {
        JsonObject u = me(r);
        if (hourBoxWait(u) > 0) throw new ApiError("E_TASK_NOT_READY", "the box opens in " + hourBoxWait(u) + " s");
        u.addProperty("hourBoxAt", System.currentTimeMillis());
        u.addProperty("barley", num(u, "barley") + num(store.get("config", "hourBox"), "score"));
        store.save();
        return balanceOf(u);
    }

    /** The day of the sign-in week the user is at: consecutive days signed, from 1. */
    private int signDay(JsonObject u) {
        JsonArray days = names(u, "signins");
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!days.contains(new JsonPrimitive(d.toString()))) d = d.minusDays(1);
        int run = 0;
        while (days.contains(new JsonPrimitive(d.toString()))) {
            run++;
            d = d.minusDays(1);
        }
        return run;
    }

    private JsonElement signInList(Request r) {
        JsonObject u = me(r);
        boolean signed = names(u, "signins").contains(new JsonPrimitive(today()));
        int run = signDay(u) % 7;
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("signin", "days")) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            day.addProperty("status", day.get("day").getAsInt() <= run ? 3 : 1); // SignInView: 3 signed, 1 not yet
            list.add(day);
        }
        JsonObject out = new JsonObject();
        out.addProperty("today", signed ? run : run + 1);
        out.addProperty("signed", signed);
        out.addProperty("signCost", 0);
        out.add("signDetailList", list);
        return out;
    }

    /** Signs today in: the coins of the day reached in the week. */
    private JsonElement signIn(Request r) {
        JsonObject u = me(r);
        if (names(u, "signins").contains(new JsonPrimitive(today()))) throw new ApiError("E_SIGNED", "already signed in today");
        int day = signDay(u) % 7 + 1;
        names(u, "signins").add(today());
        JsonObject reward = store.list("signin", "days").get(day - 1).getAsJsonObject();
        u.addProperty("ecoin", num(u, "ecoin") + num(reward, "num"));
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("targetName", str(reward, "title"));
        out.addProperty("numDesc", "+" + num(reward, "num"));
        out.addProperty("bigLogo", str(reward, "logo"));
        JsonArray list = new JsonArray();
        list.add(out);
        return list;
    }

    // ---- fans groups

    /** The anchor's fans group record (name, members with expiry). */
    private JsonObject fansGroup(JsonObject anchor) {
        JsonObject g = store.get("fansGroups", str(anchor, "name"));
        if (g == null) {
            g = new JsonObject();
            g.addProperty("name", str(anchor, "nickname"));
            g.addProperty("fid", store.next("fansGroup", 1));
            g.add("members", new JsonObject());
            store.put("fansGroups", str(anchor, "name"), g);
        }
        return g;
    }

    private JsonArray fansMemberList(JsonObject g, int start, int count) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("members").entrySet()) {
            if (e.getValue().getAsJsonObject().get("expireAt").getAsLong() < System.currentTimeMillis()) continue;
            if (i++ < start || list.size() >= count) continue;
            JsonObject m = profile(user(e.getKey()), null);
            m.add("expireAt", e.getValue().getAsJsonObject().get("expireAt"));
            m.add("exp", e.getValue().getAsJsonObject().get("exp"));
            list.add(m);
        }
        return list;
    }

    private JsonObject anchor(Request r) {
        String name = r.param("name", "anchorName", "userId"); // userId: GuardianApi.getGuardOptions
        JsonObject a = name == null ? me(r) : user(name);
        if (a == null) throw new ApiError("E_USER_NOT_EXISTS", "no such anchor");
        return a;
    }

    /** FansOptionsEntity: the group of name, what joining costs, and the caller's membership. */
    private JsonElement fansOptions(Request r) {
        JsonObject u = me(r);
        JsonObject g = fansGroup(anchor(r));
        JsonObject out = new JsonObject();
        out.addProperty("name", str(g, "name"));
        out.add("fid", g.get("fid"));
        out.add("costList", store.get("config", "fans").getAsJsonArray("options"));
        JsonObject mine = g.getAsJsonObject("members").getAsJsonObject(str(u, "name"));
        out.addProperty("expireAt", mine == null ? 0 : mine.get("expireAt").getAsLong());
        out.addProperty("totalExp", mine == null ? 0 : mine.get("exp").getAsLong());
        out.addProperty("level", mine == null ? 0 : 1 + mine.get("exp").getAsLong() / 1000);
        out.add("memberList", fansMemberPage(g, 0, r.intParam(20, "count")));
        out.addProperty("totalMembers", fansMemberList(g, 0, Integer.MAX_VALUE).size());
        return out;
    }

    private JsonElement fansMembers(Request r) {
        me(r);
        JsonObject g = fansGroup(anchor(r));
        JsonObject out = new JsonObject();
        out.addProperty("groupName", str(g, "name"));
        out.add("memberList", fansMemberPage(g, r.intParam(0, "start"), r.intParam(20, "count")));
        long exp = 0;
        for (Map.Entry<String, JsonElement> m : g.getAsJsonObject("members").entrySet()) {
            exp += m.getValue().getAsJsonObject().has("exp") ? m.getValue().getAsJsonObject().get("exp").getAsLong() : 0;
        }
        out.addProperty("level", 1 + exp / 1000); // the group's level, as fansRank counts it
        return out;
    }

    /** MemberListEntity: the groups the caller is in. */
    private JsonElement fansJoined(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("fansGroups").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject().getAsJsonObject("members").getAsJsonObject(str(u, "name"));
            if (m == null || m.get("expireAt").getAsLong() < System.currentTimeMillis()) continue;
            JsonObject item = profile(user(e.getKey()), u);
            item.addProperty("groupName", str(e.getValue().getAsJsonObject(), "name"));
            item.add("expireAt", m.get("expireAt"));
            item.add("expireTime", m.get("expireAt"));
            item.addProperty("fansType", m.has("fansType") ? m.get("fansType").getAsLong() : 1);
            items.add(item);
        }
        return page(r, items, "list");
    }

    private JsonElement fansRename(Request r) {
        JsonObject u = me(r);
        fansGroup(u).addProperty("name", r.require("name", "groupName"));
        store.save();
        return new JsonObject();
    }

    /** Buys the option of name's group whose type is index (FansGroupModel sends the option's type): its price goes to the anchor, the membership lasts its days. */
    private JsonElement fansBuy(Request r) {
        JsonObject u = me(r);
        JsonObject a = anchor(r);
        JsonObject option = null;
        for (JsonElement e : store.get("config", "fans").getAsJsonArray("options")) {
            if (num(e.getAsJsonObject(), "type") == r.intParam(0, "index")) option = e.getAsJsonObject();
        }
        if (option == null) throw new ApiError("E_PARAM", "index");
        pay(u, a, num(option, "price"));
        JsonObject members = fansGroup(a).getAsJsonObject("members");
        JsonObject m = members.has(str(u, "name")) ? members.getAsJsonObject(str(u, "name")) : new JsonObject();
        long from = Math.max(System.currentTimeMillis(), m.has("expireAt") ? m.get("expireAt").getAsLong() : 0);
        m.addProperty("expireAt", from + num(option, "days") * 86_400_000L);
        m.addProperty("exp", (m.has("exp") ? m.get("exp").getAsLong() : 0) + num(option, "price"));
        m.addProperty("fansType", num(option, "type"));
        members.add(str(u, "name"), m);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("balance", num(u, "ecoin"));
        out.add("expireAt", m.get("expireAt"));
        return out;
    }

    // ---- social

    // ---- social

    private JsonElement follow(Request r) {
        JsonObject u = me(r);
        String target = r.require("name", "userName", "toName", "followName");
        JsonObject t = user(target);
        if (t == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        String action = r.param("action", "type", "follow");
        boolean unfollow = action != null && (action.equals("0") || action.equalsIgnoreCase("false") || action.equalsIgnoreCase("unfollow") || action.equals("2"));
        JsonPrimitive tn = new JsonPrimitive(target);
        JsonPrimitive un = new JsonPrimitive(str(u, "name"));
        names(u, "following").remove(tn);
        names(t, "followers").remove(un);
        if (!unfollow) {
            names(u, "following").add(tn);
            names(t, "followers").add(un);
            notice(t, u, 1, str(u, "nickname") + " followed you");
        }
        store.save();
        return profile(t, u);
    }

    /** DataEntity {data}: follow or unfollow name. */
    private JsonElement followData(Request r, boolean follow) {
        r.params.put("action", follow ? "1" : "0");
        follow(r);
        return followCheck(r);
    }

    private JsonElement followCheck(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        out.addProperty("data", names(u, "following").contains(new JsonPrimitive(r.require("name", "userName"))));
        return out;
    }

    /** PageBean of FollowUserInfoEntity: the users name follows (the caller when no name). */
    private JsonElement followUsers(Request r) {
        JsonObject viewer = me(r);
        String name = r.param("name", "userName");
        JsonObject u = name == null ? viewer : user(name);
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement n : names(u, "following")) {
            JsonObject o = user(n.getAsString());
            if (o == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("name", str(o, "name"));
            p.addProperty("nickname", str(o, "nickname"));
            p.addProperty("logoUrl", str(o, "logoUrl"));
            p.addProperty("gender", str(o, "sex"));
            p.addProperty("signature", str(o, "signature"));
            p.addProperty("followed", names(viewer, "following").contains(n));
            p.addProperty("faned", names(viewer, "followers").contains(n));
            p.addProperty("subscribed", names(viewer, "liveMessages").contains(n));
            items.add(p);
        }
        return page(r, items, "list");
    }

    /** Live notices from name on or off (enableLiveMessage / disableLiveMessage). */
    private JsonElement liveMessage(Request r) {
        JsonObject u = me(r);
        JsonPrimitive n = new JsonPrimitive(r.require("name", "userName"));
        names(u, "liveMessages").remove(n);
        String on = r.param("enable", "enabled", "subscribe", "action", "type");
        if (on == null || on.equals("1") || on.equalsIgnoreCase("true")) names(u, "liveMessages").add(n);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("data", names(u, "liveMessages").contains(n));
        return out;
    }

    /** Blocks (flag 1) or unblocks name: a blocked user's messages are not delivered. DataEntity back (true: done). */
    private JsonElement blacklist(Request r) {
        JsonObject u = me(r);
        JsonPrimitive n = new JsonPrimitive(r.require("name"));
        names(u, "blacklist").remove(n);
        if ("1".equals(r.param("flag"))) names(u, "blacklist").add(n);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("data", true); // the change was made (BlacklistActivity and the moments' block read it so)
        return out;
    }

    /** The "me" page's entries (UserCenterListItemEntity): the store's list. */
    private JsonElement userCenterList(Request r) {
        me(r);
        return GatewayServer.array(store.list("userCenter", "all"));
    }

    /** DataEntity: whether any of the caller's follows follows back (he has friends). */
    private JsonElement friendData(Request r) {
        JsonObject u = me(r);
        int friends = 0;
        for (JsonElement n : names(u, "following")) if (names(u, "followers").contains(n)) friends++;
        JsonObject out = new JsonObject();
        out.addProperty("data", friends > 0);
        return out;
    }

    /** VerticalScrollEntity list: the latest gifts sent in rooms. */
    private JsonElement giftScroll(Request r) {
        me(r);
        JsonArray out = new JsonArray();
        JsonArray all = store.list("giftFeed", "all");
        for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) out.add(all.get(i));
        return out;
    }

    private JsonElement socialFilter(Request r) {
        me(r);
        JsonObject out = new JsonObject();
        JsonArray genders = new JsonArray();
        String[][] g = {{"0", "All"}, {"1", "Male"}, {"2", "Female"}};
        for (String[] x : g) {
            JsonObject o = new JsonObject();
            o.addProperty("id", x[0]);
            o.addProperty("name", x[1]);
            genders.add(o);
        }
        out.add("genderList", genders);
        out.add("ageList", new JsonArray());
        return out;
    }

    /** PageEntity of SocialEntity: the other users (of the gender asked), online first. */
    private JsonElement socialList(Request r) {
        JsonObject viewer = me(r);
        String gender = r.param("gender");
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o == viewer || (gender != null && !gender.equals("0") && !gender.equals(str(o, "sex")))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("name", str(o, "name"));
            p.addProperty("nickName", str(o, "nickname"));
            p.addProperty("logoUrl", str(o, "logoUrl"));
            p.addProperty("gender", str(o, "sex"));
            p.addProperty("city", str(o, "location"));
            p.addProperty("online", !str(o, "sessionId").isEmpty());
            p.addProperty("accost", names(viewer, "accosted").contains(o.get("name")) ? "0" : "1"); // "0": greeted (SocialAdapter)
            items.add(p);
        }
        return page(r, items, "list");
    }

    /** DataEntity: whether the caller can pay for the gift (goodsid), or has coins at all. */
    private JsonElement giftInfo(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        String id = r.param("goodsid", "giftid");
        out.addProperty("data", id == null ? num(u, "ecoin") > 0 : num(u, "ecoin") >= num(gift(id), "cost")); // can pay
        return out;
    }

    private JsonElement page(Request r, List<JsonElement> items, String key) {
        int start = r.intParam(0, "start", "offset", "page_start");
        int page = r.intParam(0, "page", "pageNum", "pageIndex");
        int count = r.intParam(20, "count", "size", "pageSize", "limit");
        if (page > 0 && start == 0) start = (page - 1) * count;
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + count); i++) list.add(items.get(i));
        JsonObject out = new JsonObject();
        out.add(key, list);
        out.add("list", list);
        out.addProperty("count", list.size());
        out.addProperty("total", items.size());
        out.addProperty("start", start);
        out.addProperty("next", start + list.size());
        out.addProperty("hasMore", start + list.size() < items.size());
        return out;
    }

    private JsonElement followList(Request r, String which) {
        JsonObject viewer = me(r);
        String name = r.param("name", "userName");
        JsonObject u = name == null ? viewer : user(name);
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement n : names(u, which)) {
            JsonObject o = user(n.getAsString());
            if (o != null) items.add(profile(o, viewer));
        }
        return page(r, items, "users");
    }

    private JsonElement recommendUsers(Request r) {
        JsonObject viewer = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o != viewer && !names(viewer, "following").contains(new JsonPrimitive(e.getKey()))) items.add(profile(o, viewer));
        }
        return page(r, items, "users");
    }

    /** AttentionEntityArray: the users the caller does not follow yet, living as {status, permission, vid}. */
    private JsonElement hotUsers(Request r) {
        JsonObject viewer = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o == viewer || names(viewer, "following").contains(new JsonPrimitive(e.getKey()))) continue;
            JsonObject a = new JsonObject();
            a.addProperty("name", str(o, "name"));
            a.addProperty("nickname", str(o, "nickname"));
            a.addProperty("logourl", str(o, "logoUrl"));
            JsonObject room = liveRoomOf(str(o, "name"));
            JsonObject living = new JsonObject();
            living.addProperty("status", room == null ? 0 : 1);
            living.addProperty("permission", 0);
            living.addProperty("vid", room == null ? "" : str(room, "vid"));
            a.add("living", living);
            items.add(a);
        }
        return page(r, items, "list");
    }

    /** MultiContentEntityArray: the rooms (live or ended) of the users the caller follows, newest first, each {type 0, content: VideoEntity}. */
    private JsonElement friendContent(Request r) {
        JsonObject viewer = me(r);
        List<JsonObject> rooms = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            boolean shown = room.get("living").getAsBoolean() || room.has("liveStopTime");
            if (shown && names(viewer, "following").contains(new JsonPrimitive(str(room, "name")))) rooms.add(room);
        }
        rooms.sort((a, b) -> Long.compare(num(b, "liveStartTime"), num(a, "liveStartTime")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject room : rooms) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 0);
            item.add("content", videoEntity(room, viewer));
            items.add(item);
        }
        return page(r, items, "objects");
    }

    /** DataEntity: the caller follows each user of names1 (comma-separated). */
    private JsonElement followNames(Request r) {
        for (String name : r.require("names1").split(",")) {
            r.params.put("name", name.trim());
            r.params.put("action", "1");
            follow(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("data", true);
        return out;
    }

    // ---- app

    /** The store's "config" record: the gateway's own address-derived values and what the store holds. */
    private JsonElement appConfig(Request r) {
        JsonObject config = store.get("config", "app");
        if (config == null) {
            config = new JsonObject();
            config.addProperty("versionCode", 0);
            store.put("config", "app", config);
        }
        JsonObject out = config.deepCopy();
        out.addProperty("imUrl", "wss://" + server.address() + "/connection/websocket");
        out.addProperty("ossEndpoint", "https://" + server.address());
        out.addProperty("serverTime", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> page : store.table("pages").entrySet()) { // the links the screens open: pages served here
            if (page.getValue().getAsJsonObject().has("link")) // (a game's or an activity's page is linked from its own entry)
                out.addProperty(str(page.getValue().getAsJsonObject(), "link"), "https://" + server.address() + "/pages/" + page.getKey());
        }
        out.addProperty("hourRankUrl", link("pages/hourRank")); // pages made from the store (page(Request))
        out.addProperty("playgroundURL", link("pages/playground"));
        return out;
    }

    /** PublicResult: the teenager mode state of the caller and the share address. */
    private JsonElement publicConfig(Request r) {
        JsonObject out = new JsonObject();
        JsonObject s = r.session() == null ? null : store.get("sessions", r.session());
        JsonObject u = s == null ? null : user(str(s, "name"));
        out.addProperty("teenModel", u != null && u.has("teenPassword"));
        out.addProperty("shareUrl", "https://" + server.address() + "/share/");
        return out;
    }

    /** Teenager mode password: create sets it; change (关闭青少年模式, TeenagerOutActivity) and verify check it and turn the mode off. */
    private JsonElement teenPassword(Request r) {
        JsonObject u = me(r);
        String password = r.require("password", "newPassword", "pwd");
        if (r.path.endsWith("create")) {
            u.addProperty("teenPassword", password);
        } else {
            if (!str(u, "teenPassword").equals(password)) throw new ApiError("E_PASSWORD", "wrong password");
            u.remove("teenPassword");
        }
        store.save();
        return new JsonObject();
    }

    /** TeenagerListInfo: the rooms shown in teenager mode (those marked for all ages). */
    private JsonElement teenList(Request r) {
        JsonObject viewer = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (room.has("allAges")) items.add(videoEntity(room, viewer));
        }
        JsonObject out = (JsonObject) page(r, items, "list");
        out.addProperty("next", out.get("next").getAsInt());
        return out;
    }

    private JsonElement teenPrepare(Request r) {
        me(r);
        return videoEntity(room(r), null);
    }

    /** AppResourcesEntity: the resources the store holds (the gift panel's tabs, the gift catalogue with its animations' addresses ...). */
    private JsonElement resources(Request r) {
        JsonObject out = new JsonObject();
        out.add("giftMenu", store.get("config", "giftMenu"));
        JsonArray gifts = new JsonArray();
        for (JsonElement e : store.list("gifts", "all")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (g.has("ani")) g.addProperty("ani", link(str(g, "ani")));
            gifts.add(g);
        }
        out.add("gifts", gifts);
        return out;
    }

    /** The address of a file or page of this server (a path of its object store or its pages), or the address given. */
    private String link(String path) {
        return path.startsWith("http") ? path : "https://" + server.address() + "/" + path;
    }

    /** Copies of the store's items with their files (keys) as addresses of this server. */
    private List<JsonElement> linked(JsonArray items, String... keys) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String key : keys) if (!str(o, key).isEmpty()) o.addProperty(key, link(str(o, key)));
            out.add(o);
        }
        return out;
    }

    private JsonElement banners(Request r) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : store.list("banners", "all")) items.add(e);
        return GatewayServer.array(items);
    }

    /** UploadAuthEntity: one file's credentials, its object key (by user, module and suffix) and attachment id. */
    private JsonElement uploadAuth(Request r) {
        JsonObject out = (JsonObject) uploadToken(r);
        String id = String.valueOf(store.next("attach", 1));
        String module = r.param("module") == null ? "file" : r.param("module").replaceAll("[^A-Za-z0-9_]", "");
        String suffix = r.param("suffix") == null ? "" : "." + r.param("suffix").replaceAll("[^A-Za-z0-9]", "");
        // the OSS client takes no https:// endpoint on an IP address: its plain port on 127.0.0.1 (the same object store)
        out.addProperty("endpoint", "http://127.0.0.1:" + server.messageServer.getListeningPort());
        out.addProperty("objectKey", str(out, "path") + module + "/" + id + suffix);
        out.addProperty("attachId", id);
        out.addProperty("callbackUrl", "https://" + server.address() + "/uploads/");
        out.addProperty("completeInfo", "attachment " + id + " of " + str(me(r), "name"));
        return out;
    }

    /** OSS credentials for uploads to this server's object store (path style: /bucket/key). */
    private JsonElement uploadToken(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        String keyId = "STS." + str(u, "name");
        out.addProperty("endpoint", "https://" + server.address());
        out.addProperty("bucket", "uploads");
        out.addProperty("bucketName", "uploads");
        out.addProperty("accessKeyId", keyId);
        out.addProperty("accessKeySecret", UUID.randomUUID().toString());
        out.addProperty("securityToken", str(u, "sessionId"));
        out.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        out.addProperty("domain", "https://" + server.address() + "/uploads/");
        out.addProperty("path", "user/" + str(u, "name") + "/");
        return out;
    }

    /**
     * The web pages the app's config links to (hourRankUrl, playgroundURL), made from the store: the hour rank of the
     * rooms (the anchor_name's row marked) and the room games; and a user's page (his shareUrl); null for other paths.
     */
    NanoHTTPD.Response page(Request r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (r.path.equals("/pages/hourRank")) {
            html.append("<h1>小时榜</h1><ol>");
            JsonObject rank;
            synchronized (store) {
                rank = (JsonObject) hourRank(r);
            }
            for (JsonElement e : rank.getAsJsonArray("top")) {
                JsonObject o = e.getAsJsonObject();
                String row = escape(str(o, "nickname")) + " " + num(o, "score");
                html.append("<li>").append(str(o, "name").equals(r.param("anchor_name")) ? "<b>" + row + "</b>" : row).append("</li>");
            }
            html.append("</ol>");
        } else if (r.path.equals("/pages/playground")) {
            html.append("<h1>游戏</h1><ul>");
            for (JsonElement e : store.list("games", "all")) {
                JsonObject g = e.getAsJsonObject();
                html.append("<li><a href=\"").append(escape(link(str(g, "gameUrl")))).append("\">").append(escape(str(g, "name"))).append("</a></li>");
            }
            html.append("</ul>");
        } else if (r.path.startsWith("/pages/user/") && user(r.path.substring("/pages/user/".length())) != null) {
            JsonObject u = user(r.path.substring("/pages/user/".length()));
            html.append("<h1>").append(escape(str(u, "nickname"))).append("</h1><p>").append(escape(str(u, "signature"))).append("</p>");
        } else {
            return null;
        }
        return GatewayServer.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** PUT stores an object, GET/HEAD serve one back (the Aliyun OSS client's path-style requests); GET pages/<key> a page of the store. */
    NanoHTTPD.Response objectStore(Request r) {
        File file = new File(new File(server.dataDir, "objects"), r.path.replaceAll("\\.\\.", "").replaceFirst("^/+", ""));
        try {
            if (r.method.equals("PUT") && r.headers.containsKey("authorization")) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), r.body);
                GatewayServer.log("object stored " + r.path + " (" + r.body.length + " bytes)");
                // the callback answer the OSS client hands back as serverCallbackReturnBody
                JsonObject stored = new JsonObject();
                stored.addProperty("url", "https://" + server.address() + r.path);
                stored.addProperty("filename", file.getName());
                stored.addProperty("size", String.valueOf(r.body.length));
                NanoHTTPD.Response response = GatewayServer.json(NanoHTTPD.Response.Status.OK, stored);
                response.addHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.body)) + "\"");
                response.addHeader("x-oss-request-id", UUID.randomUUID().toString());
                return response;
            }
            JsonObject page = r.path.startsWith("/pages/") ? store.get("pages", r.path.substring("/pages/".length())) : null;
            if (r.method.equals("GET") && page != null) { // a plain page of the store ("pages": title and text)
                String html = "<html><head><title>" + str(page, "title") + "</title></head><body><h1>" + str(page, "title") + "</h1><p>" + str(page, "text") + "</p></body></html>";
                return GatewayServer.bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            if (!file.isFile()) { // the files the store starts with (seed.json's objects folder: gift animations, banners)
                file = new File(new File(new File(System.getProperty("server.seed", "stubs/server/seed.json")).getParentFile(), "objects"),
                        r.path.replaceAll("\\.\\.", "").replaceFirst("^/+", ""));
            }
            if ((r.method.equals("GET") || r.method.equals("HEAD")) && file.isFile()) {
                String type = Files.probeContentType(file.toPath());
                return GatewayServer.bytes(type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    // ---- the signed gateway's lists (app/network/api): plain entities

    /** A user with the live he is in, if any (RecommendUserEntity / FollowUserEntity). */
    private JsonObject userWithLive(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(u, "name"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("logoUrl", str(u, "logoUrl"));
        JsonObject room = liveRoomOf(str(u, "name"));
        if (room != null) {
            JsonObject live = new JsonObject();
            live.addProperty("vid", str(room, "vid"));
            live.addProperty("perm", "0");
            live.addProperty("watchingCount", room.getAsJsonArray("viewers").size());
            o.add("live", live);
        }
        return o;
    }

    /** The anchors recommended at a live's end: those living first, with their live, then those not live now. */
    private JsonElement recommendLives(Request r) {
        JsonObject viewer = me(r);
        JsonArray out = new JsonArray();
        java.util.Set<String> named = new java.util.HashSet<>();
        for (boolean living : new boolean[] {true, false}) {
            for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
                JsonObject room = e.getValue().getAsJsonObject();
                if (room.get("living").getAsBoolean() == living && !str(room, "name").equals(str(viewer, "name")) && named.add(str(room, "name"))) {
                    out.add(userWithLive(user(str(room, "name"))));
                }
            }
        }
        return out;
    }

    private JsonElement furoFollowList(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement n : names(u, "following")) {
            JsonObject o = user(n.getAsString());
            if (o != null) items.add(userWithLive(o));
        }
        return page(r, items, "list");
    }

    private JsonElement furoRecommend(Request r) {
        JsonObject viewer = me(r);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o != viewer && !names(viewer, "following").contains(new JsonPrimitive(e.getKey()))) out.add(userWithLive(o));
        }
        return out;
    }

    /** RankListInfo: users by coins spent (consume) and by earnings (income). */
    private JsonElement assetRank(Request r) {
        JsonObject viewer = me(r);
        JsonObject out = new JsonObject();
        for (String[] k : new String[][] {{"consume", "spent"}, {"income", "riceroll"}}) {
            List<JsonObject> users = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) users.add(e.getValue().getAsJsonObject());
            users.sort((a, b) -> Long.compare(num(b, k[1]), num(a, k[1])));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : users) {
                JsonObject p = profile(o, viewer);
                p.addProperty("rank", items.size() + 1);
                p.addProperty("value", num(o, k[1]));
                items.add(p);
            }
            out.add(k[0], page(r, items, "list"));
        }
        return out;
    }

    // ---- lives and rooms

    private JsonObject liveRoomOf(String name) {
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (name.equals(str(room, "name")) && room.get("living").getAsBoolean()) return room;
        }
        return null;
    }

    private JsonObject room(Request r) {
        String vid = r.require("vid", "videoId", "roomId", "vId");
        JsonObject room = store.get("rooms", vid);
        if (room == null) throw new ApiError("E_VIDEO_NOT_EXISTS", "no such room");
        return room;
    }

    /** A room as the live list and room screens read it (LiveEntity / StudioEntity / StartLiveEntity). */
    private JsonObject roomView(JsonObject room, JsonObject viewer) {
        JsonObject out = room.deepCopy();
        out.remove("viewers");
        JsonObject owner = user(str(room, "name"));
        out.addProperty("nickname", str(owner, "nickname"));
        out.addProperty("logourl", str(owner, "logoUrl"));
        out.addProperty("imUser", str(owner, "imUser"));
        out.addProperty("watchingCount", room.getAsJsonArray("viewers").size());
        out.addProperty("hcsIp", "127.0.0.1");
        out.addProperty("hcsPort", String.valueOf(server.messageServer.getListeningPort()));
        out.addProperty("chat_server_ip", "127.0.0.1");
        out.addProperty("chat_server_port", String.valueOf(server.messageServer.getListeningPort()));
        out.addProperty("follow", viewer != null && names(viewer, "following").contains(new JsonPrimitive(str(room, "name"))));
        out.addProperty("living", room.get("living").getAsBoolean() ? 1 : 0); // StudioEntity, LiveEntity: an int
        out.addProperty("commentCount", store.list("roomEvents", str(room, "vid")).size());
        out.addProperty("allowMic", "1".equals(str(store.get("config", "app"), "micSign")));
        return out;
    }

    /** A room as the home lists read it (VideoEntity, snake_case keys). */
    private JsonObject videoEntity(JsonObject room, JsonObject viewer) {
        JsonObject owner = user(str(room, "name"));
        JsonObject v = new JsonObject();
        v.addProperty("vid", str(room, "vid"));
        v.addProperty("name", str(room, "name"));
        v.addProperty("nickname", str(owner, "nickname"));
        v.addProperty("logourl", str(owner, "logoUrl"));
        v.addProperty("new_imuser", str(owner, "imUser"));
        v.addProperty("title", str(room, "title"));
        v.addProperty("thumb", str(room, "thumb"));
        v.addProperty("location", str(room, "location"));
        v.addProperty("topic_id", str(room, "topicId"));
        v.addProperty("living", room.get("living").getAsBoolean() ? 1 : 0);
        v.addProperty("status", room.get("living").getAsBoolean() ? 1 : 0);
        v.addProperty("watching_count", room.getAsJsonArray("viewers").size());
        v.addProperty("watch_count", num(room, "watchCount"));
        v.addProperty("like_count", num(room, "likeCount"));
        v.addProperty("comment_count", store.list("roomEvents", str(room, "vid")).size());
        v.addProperty("live_start_time", str(room, "liveStartTime"));
        v.addProperty("live_stop_time", str(room, "liveStopTime"));
        v.addProperty("play_url", str(room, "playUrl"));
        v.addProperty("hcs_ip", "127.0.0.1");
        v.addProperty("hcs_port", String.valueOf(server.messageServer.getListeningPort()));
        v.addProperty("chat_server_ip", "127.0.0.1");
        v.addProperty("chat_server_port", String.valueOf(server.messageServer.getListeningPort()));
        v.addProperty("permission", 0);
        v.addProperty("followed", viewer != null && names(viewer, "following").contains(new JsonPrimitive(str(room, "name"))) ? 1 : 0);
        return v;
    }

    /** VideoListInfo: the lives, newest first: the living rooms, then the replays of ended ones (living 0, their playback). */
    private JsonElement videoList(Request r) {
        JsonObject viewer = me(r);
        List<JsonObject> rooms = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (room.get("living").getAsBoolean() || room.has("liveStopTime")) rooms.add(0, room);
        }
        rooms.sort((a, b) -> a.get("living").getAsBoolean() != b.get("living").getAsBoolean() ? (a.get("living").getAsBoolean() ? -1 : 1)
                : Long.compare(num(b, "liveStartTime"), num(a, "liveStartTime")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject room : rooms) items.add(videoEntity(room, viewer));
        JsonObject out = (JsonObject) page(r, items, "videos");
        JsonObject extensive = new JsonObject();
        extensive.addProperty("scrollable", out.get("hasMore").getAsBoolean());
        out.add("extensive", extensive);
        out.addProperty("next", String.valueOf(out.get("next").getAsInt()));
        return out;
    }

    /** VideoEntityArray: rooms of a topic (living ones only when asked). */
    private JsonElement topicVideos(Request r) {
        JsonObject viewer = me(r);
        String topic = String.valueOf(r.intParam(0, "topicId", "topic_id"));
        boolean living = "true".equals(r.param("living"));
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (topic.equals(str(room, "topicId")) && (!living || room.get("living").getAsBoolean())) items.add(0, videoEntity(room, viewer));
        }
        return page(r, items, "videos");
    }

    /** Pays a paid room's price to its owner (once per user and live). */
    private JsonElement livePay(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        JsonArray paid = store.list("roomPaid", str(room, "vid"));
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        if (!paid.contains(n)) {
            pay(u, user(str(room, "name")), num(room, "price"));
            paid.add(n);
            store.save();
        }
        return balanceOf(u);
    }

    /** The owner puts name out of his room (and keeps him out for minutes). */
    private JsonElement kick(Request r) {
        JsonObject u = me(r);
        JsonObject room = liveRoomOf(str(u, "name"));
        if (room == null) throw new ApiError("E_VIDEO_NOT_EXISTS", "no live of yours");
        JsonObject target = user(r.require("name"));
        if (target == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        if (room.getAsJsonArray("viewers").remove(new JsonPrimitive(str(target, "name")))) roomEvent(room, "ll", roomUser(target));
        JsonObject kicked = new JsonObject();
        kicked.addProperty("until", System.currentTimeMillis() + 60_000L * r.intParam(0, "minutes"));
        if (!room.has("kicked")) room.add("kicked", new JsonObject());
        room.getAsJsonObject("kicked").add(str(target, "name"), kicked);
        store.save();
        return new JsonObject();
    }

    /** Prepares the anchor's next room (PrepareLiveEntity): its vid, the push address and his last titles. */
    private JsonElement prepareLive(Request r) {
        JsonObject u = me(r);
        JsonObject room = store.get("rooms", str(u, "preparedVid"));
        if (room == null) {
            room = newRoom(u, "v" + store.next("video", 1000));
            room.addProperty("living", false);
            store.put("rooms", str(room, "vid"), room);
            u.addProperty("preparedVid", str(room, "vid"));
            store.save();
        }
        JsonObject out = new JsonObject();
        out.addProperty("vid", str(room, "vid"));
        out.addProperty("pushUrl", str(room, "liveUrl"));
        out.addProperty("getLiveUrl", str(room, "playUrl"));
        out.addProperty("shareUrl", "https://" + server.address() + "/share/" + str(room, "vid"));
        out.addProperty("beautySettingExist", false);
        // the permissions (LivePermission values) the anchor may choose: public, private, paid
        JsonArray permissions = new JsonArray();
        for (String permission : new String[] {"0", "1", "2"}) permissions.add(permission);
        out.add("showPermissions", permissions);
        out.add("titles", names(u, "titles"));
        return out;
    }

    private JsonObject newRoom(JsonObject u, String vid) {
        JsonObject room = new JsonObject();
        room.addProperty("vid", vid);
        room.addProperty("name", str(u, "name"));
        room.add("viewers", new JsonArray());
        room.addProperty("playUrl", "rtmp://127.0.0.1/live/" + vid);
        room.addProperty("liveUrl", "rtmp://127.0.0.1/live/" + vid);
        return room;
    }

    private JsonElement startLive(Request r) {
        JsonObject u = me(r);
        JsonObject old = liveRoomOf(str(u, "name"));
        if (old != null) old.addProperty("living", false);
        JsonObject prepared = store.get("rooms", r.param("vid"));
        String vid = prepared != null && str(prepared, "name").equals(str(u, "name")) ? str(prepared, "vid") : "v" + store.next("video", 1000);
        u.remove("preparedVid");
        if (r.param("title") != null && !names(u, "titles").contains(new JsonPrimitive(r.param("title")))) names(u, "titles").add(r.param("title"));
        JsonObject room = new JsonObject();
        room.addProperty("vid", vid);
        room.addProperty("name", str(u, "name"));
        room.addProperty("title", r.param("title") == null ? str(u, "nickname") : r.param("title"));
        String before = str(store.get("rooms", vid), "title");
        if (!before.isEmpty() && !before.equals(str(room, "title"))) room.addProperty("titleSeq", store.next("event", 1)); // started again under a new title: the next poll tells it
        room.addProperty("thumb", r.param("thumb", "cover", "logourl") == null ? str(u, "logoUrl") : r.param("thumb", "cover", "logourl"));
        room.addProperty("location", r.param("location") == null ? "" : r.param("location"));
        if (r.param("gps_latitude", "gpsLatitude") != null && r.param("gps_longitude", "gpsLongitude") != null) { // the room's point (nearby lives)
            room.addProperty("gps_latitude", Double.parseDouble(r.param("gps_latitude", "gpsLatitude")));
            room.addProperty("gps_longitude", Double.parseDouble(r.param("gps_longitude", "gpsLongitude")));
        }
        room.addProperty("topicId", r.intParam(0, "topicId", "topic_id")); // a number in StudioEntity, VideoEntity2 ...
        room.addProperty("price", r.intParam(0, "price", "payPrice"));
        room.addProperty("permission", r.param("permission") == null ? "0" : r.param("permission"));
        room.addProperty("living", true);
        room.addProperty("liveStartTime", now());
        room.addProperty("watchCount", 0);
        room.addProperty("likeCount", 0);
        room.addProperty("riceroll", 0);
        room.add("viewers", new JsonArray());
        room.addProperty("playUrl", "rtmp://" + "127.0.0.1" + "/live/" + vid);
        room.addProperty("liveUrl", "rtmp://" + "127.0.0.1" + "/live/" + vid);
        store.put("rooms", vid, room);
        GatewayServer.log("live started " + vid + " by " + str(u, "name"));
        JsonObject out = roomView(room, u);
        out.addProperty("shareUrl", "https://" + server.address() + "/share/" + vid);
        return out;
    }

    private JsonElement stopLive(Request r) {
        JsonObject u = me(r);
        JsonObject room = r.param("vid") != null ? room(r) : liveRoomOf(str(u, "name"));
        if (room == null || !str(room, "name").equals(str(u, "name"))) throw new ApiError("E_VIDEO_NOT_EXISTS", "no live of yours");
        room.addProperty("living", false);
        room.addProperty("liveStopTime", now());
        store.save();
        return roomView(room, u);
    }

    private JsonElement liveList(Request r) {
        JsonObject viewer = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (room.get("living").getAsBoolean()) items.add(0, roomView(room, viewer));
        }
        return page(r, items, "videos");
    }

    /** EmptyStudioEntity: the anchor's live room, if he is live. */
    private JsonElement liveStatus(Request r) {
        me(r);
        JsonObject room = liveRoomOf(r.require("name"));
        JsonObject out = new JsonObject();
        out.addProperty("living", room != null);
        out.addProperty("vid", room == null ? "" : str(room, "vid"));
        return out;
    }

    /** TRTCSignEntity: the RTC user sign of the caller (HMAC of his name with the server's key). */
    private JsonElement trtcSign(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        out.addProperty("userSign", md5("rtc:" + str(u, "name") + ":" + str(u, "imToken")));
        return out;
    }

    /**
     * LiveAuthEntity: each step going live (or publishing) needs, 2 when the user has it, 0 when not. The stand-in has
     * no real-name review: a phone verified by SMS certifies the user (and qualifies him as an anchor); his image is
     * his profile picture.
     */
    private JsonElement liveAuth(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        out.addProperty("bindPhone", str(u, "phone").isEmpty() ? 0 : 2);
        out.addProperty("certification", certified(u) ? 2 : 0);
        out.addProperty("imageVideo", str(u, "logoUrl").isEmpty() ? 0 : 2);
        out.addProperty("qualification", certified(u) ? 2 : 0);
        return out;
    }

    private boolean certified(JsonObject u) {
        return !str(u, "phone").isEmpty();
    }

    /** GiftWeeklyEntity: the gift the anchor received most of this week (by coins), and his place among anchors. */
    private JsonElement giftWeekly(Request r) {
        me(r);
        String anchor = r.require("name");
        long weekStart = System.currentTimeMillis() - 7 * 86_400_000L;
        Map<String, Long> byAnchor = new HashMap<>();
        Map<String, Long> byGift = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("time").getAsLong() < weekStart) continue;
            byAnchor.merge(str(g, "to"), g.get("cost").getAsLong(), Long::sum);
            if (anchor.equals(str(g, "to"))) byGift.merge(str(g, "giftId"), g.get("cost").getAsLong(), Long::sum);
        }
        JsonObject out = new JsonObject();
        String top = byGift.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
        long score = byAnchor.getOrDefault(anchor, 0L);
        long rank = 1 + byAnchor.values().stream().filter(v -> v > score).count();
        out.addProperty("giftId", top == null ? "" : top);
        out.addProperty("giftName", top == null ? "" : str(gift(top), "name"));
        out.addProperty("rankScore", score);
        out.addProperty("currentRank", score == 0 ? 0 : rank);
        out.addProperty("isDisplay", top != null);
        return out;
    }

    /** HourRank: rooms by the coins their gifts brought this hour. */
    private JsonElement hourRank(Request r) {
        me(r);
        String vid = r.param("vid");
        long hourStart = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        Map<String, Long> byRoom = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("time").getAsLong() >= hourStart && !str(g, "vid").isEmpty()) byRoom.merge(str(g, "vid"), g.get("cost").getAsLong(), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(byRoom.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray top = new JsonArray();
        int current = 0;
        for (Map.Entry<String, Long> e : sorted) {
            JsonObject room = store.get("rooms", e.getKey());
            JsonObject o = profile(user(str(room, "name")), null);
            o.addProperty("vid", e.getKey());
            o.addProperty("score", e.getValue());
            top.add(o);
            if (e.getKey().equals(vid)) current = top.size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("currentRank", current);
        if (top.size() > 0) { // HourRank.top1: HourUser
            JsonObject first = top.get(0).getAsJsonObject();
            JsonObject top1 = new JsonObject();
            for (String k : new String[] {"name", "nickname", "logoUrl"}) top1.add(k, first.get(k));
            top1.addProperty("gender", str(first, "sex"));
            top1.addProperty("startTime", hourStart);
            top1.addProperty("endTime", hourStart + 3_600_000L);
            out.add("top1", top1);
        }
        out.add("top", top);
        return out;
    }

    /** Keeps the room (or the caller's link-mic / PK) marked alive. */
    private JsonElement heartbeat(Request r) {
        JsonObject u = me(r);
        u.addProperty("lastBeat", System.currentTimeMillis());
        JsonObject room = r.param("vid") == null ? null : store.get("rooms", r.param("vid"));
        if (room != null) room.addProperty("lastBeat", System.currentTimeMillis());
        store.save();
        return new JsonObject();
    }

    /**
     * Link-mic of a room: viewers apply (a queue), the anchor chooses one (a mic id), both confirm, either stops.
     * State changes reach the room's users as custom messages (ml) of the room message server.
     */
    private JsonElement mic(Request r, String action) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        if (!room.has("mic")) room.add("mic", new JsonObject());
        JsonObject mic = room.getAsJsonObject("mic");
        if (!mic.has("queue")) mic.add("queue", new JsonArray());
        JsonArray queue = mic.getAsJsonArray("queue");
        JsonPrimitive me = new JsonPrimitive(str(u, "name"));
        boolean anchor = str(room, "name").equals(str(u, "name"));
        switch (action) {
            case "apply":
                if (!queue.contains(me)) queue.add(me);
                break;
            case "cancel":
                queue.remove(me);
                break;
            case "choose":
                if (!anchor) throw new ApiError("E_PERMISSION", "only the anchor chooses");
                JsonPrimitive chosen = new JsonPrimitive(r.require("name"));
                if (!queue.remove(chosen)) throw new ApiError("E_MIC_NOT_APPLIED", "not in the queue");
                mic.addProperty("mid", String.valueOf(store.next("mic", 1)));
                mic.add("user", chosen);
                mic.addProperty("status", "chosen");
                break;
            case "confirm":
                if (!str(mic, "mid").equals(r.param("mid"))) throw new ApiError("E_MIC_NOT_EXISTS", "no such link-mic");
                mic.addProperty(anchor ? "anchorConfirmed" : "userConfirmed", true);
                if (r.param("type") != null) mic.addProperty("type", r.param("type"));
                if (mic.has("anchorConfirmed") && mic.has("userConfirmed")) mic.addProperty("status", "linked");
                break;
            default:
                if (!str(mic, "mid").equals(r.param("mid"))) throw new ApiError("E_MIC_NOT_EXISTS", "no such link-mic");
                room.add("mic", new JsonObject());
                room.getAsJsonObject("mic").add("queue", queue);
                mic.addProperty("status", "stopped");
        }
        // the room's link-mic messages (ChatMessageEntity): the waiting list, the chosen viewer's link start, its stop
        JsonObject message = new JsonObject();
        JsonArray waiting = new JsonArray();
        for (JsonElement n : queue) {
            JsonObject w = user(n.getAsString()), item = new JsonObject();
            item.addProperty("name", str(w, "name"));
            item.addProperty("nickname", str(w, "nickname"));
            item.addProperty("logourl", str(w, "logoUrl"));
            waiting.add(item);
        }
        JsonObject apply = new JsonObject();
        apply.add("list", waiting);
        message.add("mic_apply", apply);
        JsonObject link = new JsonObject();
        link.addProperty("mid", str(mic, "mid"));
        if ("choose".equals(action)) {
            link.addProperty("name", str(mic, "user"));
            message.add("mic_assist_confirm", link);
            link = link.deepCopy();
            link.addProperty("heartbeatTime", 5);
            message.add("mic_start", link);
        } else if ("stop".equals(action)) {
            link.addProperty("isStop", true);
            message.add("stop_mic_result", link);
        }
        roomEvent(room, "ml", message);
        return mic;
    }

    /** RoomInfoEntity: the anchor's room with its seats (index -> user). */
    private JsonElement roomInfo(Request r) {
        JsonObject viewer = me(r);
        JsonObject anchor = roomAnchor(r, "botId");
        JsonObject room = liveRoomOf(str(anchor, "name"));
        JsonObject out = room == null ? new JsonObject() : roomView(room, viewer);
        out.add("anchor", profile(anchor, viewer));
        JsonObject seats = store.get("seats", str(anchor, "name"));
        JsonArray list = new JsonArray();
        if (seats != null) {
            for (Map.Entry<String, JsonElement> e : seats.entrySet()) {
                JsonObject seat = e.getValue().getAsJsonObject().deepCopy();
                seat.addProperty("index", Integer.parseInt(e.getKey()));
                seat.add("user", profile(user(str(seat, "name")), viewer));
                list.add(seat);
            }
        }
        out.add("seats", list);
        out.add("seat_info", seatInfo(anchor)); // RoomInfoEntity
        return out;
    }

    /**
     * Takes a seat (level 1-3, param index) of the anchor's room (roomAnchor); a taken seat goes for twice its last price.
     * Answers SeatInfoEntity and tells the room (grab_seat).
     */
    private JsonElement grabSeat(Request r) {
        JsonObject u = me(r);
        JsonObject anchor = roomAnchor(r, "target");
        JsonObject seats = store.get("seats", str(anchor, "name"));
        if (seats == null) {
            seats = new JsonObject();
            store.put("seats", str(anchor, "name"), seats);
        }
        String index = String.valueOf(Math.min(3, Math.max(1, r.intParam(1, "index"))));
        JsonObject seat = seats.has(index) ? seats.getAsJsonObject(index) : null;
        long price = seat == null ? 10 : num(seat, "price") * 2;
        pay(u, anchor, price);
        JsonObject taken = new JsonObject();
        taken.addProperty("name", str(u, "name"));
        taken.addProperty("price", price);
        taken.addProperty("time", now());
        seats.add(index, taken);
        store.save();
        JsonObject info = seatInfo(anchor);
        JsonObject room = liveRoomOf(str(anchor, "name"));
        if (room != null) {
            JsonObject message = new JsonObject();
            message.add("grab_seat", info.deepCopy());
            roomEvent(room, "ml", message);
        }
        JsonObject out = info.deepCopy();
        out.addProperty("index", Integer.parseInt(index));
        out.addProperty("ecoin", num(u, "ecoin"));
        return out;
    }

    /** The anchor named by param other, or by name: the anchor or the room's vid (RoomApi's callers send the vid as name). */
    private JsonObject roomAnchor(Request r, String other) {
        JsonObject anchor = r.param(other) != null ? user(r.param(other)) : null;
        if (anchor == null) {
            JsonObject room = store.get("rooms", r.require("name"));
            anchor = room != null ? user(str(room, "name")) : user(r.param("name"));
        }
        if (anchor == null) throw new ApiError("E_USER_NOT_EXISTS", "no such anchor");
        return anchor;
    }

    /** SeatInfoEntity of the anchor's room: level1..3, each with its holder (when taken) and the price to take it next. */
    private JsonObject seatInfo(JsonObject anchor) {
        JsonObject seats = store.get("seats", str(anchor, "name"));
        JsonObject out = new JsonObject();
        for (int level = 1; level <= 3; level++) {
            JsonObject seat = seats == null || !seats.has(String.valueOf(level)) ? null : seats.getAsJsonObject(String.valueOf(level));
            JsonObject s = new JsonObject();
            s.addProperty("level", level);
            s.addProperty("next_ecoin", seat == null ? 10 : num(seat, "price") * 2);
            JsonObject holder = seat == null ? null : user(str(seat, "name"));
            if (holder != null) {
                JsonObject set = holder.has("settings") ? holder.getAsJsonObject("settings") : new JsonObject();
                s.addProperty("name", str(holder, "name"));
                s.addProperty("nickname", str(holder, "nickname"));
                s.addProperty("logourl", str(holder, "logoUrl"));
                s.addProperty("isLive_stealth", set.has("live_stealth") && set.get("live_stealth").getAsBoolean());
            }
            out.add("level" + level, s);
        }
        return out;
    }

    /** Adds a room event (comment, gift, join ...) for the message server's polls. */
    private void roomEvent(JsonObject room, String kind, JsonObject item) {
        JsonArray events = store.list("roomEvents", str(room, "vid"));
        JsonObject event = new JsonObject();
        event.addProperty("seq", store.next("event", 1));
        event.addProperty("kind", kind);
        event.add("item", item);
        events.add(event);
        store.save();
    }

    /** A user as a room message reads it (LiveStudioUserInfo: nm, nk, lg ...). */
    private JsonObject roomUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("nm", str(u, "name"));
        o.addProperty("nk", str(u, "nickname"));
        o.addProperty("lg", str(u, "logoUrl"));
        o.addProperty("lvl", 1 + num(u, "spent") / 1000);
        o.addProperty("cost", num(u, "spent"));
        o.addProperty("vlvl", 0); // no VIP in the stand-in (user info answers vip 0 too)
        o.addProperty("alvl", 0);
        o.addProperty("nl", num(u, "nobleEnd") > System.currentTimeMillis() ? num(u, "nobleLevel") : 0);
        return o;
    }

    private JsonElement watchStart(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        JsonObject kicked = room.has("kicked") ? room.getAsJsonObject("kicked") : null;
        if (kicked != null && kicked.has(str(u, "name")) && kicked.getAsJsonObject(str(u, "name")).get("until").getAsLong() > System.currentTimeMillis()) {
            throw new ApiError("E_KICKED", "you were put out of this room");
        }
        JsonArray viewers = room.getAsJsonArray("viewers");
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        if (!viewers.contains(n) && !str(room, "name").equals(str(u, "name"))) {
            viewers.add(n);
            room.addProperty("watchCount", num(room, "watchCount") + 1);
            roomEvent(room, "jl", roomUser(u));
        }
        store.save();
        JsonObject out = roomView(room, u);
        JsonArray banners = new JsonArray(); // StudioEntity.liveActivity: the room's activity banners the operator keeps
        for (JsonElement e : store.list("roomBanners", "all")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("thumb", link(str(b, "thumb")));
            b.addProperty("h5", link(str(b, "h5")));
            banners.add(b);
        }
        out.add("liveActivity", banners);
        out.add("hourRank", hourRank(r)); // StudioEntity.hourRank: the hour's top user (the room's goddess view) and the room's place
        // a paid room asks a viewer who has not paid for its price (PaymentEntity), with his balance
        if ("2".equals(str(room, "permission")) && !str(room, "name").equals(str(u, "name"))
                && !store.list("roomPaid", str(room, "vid")).contains(n)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("price", String.valueOf(num(room, "price")));
            pay.addProperty("ecoin", String.valueOf(num(u, "ecoin")));
            pay.addProperty("ticket", String.valueOf(num(u, "tickets")));
            pay.addProperty("useTicket", "1"); // a viewing ticket is good for one paid live
            out.add("payInfo", pay);
        }
        return out;
    }

    private JsonElement watchStop(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        if (room.getAsJsonArray("viewers").remove(new JsonPrimitive(str(u, "name")))) roomEvent(room, "ll", roomUser(u));
        store.save();
        return new JsonObject();
    }

    /** The anchor's stream state (paused, resumed ...), shown to the room through the polls' sti. */
    private JsonElement videoStatus(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        if (!str(room, "name").equals(str(u, "name"))) throw new ApiError("E_PERMISSION", "not your room");
        room.addProperty("videoStatus", r.param("status") == null ? "" : r.param("status"));
        room.addProperty("active", !"false".equals(r.param("active")));
        store.save();
        return new JsonObject();
    }

    private JsonElement comment(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        if (names(room, "shutUp").contains(new JsonPrimitive(str(u, "name")))) throw new ApiError("E_USER_SHUTUP", "you are muted in this room");
        String content = r.require("content", "comment", "ct", "text", "message");
        JsonObject c = roomUser(u);
        c.addProperty("id", String.valueOf(store.next("comment", 1)));
        c.addProperty("ct", content);
        c.addProperty("vid", str(room, "vid"));
        c.addProperty("tp", r.param("type", "tp") == null ? "0" : r.param("type", "tp"));
        if (r.param("replyName", "rnm") != null) {
            JsonObject target = user(r.param("replyName", "rnm"));
            c.addProperty("rnm", str(target, "name"));
            c.addProperty("rnk", str(target, "nickname"));
        }
        roomEvent(room, "cl", c);
        taskDone(u, "comment");
        return c;
    }

    /** The hot cards a viewer holds, by anchor: each batch of likes earns one, and a card spent gives the anchor ten likes. */
    private JsonObject hotCards(JsonObject u) {
        if (!u.has("hotCards")) u.add("hotCards", new JsonObject());
        return u.getAsJsonObject("hotCards");
    }

    private JsonElement like(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        int count = Math.max(1, r.intParam(1, "count", "likeCount"));
        JsonObject cards = hotCards(u);
        String anchor = str(room, "name");
        if ("true".equals(r.param("hotCard"))) {
            if (num(cards, anchor) < count) throw new ApiError("E_HOT_CARD", "not enough hot cards");
            cards.addProperty(anchor, num(cards, anchor) - count);
            count *= 10;
        } else {
            cards.addProperty(anchor, num(cards, anchor) + 1);
        }
        room.addProperty("likeCount", num(room, "likeCount") + count);
        // the room hears of it: the likes so far (thumbs_up) and who liked (thumbs_up_reward: its members refresh the like goal)
        JsonObject total = new JsonObject(), reward = new JsonObject(), message = new JsonObject();
        total.addProperty("anchorName", anchor);
        total.addProperty("thumbsUpCount", num(room, "likeCount"));
        reward.addProperty("content", str(u, "nickname") + " 为主播点赞 x" + count);
        reward.addProperty("toNickname", str(user(anchor), "nickname"));
        reward.addProperty("number", count);
        message.add("thumbs_up", total);
        message.add("thumbs_up_reward", reward);
        roomEvent(room, "ml", message);
        JsonObject out = new JsonObject();
        out.addProperty("likeCount", num(room, "likeCount"));
        out.addProperty("name", str(u, "name"));
        out.add("thumbsUp", ((JsonObject) livingInfo(r)).get("thumbsUp")); // LivingInfoData
        return out;
    }

    private JsonObject realTime(JsonObject room) {
        JsonObject vi = new JsonObject();
        vi.addProperty("wc", num(room, "watchCount"));
        vi.addProperty("wic", room.getAsJsonArray("viewers").size());
        vi.addProperty("lc", num(room, "likeCount"));
        vi.addProperty("rr", num(user(str(room, "name")), "riceroll"));
        vi.addProperty("arr", num(room, "riceroll"));
        return vi;
    }

    /**
     * The room message server's poll: what happened in the room since the caller's cursor (cid; "0" at the
     * first poll gives nothing old, the history comes from the comment history call), with the new cursor.
     */
    private JsonElement poll(Request r) {
        JsonObject room = room(r);
        long after = 0;
        try {
            after = Long.parseLong(r.param("cid", "lt") == null ? "0" : r.param("cid", "lt"));
        } catch (NumberFormatException ignored) {
        }
        JsonArray events = store.list("roomEvents", str(room, "vid"));
        // the marker handed back is the seq the next event will get (never "0", which the poller takes for its first
        // poll); a poll gets the events from its marker on, the first one (marker 0) none: history comes apart
        JsonObject counters = store.table("counters");
        long last = (counters.has("event") ? counters.get("event").getAsLong() : 0) + 1;
        JsonObject ri = new JsonObject();
        for (String k : new String[] {"cl", "gd", "jl", "ll", "hb", "ml"}) ri.add(k, new JsonArray());
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            if (after > 0 && event.get("seq").getAsLong() >= after) ri.getAsJsonArray(event.get("kind").getAsString()).add(event.get("item"));
        }
        JsonArray watching = new JsonArray();
        for (JsonElement n : room.getAsJsonArray("viewers")) watching.add(roomUser(user(n.getAsString())));
        ri.add("wl", watching);
        JsonArray muted = new JsonArray();
        for (JsonElement n : names(room, "shutUp")) muted.add(roomUser(user(n.getAsString())));
        ri.add("sul", muted);
        ri.add("vi", realTime(room));
        if (after > 0 && num(room, "titleSeq") >= after) ri.addProperty("tl", str(room, "title")); // only in the batch after the title changed
        ri.addProperty("cid", String.valueOf(last));
        ri.addProperty("lt", String.valueOf(last));
        ri.addProperty("aid", String.valueOf(last));
        ri.addProperty("gid", String.valueOf(last));
        ri.addProperty("hid", String.valueOf(last));
        ri.addProperty("tivl", "2");
        ri.addProperty("interval", "2");
        JsonObject sti = new JsonObject(); // STI: the enum names of LiveStatus, LiveActionStatus, VideoType
        sti.addProperty("liveStatus", room.get("living").getAsBoolean() ? "LIVING" : "END");
        sti.addProperty("liveActionStatus", !room.has("active") || room.get("active").getAsBoolean() ? "NORMAL" : "INACTIVE");
        sti.addProperty("videoType", room.get("living").getAsBoolean() ? "LIVING" : "PLAYBACK");
        ri.add("sti", sti);
        ri.addProperty("st", room.get("living").getAsBoolean() ? "1" : "0");
        return ri;
    }

    private JsonElement historyComments(Request r) {
        JsonObject room = room(r);
        JsonArray comments = new JsonArray();
        for (JsonElement e : store.list("roomEvents", str(room, "vid"))) {
            if ("cl".equals(e.getAsJsonObject().get("kind").getAsString())) comments.add(e.getAsJsonObject().get("item"));
        }
        JsonObject out = new JsonObject();
        out.add("cl", comments);
        out.add("commentList", comments);
        return out;
    }

    // ---- gifts and assets

    private JsonElement giftList(Request r) {
        return GatewayServer.array(store.list("gifts", "all"));
    }

    private JsonObject gift(String id) {
        for (JsonElement g : store.list("gifts", "all")) {
            if (id.equals(str(g.getAsJsonObject(), "giftid")) || id.equals(str(g.getAsJsonObject(), "id"))) return g.getAsJsonObject();
        }
        throw new ApiError("E_GIFT_NOT_EXISTS", "no such gift " + id);
    }

    /** Moves cost coins from payer to receiver's earnings; E_ECOIN_NOT_ENOUGH when the payer has too few. */
    private void pay(JsonObject payer, JsonObject receiver, long cost) {
        if (num(payer, "ecoin") < cost) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
        payer.addProperty("ecoin", num(payer, "ecoin") - cost);
        payer.addProperty("spent", num(payer, "spent") + cost);
        if (receiver != null) receiver.addProperty("riceroll", num(receiver, "riceroll") + cost);
        store.save();
    }

    private JsonElement sendGift(Request r) {
        JsonObject u = me(r);
        JsonObject g = gift(r.require("giftid", "giftId", "gift_id", "goodsid", "id"));
        int count = Math.max(1, r.intParam(1, "count", "giftCount", "number"));
        String vid = r.param("vid");
        JsonObject room = vid == null ? null : store.get("rooms", vid);
        String toName = r.param("toName", "to", "name", "receiver");
        JsonObject to = toName != null ? user(toName) : room != null ? user(str(room, "name")) : null;
        if (to == null) to = userByKey("imUser", r.param("toImUser", "receiver"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no receiver");
        long cost = num(g, "cost") * count;
        pay(u, to, cost);
        JsonObject logged = new JsonObject();
        logged.addProperty("from", str(u, "name"));
        logged.addProperty("to", str(to, "name"));
        logged.addProperty("giftId", str(g, "giftid"));
        logged.addProperty("cost", cost);
        logged.addProperty("count", count);
        logged.addProperty("vid", room == null ? "" : str(room, "vid"));
        if (r.param("tid") != null) logged.addProperty("tid", r.param("tid"));
        logged.addProperty("time", System.currentTimeMillis());
        store.list("giftLog", "all").add(logged);
        JsonObject info = new JsonObject();
        info.addProperty("nm", str(u, "name"));
        info.addProperty("nk", str(u, "nickname"));
        info.addProperty("ulg", str(u, "logoUrl"));
        info.addProperty("gdid", str(g, "giftid"));
        info.addProperty("gnm", str(g, "name"));
        info.addProperty("gcnt", count);
        info.addProperty("cost", cost);
        info.addProperty("gtp", str(g, "type"));
        if (room != null) {
            room.addProperty("riceroll", num(room, "riceroll") + cost);
            roomEvent(room, "gd", info);
            JsonObject pk = pkRunning(str(to, "name"));
            // a gift to an anchor in a PK: both rooms are told the scores, each from its own side (PkScoreEntity)
            for (String side : pk == null ? new String[0] : new String[] {str(pk, "yourName"), str(pk, "otherSideName")}) {
                JsonObject p = pkRunning(side), score = new JsonObject();
                if (p == null) continue;
                score.addProperty("pkId", str(p, "pkId"));
                score.addProperty("fromScore", pkScore(p, side));
                score.addProperty("toScore", pkScore(p, str(p, "otherSideName")));
                pkCommand(side, "pk_score", score);
            }
            JsonObject feed = new JsonObject();
            feed.addProperty("giftName", str(g, "name"));
            feed.addProperty("num", count);
            feed.addProperty("vid", str(room, "vid"));
            feed.addProperty("fromNickname", str(u, "nickname"));
            feed.addProperty("fromLogoUrl", str(u, "logoUrl"));
            feed.addProperty("toNickname", str(to, "nickname"));
            feed.addProperty("toLogoUrl", str(to, "logoUrl"));
            store.list("giftFeed", "all").add(feed);
        } else {
            // GiftEntity of the call channel's messages
            JsonObject giftInfo = new JsonObject();
            giftInfo.addProperty("gdid", str(g, "giftid"));
            giftInfo.addProperty("gnm", str(g, "name"));
            giftInfo.addProperty("gcnt", String.valueOf(count));
            giftInfo.addProperty("gtp", str(g, "type"));
            giftInfo.addProperty("fnm", str(u, "name"));
            giftInfo.addProperty("fnickname", str(u, "nickname"));
            giftInfo.addProperty("fulg", str(u, "logoUrl"));
            giftInfo.addProperty("tnm", str(to, "name"));
            giftInfo.addProperty("tnickname", str(to, "nickname"));
            giftInfo.addProperty("tulg", str(to, "logoUrl"));
            JsonObject push = new JsonObject();
            push.addProperty("module", "call");
            push.add("giftInfo", giftInfo);
            server.publish(str(to, "imChannel"), push);
            String channel = r.param("channel", "roomChannel");
            JsonObject call = store.get("calls", conversation(str(u, "name"), str(to, "name")));
            if (channel == null && call != null && r.intParam(-1, "positionType") == 3) channel = str(call, "channelId"); // GiftRepository.SceneEnum.CALL: the pair's call screens hear it on the call's channel
            if (channel != null) server.publish(channel, push);
            if (r.intParam(-1, "positionType") == 2) { // GiftRepository.SceneEnum.CHAT: the gift is a message of the chat (MessageGiftContent)
                JsonObject content = new JsonObject();
                content.addProperty("number", count);
                content.addProperty("goodsId", r.intParam(0, "giftid", "giftId", "gift_id", "goodsid", "id"));
                content.addProperty("icon", str(g, "icon"));
                content.addProperty("name", str(g, "name"));
                content.addProperty("receiver", str(to, "imUser"));
                deliver(u, to, "2", "5", content.toString()); // MessageType.GIFT
            }
        }
        taskDone(u, "gift");
        JsonObject out = balanceOf(u);
        out.add("gift", info);
        return out;
    }

    private JsonObject balanceOf(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("ecoin", num(u, "ecoin"));
        out.addProperty("barley", num(u, "barley"));
        out.addProperty("riceroll", num(u, "riceroll"));
        out.addProperty("cash", num(u, "riceroll")); // in hundredths of a yuan (MyEarningsActivity), one a riceroll
        return out;
    }

    private JsonElement balance(Request r) {
        return balanceOf(me(r));
    }

    /** Ranking by what users have spent. */
    private JsonElement rank(Request r) {
        JsonObject viewer = me(r);
        List<JsonObject> users = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) users.add(e.getValue().getAsJsonObject());
        users.sort((a, b) -> Long.compare(num(b, "spent"), num(a, "spent")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject o : users) {
            JsonObject p = profile(o, viewer);
            p.addProperty("rank", items.size() + 1);
            items.add(p);
        }
        return page(r, items, "users");
    }

    // ---- assets

    /** MyAssetEntity: coins, earnings (riceroll) and their cash value, and what was spent. */
    private JsonElement asset(Request r) {
        JsonObject u = me(r);
        JsonObject out = balanceOf(u);
        out.addProperty("uid", str(u, "name"));
        out.addProperty("costecoin", num(u, "spent"));
        out.addProperty("accumecoin", num(u, "ecoin") + num(u, "spent"));
        out.addProperty("accumriceroll", num(u, "riceroll") + num(u, "withdrawn"));
        out.addProperty("limitcash", num(u, "riceroll")); // what may be withdrawn today, in hundredths of a yuan
        out.addProperty("cashstatus", 1); // exchange and withdrawal open
        return out;
    }

    private JsonElement rechargeVote(Request r) {
        JsonObject u = me(r);
        u.addProperty("rechargeVote", r.intParam(0, "optionId"));
        store.save();
        return new JsonObject();
    }

    /** CashInOptionEntityArray: the recharge options and the earnings-to-coins scale. */
    private JsonElement cashInOptions(Request r) {
        me(r);
        JsonObject out = new JsonObject();
        out.add("optionlist", store.list("recharge", "options"));
        out.addProperty("scale", num(store.get("config", "exchange"), "scale"));
        return out;
    }

    /** The older top-up screen's options of one platform (1 WeChat, 7 Alipay): the recharge options, each marked with it. */
    /** AliPayPrepareEntity: the bound Alipay account, what was withdrawn and what may be withdrawn today (whole yuan). */
    private JsonElement aliPayPrepare(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        out.addProperty("ali_user", str(u, "aliUser"));
        out.addProperty("real_name", str(u, "aliRealName"));
        out.addProperty("total_cashout", String.valueOf(num(u, "withdrawn") / 100));
        out.addProperty("cashout_today_enable", String.valueOf(num(u, "riceroll") / 100));
        return out;
    }

    /** Binds the Alipay account (and its owner's real name) that earnings are withdrawn to. */
    private JsonElement bindAliAccount(Request r) {
        JsonObject u = me(r);
        u.addProperty("aliUser", r.require("alipayAccount"));
        u.addProperty("aliRealName", r.require("realName"));
        store.save();
        return new JsonObject();
    }

    private JsonElement olderCashInOptions(Request r) {
        JsonObject out = cashInOptions(r).getAsJsonObject().deepCopy();
        for (JsonElement e : out.getAsJsonArray("optionlist")) e.getAsJsonObject().addProperty("platform", r.intParam(0, "platform"));
        return out;
    }

    /** The coin exchange's options (CashInOptionEntityArray): the recharge amounts (rmb, in hundredths of a yuan), coins at the exchange scale. */
    private JsonElement walletExchangeOptions(Request r) {
        me(r);
        long scale = num(store.get("config", "exchange"), "scale");
        JsonArray options = new JsonArray();
        for (JsonElement e : store.list("recharge", "options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("ecoin", num(o, "rmb") * scale / 100);
            options.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("optionlist", options);
        out.addProperty("scale", scale);
        return out;
    }

    /** Turns earnings worth rmb hundredths of a yuan (one riceroll each) into coins at the exchange scale (coins a yuan). */
    private JsonElement exchange(Request r) {
        JsonObject u = me(r);
        long rmb = r.intParam(0, "rmb"); // in hundredths of a yuan, as CoinExchangeActivity shows and sends it: one riceroll each
        if (rmb <= 0) throw new ApiError("E_PARAM", "rmb");
        if (num(u, "riceroll") < rmb) throw new ApiError("E_ASSET_RICEROLL_NOT_ENOUGH", "not enough earnings");
        u.addProperty("riceroll", num(u, "riceroll") - rmb);
        u.addProperty("ecoin", num(u, "ecoin") + rmb * num(store.get("config", "exchange"), "scale") / 100);
        store.save();
        return balanceOf(u);
    }

    /** MyCashInfoEntity: the bound bank card and phone; code 2 while no card is bound, else what may be withdrawn (fen). */
    private JsonElement cashInfo(Request r) {
        JsonObject u = me(r);
        JsonObject out = new JsonObject();
        out.addProperty("code", u.has("bankCard") ? 0 : 2);
        JsonObject info = new JsonObject(); // CashOutEntity
        info.addProperty("available", num(u, "riceroll") > 0);
        info.addProperty("availableAmount", num(u, "riceroll"));
        info.addProperty("totalAmount", num(u, "riceroll"));
        info.addProperty("unavailableReason", num(u, "riceroll") > 0 ? "" : "暂无可提现的收益");
        out.add("info", info);
        out.addProperty("phone", str(u, "phone"));
        if (u.has("bankCard")) {
            out.add("bankCard", u.get("bankCard"));
            out.addProperty("realName", str(u.getAsJsonObject("bankCard"), "accountName"));
            out.addProperty("accountName", str(u.getAsJsonObject("bankCard"), "accountName"));
        }
        return out;
    }

    /** Binds a bank card, confirmed with an SMS code to the user's phone (BindBankInfoEntity). */
    private JsonElement bindBankCard(Request r) {
        JsonObject u = me(r);
        r.params.putIfAbsent("code", r.param("captcha"));
        checkSms(r, str(u, "phone"));
        String no = r.require("bankCardNo");
        JsonObject card = new JsonObject();
        card.addProperty("id", store.next("bankCard", 1));
        card.addProperty("accountNo", no);
        card.addProperty("displayBankNo", "**** " + no.substring(Math.max(0, no.length() - 4)));
        card.addProperty("accountName", r.param("realName") == null ? "" : r.param("realName"));
        card.addProperty("openBankName", r.param("openBankName") == null ? "" : r.param("openBankName"));
        card.addProperty("openBankNo", r.param("openBankNo") == null ? "" : r.param("openBankNo"));
        card.addProperty("createAt", now());
        u.add("bankCard", card);
        store.save();
        return card;
    }

    /** BankBranchListEntity: the branches the store knows whose name holds the keyword. */
    private JsonElement bankBranches(Request r) {
        me(r);
        String keyword = r.param("keyword") == null ? "" : r.param("keyword");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement b : store.list("bankBranches", "all")) {
            if (str(b.getAsJsonObject(), "name").contains(keyword)) items.add(b);
        }
        JsonObject out = (JsonObject) page(r, items, "list");
        out.addProperty("size", out.get("count").getAsInt());
        return out;
    }

    /** Withdraws earnings worth limit fen (one riceroll each, BankCardWithdrawActivity) to the bound card: a pending withdrawal (CashStatusEntity, status 1, info what is left). */
    private JsonElement withdraw(Request r) {
        JsonObject u = me(r);
        if (!u.has("bankCard")) throw new ApiError("E_BANK_CARD", "no bank card bound");
        if (r.param("captcha") != null) r.params.putIfAbsent("code", r.param("captcha"));
        if (r.param("captchaId") != null) r.params.putIfAbsent("smsId", r.param("captchaId"));
        checkSms(r, str(u, "phone"));
        long fen = r.intParam(0, "limit");
        if (fen <= 0 || num(u, "riceroll") < fen) throw new ApiError("E_ASSET_RICEROLL_NOT_ENOUGH", "not enough earnings");
        u.addProperty("riceroll", num(u, "riceroll") - fen);
        u.addProperty("withdrawn", num(u, "withdrawn") + fen);
        String yuan = String.format(Locale.ROOT, "%.2f", fen / 100.0);
        JsonObject w = new JsonObject();
        w.addProperty("name", str(u, "name"));
        w.addProperty("yuan", yuan);
        w.addProperty("rmb", fen);
        w.addProperty("status", "pending");
        w.addProperty("time", now());
        store.list("withdrawals", "all").add(w);
        notice(u, null, 0, "你的提现申请（" + yuan + " 元）已提交，正在处理");
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("message", "withdrawal of " + yuan + " pending");
        out.add("info", cashInfo(r).getAsJsonObject().get("info")); // CashOutEntity: what is left to withdraw
        return out;
    }

    /** Guards an anchor for a month at the option (level: its guardianId, as TaGuardFragment sends it): the option's coins go to him (BuyGuardResultEntity). */
    private JsonElement buyGuardian(Request r) {
        JsonObject u = me(r);
        JsonObject anchor = user(r.require("targetId", "name"));
        if (anchor == null) throw new ApiError("E_USER_NOT_EXISTS", "no such anchor");
        JsonObject option = null;
        for (JsonElement e : store.get("config", "guardian").getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("guardianId").getAsInt() == r.intParam(1, "level", "guardianId")) option = e.getAsJsonObject();
        }
        if (option == null) throw new ApiError("E_PARAM", "level");
        int level = option.get("guardianLevel").getAsInt();
        pay(u, anchor, num(option, "monthGuardianEcoin"));
        JsonObject guards = store.get("guardians", str(anchor, "name"));
        if (guards == null) {
            guards = new JsonObject();
            store.put("guardians", str(anchor, "name"), guards);
        }
        JsonObject g = guards.has(str(u, "name")) ? guards.getAsJsonObject(str(u, "name")) : new JsonObject();
        long from = Math.max(System.currentTimeMillis(), g.has("expire") ? g.get("expire").getAsLong() : 0);
        g.addProperty("level", level);
        g.addProperty("expire", from + 30 * 86_400_000L);
        guards.add(str(u, "name"), g);
        store.save();
        JsonObject out = balanceOf(u);
        out.addProperty("level", level);
        out.addProperty("anchorlevel", 1 + num(anchor, "riceroll") / 10000);
        out.addProperty("vip", 0);
        out.addProperty("viplevel", 0);
        return out;
    }

    /** GuardOptionsEntity: the levels to buy, and the caller's guard of the anchor. */
    private JsonElement guardOptions(Request r) {
        JsonObject u = me(r);
        JsonObject anchor = anchor(r);
        JsonObject guards = store.get("guardians", str(anchor, "name"));
        JsonObject mine = guards == null || !guards.has(str(u, "name")) ? null : guards.getAsJsonObject(str(u, "name"));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray(); // GuardOption: the caller's level open until it expires
        for (JsonElement e : store.get("config", "guardian").getAsJsonArray("levels")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            boolean open = mine != null && mine.get("level").getAsInt() == o.get("guardianLevel").getAsInt() && mine.get("expire").getAsLong() > System.currentTimeMillis();
            o.addProperty("openStatus", open);
            o.addProperty("expireTime", open ? mine.get("expire").getAsLong() : 0);
            list.add(o);
        }
        out.add("list", list);
        out.addProperty("openedPeoples", guards == null ? 0 : guards.size());
        out.addProperty("logoUrl", str(anchor, "logoUrl"));
        out.addProperty("openStatus", mine != null && mine.get("expire").getAsLong() > System.currentTimeMillis() ? 1 : 0);
        out.addProperty("guardianLevel", mine == null ? 0 : mine.get("level").getAsInt());
        out.addProperty("expireTime", mine == null ? 0 : mine.get("expire").getAsLong());
        out.addProperty("isExpire", mine == null || mine.get("expire").getAsLong() < System.currentTimeMillis());
        return out;
    }

    /** GuardUserInfoArrayEntity ("我守护的人", MyGuardiansActivity): the anchors the user (userId, or the caller) guards, whose month has not run out. */
    private JsonElement guardUsers(Request r) {
        JsonObject viewer = me(r);
        String guard = r.param("userId") == null ? str(viewer, "name") : r.param("userId");
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> a : store.table("guardians").entrySet()) {
            JsonObject g = a.getValue().getAsJsonObject().getAsJsonObject(guard);
            if (g == null || g.get("expire").getAsLong() < System.currentTimeMillis() || user(a.getKey()) == null) continue;
            JsonObject p = profile(user(a.getKey()), viewer);
            p.addProperty("guardianLevel", g.get("level").getAsInt());
            p.addProperty("guardianId", g.get("level").getAsInt()); // the option renewed (MyGuardiansActivity), its id the level's
            p.addProperty("expireTime", g.get("expire").getAsLong());
            items.add(p);
        }
        return page(r, items, "list");
    }

    /** UserLevelEntity: the level from coins spent, 1000 a level. */
    private JsonElement userLevel(Request r) {
        JsonObject u = me(r);
        long spent = num(u, "spent");
        JsonObject out = new JsonObject();
        out.addProperty("currentLevel", 1 + spent / 1000);
        out.addProperty("currentExp", spent);
        out.addProperty("needExp", 1000 - spent % 1000);
        out.addProperty("percent", (int) (spent % 1000 / 10));
        return out;
    }

    private JsonElement userSimple(Request r) {
        JsonObject viewer = me(r);
        JsonObject u = user(r.require("name"));
        if (u == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        return profile(u, viewer);
    }

    /** GuardManager: the users the anchor made room managers. */
    private JsonElement managers(Request r) {
        JsonObject u = me(r);
        JsonArray list = new JsonArray();
        for (JsonElement n : names(u, "managers")) list.add(profile(user(n.getAsString()), u));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("count", list.size());
        out.add("managers", list); // GuardManager: the room's managers; no platform super managers here
        out.add("superManagers", new JsonArray());
        return out;
    }

    private JsonElement manager(Request r, boolean add) {
        JsonObject u = me(r);
        JsonPrimitive n = new JsonPrimitive(r.require("name"));
        if (user(n.getAsString()) == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        names(u, "managers").remove(n);
        if (add) names(u, "managers").add(n);
        store.save();
        return new JsonObject();
    }

    /**
     * ContributorBean: who gave the anchor (anchorId, name, userId, or the room vid's owner) the most coins in the period
     * (rankType, or the older screens' type: DAY, WEEK, MONTH, YEAR since the start of this one; otherwise all time).
     */
    private JsonElement contributors(Request r) {
        JsonObject viewer = viewerOrNull(r); // the older PayApi.contributors (a GET, left unsigned) sends no session
        String anchor = r.param("anchorId", "name", "userId");
        if (anchor == null && r.param("vid") != null) anchor = str(room(r), "name");
        if (anchor == null) anchor = str(me(r), "name");
        String period = r.param("rankType", "type");
        period = period == null ? "" : period.toUpperCase(java.util.Locale.ROOT);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = period.equals("DAY") ? today : period.equals("WEEK") ? today.with(java.time.DayOfWeek.MONDAY)
                : period.equals("MONTH") ? today.withDayOfMonth(1) : period.equals("YEAR") ? today.withDayOfYear(1) : null;
        long since = from == null ? 0 : from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Long> by = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (anchor.equals(str(g, "to")) && num(g, "time") >= since) by.merge(str(g, "from"), g.get("cost").getAsLong(), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(by.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray users = new JsonArray();
        int rank = 0;
        for (Map.Entry<String, Long> e : sorted) {
            JsonObject p = new JsonObject(); // ContributorListBean
            p.add("user", profile(user(e.getKey()), viewer));
            p.addProperty("value", e.getValue());
            p.addProperty("index", users.size() + 1);
            users.add(p);
            if (e.getKey().equals(str(viewer, "name"))) rank = users.size();
        }
        JsonObject out = new JsonObject();
        JsonObject list = new JsonObject(); // BasicListEntity
        list.add("list", users);
        list.addProperty("count", users.size());
        list.addProperty("total", users.size());
        out.add("users", list);
        out.addProperty("rank", rank);
        out.addProperty("rankDesc", rank > 0 ? String.valueOf(rank) : ""); // the older rank screens read a leading number as the place
        out.addProperty("rankScore", by.getOrDefault(str(viewer, "name"), 0L));
        return out;
    }

    /** SpikeContributionInfo: the coins the user (name, or the caller) must still give the anchor to lead his givers. */
    private JsonElement spikeInfo(Request r) {
        JsonObject viewer = me(r);
        String anchor = r.param("anchorId");
        if (anchor == null && r.param("roomId") != null) anchor = str(store.get("rooms", r.param("roomId")), "name");
        JsonObject a = user(anchor);
        if (a == null) throw new ApiError("E_USER_NOT_EXISTS", "no such anchor");
        String who = r.param("name") == null ? str(viewer, "name") : r.param("name");
        Map<String, Long> by = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (anchor.equals(str(g, "to"))) by.merge(str(g, "from"), g.get("cost").getAsLong(), Long::sum);
        }
        long mine = by.getOrDefault(who, 0L);
        long top = by.entrySet().stream().filter(e -> !e.getKey().equals(who)).mapToLong(Map.Entry::getValue).max().orElse(0);
        JsonObject out = new JsonObject();
        out.addProperty("anchorNickname", str(a, "nickname"));
        out.addProperty("rankName", "1");
        out.addProperty("currentEcoin", String.valueOf(mine));
        out.addProperty("needEcoin", String.valueOf(Math.max(0, top - mine + 1)));
        return out;
    }

    /** AnchorTaskEntity: the anchor's earnings and today's anchor tasks, each done or not from his lives and gifts. */
    private JsonElement anchorTasks(Request r) {
        me(r);
        JsonObject u = anchor(r);
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long coins = 0;
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (str(u, "name").equals(str(g, "to")) && g.get("time").getAsLong() >= dayStart) coins += g.get("cost").getAsLong();
        }
        long liveMinutes = 0;
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (!str(u, "name").equals(str(room, "name")) || str(room, "liveStartTime").isEmpty()) continue;
            long start = Math.max(dayStart, Long.parseLong(str(room, "liveStartTime")));
            long stop = room.get("living").getAsBoolean() || str(room, "liveStopTime").isEmpty() ? System.currentTimeMillis() : Long.parseLong(str(room, "liveStopTime"));
            if (stop > start) liveMinutes += (stop - start) / 60_000L;
        }
        JsonArray list = new JsonArray();
        for (JsonElement t : store.list("anchorTasks", "all")) {
            JsonObject task = t.getAsJsonObject();
            boolean done = task.has("minutes") ? liveMinutes >= num(task, "minutes") : coins >= num(task, "coins");
            JsonObject item = new JsonObject();
            for (String k : new String[] {"type", "description", "reward"}) item.addProperty(k, str(task, k));
            item.addProperty("icon", "");
            item.addProperty("status", done ? "1" : "0");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("gcoin", String.valueOf(num(u, "riceroll")));
        out.add("taskList", list);
        return out;
    }

    // ---- recharge

    private JsonElement createOrder(Request r) {
        JsonObject u = me(r);
        JsonObject order = new JsonObject();
        String id = "o" + store.next("order", 100000);
        order.addProperty("orderId", id);
        order.addProperty("orderid", id); // WxTokenResponse: the order the payment app is handed (it answers unpaid)
        order.addProperty("prepayid", id);
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("name", str(u, "name"));
        order.addProperty("amount", r.param("amount", "rmb", "money", "price") == null ? "0" : r.param("amount", "rmb", "money", "price"));
        order.addProperty("productId", r.param("productId", "product_id", "goodsId") == null ? "" : r.param("productId", "product_id", "goodsId"));
        order.addProperty("platform", r.param("platform", "payType", "type") == null ? "" : r.param("platform", "payType", "type"));
        order.addProperty("order", "out_trade_no=" + id + "&total_amount=" + str(order, "amount")); // AlipayOrderEntity: handed to the Alipay SDK
        order.addProperty("status", "unpaid");
        order.addProperty("paid", false);
        order.addProperty("createTime", now());
        store.put("orders", id, order);
        return order;
    }

    private JsonElement orderStatus(Request r) {
        JsonObject u = me(r);
        JsonObject order = store.get("orders", r.require("orderId", "order_id", "orderid"));
        if (order == null || !str(order, "name").equals(str(u, "name"))) throw new ApiError("E_ORDER_NOT_EXISTS", "no such order");
        return order;
    }

    // ---- IM

    private static String conversation(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** Stores a private message and pushes it to the receiver's channel (SocketReceiveEntity, module privateletter). */
    private JsonObject deliver(JsonObject from, JsonObject to, String type, String contentType, String content) {
        if (names(to, "blacklist").contains(from.get("name"))) throw new ApiError("E_BLACKLIST", "you are blocked");
        JsonObject m = new JsonObject();
        m.addProperty("messageId", String.valueOf(store.next("message", 1)));
        m.addProperty("imUser", str(from, "imUser"));
        m.addProperty("toImUser", str(to, "imUser"));
        m.addProperty("messageType", type);
        m.addProperty("messageContentType", contentType);
        m.addProperty("messageContent", content);
        m.addProperty("messageTime", now());
        m.addProperty("read", false);
        store.list("conversations", conversation(str(from, "imUser"), str(to, "imUser"))).add(m);
        store.save();
        JsonObject push = new JsonObject();
        push.addProperty("module", "privateletter");
        push.add("pl_message", m);
        server.publish(str(to, "imChannel"), push);
        return m;
    }

    private JsonElement imSend(Request r) {
        JsonObject u = me(r);
        JsonObject to = userByKey("imUser", r.require("receiver", "toImUser", "toImuser"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such receiver");
        JsonObject m = deliver(u, to, r.param("messageType") == null ? "2" : r.param("messageType"),
                r.param("messageContentType") == null ? "0" : r.param("messageContentType"), r.require("messageContent", "content"));
        JsonObject out = new JsonObject();
        out.addProperty("messageId", str(m, "messageId"));
        out.addProperty("messageTime", str(m, "messageTime"));
        return out;
    }

    /** The older chat's permission (ChatIMEntity): open unless the receiver has blocked the user. */
    private JsonElement chatPermission(Request r) {
        JsonObject u = me(r);
        JsonObject to = user(r.require("to"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        boolean blocked = names(to, "blacklist").contains(u.get("name"));
        JsonObject out = new JsonObject();
        out.addProperty("isAvailable", !blocked);
        out.addProperty("reason", blocked ? "you are blocked" : "");
        out.addProperty("needEcoin", 0);
        return out;
    }

    private JsonElement imSessions(Request r) {
        JsonObject u = me(r);
        String me = str(u, "imUser");
        JsonArray sessions = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.table("conversations").entrySet()) {
            String[] pair = e.getKey().split("\\|");
            if (!me.equals(pair[0]) && !me.equals(pair[1])) continue;
            JsonArray list = e.getValue().getAsJsonArray();
            if (list.size() == 0) continue;
            JsonObject other = userByKey("imUser", me.equals(pair[0]) ? pair[1] : pair[0]);
            JsonObject last = list.get(list.size() - 1).getAsJsonObject();
            int unread = 0;
            for (JsonElement m : list) {
                if (me.equals(str(m.getAsJsonObject(), "toImUser")) && !m.getAsJsonObject().get("read").getAsBoolean()) unread++;
            }
            JsonObject s = new JsonObject();
            s.addProperty("imSession", str(other, "imUser"));
            s.add("lastMessage", last);
            s.addProperty("latestMessageId", str(last, "messageId"));
            s.addProperty("remoteUserAvatar", str(other, "logoUrl"));
            s.addProperty("remoteUserNickname", str(other, "nickname"));
            s.addProperty("remoteUserName", str(other, "name"));
            s.addProperty("unreadCount", unread);
            sessions.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("messages", sessions);
        return out;
    }

    private JsonArray conversationOf(JsonObject u, Request r) {
        String other = r.require("sender", "toImuser", "toImUser", "imUser");
        return store.list("conversations", conversation(str(u, "imUser"), other));
    }

    private JsonElement imHistory(Request r) {
        JsonObject u = me(r);
        JsonArray list = conversationOf(u, r);
        long before = r.intParam(0, "lastMessageId");
        int count = r.intParam(10, "count");
        List<JsonElement> older = new ArrayList<>();
        for (JsonElement m : list) {
            long id = Long.parseLong(str(m.getAsJsonObject(), "messageId"));
            if (before <= 0 || id < before) older.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("messages", GatewayServer.array(older.subList(Math.max(0, older.size() - count), older.size())));
        return out;
    }

    private JsonElement imRead(Request r) {
        JsonObject u = me(r);
        boolean all = r.param("sender", "toImuser", "toImUser", "imUser") == null; // no peer (EVIMChatManager.markReadAllMessage, lastMsgId "0"): every letter to the caller
        long upTo = all ? Integer.MAX_VALUE : r.intParam(Integer.MAX_VALUE, "lastMsgId");
        JsonArray list = all ? new JsonArray() : conversationOf(u, r);
        if (all) for (Map.Entry<String, JsonElement> e : store.table("conversations").entrySet()) list.addAll(e.getValue().getAsJsonArray());
        for (JsonElement m : list) {
            JsonObject o = m.getAsJsonObject();
            if (str(u, "imUser").equals(str(o, "toImUser")) && Long.parseLong(str(o, "messageId")) <= upTo) o.addProperty("read", true);
        }
        store.save();
        return new JsonObject();
    }

    private JsonElement imRecall(Request r) {
        JsonObject u = me(r);
        String id = r.require("toMessageId", "messageId");
        for (JsonElement m : conversationOf(u, r)) {
            JsonObject o = m.getAsJsonObject();
            if (id.equals(str(o, "messageId"))) {
                if (!str(u, "imUser").equals(str(o, "imUser"))) throw new ApiError("E_PERMISSION", "not your message");
                o.addProperty("recalled", true);
                store.save();
                JsonObject to = userByKey("imUser", str(o, "toImUser"));
                JsonObject content = new JsonObject();
                content.addProperty("messageId", id);
                deliver(u, to, "2", "recall", content.toString());
                return new JsonObject();
            }
        }
        throw new ApiError("E_MESSAGE_NOT_EXISTS", "no such message");
    }

    private JsonElement imClear(Request r) {
        JsonObject u = me(r);
        String other = r.require("sender", "toImuser", "imUser");
        store.remove("conversations", conversation(str(u, "imUser"), other));
        return new JsonObject();
    }

    private JsonElement imDelete(Request r) {
        JsonObject u = me(r);
        String id = r.require("messageId", "lastMsgId");
        for (Map.Entry<String, JsonElement> e : store.table("conversations").entrySet()) {
            if (!e.getKey().contains(str(u, "imUser"))) continue;
            JsonArray list = e.getValue().getAsJsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (id.equals(str(list.get(i).getAsJsonObject(), "messageId"))) list.remove(i);
            }
        }
        store.save();
        return new JsonObject();
    }

    /** A greeting to name: a chat message from the caller, who has greeted him from then on (social/list). AccostResultEntity back. */
    private JsonElement accost(Request r) {
        JsonObject u = me(r);
        JsonObject to = user(r.require("name"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        JsonObject m = deliver(u, to, "2", "0", r.param("message", "msg") == null ? "Hi" : r.param("message", "msg"));
        if (!names(u, "accosted").contains(to.get("name"))) names(u, "accosted").add(to.get("name"));
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("messageId", str(m, "messageId"));
        out.addProperty("imUser", str(to, "imUser"));
        out.addProperty("accostFlag", true); // AccostResultEntity: the greeting sent
        out.addProperty("accostMsg", str(m, "messageContent"));
        out.addProperty("name", str(to, "name"));
        return out;
    }

    /** A red envelope: coins leave the sender now; in a room it is announced to the room, in a chat sent as a message. */
    private JsonElement redPackSend(Request r) {
        JsonObject u = me(r);
        long amount = r.intParam(0, "amount", "ecoin", "money", "value");
        int count = Math.max(1, r.intParam(1, "count", "num", "number"));
        if (amount <= 0) throw new ApiError("E_PARAM", "amount");
        pay(u, null, amount);
        String id = "h" + store.next("redpack", 1);
        JsonObject pack = new JsonObject();
        pack.addProperty("id", id);
        pack.addProperty("hid", id);
        pack.addProperty("name", str(u, "name"));
        pack.addProperty("amount", amount);
        pack.addProperty("count", count);
        pack.addProperty("title", r.param("title", "greeting", "remark") == null ? "" : r.param("title", "greeting", "remark"));
        pack.add("grabs", new JsonArray());
        store.put("redpacks", id, pack);
        String vid = r.param("vid");
        if (vid != null && store.get("rooms", vid) != null) {
            JsonObject hb = new JsonObject();
            hb.addProperty("hid", id);
            hb.addProperty("hnm", str(pack, "title"));
            hb.addProperty("unm", str(u, "name"));
            hb.addProperty("unk", str(u, "nickname"));
            hb.addProperty("ulg", str(u, "logoUrl"));
            hb.addProperty("htm", now());
            hb.addProperty("htp", str(store.get("rooms", vid), "name").equals(str(u, "name")) ? "2" : "1"); // the anchor's, or a viewer's
            hb.addProperty("je", String.valueOf(amount));
            hb.addProperty("flag", "1"); // can be opened
            roomEvent(store.get("rooms", vid), "hb", hb);
        } else if (r.param("receiver", "toImUser", "toImuser") != null) {
            JsonObject to = userByKey("imUser", r.param("receiver", "toImUser", "toImuser"));
            if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such receiver");
            JsonObject content = new JsonObject();
            content.addProperty("redPackId", id);
            content.addProperty("amount", amount);
            content.addProperty("title", str(pack, "title"));
            JsonObject m = deliver(u, to, "2", r.param("messageContentType") == null ? "redEnvelope" : r.param("messageContentType"), content.toString());
            pack.addProperty("messageId", str(m, "messageId"));
            store.save();
        }
        JsonObject out = balanceOf(u);
        out.add("redPack", pack);
        out.addProperty("code", id); // SendRedEnvelopeModel: the envelope's id, amount, shares and title
        out.addProperty("value", amount);
        out.addProperty("count", count);
        out.addProperty("name", str(pack, "title"));
        return out;
    }

    /** Grabs a share: the remaining amount split evenly over the remaining shares, the last share takes the rest. */
    private JsonElement redPackOpen(Request r) {
        return openPack(r, false);
    }

    /**
     * The room's envelope (PopularRedPackUser), or with im the private chat's card (im/openRedPack, OpenRedEnvelopeInfo: best as
     * 0/1, the envelope also as redpackInfo), where action "0" only looks at the envelope and "1" (or none) grabs a share.
     */
    private JsonElement openPack(Request r, boolean im) {
        JsonObject u = me(r);
        JsonObject pack = store.get("redpacks", r.require("token", "redPackId", "hid", "id", "packId")); // the room's: id = vid, token = the envelope
        if (pack == null) throw new ApiError("E_REDPACK_NOT_EXISTS", "no such red envelope");
        JsonArray grabs = pack.getAsJsonArray("grabs");
        JsonObject out = new JsonObject();
        JsonObject mine = null;
        for (JsonElement g : grabs) {
            if (str(u, "name").equals(str(g.getAsJsonObject(), "name"))) mine = g.getAsJsonObject();
        }
        if (im && "0".equals(r.param("action"))) return packAnswer(out, pack, mine, im);
        if (mine != null) throw new ApiError("E_REDPACK_GRABBED", "already opened");
        long taken = 0;
        for (JsonElement g : grabs) taken += num(g.getAsJsonObject(), "amount");
        long left = num(pack, "amount") - taken;
        int shares = (int) num(pack, "count") - grabs.size();
        if (shares <= 0 || left <= 0) throw new ApiError("E_REDPACK_EMPTY", "nothing left");
        long share = shares == 1 ? left : Math.max(1, left / shares);
        JsonObject grab = new JsonObject();
        grab.addProperty("name", str(u, "name"));
        grab.addProperty("nickname", str(u, "nickname"));
        grab.addProperty("amount", share);
        grab.addProperty("logourl", str(u, "logoUrl"));
        grab.addProperty("time", now());
        grabs.add(grab);
        u.addProperty("ecoin", num(u, "ecoin") + share);
        store.save();
        out.addProperty("ecoin", num(u, "ecoin"));
        return packAnswer(out, pack, grab, im);
    }

    /** PopularRedPackUser / OpenRedEnvelopeInfo: my share (none: 0), the envelope (RedPackInfo) and who opened it so far. */
    private JsonObject packAnswer(JsonObject out, JsonObject pack, JsonObject mine, boolean im) {
        JsonArray grabs = pack.getAsJsonArray("grabs");
        long share = mine == null ? 0 : num(mine, "amount");
        out.addProperty("amount", share);
        out.add("grabs", grabs);
        out.addProperty("value", String.valueOf(share));
        out.addProperty("time", str(mine, "time"));
        JsonObject sender = user(str(pack, "name"));
        JsonObject info = new JsonObject();
        info.addProperty("count", num(pack, "count"));
        info.addProperty("getNumber", grabs.size());
        info.addProperty("totalValue", num(pack, "amount"));
        info.addProperty("title", str(pack, "title"));
        info.addProperty("nickname", str(sender, "nickname"));
        info.addProperty("logourl", str(sender, "logoUrl"));
        out.add("redPackInfo", info);
        out.add("redpackInfo", info);
        long best = 0;
        for (JsonElement g : grabs) best = Math.max(best, num(g.getAsJsonObject(), "amount"));
        JsonArray opened = new JsonArray();
        boolean done = grabs.size() == num(pack, "count");
        if (im) out.addProperty("best", done && mine != null && share == best ? 1 : 0);
        for (JsonElement g : grabs) {
            JsonObject o = g.getAsJsonObject(), item = new JsonObject();
            boolean isBest = done && num(o, "amount") == best;
            if (im) item.addProperty("best", isBest ? 1 : 0);
            else item.addProperty("best", isBest);
            item.addProperty("name", str(o, "name"));
            item.addProperty("liveStealth", false);
            item.addProperty("logourl", str(o, "logourl"));
            item.addProperty("nickname", str(o, "nickname"));
            item.addProperty("time", shownTime(num(o, "time")));
            item.addProperty("value", String.valueOf(num(o, "amount")));
            opened.add(item);
        }
        out.add("openList", opened);
        return out;
    }

    private JsonElement transfer(Request r) {
        JsonObject u = me(r);
        JsonObject to = userByKey("imUser", r.param("receiver", "toImUser", "toImuser"));
        if (to == null) to = user(r.require("toName", "name"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such receiver");
        long amount = r.intParam(0, "amount", "ecoin", "money");
        if (amount <= 0) throw new ApiError("E_PARAM", "amount");
        pay(u, null, amount);
        to.addProperty("ecoin", num(to, "ecoin") + amount);
        store.save();
        JsonObject content = new JsonObject();
        content.addProperty("amount", amount);
        deliver(u, to, "2", r.param("messageContentType") == null ? "7" : r.param("messageContentType"), content.toString()); // MessageType.TRANSFER
        return balanceOf(u);
    }

    private JsonObject callTarget(Request r) {
        JsonObject to = userByKey("imUser", r.param("receiver", "toImUser", "imUser"));
        if (to == null) to = user(r.param("targetId", "target", "toName", "targetName", "name"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        return to;
    }

    /** A new call of caller's on a new channel. */
    private JsonObject newCall(JsonObject caller, String callType) {
        JsonObject call = new JsonObject();
        call.addProperty("channelId", "call-" + store.next("call", 1));
        call.addProperty("caller", str(caller, "name"));
        call.addProperty("callType", callType);
        return call;
    }

    /** A minute's price of the call's type (config "call": voice for callType 2, else video). */
    private long minutePrice(JsonObject call) {
        return num(store.get("config", "call"), "2".equals(str(call, "callType")) ? "voice" : "video");
    }

    /** One call signal: kept as the pair's call state and pushed to the other user as module "call" (CallEntity). */
    private JsonElement callSignal(Request r, String type) {
        JsonObject u = me(r);
        JsonObject to = callTarget(r);
        String pair = conversation(str(u, "name"), str(to, "name"));
        JsonObject call = store.get("calls", pair);
        if (call == null || "1".equals(type) && !str(call, "channelId").equals(r.param("channelId"))) { // a new call, unless on the channel its check gave
            call = newCall(u, r.param("callType", "type") == null ? "1" : r.param("callType", "type"));
        }
        call.addProperty("type", type);
        call.addProperty("time", now());
        if ("4".equals(type)) call.addProperty("acceptTime", now());
        if ("5".equals(type)) call.addProperty("endTime", now());
        if ("5".equals(type) && call.has("acceptTime") && !call.has("cost")) { // the caller pays each minute begun at the type's price (config "call"), the other side earns it
            JsonObject caller = user(str(call, "caller"));
            JsonObject callee = caller == u ? to : u;
            long minutes = (num(call, "endTime") - num(call, "acceptTime") + 59_999) / 60_000;
            long cost = Math.min(num(caller, "ecoin"), minutes * minutePrice(call));
            pay(caller, callee, cost);
            call.addProperty("cost", cost);
        }
        call.addProperty("pushUrl", "rtmp://127.0.0.1/call/" + str(call, "channelId") + "/" + str(u, "name"));
        store.put("calls", pair, call);
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        info.addProperty("name", str(u, "name"));
        info.addProperty("callType", str(call, "callType"));
        info.addProperty("channelId", str(call, "channelId"));
        info.addProperty("msg", str(u, "nickname"));
        JsonObject push = new JsonObject();
        push.addProperty("module", "call");
        push.add("callInfo", info);
        server.publish(str(to, "imChannel"), push);
        return call;
    }

    /** The pair's call as the RTC side reads it: channel, token, who pays ("1": the reader, the caller) and each minute's price; a check before calling makes the call on a new channel. */
    private JsonElement callCheck(Request r) {
        JsonObject u = me(r);
        String target = r.param("receiver", "toImUser", "targetId", "target", "toName", "name");
        JsonObject call = null;
        if (target != null) {
            JsonObject to = callTarget(r);
            call = store.get("calls", conversation(str(u, "name"), str(to, "name")));
            if (r.path.endsWith("/check")) { // CallOutActivity sends this channel to call/send
                call = newCall(u, r.param("type") == null ? "1" : r.param("type"));
                call.addProperty("type", "0");
                store.put("calls", conversation(str(u, "name"), str(to, "name")), call);
            }
        } else {
            for (Map.Entry<String, JsonElement> e : store.table("calls").entrySet()) {
                if (java.util.Arrays.asList(e.getKey().split("\\|")).contains(str(u, "name"))) call = e.getValue().getAsJsonObject();
            }
        }
        JsonObject out = call == null ? new JsonObject() : call.deepCopy();
        out.addProperty("status", call == null ? "0" : str(call, "type"));
        out.addProperty("token", str(u, "sessionId"));
        out.addProperty("cfgChannelId", str(out, "channelId"));
        out.addProperty("feeUser", str(out, "caller").equals(str(u, "name")) ? "1" : "0");
        out.addProperty("ecoin", minutePrice(out));
        return out;
    }

    // ---- moments

    private JsonElement postMoment(Request r) {
        JsonObject u = me(r);
        JsonObject post = new JsonObject();
        String id = String.valueOf(store.next("moment", 1));
        post.addProperty("id", id);
        post.addProperty("name", str(u, "name"));
        post.addProperty("content", r.param("content", "text") == null ? "" : r.param("content", "text"));
        post.addProperty("images", r.param("images", "imgs", "pictures") == null ? "" : r.param("images", "imgs", "pictures"));
        post.addProperty("topic", r.param("topic", "topicId") == null ? "" : r.param("topic", "topicId"));
        post.addProperty("time", now());
        post.add("likes", new JsonArray());
        post.add("comments", new JsonArray());
        store.put("moments", id, post);
        return post;
    }

    private JsonObject momentView(JsonObject post, JsonObject viewer) {
        JsonObject out = post.deepCopy();
        out.add("user", profile(user(str(post, "name")), viewer));
        out.addProperty("likeCount", post.getAsJsonArray("likes").size());
        out.addProperty("commentCount", post.getAsJsonArray("comments").size());
        out.addProperty("liked", post.getAsJsonArray("likes").contains(new JsonPrimitive(str(viewer, "name"))));
        return out;
    }

    private JsonElement moments(Request r) {
        JsonObject viewer = me(r);
        String name = r.param("name", "userName");
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("moments").entrySet()) {
            JsonObject post = e.getValue().getAsJsonObject();
            if (name == null || name.equals(str(post, "name"))) items.add(0, momentView(post, viewer));
        }
        return page(r, items, "moments");
    }

    private JsonObject moment(Request r) {
        JsonObject post = store.get("moments", r.require("id", "momentId", "trendId", "postId"));
        if (post == null) throw new ApiError("E_NOT_EXISTS", "no such moment");
        return post;
    }

    private JsonElement likeMoment(Request r) {
        JsonObject u = me(r);
        JsonObject post = moment(r);
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        if (!post.getAsJsonArray("likes").remove(n)) post.getAsJsonArray("likes").add(n);
        store.save();
        return momentView(post, u);
    }

    private JsonElement commentMoment(Request r) {
        JsonObject u = me(r);
        JsonObject post = moment(r);
        JsonObject c = new JsonObject();
        c.addProperty("name", str(u, "name"));
        c.addProperty("nickname", str(u, "nickname"));
        c.addProperty("content", r.require("content", "comment", "text"));
        c.addProperty("time", now());
        post.getAsJsonArray("comments").add(c);
        store.save();
        return momentView(post, u);
    }

    // ---- moments (com/renrovia/network/repository/hibi/DiscoverRepository): posts, comments, likes, gifts and
    // topics ("talks"); a topic is made when a post first names it

    private JsonObject discoverPost(Request r) {
        JsonObject p = store.get("discover", r.require("tid"));
        if (p == null) throw new ApiError("E_DISCOVER_NOT_EXISTS", "no such moment");
        return p;
    }

    /** A list parameter: a JSON array or comma-separated values. */
    private static JsonArray listParam(String s) {
        JsonArray a = new JsonArray();
        if (s == null || s.trim().isEmpty()) return a;
        if (s.trim().startsWith("[")) return com.google.gson.JsonParser.parseString(s).getAsJsonArray();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) a.add(x.trim());
        }
        return a;
    }

    private List<JsonObject> discoverComments(String tid, String pcid) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("discoverComments").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (tid.equals(str(c, "tid")) && (pcid == null || pcid.equals(str(c, "pcid")))) out.add(c);
        }
        out.sort((a, b) -> Long.compare(num(b, "cid"), num(a, "cid")));
        return out;
    }

    /** TalkEntity / TalkDetailsEntity: a topic with the number of posts that name it. */
    private JsonObject talkView(JsonObject t) {
        JsonObject o = t.deepCopy();
        int posts = 0;
        for (Map.Entry<String, JsonElement> e : store.table("discover").entrySet()) {
            if (e.getValue().getAsJsonObject().getAsJsonArray("topicIds").contains(t.get("id"))) posts++;
        }
        o.addProperty("trendTotal", String.valueOf(posts));
        return o;
    }

    /** DiscoverItemEntity: a post as the viewer sees it. */
    private JsonObject discoverItem(JsonObject p, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"tid", "content", "city", "voice", "voiceTime", "video", "cover", "publishTime"}) o.addProperty(k, str(p, k));
        o.add("images", p.get("images"));
        o.add("highDefinitionImages", p.get("images"));
        JsonArray topics = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("topicIds")) {
            JsonObject t = store.get("talks", id.getAsString());
            if (t != null) topics.add(talkView(t));
        }
        o.add("topicList", topics);
        JsonArray likes = p.getAsJsonArray("likes");
        o.addProperty("liked", likes.contains(new JsonPrimitive(str(viewer, "name"))));
        o.addProperty("likes", String.valueOf(likes.size()));
        o.addProperty("replies", String.valueOf(discoverComments(str(p, "tid"), null).size()));
        JsonObject author = user(str(p, "name"));
        o.add("userInfo", profile(author, viewer));
        JsonObject room = liveRoomOf(str(p, "name"));
        if (room != null) {
            JsonObject living = new JsonObject();
            living.addProperty("vid", str(room, "vid"));
            o.add("livingInfo", living);
        }
        return o;
    }

    /** The posts that pass the filter, newest first, one page of them as PageEntity. */
    private JsonElement discoverPage(Request r, java.util.function.Predicate<JsonObject> filter) {
        JsonObject viewer = me(r);
        List<JsonObject> posts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("discover").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (filter.test(p)) posts.add(p);
        }
        posts.sort((a, b) -> Long.compare(num(b, "tid"), num(a, "tid")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject p : posts) items.add(discoverItem(p, viewer));
        return page(r, items, "list");
    }

    /** DiscoverEntity list: count video posts beside tid (up: newer, else older) that pass the filter, newest first. */
    private JsonElement discoverVideos(Request r, java.util.function.Predicate<JsonObject> filter) {
        JsonObject viewer = me(r);
        long tid = Long.parseLong(r.require("tid"));
        boolean up = "true".equals(r.param("up"));
        List<JsonObject> posts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("discover").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            long t = num(p, "tid");
            if (!str(p, "video").isEmpty() && (up ? t > tid : t < tid) && filter.test(p)) posts.add(p);
        }
        posts.sort((a, b) -> up ? Long.compare(num(a, "tid"), num(b, "tid")) : Long.compare(num(b, "tid"), num(a, "tid")));
        posts = new ArrayList<>(posts.subList(0, Math.min(posts.size(), r.intParam(10, "count"))));
        if (up) java.util.Collections.reverse(posts);
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            JsonObject item = discoverItem(p, viewer);
            JsonObject o = new JsonObject();
            for (String k : new String[] {"tid", "content", "video", "liked", "likes", "replies", "userInfo", "images"}) o.add(k, item.get(k));
            o.addProperty("videoThumbnailPath", str(p, "cover"));
            out.add(o);
        }
        return out;
    }

    private JsonElement discoverPublish(Request r) {
        JsonObject u = me(r);
        String content = r.param("content");
        JsonArray images = listParam(r.param("images"));
        String video = r.param("video");
        String voice = r.param("voice");
        if ((content == null || content.trim().isEmpty()) && images.size() == 0 && video == null && voice == null) {
            throw new ApiError("E_PARAM", "nothing to publish");
        }
        JsonArray topicIds = new JsonArray();
        for (JsonElement id : listParam(r.param("topicIds"))) {
            if (store.get("talks", id.getAsString()) != null && !topicIds.contains(id)) topicIds.add(id);
        }
        for (JsonElement n : listParam(r.param("topicNames"))) {
            JsonObject t = null;
            for (Map.Entry<String, JsonElement> e : store.table("talks").entrySet()) {
                if (n.getAsString().equals(str(e.getValue().getAsJsonObject(), "name"))) t = e.getValue().getAsJsonObject();
            }
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", String.valueOf(store.next("talk", 1)));
                t.addProperty("name", n.getAsString());
                t.addProperty("description", "");
                t.addProperty("logo", "");
                t.addProperty("creator", str(u, "name"));
                store.put("talks", str(t, "id"), t);
            }
            if (!topicIds.contains(t.get("id"))) topicIds.add(t.get("id"));
        }
        JsonObject p = new JsonObject();
        String tid = String.valueOf(store.next("discover", 1));
        p.addProperty("tid", tid);
        p.addProperty("name", str(u, "name"));
        p.addProperty("content", content == null ? "" : content);
        p.add("images", images);
        p.addProperty("video", video == null ? "" : video);
        p.addProperty("cover", r.param("cover") == null ? "" : r.param("cover"));
        p.addProperty("voice", voice == null ? "" : voice);
        p.addProperty("voiceTime", r.param("voiceDuration") == null ? "" : r.param("voiceDuration"));
        p.addProperty("city", r.param("location") == null ? "" : r.param("location"));
        p.addProperty("commentEnabled", !"false".equals(r.param("commentEnabled")));
        p.add("topicIds", topicIds);
        p.add("likes", new JsonArray());
        p.addProperty("publishTime", now());
        store.put("discover", tid, p);
        JsonObject out = new JsonObject();
        out.addProperty("data", true);
        return out;
    }

    private JsonElement discoverPraise(Request r) {
        JsonObject u = me(r);
        JsonObject p = discoverPost(r);
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        boolean liked = !p.getAsJsonArray("likes").remove(n);
        if (liked) p.getAsJsonArray("likes").add(n);
        store.save();
        JsonObject out = new JsonObject(); // DiscoverPraiseEntity
        out.addProperty("data", String.valueOf(p.getAsJsonArray("likes").size()));
        out.addProperty("liked", liked);
        return out;
    }

    private JsonElement discoverDelete(Request r) {
        JsonObject u = me(r);
        JsonObject p = discoverPost(r);
        if (!str(u, "name").equals(str(p, "name"))) throw new ApiError("E_PERMISSION", "not your moment");
        for (JsonObject c : discoverComments(str(p, "tid"), null)) store.table("discoverComments").remove(str(c, "cid"));
        store.remove("discover", str(p, "tid"));
        return new JsonObject();
    }

    private JsonElement discoverLocation(Request r) {
        JsonObject out = new JsonObject(); // LocationEntity: the city the user gave in the profile
        out.addProperty("data", str(me(r), "location"));
        return out;
    }

    /** DiscoverCommentEntity (top level) or DiscoverComment2Entity (a reply) as the viewer sees it. */
    private JsonObject commentView(JsonObject c, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"tid", "cid", "pcid", "content", "publishTime", "name"}) o.addProperty(k, str(c, k));
        JsonObject author = user(str(c, "name"));
        o.addProperty("nickname", str(author, "nickname"));
        o.addProperty("logoUrl", str(author, "logoUrl"));
        JsonArray likes = c.getAsJsonArray("likes");
        o.addProperty("liked", likes.contains(new JsonPrimitive(str(viewer, "name"))));
        o.addProperty("likes", String.valueOf(likes.size()));
        JsonObject post = store.get("discover", str(c, "tid"));
        o.addProperty("author", str(post, "name").equals(str(c, "name")));
        o.addProperty("oneself", str(viewer, "name").equals(str(c, "name")));
        if (str(c, "pcid").isEmpty()) {
            List<JsonObject> children = discoverComments(str(c, "tid"), str(c, "cid"));
            o.addProperty("childCount", children.size());
            o.addProperty("replies", String.valueOf(children.size()));
        } else {
            JsonObject to = user(str(c, "toName"));
            o.addProperty("toName", str(c, "toName"));
            o.addProperty("toNickname", str(to, "nickname"));
            o.addProperty("toLogoUrl", str(to, "logoUrl"));
        }
        return o;
    }

    private JsonElement discoverCommentList(Request r, boolean children) {
        JsonObject viewer = me(r);
        List<JsonElement> items = new ArrayList<>();
        if (children) {
            JsonObject parent = store.get("discoverComments", r.require("pcid"));
            if (parent == null) throw new ApiError("E_COMMENT_NOT_EXISTS", "no such comment");
            for (JsonObject c : discoverComments(str(parent, "tid"), str(parent, "cid"))) items.add(commentView(c, viewer));
        } else {
            for (JsonObject c : discoverComments(str(discoverPost(r), "tid"), "")) items.add(commentView(c, viewer));
        }
        JsonObject out = (JsonObject) page(r, items, "list");
        if (!out.get("hasMore").getAsBoolean()) out.addProperty("next", -1); // the moment details read a negative next as the last page
        return out;
    }

    /** A comment on a post (tid) or a reply to a comment (cid); DiscoverCommentResultEntity. */
    private JsonElement discoverComment(Request r, boolean reply) {
        JsonObject u = me(r);
        String content = r.require("content");
        JsonObject c = new JsonObject();
        JsonObject post;
        if (reply) {
            JsonObject to = store.get("discoverComments", r.require("cid"));
            if (to == null) throw new ApiError("E_COMMENT_NOT_EXISTS", "no such comment");
            post = store.get("discover", str(to, "tid"));
            c.addProperty("pcid", str(to, "pcid").isEmpty() ? str(to, "cid") : str(to, "pcid"));
            c.addProperty("toName", str(to, "name"));
        } else {
            post = discoverPost(r);
            c.addProperty("pcid", "");
        }
        if (post == null) throw new ApiError("E_DISCOVER_NOT_EXISTS", "no such moment");
        if (post.has("commentEnabled") && !post.get("commentEnabled").getAsBoolean()) throw new ApiError("E_COMMENT_DISABLED", "comments are off");
        String cid = String.valueOf(store.next("discoverComment", 1));
        c.addProperty("cid", cid);
        c.addProperty("tid", str(post, "tid"));
        c.addProperty("name", str(u, "name"));
        c.addProperty("content", content);
        c.add("likes", new JsonArray());
        c.addProperty("publishTime", now());
        store.put("discoverComments", cid, c);
        JsonObject out = new JsonObject();
        out.addProperty("cid", cid);
        out.addProperty("replies", String.valueOf(discoverComments(str(post, "tid"), null).size()));
        return out;
    }

    private JsonObject discoverCommentOf(Request r) {
        JsonObject c = store.get("discoverComments", r.require("cid"));
        if (c == null) throw new ApiError("E_COMMENT_NOT_EXISTS", "no such comment");
        return c;
    }

    private JsonElement discoverCommentPraise(Request r) {
        JsonObject u = me(r);
        JsonObject c = discoverCommentOf(r);
        JsonPrimitive n = new JsonPrimitive(str(u, "name"));
        boolean liked = !c.getAsJsonArray("likes").remove(n);
        if (liked) c.getAsJsonArray("likes").add(n);
        store.save();
        JsonObject out = new JsonObject(); // DiscoverCommentPraiseEntity
        out.addProperty("data", String.valueOf(c.getAsJsonArray("likes").size()));
        out.addProperty("liked", liked);
        return out;
    }

    /** The comment's writer or the post's author deletes a comment, with its replies. */
    private JsonElement discoverCommentDelete(Request r) {
        JsonObject u = me(r);
        JsonObject c = discoverCommentOf(r);
        JsonObject post = store.get("discover", str(c, "tid"));
        if (!str(u, "name").equals(str(c, "name")) && !str(u, "name").equals(str(post, "name"))) {
            throw new ApiError("E_PERMISSION", "not your comment");
        }
        for (JsonObject child : discoverComments(str(c, "tid"), str(c, "cid"))) store.table("discoverComments").remove(str(child, "cid"));
        store.remove("discoverComments", str(c, "cid"));
        return new JsonObject();
    }

    private JsonElement discoverLikes(Request r) {
        JsonObject p = discoverPost(r);
        me(r);
        List<JsonElement> items = new ArrayList<>();
        JsonArray likes = p.getAsJsonArray("likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject u = user(likes.get(i).getAsString());
            JsonObject o = new JsonObject(); // DiscoverLikeEntity
            o.addProperty("name", str(u, "name"));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("logoUrl", str(u, "logoUrl"));
            items.add(o);
        }
        return page(r, items, "list");
    }

    /** DiscoverGiftRankListEntity: who gave the post's author the most for this post, and the viewer's place. */
    private JsonElement discoverGiftRank(Request r) {
        JsonObject viewer = me(r);
        String tid = str(discoverPost(r), "tid");
        Map<String, Long> by = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (tid.equals(str(g, "tid"))) by.merge(str(g, "from"), g.get("cost").getAsLong(), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(by.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        out.addProperty("name", str(viewer, "name"));
        out.addProperty("nickname", str(viewer, "nickname"));
        out.addProperty("logoUrl", str(viewer, "logoUrl"));
        out.addProperty("ranking", "");
        long above = -1;
        for (Map.Entry<String, Long> e : sorted) {
            JsonObject u = user(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("logoUrl", str(u, "logoUrl"));
            o.addProperty("ranking", String.valueOf(list.size() + 1));
            o.addProperty("riceroll", String.valueOf(e.getValue()));
            if (e.getKey().equals(str(viewer, "name"))) {
                out.addProperty("ranking", String.valueOf(list.size() + 1));
                out.addProperty("diffRiceroll", String.valueOf(above < 0 ? 0 : above - e.getValue()));
            }
            above = e.getValue();
            list.add(o);
        }
        if (!by.containsKey(str(viewer, "name"))) out.addProperty("diffRiceroll", String.valueOf(above < 0 ? 0 : above));
        out.add("giftList", list);
        return out;
    }

    private List<JsonElement> talks(String keyword) {
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("talks").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if (keyword == null || str(t, "name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) items.add(talkView(t));
        }
        items.sort((a, b) -> Long.compare(num(b.getAsJsonObject(), "trendTotal"), num(a.getAsJsonObject(), "trendTotal")));
        return items;
    }

    private JsonElement talkDetail(Request r) {
        JsonObject t = store.get("talks", r.require("id"));
        if (t == null) throw new ApiError("E_TALK_NOT_EXISTS", "no such topic");
        return talkView(t);
    }

    // ---- friends, fans group ranking, guards, password (api.UserApi, FansApi, GuardApi, AppgwService)

    /** BasicListEntity<NewUserEntity>: the users the caller follows who follow back. */
    private JsonElement friends(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement n : names(u, "following")) {
            JsonObject o = user(n.getAsString());
            if (o == null || !names(o, "following").contains(new JsonPrimitive(str(u, "name")))) continue;
            JsonObject p = profile(o, u);
            p.addProperty("gender", str(o, "sex"));
            p.addProperty("followed", true);
            p.addProperty("faned", true);
            items.add(p);
        }
        return page(r, items, "list");
    }

    /** FansRankEntityArray: the fans groups by their members' experience (type 1), or by what members gave the anchor this month (type 2). */
    private JsonElement fansRank(Request r) {
        JsonObject viewer = me(r);
        boolean month = "2".equals(r.param("type"));
        long monthStart = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("fansGroups").entrySet()) {
            JsonObject g = e.getValue().getAsJsonObject();
            long exp = 0;
            for (Map.Entry<String, JsonElement> m : g.getAsJsonObject("members").entrySet()) {
                if (!month) {
                    exp += m.getValue().getAsJsonObject().has("exp") ? m.getValue().getAsJsonObject().get("exp").getAsLong() : 0;
                    continue;
                }
                for (JsonElement l : store.list("giftLog", "all")) {
                    JsonObject gift = l.getAsJsonObject();
                    if (m.getKey().equals(str(gift, "from")) && e.getKey().equals(str(gift, "to")) && gift.get("time").getAsLong() >= monthStart) exp += gift.get("cost").getAsLong();
                }
            }
            JsonObject anchor = user(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("fid", num(g, "fid"));
            o.addProperty("groupName", str(g, "name"));
            o.addProperty("exp", exp);
            o.addProperty("level", 1 + exp / 1000);
            o.addProperty("name", e.getKey());
            o.addProperty("nickName", str(anchor, "nickname"));
            o.addProperty("logoUrl", str(anchor, "logoUrl"));
            groups.add(o);
        }
        groups.sort((a, b) -> Long.compare(num(b, "exp"), num(a, "exp")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject o : groups) {
            o.addProperty("rank", items.size() + 1);
            items.add(o);
        }
        return page(r, items, "list");
    }

    /** GuardListEntityArray: the anchor's (name) guardians still in force, and the managers he named. */
    private JsonElement guardList(Request r) {
        JsonObject viewer = me(r);
        JsonObject anchor = anchor(r);
        JsonObject guards = store.get("guardians", str(anchor, "name"));
        List<JsonElement> items = new ArrayList<>();
        if (guards != null) {
            for (Map.Entry<String, JsonElement> e : guards.entrySet()) {
                JsonObject g = e.getValue().getAsJsonObject();
                if (g.get("expire").getAsLong() < System.currentTimeMillis()) continue;
                items.add(guardEntity(user(e.getKey()), viewer, anchor, g.get("level").getAsInt()));
            }
        }
        JsonObject out = (JsonObject) page(r, items, "list");
        JsonArray managers = new JsonArray();
        for (JsonElement n : names(anchor, "managers")) managers.add(guardEntity(user(n.getAsString()), viewer, anchor, 0));
        out.add("managers", managers);
        out.add("superManagers", new JsonArray());
        return out;
    }

    private JsonObject guardEntity(JsonObject u, JsonObject viewer, JsonObject anchor, int level) {
        JsonObject p = profile(u, viewer);
        p.addProperty("gender", str(u, "sex"));
        p.addProperty("isFollowed", p.get("followed").getAsBoolean());
        p.addProperty("isManager", names(anchor, "managers").contains(new JsonPrimitive(str(u, "name"))));
        p.addProperty("guardianType", level > 0 ? 1 : 0);
        p.addProperty("guardianLevel", level);
        p.addProperty("level", num(p, "userLevel"));
        return p;
    }

    /** Changes the password: the old one (as sent, MD5) must match the stored one. */
    private JsonElement updatePassword(Request r) {
        JsonObject u = me(r);
        if (!str(u, "password").equals(r.require("oldPassword"))) throw new ApiError("E_AUTH", "wrong password"); // ManagePasswordActivity's code
        u.addProperty("password", r.require("password"));
        store.save();
        return new JsonObject();
    }

    // ---- records, exchange, coupons (com/renrovia/network/repository/hibi/RecordRepository)

    /** Coins spent (gifts given) or earnings received (gifts taken), newest first. */
    private JsonElement records(Request r, boolean spent) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(u, "name").equals(str(g, spent ? "from" : "to"))) continue;
            JsonObject other = user(str(g, spent ? "to" : "from"));
            JsonObject gift = null;
            for (JsonElement x : store.list("gifts", "all")) {
                if (str(g, "giftId").equals(str(x.getAsJsonObject(), "giftid"))) gift = x.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            o.addProperty("description", (spent ? "送给 " : "来自 ") + str(other, "nickname") + " " + (gift == null ? str(g, "giftId") : str(gift, "name")));
            o.addProperty(spent ? "ecoin" : "riceroll", String.valueOf(g.get("cost").getAsLong()));
            o.addProperty("time", shownTime(num(g, "time")));
            items.add(0, o);
        }
        return page(r, items, "list");
    }

    private JsonElement exchangeRecords(Request r) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : store.list("exchangeLog", str(u, "name"))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("time", shownTime(num(o, "time")));
            items.add(0, o);
        }
        return page(r, items, "list");
    }

    /** ExchangeEntity list: the shop's items (store "shop"), each bought with fromNum of fromType (diamonds: barley). */
    private JsonElement exchangeOptions(Request r) {
        me(r);
        return GatewayServer.array(linked(store.list("shop", "items"), "imageUrl"));
    }

    /** Buys the shop item id: its price (fromNum of fromType) is taken, toNum of toType given (coins, call cards). */
    private JsonElement exchangeSubmit(Request r) {
        JsonObject u = me(r);
        JsonObject item = null;
        for (JsonElement e : store.list("shop", "items")) {
            if (r.require("id").equals(str(e.getAsJsonObject(), "id"))) item = e.getAsJsonObject();
        }
        if (item == null) throw new ApiError("E_PARAM", "no such item");
        String from = str(item, "fromType");
        if (num(u, from) < num(item, "fromNum")) throw new ApiError("E_ASSET_NOT_ENOUGH", "not enough " + from);
        u.addProperty(from, num(u, from) - num(item, "fromNum"));
        u.addProperty(str(item, "toType"), num(u, str(item, "toType")) + num(item, "toNum"));
        JsonObject log = new JsonObject();
        log.addProperty("description", "兑换 " + str(item, "toName") + " x" + str(item, "toNum"));
        log.addProperty("num", str(item, "fromNum"));
        log.addProperty("time", now());
        store.list("exchangeLog", str(u, "name")).add(log);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("data", true);
        return out;
    }

    // ---- accosting strangers (com/renrovia/network/repository/hibi/DisturbRepository)

    private JsonElement disturbUpdate(Request r) {
        JsonObject u = me(r);
        u.addProperty("acceptStrangers", !"0".equals(r.require("type")));
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("data", true);
        return out;
    }

    /** AccostUserInfoEntity: the users with an open IM connection who take strangers' messages. */
    private JsonElement onlineUsers(Request r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        for (String name : server.onlineUsers()) {
            JsonObject o = user(name);
            if (o == null || name.equals(str(u, "name")) || (o.has("acceptStrangers") && !o.get("acceptStrangers").getAsBoolean())) continue;
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("nickname", str(o, "nickname"));
            a.addProperty("acLocation", str(o, "location"));
            a.addProperty("ageTag", str(o, "birthday"));
            a.addProperty("interest", str(o, "signature"));
            out.add(a);
        }
        return out;
    }

    private JsonElement patters(Request r) {
        me(r);
        String type = r.param("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("patters", "all")) {
            if (type == null || !e.getAsJsonObject().has("type") || type.equals(str(e.getAsJsonObject(), "type"))) out.add(e);
        }
        return out;
    }

    /** Sends the chosen greeting (patterId) as a private message to each of names. */
    private JsonElement accostUsers(Request r) {
        JsonObject u = me(r);
        JsonObject patter = null;
        for (JsonElement e : store.list("patters", "all")) {
            if (r.require("patterId").equals(str(e.getAsJsonObject(), "id"))) patter = e.getAsJsonObject();
        }
        if (patter == null) throw new ApiError("E_PARAM", "no such greeting");
        int sent = 0;
        for (String name : r.require("names").split(",")) {
            JsonObject to = user(name.trim());
            if (to == null || to == u) continue;
            deliver(u, to, "2", "0", str(patter, "key"));
            sent++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("data", sent > 0);
        return out;
    }

    /** A feedback sent from the feedback page: kept under the sender's name with his contact and the time. */
    private JsonElement feedback(Request r) {
        JsonObject f = new JsonObject();
        f.addProperty("content", r.require("content"));
        f.addProperty("contact", r.param("contact") == null ? "" : r.param("contact"));
        f.addProperty("time", now());
        store.list("feedback", r.param("name") == null ? "" : r.param("name")).add(f);
        store.save();
        return new JsonObject();
    }

    /** A catalogue table's entries (those of topicId when given). */
    private JsonElement catalogue(Request r, String table, String topicId) {
        me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(table, "all")) {
            if (topicId == null || topicId.equals(str(e.getAsJsonObject(), "topicId"))) out.add(e);
        }
        return out;
    }

    /** HomePageActiveEntity: the latest home page activity that has not ended, its pictures and page addresses of this server. */
    private JsonElement activity(Request r) {
        me(r);
        JsonObject out = new JsonObject();
        for (JsonElement e : store.list("activities", "all")) {
            String end = str(e.getAsJsonObject(), "endTime");
            if (end.isEmpty() || Long.parseLong(end) > System.currentTimeMillis()) out = e.getAsJsonObject();
        }
        return linked(GatewayServer.array(List.of(out)), "image", "icon", "url").get(0);
    }

    // ---- requests of the other parts (calls and pairing, room viewers, spikes, pay records, fans tasks, banner,
    // message groups, guard images)

    private JsonObject callOf(Request r) {
        JsonObject u = me(r);
        JsonObject call = store.get("calls", conversation(str(u, "name"), str(callTarget(r), "name")));
        if (call == null) throw new ApiError("E_CALL_NOT_EXISTS", "no such call");
        return call;
    }

    /** This side joined the call's RTC channel. */
    private JsonElement callJoin(Request r) {
        JsonObject u = me(r);
        JsonObject call = null;
        for (Map.Entry<String, JsonElement> e : store.table("calls").entrySet()) {
            if (r.require("channelId").equals(str(e.getValue().getAsJsonObject(), "channelId"))) call = e.getValue().getAsJsonObject();
        }
        if (call == null) throw new ApiError("E_CALL_NOT_EXISTS", "no such call");
        names(call, "joined").remove(new JsonPrimitive(str(u, "name")));
        names(call, "joined").add(str(u, "name"));
        store.save();
        return call;
    }

    private JsonElement callReport(Request r) {
        JsonObject u = me(r);
        JsonObject report = new JsonObject();
        report.addProperty("name", str(u, "name"));
        report.addProperty("target", str(callTarget(r), "name"));
        report.addProperty("channelId", r.param("channelId") == null ? "" : r.param("channelId"));
        report.addProperty("reason", r.param("reason") == null ? "" : r.param("reason"));
        report.addProperty("time", now());
        store.list("callReports", "all").add(report);
        store.save();
        return new JsonObject();
    }

    /** Whether the user takes calls of callType (ignore "1": refuses them). */
    private JsonElement callDisturb(Request r) {
        JsonObject u = me(r);
        JsonObject setting = u.has("callDisturb") ? u.getAsJsonObject("callDisturb") : new JsonObject();
        setting.addProperty(r.param("callType") == null ? "all" : r.param("callType"), "1".equals(r.require("ignore")));
        u.add("callDisturb", setting);
        store.save();
        return new JsonObject();
    }

    /** SoloCallCompleteInfoEntity: the ended call's length (accepted to hung up), the other side, and what this side paid or earned. */
    private JsonElement callCompleteInfo(Request r) {
        JsonObject u = me(r);
        JsonObject call = null;
        String pair = null;
        for (Map.Entry<String, JsonElement> e : store.table("calls").entrySet()) {
            if (r.require("channelId").equals(str(e.getValue().getAsJsonObject(), "channelId"))) {
                call = e.getValue().getAsJsonObject();
                pair = e.getKey();
            }
        }
        if (call == null) throw new ApiError("E_CALL_NOT_EXISTS", "no such call");
        String[] names = pair.split("\\|");
        JsonObject other = user(names[0].equals(str(u, "name")) ? names[1] : names[0]);
        long accepted = num(call, "acceptTime");
        long ended = call.has("endTime") ? num(call, "endTime") : System.currentTimeMillis();
        JsonObject out = new JsonObject();
        out.addProperty("logoUrl", str(other, "logoUrl"));
        out.addProperty("callTime", String.valueOf(accepted == 0 ? 0 : Math.max(0, ended - accepted) / 1000));
        boolean payer = str(call, "caller").equals(str(u, "name"));
        out.addProperty("feeUser", payer ? "1" : "0"); // "1": this side paid (EndOfCallDialog)
        out.addProperty("ecoin", payer ? String.valueOf(num(call, "cost")) : "0");
        out.addProperty("riceroll", payer ? "0" : String.valueOf(num(call, "cost")));
        out.addProperty("gainDiamond", "0");
        out.addProperty("callCardNum", String.valueOf(num(u, "callCards")));
        return out;
    }

    /** SoloMatchEntity: another user with an open IM connection who does not refuse calls of that type. */
    private JsonElement soloMatch(Request r) {
        JsonObject u = me(r);
        long started = System.currentTimeMillis();
        String type = r.param("type") == null ? "1" : r.param("type");
        List<String> candidates = new ArrayList<>();
        for (String name : server.onlineUsers()) {
            JsonObject o = user(name);
            if (o == null || name.equals(str(u, "name"))) continue;
            JsonObject setting = o.has("callDisturb") ? o.getAsJsonObject("callDisturb") : new JsonObject();
            if (setting.has(type) && setting.get(type).getAsBoolean() || setting.has("all") && setting.get("all").getAsBoolean()) continue;
            candidates.add(name);
        }
        if (candidates.isEmpty()) throw new ApiError("E_NO_MATCH", "nobody to match");
        JsonObject out = new JsonObject();
        out.addProperty("name", candidates.get(random.nextInt(candidates.size())));
        out.addProperty("matchSeconds", String.valueOf((System.currentTimeMillis() - started) / 1000));
        return out;
    }

    /** SoloMatchImInfoEntity: the caller's call cards and the per-minute prices the store keeps (config "call"). */
    private JsonElement soloMatchInfo(Request r) {
        JsonObject u = me(r);
        JsonObject prices = store.get("config", "call");
        JsonObject out = new JsonObject();
        out.addProperty("callCard", String.valueOf(num(u, "callCards")));
        out.addProperty("coinsPerMinuteOfVideo", String.valueOf(num(prices, "video")));
        out.addProperty("coinsPerMinuteOfVoice", String.valueOf(num(prices, "voice")));
        out.addProperty("feeUser", "1"); // the asker calls, so pays
        return out;
    }

    /** ContributorBean of the room's (vid) current viewers, by what each gave the anchor. */
    private JsonElement watcherList(Request r) {
        JsonObject viewer = me(r);
        JsonObject room = store.get("rooms", r.require("vid"));
        if (room == null) throw new ApiError("E_VIDEO_NOT_EXISTS", "no such room");
        Map<String, Long> given = new HashMap<>();
        for (JsonElement e : store.list("giftLog", "all")) {
            JsonObject g = e.getAsJsonObject();
            if (str(room, "name").equals(str(g, "to"))) given.merge(str(g, "from"), g.get("cost").getAsLong(), Long::sum);
        }
        List<String> viewers = new ArrayList<>();
        for (JsonElement n : room.getAsJsonArray("viewers")) viewers.add(n.getAsString());
        viewers.sort((a, b) -> Long.compare(given.getOrDefault(b, 0L), given.getOrDefault(a, 0L)));
        JsonArray users = new JsonArray();
        int rank = 0;
        for (String name : viewers) {
            JsonObject row = new JsonObject();
            row.add("user", profile(user(name), viewer));
            row.addProperty("value", given.getOrDefault(name, 0L));
            row.addProperty("index", users.size() + 1);
            users.add(row);
            if (name.equals(str(viewer, "name"))) rank = users.size();
        }
        JsonObject list = new JsonObject();
        list.add("list", users);
        list.addProperty("count", users.size());
        list.addProperty("total", users.size());
        JsonObject out = new JsonObject();
        out.add("users", list);
        out.addProperty("rank", rank);
        out.addProperty("rankScore", given.getOrDefault(str(viewer, "name"), 0L));
        return out;
    }

    /** SpikeResponse: spends ecoin on the anchor (counted like a gift), or tells how many coins are missing. */
    private JsonElement spikeSubmit(Request r) {
        JsonObject u = me(r);
        JsonObject anchor = user(r.param("anchorId", "name"));
        if (anchor == null) throw new ApiError("E_USER_NOT_EXISTS", "no such anchor");
        long ecoin = r.intParam(0, "ecoin");
        if (ecoin <= 0) throw new ApiError("E_PARAM", "ecoin");
        JsonObject out = new JsonObject();
        if (num(u, "ecoin") < ecoin) {
            out.addProperty("result", 0);
            out.addProperty("needEcoin", ecoin - num(u, "ecoin"));
            return out;
        }
        pay(u, anchor, ecoin);
        JsonObject logged = new JsonObject();
        logged.addProperty("from", str(u, "name"));
        logged.addProperty("to", str(anchor, "name"));
        logged.addProperty("giftId", "spike");
        logged.addProperty("cost", ecoin);
        logged.addProperty("vid", r.param("roomId") == null ? "" : r.param("roomId"));
        logged.addProperty("time", System.currentTimeMillis());
        store.list("giftLog", "all").add(logged);
        store.save();
        out.addProperty("result", 1);
        out.addProperty("needEcoin", 0);
        return out;
    }

    /** The user's paid recharge orders (total coins, or a page of them) and withdrawals (total yuan, or a page). */
    private JsonElement payRecords(Request r, boolean cashout, boolean total) {
        JsonObject u = me(r);
        List<JsonElement> items = new ArrayList<>();
        long sum = 0;
        if (cashout) {
            for (JsonElement e : store.list("withdrawals", "all")) {
                JsonObject w = e.getAsJsonObject();
                if (!str(u, "name").equals(str(w, "name"))) continue;
                sum += num(w, "yuan");
                JsonObject o = new JsonObject();
                o.addProperty("description", "提现 " + str(w, "yuan") + " 元 (" + str(w, "status") + ")");
                o.addProperty("time", shownTime(num(w, "time")));
                o.addProperty("rmb", w.has("rmb") ? num(w, "rmb") : num(w, "yuan") * 100);
                items.add(0, o);
            }
        } else {
            for (Map.Entry<String, JsonElement> e : store.table("orders").entrySet()) {
                JsonObject order = e.getValue().getAsJsonObject();
                if (!str(u, "name").equals(str(order, "name")) || !order.get("paid").getAsBoolean()) continue;
                sum += num(order, "ecoin");
                JsonObject o = new JsonObject();
                o.addProperty("description", "充值 " + str(order, "amount") + " 元");
                o.addProperty("time", shownTime(num(order, "createTime")));
                o.addProperty("ecoin", num(order, "ecoin"));
                items.add(0, o);
            }
        }
        JsonObject out = new JsonObject();
        if (total) {
            out.addProperty(cashout ? "total" : "totalEcoin", sum);
            return out;
        }
        JsonObject page = (JsonObject) page(r, items, "recordlist");
        return page;
    }

    /** StartFansTaskEntity: the end of the viewer's fans task in the room (config "fansTask" minutes); a running one keeps its end. */
    private JsonElement startFansTask(Request r) {
        JsonObject u = me(r);
        String vid = r.require("vid");
        JsonObject tasks = u.has("fansTasks") ? u.getAsJsonObject("fansTasks") : new JsonObject();
        long end = tasks.has(vid) ? tasks.get(vid).getAsLong() : 0;
        if (end <= System.currentTimeMillis()) {
            end = System.currentTimeMillis() + num(store.get("config", "fansTask"), "minutes") * 60_000L;
            tasks.addProperty(vid, end);
            u.add("fansTasks", tasks);
            store.save();
        }
        JsonObject out = new JsonObject();
        out.addProperty("data", end);
        return out;
    }

    /** MessageCenterGroupEntity: the user's notices by group (0 system, 1 new friends, 3 feedback, 5 notifications), unread since last listed. */
    private JsonElement messageGroups(Request r) {
        JsonObject u = me(r);
        JsonObject read = u.has("noticesRead") ? u.getAsJsonObject("noticesRead") : new JsonObject();
        String[][] groups = {{"0", "系统消息"}, {"1", "新的好友"}, {"3", "意见反馈"}, {"5", "通知"}};
        JsonArray list = new JsonArray();
        for (String[] g : groups) {
            JsonObject latest = null;
            int unread = 0;
            for (JsonElement e : store.list("notices", str(u, "name"))) {
                JsonObject n = e.getAsJsonObject();
                if (!g[0].equals(str(n, "type"))) continue;
                latest = n;
                if (num(n, "msg_id") > num(read, g[0])) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", g[0]);
            o.addProperty("type", g[0]);
            o.addProperty("title", g[1]);
            o.addProperty("icon", "");
            o.addProperty("unread", String.valueOf(unread));
            if (latest != null) {
                o.addProperty("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(num(latest, "time"))));
                JsonObject data = new JsonObject();
                data.addProperty("text", str(latest, "text"));
                data.addProperty("nickname", str(latest, "nickname"));
                JsonObject content = new JsonObject();
                content.add("data", data);
                o.add("latestContent", content);
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.add("list", list);
        return out;
    }

    /** NewMessageGroupEntityArray: the notice groups of messageGroups under "groups" (the older home's message tab). */
    private JsonElement messageGroupList(Request r) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : ((JsonObject) messageGroups(r)).getAsJsonArray("list")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("groupid", num(g, "id"));
            o.addProperty("type", num(g, "type"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("icon", str(g, "icon"));
            o.addProperty("unread", num(g, "unread"));
            groups.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("groups", groups);
        return out;
    }

    /** GuardImageInfo: the guard images (store "guardImages") the caller's guard level of the anchor may pick, and his pick. */
    private JsonElement guardImages(Request r) {
        JsonObject u = me(r);
        String anchor = r.require("anchorName");
        JsonObject guards = store.get("guardians", anchor);
        JsonObject mine = guards == null ? null : guards.getAsJsonObject(str(u, "name"));
        int level = mine == null || mine.get("expire").getAsLong() < System.currentTimeMillis() ? 0 : mine.get("level").getAsInt();
        JsonObject picks = u.has("guardImages") ? u.getAsJsonObject("guardImages") : new JsonObject();
        String picked = str(picks, anchor);
        JsonArray images = new JsonArray();
        for (JsonElement e : store.list("guardImages", "all")) {
            JsonObject img = e.getAsJsonObject().deepCopy();
            String[] range = str(img, "levelRange").split("-");
            boolean own = level > 0 && range.length == 2 && level >= Integer.parseInt(range[0].trim()) && level <= Integer.parseInt(range[1].trim());
            img.addProperty("isOwn", own);
            img.addProperty("isDefault", str(img, "imageId").equals(picked));
            images.add(img);
        }
        JsonObject out = new JsonObject();
        out.addProperty("hideImage", picked.isEmpty() || "0".equals(picked));
        out.add("images", images);
        return out;
    }

    private JsonElement setGuardImage(Request r) {
        JsonObject u = me(r);
        JsonObject picks = u.has("guardImages") ? u.getAsJsonObject("guardImages") : new JsonObject();
        picks.addProperty(r.require("anchorName"), r.require("imgId"));
        u.add("guardImages", picks);
        store.save();
        return new JsonObject();
    }

    /** VipCenterEntity: the nobility levels on sale (store "nobles") and the caller's own. */
    private JsonElement nobleCenter(Request r) {
        JsonObject u = me(r);
        boolean active = num(u, "nobleEnd") > System.currentTimeMillis();
        JsonObject out = new JsonObject();
        out.addProperty("continued", active ? 1 : 0);
        out.addProperty("noble_level", active ? num(u, "nobleLevel") : 0);
        out.addProperty("noble_end_time", active ? str(u, "nobleEnd") : "");
        out.add("noble_list", store.list("nobles", "all"));
        return out;
    }

    /** VipEntity: buys nobleLevel for a month, for the caller or for toName (present), the coins at the level's price. */
    private JsonElement nobleBuy(Request r) {
        JsonObject u = me(r);
        int level = r.intParam(0, "nobleLevel");
        JsonObject noble = null;
        for (JsonElement e : store.list("nobles", "all")) {
            if (num(e.getAsJsonObject(), "noble_level") == level) noble = e.getAsJsonObject();
        }
        if (noble == null) throw new ApiError("E_PARAM", "no such noble level");
        JsonObject to = r.param("toName") == null ? u : user(r.param("toName"));
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        if (num(u, "ecoin") < num(noble, "ecoin")) throw new ApiError("E_ECOIN_NOT_ENOUGH", "not enough coins");
        pay(u, null, num(noble, "ecoin"));
        u.addProperty("ecoin", num(u, "ecoin") + num(noble, "rebate_ecoin"));
        long from = num(to, "nobleLevel") == level ? Math.max(System.currentTimeMillis(), num(to, "nobleEnd")) : System.currentTimeMillis();
        to.addProperty("nobleLevel", level);
        to.addProperty("nobleEnd", from + 30 * 86_400_000L);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("name", str(to, "name"));
        out.addProperty("nickname", str(to, "nickname"));
        out.addProperty("noble_level", level);
        out.addProperty("noble_name", str(noble, "name"));
        out.addProperty("status", true);
        return out;
    }

    /** NewRankListUserEntityArray (the older version's asset ranks): users by earnings (income) and by coins spent (consume), all time. */
    private JsonElement assetsRankList(Request r) {
        JsonObject viewer = viewerOrNull(r); // the older version's OkGo lists send no session
        JsonObject out = new JsonObject();
        // the period of the type (week.., month.., year..: since the start of this one; otherwise all time) counts the gifts sent then
        String type = r.param("type") == null ? "" : r.param("type");
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        java.time.ZonedDateTime from = type.startsWith("week") ? now.with(java.time.DayOfWeek.MONDAY).toLocalDate().atStartOfDay(now.getZone())
                : type.startsWith("month") ? now.withDayOfMonth(1).toLocalDate().atStartOfDay(now.getZone())
                : type.startsWith("year") ? now.withDayOfYear(1).toLocalDate().atStartOfDay(now.getZone()) : null;
        Map<String, Long> spent = new HashMap<>(), received = new HashMap<>();
        if (from != null) {
            for (JsonElement e : store.list("giftLog", "all")) {
                JsonObject l = e.getAsJsonObject();
                if (num(l, "time") < from.toInstant().toEpochMilli()) continue;
                spent.merge(str(l, "from"), num(l, "cost"), Long::sum);
                received.merge(str(l, "to"), num(l, "cost"), Long::sum);
            }
        }
        for (String[] k : new String[][] {{"consume", "spent"}, {"income", "riceroll"}}) {
            Map<String, Long> period = "spent".equals(k[1]) ? spent : received;
            java.util.function.ToLongFunction<JsonObject> value = o -> from == null ? num(o, k[1]) : period.getOrDefault(str(o, "name"), 0L);
            List<JsonObject> users = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store.table("users").entrySet()) {
                if (from == null || value.applyAsLong(e.getValue().getAsJsonObject()) > 0) users.add(e.getValue().getAsJsonObject());
            }
            users.sort((a, b) -> Long.compare(value.applyAsLong(b), value.applyAsLong(a)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : users) {
                JsonObject p = profile(o, viewer);
                JsonObject user = new JsonObject();
                for (String f : new String[] {"name", "nickname", "logoUrl"}) user.add(f, p.get(f));
                user.addProperty("level", num(p, "userLevel"));
                user.addProperty("vipLevel", 0);
                user.addProperty("nobelLevel", num(o, "nobleEnd") > System.currentTimeMillis() ? num(o, "nobleLevel") : 0);
                user.add("nobleLevel", user.get("nobelLevel")); // the program's RankListItemUserEntity
                user.addProperty("gender", str(o, "sex"));
                if (p.get("living").getAsBoolean()) {
                    JsonObject live = new JsonObject();
                    live.addProperty("vid", str(p, "vid"));
                    live.addProperty("perm", "0");
                    user.add("live", live);
                }
                JsonObject item = new JsonObject();
                item.add("user", user);
                item.addProperty("value", String.valueOf(value.applyAsLong(o)));
                item.addProperty("followed", p.get("followed").getAsBoolean());
                item.addProperty("index", String.valueOf(items.size() + 1));
                items.add(item);
            }
            out.add(k[0], page(r, items, "list"));
        }
        return out;
    }

    /** VideosArrayEntity: the living rooms with a point farther than mindistance metres from the given one, nearest first. */
    private JsonElement nearbyLives(Request r) {
        JsonObject viewer = viewerOrNull(r); // the older version's OkGo lists send no session
        double lat = Double.parseDouble(r.require("gps_latitude"));
        double lon = Double.parseDouble(r.require("gps_longitude"));
        double min = Double.parseDouble(r.param("mindistance") == null ? "-1" : r.param("mindistance"));
        List<JsonObject> rooms = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (!room.has("living") || !room.get("living").getAsBoolean() || !room.has("gps_latitude")) continue;
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(room.get("gps_latitude").getAsDouble());
            double dp = p2 - p1, dl = Math.toRadians(room.get("gps_longitude").getAsDouble() - lon);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            long metres = Math.round(2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)))); // haversine
            if (metres <= min) continue;
            JsonObject anchor = user(str(room, "name"));
            JsonObject v = new JsonObject();
            for (String k : new String[] {"vid", "name", "title", "thumb"}) v.addProperty(k, str(room, k));
            v.addProperty("nickname", str(anchor, "nickname"));
            v.addProperty("logourl", str(anchor, "logoUrl"));
            v.addProperty("living", 1);
            v.addProperty("watching_count", room.getAsJsonArray("viewers").size());
            v.addProperty("vip", num(anchor, "nobleEnd") > System.currentTimeMillis() ? 1 : 0);
            v.addProperty("distance", metres);
            rooms.add(v);
        }
        rooms.sort((a, b) -> Long.compare(num(a, "distance"), num(b, "distance")));
        JsonArray videos = new JsonArray();
        for (JsonObject v : rooms.subList(0, Math.min(rooms.size(), r.intParam(20, "count")))) videos.add(v);
        JsonObject out = new JsonObject();
        out.addProperty("count", videos.size());
        out.add("videos", videos);
        return out;
    }

    /** The user's backpack of tools by kind (loudspeaker ...); nothing here hands tools out but what the store holds. */
    private JsonObject tools(JsonObject u) {
        if (!u.has("tools")) u.add("tools", new JsonObject());
        return u.getAsJsonObject("tools");
    }

    /** A barrage in the room (vid): one danmaku card (coupon type 5) if the caller has one, else 100 coins to the anchor; shown as a comment. */
    private JsonElement barrage(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        JsonObject card = null;
        for (JsonElement c : names(u, "coupons")) {
            if ("5".equals(str(c.getAsJsonObject(), "type")) && num(c.getAsJsonObject(), "num") > 0) card = c.getAsJsonObject();
        }
        if (card != null) {
            card.addProperty("num", String.valueOf(num(card, "num") - 1));
            if (num(card, "num") == 0) names(u, "coupons").remove(card); // the last card spent: no more row of it
            store.save();
        } else {
            if (num(u, "ecoin") < 100) throw new ApiError("E_ECOIN_NOT_ENOUGH", "not enough coins");
            pay(u, user(str(room, "name")), 100);
        }
        return comment(r);
    }

    /** A world loudspeaker: spends one from the backpack and shows the words in every living room. */
    private JsonElement loudspeaker(Request r) {
        JsonObject u = me(r);
        String content = r.require("content");
        JsonObject tools = tools(u);
        if (num(tools, "loudspeaker") <= 0) throw new ApiError("E_TOOL_NOT_ENOUGH", "no loudspeaker left");
        tools.addProperty("loudspeaker", num(tools, "loudspeaker") - 1);
        for (Map.Entry<String, JsonElement> e : store.table("rooms").entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            if (!room.has("living") || !room.get("living").getAsBoolean()) continue;
            JsonObject c = roomUser(u);
            c.addProperty("id", String.valueOf(store.next("comment", 1)));
            c.addProperty("ct", content);
            c.addProperty("vid", str(room, "vid"));
            c.addProperty("tp", "0");
            roomEvent(room, "cl", c);
        }
        store.save();
        return new JsonObject();
    }

    /** MemberListEntity: one page of the group's members in force. */
    private JsonObject fansMemberPage(JsonObject g, int start, int count) {
        JsonArray all = fansMemberList(g, 0, Integer.MAX_VALUE);
        JsonArray list = fansMemberList(g, start, count);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("count", list.size());
        out.addProperty("total", all.size());
        out.addProperty("next", start + list.size());
        return out;
    }

    /** The user of the request's session, or null when it carries none. */
    private JsonObject viewerOrNull(Request r) {
        return r.session() == null ? null : store.get("users", str(store.get("sessions", r.session()), "name"));
    }

    /** PublicResult: keeps a room's recording (video and cover urls of the uploads) and gives its page. */
    private JsonElement submitRecording(Request r) {
        JsonObject u = me(r);
        JsonObject rec = new JsonObject();
        String id = String.valueOf(store.next("recording", 1));
        rec.addProperty("id", id);
        rec.addProperty("name", str(u, "name"));
        rec.addProperty("anchor", r.param("name") == null ? "" : r.param("name"));
        rec.addProperty("vid", r.require("vid"));
        rec.addProperty("video", r.require("video"));
        rec.addProperty("cover", r.param("cover") == null ? "" : r.param("cover"));
        rec.addProperty("time", now());
        store.put("recordings", id, rec);
        JsonObject out = new JsonObject();
        out.addProperty("data", true);
        out.addProperty("shareUrl", "https://" + server.address() + "/recording/" + id);
        out.addProperty("teenModel", false);
        return out;
    }

    /** A room mini game's result (PlayingRepository: type 1 finger-guessing, 2 dice; value the result), shown to the room as play_guess. */
    private JsonElement playingSend(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        String type = r.require("type");
        JsonObject guess = new JsonObject();
        guess.addProperty("name", str(u, "name"));
        guess.addProperty("nickname", str(u, "nickname"));
        guess.addProperty("type", type);
        guess.addProperty("value", r.require("value"));
        guess.addProperty("content", "1".equals(type) ? "出了" : "掷出了");
        JsonObject set = u.has("settings") ? u.getAsJsonObject("settings") : new JsonObject();
        guess.addProperty("ls", set.has("live_stealth") && set.get("live_stealth").getAsBoolean()); // the user's stealth setting
        JsonObject message = new JsonObject();
        message.add("play_guess", guess);
        roomEvent(room, "ml", message);
        JsonObject out = new JsonObject(); // SendPlayingEntity
        out.addProperty("data", true);
        return out;
    }

    /** A report of a user or a video with its reason, kept for the operator. */
    private JsonElement report(Request r, String kind, String target) {
        JsonObject u = me(r);
        if ("user".equals(kind) && user(target) == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        JsonObject report = new JsonObject();
        String id = String.valueOf(store.next("report", 1));
        report.addProperty("id", id);
        report.addProperty("kind", kind);
        report.addProperty("target", target);
        report.addProperty("reason", r.require("reason"));
        report.addProperty("by", str(u, "name"));
        report.addProperty("time", now());
        store.put("reports", id, report);
        notice(u, null, 0, "你的举报（" + report.get("reason").getAsString() + "）已收到，我们会尽快处理");
        return new JsonObject();
    }

    /**
     * A graffiti: every stroke is one gift (gifts[i].giftId x gifts[i].giftNum), paid to the receiver (name, or the room's
     * anchor) and shown to the room like a gift, with the drawing (msg) for the players.
     */
    private JsonElement graffiti(Request r) {
        JsonObject u = me(r);
        JsonObject room = r.param("vid") == null ? null : store.get("rooms", r.param("vid"));
        JsonObject to = r.param("name") != null ? user(r.param("name")) : room != null ? user(str(room, "name")) : null;
        if (to == null) throw new ApiError("E_USER_NOT_EXISTS", "no receiver");
        long cost = 0;
        JsonArray strokes = new JsonArray();
        for (int i = 0; r.param("gifts[" + i + "].giftId") != null; i++) {
            JsonObject g = gift(r.param("gifts[" + i + "].giftId"));
            long n = Math.max(1, Long.parseLong(r.param("gifts[" + i + "].giftNum") == null ? "1" : r.param("gifts[" + i + "].giftNum")));
            cost += num(g, "cost") * n;
            JsonObject stroke = new JsonObject();
            stroke.addProperty("gdid", str(g, "giftid"));
            stroke.addProperty("gcnt", n);
            strokes.add(stroke);
        }
        if (strokes.size() == 0) throw new ApiError("E_PARAM", "gifts");
        pay(u, to, cost);
        if (room != null) {
            room.addProperty("riceroll", num(room, "riceroll") + cost);
            JsonObject info = new JsonObject();
            info.addProperty("nm", str(u, "name"));
            info.addProperty("nk", str(u, "nickname"));
            info.addProperty("ulg", str(u, "logoUrl"));
            info.addProperty("gdid", str(strokes.get(0).getAsJsonObject(), "gdid"));
            info.addProperty("gcnt", strokes.size());
            info.addProperty("cost", cost);
            info.addProperty("gcm", r.param("msg") == null ? "" : r.param("msg")); // the drawing
            roomEvent(room, "gd", info);
        }
        taskDone(u, "gift");
        return balanceOf(u);
    }

    /** The tools the operator keeps (table tools, key all: tool_id, key, tool_name, icon_url, type, desc). */
    private JsonObject toolOf(String key, String id) {
        for (JsonElement e : store.list("tools", "all")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "key").equals(key) || str(t, "tool_id").equals(id)) return t;
        }
        return null;
    }

    /** The backpack (PageBean of PackageGift): each tool the caller holds, with how many. */
    private JsonElement packageList(Request r) {
        JsonObject u = me(r);
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : tools(u).entrySet()) {
            JsonObject t = toolOf(e.getKey(), null);
            if (t == null || e.getValue().getAsLong() <= 0) continue;
            JsonObject item = t.deepCopy();
            item.remove("key");
            item.addProperty("number", e.getValue().getAsLong());
            item.addProperty("use_number", 1);
            list.add(item);
        }
        return page(r, list, "list"); // PageBean<PackageGift>
    }

    /** Uses num (default 1) of a backpack tool (goodsId = tool_id); a loudspeaker with content is shown in every living room. */
    private JsonElement useTool(Request r) {
        JsonObject u = me(r);
        JsonObject t = toolOf(null, r.require("goodsId", "toolId"));
        if (t == null) throw new ApiError("E_TOOL_NOT_EXISTS", "no such tool");
        long n = Math.max(1, r.intParam(1, "num", "numbers"));
        JsonObject record = new JsonObject(); // PackageRecordEntity: type 2, used / given
        record.addProperty("create_time", now());
        record.addProperty("type", "2");
        JsonObject to = r.param("name") == null ? null : user(r.param("name"));
        record.addProperty("nickname", to == null ? str(u, "nickname") : str(to, "nickname"));
        record.addProperty("tool_name", str(t, "tool_name"));
        record.addProperty("number", n);
        if ("loudspeaker".equals(str(t, "key")) && r.param("content") != null) {
            JsonElement out = loudspeaker(r);
            names(u, "toolRecords").add(record);
            store.save();
            return out;
        }
        JsonObject tools = tools(u);
        if (num(tools, str(t, "key")) < n) throw new ApiError("E_TOOL_NOT_ENOUGH", "not enough in the backpack");
        tools.addProperty(str(t, "key"), num(tools, str(t, "key")) - n);
        names(u, "toolRecords").add(record);
        store.save();
        JsonObject out = new JsonObject();
        out.addProperty("number", num(tools, str(t, "key")));
        return out;
    }

    /** Cover coverId of the caller's wall: deleted, made the profile's cover, or (live) the cover of the caller's room vid. */
    private JsonElement cover(Request r, String action) {
        JsonObject u = me(r);
        String id = r.require("coverId", "id");
        JsonArray all = names(u, "covers");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (!id.equals(str(c, "id"))) continue;
            if ("delete".equals(action)) {
                all.remove(i);
            } else if ("set".equals(action)) {
                u.addProperty("cover", str(c, "cover"));
            } else {
                JsonObject room = room(r);
                if (!str(room, "name").equals(str(u, "name"))) throw new ApiError("E_PERMISSION", "not your room");
                room.addProperty("thumb", str(c, "cover"));
            }
            store.save();
            return new JsonObject();
        }
        throw new ApiError("E_NOT_EXISTS", "no such cover");
    }

    /** UserGiftRecordEntity list: the gifts user name received, one entry per sender and gift (count summed), newest first, paged by start/count. */
    private JsonElement giftRecords(Request r) {
        me(r);
        String name = r.require("name");
        Map<String, JsonObject> byGift = new java.util.LinkedHashMap<>();
        JsonArray log = store.list("giftLog", "all");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject l = log.get(i).getAsJsonObject();
            if (!name.equals(str(l, "to"))) continue;
            JsonObject g = gift(str(l, "giftId")), from = user(str(l, "from"));
            long n = l.has("count") ? num(l, "count") : Math.max(1, num(l, "cost") / Math.max(1, num(g, "cost")));
            JsonObject rec = byGift.computeIfAbsent(str(l, "from") + "/" + str(l, "giftId"), k -> new JsonObject());
            rec.addProperty("goodsId", str(g, "giftid"));
            rec.addProperty("goodsName", str(g, "name"));
            rec.addProperty("goodsIcon", str(g, "icon"));
            rec.addProperty("goodsCount", String.valueOf(num(rec, "goodsCount") + n));
            rec.addProperty("name", str(from, "name"));
            rec.addProperty("nickname", str(from, "nickname"));
            rec.addProperty("showType", 0);
        }
        List<JsonObject> all = new ArrayList<>(byGift.values());
        int start = r.intParam(0, "start"), count = r.intParam(20, "count");
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + count); i++) out.add(all.get(i));
        return out;
    }

    /** Mutes (shut true) or unmutes user name in room vid; the anchor or one of the anchor's managers may. */
    private JsonElement shutUp(Request r) {
        JsonObject u = me(r);
        JsonObject room = room(r);
        String anchor = str(room, "name");
        if (!anchor.equals(str(u, "name")) && !names(user(anchor), "managers").contains(new JsonPrimitive(str(u, "name")))) {
            throw new ApiError("E_PERMISSION", "not the anchor or a manager");
        }
        JsonPrimitive target = new JsonPrimitive(r.require("name"));
        if (user(target.getAsString()) == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        String shut = r.param("shut", "shutup", "shutUp", "isShutUp");
        JsonArray muted = names(room, "shutUp");
        muted.remove(target);
        if ("true".equals(shut) || "1".equals(shut)) muted.add(target);
        store.save();
        return new JsonObject();
    }
}
