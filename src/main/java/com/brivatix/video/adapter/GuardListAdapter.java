/*
 * Shows a list of guard entries and lets the viewer follow or unfollow each user, open their
 * profile, and grant or revoke a manager role. The adapter keeps the caller's list and the
 * optional count callback, and GuardViewHolder binds one entry per row. Its click handlers send
 * RxJava requests on the io scheduler and handle the results on the main thread. Follow results
 * change only the entry's followed flag and the button. Manager results update the local manager
 * set, then change or remove the entry, notify the caller and refresh the affected rows.
 */
package com.brivatix.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.SexView;
import com.brivatix.ui.view.UserLevelView;
import com.talteren.bridge.utils.AppLocalConfig;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.cache.AppResources;
import com.prirara.renrovia.R;

import java.util.List;

import session.UserSession;

import api.ManagerApi;
import api.UserApi;

import callback.ValueCallback;



import io.reactivex.Observable;

import utils.DateTimeUtil;
import utils.ImageLoaderUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
public class GuardListAdapter extends RecyclerView.Adapter<GuardListAdapter.GuardViewHolder> {
    /**
     * Stores the caller's list reference directly, so a successful removal in setManager2 also
     * removes the entry from the caller's list.
     */
    private List<GuardListEntityArray.GuardEntity> guards;
    /**
     * Gets the new row count after a row is removed, or -1 after a manager toggle. It may be null,
     * and every use checks for that.
     */
    private ValueCallback<Integer> countCallback;
    private Context context;
    /**
     * True when the viewer owns this list. It enables the manager button on type 1 rows and stops
     * avatar taps from opening profiles.
     */
    private boolean owner;
    private LayoutInflater inflater;

    public GuardListAdapter(Context context, List<GuardListEntityArray.GuardEntity> guards, boolean isOwner, ValueCallback<Integer> countCallback) {
        this.context = context;
        this.guards = guards;
        inflater = LayoutInflater.from(context);
        owner = isOwner;
        this.countCallback = countCallback;
    }

    @Override
    public int getItemCount() {
        return guards.size();
    }

    @Override
    public void onBindViewHolder(GuardViewHolder holder, int position) {
        GuardListEntityArray.GuardEntity entity = guards.get(position);
        holder.bind(entity, position);
    }

