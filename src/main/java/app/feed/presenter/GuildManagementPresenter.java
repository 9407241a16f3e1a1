package app.feed.presenter;

import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.GuildManagementBean;
import com.valvivio.video.bean.PageBean;

import app.feed.view.GuildManagementView;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

public class GuildManagementPresenter extends BasePresenter<GuildManagementView> {
    /** The guild's entries: the view shows them, its empty state when there are none, or its error state. */
    public void loadData() {
        ApiHelper.getGuildManagement(getView(), new StatusCodeCallback<PageBean<GuildManagementBean>>() {
            @Override
            public void onSuccess(Response<PageBean<GuildManagementBean>> response) {
                if (getView() == null) {
                    return;
                }
                PageBean<GuildManagementBean> page = response.body();
                if (page == null || page.getList() == null || page.getList().isEmpty()) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }

            @Override
            public void onError(Response<PageBean<GuildManagementBean>> response) {
                super.onError(response);
                if (getView() != null) {
                    getView().showError();
                }
            }
        });
    }
}
