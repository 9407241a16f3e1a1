/*
 * Shows one row per TaskSign in a sign-in calendar. It compares each entry's day with the current
 * day, signDay, given at construction, to choose colours, background and whether the row can be
 * tapped. Only days before signDay whose status is not 3 can be tapped. A tap goes to the
 * OnSignDayClickListener together with the row's views, so the caller can restyle the row after a
 * re-sign.
 */
package com.valvivio.video.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.userinfo.TaskSign;

import java.util.List;

public class LiveSignInAdapter extends RecyclerView.Adapter< LiveSignInAdapter.LiveSignInHolder> {

    /**
     * The current sign-in day; entries with a larger day are drawn as upcoming.
     */
    private final int signDay;
    public List<TaskSign> signList;
    private OnSignDayClickListener listener;

    public LiveSignInAdapter(int day, List<TaskSign> list) {
        signDay = day;
        signList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return signList == null ? 0 : signList.size();
    }

    @NonNull
    @Override
    public  LiveSignInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new  LiveSignInHolder(inflater.inflate(R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final  LiveSignInHolder viewHolder, int i) {
        final TaskSign  sign = signList.get(i);
        // Hidden first because a recycled holder may still show it from an earlier item; only the
        // past-day branch makes it visible again.
        viewHolder. reSignLabel.setVisibility(View.GONE);
        viewHolder.score.setText("+"+sign.score);
        viewHolder.day.setText(sign.title);
        // Example with signDay 3: day 2 with status 3 is highlighted and cannot be tapped. Day 2
        // with another status shows the re-sign label and can be tapped. Day 3 with another status
        // is plain black. Day 4 is plain black whatever its status.
        if(sign.day<= signDay){
            if(sign.status == 3){
                viewHolder.score.setTextColor(Color. WHITE);
                viewHolder.day.setTextColor(viewHolder. fe9210);
                viewHolder.score.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
                // Every branch either sets or clears the click listener, so a recycled row never
                // keeps the handler of a previous item.
                viewHolder.itemView.setOnClickListener(null);
            } else {
                viewHolder.score.setTextColor(Color. BLACK);
                if(sign.day == signDay){
                    viewHolder. reSignLabel.setVisibility(View.GONE);
                    viewHolder.day.setTextColor(Color. BLACK);
                    viewHolder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
                    viewHolder.itemView.setOnClickListener(null);
                }else{
                    viewHolder. reSignLabel.setVisibility(View.VISIBLE);
                    viewHolder.day.setTextColor(viewHolder. fe9210);
                    viewHolder.score.setBackgroundResource(R.drawable.shape_e8e8e8_solid_5);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The listener is checked at tap time. The score and label views
                                // are passed so the caller can change this row directly.
                                listener.onSignDayClick(sign.day, viewHolder.itemView, viewHolder.score, viewHolder. reSignLabel);
                            }
                        }
                    });
                }

            }
        } else {
            viewHolder. reSignLabel.setVisibility(View.GONE);
            viewHolder.score.setTextColor(Color. BLACK);
            viewHolder.day.setTextColor(Color. BLACK);
            viewHolder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public void setListener(OnSignDayClickListener listener) {
        this.listener = listener;
    }

    public interface OnSignDayClickListener {

        /**
         * Called only for days before signDay whose status is not 3, and only while a listener is
         * set.
         */
        void onSignDayClick(int day, View itemView, AppCompatTextView score, AppCompatTextView reSignLabel);
    }

    public static class LiveSignInHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sign_score) AppCompatTextView score;
        @BindView(R.id.item_sign_day) AppCompatTextView day;
        @BindView(R.id.item_sign_bu_qian) AppCompatTextView reSignLabel;
        /**
         * Colour int resolved from resources when the holder is bound; used for highlighted day
         * text.
         */
        @BindColor(R.color.fe9210) int fe9210;

        public LiveSignInHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
