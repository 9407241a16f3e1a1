// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif, not served): an ImageView that
// shows the drawable it is given, a GifDrawable included.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
