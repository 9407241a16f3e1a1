/*
 * Loads trend video feeds and sends like and follow actions for a TrendsVideoView. Each request
 * runs on the IO scheduler and reports on the main thread, and results reach the view only while
 * getView() is non-null. The two first-screen methods fetch two pages in parallel and join them
 * around a given entry. The plain list methods load one page at a time, while lotusTrendsPraise
 * and attention report a like count or a follow result.
 */
package com.brivatix.video.mvp.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.base.mvp.BasePresenterImpl;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.renrovia.common.util.AppLogger;
import com.renrovia.common.util.NumberUtils;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.DiscoverEntity;
import com.renrovia.network.bean.DiscoverPraiseEntity;
import com.renrovia.network.bean.LikeEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;

import java.util.ArrayList;
import java.util.List;

import com.valvivio.video.mvp.net.exception.SilentObserver;

import api.TrendsApi;
import api.UserApi;



import p4.TrendsVideoView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
public class TrendsVideoPresenter extends BasePresenterImpl<TrendsVideoView> {

    /**
     * Builds the first screen around entity, in the order first page, entity, second page, and
     * tells the view how many items come before entity. For example, with 10 and 10 items the list
     * has 21 entries and entity sits at index 10.
     */
    public void firstTrendsVideoList(DiscoverEntity entity, int type) {
        // A one-element array is used because the anonymous zip function can only write to an
        // effectively final local, and onNext later reads the count it stored.
        final int[] num = new int[1];
        Observable<ArrayList<DiscoverEntity>> hotObservable = TrendsApi.INSTANCE.getTrendsList(type, 10, true);
        Observable<ArrayList<DiscoverEntity>> newObservable = TrendsApi.INSTANCE.getTrendsList(type, 10, false);
        // zip emits only once both requests have each produced a list; if either request fails,
        // the combined stream fails and no list reaches onNext.
        Observable.zip(hotObservable, newObservable, new BiFunction<List<DiscoverEntity>, List<DiscoverEntity>, List<DiscoverEntity>>() {
            @Override
            public List<DiscoverEntity> apply(@NonNull List<DiscoverEntity> discoverEntities,
                                              @NonNull List<DiscoverEntity> discoverEntities2) throws Exception {
                num[0] = discoverEntities.size();
                AppLogger.debug("videoDetail", discoverEntities.size() + "   " + discoverEntities2.size());
                // Appends to the first list itself, so entity's index equals the count saved just
                // above.
                discoverEntities.add(entity);
                discoverEntities.addAll(discoverEntities2);

                return discoverEntities;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<List<DiscoverEntity>>() {
                    @Override
                    public void onNext(List<DiscoverEntity> list) {
                        if (getView() != null) {
                            // An empty list skips the list update, but onLoadComplete still runs,
                            // so the loading state ends either way.
                            if (list != null && list.size() > 0) {
                                getView().onFirstVideoListLoaded(num[0], list);
                            }
                            getView().onLoadComplete();
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }
                });
    }

    /**
     * Works like firstTrendsVideoList but reads the follow feed, with the same order of first
     * page, entity, second page and the same saved count.
     */
    public void firstFollowTrendsVideoList(DiscoverEntity entity, int type) {
        final int[] num = new int[1];
        Observable<ArrayList<DiscoverEntity>> hotObservable = TrendsApi.INSTANCE.getFollowTrendsList(type, 10, true);
        Observable<ArrayList<DiscoverEntity>> newObservable = TrendsApi.INSTANCE.getFollowTrendsList(type, 10, false);
        Observable.zip(hotObservable, newObservable, new BiFunction<List<DiscoverEntity>, List<DiscoverEntity>, List<DiscoverEntity>>() {
            @Override
            public List<DiscoverEntity> apply(@NonNull List<DiscoverEntity> discoverEntities,
                                              @NonNull List<DiscoverEntity> discoverEntities2) throws Exception {
                num[0] = discoverEntities.size();
                AppLogger.debug("videoDetail", discoverEntities.size() + "   " + discoverEntities2.size());
                discoverEntities.add(entity);
                discoverEntities.addAll(discoverEntities2);

                return discoverEntities;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<List<DiscoverEntity>>() {
                    @Override
                    public void onNext(List<DiscoverEntity> list) {
                        if (getView() != null) {
                            if (list != null && list.size() > 0) {
                                getView().onFirstVideoListLoaded(num[0], list);
                            }
                            getView().onLoadComplete();
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }
                });
    }

    /**
     * Loads one page of 10 items. isRefresh goes into the same flag position that
     * firstTrendsVideoList fills with true for its first list and false for its second, and it is
     * also passed to onVideoListLoaded.
     */
    public void trendsVideoList(boolean isRefresh, int type) {
        TrendsApi.INSTANCE.getTrendsList(type, 10, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ArrayList<DiscoverEntity>, Object>() {
                    @Override
                    public void onSuccess(ArrayList<DiscoverEntity> discoverEntities) {
                        // A null or empty page reaches none of the view's callbacks.
                        if (getView() != null && discoverEntities != null && discoverEntities.size() > 0) {
                            getView().setHasMore(!discoverEntities.isEmpty());
                            getView().onVideoListLoaded(isRefresh, discoverEntities);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }
                });
    }

    /**
     * Follow-feed counterpart of trendsVideoList, with the same page size and callback rules.
     */
    public void trendsFollowVideoList(boolean isRefresh, int type) {
        TrendsApi.INSTANCE.getFollowTrendsList(type, 10, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ArrayList<DiscoverEntity>, Object>() {
                    @Override
                    public void onSuccess(ArrayList<DiscoverEntity> discoverEntities) {
                        if (getView() != null && discoverEntities != null && discoverEntities.size() > 0) {
                            getView().setHasMore(!discoverEntities.isEmpty());
                            getView().onVideoListLoaded(isRefresh, discoverEntities);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }
                });
    }

    /**
     * Likes the discover item with this id, sending the id as its decimal string, so 42 becomes
     * "42".
     */
    public void lotusTrendsPraise(int id) {
        DiscoverRepository.INSTANCE.praiseDiscover(id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DiscoverPraiseEntity, Object>() {
                    @Override
                    public void onSuccess(DiscoverPraiseEntity data) {
                        if (data != null && getView() != null) {
                            LikeEntity praiseNumEntity = new LikeEntity();
                            // The response's data is converted with NumberUtils.toInt and wrapped
                            // in a LikeEntity, the form that onPraiseSuccess takes.
                            praiseNumEntity.setData(NumberUtils.toInt(data.getData()));
                            getView().onPraiseSuccess(praiseNumEntity);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // Failures show a generic toast through the application context without
                        // checking whether a view is still attached.
                        ToastUtil2.show(EVBaseNetworkClient.applicationContext, "操作失败");
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ToastUtil2.show(EVBaseNetworkClient.applicationContext, "操作失败");
                    }
                });
    }

    /**
     * Follows userId; the view is told only when the response's boolean data is true.
     */
    public void attention(String userId) {
        UserApi.follow(userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DataEntity, Object>() {
                    @Override
                    public void onSuccess(DataEntity dataEntity) {
                        if (dataEntity != null && getView() != null && dataEntity.getData()) {
                            getView().onAttentionSuccess();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // With no failure response there is nothing to read, so no toast appears.
                        if (failResponse == null) {
                            return;
                        }
                        String code = failResponse.getCode();
                        String message = failResponse.getMessage();
                        // A match in either the code or the message selects the same toast; any
                        // other failure shows the message text as given.
                        if ("E_USER_FOLLOW_SELF".equals(code) || "E_USER_FOLLOW_SELF".equals(message)) {
                            ToastUtil2.show(EVBaseNetworkClient.applicationContext, "这是自己");
                        } else if ("E_USER_NOT_EXISTS".equals(code) || "E_USER_NOT_EXISTS".equals(message)) {
                            ToastUtil2.show(EVBaseNetworkClient.applicationContext, "用户不存在");
                        } else {
                            ToastUtil2.show(EVBaseNetworkClient.applicationContext, message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }
                });
    }

}
