package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;
import com.valvivio.video.bean.SurpassInfoEntity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;

import java.util.List;

/**
 * The honor (contributor rank) list, as SurpassRankPresenter reports to it.
 */
public interface SurpassRankView extends BaseView {
    void showSurpassInfo(SurpassInfoEntity info, String rankName);

    void setContributors(List<ContributorListBean> list);

    void showRank(ContributorBean bean);

    void setRefreshing(boolean refreshing);
}
