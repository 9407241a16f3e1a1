/*
 * Shows a three-step checklist (bind phone, certification, video) that the user goes through
 * before going live, or with the "isSolo" extra before the permission named by the alternate
 * texts. Each step is a text button whose label, color, background and click action come from
 * status codes in the LiveAuth passed in the intent. onCreate picks the heading texts, then
 * updateButtons routes on the phone code to updatePhoneButton or updateCertificationButton, and
 * the latter hands over to updateVideoButton only once certification is done. Binding a phone
 * returns through onActivityResult with request code 3 and advances the screen locally. The
 * certification and video steps open another screen and finish this one.
 */
package com.valvivio.video.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.BindPhoneActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.BrowserLauncher;

import app.chat.AppPrefs;

public class AskForLiveActivity extends BaseInjectActivity {
    @BindView(R.id.ask_for_live_title)
    AppCompatTextView title;
    @BindView(R.id.ask_for_live_content)
    AppCompatTextView content;
    @BindView(R.id.ask_for_live_description)
    AppCompatTextView description;
    @BindView(R.id.ask_for_live_bind_phone)
    AppCompatTextView bindPhone;
    @BindView(R.id.ask_for_live_certification)
    AppCompatTextView certification;
    @BindView(R.id.ask_for_live_video)
    AppCompatTextView video;
    /**
     * Text colors for the done, fail and verify states respectively; the go and locked states use
     * white instead.
     */
    @BindColor(R.color.color_9)
    int color_999999;
    @BindColor(R.color.ffb040)
    int color_ffb040;
    @BindColor(R.color.ff528c)
    int color_ff528c;
    /**
     * Step backgrounds: unClickableDrawable marks a locked step, and the other four match the go,
     * done, fail and verify labels.
     */
    @BindDrawable(R.drawable.shape_f3b0c6_solid_30)
    Drawable unClickableDrawable;
    @BindDrawable(R.drawable.shape_999999_stroke_30)
    Drawable doneDrawable;
    @BindDrawable(R.drawable.shape_ffb040_stroke_30)
    Drawable failDrawable;
    @BindDrawable(R.drawable.shape_ff528c_solid_30)
    Drawable goDrawable;
    @BindDrawable(R.drawable.shape_ff528c_stroke_30)
    Drawable verifyDrawable;
    /**
     * Button labels for the four states; a locked step still shows the go label.
     */
    @BindString(R.string.ask_for_live_button_status_go)
    String go;
    @BindString(R.string.ask_for_live_button_status_verify)
    String verify;
    @BindString(R.string.ask_for_live_button_status_done)
    String done;
    @BindString(R.string.ask_for_live_button_status_fail)
    String fail;
    /**
     * Status record from the launching intent; its bindPhone, certification and imageVideo codes
     * decide every button state. It is read once in onCreate and not updated afterwards, not even
     * by refreshAfterPhoneBound.
     */
    private LiveAuth liveAuth;

