package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.ShortVideoDetails;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.pay.MyAssetEntity;

import java.util.List;

/**
 * The short-video feed, as ShortVideoPresenter reports to it. The grid lists (ShortVideoFragment,
 * YZBShortVideoFragment) take only the list callbacks; the players take the rest.
 */
public interface ShortVideoView extends BaseView {
    /** Whether the last page brought videos, so more may be loaded. */
    void showProgress(boolean hasData);

    /** The last page was a load-more (else a first page or refresh). */
    void setRefreshing(boolean loadingMore);

    void showContent();

    void showEmpty();

    void onVideoListLoaded(List<ShortVideoListBean> videos);

    default void onVideoUpdated(ShortVideoListBean video, boolean hasMore) {
    }

    default void onVideoDetailLoaded(int position, String clipsId, ShortVideoDetails details) {
    }

    default void onLikeResult(int position, boolean liked) {
    }

    default void onFollowResult(int position, boolean followed) {
    }

    default void onAssetLoaded(MyAssetEntity asset) {
    }

    default void onShareCountUpdated(int position) {
    }

    default void onPaySuccess(int position) {
    }
}
