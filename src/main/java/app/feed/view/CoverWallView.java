package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.CoverWall;

import java.util.List;

/**
 * The cover wall screens, as CoverWallPresenter reports to them.
 */
public interface CoverWallView extends BaseView {
    void showCoverWalls(List<CoverWall> list);

    /**
     * The chosen cover was saved: hand it back to the caller.
     */
    void returnCover();
}
