package app.feed.view;

import com.valvivio.video.base.mvp.BaseView;

/**
 * The short-video publish screen, as PublishVideoPresenter reports to it.
 */
public interface PublishVideoView extends BaseView {
    void onPublishSuccess();
}
