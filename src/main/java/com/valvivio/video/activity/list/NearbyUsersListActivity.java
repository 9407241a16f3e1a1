/*
 * Shows a paged single-column list of nearby users and opens a user's page on tap. loadData
 * chooses its source by whether location is on: with it off it shows the cached first page and a
 * dialog leading to location settings, or the empty view if nothing is cached; with it on it asks
 * the API for pages of 20, using lastDistance as the cursor for later pages. Successful first
 * pages are cached in AppPrefs under one key, which the offline branch and both error handlers
 * read. Returning from the settings screen reloads from the start.
 */
package com.valvivio.video.activity.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.UserRcvAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ServerParams;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyUsersListActivity extends BaseRvcActivity {

    private UserRcvAdapter userAdapter;
    private List<UserEntity> users = new ArrayList<>();

    /**
     * Created on first use and reused on later calls.
     */
    private Dialog gpsDialog;
    // Distance of the last user shown: the next page starts beyond it.
    private int lastDistance;

    private void showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = DialogUtils.createAlertDialog(this, R.string.title_nearby_enable_gps,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // Opens the system location settings; onActivityResult reloads once
                            // the user comes back.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            NearbyUsersListActivity.this.startActivityForResult(intent, 0);
                        }
                    });
        }
        gpsDialog.show();
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        if (!ShareUtils.isLocationEnabled(getApplicationContext())) {
            // Cached only from online first pages, so this is the most recent non-empty first
            // page.
            String responseString = AppPrefs.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
            if (!TextUtils.isEmpty(responseString)) {
                showGpsDialog();
                UserEntityArray responseData = JsonUtils.fromJson(responseString, UserEntityArray.class);
                // Cached users are added only to an empty list, so refreshing or loading more with
                // location off doesn't add the same users again.
                if (users.size() == 0) {
                    users.addAll(responseData.getUsers());
                    userAdapter.notifyDataSetChanged();
                }
            } else {
                emptyView.showEmpty();
            }
        } else {
            ApiHelper.getInstance(getApplicationContext())
                    .getNearbyUsers(loadMore ? lastDistance : 0, 20, new ApiCallback<UserEntityArray>() {
                        @Override
                        public void onSuccess(UserEntityArray userEntityArray) {
                            // Results for a finishing activity are dropped.
                            if (isFinishing()) {
                                return;
                            }

                            if (!loadMore) {
                                // Only a first page with at least one user replaces the cache, so
                                // an empty refresh keeps the older cached list.
                                if (userEntityArray != null && userEntityArray.getCount() > 0) {
                                    AppPrefs.getInstance(getApplicationContext())
                                            .putString("cache_nearby_users_json", JsonUtils.toJson(userEntityArray));
                                }
                                // Clears only after a successful refresh, so the old list stays on
                                // screen while the request runs.
                                users.clear();
                            }
                            if (userEntityArray != null && userEntityArray.getUsers().size() > 0) {
                                users.addAll(userEntityArray.getUsers());

                                removeDuplicateData(users);
                                // Taken after removeDuplicateData from whatever user ends the
                                // list: if it ends at distance 1500, the next load-more requests
                                // from 1500.
                                lastDistance = users.get(users.size() - 1).getDistance();
                            }

                            userAdapter.notifyDataSetChanged();
                            // Reports the page size, 0 when the response is null.
                            onDataLoaded(userEntityArray == null ? 0 : userEntityArray.getCount());
                        }

                        @Override
                        public void onError(String errorCode) {
                            // -1 reports an error result rather than a page count.
                            onDataLoaded(-1);
                            String cache = AppPrefs.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
                            // The error view appears only when there is no cache; its subtitle is
                            // hidden.
                            if (TextUtils.isEmpty(cache)) {
                                emptyView.showError();
                                emptyView.getSubTitleTextView().setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ToastUtil.show(errorMsg);
                            String cache = AppPrefs.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
                            if (TextUtils.isEmpty(cache)) {
                                emptyView.showError();
                                emptyView.getSubTitleTextView().setVisibility(View.GONE);
                            }
                            // Called after the empty-view check, so the failure is reported to the
                            // base class last.
                            onRequestFailed(errorMsg);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result reloads from the start; both settings launches use request code 0 and land
        // here.
        loadData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFromAnchorTab = getIntent().getBooleanExtra("extra_is_from_anchor_tab", false);
        // The title depends on whether the screen was opened from the anchor tab.
        setTitle(isFromAnchorTab ? R.string.discover_anchor_city : R.string.title_nearby_users);

        setContentView(R.layout.activity_common_recycler);
        emptyView.setTitle(getString(R.string.title_nearby_no_user));
        emptyView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_common));
        emptyView.getSubTitleTextView().setText(getResources().getText(R.string.title_nearby_enable_no_user));
        emptyView.getSubTitleTextView().setTextColor(getResources().getColor(R.color.text_subtitle));
        LinearLayout emptyIcon = (LinearLayout) emptyView.findViewById(R.id.empty_icon_title_ll);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyIcon.getLayoutParams();
        // Drops the centring rule so the icon block is placed by its top margin instead.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        params.topMargin = 369;
        emptyIcon.setLayoutParams(params);

        emptyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("nearby_users_list_set_gps");
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        });

        // A span count of 1 gives a one-column vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);

        // The adapter is given the same list that the click handler and loadData change, so
        // positions stay aligned.
        userAdapter = new UserRcvAdapter(users, UserRcvAdapter.VIEW_TYPE_1003);
        pullLoadView.getRecyclerView().setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes users, the list the adapter shows.
                UserHelper.startUserCenter(getApplicationContext(), users.get(position).getName());
            }
        });

        ServerParams.requestWithoutResult(this);
        // First load, as a refresh with distance 0.
        loadData(false);
    }
}
