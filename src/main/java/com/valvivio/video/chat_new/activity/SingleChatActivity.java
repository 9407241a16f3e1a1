/*
 * Runs a one-to-one chat screen with the peer named by the key_im_user extra, inside the local
 * room given by key_room_id. On start it shows the stored history for that room and then asks the
 * server for newer letters. Each server row that is new is saved, and the merged list is shown in
 * order. Outgoing rows are built by getDefaultMessage and shown at once in state 18. sendMessage
 * then signs and posts each row, and stores it as state 16 or 17 depending on the reply. Incoming
 * letters arrive through EventBus and are matched to the room. A gift panel sends gifts, and a
 * chat-permission reply decides whether text and media may be sent. Gift controls fold away 5 s
 * after the last use, through the MSG_HIDE_GIFT_VIEW message on MyHandler.
 */
package com.valvivio.video.chat_new.activity;


import json.OkGoConfig;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.CreateRedEnvelopActivity;
import com.valvivio.video.activity_new.dialog.OpenChatDialog;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.chat_new.SignatureUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.adapter.SendExtraMessageRvAdapter;
import com.valvivio.video.chat_new.dialog.ChatMessageOptionDialog;
import com.valvivio.video.chat_new.dialog.ChatTransferAccountDialog;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.chat_new.object.ChatSendExtra;
import com.valvivio.video.chat_new.object.SendMsgResult;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaBean;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.chat_new.object.entity.SendMsgResultEntity;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.TopActivityChecker;
import com.valvivio.video.utils.ActivityKeyboardWatcher;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view.gift2.GiftSendDialogs;

import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.ApiHelper;
import app.net.ApiCallback;
import app.net.ToastUtil;

