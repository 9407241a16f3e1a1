/*
 * Binds one row of a PK search result list to a PkAssignEntity. onBindViews wraps the row in a
 * ViewHolder filled by ButterKnife, and onUpdateViews, which needs that holder, writes avatar,
 * nickname, ID, level, gender and age badge and fan count. It then shows an invite button on every
 * row except one whose name matches the name stored in AppPrefs. A tap on that button passes the
 * row's entity to the listener given at construction.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.pk.PkAssignEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import app.chat.AppPrefs;
import app.listener.ItemClickListener;

public class PkSearchRcvAdapterItem implements ItemBinder<PkAssignEntity> {
    private Context context;
    private ItemClickListener<PkAssignEntity> listener;

    /**
     * Holds the views of the row most recently passed to onBindViews; null before that.
     */
    ViewHolder holder;

    public PkSearchRcvAdapterItem(Context context, ItemClickListener<PkAssignEntity> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViews(View view) {
        holder = new ViewHolder(view);
    }


    @Override
    public void onUpdateViews(final PkAssignEntity entity, int position) {
        UserHelper.loadAvatar(context, entity.getLogoUrl(), holder.ivUserPhotp);
        holder.tvName.setText(entity.getNickname());
        // An entity named 1001 shows as ID:1001.
        holder.tvAuhtorId.setText("ID:" + entity.getName());
        UserHelper.setLevelView(holder.ivAuhtor, 3, entity.getAnchorLevel());
        UserHelper.setGenderAgeBadgeWithFallback(holder.tvAge, entity.getGender(), "");
        // getString formats the fans_flag resource with the fan count as its argument.
        holder.tvFans.setText(context.getResources().getString(R.string.fans_flag, entity.getFansCount()));


        String myName = AppPrefs.getInstance(context).getName2();


        // A match hides the invite button; both branches set visibility, so a reused row does not
        // keep the previous row's state.
        if (entity.getName().equals(myName)) {
            holder.tvInvitePk.setVisibility(View.GONE);
        } else {
            holder.tvInvitePk.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each update and captures this call's final entity, so a tap
        // reports the entity last bound to the row.
        holder.tvInvitePk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击发起pk
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public void onSetViews() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_appoint_search_layout;
    }


    /**
     * Package-private fields let the binding class in the same package assign and clear them.
     */
    static class ViewHolder {

        @BindView(R.id.iv_user_photp)
        MyUserPhoto ivUserPhotp;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_auhtor)
        ImageView ivAuhtor;
        @BindView(R.id.tv_auhtor_id)
        TextView tvAuhtorId;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_invite_pk)
        TextView tvInvitePk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
