package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.ShortVideoDetails;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.pay.MyAssetEntity;

import java.util.List;

/**
 * The short-video feed, as ShortVideoPresenter reports to it.
 */
public interface ShortVideoView extends BaseView {
    void setHasData(boolean hasData);

    void addVideo(ShortVideoListBean video, boolean hasMore);

    void addVideos(List<ShortVideoListBean> videos);

    void setLoadingMore(boolean loadingMore);

    void showContent();

    void showEmpty();

    void showVideoDetail(int position, String clipsId, ShortVideoDetails details);

    void onLikeChanged(int position, boolean liked);

    void onFollowChanged(int position, boolean followed);

    void showMyAsset(MyAssetEntity asset);

    void onFavoriteAdded(int position);

    void onFavoriteRemoved(int position);
}
