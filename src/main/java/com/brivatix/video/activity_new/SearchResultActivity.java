/*
 * Shows a paged list of one result type for a keyword passed in by SearchActivity's "more"
 * buttons. handleIntent checks the keyword and type code, and initViews maps the code to a
 * SearchType and a title. setupRecyclerView builds a two-column grid. loadData is called by the
 * refresh-list base class with a page number; it requests 20 rows, adds the entity list for the
 * chosen type, and reports paging state back to that base class.
 */
package com.brivatix.video.activity_new;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.brivatix.video.adapter_new.SearchRvAdapter;
import com.renrovia.network.bean.SearchInfoEntity;
import com.renrovia.network.bean.SearchVideoEntity;
import com.renrovia.network.repository.enums.SearchType;
import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;

import repository.SearchRepository;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
public class SearchResultActivity extends BaseRefreshListActivity {

    private SearchRvAdapter resultAdapter;
    /**
     * Type code "1", "2" or "3" from the intent; it also selects which list loadData reads from
     * the response.
     */
    private String videoType;
    private String keyword;
    private SearchType searchType;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        keyword = intent.getStringExtra("extra_contact_name");
        videoType = intent.getStringExtra("extra_video_type");
        // Closes the screen when the keyword is empty or the type code is anything other than "1",
        // "2" or "3".
        if (TextUtils.isEmpty(keyword) || !("1".equals(videoType) || "2".equals(videoType) || "3".equals(videoType))) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if ("1".equals(videoType)) {
            searchType = SearchType.USER;
            titleView.setText(R.string.user);
        } else if ("2".equals(videoType)) {
            searchType = SearchType.LIVE;
            titleView.setText(R.string.live);
        } else if ("3".equals(videoType)) {
            searchType = SearchType.VIDEO;
            titleView.setText(R.string.video);
        } else {
            // Fallback for any other code; handleIntent has already called finish for such codes.
            searchType = SearchType.ALL;
            titleView.setText(R.string.search);
        }
        emptyLayout.setContent(R.drawable.ic_no_author, getString(R.string.empty_title));
    }

    /**
     * Opens the watcher view for a video entity by its vid; entities with a null or empty vid, and
     * items of other types, do nothing.
     */
    private void onSearchItemClick(CommonBaseRVHolder holder, Object item, int position) {
        if (item instanceof SearchVideoEntity) {
            SearchVideoEntity videoEntity = (SearchVideoEntity) item;
            final String vid = videoEntity.getVid();
            if (vid == null || TextUtils.isEmpty(vid)) {
                return;
            }
            LiveStudioManager.openLiveStudioWatcher(this.activity, vid);
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        resultAdapter = new SearchRvAdapter(activity, true);
        // Two-column grid: video entities take one span and sit two to a row, and every other item
        // takes both spans and fills its own row. For [user, video, video], the user gets a full
        // row and the two videos share the next one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (resultAdapter.getData().get(position) instanceof SearchVideoEntity) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this::onSearchItemClick);
    }

    @Override
    protected void loadData(boolean refresh, int currentPage) {
        // Requests page currentPage of the chosen type, 20 rows. Failure and error both call
        // markLoadFailed with the same refresh flag.
        SearchRepository
                .search(searchType, keyword, currentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SearchInfoEntity, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(@Nullable FailResponse<Object> failResponse) {
                        markLoadFailed(refresh);
                    }

                    @Override
                    public void onError(@NonNull Throwable th) {
                        markLoadFailed(refresh);
                    }

                    @Override
                    public void onSuccess(SearchInfoEntity searchInfoEntity) {
                        if (isFinishing()) {
                            return;
                        }
                        // When refresh is false the adapter is emptied first; when it is true the
                        // new rows are appended after the existing ones.
                        if (!refresh) {
                            resultAdapter.clearData();
                        }
                        List<Object> list = new ArrayList<Object>();
                        if ("1".equals(videoType)) {
                            searchInfoEntity.getUsers();
                            list.addAll(searchInfoEntity.getUsers());
                            resultAdapter.addData(list);
                            // Paging state uses the next marker and total count for the same type
                            // as the list just added.
                            updatePagingState(refresh, searchInfoEntity.getUserNext(), searchInfoEntity.getUserCount());
                        } else if ("2".equals(videoType)) {
                            searchInfoEntity.getLives();
                            list.addAll(searchInfoEntity.getLives());
                            resultAdapter.addData(list);
                            updatePagingState(refresh, searchInfoEntity.getLiveNext(), searchInfoEntity.getLiveCount());
                        } else if ("3".equals(videoType)) {
                            searchInfoEntity.getVideos();
                            list.addAll(searchInfoEntity.getVideos());
                            resultAdapter.addData(list);
                            updatePagingState(refresh, searchInfoEntity.getVideoNext(), searchInfoEntity.getVideoCount());
                        }
                        // Runs on every success that gets past the finishing check, whichever type
                        // branch matched.
                        finishRefresh(refresh);
                    }
                });
    }
}
