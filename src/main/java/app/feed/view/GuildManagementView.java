package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;

/**
 * The guild management list, as GuildManagementPresenter reports to it.
 */
public interface GuildManagementView extends BaseView {
    void showContent();

    void showEmpty();

    void showError();
}
