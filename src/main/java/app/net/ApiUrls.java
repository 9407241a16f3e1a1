package app.net;

import json.OkGoConfig;

/**
 * Paths of the app gateway used by ApiHelper and the older screens. A path is relative to the API host that
 * app.network.host.ApiUrls resolves; OkGoConfig and HttpConfig put the host in front of it.
 */
public class ApiUrls {

    /** Country code prefix sent in front of a phone number. */
    public static final String CC = "86_";
    public static final String ACCEPT_SOLO = "accept/solo";
    public static final String ACTIVITY_DETAIL = "activity/detail";
    public static final String ADD_COMMENT = "add/comment";
    public static final String ADMIN_ROLE = "admin/role";
    public static final String AGREEMENT_TEXT = "agreement/text";
    public static final String ALI_WITHDRAW = "ali/withdraw";
    public static final String ANCHOR_CALL = "anchor/call";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String ASSET_RANK = "asset/rank";
    public static final String ASSET_RANK_STATIC = "asset/rank_static";
    public static final String BANNER_TEXT = "banner/text";
    public static final String BIND_COVER_WALL = "bind/cover_wall";
    public static final String BUY_FAN = "buy/fan";
    public static final String CANCEL_ANCHOR_CALL = "cancel/anchor_call";
    public static final String CANCEL_PRAISE_CLIP = "cancel/praise_clip";
    public static final String CHANGE_LIVE_PERMISSION = "change/live_permission";
    public static final String CLIP_CONTENT = "clip/content";
    public static final String COMMENT = "comment";
    public static final String COMMENTS = "comments";
    public static final String COMMENT_CHILDREN = "comment/children";
    public static final String COMMENT_PARENTS = "comment/parents";
    public static final String COMMENT_REPLIES = "comment/replies";
    public static final String COVER_AND_VID = "cover/and_vid";
    public static final String COVER_INFO = "cover/info";
    public static final String CREATE_ANCHOR_CALL = "create/anchor_call";
    public static final String DATA_BY_NAMES = "data/by_names";
    public static final String DAY_STAT = "day/stat";
    public static final String DELETE_OR_RENAME_NAME = "delete/or_rename_name";
    public static final String DELETE_REPLY = "delete/reply";
    public static final String DEVICE_LIST = "device/list";
    public static final String ECOIN_PAYMENT = "ecoin/payment";
    public static final String FANS_GROUP_OPTIONS = "fans/group_options";
    public static final String FAVORITE_CLIP = "favorite/clip";
    public static final String FIND = "find";
    public static final String FIND_PAGE = "find/page";
    public static final String FIND_PAGE_BY_CURSOR = "find/page_by_cursor";
    public static final String FOLLOW = "follow";
    public static final String GIFT_RECORDS = "gift/records";
    public static final String GUARDIAN_LEVELS = "guardian/levels";
    public static final String GUARD_OPTIONS_BY_NAME = "guard/options_by_name";
    public static final String INVITE_CODE_INFO = "invite/code_info";
    public static final String INVITE_INFO = "invite/info";
    public static final String JOINED_FANS_GROUPS = "joined/fans_groups";
    public static final String LIKE_COMMENT = "like/comment";
    public static final String LIKE_INFO = "like/info";
    public static final String LIKE_SHORT_VIDEO = "like/short_video";
    public static final String LIKE_TRENDS = "like/trends";
    public static final String LIVE_LIST = "live/list";
    public static final String LOGIN_BY_PASSWORD = "login/by_password";
    public static final String LOGIN_WITH_TRACE = "login/with_trace";
    public static final String MESSAGE_BY_USER = "message/by_user";
    public static final String MESSAGE_READ = "message/read";
    public static final String MIC_STATUS = "mic/status";
    public static final String NAMED_VIDEO = "named/video";
    public static final String NEW_MESSAGE_GROUPS = "new/message_groups";
    public static final String NEW_MESSAGE_ITEMS = "new/message_items";
    public static final String NOTICE_LIST = "notice/list";
    public static final String NOTICE_TEXT = "notice/text";
    public static final String NOTIFY_SETTINGS = "notify/settings";
    public static final String NUM = "num";
    public static final String PAGED_SHORTS = "paged/shorts";
    public static final String PRAISE_CLIP = "praise/clip";
    public static final String PRIVACY_TEXT = "privacy/text";
    public static final String RECHARGE_ASSET = "recharge/asset";
    public static final String RED_PACK = "red/pack";
    public static final String REGISTER = "register";
    public static final String REGISTER_BY_PHONE = "register/by_phone";
    public static final String REMARKS = "remarks";
    public static final String RENAME_FANS_GROUP = "rename/fans_group";
    public static final String REPLIES = "replies";
    public static final String REPLY_COMMENT = "reply/comment";
    public static final String REPORT_CONTENT = "report/content";
    public static final String REPORT_VIOLATION = "report/violation";
    public static final String RICE_ROLL_CONTRIBUTOR_LIST = "rice/roll_contributor_list";
    public static final String RULE_TEXT = "rule/text";
    public static final String SEND_SOLO_HEART_BEAT = "send/solo_heart_beat";
    public static final String SHARE_INFO = "share/info";
    public static final String SHOPPING_LIST = "shopping/list";
    public static final String SHORT_VIDEOS = "short/videos";
    public static final String SHORT_VIDEO_DETAIL = "short/video_detail";
    public static final String SIGN = "sign";
    public static final String SIGN_INFO = "sign/info";
    public static final String SMS_CODE = "sms/code";
    public static final String SMS_CODE_WITH_SID = "sms/code_with_sid";
    public static final String SOLO_ARRAY = "solo/array";
    public static final String SOLO_BY_ANCHOR = "solo/by_anchor";
    public static final String STOP_MIC_LINK = "stop/mic_link";
    public static final String SWITCH_ASSET = "switch/asset";
    public static final String TAGS = "tags";
    public static final String THUMB = "thumb";
    public static final String THUMB_URL = "thumb/url";
    public static final String TOGGLE_COMMENT_LIKE = "toggle/comment_like";
    public static final String TOKEN = "token";
    public static final String TOPIC_VIDEO = "topic/video";
    public static final String TOPIC_VIDEOS_LIVE = "topic/videos_live";
    public static final String TOPIC_VIDEO_BY_TOPIC = "topic/video_by_topic";
    public static final String TRENDS_INFO = "trends/info";
    public static final String UPLOAD_COVER_TOKEN = "upload/cover_token";
    public static final String UPLOAD_IMAGE_TOKEN = "upload/image_token";
    public static final String USER_BASE_BY_NAME = "user/base_by_name";
    public static final String USER_CALL = "user/call";
    public static final String USER_FULL_BY_NAME = "user/full_by_name";
    public static final String USER_LOGO = "user/logo";
    public static final String USER_MUTED = "user/muted";
    public static final String USER_SETTINGS = "user/settings";
    public static final String USER_SIMPLE_INFO_BY_NUMBER = "user/simple_info_by_number";
    public static final String VIDEO_DETAIL = "video/detail";
    public static final String VIDEO_LIST = "video/list";
    public static final String VIDEO_META = "video/meta";
    public static final String VIDEO_PERMISSION = "video/permission";
    public static final String VIDEO_STATUS = "video/status";
    public static final String VIDEO_TAG = "video/tag";
    public static final String WEEKLY_GIFT = "weekly/gift";
    public static final String WITHDRAW_REQUEST = "withdraw/request";
    public static final String WITH_PARAMS = "with/params";

