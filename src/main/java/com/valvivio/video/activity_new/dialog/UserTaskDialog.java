/*
 * Shows a bottom sheet listing the user's tasks, fetched from the server each time showTasks is
 * called. showTasks shows the dialog, resets the failure flag and posts the name to the task-list
 * endpoint. On success, the list is replaced by the response sorted by status and handed to the
 * adapter. When the request finishes, the dialog shows either the list or an empty text: a no-data
 * message if the request failed, or a tasks-done message if it returned no tasks. Pull-to-refresh
 * and load-more are both turned off.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter_new.DialogUserTaskRvAdapter;
import com.valvivio.video.bean.AnchorTaskEntity;
import com.valvivio.video.utils.ToastUtils;

import json.OkGoConfig;
import json.callback.StatusCodeCallback;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.scwang.smart.refresh.layout.util.SmartUtil;
/**
 * 用户任务列表弹窗
 */
public class UserTaskDialog extends Dialog {

    private Context context;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DialogUserTaskRvAdapter adapter;
    /**
     * Starts as the adapter's initial list and is replaced by the response list on each successful
     * load. onFinish reads its size to choose between the list and the empty text.
     */
    private List<AnchorTaskEntity.TaskList> taskList = new ArrayList<>();
    /**
     * Set by either error callback and reset on every showTasks, so onFinish can tell a failed
     * request from an empty result.
     */
    protected boolean loadFailed;
    private AppCompatTextView emptyTextView;

    public UserTaskDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);

        this.context = context;

        initView();
    }

    private void requestTasks(String name) {
        PostRequest<List<AnchorTaskEntity.TaskList>> request = OkGoConfig.post(ApiUrls.USER_TASK_LIST);
        // Tagging with the context lets requests be cancelled by that tag from elsewhere.
        request.tag(context)
                .params("name", name)
                .executeLotus(new StatusCodeCallback<List<AnchorTaskEntity.TaskList>>() {
                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        loadFailed = true;
                        ToastUtils.show(context, message);
                    }

                    @Override
                    public void onSuccess(Response<List<AnchorTaskEntity.TaskList>> response) {
                        List<AnchorTaskEntity.TaskList> data = response.body();
                        // A response that arrives after the dialog has been closed is ignored, so
                        // the list is not updated while hidden.
                        if (data != null && isShowing()) {
                            taskList.clear();
                            taskList = data;
                            // Ascending by status, so statuses 2, 0, 1 come out as 0, 1, 2.
                            // Subtraction is used as the comparison and assumes small status
                            // values.
                            Collections.sort(taskList, new Comparator<AnchorTaskEntity.TaskList>() {
                                @Override
                                public int compare(AnchorTaskEntity.TaskList o1, AnchorTaskEntity.TaskList o2) {
                                    return o1.getStatus() - o2.getStatus();
                                }
                            });
                            adapter.setData(taskList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        if (taskList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyTextView.setVisibility(View.GONE);
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            // An empty list after a failure shows the no-data text. An empty list
                            // after a success means every task is gone, so the tasks-done text is
                            // shown.
                            if (loadFailed) {
                                showNoData();
                            } else {
                                showDoneTips();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<List<AnchorTaskEntity.TaskList>> response) {
                        super.onError(response);
                        loadFailed = true;
                    }
                });
    }

    private void showNoData() {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setText(context.getString(R.string.empty_no_data_title));
    }

    private void initView() {
        setContentView(R.layout.dialog_user_anchor_task_layout);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and anchored to the bottom, with a slide animation, so the dialog opens
            // as a bottom sheet.
            params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyTextView = (AppCompatTextView) findViewById(R.id.empty_text);

        // Pull-to-refresh and load-more are both off, and each showTasks call loads the whole list
        // in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);

        adapter = new DialogUserTaskRvAdapter(context, taskList);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5 dp gap below every row.
                outRect.bottom = SmartUtil.dp2px(5f);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void showDoneTips() {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setText(context.getString(R.string.task_done_tips));
    }

    /**
     * Shows the dialog before requesting, because onSuccess ignores data unless isShowing() is
     * true.
     */
    public void showTasks(String name) {
        super.show();

        loadFailed = false;
        requestTasks(name);
    }
}
