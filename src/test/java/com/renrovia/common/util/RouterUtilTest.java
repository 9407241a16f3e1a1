/*
 * Checks how RouterUtil.getSchemeType sorts scheme links into SchemeType values by host and path,
 * and that a link from buildShareScheme is read back as a share that keeps its scene.
 */
package com.renrovia.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.renrovia.common.enums.SchemeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scheme links SchemeJumpActivity dispatches on: host and path pick the page, a share link comes back as a share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterUtilTest {

    @Test
    public void schemeTypeFollowsHostAndPath() {
        // The query string comes along with the link, but host user and path mainpage are enough
        // to make it the user page.
        assertEquals(SchemeType.USER_CENTER, RouterUtil.getSchemeType(Uri.parse("oupai://user/mainpage?userNumber=10000001")));
        assertEquals(SchemeType.HOME_TAB_MOMENT, RouterUtil.getSchemeType(Uri.parse("oupai://moment")));
        assertEquals(SchemeType.MOMENT_NOTIFICATION, RouterUtil.getSchemeType(Uri.parse("oupai://moment/message")));
        assertEquals(SchemeType.RECHARGE_WITH_PRODUCT_ID,
                RouterUtil.getSchemeType(Uri.parse("oupai://user/assets/easycoinpay?product_id=p1")));
        // Three failure cases all give UNKNOWN without throwing: a known host with an unknown
        // path, a different scheme, and a null Uri.
        assertEquals(SchemeType.UNKNOWN, RouterUtil.getSchemeType(Uri.parse("oupai://user/nowhere")));
        assertEquals(SchemeType.UNKNOWN, RouterUtil.getSchemeType(Uri.parse("market://details?id=x")));
        assertEquals(SchemeType.UNKNOWN, RouterUtil.getSchemeType(null));
    }

    @Test
    public void shareSchemeCarriesItsScene() {
        // The scene given to buildShareScheme has to come back out as the scene query parameter of
        // the parsed link.
        Uri uri = Uri.parse(RouterUtil.buildShareScheme("wechatTimeline"));
        assertEquals(SchemeType.SHARE_ACTIVITY, RouterUtil.getSchemeType(uri));
        assertEquals("wechatTimeline", uri.getQueryParameter("scene"));
    }
}
