package com.valvivio.video.view.swipecardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.swipe.SwipeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe screen's card: the user at the current index, dragged sideways to pass on them (left, direction 0) or
 * keep them (right, direction 1); then the next user's card shows. A tap on the photo or on the poke button goes to
 * the listener with the index. The list is the one handed to setItems, so indexes stay the caller's.
 */
public class CardSlideContainer extends FrameLayout {

    public interface CardSwitchListener {
        void onSwipe(int index, int direction);

        void onItemClick(View targetView, int index);

        /** The card at index shows; index == size: no card is left. */
        void onShow(int index);
    }

    private final View card;
    private final ImageView photoView;
    private final TextView nicknameView;
    private List<SwipeBean.SwipeItemUser> items = new ArrayList<>();
    private int index;
    private CardSwitchListener listener;
    private float downX;

    public CardSlideContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        card = LayoutInflater.from(context).inflate(R.layout.item_swipe_card, this, false);
        addView(card);
        photoView = card.findViewById(R.id.card_img_header);
        nicknameView = card.findViewById(R.id.tv_nickname);
        photoView.setOnClickListener(this::onCardClick);
        card.findViewById(R.id.tvConnect).setOnClickListener(this::onCardClick);
        card.setOnTouchListener(this::onCardTouch);
        bindCard();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SwipeBean.SwipeItemUser> items) {
        this.items = items;
        index = 0;
        bindCard();
        if (listener != null) {
            listener.onShow(index);
        }
    }

    public void appendItems(List<SwipeBean.SwipeItemUser> more) {
        boolean ended = index >= items.size();
        items.addAll(more);
        bindCard();
        if (ended && listener != null && index < items.size()) {
            listener.onShow(index);
        }
    }

    private void onCardClick(View view) {
        if (listener != null && index < items.size()) {
            listener.onItemClick(view, index);
        }
    }

    private boolean onCardTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX;
                view.setTranslationX(0);
                if (Math.abs(dx) > getWidth() / 4f) {
                    swipe(dx > 0 ? 1 : 0);
                }
                return true;
            default:
                return false;
        }
    }

    /** Passes (0) or keeps (1) the user on the current card and shows the next one. */
    public void swipe(int direction) {
        if (index >= items.size()) {
            return;
        }
        if (listener != null) {
            listener.onSwipe(index, direction);
        }
        index++;
        bindCard();
        if (listener != null) {
            listener.onShow(index);
        }
    }

    private void bindCard() {
        while (index < items.size() && items.get(index).getUser() == null) {
            index++;
        }
        if (index >= items.size() || items.get(index).getUser() == null) {
            card.setVisibility(GONE);
            return;
        }
        card.setVisibility(VISIBLE);
        nicknameView.setText(items.get(index).getUser().getNickname());
        Glide.with(getContext()).load(items.get(index).getUser().getLogoUrl()).placeholder(R.color.colorBlack6).into(photoView);
    }
}
