package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.mvp.bean.TeaseBean;

import java.util.List;

/**
 * The swipe-to-meet cards screen, as SwipePresenter reports to it.
 */
public interface SwipeView extends BaseView {
    void addCards(List<SwipeBean.SwipeItemUser> users);

    void teaseUser(TeaseBean teaseBean, int index);

    void showEmpty();
}
