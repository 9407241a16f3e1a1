/*
 * Shows recommended users, lets the user pick whom to follow and then opens the home tab. Each
 * onStart sets loadStage to 2 and calls loadData. The stage-2 callback fills recommendUsers, then
 * switches to stage 1 and calls loadData again to fill topUsers, which start preselected. The
 * select-all box toggles every entry in both lists. The complete menu item sends the selected
 * names through followSelected before starting HomeTabActivity and finishing.
 */
package com.valvivio.video.activity.list;

import com.valvivio.flavor.activity.HomeTabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.UserRecommendAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseListActivity;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.UmengReporter;

import json.callback.StatusCodeCallback;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class FirstRecommendUserListActivity extends BaseListActivity {

    private static final String TAG = FirstRecommendUserListActivity.class
            .getSimpleName();
    /**
     * Collects entries from both stages; each successful stage appends its users here.
     */
    private List<UserEntity> allUsers;
    private UserRecommendAdapter userAdapter;
    private AsyncTask task;
    private List<UserEntity> topUsers;
    private List<UserEntity> recommendUsers;
    /**
     * Selects the request loadData sends: 1 fetches getUserList(-1, …) into topUsers, 2 fetches
     * getUserList(0, …) into recommendUsers. onStart resets it to 2.
     */
    private int loadStage = 1;

    /**
     * Gathers selected users from topUsers, then recommendUsers, and follows all of them in one
     * request keyed by a comma-joined name string.
     */
    private void followSelected() {
        final List<String> names = new ArrayList<>();
        for (UserEntity entity : topUsers) {
            if (entity.isSelected()) {
                names.add(entity.getName());
            }
        }

        for (UserEntity entity : recommendUsers) {
            if (entity.isSelected()) {
                names.add(entity.getName());
            }
        }

        // With nothing selected no request is sent. Names are joined without a trailing comma,
        // e.g. ["a", "b", "c"] becomes "a,b,c".
        if (names.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int size = names.size();
            for (int i = 0; i < size; i++) {
                if (i < size - 1) {
                    sb.append(names.get(i));
                    sb.append(",");
                } else {
                    sb.append(names.get(i));
                }
            }

            String names1 = sb.toString();
            ApiHelper.getDataByNames(FirstRecommendUserListActivity.this, names1, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onLotusError(int errorCode, String msg) {
                    super.onLotusError(errorCode, msg);
                    ToastUtil.show(msg);
                }

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // The cached current user's follow count is raised only when the response body
                    // reports true, by the number of names sent, e.g. 12 plus 3 selected gives 15.
                    if (entity != null && entity.getData()) {
                        YZBApplication.getCurrentUser().setFollow_count(YZBApplication.getCurrentUser().getFollow_count() + names.size());
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsCancelRequestAfterDestroy = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_recommend_user);
        setTitle(R.string.title_recommend_user);
        new ActivityHandler(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Checking or unchecking applies the same selected state to every user in both lists, then
        // redraws the rows.
        CheckBox checkBox = (CheckBox) findViewById(R.id.tip_first_follow_all_cb);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (UserEntity entity : topUsers) {
                    entity.setSelected(b);
                }

                for (UserEntity entity : recommendUsers) {
                    entity.setSelected(b);
                }
                userAdapter.notifyDataSetChanged();
            }
        });
        topUsers = new ArrayList<>();
        recommendUsers = new ArrayList<>();
        allUsers = new ArrayList<>();
        userAdapter = new UserRecommendAdapter(this, 1);
        // The adapter starts out bound to recommendUsers; a successful stage-1 load later points
        // it at the top-user response list.
        userAdapter.setUsers(recommendUsers);
        // Pull-to-refresh is off, so loads come only from onStart and from the stage-2 to stage-1
        // chain.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView view = (ListView) mRefreshListView.getRefreshableView();
        view.setAdapter(userAdapter);

        // Broadcasts the "action_finish_userinfosecond" action once, when this screen is created.
        Intent intent = new Intent();
        intent.setAction("action_finish_userinfosecond");
        sendBroadcast(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The follow request is sent without waiting for its reply, and the home screen is started
        // right after it.
        if (itemId == R.id.menu_complete) {
            // start main activity
            UmengReporter.reportEvent("recommendation_finish");
            followSelected();
            startActivity(new Intent(this, HomeTabActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the foreground fetches the stage-2 list again, then the stage-1 list.
        loadStage = 2;
        loadData(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void loadData(boolean appendData) {
        super.loadData(appendData);
        // Paging offset: an append with start 40 keeps 40, while a fresh load or a start of 0
        // sends 0; both stages ask for 20 users.
        int start = appendData && this.start > 0 ? this.start : 0;
        switch (loadStage) {
            case 1:
                ApiHelper.getInstance(this).getUserList(-1,
                        start, 20,
                        new ApiCallback<UserEntityArray>() {

                            @Override
                            public void onSuccess(UserEntityArray entity) {
                                if (entity != null) {
                                    topUsers.clear();
                                    // removeDuplicateData is applied to the response list before
                                    // it is copied, so topUsers receives whatever that call
                                    // leaves.
                                    removeDuplicateData(entity.getUsers());
                                    topUsers.addAll(entity.getUsers());
                                    // Every top user starts selected, so followSelected includes
                                    // them unless the user unchecks them.
                                    for (UserEntity userEntity : topUsers) {
                                        userEntity.setSelected(true);
                                    }
                                    allUsers.addAll(topUsers);

                                    // From here the adapter shows the stage-1 response list
                                    // instead of recommendUsers.
                                    userAdapter.setUsers(entity.getUsers());
                                    userAdapter.notifyDataSetChanged();

                                    dismissLoadingDialog();
                                }
                                // Reports the server count, or 0 when the body is null, to the
                                // base list handling.
                                onLoadSuccess(entity == null ? 0 : entity.getCount());
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                dismissLoadingDialog();
                                onLoadSuccess(0);
                            }

                            @Override
                            public void onFailure(String errormsg) {
                                ToastUtil.show(errormsg);
                                LogUtils.e(
                                        TAG,
                                        "getTopRecommendUserList failed: "
                                                + errormsg);
                                dismissLoadingDialog();
                                onLoadFailed(errormsg);
                            }
                        });
                break;
            case 2:
                ApiHelper.getInstance(this).getUserList(0,
                        start, 20,
                        new ApiCallback<UserEntityArray>() {

                            @Override
                            public void onSuccess(UserEntityArray entity) {
                                if (entity != null) {
                                    // Clearing first means a repeated onStart replaces this list
                                    // instead of stacking a second copy.
                                    recommendUsers.clear();
                                    recommendUsers.addAll(entity.getUsers());
                                    allUsers.addAll(recommendUsers);

                                    userAdapter.notifyDataSetChanged();

                                    // Stage 1 is requested only after a non-null stage-2 body; a
                                    // null body, an error or a failure ends loading after stage 2.
                                    loadStage = 1;
                                    loadData(false);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onFailure(String errormsg) {
                                ToastUtil.show(errormsg);
                                LogUtils.e(
                                        TAG, "getUserRecommendList failed: " + errormsg);
                                dismissLoadingDialog();
                            }
                        });
                break;
        }
        dismissLoadingDialog();
    }

    /**
     * Holds the activity through a SoftReference, so the handler does not keep it reachable, and
     * drops messages once the reference has been cleared.
     */
    protected static class ActivityHandler extends Handler {
        private SoftReference<FirstRecommendUserListActivity> activityRef;

        public ActivityHandler(FirstRecommendUserListActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FirstRecommendUserListActivity listActivity = activityRef.get();
            if (listActivity == null)
                return;
            switch (msg.what) {
                // Message 100 cancels task only while it is running, then reloads the current
                // stage from offset 0.
                case 100:
                    // cancel a running task and reload
                    if (listActivity.task != null
                            && listActivity.task.getStatus() == AsyncTask.Status.RUNNING) {
                        listActivity.task.cancel(true);
                        listActivity.loadData(false);
                    }
                    break;
            }
        }
    }
}
