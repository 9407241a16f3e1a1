/*
 * Manages a gift ranking panel made of two ViewPagers. The top pager holds small entry pages:
 * banner, weekly entry, lucky gift, fans task, an optional wish view and activity images, and it
 * advances every three seconds. The bottom pager holds detail pages: anniversary, weekly rank and
 * gift burst, and it opens when an entry is tapped. Both pagers use instances of one adapter class
 * whose page lists are edited in place. The flags bannerClosed, luckyGiftShown and thirdTabClosed
 * record which tabs were removed, so tap handlers can map an entry to the right bottom index. Data
 * comes in through the update and set methods, and user actions go out through RankActionListener
 * and LiveDataBusX keys.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.pay.PayRepository;
import app.chat.AppPrefs;
import com.valvivio.video.utils.rx.SimpleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prirara.renrovia.R;
import com.rd.PageIndicatorView;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.bean.AnniversaryEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.video.GiftWeeklyEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.net.exception.ErrorToastObserver;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.rx.RxTimer;
import com.valvivio.video.view.wave.WaveView2;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GiftRankViewWrapper extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    /**
     * Becomes true when the weekly tab pair is removed, either by hideTab(1) or by
     * setLuckyGiftVisible(false). Tap handlers read it to shift bottom pager indices down by one.
     */
    private boolean luckyGiftShown = false;
    /**
     * Set once by hideTab(2). After that, updateHotDegree returns without touching the burst page.
     */
    private boolean thirdTabClosed = false;
    /**
     * Becomes true when the banner/anniversary pair is removed, either by hideTab(0) or by
     * setAnniversaryVisible(false). When true, updateAnniversary ignores new data.
     */
    private boolean bannerClosed = false;

    public TextView getFansTaskView() {
        if (fansTaskText != null) return fansTaskText;
        else return null;
    }

    /**
     * Callbacks raised by taps inside the panel. Callers must register it with setCallback before
     * any tap, because onClick and the fans task listener call it without a null check.
     */
    public interface RankActionListener {
        void onRefreshRank(); // 刷新周星榜

        void onFansTaskClick();

        void onConsecutiveSend();

        void onRefreshAll();
    }

    /**
     * Runs because registerObservers adds this view as an observer of the hosting activity's
     * lifecycle. When the activity is destroyed it stops any running wish countdown, so the timer
     * does not keep ticking.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        resetWishState();
    }
    /**
     * Drives auto scrolling with delayed messages of what 1. It holds the wrapper only through a
     * WeakReference, so a queued message does not keep the view strongly reachable.
     */
    private static class RefreshHandler extends Handler {

        private WeakReference<GiftRankViewWrapper> wrapperRef;

        public RefreshHandler(GiftRankViewWrapper wrapper) {
            this.wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The referent is gone once the wrapper has been collected. In that case the message
            // is dropped and the scroll loop ends.
            GiftRankViewWrapper wrapper = wrapperRef.get();
            if (wrapper == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // advancePage queues the next message with the same code, so each handled
                    // message keeps the three-second loop alive.
                    wrapper.advancePage();
                    break;
            }
        }
    }

    /**
     * Adapter that shows a mutable list of ready-made views. The outer class edits the list and
     * then calls notifyDataSetChanged.
     */
    class PageListAdapter extends PagerAdapter {

        List<View> pages;

        public PageListAdapter(List<View> pages) {
            this.pages = pages;
        }

        public void setPages(List<View> pages) {
            this.pages = pages;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewGroup) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns zero for a null list, so the pager shows nothing after the list is dropped
            // instead of failing here.
            return pages == null ? 0 : pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view itself, not a copy. Each view in the list therefore appears
            // on at most one page at a time.
            View inflate = pages.get(position);
            container.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return inflate;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone on each data change, so the pager rebuilds all pages.
            // Without this, views removed from or inserted into the list mid-way would keep their
            // stale positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    ImageView bannerImage;
    private RelativeLayout bannerContent;

    /**
     * Wish state shared by setWishInfo, startWishCountdown and resetWishState.
     */
    private WishView wishView;
    /**
     * wishInitialized makes the countdown length be computed only from the first active wish info.
     * wishStarted stops a second timer from being started.
     */
    private boolean wishInitialized, wishStarted;
    /**
     * Whole seconds until the wish expires, fixed when the first active info arrives. Each timer
     * tick subtracts its count from this value.
     */
    private long wishCountdownSeconds;
    /**
     * Subscription of the wish countdown timer, kept so resetWishState can cancel it.
     */
    private Disposable wishDisposable;

    private RankActionListener callback;
    private Context context;
    private TextView rankCountText;
    private ImageView giftIcon;
    private RelativeLayout firstDiffLayout;
    private RelativeLayout currentLayout;
    private RelativeLayout nextLayout;
    private TextView firstRankText;
    private TextView aboveRankText;
    private RelativeLayout aboveLayout;
    private TextView currentRankText;
    private TextView nextRankText;
    private TextView rankEmptyText;
    ImageView rankRefreshButton;
    private TextView anniversaryCurrentRank;
    private TextView pollFirstText;
    private TextView pollBeforeText;
    private TextView pollAfterText;
    private TextView anniversaryDesc;
    private TextView anniversaryTitle;
    private TextView currentPollText;
    private TextView notDataText;
    private View anniversaryContent;
    private View anniversaryRankLayout;
    private ImageView consecutiveSendButton;
    private ImageView luckyGiftToSend;
    private GiftAllBean.GiftsBean selectedGift;
    private TextView hotDegreeText;
    private WaveView2 waveView;
    private ImageView anniversaryRefreshIcon;
    private View closeButton;
    ImageView weeklyIcon;
    ImageView luckyGiftIcon;
    ViewGroup weeklyEntryView;

    ViewGroup fansTaskView;
    ImageView indicatorTask;

    ViewGroup luckyGiftView;
    TextView fansTaskText;
    ImageView indicatorRight;
    ImageView indicatorLeft, indicatorSecond, indicatorGiftWish;
    List<ImageView> indicatorViews;
    private LinearLayout indicatorContainer;
    private ViewGroup weeklyRankView;
    private ViewGroup burstView;
    private ViewGroup anniversaryView;
    private ViewPager giftRankPager;
    private ViewPager topPager;
    private List<LiveActivityEntity> activityList;
    PageIndicatorView pageIndicator;
    private List<View> bottomPages;
    private List<View> topPages;
    /**
     * Last progress value shown, in the range 0 to 100. It is compared with the next value to
     * decide whether the wave should restart from empty.
     */
    int hotDegree = 0;
    /**
     * Index written by both pagers' page listeners. The close button scrolls the top pager back to
     * it.
     */
    private int currentPage;
    private View bjrdLayout;
    private PageListAdapter bottomAdapter;
    private PageListAdapter topAdapter;
    private RelativeLayout awardButtonLayout;
    /**
     * Anchors and viewers differ in how the wish view is handled. Viewers get it as a top page,
     * and only anchors get toasts and the expiry request.
     */
    private boolean isAnchor;
    private RefreshHandler refreshHandler;

    public GiftRankViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. initViews looks up and inflates every view, initPagers builds page lists
     * from those views, and initObservers attaches to the host lifecycle.
     */
    public GiftRankViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_gift_rank_wrapper, this);
        this.context = context;
        initViews();
        initPagers();
        initObservers();
    }

    /**
     * Only forwards to registerObservers.
     */
    private void initObservers() {
        registerObservers();
    }

    private void registerObservers() {
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);

        // Any value posted on this key hides the wish. Observing with the activity as owner limits
        // delivery to the activity's active lifecycle.
        LiveDataBusX.get().with("key_reset_wish_status", Integer.class).observe((FragmentActivity) getContext(), integer -> {
            hideWishView();
        });
    }

    /**
     * Returns the wish to a state where a new active info can start a fresh countdown, and cancels
     * the timer if it is still live.
     */
    private void resetWishState() {
        wishView.setWishStarted(false);
        wishStarted = false;
        wishInitialized = false;
        if (wishDisposable != null && !wishDisposable.isDisposed()) {
            wishDisposable.dispose();
        }
    }

    private void hideWishView() {
        // Viewers see the wish as a top page, so it is taken out of the pager. Anchors never have
        // it there.
        if (!isAnchor && topPages.contains(wishView)) {
            topPages.remove(wishView);
            topAdapter.notifyDataSetChanged();
        }
        wishView.showIdleState();
        resetWishState();
    }

    /**
     * Starts at most one one-second timer. Later calls do nothing until resetWishState clears
     * wishStarted.
     */
    private void startWishCountdown() {
        if (!wishStarted) {
            wishStarted = true;
            wishView.setWishStarted(true);
            RxTimer.interval(1L, TimeUnit.SECONDS, new SimpleObserver<Long>() {
                @Override
                public void onNext(Long t) {
                    // Subtracts the tick value delivered by the timer from the fixed total. For
                    // example, a total of 90 gives 90 on tick 0, 0 on tick 90 and -1 on tick 91,
                    // and -1 is where expiry handling runs.
                    int secondsLeft = Long.valueOf(wishCountdownSeconds - t).intValue();
                    if (secondsLeft < 0) {
                        // Cancelling first stops further ticks, so the expiry steps below run
                        // once.
                        resetWishState();
                        if (isAnchor && wishView.getWishInfo() != null) {
                            ToastUtils.show(context, String.format(context.getString(R.string.anchor_wish_not_reach), wishView.getWishInfo().getCurrentNum()));
                        }
                        // Tells other listeners the wish has ended. This fires for both anchors
                        // and viewers.
                        LiveDataBusX.get().with("key_wish_finished", Object.class).setValue(1);
                        if (wishView.getWishInfo() != null && isAnchor) {
                            // Only the anchor sends the expired wish id. The observer's body is
                            // empty, so only its default error handling applies.
                            Map<String, String> params = new HashMap<>();
                            params.put("wishId", String.valueOf(wishView.getWishInfo().getWishId()));
                            PayRepository.INSTANCE.submitRequest(params).subscribe(new ErrorToastObserver<Object>() {
                            });
                        }
                        wishView.showIdleState();
                        if (!isAnchor && topPages.contains(wishView)) {
                            topPages.remove(wishView);
                            topAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Publishes the remaining seconds so an open wish dialog can show the same
                        // countdown.
                        LiveDataBusX.get().with("key_wish_dialog_time_left", Integer.class).setValue(secondsLeft);
                        wishView.showCountDown(secondsLeft);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    wishDisposable = d;
                }
            });
        }
    }

    /**
     * Builds both page lists in a fixed order. The tap handlers in initViews rely on this order:
     * top pages are banner, weekly entry, lucky gift, fans task and then the optional wish, and
     * bottom pages are anniversary, weekly rank and burst.
     */
    void initPagers() {
        refreshHandler = new RefreshHandler(this);
        topPages = new ArrayList<>();
        topPages.add(0, bannerImage);
        topPages.add(1, weeklyEntryView);
        topPages.add(2, luckyGiftView);
        topPages.add(3, fansTaskView);
        // The wish page is added only when a stored wish description exists and the build is the
        // production environment.
        if (!TextUtils.isEmpty(AppPrefs.peekInstance().getString("key_wish_desc")) && ChannelUtils.isProdEnv()) {
            topPages.add(4, wishView);
        }
        topAdapter = new PageListAdapter(topPages);
        topPager.setAdapter(topAdapter);
        topPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selections made while the top pager is hidden do not overwrite the index that
                // the close button restores.
                if (topPager.getVisibility() == VISIBLE) {
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a dynamic count, the indicator follows the adapter's page count as pages are added
        // or removed.
        pageIndicator.setViewPager(topPager);
        pageIndicator.setDynamicCount(true);
        bottomPages = new ArrayList<>();
        bottomPages.add(0, anniversaryView); // Anniversary
        bottomPages.add(1, weeklyRankView); // 房间榜单
        bottomPages.add(2, burstView);// 礼物飙升
        bottomAdapter = new PageListAdapter(bottomPages);
        giftRankPager.setAdapter(bottomAdapter);
        giftRankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts with the detail area hidden and the entry strip visible.
        swapVisibility(bannerContent, awardButtonLayout);
        indicatorLeft.setImageResource(R.drawable.circle_shape_selected);
        indicatorSecond.setImageResource(R.drawable.circle_shape_unselected);
        indicatorRight.setImageResource(R.drawable.circle_shape_unselected);
        indicatorTask.setImageResource(R.drawable.circle_shape_unselected);

    }

    /**
     * Steps the top pager one page forward and wraps to the first page. For example, with 5 pages
     * and item 4 showing, 5 is not below 5, so it goes to 0. It then schedules the next step in
     * 3000 ms.
     */
    void advancePage() {
        if (topPager != null) {
            int currentItem = topPager.getCurrentItem() + 1;
            if (currentItem >= topPages.size()) {
                currentItem = 0;
            }
            topPager.setCurrentItem(currentItem);
        }
        // This runs even if topPager is null, so the loop continues until its messages are
        // removed.
        refreshHandler.sendEmptyMessageDelayed(1, (long) (3 * 1000));
    }

    /**
     * Replaces the activity pages. For each activity in the old list, the first top page whose tag
     * equals its h5 URL is removed, and then pages are rebuilt from the new list. This list must
     * not be null, so the method cannot run after release.
     */
    public void setActivityList(List<LiveActivityEntity> activityList) {
        for (int i = 0; i < this.activityList.size(); i++) {
            String h5 = this.activityList.get(i).getH5();
            for (View page : topPages) {
                if (TextUtils.equals(h5, (String) page.getTag())) {
                    // Breaking right after the remove keeps the for-each loop from continuing over
                    // the modified list.
                    topPages.remove(page);
                    break;
                }
            }
        }
        this.activityList.clear();
        this.activityList.addAll(activityList);
        rebuildActivityPages();
    }

    /**
     * Turns each activity into a clickable image page. The h5 URL is stored as the tag so
     * setActivityList can find the page later.
     */
    private void rebuildActivityPages() {
        if (activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                final LiveActivityEntity entity = activityList.get(i);
                ImageView boardingPages = new ImageView(context);
                boardingPages.setTag(entity.getH5());
                boardingPages.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (context != null) {
                    Glide.with(context).load(entity.getThumb()).placeholder(R.drawable.ic_default_thumb).into(boardingPages);
                }
                boardingPages.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String h5 = entity.getH5();
                        // An empty URL makes the tap do nothing. Otherwise the title and URL are
                        // handed to WebViewActivity.
                        if (!TextUtils.isEmpty(h5)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("extra_title", entity.getTitle());
                            intent.putExtra("extra_key_url", h5);
                            context.startActivity(intent);
                        }
                    }
                });
                // Caps the top pager at ten pages and drops extra activities. For example, with 7
                // pages and 5 activities, only the first 3 are added.
                if (topPages.size() < 10) topPages.add(boardingPages);
            }
        }
        topAdapter.setPages(topPages);
        topAdapter.notifyDataSetChanged();
    }

    /**
     * The layout change for anchors is applied once. It hides the consecutive send button and
     * moves the wave view down by 23 dp, and the visibility check stops it from repeating.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        if (wishView != null) {
            wishView.setIsAnchor(anchor);
        }
        if (anchor) {
            if (consecutiveSendButton.getVisibility() != GONE) {
                consecutiveSendButton.setVisibility(GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) waveView.getLayoutParams();
                layoutParams.topMargin = ShareUtils.dp2px(context, 23.0F);
                waveView.setLayoutParams(layoutParams);
            }
        }
        // Viewers lose the wish page here, and setWishInfo adds it back while a wish is active.
        if (!anchor) {
            topPages.remove(wishView);
            topAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds views in the inflated layout and inflates the pager pages. Pages are inflated with no
     * parent, so they stay detached until a pager adapter adds them.
     */
    void initViews() {
        activityList = new ArrayList<>();
        indicatorContainer = findViewById(R.id.ll_gift_rank_page_indicator);
        indicatorLeft = (ImageView) findViewById(R.id.iv_indicator_left);
        indicatorRight = (ImageView) findViewById(R.id.iv_indicator_right);
        indicatorSecond = (ImageView) findViewById(R.id.iv_indicator_second);
        indicatorTask = (ImageView) findViewById(R.id.iv_indicator_task);
        indicatorGiftWish = (ImageView) findViewById(R.id.iv_indicator_gift_wish);
        // The indicator order matches the top page order. hideTab removes entries from this list
        // by identity.
        indicatorViews = new ArrayList<>();
        indicatorViews.add(0, indicatorLeft);
        indicatorViews.add(1, indicatorSecond);
        indicatorViews.add(2, indicatorRight);
        indicatorViews.add(3, indicatorTask);
        indicatorViews.add(4, indicatorGiftWish);
        closeButton = findViewById(R.id.iv_rank_close);
        closeButton.setOnClickListener(this);

        awardButtonLayout = findViewById(R.id.rl_rank_award_btn);
        // banner 管理
        bannerContent = findViewById(R.id.rl_banner_content);
        // Built in code, not inflated, because it becomes the first top page. updateAnniversary
        // loads its image.
        bannerImage = new ImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an entry opens the detail area. When the anniversary page is still
                // present, it is bottom index 0.
                swapVisibility(awardButtonLayout, bannerContent);
                if (!bannerClosed) {
                    giftRankPager.setCurrentItem(0);
                }
            }
        });


        // 周星榜入口
        weeklyEntryView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_image_viewpager, null, true);
        weeklyIcon = (ImageView) weeklyEntryView.findViewById(R.id.iv_thumb);
        weeklyIcon.setImageResource(R.drawable.icon_record_rank_weekly);
        weeklyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swapVisibility(awardButtonLayout, bannerContent);
                // Picks the weekly rank page. It is at index 1 after the anniversary page, or at
                // index 0 once the banner pair was removed.
                if (bannerClosed) {
                    giftRankPager.setCurrentItem(0);
                } else { // 周星榜
                    giftRankPager.setCurrentItem(1);
                }
            }
        });
        luckyGiftView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_image_viewpager, null, true);
        luckyGiftIcon = (ImageView) luckyGiftView.findViewById(R.id.iv_thumb);
        luckyGiftIcon.setImageResource(R.drawable.icon_lucky_gift);
        luckyGiftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swapVisibility(awardButtonLayout, bannerContent);
                // Picks the burst page by counting earlier pages that are gone. With neither flag
                // set it is index 2, with both set it is index 0, and with exactly one set it is
                // index 1.
                if ((!bannerClosed && !luckyGiftShown)) {// lucky gift
                    giftRankPager.setCurrentItem(2);
                }
                if ((bannerClosed && luckyGiftShown)) {
                    giftRankPager.setCurrentItem(0);
                }
                if (bannerClosed && !luckyGiftShown || !bannerClosed && luckyGiftShown) {
                    giftRankPager.setCurrentItem(1);
                }
            }
        });
        // 任务管理
        fansTaskView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_fans_task, null, true);
        fansTaskText = fansTaskView.findViewById(R.id.fans_tv);
        fansTaskText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //任务点击
                callback.onFansTaskClick();
            }
        });

        // 周星榜
        weeklyRankView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_record_rank_weekly, null, true);
        burstView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_live_award_burst, null, true);
        anniversaryView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_anniversary_layout, null, true);
        // Created here even when initPagers does not add it, because setWishInfo and the lifecycle
        // callbacks always use it.
        wishView = new WishView(context);

        //Top Rank Layout
        rankCountText = weeklyRankView.findViewById(R.id.tv_rankCount);
        giftIcon = weeklyRankView.findViewById(R.id.iv_gift);

        firstDiffLayout = weeklyRankView.findViewById(R.id.rl_firstDiff);
        currentLayout = weeklyRankView.findViewById(R.id.rl_current);
        nextLayout = weeklyRankView.findViewById(R.id.rl_next);

        firstRankText = weeklyRankView.findViewById(R.id.tv_firstRank);
        aboveRankText = weeklyRankView.findViewById(R.id.tv_aboveRank);
        aboveLayout = weeklyRankView.findViewById(R.id.rl_above);

        currentRankText = weeklyRankView.findViewById(R.id.tv_currentRank);
        nextRankText = weeklyRankView.findViewById(R.id.tv_nextRank);
        rankRefreshButton = weeklyRankView.findViewById(R.id.iv_rankRefresh);

        rankEmptyText = weeklyRankView.findViewById(R.id.tv_rankEmpty);


        // The refresh buttons and the send buttons are all routed to onClick and told apart by
        // view id.
        rankRefreshButton.setOnClickListener(this);

        hotDegreeText = burstView.findViewById(R.id.tv_figure_hot_degree);
        bjrdLayout = burstView.findViewById(R.id.bjrdlayout);
        consecutiveSendButton = burstView.findViewById(R.id.iv_consecutive_send);
        luckyGiftToSend = burstView.findViewById(R.id.iv_icon_lucky_gift_to_send);
        hotDegreeText.setOnClickListener(this);
        consecutiveSendButton.setOnClickListener(this);
        waveView = burstView.findViewById(R.id.iv_hot_degree_progress);

        anniversaryRefreshIcon = anniversaryView.findViewById(R.id.iv_refresh);
        anniversaryContent = anniversaryView.findViewById(R.id.activity_content);
        anniversaryDesc = anniversaryView.findViewById(R.id.tv_current_desc);
        anniversaryTitle = anniversaryView.findViewById(R.id.title_name);
        currentPollText = anniversaryView.findViewById(R.id.tv_current_poll);//当前票数
        pollAfterText = anniversaryView.findViewById(R.id.tv_poll_after);
        pollBeforeText = anniversaryView.findViewById(R.id.tv_poll_before);
        pollFirstText = anniversaryView.findViewById(R.id.tv_poll_first);
        anniversaryCurrentRank = anniversaryView.findViewById(R.id.tv_current_rank);
        notDataText = anniversaryView.findViewById(R.id.tv_not_data);
        anniversaryRankLayout = anniversaryView.findViewById(R.id.ll_rank);

        giftRankPager = (ViewPager) findViewById(R.id.vp_gift_rank_pager);
        topPager = (ViewPager) findViewById(R.id.vp_rank_award_btn);

        anniversaryRefreshIcon.setOnClickListener(this);

        pageIndicator = findViewById(R.id.page_indicate_view);
    }

    /**
     * Tears down pagers, lists, the handler and references. It must be the last call on this view,
     * because most other methods use these fields without null checks.
     */
    public void release() {
        if (waveView != null) {
            waveView.destroy();
            waveView = null;
        }
        if (topPager != null) {
            topPager.setAdapter(null);
            topPager.removeAllViews();
            topPager = null;
        }
        if (giftRankPager != null) {
            giftRankPager.setAdapter(null);
            giftRankPager.removeAllViews();
            giftRankPager = null;
        }
        if (bottomPages != null) {
            bottomPages.clear();
            bottomPages = null;
        }
        if (indicatorViews != null) {
            indicatorViews.clear();
            indicatorViews = null;
        }
        if (topPages != null) {
            topPages.clear();
            topPages = null;
        }
        if (activityList != null) {
            activityList.clear();
            activityList = null;
        }
        callback = null;
        context = null;
        bannerImage = null;
        if (pageIndicator != null) {
            pageIndicator.releaseViewPager();
            pageIndicator = null;
        }
        if (refreshHandler != null) {
            // Passing null removes every queued message, which ends the auto scroll loop.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_consecutive_send://连续赠送
                callback.onConsecutiveSend();
                swapVisibility(bannerContent, awardButtonLayout);
                break;
            case R.id.iv_rank_close:
                // Stops auto advancing while the close action runs, then returns the top pager to
                // the last recorded page.
                refreshHandler.removeMessages(1);
                topPager.setCurrentItem(currentPage);
                swapVisibility(bannerContent, awardButtonLayout);
                break;
            case R.id.iv_rankRefresh:
                callback.onRefreshRank();
                break;
            case R.id.iv_refresh: //刷新全部
                callback.onRefreshAll();
                break;
        }
    }

    /**
     * Removing first keeps one scroll loop at a time. Without it, each call would add another loop
     * and speed up paging. This must not be called after release, which nulls the handler.
     */
    public void startAutoScroll() {
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(1, (long) (3 * 1000));
    }

    public void stopAutoScroll() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
            // removeCallbacksAndMessages(null) already removes the what 1 messages too, along with
            // anything else queued.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (waveView != null) waveView.stop();
    }


    public void setCallback(RankActionListener callback) {
        this.callback = callback;
    }

    /**
     * The first view is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    void swapVisibility(View one, View two) {
        one.setVisibility(INVISIBLE);
        two.setVisibility(VISIBLE);
    }

    /**
     * Only hides. Passing false does not bring the fans task page back, and nothing in this class
     * re-adds it.
     */
    public void setHideFansTask(boolean hideFansTask) {
        if (hideFansTask) {
            topPages.remove(fansTaskView);
            indicatorViews.remove(indicatorTask);
            topAdapter.setPages(topPages);
            topAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes one tab pair at most once: 0 is banner and anniversary, 1 is weekly entry and weekly
     * rank, 2 is lucky gift and burst. Positions above 2 and pairs already removed are ignored.
     */
    public void hideTab(int position) {
        if (position > 2) return;
        if (1 == position && luckyGiftShown) {
            return;
        }
        if (2 == position && thirdTabClosed) {
            return;
        }
        if (position == 0 && bannerClosed) {
            return;
        }

        if (2 == position) {
            thirdTabClosed = true;
        } else if (1 == position) {
            luckyGiftShown = true;
        } else if (position == 0) {
            bannerClosed = true;
        }
        // The top and bottom lists are edited separately. If either list is already empty, its
        // removal is skipped.
        if (topPages.size() > 0 && indicatorViews.size() > 0) {
            switch (position) {
                case 0:
                    topPages.remove(bannerImage);
                    indicatorViews.remove(indicatorLeft);
                    break;
                case 1:
                    topPages.remove(weeklyEntryView);
                    indicatorViews.remove(indicatorSecond);
                    break;
                case 2:
                    topPages.remove(luckyGiftView);
                    indicatorViews.remove(indicatorRight);
                    break;
            }
        }

        if (bottomPages.size() > 0 && indicatorViews.size() > 0) {
            switch (position) {
                case 0:
                    bottomPages.remove(anniversaryView);
                    indicatorViews.remove(indicatorLeft);
                    break;
                case 1:
                    bottomPages.remove(weeklyRankView);
                    indicatorViews.remove(indicatorSecond);
                    break;
                case 2:
                    bottomPages.remove(burstView);
                    indicatorViews.remove(indicatorRight);
                    break;
            }
        }

        topAdapter.setPages(topPages);
        bottomAdapter.setPages(bottomPages);
        // Setting the adapters again resets both pagers to their first page after the lists
        // shrink. This is skipped when no top page is left.
        if (topPages.size() > 0) {
            topPager.setAdapter(topAdapter);
            giftRankPager.setAdapter(bottomAdapter);
        }
        bottomAdapter.notifyDataSetChanged();
        topAdapter.notifyDataSetChanged();

        // A pager with one page or none needs no dots, so the indicator row is hidden. Nothing
        // here shows it again.
        if (bottomPages.size() <= 1 || topPages.size() <= 1) indicatorContainer.setVisibility(INVISIBLE);
    }

    public void setShowBjrdlayout(boolean isShow) {
        if (bjrdLayout == null) {
            return;
        }
        if (isShow) {
            bjrdLayout.setVisibility(VISIBLE);
        } else {
            bjrdLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows or hides the weekly tab pair and sets luckyGiftShown to the opposite of visible. Pages
     * are re-added only if they were removed before. They go after the banner and anniversary
     * pages when those lead each list, or at the front otherwise.
     */
    private void setLuckyGiftVisible(boolean visible) {
        boolean needRefresh = false;
        if (visible) {
            if (luckyGiftShown) {
                needRefresh = true;
                weeklyRankView.setVisibility(VISIBLE);
                if (!topPages.contains(weeklyEntryView)) {
                    if (topPages.size() > 0 && topPages.get(0) == bannerImage) {
                        topPages.add(1, weeklyEntryView);
                    } else {
                        topPages.add(0, weeklyEntryView);
                    }
                }
                // A bottom list of three pages is treated as already complete.
                if (bottomPages.size() != 3) {
                    if (bottomPages.size() > 0 && bottomPages.get(0) == anniversaryView) {
                        bottomPages.add(1, weeklyRankView);
                    } else {
                        bottomPages.add(0, weeklyRankView);
                    }
                }
            }
        } else if (!luckyGiftShown) {
            needRefresh = true;
            if (topPages.size() > 0) topPages.remove(weeklyEntryView);
            if (bottomPages.size() > 0) bottomPages.remove(weeklyRankView);
        }

        luckyGiftShown = visible ? false : true;

        topAdapter.setPages(topPages);
        topAdapter.notifyDataSetChanged();
        bottomAdapter.setPages(bottomPages);
        bottomAdapter.notifyDataSetChanged();
        if (bottomPages.size() <= 1 || topPages.size() <= 1) indicatorContainer.setVisibility(INVISIBLE);
        // Auto scroll restarts only when pages were actually added or removed.
        if (needRefresh) {
            startAutoScroll();
        }
    }


    /**
     * Works like setLuckyGiftVisible for the banner/anniversary pair, guarded by bannerClosed,
     * with bannerClosed set to the opposite of visible. Re-adding puts the banner at the front of
     * the top list unless it already has three pages, and puts a page at the front of the bottom
     * list under the same size check.
     */
    private void setAnniversaryVisible(boolean visible) {
        boolean needRefresh = false;
        if (visible) {
            if (bannerClosed) {
                needRefresh = true;
                anniversaryView.setVisibility(VISIBLE);
                if (topPages.size() != 3) topPages.add(0, bannerImage);
                if (bottomPages.size() != 3) bottomPages.add(0, weeklyRankView);
            }
        } else if (!bannerClosed) {
            needRefresh = true;
            if (topPages.size() > 0) topPages.remove(bannerImage);
            if (bottomPages.size() > 0) bottomPages.remove(anniversaryView);
        }

        bannerClosed = visible ? false : true;

        topAdapter.setPages(topPages);
        topAdapter.notifyDataSetChanged();
        bottomAdapter.setPages(bottomPages);
        bottomAdapter.notifyDataSetChanged();
        if (bottomPages.size() <= 1 || topPages.size() <= 1) indicatorContainer.setVisibility(INVISIBLE);
        if (needRefresh) {
            startAutoScroll();
        }
    }

    /**
     * Fills the weekly rank page. A null entity or one not marked for display removes the weekly
     * tab pair and returns.
     */
    public void updateWeeklyRank(GiftWeeklyEntity entity, boolean isShowHotPrompt, boolean isStatusChange, boolean isShowAll) {
        if (entity == null || !entity.isDisplay()) {
            hideTab(1);
            return;
        }
        if (entity.isDisplay()) {
            weeklyRankView.setVisibility(VISIBLE);
            setLuckyGiftVisible(true);
        }
        // The empty message text is picked from the two flags. Either flag being set chooses the
        // second string.
        if (!isStatusChange && !isShowAll) {

            rankEmptyText.setText(R.string.recorder_not_in_rank);

        } else {
            rankEmptyText.setText(R.string.not_in_tank_list);
        }

        ImageLoader.load(context, giftIcon, entity.getGiftIcon());

        rankCountText.setText(context.getString(R.string.number_count, entity.getRankScore()));

        // A score of zero means the room is not ranked. The rank rows are hidden and only the
        // empty message is shown.
        if (entity.getRankScore() == 0) {

            aboveLayout.setVisibility(View.INVISIBLE);
            firstDiffLayout.setVisibility(View.INVISIBLE);
            nextLayout.setVisibility(View.INVISIBLE);
            currentLayout.setVisibility(View.INVISIBLE);

            rankEmptyText.setVisibility(View.VISIBLE);
        } else {
            aboveLayout.setVisibility(View.VISIBLE);
            firstDiffLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
            currentLayout.setVisibility(View.VISIBLE);

            rankEmptyText.setVisibility(View.INVISIBLE);
            // At rank 1 nobody is above, so the gap to the first place and to the place above are
            // hidden. For example, rank 3 shows both gaps and rank 1 shows only the next gap.
            if (entity.getCurrentRank() == 1) {
                aboveLayout.setVisibility(GONE);
                firstDiffLayout.setVisibility(GONE);
            } else {
                aboveLayout.setVisibility(VISIBLE);
                firstDiffLayout.setVisibility(VISIBLE);
            }
        }
        // All values are written even when their rows are hidden, so the rows are correct when
        // they become visible again.
        currentRankText.setText(String.valueOf(entity.getCurrentRank()));
        firstRankText.setText(context.getString(R.string.number_count, entity.getCompareFirst()));
        aboveRankText.setText(context.getString(R.string.number_count, entity.getComparePrev()));
        nextRankText.setText(context.getString(R.string.number_count, entity.getCompareNext()));
    }

    /**
     * Updates the burst page. A given gift becomes the selected gift and its picture is loaded.
     * Does nothing after hideTab(2).
     */
    public void updateHotDegree(boolean inAwardBursting, int currentDegree, GiftAllBean.GiftsBean giftsBean) {
        if (thirdTabClosed) return;
        if (giftsBean != null) {
            selectedGift = giftsBean;
            ShareUtils.loadImage(context, giftsBean.getPic(), luckyGiftToSend);
        }
        // A running burst, or a degree of exactly 100, pins the display to 100 and shows the
        // bursting text in place of a percentage.
        if (inAwardBursting || currentDegree == 100) {
            //在进行公答
            hotDegreeText.setText(R.string.in_award_bursting);
            hotDegree = 100;
            waveView.setProgress(100L);
            return;
        }
        if (currentDegree >= 0 || currentDegree < 100) {
            // When the degree drops, the wave restarts from empty before showing the new value.
            // For example, 80 followed by 20 resets and then shows 20, while 20 followed by 80
            // just rises.
            if (hotDegree > currentDegree) waveView.reset();
            hotDegreeText.setText(currentDegree + "%");
            hotDegree = currentDegree;
            waveView.setProgress(currentDegree);
        }
    }


    /**
     * Fills the banner and the anniversary page. It returns once the pair was closed, and a null
     * or hidden entity closes it through hideTab(0).
     */
    public void updateAnniversary(AnniversaryEntity entity) {

        if (bannerClosed) return;
        if (entity == null || !entity.isShow()) {
            hideTab(0);
            return;
        }
        setAnniversaryVisible(true);
        // Loads the entrance picture with rounded corners of radius 24 into the banner page.
        GlideImageLoader.INSTANCE.loadUrlRounded(bannerImage, 24, entity.getEntrance_pic());

        if (entity.getDetail() != null) {

            anniversaryDesc.setText(entity.getDetail().getDesc());
            anniversaryTitle.setText(entity.getName());
            anniversaryCurrentRank.setText(entity.getDetail().getCurrent_rank() + "");
            // The vote values are shown with the unit from the detail appended directly, with no
            // separator.
            currentPollText.setText(entity.getDetail().getCurrent_poll() + entity.getDetail().getUnit());
            pollFirstText.setText(entity.getDetail().getPoll_to_first() + entity.getDetail().getUnit());
            pollBeforeText.setText(entity.getDetail().getPoll_to_before() + entity.getDetail().getUnit());
            pollAfterText.setText(entity.getDetail().getPoll_to_after() + entity.getDetail().getUnit());
            // Rank 0 means not ranked. The rank block is replaced by the no data text, which is
            // also shown when the detail is missing.
            if (entity.getDetail().getCurrent_rank() == 0) {
                anniversaryRankLayout.setVisibility(View.INVISIBLE);
                notDataText.setVisibility(View.VISIBLE);
            } else {
                anniversaryRankLayout.setVisibility(View.VISIBLE);
                notDataText.setVisibility(View.GONE);
            }

        } else {
            anniversaryRankLayout.setVisibility(View.INVISIBLE);
            notDataText.setVisibility(View.VISIBLE);
        }


        if (context != null) {
            // Loads the spread picture as a Bitmap because it is used as the content view's
            // background, not shown in an ImageView.
            RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
            asBitmap.load(entity.getSpread_pic());
            asBitmap.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    anniversaryContent.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
            });
        }
    }

    /**
     * Null checks allow this to be called before the adapters exist, and after release.
     */
    public void refreshAdapters() {
        if (topAdapter != null) {
            topAdapter.notifyDataSetChanged();
        }
        if (bottomAdapter != null) {
            bottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies wish status from a chat message, and only in the production environment. Active info
     * starts the countdown and shows the wish to viewers. Inactive info ends it and broadcasts
     * key_wish_finished. Null hides it.
     */
    public void setWishInfo(ChatMessageEntity.WishInfo wishInfo) {

        if (!ChannelUtils.isProdEnv()) return;

        if (wishInfo != null) {
            wishView.setWishInfo(wishInfo);
            if (wishInfo.isActive()) {
                if (!wishInitialized) {
                    wishInitialized = true;
                    // Integer division of milliseconds gives whole seconds. For example, an expiry
                    // 95500 ms ahead gives 95, and one 1500 ms in the past gives -1, which expires
                    // on the first tick.
                    wishCountdownSeconds = (long) Math.floor((wishInfo.getExpireAt() - System.currentTimeMillis()) / 1000L);
                }
                // Safe to call on every message, because startWishCountdown ignores repeat calls
                // while a timer is running.
                startWishCountdown();
                // Appended at the end of the top pages for viewers only. The contains check stops
                // duplicates when active info is repeated.
                if (!isAnchor && !topPages.contains(wishView)) {
                    topPages.add(wishView);
                    topAdapter.notifyDataSetChanged();
                }
            } else {
                resetWishState();
                // Anchors keep the wish page, so it is switched to its idle look. For viewers, the
                // page is removed below.
                if (isAnchor) {
                    wishView.showIdleState();
                }
                LiveDataBusX.get().with("key_wish_finished", Object.class).setValue(1);
                if (!isAnchor && topPages.contains(wishView)) {
                    topPages.remove(wishView);
                    topAdapter.notifyDataSetChanged();
                }
            }
        } else {
            hideWishView();
        }

    }
}
