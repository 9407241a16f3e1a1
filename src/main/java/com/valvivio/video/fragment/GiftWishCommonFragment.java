/*
 * Base for a wish-progress panel whose layout a subclass supplies. After the view is created, it
 * reads an optional WishInfo from the arguments, binds the gift icon, name, count, progress text
 * and progress bar, and fills a horizontal list with helper images followed by one hint text. Two
 * LiveDataBusX channels tied to the view lifecycle keep the countdown and progress up to date, and
 * a progress update replaces wishInfo and binds everything again. Tapping the arrow or any list
 * item opens a detail fragment in the parent fragment's container, at most once per second.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GiftWishCommonFragment extends Fragment {

    private static final String TAG = GiftWishCommonFragment.class.getSimpleName();
    private View rootView;
    private TextView progressTextView;
    private TextView giftNameView;
    private View progressTotalView;
    private View progressSubView;
    private ImageView giftIconView;
    private TextView giftPriceView;
    private ImageView arrowView;
    @Nullable
    protected ChatMessageEntity.WishInfo wishInfo;
    private TextView countDownView;
    /**
     * Created with the fragment and attached again to each new RecyclerView in initViews.
     */
    private final WishAdapter adapter = new WishAdapter();


    /**
     * Time of the last click that isClickAllowed accepted; 0 until the first one.
     */
    private long lastClickTime;


    /**
     * The layout must contain every id looked up in initViews.
     */
    @LayoutRes
    abstract int getLayoutId();


    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the key that GiftWishDetailFragment.newInstance writes; without it wishInfo
            // stays null and placeholders are shown.
            wishInfo = arguments.getParcelable("key_gift_model");
        }
        giftIconView = rootView.findViewById(R.id.ivGiftIcon);
        giftNameView = rootView.findViewById(R.id.tvGiftName);
        giftPriceView = rootView.findViewById(R.id.tvGiftPrice);
        progressTextView = rootView.findViewById(R.id.tvProgress);
        progressTotalView = rootView.findViewById(R.id.viewProgressTotal);
        progressSubView = rootView.findViewById(R.id.viewProgressSub);
        arrowView = rootView.findViewById(R.id.ivArrow);
        arrowView.setOnClickListener(view -> openWishDetail());
        countDownView = rootView.findViewById(R.id.tvCountDown);

        initRecyclerView();
        if (wishInfo != null) {
            bindWishInfo();
        } else {
            showDefaultHints();
        }

        // Time left arrives in seconds and is formatted by DateTimeUtil.formatSeconds; observing
        // with the view lifecycle owner ends delivery when the view is destroyed.
        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class)
                .observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer timeLeft) {
                        countDownView.setText(DateTimeUtil.formatSeconds(timeLeft));
                    }
                });
        LiveDataBusX.getInstance().with("key_wish_progress", ChatMessageEntity.WishInfo.class)
                .observe(getViewLifecycleOwner(), new Observer<ChatMessageEntity.WishInfo>() {
                    @Override
                    public void onChanged(ChatMessageEntity.WishInfo wishInfo) {
                        // A null update is ignored, so the last info stays on screen.
                        if (wishInfo != null) {
                            GiftWishCommonFragment.this.wishInfo = wishInfo;
                            bindWishInfo();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one. Rejected
     * clicks do not move the timestamp: accept at T, reject at T+600, accept at T+1200.
     */
    private boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Three empty image slots and then the status tip as the last item, which takes the hint view
     * type. The empty first entry also keeps openWishDetail from opening.
     */
    private void showDefaultHints() {
        List<String> list = new ArrayList<>(Arrays.asList("", "", ""));
        list.add(giftNameView.getContext().getString(R.string.anchor_wish_gift_status_tip));
        adapter.setList(list);
    }

    private void bindWishInfo() {
        com.bumptech.glide.Glide.with(giftIconView.getContext()).load(wishInfo.getGiftPic()).into(giftIconView);
        giftNameView.setText(wishInfo.getGiftName());
        // The total is turned into an int only for the "× N" label.
        int totalGiftNumber = Long.valueOf(wishInfo.getTotalNum()).intValue();
        giftPriceView.setText("× " + totalGiftNumber);
        // The current count in the default color, then the total wrapped in a font tag colored
        // #ff8f17.
        String htmlString = wishInfo.getCurrentNum() + "/<font color='#ff8f17'>" + wishInfo.getTotalNum() + "</font>";
        progressTextView.setText(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Posted so that progressTotalView has been measured. If the current count is 0, the bar
        // keeps its previous width.
        progressTotalView.post(() -> {
            if (wishInfo.getCurrentNum() > 0) {
                String aa="设置进度"+wishInfo.getCurrentNum();
                ViewGroup.LayoutParams lp = progressSubView.getLayoutParams();
                // The bar width is the full width times current over total, at least 30 px. For
                // example, 300 px with 3 of 10 gives 90, and 1 of 100 gives 3, which is raised to
                // 30.
                lp.width = Math.max(30, (int) Math.ceil(progressTotalView.getMeasuredWidth() * wishInfo.getCurrentNum() / wishInfo.getTotalNum()));
                progressSubView.setLayoutParams(lp);
            }
        });
        List<String> helperList = wishInfo.getBoostPeopleList();
        // With no helpers, it shows the placeholder list and hides the arrow, so only the list
        // items can still trigger openWishDetail, and that call then returns early.
        if (helperList == null || helperList.isEmpty()) {
            showDefaultHints();
            arrowView.setVisibility(View.GONE);
            return;
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
        int size = helperList.size();
        List<String> dataList = new ArrayList<>();
        // Shows at most nine helper images, then the helper-count tip built from getBoostPeople as
        // the last, hint-type item.
        if (size > 9) {
            dataList.addAll(helperList.subList(0, 9));
        } else {
            dataList.addAll(helperList);
        }
        dataList.add(String.format(progressTextView.getContext().getResources().getString(R.string.gift_helper_num_tip), wishInfo.getBoostPeople()));
        adapter.setList(dataList);
    }

    private void openWishDetail() {
        try {
            // Needs a non-empty first entry, which only real helper data gives, since the
            // placeholder list starts with "".
            if (wishInfo != null && !adapter.getDataList().isEmpty() && !TextUtils.isEmpty(adapter.getDataList().get(0))) {
                if (!isClickAllowed()) {
                    return;
                }
                // Posted so rootView has a measured height, which is passed on to
                // CustomerHelpDetailFragment.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = rootView.getMeasuredHeight();
                        Fragment fragment = CustomerHelpDetailFragment.newInstance(wishInfo.getWishId(), height);
                        // Added to the parent's child manager in nestFragmentContainer and put on
                        // the back stack, so Back removes it with the pop slide animations.
                        getParentFragment().getChildFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                .add(R.id.nestFragmentContainer, fragment).addToBackStack(null).commit();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * The last position always uses the text hint view type 1 and every earlier one uses the image
     * type 0, so a one-item list shows only the hint.
     */
    private class WishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> dataList = new ArrayList<>();

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == dataList.size() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String data = dataList.get(position);
            if (holder instanceof HintViewHolder) {
                ((HintViewHolder) holder).bindHint(data);
            } else {
                ((GiftViewHolder) holder).bindImage(data);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HintViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_wish_hint_tv, parent, false));
            }
            return new GiftViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wish_gift_iv, parent, false));

        }

        /**
         * A null or empty list is ignored and the current items stay.
         */
        void setList(List<String> list) {
            if (list != null && !list.isEmpty()) {
                dataList.clear();
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live backing list, not a copy.
         */
        List<String> getDataList() {
            return dataList;
        }

        private class HintViewHolder extends RecyclerView.ViewHolder {

            TextView hintView;

            public HintViewHolder(@NonNull View itemView) {
                super(itemView);
                hintView = itemView.findViewById(R.id.avatar_item_gift_tv_hint);
            }

            void bindHint(String hint) {
                hintView.setText(hint);
                // The listener is set again on each bind because holders are recycled.
                itemView.setOnClickListener(v -> openWishDetail());
            }
        }

        private class GiftViewHolder extends RecyclerView.ViewHolder {

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void bindImage(String url) {
                // The item layout's root view must be an ImageView for this cast.
                GlideImageLoader.INSTANCE.loadUrlPlaceholder((ImageView) itemView, url, R.mipmap.icon_wish_place_holder);
                itemView.setOnClickListener(v -> openWishDetail());
            }
        }
    }
}
