// Stand-in for LCardView (www.linwg.org.lib, not served): a card container; here the platform CardView.
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class LCardView extends CardView {
    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
