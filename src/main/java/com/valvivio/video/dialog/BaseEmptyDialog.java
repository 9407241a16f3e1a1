/*
 * Base for list dialogs that show an empty or error placeholder and an optional back-to-top
 * button. Overriding setContentView means inflating the layout also looks up the back-to-top view
 * and then calls the subclass's initViews, which is expected to assign emptyView. onStart then
 * hooks the placeholder so that a tap while it shows the error state reloads the first page. The
 * shared touch listener shows or hides the back-to-top button from the swipe direction.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.dialog.BaseDialog;
import com.valvivio.video.view.EmptyView;

public abstract class BaseEmptyDialog extends BaseDialog {
    protected EmptyView emptyView;
    protected View tapTopView;
    protected boolean isLoadingMore;
    /**
     * Must be true before setContentView for the back-to-top button to get its click handler; it
     * also gates every visibility change of that button.
     */
    protected boolean showTapTop;
    // Shows the back-to-top button after a downward swipe of more than 20px, hides it otherwise
    protected View.OnTouchListener touchListener = new View.OnTouchListener() {
        int downY;
        boolean shouldShowTapTop = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    event.getX();
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    event.getX();
                    int yMove = (int) event.getY();
                    // Y grows downward on screen. Example: down at y=100 and up at y=130 gives 30
                    // > 20, so the button shows; up at y=110 gives 10, so it hides.
                    shouldShowTapTop = yMove - downY > 20;
                    if (shouldShowTapTop) {
                        if (tapTopView != null && showTapTop) {
                            tapTopView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tapTopView != null && showTapTop) {
                            tapTopView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the list underneath still scrolls.
            return false;
        }
    };

    public BaseEmptyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract void loadData(boolean isLoadMore);

    protected abstract void initViews();

    protected abstract void scrollToTop();

    // emptyType 1: no data, 4: load failed (tap to retry)
    protected void showEmptyState(int emptyType, String text) {
        if (emptyView == null) {
            return;
        }
        switch (emptyType) {
            case 2:
                emptyView.showLoading();
                break;
            case 4:
                emptyView.showError();
                break;
            case 1:
                emptyView.showEmpty();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the error state retries; taps on the empty or loading placeholder do
                    // nothing. loadData(false) asks for a fresh first page.
                    if (emptyView.getEmptyType() == 4) {
                        loadData(false);
                    }
                }
            });
        }
    }

    /**
     * Despite its name, this hides the placeholder, which is what callers want once data is
     * present.
     */
    protected void showLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tapTopView = findViewById(R.id.tap_top_iv);
        if (tapTopView != null && showTapTop) {
            tapTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                    tapTopView.setVisibility(View.GONE);
                }
            });
        }
        // The subclass's initViews runs here, after inflation and the back-to-top lookup, so it
        // can use both the layout's views and tapTopView.
        initViews();
    }
}
