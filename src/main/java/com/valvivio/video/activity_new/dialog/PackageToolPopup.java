/*
 * Shows a bubble popup describing a package tool. createContentView builds the views, and
 * setUiBeforeShow fills them from the tool, so setTool must be called with a non-null tool before
 * showing.
 */
package com.valvivio.video.activity_new.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.gift.PackageToolEntity;

import popup.bubble.BubblePopup;

public class PackageToolPopup extends BubblePopup<PackageToolPopup> {

    private TextView toolNameText;
    private TextView toolTypeText;
    private TextView toolDescText;
    private TextView toolTimeText;
    PackageToolEntity tool;

    private View noticeLayout;

    public PackageToolPopup(Context context) {
        super(context);
    }

    public void setTool(PackageToolEntity tool) {
        this.tool = tool;
    }

    @Override
    public void setUiBeforeShow() {
        toolNameText.setText(tool.getTool_name());
        toolTypeText.setText(tool.getTypeTextRes());
        toolDescText.setText(tool.getDesc());
        // Type 6 shows only the text before the first space of the end time, wrapped in the
        // pre_failure string. Every other type shows the raw end time.
        if (tool.getType() == 6) {
            // only the date part of the end time is shown
            String endTime = tool.getLimit_end_time();
            if (!TextUtils.isEmpty(endTime) && endTime.contains(" ")) {
                String[] times = endTime.split(" ");
                // An end time that starts with a space leaves an empty first part, so the time
                // text is cleared.
                if (times.length > 0) {
                    endTime = times[0];
                }
            }
            if (!TextUtils.isEmpty(endTime)) {
                toolTimeText.setText(context.getResources().getString(R.string.pre_failure, endTime));
            } else {
                toolTimeText.setText("");
            }
        } else {
            toolTimeText.setText(tool.getLimit_end_time());
        }
    }

    @Override
    public View createContentView() {
        View content = LayoutInflater.from(context).inflate(R.layout.gift_tip_pop, null);
        // Inflated with no parent, so the layout's root layout attributes are not applied.
        noticeLayout = content.findViewById(R.id.fl_tool_notice);
        toolNameText = content.findViewById(R.id.tv_tool_name);
        toolTypeText = content.findViewById(R.id.tv_tool_type);
        toolDescText = content.findViewById(R.id.tv_tool_desc);
        toolTimeText = content.findViewById(R.id.tv_tool_time);
        return content;
    }
}
