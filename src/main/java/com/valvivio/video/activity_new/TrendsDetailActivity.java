/*
 * Shows one trends post, identified by the "trends_tid" intent extra, with its author, text,
 * images or a looping video, like and reply counts, and a paged reply list. loadTrendsDetail
 * fetches the post and binds it through bindTrends; when that request ends, its onFinish starts
 * loadReplies. Both methods share the replies list: non-append loads clear it and reset the paging
 * cursor, while append loads continue from loadedReplyCount and lastReplyCid. Sending a reply, a
 * confirmed deletion at position 0 and an EventBusMessage with what 53 each trigger a full reload.
 * Likes, follows and LikeEvent broadcasts update the views in place from their callbacks.
 */
package com.valvivio.video.activity_new;

import com.valvivio.video.mvp.activity.TrendsVideoActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brivatix.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.item.FindImageRvAdapter;
import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.ReplyRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.bean.PageBean;
import com.renrovia.network.bean.ReplyEntity;
import com.renrovia.network.bean.TrendsInfoEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.dialog.CommentInputDialog;
import com.valvivio.video.mvp.event.LikeEvent;
import com.valvivio.video.mvp.event.StringFlagEvent;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.mvp.view.dialog.TipDialog;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.DensityUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view_new.media2.IjkVideoView;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * Registers itself as both refresh and load-more listener, so pull-to-refresh runs a full reload
 * and load-more appends the next page of replies.
 */
