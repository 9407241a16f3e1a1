/*
 * Lets the user pick one cash-in option from a three-column grid loaded from the server, then
 * submit it as a recharge. It also shows a cash-out limit from the intent, divided by 100 and
 * shown with two decimals. onCreate creates optionList before initView hands it to the adapter,
 * and loadOptions then refills that same list and notifies the adapter. Selection state lives in
 * selectedIndex and selectedRmb. Submitting calls rechargeAsset and closes the screen on success,
 * or maps known error codes to messages.
 */
package com.valvivio.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.CashInOptionEntity;
import com.renrovia.network.bean.CashInOptionEntityArray;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeCoinsActivity extends BaseActivity {

    private CashInAmountAdapter amountAdapter;

    /**
     * loadOptions refills this instance with clear and addAll and never assigns a new one. The
     * adapter was built with this instance.
     */
    private List<CashInOptionEntity> optionList;

    /**
     * -1 means nothing is selected yet. Otherwise it is the position whose checked flag must be
     * cleared on the next pick.
     */
    private int selectedIndex = -1;

    /**
     * Stays 0 until a pick. The submit button does nothing while it is 0 or less.
     */
    private int selectedRmb;

    private void loadOptions() {
        showLoadingDialog(R.string.loading_data,false,false);
        ApiHelper.getInstance(this).getCashInOptions(new ApiCallback<CashInOptionEntityArray>() {
            @Override
            public void onSuccess(CashInOptionEntityArray result) {
                // A null result or null list leaves the current options in place. The loading
                // dialog is dismissed on success, error and failure alike.
                if(result!=null && result.getOptionlist()!=null) {
                    optionList.clear();
                    optionList.addAll(result.getOptionlist());
                    amountAdapter.notifyDataSetChanged();
                }
                dismissLoadingDialog();
            }
            @Override
            public void onError(String message) {
                super.onError(message);
                dismissLoadingDialog();
            }
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {

        TextView exchangeRiseCrashTv = (TextView) findViewById(R.id.exchange_rise_crash_tv);

        // Defaults to 0 when the extra is missing. Example: 12345 is divided by 100f and formatted
        // with "#0.00" as "123.45", and 5 becomes "0.05".
        long limit = getIntent().getLongExtra("extra_cash_out_limit", 0);
        DecimalFormat formatter = new DecimalFormat("#0.00");

        exchangeRiseCrashTv.setText("" + formatter.format(limit / 100f));
        RecyclerView amountRv = (RecyclerView) findViewById(R.id.cash_in_amount_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        amountRv.setLayoutManager(layoutManager);

        amountAdapter = new CashInAmountAdapter(this, optionList);
        CashInAmountAdapter.AmountSelectListener amountSelectListener = new CashInAmountAdapter.AmountSelectListener() {
            @Override
            public void onAmountSelected(int position) {
                CashInOptionEntity amount = optionList.get(position);
                // The option's amount is narrowed to int. This is the value later sent to
                // rechargeAsset.
                selectedRmb=(int) amount.getRmb();
                if (selectedIndex >= 0) {
                    optionList.get(selectedIndex).setChecked(false);
                }
                amount.setChecked(true);
                selectedIndex = position;
                amountAdapter.notifyDataSetChanged();
            }
        };
        amountAdapter.setAmountListener(amountSelectListener);
        amountRv.setAdapter(amountAdapter);

        findViewById(R.id.exchange_money_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedRmb > 0) {
                    exchangeCoins(selectedRmb);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coins);
        setTitle(R.string.money_exchange);
        optionList = new ArrayList<>();
        initView();
        loadOptions();
    }

    /**
     * Sends the amount and closes the screen on success. onError maps E_RECHARGE_OPTION and
     * E_RICEROLL_NOT_ENOUGH to their own messages and shows a generic message for any other code.
     * onFailure shows the raw message.
     */
    public void exchangeCoins(int amount) {
        ApiHelper.getInstance(this).rechargeAsset(amount, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(String errorCode) {
                super.onError(errorCode);
                if ("E_RECHARGE_OPTION".equals(errorCode)) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_e_recharge_option);
                } else if ("E_RICEROLL_NOT_ENOUGH".equals(errorCode)) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_rice_roll_not_enough);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.msg_error);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public boolean showSystemErrorToast() {
                // Returns false. The messages the user sees come from onError and onFailure here.
                return false;
            }
        });
    }
}
