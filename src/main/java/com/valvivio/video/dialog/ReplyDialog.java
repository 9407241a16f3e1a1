/*
 * Lists the replies under one trend, loading them in pages with pull-to-refresh and load-more. The
 * user can reply to the trend or to a picked reply, and can delete their own replies from a swipe
 * menu or a confirm prompt. showForTrend stores the trend id and starts a fresh load. loadReplies
 * fills the shared replies list, which the adapter, the swipe menu creator and both delete paths
 * index by position. Sending or deleting a reply posts an EventBus message, and a successful send
 * also reports the new count to the ReplyCountListener and reloads from the first page.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.adapter_new.ReplyRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.PageBean;
import com.renrovia.network.bean.ReplyEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.mvp.view.dialog.TipDialog;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view.EmptyView;

import org.greenrobot.eventbus.EventBus;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class ReplyDialog extends Dialog implements View.OnClickListener {

    private SwipeRecyclerView recyclerView;
    private ReplyRvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private EditText inputView;
    private TextView  commentCountView;
    private View sendButton;
    private int trendId;
    /**
     * Adapter position of the reply the user tapped to answer, which sendReply sends as the
     * target. It is 0 until a row is picked and again after dismiss.
     */
    private int selectedPosition;
    /**
     * Offset passed to getReplies. After each non-empty page it becomes the number of replies
     * held, so after pages of 20 and 15 it is 35.
     */
    private int pageIndex = 0;
    /**
     * Cid of the last reply loaded, sent with the next page request. It is 0 on a fresh load.
     */
    private int lastReplyId = 0;
    /**
     * Each loadReplies call sets this, and its callback reads it on finishing to close either the
     * refresh or the load-more indicator. A newer call overwrites the value.
     */
    private boolean loadingMore;
    /**
     * One list shared by the adapter, the swipe menu creator and the deletes. Every position used
     * in this class indexes into it.
     */
    private List<ReplyEntity> replies = new ArrayList<>();
    public ReplyCountListener countListener;
    private Context context;

    /**
     * The layout is set before initViews so its lookups succeed. The window is full width, wraps
     * its height, sits at the bottom and uses a light 0.2 dim.
     */
    public ReplyDialog(Context context, String comment) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.view_reply_layout);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    /**
     * After closing, resets the reply target and the input, so the next opening starts a reply to
     * the trend with the default hint.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        selectedPosition = 0;
        inputView.setText("");
        inputView.setHint(context.getString(R.string.hint_reply));
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled. Empty input shows a toast instead of sending.
        if (v.getId() == R.id.commit_reply) {
            if (!TextUtils.isEmpty(inputView.getText())) {
                sendReply();
            } else {
                ToastUtils.show(context, context.getString(R.string.edit_empty_commont));
            }
        }
    }

    private void initViews() {
        inputView = (EditText) findViewById(R.id.et_reply_comment);
        commentCountView = (TextView) findViewById(R.id.tv_comment_num);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipe_recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        sendButton = findViewById(R.id.commit_reply);
        adapter = new ReplyRvAdapter(context);
        adapter.setItemListener(new ReplyAdapterItem.OnReplyActionListener() {
            @Override
            public void onReply(int position, String name, String id) {
                // Tapping a row whose id equals the current user's name does nothing. Any other
                // row becomes the reply target.
                if (!id.equals(YZBApplication.getCurrentUser().getName())) {
                    selectedPosition = position;
                    // Builds a hint from the reply label, a carriage return and the name, then
                    // colours every match of the name in it. Pattern.quote makes special
                    // characters match literally, so a name of a.b matches only the text a.b and
                    // not axb.
                    SpannableString replyHit = new SpannableString(context.getResources().getString(R.string.reply) + "\r" + name);
                    Pattern pmh = Pattern.compile(Pattern.quote(name));
                    Matcher mh = pmh.matcher(replyHit);
                    while (mh.find()) {
                        int start = mh.start();
                        int end = mh.end();
                        replyHit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Clears any typed text so the coloured hint shows, then raises the keyboard.
                    inputView.setText("");
                    inputView.setHint(replyHit);
                    KeyboardUtils.showKeyboard(inputView);
                }
            }

            @Override
            public void onDelete(int cid, int position) {
                TipDialog confirmDialog = new TipDialog(context);
                confirmDialog.setTip(R.string.confirm_delete);
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteReply(position, cid);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadReplies(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadReplies(true);
            }
        });
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setEmptyIcon(R.drawable.icon_no_replies);
        emptyView.setTitle(context.getString(R.string.no_commont));
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Treats viewType as an index into replies. A delete item is added only when that
                // entry's user name equals the current user's, so other users' rows get no swipe
                // menu. The size and null checks keep an out-of-range or incomplete entry from
                // throwing.
                if (viewType < replies.size() && replies.size() > 0 && replies.get(viewType) != null && replies.get(viewType) != null && replies.get(viewType).getUserInfo() != null && TextUtils.equals(replies.get(viewType).getUserInfo().getName(), YZBApplication.getCurrentUser().getName())) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.setBackgroundColor(ContextCompat.getColor(context, R.color.left_delete_color));
                    deleteItem.setTextColor(Color.WHITE);
                    deleteItem.setText(R.string.delete);
                    deleteItem.setTextSize(12);
                    deleteItem.setHeight(-1);
                    // The width is 63dp converted to pixels for the screen density.
                    deleteItem.setWidth(DensityUtil.dp2px(context, 63));
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int adapterPosition) {
                // Closes the menu first and ignores positions past the adapter's item count. The
                // row is then deleted without a confirm prompt.
                closeable.closeMenu();
                if (adapterPosition >= adapter.getItemCount()) {
                    return;
                }
                deleteReply(adapterPosition, replies.get(adapterPosition).getCid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoLoadMore(true);
        sendButton.setOnClickListener(this);
    }

    /**
     * Shows the dialog, sets the trend id and reloads from scratch, so replies from an earlier
     * trend are cleared.
     */
    public void showForTrend(int trendId) {
        super.show();
        this.trendId = trendId;
        loadReplies(false);
    }

    /**
     * A refresh (loadMore false) clears replies and both cursors before the request. Load-more
     * keeps them, so the request continues after the last loaded reply.
     */
    public void loadReplies(boolean loadMore) {
        loadingMore = loadMore;
        if (!loadMore) {
            pageIndex = 0;
            replies.clear();
            lastReplyId = 0;
        }
        ApiHelper.getReplies(trendId, pageIndex, lastReplyId, new StatusCodeCallback<PageBean<ReplyEntity>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // When the request ends and the dialog is open, an empty list gets one blank
                // ReplyEntity so the adapter has a row. The count then shows the size minus one,
                // here 1 - 1 = 0; otherwise the count is the list size.
                if (isShowing()) {
                    if (replies.size() <= 0) {
                        replies.add(new ReplyEntity());
                        adapter.setList(replies);
                        commentCountView.setText(String.format(context.getString(R.string.trends_comment_num), replies.size() - 1));
                    } else {
                        commentCountView.setText(String.format(context.getString(R.string.trends_comment_num), replies.size()));
                    }
                }
                // Closes whichever indicator this request started, as recorded in loadingMore.
                if (!loadingMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(Response<PageBean<ReplyEntity>> response) {
                // New replies are appended to the shared list. The cursors move to the last
                // reply's cid and to the list size, and load-more stays on unless next is -1. An
                // empty page turns load-more off.
                if (response != null && response.body() != null) {
                    List<ReplyEntity> listReplys = response.body().getList();
                    if (listReplys != null && !listReplys.isEmpty()) {
                        replies.addAll(listReplys);
                        adapter.setList(replies);
                        lastReplyId = replies.get(replies.size() - 1).getCid();
                        refreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                        pageIndex = replies.size();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // The count comes from the size of the adapter's list.
                    commentCountView.setText(String.format(context.getString(R.string.trends_comment_num), adapter.getList().size()));
                }
            }
        });
    }

    /**
     * Deletes on the server first. Only on success is the row at position removed from replies, so
     * position must still point at the same reply when the response arrives. Both failure
     * callbacks show the same failure toast.
     */
    private void deleteReply(int position, int replyId) {
        ApiHelper.deleteTrendReply(replyId, new StatusCodeCallback<Object>() {

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                ToastUtils.show(context, R.string.delete_replies_fail);
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                ToastUtils.show(context, R.string.delete_replies_fail);
            }

            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.show(context, R.string.delete_replies_sucess);
                // Posts an EventBusMessage with code 53 for subscribers elsewhere, before the
                // local list is changed.
                EventBus.getDefault().post(new EventBusMessage(53));
                replies.remove(position);
                adapter.setList(replies);
                // The count is recomputed from the shortened list.
                commentCountView.setText(String.format(context.getString(R.string.trends_comment_num), adapter.getList().size()));
            }
        });
    }

    /**
     * Sends the typed text for this trend, with selectedPosition as the target value.
     */
    private void sendReply() {
        ApiHelper.replyTrend(trendId, selectedPosition, inputView.getText().toString(), new StatusCodeCallback<TrendReply>() {

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(Response<TrendReply> response) {
                if (response.body() != null) {
                    // The count shown comes from the reply total in the response, not from the
                    // local list.
                    commentCountView.setText(String.format(context.getString(R.string.trends_comment_num), response.body().getReplies()));
                    ToastUtils.show(context, R.string.comment_success);
                    inputView.setText("");
                    inputView.setHint(context.getString(R.string.hint_reply));
                    // Hides the soft keyboard from the input's window if the input method service
                    // is available.
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(inputView.getWindowToken(), 2);
                    }
                    if (countListener != null) {
                        countListener.onReplyCountChanged(response.body().getReplies());
                    }
                    // Scrolls to the top and turns off stack-from-end before reloading, so the
                    // refreshed list shows from its first row.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        layoutManager.setStackFromEnd(false);
                    }
                    // A full reload replaces the list instead of inserting the new reply locally.
                    loadReplies(false);
                    EventBus.getDefault().post(new EventBusMessage(53));
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setReplyCountListener(ReplyCountListener listener) {
        countListener = listener;
    }

    public interface ReplyCountListener {
        void onReplyCountChanged(int replyCount);
    }
}