    public static String countryCodePrefix = CC;
    public static String areaCode = CC;
    /** Country code shown in front of a bound phone number. */
    public static String countryCode = "+86 ";

    public static final String testHost = "dev.appgw.lorvedor.com";
    public static String currentHost = "appgw.renrovia.com";

    public static final String ACCOUNT_BIND = "account/bind";
    public static final String ACCOUNT_BIND_PASSWORD = "account/bind_password";
    public static final String ACCOUNT_STATUS = "account/status";
    public static final String ACTIVITY_INFO = "activity/info";
    public static final String ACTIVITY_VIDEOS = "activity/videos";
    public static final String AD_LIST = "ad/list";
    public static final String ALIPAY_ORDER = "alipay/order";
    public static final String ALI_ACCOUNT_BIND = "ali/account_bind";
    public static final String ALI_AUTH = "ali/auth";
    public static final String ALI_AUTH_FINAL = "ali/auth_final";
    public static final String ALI_PAY_PREPARE = "ali/pay_prepare";
    /** Whether a nickname is free before the profile is saved. */
    public static final String CHECK_NAME_AVAILABLE = "user/checknameavailable";
    public static final String ANCHOR_TASK_AWARD = "anchor/task_award";
    public static final String ANCHOR_TASK_LIST = "anchor/task_list";
    public static final String APP_UPDATE = "app/update";
    public static final String ASSETS_RANK = "assets/rank";
    public static final String ASSETS_RANK_LIST = "assets/rank_list";
    public static final String ATTENTION_LIST = "attention/list";
    public static final String BANK_BRANCH_LIST = "bank/branch_list";
    public static final String BANNER_INFO_LIST = "banner/info_list";
    public static final String BANNER_LIST = "banner/list";
    public static final String BASE_INFO = "base/info";
    public static final String BASE_URL = "base";
    public static final String BATCH_FOLLOW = "batch/follow";
    public static final String BENCH_GRAB = "bench/grab";
    public static final String BENCH_INFO = "bench/info";
    public static final String BENCH_PERMISSION = "bench/permission";
    public static final String BIND_BANK_CARD = "bind/bank_card";
    public static final String BIND_URL = "bind";
    public static final String BUY_GUARD = "buy/guard";
    public static final String CASH_IN = "cash/in";
    public static final String CASH_INFO_URL = "cash/info";
    public static final String CASH_IN_OPTIONS = "cash/in_options";
    public static final String CHAT_COMMENT_LIST = "chat/comment_list";
    public static final String CHAT_COMMENT_SEND = "chat/comment_send";
    public static final String CHAT_IM = "chat/im";
    public static final String CHAT_JOIN = "chat/join";
    public static final String CHAT_MESSAGE_LIST = "chat/message_list";
    public static final String CHAT_MESSAGE_READ = "chat/message_read";
    public static final String CHAT_MESSAGE_READ_ALL = "chat/message_read_all";
    public static final String CHAT_RED_DEVELOP_DETAIL = "chat/red_develop_detail";
    public static final String CHAT_RED_PACK_SEND = "chat/red_pack_send";
    public static final String CHAT_SERVER_INFO = "chat/server_info";
    public static final String CHAT_SESSION_CLEAR = "chat/session_clear";
    public static final String CHAT_SESSION_DELETE = "chat/session_delete";
    public static final String CHAT_SESSION_LIST = "chat/session_list";
    public static final String CHAT_SHUT_UP = "chat/shut_up";
    public static final String CHAT_STATUS = "chat/status";
    public static final String CHECK_INVITE_CODE = "check/invite_code";
    public static final String CHECK_PASSWORD = "check/password";
    public static final String CHECK_PSD_URL = "check/psd";
    public static final String CHECK_UPDATE = "check/update";
    public static final String CLIPS_ANCHOR_LIST = "clips/anchor_list";
    public static final String CLIPS_COMMENT = "clips/comment";
    public static final String CLIPS_COMMENT_LIKE = "clips/comment_like";
    public static final String CLIPS_COMMENT_LIST = "clips/comment_list";
    public static final String CLIPS_COMMENT_REPLY = "clips/comment_reply";
    public static final String CLIPS_DELETE = "clips/delete";
    public static final String CLIPS_DETAILS = "clips/details";
    public static final String CLIPS_LIKE = "clips/like";
    public static final String CLIPS_LIST = "clips/list";
    public static final String CLIPS_PUBLISH = "clips/publish";
    public static final String CLIPS_SHARE = "clips/share";
    public static final String CLIPS_WATCH = "clips/watch";
    public static final String CONFIG = "config";
    public static final String CONTACTS_URL = "contacts";
    public static final String CONTACT_FRIEND_LIST = "contact/friend_list";
    public static final String CONTRIBUTOR_LIST = "contributor/list";
    public static final String CONTRIBUTOR_SETTING = "contributor/setting";
    public static final String CONTRIBUTOR_TOP = "contributor/top";
    public static final String COOPERATION_CONTENT_LIST = "cooperation/content_list";
    public static final String COOPERATION_LIST = "cooperation/list";
    public static final String DAY_SETTING = "day/setting";
    public static final String DELETE_CHAT_SESSION = "delete/chat_session";
    public static final String DELETE_SESSION = "delete/session";
    public static final String DEMO_URL = "demo";
    public static final String DEVICE_INFO_UPLOAD = "device/info_upload";
    public static final String DEVICE_REGISTER = "device/register";
    public static final String DEVICE_STATUS = "device/status";
    public static final String EXCHANGE_RECORD = "exchange/record";
    public static final String FANS_BUY = "fans/buy";
    public static final String FANS_GROUP_UPDATE = "fans/group_update";
    public static final String FANS_LIST = "fans/list";
    public static final String FANS_MEMBER_INFO = "fans/member_info";
    public static final String FANS_MEMBER_LIST = "fans/member_list";
    public static final String FANS_OPTIONS = "fans/options";
    public static final String FANS_RANK = "fans/rank";
    public static final String FANS_TASK_CHECK = "fans/task_check";
    public static final String FANS_TASK_START = "fans/task_start";
    public static final String FEEDBACK = "feedback";
    public static final String FILE_UPLOAD_REPORT = "file/upload_report";
    public static final String FIND_LIST = "find/list";
    public static final String FOLLOW_CONTENT_LIST = "follow/content_list";
    public static final String FOLLOW_IN_LIVE = "follow/in_live";
    public static final String FOLLOW_TREND_LIST = "follow/trend_list";
    public static final String FRIEND_CONTENT_LIST = "friend/content_list";
    public static final String GET_ALL_LIVE = "get/all_live";
    public static final String GET_IM_TOKEN_URL = "get/im_token";
    public static final String GIFT_ALL = "gift/all";
    public static final String GIFT_WEEKLY = "gift/weekly";
    public static final String GOODS_BUY = "goods/buy";
    public static final String GUARDIAN_LEVEL_DESC = "guardian/level_desc";
    public static final String GUARD_BUY = "guard/buy";
    public static final String GUARD_IMAGE_LIST = "guard/image_list";
    public static final String GUARD_IMAGE_SET = "guard/image_set";
    public static final String GUARD_LIST = "guard/list";
    public static final String GUARD_MANAGER = "guard/manager";
    public static final String GUARD_MANAGER_ADD = "guard/manager_add";
    public static final String GUARD_MANAGER_DELETE = "guard/manager_delete";
    public static final String GUARD_OPTIONS = "guard/options";
    public static final String GUARD_RENEW_OPTIONS = "guard/renew_options";
    public static final String GUARD_USER_LIST = "guard/user_list";
    public static final String GUESS_HISTORY = "guess/history";
    public static final String GUESS_RULES = "guess/rules";
    public static final String GUILD_MANAGEMENT = "guild/management";
    public static final String HOME_FEED = "home/feed";
    public static final String HOT_VIDEO_LIST = "hot/video_list";
    public static final String IMAGE_LIST = "image/list";
    public static final String INVITE_CODE = "invite/code";
    public static final String LATEST_VIDEOS = "latest/videos";
    public static final String LIVE_AUTH = "live/auth";
    public static final String LIVE_AUTH_CHECK = "live/auth_check";
    public static final String LIVE_COUNT_DOWN = "live/count_down";
    public static final String LIVE_NOTICE_CANCEL = "live/notice_cancel";
    public static final String LIVE_NOTICE_CREATE = "live/notice_create";
    public static final String LIVE_NOTICE_LIST = "live/notice_list";
    public static final String LIVE_NOTICE_PUBLISH = "live/notice_publish";
    public static final String LIVE_NOTICE_SUBSCRIBE = "live/notice_subscribe";
    public static final String LIVE_PERMISSION_UPDATE = "live/permission_update";
    public static final String LIVE_PREPARE = "live/prepare";
    public static final String LIVE_PUSH_FOLLOW_LIST = "live/push_follow_list";
    public static final String LIVE_ROOM = "live/room";
    public static final String LIVE_START = "live/start";
    public static final String LIVE_STOP = "live/stop";
    public static final String LOCATION_UPDATE = "location/update";
    public static final String LOGIN_VERIFY = "login/verify";
    public static final String MARK_ALL_READ = "mark/all_read";
    public static final String MARK_MESSAGE_READ = "mark/message_read";
    public static final String MARK_SESSION_READ = "mark/session_read";
    public static final String MESSAGE_GROUPS = "message/groups";
    public static final String MESSAGE_GROUP_LIST = "message/group_list";
    public static final String MESSAGE_ITEMS = "message/items";
    public static final String MESSAGE_ITEM_LIST = "message/item_list";
    public static final String MESSAGE_NOTIFY = "message/notify";
    public static final String MIC_CLOSE = "mic/close";
    public static final String MIC_INVITE = "mic/invite";
    public static final String MIC_OPEN = "mic/open";
    public static final String MIC_SEAT_JOIN = "mic/seat_join";
    public static final String MIC_SEAT_LEAVE = "mic/seat_leave";
    public static final String MIC_SEAT_OPERATE = "mic/seat_operate";
    public static final String MIC_STATE = "mic/state";
    public static final String MY_ASSET = "my/asset";
    public static final String MY_ASSET_FULL = "my/asset_full";
    public static final String NEARBY_LIVE_URL = "nearby/live";
    public static final String NEARBY_USERS = "nearby/users";
    public static final String NEARBY_USER_URL = "nearby/user";
    public static final String NEW_USERS = "new/users";
    public static final String NOBLE_INFO = "noble/info";
    public static final String NOTICE_INFO_URL = "notice/info";
    public static final String NOTIFICATION_LIST = "notification/list";
    public static final String ONE_TO_ONE_LIST = "one/to_one_list";
    public static final String ONLINE_REPORT = "online/report";
    public static final String OPEN_NOBLE = "open/noble";
    public static final String OSS_STS_TOKEN = "oss/sts_token";
    public static final String OSS_UPLOAD_CONFIG = "oss/upload_config";
    public static final String OTHER_PAY_LIST = "other/pay_list";
    public static final String PACKAGE_RECORD = "package/record";
    public static final String PACKAGE_TOOLS = "package/tools";
    public static final String PACKAGE_TOOL_LIST = "package/tool_list";
    public static final String PAYPAL_CHECKOUT = "paypal/checkout";
    public static final String PAYPAL_NONCE = "paypal/nonce";
    public static final String PAYPAL_ORDER = "paypal/order";
    public static final String PAY_CONTROL = "pay/control";
    public static final String PERSONAL_IMAGES = "personal/images";
    public static final String PERSONAL_LIST = "personal/list";
    public static final String PHONE_PREFIX = CC;
    public static final String PHONE_TOKEN_CHECK = "phone/token_check";
    public static final String PHONE_TOKEN_PREFIX = CC;
    public static final String PK_ASSIGN_EXIT = "pk/assign_exit";
    public static final String PK_ASSIGN_INVITE = "pk/assign_invite";
    public static final String PK_ASSIGN_LIST = "pk/assign_list";
    public static final String PK_CONFIG = "pk/config";
    public static final String PK_INTRO_URL = "pk/intro";
    public static final String PK_IN_INFO = "pk/in_info";
    public static final String PK_LIST = "pk/list";
    public static final String PK_RESULT = "pk/result";
    public static final String PK_RULE_URL = "pk/rule";
    public static final String PK_STATUS_URL = "pk/status";
    public static final String POPULAR_RED_PACK = "popular/red_pack";
    public static final String PRIVATE_CHAT_LIST = "private/chat_list";
    public static final String PRIVATE_HISTORY = "private/history";
    public static final String PRIVATE_LETTER_LIST = "private/letter_list";
    public static final String PRIVATE_LETTER_SEND = "private/letter_send";
    public static final String PRIVATE_SESSIONS = "private/sessions";
    public static final String READ_MESSAGE = "read/message";
    public static final String RECHARGE_INFO = "recharge/info";
    public static final String RECHARGE_RECORD = "recharge/record";
    public static final String RECOMMEND_HOT_USERS = "recommend/hot_users";
    public static final String RECOMMEND_VIDEOS = "recommend/videos";
    public static final String RED_PACK_CREATE = "red/pack_create";
    public static final String RED_PACK_SEND = "red/pack_send";
    public static final String REPORT_GROUP = "report/group";
    public static final String REPORT_INFO = "report/info";
    public static final String REPORT_PERSONAL_IMAGE = "report/personal_image";
    public static final String REPORT_USER = "report/user";
    public static final String REPORT_VIDEO = "report/video";
    public static final String RESET_PASSWORD = "reset/password";
    public static final String RMB_EXCHANGE = "rmb/exchange";
    public static final String SEAT_BUY = "seat/buy";
    public static final String SEND_GIFT = "send/gift";
    public static final String SEND_PRIVATE_LETTER = "send/private_letter";
    public static final String SEND_SMS = "send/sms";
    public static final String SEND_SMS_CODE = "send/sms_code";
    public static final String SEND_VIDEO_GIFT = "send/video_gift";
    public static final String SESSION_STATUS = "session/status";
    public static final String SHARE_REQUEST_URL = "share/request";
    public static final String SHORT_VIDEO_SEND_GIFT = "short/video_send_gift";
    public static final String SHOW_DELETE = "show/delete";
    public static final String SHOW_LIKE = "show/like";
    public static final String SIGN_IN = "sign/in";
    public static final String SMS_SEND = "sms/send";
    public static final String SMS_VERIFY = "sms/verify";
    public static final String SOLO_ANCHOR_ACCEPT = "solo/anchor_accept";
    public static final String SOLO_ANCHOR_CALL = "solo/anchor_call";
    public static final String SOLO_ANCHOR_CANCEL = "solo/anchor_cancel";
    public static final String SOLO_ANCHOR_STOP = "solo/anchor_stop";
    public static final String SOLO_CONFIRM_JOIN_URL = "solo/confirm_join";
    public static final String SOLO_END = "solo/end";
    public static final String SOLO_INFO = "solo/info";
    public static final String SOLO_QUESTION_LIST = "solo/question_list";
    public static final String SOLO_QUESTION_SEND = "solo/question_send";
    public static final String SOLO_LIST = "solo/list";
    public static final String SOLO_MATCH = "solo/match";
    public static final String SOLO_MATCH_URL = "solo/match";
    public static final String SOLO_NEARBY_LIST = "solo/nearby_list";
    public static final String SOLO_REVERSE_CALL = "solo/reverse_call";
    public static final String SOLO_START = "solo/start";
    public static final String SOLO_USER_CALL = "solo/user_call";
    public static final String SOLO_USER_CANCEL = "solo/user_cancel";
    public static final String SOLO_USER_HANGUP = "solo/user_hangup";
    public static final String SOLO_USER_REFUSE = "solo/user_refuse";
    public static final String SPLASH_SCREENS = "splash/screens";
    public static final String SURPASS_INFO = "surpass/info";
    public static final String SURPASS_INFO_URL = "surpass/info";
    public static final String SURPASS_RANK = "surpass/rank";
    public static final String SYSTEM_TIME = "system/time";
    public static final String TAG_LIST = "tag/list";
    public static final String TAG_SET = "tag/set";
    public static final String TASK_INFO_URL = "task/info";
    public static final String TASK_WATCH_TIME_URL = "task/watch_time";
    public static final String THIRD_PARTY_AUTH = "third/party_auth";
    public static final String THIRD_PARTY_BIND = "third/party_bind";
    public static final String THIRD_PARTY_BIND_URL = "third/party_bind";
    public static final String THIRD_PAY_RECORD_DETAIL = "third/pay_record_detail";
    public static final String THIRD_PAY_RECORD_LIST = "third/pay_record_list";
    public static final String TOPIC_HIGH_VIDEOS = "topic/high_videos";
    public static final String TOPIC_LIST = "topic/list";
    public static final String TOPIC_PAGE_LIST = "topic/page_list";
    public static final String TOPIC_VIDEOS = "topic/videos";
    public static final String TOPIC_VIDEO_LIST = "topic/video_list";
    public static final String TRANSFER_ACCOUNT = "transfer/account";
    public static final String TREND_DELETE = "trend/delete";
    public static final String TREND_INFO = "trend/info";
    public static final String TREND_LIKE = "trend/like";
    public static final String TREND_MESSAGE_READ = "trend/message_read";
    public static final String TREND_PUBLISH = "trend/publish";
    public static final String TREND_REPLY = "trend/reply";
    public static final String TREND_REPLY_DELETE = "trend/reply_delete";
    public static final String TREND_REPLY_LIST = "trend/reply_list";
    public static final String TREND_SEND_GIFT = "trend/send_gift";
    public static final String TTT_KEY_URL = "ttt/key";
    public static final String UNBIND_URL = "unbind";
    public static final String UNFOLLOW_IN_LIVE = "unfollow/in_live";
    public static final String URL_CHECK_UPDATE = "url/check_update";
    public static final String URL_DELETE_VIDEO = "url/delete_video";
    public static final String URL_MYSTERY_IDENTIFY = "url/mystery_identify";
    public static final String URL_PERSONAL_IMAGES = "url/personal_images";
    public static final String URL_PERSONAL_IMAGE_LIST = "url/personal_image_list";
    public static final String URL_PK_AGREE = "url/pk_agree";
    public static final String URL_PK_DETAIL = "url/pk_detail";
    public static final String URL_PK_END = "url/pk_end";
    public static final String URL_PK_MATCH_ACCEPT = "url/pk_match_accept";
    public static final String URL_PK_MATCH = "url/pk_match";
    public static final String URL_PK_MATCH_CANCEL = "url/pk_match_cancel";
    public static final String URL_PK_MATCH_REJECT = "url/pk_match_reject";
    public static final String URL_PK_RANK = "url/pk_rank";
    public static final String URL_PK_RESULT = "url/pk_result";
    public static final String URL_PK_REVENGE_ACCEPT = "url/pk_revenge_accept";
    public static final String URL_PK_REVENGE_REJECT = "url/pk_revenge_reject";
    public static final String URL_PK_STATUS = "url/pk_status";
    public static final String URL_SEND_GIFT = "url/send_gift";
    public static final String URL_SET_PASSWORD = "url/set_password";
    public static final String URL_USER_CERTIFICATION = "url/user_certification";
    public static final String URL_VIDEO_DELETE = "url/video_delete";
    public static final String USER_FOLLOW = "user/follow";
    public static final String USER_GIFT_RECORD = "user/gift_record";
    public static final String USER_INFO = "user/info";
    public static final String USER_INFO_UPDATE = "user/info_update";
    public static final String USER_INVITE = "user/invite";
    public static final String USER_LIST = "user/list";
    public static final String USER_LOGIN = "user/login";
    public static final String USER_LOGOUT = "user/logout";
    public static final String USER_REMARKS = "user/remarks";
    public static final String USER_REMARKS_SET = "user/remarks_set";
    public static final String USER_RESET_PASSWORD = "user/reset_password";
    public static final String USER_SEARCH_URL = "user/search";
    public static final String USER_SETTING_GET = "user/setting_get";
    public static final String USER_SETTING_SET = "user/setting_set";
    public static final String USER_SIMPLE_INFO = "user/simple_info";
    public static final String USER_TASK_LIST = "user/task_list";
    public static final String USER_TREND_LIST = "user/trend_list";
    public static final String USER_TYPE_LIST = "user/type_list";
    public static final String USER_UNFOLLOW = "user/unfollow";
    public static final String USER_UPDATE_PASSWORD = "user/update_password";
    public static final String USER_VIDEO_LIST = "user/video_list";
    public static final String USE_TOOL = "use/tool";
    public static final String VERIFY_SMS = "verify/sms";
    public static final String VERIFY_SMS_CODE = "verify/sms_code";
    public static final String VIDEO_ACTION = "video/action";
    public static final String VIDEO_BASE_URL = "video/";
    public static final String VIDEO_COMMENT = "video/comment";
    public static final String VIDEO_DELETE = "video/delete";
    public static final String VIDEO_INFO = "video/info";
    public static final String VIDEO_LIVE_LIST = "video/live_list";
    public static final String VIDEO_PREPARE = "video/prepare";
    public static final String VIDEO_SWITCH = "video/switch";
    public static final String VIDEO_THUMB_UPDATE = "video/thumb_update";
    public static final String VIDEO_WATCH = "video/watch";
    public static final String WEIBO_FRIEND_LIST = "weibo/friend_list";
    public static final String WEIXIN_ORDER = "weixin/order";
    public static final String WEIXIN_PAY_CONTROL = "weixin/pay_control";
    public static final String WITHDRAW = "withdraw";
    public static final String WITHDRAW_RECORD = "withdraw/record";
    public static final String betPki = "bet/pki";
    public static final String getPki = "get/pki";
    public static final String lastTitle = "last/title";
    public static final String micModeUrl = "mic/mode";
    public static final String pkConfigUrl = "pk/config";
    public static final String resetPasswordUrl = "reset/password";
    public static final String sendSmsUrl = "send/sms";
    public static final String v3 = "v3";
    public static final String verifySmsUrl = "verify/sms";

