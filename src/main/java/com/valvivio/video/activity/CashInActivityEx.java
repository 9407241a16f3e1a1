/*
 * Runs a top-up screen where the user picks a coin package or types a custom amount, pays through
 * Alipay, WeChat Pay or PayPal via Braintree, and sees the new coin balance. onCreate starts a
 * chain of requests, each started from the previous one's onFinish: pay control, then platform 7
 * options, then platform 1 options. The options are then split into per-method lists, and the
 * Alipay list is shown first. Submit reads the adapter's selected option, and that option's
 * platform value (1, 7 or 17) picks the order request whose response starts the matching payment
 * SDK. On success the option's coins are either added to ecoinBalance locally or reloaded from the
 * server, and a coin-change broadcast may follow.
 */
package com.valvivio.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.adapter.CashInOptionsRvAdapter;
import com.valvivio.video.adapter.OtherPayRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.AlipayOrderEntity;
import com.valvivio.video.bean.pay.AlipayOrderResult;
import com.valvivio.video.bean.pay.CashInOptionEntity;
import com.renrovia.network.bean.CashInOptionEntityArray;
import com.valvivio.video.bean.pay.CashInOptionEntityArrayResult;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.OtherPayEntity;
import com.valvivio.video.bean.pay.OtherPayResult;
import com.valvivio.video.bean.pay.PaypalOrderResult;
import com.valvivio.video.bean.pay.WeixinOrderEntity;
import com.valvivio.video.bean.pay.WeixinOrderResult;
import com.talteren.network.bean.pay.WeixinPayControlEntity;
import com.valvivio.video.bean.pay.WeixinPayControlResult;
import com.renrovia.network.bean.WxAssetEntity;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.BrowserLauncher.BrowserParams;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.FeelScrollView;
import com.valvivio.video.view.floatwindow.FloatWindowManager;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;
import json.callback.RetvalCallback;
import core.app.common.alipay.AlipayHelper;
import com.talteren.bridge.pay.PayResult;
import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.ApiHelper;
import com.talteren.bridge.pay.PayCallback;
import com.talteren.bridge.pay.WechatPay;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binding is enabled by allowButterKnife, and the bound views are first used in
 * initViews, which runs after setContentView in onCreate.
 */
