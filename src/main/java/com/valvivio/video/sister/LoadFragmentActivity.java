/*
 * Hosts one fragment chosen by the "extra_type" intent extra, under a title taken from
 * "extra_title". contentType is read from the intent in initViews and decides in loadData which
 * fragment goes into real_content. Type 1 adds the notice fragment, type 2 adds the nearby
 * fragment, and any other value leaves the container empty. Back closes the screen.
 */
package com.valvivio.video.sister;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.fragment.version_new.MainNoticeFragment;
import com.valvivio.video.fragment.version_new.PrivateChatNearbyFragment;

/**
 * 加载Fragment容器页面，根据传入的类型加载对应的fragment
 */
public class LoadFragmentActivity extends BaseInjectActivity {


    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;

    /**
     * Defaults to 0 when the extra is absent, which adds no fragment.
     */
    private int contentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_fragment;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        String title = getIntent().getStringExtra("extra_title");
        contentType = getIntent().getIntExtra("extra_type", 0);

        tvCommonTitle.setText(title);
    }

    @Override
    protected void loadData() {
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is kept, and no second one is added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.real_content) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (contentType) {
            case 1://公告
                ft.add(R.id.real_content, new MainNoticeFragment()).commit();
                break;
            case 2://附近人
                ft.add(R.id.real_content, new PrivateChatNearbyFragment()).commit();
                break;
            // Unrecognised types leave the container empty and the transaction uncommitted.
            default:
                break;

        }

    }

    @OnClick(R.id.iv_common_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
