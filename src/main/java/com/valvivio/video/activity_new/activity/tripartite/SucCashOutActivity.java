/*
 * Shows a cash-out success page. Confirming closes the page and broadcasts "cash_out_sucess", the
 * same action SaveBlankActivity sends after binding a card.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 提现成功页面
 */
public class SucCashOutActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.iv_common_back)
    ImageView ivBack;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_cash_out;
    }

    @OnClick({R.id.comfirm_btn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.comfirm_btn:
                //关闭页面，并发送提现成功广播
                finish();
                // finish() only schedules the close, so this broadcast still goes out after it.
                sendBroadcast(new Intent("cash_out_sucess"));
                break;
        }
    }

    @Override
    protected void initViews() {
        //沉浸式
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.msg_cash_out_success);
        // With the back icon hidden, the confirm button is the on-screen way to leave.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || null == message) {
            return;
        }
        switch (message.getWhat()) {

        }
    }
}
