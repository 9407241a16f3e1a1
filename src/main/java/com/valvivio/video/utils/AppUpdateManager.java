/*
 * Checks the server for a newer app build, shows an update dialog, downloads the APK with
 * FileDownloader while mirroring progress in a notification and in the dialog, then launches the
 * system installer. checkUpdate stores the response in updateInfo and opens the dialog when an
 * update is offered. The confirm button runs onUpdateButtonClick, which either installs an
 * existing file or starts the download; completion installs after an MD5 check. The singleton
 * shares updateInfo, the dialog and the notification objects across these calls, and getInstance
 * must run first because it sets the static context.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.UpdateInfoEntity;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.io.File;

public class AppUpdateManager {
    private static volatile AppUpdateManager instance;
    private Dialog updateDialog;
    /**
     * Static so getInstance can set it before the constructor runs; methods read it instead of
     * taking a Context parameter.
     */
    private static Context appContext;

    private Notification notification;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Id returned by task.start, used by the paused callback to pause the same task.
     */
    private int downloadTaskId;

    private UpdateInfoEntity updateInfo;
    /**
     * Field initializers run inside the constructor, which getInstance calls only after assigning
     * appContext, so this receives the application context rather than null.
     */
    private AppPrefs preferences = AppPrefs.getInstance(appContext);
    private static final String downloadDir = FileConstants.DOWNLOAD_DIR;
    /**
     * One fixed path shared by the download, the install, the delete and the existence check in
     * onUpdateButtonClick.
     */
    public static final String apkPath = downloadDir + "/furongzhibo.apk";

    private AppUpdateManager() {

    }

    private void installDownloadedApk() {
        File apkFile = new File(apkPath);
        boolean fileExists = apkFile.exists();
        // Installs only when the file exists, update info is held and the file's MD5 matches the
        // newMd5 the server sent, so a partial or stale file is not handed to the installer.
        if (fileExists && updateInfo != null && ShareUtils.checkMd5(apkFile, updateInfo.getNewMd5())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0 the app needs the user's permission to install packages;
                // without it the user is sent to this package's unknown-sources settings with
                // request code 101, and no install happens here.
                if (!appContext.getPackageManager().canRequestPackageInstalls()) {
                    // 跳转设置界面，用户自行开启权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + appContext.getPackageName()));
                    Activity activity = ActivityManagerUtil.getInstance().getCurrentActivity();
                    activity.startActivityForResult(intent, 101);
                } else {
                    installApk(apkFile);
                }
            } else {
                installApk(apkFile);
            }
        }
    }

    private void startDownload(ProgressBar progressBar, TextView tvProcess, Button ok) {
        // With no update info or an empty URL there is nothing to download, and the notification
        // is not created.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.getUpdateUrl())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ToastUtils.show(appContext, appContext.getString(R.string.downding_app));
        }
        // Must run before the listener fires, since the progress, error and completed callbacks
        // all use notificationBuilder and notificationManager.
        initNotification();
        //启动下载
        FileDownloader fileDownloader = FileDownloader.getImpl();
        BaseDownloadTask task = fileDownloader.create(updateInfo.getUpdateUrl());
        task.setPath(apkPath);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                ToastUtils.show(appContext, appContext.getString(R.string.download_error));
                // Id 1 is the notification posted by progress; the button comes back so the user
                // can retry.
                notificationManager.cancel(1);
                ok.setVisibility(View.VISIBLE);

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Sets 100 in case the last progress callback reported less.
                setDownloadProgress(100, progressBar, tvProcess);
                ok.setVisibility(View.VISIBLE);
                ok.setText("安装更新");
                notificationManager.cancel(1);
                // The button now reads 安装更新, so if installing does not go ahead, a later click
                // goes through onUpdateButtonClick, finds the file and installs it.
                installDownloadedApk();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Float math avoids int overflow of soFarBytes * 100 on large files. Example: 512
                // of 2048 bytes gives 25. An unknown totalBytes (0 or less) gives 0.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100.0f / totalBytes) : 0;
                notificationBuilder.setProgress(100, progress, false);
                notificationBuilder.setContentText("下载进度:" + progress + "%");
                setDownloadProgress(progress, progressBar, tvProcess);
                // Rebuilt on every progress call because builder changes only show once a new
                // notification is built and posted under the same id.
                notification = notificationBuilder.build();
                notificationManager.notify(1, notification);

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                FileDownloader.getImpl().pause(downloadTaskId);
            }
        });
        //通过返回的ID可以进行暂停，停止下载，修改下载监听等操作
        downloadTaskId = task.start();
    }

    private void deleteApk() {
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static AppUpdateManager getInstance() {
        // Assigned on every call and before the instance check, so the context is already set when
        // the first call constructs the instance.
        appContext = YZBApplication.getInstance();
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (AppUpdateManager.class) {
                if (instance == null) {
                    instance = new AppUpdateManager();
                }
            }
        }
        return instance;
    }

    private void initNotification() {
        try {
            String CHANNEL_ID = "download";
            // Manager and builder are recreated for each download, so the notification starts
            // again at 0%.
            notificationManager = (NotificationManager) appContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationBuilder = new Notification.Builder(appContext.getApplicationContext());
            notificationBuilder.setContentTitle("正在更新...")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(appContext.getResources(),
                                    R.mipmap.app_logo))
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .setContentText("下载进度:0%")
                    .setProgress(100, 0, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上需要配置channel
                notificationBuilder.setChannelId(CHANNEL_ID);
                // Creating a channel with an existing id does not add a second one, so repeated
                // downloads reuse this channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "download apk",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
            notification = notificationBuilder.build();
        } catch (Exception e) {
        }
    }

    public boolean hasNewVersion() {
        return updateInfo != null && updateInfo.getUpdate();
    }

    public void checkUpdate(final UpdateCheckCallback callback, final UpdateActionListener listener) {
        // Google channel builds skip the check entirely: no callback is called and updateInfo
        // keeps its old value.
        if (ChannelUtils.isGoogleChannel(appContext)) {
            return;
        }
        OkGoConfig.post(ApiUrls.URL_CHECK_UPDATE)
                .tag(this)
                .params("versionCode", "233")
                .executeLotus(new StatusCodeCallback<UpdateInfoEntity>() {
                    @Override
                    public void onSuccess(Response<UpdateInfoEntity> response) {
                        UpdateInfoEntity update = response.body();
                        if (update != null) {
                            updateInfo = update;
                            // Stored on every successful response, so the force flag is saved even
                            // when no update is offered.
                            preferences.putBoolean("is_force_update",
                                    update.getForceUpdate());
                            if (update.getUpdate()) {
                                showUpdateDialog(listener);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<UpdateInfoEntity> response) {
                        super.onError(response);
                        callback.onComplete();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // updateInfo is passed whenever one is held, which can be the result of an
                        // earlier check if this one set nothing.
                        if (callback != null && updateInfo != null) {
                            callback.onUpdateInfo(updateInfo);
                        }
                    }

                    @Override
                    public void onLotusError(int errCode, String errMsg) {
                        super.onLotusError(errCode, errMsg);
                        callback.onComplete();
                    }
                });
    }

    public boolean isForceUpdate() {
        return updateInfo != null && updateInfo.getForceUpdate();
    }

    /**
     * Runs a check against the current activity and reports analytics events: one when the server
     * says no update is needed, and one each for the confirm and ignore actions.
     */
    public void checkUpdateAndPrompt() {
        // 获取当前的 Activity 实例
        Activity activity = ActivityManagerUtil.getInstance().getCurrentActivity();

        // 调用检查更新的方法
        checkUpdate(new UpdateCheckCallback() {
            @Override
            public void onUpdateInfo(UpdateInfoEntity updateInfo) {
                if (updateInfo == null) return;
                if (!updateInfo.getUpdate()) {
                    // 不需要更新时上报 update_show 事件
                    if (!activity.isFinishing()) {

                        UmengReporter.reportEvent("update_show");
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        }, new UpdateActionListener() {
            @Override
            public void onAction(int action) {
                switch (action) {
                    // Action 4 comes from the dialog's install button; action 5, from its cancel
                    // button, has no case here.
                    case 6:
                        UmengReporter.reportEvent("update_ignore");
                        break;
                    case 4:
                        UmengReporter.reportEvent("update_confirm");
                        break;
                }
            }
        });
    }

    private void showUpdateDialog(final UpdateActionListener listener) {
        final View contentView = LayoutInflater.from(appContext).inflate(R.layout.app_update_dialog,
                null);
        TextView tvVersionName = (TextView) contentView.findViewById(R.id.app_update_version_name_tv);
        TextView tvContent = (TextView) contentView.findViewById(R.id.app_update_content_tv);
        TextView tv_updateTip = contentView.findViewById(R.id.tv_updateTip);
        final TextView progressTv = contentView.findViewById(R.id.prTv);
        final ProgressBar progressBar = contentView.findViewById(R.id.progressBar);
        final View progressBarlayout = contentView.findViewById(R.id.progressBarlayout);

        if (updateInfo != null) {
            tvVersionName.setText(appContext.getString(R.string.app_new_version_name, updateInfo.getUpdateVersion()));
            tvContent.setText(updateInfo.getUpdateLog());
            if (!TextUtils.isEmpty(updateInfo.getUpdateLog())) {
                tv_updateTip.setVisibility(View.VISIBLE);
            }
        }
        final Button ok = (Button) contentView.findViewById(R.id.app_update_id_ok);
        Button cancel = (Button) contentView.findViewById(R.id.app_update_id_cancel);

        // Built on the current foreground activity, since a dialog needs an activity window rather
        // than the application context.
        updateDialog = DialogUtils.createStyledDialog(ActivityManagerUtil.getInstance().getCurrentActivity(), contentView, false, false, -1);
        updateDialog.setOnKeyListener(null);
        // Deleting any earlier APK makes the first confirm click download afresh, since
        // onUpdateButtonClick installs at once when the file exists.
        deleteApk();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction(4);
                }

                progressBarlayout.setVisibility(View.VISIBLE);
                // Hidden while downloading and shown again by the error or completed callbacks.
                ok.setVisibility(View.GONE);
                onUpdateButtonClick(progressBar, progressTv, ok);
            }
        });

        // For a forced update the cancel button is hidden and gets no listener.
        if (!isForceUpdate()) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onAction(5);
                    }
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
        }

        // Shown only when not already showing and when the current activity is not finishing, to
        // avoid adding a window to an activity that is going away.
        if (updateDialog != null && !updateDialog.isShowing() && !ActivityManagerUtil.getInstance().getCurrentActivity().isFinishing()) {
            updateDialog.show();
        }
    }

    public void onUpdateButtonClick(ProgressBar progressBar, TextView tvProcess, Button ok) {
        // Any file at apkPath counts here; installDownloadedApk still checks the MD5 before
        // installing.
        boolean isExists = new File(apkPath).exists();
        if (isExists) {
            setDownloadProgress(100, progressBar, tvProcess);
            ok.setText("安装更新");
            ok.setVisibility(View.VISIBLE);
            installDownloadedApk();
        } else {
            startDownload(progressBar, tvProcess, ok);
        }
    }

    private void setDownloadProgress(int process, ProgressBar progressBar, TextView tvProcess) {
        // Progress is a percentage, so the bar's maximum is pinned to 100 each time.
        progressBar.setMax(100);
        progressBar.setProgress(process);
        tvProcess.setText(process + "%");
    }

    public void installApk(File file) {
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        /* 设置intent的file与MimeType */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contenturi = FileProvider.getUriForFile(appContext,
                    appContext.getPackageName() + ".fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contenturi, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        ActivityManagerUtil.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * Receives update info once a check finishes; onComplete, called on errors, has an empty
     * default, so overriding it is optional.
     */
    public abstract static class UpdateCheckCallback {
        public abstract void onUpdateInfo(UpdateInfoEntity updateInfo);

        public void onComplete() {
        }
    }

    public abstract static class UpdateActionListener {
        public abstract void onAction(int action);
    }

    public void release() {

    }

}
