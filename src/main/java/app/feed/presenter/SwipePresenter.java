/*
 * Sends swipe-screen requests through PayRepository for a SwipeView: two name-keyed actions,
 * loading the card list, and fetching tease data for one card. Each request builds a fresh
 * single-entry option map and subscribes with a SilentObserver. Errors are toasted with the
 * exception message whenever the view is attached, using the view's context.
 */
package app.feed.presenter;

import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.mvp.bean.SlideBean;
import com.valvivio.video.mvp.bean.TeaseBean;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.utils.ToastUtils;

import app.data.pay.PayRepository;
import app.feed.view.SwipeView;

import java.util.HashMap;
import java.util.Map;

public class SwipePresenter extends BasePresenter<SwipeView> {
    /**
     * Sends name to fetchSlide. The success result is ignored, so the view only hears about
     * failures.
     */
    public void blockUser(String name) {
        Map<String, String> options = new HashMap<>();
        options.put("name", name);
        PayRepository.fetchSlide(options)
                .subscribe(new SilentObserver<SlideBean>() {
                    @Override
                    public void onNext(SlideBean slideBean) {
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                        if (getView() != null) {
                            ToastUtils.show(getView().getContext(), exception.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as blockUser, but through fetchSlideNext.
     */
    public void unblockUser(String name) {
        Map<String, String> options = new HashMap<>();
        options.put("name", name);
        PayRepository.fetchSlideNext(options)
                .subscribe(new SilentObserver<SlideBean>() {
                    @Override
                    public void onNext(SlideBean slideBean) {
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                        if (getView() != null) {
                            ToastUtils.show(getView().getContext(), exception.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the card list with type "-1" and passes the page's list straight to addCards.
     */
    public void loadSwipeList() {
        Map<String, String> options = new HashMap<>();
        options.put("type", "-1");
        PayRepository.fetchSwipeUsers(options)
                .subscribe(new SilentObserver<PageBean<SwipeBean.SwipeItemUser>>() {
                    @Override
                    public void onNext(PageBean<SwipeBean.SwipeItemUser> swipePageBean) {
                        if (getView() != null) {
                            getView().addCards(swipePageBean.getList());
                        }
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                        if (getView() != null) {
                            // Codes below 500 also switch the view to its empty state, so 404
                            // shows empty plus a toast while 503 only toasts.
                            if (exception.getCode() < 500) {
                                getView().showEmpty();
                            }
                            ToastUtils.show(getView().getContext(), exception.getMessage());
                        }
                    }
                });
    }

    /**
     * position is carried through to teaseUser so the view can tell which card the result belongs
     * to; a null result is dropped.
     */
    public void loadTease(int position, String name) {
        Map<String, String> options = new HashMap<>();
        options.put("name", name);
        PayRepository.fetchTease(options)
                .subscribe(new SilentObserver<TeaseBean>() {
                    @Override
                    public void onNext(TeaseBean teaseBean) {
                        if (getView() != null && teaseBean != null) {
                            getView().teaseUser(teaseBean, position);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                        if (getView() != null) {
                            ToastUtils.show(getView().getContext(), exception.getMessage());
                        }
                    }
                });
    }
}
