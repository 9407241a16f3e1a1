/*
 * Lists guard entries, each with avatar, name, days until the guard expires, a frame and level
 * badge chosen by guardian type, a follow toggle, a delete button and, in manager mode, a manager
 * toggle. Button taps call ApiHelper, and on success the callbacks change the shared guards list
 * or entry in place and notify the adapter. countListener hears the new row count after a removal,
 * or -1 after a manager change. managerMode turns off the avatar's jump to the user centre and
 * shows the manager toggle for type 1 entries.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.GuardListEntityArray;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import json.callback.StatusCodeCallback;
import app.listener.ItemClickListener;
import app.net.ApiHelper;
import app.chat.AppPrefs;

import java.util.List;

public class GuardListAdapter extends RecyclerView.Adapter<GuardListAdapter.ViewHolder> {
    private Context context;
    private List<GuardListEntityArray.GuardEntity> guards;
    private LayoutInflater inflater;
    private boolean managerMode;
    /**
     * May be null; receives the list size left after a type 2 removal, or -1 after a manager flag
     * changes.
     */
    private ItemClickListener<Integer> countListener;

    public GuardListAdapter(Context context, List<GuardListEntityArray.GuardEntity> list, boolean managerMode, ItemClickListener<Integer> countListener) {
        super();
        this.context = context;
        this.guards = list;
        this.inflater = LayoutInflater.from(context);
        this.managerMode = managerMode;
        this.countListener = countListener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, as it is read without a check.
        return guards.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_open_guard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position given here is the one the row's click handlers keep until the row is bound
        // again.
        viewHolder.bind(guards.get(i), i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final MyUserPhoto photo;
        private final TextView nameText;
        private final TextView signText;
        private final TextView levelText;

        private final ImageView followButton;
        private final TextView deleteButton;
        private final TextView genderText;
        private final ImageView headBg;
        private final ImageView headBgLevel;
        private final TextView guardLevelText;

        private final TextView managerButton;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.my_user_photo);
            nameText = itemView.findViewById(R.id.tv_name);
            signText = itemView.findViewById(R.id.tv_sign);
            levelText = itemView.findViewById(R.id.user_level_tv);
            followButton = itemView.findViewById(R.id.iv_focus);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            genderText = itemView.findViewById(R.id.tv_gender);
            managerButton = itemView.findViewById(R.id.iv_setManager);
            headBg = itemView.findViewById(R.id.iv_headBg);
            headBgLevel = itemView.findViewById(R.id.iv_headBg_level);
            guardLevelText = itemView.findViewById(R.id.user_guard_level_tv);
        }

        /**
         * Every call resets listeners, text and visibility, since a recycled holder still carries
         * the last entry's state.
         */
        public void bind(final GuardListEntityArray.GuardEntity data, final int position) {
            UserHelper.loadAvatar(context, data.getLogoUrl(), photo);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In manager mode a tap on the avatar does nothing.
                    if (managerMode == false) {
                        UserHelper.startUserCenter(context, data.getName());
                    }
                }
            });
            String name = data.getNickname();
            // For type 1 only, names longer than 8 characters keep their first 7 and gain "...",
            // so a 10-character name shows as 7 characters plus "...".
            if (data.getType() == 1 && !TextUtils.isEmpty(name) && name.length() > 8) {
                name = name.substring(0, 7) + "...";
            }
            nameText.setText(name);
            // Without a positive expiry time the text is cleared, so a recycled row doesn't show
            // another entry's deadline.
            if (data.getExpireTime() > 0) {
                String dayStr = String.format(context.getString(R.string.guard_deadline_str), DateTimeUtil.daysUntil(data.getExpireTime()));
                signText.setText(dayStr);
            } else {
                signText.setText("");
            }
            guardLevelText.setText(data.getGuardianLevel() + "");

            // Types 3, 2 and 1 each pick a frame, an icon, a level background and a text colour; a
            // frame URL stored under "guard_list_N" replaces the bundled frame, and any other type
            // hides all three views.
            if (data.getGuardianType() == 3) {
                String url = AppPrefs.peekInstance().getString("guard_list_3", "");
                if (TextUtils.isEmpty(url)) {
                    headBg.setImageResource(R.drawable.ic_guard_love1);
                } else {
                    Glide.with(context).load(url).into(headBg);
                }
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
                headBgLevel.setImageResource(R.drawable.ic_guard_love_icon);
                guardLevelText.setBackgroundResource(R.drawable.ic_guard_love_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_love));
            } else if (data.getGuardianType() == 2) {
                String url = AppPrefs.peekInstance().getString("guard_list_2", "");
                if (TextUtils.isEmpty(url)) {
                    headBg.setImageResource(R.drawable.ic_guard_live1);
                } else {
                    Glide.with(context).load(url).into(headBg);
                }
                headBgLevel.setImageResource(R.drawable.ic_guard_live_icon);
                guardLevelText.setBackgroundResource(R.drawable.ic_guard_live_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_live));
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
            } else if (data.getGuardianType() == 1) {
                String url = AppPrefs.peekInstance().getString("guard_list_1", "");
                if (TextUtils.isEmpty(url)) {
                    headBg.setImageResource(R.drawable.ic_guard_normal1);
                } else {
                    Glide.with(context).load(url).into(headBg);
                }
                headBgLevel.setImageResource(R.drawable.ic_guard_normal_icon);
                headBg.setVisibility(View.VISIBLE);
                headBgLevel.setVisibility(View.VISIBLE);
                guardLevelText.setVisibility(View.VISIBLE);
                guardLevelText.setBackgroundResource(R.drawable.ic_guard_normal_level);
                guardLevelText.setTextColor(context.getResources().getColor(R.color.guard_normal));

            } else {
                headBg.setVisibility(View.GONE);
                headBgLevel.setVisibility(View.GONE);
                guardLevelText.setVisibility(View.GONE);
            }
            // The level badge is set for every entry, whatever its type.
            UserHelper.setLevelView(levelText, 1, data.getLevel());

            // The click sends the button's selected state at tap time, so the request matches what
            // the user sees: selected means unfollow.
            followButton.setSelected(data.isFollowed());
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFollowed(data, followButton.isSelected());
                }
            });

            // Type 1 rows show follow and hide delete (INVISIBLE keeps its space); other rows show
            // delete and a gender badge.
            if (data.getType() == 1) {
                followButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                genderText.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                genderText.setVisibility(View.VISIBLE);
                UserHelper.setGenderBadge(genderText, data.getGender());
            }
            // This sets the final follow-button visibility, replacing the type-based choice above:
            // hidden only when the entry's name equals the stored own name, shown for any other
            // entry.
            if (AppPrefs.getInstance(context).getName2().equals(data.getName())) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // Delete always passes cancel as true, so it sends "del"; for a type 2 entry the
            // success path removes the row.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setManager(data.getType(), true, data.getName(), position);
                }
            });

            // Manager mode cuts the nickname again to 4 characters plus "...", replacing the
            // 7-character cut, and the toggle's background shows the current manager flag.
            if (managerMode && data.getType() == 1) {
                managerButton.setVisibility(View.VISIBLE);
                if (data.getNickname().length() > 4) {
                    nameText.setText(data.getNickname().substring(0, 4) + "...");
                }
                if (data.isManager()) {
                    managerButton.setBackgroundResource(R.drawable.icon_live_cancel_manager);
                } else {
                    managerButton.setBackgroundResource(R.drawable.icon_live_set_manager);
                }
            } else {
                managerButton.setVisibility(View.GONE);
            }
            // The listener is set even when the button is GONE, where it cannot be tapped.
            managerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setManager(data.getType(), data.isManager(), data.getName(), position);
                }
            });
        }

        /**
         * Sends "del" when cancel is true and "add" otherwise; all local changes wait for onFinish
         * and happen only if no error callback ran.
         */
        private void setManager(final int type, final boolean cancel, final String userName, final int position) {
            ApiHelper.deleteOrRenameName(context, userName, cancel ? "del" : "add", new StatusCodeCallback<String>() {
                // Set in onLotusError or onError and read in onFinish, for this request only.
                private boolean requestFailed;

                // Empty by design: the success work lives in onFinish, which runs whether or not
                // the request failed.
                @Override
                public void onSuccess(Response<String> response) {
                }

                @Override
                public void onLotusError(int errorCode, String errorMsg) {
                    super.onLotusError(errorCode, errorMsg);
                    requestFailed = true;
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    requestFailed = true;
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Cleared when the request starts, so a new request is not judged by an
                    // earlier error.
                    requestFailed = false;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // After an error the list and row stay as they were; the failure is only
                    // reported.
                    if (requestFailed) {
                        return;
                    }
                    // A type 2 entry leaves the list; other types keep their row and only flip the
                    // manager flag.
                    if (type == 2) {
                        ShareUtils.removeManager(userName, context);
                        ToastUtils.show(context, context.getString(R.string.cancel_manager_success));
                        // The row is looked up by name, since the bind-time position may be stale.
                        // A full refresh rebinds every row, so later rows' click handlers capture
                        // their new positions.
                        int index = indexOfGuard(userName);
                        if (index >= 0) {
                            guards.remove(index);
                        }
                        if (countListener != null) {
                            // Reports the count after removal, e.g. 5 rows become 4 and the
                            // listener gets 4.
                            countListener.onItemClick(guards.size());
                        }
                        notifyDataSetChanged();
                    } else {
                        if (cancel) { // 取消管理员
                            ShareUtils.removeManager(userName, context);
                            // Uses the bind-time position, unlike the removal branch, which looks
                            // the row up by name.
                            guards.get(position).setManager(false);
                            ToastUtils.show(context, context.getString(R.string.cancel_manager_success));
                        } else {
                            ShareUtils.addManager(userName, context);
                            guards.get(position).setManager(true);
                            ToastUtils.show(context, context.getString(R.string.set_manager_success));

                        }
                        if (countListener != null) {
                            // -1 tells the listener the manager set changed while the row count
                            // did not.
                            countListener.onItemClick(-1);
                        }
                        // Rebinding only this row is enough to switch the toggle's background.
                        notifyItemChanged(position);
                    }
                }

                @Override
                protected boolean enableErrorToast() {
                    // Returns true to the base callback's error-toast switch.
                    return true;
                }
            });
        }

        /**
         * Linear search by name using TextUtils.equals, which handles null; returns the first
         * match, or -1 when no entry has that name.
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
         * A selected button means the user is followed, so submitNamedVideo is sent to unfollow,
         * and otherwise submitVideoMeta is sent to follow; local state changes only when the
         * body's data is true.
         */
        private void setFollowed(final GuardListEntityArray.GuardEntity data, boolean followed) {
            if (followed) { //取消关注
                ApiHelper.submitNamedVideo(context, data.getName(), "", new StatusCodeCallback<DataEntity>() {
                    @Override
                    public void onSuccess(Response<DataEntity> response) {
                        DataEntity dataEntity = response.body();
                        // Both the entry's flag and the button change, so a later bind and the
                        // next tap agree with the server.
                        if (dataEntity != null && dataEntity.getData()) {
                            data.setFollowed(false);
                            followButton.setSelected(false);
                            ToastUtils.show(context, R.string.msg_unfollow_success);
                        }
                    }

                    @Override
                    public void onError(Response<DataEntity> response) {
                        super.onError(response);
                        // On failure only a toast appears; the flag and the button keep their old
                        // state.
                        ToastUtils.show(context, R.string.msg_unfollow_failed);
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMsg) {
                        super.onLotusError(errorCode, errorMsg);
                        // The server's error message is shown as it arrives.
                        ToastUtils.show(context, errorMsg);
                    }
                });
            } else {//关注
                ApiHelper.submitVideoMeta(context, data.getName(), "", new StatusCodeCallback<DataEntity>() {
                    @Override
                    public void onSuccess(Response<DataEntity> response) {
                        DataEntity dataEntity = response.body();
                        if (dataEntity != null && dataEntity.getData()) {
                            data.setFollowed(true);
                            followButton.setSelected(true);
                            ToastUtils.show(context, R.string.msg_follow_success);
                        }
                    }

                    @Override
                    public void onError(Response<DataEntity> response) {
                        super.onError(response);
                        ToastUtils.show(context, R.string.msg_follow_failed);
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMsg) {
                        super.onLotusError(errorCode, errorMsg);
                        ToastUtils.show(context, errorMsg);
                    }
                });
            }
        }

    }

}
