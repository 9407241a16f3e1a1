/*
 * Fills a user row and sends follow or unfollow from its button. initViews hides the button for
 * friends once per holder, and bindData sets the row and both listeners again for each bound user,
 * since holders are recycled. toggleFollow sends the request on the IO scheduler, observes on the
 * main thread and, on a true reply, updates the entity's followed flag and redraws the button
 * through showFollowState.
 */
package b4;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.brivatix.video.bean.user.UserEntity;
import com.brivatix.ui.util.glide.GlideUtil;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DataEntity;

import api.UserApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import itembinder.ItemViewBinder;

/**
 * A user row of the friends (type 1), followers (5) and new fans (6) lists: avatar, name, sex,
 * signature and a follow button; a tap opens the user's page.
 */
public class UserItemBinder implements ItemViewBinder<UserEntity> {

    private final Context context;
    /**
     * Only 1 changes behavior here, hiding the follow button.
     */
    private final int userRole;

    public UserItemBinder(Context context, int userRole) {
        this.context = context;
        this.userRole = userRole;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_list_layout;
    }

    @Override
    public void initViews(CommonBaseRVHolder<UserEntity> holder) {
        // Friends are followed both ways already, so their rows carry no follow button.
        holder.findView(R.id.iv_user_attention).setVisibility(userRole == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(CommonBaseRVHolder<UserEntity> holder, UserEntity user, int position) {
        GlideUtil.INSTANCE.loadUrl(holder.findView(R.id.iv_user_photo), user.getLogourl());
        ((TextView) holder.findView(R.id.tv_user_name)).setText(user.getNickname());
        ((TextView) holder.findView(R.id.tv_user_sex)).setText("female".equals(user.getGender()) ? "♀" : "♂");
        ((TextView) holder.findView(R.id.tv_user_sign)).setText(user.getSignature());
        AppCompatCheckedTextView follow = holder.findView(R.id.iv_user_attention);
        showFollowState(follow, user);
        // The listener captures this bind's view and user; binding the holder again replaces it.
        follow.setOnClickListener(v -> toggleFollow(follow, user));
        // user.getName() is what is passed to open the user's page.
        holder.setOnItemClickListener(v -> UserCenterActivity.start(context, user.getName()));
    }

    private void showFollowState(AppCompatCheckedTextView view, UserEntity user) {
        // The text is cleared; the follow state is shown only by the background image.
        view.setText("");
        // Not followed shows the add icon; followed and isFaned shows the mutual icon; followed
        // only shows the followed icon, for example followed true and faned false gives
        // ic_user_attentioned.
        view.setBackgroundResource(!user.isFollowed() ? R.drawable.ic_user_add_attention
                : user.isFaned() ? R.drawable.ic_both_attentioned : R.drawable.ic_user_attentioned);
    }

    /**
     * The follow state read at tap time picks follow or unfollow; the row changes only once the
     * server answers data true.
     */
    private void toggleFollow(AppCompatCheckedTextView view, UserEntity user) {
        boolean follow = !user.isFollowed();
        // Both calls get null as their second argument.
        Observable<DataEntity> request = follow ? UserApi.follow(user.getName(), null) : UserApi.unfollow(user.getName(), null);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DataEntity, Object>() {
                    @Override
                    public void onSuccess(DataEntity entity) {
                        // A null entity or data false changes nothing and shows no toast.
                        if (entity != null && entity.getData()) {
                            // setFollowed takes an int, so 1 marks followed and 0 not followed.
                            user.setFollowed(follow ? 1 : 0);
                            ToastUtil2.show(context, follow ? R.string.msg_follow_success : R.string.msg_unfollow_success);
                            showFollowState(view, user);
                        }
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        if (response != null) {
                            // E_USER_FOLLOW_SELF is shown as the local "is yourself" text, any
                            // other code as the server's message; a null response shows nothing.
                            ToastUtil2.show(context, "E_USER_FOLLOW_SELF".equals(response.getCode())
                                    ? context.getString(R.string.msg_is_yourself) : response.getMessage());
                        }
                    }
                });
    }
}
