/*
 * Wish widget inflated from layout_make_a_wish as a vertical LinearLayout. It switches between an
 * idle state, where the make-a-wish entry is shown only to the anchor, an active-wish state with
 * the gift icon and current/total count, and a countdown shown in the last 10 seconds. Callers
 * push the role, the wish info and the started flag in through package-private setters.
 * setWishInfo also publishes the wish on the "key_wish_progress" bus. Each tappable area opens a
 * WishDialogContainer, using the activity's fragment manager, so the context must be a
 * FragmentActivity.
 */
package com.valvivio.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.fragment.WishDialogContainer;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.rx.RxViews;

import com.valvivio.video.mvp.net.exception.BaseObserver;

import java.util.concurrent.TimeUnit;

public class WishView extends LinearLayout {

    private TextView makeWishText;
    private LinearLayout wishTypeContainer;
    private ImageView wishIcon;
    private TextView wishGiftName;
    private TextView countDownText;
    private ViewGroup countDownContainer;
    //主播可以创建新的心愿
    private boolean isAnchor;
    //当前是否有进行中的心愿
    private boolean wishStarted;
    //当前心愿信息
    private ChatMessageEntity.WishInfo wishInfo;
    private FragmentActivity activity;

    public WishView(Context context) {
        super(context);
        activity = (FragmentActivity) context;
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, ShareUtils.dpToPx(context, 24.0F), 0, 0);
        inflate(context, R.layout.layout_make_a_wish, this);
        // findViews must run before bindWishClicks, because the click bindings subscribe to the
        // views it looks up.
        findViews();
        bindWishClicks();
    }

    private void setWishIconAndTotalPrice(ChatMessageEntity.WishInfo wishInfo) {
        Glide.with(wishIcon.getContext()).load(wishInfo.getGiftPic()).into(wishIcon);
        // Shows progress as current/total, for example "3/10", in the gift-name text.
        wishGiftName.setText(wishInfo.getCurrentNum() + "/" + wishInfo.getTotalNum());
    }

    ChatMessageEntity.WishInfo getWishInfo() {
        return wishInfo;
    }

    /**
     * Only toggles the make-a-wish entry. It leaves the active-wish and countdown rows as they
     * are.
     */
    void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
        if (isAnchor) {
            makeWishText.setVisibility(View.VISIBLE);
        } else {
            makeWishText.setVisibility(View.GONE);
        }
    }

    void setWishInfo(ChatMessageEntity.WishInfo wishInfo) {
        this.wishInfo = wishInfo;
        // An inactive wish resets the view to idle. An active wish updates the icon and count but
        // does not make the container visible; showCountDown does that.
        if (wishInfo.isActive()) {
            setWishIconAndTotalPrice(wishInfo);
        } else {
            showIdleState();
        }
        // The wish is posted to the bus on every call, whether or not it is active.
        LiveDataBusX.get().with("key_wish_progress", ChatMessageEntity.WishInfo.class).setValue(wishInfo);
    }

    void setWishStarted(boolean started) {
        this.wishStarted = started;
    }

    private void bindWishClicks() {
        RxViews.clicks(makeWishText)
                //防抖
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The make-a-wish entry passes no wish info, so the dialog opens without a
                        // current wish.
                        WishDialogContainer.newInstance(isAnchor, wishStarted, null).show(activity.getSupportFragmentManager(), "wish");
                    }
                });
        RxViews.clicks(wishTypeContainer)
                //防抖
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Passes the wish info held at tap time, so the latest setWishInfo value
                        // is used.
                        WishDialogContainer.newInstance(isAnchor, wishStarted, wishInfo).show(activity.getSupportFragmentManager(), "wish");
                    }
                });
    }


    private void findViews() {
        makeWishText = findViewById(R.id.makeAWish);
        wishTypeContainer = findViewById(R.id.llWishTypeContainer);
        //正在进行中的心愿 图标
        wishIcon = findViewById(R.id.ivWishIcon);
        //显示心愿总价格
        wishGiftName = findViewById(R.id.tvWishGiftName);
        //倒计时
        countDownText = findViewById(R.id.tvCountDown);
        countDownContainer = findViewById(R.id.layoutCountDownContainer);
    }

    private void showCountDownState() {
        if (makeWishText.getVisibility() != View.GONE) {
            makeWishText.setVisibility(View.GONE);
        }
        if (wishTypeContainer.getVisibility() != View.VISIBLE) {
            wishTypeContainer.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("StringFormatMatches")
    void showCountDown(int countdownSecond) {
        showCountDownState();
        //不超过10秒才开始显示
        if (countdownSecond <= 10 && countDownContainer.getVisibility() != View.VISIBLE) {
            countDownContainer.setVisibility(View.VISIBLE);
        }
        if (countdownSecond <= 10) {
            countDownText.setText(countdownSecond + "s");
        }
    }

    /**
     * Hides the active and countdown rows. The make-a-wish entry is shown only for anchors; for
     * viewers its visibility is left unchanged.
     */
    void showIdleState() {
        if (isAnchor && makeWishText.getVisibility() != View.VISIBLE) {
            makeWishText.setVisibility(View.VISIBLE);
        }
        if (wishTypeContainer.getVisibility() != View.GONE) {
            wishTypeContainer.setVisibility(View.GONE);
        }
        if (countDownContainer.getVisibility() != View.GONE) {
            countDownContainer.setVisibility(View.GONE);
        }
    }

}
