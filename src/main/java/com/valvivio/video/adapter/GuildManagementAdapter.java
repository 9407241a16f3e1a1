/*
 * Always reports ten rows, each one an inflated guild_management_item whose views are looked up
 * once per holder. onBindViewHolder writes nothing, so each row shows its layout as defined.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;

public class GuildManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guild_management_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count; no list backs these rows.
        return 10;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView headImage;
        ImageView liveImage;
        TextView userNameText;
        TextView titleText;
        TextView timeText;

        LinearLayout statusLayout;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage=itemView.findViewById(R.id.head_image);
            userNameText=itemView.findViewById(R.id.user_name);
            // The title and time ids come from butterknife's R class, not the app's R, so the
            // layout must use those ids.
            titleText=itemView.findViewById(butterknife.R.id.title);
            timeText=itemView.findViewById(butterknife.R.id.time);

            statusLayout=itemView.findViewById(R.id.live_status_layout);

            liveImage=itemView.findViewById(R.id.live_image);


        }
    }
}
