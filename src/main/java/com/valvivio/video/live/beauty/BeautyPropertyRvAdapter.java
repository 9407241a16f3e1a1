/*
 * Binds BeautyItem entries into list rows and highlights the one row whose position equals
 * selectedIndex. Each row's item looks up its icon and two texts once in onBindView and reuses
 * them in every onBindData. A selected row gets the selected icon and the header colour; other
 * rows get the normal icon and white text. The item's type decides which texts show.
 * setSelectedIndex stores a new position and rebinds all rows, and getSelectedItem reads the list
 * at that position.
 */
package com.valvivio.video.live.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.utils.ImageLoader;

public class BeautyPropertyRvAdapter extends CommonBaseRvAdapter<BeautyItem> {
    /**
     * A list position, not an item id; starts at 0, so getSelectedItem expects the list to have at
     * least one entry.
     */
    private int selectedIndex = 0;

    public BeautyPropertyRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<BeautyItem> getAdaperItem(int viewType) {
        return new AdapterItem<BeautyItem>() {
            private ImageView icon;
            private TextView title;
            private TextView percent;

            @Override
            public void onBindData(CommonBaseRVHolder<BeautyItem> holder, BeautyItem beautyItem, int position) {
                // Percent 40 shows as "40%"; an unselected type-3 row overwrites this with "0%"
                // further down.
                percent.setText(beautyItem.getPercent() + "%");
                holder.setText(R.id.item_text, beautyItem.getName());
                // Type 1 shows the name text, while every other type removes it from layout
                // (GONE); type 2 only hides the percent and keeps its space (INVISIBLE).
                if (beautyItem.getType() == 1) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                if (beautyItem.getType() == 2) {
                    percent.setVisibility(View.INVISIBLE);
                } else {
                    percent.setVisibility(View.VISIBLE);
                }

                // The match is by adapter position, so changing selectedIndex needs the full
                // rebind done in setSelectedIndex to move the highlight.
                if (position == selectedIndex) {
                    // A non-empty URL wins; with a null or empty URL the selected resource id is
                    // shown instead.
                    if (!TextUtils.isEmpty(beautyItem.getSelectedIconUrl())) {
                        ImageLoader.load(mContext, icon, beautyItem.getSelectedIconUrl());
                    } else {
                        icon.setImageResource(beautyItem.getSelectedIconRes());
                    }

                    title.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                    percent.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                } else {
                    // A type-3 row shows its stored percent only while selected and reads "0%"
                    // otherwise.
                    if (beautyItem.getType() == 3) {
                        percent.setText("0%");
                    }

                    // Same fallback as the selected branch: the normal URL if non-empty, else the
                    // normal resource id.
                    if (!TextUtils.isEmpty(beautyItem.getNormalIconUrl())) {
                        ImageLoader.load(mContext, icon, beautyItem.getNormalIconUrl());
                    } else {
                        icon.setImageResource(beautyItem.getNormalIconRes());
                    }

                    title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    percent.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                }
            }

            @Override
            public void onBindView(CommonBaseRVHolder<BeautyItem> holder) {
                // Cached in this item's fields, so onBindData depends on onBindView having run
                // first on the same item.
                icon = (ImageView) holder.getView(R.id.item_icon);
                title = (TextView) holder.getView(R.id.item_text);
                percent = (TextView) holder.getView(R.id.item_percent);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_beauty_setting_layout;
            }
        };
    }

    public BeautyItem getSelectedItem() {
        return getList().get(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        // notifyDataSetChanged rebinds every row, so the old row loses its highlight and the new
        // one gains it.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