    public static String avatarSetUrl() {
        return "avatar/set";
    }

    public static String avatarTypeUrl() {
        return "avatar/type";
    }

    public static String coverDeleteUrl() {
        return "cover/delete";
    }

    public static String coverSetUrl() {
        return "cover/set";
    }

    public static String coverWallUrl() {
        return "cover/wall";
    }

    public static String dynamicInfoUrl() {
        return "dynamic/info";
    }

    public static String fileUploadConfirmUrl() {
        return "file/upload_confirm";
    }

    public static String fileUploadUrl() {
        return "file/upload";
    }

    public static String imageTypeListUrl() {
        return "image/type_list";
    }

    public static String liveCoverSetUrl() {
        return "live/cover_set";
    }

    /** Gateway root without a trailing slash. */
    public static String getBaseUrl() {
        return app.network.host.ApiUrls.getGatewayUrl(OkGoConfig.getApplication());
    }

    /** API host with a trailing slash; relative paths are resolved against it. */
    public static String getHost() {
        return app.network.host.ApiUrls.getApiUrl(OkGoConfig.getApplication());
    }

    /** The full URL of a path: an absolute URL is kept, a relative one goes to the API host. */
    public static String toUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return getHost() + path;
    }

    /** Called by Zeus when its host mapping changes: the host is resolved again and kept as the current one. */
    public static void getZeusServer() {
        if (OkGoConfig.getApplication() == null) {
            return;
        }
        String host = getHost();
        currentHost = host.substring(host.indexOf("//") + 2, host.length() - 1);
    }
}
