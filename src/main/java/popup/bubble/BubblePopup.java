/*
 * Base for popups that place a subclass-built view in a content container beside a TriangleView
 * aimed at an anchor point. The constructor gets the subclass view from createContentView and
 * applies defaults; createView later inflates the surrounding layout and inserts that view.
 * setAnchorView or setLocation store anchorX and anchorY, which updatePosition combines with
 * gravity and measured view sizes to place both views.
 */
package popup.bubble;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.dialog.view.TriangleView;

import com.prirara.renrovia.R;
import lib.dialog.core.util.Utils;
import lib.dialog.core.widget.base.GiftBuffer;
import lib.dialog.effects.animation.PopupAnimation;
import lib.dialog.effects.drawer.BackgroundDrawer;

public abstract class BubblePopup<T extends BubblePopup<T>> extends GiftBuffer {

    protected View contentView;
    protected TriangleView triangleView;

    protected LinearLayout contentLayout;
    protected RelativeLayout.LayoutParams contentParams;

    public BubblePopup(Context context) {
        super(context);
        // Runs during construction, before any subclass field initializers, so createContentView
        // implementations cannot rely on their own fields being set.
        contentView = createContentView();
        initDefaults();
    }

    private void initDefaults() {
        setBackgroundDrawer(new BackgroundDrawer());
        setAnimation(new PopupAnimation());
        setOutsideTouchable(false);
        setShadowColor(Color.parseColor("#BB000000"));
        setBubbleRadius(5);
        setArrowSize(8, 8);
        // Gravity is set before any anchor because setAnchorView reads it once to choose which
        // edge of the anchor the point sits on.
        setGravity(Gravity.TOP);
        setBubbleWidth(24);
        setBubbleHeight(12);
    }

    @Override
    public View createView() {
        View contentView = View.inflate(context, R.layout.popup_bubble, null);
        this.contentLayout = contentView.findViewById(R.id.ll_content);
        this.triangleView = contentView.findViewById(R.id.triangle_view);
        // Adds the field contentView, not the inflated root held in the local of the same name;
        // contentParams is kept so updatePosition can read the container's margins.
        this.contentLayout.addView(this.contentView);
        contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams triangleParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    public GiftBuffer anchorTo(View anchorView) {
        setAnchorView(anchorView);
        return this;
    }

    @Override
    public void updatePosition() {
        // Needs measured sizes; before layout they are 0. With TOP the triangle ends at anchorY
        // and the content sits right above it; otherwise both stack downward from anchorY.
        triangleView.setX(anchorX - triangleView.getWidth() / 2);
        if (this.gravity == Gravity.TOP) {
            triangleView.setY(anchorY - triangleView.getHeight());
            contentLayout.setY(anchorY - triangleView.getHeight() - contentLayout.getHeight());
        } else {
            triangleView.setY(anchorY);
            contentLayout.setY(anchorY + triangleView.getHeight());
        }

        // center the content over the anchor, or pin it to the margin of the narrower side
        int leftSpace = anchorX - contentParams.leftMargin;
        int rightSpace = displayMetrics.widthPixels - anchorX - contentParams.rightMargin;
        int contentWidth = contentLayout.getWidth();
        int halfContentWidth = contentWidth / 2;
        int contentX;
        // Example with a 1080 px screen, 16 px margins and 400 px content: anchorX 100 leaves 84
        // on the left, under the half width of 200, so contentX is 16; anchorX 540 leaves 524 per
        // side and gives 340.
        if (halfContentWidth > leftSpace || halfContentWidth > rightSpace) {
            if (leftSpace <= rightSpace) {
                contentX = contentParams.leftMargin;
            } else {
                contentX = displayMetrics.widthPixels - (contentWidth + contentParams.rightMargin);
            }
        } else {
            contentX = anchorX - halfContentWidth;
        }
        contentLayout.setX(contentX);
    }

    @SuppressWarnings("unchecked")
    public T setAnchorView(View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
            //get the origin coordinate
            int location[] = new int[2];
            anchorView.getLocationOnScreen(location);
            // A null anchor changes nothing. anchorX is the anchor's horizontal centre. If the
            // status bar height is 72 and dpToPx(1) is 3, an anchor at screen y 300 that is 48 px
            // tall gives anchorY 225 with TOP and 279 otherwise.
            anchorX = location[0] + anchorView.getWidth() / 2;
            if (gravity == Gravity.TOP) {
                anchorY = location[1] - Utils.getStatusBarHeight(context) - dpToPx(1);
            } else {
                anchorY = location[1] - Utils.getStatusBarHeight(context) + anchorView.getHeight() + dpToPx(1);
            }

        }
        return (T) this;
    }

    /** Points the popup at the screen position (x, y) instead of at its anchor view. */
    @SuppressWarnings("unchecked")
    public T setLocation(int x, int y) {
        // Stored as given, with no status bar offset and no gravity edge, and anchorView keeps its
        // previous value.
        anchorX = x;
        anchorY = y;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setShadowColor(int shadowColor) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setBubbleRadius(float bubbleRadius) {
        dpToPx(bubbleRadius);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setArrowSize(float arrowWidth, float arrowHeight) {
        dpToPx(arrowWidth);
        dpToPx(arrowHeight);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setBubbleWidth(float bubbleWidth) {
        dpToPx(bubbleWidth);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setBubbleHeight(float bubbleHeight) {
        dpToPx(bubbleHeight);
        return (T) this;
    }

    public abstract View createContentView();

}
