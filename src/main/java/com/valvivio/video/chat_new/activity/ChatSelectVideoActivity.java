/*
 * loadData shows a loading dialog and starts or reruns the cursor loader. onLoadFinished turns
 * each cursor row into a ChatLocalData and fills the adapter, and a tap moves the adapter's single
 * selection. sendSelected uploads the selected file, and handleUploadResult wraps the server's
 * reply as the activity result. onDestroy cancels the loader and the upload held in
 * mOssUploadManager.
 */
package com.valvivio.video.chat_new.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.chat_new.adapter.ChatSelectMediaRvAdapter;
import com.valvivio.video.chat_new.object.ChatLocalData;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one local video for a private chat, as ChatSelectImageActivity picks an image: the device's
 * videos with their durations, one selected, uploaded on send and handed back to the chat as a
 * "ChatMediaEntity".
 */
public class ChatSelectVideoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The ID under which LoaderManager keeps this activity's cursor loader. loadData and onDestroy
     * both look the loader up by it.
     */
    public static final int LOADER_ID = 1639;

    private SwipeRefreshLayout mRefreshLayout;
    private ChatSelectMediaRvAdapter mAdapter;
    private final List<ChatLocalData> mDataList = new ArrayList<>();
    /**
     * Set once an upload starts so that onDestroy can cancel it. Each send replaces it with a new
     * uploader.
     */
    private OssUploader mOssUploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.video));
        mIsCancelRequestAfterDestroy = false;

        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        // Pull-to-refresh reruns loadData, which forces a new query on the existing loader.
        mRefreshLayout.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new ChatSelectMediaRvAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((holder, item, position) -> {
            // Redraws only when the tap moves the selection. Tapping the selected item again
            // leaves it selected.
            if (mAdapter.getSelectedPos() != position) {
                mAdapter.setSelectedPos(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> sendSelected());

        loadData();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // DATA is the file path and DURATION the length in milliseconds. No selection and a null
        // sort order return every external video row in the provider's default order.
        String[] columns = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        return new CursorLoader(mActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            // Cleared first so that a reload replaces the list rather than appending to it.
            mDataList.clear();
            try {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    // Rows without a path are skipped, since the path is what gets uploaded on
                    // send.
                    if (!TextUtils.isEmpty(data)) {
                        ChatLocalData localData = new ChatLocalData();
                        localData.setLogo(data);
                        localData.setType(2);
                        localData.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                        mDataList.add(localData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dismissLoadingDialog();
            }
            // runOnUiThread runs the action at once when already on the UI thread and otherwise
            // posts it. The adapter gets mDataList itself.
            runOnUiThread(() -> {
                mAdapter.setList(mDataList);
                mRefreshLayout.setRefreshing(false);
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void sendSelected() {
        ChatLocalData localData = mAdapter.getSelectedItem();
        // Without a selection, only a toast shows and nothing is uploaded.
        if (localData == null) {
            ToastUtils.show(mActivity, R.string.txt_please_select);
            return;
        }
        OssUploader ossUploader = OssUploader.create(mActivity, "privateLetter");
        ossUploader.setFile(new File(localData.getLogo()));
        ossUploader.setShowProgress(true);
        ossUploader.setUploadType(2);
        ossUploader.uploadWithCallback(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(PutObjectResult result) {
                // isFinishing() keeps the code from setting a result and finishing after the user
                // has already left the screen.
                if (!isFinishing()) {
                    handleUploadResult(result, localData.getLogo());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void showProgress() {
                showLoadingDialog("", false, true);
            }

            @Override
            public void hideProgress() {
                dismissLoadingDialog();
            }
        });
        mOssUploadManager = ossUploader;
    }

    private void loadData() {
        showLoadingDialog("", false, false);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<Cursor> loader = loaderManager.getLoader(LOADER_ID);
        // initLoader on an existing ID would only redeliver the old cursor, so a later call forces
        // a fresh query instead.
        if (loader != null) {
            loader.forceLoad();
        } else {
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    private void handleUploadResult(PutObjectResult result, String path) {
        // The upload's server callback body is JSON parsed into OssUploadResult. A null result or
        // an empty URL counts as failure.
        OssUploadResult uploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getUrl())) {
            ChatMediaEntity entity = new ChatMediaEntity(uploadResult);
            // The entity carries both the upload result and the local path.
            entity.setFilePath(path);
            Intent intent = new Intent();
            intent.putExtra("ChatMediaEntity", entity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(mActivity, getString(R.string.upload_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Loader<Cursor> loader = LoaderManager.getInstance(this).getLoader(LOADER_ID);
        // Cancelling stops a query that is still running so that it does not deliver to a
        // destroyed activity.
        if (loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }
        if (mOssUploadManager != null) {
            mOssUploadManager.cancelUpload();
        }
    }
}
