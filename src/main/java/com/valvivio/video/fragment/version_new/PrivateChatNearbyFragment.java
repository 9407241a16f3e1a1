/*
 * Shows a two-column grid of nearby users, fetched page by page with the device location, and
 * offers a one-tap random match. requestData hands each page request to loadNearbyUsers. Its
 * success callback passes the body to appendNearbyUsers, which fills the shared oneToOneList and
 * advances pageNumber; onFinish then toggles the no-data layout. The match button runs
 * requestSoloMatch, which either opens LiveWaitingCallActivity for the matched entry or shows a
 * failure dialog. initView must run before any load, because it creates the list, the adapter and
 * the location snapshot that the callbacks use.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.PrivateChatNearbyAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.solo.OneToOneResult;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.utils.LocationHelper;
import com.valvivio.video.utils.ToastUtils;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateChatNearbyFragment extends AbstractBaseRvFragment {

    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;
    @BindView(R.id.chat_empty_layout)
    View mSoloNoData;
    private PrivateChatNearbyAdapter adapter;
    /**
     * Location read once in initView; every later page request reuses these coordinates.
     */
    private LocationHelper.LocationInfo locationInfo;
    // 位置小于该值的条目占满一行
    private int fullSpanCount = 0;
    /**
     * Backing list handed to the adapter. It is cleared on a first-page load, extended on
     * appending loads, and also indexed directly by item clicks.
     */
    private List<OneToOneEntity> oneToOneList;
    /**
     * Kept so that a repeated failed match closes the dialog still showing before it opens a new
     * one.
     */
    private SoloMatchFailedDialog matchFailedDialog;

    /**
     * Asks the server for one match. The request is tagged with the fragment, so OkGo can cancel
     * it by that tag. The isAdded checks drop results that arrive after the fragment is detached,
     * and any exception in the handlers is only printed.
     */
    private void requestSoloMatch() {
        ((GetRequest) OkGoConfig.get(ApiUrls.SOLO_MATCH).tag(this)).execute(new JsonResultCallback<SoloMatchResult>() {
            @Override
            public void onError(Response<SoloMatchResult> response) {
                super.onError(response);
                try {
                    if (isAdded()) {
                        ToastUtils.show(activity, R.string.Network_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<SoloMatchResult> response) {
                SoloMatchResult result = response.body();
                try {
                    if (isAdded()) {
                        if (null != result) {
                            OneToOneEntity oneToOneEntity = result.getRetinfo();
                            // A match counts only when an entity with a non-empty name comes back;
                            // the whole solo entity goes to the next screen under the "data"
                            // extra. A null body does nothing at all.
                            if (null != oneToOneEntity && !TextUtils.isEmpty(oneToOneEntity.getName())) {
                                ToastUtils.show(activity, R.string.solo_match_success);
                                Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                                intent.putExtra("data", oneToOneEntity.getSoloEntity());
                                activity.startActivity(intent);
                            } else {
                                if (null != matchFailedDialog && matchFailedDialog.isShowing()) {
                                    matchFailedDialog.dismiss();
                                }
                                matchFailedDialog = new SoloMatchFailedDialog(activity);
                                matchFailedDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is needed for onEventMessage to receive events.
        EventBus.getDefault().register(this);
        // While the application reports isForeground, the match panel starts hidden, and item
        // clicks show a toast instead of opening a call.
        if (YZBApplication.getInstance().isForeground()) {
            mMatchLayout.setVisibility(View.GONE);
        }
        oneToOneList = new ArrayList<>();
        locationInfo = LocationHelper.getLocationInfo();
        // Two columns. With fullSpanCount at 0, every position gets span 1; positions below a
        // larger fullSpanCount would fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < fullSpanCount) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        adapter = new PrivateChatNearbyAdapter(activity, oneToOneList);
        mPullToLoadView.getRecyclerView().setLayoutManager(layoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(adapter);

        mPullToLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 8dp converted to pixels for the current density, e.g. 16px at density 2. Each
                // side gets half, so two neighbouring items end up a full 8dp apart and the grid's
                // outer edges get 4dp.
                int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views no
                // longer backed by the adapter; those views keep zero offsets.
                if (parent.getChildAdapterPosition(view) >= 0) {
                    outRect.top = space / 2;
                    outRect.bottom = space / 2;
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                }
            }
        });

        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks are bounds-checked against the adapter and ignored for entries whose type
                // is 1. Every other entry opens LiveWaitingCallActivity with the clicked entry's
                // solo entity.
                if (position >= 0 && position < adapter.getItemCount()
                        && adapter.getDataList().get(position).getType() != 1) {
                    if (!isAdded()) {
                        return;
                    }
                    if (!YZBApplication.getInstance().isForeground()) {
                        Intent intent = new Intent(getActivity(), LiveWaitingCallActivity.class);
                        intent.putExtra("data", oneToOneList.get(position).getSoloEntity());
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getActivity(), R.string.is_waiting_cant_solo);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_start_matching})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_matching:
                requestSoloMatch();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        // Only message code 28 is handled here, hiding the match panel; the base handler called
        // above still sees every message.
        if (isAdded() && null != message) {
            switch (message.getWhat()) {
                case 28:
                    mMatchLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solo_nearby_match_list;
    }

    // 分页请求附近的用户列表
    private void loadNearbyUsers(final boolean append) {
        ((GetRequest) OkGoConfig.get(ApiUrls.SOLO_NEARBY_LIST)
                .tag(this)).params("type", "4", new boolean[0])
                .params("longitude", locationInfo.longitude, new boolean[0])
                .params("latitude", locationInfo.latitude, new boolean[0])
                .params("start", pageNumber, new boolean[0])
                .params("count", 20, new boolean[0])
                .execute(new JsonResultCallback<OneToOneResult>() {
                    // Each request sends type 4, the stored coordinates, the pageNumber cursor as
                    // start and a page size of 20. appendNearbyUsers compares the returned count
                    // against the same 20 to decide whether more pages exist.
                    @Override
                    public void onError(Response<OneToOneResult> response) {
                        super.onError(response);
                        try {
                            // Errors after detach are ignored; otherwise the shared base error
                            // handling runs with an empty message.
                            if (isAdded()) {
                                onRequestError("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after onSuccess or onError, so the item count
                        // checked below already includes this response's entries.
                        super.onFinish();
                        try {
                            if (isAdded()) {
                                emptyView.hide();
                                // An appending load always hides the empty layout. A first-page
                                // load shows it only when the adapter holds no items.
                                if (append || adapter.getItemCount() > 0) {
                                    if (null != mSoloNoData) {
                                        mSoloNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (null != mSoloNoData) {
                                        mSoloNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OneToOneResult> response) {
                        OneToOneResult result = response.body();
                        try {
                            if (isAdded()) {
                                // A body without retinfo skips both appending and onDataLoaded,
                                // leaving the list and the paging state untouched.
                                if (null != result && null != result.getRetinfo()) {
                                    OneToOneArrayEntity arrayEntity = result.getRetinfo();
                                    if (arrayEntity != null) {
                                        appendNearbyUsers(append, arrayEntity);
                                    }
                                    onDataLoaded(arrayEntity != null ? arrayEntity.getCount() : 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void requestData(boolean append) {
        // Base handling runs before the request is sent; append decides whether the result
        // replaces the list or extends it.
        super.requestData(append);
        loadNearbyUsers(append);
    }

    /**
     * Applies one page. A full page of 20 or more keeps load-more enabled, and fewer ends it (a
     * count of 7 marks the last page). A first-page load clears the old entries before the new
     * ones are added. pageNumber takes the server's next value rather than being counted up
     * locally, and the adapter is then fully refreshed.
     */
    private void appendNearbyUsers(boolean append, OneToOneArrayEntity arrayEntity) {
        if (mPullToLoadView != null) {
            if (arrayEntity.getCount() >= 20) {
                mPullToLoadView.setHasMore(true);
            } else {
                mPullToLoadView.setHasMore(false);
            }
        }
        if (!append) {
            oneToOneList.clear();
        }
        oneToOneList.addAll(arrayEntity.getList());
        pageNumber = arrayEntity.getNext();
        adapter.notifyDataSetChanged();
    }

}
