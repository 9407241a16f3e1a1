package p4;

import com.renrovia.network.bean.DiscoverEntity;
import com.renrovia.network.bean.LikeEntity;

import java.util.List;

/**
 * View of the trend video pager (TrendsVideoPresenter -> TrendsVideoActivity).
 */
public interface TrendsVideoView {

    void onFirstVideoListLoaded(int position, List<DiscoverEntity> list);

    void onVideoListLoaded(boolean isRefresh, List<DiscoverEntity> list);

    void onPraiseSuccess(LikeEntity likeEntity);

    void onAttentionSuccess();

    /** The first load ended, with or without a list. */
    void onLoadComplete();

    /** The pager asks for more at its last row whatever this says. */
    default void setHasMore(boolean hasMore) {
    }
}
