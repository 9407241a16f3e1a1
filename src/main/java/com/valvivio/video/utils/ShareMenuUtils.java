package com.valvivio.video.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.cocosw.bottomsheet.BottomSheet;
import com.prirara.renrovia.R;

/**
 * The share sheet of the older screens (WeChat, Moments, QQ, Weibo, copy link; its listener gets the menu
 * item id) and the app name added to shared links.
 */
public class ShareMenuUtils {

    public static BottomSheet.Builder createShareSheet(Activity activity) {
        return new BottomSheet.Builder(activity)
                .sheet(R.id.menu_share_weixin, R.string.share_weixin)
                .sheet(R.id.menu_share_weixin_circle, R.string.share_weixin_circle)
                .sheet(R.id.menu_share_qq, R.string.share_qq)
                .sheet(R.id.menu_share_weibo, R.string.share_weibo)
                .sheet(R.id.menu_share_copy_url, R.string.share_copy_url);
    }

    public static BottomSheet.Builder createBuilder(Activity activity) {
        return createShareSheet(activity);
    }

    public static BottomSheet.Builder createMoreShareSheet(Activity activity) {
        return createShareSheet(activity);
    }

    /** The link with the app's name as the "appname" query parameter. */
    public static String appendAppName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("appname", ChannelUtils.getAppName()).build().toString();
    }

    public static String formatShareUrl(String url) {
        return appendAppName(url);
    }
}
