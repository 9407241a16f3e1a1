/*
 * Binds a list of PersonalListEntity rows. Each row shows a title, an icon and, if the entity has
 * guarded people, a stacked row of their avatars in a PileLayout. The icon is chosen by matching
 * the title against four localized strings, falling back to loading the entity's thumb. A tap
 * reports the row position to ItemClickListener.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.view.PileLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FuRongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PersonalListEntity> entities;
    /**
     * Package-visible and optional; rows ignore taps while it is null.
     */
    ItemClickListener listener;

    public FuRongAdapter(Context context, List<PersonalListEntity> entities, boolean isCenter) {
        this.context = context;
        this.entities = entities;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PersonalListEntity entity = entities.get(position);
        entity.getTitle();
        viewHolder.titleView.setText(entity.getTitle());
        List<GuardUserInfoEntity> guardUserInfoEntities = entity.getGuarded_peoples();
        // A null or empty guarded list hides the PileLayout with GONE, so it takes no space.
        if(guardUserInfoEntities != null && guardUserInfoEntities.size() > 0) {
            List<String> urls = new ArrayList<>();
            viewHolder.pileLayout.setItemStyle(R.color.white, 34, 34);
            for(int i = 0; i < entity.getGuarded_peoples().size() ; i++) {
                urls.add(entity.getGuarded_peoples().get(i).getLogourl());
            }
            // The avatar URLs are reversed and then laid out right to left: guarded people A, B, C
            // give the list C, B, A.
            Collections.reverse(urls);
            viewHolder.pileLayout.setUrls(urls);
            viewHolder.pileLayout.setRightToLeft(true);
            viewHolder.pileLayout.setVisibility(View.VISIBLE);
        }else
            viewHolder.pileLayout.setVisibility(View.GONE);
        // Titles are compared to strings from the current locale's resources, so a title written
        // in another language falls through to the thumb branch.
        if(entity.getTitle().equals(context.getString(R.string.tab_title_message))) {
            viewHolder.iconView.setImageResource(R.drawable.icon_message);
        }else if(entity.getTitle().equals(context.getString(R.string.fans_group))){
            viewHolder.iconView.setImageResource(R.drawable.icon_fans_group_type_17);
        }else if(entity.getTitle().equals(context.getString(R.string.vip_center))){
            viewHolder.iconView.setImageResource(R.drawable.icon_vip_center_type_17);
        }else if(entity.getTitle().equals(context.getString(R.string.system_setting))){
            viewHolder.iconView.setImageResource(R.drawable.icon_system_setting_type_17);
        }else {
            // Any other title loads its icon from getThumb and hides the unread marker.
            ImageLoader.loadImage(context,viewHolder.iconView, entity.getThumb());
            viewHolder.unreadIcon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when the row was bound.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context rather than the parent's, and is not
        // attached, because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_center_furong_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;
        PileLayout pileLayout;
        ImageView unreadIcon;

        /**
         * Looks up the four views once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.mall);
            iconView = itemView.findViewById(R.id.mall_iv);
            pileLayout = itemView.findViewById(R.id.pilelayout);
            unreadIcon = itemView.findViewById(R.id.iv_message_unread);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
