package app.feed.view;

import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.FindEntity;

import java.util.List;

/**
 * The trends (find) video feed, as FindPresenter reports to it.
 */
public interface FindView extends BaseView {
    /**
     * Whether the last page brought items, so more may be loaded.
     */
    default void setHasData(boolean hasData) {
        // TrendsVideoActivity asks for more at its last row whatever this says.
    }

    void addItems(boolean prepend, List<FindEntity> items);

    void addItemsAndScroll(int position, List<FindEntity> items);

    void updateLike(LikeEntity like);

    void onFollowed();

    void showContent();
}
