/*
 * Shows the signed-in user's friends in a refreshable list, with the empty-state button hidden and
 * a no-friends image shown. loadData calls UserApi.getFriends for the requested page with 20 rows,
 * subscribing on the IO scheduler and receiving on the main thread. onSuccess copies each
 * NewUserEntity into a UserEntity, adds the rows to the accumulated mDatas list and passes the
 * whole list to the adapter; the failure and exception callbacks mark the load failed, and
 * onFinish stops the refresh indicator.
 */
package com.brivatix.video.activity_new.activity.message;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.activity_new.item.UserRvAdapter;
import com.brivatix.video.bean.user.UserEntity;
import com.renrovia.network.bean.BasicListEntity;
import com.renrovia.network.bean.NewUserEntity;
import com.prirara.renrovia.R;


import java.util.ArrayList;
import java.util.List;

import api.UserApi;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
/**
 * 我的好友 Activity
 */
public class MyFriendsActivity extends BaseRefreshListActivity {


    /**
     * Accumulates rows across pages; this is the list handed to the adapter after each successful
     * page.
     */
    private List<UserEntity> mDatas;
    private UserRvAdapter mFriendsAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        setEmptyImageRes(R.drawable.ic_no_firends);
        setTitleRes(R.string.friends);
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        mDatas = new ArrayList<>();
        mFriendsAdapter = new UserRvAdapter(this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mFriendsAdapter);
    }

    @Override
    protected void loadData(boolean reset, int page) {
        UserApi.getFriends(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicListEntity<NewUserEntity>, Object>() {
                    @Override
                    public void onSuccess(BasicListEntity<NewUserEntity> reference) {
                        // A null body changes neither the rows nor the paging state.
                        if (reference != null) {
                            // When reset is false the earlier rows are cleared first; when true
                            // the new rows are appended, so a second page of 20 after a first of
                            // 20 leaves 40 rows.
                            if (!reset) {
                                mDatas.clear();
                            }
                            List<UserEntity> list = new ArrayList<>();
                            if (null != reference.getList() && reference.getList().size() > 0) {
                                for (int i = 0; i < reference.getList().size(); i++) {
                                    NewUserEntity newUserEntity = reference.getList().get(i);
                                    UserEntity userEntity = new UserEntity();
                                    // A null entry still adds a blank UserEntity, so the number of
                                    // rows added always equals the size of the returned list.
                                    if (newUserEntity != null) {
                                        userEntity.setName(newUserEntity.getName());
                                        // Nickname and logo URL are set only when non-null;
                                        // otherwise the UserEntity keeps its own defaults.
                                        if (newUserEntity.getNickname() != null) {
                                            userEntity.setNickname(newUserEntity.getNickname());
                                        }
                                        userEntity.setGender(newUserEntity.getGender());
                                        userEntity.setSignature(newUserEntity.getSignature());
                                        if (newUserEntity.getLogoUrl() != null) {
                                            userEntity.setLogourl(newUserEntity.getLogoUrl());
                                        }
                                        userEntity.setCertification(newUserEntity.getCertification());
                                    }
                                    list.add(userEntity);
                                }
                            }
                            mDatas.addAll(list);
                            mFriendsAdapter.replaceData(mDatas);
                            updatePagingState(reset, reference.getNext(), reference.getCount());
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // Failure and exception take the same path and pass the same reset flag
                        // that started the request.
                        markLoadFailed(reset);
                    }

                    @Override
                    public void onException(@NonNull Throwable e) {
                        markLoadFailed(reset);
                    }

                    @Override
                    public void onFinish() {
                        // The refresh indicator is stopped here, with the same reset flag, rather
                        // than in each outcome callback.
                        super.onFinish();
                        finishRefresh(reset);
                    }
                });
    }
}
