package com.valvivio.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prirara.renrovia.R;

/**
 * The empty state of a list screen under the older version's names: the program's EmptyLayout (image, text, button),
 * shown with showEmpty and hidden when the content is shown. The layouts both generations share name this class.
 */
public class EmptyLayout extends com.brivatix.video.view_new.EmptyLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the image and text without showing the layout. */
    public void setEmpty(int imageRes, String text) {
        setContent(imageRes, text);
    }

    public void setEmptyContent(int imageRes, String text) {
        setEmpty(imageRes, text);
    }

    public void showEmpty(int imageRes, String text) {
        showContent(imageRes, text);
    }

    public void showState(int imageRes, String text) {
        showEmpty(imageRes, text);
    }

    public void showEmptyContent(int imageRes, String text) {
        showEmpty(imageRes, text);
    }

    public void setEmptyInfo(int imageRes, String text) {
        setEmpty(imageRes, text);
    }

    public void setEmptyText(String text) {
        ((TextView) findViewById(R.id.empty_text)).setText(text);
    }

    /** The content is shown: the empty layout hides. */
    public void showContent() {
        hide();
    }
}
