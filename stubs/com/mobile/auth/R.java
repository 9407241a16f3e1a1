// Stand-in for the R class of the Aliyun number-auth SDK (not served): the one id the app names from it,
// image, which is the app's own id of that name in a merged build.
package com.mobile.auth;

public final class R {
    public static final class id {
        public static final int image = com.prirara.renrovia.R.id.image;
    }
}
