/*
 * Binds one fans-group row for a FansGroupMember. onBindViews looks up the row's views and keeps
 * them in fields, and onUpdateViews fills those fields from the member, so onBindViews must run
 * first. Every row shows the group name, level and exp. A row shows the nickname and avatar unless
 * the member is secret, and shows the fan type and due text only when it is joined. Tapping the
 * follow icon calls toggleFollow, which sends a follow or unfollow request off the main thread
 * and, on a true answer, flips the member's flag and the icon.
 */
package item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.prirara.renrovia.R;
import com.renrovia.common.util.DateFormatter;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.FansGroupMember;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.utils.UserHelper;

import api.UserApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * A fans group row (item type 2): a group the user joined (its anchor, fan type and the days until it expires) or a
 * member of a group (exp of the month and in total, and a follow icon).
 */
public class FansGroupItem implements ItemBinder<FansGroupMember> {

    /**
     * Used to resolve the row's strings, to build the toasts and to fill the format texts.
     */
    private final Context context;
    private ImageView logoView;
    private TextView nicknameView;
    private TextView accompanyView;
    private TextView expView;
    private TextView groupNameView;
    private ImageView attentionIcon;
    private ImageView levelIcon;
    private ImageView fansTypeIcon;
    private ViewGroup fansLayout;

    public FansGroupItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fans_group;
    }

    @Override
    public void onBindViews(View rootView) {
        logoView = rootView.findViewById(R.id.user_logo);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        accompanyView = rootView.findViewById(R.id.tv_accompany);
        expView = rootView.findViewById(R.id.tv_exp);
        attentionIcon = rootView.findViewById(R.id.ic_attention);
        fansTypeIcon = rootView.findViewById(R.id.ic_fans_type);
        levelIcon = rootView.findViewById(R.id.ic_fans_level);
        groupNameView = rootView.findViewById(R.id.tv_group_name);
        fansLayout = rootView.findViewById(R.id.fans_layout);
        // The renew button is hidden once, when the views are bound, and nothing here shows it
        // again.
        rootView.findViewById(R.id.renew_btn).setVisibility(View.GONE);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(FansGroupMember member, int position) {
        // The fan type sets both the type icon and the layout style, while the level picks the
        // level icon.
        UserHelper.setFanLevelStyle(member.getFansType(), fansTypeIcon, fansLayout);
        UserHelper.setFanIcon(member.getLevel(), levelIcon);
        // The fans-group name is preferred, and the plain group name is used only when it is null.
        groupNameView.setText(member.getFansGroupName() != null ? member.getFansGroupName() : member.getGroupName());
        // member_exp gets the month exp first and then the total exp, both as decimal text, for
        // example "120" and "3400".
        expView.setText(context.getString(R.string.member_exp, String.valueOf(member.getMonthExp()), String.valueOf(member.getTotalExp())));
        // A secret member shows neither name nor avatar.
        if (member.isSecret()) {
            nicknameView.setText(R.string.mystery_man);
            logoView.setImageResource(R.drawable.ic_mystery_man);
        } else {
            nicknameView.setText(member.getNickname());
            GlideUtil.INSTANCE.loadUrl(logoView, member.getLogoUrl() != null ? member.getLogoUrl() : member.getAvatar());
        }
        if (member.isJoined()) {
            // Fan types 3, 2 and 1 map to love, life and silent fans. Any other value gives an
            // empty name, and then only the due text is shown.
            String typeName = member.getFansType() == 3 ? context.getString(R.string.love_fans)
                    : member.getFansType() == 2 ? context.getString(R.string.life_fans)
                    : member.getFansType() == 1 ? context.getString(R.string.silent_fans) : "";
            // An expire time of 0 shows the expired text. Any other value goes through
            // DateFormatter.remainingDays, and that count is put into become_due.
            String due = member.getExpireTime() == 0 ? context.getString(R.string.fans_expired)
                    : context.getString(R.string.become_due, String.valueOf(DateFormatter.remainingDays(member.getExpireTime())));
            accompanyView.setText(typeName.isEmpty() ? due : context.getString(R.string.fans_type_and_due, typeName, due));
        } else {
            // The text is cleared so it never carries over from an earlier bind of these views.
            accompanyView.setText(null);
        }
        attentionIcon.setImageResource(member.isFollowed() ? R.drawable.ic_fans_attentioned : R.drawable.ic_fans_add_attention);
        // Nobody follows himself or a member he cannot see.
        boolean self = member.getName() != null && member.getName().equals(UserSession.UserInfo.getUserId());
        attentionIcon.setVisibility(self || member.isSecret() ? View.GONE : View.VISIBLE);
        // The listener is set even when the icon is gone, and it captures the member of this bind.
        attentionIcon.setOnClickListener(v -> toggleFollow(member));
    }

    /**
     * The follow state read at tap time picks follow or unfollow; the icon changes only once the server answers
     * data true.
     */
    private void toggleFollow(FansGroupMember member) {
        boolean follow = !member.isFollowed();
        Observable<DataEntity> request = follow ? UserApi.follow(member.getName(), null) : UserApi.unfollow(member.getName(), null);
        // The request runs on the io scheduler and its answer arrives on the main thread, where
        // the toast and the icon are touched.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DataEntity, Object>() {
                    @Override
                    public void onSuccess(DataEntity entity) {
                        // A null entity or a false data value leaves the flag and the icon as they
                        // were, so a later tap sends the same request again.
                        if (entity != null && entity.getData()) {
                            member.setFollowed(follow);
                            ToastUtil2.show(context, follow ? R.string.msg_follow_success : R.string.msg_unfollow_success);
                            attentionIcon.setImageResource(follow ? R.drawable.ic_fans_attentioned : R.drawable.ic_fans_add_attention);
                        }
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        // A failure that comes with no response object shows nothing; otherwise
                        // its message is toasted.
                        if (response != null) {
                            ToastUtil2.show(context, response.getMessage());
                        }
                    }
                });
    }
}
