/*
 * Loads the two discovery feeds for a FindView in pages of 10, and handles like lookups and follow
 * requests from that screen. The hot feed goes through PayRepository.fetchFindHot and the
 * following feed through fetchFindFollowing. Each feed has a plain paging loader and a loader that
 * zips two pages around one given entity, then passes that entity's index to the view so it can
 * scroll there. Feed errors are swallowed, while like and follow errors are shown as toasts;
 * results reach the view only while getView() is non-null.
 */
package app.feed.presenter;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.mvp.BasePresenter;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.renrovia.network.bean.LikeEntity;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import json.callback.StatusCodeCallback;
import app.data.pay.PayRepository;
import app.feed.view.FindView;
import app.net.ApiHelper;

import java.util.List;

import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;
public class FindPresenter extends BasePresenter<FindView> {
    /**
     * Fetches 10 hot entries after lastId. The first flag goes both to the request and to
     * addItems, so the view can tell a fresh load from an appended page. A null or empty page
     * leaves the view untouched, keeping its current items and hasData flag.
     */
    public void loadFindFeed(boolean first, int lastId) {
        PayRepository.fetchFindHot(first, 10, lastId)
                .subscribe(new SilentObserver<List<FindEntity>>() {
                    @Override
                    public void onNext(List<FindEntity> findEntities) {
                        if (getView() != null) {
                            if (findEntities != null && findEntities.size() > 0) {
                                // Inside this check the list is non-empty, so setHasData always
                                // receives true here.
                                getView().setHasData(!findEntities.isEmpty());
                                getView().addItems(first, findEntities);
                            }
                        }
                    }

                    // Errors are dropped with no toast and no view change, so a failed page leaves
                    // the list as it was.
                    @Override
                    protected void onApiError(ApiException exception) {
                    }
                });
    }

    /**
     * Same flow as loadFindFeed, run against the following feed instead of the hot feed.
     */
    public void loadOtherFindFeed(boolean first, int lastId) {
        PayRepository.fetchFindFollowing(first, 10, lastId)
                .subscribe(new SilentObserver<List<FindEntity>>() {
                    @Override
                    public void onNext(List<FindEntity> findEntities) {
                        if (getView() != null) {
                            if (findEntities != null && findEntities.size() > 0) {
                                getView().setHasData(!findEntities.isEmpty());
                                getView().addItems(first, findEntities);
                            }
                        }
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                    }
                });
    }

    public void loadFindWithPrepended(FindEntity entity, int lastId) {
        // A one-element array is used because the anonymous BiFunction cannot assign a captured
        // local. Zip calls apply before onNext, so count[0] is set by the time the observer reads
        // it.
        final int[] count = new int[1];
        // Two requests with the same lastId, one with first=true and one with first=false, are
        // combined by zip through apply. If they return 3 and 10 items, the result holds 14
        // entries and entity sits at offset 3.
        Observable.zip(PayRepository.fetchFindHot(true, 10, lastId),
                PayRepository.fetchFindHot(false, 10, lastId),
                new BiFunction<List<FindEntity>, List<FindEntity>, List<FindEntity>>() {
                    @Override
                    public List<FindEntity> apply(List<FindEntity> latestFindEntities, List<FindEntity> findEntities)
                            throws Exception {
                        // The given entity sits between both pages; remember its index
                        count[0] = latestFindEntities.size();
                        LogUtils.debug("ssss", latestFindEntities.size() + "   " + findEntities.size());
                        // Mutates and returns the list from the first=true request rather than
                        // building a new list.
                        latestFindEntities.add(entity);
                        latestFindEntities.addAll(findEntities);
                        return latestFindEntities;
                    }
                }).subscribe(new SilentObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> entities) {
                if (getView() != null) {
                    if (entities != null && entities.size() > 0) {
                        // count[0] is the entity's index within entities, which the view uses as
                        // its scroll target.
                        getView().addItemsAndScroll(count[0], entities);
                    }
                    // showContent runs even for an empty result, unlike the plain loaders, which
                    // leave the view alone.
                    getView().showContent();
                }
            }

            // If either request errors, zip emits no combined list, and this empty handler leaves
            // the view as it was.
            @Override
            protected void onApiError(ApiException exception) {

            }
        });
    }

    /**
     * Same combine-and-scroll flow as loadFindWithPrepended, built on two following-feed requests.
     */
    public void loadOtherFindWithPrepended(FindEntity entity, int lastId) {
        final int[] count = new int[1];
        Observable.zip(PayRepository.fetchFindFollowing(true, 10, lastId),
                PayRepository.fetchFindFollowing(false, 10, lastId),
                new BiFunction<List<FindEntity>, List<FindEntity>, List<FindEntity>>() {
                    @Override
                    public List<FindEntity> apply(List<FindEntity> latestFindEntities, List<FindEntity> findEntities)
                            throws Exception {
                        // The given entity sits between both pages; remember its index
                        count[0] = latestFindEntities.size();
                        LogUtils.debug("ssss", latestFindEntities.size() + "   " + findEntities.size());
                        latestFindEntities.add(entity);
                        latestFindEntities.addAll(findEntities);
                        return latestFindEntities;
                    }
                }).subscribe(new SilentObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> entities) {
                if (getView() != null) {
                    if (entities != null && entities.size() > 0) {
                        getView().addItemsAndScroll(count[0], entities);
                    }
                    getView().showContent();
                }
            }

            @Override
            protected void onApiError(ApiException exception) {

            }
        });
    }

    public void loadLikeStatus(int pos) {
        // Sends pos to getLikeInfo and hands the returned LikeEntity to the view; a null body is
        // dropped.
        ApiHelper.getLikeInfo(pos, new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int code, String msg) {
                // Runs the callback's default error handling first. It then toasts the server
                // message using the application context, so the toast does not depend on the view
                // being attached.
                super.onLotusError(code, msg);
                ToastUtils.show(YZBApplication.getInstance(), msg);
            }

            @Override
            public void onSuccess(Response<LikeEntity> response) {
                if (response.body() != null && getView() != null) {
                    getView().updateLike(response.body());
                }
            }
        });
    }

    public void followUser(String uid) {
        // Sends uid to submitVideoMeta with an empty second argument; the view learns of success
        // only through onFollowed.
        ApiHelper.submitVideoMeta(this, uid, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Two known error messages map to localized strings, and any other message is
                // shown as sent. For example, "E_USER_FOLLOW_SELF" shows msg_is_yourself.
                if ("E_USER_FOLLOW_SELF".equals(msg)) {
                    ToastUtils.show(YZBApplication.getInstance(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(msg)) {
                    ToastUtils.show(YZBApplication.getInstance(), R.string.user_not_exists);
                } else {
                    ToastUtils.show(YZBApplication.getInstance(), msg);
                }
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity data = response.body();
                // onFollowed fires only when the body is present and its data flag is true; a
                // false flag shows nothing.
                if (data != null && getView() != null && data.getData()) {
                    getView().onFollowed();
                }
            }
        });
    }
}
