/*
 * Shows a turning banner of ads inside a list row. onBindViews finds the ConvenientBanner.
 * onSetViews builds the page creator and click listener from the list given to the constructor.
 * onUpdateViews swaps in the row model's ad list when its size differs. The holder creator and
 * click listener made in setupBanner are kept in fields so later rebinds reuse them, so onSetViews
 * must run before onUpdateViews can change anything. A page click opens the ad's URL through
 * BrowserLauncher, behind a one-second guard against repeated taps.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.AdListEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.LogUtils;

import java.util.List;

/**
 * Binds a ConvenientBanner of ads from adList; canLoop is on only while there is more than one
 * ad.
 */
public class AdvertisementSliderAdapterItem  implements ItemBinder<VideoEntity> {
    /**
     * Set in onBindViews and cleared by releaseBanner; each method that uses it checks it for null
     * first.
     */
    private ConvenientBanner banner;
    /**
     * Starts true; it switches both looping and the indicator dots for the banner.
     */
    private boolean canLoop=true;

    private Context context;
    /**
     * The click listener reads this field at click time, so after onUpdateViews replaces it,
     * clicks index into the new list.
     */
    private List<AdListEntity> adList;

    /**
     * Static, so one tap timestamp is shared by every instance of this class.
     */
    private static long lastClickTime;
    private OnItemClickListener pageClickListener;
    /**
     * Null until setupBanner runs; onUpdateViews treats a non-null value as the sign that the
     * banner was set up.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;




    public AdvertisementSliderAdapterItem(Context context, List<AdListEntity> adList) {
        this.context = context;
        this.adList=adList;

    }


    /**
     * Counts a tap as a repeat when it comes within 1000 ms of the last accepted tap, and only
     * accepted taps move lastClickTime. Example: taps at t, t+600 and t+1200 give false, true,
     * false, because the second tap is not recorded and the third is 1200 ms after t. A clock that
     * moved backwards gives a negative gap, which counts as a new tap.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    @Override
    public void onBindViews(View root) {
        banner = (ConvenientBanner) root.findViewById(R.id.recommend_header_slider);
    }

    @Override
    public void onSetViews() {
        if (adList!=null){
            setupBanner();
        }


    }

    @Override
    public void onUpdateViews(final VideoEntity model, int position) {
        // Rebinds only when the model's ad list differs in size from the current one and
        // setupBanner has already made holderCreator; a list of the same size with different ads
        // keeps the old pages.
        if (adList!=null&&adList.size()!=model.getAdList().size()&&holderCreator!=null&&banner!=null){
            adList=model.getAdList();
            // Example: going from 1 ad to 3 sets canLoop true, shows the dots and starts turning
            // below; going from 3 to 1 turns looping and dots off and starts nothing.
            canLoop = adList.size()>1;
            banner.setPages(holderCreator, model.getAdList())
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setCanLoop(canLoop)
                    .setPointViewVisible(canLoop)
                    .setOnItemClickListener(pageClickListener);
            banner.notifyDataSetChanged();
            if (adList.size()>1){
                // A banner that is already turning is left as it is; turning is started only for
                // more than one ad.
                if (!banner.isTurning()){
                    banner.startTurning(5000L);
                }
            }
        }
    }

    /**
     * Stops the banner's automatic turning.
     */
    public void stop() {
        if (banner != null) {
            banner.stopTurning();
        }
    }

    /**
     * initView finds the image view once per page view, and updateUI loads each ad's cover into it
     * with corner radius 7 and the banner_default placeholder.
     */
    public class NetImageHolder extends Holder<AdListEntity> {
        private ImageView imageView;

        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(AdListEntity data) {
            // Exceptions from the load are caught and printed so they do not leave updateUI.
            try {
                if (itemView!=null&&itemView.getContext()!=null){
                    GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(imageView, 7, data.getCover(), R.drawable.banner_default);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the holder creator and click listener in fields, then hands adList to the banner. It
     * returns early when the list or the banner is missing, and then holderCreator stays null, so
     * onUpdateViews does nothing. canLoop is only lowered here, for zero or one ad, and never
     * raised.
     */
    private void setupBanner() {
        if (adList==null){
            return;
        }
        if (adList.size()<=1){
            canLoop = false;
        }
        if (banner==null){
            return;
        }
        // Starts automatic turning with a 5000 ms interval before the pages are set.
        banner.startTurning(5000L);
        //设置顶部轮播图
        holderCreator=new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                return new NetImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_recycler_banner;
            }
        };
        pageClickListener=new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.debug("lin==adClick=",position+"=="+adList.size());
                // Guards against a position past the end of the current adList, which
                // onUpdateViews can replace after the pages were built.
                if (position>=adList.size()){
                    return;
                }
                if (isDoubleClick()) return;
                int type = adList.get(position).getType();
                String target = adList.get(position).getUrl();
                String title = adList.get(position).getTitle();

                BrowserLauncher.BrowserParams params = BrowserLauncher.BrowserParams.create();
                params.setType(14);
                params.setTitle(title);
                // NEW_TASK lets the activity start work when context is not an Activity.
                params.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                params.setUrl(target);
                BrowserLauncher.open(context, params);
            }
        };

        banner.setPages(holderCreator, adList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(canLoop)
                .setPointViewVisible(canLoop)
                .setOnItemClickListener(pageClickListener);
    }

    /**
     * Stops turning and drops the banner reference only while it is turning; a banner that is not
     * turning stays referenced.
     */
    public void releaseBanner(){
        if (banner!=null&&banner.isTurning()){
            banner.stopTurning();
            banner = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_discover_slider;
    }
}
