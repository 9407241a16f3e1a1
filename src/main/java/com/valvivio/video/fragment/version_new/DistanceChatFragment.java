/*
 * Shows nearby users in a two-column grid, paged by distance from the device's current location.
 * Each request sends the current coordinates, a page size of 20 and the pageIndex from loadPage as
 * the minimum distance. On success the page is merged into the users list, deduplicated by name
 * and handed to the adapter, and the largest distance in the list is passed to updatePaging.
 * Without fine-location permission no request is made and the empty view is shown instead. Tapping
 * a user who has a name opens that user's profile screen.
 */
package com.valvivio.video.fragment.version_new;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.DistanceChatAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.utils.LocationHelper;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistanceChatFragment extends BaseRefreshListFragment {

    /**
     * Created in setupRecyclerView before the first reload, so it exists by the time onSuccess
     * calls setList.
     */
    private DistanceChatAdapter adapter;
    /**
     * Holds every page loaded so far: cleared on a fresh load and appended to on load-more. The
     * same list object is passed to adapter.setList.
     */
    private List<NearByUsersEntity> users = new ArrayList<>();
    /**
     * Read from LocationHelper at each permitted request; it is never set when permission is
     * missing.
     */
    private LocationHelper.LocationInfo location;

    /**
     * The empty state here offers no action, so the base view's button is hidden after the icon
     * and text are set.
     */
    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        mEmptyLayout.setEmptyContent(R.drawable.ic_search_nodata_lorvedor, getString(R.string.no_data));
        mEmptyLayout.getmBtnEmpty().setVisibility(View.GONE);
    }

    @Override
    protected void loadPage(boolean loadMore, int pageIndex) {
        // Checked on every page load. When permission is missing, the refresh indicator is ended
        // and the empty view is shown without contacting the server.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            finishRefresh(false);
            showEmptyView();
        } else {
            location = LocationHelper.getLocation();
            // The request is tagged with the activity. The page index is sent as mindistance, so
            // paging moves outward by distance rather than by page number.
            OkGoConfig.<UsersArrayEntity>get(ApiUrls.NEARBY_USERS).tag(mActivity)
                    .params("mindistance", pageIndex).params("gps_longitude", location.longitude)
                    .params("gps_latitude", location.latitude).params("count", "20").execute(new RetvalCallback<UsersArrayEntity>() {

                        @Override
                        public void onError(Response<UsersArrayEntity> response) {
                            super.onError(response);
                            // Both transport errors and server error codes report through
                            // setNetworkError, using loadMore so the base can tell a refresh from
                            // an append.
                            setNetworkError(loadMore);
                        }

                        @Override
                        public void onErrorInfo(String code, String error) {
                            super.onErrorInfo(code, error);
                            setNetworkError(loadMore);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after success or failure, so the refresh or load-more
                            // indicator is always ended here.
                            finishRefresh(loadMore);
                        }

                        @Override
                        public void onSuccess(Response<UsersArrayEntity> response) {
                            try {
                                UsersArrayEntity arrayEntity = response.body();
                                // The sizes before and after the merge show whether this page
                                // added anything new once duplicates are removed.
                                int beforeSize = 0;
                                int afterSize = 0;
                                List<Integer> list = new ArrayList<>();
                                // If the body is null or the fragment is detached, the distance
                                // list stays empty and paging is reset with zeros below.
                                if (arrayEntity != null && isAdded()) {
                                    if (arrayEntity.getUsers() != null) {
                                        if (!loadMore) {
                                            users.clear();
                                        }
                                        beforeSize = users.size();
                                        users.addAll(arrayEntity.getUsers());
                                    }
                                    // Runs over the whole accumulated list, so users repeated from
                                    // earlier pages are dropped too.
                                    removeDuplicates(users);
                                    afterSize = users.size();
                                    if (users != null && !users.isEmpty()) {
                                        adapter.setList(users);
                                        // Gathers the distance of every user in the list, not just
                                        // the new page, so the maximum covers all loaded users.
                                        for (int i = 0; i < users.size(); i++) {
                                            list.add(users.get(i).getDistance());
                                        }
                                    }
                                }
                                // Paging continues only if the page grew the list. Example: 20
                                // users loaded, the next page returns 20 already-seen names;
                                // beforeSize is 20, addAll makes 40, dedup brings it back to 20,
                                // so afterSize is 20 and updatePaging gets 0 and 0.
                                if (!list.isEmpty() && beforeSize != afterSize) {
                                    updatePaging(loadMore, Collections.max(list), arrayEntity.getCount());
                                } else {
                                    updatePaging(loadMore, 0, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    // Removes later entries whose name matches an earlier entry.
    @Override
    protected void removeDuplicates(List list) {
        // The inner loop walks from the end down to i+1, so removing index j never shifts an
        // element that is still to be checked. Example: names [A,B,A,A] with i=0 removes index 3,
        // then index 2, leaving [A,B]. The cost is quadratic in list size.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                NearByUsersEntity temp1 = (NearByUsersEntity) list.get(j);
                NearByUsersEntity temp2 = (NearByUsersEntity) list.get(i);
                if (temp1.getName().equals(temp2.getName())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    protected void setupRecyclerView(final RecyclerView recyclerView) {
        // Two items per row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new DistanceChatAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<NearByUsersEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, NearByUsersEntity data, int position) {
                // Users with an empty name are not clickable. The name is the only value passed to
                // the profile screen.
                if (!TextUtils.isEmpty(data.getName())) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", data.getName());
                    startActivity(intent);
                }
            }
        });
        // Runs after the adapter is attached, so the first page has somewhere to land.
        reload();
    }
}
