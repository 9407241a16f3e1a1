/*
 * Lets the user manage the guard images of one anchor, named by the anchor_name intent extra,
 * shown in a grid with span count 3. loadPage posts the anchor name to the list endpoint. On
 * success it fills the adapter and sets the default button's text and background from the reply's
 * hide-image flag. Picking an image in the adapter, or tapping the default button while it is not
 * already set, posts that image id to the set endpoint. Success reloads the list and posts an
 * EventBus message.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.GuardImageRvAdapter;
import com.brivatix.video.activity_new.view.FullyGridLayoutManager;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardImageInfo;

import app.net.ApiUrls;
import lib.app.common.listener.OnImageSelectListener;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播守护图片管理
 */
public class GuardImageActivity extends BaseRefreshListActivity {

    /**
     * Sent with both the list request and the set request; it is null if the intent has no
     * anchor_name extra.
     */
    private String anchorName;
    private TextView setDefaultView;
    private GuardImageRvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_image_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.guard_image_manager);
        anchorName = getIntent().getStringExtra("anchor_name");
        setDefaultView = findViewById(R.id.tv_set_default);
        setDefaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the button shows the already_set text; otherwise image id
                // "0" is sent, which the method comment says selects the default image.
                if (!getResources().getString(R.string.already_set).equals(setDefaultView.getText().toString())) {
                    setDefaultImage("0");
                }
            }
        });

    }

    //设置默认图片 imageId:0 设置默认图片
    private void setDefaultImage(String imageId) {
        PostRequest request = OkGoConfig.post(ApiUrls.GUARD_IMAGE_SET)
                .params("imgId", imageId)
                .params("anchorName", anchorName);
        // The loading dialog opens in onStart and closes in onFinish unless the screen is
        // finishing; onLotusError also closes it.
        request.tag(this).executeLotus(new StatusCodeCallback<String>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onLotusError(int error, String errorMsg) {
                super.onLotusError(error, errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog("", true, true);
            }

            // The list is fetched again so the button and grid reflect the new choice, then an
            // EventBusMessage with code 43 is posted.
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                //重新请求列表数据
                loadData();
                //发送通知
                EventBus.getDefault().post(new EventBusMessage(43));
            }
        });
    }

    @Override
    protected void loadPage(final boolean refresh, int pageIndex) {
        final PostRequest request = OkGoConfig.post(ApiUrls.GUARD_IMAGE_LIST)
                .params("anchorName", anchorName);
        request.tag(this).executeLotus(new StatusCodeCallback<GuardImageInfo>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<GuardImageInfo> response) {
                super.onError(response);
                setNetworkError(refresh);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh runs here for every outcome, including errors.
                finishRefresh(refresh);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<GuardImageInfo> response) {

                // A reply that arrives after the screen starts finishing is dropped before any
                // view is touched.
                if (isFinishing())
                    return;

                finishRefresh(refresh);
                GuardImageInfo info = response.body();
                if (info != null) {
                    // A true hide-image flag shows already_set, which also makes later taps on the
                    // button do nothing; false shows set_default on the task background.
                    if (info.isHideImage()) {
                        setDefaultView.setText(R.string.already_set);
                        setDefaultView.setBackgroundResource(R.drawable.shape_guard_already_set_bg);
                    } else {
                        setDefaultView.setText(R.string.set_default);
                        setDefaultView.setBackgroundResource(R.drawable.shape_task_red_bg);
                    }
                    // A null body leaves the button and the grid unchanged.
                    adapter.setList(info.getImages());
                }
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Image taps in the adapter send the chosen image id straight to setDefaultImage.
        adapter = new GuardImageRvAdapter(this, new OnImageSelectListener() {
            @Override
            public void onImageSelected(String imageId) {
                setDefaultImage(imageId);
            }
        });
        // Span argument 3 puts three images per row; nested scrolling is disabled and the view is
        // not focusable.
        final LinearLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setAdapter(adapter);
        refreshLayout.e(false);
    }
    
}
