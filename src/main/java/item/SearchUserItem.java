/*
 * Binds a search-result row for one user. bindData casts each item to SearchUserEntity, so the
 * adapter must give this binder only such items. The follow button's look comes from
 * showFollowState, which reads the entity's two integer flags, where 1 means yes. toggleFollow
 * sends the request and, on a true answer, updates the entity and calls showFollowState again.
 */
package item;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.SearchUserEntity;

import api.UserApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import itembinder.ItemViewBinder;

/**
 * A user row of the search results: avatar, name, sex, signature and a follow button; a tap
 * opens the user's page.
 */
public class SearchUserItem implements ItemViewBinder<Object> {

    private final Context context;

    public SearchUserItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_list_layout;
    }

    @Override
    public void initViews(CommonBaseRVHolder<Object> holder) {
    }

    @Override
    public void bindData(CommonBaseRVHolder<Object> holder, Object item, int position) {
        SearchUserEntity user = (SearchUserEntity) item;
        GlideUtil.INSTANCE.loadUrl(holder.findView(R.id.iv_user_photo), user.getLogoUrl());
        ((TextView) holder.findView(R.id.tv_user_name)).setText(user.getNickname());
        ((TextView) holder.findView(R.id.tv_user_sex)).setText("female".equals(user.getGender()) ? "♀" : "♂");
        ((TextView) holder.findView(R.id.tv_user_sign)).setText(user.getSignature());
        AppCompatCheckedTextView follow = holder.findView(R.id.iv_user_attention);
        showFollowState(follow, user);
        follow.setOnClickListener(v -> toggleFollow(follow, user));
        holder.setOnItemClickListener(v -> UserCenterActivity.start(context, user.getName()));
    }

    private void showFollowState(AppCompatCheckedTextView view, SearchUserEntity user) {
        // The text is cleared so that the state shows only through the background.
        view.setText("");
        // Not followed gives the add icon. Followed with isFans 1 gives the both-ways icon, and
        // followed otherwise gives the one-way icon. For example, flags 1 and 1 show both-ways; a
        // confirmed unfollow then sets 0 and shows the add icon.
        view.setBackgroundResource(user.isFollowed() != 1 ? R.drawable.ic_user_add_attention
                : user.isFans() == 1 ? R.drawable.ic_both_attentioned : R.drawable.ic_user_attentioned);
    }

    private void toggleFollow(AppCompatCheckedTextView view, SearchUserEntity user) {
        // Any value but 1 counts as not followed, so a tap on such a row sends a follow.
        boolean follow = user.isFollowed() != 1;
        Observable<DataEntity> request = follow ? UserApi.follow(user.getName(), null) : UserApi.unfollow(user.getName(), null);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DataEntity, Object>() {
                    @Override
                    public void onSuccess(DataEntity entity) {
                        if (entity != null && entity.getData()) {
                            // The flag is stored as 1 or 0, which showFollowState then reads
                            // together with the unchanged isFans flag.
                            user.setFollowed(follow ? 1 : 0);
                            ToastUtil2.show(context, follow ? R.string.msg_follow_success : R.string.msg_unfollow_success);
                            showFollowState(view, user);
                        }
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        // Only the follow-self error code gets a message; other failures show
                        // nothing.
                        if (response != null && "E_USER_FOLLOW_SELF".equals(response.getCode())) {
                            ToastUtil2.show(context, R.string.msg_is_yourself);
                        }
                    }
                });
    }
}
