/*
 * Shows how a screen sends a GET request and handles its callbacks. loadData builds headers and
 * form parameters and sends them to the demo URL with retries and caching turned off. A server
 * error message becomes a toast. The activity also takes event-bus messages on the main thread and
 * closes itself when the common back button is clicked.
 */
package com.valvivio.video.activity_new.demo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DemoActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    TextView mTvCommonTitle;
    @BindView(R.id.tv_title_fun)
    TextView mTvTitleFunc;
    @BindView(R.id.iv_title_fun)
    ImageView mIvTitleFunc;

    @Override
    protected void loadData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("key", "string");


        HttpParams params = new HttpParams();
        params.put("key",new File("file"));
        params.put("key","string");
        params.put("key",0);
        params.put("key",true);

        // Tagging the request with the activity ties it to this screen, so it can be cancelled by
        // that tag. retryCount(0) with NO_CACHE means one network attempt and no cached response.
        OkGoConfig.<String>get(ApiUrls.DEMO_URL)
                .tag(this)
                .headers(headers)
                .params(params)
                .params("key","String, int, boolean, double")
                .retryCount(0)
                .cachePolicy(null)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(0)
                .execute(new RetvalCallback<String>() {

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String errorCode, String errorMessage) {
                        super.onErrorInfo(errorCode, errorMessage);
                        ToastUtils.show(mActivity,errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body ends the callback with nothing done. The isFinishing check
                        // also returns early, so a screen that is closing is not updated.
                        final String info = response.body();
                        if(info != null){
                            if(isFinishing()){
                                return;
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected void initViews() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage netMessage) {
        if (isFinishing() || netMessage == null) {
            return;
        }

        netMessage.getWhat();
    }

    @Override
    @OnClick({R.id.iv_common_back})
    public void onViewClick(View view) {
        // Only the back button is routed here by the click binding; any other id falls to default
        // and is ignored.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }
}
