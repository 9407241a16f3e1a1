/*
 * Runs a combined search screen: a term is saved to a per-user, comma-separated history in
 * KvStore, and one request fetches users, lives and videos together. searchKeyword is the shared
 * entry point for the editor, the search button and both tag layouts. It clears the three result
 * adapters, saves history from the edit box, then calls doSearch, whose callback fills the
 * adapters. The show* methods switch among history, result and empty states, and the text watcher
 * returns to history whenever the box is emptied. The "more" buttons pass the last saved keyword
 * and a type code to SearchResultActivity.
 */
package com.brivatix.video.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.common.util.DensityUtil;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.brivatix.video.adapter_new.SearchRvAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.brivatix.video.view_new.EmptyLayout;
import com.talteren.bridge.analytics.UMengEvent;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.SearchInfoEntity;
import com.renrovia.network.bean.SearchVideoEntity;
import com.renrovia.network.repository.enums.SearchType;
import com.prirara.renrovia.R;

import analytics.UMengTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.KvStore;

import session.UserSession;

import repository.SearchRepository;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
public class SearchActivity extends BaseInjectActivity implements View.OnClickListener {
    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Last searched term: filled from the intent extra in handleIntent and overwritten by
     * saveSearchHistory; the "more" buttons forward it to SearchResultActivity.
     */
    private String keyword;
    private List<String> hotKeywords;
    /**
     * Backing list of historyTagAdapter, kept newest first in the same order as the cached string;
     * after any edit, notifyDataChanged must be called so the tag layout redraws.
     */
    private List<String> historyKeywords;
    private com.zhy.view.flowlayout.TagAdapter<String> hotTagAdapter;
    private com.zhy.view.flowlayout.TagAdapter<String> historyTagAdapter;
    /**
     * Holds the whole history as one string under historyKey, which appends the signed-in user's
     * id so each account keeps its own list.
     */
    private KvStore historyCache;
    private String historyKey;
    private String contentType;
    private RecyclerView.ItemDecoration itemDecoration;

    Space statusView;
    EditText searchEdit;
    ImageView clearButton;
    TextView hotTextView;
    FrameLayout historyLayout;
    TagFlowLayout hotTagLayout;
    TagFlowLayout historyTagLayout;
    LinearLayout historyLabelLayout;
    LinearLayout searchResultLayout;
    EmptyLayout emptyLayout;
    View searchLayout;
    AppCompatImageView backButton;
    View searchEtLayout;
    RecyclerView userRecyclerView;
    RecyclerView liveRecyclerView;
    RecyclerView videoRecyclerView;
    FrameLayout userMoreLayout;
    FrameLayout liveMoreLayout;
    FrameLayout videoMoreLayout;
    TextView historySearchText;
    AppCompatTextView userResultTitle;
    AppCompatTextView userMoreButton;
    AppCompatTextView liveResultTitle;
    AppCompatTextView liveMoreButton;
    AppCompatTextView videoResultTitle;
    AppCompatTextView videoMoreButton;

    /**
     * Three result sections; showResultState uses each adapter's item count to decide whether that
     * section is visible.
     */
    private SearchRvAdapter userAdapter;
    private SearchRvAdapter liveAdapter;
    private SearchRvAdapter videoAdapter;

    /**
     * Scratch lists refilled on every successful search, then handed to the adapters through
     * replaceData.
     */
    private List<Object> userList = new ArrayList<Object>();
    private List<Object> liveList = new ArrayList<Object>();
    private List<Object> videoList = new ArrayList<Object>();

    /**
     * Rebuilds historyKeywords from the cached string, recomputing the key from the current user
     * id. String.split drops trailing empty strings, so a stored "a,b," yields [a, b]; a value for
     * which TextUtils.isEmpty is true leaves the list empty.
     */
    private void loadSearchHistory() {
        historyKeywords.clear();
        historyKey = "key_search_history_keyword" + UserSession.UserInfo.getUserId();
        String historyValue = historyCache.getString(historyKey);
        if (!TextUtils.isEmpty(historyValue)) {
            Collections.addAll(historyKeywords, historyValue.split(","));
        }
        historyTagAdapter.notifyDataChanged();
    }

