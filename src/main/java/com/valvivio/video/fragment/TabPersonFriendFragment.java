/*
 * Shows the followed-content feed in a pull-to-load list and, when that feed comes back empty,
 * swaps it for a panel of recommended users that can be checked and followed in one request.
 * loadData fetches a page of content and handleContentResult processes it. On a fresh load,
 * handleContentResult rebuilds items with two placeholder rows at indexes 0 and 1, then either
 * shows the feed or calls loadRecommendList. loadAttentionList fills the hot-user row at index 1.
 * followUser posts the chosen names and, on success, reloads the feed from the start. Callbacks
 * coordinate through the shared fields nextPage, hasAttention and refreshRequested, plus the
 * inherited page, and the broadcast receiver registered in onCreateView is removed in
 * onDestroyView.
 */
package com.valvivio.video.fragment;


import json.OkGoConfig;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.HeaderAndFooterWrapper;
import com.valvivio.video.adapter.item.AttentionHeaderItem;
import com.valvivio.video.adapter.item.ConcernVideoItem;
import com.valvivio.video.adapter.recycler.MultiTypeRvcAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.recycler.PullToLoadView;

import callback.ValueListener;
import lib.presenter.contract.attention.AttentionPresenter;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ToastUtil;
import app.live.share.content.ShareParams;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

/**
 * Fields used here but not declared in this class (pullLoadView, emptyView, page, mActivity) are
 * inherited from its superclasses.
 */
public class TabPersonFriendFragment extends BaseRvcFragment {

    /**
     * Built once in onCreateView; its listener reads mCurrentVideo, which the cooperation listener
     * assigns right before show().
     */
    private BottomSheet mShareSheet;
    private VideoEntity mCurrentVideo;

    private BroadcastReceiver receiver;


    private ImageView noMoreView;
    private LCardView cardView;
    private TextView changeButton;
    private GridView attentionGrid;
    private TextView addButton;
    private StateLayout stateLayout;
    private View closeButton;
    private View attentionPanel;
    private TextView titleView;

    /**
     * When true, onRequestFailed skips both the base failure handling and the empty-view reset.
     */
    private boolean silent;

    private MultiTypeRvcAdapter adapter;
    /**
     * Raw list mixing OneToOneEntity placeholder rows, VideoEntity, LiveNoticeEntity and other
     * content objects; after a fresh load, index 0 is the type-1 row and index 1 the type-16 row.
     */
    private List items;

    /**
     * Offset for the recommended-user request; reset to 0 whenever the panel should start over,
     * otherwise taken from the response's next value.
     */
    protected int nextPage;



    /**
     * Set once the user is known to follow someone (feed content found, follow succeeded or header
     * tapped); drives the panel title and the close button.
     */
    private volatile boolean hasAttention;
    /**
     * Set only by the change button, so that reaching a short last page wraps nextPage back to 0.
     */
    private volatile boolean refreshRequested;
    private AttentionAdapter attentionAdapter;
    /**
     * Data for the recommendation grid, refilled on every loadRecommendList success.
     */
    private List<AttentionEntity> recommendList;
    /**
     * Shared by reference with the type-16 row, so loadAttentionList can clear and refill it
     * without replacing that row's list.
     */
    private List<AttentionEntity> attentionList;

    public TabPersonFriendFragment() {
        refreshRequested=false;
    }


