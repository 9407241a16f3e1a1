/*
 * Shows one avatar per guard option, loaded through UserHelper.loadAvatar from the option's logo
 * URL. The options list is kept by reference and must not be null, since the adapter reads it
 * without a check and holds no other state.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.utils.UserHelper;

import java.util.List;

public class GuarderAdapter extends RecyclerView.Adapter<GuarderAdapter.ViewHolder>{
    private Activity activity;
    private List<GuardOptionsEntity.GuardOption> options;
    private LayoutInflater inflater;
    public GuarderAdapter(Activity activity, List<GuardOptionsEntity.GuardOption> options){
        this.activity = activity;
        this.options = options;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        GuardOptionsEntity.GuardOption option = options.get(i);
        // The logo URL is the only field of the option this row uses.
        UserHelper.loadAvatar(activity, option.getLogoUrl(), viewHolder.iconView);
    }

    @Override
    public int getItemCount() {
        // Changes to the caller's list show only after the caller notifies the adapter.
        return options.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_guarder_layout, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_guarder);
        }

    }

}
