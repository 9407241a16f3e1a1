// Stand-in for the guide-overlay library's Component (com.garnetro.guide, not served): a view shown beside the
// highlighted target. Anchor: 1 left, 2 top, 3 right, 4 bottom, 5 over the target; fit position along that side:
// 32 start, 16 end, 48 centre; offsets in dp.
package com.garnetro.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
