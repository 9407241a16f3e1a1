/*
 * Shows a plain list of title strings, one inflated item_choose_title row per string, and reports
 * a tapped title to an optional TitleSelectListener. The list is held by reference, so the count
 * and the texts follow the caller's list once the adapter is notified.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;

import java.util.List;

public class ChooseTitleRvAdapter extends RecyclerView.Adapter<ChooseTitleRvAdapter.TitleViewHolder> {
    private Context context;
    private List<String> titles;
    private TitleSelectListener titleSelectListener;

    public ChooseTitleRvAdapter(Context context, List<String> titles) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(ChooseTitleRvAdapter.TitleViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(titles.get(position));
        // The click handler captures the position at bind time and looks the title up only when
        // tapped; if the list changes without a rebind, a tap reads whatever is then at that
        // index.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (titleSelectListener != null) {
                    titleSelectListener.onTitleSelected(titles.get(position));
                }
            }
        });
    }

    @Override
    public ChooseTitleRvAdapter.TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false keeps the parent's layout params without attaching
        // the row, which RecyclerView does itself.
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_title, parent, false));
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface TitleSelectListener {
        void onTitleSelected(String title);
    }

    public void setTitleSelectListener(TitleSelectListener listener) {
        this.titleSelectListener = listener;
    }
}
