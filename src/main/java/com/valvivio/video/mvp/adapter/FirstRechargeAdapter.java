/*
 * Shows a list of recharge gifts, each row loading its image with Glide and showing the gift's
 * name in the first_recharge_item layout.
 */
package com.valvivio.video.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.RechargeInfoEntity;

import java.util.List;

public class FirstRechargeAdapter extends RecyclerView.Adapter<FirstRechargeAdapter.RechargeViewHolder> {
  /**
   * Assigned from outside the class; while it is null the adapter reports zero rows, so
   * onBindViewHolder is never called on a missing list.
   */
  List<RechargeInfoEntity.rechargeGift> gifts;

  @Override
  public void onBindViewHolder(@NonNull RechargeViewHolder RechargeViewHolder, int i) {
    // Glide is tied to the row's ImageView, so the load follows that view's lifecycle and a
    // recycled row gets the new position's image.
    Glide.with(RechargeViewHolder.imageView).load(gifts.get(i).getImg()).into(RechargeViewHolder.imageView);
    RechargeViewHolder.nameView.setText(gifts.get(i).getName());

  }

  @Override
  public int getItemCount() {
    return gifts == null ? 0 : gifts.size();
  }

  @NonNull
  @Override
  public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new RechargeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_recharge_item,viewGroup,false));
  }

  static class RechargeViewHolder extends RecyclerView.ViewHolder{
     ImageView imageView;
     TextView nameView;
    public RechargeViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.name);
      imageView = itemView.findViewById(com.mobile.auth.R.id.image);
    }
  }
}
