/*
 * Grid screen for choosing a guard image for the anchor named by the "anchor_name" extra. loadData
 * fetches GuardImageInfo once. Its hide flag picks the label and background of the default button,
 * and its image list fills a three-column adapter. Tapping an image sends that string through
 * GuardRepository.setGuardImage, and the default button sends the literal "0" unless its label
 * already reads the already-set text. After a successful set it calls the base initData2 and posts
 * EventBusMessage 43.
 */
package com.brivatix.video.activity_new.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.activity_new.item.GuardImageRvAdapter;
import com.brivatix.video.activity_new.view.FullyGridLayoutManager;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.GuardImageInfo;
import com.prirara.renrovia.R;


import listener.ImageClickListener;

import repository.GuardRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
public class GuardImageActivity extends BaseRefreshListActivity {

    /**
     * Anchor name used as the key for both the fetch and the set request.
     */
    private String anchorName;
    /**
     * Its label also serves as the state that onEmptyClick checks.
     */
    private TextView defaultButton;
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
        defaultButton = findViewById(R.id.tv_set_default);
        defaultButton.setOnClickListener(this::onEmptyClick);
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        // The adapter reports the tapped image as a string, which goes straight to setGuardImage.
        adapter = new GuardImageRvAdapter(this, new ImageClickListener() {
            @Override
            public void onImageClick(String v) {
                setGuardImage(v);
            }
        });
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off so a scrolling parent can handle the scroll of the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used; the whole image set comes in one response.
        refreshView.setEnableLoadMore(false);
    }

    @Override
    protected void loadData(boolean refresh, int pageIndex) {
        // Every load asks for the full set for anchorName on the io scheduler and handles the
        // result on the main thread.
        GuardRepository.INSTANCE.getGuardImageInfo(anchorName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<GuardImageInfo, Object>() {
            @Override
            public void onSuccess(GuardImageInfo data) {
                // Skips all view updates once the activity is finishing.
                if (GuardImageActivity.this.isFinishing()) {
                    return;
                }
                finishRefresh(refresh);
                if (data != null){
                   // When the hide flag is set, the button shows the already-set label, which
                   // onEmptyClick treats as nothing to do.
                   if (data.isHideImage()) {
                       defaultButton.setText(R.string.already_set);
                       defaultButton.setBackgroundResource(R.drawable.shape_guard_already_set_bg);
                   } else {
                       defaultButton.setText(R.string.set_default);
                       defaultButton.setBackgroundResource(R.drawable.shape_task_red_bg);
                   }
                    adapter.setImages(data.getImages());
                }
                finishRefresh(refresh);
            }
            @Override
            public void onFailure(@Nullable FailResponse<Object> failResponse) {
                // Failure and error both end the load the same way, through markLoadFailed with
                // the same refresh flag.
                markLoadFailed(refresh);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                markLoadFailed(refresh);
            }
        });
    }

    // 设置守护形象图片
    private void setGuardImage(String url) {
        // The dialog stays up until onFinish, which dismisses it only while the activity is alive.
        showLoadingDialog("", true, true);
        GuardRepository.INSTANCE.setGuardImage(anchorName, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object data) {
                initData2();
                // After a successful set, message code 43 is posted on the default EventBus for
                // any subscriber.
                EventBus.getDefault().post(new EventBusMessage(43));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(@Nullable FailResponse<Object> failResponse) {
                // The failure reply and the error path show the same toast; the grid is left
                // unchanged.
                Toast.makeText(GuardImageActivity.this, "Setting failed, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                Toast.makeText(GuardImageActivity.this, "Setting failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onEmptyClick(View v) {
        // Compares the shown label with the already_set string, so once the default is set a tap
        // does nothing.
        if (!getResources().getString(R.string.already_set).equals(defaultButton.getText().toString())) {
            // Sends the literal "0" in place of an image URL.
            setGuardImage("0");
        }
    }
}
