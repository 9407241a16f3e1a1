/*
 * Presents users as swipeable cards and turns gestures into calls on a SwipePresenter. The
 * presenter delivers batches through addCards, which rebuilds swipeItems and hands it to
 * CardSlideContainer. The card listener maps swipe direction 0 to blockUser and 1 to unblockUser,
 * and nearing the last card triggers the next page. Tapping an avatar opens the user center, and
 * tapping connect asks the presenter for a tease, whose result comes back in teaseUser. The
 * fragment is registered on EventBus from onCreate to onDestroy so single users posted elsewhere
 * can be appended as cards.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.mvp.bean.TeaseBean;
import com.valvivio.video.mvp.view.SlideHintView;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.swipecardview.CardSlideContainer;

import app.feed.view.SwipeView;
import app.feed.presenter.SwipePresenter;
import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwipeToViewPlayerFragment extends MVPBaseFragment<SwipeView, SwipePresenter> implements SwipeView {

    /**
     * Card indexes reported by the container are used directly as indexes into this list, so its
     * order must match the cards handed to setItems.
     */
    private final List<SwipeBean.SwipeItemUser> swipeItems = new ArrayList<>();

    private SlideHintView guideView;
    private CardSlideContainer cardSlideContainer;
    private RelativeLayout rootView;

    /**
     * Must run after cardSlideContainer is looked up in onViewCreated, since the listener is
     * attached to it.
     */
    private void setupCardListener() {
        CardSlideContainer.CardSwitchListener listener = new CardSlideContainer.CardSwitchListener() {
            @Override public void onSwipe(int index, int direction) {
                // Direction 0 blocks the user and 1 unblocks them. Any other direction, or an
                // index outside swipeItems, does nothing.
                if (direction == 0) {
                    if (index>-1 && index < swipeItems.size()) {
                        presenter.blockUser(swipeItems.get(index).getUser().getName());
                    }
                } else if (direction == 1) {
                    if (index > -1 && index < swipeItems.size()) {
                        presenter.unblockUser(swipeItems.get(index).getUser().getName());
                    }
                }

            }

            @Override public void onItemClick(View targetView, int index) {
                // The avatar opens UserCenterActivity with the user name under "EXTRA_NAME". The
                // connect button passes the index along so the presenter's answer can be matched
                // back to this card in teaseUser.
                if (targetView.getId() == R.id.card_img_header) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME",swipeItems.get(index).getUser().getName());
                    startActivity(intent);
                } else if (targetView.getId() == R.id.tvConnect) {
                    if (index > -1 && index < swipeItems.size()) {
                        presenter.loadTease(index, swipeItems.get(index).getUser().getName());
                    }
                }
            }

            @Override public void onShow(int index) {
                // When the shown card is the last one, the next page is requested ahead of time.
                // For example, with 10 items, showing index 9 gives 10 - 9 = 1 and triggers a
                // load.
                if ((swipeItems.size() - index) == 1) {
                    presenter.loadSwipeList();
                }

                // If the index has reached the list size (no card left) or the container is
                // hidden, the empty state is shown.
                if (cardSlideContainer.getVisibility() != View.VISIBLE || (swipeItems.size() - index) == 0) {
                    showEmpty();
                }
            }
        };
        cardSlideContainer.setCardSwitchListener(listener);
    }

    public static SwipeToViewPlayerFragment newInstance() {
        return new SwipeToViewPlayerFragment();
    }

    @Override public void showEmpty() {
        // Replaces the base empty hint and image with the "no more" text and picture.
        super.showEmpty();
        stateLayout.setEmptyHintText(getContext().getString(R.string.tease_no_more));
        stateLayout.setEmptyImageRes(R.mipmap.tease_no_more);
    }

    @Override protected void onRetryClick(int requestType) {
        super.onRetryClick(requestType);
        // Retrying simply repeats the first list request.
        presenter.loadSwipeList();
    }

    /**
     * Delivered on the main thread. The contains check uses SwipeItemUser equality to skip users
     * already present. The new card goes to the container in a one-element list, and swipeItems
     * itself is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwipeBean.SwipeItemUser user) {
        if (!swipeItems.contains(user)) {
            List<SwipeBean.SwipeItemUser> items = new ArrayList<>();
            items.add(user);
            cardSlideContainer.appendItems(items);
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events can arrive while the view is not created.
        EventBus.getDefault().register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not derived from the
        // container.
        View view = inflater.inflate(R.layout.swipe_card_layout, null);
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardSlideContainer = (CardSlideContainer) view.findViewById(R.id.cardSlidePanel);
        rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        setStateLayout((StateLayout) view.findViewById(R.id.state_layout));
        // The flag defaults to true, so the guide shows until it is first tapped. The tap stores
        // false, removes the overlay and stops its animation.
        boolean isFirstBlockTip = AppPrefs.peekInstance().getBoolean("is_first_join_slide", true);
        if (isFirstBlockTip) {
            guideView = new SlideHintView(getContext());
            rootView.addView(guideView);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppPrefs.peekInstance().putBoolean("is_first_join_slide", false);
                    rootView.removeView(guideView);
                    guideView.stopAnimation();
                    guideView = null;
                }
            });
        }

        // The listener is attached before the first load, so onShow callbacks from the first batch
        // reach it.
        setupCardListener();
        presenter.loadSwipeList();
    }

    @Override public void addCards(List<SwipeBean.SwipeItemUser> swipeBean) {
        // The container is made visible again in case it was hidden when the list ran out.
        if (cardSlideContainer.getVisibility() != View.VISIBLE) {
            cardSlideContainer.setVisibility(View.VISIBLE);
        }
        // Only the last current item is kept ahead of the new batch. For example, [A, B, C] plus a
        // batch [D, E] becomes [C, D, E].
        if (swipeItems.size() > 0) {
            SwipeBean.SwipeItemUser userBean = swipeItems.get(swipeItems.size() - 1);
            swipeItems.clear();
            swipeItems.add(userBean);
        }

        swipeItems.addAll(swipeBean);
        // An empty batch on an empty list shows the empty state; otherwise the content is shown.
        if (swipeItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
        cardSlideContainer.setItems(swipeItems);

    }

    @Override public void teaseUser(TeaseBean teaseBean, int index) {
        // The first tease on a card marks it and opens a chat room with the user's IM id. A
        // repeated tease only shows the "already teased" toast.
        if (!swipeItems.get(index).isTease()) {
            swipeItems.get(index).setTease(true);
            ChatUtil.openChatRoomById(getActivity(), teaseBean.getUser().getImUser(), "0");
        } else {
            ToastUtils.show(getContext(), String.format(getString(R.string.already_tease)));
        }
    }

}