public class CashInActivityEx extends BaseActivity {
    @BindView(R.id.rv_cash_in_options_list)
    RecyclerView mRvCashOptionList;
    @BindView(R.id.cash_title)
    TextView cash_title;
    /**
     * 滚动监听，渐变阴影
     */
    @BindView(R.id.view_cash_title_shader)
    View mViewShader;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.scroll_view)
    FeelScrollView mScrollView;
    /**
     * 充值说明
     */
    @BindView(R.id.cash_in_explain_tv)
    TextView mTvCashExplain;
    /**
     * 微信充值说明
     */
    @BindView(R.id.cash_in_explain_tv_weixin)
    TextView mTvCashExplainWeixin;
    @BindView(R.id.ctv_ali_pay)
    CheckedTextView mCtvAlipay;
    @BindView(R.id.ctv_paypal_pay)
    CheckedTextView mCtvPaypalWay;
    @BindView(R.id.ctv_weixin_pay)
    CheckedTextView mCtvWeiXinPay;
    @BindView(R.id.ctv_recharge_pro)
    CheckedTextView mCtvRecharge;
    @BindView(R.id.tv_recharge_pro)
    TextView mTvRecharge;

    @BindView(R.id.ll_paypal_way)
    LinearLayout mLlPaypalWay;
    /**
     * 自定义输入金额
     */
    @BindView(R.id.cash_in_input_layout)
    View mLLCashInputLayout;
    @BindView(R.id.edit_cash_in_number)
    EditText mEtCashInput;
    @BindView(R.id.tv_cash_in_hint)
    TextView mTvCashHint;
    /**
     * 剩余e币
     */
    @BindView(R.id.cash_in_left_ecoin)
    TextView mTvEcoinCount;
    @BindView(R.id.cash_in_tip_tv)
    AppCompatTextView cashInTip;
    @BindView(R.id.other_pay_list)
    RecyclerView mRvOtherList;
    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;

    @BindView(R.id.ll_weixin_way)
    View llWeixinWay;
    @BindView(R.id.ll_oppo_way)
    View llOppoWay;
    @BindView(R.id.ll_ali_way)
    View llAliWay;

    /**
     * Holds the selected package; getSelectedOption is what submit and both local-credit success
     * paths read, so each method switch calls clearSelection to force a fresh pick.
     */
    private CashInOptionsRvAdapter optionsAdapter;
    private OtherPayRvAdapter otherPayAdapter;
    /**
     * Read once from the launching intent and copied into every coin-change broadcast.
     */
    private boolean fromOtherSource;

    /**
     * Replaced on every PayPal order, so its three listeners belong to that single payment.
     */
    private BraintreeFragment braintreeFragment;

    /**
     * Coins per currency unit for the custom amount. It is 10 until an options response supplies a
     * scale; platform 1 loads after platform 7, so when both succeed the platform 1 scale is the
     * one kept.
     */
    private float ecoinScale = 10.0f;
    /**
     * This is increased locally after a successful Alipay or WeChat payment. refreshAsset
     * updates the displayed count and writes this field from the server value.
     */
    private long ecoinBalance = 0;

    /**
     * The list passed to the options adapter, refilled in place from aliOptions, weixinOptions or
     * paypalOptions when a method is tapped; the custom-amount watcher reads and edits its last
     * entry.
     */
    private List<CashInOptionEntity> currentOptions;
    /**
     * Cleared only by a successful platform 7 load and then appended to by the platform 1 load, so
     * splitOptions sees both responses together.
     */
    private List<CashInOptionEntity> allOptions;
    private List<CashInOptionEntity> weixinOptions;
    private List<CashInOptionEntity> aliOptions;
    private List<CashInOptionEntity> paypalOptions;
    /**
     * Stays null when the control request fails; a null value sends the WeChat button down the
     * in-app option list branch.
     */
    private WeixinPayControlEntity weixinControl;

    private AppPrefs prefs;
    /**
     * Created in onCreate and passed to AlipayHelper so Alipay results come back through
     * handleMessage.
     */
    private CashInHandler handler;

    /**
     * Needs prefs and the option lists created first: buildAssetText reads prefs and the text
     * watcher reads currentOptions.
     */
    private void initViews() {
        if (getIntent() != null) {
            // The title extra is optional; without it the layout's own title text stays.
            String title = getIntent().getStringExtra("extra_title");
            if (!TextUtils.isEmpty(title)) {
                cash_title.setText(title);
            }
        }

        optionsAdapter = new CashInOptionsRvAdapter(mActivity);
        // Packages are shown three per row.
        mRvCashOptionList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvCashOptionList.setAdapter(optionsAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Nested scrolling is turned off so the grid moves with the outer FeelScrollView
            // instead of scrolling by itself.
            mRvCashOptionList.setNestedScrollingEnabled(false);
        }
        optionsAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<CashInOptionEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, CashInOptionEntity entity, int position) {
                // The selection is recorded before the input row is toggled, so a submit after
                // tapping uses this entry.
                optionsAdapter.setSelectedPosition(position);

                //select custom item layout should be visible
                if(entity.getPinned() == 4){
                    setInputLayoutVisible(true);
                }else{
                    setInputLayoutVisible(false);
                }

                if (mScrollView != null) {
                    mScrollView.reset();
                }
            }
        });

        // The explanation text is built and bound here but the view is then set GONE, so it only
        // shows if later code makes it visible.
        SpannableString text = buildAssetText();
        // A transparent highlight keeps a pressed link from drawing a colored box behind it.
        mTvCashExplain.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // LinkMovementMethod is what lets the ClickableSpan from buildAssetText receive taps.
        mTvCashExplain.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCashExplain.setText(text);
        mTvCashExplain.setVisibility(View.GONE);
        mTvCashExplain.setVisibility(View.GONE);
        mEtCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only acts when the last entry of the current list has pinned value 4, the entry
                // that opens the custom input; otherwise typing changes nothing.
                if (currentOptions.size() > 0 &&
                        currentOptions.get(currentOptions.size() - 1).getPinned() == 4) {
                    int rmb = NameFormatter.toAmount(s != null ? s.toString() : "0");
                    // With ecoinScale 10, typing 12 gives rmb 12 and ecoin 120; the entry stores
                    // rmb as 1200, the same hundredths form that startBraintreePayment divides
                    // back by 100.
                    int ecoin = (int) (rmb * ecoinScale);
                    mTvCashHint.setText(String.format(getString(R.string.cash_in_hint_ecoin), ecoin));

                    CashInOptionEntity selectedEntity = currentOptions.get(currentOptions.size() - 1);
                    // Free coins are zeroed so a local credit after success adds only the typed
                    // amount's coins.
                    selectedEntity.setFree(0);
                    selectedEntity.setRmb(rmb * 100);
                    selectedEntity.setEcoin(ecoin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otherPayAdapter = new OtherPayRvAdapter(mActivity);
        mRvOtherList.setLayoutManager(new GridLayoutManager(mActivity, 1));
        mRvOtherList.setAdapter(otherPayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRvOtherList.setNestedScrollingEnabled(false);
        }
        otherPayAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<OtherPayEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, OtherPayEntity entity, int position) {
                    // The item's icon_url value is opened as the page address, titled with the
                    // item's title.
                    Activity activity = mActivity;
                    BrowserParams params = BrowserParams.create();
                    params.setTitle(entity.getTitle());
                    params.setUrl(entity.getIcon_url());
                    BrowserLauncher.open(activity, params);
        }
    });

        mScrollView.setOnScrollChangedListener(new FeelScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l) {
            // The shadow is all-or-nothing: with a title bar measured at 120 px, it shows once the
            // scroll offset reaches 60 and hides below that.
            if (l >= mFlTitle.getMeasuredHeight() / 2) {
                mViewShader.setAlpha(1f);
            } else {
                mViewShader.setAlpha(0f);
            }
        }
    });

        // The PayPal row is GONE and takes no space, while the agreement row is INVISIBLE and
        // still reserves its space.
        mLlPaypalWay.setVisibility(View.GONE);
        // Underlines the agreement link text.
        mTvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mLlPro.setVisibility(View.INVISIBLE);
    }