    @OnClick(R.id.ask_for_live_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before updateButtons, which finishes the activity when this extra is absent.
        liveAuth = getIntent().getParcelableExtra("liveAuth");
        // Only the three heading texts differ between the two modes; the step buttons behave the
        // same. A missing extra means the live texts.
        if (getIntent().getBooleanExtra("isSolo", false)){
            title.setText(R.string.ask_for_secret_title);
            content.setText(R.string.ask_for_secret_permission);
            description.setText(R.string.ask_for_secret_permission_description);
        }else {
            title.setText(R.string.ask_for_live_title);
            content.setText(R.string.ask_for_live_permission);
            description.setText(R.string.ask_for_live_permission_description);
        }
        // The bound views are used right after super.onCreate, so binding has to be done by then.
        updateButtons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_for_live;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code used when opening BindPhoneActivity in updatePhoneButton; a result
        // without a non-empty extra_user_phone leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 3) {
            String mNumber = data.getStringExtra("extra_user_phone");
            if (!TextUtils.isEmpty(mNumber)) {
                refreshAfterPhoneBound();
            }
        }
    }

    /**
     * Moves the UI to the certification step without a new LiveAuth: phone shown done,
     * certification opened with go, video kept locked. The result matches the certification == 0
     * branch of updateCertificationButton.
     */
    private void refreshAfterPhoneBound(){
        bindPhone.setClickable(false);
        certification.setClickable(true);
        video.setClickable(false);
        bindPhone.setText(done);
        certification.setText(go);
        video.setText(go);
        bindPhone.setTextColor(color_999999);
        certification.setTextColor(Color.WHITE);
        video.setTextColor(Color.WHITE);
        bindPhone.setBackground(doneDrawable);
        certification.setBackground(goDrawable);
        video.setBackground(unClickableDrawable);
        bindPhone.setOnClickListener(null);
        certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCertification();
            }
        });
        video.setOnClickListener(null);
    }

    /**
     * Dispatches on liveAuth.bindPhone: 0 means the phone step is open, and 2 means it is done so
     * certification decides the rest. Any other code leaves all buttons as the layout defines
     * them. A null liveAuth closes the screen at once.
     */
    private void updateButtons() {
        if (liveAuth != null) {
            int bindPhone = liveAuth.bindPhone;
            if (bindPhone == 0) {
                updatePhoneButton();
            } else if (bindPhone == 2) {
                updateCertificationButton();
            }
        } else {
            finish();
            return;
        }

    }

    /**
     * Maps liveAuth.imageVideo to the video button: 0 go, 1 verify, 2 done with no action, 3 fail;
     * the states given a listener open the user center. This is reached only from the
     * certification == 2 branch, and codes outside 0 to 3 keep the locked look set by
     * updateCertificationButton.
     */
    private void updateVideoButton() {
        int imageVideo = liveAuth.imageVideo;
        if (imageVideo == 0) {
            video.setText(go);
            video.setClickable(true);
            video.setTextColor(Color.WHITE);
            video.setBackground(goDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        } else if (imageVideo == 1) {
            video.setText(verify);
            video.setClickable(false);
            video.setTextColor(color_ff528c);
            video.setBackground(verifyDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        } else if (imageVideo == 2) {
            video.setText(done);
            video.setClickable(false);
            video.setTextColor(color_999999);
            video.setBackground(doneDrawable);
            video.setOnClickListener(null);
        } else if (imageVideo == 3) {
            video.setText(fail);
            video.setClickable(true);
            video.setTextColor(color_ffb040);
            video.setBackground(failDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        }
    }

    /**
     * Marks the phone step done and locks the video step, then styles certification from
     * liveAuth.certification. Codes 0 (go), 1 (verify) and 3 (fail) all start certification on
     * click, and 2 (done) hands over to updateVideoButton. Example: certification 2 with
     * imageVideo 3 shows phone done, certification done and video fail.
     */
    private void updateCertificationButton() {
        bindPhone.setClickable(false);
        bindPhone.setTextColor(color_999999);
        bindPhone.setText(done);
        bindPhone.setBackground(doneDrawable);
        bindPhone.setOnClickListener(null);

        // Video is locked first so it stays locked for every certification code except 2, whose
        // branch overrides it.
        video.setText(go);
        video.setClickable(false);
        video.setTextColor(Color.WHITE);
        video.setBackground(unClickableDrawable);
        video.setOnClickListener(null);

        // The local name shadows the certification view, hence this.certification below.
        int certification = liveAuth.certification;

        if (certification == 0) {
            this.certification.setClickable(true);
            this.certification.setTextColor(Color.WHITE);
            this.certification.setText(go);
            this.certification.setBackground(goDrawable);
            this.certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCertification();
                }
            });
        } else if (certification == 1) {
            this.certification.setClickable(true);
            this.certification.setText(verify);
            this.certification.setBackground(verifyDrawable);
            this.certification.setTextColor(color_ff528c);
            this.certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCertification();
                }
            });
        } else if (certification == 2) {
            this.certification.setClickable(false);
            this.certification.setText(done);
            this.certification.setBackground(doneDrawable);
            this.certification.setTextColor(color_999999);
            this.certification.setOnClickListener(null);
            updateVideoButton();
        } else if (certification == 3) {
            this.certification.setClickable(true);
            this.certification.setText(fail);
            this.certification.setBackground(failDrawable);
            this.certification.setTextColor(color_ffb040);
            this.certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCertification();
                }
            });
        }
    }

    /**
     * Only the phone button is active; both later steps are locked with their listeners cleared,
     * so taps on them do nothing.
     */
    private void updatePhoneButton() {
        bindPhone.setClickable(true);
        certification.setClickable(false);
        video.setClickable(false);
        bindPhone.setText(go);
        certification.setText(go);
        video.setText(go);
        bindPhone.setTextColor(Color.WHITE);
        certification.setTextColor(Color.WHITE);
        video.setTextColor(Color.WHITE);
        bindPhone.setBackground(goDrawable);
        certification.setBackground(unClickableDrawable);
        video.setBackground(unClickableDrawable);
        certification.setOnClickListener(null);
        video.setOnClickListener(null);
        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AskForLiveActivity.this, BindPhoneActivity.class);
                // The result comes back in onActivityResult under request code 3.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Opens the certification page in the in-app browser through BrowserLauncher, using the URL
     * stored in AppPrefs under key_certification_url. It then finishes this screen, so closing the
     * browser does not come back here.
     */
    private void startCertification() {
        Intent intent = new Intent(AskForLiveActivity.this, WebViewActivity.class);
        String minecraft = AppPrefs.getInstance(getApplicationContext()).getString("key_certification_url");
        String minecraft1 = AppPrefs.getInstance(getApplicationContext()).getString("key_param_certifacation_url");
        BrowserLauncher.BrowserParams request = BrowserLauncher.BrowserParams.create();
        request.setType(14);
        request.setTitle(getString(R.string.attestation_name));
        request.setUrl(minecraft);
        BrowserLauncher.open(this, request);
        AskForLiveActivity.this.finish();
    }

    /**
     * Opens UserCenterActivity with show_video set and the name stored in AppPrefs passed as
     * EXTRA_NAME, then finishes this screen.
     */
    private void openUserCenter() {
        String userNumber = AppPrefs.getInstance(this).getName2();
        LogUtils.d("ask_for_live_", "userNumber --> " + userNumber);
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("show_video", true);
        intent.putExtra("EXTRA_NAME", userNumber);
        startActivity(intent);
        this.finish();
    }
}
