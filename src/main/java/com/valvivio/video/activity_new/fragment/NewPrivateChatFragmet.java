/*
 * Pages a list of one-to-one entries into a RecyclerView and, when the first page comes back
 * empty, swaps in a grid of up to nine suggested accounts that can be followed with one request.
 * The base class's paging hook calls loadPage, which starts a request; onSuccess fills
 * oneToOneList, then onFinish pushes that list to the adapter and picks which panel to show. Video
 * playback in the adapter is paused and resumed from lifecycle, visibility and scroll callbacks,
 * and released before the data changes. A floating match panel is shown or hidden by EventBus
 * messages, broadcasts, scrolling and the application's foreground flag. Its button requests a
 * solo match, which opens a waiting-call screen or a failure dialog.
 */
package com.valvivio.video.activity_new.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.PrivateChatWaterfallRvAdapter2;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.utils.ToastUtils;

import json.OkGoConfig;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

/**
 * Depends on members inherited from BaseRefreshListFragment (mActivity, mRecyclerView,
 * mRefreshLayout, page, reload, finishRefresh, updatePaging, setNetworkError). The bound views
 * below are assigned by the generated binding and set back to null by its unbind.
 */
public class NewPrivateChatFragmet extends BaseRefreshListFragment {

    @BindView(R.id.attention_list)
    GridView attentionList;
    @BindView(R.id.attention_no_more)
    ImageView attentionNoMore;
    @BindView(R.id.attention_btn_add)
    TextView attentionBtnAdd;
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;
    @BindView(R.id.view_attention)
    View mViewAttention;
    @BindView(R.id.attention_change)
    TextView attentionChange;
    @BindView(R.id.view_attention_list_card_view)
    LCardView lCardView;
    @BindView(R.id.attention_tv_title)
    TextView titleHint;

    /**
     * Recreated on every setupRecyclerView call, and the previous instance is released first.
     */
    private PrivateChatWaterfallRvAdapter2 chatAdapter;
    /**
     * Reused across batches and cleared at the start of each attention response.
     */
    private List<AttentionEntity> attentionEntities;
    /**
     * Start offset for the attention request, taken from the server's next value. It is reset to 0
     * after a batch shorter than nine, after an empty first one-to-one page and after a successful
     * follow, so the next request starts from the beginning.
     */
    private int nextStart;
    /**
     * Registered on the host activity in initRefreshLayout and unregistered in onDestroyView.
     */
    private BroadcastReceiver actionReceiver;
    private AttentionAdapter attentionAdapter;
    /**
     * Accumulates pages: onSuccess writes it and onFinish hands it to the adapter.
     */
    private List<OneToOneEntity> oneToOneList;
    /**
     * Kept so that a failure dialog still showing is dismissed before a new one opens.
     */
    private SoloMatchFailedDialog matchFailedDialog;

    /**
     * Null-guarded because visibility and pause callbacks can arrive before setupRecyclerView has
     * created the adapter.
     */
    private void resumeLoading() {
        if (chatAdapter != null) {
            chatAdapter.resumeVideos();
        }
    }

    private void pauseLoading() {
        if (chatAdapter != null) {
            chatAdapter.pauseVideos();
        }
    }