/**
 * Builds the explanation from the asset JSON cached in prefs: "#name#" in its content is replaced
 * by the name, and that name becomes a link. It returns an empty string when the JSON is missing,
 * parses to null, lacks the placeholder, or any step throws.
 */
private SpannableString buildAssetText() {

        SpannableString s = new SpannableString("");
final WxAssetEntity wxAsset;

        try {
final String json = prefs.getString("key_param_wx_asset_json", "");
        if (!TextUtils.isEmpty(json)) {

        wxAsset = (WxAssetEntity) JsonUtils.fromJson(json, WxAssetEntity.class);
final String name;

        if (wxAsset != null) {
final String content = wxAsset.getContent();
        name = wxAsset.getName();

        // Without the "#name#" placeholder, no text is built and the empty string is returned.
        if (!TextUtils.isEmpty(content) && content.contains("#name#")) {
final String newStr = content.replace("#name#", name);
        s = new SpannableString(newStr);

// The span opens the asset URL titled with the name, and only when the URL is non-empty; otherwise
// a tap does nothing.
final ClickableSpan clickableSpan = new ClickableSpan() {
    @Override
    public void onClick(View widget) {
        if (!TextUtils.isEmpty(wxAsset.getUrl())) {
            Activity activity = mActivity;
            BrowserParams params = BrowserParams.create();
            params.setTitle(name);
            params.setUrl(wxAsset.getUrl());
            BrowserLauncher.open(activity, params);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (ds != null) {
            // With a URL the name is drawn in the header color, keeping the underline that
            // ClickableSpan's default draw state adds; without one it gets the tip color and no
            // underline, so it reads as plain text.
            if (!TextUtils.isEmpty(wxAsset.getUrl())) {

                ds.setColor(getResources().getColor(R.color.home_page_header_bg));
            } else {
                ds.setColor(getResources().getColor(R.color.pay_tip_color));
                ds.setUnderlineText(false);
            }
        }

    }
};
        // The span covers the first occurrence of the name. For content "Ask #name# now" and name
        // "Help", newStr is "Ask Help now" and the span runs from 4 to 8.
        if (name.length() < newStr.length()) {
        final int index;        index = newStr.indexOf(name);

                s.setSpan(clickableSpan, index, index + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
        }
        } catch (Exception e) {
        e.printStackTrace();
        }

        return s;
    }

    /**
     * Static, so it holds no hidden outer reference. The activity is reached through a
     * SoftReference, and a message that arrives after the reference is cleared is dropped.
     */
    public static class CashInHandler extends Handler {

        private SoftReference<CashInActivityEx> activityRef;

        public CashInHandler(CashInActivityEx activity) {
            this.activityRef = new SoftReference<CashInActivityEx>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CashInActivityEx activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Only message 100 is handled; its obj must be the result string that PayResult
            // parses.
            switch (msg.what) {
                case 100:
                    String resJson = (String) msg.obj;

                    PayResult pr = new PayResult(resJson);
                    String resultStatus = pr.getResultStatus();

                    // 根据resJson中resultStatus状态码判断支付结果
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(activity, R.string.msg_cash_in_success);

                        // The balance is credited locally with the selected option's coins plus
                        // free coins, for example 100 + 10 adds 110. This happens only if an
                        // option is still selected, and onResume's refreshAsset later replaces it
                        // with the server value.
                        CashInOptionEntity opt = activity.optionsAdapter.getSelectedOption();
                        if (opt != null) {
                            activity.ecoinBalance += (opt.getEcoin() + opt.getFree());
                            activity.updateEcoinCount(activity.ecoinBalance);
                            activity.dismissLoadingDialog();
                            activity.sendEcoinChangeBroadcast();
                        }
                        // The first-recharge award list is reset on any success, even when no
                        // option was selected.
                        AppPrefs.peekInstance().putString("first_recharge_award_list", "[]");
                    } else {
                        // 判断resJson为8000支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The 8000 status only shows a pending message; no balance change is
                            // made here.
                            ToastUtils.show(activity, R.string.msg_cash_in_confirmation);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户取消，不提示
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.show(activity, R.string.msg_pay_failed);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected boolean allowButterKnife() {
        // Turns on ButterKnife binding in BaseActivity for the @BindView fields and the @OnClick
        // handler.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While the app reports playback in progress, the screen shows a toast and closes before
        // any layout is set; the return keeps the rest of onCreate from running.
        if(YZBApplication.getInstance().isPlaying()){
            ToastUtils.show(this,R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT);
            finish();
            return;
        }
        setContentView(R.layout.activity_cash_in_new);

        // Read once here and forwarded in every coin-change broadcast.
        fromOtherSource = getIntent().getBooleanExtra("key_is_source_from_other", false);
        // The lists must exist before initViews and before any response, since the watcher and the
        // load callbacks use them without null checks.
        currentOptions = new ArrayList<>();
        weixinOptions = new ArrayList<>();
        aliOptions = new ArrayList<>();
        paypalOptions = new ArrayList<>();
        allOptions = new ArrayList<>();

        handler = new CashInHandler(this);
        // prefs is set before initViews because buildAssetText reads from it.
        prefs = AppPrefs.getInstance(this);
        initViews();

        //默认先把OPPO相关内容隐藏
        llOppoWay.setVisibility(View.GONE);
        // Starts the chained option loads, which show the blocking dialog.
        loadPayControl();
        // Runs alongside the chain and never touches the loading dialog.
        loadOtherPayList();
    }

    private void loadOtherPayList() {
        ((PostRequest) OkGoConfig.post(ApiUrls.OTHER_PAY_LIST).tag(this))
                .execute(new JsonResultCallback<OtherPayResult>() {
                    @Override
                    public void onSuccess(Response<OtherPayResult> response) {
                        OtherPayResult body = response.body();
                        // The list is filled only if the screen is still open and a body arrived;
                        // otherwise the adapter keeps whatever it had.
                        if(!isFinishing() && body != null){
                            otherPayAdapter.setList(body.getRetinfo());
                        }
                    }
                });
    }

    /**
     * First link of the chain: it opens a non-cancelable loading dialog that stays up until
     * loadPlatform1Options finishes.
     */
    private void loadPayControl() {
        ((GetRequest) OkGoConfig.get(ApiUrls.PAY_CONTROL).tag(this))
                .execute(new JsonResultCallback<WeixinPayControlResult>() {
                    @Override
                    public void onStart(Request<WeixinPayControlResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onSuccess(Response<WeixinPayControlResult> response) {
                        WeixinPayControlResult body = response.body();
                        if (!isFinishing() && body != null && body.getRetinfo() != null) {
                            weixinControl = body.getRetinfo();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            // Called from onFinish, so the options still load when the control
                            // request fails and weixinControl stays null.
                            loadPlatform7Options();
                        }
                    }
                });
    }

    /**
     * Fetches the platform 7 (Alipay) packages; its success resets both lists before anything is
     * appended.
     */
    private void loadPlatform7Options() {
        ((PostRequest) OkGoConfig.post(ApiUrls.CASH_IN_OPTIONS).tag(this))
                .params("platform", 7)
                .execute(new JsonResultCallback<CashInOptionEntityArrayResult>() {
                    @Override
                    public void onSuccess(Response<CashInOptionEntityArrayResult> response) {
                        CashInOptionEntityArrayResult body = response.body();
                        if (!isFinishing() && body != null && body.getRetinfo() != null) {
                            CashInOptionEntityArray optionsArray = body.getRetinfo();
                            // The scale set here is overwritten if the platform 1 response also
                            // carries one.
                            ecoinScale = optionsArray.getScale();
                            currentOptions.clear();
                            allOptions.clear();
                            if (optionsArray.getOptionlist() != null) {
                                allOptions.addAll(optionsArray.getOptionlist());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            // Chained from onFinish, so platform 1 loads even if this request
                            // fails.
                            loadPlatform1Options();
                        }
                    }
                });

    }

    /**
     * Last link of the chain: appends platform 1 packages, splits the combined list and closes the
     * loading dialog.
     */
    private void loadPlatform1Options() {
        ((PostRequest) OkGoConfig.post(ApiUrls.CASH_IN_OPTIONS).tag(this))
                .params("platform", 1)
                .execute(new JsonResultCallback<CashInOptionEntityArrayResult>() {
                    @Override
                    public void onSuccess(Response<CashInOptionEntityArrayResult> response) {
                        CashInOptionEntityArrayResult body = response.body();
                        if (!isFinishing() && body != null && body.getRetinfo() != null) {
                            CashInOptionEntityArray optionsArray = body.getRetinfo();
                            ecoinScale = optionsArray.getScale();
                            if (optionsArray.getOptionlist() != null) {
                                allOptions.addAll(optionsArray.getOptionlist());
                            }

                            // Runs only on success, so a failed platform 1 load leaves the options
                            // grid empty even when platform 7 succeeded.
                            splitOptions(allOptions);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            YZBApplication.getInstance().isPayPalEnabled();
                            // Closes the dialog opened in loadPayControl, whether or not any
                            // options arrived.
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Each return to the screen, for example from a payment app or browser page, closes any open
     * loading dialog and reloads the balance from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissLoadingDialog();
        refreshAsset();
    }

    /**
     * Marks the first recharge on its first call, then tells listeners the coin balance changed.
     */
    private void sendEcoinChangeBroadcast() {
        // The two flags are written only once, while the first-recharge flag is still false; later
        // calls skip them.
        if(!prefs.getBoolean("key_first_recharge_flag", false)) {
            prefs.putBoolean("key_recharge_reward_flag", true);
            prefs.putBoolean("key_first_recharge_flag", true);
        }
        Intent changeIntent = new Intent("action_e_coin_change");
        changeIntent.putExtra("key_is_source_from_other", fromOtherSource);
        sendBroadcast(changeIntent);
    }

    /**
     * Fetches the server's asset totals, caches the barley and coin values in prefs, and
     * overwrites any locally added ecoinBalance with the server number.
     */
    private void refreshAsset() {
        ApiHelper.getMyAsset(this, new StatusCodeCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                if (!isFinishing() && entity != null) {
                    AppPrefs.getInstance(mActivity).putObject("key_param_asset_barley_account", entity.getBarley());
                    AppPrefs.getInstance(mActivity).putObject("key_param_asset_e_coin_account", entity.getEcoin());
                    ecoinBalance = entity.getEcoin();
                    updateEcoinCount(entity.getEcoin());
                }
            }
        });
    }

    /**
     * The view may be unbound when a late callback arrives, hence the null check.
     */
    private void updateEcoinCount(long count) {
        if (mTvEcoinCount != null) {
            mTvEcoinCount.setText(count + "");
        }
    }

    /**
     * 处理页面点击事件
     */
    @Override
    @OnClick({R.id.icon_back, R.id.tv_cash_in_record, R.id.cash_in_tip_tv,
            R.id.btn_cash_submit, R.id.ctv_ali_pay, R.id.ctv_weixin_pay, R.id.ctv_paypal_pay,
            R.id.tv_recharge_pro,R.id.ctv_recharge_pro})
    public void onViewClick(View v) {
        // The checks below are independent ifs; each view id matches at most one of them.
        super.onViewClick(v);
        if (R.id.icon_back == v.getId()) {
            finish();
        }
        if (R.id.tv_cash_in_record == v.getId()) {
            Intent startRecord = new Intent(this, PayRecordActivity.class);
            startRecord.putExtra("extra_activity_type", "cash_in_record");
            startActivity(startRecord);
        }

        if(R.id.cash_in_tip_tv == v.getId()){
            // The FAQ address comes from prefs and is opened as given, even if it is empty.
            String assetFaqUrl = AppPrefs.getInstance(mActivity).getString("key_param_asset_faq_url");
            Activity mActivity = this.mActivity;
            BrowserParams params = BrowserParams.create();
            params.setUrl(assetFaqUrl);
            params.setTitle(getString(R.string.faq_assert));
            BrowserLauncher.open(mActivity, params);
        }

        if (R.id.btn_cash_submit == v.getId()) {
            this.mCtvRecharge.isChecked();
            // Without a selection, every method falls through to the "select an amount" toast.
            CashInOptionEntity opt = optionsAdapter.getSelectedOption();
            if (opt != null) {
                // Platform 1 creates a WeChat order, 7 an Alipay order and 17 a PayPal order; any
                // other platform value does nothing.
                if (opt.getPlatform() == 1) {
                    // The stored rmb, in hundredths for a custom amount, is cast to int and sent
                    // as the WeChat amount.
                    createWeixinOrder((int) opt.getRmb());
                } else if (opt.getPlatform() == 7) {
                    int amount = (int) opt.getRmb();
                    // A zero amount, such as the custom entry with empty input, is refused with
                    // the same toast as no selection.
                    if (amount > 0) {
                        createAlipayOrder(amount);
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
                    }
                }else if(opt.getPlatform() == 17) {
                    // PayPal needs the whole option: its product id for the order and its rmb for
                    // the charge value.
                    createPaypalOrder(opt);
                }
            } else {
                ToastUtils.show(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
            }
        }
        //支付宝
         if (R.id.ctv_ali_pay == v.getId()) {
            // The three method checkboxes act as one group: the tapped one is checked and the
            // other two cleared.
            mCtvAlipay.setChecked(true);
            mCtvPaypalWay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            currentOptions.clear();
            currentOptions.addAll(aliOptions);
            optionsAdapter.setList(currentOptions);
            // The selection is cleared because positions from the previous list no longer match
            // the new one.
            optionsAdapter.clearSelection();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }
        //微信
         if (R.id.ctv_weixin_pay == v.getId()) {
            // When a control exists and isControl is false, WeChat top-up moves to a web page that
            // needs a URL and the app installed. When control is null or isControl is true, the
            // in-app WeChat package list is shown instead.
            if(weixinControl != null && !weixinControl.isControl()){
                if(!TextUtils.isEmpty(weixinControl.getUrl())){
                    if (isWeixinAvilible()) {
                        Activity mActivity = this.mActivity;
                        BrowserParams params = BrowserParams.create();
                        params.setTitle(getString(R.string.weixin_cash));
                        params.setUrl(weixinControl.getUrl());
                        BrowserLauncher.open(mActivity, params);
                    } else {
                        ToastUtils.show(mActivity, R.string.install_chat);
                    }
                }else{
                    ToastUtils.show(mActivity,getString(R.string.cant_support_weixin_cash));
                }
            }else{
                //Paypal
                mCtvPaypalWay.setChecked(false);
                //支付宝
                mCtvAlipay.setChecked(false);
                // The checkbox changes only in this branch; the web-page branch leaves the current
                // method selected.
                mCtvWeiXinPay.setChecked(true);
                currentOptions.clear();
                currentOptions.addAll(weixinOptions);
                optionsAdapter.setList(currentOptions);
                optionsAdapter.clearSelection();
                // The custom input is hidden here because the new selection is cleared and no
                // entry is picked.
                setInputLayoutVisible(false);

                mTvCashExplainWeixin.setVisibility(View.VISIBLE);
            }
        }
        if (R.id.ctv_paypal_pay == v.getId()) {
            //Paypal
            mCtvAlipay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            mCtvPaypalWay.setChecked(true);
            currentOptions.clear();
            currentOptions.addAll(paypalOptions);
            optionsAdapter.setList(currentOptions);
            optionsAdapter.clearSelection();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }

        // The recharge agreement address comes from the app-wide prefs.
        if (R.id.tv_recharge_pro == v.getId()) {
            String url = YZBApplication.getPrefs().getString("key_recharge_pro");
            Activity mActivity = this.mActivity;
            BrowserParams params = BrowserParams.create();
            params.setUrl(url);
            params.setTitle(getString(R.string.recharge_pro_names));
            BrowserLauncher.open(mActivity, params);
        }
        if (R.id.ctv_recharge_pro == v.getId()) {
            // Only flips the agreement checkbox; submit does not read its state.
            this.mCtvRecharge.toggle();
        }
    }

    /**
     * VISIBLE when true, GONE when false, so a hidden input takes no space.
     */
    private void setInputLayoutVisible(boolean selected) {
        if(selected){
            mLLCashInputLayout.setVisibility(View.VISIBLE);
        }else{
            mLLCashInputLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Result callback for WechatPay.pay; the loading dialog from createWeixinOrder stays open
     * until one of these methods runs.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPaySuccess(Bundle values) {
            AppPrefs.peekInstance().putString("first_recharge_award_list", "[]");
            ToastUtils.show(getApplicationContext(), R.string.msg_cash_in_success);
            // Credits the option's coins plus free coins locally; the dialog is dismissed and the
            // broadcast sent only when an option is still selected.
            CashInOptionEntity opt = optionsAdapter.getSelectedOption();
            if (opt != null) {
                ecoinBalance += (opt.getEcoin() + opt.getFree());
                updateEcoinCount(ecoinBalance);
                dismissLoadingDialog();
                sendEcoinChangeBroadcast();
            }
        }

        @Override
        public void onPayFailed() {
            // Failure and cancel only close the dialog and show a toast; the balance is untouched.
            ToastUtils.show(getApplicationContext(), R.string.msg_pay_failed);
            dismissLoadingDialog();
        }

        @Override
        public void onCancel() {
            ToastUtils.show(getApplicationContext(), R.string.msg_pay_cancel);
            dismissLoadingDialog();
        }
    };

    /** Whether WeChat is installed: its web top-up page needs it. */
    private boolean isWeixinAvilible() {
        try {
            // Flag 0 requests no extra package details; NameNotFoundException means the package is
            // absent.
            getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Posts the amount as a string for a WeChat order, then passes the returned signing fields to
     * WechatPay with payCallback.
     */
    private void createWeixinOrder(int amount) {
        ((PostRequest) OkGoConfig.post(ApiUrls.WEIXIN_ORDER).tag(this))
                .params("amount", amount + "")
                .execute(new JsonResultCallback<WeixinOrderResult>() {
                    @Override
                    public void onStart(Request<WeixinOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        // This dialog is cancelable, unlike the one shown while options load.
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onError(Response<WeixinOrderResult> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.show(mActivity, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onSuccess(Response<WeixinOrderResult> response) {
                        // Any floating window is dismissed before the payment app is opened.
                        FloatWindowManager.getInstance().dismiss();
                        WeixinOrderResult body = response.body();
                        if (!isFinishing() && body != null) {
                            final WeixinOrderEntity retInfo = body.getRetinfo();
                            // Payment starts only when retval is "ok" and retinfo is present;
                            // otherwise the server's reterr text is shown.
                            if ("ok".equals(body.getRetval()) && retInfo != null) {
                                // The dialog is left open here; payCallback closes it.
                                WechatPay.INSTANCE.pay(retInfo.getAppid(), retInfo.getPartnerid(), retInfo.getPrepayid(),
                                        retInfo.getPackageX(), retInfo.getNoncestr(), retInfo.getTimestamp(),
                                        retInfo.getSign(), payCallback);
                            } else {
                                ToastUtils.show(mActivity, body.getReterr());
                                dismissLoadingDialog();
                            }
                        } else if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isFinishing();
                    }
                });
    }


    /**
     * Options with platform 1 go to the WeChat list and 7 to the Alipay list; other platforms are
     * dropped and paypalOptions is not filled. The Alipay list is then shown by default, matching
     * the checkbox layout.
     */
    private void splitOptions(List<CashInOptionEntity> optionList) {
        for (CashInOptionEntity opt : optionList) {
            if (opt.getPlatform() == 1) {
                weixinOptions.add(opt);
            } else if (opt.getPlatform() == 7) {
                aliOptions.add(opt);
            }
        }

        currentOptions.clear();
        currentOptions.addAll(aliOptions);
        optionsAdapter.setList(currentOptions);
    }

    /**
     * Posts the stored name and amount for an Alipay order, then hands the order to AlipayHelper,
     * which reports back through handler.
     */
    private void createAlipayOrder(int amount) {
        ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.ALIPAY_ORDER).tag(this))
                .params("name", prefs.getName2())
                .params("amount", amount + ""))
                .execute(new JsonResultCallback<AlipayOrderResult>() {
                    @Override
                    public void onStart(Request<AlipayOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onError(Response<AlipayOrderResult> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            ToastUtils.show(mActivity, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onSuccess(Response<AlipayOrderResult> response) {
                        FloatWindowManager.getInstance().dismiss();
                        AlipayOrderResult body = response.body();
                        if (!isFinishing() && body != null) {
                            final AlipayOrderEntity retInfo = body.getRetinfo();
                            if ("ok".equals(body.getRetval()) && retInfo != null) {
                                // The result is delivered later through CashInHandler message 100,
                                // not through this callback.
                                AlipayHelper helper = new AlipayHelper(mActivity, handler);
                                helper.pay(retInfo);
                            } else {
                                ToastUtils.show(mActivity, body.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows onSuccess, so the dialog closes once the order is
                        // handed off rather than waiting for the payment result.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }


    /**
     * All three listeners are registered before PayPal.requestOneTimePayment is called, so no nonce, cancel or error
     * event is missed. The nonce is posted back together with the server order id. Any exception
     * thrown here is only printed.
     */
    private void startBraintreePayment(final PaypalOrderResult ppResp, CashInOptionEntity selectedOption) {
        try {
            // The client token comes from the server order response; a fragment created here
            // replaces any earlier one.
            braintreeFragment = BraintreeFragment.newInstance(mActivity, ppResp.getToken());

            braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {

                @Override

                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                    String nonce = paymentMethodNonce.getNonce();

                    // Sends the nonce with the server order id so the server can complete the
                    // charge.
                    nonceRequest(nonce,ppResp.getOrderId());

                }

            });

            braintreeFragment.addListener(new BraintreeCancelListener() {
                @Override
                public void onCancel(int requestCode) {
                    ToastUtils.show(mActivity,R.string.common_pay_cancel);
                    // Cancel and error only close the dialog and show a toast; no order cleanup is
                    // done here.
                    dismissLoadingDialog();
                }

            });



            braintreeFragment.addListener(new BraintreeErrorListener() {

                @Override
                public void onError(final Exception error) {
                    ToastUtils.show(mActivity,R.string.common_pay_error);
                    dismissLoadingDialog();
                }

            });

            // rmb is in hundredths, so 499 becomes "4.99" and is charged in USD as a sale.
            String value = String.valueOf(selectedOption.getRmb() / 100F);
            PayPalRequest request = new PayPalRequest(value)

                    .currencyCode("USD")

                    .intent("sale");
            PayPal.requestOneTimePayment(braintreeFragment, request);
        }catch (Exception e){
                    e.printStackTrace();
        }

    }

    /**
     * Sends the order id and nonce to the server. The balance is not credited locally; success
     * reloads it from the server.
     */
    private void nonceRequest(String nonce,String orderId) {
        ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.PAYPAL_NONCE).tag(mActivity))
                .params("orderId",orderId)
                .params("nonce",nonce))
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // A new non-cancelable dialog covers the server confirmation.
                        showLoadingDialog(R.string.loading_data, false, false);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                       ToastUtils.show(mActivity,R.string.common_pay_success);
                        AppPrefs.peekInstance().putString("first_recharge_award_list", "[]");
                   // The server balance replaces the shown count; no coin-change broadcast is sent
                   // on this path.
                   refreshAsset();// 刷新余额
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                        // Runs after success or failure, so the dialog always closes once the
                        // server replies.
                        dismissLoadingDialog();
                    }

                });
    }

    /**
     * Creates a server order for the option's product id, then starts the Braintree flow with the
     * returned token and order id.
     */
    private void createPaypalOrder(final CashInOptionEntity opt) {
        ((PostRequest) OkGoConfig.post(ApiUrls.PAYPAL_ORDER).tag(this))
                .params("productId", opt.getProductid())
                .execute(new RetvalCallback<PaypalOrderResult>() {
                    @Override
                    public void onStart(Request<PaypalOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<PaypalOrderResult> response) {
                        PaypalOrderResult body = response.body();
                        FloatWindowManager.getInstance().dismiss();
                        if (!isFinishing() && body != null) {
                            // The dialog stays open here; the Braintree cancel or error listener,
                            // or nonceRequest, closes it.
                            startBraintreePayment(body,opt);
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        // Lets RetvalCallback show its own toast when the server returns an error
                        // value.
                        return true;
                    }

                    @Override
                    public void onError(Response<PaypalOrderResult> response) {
                        // Both network errors and server error values close the dialog so the
                        // screen is not left blocked.
                        super.onError(response);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        dismissLoadingDialog();
                    }
                });
    }

}
