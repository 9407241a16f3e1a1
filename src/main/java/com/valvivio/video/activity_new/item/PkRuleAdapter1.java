/*
 * Plain RecyclerView adapter that shows one line of PK rule text per row, using the pk_rule_item
 * layout and its single text view.
 */
package com.valvivio.video.activity_new.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;

import java.util.List;

public class PkRuleAdapter1 extends RecyclerView.Adapter<PkRuleAdapter1.RuleViewHolder> {

    /**
     * Null until setList is called; getItemCount then reports 0, so onBindViewHolder is never
     * asked for a row.
     */
    List<String> items;

    @Override
    public void onBindViewHolder(@NonNull RuleViewHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only stores the reference and sends no change notification, so the caller must refresh the
     * adapter itself for the new rows to appear.
     */
    public void setList(List<String> pkRuleInfos) {
        this.items = pkRuleInfos;
    }

    @NonNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout parameters are resolved.
        return new RuleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pk_rule_item, parent, false));
    }

    class RuleViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public RuleViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

}
