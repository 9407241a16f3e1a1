/*
 * Shows a two-column staggered grid of solo entries with pull-to-load paging, a match button and a
 * timed check for an incoming reverse call. requestData loads pages of 20 through requestSoloList,
 * whose callback fills soloEntities via appendSoloList and toggles the empty views. Visibility
 * changes from setUserVisibleHint, onHiddenChanged, onParentHiddenChanged, onPause and onResume
 * pause or resume the adapter's players. Becoming visible starts a five-second timer that runs
 * checkReverseCall unless do-not-disturb is on. checkReverseCall reuses a stored call if its
 * countdown has not run out, or else asks the server for a new one.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity_new.PrivateChatCallComeInActivity;
import com.valvivio.video.adapter.PrivateCharGridAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.bean.solo2.SoloReverseCallEntity;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.recycler.PullToLoadView;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.chat.AppPrefs;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
public class PrivateChatFragment extends AbstractBaseRvFragment {
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;

    @BindView(R.id.pull_load_view)
    PullToLoadView mPullToLoadView;

    @BindView(R.id.chat_empty_layout)
    View mSoloNoData;

    private PrivateCharGridAdapter adapter;
    private String TAG = PrivateChatFragment.class.getSimpleName();

    @BindView(R.id.root)
    FrameLayout frameLayout;

    private SoloMatchFailedDialog matchFailedDialog;
    private List<SoloEntity> soloEntities;

    /**
     * Set from preferences in setUserVisibleHint; onParentHiddenChanged reuses the last value read
     * there, without reading preferences again.
     */
    private boolean doNotDisturbMode;
    /**
     * Last value passed to setUserVisibleHint; refreshCurrentFragment reloads only while it is
     * true.
     */
    private boolean userVisible;

    private void resumeAdapter() {
        if (adapter != null) {
            adapter.resumeAll();
        }
    }

    /**
     * Requests page pageNumber with 20 items per page. The refresh flag goes unchanged to
     * appendSoloList and to the empty-view check in onFinish. Each callback checks isAdded first,
     * because the response may arrive after the fragment has been detached.
     */
    private void requestSoloList(final boolean refresh) {
        ApiHelper.getSoloArray(activity, pageNumber, 20, "1", new StatusCodeCallback<SoloArrayEntity>() {

            @Override
            public void onError(Response<SoloArrayEntity> response) {
                super.onError(response);
                if (isAdded()) {
                    onRequestError("");
                }
            }

            // Runs after either outcome, so the inherited emptyView is always hidden when a
            // request ends, whether it succeeded or failed.
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (isAdded()) {
                        emptyView.hide();
                        // The empty view shows only when refresh is false and the adapter holds no
                        // items; every other finish hides it.
                        if (!refresh && adapter.getItemCount() == 0) {
                            if (mSoloNoData != null) {
                                mSoloNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mSoloNoData != null) {
                                mSoloNoData.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLotusError(int lotusCode, String error) {
                super.onLotusError(lotusCode, error);
                if (isAdded()) {
                    onRequestError("");
                }
            }

            // A null body is ignored, so a failed parse leaves the list and the paging state as
            // they were.
            @Override
            public void onSuccess(Response<SoloArrayEntity> response) {
                SoloArrayEntity soloArrayEntity = response.body();
                try {
                    if (isAdded() && soloArrayEntity != null) {
                        appendSoloList(refresh, soloArrayEntity);
                        onDataLoaded(soloArrayEntity.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 反向密聊倒计时
     */
    private int countDownSeconds = 5;

    /**
     * Applies the same pause/resume as onHiddenChanged. In addition, it starts the reverse-call
     * timer when shown and cancels it when hidden or in do-not-disturb mode.
     */
    public void onParentHiddenChanged(boolean hidden) {
        LogUtils.verbose(TAG, "PrivateChatFragment - onParentHiddenChanged : " + hidden);



        if (adapter != null && isAdded()) {
            if (hidden) {
                adapter.pauseAll();
            } else {
                adapter.resumeAll();
            }
        }

        if (isAdded() && !hidden && !doNotDisturbMode) {
            startCountDown();
        } else {
            cancelCountDown();
        }

    }

    /**
     * Null until startCountDown first runs; it holds only the latest timer, because startCountDown
     * cancels the previous one before replacing it.
     */
    private Disposable countDownDisposable = null;

    /**
     * Safe to call when no timer exists or the timer has already finished or been disposed.
     */
    private void cancelCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * Creates soloEntities before anything can load, registers this fragment for the EventBus
     * handlers below, and sets up the grid and its adapter.
     */
    @Override
    protected void initView() {
        super.initView();
        soloEntities = new ArrayList<>();
        EventBus.getDefault().register(this);

        // The match button is visible only while YZBApplication reports isForeground() as false;
        // the scroll listener and onItemClick check the same condition.
        if (!YZBApplication.getInstance().isForeground()) {
            mMatchLayout.setVisibility(View.VISIBLE);
        } else {
            mMatchLayout.setVisibility(View.GONE);
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PrivateCharGridAdapter(activity);
        mPullToLoadView.getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(adapter);

        // Hides the match button while the user drags. When scrolling becomes idle, the foreground
        // rule decides again; the settling state leaves the button as it was.
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAdded()) {
                    return;
                }
                // 拖动时隐藏匹配按钮
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mMatchLayout != null) {
                        mMatchLayout.setVisibility(View.GONE);
                    }
                } else {

                    // 停止滚动时恢复匹配按钮
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mMatchLayout != null) {
                            if (!YZBApplication.getInstance().isForeground()) {
                                mMatchLayout.setVisibility(View.VISIBLE);
                            } else {
                                mMatchLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new PrivateCharGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SoloEntity soloEntity) {
                // Stops the pending reverse-call timer so that it cannot fire while the chosen
                // entry is being opened.
                cancelCountDown();
                if (!YZBApplication.getInstance().isForeground()) {
                    Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                    intent.putExtra("data", soloEntity);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity, R.string.is_waiting_cant_solo);
                }
            }
        });
    }

@OnClick(R.id.btn_start_matching)
public void onClick(View view) {
    if (R.id.btn_start_matching == view.getId()) {
        startMatching();
    }
}

    /**
     * Sends a GET to SOLO_MATCH tagged with this fragment. A non-empty name in the returned
     * OneToOneEntity counts as a match and opens the waiting screen; any other answer shows the
     * failure dialog.
     */
    private void startMatching() {
        ((GetRequest) OkGoConfig.get(ApiUrls.SOLO_MATCH).tag(this)).execute(new JsonResultCallback<SoloMatchResult>() {
            @Override
            public void onError(Response<SoloMatchResult> response) {
                super.onError(response);
                if (isAdded()) {
                    ToastUtils.show(activity, R.string.Network_error);
                }
            }

            @Override
            public void onSuccess(Response<SoloMatchResult> response) {
                SoloMatchResult result = response.body();
                try {
                    if (isAdded() && result != null) {
                        OneToOneEntity soloEntityMatch = result.getRetinfo();
                        if (soloEntityMatch != null && !TextUtils.isEmpty(soloEntityMatch.getName())) {
                            ToastUtils.show(activity, R.string.solo_match_success);
                            Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                            intent.putExtra("data", soloEntityMatch.getSoloEntity());
                            activity.startActivity(intent);
                        } else {
                            // Dismisses a failure dialog that is still showing before creating a
                            // new one, so that this fragment never stacks two of them.
                            if (matchFailedDialog != null && matchFailedDialog.isShowing()) {
                                matchFailedDialog.dismiss();
                            }
                            matchFailedDialog = new SoloMatchFailedDialog(activity);
                            matchFailedDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void pauseAdapter() {
        if (adapter != null) {
            adapter.pauseAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        super.onEventMessage(event);
        if (isAdded()) {
            if (event != null) {
                // Event code 29 shows the match button and 28 hides it; other codes are left to
                // the superclass.
                if (29 == event.getWhat()) {
                    mMatchLayout.setVisibility(View.VISIBLE);
                }

                if (28 == event.getWhat()) {
                    mMatchLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            if (hidden) {
                adapter.pauseAll();
            } else {
                adapter.resumeAll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(TAG, "onPause");
        if (adapter != null) {
            adapter.pauseAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes players only when this fragment is the visible page, so a fragment resumed off
        // screen stays paused.
        if (getUserVisibleHint()) {
            resumeAdapter();
        }
    }

    /**
     * Any non-null event causes a full reload via requestData(false), which clears the players and
     * replaces the list. Ignored while this page is not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        if (userVisible) {
            if (event != null) {
                requestData(false);
            }
        }
    }

    /**
     * interval waits countDownSeconds (5) before its first tick; take(1) stops after that tick, so
     * the completion handler runs checkReverseCall once, on the main thread, about 5 seconds after
     * the call. Calling again restarts the 5-second wait.
     */
    public void startCountDown() {
        cancelCountDown();
        countDownDisposable = Observable.interval(countDownSeconds, 1L, TimeUnit.SECONDS)
                .take(1L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) i -> {
                    LogUtils.debug(TAG, "i = " + i);
                }, (Consumer<Throwable>) throwable -> LogUtils.debug(TAG, "t = " + throwable.getMessage()), () -> {
                    LogUtils.debug(TAG, "反向密聊");
                    checkReverseCall();
                });
    }

    /**
     * May run before the fragment is attached, which is why starting the timer also requires
     * isAdded(). The do-not-disturb flag counts as on only when the stored int is exactly 1; the
     * default is 0, meaning off.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible=isVisibleToUser;
        doNotDisturbMode = AppPrefs.getInstance(YZBApplication.getInstance()).getInt("do_not_disturb_mode_switch", 0) == 1;

        LogUtils.verbose(PrivateChatFragment.class, "setUserVisibleHint : " + isVisibleToUser);

        if (isVisibleToUser) {
            resumeAdapter();
        } else {
            pauseAdapter();
        }

        if (isAdded() && isVisibleToUser && !doNotDisturbMode) {
            startCountDown();
        } else {
            cancelCountDown();
        }

    }

    /**
     * A stored call is reused while time is left. For example, a countdown of 30 received 12
     * seconds ago gives timeInterval 12, so the call is shown with 18 seconds left. The stored
     * object is not rewritten, so a later check subtracts from the original 30 and the original
     * time again.
     */
    public void checkReverseCall() {
        SoloReverseCallEntity previous = AppPrefs.getInstance(activity).getObject("key_param_solo_reverse_call", SoloReverseCallEntity.class);
        if (previous != null && previous.getMlInfo() != null) {
            int timeInterval = (int) ((System.currentTimeMillis() - previous.getReceiveCallTime()) / 1000);
            if (previous.getCountDown() > timeInterval) {
                previous.setCountDown(previous.getCountDown() - timeInterval);
                showCallComeIn(previous);
                return;
            }
        }
        // Cancels any earlier request with this tag, so that overlapping checks do not produce two
        // responses.
        OkGoConfig.getInstance().cancelTag(SoloReverseCallEntity.class);
        ApiHelper.getSoloReverseCall(SoloReverseCallEntity.class, new StatusCodeCallback<SoloReverseCallEntity>() {
            @Override
            public void onSuccess(Response<SoloReverseCallEntity> response) {
                SoloReverseCallEntity results = response.body();
                if (results != null) {
                    try {
                        // A call is shown only if it has mlInfo, a positive countdown and a
                        // non-empty key_mi_liao_control preference; otherwise nothing happens.
                        if (results.getMlInfo() != null && results.getCountDown() > 0 && !TextUtils.isEmpty(AppPrefs.getDefault().getString("key_mi_liao_control", ""))) {
                            showCallComeIn(results);
                            // The receive time is recorded before the call is saved, so that a
                            // later checkReverseCall can work out how much of the countdown is
                            // left.
                            results.setReceiveCallTime(System.currentTimeMillis());
                            AppPrefs.getInstance(activity).putObject("key_param_solo_reverse_call", results);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void requestData(boolean refresh) {
        super.requestData(refresh);
        // When refresh is false, the list is about to be replaced, so all players are paused and
        // cleared first; with refresh true, a page is appended and the existing players keep
        // going.
        if (!refresh) {
            if (adapter != null) {
                adapter.pauseAll();
                adapter.clearPlayers();
            }
        }
        requestSoloList(refresh);
    }

    private void appendSoloList(boolean refresh, SoloArrayEntity soloArrayEntity) {
        if (mPullToLoadView != null) {
            // 20 is the page size requested; a page count of 20 or more keeps load-more enabled,
            // while 7, for example, turns it off.
            if (soloArrayEntity.getCount() >= 20) {
                mPullToLoadView.setHasMore(true);
            } else {
                mPullToLoadView.setHasMore(false);
            }
        }
        // refresh false replaces the list with this page, and refresh true appends this page to
        // what is already loaded.
        if (!refresh) {
            soloEntities.clear();
        }
        soloEntities.addAll(soloArrayEntity.getList());
        // The server's next value becomes the page for the following request, so requestSoloList
        // never has to compute page numbers.
        pageNumber = soloArrayEntity.getNext();
        adapter.setList(soloEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solo_default_match_list;
    }

    private void showCallComeIn(SoloReverseCallEntity results) {
        PrivateChatCallComeInActivity.launch(getActivity(), results);
    }
}
