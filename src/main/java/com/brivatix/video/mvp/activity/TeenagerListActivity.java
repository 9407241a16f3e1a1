/*
 * Shows a two-column video grid for a restricted mode and limits its use. timeTicker adds one
 * every minute to a per-user KvStore counter keyed "TEENAGER_TIME" plus the uid. onResume shows
 * TeenagersDView at stage 3 when TimeRangeUtil reports the 22,0 to 6,0 range, or at stage 2 once
 * the counter passes 40. A tapped video is prepared through TeenagerPresenter and opened in
 * SimplePlayer. A RESULT_OK activity result resets the counter to 0.
 */
package com.brivatix.video.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.mvp.adapter.TeenagerListAdapter;
import com.brivatix.video.mvp.presenter.TeenagerPresenter;
import com.brivatix.video.mvp.widget.TeenagersDView;
import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoItem;
import com.talteren.network.bean.VideoPrepareEntity;
import com.renrovia.common.util.ToastUtil2;
import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;

import l4.KvStore;

import session.UserSession;

import s4.TimeRangeUtil;

import t4.TeenagerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TeenagerListActivity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {
    private RecyclerView recyclerView;
    RefreshView refreshView;
    TeenagerListAdapter adapter;
    private TextView idView;
    private List<VideoItem> videoItems = new ArrayList<>();
    int start = 0;
    /**
     * Set while a prepare request is pending, so further taps are ignored until onVideoPrepared
     * clears it.
     */
    private boolean loading = false;
    private String selectedTitle;
    Handler handler = new Handler();
    // Counts usage minutes while the list is shown
    Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            recordWatchTime();
            // The ticker reposts itself, so it keeps counting while the activity is paused; it
            // stops only when onDestroy removes it.
            handler.postDelayed(timeTicker, 60 * 1000);
        }
    };
    private long lastBackPressTime = 0L;
    private TeenagersDView teenagersDialog;

    private void recordWatchTime() {
        long lw = KvStore.getInstance().getLong("TEENAGER_TIME" + UserSession.INSTANCE.getUid(), 0L);
        KvStore.getInstance().putLong("TEENAGER_TIME" + UserSession.INSTANCE.getUid(), lw + 1);
    }

    private void onVideoItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        // Inside the time range, a tap shows the stage 3 dialog instead of preparing the video.
        if (TimeRangeUtil.isInTimeRange(22, 0, 6, 0)) {
            showTeenagerDialog(3);
        } else if (!loading) {
            loading = true;
            // The title is kept for SimplePlayer because onVideoPrepared receives only the entity.
            selectedTitle = adapter.getItem(position).getTitle();
            presenter.prepareVideo(adapter.getItem(position).getVid());
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Stops the spinner at once and reloads 20 items from offset 0; because start is 0,
        // onTeenagerListLoaded replaces the list.
        refreshView.stopRefreshing();
        start = 0;
        presenter.fetchTeenagerList(start, 20);
    }

    private void showTeenagerDialog(int stage) {
        // The dialog is created once and reused, and it is not shown again while it is already
        // showing, so repeated resumes don't stack it.
        if (teenagersDialog == null) {
            teenagersDialog = new TeenagersDView(this, this);
        }
        if (!teenagersDialog.isShowing()) {
            teenagersDialog.showStage(stage);
        }
    }

    private void checkTimeLimit() {
        long lw = KvStore.getInstance().getLong("TEENAGER_TIME" + UserSession.INSTANCE.getUid(), 0L);
        // Strictly greater: a count of 40 passes, while 41 shows stage 2.
        if (lw > 40) {
            showTeenagerDialog(2);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagerListActivity.class);
        // NEW_TASK with CLEAR_TASK starts a fresh task with this list as its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setupStatusBar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.smart_refresh_layout);
        idView = findViewById(R.id.idTv);
        idView.setText("ID:" + UserSession.INSTANCE.getUid());
        adapter = new TeenagerListAdapter(videoItems);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onVideoItemClick);
        findViewById(R.id.outBt).setOnClickListener(this::onOutClick);
        handler.postDelayed(timeTicker, 60 * 1000);
        refreshView.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onTeenagerListLoaded(@NonNull TeenagerListInfo listInfo) {
        // Offset 0 is a fresh load, so old items are dropped before appending. If nothing is left,
        // the empty view is shown.
        if (listInfo.getStart() == 0) {
            adapter.clear();
        }
        adapter.addData(listInfo.getList());
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(getEmptyView(0, null));
        }
    }


    public void setupStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white);
        setLightStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            KvStore.getInstance().putLong("TEENAGER_TIME" + UserSession.INSTANCE.getUid(), 0L);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a press at time t records t and shows the toast; a second press at t+1500 ms
        // finishes the screen.
        if (currentTimeMillis - lastBackPressTime <= 2000) {
            finishAfterTransition();
        } else {
            lastBackPressTime = currentTimeMillis;
            ToastUtil2.show(getApplicationContext(), "再按一次退出APP!");
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeTicker);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first page only when videoItems is empty, so resuming with items present does
        // not reload.
        if (videoItems.size() == 0) {
            presenter.fetchTeenagerList(start, 20);
        }
        if (TimeRangeUtil.isInTimeRange(22, 0, 6, 0)) {
            showTeenagerDialog(3);
        } else {
            checkTimeLimit();
        }
    }

    private void onOutClick(View view) {
        startActivity(new Intent(this, TeenagerOutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_list;
    }

    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void onPasswordSet() {
        finish();
        // Uses the application context for the toast because this activity has just been finished.
        ToastUtil2.show(EVBaseNetworkClient.applicationContext, "设置成功");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onVideoPrepared(VideoPrepareEntity entity) {
        // Cleared even when the entity is null or has no play URL, so the next tap can try again.
        loading = false;
        if (entity != null && !TextUtils.isEmpty(entity.getPlayUrl())) {
            SimplePlayer.start(this, entity.getPlayUrl(), selectedTitle);
        }
    }
}
