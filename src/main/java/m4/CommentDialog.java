/*
 * A dialog that lists a moment's comments and sends new ones. Each request runs on the io
 * scheduler, comes back on the main thread and is kept in one CompositeDisposable. setTid must
 * come first: it stores the id that loadComments and sendComment both read, clears the list, loads
 * and shows the dialog. A successful send clears the input, rewrites the title, tells the listener
 * the new count and then reloads the list. When the owner's lifecycle reaches ON_DESTROY, pending
 * requests are cleared and the dialog is dismissed.
 */
package m4;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prirara.renrovia.R;
import com.renrovia.common.util.NumberUtils;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DiscoverCommentEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of one moment over its video (TrendsVideoActivity): setTid shows the moment's comments; a comment
 * sent here goes to the moment, and the moment's new reply count goes to the listener. Requests end with the owner.
 */
public class CommentDialog extends Dialog {

    /**
     * Receives the reply count the server returns after each successful send.
     */
    public interface OnRepliesChangedListener {
        void onRepliesChanged(int replies);
    }

    private final TextView titleView;
    private final EditText commentEdit;
    /**
     * Rows use the platform two-line list item, with the nickname in text1 and the content in
     * text2. The list starts empty.
     */
    private final BaseQuickAdapter<DiscoverCommentEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<DiscoverCommentEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, DiscoverCommentEntity comment) {
                    holder.setText(android.R.id.text1, comment.getNickname());
                    holder.setText(android.R.id.text2, comment.getContent());
                }
            };
    /**
     * Holds every in-flight request so that ON_DESTROY can dispose them all in one call. clear()
     * leaves the container usable for later adds.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Moment id read by both requests. It stays 0 until setTid is called.
     */
    private int tid;
    private OnRepliesChangedListener onRepliesChangedListener;

    /**
     * replies is only text: it is placed after the comment_count string and a space, and it is
     * never parsed.
     */
    public CommentDialog(@NonNull Context context, String replies, LifecycleOwner owner) {
        super(context);
        setContentView(R.layout.dialog_short_dialog_comment);
        titleView = findViewById(R.id.title);
        commentEdit = findViewById(R.id.comment_edit);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        titleView.setText(context.getString(R.string.comment_count) + " " + replies);
        findViewById(R.id.send_content).setOnClickListener(v -> sendComment());
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // Ties request lifetime to the owner. On ON_DESTROY, pending results are disposed before
        // they can touch the dismissed views.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                requests.clear();
                dismiss();
            }
        });
    }

    /** Shows the comments of moment tid. */
    public void setTid(int tid) {
        this.tid = tid;
        // Clearing first keeps the previous moment's comments from showing while the new list
        // loads.
        adapter.setList(null);
        loadComments();
        show();
    }

    public void setOnRepliesChangedListener(OnRepliesChangedListener listener) {
        this.onRepliesChangedListener = listener;
    }

    /**
     * Fetches with 0 as the second argument and replaces the whole list with the page's list. A
     * failure shows the error message as a toast.
     */
    private void loadComments() {
        requests.add(DiscoverRepository.INSTANCE.getCommentList(tid, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> adapter.setList(page.getList()), e -> ToastUtil2.show(getContext(), e.getMessage())));
    }

    private void sendComment() {
        // The input is trimmed so that one made only of spaces counts as empty and is never sent.
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show(getContext(), R.string.edit_empty_commont);
            return;
        }
        requests.add(DiscoverRepository.INSTANCE.sendComment(tid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    commentEdit.setText("");
                    // The server's count, converted by NumberUtils.toInt, feeds both the title and
                    // the listener, so the two always match.
                    int replies = NumberUtils.toInt(result.getReplies());
                    titleView.setText(getContext().getString(R.string.comment_count) + " " + replies);
                    if (onRepliesChangedListener != null) {
                        onRepliesChangedListener.onRepliesChanged(replies);
                    }
                    // The list is reloaded from the server after the send rather than having the
                    // new comment added locally.
                    loadComments();
                }, e -> ToastUtil2.show(getContext(), e.getMessage())));
    }
}
