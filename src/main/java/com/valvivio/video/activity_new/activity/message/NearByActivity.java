/*
 * Lists nearby users and pages them with a distance cursor instead of page numbers. Each request
 * sends the current location (or a cached or zero fallback), the session id, a count of 20 and
 * mindistance. The distance of the last user received becomes mindistance for the next request.
 * setupRecyclerView builds the list, fires a config request whose result is ignored, and prompts
 * for location settings when location is off. Results replace or extend the list, are deduplicated
 * by user name, and then go to the adapter and the base paging.
 */
package com.valvivio.video.activity_new.activity.message;


import json.OkGoConfig;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ShareUtils;

import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的人页面
 */
public class NearByActivity extends BaseRefreshListActivity {
    private List<UserEntity> users;
    private UserRvAdapter adapter;

    /**
     * Cursor for the next page: the distance of the last user shown, reset to 0 on a fresh load.
     */
    private int minDistance;
    /**
     * Created the first time it is needed and reused afterwards, so repeated checks show the same
     * dialog instead of building new ones.
     */
    private Dialog gpsDialog;

    /**
     * 构建定位参数，定位失败时使用缓存的位置
     */
    private Map<String, String> buildLocationParams() {
        Map<String, String> params = new HashMap<>();
        // When a location is available it is also saved to prefs as "lat,lng", so 31.2 and 121.5
        // become "31.2,121.5". The else branch splits that string back into latlng[0] "31.2" and
        // latlng[1] "121.5".
        Location location = ShareUtils.getLocation(this);
        if (location != null) {
            params.put("gps_latitude", location.getLatitude() + "");
            params.put("gps_longitude", location.getLongitude() + "");
            //缓存定位结果
            AppPrefs.peekInstance().putString("cache_location", location.getLatitude() + "," + location.getLongitude());

            ShareUtils.updateLocation(this);
        } else {
            //定位失败
            String cacheLocation = AppPrefs.peekInstance().getString("cache_location");
            // With no fix and nothing cached, both coordinates are sent as "0".
            if (TextUtils.isEmpty(cacheLocation)) {
                params.put("gps_latitude", "0");
                params.put("gps_longitude", "0");
            } else {
                String[] latlng = cacheLocation.split(",");
                params.put("gps_latitude", latlng[0]);
                params.put("gps_longitude", latlng[1]);
            }
        }
        return params;
    }

    /**
     * 定位未开启时提示用户去设置
     */
    private void checkGpsEnabled() {
        // The prompt appears only when location is off. Its action opens the system location
        // settings with request code 0.
        if (!ShareUtils.isLocationEnabled(getApplicationContext())) {
            if (gpsDialog == null) {
                gpsDialog = DialogUtils.createAlertDialog(this, R.string.title_nearby_enable_gps,
                        (d, w) -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                        }
                );
            }
            gpsDialog.show();
        }
    }

    /**
     * 发起请求，不处理返回结果
     */
    private void loadConfig() {
        // The request is tagged with the activity and retried once; onSuccess is empty, so the
        // response is discarded.
        OkGoConfig.<String>get(ApiUrls.CONFIG)
                .tag(this)
                .retryCount(1)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * 加载附近的用户
     *
     * @param refresh 为 false 时从头加载
     */
    private void loadUsers(final boolean refresh) {
        // When refresh is true, the cursor left by the previous response is kept, so the request
        // continues beyond the users already shown.
        if (!refresh) {
            minDistance = 0;
        }
        // Location params are rebuilt for every request, so each page uses the position known at
        // that moment.
        Map<String, String> userParams = buildLocationParams();
        userParams.put("sessionid", AppPrefs.peekInstance().getSessionId());
        userParams.put("mindistance", minDistance + "");
        userParams.put("count", "20");
        OkGoConfig.<UserEntityArray>get(ApiUrls.NEARBY_USERS)
                .tag(this)
                .params(userParams)
                .retryCount(1)
                .execute(new RetvalCallback<UserEntityArray>() {
                    @Override
                    public void onError(Response<UserEntityArray> response) {
                        super.onError(response);
                        NearByActivity.this.setNetworkError(refresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        NearByActivity.this.finishRefresh(refresh);
                    }

                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                        UserEntityArray userEntityArray = response.body();
                        // The isFinishing check stops list updates once the activity is closing.
                        if (NearByActivity.this.isFinishing() || userEntityArray == null) {
                            return;
                        }

                        // An empty user list changes nothing: the list, the cursor and the paging
                        // stay as they were, even on a fresh load.
                        if (userEntityArray.getUsers().size() > 0) {
                            if (!refresh) {
                                users.clear();
                            }
                            users.addAll(userEntityArray.getUsers());
                            // Deduplication runs over the whole merged list, so a user already
                            // shown on an earlier page is dropped from the new page.
                            removeDuplicateData(users);

                            // Read after deduplication, so the cursor is the distance of the last
                            // remaining user. If that user is 1500 away, the next request sends
                            // mindistance=1500.
                            minDistance = users.get(users.size() - 1).getDistance();
                            adapter.setList(users);

                            NearByActivity.this.updatePaging(refresh, userEntityArray.getNext(), userEntityArray.getCount());
                        }
                    }
                });

    }

    @Override
    protected void removeDuplicateData(List anchors) {
        // Keeps the first occurrence of each key. For each index, the inner loop walks from the
        // end back to index+1 and removes later matches; names [A,B,A] lose position 2 and become
        // [A,B].
        for (int index = 0; index < anchors.size() - 1; index++) {
            // Walking j downward means a removal shifts only elements already checked.
            // anchors.size() is read again on each pass, so the outer bound shrinks with the list.
            for (int j = anchors.size() - 1; j > index; j--) {
                // VideoEntity items match on vid and UserEntity items on name; elements of any
                // other type are never removed.
                if(anchors.get(j) instanceof VideoEntity){
                    VideoEntity anchor2 = ((VideoEntity) anchors.get(j));
                    VideoEntity anchor3 = ((VideoEntity) anchors.get(index));
                    if (anchor2.getVid().equals(anchor3.getVid())) {
                        anchors.remove(j);
                    }
                }else  if(anchors.get(j) instanceof UserEntity){
                    UserEntity anchor2 = ((UserEntity) anchors.get(j));
                    UserEntity anchor3 = ((UserEntity) anchors.get(index));
                    if (anchor2.getName().equals(anchor3.getName())) {
                        anchors.remove(j);
                    }
                }

            }
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The title depends on whether the caller set extra_is_from_anchor_tab; without it, the
        // nearby-users title is used.
        setTitleRes(getIntent().getBooleanExtra("extra_is_from_anchor_tab", false)
                ? R.string.discover_anchor_city : R.string.title_nearby_users);
    }

    @Override
    protected void loadPage(boolean refresh, int page) {
        // The page offset is ignored because paging is done with minDistance.
        loadUsers(refresh);
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        users = new ArrayList<>();
        adapter = new UserRvAdapter(this, 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The config load and the GPS check run here, once, as part of setting up the list.
        loadConfig();
        checkGpsEnabled();
    }
}
