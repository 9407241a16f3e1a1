/*
 * Draws a row of sign-in days from LiveSignEntity items. Entries of type 1 show an amount with
 * experience text; other types show a gift icon. Signed entries use the coloured drawables and
 * unsigned ones use gray versions. The day caption is numbered from the adapter position, not from
 * the entity.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.live_new.LiveSignEntity;

import java.util.List;

public class NewLiveSignInAdapter extends RecyclerView.Adapter<NewLiveSignInAdapter.SignDayViewHolder> {


    private List<LiveSignEntity> signList;
    private Context context;
    private LayoutInflater inflater;

    public NewLiveSignInAdapter(Context context, List<LiveSignEntity> signList) {
        this.context = context;
        this.signList = signList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public NewLiveSignInAdapter.SignDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps no references, so onBindViewHolder looks up every view by id on each
        // bind.
        return new SignDayViewHolder(inflater.inflate(R.layout.item_new_live_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(NewLiveSignInAdapter.SignDayViewHolder holder, int i) {
        View itemView = holder.itemView;
        //设置数据
        LiveSignEntity liveSignEntity = signList.get(i);
        LinearLayout ll_experience = itemView.findViewById(R.id.ll_experience);
        TextView tv_signExperienceNum = itemView.findViewById(R.id.tv_signExperienceNum);
        TextView tv_signExperience = itemView.findViewById(R.id.tv_signExperience);
        ImageView iv_spacialGift = itemView.findViewById(R.id.iv_spacialGift);
        TextView tv_signDay = itemView.findViewById(R.id.tv_signDay);
        // Both branches set the visibility of all three views, so a recycled row never shows parts
        // of the other type's layout.
        if (liveSignEntity.getType() == 1) {
            tv_signExperienceNum.setVisibility(View.VISIBLE);
            tv_signExperience.setVisibility(View.VISIBLE);
            iv_spacialGift.setVisibility(View.GONE);
            // The entity's number is formatted into the add_some string resource.
            tv_signExperienceNum.setText(context.getString(R.string.add_some, liveSignEntity.getNumber()));
            if (liveSignEntity.isSigned()) {
                ll_experience.setBackgroundResource(R.drawable.shape_sign_bg);
            } else {
                ll_experience.setBackgroundResource(R.drawable.shape_sign_gray_bg);
            }
        } else {
            tv_signExperienceNum.setVisibility(View.GONE);
            tv_signExperience.setVisibility(View.GONE);
            iv_spacialGift.setVisibility(View.VISIBLE);
            if (liveSignEntity.isSigned()) {
                iv_spacialGift.setImageResource(R.drawable.ic_sign_gift);
            } else {
                iv_spacialGift.setImageResource(R.drawable.ic_sign_gift_gray);
            }
        }

        // The day text colour follows the signed state alone, whatever the type.
        if (liveSignEntity.isSigned()) {
            tv_signDay.setTextColor(context.getResources().getColor(R.color.day));
        } else {
            tv_signDay.setTextColor(context.getResources().getColor(R.color.color_9));
        }

        // Position 0 is shown as day 1, so the list order must match the day order.
        tv_signDay.setText(context.getString(R.string.what_day1, i + 1));
    }

    @Override
    public int getItemCount() {
        // signList must not be null; this adapter has no null check.
        return signList.size();
    }


    class SignDayViewHolder extends RecyclerView.ViewHolder {

        public SignDayViewHolder(View itemView) {
            super(itemView);
        }


    }
}