public class TrendsDetailActivity extends BaseInjectActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRefreshView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.user_gender_tv)
    AppCompatTextView tvUserGender;

    @BindView(R.id.tv_follow_state)
    AppCompatTextView tvFollow;

    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;

    @BindView(R.id.tv_develop)
    AppCompatTextView tvDevelop;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_likes)
    AppCompatTextView tvLikes;
    @BindView(R.id.tv_reply)
    AppCompatTextView tvReply;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;

    // 页面标题
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvTitle;
    // 评论数量
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;

    @BindView(R.id.ijk_player)
    IjkVideoView ijkVideoView;

    @BindView(R.id.iv_thumb)
    AppCompatImageView ivThumb;
    @BindView(R.id.solo_status)
    AppCompatImageView soloStatus;
    @BindView(R.id.iv_video)
    AppCompatImageView ivVideo;
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottom_rl;

    /**
     * Local like state for the post. bindTrends sets it from the server, and each successful
     * toggleLike flips it. It picks the heart drawable and is forwarded to the image viewer as
     * "trends_status".
     */
    private boolean liked;
    private TrendsInfoEntity trendsInfo;
    /**
     * Reply passed in through the "reply_data" extra. It is seeded as the first list entry, and
     * any non-append load clears it.
     */
    private ReplyEntity initialReply;
    private int trendsId;
    private CommentInputDialog replyDialog;
    private ReplyRvAdapter replyAdapter;
    /**
     * Cursor for reply paging. It holds the cid of the last reply loaded, and 0 means start from
     * the beginning.
     */
    private int lastReplyCid = 0;
    /**
     * Offset sent with the next reply request. It is set to replies.size() after each non-empty
     * page and reset to 0 on full loads.
     */
    private int loadedReplyCount = 0;
    /**
     * Value passed as the second argument of showInput when replying to a listed reply. onReply
     * sets it to the tapped row's position.
     */
    private int replyPosition = 0;
    /**
     * Backing list handed to replyAdapter through setList. The swipe menu creator also indexes it,
     * so it must match what the adapter shows.
     */
    private List<ReplyEntity> replies = new ArrayList<>();
    private boolean showReplyInput;
    private TipDialog deleteDialog;
    /**
     * Position taken from the caller's intent. It is forwarded unchanged as "position" to the
     * image banner screen.
     */
    private int listPosition;
    /**
     * Intent "type" value. In the media click handler, 1 or 2 opens TrendsVideoActivity and any
     * other value opens DisplayPersonalImageActivity.
     */
    private int trendsType;
    /**
     * Set once the player reports prepared. Together with isPlaying it stops initPlayer from
     * resetting the video path when bindTrends runs again on a reload.
     */
    boolean videoPrepared;
    /**
     * Follow flag from the intent, forwarded only to TrendsVideoActivity. The on-screen follow
     * button uses the server's isFollowed instead.
     */
    boolean isFollowed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trends_detail;
    }

    @Override
    protected void initPreCreate() {
        super.initPreCreate();

    }

    /**
     * Starts playback only when the player is neither playing nor prepared, so repeated bindTrends
     * calls do not restart a running video. Listeners are attached before start() so that
     * preparation, completion and error events are all observed.
     */
    private void initPlayer(final String url) {
        if (!ijkVideoView.isPlaying() && !videoPrepared) {
            ijkVideoView.setVideoPath(url);
            // Loops the video: on completion the same path is set again and playback restarts.
            ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (ijkVideoView != null) {
                        ijkVideoView.setVideoPath(url);
                        ijkVideoView.start();
                    }
                }
            });
            ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // Clearing the completion listener on error stops the loop from restarting a
                    // stream that failed.
                    if (ijkVideoView != null) {
                        ijkVideoView.setOnCompletionListener(null);
                    }
                    return false;
                }
            });
            ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // The thumbnail and play icon stay visible while the stream buffers and are
                    // swapped for the player only once it is prepared.
                    if (ivThumb != null) {
                        ijkVideoView.setVisibility(View.VISIBLE);
                        videoPrepared = true;
                        ivThumb.setVisibility(View.GONE);
                        ivVideo.setVisibility(View.GONE);
                    }
                }
            });

            ijkVideoView.start();
        }
    }

    @Override
    protected void initViews() {
        // Subscribes to EventBus before anything else, so LikeEvent and EventBusMessage broadcasts
        // reach this screen from the start.
        registerEventBus();
        trendsId = getIntent().getIntExtra("trends_tid", 0);
        initialReply = (ReplyEntity) getIntent().getSerializableExtra("reply_data");
        showReplyInput = getIntent().getBooleanExtra("isShow", false);
        // Falls back to the field's current value, which is 0 at this point, when the extra is
        // absent.
        listPosition = getIntent().getIntExtra("position", listPosition);
        trendsType = getIntent().getIntExtra("type", 0);
        isFollowed = getIntent().getBooleanExtra("isFollow", false);
        replyDialog = new CommentInputDialog(mActivity);
        replyAdapter = new ReplyRvAdapter(mActivity);
        replyAdapter.setItemListener(new ReplyAdapterItem.OnReplyActionListener() {
            @Override
            public void onReply(int position, String nick, String userName) {
                // Replies to one's own reply are ignored. Only another user's name opens the input
                // prefilled with a reply prompt.
                if (!YZBApplication.getCurrentUser().getName().equals(userName)) {
                    replyPosition = position;
                    // Builds the prompt as the localized "reply" label, a carriage return, then
                    // the nickname. Pattern.quote makes nicknames containing regex characters
                    // match literally. The loop colors every occurrence, so for nick "Ann" the
                    // last three characters are colored, plus any match inside the label.
                    SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + nick);
                    Pattern p = Pattern.compile(Pattern.quote(nick));
                    Matcher m = p.matcher(spannableString);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    replyDialog.showInput(trendsId, replyPosition, spannableString);
                }
            }

            @Override
            public void onDelete(int cid, int position) {
                // The confirm dialog is created once and reused. The confirm listener is replaced
                // on every call so it captures the cid and position of the latest row.
                if (deleteDialog == null) {
                    deleteDialog = new TipDialog(TrendsDetailActivity.this);
                }
                deleteDialog.setTip(R.string.confirm_delete);
                deleteDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteReply(cid, position);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }
        });

        // Load-more stays disabled until loadReplies learns that the server has another page,
        // which prevents paging before the first page arrives.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
            mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setEnableOverScrollDrag(false);
            mRefreshLayout.finishRefresh(false);
        }

        mRefreshView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Treats viewType as an index into replies. A delete item is added to the right
                // menu only when that reply's author name equals the current user's name.
                // Out-of-range values and replies without user info get no menu.
                if (viewType < replies.size()) {
                    if (replies.size() > 0 && replies.get(viewType) != null && replies.get(viewType) != null && replies.get(viewType).getUserInfo() != null && TextUtils.equals(replies.get(viewType).getUserInfo().getName(),
                            YZBApplication.getCurrentUser().getName())) {
                        //右侧添加
                        SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                        deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                        deleteItem.setTextColor(Color.WHITE);
                        deleteItem.setText(R.string.delete);
                        deleteItem.setTextSize(12);
                        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        deleteItem.setWidth(DensityUtil.dp2px(mActivity, 63));
                        rightMenu.addMenuItem(deleteItem);

                    }
                }

            }
        });


        mRefreshView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the menu first, then ignores stale positions at or past the adapter's
                // item count.
                menuBridge.closeMenu();

                // position不存在则忽略处理
                if (adapterPosition >= replyAdapter.getItemCount()) return;

                // Passes position 0, which makes deleteReply reload the whole detail rather than
                // remove the row locally.
                deleteReply(replies.get(adapterPosition).getCid(), 0);
            }
        });

        mRefreshView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshView.setAdapter(replyAdapter);

        // When the caller passed a reply, it is shown first. If "isShow" was set, the input opens
        // aimed at that reply's cid with a colored nickname prompt. Without a reply, "isShow"
        // opens a plain comment input.
        if (initialReply != null) {
            replies.add(initialReply);
            String nick = initialReply.getUserInfo().getNickname();
            if (!TextUtils.isEmpty(nick)) {
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + nick);
                Pattern p = Pattern.compile(Pattern.quote(nick));
                Matcher m = p.matcher(spannableString);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (showReplyInput) {
                    replyDialog.showInput(trendsId, initialReply.getCid(), spannableString);
                }
            }
        } else {
            if (showReplyInput) {
                replyDialog.showInput(trendsId, replyPosition, null);
            }
        }

        replyDialog.setListener(new CommentInputDialog.CommentSentListener() {
            @Override
            public void onCommentSent() {
                // After a send, the post and first reply page are reloaded from scratch and the
                // list is scrolled back to the top.
                loadTrendsDetail(false);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRefreshView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    layoutManager.setStackFromEnd(false);
                }

            }
        });

    }

    @Override
    protected void loadData() {
        loadTrendsDetail(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses, then releases the player when the screen is destroyed.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.release(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            // Resumes playback when the screen returns. This pairs with the pause in onPause.
            ijkVideoView.start();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadReplies(true);
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.bottom_rl, R.id.tv_reply, R.id.tv_likes, R.id.tv_follow_state, R.id.iv_user_logo, R.id.tv_develop})
    public void onViewClick(View v) {
        // Reply entry points open a top-level comment input with 0 as the second argument. Follow,
        // avatar and expand clicks are ignored until trendsInfo has been bound.
        switch (v.getId()) {
            case R.id.tv_reply:
            case R.id.bottom_rl:
                replyDialog.showInput(trendsId, 0, null);
                break;
            case R.id.tv_likes:
                toggleLike();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_user_logo:
                if (trendsInfo == null) break;
                UserHelper.startUserCenter(mActivity, trendsInfo.getUserInfo().getName() + "");
                break;
            case R.id.tv_develop:
                if (trendsInfo == null) break;
                // Develop status 2 means expanded. Tapping collapses to 3 lines with status 1;
                // otherwise it expands to 100 lines with status 2 and shows the retract label.
                if (trendsInfo.getDevlopStatus() == 2) {
                    trendsInfo.setDevlopStatus(1);
                    tvDevelop.setText(R.string.develop);
                    tvContent.setMaxLines(3);
                } else {
                    trendsInfo.setDevlopStatus(2);
                    tvDevelop.setText(R.string.retract);
                    tvContent.setMaxLines(100);
                }
                break;
            case R.id.tv_follow_state:
                if (trendsInfo == null) break;
                followUser(trendsInfo.getUserInfo().getName() + "", trendsInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes a reply on the server, then updates the screen in one of two ways. Position 0
     * triggers a full reload. Any other position decrements the reply count locally and removes
     * that index. For example, deleting position 3 with a count of 10 shows 9 and drops
     * replies.get(3).
     */
    private void deleteReply(int cid, final int position) {
        ApiHelper.deleteReply(cid, new StatusCodeCallback<Object>() {
            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                // Both transport errors and server status errors show the same failure toast.
                ToastUtils.showRes(mActivity, R.string.delete_replies_fail);
            }

            @Override
            public void onLotusError(int status, String msg) {
                super.onLotusError(status, msg);
                ToastUtils.showRes(mActivity, R.string.delete_replies_fail);
            }

            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.showRes(mActivity, R.string.delete_replies_sucess);
                if (position == 0) {
                    loadTrendsDetail(false);
                } else {
                    trendsInfo.minusReplies();
                    tvReply.setText("" + trendsInfo.getReplies());
                    tvCommentNum.setText(String.format(mActivity.getString(R.string.trends_comment_num), trendsInfo.getReplies()));
                    replies.remove(position);
                    replyAdapter.setList(replies);
                }
            }
        });
    }

    /**
     * Asks the server to toggle the like. On success, the response's data is shown as the new like
     * count, and the local liked flag and heart icon are flipped. Status errors show the server
     * message.
     */
    private void toggleLike() {
        ApiHelper.likeTrends(trendsId, new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int statusCode, String message) {
                super.onLotusError(statusCode, message);
                ToastUtils.show(YZBApplication.getInstance(), message);
            }

            @Override
            public void onSuccess(Response<LikeEntity> response) {
                if (response.body() != null) {
                    if (!liked) {
                        liked = true;
                        tvLikes.setText("" + response.body().getData());
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
                        // The flavor skin swaps in its own like icon in place of the default
                        // heart.
                        if (FlavorConfig.useFlavorSkin()) {
                            drawable = mActivity.getResources().getDrawable(R.mipmap.fr_like);
                        }
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        tvLikes.setText("" + response.body().getData());
                        liked = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_heart);
                        if (FlavorConfig.useFlavorSkin()) {
                            drawable = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
                        }
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }
        });
    }

    /**
     * Full or appended load of the post followed by its replies. A non-append call clears replies
     * immediately, before the request is sent.
     */
    private void loadTrendsDetail(final boolean append) {
        if (!append) {
            replies.clear();
        }
        ApiHelper.getTrendsInfo(trendsId, new StatusCodeCallback<TrendsInfoEntity>() {
            @Override
            public void onFinish() {
                // onFinish chains the reply request, so replies are fetched after the detail
                // request ends whether it succeeded or failed. After onLotusError closes the
                // screen, the isFinishing checks in loadReplies skip the list update.
                super.onFinish();
                loadReplies(append);
            }

            @Override
            public void onLotusError(int statusCode, String message) {
                super.onLotusError(statusCode, message);
                ToastUtils.show(TrendsDetailActivity.this, message);
                finish();
            }

            @Override
            public void onSuccess(Response<TrendsInfoEntity> response) {
                // This local variable shadows the field; bindTrends is what assigns the field.
                TrendsInfoEntity trendsInfo = response.body();
                if (trendsInfo != null && !isFinishing()) {
                    // Reply actions are enabled only when the post's author name matches the
                    // current user's name.
                    replyAdapter.setActionsEnabled(trendsInfo.getUserInfo() != null && !TextUtils.isEmpty(trendsInfo.getUserInfo().getName())
                            && trendsInfo.getUserInfo().getName().equals(YZBApplication.getCurrentUser().getName()));
                    bindTrends(trendsInfo);
                }

            }
        });
    }

    /**
     * Fetches one page of replies, sending the current offset and last cid as cursor. On a
     * non-append call both are reset to 0 first. For example, a first page of 20 replies sets
     * loadedReplyCount to 20 and lastReplyCid to the 20th reply's cid. Load-more is then enabled
     * unless the page's next value is -1.
     */
    private void loadReplies(final boolean append) {
        if (!append) {
            loadedReplyCount = 0;
            lastReplyCid = 0;
        }
        ApiHelper.getReplies(trendsId, loadedReplyCount, lastReplyCid, new StatusCodeCallback<PageBean<ReplyEntity>>() {
            @Override
            public void onLotusError(int statusCode, String message) {
                super.onLotusError(statusCode, message);
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(Response<PageBean<ReplyEntity>> response) {
                // Results that arrive after the screen has started finishing are dropped.
                if (response == null || isFinishing())
                    return;

                if (response.body() == null)
                    return;

                List<ReplyEntity> data = response.body().getList();
                if (data != null && !data.isEmpty()) {
                    replies.addAll(data);
                    replyAdapter.setList(replies);
                    // The cursor is taken from the combined list, not the new page alone. With
                    // append loads these are the same last item.
                    lastReplyCid = replies.get(replies.size() - 1).getCid();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                    }
                    loadedReplyCount = replies.size();
                } else {
                    // An empty page turns load-more off, so paging stops at the end of the list.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

                // When no replies exist, a blank ReplyEntity is added so the adapter always
                // receives at least one item. That item has no user info, so it never gets a
                // delete menu.
                if (!isFinishing() && replies.size() <= 0) {
                    replies.add(new ReplyEntity());
                    replyAdapter.setList(replies);
                }

                if (mRefreshLayout != null) {
                    // Ends the indicator matching the kind of load: refresh for full loads,
                    // load-more for appends.
                    if (!append) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 接收 Like EventBus
     *
     * @param event LikeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LikeEvent event) {
        // Applies a like state broadcast from another screen. It updates the icon and both counts,
        // and writes the counts into trendsInfo, so trendsInfo must already be bound. The liked
        // field is not changed here.
        if (event.liked) {
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorConfig.useFlavorSkin()) {
                drawable = mActivity.getResources().getDrawable(R.mipmap.fr_like);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart);
            if (FlavorConfig.useFlavorSkin()) {
                drawable = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        trendsInfo.setLikes(event.likes);
        trendsInfo.setReplies(event.replies);
        tvLikes.setText("" + event.likes);
        tvReply.setText("" + event.replies);
    }

    /**
     * Binds a fetched post to the header views and stores it as trendsInfo. The follow button
     * shows only when the author is not yet followed and is not the current user.
     */
    private void bindTrends(final TrendsInfoEntity trends) {
        trendsInfo = trends;
        if (FlavorConfig.useFlavorSkin()) {
            tvFollow.setBackgroundResource(R.drawable.shape_stroke_ff5382_round_13);
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.colorRed1));
        }

        if (trends.getUserInfo() != null) {
            UserHelper.loadAvatar(mActivity, trends.getUserInfo().getLogoUrl(), ivUserLogo);
            tvUserName.setText(trends.getUserInfo().getNickname());
            tvTitle.setText(trends.getUserInfo().getNickname());
            UserHelper.setGenderAgeBadgeWithFallback(tvUserGender, trends.getUserInfo().getGender(), trends.getUserInfo().getBirthday());
            if (trends.getUserInfo().isFollowed()) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
            }
            if (YZBApplication.getCurrentUser().getName().equals(trends.getUserInfo().getName())) {
                tvFollow.setVisibility(View.GONE);
            }
        }
        tvTime.setText(DateTimeUtil.formatTimeAgo(mActivity, trends.getPublishTime()));
        String content = trends.getContent();
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            tvDevelop.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            // Line count is read in a posted runnable, after layout, because getLineCount is not
            // meaningful before then. Text over 3 lines is collapsed with status 1 and gets the
            // expand toggle.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    tvContent.setVisibility(View.VISIBLE);
                    if (tvContent.getLineCount() > 3) {
                        trends.setDevlopStatus(1);
                        tvDevelop.setVisibility(View.VISIBLE);
                        tvContent.setMaxLines(3);
                        tvDevelop.setText(R.string.develop);
                    } else {
                        tvDevelop.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Images are shown only when the post has no video. One image is shown rounded in the
        // single frame; two or more go into a 3-column grid.
        if (trends.getImages() != null && trends.getImages().size() > 0 && TextUtils.isEmpty(trends.getVideo())) {
            final int imageSize = trends.getImages().size();
            if (imageSize == 1) {
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.VISIBLE);
                GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(ivThumb,
                        ShareUtils.dp2px(this, 7.0F), trends.getImages().get(0), R.drawable.somebody);
            } else if (imageSize > 1) {
                rvImage.setVisibility(View.VISIBLE);
                flImage.setVisibility(View.GONE);
                CommonBaseRvAdapter imageAdapter = new FindImageRvAdapter(mActivity);
                imageAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String data, int position) {
                        // The grid click opens the banner viewer at the tapped image, passing the
                        // current like and reply texts as shown on screen.
                        Intent intent = new Intent(mActivity, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) trends.getImages());
                        intent.putExtra("trends_tid", trends.getTid());
                        intent.putExtra("trends_likes", tvLikes.getText());
                        intent.putExtra("trends_comments", tvReply.getText());
                        intent.putExtra("trends_status", liked);
                        intent.putExtra("image_position", position);
                        intent.putExtra("position", listPosition);
                        intent.putExtra("type", trendsType);
                        mActivity.startActivity(intent);

                    }
                });
                rvImage.setLayoutManager(new GridLayoutManager(mActivity, 3));
                rvImage.setAdapter(imageAdapter);
                imageAdapter.setList(trends.getImages());
            } else {
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.GONE);
            }
        } else {
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.GONE);
        }

        // 视频
        if (!TextUtils.isEmpty(trends.getVideo())) {
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);

            if (ijkVideoView.isPlaying()) {
                ivVideo.setVisibility(View.GONE);
                ivThumb.setVisibility(View.GONE);
            } else {
                ijkVideoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivThumb.setVisibility(View.VISIBLE);
                GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(ivThumb, ShareUtils.dp2px(this, 7.0F),
                        trends.getVideoThumbnailPath(), R.drawable.somebody);
            }

            initPlayer(trends.getVideo());
        } else {

            ivVideo.setVisibility(View.GONE);

            ijkVideoView.setVisibility(View.GONE);
        }


        // Like state and counts come from the server on every bind, overwriting any earlier local
        // toggle.
        liked = trends.isLiked();
        if (liked) {
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorConfig.useFlavorSkin()) {
                drawable = mActivity.getResources().getDrawable(R.mipmap.fr_like);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart);
            if (FlavorConfig.useFlavorSkin()) {
                drawable = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        tvLikes.setText("" + trends.getLikes());

        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_find_comment);
        if (FlavorConfig.useFlavorSkin()) {
            drawable = mActivity.getResources().getDrawable(R.mipmap.fr_comment);
        }
        tvReply.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvReply.setText("" + trends.getReplies());
        // The count is formatted into the localized trends_comment_num string.
        tvCommentNum.setText(String.format(mActivity.getString(R.string.trends_comment_num), trends.getReplies()));


        flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a video with type 1 or 2, the post is copied field by field into a
                // FindEntity for TrendsVideoActivity. Other types open the video URL in
                // DisplayPersonalImageActivity. Without a video, the banner viewer opens without
                // an image position.
                if (!TextUtils.isEmpty(trends.getVideo())) {
                    if (trendsType == 1 || trendsType == 2) {
                        FindEntity tData = new FindEntity();
                        tData.setLiked(trends.isLiked());
                        tData.setLikes(trends.getLikes());
                        tData.setReplies(trends.getReplies());
                        tData.setTid(trends.getTid());
                        tData.setContent(trends.getContent());
                        tData.setVideo(trends.getVideo());
                        tData.setVideoThumbnailPath(trends.getVideoThumbnailPath());
                        tData.setShareUrl(trends.getShareUrl());
                        FindEntity.UserInfoBean info = new FindEntity.UserInfoBean();
                        info.setFollowed(trends.getUserInfo().isFollowed());
                        info.setLogoUrl(trends.getUserInfo().getLogoUrl());
                        info.setName(trends.getUserInfo().getName());
                        info.setNickname(trends.getUserInfo().getNickname());
                        info.setBirthday(trends.getUserInfo().getBirthday());
                        info.setGender(trends.getUserInfo().getGender());
                        tData.setUserInfo(info);
                        Intent intent = new Intent(mActivity, TrendsVideoActivity.class);
                        intent.putExtra("trandData", tData);
                        intent.putExtra("isFollow", isFollowed);
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                        intent.putExtra("video_url", trends.getVideo());
                        intent.putExtra("key_is_trends", true);
                        mActivity.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(mActivity, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) trends.getImages());
                    intent.putExtra("trends_tid", trends.getTid());
                    intent.putExtra("trends_likes", tvLikes.getText());
                    intent.putExtra("trends_comments", tvReply.getText());
                    intent.putExtra("trends_status", liked);
                    intent.putExtra("position", listPosition);
                    intent.putExtra("type", trendsType);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Follows the post's author. The two known error codes are mapped to localized toasts, and any
     * other code is shown as raw text. On a true result, the button is hidden, the author is
     * marked followed, and a StringFlagEvent with the user id is posted so other screens can
     * update.
     */
    private void followUser(final String id, final TrendsInfoEntity data) {
        ApiHelper.followUser(mActivity, id, "", new StatusCodeCallback<DataEntity>() {

            @Override
            public void onLotusError(int statusCode, String message) {
                super.onLotusError(statusCode, message);
                if ("E_USER_FOLLOW_SELF".equals(message)) {
                    ToastUtils.showRes(YZBApplication.getInstance(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(message)) {
                    ToastUtils.showRes(YZBApplication.getInstance(), R.string.user_not_exists);
                } else {
                    ToastUtils.show(YZBApplication.getInstance(), message);
                }
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                if (dataEntity != null && dataEntity.getData()) {
                    tvFollow.setVisibility(View.GONE);
                    if (data.getUserInfo() != null) {
                        data.getUserInfo().setFollowed(true);
                    }
                    ToastUtils.showRes(YZBApplication.getInstance(), R.string.msg_follow_success);
                    // 广播本次关注
                    EventBus.getDefault().post(new StringFlagEvent(id, true));
                }
            }
        });
    }

    /**
     * 接收 EventBus
     *
     * @param msg EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage msg) {
        //设置关注状态和已赞数
        switch (msg.getWhat()) {
            // Message code 53 triggers a full reload of the post and its replies.
            case 53:
                loadTrendsDetail(false);
                break;
        }
    }


}