    /**
     * Runs after onCreateView, so pullLoadView and the other views already exist; emptyView is set
     * up but hidden, leaving stateLayout and the panel to show empty states.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        pullLoadView.initLoad();
        emptyView.setTitle(getString(R.string.non_anchor_follled));
        emptyView.setSubTitle("");
        emptyView.setEmptyIcon(R.drawable.ic_tag_freind_follow);
        emptyView.setVisibility(View.GONE);

        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Created here so the list exists before initAdapter wraps it and before any load callback
        // touches it.
        items = new ArrayList();
        View layout = inflater.inflate(R.layout.fragment_person_friend, container, false);
        cardView = (LCardView) layout.findViewById(R.id.view_attention_list_card_view);
        pullLoadView = (PullToLoadView) layout.findViewById(R.id.pull_load_view);
        attentionPanel = layout.findViewById(R.id.pull_attention);
        closeButton = layout.findViewById(R.id.attention_iv_close);
        titleView = (TextView) layout.findViewById(R.id.attention_tv_title);
        addButton = (TextView) layout.findViewById(R.id.attention_btn_add);
        attentionGrid = (GridView) layout.findViewById(R.id.attention_list);
        noMoreView = (ImageView) layout.findViewById(R.id.attention_no_more);
        changeButton = (TextView) layout.findViewById(R.id.attention_change);
        stateLayout = (StateLayout) layout.findViewById(R.id.state_layout);
        stateLayout.setEmptyHintText(getString(R.string.non_anchor_follled));
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
        stateLayout.showLoading();
        // Tapping the empty state retries from the first content page.
        stateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading();
                loadData(false);
            }
        });
        recommendList=new ArrayList<>();
        attentionList=new ArrayList<>();
        // The grid's click listener recolors the add button: red when at least one name is
        // checked, neutral when none are, matching the rule re-applied in loadRecommendList.
        attentionAdapter= new AttentionAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                    addButton.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                } else {
                    addButton.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp
                    ));
                }
            }
        });
        attentionGrid.setAdapter(attentionAdapter);
        bindButtons();
        // A one-span GridLayoutManager lays the rows out as a plain vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_REFRESH_home_tab_friend");
        intentFilter.addAction("extra_scroll_first");
        // The refresh action reloads the first content page and the scroll action jumps to the
        // top; actions are compared as strings, and a null action is ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "action_REFRESH_home_tab_friend":
                            loadData(false);
                            break;
                        case "extra_scroll_first":
                            scrollToTop();
                            break;
                    }
                }
            }
        };
        // Registered on the activity, so onDestroyView must unregister it to keep view re-creation
        // from stacking receivers.
        mActivity.registerReceiver(receiver, intentFilter);
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(mActivity);
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The first two built strings become the share title and text, and the tapped grid
                // index which is passed through to ShareUtils.share to pick the target.
                final String[] strings = ShareUtils.buildShareArgs(getActivity(), 13, mCurrentVideo.getNickname(), mCurrentVideo.getTitle(), "", "");
                final String url1 = mCurrentVideo.getShare_url();

                ShareUtils.loadThumb(mCurrentVideo.getThumb(), new ValueListener<File>() {
                    @Override
                    public void onValue(File file) {
                        String showImageUrl;
                        // If the thumbnail cannot be loaded, the share falls back to the default
                        // image in the app's files directory.
                        if (file == null) {
                            showImageUrl = mActivity.getFilesDir() + File.separator + FileConstants.DEFAULT_SHARE_IMAGE;
                        } else {
                            showImageUrl = file.getAbsolutePath();
                        }

                        ShareParams shareParams = new ShareParams(strings[0], strings[1], ShareMenuUtils.appendAppName(url1), showImageUrl);

                        ShareUtils.share(mActivity, which, shareParams, "video");
                    }
                });

            }
        });
        mShareSheet = builder.build();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mActivity check avoids unregistering when the fragment has already lost its
        // activity.
        if (receiver != null && mActivity != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all rows on return so any state changed elsewhere is reflected.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initAdapter() {
        adapter = new MultiTypeRvcAdapter(getActivity(), items, null);
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps whose position lies past the data, such as extra rows the list may
                // show.
                if (position >= items.size()) {
                    return;
                }
                Object item = items.get(position);
                if (item instanceof VideoEntity) {
                    // While the application reports isForeground(), video playback is refused with
                    // a toast.
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    ShareUtils.playVideo(mActivity, ((VideoEntity) items.get(position)).getVideoEntity2());
                    UmengReporter.reportEvent("friend_item");
                } else if (item instanceof LiveNoticeEntity) {
                    LiveNoticeEntity noticeEntity = (LiveNoticeEntity) item;
                    Intent intent = new Intent(getActivity(), LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", noticeEntity.getNid());
                    startActivity(intent);
                }
            }
        });
        // A share tap on a content row converts it to a VideoEntity for the share sheet's
        // listener, then opens the sheet.
        adapter.setCooperationListener(new ConcernVideoItem.ConcernClickListener() {
            @Override
            public void onItemClick(MultiContentEntity multiContentEntity) {
                mCurrentVideo = multiContentEntity.convertToVideoEntity();
                mShareSheet.show();
            }
        });
        // Header tap opens the recommendation panel from offset 0 and clears the wrap-around flag;
        // hasAttention is true, so the close button will show.
        adapter.setAttentionListener(new AttentionHeaderItem.AttentionClickListener() {
            @Override
            public void onClick(View view) {
                hasAttention = true;
                refreshRequested=false;
                nextPage = 0;
                loadRecommendList();
            }
        });
        // Following from a single row sends just that user's name.
        adapter.setAttentionPresenter(new AttentionPresenter() {
            @Override
            public void onFollowClick(AttentionEntity attentionEntity) {
                followUser(attentionEntity.getName());
            }
        });
        adapter.setAttentionItemListener(new AttentionAdapter.AttentionItemListener() {
            @Override
            public void onItemClick(AttentionEntity entity) {
                // Open the live room only for a running live with permission 0 or 7, otherwise the user page
                if ((entity.getLiving().getStatus() == 1) && (entity.getLiving().getPermission() == 0 || entity.getLiving().getPermission() == 7)) {
                    ShareUtils.playLive(getContext(), entity.getLiving().getVid(), entity.getLiving().getPermission());
                } else {
                    UserHelper.startUserCenter(getContext(), entity.getName());
                }
            }
        });
    }

    private void bindButtons() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the feed and resets nextPage so the panel restarts at the
                // first page next time.
                attentionPanel.setVisibility(View.GONE);
                pullLoadView.setVisibility(View.VISIBLE);
                nextPage = 0;
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the next nine users from the current nextPage, wrapping to 0 after a
                // short page because the flag is set.
                refreshRequested=true;
                loadRecommendList();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedNames is passed as one string; an empty result means nothing is
                // checked, so no request is made.
                if (!TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                    followUser(attentionAdapter.getCheckedNames());
                }
            }
        });
    }

    /**
     * Always requests four hot users from offset 0 for the in-feed row and leaves nextPage
     * untouched.
     */
    private void loadAttentionList() {
        ApiHelper.getInstance(getActivity()).getRecommendHotUsers(0, 4, new ApiCallback<AttentionEntityArray>() {
            @Override
            public void onSuccess(AttentionEntityArray attentionResult) {
                dismissLoadingDialog();
                // Cleared before refilling so repeat loads replace entries; a null result leaves
                // the list empty.
                attentionList.clear();
                if (attentionResult != null && attentionResult.getList() != null) {
                    attentionList.addAll(attentionResult.getList());
                }
                // Index 1 holds the hot-user row added in appendContentItems
                if (items.size() > 1) {
                    OneToOneEntity entity = (OneToOneEntity) items.get(1);
                    entity.setAttentionList(attentionList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String info) {
                super.onError(info);
                TabPersonFriendFragment.this.onRequestFailed(info);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtil.showMessage(msg);
                TabPersonFriendFragment.this.onRequestFailed(msg);
            }
        });
    }

    /**
     * Requests nine users starting at nextPage, then decides between the panel and the feed from
     * the returned page.
     */
    private void loadRecommendList() {
        ApiHelper.getInstance(getActivity()).getRecommendHotUsers(nextPage, 9, new ApiCallback<AttentionEntityArray>() {
            @Override
            public void onSuccess(AttentionEntityArray attentionResult) {
                dismissLoadingDialog();

                recommendList.clear();
                // The loading state gives way to the content, or to the empty state when the
                // result is null.
                stateLayout.showContent();
                // A null result ends in the empty state without touching panel or feed visibility.
                if (attentionResult == null) {
                    stateLayout.showEmpty();
                    return;
                }

                // A null list is normalised to an empty one so the loop and visibility checks
                // below still run.
                if (attentionResult.getList() == null) {

                    attentionResult.setList(new ArrayList<AttentionEntity>());
                }

                // Stored before rendering so the change button continues from where this page
                // ended.
                nextPage = attentionResult.getNext();

                for (int i = 0; i < attentionResult.getList().size(); i++) {
                    AttentionEntity entity = attentionResult.getList().get(i);
                    // Every recommended user starts checked, so a non-empty page makes the add
                    // button red and a single tap follows them all.
                    entity.setCheck(true);
                    recommendList.add(entity);
                }

                attentionPanel.setVisibility(View.VISIBLE);
                pullLoadView.setVisibility(View.GONE);

                // An empty page hides the panel, shows the feed again and reports zero loaded
                // items.
                if (recommendList == null || recommendList.isEmpty()) {
                    attentionPanel.setVisibility(View.GONE);
                    pullLoadView.setVisibility(View.VISIBLE);
                    onDataLoaded(0);
                } else {
                    attentionPanel.setVisibility(View.VISIBLE);
                    pullLoadView.setVisibility(View.GONE);
                    if (hasAttention) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }
                }
                attentionAdapter.setData(recommendList);

                if (TextUtils.isEmpty(attentionAdapter.getCheckedNames())) {
                    addButton.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                } else {
                    addButton.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                }
                updateTitle();
                // Fewer than nine users means no further page: for count 5, change is hidden and
                // the no-more image is shown; for count 7, change is hidden but the image keeps
                // its previous visibility; for count 9, change is shown and the image is hidden.
                if (attentionResult.getCount() < 9) {
                    if(refreshRequested){
                        nextPage = 0 ;
                    }
                    changeButton.setVisibility(View.GONE);
                    if (attentionResult.getCount() <= 6) {
                        noMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    changeButton.setVisibility(View.VISIBLE);
                    noMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String info) {
                super.onError(info);
                TabPersonFriendFragment.this.onRequestFailed(info);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtil.showMessage(msg);
                TabPersonFriendFragment.this.onRequestFailed(msg);
            }
        });
    }

    /**
     * Unless silent, runs the base failure handling and then restores the empty view's text and
     * icon.
     */
    @Override
    protected void onRequestFailed(String msg) {
        if (!silent) {
            super.onRequestFailed(msg);
            resetEmptyView();
        }
    }

    private void resetEmptyView() {
        emptyView.setTitle(getString(R.string.non_anchor_follled));
        emptyView.setSubTitle("");
        emptyView.setEmptyIcon(R.drawable.ic_tag_freind_follow);

        // The list's own empty view stays hidden because stateLayout and the panel handle empty
        // states.
        pullLoadView.getEmptyView().setVisibility(View.GONE);
    }

    /**
     * The title depends only on hasAttention, so call this after that flag changes.
     */
    private void updateTitle() {
        if (!hasAttention) {
            titleView.setText(R.string.not_attention);
        } else {
            titleView.setText(R.string.more_recommend);
        }
    }

    /**
     * names may hold one user or the combined checked names; the loading dialog is dismissed in
     * onFinish, whatever the outcome.
     */
    private void followUser(String names) {
        showLoadingDialog("", true, true);
        ApiHelper.getDataByNames(getActivity(), names, new StatusCodeCallback<DataEntity>() {

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                ToastUtils.show(mActivity, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onLotusError(int errCode, String msg) {
                super.onLotusError(errCode, msg);
                ToastUtils.showWithIcon(mActivity, R.drawable.icon_tool_operate_failed, R.string.msg_follow_failed);
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity data = response.body();
                if (data != null) {
                    try {
                        // A true result switches back to the feed and reloads from the first page;
                        // false changes nothing, and an exception while reading it is only
                        // printed.
                        if (data.getData()) {
                            ToastUtils.showWithIcon(mActivity, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                            pullLoadView.setVisibility(View.VISIBLE);
                            closeButton.setVisibility(View.VISIBLE);
                            attentionPanel.setVisibility(View.GONE);
                            hasAttention = true;
                            nextPage = 0;
                            loadData(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        OkGoConfig.<MultiContentEntityArray>get(ApiUrls.FRIEND_CONTENT_LIST)
                .params("start", page)
                .params("count", 20)
                .tag(getActivity())
                .execute(new RetvalCallback<MultiContentEntityArray>() {

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onError(Response<MultiContentEntityArray> response) {
                        super.onError(response);
                        try {
                            TabPersonFriendFragment.this.onRequestFailed(getString(R.string.Network_error));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<MultiContentEntityArray> response) {
                        MultiContentEntityArray entityArray = response.body();
                        try {
                            if (isAdded()) {
                                handleContentResult(entityArray, loadMore);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void handleContentResult(MultiContentEntityArray entityArray, boolean loadMore) {

        // A fresh load clears items, adds the type-1 row at index 0 and starts the hot-user
        // request, whose result fills index 1 once appendContentItems has added that row.
        if (!loadMore) {
            items.clear();
            OneToOneEntity entity = new OneToOneEntity();
            entity.setType(1);
            items.add(entity);
            loadAttentionList();
        }
        // The feed is shown for a non-empty first page, and for any load-more even when it returns
        // nothing.
        if ((entityArray != null && entityArray.getObjects() != null && entityArray.getObjects().size() != 0) || loadMore) {
            pullLoadView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            attentionPanel.setVisibility(View.GONE);
            if (!loadMore) {
                hasAttention = true;
            }
        } else {
            // An empty first page shows the recommendation panel without a close button and
            // requests users from offset 0.
            pullLoadView.setVisibility(View.GONE);
            attentionPanel.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            refreshRequested=false;
            updateTitle();
            nextPage = 0;
            loadRecommendList();
        }
        // A null response reports zero items to the base paging logic.
        onDataLoaded(entityArray != null ? entityArray.getCount() : 0);
        if (entityArray != null) {
            entityArray.getObjects();
            appendContentItems(entityArray.getObjects(), loadMore);
            // The response's next value becomes the offset for the following load-more.
            page = entityArray.getNext();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps only contents of type 0 or 1, so entities typed [0, 2, 1] add two objects; a fresh
     * load also inserts the type-16 row, sharing attentionList, ahead of them.
     */
    private void appendContentItems(List<MultiTypeContentEntity> entities, boolean loadMore) {
        List<Object> items2 = new ArrayList<Object>();
        if (entities != null) {
            int size = entities.size();
            for (int i = 0; i < size; i++) {
                int type = entities.get(i).getType();
                if (type == 0) {
                    items2.add(entities.get(i).getContent());
                } else if (type == 1) {
                    items2.add(entities.get(i).getContent());
                }
            }
        }
        if (!loadMore) {
            OneToOneEntity entity = new OneToOneEntity();
            entity.setType(16);
            entity.setAttentionList(attentionList);
            items.add(entity);
        }
        items.addAll(items2);
        pullLoadView.setVisibility(View.VISIBLE);
        pullLoadView.setHeaderCount(0);
        attentionPanel.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        // hasAttention is set only when this page contributed content.
        if (!items2.isEmpty()) {
            hasAttention = true;
        }
    }


}