import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class SingleChatActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 33 for the
     * red pack screen, 34 for the image picker and 35 for the video picker.
     */
    private static final int REQUEST_CODE_CHAT_RED_PACK = 33;
    private static final int REQUEST_CODE_CHAT_IMAGE = 34;
    private static final int REQUEST_CODE_CHAT_VIDEO = 35;
    /**
     * 直播送礼物
     */
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    /**
     * lianSong and normal are the values the quantity picker and the gift dialog store in
     * mGiftType. remoteLianSong is handed to the overlay animator after a server-confirmed send
     * with a count above 1.
     */
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LUCKY = "lucky_gift";
    /**
     * chat type
     */
    public static final int CHAT_TYPE_SINGLE = 0x01;
    public static final int CHAT_TYPE_GROUP = 0x02;
    public static final int CHAT_TYPE_CHAT_ROOM = 0x03;
    /**
     * Holds the report dialog that getReportReason builds once the reasons request returns.
     */
    protected Dialog mReportDialog;
    /**
     * 发送礼物响应
     */
    private static final int MSG_SHOW_GIFT_VIEW = 5000;
    /**
     * MyHandler handles only MSG_HIDE_GIFT_VIEW. The gift paths post it 5000 ms ahead, so the send
     * controls fold 5 s after the last interaction.
     */
    private static final int MSG_HIDE_GIFT_VIEW = 119;
    /**
     * These views are bound by ButterKnife, which allowButterKnife turns on for this activity.
     */
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_fun)
    ImageView mIvTitleFun;
    @BindView(R.id.rv_msg_list)
    RecyclerView mRvMsgList;
    @BindView(R.id.et_chat_message_content)
    EditText mEtChatMsg;
    @BindView(R.id.bt_chat_msg_send)
    ImageView mButtonSend;
    @BindView(R.id.bt_chat_extra_send)
    ImageView mIvExtraSend;
    @BindView(R.id.fl_send_extra_layout)
    FrameLayout mFlExtra;
    @BindView(R.id.rv_msg_extra_list)
    RecyclerView mRvSendExtraList;
    @BindView(R.id.ll_follow_container)
    LinearLayout mLlFollowContainer;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    @BindView(R.id.fl_content)
    FrameLayout mFlContentLayout;
    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;
    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.open_im)
    TextView mBtnIm;
    /**
     * Plays gift animations inside mAnimatorFlNotification. It is created in initGiftView and
     * released in onDestroy.
     */
    private GiftOverlayManager mGiftAnimator;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    private ChatTransferAccountDialog mTransferAccountDialog;
    /**
     * Backs the message list. The positions that listener callbacks receive index into its
     * getList().
     */
    private MessageRvAdapter mMessageAdapter;
    private SendExtraMessageRvAdapter mExtraMessageRvAdapter;
    /**
     * The peer's IM id. Every outgoing row uses it as receiver, and pushed letters are filtered
     * against it.
     */
    private String imUser;
    /**
     * The peer's account name. It comes first from the chat user cache and is then replaced by
     * checkFollowState. The gift, fans, guard and report requests all send it.
     */
    private String imName;
    private String mNickName;
    private String imLogoUrl;
    /**
     * The reason text from the chat-permission reply. It is toasted when sending is refused, and a
     * fixed string is used when it is empty.
     */
    private String mChatTip;
    /**
     * Starts false and becomes true only when requestChatPermission gets an available reply. It
     * gates text, image and video sending, but not red packs, gifts or transfers.
     */
    private boolean mIsChatAvailable;
    /**
     * Used as the lastMessageId cursor of the history request. loadMessageData fills it from local
     * rows when the intent left it empty.
     */
    private String mLastMessageId;   //当前服务器最后一条消息Id
    /**
     * Page index of the oldest local page that has been loaded. Each pull-to-refresh lowers it by
     * one and loads that page, until it reaches 0.
     */
    private int localIndex;//当前偏移量
    /**
     * getIntentExtra finishes the activity when this is not positive; the default is -1. Pushed
     * letters that resolve to a different room are ignored.
     */
    private long mRoomId; // 所属房间号
    private GuardFansDialog guardFansDialog;
    /**
     * Created on the first guard options reply. Later replies replace only its list, and the same
     * instance stays with the pager.
     */
    private GuardOptionsEntity mGuardOptions;


    private ActivityKeyboardWatcher mKeyboardChangeManager;
    /**
     * mGiftType and mNumber are the type and count that the burst button sends. onUpdateView
     * resets both to normal and 1. The dialog dismiss and the fold message reset only the count.
     */
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    private int mNumber;
    /**
     * Created in initGiftView. actionGiftButton, showInputDialog and onUpdateView use it without a
     * null check, so they rely on that call having run.
     */
    private MyHandler mHandler;
    /**
     * Created on the first open_im click and reused afterwards.
     */
    private OpenChatDialog openChatDialog;
    /**
     * The coin amount from the chat-permission reply. It is shown in the open-chat prompt.
     */
    private long needEcoin;
    /**
     * 消息点击回调
     */
    private MessageRvAdapter.OnChatItemClickListener mOnChatItemClickListener = new MessageRvAdapter.OnChatItemClickListener() {
        @Override
        public void onFriendHeadClick(int postion) {
            if (postion < 0 || postion >= mMessageAdapter.getItemCount()) {
                return;
            }

            ChatMessageEntity entity = mMessageAdapter.getList().get(postion);
            // Only senders that have a cached chat user open a profile. The profile is opened by
            // the cached number, not by the IM id.
            if (!TextUtils.isEmpty(entity.getSender_imuser())) {
                ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(entity.getSender_imuser());
                if (chatUserinfo != null) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", chatUserinfo.getNumber());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onMessageLongClick(int postion) {
            if (postion < 0 || postion >= mMessageAdapter.getItemCount()) {
                return;
            }
            showOptionDialog(postion);
        }
    };

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        imUser = getIntent().getStringExtra("key_im_user");
        mNickName = getIntent().getStringExtra("key_im_nickname");
        mRoomId = getIntent().getLongExtra("key_room_id", -1);
        mLastMessageId = getIntent().getStringExtra("last_message_id");
        if (TextUtils.isEmpty(imUser) || mRoomId <= 0) {
            finish();
        }
        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imUser);
        if (chatUserinfo != null) {
            imName = chatUserinfo.getNumber();
        }

    }

    /**
     * Routes one pushed letter into the open list. Letters from the current user resolve their
     * room through createOrQueryRoomMyself, and all others through createOrQueryRoom. Letters
     * whose room differs from mRoomId are dropped. The row that gets shown is the room's last
     * stored message, as ChatUtil returns it, and not an entity built from the letter. The letter
     * is then marked read.
     */
    private void acceptNewMessageLocal(PrivateLetter bean) {
        long room = 0;
        if (TextUtils.equals(bean.getImUser(), YZBApplication.getImUserId())) {
            //消息是发自自己
            if (TextUtils.equals("5", bean.getMessageContentType())) {
                //自己发送的是礼物，需要把接受者设置为对方
                ChatGiftTypeEntity chatGiftTypeEntity = JsonUtils.fromJson(bean.getMessageContent(), ChatGiftTypeEntity.class);
                if (chatGiftTypeEntity != null) {
                    bean.setToImUser(chatGiftTypeEntity.getReceiver());
                }
            }
            room = ChatRoomUtil.createOrQueryRoomMyself(bean);
        } else {
            room = ChatRoomUtil.createOrQueryRoom(bean);
        }
        if (room != mRoomId) {
            return;
        }

        // The lookup happens after the room is resolved. A null result leaves the list untouched
        // and marks nothing read.
        ChatMessageEntity chatMessageEntity = ChatUtil.getLastMessageFromRoom(room);
        if (chatMessageEntity != null) {
            // A last row in state 19 is rewritten to 16, the state sendMessage stores on success.
            // It is persisted only when a DAO session exists.
            if (chatMessageEntity.getSend_state() == 19) {
                chatMessageEntity.setSend_state(16);
                DaoSession sn = YZBApplication.getDaoSession();
                if (sn != null) {
                    sn.getChatMessageEntityDao().update(chatMessageEntity);
                }
            }
            mMessageAdapter.addItem(chatMessageEntity);
            scrollToNewPosition();
            ChatUtil.readMessage(imUser, bean);
        }

    }

    /**
     * Hides only the quantity picker. The send container stays visible until MSG_HIDE_GIFT_VIEW
     * fires.
     */
    private void hideGiftButton() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives actions from mGiftPagerView. Only sendGift contacts the server. The hide callbacks
     * schedule the 5 s fold, and onUpdateView opens either the full-screen dialog or the inline
     * controls, depending on the flavor.
     */
    private GiftPagerView.GiftActionListener mOnGiftSendCallBack = new GiftPagerView.GiftActionListener() {
        @Override
        public void sendBurstNotification(ChatGiftEntity data, String giftSendType, int giftCount) {
        }

        @Override
        public void sendGift(ChatGiftEntity data, String giftSendType, int giftCount) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("goodsId", data.gdid + "");
            params.put("vid", imName);
            params.put("name", imName);
            params.put("number", data.getGcnt() + "");
            params.put("type", "2");
            params.put("sender", YZBApplication.getImUserId());
            params.put("receiver", imUser);

            OkGoConfig.post(ApiUrls.SEND_GIFT)
                    .tag(this)
                    .params(params)
                    .execute(new RetvalCallback<MyAssetEntity>() {
                        @Override
                        public void onSuccess(Response<MyAssetEntity> response) {
                            MyAssetEntity entity = response.body();
                            // Stops when the activity is finishing or the body is null, so no view
                            // is touched after the screen closes.
                            if (isFinishing() || entity == null) {
                                return;
                            }
                            // The returned barley and e-coin balances are written to preferences
                            // before the pager refreshes its balance and resets its burst counter.
                            AppPrefs.getInstance(mActivity).putLong("key_param_asset_barley_account", entity.getBarley());
                            AppPrefs.getInstance(mActivity).putLong("key_param_asset_e_coin_account", entity.getEcoin());
                            mGiftPagerView.refreshBalance();
                            mGiftPagerView.resetBurstCount();
                            // For example, gcnt 3 plays remoteLianSong with count 3, and gcnt 1
                            // plays normal with count 1.
                            String giftType = data.getGcnt() > 1 ? EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
                            // The animator may throw FileNotFoundException. It is only printed, so
                            // the rest of the success path still runs.
                            try {
                                mGiftAnimator.sendGift(data, giftType, data.getGcnt());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Fans options are reloaded after every successful send. Chat
                            // permission is requested again only while chat is still unavailable.
                            getFansGroupOptions();

                            //刷新聊天权限
                            if (!mIsChatAvailable) {
                                ChatUserEntity userinfo = ChatUserUtil.getChatUserinfo(imUser);
                                if (userinfo != null) {
                                    requestChatPermission(userinfo.getNumber());
                                }
                            }
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            return false;
                        }

                    });
        }

        public void sendBurstGift(ChatGiftEntity data, String giftSendType, int giftCount) {

        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity chatGiftEntity, String giftSendType, int giftCount) {

        }

        @Override
        public void hideGiftBurst() {
            // On the default flavor, the fold is scheduled only when none is pending. Repeated
            // calls therefore do not push the 5 s deadline further out.
            if (!FlavorConfig.isAlternateFlavor()) {
                if (mHandler != null && !mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
                }
            }
        }

        @Override
        public void hideRedPackBurst() {
            // Follows the same rule as hideGiftBurst.
            if (!FlavorConfig.isAlternateFlavor()) {
                if (mHandler != null && !mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
                }
            }
        }

        @Override
        public void onUpdateView(GiftAllBean.GiftsBean gift) {
            mllGiftTool.setVisibility(View.INVISIBLE);
            mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mNumber = 1;
            if (FlavorConfig.isAlternateFlavor()) {//全屏礼物
                GiftSendDialogs.showGiftDialog(findViewById(R.id.bottomLayoutContainer), new GiftSendDialogs.PaddingConfig(0, 0, 0, 4), 2, 1, 0, 0, giftListener);
            } else {
                mSendGiftContainer.setVisibility(View.VISIBLE);
                mBurstSendGiftLayout.setVisibility(View.VISIBLE);
                if (gift != null && gift.getAniType() != 4) {
                    mRcvGiftQuantity.setVisibility(View.VISIBLE);
                }
                // Unlike actionGiftButton, this does not remove an earlier pending fold first, so
                // whichever fold was posted earliest fires first.
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
            }
        }

        @Override
        public void onBurstCountChanged(int num, ChatGiftEntity giftEntity, String giftType, int priceType) {
        }

        @Override
        public void onNameChanged(String nickName) {

        }
    };
    /**
     * Callbacks from the alternate-flavor gift dialog. sendGift stores the chosen count and picks
     * lianSong for counts above 1. For example, 10 sends lianSong with 10, and 1 sends normal with
     * 1, both through the pager. Dismissing restores the pager's send button and resets the count
     * to 1.
     */
    private final GiftSendDialogs.GiftSendListener giftListener = new GiftSendDialogs.GiftSendListener() {
        @Override
        public void giftSendDismiss() {
            if (mGiftPagerView != null) {
                mGiftPagerView.setSendButtonVisible(true);
            }
            mNumber = 1;
        }

        @Override
        public void sendGift(String giftType, int num) {
            mNumber = num;
            mGiftType = num > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mGiftPagerView.sendGift2(mNumber, mGiftType);
        }
    };

    /**
     * Records the chosen count and type for the burst button and restarts the fold. The pending
     * message is removed before the new one is posted, so every choice gets a full 5 s.
     */
    private void actionGiftButton(boolean isRedPack, int number, String type) {
        mNumber = number;
        mGiftType = type;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
    }

    /**
     * Requests the fans options for imName. Only a non-empty cost list is passed to the pager,
     * together with the fans group id, so an empty reply keeps the earlier options.
     */
    private void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", imName);
        ApiHelper.getFansOptions(this, params, new StatusCodeCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity entity = response.body();
                if (entity != null) {
                    if (entity.getCostList() != null && entity.getCostList().size() > 0) {
                        mGiftPagerView.setFansOptions(entity.getCostList(), entity.getFid());
                    }
                }
            }
        });
    }

    /**
     * Loads guard options by the peer's name and hands the shared mGuardOptions object to the
     * pager.
     */
    public void getGuardInfo() {
        ApiHelper.getGuardOptionsByName(this, imName, new StatusCodeCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity entity = response.body();
                if (entity != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setList(entity.getList());
                    mGiftPagerView.setmGuardOptions(mGuardOptions);
                }
            }
        });
    }

    /**
     * 初始化礼物界面
     */

    private void initGiftView() {
        if (mllGiftTool != null) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        }
        /**
         * 用户礼物
         */
        mGiftPagerView.setLoadType(4);
        mGiftAnimator = new GiftOverlayManager(mAnimatorFlNotification, null);
        mHandler = new MyHandler(this);
        mGiftPagerView.setOnViewClickListener(mOnGiftSendCallBack);
        initGiftQuantity();
    }

    /**
     * Builds the quantity picker from the JSON list of strings stored under
     * key_param_goods_send_quantity, followed by a self-input entry.
     */
    private void initGiftQuantity() {

        // Any touch on the tool overlay hides it and consumes the event, so nothing underneath
        // receives the touch.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mllGiftTool.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        String stringSendGiftQuantity = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> giftQuantity = new ArrayList<>();
        // Gson parses the stored string as List<String>. The self_input label is added last, so it
        // is always the final item.
        giftQuantity.addAll(JsonUtils.fromJson(stringSendGiftQuantity, new TypeToken<List<String>>() {
        }.getType()));
        giftQuantity.add(getString(R.string.self_input));
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(this, giftQuantity);

        // The true reverseLayout flag lays the items out bottom-up, so the first stored quantity
        // sits at the bottom of the picker.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);

        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A label equal to self_input opens the number dialog. Any other label is parsed
                // by parseIntOrDefault with a default of 1. For example, "66" sets lianSong with
                // 66.
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String giftQuant = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(giftQuant)) {
                        showInputDialog();
                    } else {
                        int num = TextFormatUtils.parseIntOrDefault(giftQuant, 1);
                        mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                        mSendGiftCountText.setText("" + num);
                        actionGiftButton(false, num, num > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL);
                    }

                    // The picker hides after every tap, including a tap on the self-input entry.
                    hideGiftButton();
                }
            }
        });
    }

    /**
     * Cancels the pending fold while the dialog is open, so the controls stay up while the user
     * types. Dismissing re-posts the fold only if nothing else already did.
     */
    private void showInputDialog() {
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtils.showInputGiftQuantity(this, new DialogUtils.InputSubmitListener() {
            @Override
            public void submit(String content) {
                // Values of 1 or less, including the parse default, fall back to normal with 1.
                // For example, "0" or "-5" give normal with 1, and "20" gives lianSong with 20.
                int num = TextFormatUtils.parseIntOrDefault(content, 1);
                if (num <= 1) {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + 1);
                    actionGiftButton(false, 1, EXTRA_LIVE_GIFT_TYPE_NORMAL);
                } else {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText(num + "");
                    actionGiftButton(false, num, EXTRA_LIVE_GIFT_TYPE_LIANSONG);
                }
            }

            @Override
            public void dismiss() {
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
                }
            }
        });
    }

    /**
     * init views
     */
    protected void initViews() {
        setLightStatusBar();
        setStatusBarColor(R.color.white);
        if (!TextUtils.isEmpty(mNickName)) {
            mTvTitle.setText(mNickName);
        }
        mIvTitleFun.setImageResource(R.drawable.icon_chat_user_data);
        mIvTitleFun.setVisibility(View.VISIBLE);
        //点击消息区域，隐藏键盘
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeSoftwareKeyboard();
                        if (mRvMsgList != null) {
                            mRvMsgList.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        mRvMsgList.setOnTouchListener(onTouchListener);
        mFlContentLayout.setOnTouchListener(onTouchListener);

        mEtChatMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initMessageList();
        initExtraMessageList();
        loadMessageData();
    }


    /**
     * stackFromEnd keeps the rows against the bottom when the list is shorter than the screen,
     * which puts the newest row next to the input.
     */
    private void initMessageList() {
        mMessageAdapter = new MessageRvAdapter(mActivity, imName, mNickName, imLogoUrl);
        mMessageAdapter.setOnChatItemClickListener(mOnChatItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setStackFromEnd(true);
        mRvMsgList.setLayoutManager(layoutManager);
        mRvMsgList.setAdapter(mMessageAdapter);
        mRvMsgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows get half the 10 dp margin above and below. The first row gets the full
                // margin on top, and the last row gets it at the bottom. A single row matches the
                // last-row branch first, so it gets half on top and full at the bottom.
                int margin = DensityUtil.dp2px(mActivity, 10);
                int position = parent.getChildAdapterPosition(view);
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = margin / 2;
                    outRect.bottom = margin;
                } else if (position == 0) {
                    outRect.top = margin;
                    outRect.bottom = margin / 2;
                } else {
                    outRect.top = outRect.bottom = margin / 2;
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (localIndex > 0) {
                    localIndex--;
                    List<ChatMessageEntity> chatMessageEntities2 = ChatUtil.getPrivateChatMessageOffset(mRoomId,
                            localIndex);
                    for (ChatMessageEntity entity : chatMessageEntities2) {
                        String s = entity.getId() + "  " + entity.getMessage_send_time() + "   " + entity.getMessage_content();
                    }

                    Collections.sort(chatMessageEntities2);
                    mMessageAdapter.insertToHeaderList(chatMessageEntities2);
                }
                // finishRefresh runs on every pull, including when there is nothing older, so the
                // header never stays spinning.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Builds the horizontal row of extra actions. Image is always first. Red pack and transfer
     * appear only when the KEY_CHAT_HB or KEY_CHAT_ZZ preference is non-empty. Gift is always
     * last.
     */
    private void initExtraMessageList() {
        mRvSendExtraList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvSendExtraList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The 15 dp margin goes on the outer edges. Neighbouring items get half of it on
                // each side, using integer division of the pixel value.
                int margin = DensityUtil.dp2px(mActivity, 15);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = margin;
                    outRect.right = margin / 2;
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = margin / 2;
                    outRect.right = margin;
                } else {
                    outRect.left = outRect.right = margin / 2;
                }
            }
        });
        mExtraMessageRvAdapter = new SendExtraMessageRvAdapter(mActivity);
        mRvSendExtraList.setAdapter(mExtraMessageRvAdapter);
        mExtraMessageRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<ChatSendExtra>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, ChatSendExtra data, int position) {
                if (data == null) {
                    return;
                }

                // Types 1 (red pack), 5 (gift) and 4 (transfer) open without a permission check.
                // Types 2 (image) and 3 (video) need mIsChatAvailable.
                if (1 == data.getType()) {
                    Intent intent = new Intent(mActivity, CreateRedEnvelopActivity.class);
                    intent.putExtra("chatType", 1);
                    startActivityForResult(intent, REQUEST_CODE_CHAT_RED_PACK);
                } else if (5 == data.getType()) {
                    mllGiftTool.setVisibility(View.VISIBLE);
                } else if (4 == data.getType()) {
                    // The transfer dialog is built once for this peer and reused.
                    if (mTransferAccountDialog == null) {
                        mTransferAccountDialog = new ChatTransferAccountDialog(mActivity, imUser);
                    }
                    mTransferAccountDialog.show();
                } else {
                    if (!mIsChatAvailable) {
                        if (!TextUtils.isEmpty(mChatTip)) {
                            ToastUtils.show(mActivity, mChatTip);
                        } else {
                            ToastUtils.show(mActivity, R.string.cant_send_mg_not_permission);
                        }
                        return;
                    }
                    if (2 == data.getType()) {
                        //发送图片
                        Intent intent = new Intent(mActivity, ChatSelectImageActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_CHAT_IMAGE);
                    } else if (3 == data.getType()) {
                        //发送视频
                        Intent intent = new Intent(mActivity, ChatSelectVideoActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_CHAT_VIDEO);
                    }
                }
            }
        });
        List<ChatSendExtra> sendExtraList = new ArrayList<>();
        sendExtraList.add(new ChatSendExtra(getString(R.string.txt_image), 2));//图片

        String chatHB = AppPrefs.getInstance(this).getString("KEY_CHAT_HB", null);
        String chatZZ = AppPrefs.getInstance(this).getString("KEY_CHAT_ZZ", null);
        if (!TextUtils.isEmpty(chatHB)) {
            sendExtraList.add(new ChatSendExtra(getString(R.string.red_pack), 1));//红包
        }
        if (!TextUtils.isEmpty(chatZZ)) {
            sendExtraList.add(new ChatSendExtra(getString(R.string.transfer_account), 4));//转账
        }
        sendExtraList.add(new ChatSendExtra(getString(R.string.gift), 5));//礼物
        mExtraMessageRvAdapter.setList(sendExtraList);
    }

    /**
     * Shared by loadMessageData and its asynchronous callbacks. It is filled with the local page
     * and then merged with server rows before display. loadMessageData clears it at the start of
     * every run.
     */
    final List<ChatMessageEntity> localChatMessageList = new ArrayList<>();

    /**
     * Shows local history first, then asks the server for messages after mLastMessageId. With 45
     * stored rows, localIndex = (45 - 1) / 20 = 2; pulling to refresh later walks it down to 0.
     */
    private void loadMessageData() {
        //加载本地
        int localCount = ChatUtil.getPrivateChatMessageCount(mRoomId);
        LogUtils.debug("dev=localCount", localCount + "");
        localChatMessageList.clear();
        String localLastServerId = "";
        // With no local rows, localIndex and mLastMessageId stay as they were, so the request uses
        // the intent's last_message_id.
        if (localCount > 0) {
            //用得到偏移量，然后获取
            //本地的数据
            localIndex = (localCount - 1) / 20;
            localChatMessageList.addAll(ChatUtil.getPrivateChatMessageOffset(mRoomId, localIndex));
            for (ChatMessageEntity entity : localChatMessageList) {
                String s = entity.toString();
            }
            if (localChatMessageList.size() > 0) {
                //发送中的消息改为发送成功
                for (ChatMessageEntity entity : localChatMessageList) {
                    // The state is changed only in memory here. These rows are not written back to
                    // storage.
                    if (entity.getSend_state() == 19) {
                        entity.setSend_state(16);
                    }
                }
                // Takes the server id of the newest row on the page that has a non-zero id.
                localLastServerId = getHistoryMessageId(localChatMessageList);
                LogUtils.debug("dev==MessId=", mLastMessageId + "==" + localLastServerId);
                // An id passed in the intent takes precedence. The local id is used only when none
                // was passed.
                if (TextUtils.isEmpty(mLastMessageId)) {
                    mLastMessageId = localLastServerId;
                }
            } else {
                // A positive count with an empty page makes the request start from id 0.
                mLastMessageId = "0";
            }
        }
        // Copied into a final local so the anonymous callback can read it.
        final String finalLocalLastServerId = localLastServerId;
        OkGoConfig.get(ApiUrls.PRIVATE_LETTER_LIST)
                .tag(this)
                .params("lastMessageId", mLastMessageId)
                .params("sender", imUser)
                .execute(new JsonResultCallback<PrivateLetterResultEntity>() {
                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity resultEntity = response.body();
                        if (isFinishing() || resultEntity == null || resultEntity.getRetinfo() == null) {
                            return;
                        }

                        List<PrivateLetter> serviceMessages = resultEntity.getRetinfo().getMessages();

                        if (!serviceMessages.isEmpty()) {
                            for (PrivateLetter entity : serviceMessages) {
                                String s = " IM_SYNC_HISTORY_MSG " + entity.toString();
                            }

                            // Server letters are converted into entities for this room and sorted
                            // before they are compared with local rows.
                            List<ChatMessageEntity> serviceChatMessageList = ChatUtil.getChatMessageEntityFromPrivateLetter(serviceMessages, mRoomId);
                            Collections.sort(serviceChatMessageList);
                            // Both ids are parsed as longs. When the request cursor is below the
                            // newest local server id, the reply can overlap rows already stored.
                            // For example, with cursor 100 from the intent and a local newest of
                            // 120, cached rows are dropped before the merge.
                            long localId = NameFormatter.parseLong(finalLocalLastServerId);
                            long serviceId = NameFormatter.parseLong(mLastMessageId);
                            if (serviceId < localId) {
                                clearRepeatData(serviceChatMessageList);
                            }
                            localChatMessageList.addAll(serviceChatMessageList);
                            String s = "服务器下发数据   " + serviceChatMessageList.size();
                            // Only the new server rows are saved, because the local rows are
                            // already in storage.
                            ChatUtil.saveChatMessageList(serviceChatMessageList);
                        }
                        // The merged list is sorted and added even when the server returned
                        // nothing, so the local page is always shown on success.
                        Collections.sort(localChatMessageList);
                        mMessageAdapter.addList(localChatMessageList);
                        scrollToNewPosition();
                    }

                    @Override
                    public void onError(Response<PrivateLetterResultEntity> response) {
                        super.onError(response);
                        // On HTTP or status errors, the local page is still shown, and the shared
                        // list is then cleared.
                        if (localChatMessageList.size() != 0) {
                            Collections.sort(localChatMessageList);
                            mMessageAdapter.addList(localChatMessageList);
                            scrollToNewPosition();
                            localChatMessageList.clear();
                        }
                    }

                    @Override
                    public void onLotusError(int status, String message) {
                        super.onLotusError(status, message);
                        if (localChatMessageList.size() != 0) {
                            Collections.sort(localChatMessageList);
                            mMessageAdapter.addList(localChatMessageList);
                            scrollToNewPosition();
                            localChatMessageList.clear();
                        }
                    }
                });
    }

    /**
     * 清理已经存在的消息
     *
     * @param serviceChatMessageList
     */
    private void clearRepeatData(List<ChatMessageEntity> serviceChatMessageList) {
        if (serviceChatMessageList != null && serviceChatMessageList.size() > 0) {
            Iterator<ChatMessageEntity> iterator = serviceChatMessageList.iterator();
            while (iterator.hasNext()) {
                ChatMessageEntity entity = iterator.next();
                if (ChatUtil.isMessageCacheExists(entity, mRoomId)) {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * Drops duplicates using the entity's equals and hashCode through a HashSet. The result
     * follows the set's order, not the input order.
     */
    private List<ChatMessageEntity> clearRepeatData2(List<ChatMessageEntity> serviceChatMessageList) {
        HashSet<ChatMessageEntity> chatMessageEntities = new HashSet<>(serviceChatMessageList);
        ArrayList<ChatMessageEntity> chatMessageEntities2 = new ArrayList<>(chatMessageEntities);
        return chatMessageEntities2;
    }

    /**
     * Scans from the end for the last row with a non-zero server id and returns it as text. It
     * returns "0" when no row has one, or when the list is null or empty. For example, server ids
     * [5, 9, 0] give "9".
     */
    private String getHistoryMessageId(List<ChatMessageEntity> dbMessages) {
        if (dbMessages != null && dbMessages.size() > 0) {
            for (int i = dbMessages.size() - 1; i >= 0; i--) {
                ChatMessageEntity chatMessageEntity = dbMessages.get(i);
                if (chatMessageEntity.getServer_id() != 0) {
                    return String.valueOf(chatMessageEntity.getServer_id());
                }
            }
        }
        return "0";
    }

    /**
     * Jumps to the last adapter row. It does nothing when the adapter or list does not exist yet,
     * or when the list is empty.
     */
    private void scrollToNewPosition() {
        if (mMessageAdapter != null && mMessageAdapter.getItemCount() > 0) {
            if (mRvMsgList != null) {
                mRvMsgList.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 聊天权限
     *
     * @param anchorId
     */
    private void requestChatPermission(String anchorId) {
        // Calls getChatIM with mode 1 for the given number. An available reply shows the send
        // button and the normal hint. Otherwise the open-chat button and its hint replace them. A
        // failure or null reply keeps the current state, which starts as unavailable.
        ApiHelper.getInstance(mActivity).getChatIM(1, anchorId, new ApiCallback<ChatIMEntity>() {
            @Override
            public void onSuccess(ChatIMEntity response) {
                if (response == null) {
                    return;
                }
                mIsChatAvailable = response.isAvailable();
                mChatTip = response.getReason();
                needEcoin = response.getNeedEcoin();
                if (mIsChatAvailable) {
                    mButtonSend.setVisibility(View.VISIBLE);
                    mBtnIm.setVisibility(View.GONE);
                    mEtChatMsg.setHint(R.string.chat_txt_input_notice);
                } else {
                    mBtnIm.setVisibility(View.VISIBLE);
                    mButtonSend.setVisibility(View.GONE);
                    mEtChatMsg.setHint(R.string.open_im_chat);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Registers with EventBus before initViews starts the history load, so letters pushed in the
     * meantime reach onMessageEvent. The gift views and mHandler are set up after the permission
     * request is sent, and the follow check comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_single_chat_layout);
        EventBus.getDefault().register(this);
        initViews();

        // Records the open peer in preferences. onDestroy clears it again.
        AppPrefs.getInstance(mActivity).setCurrentChatUser(imUser);
        ChatUserEntity userinfo = ChatUserUtil.getChatUserinfo(imUser);
        if (userinfo != null) {
            requestChatPermission(userinfo.getNumber());
        }
        initGiftView();
        mKeyboardChangeManager = new ActivityKeyboardWatcher(this);
        mKeyboardChangeManager.setListener(new ActivityKeyboardWatcher.ActivityKeyboardListener() {
            @Override
            public void onShow(int keyboardHeight) {
                // Scrolls to the newest row when the keyboard opens, so the row is not covered by
                // it.
                scrollToNewPosition();
            }

            @Override
            public void onHide(int keyboardHeight) {

            }
        });
        checkFollowState();
        // The report entry is shown only on the alternate flavor.
        if (FlavorConfig.isAlternateFlavor()) {
            tv_report.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the peer's profile by IM id. It shows or hides the follow bar and replaces imName
     * and imLogoUrl. Once a name exists, it loads guard and fans options. When both name and
     * nickname are present, it caches the user so that later ChatUserUtil lookups find them.
     */
    private void checkFollowState() {
        ApiHelper.getUserSimpleByImUser(this, "", imUser, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity simpleEntity = response.body();
                if (simpleEntity != null) {
                    if (simpleEntity.isFollowed()) {
                        mLlFollowContainer.setVisibility(View.GONE);
                    } else {
                        mLlFollowContainer.setVisibility(View.VISIBLE);
                    }

                    imName = simpleEntity.getName();
                    imLogoUrl = simpleEntity.getLogoUrl();
                    if (!TextUtils.isEmpty(imName)) {
                        getGuardInfo();
                        getFansGroupOptions();
                    }
                    mGiftPagerView.setAnchorNick(simpleEntity.getNickname());
                    if (!TextUtils.isEmpty(simpleEntity.getName()) && !TextUtils.isEmpty(simpleEntity.getNickname())) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setImUser(imUser);
                        chatUserEntity.setNickname(simpleEntity.getNickname());
                        chatUserEntity.setNumber(simpleEntity.getName());
                        chatUserEntity.setLogourl(simpleEntity.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppPrefs.getInstance(mActivity).clearCurrentChatUser();
        EventBus.getDefault().unregister(this);
        if (mMessageAdapter != null) {
            mMessageAdapter.releaseEventBus();
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftAnimator != null) {
            mGiftAnimator.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (isFinishing() || event == null) {
            return;
        }
        // 私信消息
        if (7 == event.getWhat()) {
            if (event.getObject() != null && event.getObject() instanceof PrivateLetter) {
                PrivateLetter bean = (PrivateLetter) event.getObject();
                bean.toString();
                //接收者和发送者都需要进行过滤
                if (imUser.equals(bean.getImUser()) || YZBApplication.getImUserId().equals(bean.getImUser())) {
                    String s = "onMessageEvent " + bean.toString();
                    acceptNewMessageLocal(bean);
                }
            }
        } else if (37 == event.getWhat()) {
            // With rows already shown, the id and the rows are cleared so loadMessageData takes
            // the id from local rows again and shows them once.
            if (mMessageAdapter != null && mMessageAdapter.getItemCount() > 0) {
                mLastMessageId = "";
                mMessageAdapter.clearData();
            }
            loadMessageData();
        } // 守护弹窗
        else if (55 == event.getWhat()) {
            // Shown only while this activity is on top. The dialog is built once and reused.
            if (TopActivityChecker.isActivityTop(mActivity)) {
                if (guardFansDialog == null) {
                    guardFansDialog = new GuardFansDialog(this, false, this);
                }
                guardFansDialog.showGuardDialog(imLogoUrl, mNickName, "", imName, 0);
            }

        } else if (62 == event.getWhat()) {
            //刷新钱包的余额
            mGiftPagerView.refreshBalance();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts an EventBusMessage with what 10 on every pause.
        EventBus.getDefault().post(new EventBusMessage(10));
    }

    @Override
    @OnClick(value = {
            R.id.iv_common_back,
            R.id.iv_title_fun,
            R.id.bt_chat_msg_send,
            R.id.bt_chat_extra_send,
            R.id.chat_follow_btn,
            R.id.burst_lucky_gift_ll,
            R.id.ll_gift_tool,
            R.id.tv_report,
            R.id.open_im
    })
    public void onViewClick(View view) {
        if (R.id.iv_common_back == view.getId()) {
            finish();
        }
        if (R.id.iv_title_fun == view.getId()) {
            ChatUserEntity entity = ChatUserUtil.getChatUserinfo(imUser);
            if (entity != null) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),
                        UserCenterActivity.class);
                intent.putExtra("EXTRA_NAME", entity.getNumber());
                startActivity(intent);
            }
        }
        // Empty text shows a toast. Non-empty text is sent only while chat is available; otherwise
        // the server's tip or a fixed message is shown.
        if (R.id.bt_chat_msg_send == view.getId()) {
            String content = mEtChatMsg.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(mActivity, mActivity.getString(R.string.live_chat_message_null));
            } else {
                if (mIsChatAvailable) {
                    sendMessageText(content);
                } else {
                    if (!TextUtils.isEmpty(mChatTip)) {
                        ToastUtils.show(mActivity, mChatTip);
                    } else {
                        ToastUtils.show(mActivity, R.string.cant_send_mg_not_permission);
                    }
                }
            }
        }
        // Closes the keyboard and then toggles the extras panel between visible and gone.
        if (R.id.bt_chat_extra_send == view.getId()) {
            closeSoftwareKeyboard();
            if (mFlExtra.getVisibility() == View.VISIBLE) {
                mFlExtra.setVisibility(View.GONE);
            } else {
                mFlExtra.setVisibility(View.VISIBLE);
            }
        }

        if (R.id.chat_follow_btn == view.getId()) {
            ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imUser);
            if (chatUserinfo != null) {
                requestFollowUser(chatUserinfo.getNumber());
            }
        }
        if (R.id.ll_gift_tool == view.getId()) {
            mllGiftTool.setVisibility(View.INVISIBLE);

        }
        // Sends mNumber gifts of type mGiftType through the pager and shows the count bubble for
        // 2000 ms. It then restarts the 5 s fold and hides the quantity picker.
        if (R.id.burst_lucky_gift_ll == view.getId()) {
            bubbleFigureView.showFigure(mNumber, 2000);
            mGiftPagerView.sendGift2(mNumber, mGiftType);
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
            hideGiftButton();
        }
        // The prompt shows needEcoin, and confirming only opens the gift tool. A successful gift
        // send then requests chat permission again while it is still unavailable.
        if (R.id.open_im == view.getId()) {
            if (openChatDialog == null) {
                openChatDialog = new OpenChatDialog(mActivity, new OpenChatDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        mllGiftTool.setVisibility(View.VISIBLE);
                    }
                });
            }
            openChatDialog.showChatPrompt(needEcoin);

        }
        // The report menu opens only when the peer's name is known.
        if (R.id.tv_report == view.getId()) {
            if (imName != null && !TextUtils.isEmpty(imName))
                //弹出举报菜单
                getReportReason(imName);
        }
    }

    public void sendLiveRoomInviteMessage() {
        // A "tease" invitation: content type "8", whose rows show the tease text.
        ChatMessageEntity chatMessageEntity = getDefaultMessage();
        chatMessageEntity.setMessage_type("2");
        chatMessageEntity.setMessage_content_type("8");
        chatMessageEntity.setMessage_content("tease");
        chatMessageEntity.setSend_state(18);
        chatMessageEntity.setMessage_send_time(System.currentTimeMillis() / 1000 + "");
        mMessageAdapter.addItem(chatMessageEntity);
        scrollToNewPosition();
        sendMessage(chatMessageEntity);

    }

    /**
     * Builds a text row with message type "2" and content type "0". The timestamp is in whole
     * seconds, so 12345678 ms becomes "12345". The row is shown before the request, and the input
     * is cleared.
     */
    private void sendMessageText(String text) {
        ChatMessageEntity defaultMessage = getDefaultMessage();
        defaultMessage.setMessage_type("2");
        defaultMessage.setMessage_content_type("0");
        defaultMessage.setMessage_content(text);
        defaultMessage.setSend_state(18);
        defaultMessage.setMessage_send_time(System.currentTimeMillis() / 1000 + "");

        mMessageAdapter.addItem(defaultMessage);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(defaultMessage);
    }

    /**
     * Re-sends an existing gift row as it is, keeping its content, type and original time.
     */
    private void sendMessageGift(ChatMessageEntity mOldChatMessageEntity) {
        mMessageAdapter.addItem(mOldChatMessageEntity);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(mOldChatMessageEntity);
    }

    /**
     * Red envelopes use content type "2", and the entity is serialised to JSON as the content.
     */
    private void sendMessageRedEnvelop(ChatRedDevelopEntity redEnvelopEntity) {
        ChatMessageEntity defaultMessage = getDefaultMessage();
        defaultMessage.setMessage_type("2");
        defaultMessage.setMessage_content_type("2");

        defaultMessage.setMessage_content(JsonUtils.toJson(redEnvelopEntity));
        defaultMessage.setSend_state(18);
        defaultMessage.setMessage_send_time(System.currentTimeMillis() / 1000 + "");

        mMessageAdapter.addItem(defaultMessage);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(defaultMessage);
    }

    /**
     * type is "1" for images and "4" for videos, as passed by onActivityResult and by resend. The
     * media entity is wrapped in ChatMediaBean before it is turned into JSON.
     */
    private void sendMessageMedia(ChatMediaEntity mediaEntity, String type) {
        ChatMessageEntity defaultMessage = getDefaultMessage();
        defaultMessage.setMessage_type("2");
        defaultMessage.setMessage_content_type(type);

        defaultMessage.setMessage_content(JsonUtils.toJson(new ChatMediaBean(mediaEntity)));
        defaultMessage.setSend_state(18);
        defaultMessage.setMessage_send_time(System.currentTimeMillis() / 1000 + "");

        mMessageAdapter.addItem(defaultMessage);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(defaultMessage);
    }

    /**
     * 发送消息到服务器
     *
     * @param entity
     */
    private final void sendMessage(final ChatMessageEntity entity) {
        // The DAO session is taken once and used by all callbacks to persist the outcome.
        final DaoSession sn = YZBApplication.getDaoSession();
        // A TreeMap keeps the keys in sorted order. The signature covers the six fields put before
        // it and is then added. The AES signature covers all seven and goes in the req header. A
        // field put after signing is left out of both signatures.
        Map<String, String> params = new TreeMap<>();
        params.put("sessionid", YZBApplication.getStoredString());
        params.put("sender", YZBApplication.getImUserId());
        params.put("receiver", imUser);
        params.put("messageType", entity.getMessage_type());
        params.put("messageContent", entity.getMessage_content());
        params.put("messageContentType", entity.getMessage_content_type());
        params.put("signature", SignatureUtil.getAppSignature(params));
        String aesSign = SignatureUtil.getAesSignature(params);

        final PostRequest request = OkGoConfig.post(ApiUrls.PRIVATE_LETTER_SEND)
                .tag(this)
                .headers("req", aesSign)
                .params(params);
        request.execute(new JsonResultCallback<SendMsgResultEntity>() {

            @Override
            public void onFinish() {
                super.onFinish();
                scrollToNewPosition();
            }

            @Override
            public void onSuccess(Response<SendMsgResultEntity> response) {
                SendMsgResultEntity data = response.body();
                if (isFinishing() || data == null) {
                    return;
                }

                // "ok" with a result sets state 16 and stores the server message id, which
                // getHistoryMessageId later reads as the sync cursor. E_SENSITIVE_WORDS shows a
                // warning before failing, and any other retval fails silently.
                if ("ok".equals(data.getRetval())) {
                    SendMsgResult result = data.getRetinfo();
                    if (result != null) {
                        entity.setSend_state(16);
                        entity.setServer_id(result.getMessageId());
                        sn.getChatMessageEntityDao().save(entity);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                } else if ("E_SENSITIVE_WORDS".equals(data.getRetval())) {
                    ToastUtils.show(mActivity, getString(R.string.chat_str_msg_sensitive));
                    sendMessageFaild(sn, entity);
                } else {
                    sendMessageFaild(sn, entity);
                }
            }

            @Override
            public void onError(Response<SendMsgResultEntity> response) {
                super.onError(response);
                sendMessageFaild(sn, entity);
            }
        });
    }


    /**
     * 更新消息为发送失败状态
     *
     * @param sn
     * @param entity
     */
    private void sendMessageFaild(DaoSession sn, ChatMessageEntity entity) {
        entity.setSend_state(17);
        sn.getChatMessageEntityDao().save(entity);
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the fields every outgoing row shares: the own flag, the room, the current user as
     * sender and the peer as receiver. Callers set the type, content, state and time.
     */
    private ChatMessageEntity getDefaultMessage() {
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.setBy_self(true);
        chatMessageEntity.setChat_room_id(mRoomId);
        chatMessageEntity.setSender_imuser(YZBApplication.getImUserId());
        chatMessageEntity.setReceiver_imuser(imUser);
        return chatMessageEntity;
    }

    /**
     * Hides the keyboard from the focused view's window. Without a focused view nothing happens,
     * and any exception is swallowed.
     */
    public void closeSoftwareKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && getCurrentFocus() != null) {
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Follows the peer by number and shows a loading dialog from start to finish. A true data
     * result shows a toast and hides the follow bar. A status error toasts the server message and
     * also dismisses the dialog.
     */
    private void requestFollowUser(String anchorId) {
        ApiHelper.submitVideoMeta(mActivity, anchorId, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onStart(Request<DataEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog("", false, false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Response<DataEntity> entity) {
                DataEntity data = entity.body();
                if (data == null || isFinishing()) {
                    return;
                }
                if (data.getData()) {
                    ToastUtils.show(mActivity, getString(R.string.contact_friend_followed));
                    mLlFollowContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                ToastUtils.show(mActivity, getString(R.string.msg_network_bad));
            }

            @Override
            public void onLotusError(int status, String message) {
                super.onLotusError(status, message);
                ToastUtils.show(mActivity, message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Scans from the newest row backwards and returns the first row with a non-empty time section,
     * or null if there is none.
     */
    private ChatMessageEntity getLastTimeSection() {
        for (int i = mMessageAdapter.getItemCount() - 1; i >= 0; i--) {
            ChatMessageEntity entity = mMessageAdapter.getList().get(i);
            if (!TextUtils.isEmpty(entity.getTime_section())) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHAT_RED_PACK) {
                ChatRedPackEntity redBean = (ChatRedPackEntity) data.getSerializableExtra("redBean");
                if (redBean != null) {
                    ChatRedDevelopEntity redDevelopEntity = new ChatRedDevelopEntity();
                    redDevelopEntity.setContent(redBean.getCode());
                    redDevelopEntity.setPrice(redBean.getValue());
                    redDevelopEntity.setType(1);
                    redDevelopEntity.setTitle(redBean.getName());
                    sendMessageRedEnvelop(redDevelopEntity);
                }
            }
            if (requestCode == REQUEST_CODE_CHAT_IMAGE) {
                Object object = data.getSerializableExtra("ChatMediaEntity");
                if (object instanceof ChatMediaEntity) {
                    sendMessageMedia((ChatMediaEntity) object, "1");
                }
            }
            if (requestCode == REQUEST_CODE_CHAT_VIDEO) {
                Object object = data.getSerializableExtra("ChatMediaEntity");
                if (object instanceof ChatMediaEntity) {
                    sendMessageMedia((ChatMediaEntity) object, "4");
                }
            }
        }
    }

    /**
     * Long-press menu for one row. Copy works only for content type "0". Resend deletes the stored
     * row and the list item, then sends a fresh row of the same kind at the end of the list. Gift
     * rows with content type "5" are re-sent as the same entity. Rows whose JSON cannot be parsed
     * stay where they are.
     */
    private void showOptionDialog(final int postion) {
        final ChatMessageEntity chatMessageEntity = mMessageAdapter.getList().get(postion);
        new ChatMessageOptionDialog(mActivity, chatMessageEntity, new ChatMessageOptionDialog.ChatMsgOptionCallback() {
            @Override
            public void copy() {
                try {
                    if ("0".equals(chatMessageEntity.getMessage_content_type())) {
                        ClipboardUtil.copyText(mActivity, chatMessageEntity.getMessage_content());
                        ToastUtils.show(mActivity, getString(R.string.chat_copy_success));
                    } else {
                        ToastUtils.show(mActivity, R.string.txt_msg_type_cannot_copy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void delete() {
                deleteChatMessageAsk(chatMessageEntity, postion);
            }

            @Override
            public void resend() {
                // The fresh text row gets a new timestamp and goes through the normal sending
                // path.
                if ("0".equals(chatMessageEntity.getMessage_content_type())) {
                    ChatUtil.deleteChatMessage(chatMessageEntity);
                    mMessageAdapter.remove(postion);
                    sendMessageText(chatMessageEntity.getMessage_content());
                } else if ("2".equals(chatMessageEntity.getMessage_content_type())) {
                    ChatRedDevelopEntity redDevelopEntity = JsonUtils.fromJson(chatMessageEntity.getMessage_content(), ChatRedDevelopEntity.class);
                    if (redDevelopEntity != null) {
                        ChatUtil.deleteChatMessage(chatMessageEntity);
                        mMessageAdapter.remove(postion);
                        sendMessageRedEnvelop(redDevelopEntity);
                    }
                } else if ("1".equals(chatMessageEntity.getMessage_content_type())) {
                    ChatMediaEntity redMediaEntity = JsonUtils.fromJson(chatMessageEntity.getMessage_content(), ChatMediaEntity.class);
                    if (redMediaEntity != null) {
                        ChatUtil.deleteChatMessage(chatMessageEntity);
                        mMessageAdapter.remove(postion);
                        sendMessageMedia(redMediaEntity, "1");
                    }
                } else if ("4".equals(chatMessageEntity.getMessage_content_type())) {
                    ChatMediaEntity redMediaEntity = JsonUtils.fromJson(chatMessageEntity.getMessage_content(), ChatMediaEntity.class);
                    if (redMediaEntity != null) {
                        ChatUtil.deleteChatMessage(chatMessageEntity);
                        mMessageAdapter.remove(postion);
                        sendMessageMedia(redMediaEntity, "4");
                    }
                } else if ("5".equals(chatMessageEntity.getMessage_content_type())) {
                    ChatUtil.deleteChatMessage(chatMessageEntity);
                    mMessageAdapter.remove(postion);
                    sendMessageGift(chatMessageEntity);
                }
            }
        });
    }

    /**
     * Deletes only after the user confirms, first from the adapter and then from storage. postion
     * is the index captured when the menu opened.
     */
    private void deleteChatMessageAsk(final ChatMessageEntity chatMessageEntity, final int postion) {
        new AlertDialog.Builder(mActivity).setMessage(R.string.chat_str_delete_notice).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMessageAdapter.remove(postion);
                ChatUtil.deleteChatMessage(chatMessageEntity);
            }
        }).create().show();
    }

    /**
     * Static and holding only a SoftReference, so queued messages do not keep the activity
     * strongly reachable. A cleared reference or a finishing activity makes the message a no-op.
     */
    protected static class MyHandler extends Handler {

        private SoftReference<SingleChatActivity> softReference;

        public MyHandler(SingleChatActivity activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SingleChatActivity activity = softReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The fold resets the count label to click_me, hides the send container, shows the
                // pager's send button again and sets the count back to 1. mGiftType is not reset
                // here.
                case MSG_HIDE_GIFT_VIEW:
                    if (activity.mSendGiftCountText != null) {
                        activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                    }
                    if (activity.mSendGiftContainer != null) {
                        activity.mSendGiftContainer.setVisibility(View.GONE);
                    }
                    if (activity.mGiftPagerView != null) {
                        activity.mGiftPagerView.setSendButtonVisible(true);
                    }
                    activity.mNumber = 1;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches report reasons and turns their names into a String array, which is empty on a null
     * or empty reply. That array feeds the report dialog for targetUser, and a failure toasts the
     * message.
     */
    private void getReportReason(final String targetUser) {
        ApiHelper.getInstance(this).getReportInfo(new ApiCallback<ReportInfoArray>() {
            @Override
            public void onSuccess(ReportInfoArray response) {
                String[] reasons;
                if (response != null) {
                    List<ReportInfoEntity> reasonsList = response.getList();
                    if (reasonsList != null && reasonsList.size() > 0) {
                        reasons = new String[reasonsList.size()];
                        for (int i = 0; i < reasonsList.size(); i++) {
                            reasons[i] = reasonsList.get(i).getReport_name();
                        }
                    } else {
                        reasons = new String[0];
                    }
                } else {
                    reasons = new String[0];
                }

                mReportDialog = DialogUtils.createReportDialog(SingleChatActivity.this, targetUser, reasons);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }



    /** The IM id of the user this chat is with. */
    public String getIMUser() {
        return imUser;
    }
}
