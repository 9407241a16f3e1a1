/*
 * Lists device images from MediaStore in a three-column grid, lets the user pick one, uploads it
 * with OssUploader and returns the result to the caller. loadData starts or reruns a CursorLoader
 * whose rows onLoadFinished turns into ChatLocalData items, and the adapter holds the single
 * selection. On send, the chosen file is uploaded and handleUploadResult sets RESULT_OK with a
 * ChatMediaEntity before finishing. onDestroy cancels the loader and any upload still held in
 * mOssUploadManager.
 */
package com.valvivio.video.chat_new.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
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

public class ChatSelectImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 1638;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private ChatSelectMediaRvAdapter mAdapter;
    private List<ChatLocalData> mDataList;
    private OssUploader mOssUploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);

        mTvTitle.setText(getString(R.string.txt_image));

        mIsCancelRequestAfterDestroy = false;

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        // A pull to refresh reruns the same MediaStore query through loadData.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mDataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new ChatSelectMediaRvAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<ChatLocalData>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, ChatLocalData item, int position) {
                // Single selection: tapping the item already selected changes nothing, while
                // tapping another replaces the selection and redraws the whole list.
                if (mAdapter.getSelectedPos() != position) {
                    mAdapter.setSelectedPos(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        loadData();
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String columns[] = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // Queries every external image with no filter and no sort order, fetching only the file
        // path and display name.
        CursorLoader loader = new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            // Clears earlier results first, so a forced reload replaces the list instead of
            // appending to it.
            mDataList.clear();
            try {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows without a file path are skipped, and each kept image is tagged with
                    // type 1.
                    if (!TextUtils.isEmpty(data)) {
                        ChatLocalData localData = new ChatLocalData();
                        localData.setLogo(data);
                        localData.setType(1);
                        mDataList.add(localData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dismissLoadingDialog();
            }

            // Hands the list to the adapter and stops the refresh spinner.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setList(mDataList);
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    @Override
    public void onViewClick(View view) {
        // The two id checks are independent, and a view matches at most one of them.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tv_send) {
            ChatLocalData localData = mAdapter.getSelectedItem();
            if (localData != null) {
                OssUploader ossUploader = OssUploader.create(mActivity, "privateLetter");
                ossUploader.setFile(new File(localData.getLogo()));
                ossUploader.setShowProgress(true);
                ossUploader.setUploadType(1);
                ossUploader.uploadWithCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectResult result) {
                        // Ignores a result that arrives after the activity has started finishing.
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
                // Kept so that onDestroy can cancel an upload still running.
                mOssUploadManager = ossUploader;
            } else {
                // Pressing send with nothing selected only shows a hint.
                ToastUtils.show(mActivity, R.string.txt_please_select);
            }
        }
    }

    private void loadData() {
        showLoadingDialog("", false, false);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // A loader that already exists is forced to query again; otherwise initLoader creates one
        // through onCreateLoader and starts the first load.
        Loader loader = loaderManager.getLoader(LOADER_ID);
        if (loader != null) {
            loader.forceLoad();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            loaderManager.initLoader(LOADER_ID, bundle, this);
        }
    }

    private void handleUploadResult(PutObjectResult result, String path) {
        // The upload counts only if the server callback body parses as an OssUploadResult with a
        // non-empty URL.
        OssUploadResult uploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getUrl())) {
            ChatMediaEntity entity = new ChatMediaEntity(uploadResult);
            entity.setFilePath(path);
            Intent intent = new Intent();
            // The caller reads the entity from the "ChatMediaEntity" extra, and it carries both
            // the upload result and the local file path.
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
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader loader = loaderManager.getLoader(LOADER_ID);
        // Asks a started loader to cancel its load, so a query still running is abandoned with the
        // activity.
        if (loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }
        if (mOssUploadManager != null) {
            mOssUploadManager.cancelUpload();
        }
    }
}
