/*
 * Asks the user to confirm spending coins to pass another user on a ranking, then either submits
 * that request or opens a top-up prompt. showSpikeRank shows the dialog, binds both buttons to the
 * arguments of that call and fills the title and coin lines. The start button compares the fee
 * with the coins held and then closes the dialog on either branch. submitSpike sends the request
 * and, when the server reports result 1, calls the SpikeSuccessListener set through
 * setSpikeListener.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import json.OkGoConfig;
import app.net.ApiUrls;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.SurpassRankResultEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.callback.RetvalCallback;

public class SpikeRankDialog extends Dialog {
    private AppCompatTextView titleView;
    private AppCompatTextView costView;
    private AppCompatTextView assetsView;
    private AppCompatTextView cancelView;
    private AppCompatTextView startView;
    private Context context;
    /**
     * Created on the first shortfall and reused on later ones.
     */
    private BalanceNotEnoughDialog buyCoinDialog;

    private SpikeSuccessListener spikeListener;

    public interface SpikeSuccessListener {
        void onSpikeSuccess();
    }

    public SpikeRankDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        setContentView(R.layout.dialog_spike_rank);
        initViews();
    }

    public void showSpikeRank(String username, long spikeFee, long userTotalCoins, int rankType, Map<String, String> params, String vid) {
        // Shown before the text is filled, so the dialog still appears if anything in the try
        // block throws; the exception is only printed.
        super.show();
        try {
            //取消
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            //提交
            startView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a fee of 500 with 300 coins held opens the top-up dialog with 200
                    // missing; a fee of 300 with 300 held submits.
                    if (spikeFee <= userTotalCoins) {
                        submitSpike(params, spikeFee, vid);
                    } else {
                        if (buyCoinDialog == null) {
                            buyCoinDialog = new BalanceNotEnoughDialog(context);
                        }
                        buyCoinDialog.setMissingCoins(spikeFee - userTotalCoins);
                        buyCoinDialog.show();
                    }
                    // Runs on both branches, so this dialog closes whether the request was sent or
                    // the top-up dialog opened.
                    dismiss();
                }
            });
            //排行榜文案
            String lastStr = context.getResources().getString(R.string.spike_who);
            lastStr += username;
            // rankType 1 appends rank_list_day, 2 rank_list_week, 3 asset_rank_year and 0
            // asset_rank_total; any other value appends nothing after the name.
            if (rankType == 1) {
                lastStr += context.getResources().getString(R.string.rank_list_day);//今日
            } else if (rankType == 2) {
                lastStr += context.getResources().getString(R.string.rank_list_week);//本周
            } else if (rankType == 3) {
                lastStr += context.getResources().getString(R.string.asset_rank_year);
            } else if (rankType == 0) {
                lastStr += context.getResources().getString(R.string.asset_rank_total);//总榜
            }
            SpannableString ss = new SpannableString(lastStr);
            // 定义正则表达式
            Pattern pattern = Pattern.compile(Pattern.quote(username));
            // 定义一个matcher用所谓的pattern去源字符串中找香工符合规则的子串
            Matcher patternMatcher = pattern.matcher(ss);

            // Every occurrence of the name is colored, including any that falls inside the
            // surrounding resource text.
            while (patternMatcher.find()) {
                int startIndex = patternMatcher.start();
                int endIndex = patternMatcher.end();
                // 添加Span
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_color)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(ss);
            //所需金币
            String assetText = context.getString(R.string.spike_cost, spikeFee);
            //当前金币
            String costText = context.getString(R.string.current_assets, userTotalCoins);

            ShareUtils.setHighlightText(context, costView, assetText, R.color.color_3, R.color.pk_color, -1);
            ShareUtils.setHighlightText(context, assetsView, costText, R.color.color_3, R.color.pk_color, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        titleView = findViewById(R.id.spikedNameTv);
        costView = findViewById(R.id.spike_differenceTv);
        assetsView = findViewById(R.id.assetsTv);
        cancelView = findViewById(R.id.tv_cancelPrepare);
        startView = findViewById(R.id.tv_start_spike);
    }

    private void submitSpike(Map<String, String> params, long coins, String vid) {
        // Writes into the caller's map, so the ecoin entry, and vid when given, remain in it after
        // this call.
        params.put("ecoin", coins + "");
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }

        // Tagged with the context, so OkGo requests can be cancelled by that tag.
        GetRequest<SurpassRankResultEntity> request = OkGoConfig.<SurpassRankResultEntity>get(ApiUrls.SURPASS_RANK).tag(context);
        request.params(params);
        request.execute(new RetvalCallback<SurpassRankResultEntity>() {
            @Override
            public void onErrorInfo(String errorno, String errormsg) {
                super.onErrorInfo(errorno, errormsg);
                ToastUtils.show(context, errormsg);
            }

            @Override
            public void onSuccess(Response<SurpassRankResultEntity> response) {
                SurpassRankResultEntity data = response.body();
                if (data != null) {
                    // Any other result, or an empty body, ends without calling the listener.
                    if (data.getResult() == 1) {//超越操作成功
                        if (spikeListener != null) {
                            spikeListener.onSpikeSuccess();
                        }
                    }
                }
            }
        });
    }

    public void setSpikeListener(SpikeSuccessListener listener) {
        this.spikeListener = listener;
    }
}
