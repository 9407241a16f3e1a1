/*
 * Shows nearby users in a two-column grid and pages by distance rather than by page number.
 * loadPage takes a distance from the base class and sends it with the current coordinates and a
 * count of 20. It merges the returned users into nearbyUsers, removes entries that share a name,
 * and reports the largest distance in the merged list as the next key. Without fine-location
 * permission no request is made, and tapping a user with a name opens that user's center screen.
 */
package com.valvivio.video.fragment.lorvedor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.lorvedor.LorveDorNearbyPeopleRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.utils.LocationHelper;

import json.OkGoConfig;
import app.net.ApiUrls;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LorveDorNeabyPeopleFragment extends BaseRefreshListFragment {

    private LorveDorNearbyPeopleRvAdapter adapter;
    private LocationHelper.LocationInfo location;
    /**
     * Holds every loaded user across pages; the adapter is given this same list object.
     */
    private List<NearByUsersEntity> nearbyUsers = new ArrayList<>();

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Every empty view on this screen, including the no-permission case, uses a location icon
        // and message.
        mEmptyLayout.setEmptyInfo(R.drawable.icon_empty_location, getString(R.string.empty_location));
    }

    @Override
    protected void loadPage(final boolean isRefresh, int distance) {
        //定位权限未授权 不请求
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The refresh is ended and the empty view shown before returning, so the list does not
            // wait on a request that is never sent.
            finishRefresh(false);
            showEmptyView();
            return;
        }
        //获取经纬度
        location = LocationHelper.getLocation();
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.NEARBY_USERS).tag(mActivity))
                .params("mindistance", distance))
                .params("gps_longitude", location.longitude))
                .params("gps_latitude", location.latitude))
                .params("count", "20"))
                .execute(new RetvalCallback<UsersArrayEntity>() {
                    @Override
                    public void onError(Response<UsersArrayEntity> response) {
                        super.onError(response);
                        setNetworkError(isRefresh);
                    }

                    @Override
                    public void onErrorInfo(String statusCode, String error) {
                        super.onErrorInfo(statusCode, error);
                        setNetworkError(isRefresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(isRefresh);
                    }

                    @Override
                    public void onSuccess(Response<UsersArrayEntity> response) {
                        try {
                            UsersArrayEntity entity = response.body();
                            List<Integer> distanceList = new ArrayList<>();
                            int size1 = 0;
                            int size2 = 0;
                            if (entity != null && isAdded()) {
                                size1 = nearbyUsers.size();
                                if (entity.getUsers() != null) {
                                    // When isRefresh is false, the held users are cleared so the
                                    // page replaces them; when it is true, the page is appended.
                                    if (!isRefresh) {
                                        nearbyUsers.clear();
                                    }
                                    // size1 is taken before adding, so it can be compared with the
                                    // count after duplicates are removed. If getUsers() is null,
                                    // size1 is the held count, so nothing counts as changed.
                                    size1 = nearbyUsers.size();//添加前的人数
                                    nearbyUsers.addAll(entity.getUsers());
                                }
                                // Duplicates are removed across old and new users together, even
                                // when getUsers() returned null.
                                removeDuplicates(nearbyUsers);
                                size2 = nearbyUsers.size();//去重后的人数
                                if (nearbyUsers != null && !nearbyUsers.isEmpty()) {
                                    adapter.setList(nearbyUsers);
                                    for (int i = 0; i < nearbyUsers.size(); i++) {
                                        // Distances are taken from the whole merged list, not only
                                        // from the new page.
                                        distanceList.add(nearbyUsers.get(i).getDistance());
                                    }
                                }
                            }
                            // Example: 20 users are held and a page of 20 arrives with 5 names
                            // already held, so size1 is 20 and size2 is 35, and the largest of 35
                            // distances becomes the next key. If every new name is a duplicate,
                            // size2 equals size1 and paging gets 0, 0. A null body leaves
                            // distanceList empty with the same result, so entity is non-null
                            // whenever the first branch runs.
                            if (!distanceList.isEmpty() && size1 != size2) {
                                updatePaging(isRefresh, Collections.max(distanceList), entity.getCount());
                            }else {
                                updatePaging(isRefresh, 0, 0);//相等，说明没有新数据
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void removeDuplicates(List data) {
        // Keeps the first entry for each name and deletes later ones; j runs from the end, so a
        // removal never shifts an index still to be checked. Entries with a null name are never
        // removed. Example: [A, B, A, C, B] becomes [A, B, C, B] at i = 0 and [A, B, C] at i = 1.
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = data.size() - 1; j > i; j--) {
                NearByUsersEntity last = (NearByUsersEntity) data.get(j);
                NearByUsersEntity first = (NearByUsersEntity) data.get(i);
                if (last.getName() != null && last.getName().equals(first.getName())) {
                    data.remove(j);
                }
            }
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(adapter = new LorveDorNearbyPeopleRvAdapter(mActivity));
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<NearByUsersEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, NearByUsersEntity object, int position) {
                // Users without a name are ignored, and the name is the only value passed to the
                // user center.
                if (!TextUtils.isEmpty(object.getName())) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", object.getName());
                    startActivity(intent);
                }
            }
        });
        // reload runs after the adapter is set, since the success callback passes data straight to
        // it.
        reload();
    }
}
