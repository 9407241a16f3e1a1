/*
 * Supplies one item kind for every row, laid out from gift_item. Each bind loads the tool icon
 * with Glide, sets the name and a count formatted from the many_count string, and outlines the row
 * when the tool is checked. Taps on the icon go to the listener given at construction. The adapter
 * never moves the check itself; the outline changes only after the caller updates the tools and
 * the list redraws.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.gift.PackageToolEntity;

/**
 * The package's tools in one list for the landscape gift panel: icon, name and count, the selected tool
 * outlined. A tap on a tool's picture hands it to the tool listener.
 */
public class PackageToolLandscapeRvAdapter extends CommonBaseRvAdapter<PackageToolEntity> {

    /**
     * Must not be null, since the icon's click calls it without a check.
     */
    private final PackageToolPagerAdapter.OnToolSelectListener toolListener;

    public PackageToolLandscapeRvAdapter(Context context, PackageToolPagerAdapter.OnToolSelectListener toolListener) {
        super(context);
        this.toolListener = toolListener;
    }

    @Override
    protected AdapterItem<PackageToolEntity> getAdaperItem(int viewType) {
        return new AdapterItem<PackageToolEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.gift_item;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<PackageToolEntity> holder) {
            }

            @Override
            public void onBindData(CommonBaseRVHolder<PackageToolEntity> holder, PackageToolEntity tool, int position) {
                ImageView icon = holder.getView(R.id.gift_iv);
                Glide.with(icon).load(tool.getIcon_url()).into(icon);
                // Only the icon takes the tap, so a tap on the name or count does nothing here.
                icon.setOnClickListener(v -> toolListener.onToolSelected(tool));
                holder.setText(R.id.gift_name, tool.getTool_name());
                TextView countView = holder.getView(R.id.gift_price);
                countView.setText(String.format(mContext.getString(R.string.many_count), tool.getNumber()));
                // Resource 0 clears the background, so a recycled row loses the outline when its
                // tool is unchecked.
                holder.getView(R.id.gift_content_ll).setBackgroundResource(tool.isCheck() ? R.drawable.shape_exclusive_stroke : 0);
            }
        };
    }
}
