/*
 * Lists live notices in an animated single-column list, always starting a fresh page with a pinned
 * placeholder entry. The list also lets the user open a notice's video, delete a notice after a
 * confirmation dialog, or publish one from the empty view's button. Pages of 20 come from
 * ApiHelper.getLiveList: onSuccess fills the shared notices list and onFinish then chooses between
 * the list and the empty view. EventBus messages remove one notice by id or reload everything, and
 * a refresh event reloads only while the fragment is visible. setupRecyclerView creates notices
 * and the adapter, so it must run before any callback touches them.
 */
package com.valvivio.video.fragment.version_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.activity.PublishActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.LiveNoticeItem;
import com.valvivio.video.adapter.recycler.NoticeRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNoticeFragment extends BaseRefreshListFragment {

    /**
     * The adapter receives this same list, and every change is made in place, so each edit must be
     * followed by notifyDataSetChanged.
     */
    private List<LiveNoticeEntity> notices;
    private NoticeRcvAdapter adapter;
    /**
     * Mirrors setUserVisibleHint and gates refreshCurrentFragment.
     */
    private boolean visible;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        if (event == null || !isAdded()) {
            return;
        }
        // Code 34 carries the id of a notice to drop; an empty id ends handling before the code
        // checks below.
        if (34 == event.getWhat()) {
            Bundle bundle = event.getBundle();
            final String noticeId = bundle.getString("extra_live_notice_id");
            if (TextUtils.isEmpty(noticeId)) {
                return;
            }
            // The loop breaks right after the removal. Continuing a for-each over an ArrayList
            // after removing from it would throw ConcurrentModificationException, and only the
            // first matching nid is removed.
            for (LiveNoticeEntity notice : notices) {
                if (noticeId != null && noticeId.equals(notice.getNid())) {
                    notices.remove(notice);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // Codes 35 and 36 reload the whole list from the first page.
        if (35 == event.getWhat() || 36 == event.getWhat()) {
            reload();
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Registration happens here, and the first load starts immediately after it.
        EventBus.getDefault().register(this);
        reload();
        // The empty view's button is turned into a publish button with an icon on its left.
        mEmptyLayout.getmBtnEmpty().setText(R.string.discover_notice_publish);
        mEmptyLayout.getmBtnEmpty().setVisibility(View.VISIBLE);
        mEmptyLayout.getmBtnEmpty().setBackgroundResource(R.drawable.shape_bg_header_notice_type_17);
        Drawable drawable = getResources().getDrawable(R.drawable.pulisher);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first; without this the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEmptyLayout.getmBtnEmpty().setCompoundDrawables(drawable, null, null, null);
        // requireNonNull throws if the fragment has no context at this point.
        mEmptyLayout.getmBtnEmpty().setCompoundDrawablePadding(ShareUtils.dp2px(Objects.requireNonNull(getContext()), 8.0F));
        mEmptyLayout.getmBtnEmpty().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("live_notice_add");
                Intent intent = new Intent(mActivity, PublishActivity.class);
                // The flag is added because the launch comes from a click listener.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        // Only the fragment the user can see reacts, and it restarts at page index 0 rather than
        // appending.
        if (!visible || event == null) {
            return;
        }
        loadPage(false, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    protected void loadPage(final boolean loadMore, int pageIndex) {
        // 20 notices per page, starting at pageIndex.
        ApiHelper.getInstance(mActivity).getLiveList(mActivity, pageIndex, 20, new StatusCodeCallback<LiveInfoEntityArray>() {
            @Override
            public void onError(Response<LiveInfoEntityArray> response) {
                super.onError(response);
                // Transport errors and server error codes both go through setNetworkError with
                // loadMore.
                setNetworkError(loadMore);
            }

            @Override
            public void onLotusError(int code, String error) {
                super.onLotusError(code, error);
                setNetworkError(loadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is ended before the detach check, so it stops even if the
                // view state is not updated.
                finishRefresh(loadMore);
                if (!isAdded() || mRecyclerView == null || null == mEmptyLayout) {
                    return;
                }
                // A fresh load always adds the pinned entry, so after one succeeds the list is not
                // empty even if the server returned nothing. The empty view therefore mainly shows
                // while no fresh load has succeeded.
                if (notices.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyLayout.showEmptyContent(R.drawable.icon_empty_notice, getString(R.string.empty_no_data_title));
                } else {
                    if (null != mRefreshLayout) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (null != mRecyclerView) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (null != mEmptyLayout) {
                        mEmptyLayout.hide();
                    }
                }
            }

            @Override
            public void onSuccess(Response<LiveInfoEntityArray> response) {
                try {
                    LiveInfoEntityArray entityArray = response.body();
                    // A detached fragment or empty body leaves the list and paging untouched.
                    if (!isAdded() || entityArray == null) {
                        return;
                    }
                    // On load-more the existing entries, including the pinned one, are kept and
                    // the new page is appended after them.
                    if (!loadMore) {
                        notices.clear();
                        // Pinned first entry of a fresh list
                        LiveNoticeEntity entity = new LiveNoticeEntity();
                        entity.setPinned(110);
                        notices.add(entity);
                    }
                    // A null server list still leaves the pinned entry on a fresh load.
                    if (entityArray.getList() != null) {
                        notices.addAll(entityArray.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // The server's next value and count drive the base class's paging.
                    updatePaging(loadMore, entityArray.getNext(), entityArray.getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        notices = new ArrayList<>();
        // A GridLayoutManager with one span lays out as a plain vertical list; it is held as
        // LinearLayoutManager, its superclass.
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NoticeRcvAdapter(getActivity(), notices, 2);
        // The wrapper scales items in over 1000 ms. With setFirstOnly(false) the animation runs
        // every time an item is bound, not just the first time.
        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        animationAdapter.setDuration(1000);
        animationAdapter.setFirstOnly(false);
        recyclerView.setAdapter(animationAdapter);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index notices directly, pinned entry included. Entries without a vid
                // do nothing when tapped.
                String vid = notices.get(position).getVid();
                if (TextUtils.isEmpty(vid)) {
                    return;
                }
                // While YZBApplication reports isForeground, a toast is shown instead of starting
                // playback.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                    ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                } else {
                    ShareUtils.watchVideo(getContext(), vid);
                }
            }
        });
        adapter.setNoticeListener(new LiveNoticeItem.NoticeListener() {
            @Override
            public void onDelete(View view, LiveNoticeEntity notice) {
                // Deletion always goes through the confirmation dialog first.
                confirmDelete(notice);
            }

            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * After the user confirms, sends the notice id through ApiHelper.getNoticeDetail with a
     * loading dialog shown for the duration. The notice is removed from the local list only when
     * that call succeeds.
     */
    private void confirmDelete(final LiveNoticeEntity notice) {
        DialogUtils.createAlertDialog(getActivity(), R.string.dialog_title_confirm_delete_live_notice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiHelper.getInstance(mActivity).getNoticeDetail(notice.getNid(), mActivity, new StatusCodeCallback<String>() {

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog and the list are touched only while the activity is
                        // alive, since the response can arrive after it is destroyed.
                        if (!mActivity.isDestroyed()) {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!mActivity.isDestroyed()) {
                            notices.remove(notice);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).show();
    }
}
