/*
 * Shows the paged list of contributors for one wish, ranked with a number, nickname, ID, cost and
 * avatar. The wish id and an optional view height come from the arguments set in newInstance.
 * Pull-to-refresh and load-more both go through loadWishBoost, which shares the pageStart and
 * loadType fields with the refresh listener: refresh resets the offset and replaces the list, and
 * load-more appends. The back button pops the parent fragment's child back stack, so this fragment
 * is expected to be hosted as a child of another fragment.
 */
package com.valvivio.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.wish.WishBoostBean;
import com.valvivio.video.mvp.net.exception.ErrorToastObserver;
import app.data.pay.PayRepository;

import java.util.HashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class CustomerHelpDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_wish_detail, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int height = bundle.getInt("key_view_height");
            // A height of 0 or a missing key leaves the layout's own size unchanged; a positive
            // height forces full width with that height.
            if (height > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    view.setLayoutParams(layoutParams);
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        }
        View backView = view.findViewById(R.id.iv_common_back);
        backView.setOnClickListener(it -> {
            // Relies on a parent fragment existing, because the back stack being popped is the
            // parent's child stack.
            getParentFragment().getChildFragmentManager().popBackStack();
        });

        setupList(view);
    }

    private void setupList(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        Context context = rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter and layout are handed to every later load, so refresh and load-more update
        // the same list.
        WishBoostAdapter boostAdapter = new WishBoostAdapter(context);
        recyclerView.setAdapter(boostAdapter);

        RefreshLayout smartRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadType = 2;
                loadWishBoost(boostAdapter, refreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again at offset 0; load-more keeps the offset the previous
                // response returned.
                pageStart = 0;
                loadType = 1;
                loadWishBoost(boostAdapter, refreshLayout);
            }
        });

        // The first load runs with loadType at its default of 1, so it replaces the list and ends
        // the refresh state.
        loadWishBoost(boostAdapter, smartRefreshLayout);
    }

    public static Fragment newInstance(int wishId, int height) {
        Fragment fragment = new CustomerHelpDetailFragment();
        Bundle args = new Bundle();
        args.putInt("key_wish_id", wishId);
        args.putInt("key_view_height", height);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1 means the running request is a refresh and 2 means a load-more; the observer reads it to
     * choose between replacing and appending.
     */
    private int loadType = 1;
    private int pageStart = 0;

    /**
     * Each request asks for 10 items starting at pageStart for the wish id from the arguments.
     */
    private void loadWishBoost(WishBoostAdapter adapter, RefreshLayout refreshLayout) {
        Map<String, String> map = new HashMap<>();
        map.put("wishId", String.valueOf(getArguments().getInt("key_wish_id")));
        map.put("start", String.valueOf(pageStart));
        map.put("count", String.valueOf(10));
        PayRepository.INSTANCE.fetchWishBoost(map)
                .subscribe(new ErrorToastObserver<PageBean<WishBoostBean>>() {
                    @Override
                    public void onNext(PageBean<WishBoostBean> bean) {
                        super.onNext(bean);
                        String ss = pageStart + "==========";
                        // The server's next offset becomes the start of the following request. A
                        // next of 0 or below turns load-more off on the layout.
                        pageStart = bean.getNext();
                        // A refresh replaces the adapter's items, while a load-more adds to the
                        // end of them.
                        if (loadType == 1) {
                            refreshLayout.finishRefresh();
                            adapter.setList(bean.getList());
                        } else if (loadType == 2) {
                            refreshLayout.finishLoadMore();
                            adapter.addList(bean.getList());
                        }
                        refreshLayout.setEnableLoadMore(pageStart > 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the matching animation is ended; pageStart is left
                        // unchanged, so a retry asks for the same offset again.
                        if (loadType == 1) {
                            refreshLayout.finishRefresh();
                        } else if (loadType == 2) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private class WishBoostAdapter extends CommonBaseRvAdapter<WishBoostBean> {

        public WishBoostAdapter(Context context) {
            super(context);
        }

        @Override
        protected AdapterItem<WishBoostBean> getAdaperItem(int viewType) {
            return new AdapterItem<WishBoostBean>() {
                @Override
                public int getLayoutRes() {
                    return R.layout.view_wish_detail_item;
                }

                @Override
                public void onBindView(CommonBaseRVHolder holder) {

                }

                @Override
                public void onBindData(CommonBaseRVHolder holder, WishBoostBean data, int index) {
                    // The rank is the 1-based position in the list, so the first row shows 1.
                    holder.setText(R.id.item_num, String.valueOf(index + 1));
                    holder.setText(R.id.item_nick_name, data.getNickname());
                    holder.setText(R.id.item_sex, "ID:" + data.getName());
                    holder.setText(R.id.item_contribution, "× " + data.getCost());
                    Glide.with(CustomerHelpDetailFragment.this.getContext()).load(data.getLogoUrl()).centerCrop()
                            .into((ImageView) holder.getView(R.id.item_avatar));
                }
            };
        }
    }


}
