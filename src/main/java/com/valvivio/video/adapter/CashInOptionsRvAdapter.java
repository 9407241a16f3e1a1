/*
 * Shows recharge options, each as a coin amount and a price, and tracks one selected position.
 * onBindData formats the price as getRmb divided by 100, picks the label block from getPinned, and
 * paints the row as selected or not. setList resets the selection to the first row.
 * setSelectedPosition and clearSelection change it and redraw every row. getSelectedOption reads
 * it back.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.pay.CashInOptionEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CashInOptionsRvAdapter extends CommonBaseRvAdapter<CashInOptionEntity> {

    /**
     * Index of the highlighted row. It is 0 after setList and -1 after clearSelection, and it is
     * not range-checked when set.
     */
    private int selectedPosition;

    public CashInOptionsRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<CashInOptionEntity> getAdaperItem(int viewType) {
        return new AdapterItem<CashInOptionEntity>() {

            @Override
            public void onBindView(CommonBaseRVHolder<CashInOptionEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<CashInOptionEntity> holder, CashInOptionEntity data, int position) {
                View llLayout = holder.getView(R.id.ll_cash_option_item);
                TextView ecoinTv = (TextView) holder.getView(R.id.item_ecoin);
                TextView rmbTv = (TextView) holder.getView(R.id.item_rmb);
                TextView selfTv = (TextView) holder.getView(R.id.tv_self);
                ecoinTv.setText(String.format(mContext.getString(R.string.many_easy_coin), data.getEcoin()));
                try {
                    // Going through Double.toString builds the BigDecimal from the value's decimal
                    // text. Dividing by 100 to two decimals with RoundingMode.DOWN then truncates:
                    // 1999 gives 19.99, and 1234.5 gives 12.34.
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(data.getRmb()));
                    BigDecimal divisor = new BigDecimal(Double.toString(100));
                    BigDecimal result = bigDecimal.divide(divisor, 2, RoundingMode.DOWN);
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // Platform 17 uses the many_usd format, and every other platform uses
                    // many_rmb; both get the same two-decimal text.
                    if(data.getPlatform() == 17) {
                        rmbTv.setText(String.format(mContext.getString(R.string.many_usd), decimalFormat.format(result.doubleValue())));
                    }else {
                        rmbTv.setText(String.format(mContext.getString(R.string.many_rmb), decimalFormat.format(result.doubleValue())));
                    }
                } catch (Exception e) {
                    if(data.getPlatform() == 17) {
                        rmbTv.setText(String.format(mContext.getString(R.string.many_usd), "0.00"));
                    }else {
                        rmbTv.setText(String.format(mContext.getString(R.string.many_rmb), "0.00"));
                    }
                }

                // A pinned value of 4 shows the tv_self label instead of the ll_default block;
                // every other value shows the default block.
                if (data.getPinned() == 4) {
                    // 自定义
                    selfTv.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.ll_default, View.GONE);
                } else {
                    selfTv.setVisibility(View.GONE);
                    holder.setVisibility(R.id.ll_default, View.VISIBLE);
                }

                // The check is against the bound position, so only the row whose index equals
                // selectedPosition gets the selected background and white text. A value of -1
                // matches no row.
                if (selectedPosition == position) {
                    // 被选中
                    llLayout.setBackgroundResource(R.drawable.shape_cash_in_item_sel);
                    ecoinTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    selfTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    // 未被选中
                    llLayout.setBackgroundResource(R.drawable.shape_cash_in_item_unsel);
                    ecoinTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed1));
                    selfTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack6));
                }
            }

            @Override
            public int getLayoutRes() {
                return R.layout.cash_in_recycler_item_options;
            }
        };
    }

    @Override
    public void setList(List<CashInOptionEntity> list) {
        // Each new list starts with its first row selected.
        selectedPosition = 0;
        super.setList(list);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redrawing every row removes the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public CashInOptionEntity getSelectedOption() {
        // Returns null for -1 or for any index past the end, for example after clearSelection or
        // on an empty list.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getList().get(selectedPosition);
        } else {
            return null;
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }
}
