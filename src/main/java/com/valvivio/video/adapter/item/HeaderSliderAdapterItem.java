/*
 * Shows the top banner of a discover screen from a list of banner entries. The list is parsed from
 * a cached JSON string in AppPrefs or, when that string is empty, fetched from the banner
 * endpoint. Both paths end in bindBanners, which copies non-null entries into headerBeans, the
 * list that both the banner pages and the click handler read. A page click picks a target screen
 * from the entry's URL and type and starts it with a new-task flag. onBindViews must run before
 * onSetViews, because setup and the fetch callbacks use banner directly.
 */
package com.valvivio.video.adapter.item;


import com.valvivio.video.activity.GameWebViewActivity;
import json.OkGoConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.activity.list.ActivityDetailActivity;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter_new.HeaderBean;
import com.renrovia.network.bean.BannerInfoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

public class HeaderSliderAdapterItem implements ItemBinder {
    private ConvenientBanner banner;
    private boolean canLoop = true;

    private Context context;
    /**
     * Reused across binds: bindBanners clears and refills this same list, and it is the list given
     * to setPages.
     */
    private List<HeaderBean> headerBeans=new ArrayList<>();

    /**
     * Read on click for the getName2 and nickname values appended to the game URL.
     */
    private final AppPrefs appPrefs;


    public HeaderSliderAdapterItem(Context context, String extra) {
        this.context = context;
        appPrefs = AppPrefs.getInstance(context);
    }


    @Override
    public void onBindViews(View root) {
        banner = (ConvenientBanner) root.findViewById(R.id.recommend_header_slider);
    }

    @Override
    public void onSetViews() {
        // When a cached string is present, no request is made and the cached list is shown as it
        // is.
        String bannerJson = AppPrefs.getInstance(context).getString("key_cached_carousel_info_json");
        if (TextUtils.isEmpty(bannerJson)) {
            fetchBanners();
        } else {
            List<BannerInfoEntity> banners = (List<BannerInfoEntity>) JsonUtils.fromJson(bannerJson, new TypeToken<List<BannerInfoEntity>>() {
            }.getType());
            bindBanners(banners);
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateViews(Object model, int position) {

    }

    /**
     * A transport error hides the banner, and a status error shows its message as a toast. A null
     * body hides the banner, while a non-null list, even an empty one, shows the banner and binds.
     */
    private void fetchBanners() {
        ((PostRequest) OkGoConfig.post(ApiUrls.BANNER_INFO_LIST).tag(this))
                .executeLotus(new StatusCodeCallback<List<BannerInfoEntity>>() {
                    @Override
                    public void onError(Response<List<BannerInfoEntity>> response) {
                        super.onError(response);
                        banner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        ToastUtils.show(context, message);
                    }

                    @Override
                    public void onSuccess(Response<List<BannerInfoEntity>> response) {
                        List<BannerInfoEntity> entities = response.body();
                       if (entities!=null) {
                            // Visibility is set before binding, so an empty list leaves a visible
                            // banner with no pages and canLoop false.
                            banner.setVisibility(View.VISIBLE);
                            bindBanners(entities);
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    }
                });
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
     * Loads each entry's thumb with corner radius 10 and the banner_default placeholder;
     * exceptions are caught so a failed load does not leave updateUI.
     */
    public class NetImageHolder extends Holder<HeaderBean> {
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
        public void updateUI(HeaderBean data) {
            try {
                if (context!=null){
                    GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(imageView, 10, data.getThumb(), R.drawable.banner_default);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Null entries are skipped, so headerBeans can be shorter than entities; canLoop is
     * decided from headerBeans. Example: [a, null] gives one page with looping off.
     */
    private void bindBanners(List<BannerInfoEntity> entities) {
        // A null list is treated as empty, which clears headerBeans and yields no pages.
        if (entities==null){
            entities=new ArrayList<>();
        }
        headerBeans.clear();
        for (int i = 0; i < entities.size(); i++) {
            BannerInfoEntity entity = entities.get(i);
            if (entity==null)continue;
            HeaderBean headerBean=new HeaderBean();
            headerBean.setUrl(entity.getWebUrl());
            headerBean.setThumb(entity.getThumb());
            headerBean.setTitle(entity.getTitle());
            headerBean.setType(entity.getType());
            headerBean.setShare(entity.isShare());

            headerBeans.add(headerBean);
        }
        setupBanner(entities);
    }

    private void setupBanner(List<BannerInfoEntity> entities) {
        // Computed after headerBeans is rebuilt, so it counts only the non-null entries.
        canLoop = headerBeans.size() > 1;
        // Turning is started with a 5000 ms interval on every bind, before the pages are set.
        banner.startTurning(5000L);
        //设置顶部轮播图
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                return new NetImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_recycler_banner;
            }
        }, headerBeans)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(canLoop)
                .setPointViewVisible(canLoop)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        UmengReporter.reportEvent("discover_recommend_slider_click");
                        Intent intent = null;
                        // The position indexes headerBeans as it is at click time.
                        int type = headerBeans.get(position).getType();
                        String target = headerBeans.get(position).getUrl();

                        // The prefix check comes first, so a URL with that prefix goes to
                        // Routers.resolve whatever its type. Otherwise types 0, 1 and 2 each pick
                        // a screen, and any other type leaves intent null so the click does
                        // nothing.
                        if (target.startsWith("oupai://")) {
                            intent = Routers.resolve(context, target);
                        } else if (type == 0) {
                            intent = new Intent(context, LiveNoticeDetailActivity.class);
                            intent.putExtra("extra_live_notice_id", target);
                        } else if (type == 1) {
                            intent = new Intent(context, ActivityDetailActivity.class);
                            intent.putExtra("extra_key_activity_id", target);
                        } else if (type == 2) {
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("extra_key_show_share", headerBeans.get(position).isShare());
                            intent.putExtra("extra_key_type", 14);
                            String title = headerBeans.get(position).getTitle();
                            intent.putExtra("extra_title", title);
                            // Example: type 2 with a title equal to R.string.doudizhu replaces the
                            // intent with one for GameWebViewActivity. The share, type and title
                            // extras set above are then not on the intent that starts; only
                            // extra_key_url is.
                            if (context.getString(R.string.doudizhu).equals(title)){
                                intent = new Intent(context, GameWebViewActivity.class);
                                // The uid and nick parameters are appended with no separator, so
                                // the target must already end where a query parameter can begin;
                                // only the nickname is URI-encoded.
                                target +="uid="+appPrefs.getName2()+"&nick="+Uri.encode(appPrefs.getNickname());
                            }
                            intent.putExtra("extra_key_url", target);
                        }

                        // A null intent starts nothing; NEW_TASK lets the start work from a
                        // context that is not an Activity.
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Stops turning and drops the banner reference; after this, stop() does nothing.
     */
    public void releaseBanner() {
        if (banner != null) {
            banner.stopTurning();
            banner = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_discover_slider;
    }
}
