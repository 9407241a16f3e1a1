/*
 * Loads short videos for a ShortVideoView and carries out per-video actions: liking, following,
 * favoriting and reading the user's assets. Tag "4" routes listing to the user-video endpoint
 * (getShortVideos keyed by userName), and any other tag goes to getPagedShorts keyed by the tag.
 * The initial loaders fetch a list, request each item's detail, and copy it into the list bean
 * before handing beans to the view one by one. The load-more variants hand over the whole list
 * without details. Action methods echo the caller's position back so the view can update the
 * matching row, and each callback checks that the view is still attached.
 */
package app.feed.presenter;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenter;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.ShortVideoDetails;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.pay.MyAssetEntity;

import json.callback.StatusCodeCallback;
import app.feed.view.ShortVideoView;
import app.net.ApiHelper;
import app.net.ServerParams;

public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {

    /**
     * Callers must pass a non-null tag, since tag.equals is called on it. The fourth argument to
     * getPagedShorts is 1 here and 20 in loadMoreVideos.
     */
    public void loadVideos(String userName, String tag, int page) {
        if (tag.equals("4")) {
            loadUserVideos(userName, page);
        } else {
            ApiHelper.getPagedShorts(this, tag, page, 1, new StatusCodeCallback<PageBean<ShortVideoListBean>>() {
                @Override
                public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                    // Only a non-empty list goes on. An empty page makes no view call at all, so
                    // the view's loading state stays as it was.
                    if (response != null && response.body().getList().size() > 0) {
                        for (ShortVideoListBean bean : response.body().getList()) {
                            // One detail request is sent per listed item. Here this is the
                            // enclosing callback object, not the presenter, and it is what
                            // getShortVideoDetail receives as its first argument.
                            ApiHelper.getShortVideoDetail(this, bean.getClipsId(), new StatusCodeCallback<ShortVideoDetails>() {
                                @Override
                                public void onSuccess(Response<ShortVideoDetails> listResponse) {
                                    if (listResponse != null && getView() != null) {
                                        // Copies detail fields into the list bean, which is the
                                        // same object later passed to onVideoUpdated.
                                        bean.setAnchorLogo(listResponse.body().getAnchorLogo());
                                        bean.setAnchorName(listResponse.body().getAnchorName());
                                        bean.setCommentCount(listResponse.body().getCommentCount());
                                        bean.setFollowed(listResponse.body().isFollowed());
                                        bean.setFreeTime(listResponse.body().getFreeTime());
                                        bean.setGiftCount(listResponse.body().getGiftCount());
                                        bean.setLiked(listResponse.body().isLiked());
                                        bean.setShareCount(listResponse.body().getShareCount());
                                        bean.setShareUrl(listResponse.body().getShareUrl());
                                        bean.setNeedPay(listResponse.body().isNeedPay());
                                        // The author flag is true when userName equals the anchor
                                        // name; TextUtils.equals also returns true when both are
                                        // null.
                                        bean.setAuthor(TextUtils.equals(userName, listResponse.body().getAnchorName()));

                                        // These view calls repeat for every detail response, so an
                                        // N-item page triggers N rounds of showProgress,
                                        // onVideoUpdated, setRefreshing and showContent.
                                        getView().showProgress(!response.body().getList().isEmpty());
                                        // hasMore comes from next, where -1 means no further page:
                                        // next 3 gives true, next -1 gives false.
                                        getView().onVideoUpdated(bean, response.body().getNext() != -1);
                                        // setRefreshing gets true for any page other than 1, for
                                        // example page 0 or page 2.
                                        getView().setRefreshing(page != 1);
                                        if (page == 0 && response.body().getList().isEmpty()) {
                                            getView().showEmpty();
                                        } else {
                                            getView().showContent();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Hands the whole page to onVideoListLoaded without per-item detail requests.
     */
    public void loadMoreVideos(String userName, String tag, int page) {
        if (tag.equals("4")) {
            loadMoreUserVideos(userName, page);
        } else {
            ApiHelper.getPagedShorts(this, tag, page, 20, new StatusCodeCallback<PageBean<ShortVideoListBean>>() {
                @Override
                public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                    if (getView() != null) {
                        // Refresh state is set before the list check, so it updates even when the
                        // page is empty.
                        getView().setRefreshing(page != 1);
                        if (response != null && response.body().getList().size() > 0) {
                            getView().showProgress(!response.body().getList().isEmpty());
                            getView().onVideoListLoaded(response.body().getList());
                        }
                        // An empty page 0 shows the empty state, while an empty later page calls
                        // showContent.
                        if (page == 0 && response.body().getList().isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showContent();
                        }
                    }
                }
            });
        }
    }

    /**
     * Like the non-"4" branch of loadVideos, but keyed by userName. There is no size check here,
     * so an empty list sends no detail requests and makes no view call.
     */
    public void loadUserVideos(String userName, int page) {
        ApiHelper.getShortVideos(this, userName, page, 1, new StatusCodeCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                if (response != null) {
                    for (ShortVideoListBean bean : response.body().getList()) {
                        // As in loadVideos, this is the enclosing callback, and each detail
                        // response updates its own bean and then the view.
                        ApiHelper.getShortVideoDetail(this, bean.getClipsId(), new StatusCodeCallback<ShortVideoDetails>() {
                            @Override
                            public void onSuccess(Response<ShortVideoDetails> listResponse) {
                                if (listResponse != null && getView() != null) {
                                    bean.setAnchorLogo(listResponse.body().getAnchorLogo());
                                    bean.setAnchorName(listResponse.body().getAnchorName());
                                    bean.setCommentCount(listResponse.body().getCommentCount());
                                    bean.setFollowed(listResponse.body().isFollowed());
                                    bean.setFreeTime(listResponse.body().getFreeTime());
                                    bean.setGiftCount(listResponse.body().getGiftCount());
                                    bean.setLiked(listResponse.body().isLiked());
                                    bean.setShareCount(listResponse.body().getShareCount());
                                    bean.setShareUrl(listResponse.body().getShareUrl());
                                    bean.setNeedPay(listResponse.body().isNeedPay());
                                    bean.setAuthor(TextUtils.equals(userName, listResponse.body().getAnchorName()));

                                    getView().showProgress(!response.body().getList().isEmpty());
                                    getView().onVideoUpdated(bean, response.body().getNext() != -1);
                                    getView().setRefreshing(page != 1);
                                    if (page == 0 && response.body().getList().isEmpty()) {
                                        getView().showEmpty();
                                    } else {
                                        getView().showContent();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * All view calls sit inside the non-empty check, so an empty page leaves refresh, progress and
     * empty state untouched.
     */
    public void loadMoreUserVideos(String userName, int page) {
        ApiHelper.getShortVideos(this, userName, page, 20, new StatusCodeCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                if (response != null && getView() != null && response.body().getList().size() > 0) {
                    getView().showProgress(!response.body().getList().isEmpty());
                    getView().onVideoListLoaded(response.body().getList());
                    getView().setRefreshing(page != 1);
                    if (page == 0 && response.body().getList().isEmpty()) {
                        getView().showEmpty();
                    } else {
                        getView().showContent();
                    }
                }
            }
        });
    }

    /**
     * Returns position and clipsId with the detail so the view can match it to its row; the body
     * is passed on without a null check.
     */
    public void loadVideoDetail(int position, String clipsId) {
        ApiHelper.getShortVideoDetail(this, clipsId, new StatusCodeCallback<ShortVideoDetails>() {
            @Override
            public void onSuccess(Response<ShortVideoDetails> response) {
                if (getView() != null) {
                    getView().onVideoDetailLoaded(position, clipsId, response.body());
                }
            }
        });
    }

    /**
     * Passes the response body's data field to the view together with position.
     */
    public void likeVideo(int position, String clipsId) {
        ApiHelper.getLikeShortVideo(this, clipsId, new StatusCodeCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(Response<LikeShortVideoResponse> response) {
                if (getView() != null) {
                    getView().onLikeResult(position, response.body().data);
                }
            }
        });
    }

    /**
     * Needs an attached view both for the context given to setFollowState and for the result, so
     * nothing is sent while detached. The view gets back the requested follow flag, not a value
     * read from the response.
     */
    public void toggleFollow(int position, String userId, boolean follow) {
        if (getView() != null) {
            ServerParams.setFollowState(getView().getContext(), userId, follow, new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    if (response != null && getView() != null) {
                        getView().onFollowResult(position, follow);
                    }
                }
            });
        }
    }

    /**
     * Forwards the asset body to the view only when both the body and the view are present.
     */
    public void loadMyAsset() {
        ApiHelper.getMyAsset(this, new StatusCodeCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity asset = response.body();
                if (getView() != null && asset != null) {
                    getView().onAssetLoaded(asset);
                }
            }
        });
    }

    /**
     * On success, reports position through onPaySuccess; the response body is not read.
     */
    public void removeFavorite(int position, String clipsId) {
        ApiHelper.cancelPraiseClip(this, clipsId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (getView() != null) {
                    getView().onPaySuccess(position);
                }
            }
        });
    }

    /**
     * On success, reports position through onShareCountUpdated; the response body is not read.
     */
    public void addFavorite(int position, String clipsId) {
        ApiHelper.favoriteClip(this, clipsId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (getView() != null) {
                    getView().onShareCountUpdated(position);
                }
            }
        });
    }
}
