/*
 * Shows an about screen whose title and heading both join the about_us string with app_name,
 * together with a fixed version label and three rows. Each subclass decides whether each row is
 * visible through the three abstract flags, which are read once in initViews. Clicks on the rows
 * and the back icon reach onClick through BaseAboutUsActivity_ViewBinding. onClick reports an
 * event for two of the rows and opens the matching screen.
 */
package com.valvivio.video.activity_new.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.AboutValvivioActivity;
import com.valvivio.video.activity.CopyrightActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.utils.UmengReporter;

import app.chat.AppPrefs;

public abstract class BaseAboutUsActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.fl_about)
    View fl_about;
    @BindView(R.id.fl_about_account)
    View fl_about_account;
    @BindView(R.id.iv_copyright)
    View fl_copyright;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        // Every bound view here is used without a null check, so the binding must have assigned
        // the fields before initViews runs.
        displayVersion();

        // app_name comes from the com.wang.avi R class, not the app's own R. The %s%s format joins
        // the two strings with no separator between them.
        tvCommonTitle.setText(String.format("%s%s", getString(R.string.about_us),
                getString(com.wang.avi.R.string.app_name)));
        tvAboutUs.setText(String.format("%s%s", getString(R.string.about_us),
                getString(com.wang.avi.R.string.app_name)));
        // Each flag is read only here, so a later change in a subclass's answer does not update
        // the rows. GONE also removes the row from layout.
        fl_about.setVisibility(isAboutVisible() ? View.VISIBLE : View.GONE);
        fl_copyright.setVisibility(isCopyrightVisible() ? View.VISIBLE : View.GONE);
        fl_about_account.setVisibility(isAccountVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

    }

    public abstract boolean isAboutVisible();

    public abstract boolean isCopyrightVisible();

    public abstract boolean isAccountVisible();

    /**
     * Builds the label from a fixed string rather than the installed package version. "2.2.0"
     * becomes "V2.2.0".
     */
    private void displayVersion() {
        String verName = "2.2.0";
        verName = String.format("V%s", verName);
        tvAboutVersion.setText("" + verName);
    }


    @OnClick({R.id.iv_common_back, R.id.fl_about, R.id.fl_about_account, R.id.iv_copyright})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.fl_about:
                UmengReporter.reportEvent("about_us");
                startActivity(new Intent(getApplicationContext(), AboutValvivioActivity.class));
                break;
            case R.id.fl_about_account:
                // The title comes from a string resource. The URL is read from the stored
                // preference key, so the page shown depends on the value saved there earlier.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("extra_title", getString(R.string.seizure_account));
                String url = AppPrefs.getInstance(this).getString("key_param_free_user_info_us_url");
                intent.putExtra("extra_key_url", url);
                startActivity(intent);
                break;
            case R.id.iv_copyright:
                UmengReporter.reportEvent("about_copyright");
                startActivity(new Intent(getApplicationContext(), CopyrightActivity.class));
                break;

            default:
                break;
        }

    }
}
