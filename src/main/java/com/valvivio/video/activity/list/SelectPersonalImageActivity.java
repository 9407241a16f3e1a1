/*
 * Queries the device's video store through a loader and shows the results in a three-column grid
 * where one item can be selected; tapping send uploads the selected file. Swipe-to-refresh reruns
 * the same query, and each result rebuilds the shared data list and clears the selection. A
 * successful upload posts an event and closes the screen, a missing filename shows an error toast,
 * and leaving the screen cancels a running upload.
 */
package com.valvivio.video.activity.list;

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
import com.valvivio.video.adapter.SelectLocalVideoAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.LocalVideoEntity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the device's videos as a new personal image (the user center's "add" button): the videos with their
 * durations, one selected, uploaded on send; the upload's server callback adds it to the user's personal images, and
 * event 5 tells the open user screens to reload them.
 */
public class SelectPersonalImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Identifies this screen's video query in its LoaderManager, so a refresh finds and reruns the
     * same loader.
     */
    public static final int LOADER_ID = 1640;

    private SwipeRefreshLayout mRefreshLayout;
    private SelectLocalVideoAdapter mAdapter;
    /**
     * One list instance, given to the adapter at creation and refilled in place by each load.
     */
    private final List<LocalVideoEntity> mDataList = new ArrayList<>();
    private OssUploader mOssUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.video));

        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new SelectLocalVideoAdapter(mActivity, mDataList);
        recyclerView.setAdapter(mAdapter);
        // A tap only moves the selection; the full redraw clears the mark on the item selected
        // before.
        mAdapter.setOnItemClickListener((view, position) -> {
            mAdapter.setSelectedPos(position);
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> uploadSelected());

        loadData();
    }

    /**
     * The first call creates the loader, which calls onCreateLoader and later onLoadFinished;
     * later calls, from a pull to refresh, find the loader and force a fresh query.
     */
    private void loadData() {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<Cursor> loader = loaderManager.getLoader(LOADER_ID);
        if (loader != null) {
            loader.forceLoad();
        } else {
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Only the file path and the duration are read; the null selection and sort order query
        // every video in the store's default order.
        String[] columns = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        return new CursorLoader(mActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mDataList.clear();
        // A null cursor leaves the list empty.
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            // Rows with no file path are skipped, so grid positions count only usable files.
            if (!TextUtils.isEmpty(path)) {
                LocalVideoEntity entity = new LocalVideoEntity();
                entity.setFilePath(path);
                entity.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                mDataList.add(entity);
            }
        }
        // After a reload the old selected position may point at a different video, so the
        // selection is cleared.
        mAdapter.setSelectedPos(-1);
        mAdapter.setList(mDataList);
        // Stops the refresh spinner whether the load came from a pull or from the first call.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void uploadSelected() {
        int position = mAdapter.getSelectedPos();
        // Covers both nothing picked (-1) and a position past the end of the list.
        if (position < 0 || position >= mDataList.size()) {
            ToastUtils.show(mActivity, R.string.txt_please_select);
            return;
        }
        mOssUploader = OssUploader.create(mActivity, "personalImage")
                .setFile(new File(mDataList.get(position).getFilePath()))
                .setShowProgress(true)
                .setUploadType(2)
                .uploadWithCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectResult result) {
                        // The upload may finish after the user has left the screen; in that case
                        // neither a toast nor finish runs.
                        if (isFinishing()) {
                            return;
                        }
                        OssUploadResult uploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                        // Success needs a filename in the server callback body; a null result or
                        // an empty filename shows the error toast.
                        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getFilename())) {
                            EventBus.getDefault().post(new EventBusMessage(5));
                            finish();
                        } else {
                            ToastUtils.show(mActivity, getString(R.string.upload_error));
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was ever sent.
        if (mOssUploader != null) {
            mOssUploader.cancelUpload();
        }
    }
}
