/*
 * A bottom-anchored dialog that shows one video's comments as a single flat list of parent
 * comments, their replies and load-more rows, and lets the user post a comment, reply to a parent
 * and toggle likes. setVideoId resets paging and reply state and fetches the first page. Pulling
 * up appends ten more parents, and each parent that has replies is followed by a load-more row.
 * Tapping that row fetches up to twenty replies into its place. Tapping a parent puts the dialog
 * in reply mode through replyCommentId and replyPosition; the send button reads that state and
 * hiding the keyboard clears it. The item adapters and every network callback read and edit the
 * shared items list, then notify the adapter.
 */
package app.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter.ChildCommentAdapter;
import com.valvivio.video.adapter.LoadMoreAdapter;
import com.valvivio.video.adapter.ParentCommentAdapter;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.valvivio.video.bean.LoadMoreBean;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.bean.VideoCommentParentBean;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ViewKeyboardWatcher;
import com.valvivio.video.utils.rx.RxViews;
import com.valvivio.video.view.StateLayout;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class CommentDialog extends Dialog {

    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private EditText commentEdit;
    /**
     * Count shown in the title: set by setCommentCount, read by getCommentCount, and raised by one
     * after each successful comment or reply.
     */
    private int commentCount;
    /**
     * Id of the parent being replied to; zero makes the send button post a top-level comment
     * instead of a reply.
     */
    private int replyCommentId;
    private String videoId;
    /**
     * Backing list shared with the MultiTypeAdapter, mixing parent, child and load-more rows;
     * every click position from the item adapters indexes into it.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;
    /**
     * Offset of the next parent page. It grows by ten on each pull-up and returns to zero for a
     * new video or a fresh comment, and zero also tells loadParentComments to clear the list
     * first.
     */
    private int offset;
    /**
     * Row of the parent last tapped for a reply, read by loadReplies after the reply succeeds to
     * find where the refreshed replies go.
     */
    private int replyPosition;

    /**
     * Handle to the throttled send-button stream, captured in onSubscribe and released by
     * releaseSubscription.
     */
    private Disposable subscription;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        setContentView(R.layout.valvivio_dialog_short_dialog_comment);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Views are bound before setupList, which uses recyclerView and refreshLayout.
        initViews();
        setupList();
    }

    /**
     * Registers one item adapter per row class, so each element of items is drawn by the adapter
     * for its class. Only pull-up loading is on; pull-down refresh is disabled.
     */
    private void setupList() {
        items = new ArrayList<>();
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter();
        ParentCommentAdapter parentCommentAdapter = new ParentCommentAdapter();
        ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter();
        adapter = new MultiTypeAdapter();
        loadMoreAdapter.onLoadMoreInterface = new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int clickPosition) {
                // Rows can move between a tap and its handling, so the row is checked to still be
                // a load-more row before it is used.
                if (items.get(clickPosition) instanceof LoadMoreBean) {
                    LoadMoreBean loadMoreBean = (LoadMoreBean) items.get(clickPosition);
                    // Continues from the row's start: a row with start 20 asks for replies from
                    // index 20 of that parent.
                    loadChildReplies(clickPosition, loadMoreBean.start, loadMoreBean.id);
                }
            }
        };

        parentCommentAdapter.setOnCommentClickListener(new ParentCommentAdapter.OnParentCommentClickListener() {
            @Override
            public void onCommentClick(VideoCommentParentBean bean, int clickPosition) {
                // Opens the keyboard and puts the dialog in reply mode: the hint names the author,
                // and the row is kept for loadReplies.
                KeyboardUtils.showKeyboard(commentEdit);
                replyCommentId = bean.getCommentId();
                commentEdit.setHint(getContext().getString(R.string.reply) + bean.getNickname());
                replyPosition = clickPosition;
            }
        });

        parentCommentAdapter.setOnLikeClickListener(new ParentCommentAdapter.OnParentLikeClickListener() {
            @Override
            public void onLikeClick(int clickPosition) {
                if (items.get(clickPosition) instanceof VideoCommentParentBean) {
                    int commentId = ((VideoCommentParentBean) items.get(clickPosition)).getCommentId();
                    likeComment(clickPosition, commentId);
                }
            }
        });

        childCommentAdapter.setOnLikeClickListener(new ChildCommentAdapter.OnChildLikeClickListener() {
            @Override
            public void onLikeClick(int clickPosition) {
                if (items.get(clickPosition) instanceof VideoCommentChildBean) {
                    int commentId = ((VideoCommentChildBean) items.get(clickPosition)).getCommentId();
                    likeComment(clickPosition, commentId);
                }
            }
        });

        adapter.register(LoadMoreBean.class, loadMoreAdapter);
        adapter.register(VideoCommentParentBean.class, parentCommentAdapter);
        adapter.register(VideoCommentChildBean.class, childCommentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The step of ten must match the page size of 10 requested in loadParentComments,
                // or pages would overlap or skip parents.
                offset += 10;
                reloadComments();
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setEmptyImageRes(R.drawable.video_no_message_pink);
        titleView = findViewById(R.id.title);
        commentEdit = findViewById(R.id.comment_edit);
        ImageView sendBtn = findViewById(R.id.send_content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen underneath.
                KeyboardUtils.hideKeyboard(commentEdit);
                dismiss();
            }
        });
        // throttleFirst passes the first tap and drops any further taps for two seconds, so a
        // double tap sends only once.
        RxViews.clicks(sendBtn).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(Object o) {
                // Zero means no parent is selected, so the text goes out as a new top-level
                // comment.
                if (replyCommentId == 0) {
                    sendComment();
                } else {
                    sendReply();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Hiding the keyboard cancels reply mode: the reply id is reset and the hint restored, so
        // the next send posts a top-level comment.
        ViewKeyboardWatcher viewKeyboardWatcher = new ViewKeyboardWatcher(getWindow().getDecorView());
        viewKeyboardWatcher.setListener(new ViewKeyboardWatcher.ViewKeyboardListener() {
            @Override
            public void onShow(int keyboardHeight) {

            }

            @Override
            public void onHide(int keyboardHeight) {
                replyCommentId = 0;
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
            }
        });
    }

    /**
     * After a reply, refetches the parent's replies from start 0 into the row just after the
     * parent. If the parent is the last row, that position is past the end, which makes
     * loadChildReplies append at the end.
     */
    private void loadReplies() {
        if (items.get(replyPosition) instanceof VideoCommentParentBean) {
            VideoCommentParentBean parentBean = (VideoCommentParentBean) items.get(replyPosition);
            if (items.size() > replyPosition + 1) {
                if (items.get(replyPosition + 1) instanceof VideoCommentParentBean) {
                    loadChildReplies(replyPosition + 1, 0, parentBean.getCommentId());
                } else if (items.get(replyPosition + 1) instanceof VideoCommentChildBean) {
                    // drop the replies already shown under this comment before loading them again
                    for (int i = replyPosition + 1; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoCommentChildBean) {
                            // Decrementing i after the removal keeps the loop on the same index,
                            // which now holds the row that followed, so no row is skipped.
                            items.remove(i--);

                        } else {
                            if (items.get(i) instanceof LoadMoreBean) {
                                // The replies are loaded again from start 0, so the load-more row
                                // counts every reply again, including the one just sent.
                                LoadMoreBean staleMore = (LoadMoreBean) items.get(i);
                                // For example, start 20 and count 5 become start 0 and count 26.
                                staleMore.count += staleMore.start + 1;
                                staleMore.start = 0;
                            }
                            break;
                        }
                    }
                    // Notified before the asynchronous fetch so the removed replies leave the
                    // screen at once.
                    adapter.notifyDataSetChanged();
                    loadChildReplies(replyPosition + 1, 0, parentBean.getCommentId());
                } else {
                    if (items.get(replyPosition + 1) instanceof LoadMoreBean) {
                        // The unopened load-more row counts the reply just sent as well.
                        ((LoadMoreBean) items.get(replyPosition + 1)).count += 1;
                    }
                    loadChildReplies(replyPosition + 1, 0, parentBean.getCommentId());
                }
            } else {
                // The parent is the last row, so replyPosition + 1 equals the list size and the
                // replies are appended.
                loadChildReplies(replyPosition + 1, 0, parentBean.getCommentId());
            }
        }
    }

    /**
     * An empty field only shows a toast and sends nothing. On success the field and hint are
     * reset, the title count goes up by one, and the first page is fetched again at offset zero,
     * which rebuilds the list with the new comment in it.
     */
    private void sendComment() {
        if (TextUtils.isEmpty(commentEdit.getText())) {
            ToastUtils.show(getContext(), getContext().getString(R.string.live_chat_message_null));
            return;
        }
        ApiHelper.postComment(this, videoId, commentEdit.getText().toString(), new StatusCodeCallback<Object>() {
            @Override
            public void onLotusError(int resultCode, String msg) {
                super.onLotusError(resultCode, msg);
                // Only the comment request shows the server's error message; the reply request
                // does not handle errors here.
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
                ToastUtils.show(getContext(), getContext().getString(R.string.comment_reply_success));
                KeyboardUtils.hideKeyboard(commentEdit);
                commentEdit.setText("");
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
                commentCount += 1;
                setTitle(commentCount + getContext().getString(R.string.comment_count));
                offset = 0;
                reloadComments();
            }
        });

    }

    /**
     * Sends the text as a reply to replyCommentId. On success it leaves reply mode and calls
     * loadReplies, which uses the replyPosition stored when the parent was tapped.
     */
    private void sendReply() {
        if (TextUtils.isEmpty(commentEdit.getText())) {
            ToastUtils.show(getContext(), getContext().getString(R.string.live_chat_message_null));
            return;
        }
        ApiHelper.replyComment(this, videoId, commentEdit.getText().toString(), replyCommentId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
                ToastUtils.show(getContext(), getContext().getString(R.string.comment_reply_success));
                commentEdit.setText("");
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
                KeyboardUtils.hideKeyboard(commentEdit);
                commentCount += 1;
                setTitle(commentCount + getContext().getString(R.string.comment_count));
                replyCommentId = 0;
                // replyPosition still holds the tapped parent's row, provided no page load shifted
                // the rows in between.
                loadReplies();
            }
        });
    }

    private void reloadComments() {
        loadParentComments(offset);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Requests ten parents from offset; the "0" argument is sent as given.
     */
    private void loadParentComments(final int offset) {
        ApiHelper.getComments(this, videoId, offset, 10, "0", new StatusCodeCallback<PageBean<VideoCommentParentBean>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<VideoCommentParentBean>> response) {
                // Ends any running refresh or load-more animation once the page arrives.
                refreshLayout.finishRefresh(1);
                refreshLayout.finishLoadMore(1);
                if (response != null) {
                    // A next value of -1 turns off pull-up loading, so no request is made past the
                    // last page.
                    refreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                    // Offset zero replaces the list; any other offset appends to it.
                    if (offset == 0) {
                        items.clear();
                    }
                    for (VideoCommentParentBean parentBean : response.body().getList()) {
                        items.add(parentBean);
                        if (parentBean.getReplyCount() > 0) {
                            // A parent with replyCount 3 gets a row with start 0, count 3 and its
                            // comment id, which loadChildReplies uses later.
                            items.add(new LoadMoreBean(0, parentBean.getReplyCount(), parentBean.getCommentId()));
                        }
                    }
                    // An empty result after the update shows the empty-state image instead of the
                    // list.
                    if (items.size() == 0) {
                        stateLayout.showEmpty();
                    } else {
                        stateLayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Resets paging and reply mode, then fetches the first page. The old rows stay visible until
     * that page arrives and clears the list.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
        this.offset = 0;
        this.replyCommentId = 0;
        commentEdit.setHint(getContext().getString(R.string.say_something_nice));
        reloadComments();
    }

    /**
     * Fetches up to twenty replies of comment id, beginning at start, and inserts them at
     * position.
     */
    private void loadChildReplies(final int position, int start, int id) {
        ApiHelper.getCommentReplies(this, start, 20, id + "", new StatusCodeCallback<PageBean<VideoCommentChildBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<VideoCommentChildBean>> response) {
                if (response != null && response.body().getList() != null) {
                    // A load-more row at position is taken out and put back only if replies
                    // remain. With count 25 and 20 returned it goes back with count 5 and start
                    // 20, and the replies are inserted ahead of it; with count 15 and 15 returned
                    // it is dropped.
                    if (position < items.size() && items.get(position) instanceof LoadMoreBean) {
                        LoadMoreBean loadMoreBean = (LoadMoreBean) items.get(position);
                        items.remove(position);
                        if (loadMoreBean.count > response.body().getList().size()) {
                            loadMoreBean.count -= response.body().getList().size();
                            loadMoreBean.start += response.body().getList().size();
                            items.add(position, loadMoreBean);
                        }
                    }

                    // A position past the last index appends to the end. Otherwise the replies go
                    // in at position, before a kept load-more row or the next parent.
                    if (position >= items.size()) {
                        items.addAll(response.body().getList());
                    } else {
                        items.addAll(position, response.body().getList());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void likeComment(final int clickPosition, int id) {
        // The row object is kept instead of its index, so the update finds the same comment even
        // if rows were inserted or removed before the response arrived.
        final Object likedItem = items.get(clickPosition);
        ApiHelper.toggleCommentLike(this, id, new StatusCodeCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LikeShortVideoResponse> response) {
                int likedPosition = items.indexOf(likedItem);
                // If the row has left the list, for example after a page reload, nothing is
                // changed.
                if (response != null && likedPosition >= 0) {
                    if (items.get(likedPosition) instanceof VideoCommentParentBean) {
                        int likeCount = ((VideoCommentParentBean) items.get(likedPosition)).getLikeCount();
                        // data is the new liked state: true adds one to the count and false takes
                        // one away.
                        if (response.body().data) {
                            likeCount += 1;
                        } else {
                            likeCount -= 1;
                        }
                        ((VideoCommentParentBean) items.get(likedPosition)).setLiked(response.body().data);
                        ((VideoCommentParentBean) items.get(likedPosition)).setLikeCount(likeCount);
                        // Only the changed row is redrawn instead of the whole list.
                        adapter.notifyItemChanged(likedPosition);
                    } else if (items.get(likedPosition) instanceof VideoCommentChildBean) {
                        int likeCount = ((VideoCommentChildBean) items.get(likedPosition)).getLikeCount();
                        if (response.body().data) {
                            likeCount += 1;
                        } else {
                            likeCount -= 1;
                        }
                        ((VideoCommentChildBean) items.get(likedPosition)).setLiked(response.body().data);
                        ((VideoCommentChildBean) items.get(likedPosition)).setLikeCount(likeCount);
                        adapter.notifyItemChanged(likedPosition);
                    }
                }
            }
        });
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void releaseSubscription() {
        // Disposes only if the stream is still active.
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
