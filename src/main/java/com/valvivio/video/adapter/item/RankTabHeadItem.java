/*
 * Binds a header with two tabs, send ranking and receive ranking. A click on either tab calls the
 * matching listener method when one is set, then colours the tapped tab base_brown and the other
 * alpha_base_brown. No initial colour is set in this code; onSetViews and onUpdateViews do
 * nothing.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

public class RankTabHeadItem implements ItemBinder<RankUserEntity> {
    private TextView sendRankTv;
    private TextView receiveRankTv;
    private Context context;
    /**
     * Public and may stay null. Both click handlers check for null before calling it, so a click
     * without a listener only recolours the tabs.
     */
    public RankTabListener listener;

    public RankTabHeadItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View rootView) {
        sendRankTv = rootView.findViewById(R.id.tv_send_ranking);
        receiveRankTv = rootView.findViewById(R.id.tv_receive_ranking);

        sendRankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSendRankSelected();
                }
                // The recolouring runs whether or not a listener is set, so the tab colours follow
                // every tap.
                receiveRankTv.setTextColor(context.getResources().getColor(R.color.alpha_base_brown));
                sendRankTv.setTextColor(context.getResources().getColor(R.color.base_brown));
            }
        });
        receiveRankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReceiveRankSelected();
                }
                receiveRankTv.setTextColor(context.getResources().getColor(R.color.base_brown));
                sendRankTv.setTextColor(context.getResources().getColor(R.color.alpha_base_brown));
            }
        });
    }

    @Override
    public void onSetViews() {
    }

    public void setListener(RankTabListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdateViews(RankUserEntity entity, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_assets_rank_head;
    }

    public interface RankTabListener {
        void onSendRankSelected();

        void onReceiveRankSelected();
    }
}