    @Override
    public GuardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuardViewHolder(inflater.inflate(R.layout.item_open_guard, parent, false));
    }

    /**
     * Binds one guard entry. It keeps references to the row's views so that later toggles and
     * removals can update them without looking them up again.
     */
    class GuardViewHolder extends RecyclerView.ViewHolder {
        private final AvatarView avatarView;
        private final TextView nameText;
        private final TextView signText;
        private final UserLevelView levelView;
        private final ImageView followButton;
        private final TextView deleteButton;
        private final SexView sexView;
        private final TextView managerButton;
        private final ImageView headBg;
        private final ImageView headBgLevel;
        private final TextView guardLevelText;

        public GuardViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_view);
            nameText = itemView.findViewById(R.id.tv_name);
            signText = itemView.findViewById(R.id.tv_sign);
            levelView = itemView.findViewById(R.id.user_level_view);
            followButton = itemView.findViewById(R.id.iv_focus);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            sexView = itemView.findViewById(R.id.sex_view);
            managerButton = itemView.findViewById(R.id.iv_setManager);
            headBg = itemView.findViewById(R.id.iv_headBg);
            headBgLevel = itemView.findViewById(R.id.iv_headBg_level);
            guardLevelText = itemView.findViewById(R.id.user_guard_level_tv);

        }

        /**
         * Sends an unfollow or a follow request for the guard's name. On a successful response it
         * updates both the entry and the button, and every outcome shows a toast.
         */
        private void toggleFollow(GuardListEntityArray.GuardEntity guard, boolean selected) {

            // selected comes from the button, which bind sets from isFollowed, so true means the
            // user is followed now and this tap unfollows.
            if (selected) {
                //取消关注
                UserApi.unfollow(guard.getName(), null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<DataEntity, Object>() {
                            @Override
                            public void onFail(@Nullable FailResponse<Object> models) {
                                // A null failure response shows no toast at all.
                                if (models == null) return;
                                String code = models.getCode();
                                String msg = models.getMessage();
                                // A known error name is matched in either the code field or the
                                // message field. Any other failure shows the server message
                                // unchanged.
                                if ("E_USER_FOLLOW_SELF".equals(code) || "E_USER_FOLLOW_SELF".equals(msg)) {
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "这是自己");
                                    return;
                                }
                                if ("E_USER_NOT_EXISTS".equals(code) || "E_USER_NOT_EXISTS".equals(msg)) {
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "用户不存在");
                                    return;
                                }
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, msg);
                            }

                            @Override
                            public void onSuccess(DataEntity entity) {
                                // State changes only when the response's data flag is true. A
                                // success with a false flag leaves the entry and button unchanged
                                // and shows nothing.
                                if (entity != null && entity.getData()) {
                                    // The entry is updated along with the button so that rebinding
                                    // this row, after scrolling for example, keeps the new follow
                                    // state.
                                    guard.setFollowed(false);
                                    followButton.setSelected(false);
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "取消关注成功");
                                }
                            }

                            @Override
                            public void onRequestError(@NonNull Throwable o) {
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, "取消关注失败");
                            }
                        });
            } else {
                //关注
                UserApi.follow(guard.getName(), null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<DataEntity, Object>() {
                            @Override
                            public void onFail(@Nullable FailResponse<Object> models) {
                                if (models == null) return;
                                String code = models.getCode();
                                String msg = models.getMessage();
                                if ("E_USER_FOLLOW_SELF".equals(code) || "E_USER_FOLLOW_SELF".equals(msg)) {
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "这是自己");
                                    return;
                                }
                                if ("E_USER_NOT_EXISTS".equals(code) || "E_USER_NOT_EXISTS".equals(msg)) {
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "用户不存在");
                                    return;
                                }
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, msg);
                            }

                            @Override
                            public void onSuccess(DataEntity entity) {
                                if (entity != null && entity.getData()) {
                                    guard.setFollowed(true);
                                    followButton.setSelected(true);
                                    ToastUtil2.show(EVBaseNetworkClient.applicationContext, "关注成功");
                                }
                            }

                            @Override
                            public void onRequestError(@NonNull Throwable o) {
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, "关注失败");
                            }
                        });
            }
        }

        /**
         * Only a viewer who is not the owner opens the tapped user's profile. For the owner the
         * avatar tap does nothing.
         */
        private void openProfile(GuardListEntityArray.GuardEntity entity, View view) {
            if (!owner) {
                ImageLoaderUtil.showUserInfo(context, entity.getName());
            }
        }


        /**
         * Sends a remove request when isManager is true and an add request otherwise, and applies
         * the result in onFinish. On success a type 2 entry is removed from the list. Any other
         * type keeps its row, and the manager flag of the entry at pos is flipped; pos is the
         * position captured at bind time.
         */
        private void setManager2(int type, boolean isManager, String name, int pos) {
            Observable<Object> Observable = isManager ? ManagerApi.removeManager(name) : ManagerApi.addManager(name);
            Observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Object, Object>() {
                        // Set by both failure callbacks, so onFinish skips every local change
                        // unless the request succeeded.
                        private boolean failed;

                        @Override
                        public void onFail(@Nullable FailResponse<Object> models) {
                            failed = true;
                        }

                        @Override
                        public void onRequestError(@NonNull Throwable o) {
                            failed = true;
                        }

                        // The response body is not used. All success handling is in onFinish,
                        // where the failed flag can be checked.
                        @Override
                        public void onSuccess(Object entity) {
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (failed) {
                                return;
                            }
                            // Type 2 is the removal path. The name leaves the local manager set,
                            // the row is removed and the caller gets the new size, so 5 rows
                            // become 4 and countCallback receives 4.
                            if (type == 2) {
                                AppLocalConfig.instance.removePrivateManager(name);
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, "取消管理成功");
                                // The row is looked up by name, since the bind-time position may be stale.
                                int index = indexOfGuard(name);
                                // If the name is no longer in the list, nothing is removed, but
                                // the count is still reported and the list still refreshes.
                                if (index >= 0) {
                                    guards.remove(index);
                                }
                                if (countCallback != null) {
                                    countCallback.onValue(guards.size());
                                }
                                // A full refresh is used because removing a row shifts the
                                // position of every later row.
                                notifyDataSetChanged();
                                return;
                            }
                            // isManager is the state before the request, so true here means the
                            // role has just been revoked.
                            if (isManager) {
                                AppLocalConfig.instance.removePrivateManager(name);
                                // The flag is changed through the bind-time position, which the
                                // single-row refresh below also uses.
                                guards.get(pos).setManager(false);
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, "取消管理成功");
                            } else {
                                AppLocalConfig.instance.addPrivateManager(name);
                                guards.get(pos).setManager(true);
                                ToastUtil2.show(EVBaseNetworkClient.applicationContext, "设置管理成功");
                            }
                            if (countCallback != null) {
                                // The callback gets -1 here because the row count is unchanged.
                                countCallback.onValue(-1);
                            }
                            notifyItemChanged(pos);
                        }
                    });
        }

        /**
         * Searches the list in order and compares names with TextUtils.equals, so two null names
         * match. Returns the first match, or -1 when there is none.
         */
        private int indexOfGuard(String name) {
            for (int i = 0; i < guards.size(); i++) {
                if (TextUtils.equals(guards.get(i).getName(), name)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Holders are reused, so every view is set on each call. The visibility of each shown view
         * is set both ways across the branches. The click listeners capture this entry and its
         * bind-time position.
         */
        public void bind(final GuardListEntityArray.GuardEntity entity, final int pos) {
            avatarView.setAvatar(entity.getLogoUrl());
            avatarView.setOnClickListener(v -> openProfile(entity, v));

            String name = entity.getNickname();
            // A type 1 name longer than 8 characters is cut to 7 plus "...". A 10-character name
            // shows its first 7 characters and "...", and a name of exactly 8 stays whole.
            if (entity.getType() == 1) {
                //重设显示名字，超出8位则显示前7位并加上 "..."
                if ((!TextUtils.isEmpty(name)) && (name != null) && (name.length() > 8)) {
                    name = name.substring(0, 7) + "...";
                }
            }
            nameText.setText(name);

            // An expiry of 0 or less clears the text, so a reused holder does not keep the
            // deadline of an earlier row.
            if (entity.getExpireTime() > 0) {
                signText.setText(String.format(context.getString(R.string.guard_deadline_str), DateTimeUtil.daysUntil(entity.getExpireTime())));
            } else {
                signText.setText("");
            }
            guardLevelText.setText("" + entity.getGuardianLevel());
            // Guardian types 3, 2 and 1 each load the frame URL from that type's theme item, use a
            // bundled frame when the URL is empty, and set their own icon, badge and text colour.
            // Any other type hides all three guard views.
            if (entity.getGuardianType() == 3) {
                String entity1 = AppResources.instance.getThemeItem(entity.getGuardianType()).getEntity();
                if (TextUtils.isEmpty(entity1)) {
                    headBg.setImageResource(R.mipmap.ic_guard_frame_3);
                } else {
                    Glide.with(context)
                            .load(entity1)
                            .into(headBg);
                }
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
                headBgLevel.setImageResource(R.drawable.ic_guard_love_icon);
                guardLevelText.setBackgroundResource(R.mipmap.ic_guard_love_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_love));
            } else if (entity.getGuardianType() == 2) {
                String entity1 = AppResources.instance.getThemeItem(entity.getGuardianType()).getEntity();
                if (TextUtils.isEmpty(entity1)) {
                    headBg.setImageResource(R.mipmap.ic_guard_frame_2);
                } else {
                    Glide.with(context)
                            .load(entity1)
                            .into(headBg);
                }
                headBgLevel.setImageResource(R.drawable.ic_guard_live_icon);
                guardLevelText.setBackgroundResource(R.mipmap.ic_guard_live_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_live));
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
            } else if (entity.getGuardianType() == 1) {
                String entity1 = AppResources.instance.getThemeItem(entity.getGuardianType()).getEntity();
                if (TextUtils.isEmpty(entity1)) {
                    headBg.setImageResource(R.mipmap.ic_guard_frame_1);
                } else {
                    Glide.with(context)
                            .load(entity1)
                            .into(headBg);
                }
                headBgLevel.setImageResource(R.drawable.ic_guard_normal_icon);
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
                guardLevelText.setBackgroundResource(R.mipmap.ic_guard_normal_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_normal));
            } else {
                headBg.setVisibility(View.GONE);
                headBgLevel.setVisibility(View.GONE);
                guardLevelText.setVisibility(View.GONE);
            }

            levelView.setLevel(false, entity.getLevel());

            // This selected state is what onFollowClick later reads to choose between follow and
            // unfollow.
            followButton.setSelected(entity.isFollowed());
            followButton.setOnClickListener(v -> onFollowClick(entity, v));
            // Type 1 rows show the follow button. Other types show the delete button and the
            // gender view instead.
            if(entity.getType() == 1){
                followButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                sexView.setVisibility(View.GONE);
            }else{
                followButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                sexView.setVisibility(View.VISIBLE);
                sexView.setGender(entity.getGender(), null, null);
            }
            // This check runs after the type branch, so it alone decides whether the follow button
            // shows. It is hidden on the signed-in user's own row and shown on every other row,
            // whatever the type.
            UserSession session = UserSession.UserInfo;
            if (session.getUserName() != null && session.getUserName().equals(entity.getName())) {
                followButton.setVisibility(View.INVISIBLE);
            }else{
                followButton.setVisibility(View.VISIBLE);
            }
            deleteButton.setOnClickListener(v -> onDeleteClick(entity, pos, v));
            // 昵称大于4个字时，只显示前4个字，后面显示省略号。
            if (owner && entity.getType() == 1) {
                managerButton.setVisibility(View.VISIBLE);
                // For the owner this replaces the 8-character rule above. A 6-character name,
                // which that rule kept whole, becomes its first 4 characters plus "...".
                if (entity.getNickname() != null && entity.getNickname().length() > 4) {
                    nameText.setText(entity.getNickname().substring(0, 4) + "...");
                }
                // The background shows the action a tap will take: cancel when the entry is
                // already a manager, set otherwise.
                if (entity.isManager()) {
                    managerButton.setBackgroundResource(R.drawable.icon_live_cancel_manager);
                }else{
                    managerButton.setBackgroundResource(R.drawable.icon_live_set_manager);
                }
            } else {
                managerButton.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden. pos is the bind-time
            // position that setManager2 uses for type 1 updates.
            managerButton.setOnClickListener(v -> onManagerClick(entity, pos, v));
        }

        /**
         * Reads the button rather than the entry. The two agree because a successful response
         * updates both.
         */
        private void onFollowClick(GuardListEntityArray.GuardEntity entity, View view) {
            boolean selected = followButton.isSelected();
            toggleFollow(entity, selected);
        }

        /**
         * Always passes isManager as true, so this path always sends a remove request. For a type
         * 2 row, setManager2 then removes the row from the list.
         */
        private void onDeleteClick(GuardListEntityArray.GuardEntity entity, int pos, View view) {
            //取消管理
            setManager2(entity.getType(), true, entity.getName(), pos);
        }

        /**
         * Passes the entry's current manager flag, so a tap revokes the role when it is set and
         * grants it when it is not.
         */
        private void onManagerClick(GuardListEntityArray.GuardEntity entity, int pos, View view) {
            //设置或取消管理
            setManager2(entity.getType(), entity.isManager(), entity.getName(), pos);
        }
    }
}
