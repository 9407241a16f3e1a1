/*
 * Binds item_package_record rows from a list the caller owns. Each row shows the time as given,
 * then an icon and a sentence chosen by two keys: the record's own type and the adapter's type,
 * which is the list shown. setType switches the list kind and redraws every row. Record types 1
 * and 2 read differently in the received and used lists; types 3 to 5 and any other value read the
 * same in both.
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
import com.talteren.network.bean.PackageRecordEntity;

import java.util.List;

/**
 * Rows of the package (gift bag) records: the time, an icon and a sentence built from the record's
 * kind. type is the list shown: 1 the received records, 2 the used ones. The list is the caller's
 * own, so a caller changes it and then calls notifyDataSetChanged.
 */
public class PackageRecordAdapter extends RecyclerView.Adapter<PackageRecordAdapter.ViewHolder> {

    private final Context context;
    private final List<PackageRecordEntity> records;
    /**
     * Not final, since setType changes it. The value 1 picks the received wording for record types
     * 1 and 2; any other value picks the used wording.
     */
    private int type;

    public PackageRecordAdapter(Context context, List<PackageRecordEntity> records, int type) {
        this.context = context;
        this.records = records;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_package_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PackageRecordEntity item = records.get(position);
        holder.timeView.setText(item.getCreate_time());
        // The shared phrase of number, counting word and tool name, e.g. number 3 and tool "Rose"
        // give "3个Rose".
        String count = item.getNumber() + "个" + item.getTool_name();
        int icon;
        String text;
        // The record type picks the icon and sentence; for types 1 and 2 the list type decides as
        // well.
        switch (item.getType()) {
            case 1:
                icon = type == 1 ? R.drawable.ic_record_buy : R.drawable.ic_record_use;
                // In the received list this reads as bought in the mall. Otherwise it reads as a
                // use of the tool, followed by the amount.
                text = type == 1 ? "你在商城中购买获得" + count : "你使用了" + item.getTool_name() + ",数量" + item.getNumber();
                break;
            case 2:
                icon = type == 1 ? R.drawable.ic_record_huodong : R.drawable.ic_record_send;
                // In the received list this reads as gained through an activity. Otherwise it
                // reads as giving the amount to the record's nickname.
                text = type == 1 ? "你通过活动获得" + count : "你赠送" + count + "给" + item.getNickname();
                break;
            case 3:
                icon = R.drawable.ic_record_buy;
                text = "你在抽奖中获得" + count;
                break;
            case 4:
                icon = R.drawable.ic_record_send;
                // Here the nickname is the giver, so the sentence begins with it.
                text = item.getNickname() + "赠送你" + count;
                break;
            case 5:
                icon = R.drawable.ic_record_qiandao;
                text = "你通过签到获得" + count;
                break;
            // Any type not listed, including 0 or a negative value, reads as gained through
            // promotion.
            default:
                icon = R.drawable.ic_record_campain;
                text = "你通过推广获得" + count;
                break;
        }
        holder.iconView.setImageResource(icon);
        holder.titleView.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final TextView titleView;
        final ImageView iconView;

        ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.record_tv_time);
            titleView = itemView.findViewById(R.id.record_tv_title);
            iconView = itemView.findViewById(R.id.record_iv_icon);
        }
    }
}
