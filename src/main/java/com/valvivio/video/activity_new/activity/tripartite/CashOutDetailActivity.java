/*
 * Shows one PayRecordDetailEntity passed in the "record_detail" extra. initViews sets the
 * status-bar spacer, event-bus registration and title, and then loadData fills eight text views
 * from the record. Only the back icon is handled, and it closes the screen.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.PayRecordDetailEntity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashOutDetailActivity extends BaseInjectActivity {

    @BindView(R.id.pipelineTv)
    TextView pipeTv;
    @BindView(R.id.cashOutTypeTv)
    TextView typeTv;
    @BindView(R.id.deductionRiceTv)
    TextView riceTv;
    @BindView(R.id.amountOfCashTv)
    TextView cashTv;
    @BindView(R.id.detailStatusTv)
    TextView statusTv;
    @BindView(R.id.requestTimeTv)
    TextView requestTv;
    @BindView(R.id.reciveTimeTv)
    TextView receiveTv;
    @BindView(R.id.remarksTv)
    TextView remarkTv;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;

    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_detail;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.title_rise_cash_detail);
    }

    @Override
    protected void loadData() {
        // If the extra is missing, nothing is filled and the views keep their layout text. A value
        // of another type would make the cast throw.
        PayRecordDetailEntity mRecordDetail = (PayRecordDetailEntity) getIntent().getSerializableExtra("record_detail");
        if (mRecordDetail != null) {
            pipeTv.setText(mRecordDetail.getOrderId());
            typeTv.setText(mRecordDetail.getPlatformText());
            // Joining with "" passes setText a String, so a numeric value is never taken as a
            // resource id.
            riceTv.setText("" + mRecordDetail.getRiceroll());
            DecimalFormat df = new DecimalFormat("#0.00");
            // the amount is stored in cents
            cashTv.setText(getResources().getString(R.string.crash_limit_amount) + df.format(mRecordDetail.getRmb() / 100.0F));
            statusTv.setText(mRecordDetail.getStatusText());
            requestTv.setText(mRecordDetail.getCommitTime());
            receiveTv.setText(mRecordDetail.getCompleteTime());
            // The remark is always blank, whatever the record holds.
            remarkTv.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        // Every message falls to default. The early return covers a finishing activity or a null
        // message.
        switch (message.getWhat()) {
            default:
                break;
        }

    }

    @OnClick({R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }
}
