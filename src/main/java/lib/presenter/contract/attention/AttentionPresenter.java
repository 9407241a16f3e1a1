package lib.presenter.contract.attention;

import com.valvivio.video.bean.AttentionEntity;

/**
 * Follow action of the recommended-user rows: the list screen follows the user whose follow was tapped.
 */
public interface AttentionPresenter {
    void onFollowClick(AttentionEntity attentionEntity);
}
