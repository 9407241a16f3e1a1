/*
 * Shows a grid of gifts and keeps one gift marked as selected. The marker lives on each
 * GiftsBean's check flag. checkedPosition tracks which row carries it, and it is updated both on
 * click and whenever a checked row is bound. The host's listener decides whether a tapped gift may
 * be selected. Each row also shows a price with its currency label and a badge image chosen from
 * the gift's type.
 */
package com.valvivio.video.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.GiftAllBean;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
  /**
   * Replaced wholesale by setList, which does not notify the adapter, so the caller must refresh
   * after swapping data.
   */
  List<GiftAllBean.GiftsBean> list = new ArrayList<>();
  GiftSelectListener listener;
  /**
   * Index of the row last marked checked; it is only checked against the list size before use, so
   * a stale value after a list swap is skipped rather than cleared.
   */
  public int checkedPosition;

  public void setListener(GiftSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Only clears the model flag and does not call notify, so the highlight stays on screen until
   * the caller refreshes.
   */
  public void clearSelection(){
    if (list == null) {
      return;
    }
    if (checkedPosition < list.size()) {
      list.get(checkedPosition).setCheck(false);
    }
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  public List<GiftAllBean.GiftsBean> getList() {
    return list;
  }

  public GiftSelectListener getListener() {
    return listener;
  }

  @Override
  public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int position) {
    GiftAllBean.GiftsBean gift = list.get(position);
    // INVISIBLE keeps the union marker's space in the layout, while the hour-rank marker below
    // uses GONE and gives its space up.
    if (gift.isUnion()) {
      giftViewHolder.unionView.setVisibility(View.VISIBLE);
    } else {
      giftViewHolder.unionView.setVisibility(View.INVISIBLE);
    }
    if (gift.isHourRank()) {
      giftViewHolder.hourRankView.setVisibility(View.VISIBLE);
    } else {
      giftViewHolder.hourRankView.setVisibility(View.GONE);
    }

    Glide.with(giftViewHolder.iconView).load(gift.getPic()).into(giftViewHolder.iconView);
    String costTypeStr;
    // Cost type 1 picks the coin label and any other value picks the diamonds label; for example,
    // cost 100 with type 1 shows "100" followed by the coin string.
    if (gift.getCostType() == 1) {
      costTypeStr = giftViewHolder.itemView.getContext().getResources().getString(R.string.default_coin_amount_get);
    } else {
      costTypeStr = giftViewHolder.itemView.getContext().getResources().getString(R.string.diamonds);
    }

    giftViewHolder.priceView.setText(gift.getCost() + costTypeStr);

    String name = gift.getName();
    giftViewHolder.nameView.setText(name);
    // The anonymous listener captures this bind's position and gift; notifyDataSetChanged rebinds
    // every row, so the captured values are replaced before they can go stale.
    giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // A false result leaves the selection unchanged, which lets the host refuse a gift.
          boolean res = listener.onGiftSelected(gift);
          if (res) {
            if (checkedPosition < list.size()) {
              list.get(checkedPosition).setCheck(false);
            }
            list.get(position).setCheck(true);
            checkedPosition = position;
            notifyDataSetChanged();
          }
        }
      }
    });

    // Binding a checked gift also resyncs checkedPosition, so a selection set in the data before
    // display is still honoured by later clicks and clearSelection.
    if (gift.isCheck()) {
      checkedPosition = position;
      giftViewHolder.contentLayout.setBackground(giftViewHolder.contentLayout.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
    } else {
      giftViewHolder.contentLayout.setBackground(null);
    }

    if (gift.getType() == 5) {
      giftViewHolder.selectedView.setImageResource(R.drawable.ic_gift_lucky_selected);
    } else if (gift.getType() == 7) {
      // Cleared first so that a type 7 gift with a noble level outside 3 to 7 shows no badge
      // instead of a recycled one.
      giftViewHolder.selectedView.setImageResource(0);
      switch (gift.getNobleLevel()) {
        case 3:
          giftViewHolder.selectedView.setImageResource(R.drawable.ic_exclusive3);
          break;
        case 4:
          giftViewHolder.selectedView.setImageResource(R.drawable.ic_exclusive4);
          break;
        case 5:
          giftViewHolder.selectedView.setImageResource(R.drawable.ic_exclusive5);
          break;
        case 6:
          giftViewHolder.selectedView.setImageResource(R.drawable.ic_exclusive6);
          break;
        case 7:
          giftViewHolder.selectedView.setImageResource(R.drawable.ic_exclusive7);
          break;
      }
    } else if (gift.getType() == 8) {
      giftViewHolder.selectedView.setImageResource(R.drawable.ic_guard);
    } else if (gift.getType() == 12) {
      giftViewHolder.selectedView.setImageResource(R.drawable.icon_fan_exclusive);
    } else {
      giftViewHolder.selectedView.setImageResource(0);
    }
  }

  @NonNull
  @Override
  public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.gift_item, parent, false);
    return new GiftViewHolder(itemView);
  }

  static class GiftViewHolder extends RecyclerView.ViewHolder {
    public View hourRankView;
    public View unionView;
    public ImageView iconView;
    public TextView nameView;
    public TextView priceView;
    public ImageView selectedView;
    public LinearLayout contentLayout;

    public GiftViewHolder(@NonNull View itemView) {
      super(itemView);
      hourRankView = itemView.findViewById(R.id.xiaosb);
      unionView = itemView.findViewById(R.id.liansong);
      iconView = (ImageView) itemView.findViewById(R.id.gift_iv);
      nameView = (TextView) itemView.findViewById(R.id.gift_name);
      priceView = (TextView) itemView.findViewById(R.id.gift_price);
      selectedView = (ImageView) itemView.findViewById(R.id.gift_selected_iv);
      contentLayout = itemView.findViewById(R.id.gift_content_ll);
    }
  }

  public void setList(List<GiftAllBean.GiftsBean> list) {
    this.list = list;
  }

  public interface GiftSelectListener {
    boolean onGiftSelected(GiftAllBean.GiftsBean gift);
  }
}
