/*
 * Decodes a response body into a Bitmap through OkGo's BitmapConvert, then closes the response
 * before the bitmap is returned.
 */
package json.callback;

import android.graphics.Bitmap;

import com.lzy.okgo.convert.BitmapConvert;

import okhttp3.Response;

public abstract class BitmapCallback extends AbstractCallback<Bitmap> {
    private BitmapConvert bitmapConverter = new BitmapConvert();

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap value = bitmapConverter.convertResponse(response);
        response.close();
        return value;
    }
}
