/*
 * Fills a pay-to-watch panel from a VideoPrepareEntity's pay info: price, coin balance, an
 * optional ticket section and the owner's avatar with a filtered copy as the panel background.
 * Nothing is bound when the entity or its pay info is null; otherwise the entity is stored, texts
 * and images are set, buttons are wired and the root is shown. Close, pay and cash-in share one
 * listener that dispatches by view id to PayActionListener, while the two ticket buttons have
 * their own handlers.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.filter.FilterRunner;
import com.valvivio.video.view.MyUserPhoto;

public class PayInfoBinder {
    private PayActionListener listener;
    private Activity activity;
    private VideoPrepareEntity videoEntity;

    public PayInfoBinder(Activity activity, PayActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * isLiving changes only the video-type label; the action label is the same for both cases.
     */
    public void bindPayInfo(VideoPrepareEntity entity, View rootView,boolean isLiving){
        if (entity == null) {
            return;
        }
        VideoPrepareEntity.PayInfoEntity payInfo = entity.getPayInfo();
        if (payInfo == null) {
            return;
        }
        // The entity is kept only after both null checks pass, and the avatar request below reads
        // it.
        videoEntity = entity;
        TextView eCoin = rootView.findViewById(R.id.pay_live_e_coin);
        TextView myBalance = rootView.findViewById(R.id.my_e_coin_balance);
        ImageView lepClose = rootView.findViewById(R.id.lep_close_iv);
        TextView videoType = rootView.findViewById(R.id.pay_video_type);
        TextView actionTv = rootView.findViewById(R.id.living_action_tv);
        TextView cashIn = rootView.findViewById(R.id.pay_live_cash_in);
        MyUserPhoto avatar = rootView.findViewById(R.id.iv_head);
        TextView quanNumberTv = rootView.findViewById(R.id.tv_quan_number);
        TextView quanBalanceTV = rootView.findViewById(R.id.quan_balance);
        View quanLayout = rootView.findViewById(R.id.ll_quan_layout);
        View watchWithQuan = rootView.findViewById(R.id.btn_quan_watch);
        View shareQuan = rootView.findViewById(R.id.btn_share_quan);
        if (isLiving) {
            videoType.setText(activity.getString(R.string.pay_for_watch_live));
            actionTv.setText(activity.getString(R.string.pay_for_watch));
        } else {
            videoType.setText(activity.getString(R.string.pay_for_watch_video));
            actionTv.setText(activity.getString(R.string.pay_for_watch));
        }
        eCoin.setText(payInfo.getPrice() + "");
        if (payInfo.isShowTicket()) {
            //有券支付
            quanLayout.setVisibility(View.VISIBLE);
            quanBalanceTV.setVisibility(View.VISIBLE);
            // Negative ticket counts are shown as 0; e.g. a use-ticket value of -1 is formatted as
            // 0.
            if (payInfo.getUseTicket() >= 0) {
                quanNumberTv.setText(String.format(activity.getString(R.string.watch_with_quan), payInfo.getUseTicket()));
            } else {
                quanNumberTv.setText(String.format(activity.getString(R.string.watch_with_quan), 0));
            }
            if (payInfo.getTicket() >= 0) {
                quanBalanceTV.setText(String.format(activity.getString(R.string.quan_left), payInfo.getTicket()));
            } else {
                quanBalanceTV.setText(String.format(activity.getString(R.string.quan_left), 0));
            }
        } else {
            // INVISIBLE rather than GONE, so the ticket area keeps its space in the layout.
            quanLayout.setVisibility(View.INVISIBLE);
            quanBalanceTV.setVisibility(View.INVISIBLE);
        }
        // Same clamp for the coin balance: a negative value is shown as 0.
        if (payInfo.getEcoin() >= 0) {
            myBalance.setText(String.format(activity.getString(R.string.e_coin_left), payInfo.getEcoin()));
        } else {
            myBalance.setText(String.format(activity.getString(R.string.e_coin_left), 0));
        }

        if (activity != null) {
            RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
            builder.load(videoEntity.getOwner().getLogourl());
            // Loads the owner's logo at 60x60 pixels, with the somebody drawable as the error
            // image.
            builder = builder.override(60, 60).error(R.drawable.somebody);
            builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    //加载失败的时候使用Default显示
                    avatar.setImageResource(R.drawable.video_loading_bg);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The loaded bitmap becomes the avatar, and a copy filtered with radius 10
                    // becomes the root's background.
                    FilterRunner filterRunner = new FilterRunner(resource);
                    avatar.setImageBitmap(resource);
                    rootView.setBackground(new BitmapDrawable(activity.getResources(), filterRunner.applyWithRadius(10)));
                    return false;
                }
            });
            builder.into(avatar);
        }

        // One shared listener serves these three views and tells them apart by id.
        lepClose.setOnClickListener(clickListener);
        actionTv.setOnClickListener(clickListener);
        cashIn.setOnClickListener(clickListener);

        watchWithQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticket purchase goes ahead only when owned tickets cover the required count;
                // e.g. 3 owned and 2 required calls onTicketBuy, while 1 owned shows the
                // not-enough toast.
                if (payInfo.getTicket() >= payInfo.getUseTicket()) {
                    listener.onTicketBuy();
                } else {
                    ToastUtils.show(activity, R.string.quan_not_enough);
                }
            }
        });
        shareQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share URL from the pay info is passed on unchanged.
                listener.onShareTicket(payInfo.getTicketSharlUrl());
            }
        });
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks are dropped when no listener is set, and ids outside the three cases are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.lep_close_iv:
                        listener.onClose();
                        break;
                    case R.id.living_action_tv:
                        listener.onPay();
                        break;
                    case R.id.pay_live_cash_in:
                        listener.onCashIn();
                        break;
                }
            }
        }
    };

    public interface PayActionListener {
        void onClose();
        void onPay();
        void onCashIn();
        void onShareTicket(String url);
        void onTicketBuy();
    }
}
