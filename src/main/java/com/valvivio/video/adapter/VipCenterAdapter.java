/*
 * Fills each item_vip_center_node row with a privilege node's title and desc, reusing recycled
 * rows. A node whose show flag is false is dimmed to 40% opacity. The list is held as passed, and
 * a null list shows nothing.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.VipCenterBean;

import java.util.List;

/**
 * The privileges grid of one noble level: each node's title and description; a privilege the
 * level does not include is dimmed.
 */
public class VipCenterAdapter extends BaseAdapter {

    private Context context;
    private List<VipCenterBean.NobleList.NodesBean> nodes;

    public VipCenterAdapter(Context context, List<VipCenterBean.NobleList.NodesBean> nodes, int level) {
        this.context = context;
        this.nodes = nodes;
    }

    @Override
    public int getCount() {
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_center_node, parent, false);
        }
        VipCenterBean.NobleList.NodesBean node = nodes.get(position);
        ((TextView) convertView.findViewById(R.id.vip_node_title)).setText(node.getTitle());
        ((TextView) convertView.findViewById(R.id.vip_node_desc)).setText(node.getDesc());
        // Alpha is set on every bind because a recycled row may still be dimmed from the node it
        // showed before; e.g. isShow false gives 0.4, true gives full opacity.
        convertView.setAlpha(node.isShow() ? 1f : 0.4f);
        return convertView;
    }
}
