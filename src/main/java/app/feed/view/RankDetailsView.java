package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.NewRankListUserEntityArray;

/**
 * One period's assets rank (income and consume lists), as RankDetailsPresenter reports to it.
 */
public interface RankDetailsView extends BaseView {
    void onRankListLoaded(String type, NewRankListUserEntityArray data);
}
