/*
 * Shows a centered first-recharge popup in one of two modes, chosen in the constructor from
 * FirstRechargeGiftHelper.canShowAward: a horizontal list of award items read from a cached JSON
 * preference, or a WebView page. In web mode, loadPageUrl builds the page address from
 * preferences, and any navigation to the recharge scheme prefix is turned into an analytics event
 * and an OpenRechargeEvent on the EventBus. In award mode, closing the dialog submits the selected
 * option to the server, resets the cached award list and tells a PlayerActivity host to hide its
 * award button. Both close buttons and the award commit button end in dismiss. The static flag is
 * read again in dismiss and loadPageUrl rather than stored, so those methods follow its current
 * value.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.valvivio.video.mvp.event.OpenRechargeEvent;
import com.valvivio.video.utils.JsonUtils;
import com.talteren.network.util.RechargeCache;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.rx.RxViews;
import com.valvivio.video.view.FirstRechargeGiftHelper;

import app.chat.AppPrefs;
import app.data.pay.PayRepository;
import app.net.ToastUtil;
import com.valvivio.video.utils.rx.SimpleObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FirstRechargeLotteryDialog extends Dialog implements View.OnClickListener {
    ImageView closeButton;
    ImageView closeButtonSecondary;
    /**
     * Bound only in web mode and stays null in award mode; loadPageUrl returns early in award mode
     * before it would touch it.
     */
    WebView webView;
    /**
     * Kept so dismiss can check whether the host is a PlayerActivity.
     */
    private Context context;
    private ProgressBar progressBar;
    private String pageUrl;

    public FirstRechargeLotteryDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        // The layout and which init path runs both depend on the flag's value at construction
        // time.
        if (FirstRechargeGiftHelper.canShowAward) {
            setContentView(R.layout.first_recharge_get_lottery_dialog_furong);
            initAwardList();
        } else {
            setContentView(R.layout.first_recharge_get_lottery_dialog);
            // Views must be bound before initWebView runs, because it configures webView and its
            // progress callback uses progressBar.
            bindWebViews();
            initWebView();
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (FirstRechargeGiftHelper.canShowAward){
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Award mode is three quarters of the screen width, e.g. widthPixels 1080 gives
            // (int)(1080 * 3.0 / 4) = 810 px; web mode spans the full width.
            params.width = (int) (displayMetrics.widthPixels * 3.0 / 4);
        }else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // Both layouts must contain both close-button ids, since they are looked up and given
        // listeners in either mode; a missing id leaves null here and the listener call throws.
        closeButton = findViewById(R.id.iv_reward_dialog_close);
        closeButtonSecondary = findViewById(R.id.iv_reward_dialog_close1);
        closeButtonSecondary.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initWebView() {
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(false);
        // JavaScript is enabled and may open windows by itself; links the page follows to the
        // recharge prefix are caught in shouldOverrideUrlLoading below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setUserAgentString(ToastUtil.getUserAgent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, so on newer versions an HTTPS
            // page may also load HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setBackgroundColor(0); // 设置背景色
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setScrollbarFadingEnabled(false); //是否渐出流动条
        webView.setVerticalFadingEdgeEnabled(false);  //关闭上下渐变
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The spinner is hidden once progress reaches 100, and nothing in this class shows
                // it again, so a later reload shows no progress.
                if (i >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // From API 21 the full URL of the request reaches handleRechargeUrl, as older
                // versions pass the full URL string.
                String url = request.getUrl().toString();
                // A matched recharge link is consumed, so the WebView does not navigate to it; any
                // other URL falls through to the default handling.
                if (handleRechargeUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleRechargeUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void initAwardList() {
        // Any early return here (negative id meaning no selection, an unparsable cache, or no
        // entry for the id) leaves the list without an adapter and the commit button without a
        // handler, so only the close buttons dismiss.
        int optionId = RechargeCache.getInstance().getSelectedOptionId();
        String xz = "选中的giftId" + optionId;
        if (optionId < 0) return;
        // The default is an empty JSON array, which parses to an empty list and so reaches the
        // no-match return below.
        String awardListStr = YZBApplication.getPrefs().getString("first_recharge_award_list", "[]");
        xz = "缓存的礼物列表" + awardListStr;
        List<RechargeAward> awardList = (List<RechargeAward>) JsonUtils.fromJson(awardListStr, new TypeToken<List<RechargeAward>>() {
        }.getType());
        if (awardList == null) return;
        List<RechargeAward.Award> awards = null;
        // The first entry whose option id equals the selection wins; any later duplicates are
        // ignored.
        for (RechargeAward rechargeAward : awardList) {
            if (rechargeAward.getOptionId() == optionId) {
                awards = rechargeAward.getDetailList();
                break;
            }
        }
        if (awards == null) return;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        YZBFirstRechargeSendLotteryDialog.AwardGiftAdapter adapter = new YZBFirstRechargeSendLotteryDialog.AwardGiftAdapter(awards);
        recyclerView.setAdapter(adapter);

        // throttleFirst lets the first tap through and drops taps for one second after it, so a
        // quick double tap calls dismiss, and its record submit, only once.
        RxViews.clicks(findViewById(R.id.commit))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        dismiss();
                    }
                });
    }

    private void bindWebViews() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The indeterminate tint API exists only from API 21; older versions keep the default
            // spinner color.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.header_tab_color)));
        }
    }

    /**
     * Hides only the primary button; the secondary one keeps whatever visibility it had.
     */
    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }
    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButtonSecondary.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // The window closes first, then the award-mode bookkeeping runs.
        super.dismiss();
        if (FirstRechargeGiftHelper.canShowAward){
            // Only a positive option id is reported here, while initAwardList also accepts 0; 0
            // and negative ids skip the server call.
            int optionId = RechargeCache.getInstance().getSelectedOptionId();
            if (optionId > 0) {
                Map<String, String> params = new ArrayMap<>();
                params.put("optionId", String.valueOf(optionId));
                // The result is ignored by an empty observer, and the local reset below runs
                // whether or not the request succeeds.
                PayRepository.INSTANCE.submitRecord(params)
                        .subscribe(new SimpleObserver<Object>() {});
            }
            // Clearing the flag and writing an empty array back means a later initAwardList finds
            // no entry for any option.
            FirstRechargeGiftHelper.setHasAwardList(false);
            AppPrefs.getInstance().put("first_recharge_award_list", "[]");
            // Only a PlayerActivity host is told to hide its award button; other contexts are left
            // alone.
            if (context instanceof PlayerActivity) {
                ((PlayerActivity) context).hideAwardButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_reward_dialog_close || v.getId() == R.id.iv_reward_dialog_close1) {
            dismiss();
        }
    }

    public void loadPageUrl(String vid) {
        // In award mode webView was never bound, so this must return before loadUrl.
        if (FirstRechargeGiftHelper.canShowAward) return;
        pageUrl = AppPrefs.getInstance(getContext()).getString("key_cj_pic_path");
        // Ids are appended only to a non-empty address with no sessionid yet: an address that
        // already has a query gets "&sessionid=…&vid=…", one without gets "?sessionid=…&vid=…".
        if (!TextUtils.isEmpty(pageUrl) && !pageUrl.contains("sessionid=")) {
            if (pageUrl.contains("?")) {
                pageUrl += "&sessionid=" + AppPrefs.getInstance().getSessionId() + "&vid=" + vid;
            } else {
                pageUrl += "?sessionid=" + AppPrefs.getInstance().getSessionId() + "&vid=" + vid;
            }
        }
        webView.loadUrl(pageUrl);
    }

    public boolean handleRechargeUrl(String url) {
        // The match is by prefix, so the scheme followed by any path or query counts, and null
        // yields false. Returning true tells the WebView callbacks that the link was consumed.
        if (url != null && url.startsWith("examplelive://recharge")) {
            UmengReporter.reportEvent("nav_left_cach_in");
            EventBus.getDefault().post(new OpenRechargeEvent());
            return true;
        }
        return false;
    }

    /**
     * The counterpart of showCloseButton: at most one of the two close buttons is left visible.
     */
    public void showSecondaryCloseButton() {
        closeButton.setVisibility(View.GONE);
        closeButtonSecondary.setVisibility(View.VISIBLE);
    }
}
