package com.valvivio.video.live.solo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The solo call's video area: one equal cell per video surface, the local user's first, then the others by uid,
 * two to a row once there is more than one.
 */
public class GridVideoViewContainer extends LinearLayout {

    private final List<SurfaceUid> cells = new ArrayList<>();

    public GridVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lays the surfaces out again; localUid names the one that goes first. */
    public void bindSurfaces(Context context, long localUid, HashMap<Long, SurfaceView> surfaces) {
        cells.clear();
        if (surfaces.containsKey(localUid)) {
            cells.add(new SurfaceUid(localUid, surfaces.get(localUid)));
        }
        List<Long> others = new ArrayList<>(surfaces.keySet());
        others.remove(Long.valueOf(localUid));
        Collections.sort(others);
        for (Long uid : others) {
            cells.add(new SurfaceUid(uid, surfaces.get(uid)));
        }
        for (SurfaceUid cell : cells) {
            if (cell.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) cell.view.getParent()).removeView(cell.view);
            }
        }
        removeAllViews();
        int columns = cells.size() > 1 ? 2 : 1;
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            row.addView(cells.get(i).view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** The cell at this position, in the order bindSurfaces laid them out. */
    public SurfaceUid getSurfaceUid(int position) {
        return cells.get(position);
    }

    public static class SurfaceUid {
        public final long uid;
        public final SurfaceView view;

        SurfaceUid(long uid, SurfaceView view) {
            this.uid = uid;
            this.view = view;
        }
    }
}
