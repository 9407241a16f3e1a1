/*
 * Shows backpack tools in the gift_item layout and keeps a single tool checked. The check lives on
 * each PackageToolEntity, and selectedPosition points at it. A row tap moves the check and
 * refreshes every row before the listener hears of the tap. selectFirst resets the check to the
 * first tool, and clearSelection drops it without a refresh.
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
import com.valvivio.video.bean.gift.PackageToolEntity;

import java.util.List;

public class PackageToolAdapter extends RecyclerView.Adapter<PackageToolAdapter.PackageToolViewHolder> {

  List<PackageToolEntity> list;
  int selectedPosition;
  ItemSelectListener listener;
  /**
   * Written on every tap but not read by any shown code.
   */
  int lastClickPosition;

  public void setListener(ItemSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Checks index 0 and unchecks the rest in one pass, then refreshes and returns the first tool;
   * on a null or empty list it changes nothing and returns null.
   */
  public PackageToolEntity selectFirst() {
    PackageToolEntity packageToolEntity = null;
    if (list != null && !list.isEmpty()) {
      for (int i = 0; i < list.size(); i++) {
        PackageToolEntity tool = list.get(i);
        tool.setCheck(i == 0);
        if (i == 0) {
          packageToolEntity = tool;
          selectedPosition = 0;
        }
      }
      notifyDataSetChanged();
    }
    return packageToolEntity;
  }

  /**
   * Requires setList to have been given a non-null list, and does not notify, so the caller
   * refreshes the views.
   */
  public void clearSelection() {
    if (selectedPosition < list.size()) {
      list.get(selectedPosition).setCheck(false);
    }
  }

  @NonNull
  @Override
  public PackageToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Reuses the gift row layout; the price text view is bound as the count field below.
    View itemView = inflater.inflate(R.layout.gift_item, parent, false);
    return new PackageToolViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull PackageToolViewHolder viewHolder, final int position) {
    PackageToolEntity tool = list.get(position);
    Glide.with(viewHolder.iconView).load(tool.getIcon_url()).into(viewHolder.iconView);

    viewHolder.nameView.setText(tool.getTool_name());
    TextView countView = viewHolder.countView;
    // The many_count format string receives the tool's number, so a tool with 3 in stock shows
    // that string formatted with 3.
    countView.setText(String.format(countView.getContext().getString(R.string.many_count), tool.getNumber()));
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        lastClickPosition = position;
        // A selectedPosition beyond a shorter, newly set list is reset to 0 instead of being used
        // as an index.
        if (list.size() > selectedPosition) {
          list.get(selectedPosition).setCheck(false);
        } else {
          selectedPosition = 0;
        }
        list.get(position).setCheck(true);
        selectedPosition = position;
        notifyDataSetChanged();
        // The listener runs after the data and views are refreshed, so it can read the new check
        // state.
        if (listener != null) {
          listener.onItemSelected(position);
        }
      }
    });

    if (tool.isCheck()) {
      viewHolder.contentLayout.setBackground(viewHolder.contentLayout.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
    } else {
      viewHolder.contentLayout.setBackground(null);
    }
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  public void setList(List<PackageToolEntity> list) {
    this.list = list;
  }

  static class PackageToolViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView countView;
    public ImageView selectedView;
    public LinearLayout contentLayout;

    public PackageToolViewHolder(@NonNull View itemView) {
      super(itemView);
      iconView = (ImageView) itemView.findViewById(R.id.gift_iv);
      nameView = (TextView) itemView.findViewById(R.id.gift_name);
      countView = (TextView) itemView.findViewById(R.id.gift_price);
      selectedView = (ImageView) itemView.findViewById(R.id.gift_selected_iv);
      contentLayout = itemView.findViewById(R.id.gift_content_ll);
    }
  }

  public interface ItemSelectListener {
    void onItemSelected(int position);
  }
}
