/*
 * Shows a bottom-sheet dialog for buying coins: the user's balance, a three-column grid of
 * recharge options for the chosen payment platform, and a commit button that pays for the selected
 * option. onStart loads the balance and the Alipay options. Switching radio buttons reloads
 * options for WeChat or PayPal into the shared optionList that the adapter shows, disposing any
 * older options request. On commit, the selected option's platform code picks the flow: Alipay
 * runs PayTask off the main thread, WeChat hands server order fields to WechatPay, and PayPal goes
 * through a Braintree one-time payment and then a server checkout. Browser launches, PayTask and
 * Braintree read the activity field, which only setActivity fills.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.AlipayOrderEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.PaypalOrderResult;
import com.valvivio.video.bean.pay.WeixinOrderEntity;
import com.talteren.network.bean.pay.WeixinPayControlEntity;
import com.valvivio.video.bean.pay.WeixinPayControlResult;
import com.valvivio.video.mvp.adapter.RechargePayAdapter;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.bean.RechargeBean;
import com.valvivio.video.mvp.bean.RechargeOptionBean;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.BrowserLauncher.BrowserParams;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ToastUtils;

import com.talteren.bridge.pay.PayResult;
import app.chat.AppPrefs;
import androidx.core.text.HtmlCompat;
import app.data.pay.PayRepository;
import app.net.ApiUrls;
import com.talteren.bridge.pay.PayCallback;
import com.talteren.bridge.pay.WechatPay;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class RechargePayDialog extends Dialog implements View.OnClickListener {
    TextView moneyView;
    /**
     * The shared list behind payAdapter. loadRechargeOptions clears and refills it, and onClick
     * reads the entry at the adapter's selected position.
     */
    List<RechargeOptionBean> optionList;
    RechargePayAdapter payAdapter;
    RecyclerView recyclerView;
    RadioGroup radioGroup;
    /**
     * Created lazily by whichever request first shows it, then reused; the WeChat link lookup and
     * all three payment flows share this one spinner.
     */
    Dialog loadingDialog;
    TextView payCommitView;
    /**
     * Holds the latest options request; a new request disposes the previous one, and dismiss
     * disposes it too.
     */
    Disposable disposable;
    Activity activity;

    public RechargePayDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        // Gravity, layout and slide animation are set on the window, then the layout params
        // stretch the sheet to full width along the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.recharge_pay_dialog);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // initViews must run first, because initRecyclerView uses the recyclerView it looks up.
        initViews();
        initRecyclerView();
    }

    private void initRecyclerView() {
        optionList = new ArrayList<>();
        payAdapter = new RechargePayAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(payAdapter);
        // The adapter gets optionList once here; later loads refill this list and call
        // notifyDataSetChanged rather than calling setList again.
        payAdapter.setList(optionList);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        radioGroup = findViewById(R.id.radio_group);
        payCommitView = findViewById(R.id.pay_commit);
        moneyView = findViewById(R.id.money);
        payCommitView.setOnClickListener(this);
        findViewById(R.id.recharge_pro).setOnClickListener(this);
        // Each check change starts a new options request for that platform, and onSubscribe
        // disposes the request it replaces.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 平台: 7 支付宝, 1 微信, 17 PayPal
                if (checkedId == R.id.pay_radio1) {
                    loadRechargeOptions(7);
                } else if (checkedId == R.id.pay_radio2) {
                    loadRechargeOptions(1);
                } else if (checkedId == R.id.pay_radio3) {
                    loadRechargeOptions(17);
                }
            }
        });

        // In this flavor, tapping the WeChat radio does not load WeChat options: it re-checks the
        // first radio, which through the listener above requests platform 7 options, then fetches
        // a WeChat cash link and closes this dialog.
        if (FlavorConfig.isFurongBuild()) {
            RadioButton radio1 = findViewById(R.id.pay_radio1);
            RadioButton radio2 = findViewById(R.id.pay_radio2);
            radio2.setOnClickListener(v -> {
                radio1.setChecked(true);
                loadWeixinCashUrl();
                dismiss();
            });
        }
    }

    private void loadWeixinCashUrl() {
        // The request is tagged with this dialog, so it can be cancelled through OkGo by that tag.
        OkGoConfig.get(ApiUrls.WEIXIN_PAY_CONTROL)
                .tag(this)
                .execute(new JsonResultCallback<WeixinPayControlResult>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs once the request ends, so the spinner shown in onStart is
                        // closed after success or failure.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<WeixinPayControlResult, ? extends Request> request) {
                        super.onStart(request);
                        // Lazy creation here shares the spinner with the payment flows.
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtils.createProgressDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<WeixinPayControlResult> response) {
                        WeixinPayControlResult baseResult = response.body();
                        if (baseResult != null) {
                            WeixinPayControlEntity retinfo = baseResult.getRetinfo();
                            // Only a non-empty URL opens the in-app browser, titled with the
                            // WeChat cash string; otherwise nothing happens besides the spinner
                            // closing.
                            if (retinfo != null && !TextUtils.isEmpty(retinfo.getUrl())) {
                                BrowserParams params = BrowserParams.create();
                                params.setUrl(retinfo.getUrl());
                                params.setTitle(activity.getString(R.string.weixin_cash));
                                BrowserLauncher.launch(activity, params);
                            }
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing cuts off a pending options request so it cannot refill the list of a closed
        // dialog; payment subscriptions are not kept in this field and keep running.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_commit) {
            // The selected position must index into optionList; with an empty list or a negative
            // position the commit tap does nothing.
            if (payAdapter.getSelectedPosition() >= 0 && optionList.size() > payAdapter.getSelectedPosition()) {
                // The platform codes match the radio mapping; an option with any other code is
                // ignored.
                if (optionList.get(payAdapter.getSelectedPosition()).getPlatform() == 7) {
                    // Alipay and WeChat get the rmb amount as a string, while PayPal gets the
                    // product id plus the raw int amount.
                    payAlipay(optionList.get(payAdapter.getSelectedPosition()).getRmb() + "");
                } else if (optionList.get(payAdapter.getSelectedPosition()).getPlatform() == 1) {
                    payWeixin(optionList.get(payAdapter.getSelectedPosition()).getRmb() + "");
                } else if (optionList.get(payAdapter.getSelectedPosition()).getPlatform() == 17) {
                    payPaypal(optionList.get(payAdapter.getSelectedPosition()).getProductid(), optionList.get(payAdapter.getSelectedPosition()).getRmb());
                }
            }
        } else if (v.getId() == R.id.recharge_pro) {
            // The recharge terms address comes from preferences and opens in the in-app browser on
            // the activity set through setActivity.
            String url = YZBApplication.getPrefs().getString("key_recharge_pro");
            BrowserParams params = BrowserParams.create();
            params.setUrl(url);
            params.setTitle(getContext().getString(R.string.recharge_pro_names));
            BrowserLauncher.launch(activity, params);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Every time the dialog is shown, the balance is reloaded and the options reset to
        // platform 7, the one mapped to pay_radio1.
        loadMyAsset();
        loadRechargeOptions(7);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void loadMyAsset() {
        // onError is empty, so after a failed load the balance text keeps its previous value.
        PayRepository.fetchAsset()
                .subscribe(new Observer<MyAssetEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyAssetEntity myAssetEntity) {
                        if (myAssetEntity != null) {
                            // The overage label is followed by the coin count wrapped in a colored
                            // font tag, and the whole string is parsed as legacy-mode HTML.
                            moneyView.setText(HtmlCompat.fromHtml(getContext().getString(R.string.overage) +
                                    " <font color='#FF3F81'>" + myAssetEntity.getEcoin() + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                            // Both balances are also written to preferences under the asset keys.
                            AppPrefs.getInstance().put("key_param_asset_barley_account", myAssetEntity.getBarley());
                            AppPrefs.getInstance().put("key_param_asset_e_coin_account", myAssetEntity.getEcoin());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void loadRechargeOptions(int payType) {
        PayRepository.fetchRecharge(payType).subscribe(new Observer<JsonApi<RechargeBean>>() {

            @Override
            public void onNext(JsonApi<RechargeBean> rechargeBeanJsonBaseObjEntity) {
                // A response without retinfo keeps the current options; otherwise the list is
                // replaced and the selection moves to the first new option.
                if (rechargeBeanJsonBaseObjEntity.getRetinfo() != null) {
                    optionList.clear();
                    // The selection resets to 0 even if the new list is empty; onClick's size
                    // check then keeps a commit tap from doing anything.
                    payAdapter.setSelectedPosition(0);
                    optionList.addAll(rechargeBeanJsonBaseObjEntity.getRetinfo().getOptionlist());
                    payAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Only the latest options request stays live, so after quick radio switches an
                // older response cannot overwrite newer options.
                if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                disposable = d;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Creates a WeChat order on the server for the amount, then hands the returned order fields to
     * WechatPay. Success broadcasts action_e_coin_change, shows a toast and closes the
     * dialog. Failure only shows a toast; cancel does nothing.
     */
    private void payWeixin(String money) {
        // onSubscribe runs on the calling thread, which is why the spinner is shown there;
        // subscribeOn moves the order request itself onto the io scheduler.
        PayRepository.createWeixinOrder(money)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonApi<WeixinOrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtils.createProgressDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(JsonApi<WeixinOrderEntity> weixinOrderEntityJsonBaseObjEntity) {
                        // Without retinfo no payment starts, and onComplete only closes the
                        // spinner.
                        if (weixinOrderEntityJsonBaseObjEntity.getRetinfo() != null) {
                            WeixinOrderEntity orderEntity = weixinOrderEntityJsonBaseObjEntity.getRetinfo();
                            if (orderEntity != null) {
                                // The order fields are passed unchanged, in the order
                                // WechatPay.pay takes them.
                                WechatPay.INSTANCE.pay(orderEntity.getAppid(),
                                        orderEntity.getPartnerid(),
                                        orderEntity.getPrepayid(),
                                        orderEntity.getPackageX(),
                                        orderEntity.getNoncestr(),
                                        orderEntity.getTimestamp(),
                                        orderEntity.getSign(), new PayCallback() {
                                            @Override
                                            public void onPaySuccess(Bundle values) {
                                                ToastUtils.showToast(getContext(), R.string.msg_cash_in_success);
                                                getContext().sendBroadcast(new Intent("action_e_coin_change"));
                                                dismiss();
                                            }

                                            @Override
                                            public void onPayFailed() {
                                                ToastUtils.showToast(getContext(), R.string.msg_pay_failed);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only one of onError and onComplete ends the stream, so both close the
                        // spinner.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });

    }

    //PayPal
    private void payPaypal(String productId, int money) {
        // A null product id stops before any request and shows the empty-field toast naming
        // productId.
        if (productId == null) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.empty, "productId"));
            return;
        }
        PayRepository.createPaypalOrder(productId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonApi<PaypalOrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtils.createProgressDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(JsonApi<PaypalOrderResult> result) {
                        if (result.getRetinfo() != null) {
                            BraintreeFragment braintreeFragment = null;
                            try {
                                // The server order's client token creates the Braintree fragment
                                // on the activity; an invalid token is only printed and leaves the
                                // fragment null.
                                braintreeFragment = BraintreeFragment.newInstance(activity, result.getRetinfo().getToken());
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                            // Without a fragment there is no PayPal flow, so the spinner is closed
                            // and the method returns.
                            if (braintreeFragment == null) {
                                loadingDialog.dismiss();
                                return;
                            }
                            // Once PayPal yields a nonce, the server order id and nonce are posted
                            // to checkout; the spinner stays up until that request ends.
                            braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                                @Override
                                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                                    final String nonce = paymentMethodNonce.getNonce();
                                    OkGoConfig.post(ApiUrls.PAYPAL_CHECKOUT)
                                            .params("orderId", result.getRetinfo().getOrderId())
                                            .params("nonce", nonce)
                                            .execute(new RetvalCallback<String>() {
                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();
                                                    // onFinish closes the spinner once checkout ends,
                                                    // whether it succeeded or failed.
                                                    loadingDialog.dismiss();
                                                }

                                                @Override
                                                public void onStart(Request<String, ? extends Request> request) {
                                                    super.onStart(request);
                                                }

                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    getContext().sendBroadcast(new Intent("action_e_coin_change"));
                                                    ToastUtils.showToast(getContext(), R.string.msg_cash_in_success);
                                                    dismiss();
                                                    loadingDialog.dismiss();
                                                }
                                            });
                                }
                            });

                            // Cancel and error each show a toast and close the spinner but leave
                            // the dialog open, so the user can choose again.
                            braintreeFragment.addListener(new BraintreeCancelListener() {
                                @Override
                                public void onCancel(int requestCode) {
                                    ToastUtils.showToast(getContext(), R.string.common_pay_cancel);
                                    loadingDialog.dismiss();
                                }
                            });
                            braintreeFragment.addListener(new BraintreeErrorListener() {
                                @Override
                                public void onError(Exception e) {
                                    ToastUtils.showToast(getContext(), R.string.common_pay_error);
                                    loadingDialog.dismiss();
                                }
                            });

                            // 金额单位为分，转为美元
                            BigDecimal dollor = new BigDecimal(money).divide(new BigDecimal(100), 2, RoundingMode.DOWN);

                            // With scale 2 and DOWN rounding, money 1999 gives 19.99 and becomes
                            // "19.99", and 5 gives "0.05".
                            String amount = String.valueOf(dollor);

                            // A one-time USD sale for that amount. The three listeners are added
                            // before the request starts, so its nonce, cancel or error result
                            // reaches one of them.
                            PayPalRequest request = new PayPalRequest(amount).currencyCode("USD").intent(PayPalRequest.INTENT_SALE);

                            PayPal.requestOneTimePayment(braintreeFragment, request);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    // The spinner stays open here, across the PayPal sheet, and is closed by the
                    // checkout, cancel or error callbacks.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    //支付宝
    private void payAlipay(String money) {
        // The order is created for platform 7 and the stored user name. flatMap then calls
        // PayTask.pay, which blocks until the Alipay flow returns a result string, so subscribeOn
        // keeps it off the main thread and observeOn brings the result back to the main thread for
        // the UI.
        PayRepository.createAlipayOrder(7, AppPrefs.getInstance((Context) null).getUserName(), money)
                .flatMap(new Function<JsonApi<AlipayOrderEntity>, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(JsonApi<AlipayOrderEntity> jsonApi) throws Exception {

                        if (jsonApi.getRetinfo() != null) {
                            PayTask alipay = new PayTask(activity);
                            String result = alipay.pay(jsonApi.getRetinfo().getOrder(), true);
                            return Observable.just(result);
                        } else {
                            // A missing order becomes an ApiException with code 0, so onError
                            // closes the spinner and no toast is shown.
                            return Observable.error(new ApiException(0));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.createProgressDialog(getContext(), getContext().getString(R.string.loading_data));
                }
                loadingDialog.show();
            }

            @Override
            public void onNext(String result) {
                // PayResult extracts the status from the raw result string, and the checks below
                // compare it as text.
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    getContext().sendBroadcast(new Intent("action_e_coin_change"));
                    ToastUtils.showToast(getContext(), R.string.msg_cash_in_success);
                    dismiss();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast(getContext(), R.string.msg_cash_in_confirmation);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // “6001”不提示
                        } else {
                            ToastUtils.showToast(getContext(), R.string.msg_pay_failed);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                // As in the other flows, the spinner closes on complete or on error, whichever
                // ends the stream.
                loadingDialog.dismiss();
            }
        });
    }

}
