/*
 * Shows one image full screen from the path passed in the launching intent under KEY_PATH, loaded
 * with Glide, and closes when the back icon is tapped. The path is read in getIntentExtra and used
 * in onCreate after the content view is set.
 */
package com.valvivio.video.chat_new.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;

public class ChatDisplayImageActivity extends BaseActivity {
    public static final String KEY_PATH = "key_path";
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_content)
    ImageView mIvContent;

    private String mPath = "";

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        // Stays null if the extra is absent; onCreate then skips loading, because
        // TextUtils.isEmpty treats null as empty.
        mPath = getIntent().getStringExtra(KEY_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_image_layout);

        setStatusHeight(mStatusView);
        // Glide rejects a request made for a destroyed activity, so the load is skipped then; if
        // the path cannot be loaded, the somebody drawable is shown instead.
        if (!TextUtils.isEmpty(mPath) && !isDestroyed()) {
            Glide.with(this).load(mPath)
                    .error(R.drawable.somebody)
                    .into(mIvContent);
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @OnClick({R.id.icon_back})
    @Override
    public void onViewClick(View view) {
        if (R.id.icon_back == view.getId()) {
            finish();
        }
    }
}
