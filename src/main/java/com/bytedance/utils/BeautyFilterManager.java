/*
 * Chooses and installs one beauty filter on the streamer's image-texture filter chain, based on a
 * JSON list of type codes saved under the "beauty_switch" preference. An absent or empty list
 * installs the ImgBeautyProFilter default, with ratios taken from saved values. Code 1 installs
 * BeautyFilter2 when BeautyConfig reports support and restores a saved style. Code 2 installs
 * BeautyFilter and starts OrientationTracker. The choice made in the constructor then decides
 * which filter createFragment wraps, which filter receives frame listeners and consumers, and what
 * release tears down.
 */
package com.bytedance.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.bytedance.fragment.BeautyFragment;
import com.google.gson.reflect.TypeToken;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.valvivio.video.bean.serverparam.STFilterEntity;
import com.valvivio.video.live.beauty2.BeautyFilter;
import com.valvivio.video.live.beauty2.BeautyFilter2;
import com.valvivio.video.live.beauty2.BeautyParamsHelper;
import com.valvivio.video.live.rtc.agora.VideoFrameListener;
import com.valvivio.video.live.st.beauty.utils.BeautyConfig;
import com.valvivio.video.utils.JsonUtils;

import app.chat.AppPrefs;
import io.agora.rtc.mediaio.IVideoFrameConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BeautyFilterManager {

    private ImgBeautyProFilter imgBeautyFilter;

    private final Context context;
    private final KSYStreamer streamer;
    private final GLSurfaceView surfaceView;
    private BeautyFilter beautyFilter;
    private BeautyFilter2 glFilter;
    private boolean useStFilter;
    private boolean useLegacyFilter;
    private final AppPrefs prefs;

    //1 表示 ST 美颜, 2 表示 BeautyFilter 美颜
    private ArrayList<Integer> beautyTypes = new ArrayList<>(2);

    public BeautyFilterManager(Context context, KSYStreamer streamer, GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.context = context;
        this.streamer = streamer;
        prefs = AppPrefs.getInstance(context);


        String beautySwithc = prefs.getString("beauty_switch", "");
        if (TextUtils.isEmpty(beautySwithc)) {
            createDefaultFilter();
            return;
        }

        // requireNonNull throws a NullPointerException if the JSON yields null rather than a list.
        beautyTypes.addAll(Objects.requireNonNull(JsonUtils.fromJson(beautySwithc, new TypeToken<List<Integer>>() {
        }.getType())));

        if (beautyTypes.isEmpty()) {
            createDefaultFilter();
        } else {
            applyFilters();
        }
    }


    private void applyFilters() {
        // When both codes are present, the ST filter wins and the legacy filter is not built. With
        // [1,2] on a supported device, only BeautyFilter2 is added, yet useLegacyFilter is true,
        // so release calls OrientationTracker.stop, which does nothing when no listener exists.
        // With [1] on an unsupported device, neither flag is set and the default filter is used.
        if (beautyTypes.contains(1) && BeautyConfig.isSupported(context)) {
            useStFilter = true;
        }
        if (beautyTypes.contains(2)) {
            useLegacyFilter = true;
        }
        if (useStFilter) {
            glFilter = new BeautyFilter2(context, streamer.getGLRender());

            streamer.getImgTexFilterMgt().addFilter(glFilter);
            glFilter.setBeautifyEnabled(true);

            List<STFilterEntity> parseFilterList =
                    JsonUtils.fromJson(prefs.getString("key_param_st_filter_list_json"), new TypeToken<List<STFilterEntity>>() {
                    }.getType());
            String filterMd5 = prefs.getString("key_filter_select_md5");

            // Every saved entry whose md5 matches gets the style applied; entries are only
            // compared when a selection md5 is saved.
            if (!TextUtils.isEmpty(filterMd5)) {
                for (int i = 0; i < parseFilterList.size(); i++) {
                    STFilterEntity entity = parseFilterList.get(i);
                    if (entity.md5.equals(filterMd5)) {
                        int filterValue = prefs.getInt("key_filter_select_value", 0);
                        if (glFilter != null) {
                            // The saved value is a percentage, so 75 becomes a strength of 0.75.
                            glFilter.setStyle(filterMd5, (float) filterValue * 1.0f / 100);
                        }
                    }
                }
            }

        } else if (useLegacyFilter) {
            OrientationTracker.start(context);
            beautyFilter = new BeautyFilter(context, streamer.getGLRender());
            streamer.getImgTexFilterMgt().addFilter(beautyFilter);
        } else {
            createDefaultFilter();
        }
    }

    /**
     * Picks the filter that matches the flags set in applyFilters; the default path wraps
     * imgBeautyFilter.
     */
    public BeautyFragment createFragment() {
        return useStFilter ? new BeautyFragment(glFilter) :
                useLegacyFilter ? new BeautyFragment(surfaceView, beautyFilter) : new BeautyFragment(imgBeautyFilter);
    }

    public BeautyFragment createBeautyFragment() {
        return createFragment();
    }

    /**
     * Each call adds a new filter to the chain. Saved values {50, 30, 20} give grind 0.5, whiten
     * 0.3 and ruddy 0.2, by index 0, 1 and 2.
     */
    public void createDefaultFilter() {
        //金山云默认美颜
        imgBeautyFilter = new ImgBeautyProFilter(streamer.getGLRender(), context, 4);
        int[] defaultVal = BeautyParamsHelper.getSimpleBeautyValues(prefs);
        imgBeautyFilter.setGrindRatio((float) defaultVal[0] * 1.0f / 100);
        imgBeautyFilter.setWhitenRatio((float) defaultVal[1] * 1.0f / 100);
        imgBeautyFilter.setRuddyRatio((float) defaultVal[2] * 1.0f / 100);
        streamer.getImgTexFilterMgt().addFilter(imgBeautyFilter);
    }

    public void release() {
        if (this.surfaceView != null) {
            // destroy runs later on the surface view's GL thread, while the release calls below
            // run on the caller's thread. beautyFilter is not set to null here, so the queued
            // destroy still sees it.
            surfaceView.queueEvent(() -> {
                if (beautyFilter != null) {
                    beautyFilter.destroy();
                }
            });
        }
        if (glFilter != null) {
            glFilter.release();
            glFilter = null;
        }

        if (beautyFilter != null) {
            beautyFilter.release();
        }
        if (useLegacyFilter) {
            OrientationTracker.stop();
        }
    }


    /**
     * With an empty type list only the default filter exists and glFilter stays null, so no filter
     * receives the listener; the same holds when the saved codes chose neither ST nor legacy.
     */
    public void setFrameListener(VideoFrameListener frameListener) {
        if (beautyTypes.isEmpty()) {
            if (glFilter != null) {
                glFilter.setFrameListener(frameListener);
            }
        } else {
            if (useStFilter) {
                if (glFilter != null) {
                    glFilter.setFrameListener(frameListener);
                }
            } else if (useLegacyFilter) {
                if (beautyFilter != null) {
                    beautyFilter.setListener(frameListener);
                }
            }
        }
    }

    /**
     * The default ImgBeautyProFilter never receives a consumer here.
     */
    public void setVideoFrameConsumer(IVideoFrameConsumer consumer) {
        // Same selection as setFrameListener: the consumer goes to the ST filter when it is active,
        // otherwise to the legacy filter.
        if (beautyTypes.isEmpty()) {
            if (glFilter != null) {
                glFilter.setConsumer(consumer);
            }
        } else {
            if (useStFilter) {
                if (glFilter != null) {
                    glFilter.setConsumer(consumer);
                }
            } else if (useLegacyFilter) {
                if (beautyFilter != null) {
                    beautyFilter.setConsumer(consumer);
                }
            }
        }
    }
}