    @OnClick({R.id.btn_start_matching, R.id.attention_btn_add, R.id.attention_change})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_start_matching:
                startSoloMatch();
                break;
            case R.id.attention_btn_add:
                // Follows only when at least one suggestion is checked. getCheckedNames is read
                // twice, once for the test and once for the request.
                if (!TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                    followUser(attentionAdapter.getCheckedNames());
                }
                break;
            case R.id.attention_change:
                // Fetches the next batch from nextStart, which falls back to 0 after a short
                // batch, so repeated taps cycle through the suggestions.
                loadAttentionList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released here when the fragment itself is destroyed, and in
        // setupRecyclerView before a recreated view replaces it.
        super.onDestroy();
        if (chatAdapter != null) {
            chatAdapter.releaseVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in initRefreshLayout, so the isRegistered check covers a view that
        // is torn down without it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (actionReceiver != null) {
            // The receiver was registered on the activity, so it must be removed there too, or the
            // activity would keep delivering to this fragment after its view is gone.
            mActivity.unregisterReceiver(actionReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if (!isAdded()) return;
        if (message == null) return;
        if (29 == message.getWhat()) {
            mMatchLayout.setVisibility(View.VISIBLE);
        }
        if (28 == message.getWhat()) {
            mMatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeLoading();
        } else {
            pauseLoading();
        }
    }

    private void loadOneToOne(final boolean append) {
        // The offset comes from the inherited page field, and each page asks for 20 entries. The
        // request is tagged with this fragment.
        OkGoConfig.get(ApiUrls.ONE_TO_ONE_LIST).tag(this)
                .params("start", page)
                .params("count", 20)
                .execute(new RetvalCallback<OneToOneArrayEntity>() {
                    @Override
                    public void onError(Response<OneToOneArrayEntity> response) {
                        super.onError(response);
                        try {
                            if (isAdded()) {
                                // The base class shows the error state for either the first page
                                // or load-more, depending on append. Exceptions are logged and
                                // swallowed.
                                setNetworkError(append);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs once the request ends, after onSuccess or onError, so it sees
                        // oneToOneList as onSuccess left it. After an error the list still holds
                        // its previous contents.
                        super.onFinish();
                        try {
                            if (isAdded()) {
                                chatAdapter.setList(oneToOneList);
                                finishRefresh(append);
                                // Empty first page: show the attention suggestions instead of the list
                                if (!append && oneToOneList.size() == 0) {
                                    // The suggestions start from their first batch, and load-more
                                    // is switched off because there is no list to extend.
                                    nextStart = 0;
                                    loadAttentionList();
                                    if(mViewAttention != null){
                                        mViewAttention.setVisibility(View.VISIBLE);
                                    }
                                    if(mRefreshLayout != null){
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                    if (mMatchLayout != null) mMatchLayout.setVisibility(View.GONE);
                                }else{
                                    // For a non-empty or appended page the suggestions are hidden.
                                    // The match panel shows only while isForeground() returns
                                    // false.
                                    mViewAttention.setVisibility(View.GONE);
                                    if(!YZBApplication.getInstance().isForeground()){
                                        mMatchLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        mMatchLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccess(Response<OneToOneArrayEntity> response) {
                        try {
                            OneToOneArrayEntity entity = response.body();
                            // A detached fragment, a null body or a null list leaves oneToOneList
                            // untouched, so onFinish shows the previous list again.
                            if (!isAdded()) return;
                            if (entity == null || entity.getList() == null) return;

                            if (chatAdapter != null) {
                                // Videos of the current rows are released before the list changes,
                                // so no playback stays tied to rows that the following setList
                                // replaces.
                                chatAdapter.releaseVideos();
                            }

                            // A first page replaces the contents and an appended page adds to the
                            // end.
                            if(!append){
                                oneToOneList.clear();
                            }
                            oneToOneList.addAll(entity.getList());
                            // Counts of 10 or less reach updatePaging as 0. For example, a count
                            // of 15 passes 15 and a count of 10 passes 0.
                            updatePaging(append, entity.getNext(), entity.getCount() > 10 ? entity.getCount() : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadAttentionList() {
        // Asks for nine suggestions starting at nextStart, retries once and is tagged with the
        // activity. onFinish dismisses the loading dialog whatever the outcome.
        OkGoConfig.get(ApiUrls.ATTENTION_LIST)
                .params("start", nextStart)
                .params("count", 9)
                .retryCount(1)
                .tag(getActivity())
                .execute(new RetvalCallback<AttentionEntityArray>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Response<AttentionEntityArray> response) {
                        try {
                            AttentionEntityArray entityArray = response.body();
                            attentionEntities.clear();
                            // A missing list becomes an empty one, so the loop and the count
                            // checks below still run.
                            if (entityArray.getList() == null) {
                                entityArray.setList(new ArrayList<AttentionEntity>());
                            }
                            nextStart = entityArray.getNext();
                            for (int i = 0; i < entityArray.getList().size(); i++) {
                                AttentionEntity entity = entityArray.getList().get(i);
                                // Every suggestion starts checked, so any non-empty batch turns
                                // the add button red straight away.
                                entity.setCheck(true);
                                attentionEntities.add(entity);
                            }

                            attentionAdapter.setData(attentionEntities);
                            // The button colour follows whether any name is checked, which is the
                            // same rule the grid's click listener applies in setupRecyclerView.
                            if (TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                                attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                            } else {
                                attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                            }

                            // Example: a count of 9 or more shows the change button and hides the
                            // no-more image. A count of 7 hides change, resets nextStart and
                            // leaves no-more as it was. A count of 4 also shows no-more.
                            if (entityArray.getCount() < 9) {
                                nextStart = 0;
                                attentionChange.setVisibility(View.GONE);
                                if (entityArray.getCount() <= 6) {
                                    attentionNoMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                attentionChange.setVisibility(View.VISIBLE);
                                attentionNoMore.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        // Failures of this request are reported by the callback as a toast.
                        return true;
                    }
                });
    }

    private void startSoloMatch() {
        // A single GET tagged with this fragment. A network error shows a toast only while the
        // fragment is still attached.
        GetRequest request = OkGoConfig.get(ApiUrls.SOLO_MATCH)
                .tag(this);
        request.execute(new JsonResultCallback<SoloMatchResult>() {

            @Override
            public void onError(Response<SoloMatchResult> response) {
                super.onError(response);
                try {
                    if (isAdded()) {
                        ToastUtils.showToast(mActivity, R.string.Network_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<SoloMatchResult> response) {
                SoloMatchResult soloMatchEntity = response.body();
                try {
                    if (!isAdded()) return;
                    if (soloMatchEntity == null) return;
                    OneToOneEntity matchedEntity = soloMatchEntity.getRetinfo();
                    // A match counts only when it has a non-empty name. Its solo entity is passed
                    // under the "data" extra to LiveWaitingCallActivity.
                    if(matchedEntity != null && !TextUtils.isEmpty(matchedEntity.getName())){
                        ToastUtils.showToast(mActivity,R.string.solo_match_success);
                        Intent intent = new Intent(mActivity,LiveWaitingCallActivity.class);
                        intent.putExtra("data",matchedEntity.getSoloEntity());
                        mActivity.startActivity(intent);
                    }else {
                        // A previous failure dialog is dismissed first, so repeated taps never
                        // stack dialogs.
                        if (matchFailedDialog != null && matchFailedDialog.isShowing()) {
                            matchFailedDialog.dismiss();
                        }
                        matchFailedDialog = new SoloMatchFailedDialog(mActivity);
                        matchFailedDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    // true pauses the adapter, false resumes it
    public void setAdapterActive(boolean action) {
        // Does nothing until the adapter exists and the fragment is added.
        if (chatAdapter != null && isAdded()) {
            if (action) {
                chatAdapter.pauseVideos();
            } else {
                chatAdapter.resumeVideos();
            }
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Subscribers and the receiver are set up before reload, so messages that arrive during
        // the first load are already handled.
        EventBus.getDefault().register(this);
        // Same rule as onFinish and scroll-idle: hidden while isForeground() returns true, shown
        // otherwise.
        if (YZBApplication.getInstance().isForeground()) {
            mMatchLayout.setVisibility(View.GONE);
        } else {
            mMatchLayout.setVisibility(View.VISIBLE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("extra_scroll_first");
        filter.addAction("hide_solo_flag");
        filter.addAction("show_solo_flag");
        // Handles three actions: scroll to the top, hide the match panel and show the match panel.
        // Each branch checks for null because the bound views may already be cleared when a
        // broadcast arrives.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    switch (action) {
                        case "extra_scroll_first":
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            break;
                        case "hide_solo_flag":
                            if (mMatchLayout != null) {
                                mMatchLayout.setVisibility(View.GONE);
                            }
                            break;
                        case "show_solo_flag":
                            if (mMatchLayout != null) {
                                mMatchLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        };
        mActivity.registerReceiver(actionReceiver, filter);
        reload();
    }

    private void followUser(String name) {
        // The loading dialog is shown first and dismissed in onFinish on success or failure.
        // Server-side errors show the message the server returned.
        showLoadingDialog("", true, true);
        ApiHelper.getDataByNames(getActivity(), name, new StatusCodeCallback<DataEntity>() {

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                ToastUtils.showToast(mActivity, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onLotusError(int lotus_error_code, String message) {
                super.onLotusError(lotus_error_code, message);
                ToastUtils.showToast(mActivity, message);
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity baseEntity = response.body();
                if (baseEntity != null) {
                    try {
                        // A true result means the follow succeeded: the suggestion cursor is
                        // reset, the suggestions are hidden and the list reloads. A false result
                        // shows the failure toast.
                        if (baseEntity.getData()) {
                            ToastUtils.showIconToast(mActivity, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                            nextStart = 0;
                            mViewAttention.setVisibility(View.GONE);
                            reload();
                        } else {
                            ToastUtils.showIconToast(mActivity, R.drawable.icon_tool_operate_failed, R.string.msg_follow_failed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void loadPage(boolean append, int page) {
        loadOneToOne(append);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Builds fresh lists and both adapters each time the view is set up. The old chat
        // adapter's videos are released before it is replaced.
        oneToOneList = new ArrayList<>();
        attentionEntities = new ArrayList<>();
        // Called on grid item clicks to recolour the add button as checks change.
        attentionAdapter = new AttentionAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                } else {
                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                }
            }
        });
        attentionList.setAdapter(attentionAdapter);
        if (chatAdapter != null) {
            chatAdapter.releaseVideos();
        }
        chatAdapter = new PrivateChatWaterfallRvAdapter2(mActivity, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager((mActivity)));
        mRecyclerView.setAdapter(chatAdapter);
        // The margin is 10dp converted to pixels on each call. Example at density 3.0: margin
        // 30px, so position 0 gets top 30 and bottom 15, and every other row gets top 15 and
        // bottom 30, which puts 45px between neighbouring rows.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mActivity.getResources().getDisplayMetrics());
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = margin;
                    outRect.bottom = margin / 2;
                } else if (position == chatAdapter.getItemCount() - 1) {// 最后一个
                    outRect.top = margin / 2;
                    outRect.bottom = margin;
                } else {
                    outRect.top = margin / 2;
                    outRect.bottom = margin;
                }
            }
        });
        // Dragging pauses videos and hides the match panel. Idle resumes videos and restores the
        // panel under the foreground rule. Settling changes nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAdded()) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pauseLoading();
                    if (mMatchLayout != null) mMatchLayout.setVisibility(View.GONE);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeLoading();
                    if (mMatchLayout != null) {
                        if (!YZBApplication.getInstance().isForeground()) {
                            mMatchLayout.setVisibility(View.VISIBLE);
                        } else {
                            mMatchLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_private_chat_layout;
    }

}
