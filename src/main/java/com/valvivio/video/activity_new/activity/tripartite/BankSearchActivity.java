/*
 * Searches bank branches for the card number passed in the "bank_number" extra and returns the
 * tapped branch to the caller as an activity result. A fresh search starts from the keyboard
 * action, the search button or pull-to-refresh. Each call to requestBankList posts the card
 * number, page and keyword, and the list's auto load-more calls it again for the next page. The
 * triggers and the async callbacks share page, isLoadingMore and bankList: page holds the next
 * page the server reported, isLoadingMore tells the callback whether to replace or append, and
 * bankList is the list handed to the adapter.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.BankBranchInfoEntity;
import com.renrovia.network.bean.BankBranchListEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.EmptyView;

import app.net.ApiUrls;
import json.callback.StatusCodeCallback;
import json.OkGoConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class BankSearchActivity extends BaseInjectActivity {
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.iv_search_clean)
    ImageView mIvSearchClean;
    @BindView(R.id.et_search_content)
    EditText mEtContent;
    @BindView(R.id.bank_recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private BankSearchRcvAdapter adapter;
    private String bankNumber;
    private List<BankBranchInfoEntity> bankList;
    /**
     * Page to send on the next request. Every fresh search resets it to 1, and each reply replaces
     * it with getNext. Example: the first search sends 1, and a reply with next 2 makes the
     * following load-more send 2.
     */
    private int page = 1;
    /**
     * Written at the start of each request and read by the callbacks when the reply arrives, so it
     * reflects the most recent call.
     */
    private boolean isLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bank;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        bankList = new ArrayList<>();
        // May be null if the caller gave no extra. It is passed unchanged as the bankcard
        // parameter of every request.
        bankNumber = getIntent().getStringExtra("bank_number");
        mEmptyView.setEmptyIcon(R.drawable.icon_no_result);
        mEmptyView.setTitle(getString(R.string.no_result));
        // The adapter receives bankList itself. Every later change is made to that list and
        // followed by notifyDataSetChanged.
        adapter = new BankSearchRcvAdapter(mActivity, bankList);
        // Paging comes from the recycler's auto load-more. The refresh layout only re-runs page 1
        // on pull.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestBankList(false);
            }
        });
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LogUtils.log("cai==", bankList.get(position).getBranchname());
                Intent intent = new Intent();
                // The cast throws ClassCastException unless BankBranchInfoEntity implements
                // Serializable. The caller reads the choice under "choose_bank".
                intent.putExtra("choose_bank", (Serializable) bankList.get(position));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // With auto load-more the list calls onLoadMore itself near its end. Passing true makes
        // the reply append rather than replace.
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestBankList(true);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text empties the list and shows the list instead of the empty view,
                // so a blank box never reads as no results.
                if (editable.length() == 0) {
                    mIvSearchClean.setVisibility(View.INVISIBLE);
                    bankList.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyState(false);
                } else {
                    mIvSearchClean.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtContent.requestFocus();
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent must be checked for null because IME actions can arrive without an
                // event. Only ACTION_DOWN counts, so one Enter press triggers once.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE ||
                        keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
                    // An empty keyword sends nothing here, unlike the search button, which always
                    // calls requestBankList(false).
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                        requestBankList(false);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * false starts over at page 1 and later replaces the rows. true keeps page at the last getNext
     * value and appends.
     */
    private void requestBankList(boolean isLoadMore) {
        isLoadingMore = isLoadMore;
        if (!isLoadMore) {
            page = 1;
        }
        OkGoConfig.post(ApiUrls.BANK_BRANCH_LIST)
                .tag(this)
                .params("bankcard", bankNumber)
                .params("page", "" + page)
                .params("keyword", mEtContent.getText().toString())
                .executeLotus(new StatusCodeCallback<BankBranchListEntity>() {
                    // Per request: set once onSuccess has settled the load-more state, so that
                    // onFinish does not settle it again.
                    private boolean loadMoreReported;

                    @Override
                    public void onStart(Request<BankBranchListEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onLotusError(int code, String msg) {
                        super.onLotusError(code, msg);
                        // The toast is skipped while finishing, but the loading dialog is
                        // dismissed either way.
                        if (!isFinishing()) {
                            ToastUtils.showToast(BankSearchActivity.this, msg);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BankBranchListEntity> response) {
                        BankBranchListEntity bean = response.body();
                        if (bean != null && !isFinishing()) {
                            LogUtils.log("BankSearchActivity", bean.getList() + "==CashInfo");
                            page = bean.getNext();
                            // A fresh search drops the old rows only when the new reply arrives,
                            // so they stay visible while the request runs.
                            if (!isLoadingMore) {
                                bankList.clear();
                            }
                            for (int i = 0; bean.getList() != null && i < bean.getList().size(); i++) {
                                // skip entries that carry neither a branch name nor a bank name
                                if (TextUtils.isEmpty(bean.getList().get(i).getBranchname())&&
                                        TextUtils.isEmpty(bean.getList().get(i).getBankname())) {
                                    continue;
                                }

                                bankList.add(bean.getList().get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // Uses the raw server list size, not the number of rows kept after
                            // filtering. Three nameless entries add nothing yet still report more
                            // pages. A null or empty list reports empty data and no more pages.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                mRecyclerView.loadMoreFinish(false, true);
                            } else {
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                            loadMoreReported = true;
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BankBranchListEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            // Transport failures show a fixed network message rather than any text
                            // from the server.
                            ToastUtils.showToast(BankSearchActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after the success or error callback, so this settles
                        // the spinner and the empty state for both outcomes.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            if (!isLoadingMore) {
                                mRefreshLayout.finishRefresh();
                                // The empty view appears only after a fresh search that left zero
                                // kept rows.
                                if (bankList.size() <= 0) {
                                    showEmptyState(true);
                                } else {
                                    showEmptyState(false);
                                }
                            } else if (!loadMoreReported) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }
                });
    }

    /**
     * Toggles the empty view and the list as a pair, so exactly one of them is visible afterwards.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        // Every message falls to default. The early return covers a finishing activity or a null
        // message.
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search_btn, R.id.iv_search_clean})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_btn:
                requestBankList(false);
                break;
            case R.id.iv_search_clean:
                // Setting empty text fires afterTextChanged, which also hides the icon, clears the
                // list and shows it again. The next line repeats the hide.
                mEtContent.setText("");
                mIvSearchClean.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
