/*
 * Shows a bottom sheet of a clip's comments in one flat RecyclerView list. Each parent comment row
 * may be followed by its loaded replies and by a load-more row that stands for the replies not yet
 * fetched. refreshForTarget sets the clip and loads the first page of ten parents, and pulling up
 * fetches the next ten by raising offset. Tapping a parent sets replyToId and replyPosition, so
 * the send button posts a reply instead of a top-level comment; hiding the keyboard clears that
 * choice. Each list-changing callback edits the items list and then notifies the adapter, and
 * positions in that list tie a load-more row, a reply target or a like to its row.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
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
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ViewKeyboardWatcher;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.view.StateLayout;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class CommentDialog extends Dialog {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateLayout stateLayout;
    /**
     * Mixed rows in display order: VideoCommentParentBean, VideoCommentChildBean and LoadMoreBean.
     * A parent's replies and its load-more row sit directly below that parent, which
     * loadNextChildComments and loadChildComments rely on when they work from a parent's position.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;

    private String targetId;
    /**
     * Start index of the last requested parent page. 0 means the list is rebuilt, and each pull-up
     * adds the page size of 10.
     */
    private int offset;

    /**
     * Comment id that a reply goes to; 0 means the send button posts a top-level comment. It is
     * set by tapping a parent and reset to 0 after a reply is sent or when the keyboard is hidden.
     */
    private int replyToId;
    /**
     * Index in items of the parent that was tapped. It is read after a reply succeeds, to find
     * where that parent's replies begin.
     */
    private int replyPosition;

    private TextView titleView;
    private EditText commentEdit;

    /**
     * Count shown in the title. It starts at 0 until setCommentCount is called, and each
     * successful comment or reply adds one.
     */
    private int commentCount;

    /**
     * The content view is set before initViews and setupList because both look up views in it. The
     * window sits at the bottom, full width and as tall as its content, and slides in.
     */
    public CommentDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        setContentView(R.layout.dialog_short_dialog_comment);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
        setupList();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setEmptyImageRes(R.drawable.video_no_message);
        titleView = findViewById(butterknife.R.id.title);
        commentEdit = findViewById(R.id.comment_edit);
        ImageView sendContent = findViewById(R.id.send_content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(commentEdit);
                dismiss();
            }
        });
        sendContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replyToId picks the endpoint: 0 posts a new comment on the clip, and any other
                // value posts a reply under that comment.
                if (replyToId == 0) {
                    sendComment();
                } else {
                    sendReply();
                }
            }
        });

        new ViewKeyboardWatcher(getWindow().getDecorView()).setListener(new ViewKeyboardWatcher.ViewKeyboardListener() {
            @Override
            public void onShow(int keyboardHeight) {

            }

            @Override
            public void onHide(int keyboardHeight) {
                // Hiding the keyboard drops a pending reply target, so a send made without tapping
                // a parent again posts a top-level comment.
                replyToId = 0;
                commentEdit.setHint("");
            }
        });
    }


    // Drops the replies shown under the replied parent comment and loads them again from the start
    private void loadNextChildComments() {
        // The method acts only if replyPosition still holds a parent; otherwise nothing in the
        // list changes.
        if (items.get(replyPosition) instanceof VideoCommentParentBean) {
            VideoCommentParentBean bean = (VideoCommentParentBean) items.get(replyPosition);
            if (items.size() > replyPosition + 1) {
                int nextPosition = replyPosition + 1;
                // The next row is another parent, so no replies were listed. The fetched replies
                // are inserted right under the replied parent.
                if (items.get(nextPosition) instanceof VideoCommentParentBean) {
                    loadChildComments(nextPosition, 0, bean.getCommentId());
                } else if (items.get(nextPosition) instanceof VideoCommentChildBean) {
                    // Removes the run of shown replies. The i-- keeps the index on the row that
                    // slid into place, and the loop stops at the first row that is not a reply.
                    for (int i = nextPosition; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoCommentChildBean) {
                            items.remove(i--);
                        } else {
                            if (items.get(i) instanceof LoadMoreBean) {
                                // The replies are loaded again from start 0, so the load-more row
                                // counts every reply again, including the one just sent.
                                LoadMoreBean staleMore = (LoadMoreBean) items.get(i);
                                // Example: with start 20 and count 5 (20 of 25 shown), count
                                // becomes 26 and start becomes 0. loadChildComments then fetches
                                // 20, leaves the row at count 6 and start 20, and inserts the 20
                                // replies above it.
                                staleMore.count += staleMore.start + 1;
                                staleMore.start = 0;
                            }
                            break;
                        }
                    }
                    // Notifies before the fetch so the removed rows leave the screen while the
                    // request runs.
                    adapter.notifyDataSetChanged();
                    loadChildComments(nextPosition, 0, bean.getCommentId());
                } else {
                    if (items.get(nextPosition) instanceof LoadMoreBean) {
                        // The unopened load-more row counts the reply just sent as well.
                        ((LoadMoreBean) items.get(nextPosition)).count += 1;
                    }
                    loadChildComments(nextPosition, 0, bean.getCommentId());
                }
            } else {
                // The replied parent is the last row, so this position equals the list size and
                // the replies are appended.
                loadChildComments(replyPosition + 1, 0, bean.getCommentId());
            }
        }
    }

    /**
     * Ignores an empty box. On success the count and the title go up by one, and the list is
     * rebuilt from offset 0, which clears items and loads the server's first page.
     */
    private void sendComment() {
        if (TextUtils.isEmpty(commentEdit.getText())) {
            return;
        }
        ApiHelper.submitClipContent(this, targetId, commentEdit.getText().toString(), new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.comment_reply_success));
                KeyboardUtils.hideKeyboard(commentEdit);
                commentEdit.setText("");
                commentEdit.setHint("");
                commentCount++;
                setCommentCountText(commentCount + getContext().getString(R.string.comment_count));
                offset = 0;
                reloadComments();
            }
        });
    }

    /**
     * Posts under replyToId. On success replyToId is reset, and only the replied parent's replies
     * are fetched again, not the whole list.
     */
    private void sendReply() {
        if (TextUtils.isEmpty(commentEdit.getText())) {
            return;
        }
        ApiHelper.addComment(this, targetId, commentEdit.getText().toString(), replyToId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.comment_reply_success));
                commentEdit.setText("");
                commentEdit.setHint("");
                KeyboardUtils.hideKeyboard(commentEdit);
                commentCount++;
                setCommentCountText(commentCount + getContext().getString(R.string.comment_count));
                replyToId = 0;
                loadNextChildComments();
            }
        });
    }

    /**
     * Registers one binder per row class, so every object put into items must be one of these
     * three classes.
     */
    private void setupList() {
        items = new ArrayList<>();
        LoadMoreAdapter loadMoreBinder = new LoadMoreAdapter();
        ParentCommentAdapter parentBinder = new ParentCommentAdapter();
        ChildCommentAdapter childBinder = new ChildCommentAdapter();
        adapter = new MultiTypeAdapter();

        loadMoreBinder.onLoadMoreInterface = new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                if (items.get(position) instanceof LoadMoreBean) {
                    LoadMoreBean loadMoreBean = (LoadMoreBean) items.get(position);
                    // Fetches the next batch for that parent from the row's start and comment id.
                    // loadChildComments then updates or drops the row at this same position.
                    loadChildComments(position, loadMoreBean.start, loadMoreBean.id);
                }
            }
        };
        parentBinder.setOnCommentClickListener(new ParentCommentAdapter.OnParentCommentClickListener() {
            @Override
            public void onCommentClick(VideoCommentParentBean bean, int position) {
                // Stores the tapped parent's id and list position, so the next send posts a reply
                // and refreshes that parent's replies.
                KeyboardUtils.showKeyboard(commentEdit);
                replyToId = bean.getCommentId();
                commentEdit.setHint(getContext().getString(R.string.reply) + bean.getNickname());
                replyPosition = position;
            }
        });
        parentBinder.setOnLikeClickListener(new ParentCommentAdapter.OnParentLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                if (items.get(position) instanceof VideoCommentParentBean) {
                    int commentId = ((VideoCommentParentBean) items.get(position)).getCommentId();
                    toggleLike(position, commentId);
                }
            }
        });
        childBinder.setOnLikeClickListener(new ChildCommentAdapter.OnChildLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                if (items.get(position) instanceof VideoCommentChildBean) {
                    int commentId = ((VideoCommentChildBean) items.get(position)).getCommentId();
                    toggleLike(position, commentId);
                }
            }
        });

        adapter.register(LoadMoreBean.class, loadMoreBinder);
        adapter.register(VideoCommentParentBean.class, parentBinder);
        adapter.register(VideoCommentChildBean.class, childBinder);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);

        // Asks for the next page of ten parents. requestComments appends it because offset is no
        // longer 0.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                offset += 10;
                reloadComments();
            }
        });
        // Only pull-up loading is used. requestComments later turns it off when the server reports
        // no next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
    }

    public void setCommentCountText(String text) {
        titleView.setText(text);
    }

    private void reloadComments() {
        requestComments(offset);
    }

    /**
     * Fetches ten parents from offset and stops both refresh indicators first. Each parent with
     * replies gets a load-more row, built from its reply count and id, placed right after it, so
     * replies start collapsed.
     */
    private void requestComments(int offset) {
        ApiHelper.getCommentParents(this, targetId, offset, 10, "0", new StatusCodeCallback<PageBean<VideoCommentParentBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentParentBean>> response) {
                refreshLayout.finishRefresh(1);
                refreshLayout.finishLoadMore(1);
                if (response != null) {
                    // A next value of -1 marks the last page and turns pull-up loading off.
                    refreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                    // Offset 0 replaces the list; any other offset appends to it.
                    if (offset == 0) {
                        items.clear();
                    }
                    for (VideoCommentParentBean bean : response.body().getList()) {
                        items.add(bean);
                        if (bean.getReplyCount() > 0) {
                            items.add(new LoadMoreBean(0, bean.getReplyCount(), bean.getCommentId()));
                        }
                    }
                    // The empty state shows only when nothing is listed after the page is merged.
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

    /**
     * Public entry that sets which clip the list and the sends refer to, then reloads from the
     * first page. Call it before the list or the send button is used for a clip.
     */
    public void refreshForTarget(String clipId) {
        targetId = clipId;
        offset = 0;
        reloadComments();
    }

    /**
     * Fetches up to 20 replies of parent id from start and places them at position. A load-more
     * row at position is removed and put back, with count lowered and start raised by the number
     * received, only while count exceeds that number. Example: count 25 and start 0 with 20
     * received gives count 5 and start 20 below the replies, and a later fetch of 5 removes the
     * row.
     */
    private void loadChildComments(int position, int start, int id) {
        ApiHelper.getCommentChildren(this, start, 20, id + "", new StatusCodeCallback<PageBean<VideoCommentChildBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentChildBean>> response) {
                // A missing reply list leaves the list unchanged.
                if (response == null || response.body().getList() == null) {
                    return;
                }
                // The size check covers a position just past the end, which is used when the
                // replied parent is the last row.
                if (position < items.size() && items.get(position) instanceof LoadMoreBean) {
                    LoadMoreBean loadMoreBean = (LoadMoreBean) items.get(position);
                    items.remove(position);
                    if (loadMoreBean.count > response.body().getList().size()) {
                        loadMoreBean.count -= response.body().getList().size();
                        loadMoreBean.start += response.body().getList().size();
                        items.add(position, loadMoreBean);
                    }
                }
                // If position is past the last index the replies are appended. Otherwise they are
                // inserted at position, pushing the rows already there (including a kept
                // placeholder or the next parent) down.
                if (position >= items.size()) {
                    items.addAll(response.body().getList());
                } else {
                    items.addAll(position, response.body().getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The server's data flag is the new liked state. The stored like count moves by one in that
     * direction, and only that row is redrawn.
     */
    private void toggleLike(int position, int id) {
        final Object likedItem = items.get(position);
        ApiHelper.likeComment(this, id, new StatusCodeCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(Response<LikeShortVideoResponse> response) {
                // The clicked row is looked up again, as the list may have changed since the
                // click; a row no longer listed is left alone.
                int likedPosition = items.indexOf(likedItem);
                if (response == null || likedPosition < 0) {
                    return;
                }
                // Parent and reply beans get the same update; any other row type is left alone.
                if (items.get(likedPosition) instanceof VideoCommentParentBean) {
                    int likeCount = ((VideoCommentParentBean) items.get(likedPosition)).getLikeCount();
                    if (response.body().data) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    ((VideoCommentParentBean) items.get(likedPosition)).setLiked(response.body().data);
                    ((VideoCommentParentBean) items.get(likedPosition)).setLikeCount(likeCount);
                    adapter.notifyItemChanged(likedPosition);
                } else if (items.get(likedPosition) instanceof VideoCommentChildBean) {
                    int likeCount = ((VideoCommentChildBean) items.get(likedPosition)).getLikeCount();
                    if (response.body().data) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    ((VideoCommentChildBean) items.get(likedPosition)).setLiked(response.body().data);
                    ((VideoCommentChildBean) items.get(likedPosition)).setLikeCount(likeCount);
                    adapter.notifyItemChanged(likedPosition);
                }
            }
        });
    }


    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Sets the base that each send adds to; it does not change the title text.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
