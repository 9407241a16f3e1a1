/*
 * Shows a grid of noble-level nodes, with both the list and the current level read from the
 * fragment's arguments when its view is created.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.VipCenterAdapter;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.VipCenterBean;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment {

    private GridView gridView;

    private List<VipCenterBean.NobleList.NodesBean> nobleNodes;

    /**
     * Argument keys callers must use when building this fragment's bundle.
     */
    public static String dataKey = "VIP_DATA";
    public static String levelKey = "NOBLE_LEVEL";

    /**
     * Requires arguments to be set before onCreateView; the list stored under dataKey must be a
     * serializable List of NodesBean.
     */
    private void bindGridAdapter() {
        nobleNodes =new ArrayList<>();
        int level = getArguments().getInt(levelKey);
        nobleNodes = (List<VipCenterBean.NobleList.NodesBean>) getArguments().getSerializable(dataKey);
        VipCenterAdapter adapter = new VipCenterAdapter(getActivity(), nobleNodes, level);
        gridView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_vip_center_layout, null);
        gridView = (GridView) inflate.findViewById(R.id.vip_gv);
        bindGridAdapter();
        return inflate;
    }
}