    /**
     * Treats IME send, IME done or an Enter key press as a submit: it hides the keyboard and
     * searches the current text if it is not empty. It returns false in every case, so the event
     * is not reported as consumed and the widget's default handling still runs.
     */
    private boolean handleEditorSubmit(TextView v, int actionId, KeyEvent event) {
        // Only the key-down half of Enter counts, so one press starts one search rather than two.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            String keyword = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                searchKeyword(keyword);
            }
        }
        return false;
    }

    /**
     * Attached to the live and video adapters only; items that are not SearchVideoEntity are
     * ignored, and the entity's name is what opens the user's live studio.
     */
    private void onSearchItemClick(CommonBaseRVHolder holder, Object item, int position) {
        if (item instanceof SearchVideoEntity) {
            SearchVideoEntity searchVideoEntity = (SearchVideoEntity) item;
            LiveStudioManager.openUserLiveStudio(activity, searchVideoEntity.getName());
        }
    }

    /**
     * Moves the edit box's text to the front of the history, both in the cache and in
     * historyKeywords, and records it as keyword; an empty box changes nothing. It reads the box
     * rather than taking a parameter, so callers must set the text first.
     */
    private void saveSearchHistory() {
        String key = searchEdit.getText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        keyword = key;
        String cacheKeyword = historyCache.getString(historyKey);
        // Entries are stored as "word," so match whole entries only
        String wrappedKeyword = "," + cacheKeyword;
        // The leading comma lets the first entry match too. Example: cache "b,a,", key "a":
        // ",b,a," contains ",a,", the replace gives ",b,", substring(1) gives "b,", and the write
        // below stores "a,b,".
        if (!TextUtils.isEmpty(cacheKeyword) && wrappedKeyword.contains("," + key + ",")) {
            cacheKeyword = wrappedKeyword.replace("," + key + ",", ",").substring(1);
            // Drops the old list position so the add below leaves a single copy at index 0.
            historyKeywords.remove(key);
        }
        // The new entry goes first with a trailing comma, the same format loadSearchHistory
        // splits.
        historyCache.putString(historyKey, key + "," + cacheKeyword);
        historyKeywords.add(0, key);
        historyTagAdapter.notifyDataChanged();
    }

    /**
     * Used when all three adapters came back empty: hides history and results and shows the
     * no-data view.
     */
    private void showEmptyState() {
        historyLabelLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        emptyLayout.show();
    }

    /**
     * Shows the saved tags and hides every result section, including each section's more row and
     * list.
     */
    private void showHistoryState() {
        historyLabelLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);
        emptyLayout.hide();
        userMoreLayout.setVisibility(View.GONE);
        userRecyclerView.setVisibility(View.GONE);
        liveMoreLayout.setVisibility(View.GONE);
        liveRecyclerView.setVisibility(View.GONE);
        videoMoreLayout.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Each section's more row and list are shown only when its adapter holds at least one item.
     */
    private void showResultState() {
        historyLabelLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        emptyLayout.hide();
        if (userAdapter.getItemCount() > 0) {
            userMoreLayout.setVisibility(View.VISIBLE);
            userRecyclerView.setVisibility(View.VISIBLE);
        } else {
            userMoreLayout.setVisibility(View.GONE);
            userRecyclerView.setVisibility(View.GONE);
        }
        if (liveAdapter.getItemCount() > 0) {
            liveMoreLayout.setVisibility(View.VISIBLE);
            liveRecyclerView.setVisibility(View.VISIBLE);
        } else {
            liveMoreLayout.setVisibility(View.GONE);
            liveRecyclerView.setVisibility(View.GONE);
        }
        if (videoAdapter.getItemCount() > 0) {
            videoMoreLayout.setVisibility(View.VISIBLE);
            videoRecyclerView.setVisibility(View.VISIBLE);
        } else {
            videoMoreLayout.setVisibility(View.GONE);
            videoRecyclerView.setVisibility(View.GONE);
        }

        // The video section is hidden after the check above whatever its count, so this screen
        // shows only users and lives.
        videoMoreLayout.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Fetches the first page (offset 0, 20 rows) across all types. Failure and error show a toast
     * and leave the lists empty, as searchKeyword cleared them. onFinish dismisses the loading
     * dialog on every outcome.
     */
    private void doSearch(String keyword) {
        showLoadingDialogById(R.string.loading_data, false, false);
        SearchRepository.search(SearchType.ALL, keyword, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SearchInfoEntity, Object>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(@Nullable FailResponse<Object> failResponse) {
                        ToastUtil2.showToast(getApplicationContext(), "搜索失败，请稍后重试");
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        ToastUtil2.showToast(getApplicationContext(), "搜索失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(SearchInfoEntity searchInfoEntity) {
                        // Skips updating the views of an activity that is already finishing.
                        if (isFinishing()) {
                            return;
                        }
                        userList.clear();
                        liveList.clear();
                        videoList.clear();
                        List<?> users = searchInfoEntity.getUsers();
                        List<SearchVideoEntity> lives = searchInfoEntity.getLives();
                        List<SearchVideoEntity> videos = searchInfoEntity.getVideos();
                        // Keeps at most four users, because the break runs after the add and so
                        // indices 0 to 3 are copied. With 10 users, i = 3 adds the fourth and then
                        // breaks; the user "more" button opens a paged list of users.
                        if (users.size() > 0) {
                            for (int i = 0; i < users.size(); i++) {
                                userList.add(users.get(i));
                                if (i >= 3) {
                                    break;
                                }
                            }
                        }
                        // Lives and videos are copied whole.
                        liveList.addAll(lives);
                        videoList.addAll(videos);
                        userAdapter.replaceData(userList);
                        liveAdapter.replaceData(liveList);
                        videoAdapter.replaceData(videoList);
                        // The empty state is chosen only if every section is empty; otherwise
                        // showResultState sets each section's visibility.
                        if (userAdapter.getItemCount() <= 0 && liveAdapter.getItemCount() <= 0 && videoAdapter.getItemCount() <= 0) {
                            showEmptyState();
                        } else {
                            showResultState();
                        }
                    }
                });
    }

    /**
     * Order matters: adapters are cleared first so stale results are not shown while loading or
     * after a failure. The text is written into the box before saveSearchHistory runs, because
     * that method reads the box, not this argument.
     */
    private void searchKeyword(String keyword) {
        clearAdapters();
        // Setting the text fires the watcher, which shows the clear button for a non-empty term.
        searchEdit.setText(keyword);
        // Puts the cursor after the last character.
        searchEdit.setSelection(searchEdit.length());
        hideSoftInputFromView(searchEdit);
        saveSearchHistory();
        hideSoftInput();
        doSearch(keyword);
    }

    /**
     * The null checks make this harmless if it runs before initViews has created the adapters.
     */
    private void clearAdapters() {

        if (userAdapter != null) {
            userAdapter.clearData();
        }

        if (liveAdapter != null) {
            liveAdapter.clearData();
        }

        if (videoAdapter != null) {
            videoAdapter.clearData();
        }
    }

    /**
     * Wires the editor and text-change callbacks, then focuses the box and prefills it with any
     * keyword from the intent. Prefilling does not start a search; it only fires the watcher.
     */
    private void setupListeners() {
        //输入框搜索按钮回调
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        //输入框内容变化回调
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A null editable counts as empty. Clearing the box returns to the history state,
                // and INVISIBLE keeps the clear button's space so the layout does not shift.
                String text = editable == null ? "" : editable.toString();
                if (text.length() <= 0) {
                    showHistoryState();
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Editor actions go to handleEditorSubmit, which accepts send, done and Enter.
        searchEdit.setOnEditorActionListener(this::handleEditorSubmit);
        searchEdit.requestFocus();
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
        }
    }


    /**
     * Reads the extras from getIntent() rather than the argument. contentType is defaulted to "0"
     * in initViews when absent, and keyword prefills the box in setupListeners.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        contentType = getIntent().getStringExtra("extra_key_type");
        keyword = getIntent().getStringExtra("extra_key_keyword");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list_new;
    }

    /**
     * Finds and wires every view, then builds the tag adapters, result adapters and listeners.
     * historyCache and historyTagAdapter must exist before loadSearchHistory, which reads the
     * cache and notifies that adapter.
     */
    @Override
    protected void initViews() {
        statusView = findViewById(R.id.status_view);
        searchEdit = findViewById(R.id.et_search_content);
        clearButton = findViewById(R.id.iv_search_clean);
        clearButton.setOnClickListener(this);
        hotTextView = findViewById(R.id.tv_hot_text);
        historyLayout = findViewById(R.id.fl_his_text);
        hotTagLayout = findViewById(R.id.tfl_hot);
        historyTagLayout = findViewById(R.id.tfl_history);
        historyLabelLayout = findViewById(R.id.ll_history_label);
        searchResultLayout = findViewById(R.id.ll_search_result);
        emptyLayout = findViewById(R.id.empty_layout);
        userRecyclerView = findViewById(R.id.rv_user_list);
        liveRecyclerView = findViewById(R.id.rv_live_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        userMoreLayout = findViewById(R.id.fl_user_more);
        liveMoreLayout = findViewById(R.id.fl_live_more);
        videoMoreLayout = findViewById(R.id.fl_video_more);
        historySearchText = findViewById(R.id.tv_history_search);
        searchLayout = findViewById(R.id.activity_search_layout);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchEtLayout = findViewById(R.id.activity_search_et_layout);
        userResultTitle = findViewById(R.id.search_result_layout_user);
        userMoreButton = findViewById(R.id.tv_search_user_more);
        userMoreButton.setOnClickListener(this);
        liveResultTitle = findViewById(R.id.search_result_layout_live);
        liveMoreButton = findViewById(R.id.tv_search_live_more);
        liveMoreButton.setOnClickListener(this);
        videoResultTitle = findViewById(R.id.search_result_layout_recode);
        videoMoreButton = findViewById(R.id.tv_search_video_more);
        videoMoreButton.setOnClickListener(this);
        findViewById(R.id.iv_clear_his).setOnClickListener(this);
        findViewById(R.id.tv_search_btn).setOnClickListener(this);

        // Records an analytics event each time the screen's views are built.
        UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_search);
        searchEdit.setHint("搜索用户名／直播");
        setStatusHeight(statusView);
        hotKeywords = new ArrayList<String>();
        historyKeywords = new ArrayList<String>();
        historyCache = KvStore.getInstance();
        historyKey = "key_search_history_keyword" + UserSession.UserInfo.getUserId();
        if (TextUtils.isEmpty(contentType)) {
            contentType = "0";
        }

        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int space = DensityUtil.dp2px(activity, 5.0f);
                if (position == 0) {
                    outRect.left = 3 * space;
                } else {
                    outRect.left = space;
                }
            }
        };
        // Each tag is a freshly inflated, single-line view with its middle ellipsized, so long
        // terms keep both their start and end visible. Hot tags use red text, and the history
        // adapter below differs only in its black text.
        hotTagAdapter = new com.zhy.view.flowlayout.TagAdapter<String>(hotKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_search_tag_hot_layout, null);
                TextView textView = view.findViewById(R.id.tv_tag_name);
                textView.setTextColor(ContextCompat.getColor(activity,R.color.colorRed1));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setText(s);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return view;
            }
        };
        hotTagLayout.setAdapter(hotTagAdapter);
        // Allows at most one selected tag at a time.
        hotTagLayout.setMaxSelectCount(1);
        hotTagLayout.setOnTagClickListener(this::onHotTagClick);
        historyTagAdapter = new com.zhy.view.flowlayout.TagAdapter<String>(historyKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_search_tag_hot_layout, null);
                TextView textView = view.findViewById(R.id.tv_tag_name);
                textView.setTextColor(ContextCompat.getColor(activity,R.color.colorBlack3));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setText(s);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return view;
            }
        };
        historyTagLayout.setAdapter(historyTagAdapter);
        historyTagLayout.setMaxSelectCount(1);
        historyTagLayout.setOnTagClickListener(this::onHistoryTagClick);
        emptyLayout.setContent(R.drawable.ic_search_nodata_lorvedor, getString(R.string.no_data));
        // The empty view shows only its image and text; its action button is hidden.
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        // Users scroll vertically, while lives and videos each scroll horizontally in their own
        // row.
        userRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        userAdapter = new SearchRvAdapter(activity);
        userRecyclerView.setAdapter(userAdapter);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        liveAdapter = new SearchRvAdapter(activity);
        liveRecyclerView.setAdapter(liveAdapter);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new SearchRvAdapter(activity);
        videoRecyclerView.setAdapter(videoAdapter);
        // Only live and video rows get the click listener; user rows have none.
        CommonBaseRvAdapter.OnRowClickListener itemClickListener = (CommonBaseRVHolder holder, Object item, int position) -> onSearchItemClick(holder, item, position);
        liveAdapter.setOnItemClickListener(itemClickListener);
        videoAdapter.setOnItemClickListener(itemClickListener);
        setupListeners();
        // Loads the saved history into the tag layout and starts in the history state; the video
        // section is hidden again here, as in showResultState.
        loadSearchHistory();
        showHistoryState();
        videoMoreLayout.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void initData2() {

    }

    /**
     * Handles every click registered in initViews after passing the view to the base class's
     * onViewClick. Each branch tests a distinct id, so at most one runs.
     */
    @Override
    public void onClick(View view) {
        super.onViewClick(view);
        if (R.id.iv_back == view.getId()) {
            finish();
        }

        if (R.id.iv_search_clean == view.getId()) {
            // Clearing the text also fires the watcher, which already switches to history; the
            // explicit calls repeat that work.
            searchEdit.setText("");
            clearButton.setVisibility(View.INVISIBLE);
            showHistoryState();
        }
        if (R.id.tv_search_btn == view.getId()) {
            // An empty box does nothing.
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                searchKeyword(searchEdit.getText().toString());
            }
        }
        // Deletes this user's whole cached history and empties the tag list.
        if (R.id.iv_clear_his == view.getId()) {
            historyCache.remove(historyKey);
            historyKeywords.clear();
            historyTagAdapter.notifyDataChanged();
            ToastUtil2.showToast(getApplicationContext(), getString(R.string.clear_history_success));
        }

        // The three "more" buttons open SearchResultActivity with the last saved keyword and a
        // type code: "1" users, "2" lives, "3" videos. Those are the codes that screen maps to a
        // SearchType; it closes on any other code.
        if (R.id.tv_search_user_more == view.getId()) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "1");
            activity.startActivity(intent);
        }
        if (R.id.tv_search_live_more == view.getId()) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "2");
            activity.startActivity(intent);
        }
        if (R.id.tv_search_video_more == view.getId()) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "3");
            activity.startActivity(intent);
        }
    }



    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword(searchEdit.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Searches the tapped tag's text; returning true marks the tap as handled.
     */
    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        searchKeyword(hotTagAdapter.getItem(position));
        return true;
    }

    /**
     * Searching a history term again moves it back to the front, since saveSearchHistory removes
     * the older copy.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        searchKeyword(historyTagAdapter.getItem(position));
        return true;
    }
}
