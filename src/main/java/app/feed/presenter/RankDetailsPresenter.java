package app.feed.presenter;

import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.NewRankListUserEntityArray;

import app.feed.view.RankDetailsView;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

public class RankDetailsPresenter extends BasePresenter<RankDetailsView> {
    /**
     * The first 20 of the period's rank (type: weekall, monthall ...), both the income and the consume
     * list. A failure leaves the view as it was.
     */
    public void loadRankList(final String type) {
        OkGoConfig.post(ApiUrls.ASSETS_RANK_LIST)
                .params("count", 20)
                .params("start", 0)
                .params("type", type)
                .executeLotus(new StatusCodeCallback<NewRankListUserEntityArray>() {
                    @Override
                    public void onSuccess(Response<NewRankListUserEntityArray> response) {
                        if (getView() != null && response.body() != null) {
                            getView().onRankListLoaded(type, response.body());
                        }
                    }
                });
    }
}
