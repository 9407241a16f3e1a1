/*
 * Shows a paged grid of wish gifts loaded from PayRepository, lets the user pick one, and sends
 * the picked gift's id as a wish request. The selected index lives in the fragment field
 * selectedPosition, which the adapter and its holders all read and write, so selection survives
 * rebinding. The wish button reads the selection through the adapter, shows a hint toast when
 * nothing is picked, and on success dismisses the parent fragment as a DialogFragment.
 */
package com.valvivio.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.wish.WishGiftBean;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.ErrorToastObserver;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridLayoutManager;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.rx.RxViews;
import com.lorvedor.module.livestudio.view.PageIndicateView;

import com.valvivio.video.mvp.net.exception.BaseObserver;
import app.data.pay.PayRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GiftWishSelectFragment extends Fragment {

    /**
     * Adapter index of the chosen gift, or -1 for none; it is shared by the adapter and every
     * holder and can point past the end after the list is replaced, so readers must bounds-check
     * it.
     */
    private int selectedPosition = -1;
    private Button wishButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_wish_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wishButton = view.findViewById(R.id.btnMakeWish);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final PageIndicateView indicateView = view.findViewById(R.id.pageIndicateView);

        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        // Keeps the page indicator in step with the grid: a change in page count also jumps the
        // indicator back to the first page.
        gridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int index) {
                indicateView.setCurrentPageIndex(index);
            }

            @Override
            public void onPageSizeChanged(int count) {
                indicateView.setPageCount(count);
                indicateView.setCurrentPageIndex(0);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        WishGiftAdapter wishGiftAdapter = new WishGiftAdapter();
        recyclerView.setAdapter(wishGiftAdapter);

        bindWishButton(wishButton, wishGiftAdapter);

        HashMap<String, String> params = new HashMap<>();
        PayRepository.INSTANCE
                .fetchWishGift(params)
                .subscribe(new SilentObserver<WishGiftBean>() {
                    @Override
                    protected void onApiError(ApiException e) {

                    }

                    @Override
                    public void onNext(WishGiftBean wishGiftBean) {
                        wishGiftAdapter.setList(wishGiftBean.getGiftList());
                        wishGiftAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void bindWishButton(Button wishButton, WishGiftAdapter wishGiftAdapter) {
        // throttleFirst lets the first tap through and drops any further taps in the next second,
        // so a quick double tap sends one makeWish request, not two.
        RxViews.clicks(wishButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Null covers both no selection and a stale index, for example
                        // selectedPosition 5 after a reload left only 3 gifts.
                        WishGiftBean.WishGift selectedGift = wishGiftAdapter.getSelectedGift();
                        if (selectedGift == null) {
                            ToastUtils.show(wishButton.getContext(), R.string.select_gift_wish_hint);
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("giftId", String.valueOf(selectedGift.getId()));
                        PayRepository.INSTANCE
                                .makeWish(params)
                                .subscribe(new ErrorToastObserver<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // The parent is cast to DialogFragment; if it is missing
                                        // or of another type, the resulting exception is caught
                                        // and printed, and the dialog stays open.
                                        try {
                                            DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                                            dialogFragment.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
    }


    /**
     * Inner class, so it reads and writes the fragment's selectedPosition directly instead of
     * keeping its own selection state.
     */
    private class WishGiftAdapter extends RecyclerView.Adapter<WishGiftAdapter.WishGiftHolder> {
        private final List<WishGiftBean.WishGift> gifts;

        {
            gifts = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(@NonNull WishGiftAdapter.WishGiftHolder holder, int position) {
            holder.bind(gifts.get(position), position);
        }

        /**
         * Valid only for 0 <= selectedPosition < gifts.size(); -1 or any out-of-range value yields
         * null.
         */
        WishGiftBean.WishGift getSelectedGift() {
            if (selectedPosition > -1 && selectedPosition < gifts.size()) {
                return gifts.get(selectedPosition);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return gifts != null ? gifts.size() : 0;
        }

        @NonNull
        @Override
        public WishGiftAdapter.WishGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wish_gift_item, parent, false);
            return new WishGiftHolder(view);
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not affect the grid.
         */
        void setList(List<WishGiftBean.WishGift> wishGifts) {
            gifts.clear();
            gifts.addAll(wishGifts);
            notifyDataSetChanged();
        }


        private class WishGiftHolder extends RecyclerView.ViewHolder {
            private final ImageView giftIcon;
            private final TextView nameView;
            private final TextView priceView;
            private final Context context;

            public WishGiftHolder(@NonNull View itemView) {
                super(itemView);
                context = itemView.getContext();
                giftIcon = itemView.findViewById(R.id.gift_iv);
                nameView = itemView.findViewById(R.id.gift_name);
                priceView = itemView.findViewById(R.id.gift_price);
            }

            /**
             * Both branches set background and text colours because recycled views keep whatever
             * the previous item left; dropping the else branch would leave stale red highlights on
             * unselected cells.
             */
            void bind(WishGiftBean.WishGift wishGift, int position) {
                Glide.with(context)
                        .load(wishGift.getPic())
                        .centerCrop()
                        .into(giftIcon);
                nameView.setText(wishGift.getName());
                priceView.setText("× " + wishGift.getCost());
                if (selectedPosition == position) {
                    itemView.setBackgroundResource(R.drawable.shape_exclusive_stroke);
                    // getContext() here resolves to the enclosing fragment's context, not the
                    // holder's context field.
                    int color = getContext().getResources().getColor(R.color.red1);
                    nameView.setTextColor(color);
                    priceView.setTextColor(color);
                } else {
                    itemView.setBackgroundDrawable(null);
                    nameView.setTextColor(Color.WHITE);
                    priceView.setTextColor(Color.WHITE);
                }

                // The listener captures the position at bind time; this stays correct because
                // every selection change calls notifyDataSetChanged, which rebinds all items.
                itemView.setOnClickListener(view -> selectPosition(position));
            }

            // Tapping the selected gift again clears the selection.
            private void selectPosition(int position) {
                if (selectedPosition != position) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                // A full refresh is needed so that the previously selected cell is redrawn without
                // its highlight as well as the new one with it.
                notifyDataSetChanged();
            }
        }
    }


}
