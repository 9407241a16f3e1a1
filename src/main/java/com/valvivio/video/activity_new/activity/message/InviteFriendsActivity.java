/*
 * Friend-finding screen that combines a user search box with shortcuts to discovery screens and
 * share targets. Tapping the box hides the header and category row. Any non-empty edit, or the
 * keyboard search key, resets page to 0 and calls loadPage, while clearing the text empties the
 * list. loadData creates userList, userAdapter and the recycler setup. The text watcher and the
 * cancel branch both use userAdapter, so loadData must have run before the user types. loadPage
 * sends keyword, start and count to the user search URL; its callback replaces or appends results
 * in userList, then hands paging data to updatePaging.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.LogUtils;

import app.net.ApiHelper;
import app.net.ApiUrls;
import app.chat.AppPrefs;
import app.live.share.content.ShareParams;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 找朋友
 */
public class InviteFriendsActivity extends BaseRefreshListActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;
    @BindView(R.id.friends_category)
    LinearLayout mFriendsCategoryView;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.ll_find_wechat)
    View mLlFindWeChat;
    @BindView(R.id.ll_find_weibo)
    View mLlFindWeibo;
    @BindView(R.id.ll_find_qq)
    View mLLFindQQ;

    /**
     * Backing list shared across pages: a new search clears it and later pages append to it.
     */
    private List<UserEntity> userList;
    /**
     * Created in loadData and null until then.
     */
    private UserRvAdapter userAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(statusSpace);
        tvCommonTitle.setText(R.string.invite_friend);
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            mLLFindQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
            mLlFindWeibo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            mLlFindWeChat.setVisibility(View.GONE);
        }
        // Image and text the base list shows when a search returns nothing.
        setEmptyImageRes(R.drawable.ic_no_author);
        setEmptyTitleRes(R.string.no_more_data);
        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty extra_title replaces the activity title through setTitle; a missing or
            // empty extra keeps the default.
            String title = intent.getStringExtra("extra_title");
            if(!TextUtils.isEmpty(title))
                setTitle(title);
        }
        // Tapping the box enters search mode: the header, top spacer and category row are hidden
        // and the cancel text appears. The cancel branch of onClick undoes each of these.
        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);
                mFriendsCategoryView.setVisibility(View.GONE);
            }
        });
        // 键盘搜索事件
        etInviteKeywords.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    loadPage(false, page);
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });
        etInviteKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit restarts the search from page 0, so typing "ab" sends two
                // requests, one for "a" and one for "ab".
                if (s.toString().length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    page = 0;
                    loadPage(false, page);
                } else {
                    // Empty text hides the delete icon, shows an empty list and stops any running
                    // refresh indicator.
                    ivInviteDelete.setVisibility(View.GONE);
                    userAdapter.setList(new ArrayList<UserEntity>());
                    finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        userList = new ArrayList<>();
        userAdapter = new UserRvAdapter(this, 0);
        // The results use a vertical linear layout and a white item decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white),
                100, ShareUtils.toPixels(this, 20.0F)));
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.iv_invite_delete, R.id.tv_invate_cancel, R.id.ll_find_weibo, R.id.ll_find_wechat,
            R.id.ll_find_qq, R.id.ll_find_locate, R.id.ll_find_interest, R.id.ll_find_ohone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_invite_delete:
                // 删除输入框输入的文字
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                mFriendsCategoryView.setVisibility(View.VISIBLE);
                // Clearing the text runs the watcher's empty branch; the list is then emptied
                // again and the keyboard closed.
                etInviteKeywords.setText("");
                userAdapter.setList(new ArrayList<UserEntity>());
                finishRefresh(false);
                hideInputMethod();
                break;
            // Each discovery item except interest reports an analytics event name alongside its
            // action.
            case R.id.ll_find_weibo:
                UmengReporter.reportEvent("mine_find_friend_weibo");
                Intent weiboIntent = new Intent(mActivity, WeiboActivity.class);
                startActivity(weiboIntent);
                break;
            case R.id.ll_find_wechat:
                UmengReporter.reportEvent("mine_find_friend_weixin");
                fetchContacts();
                ShareUtils.shareTo(mActivity, "weixin", createShareInfo(), "app");
                break;
            case R.id.ll_find_qq:
                UmengReporter.reportEvent("mine_find_friend_qq");
                ApiHelper.getInstance(mActivity).getInviteInfo(null);
                ShareUtils.shareTo(mActivity, "qq", createShareInfo(), "app");
                break;
            case R.id.ll_find_locate:
                Intent nearByIntent = new Intent(mActivity, NearByActivity.class);
                startActivity(nearByIntent);
                UmengReporter.reportEvent("nearby_users_btn_click");
                break;
            case R.id.ll_find_interest:
                Intent interestIntent = new Intent(mActivity, InterestActivity.class);
                startActivity(interestIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds share parameters from the current user, so a current user must be set. It uses the
     * first two strings from ShareUtils.buildShareTexts, the user's invite URL, and the share
     * directory under the app's files dir.
     */
    private ShareParams createShareInfo() {
        String invitation = getResources().getString(R.string.share_to_friends)
                + AppPrefs.getInstance(getApplicationContext()).getNickname()
                + getResources().getString(R.string.attention_me);
        String[] params = ShareUtils.buildShareTexts(this,
                12,
                YZBApplication.getCurrentUser().getNickname(), "",
                YZBApplication.getCurrentUser().getName(), "");
        return new ShareParams(params[0], params[1], YZBApplication.getCurrentUser().getInvite_url(),
                getFilesDir() + File.separator + FileConstants.SHARE_DIR);
    }

    private void fetchContacts() {
        // Tagged with this activity and retried once on failure.
        OkGoConfig.request(ApiUrls.CONTACTS_URL)
                .tag(this)
                .retryCount(1)
                .execute(new RetvalCallback<UserEntityArray>() {
                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {

                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed close the keyboard; returning false leaves the event
        // unconsumed.
        hideInputMethod();
        return false;
    }

    @Override
    protected void loadPage(final boolean refresh, int page) {
        // Whitespace-only input trims to empty and counts as no keyword.
        String keyword = etInviteKeywords.getText().toString().trim();
        // With no keyword, the refresh and load-more indicators are both stopped and a toast is
        // shown; no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUtils.showToast(this, R.string.msg_keyword_is_empty);
            return;
        }
        // Requests 20 users; the start value is taken from the page field.
        OkGoConfig.request(ApiUrls.USER_SEARCH_URL)
                .tag(this)
                .params("keyword", keyword)
                .params("start", this.page)
                .params("count", 20)
                .execute(new RetvalCallback<UserEntityArray>() {

                    @Override
                    protected boolean enableErrorToast() {
                        return super.enableErrorToast();
                    }

                    @Override
                    public void onError(Response<UserEntityArray> response) {
                        super.onError(response);
                        // On failure, the base class shows its network-error state for this
                        // refresh mode.
                        setNetworkError(refresh);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the refresh indicator always
                        // stops.
                        super.onFinish();
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                        UserEntityArray data = response.body();
                        LogUtils.d("onLoadData", (data == null) + "");
                        // refresh false marks a new search, so earlier results are dropped; true
                        // appends the next page to userList.
                        if (!refresh) {
                            userList.clear();
                        }
                        // Results that arrive after the screen has started finishing are ignored.
                        if (!isFinishing()) {
                            if (data != null) {
                                // A body whose user list is null still updates the adapter and
                                // paging, only without new rows.
                                if (data.getUsers() != null) {
                                    userList.addAll(data.getUsers());
                                }
                                userAdapter.setList(userList);
                                // next and count from the response let the base class decide
                                // whether more pages can load.
                                updatePaging(refresh, data.getNext(), data.getCount());
                            }
                        }
                    }

                });
    }
}
