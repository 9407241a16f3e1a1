/*
 * Bottom-sheet dialog that lists a host's tasks, shows a coin balance and opens a mall page. Each
 * call to show fetches the task list over the network. The success callback refills the shared
 * taskList, which the adapter also holds, and stores the balance and the mall URL. The finish
 * callback then chooses between showing the list, a no-data message and an all-done message.
 * Claiming a task's reward from the adapter posts a claim, shows a TaskFinishDialog with the
 * amount and reloads the list.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter_new.DialogTaskRvAdapter;
import com.valvivio.video.bean.AnchorAwardEntity;
import com.valvivio.video.bean.AnchorTaskEntity;
import com.valvivio.video.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class AnchorTaskDialog extends Dialog implements View.OnClickListener {

    /**
     * A single list instance shared with taskAdapter; each load clears and refills it in place
     * rather than replacing it.
     */
    private List<AnchorTaskEntity.TaskList> taskList;
    private Context context;
    private AppCompatTextView emptyText;
    private AppCompatTextView assetsText;
    private LinearLayout mallLayout;
    /**
     * Created on the first successful reward claim and reused after that.
     */
    private TaskFinishDialog awardDialog;
    /**
     * Passed unchanged to YuanbaoMallDialog.showMall together with mallUrl.
     */
    private String mallArg;
    private RecyclerView recyclerView;
    private DialogTaskRvAdapter taskAdapter;
    /**
     * Created on the first mall tap that has a URL, then reused.
     */
    private YuanbaoMallDialog mallHelper;
    /**
     * Set only by a task load that reaches the success callback; until then it is null, so mall
     * taps do nothing.
     */
    private String mallUrl;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by either error callback and read in onFinish to tell a failed load from one that
     * returned no tasks; onFinish clears it every time it runs.
     */
    protected boolean loadFailed;

    public AnchorTaskDialog(Context context, String mallArg) {
        super(context, R.style.NoTitle_Dialog);
        taskList = new ArrayList<>();
        this.context = context;
        this.mallArg = mallArg;
        // Views and the adapter must exist before show is called, because the loadTasks callbacks
        // write to them.
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuanbao_mall_ll:
                // A tap before any successful load, or after the server sent no URL, is ignored.
                if (!TextUtils.isEmpty(mallUrl)) {
                    if (mallHelper == null) {
                        mallHelper = new YuanbaoMallDialog(context);
                    }
                    mallHelper.showMall(mallUrl, mallArg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Tasks are fetched again on every show, so reopening the dialog refreshes both the list
        // and the balance.
        loadTasks();
    }

    private void loadTasks() {
        PostRequest request = (PostRequest) OkGoConfig.post(ApiUrls.ANCHOR_TASK_LIST).tag(context);
        request.executeLotus(new StatusCodeCallback<AnchorTaskEntity>() {
            @Override
            public void onError(Response<AnchorTaskEntity> response) {
                super.onError(response);
                loadFailed = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                if (taskList.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    if (loadFailed) {
                        showEmpty();
                    } else {
                        showTaskDone();
                    }
                }
                // Cleared so that the next load does not start out marked as failed.
                loadFailed = false;
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                loadFailed = true;
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(Response<AnchorTaskEntity> response) {
                AnchorTaskEntity entity = response.body();
                // Skipped once the dialog has been closed, so a late response updates neither the
                // hidden views nor mallUrl.
                if (entity == null || !isShowing()) {
                    return;
                }
                // A null task list keeps the previous items, while an empty list clears them.
                if (entity.getTaskList() != null) {
                    taskList.clear();
                    taskList.addAll(entity.getTaskList());
                }
                taskAdapter.setTasks(taskList);
                // updateBalance writes the same view, so whichever of the two runs last decides
                // the shown balance.
                assetsText.setText(entity.getGcoin() + "");
                mallUrl = entity.getAnchorMallUrl();
            }
        });
    }

    /**
     * Both empty states hide only the list; onFinish has already made emptyText visible before
     * calling either one.
     */
    private void showTaskDone() {
        recyclerView.setVisibility(View.GONE);
        emptyText.setText(context.getString(R.string.task_done_tips));
    }

    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyText.setText(context.getString(R.string.empty_no_data_title));
    }

    private void initViews() {
        setContentView(R.layout.dialog_anchor_task_layout);
        Window window = getWindow();
        // Slides in from the bottom at full screen width and takes the height of its content.
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        assetsText = (AppCompatTextView) findViewById(R.id.tv_yuanbao_assets);
        mallLayout = (LinearLayout) findViewById(R.id.yuanbao_mall_ll);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        emptyText = (AppCompatTextView) findViewById(R.id.empty_text);

        // Pull-to-refresh and load-more are turned off, so the list reloads only through show or a
        // reward claim.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);

        taskAdapter = new DialogTaskRvAdapter(context, taskList);
        // The adapter reports a task id and a reward amount; the amount is used only in the
        // success message.
        taskAdapter.setRewardListener(new DialogTaskRvAdapter.TaskRewardListener() {
            @Override
            public void onReward(int taskId, int amount) {
                receiveReward(taskId, amount);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5 dp gap under every item, including the last one.
                outRect.bottom = SmartUtil.dp2px(5.0F);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(taskAdapter);

        mallLayout.setOnClickListener(this);
    }

    private void receiveReward(int taskId, int amount) {
        PostRequest request = (PostRequest) OkGoConfig.post(ApiUrls.ANCHOR_TASK_AWARD).tag(context);
        // The task id is sent to the server as the type parameter.
        request.params("type", taskId, new boolean[0]);
        request.executeLotus(new StatusCodeCallback<AnchorAwardEntity>() {
            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(Response<AnchorAwardEntity> response) {
                AnchorAwardEntity entity = response.body();
                // Nothing further happens unless the response body reports true; server errors are
                // shown as a toast by onLotusError.
                if (entity == null || !entity.getData()) {
                    return;
                }
                if (awardDialog == null) {
                    awardDialog = new TaskFinishDialog(context);
                }
                // Example: an amount of 50 is formatted into the receive_reward string, and the
                // task list is then reloaded.
                awardDialog.showFinish(String.format(context.getString(R.string.receive_reward), amount));
                loadTasks();
            }
        });
    }

    /**
     * Overwrites the balance text from the last load without making any request.
     */
    public void updateBalance(int leftCount) {
        assetsText.setText("" + leftCount);
    }
}
