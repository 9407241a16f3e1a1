/*
 * Displays a list of OneToOneEntity users as rows, each showing an avatar, a nickname and a
 * gender/age badge, and passes row taps to an optional listener. The RecyclerView inflates each
 * row through onCreateViewHolder. onBindViewHolder then looks up the row's views by id and fills
 * them from the entity at that position. The holder keeps no view references, so every bind
 * repeats the lookups.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class LiveOtherCalledAdapter extends RecyclerView.Adapter<LiveOtherCalledAdapter.LiveOtherCalledHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OneToOneEntity> items;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private CommonRcvAdapter.OnItemClickListener itemClickListener;//单击
    public LiveOtherCalledAdapter(Context context, List<OneToOneEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater=LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(CommonRcvAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final LiveOtherCalledHolder holder, final int position) {

        //获取当前索引的item
        OneToOneEntity oneToOneEntity = items.get(position);
        //初始化用户头像
        MyUserPhoto user = (MyUserPhoto) holder.itemView.findViewById(R.id.user);
        // The guest avatar drawable is the fallback image for the user's logo URL.
        ImageLoader.loadImage(context, user, oneToOneEntity.getLogourl(), R.drawable.guestavatar);
        TextView tvNickname = holder.itemView.findViewById(R.id.tv_name);
        //用户昵称
        tvNickname.setText(oneToOneEntity.getNickname());

        TextView tvAge = holder.itemView.findViewById(R.id.tv_age);
        // An entity without a birthday still gets a badge, computed from the fixed fallback date
        // instead of being left blank.
        if(!TextUtils.isEmpty(oneToOneEntity.getBirthday())){
            UserHelper.setGenderAgeBadgeWithFallback(tvAge,oneToOneEntity.getGender(), oneToOneEntity.getBirthday());
        }else{
            UserHelper.setGenderAgeBadgeWithFallback(tvAge,oneToOneEntity.getGender(),"1990-06-15");
        }


        //单击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // clicks. The position passed is the one captured when this row was bound.
                if (itemClickListener != null) {
                    //返回itemView和索引
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }


    @Override
    public LiveOtherCalledHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveOtherCalledHolder(inflater.inflate(R.layout.live_item_call_other, parent, false));
    }

    class LiveOtherCalledHolder extends RecyclerView.ViewHolder {
        public LiveOtherCalledHolder(View itemView) {
            super(itemView);
        }
    }
}
