/*
 * Lists nearby users in a single column, paged by distance from the device location. Each loadPage
 * sends the coordinates and a distance cursor, merges the reply into users, removes repeated names
 * and passes the next cursor to updatePaging.
 */
package com.valvivio.video.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.NearByPeopleRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.utils.LocationHelper;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//附近人
public class NearByPeopleFragment extends BaseRefreshListFragment {

    private NearByPeopleRvAdapter adapter;
    /**
     * Users accumulated over all pages. A refresh clears the list before adding.
     */
    private List<NearByUsersEntity> users = new ArrayList<>();
    private LocationHelper.LocationInfo location;

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new NearByPeopleRvAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The first load starts only once the adapter exists, because onSuccess writes to it.
        reload();
    }

    @Override
    protected void loadPage(boolean isLoadMore, int distance) {
        location = LocationHelper.getLocation();
        OkGoConfig.get(ApiUrls.NEARBY_USER_URL)
                .tag(mActivity)
                .params("mindistance", distance)
                .params("gps_longitude", location.longitude)
                .params("gps_latitude", location.latitude)
                .params("count", "20")
                .execute(new RetvalCallback<UsersArrayEntity>() {
                    @Override
                    public void onError(Response<UsersArrayEntity> response) {
                        super.onError(response);
                        setNetworkError(isLoadMore);
                    }

                    @Override
                    public void onErrorInfo(String errno, String errmsg) {
                        super.onErrorInfo(errno, errmsg);
                        setNetworkError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(isLoadMore);
                    }

                    @Override
                    public void onSuccess(Response<UsersArrayEntity> response) {

                        int datasoize = 0;
                        int lsatsize = 0;
                        UsersArrayEntity entity = response.body();

                        List<Integer> distancelist = new ArrayList<>();
                        if (entity != null && isAdded()) {
                            // datasoize is taken before the null check on the user list. A reply
                            // without a list therefore compares the current size with itself after
                            // dedupe, and when nothing is removed paging gets 0, 0.
                            datasoize = users.size();
                            if (entity.getUsers() != null) {
                                if (!isLoadMore) {
                                    users.clear();
                                }
                                datasoize = users.size();
                                users.addAll(entity.getUsers());
                            }
                            // lsatsize is the size before this page, and comparing it with the
                            // size after dedupe shows whether anything new arrived. Example: 20
                            // listed and a page of 20 with 3 new names gives 20 against 23, so
                            // paging continues with the largest distance in the list.
                            lsatsize = datasoize;
                            removeDuplicates(users);
                            datasoize = users.size();
                            adapter.setList(users);
                            if (users != null && !users.isEmpty()) {
                                for (int i = 0; i < users.size(); i++) {
                                    distancelist.add(users.get(i).getDistance());
                                }
                            }

                        }

                        if (distancelist.isEmpty() || lsatsize == datasoize) {
                            updatePaging(isLoadMore, 0, 0);
                        } else {
                            // entity is non-null here, because distancelist only fills inside the
                            // entity null check.
                            updatePaging(isLoadMore, Collections.max(distancelist), entity.getCount());
                        }
                    }
                });
    }

    @Override
    protected void removeDuplicates(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                NearByUsersEntity later = ((NearByUsersEntity) list.get(j));
                NearByUsersEntity earlier = ((NearByUsersEntity) list.get(i));
                if (later.getName().equals(earlier.getName())) {
                    list.remove(j);
                }
            }
        }
    }
}
