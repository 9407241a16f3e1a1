/*
 * Custom RelativeLayout that inflates a layout holding a countdown text and lets the caller set
 * that text as given.
 */
package com.valvivio.video.activity_new.view.grabbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;

public class GrabBenchAnchorReadyView extends RelativeLayout {
    TextView downTimeView;
    public GrabBenchAnchorReadyView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout here and returns this view, so
        // findViewById searches the new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.grab_bench_anchor_ready_view, this);
        downTimeView = rootView.findViewById(R.id.down_time);
    }

    public void setTime(String time) {
        downTimeView.setText(time);
    }
}
