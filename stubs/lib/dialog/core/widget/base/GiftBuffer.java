// Stand-in for FlycoDialog's popup base (the name the code gives it; FlycoDialog is not served): a dialog over the
// whole screen without a frame; the subclass builds the view, fills it before it shows and places it at its anchor
// once laid out. A tap outside the popup's content closes it when outside touches are allowed.
package lib.dialog.core.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import lib.dialog.effects.animation.PopupAnimation;
import lib.dialog.effects.drawer.BackgroundDrawer;

public abstract class GiftBuffer extends Dialog {
    protected final Context context;
    protected final DisplayMetrics displayMetrics;
    protected View anchorView;
    protected int anchorX;
    protected int anchorY;
    protected int gravity = Gravity.BOTTOM;
    private BackgroundDrawer backgroundDrawer;
    private PopupAnimation animation;
    private View root;
    private boolean outsideTouchable = true;

    public GiftBuffer(Context context) {
        super(context);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The popup's whole view, built once when the dialog is created. */
    public abstract View createView();

    /** Fills the content just before the popup shows. */
    public void setUiBeforeShow() {
    }

    public abstract GiftBuffer anchorTo(View anchorView);

    /** Places the content at the anchor; runs once the views are laid out. */
    public abstract void updatePosition();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = createView();
        setContentView(root);
        root.setOnClickListener(v -> {
            if (outsideTouchable) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforeShow();
        root.post(this::updatePosition);
    }

    public void setBackgroundDrawer(BackgroundDrawer backgroundDrawer) {
        this.backgroundDrawer = backgroundDrawer;
    }

    public void setAnimation(PopupAnimation animation) {
        this.animation = animation;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        setCanceledOnTouchOutside(outsideTouchable);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    protected int dpToPx(float dp) {
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
