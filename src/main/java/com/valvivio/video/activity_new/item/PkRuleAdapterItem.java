/*
 * Renders one PK rule section from a Content entry. It shows the title and hides it when empty,
 * and joins the description lines into one newline-separated text that is hidden when the result
 * is empty. The views are reached through a holder created in onBindView and stored on this item,
 * so onBindView must run before onBindData.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.guard.Content;

public class PkRuleAdapterItem implements AdapterItem<Content> {
    ViewHolder holder = null;

    public PkRuleAdapterItem(Context context) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pk_rule_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Content> holder) {
        this.holder = new ViewHolder(holder.itemView);

    }

    @Override
    public void onBindData(CommonBaseRVHolder<Content> holder, Content content, int position) {
        // With null content the title is left untouched, so a recycled row keeps its earlier title
        // text and visibility.
        if (content != null) {
            this.holder.introTitle.setText(content.getTitle());
            if (TextUtils.isEmpty(content.getTitle())) {
                this.holder.introTitle.setVisibility(View.GONE);
            } else {
                this.holder.introTitle.setVisibility(View.VISIBLE);
            }
        }

        // The lines are joined with a newline between them but not after the last one: ["a", "b"]
        // becomes "a\nb", a single-line list gives that line alone, and a null or empty list
        // leaves desc as "".
        String desc = "";
        if (content != null && content.getDesc() != null) {
            for (int i = 0; i < content.getDesc().size(); i++) {
                desc += content.getDesc().get(i);
                if (i < content.getDesc().size() - 1) {
                    desc += "\n";
                }
            }
        }

        // Hidden only when the joined text is empty, as with null content, an empty list, or a
        // list holding one empty string; a list of two empty strings gives "\n" and is shown.
        if (TextUtils.isEmpty(desc) && !"  ".equals(desc)) {
            this.holder.introDesc.setVisibility(View.GONE);
        } else {
            this.holder.introDesc.setVisibility(View.VISIBLE);
            this.holder.introDesc.setText(desc);
        }
    }

    static class ViewHolder {
        @BindView(R.id.intro_title)
        TextView introTitle;
        @BindView(R.id.intro_desc)
        TextView introDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
