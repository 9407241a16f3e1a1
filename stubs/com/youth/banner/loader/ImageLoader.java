// Stand-in for youth Banner 1.x's ImageLoader (com.youth.banner.loader; the served Banner 2.x dropped it):
// how a banner page's image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
