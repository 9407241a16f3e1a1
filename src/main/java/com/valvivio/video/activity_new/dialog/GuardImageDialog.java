/*
 * Lists an anchor's guard images in a three-column grid and lets the viewer set one, or reset to
 * the default, through GuardRepository. showDialog stores the anchor id, shows the window and
 * starts the first load. Each successful set reloads the list and posts an EventBus message. The
 * default button's text doubles as its state: once a load reports the image hidden, the button
 * reads already_set and further taps are ignored. Failures and errors from either request are
 * dropped without any message to the user.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.video.activity_new.item.GuardImageRvAdapter;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.GuardImageInfo;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import repository.GuardRepository;

/**
 * The guard images of an anchor in landscape, at the bottom-end corner: the dialog form of GuardImageActivity
 * (a tap sets that image, the bottom button goes back to the default one).
 */
public class GuardImageDialog extends Dialog {
    private final TextView defaultButton;
    private final GuardImageRvAdapter adapter;
    /**
     * Set only by showDialog and used by both requests, so the dialog must be opened through
     * showDialog rather than show().
     */
    private String anchorId;

    public GuardImageDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_guard_image);
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams p = win.getAttributes();
            // Uses the display height as the width. In landscape that is the shorter side, so on a
            // 2340×1080 screen the dialog is 1080 wide, anchored at the bottom-end corner.
            p.width = context.getResources().getDisplayMetrics().heightPixels;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.END | Gravity.BOTTOM);
            win.setAttributes(p);
        }
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter passes a tapped image's url straight to setGuardImage.
        recyclerView.setAdapter(adapter = new GuardImageRvAdapter(context, this::setGuardImage));
        defaultButton = findViewById(R.id.tv_set_default);
        defaultButton.setOnClickListener(v -> {
            // The label is compared with the already_set string, so the button acts only while the
            // last load said the default is not in use; before any load, the layout's initial text
            // decides.
            if (!context.getString(R.string.already_set).equals(defaultButton.getText().toString())) {
                // "0" is the value this dialog sends to request the default image.
                setGuardImage("0");
            }
        });
    }

    public void showDialog(String anchorId) {
        this.anchorId = anchorId;
        // show() comes before the load so that the isShowing() check in onSuccess passes; a
        // response that arrives after dismissal is dropped.
        show();
        loadImages();
    }

    private void loadImages() {
        GuardRepository.INSTANCE.getGuardImageInfo(anchorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<GuardImageInfo, Object>() {
            @Override
            public void onSuccess(GuardImageInfo data) {
                if (!isShowing() || data == null) {
                    return;
                }
                // When isHideImage is true, both the label and the background switch to the
                // already-set look, and the label alone also makes the button ignore taps.
                defaultButton.setText(data.isHideImage() ? R.string.already_set : R.string.set_default);
                defaultButton.setBackgroundResource(data.isHideImage() ? R.drawable.shape_guard_already_set_bg : R.drawable.shape_task_red_bg);
                adapter.setImages(data.getImages());
            }

            @Override
            public void onFailure(@Nullable FailResponse<Object> failResponse) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    private void setGuardImage(String url) {
        GuardRepository.INSTANCE.setGuardImage(anchorId, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object data) {
                // Reloading after a set refreshes the label and the grid from the server instead
                // of patching them locally.
                loadImages();
                EventBus.getDefault().post(new EventBusMessage(43));
            }

            @Override
            public void onFailure(@Nullable FailResponse<Object> failResponse) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }
}
