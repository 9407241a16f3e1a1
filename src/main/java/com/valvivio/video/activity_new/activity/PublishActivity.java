/*
 * Lets the user schedule a live notice: enter a title and description, choose a start time on
 * wheel pickers, optionally attach a cropped cover image uploaded through OssUploader, and post
 * the notice to the server. Scroll listeners on the wheels rebuild the day range and recompute
 * liveStartTime and startTimeMillis, which submitNotice checks before posting. The cover passes
 * through onActivityResult request codes 1 or 0, then a crop reported as 2, then uploadCover and
 * handleUploadResult, which leaves the uploaded file name in noticeImageName for the post. The
 * publishing flag is set before the request and cleared by any error callback, so onFinish can
 * tell a successful post apart and close the screen.
 */
package com.valvivio.video.activity_new.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.view.wheelview.OnWheelScrollListener;
import com.valvivio.video.view.wheelview.WheelView;
import com.valvivio.video.view.wheelview.adapter.NumericWheelAdapter;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PublishActivity extends BaseInjectActivity {

    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;

    @BindView(R.id.fl_common_title)
    View commonTitleLayout;

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;

    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvTitleFun;

    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.year)
    WheelView yearView;

    @BindView(R.id.month)
    WheelView monthView;

    @BindView(R.id.day)
    WheelView dayView;

    @BindView(R.id.hour)
    WheelView hourView;

    @BindView(R.id.min)
    WheelView minView;

    @BindView(R.id.sec)
    WheelView secView;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.publish_time_hint_label)
    TextView timeLabel;

    @BindView(R.id.publish_yu_gao_label)
    TextView yuGaoLabel;

    @BindView(R.id.publish_line)
    View line;

    @BindView(R.id.video_schedule_select_thumb_tv)
    TextView coverLabel;

    @BindView(R.id.publish_layout)
    View rootLayout;

    @BindView(R.id.publish_time_wheel)
    View timeWheelLayout;

    private BottomSheet coverSheet;

    private File coverFile;
    /**
     * Holds the dialog built by DialogUtils.createBindPhoneDialog in showErrorDialog. It is
     * created on first use and then reused; progress is shown through showLoadingDialog and
     * dismissLoadingDialog instead.
     */
    private Dialog loadingDialog;
    /**
     * Set once a cover upload starts and kept so that onDestroy can cancel it.
     */
    private OssUploader uploader;
    /**
     * True from the moment a publish request is sent until an error callback clears it; onFinish
     * reads it to decide whether the post succeeded.
     */
    private boolean publishing;

    /**
     * File name returned by the server after a cover upload; while it is null or empty, the notice
     * is sent with thumb "0" and no noticeImage.
     */
    private String noticeImageName;

    /**
     * Chosen start time in the form "yyyy-MM-dd HH:mm:00". It stays null until a wheel scroll
     * finishes, because initWheels does not compute it.
     */
    private String liveStartTime;
    /**
     * Offsets for the year and month wheels: wheel index 0 maps to these values, so a month index
     * of 1 with startMonth 3 means month 4.
     */
    private int startYear;
    private int startMonth;
    // milliseconds from now until the selected start time
    private long startTimeMillis;

    /**
     * Shared by the year, month, hour and minute wheels. It rebuilds the day wheel for the chosen
     * year and month before recomputing the time, so the day range matches the month in effect.
     */
    private OnWheelScrollListener dateWheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            int year = yearView.getCurrentItem() + startYear;
            int month = monthView.getCurrentItem() + startMonth;
            updateDayWheel(year, month);
            updateScheduledTime();
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    /**
     * Scrolling the day wheel only changes the day, so the day range needs no rebuild here.
     */
    private OnWheelScrollListener dayWheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            updateScheduledTime();
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        tvCommonTitle.setText(R.string.title_set_video_schedule);

        tvTitleFun.setText(R.string.publish);
        tvTitleFun.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Built once and shown on each cover tap; 1 and 0 match the request codes that
        // onActivityResult handles for the picked image.
        coverSheet = ShareUtils.createPhotoPickSheet(this, "video_thumb", 1, 0);
        initWheels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @OnClick({R.id.iv_common_back, R.id.tv_title_fun, R.id.iv_cover})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_cover:
                UmengReporter.reportEvent("live_notice_thumb");
                coverSheet.show();
                break;
            case R.id.tv_title_fun:
                UmengReporter.reportEvent("live_notice_commit");
                submitNotice();
                break;
        }
    }

    /**
     * Sets up the pickers from the current clock. The year wheel holds only the current year, and
     * the month wheel holds the current and next month, capped at 12, so in month 12 it offers
     * only 12. The day, hour and minute wheels wrap around. The initial selection is the current
     * day, hour and minute, but no time is computed until a scroll finishes.
     */
    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, startYear, startYear);
        yearAdapter.setLabel(getString(R.string.year));
        yearView.setViewAdapter(yearAdapter);
        yearView.setCyclic(false);
        yearView.addScrollingListener(dateWheelListener);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, startMonth, Math.min(startMonth + 1, 12), "%02d");
        monthAdapter.setLabel(getString(R.string.month));
        monthView.setViewAdapter(monthAdapter);
        monthView.setCyclic(false);
        monthView.addScrollingListener(dateWheelListener);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, getDaysInMonth(startYear, startMonth), "%02d");
        dayAdapter.setLabel(getString(R.string.day));
        dayView.setViewAdapter(dayAdapter);
        dayView.setCyclic(true);
        dayView.addScrollingListener(dayWheelListener);
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        hourAdapter.setLabel(getString(R.string.hour));
        hourView.setViewAdapter(hourAdapter);
        hourView.setCyclic(true);
        hourView.addScrollingListener(dateWheelListener);
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minAdapter.setLabel(getString(R.string.minute));
        minView.setViewAdapter(minAdapter);
        minView.setCyclic(true);
        minView.addScrollingListener(dateWheelListener);

        yearView.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
        monthView.setCurrentItem(0);
        dayView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourView.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minView.setCurrentItem(calendar.get(Calendar.MINUTE));
        monthView.setWheelForeground(R.color.background_white);
    }

    /**
     * Returns 31 or 30 for months 1 to 12, or 28 or 29 for month 2, where any year divisible by 4
     * gets 29. Any value outside 1 to 12 falls through to 30.
     */
    private int getDaysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4) == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * Replaces the day adapter with one spanning 1 to the month's length and passes the last valid
     * index to limitCurrentItem; for a 30-day month the range is 1 to 30 and the index passed is
     * 29.
     */
    private void updateDayWheel(int year, int month) {
        int days = getDaysInMonth(year, month);
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, 1, days, "%02d");
        adapter.setLabel(getString(R.string.day));
        dayView.setViewAdapter(adapter);
        dayView.limitCurrentItem(days - 1);
    }

    /**
     * Builds liveStartTime by adding the wheel offsets and zero-padding each part below 10, with
     * seconds fixed at 00. For example, month index 1 with startMonth 3 gives "04", day index 4
     * gives "05" and hour 9 gives "09". startTimeMillis is the parsed time minus now, so it is
     * negative for a past time and drifts as the clock moves.
     */
    private void updateScheduledTime() {
        liveStartTime = (yearView.getCurrentItem() + startYear)
                + "-"
                + (monthView.getCurrentItem() + startMonth < 10 ?
                "0" + (monthView.getCurrentItem() + startMonth)
                : monthView.getCurrentItem() + startMonth)
                + "-"
                + (dayView.getCurrentItem() + 1 < 10 ?
                "0" + (dayView.getCurrentItem() + 1)
                : dayView.getCurrentItem() + 1)
                + " "
                + (hourView.getCurrentItem() < 10 ?
                "0" + hourView.getCurrentItem()
                : hourView.getCurrentItem())
                + ":"
                + (minView.getCurrentItem() < 10 ?
                "0" + minView.getCurrentItem()
                : minView.getCurrentItem())
                + ":" +
                "00";
        startTimeMillis = DateTimeUtil.parseDateTimeMillis(liveStartTime) - System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both crop calls pass 2 and a 960 by 960 size, and 2 is the code whose case uploads
        // coverFile; code 3 resubmits the notice only when extra_user_phone is non-empty.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    // Code 1 crops the file named video_thumb in the external storage root, so it
                    // needs mounted storage; otherwise a toast reports the missing card.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        coverFile = ShareUtils.cropImage(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "video_thumb")), 960, 960, 2);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                case 0:
                    coverFile = ShareUtils.cropImage(this, data.getData(), 960, 960, 2);
                    break;
                case 2:
                    if (coverFile != null && coverFile.exists()) {
                        uploadCover(coverFile);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_user_phone"))) {
                        submitNotice();
                    }
                    break;
            }
        } else if (requestCode == 3) {
            showErrorDialog();
        }
    }

    /**
     * Creates the dialog once with request code 3, the code that onActivityResult handles by
     * resubmitting, and shows it on each call.
     */
    private void showErrorDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createBindPhoneDialog(this, 3);
        }
        loadingDialog.show();
    }

    /**
     * Each call creates a new uploader and replaces the field, so onDestroy cancels only the
     * latest upload. The progress callbacks drive the shared loading dialog, and a success is
     * ignored once the activity is finishing.
     */
    private void uploadCover(File file) {
        uploader = OssUploader.create(mActivity, "noticethumb");
        uploader.setUploadType(1);
        uploader.setFile(file);
        uploader.setShowProgress(true);
        uploader.uploadWithCallback(new OssUploader.UploadCallback() {

            @Override
            public void showProgress() {
                showLoadingDialog("", false, true);
            }

            @Override
            public void onSuccess(PutObjectResult result) {
                if (!isFinishing()) {
                    handleUploadResult(result);
                }
            }

            @Override
            public void hideProgress() {
                dismissLoadingDialog();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Parses the upload's server callback body as JSON into OssUploadResult. A non-empty file name
     * shows the local cropped file with a corner radius of 10, reveals the change hint and stores
     * the name for submitNotice. A null result or an empty name only shows an upload error toast.
     */
    private void handleUploadResult(PutObjectResult result) {
        OssUploadResult uploadResult = (OssUploadResult) JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getFilename())) {
            GlideImageLoader.INSTANCE.loadUrlRounded(ivCover, 10, coverFile.getAbsolutePath());
            tvChange.setVisibility(View.VISIBLE);
            noticeImageName = uploadResult.getFilename();
        } else {
            ToastUtils.showToast(mActivity, getString(R.string.upload_error));
        }
    }

    /**
     * Stops with a toast at the first failed check; otherwise it sends the form fields to the live
     * notice publish endpoint. Success is decided in onFinish rather than in onSuccess.
     */
    private void submitNotice() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, R.string.msg_live_notice_title_empty);
            return;
        }
        // the start time must lie in the future and at most 30 days ahead
        if (liveStartTime != null) {
            // Recomputes against the current clock, since startTimeMillis was measured when the
            // wheels last stopped. If no wheel was ever scrolled, liveStartTime is null,
            // startTimeMillis stays 0 and the next check rejects it.
            updateScheduledTime();
        }
        if (startTimeMillis <= 0) {
            ToastUtils.showToast(this, R.string.msg_need_select_coming_time);
            return;
        }
        // The L suffix makes the product a long: 30 * 24 * 60 * 60 * 1000 is 2,592,000,000, which
        // is above the int maximum of 2,147,483,647.
        if (startTimeMillis > 30 * 24 * 60 * 60 * 1000L) {
            ToastUtils.showToast(this, R.string.msg_need_notice_in_a_month);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("desc", etContent.getText().toString());
        params.put("liveStartTime", liveStartTime);
        params.put("title", title);
        // thumb is "1" exactly when noticeImage is sent, and "0" otherwise.
        if (!TextUtils.isEmpty(noticeImageName)) {
            params.put("noticeImage", noticeImageName);
            params.put("thumb", "1");
        } else {
            params.put("thumb", "0");
        }
        // Set before sending so that any error callback can clear it before onFinish reads it.
        publishing = true;
        OkGoConfig.post(ApiUrls.LIVE_NOTICE_PUBLISH)
                .tag(this)
                .params(params)
                .executeLotus(new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        publishing = false;
                    }

                    @Override
                    public void onErrorInfo(String errorCode, String errorString) {
                        super.onErrorInfo(errorCode, errorString);
                        publishing = false;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        // When publishing is still true and the screen is alive, it shows the
                        // success toast, posts EventBusMessage 36 and finishes.
                        if (!isFinishing() && publishing) {
                            ToastUtils.showToast(mActivity, R.string.txt_notice_publish_success);
                            EventBus.getDefault().post(new EventBusMessage(36));
                            finish();
                        }
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMessage) {
                        super.onLotusError(errorCode, errorMessage);
                        publishing = false;
                        // Error code 19301 also opens the dialog from showErrorDialog before the
                        // message toast.
                        if (errorCode == 19301) {
                            showErrorDialog();
                        }
                        ToastUtils.showToast(mActivity, errorMessage);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // uploader is null if no cover upload was ever started.
        if (uploader != null) {
            uploader.cancelUpload();
        }
    }
}
