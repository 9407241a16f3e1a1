/*
 * Shows a bottom-anchored list of PK candidates fetched page by page from PK_ASSIGN_LIST, filtered
 * by the name typed in the search field. The user can invite a candidate or leave through a
 * confirmation dialog. A fresh load resets nextStart to 0 and replaces assignList, while load-more
 * appends and moves nextStart to the server's next value. Tapping an item stores that candidate's
 * names and logo in AppPrefs and posts an invite. On success this dialog closes, then PK_CONFIG is
 * fetched to compute the countdown shown in a PkWaitingDialog. Invite and exit requests share one
 * loadingDialog, which is shown before the request and hidden in onFinish.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter.recycler.PkSearchCommonRcvAdapter;
import com.valvivio.video.bean.pk.PKAssignListEntity;
import com.valvivio.video.bean.pk.PkAssignEntity;
import com.renrovia.network.bean.PkConfig;
import com.valvivio.video.bean.pk.PkInviteEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.EmptyLayout;
import com.valvivio.video.utils.KeyboardUtils;
import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.listener.ItemClickListener;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
/**
 * PK搜索弹框
 */
public class PkSearchDialog extends Dialog {
    @BindView(R.id.et_appoint_keywords)
    EditText etAppointKeywords;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.iv_appoint_delete)
    ImageView ivAppointDelete;
    @BindView(R.id.swipe_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * Receives the outcome of the exit request, called twice on success with false and then 1.
     */
    private PkActionCallback callback;

    /**
     * The adapter wraps assignList itself, so loadAuthors changes that list in place and then
     * notifies the adapter.
     */
    private PkSearchCommonRcvAdapter searchAdapter;
    private List<PkAssignEntity> assignList;
    private Context context;
    /**
     * Created lazily on the first successful config fetch and reused for later invites. It stays
     * referenced so closeDialog can dismiss it.
     */
    private PkWaitingDialog waitingDialog;
    private AppPrefs prefs;
    private PkExitDialog exitDialog;
    protected Dialog loadingDialog;

    /**
     * Binding the views must run before initListeners, because initListeners touches the bound
     * fields. initListeners already issues a first loadAuthors request, so building the dialog
     * starts a network load before show() is called.
     */
    public PkSearchDialog(@NonNull Context context, PkActionCallback callback) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_appoint_search_layout);
        ButterKnife.bind(this);
        this.callback = callback;
        this.context = context;
        Window window = getWindow();
        prefs = AppPrefs.getInstance(context);
        if (window != null) {
            // Keeps the keyboard hidden when the dialog opens and stops it from resizing the
            // sheet. The window spans the full width at its content height, anchored at the
            // bottom.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initListeners();
    }

    /**
     * Hides the soft keyboard first so it does not stay open over the host once this window is
     * gone. The null check covers the field after bindings are cleared.
     */
    @Override
    public void dismiss() {
        if (etAppointKeywords != null && etAppointKeywords.getContext() != null) {
            KeyboardUtils.hideKeyboard(etAppointKeywords);
        }
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Paging cursor sent as "start". It is 0 for a fresh load and is replaced by the server's next
     * value after each successful response.
     */
    private int nextStart;
    /**
     * Stays false until a response reports a nonzero count. While false, load-more only stops the
     * spinner.
     */
    private boolean hasMore = false;

    /**
     * Resets the cursor and reloads with the current text each time the dialog is shown, so a
     * reopened dialog starts from the first page.
     */
    @Override
    public void show() {
        nextStart = 0;
        loadAuthors(false);
        super.show();
    }

    @OnClick({R.id.tv_appoint_cancel, R.id.iv_appoint_delete, R.id.tv_appoint_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_appoint_exit:
                // An exit dialog that is already showing is dismissed before the same instance is
                // shown again.
                if(exitDialog!=null&&exitDialog.isShowing()){
                    exitDialog.dismiss();
                }
                if (exitDialog == null) {
                    // Built once. Its confirm action shows the loading dialog, hides the keyboard
                    // and posts the exit request.
                    exitDialog = new PkExitDialog(getContext(), view -> {
                        showLoading();
                        if (etAppointKeywords.getContext() != null) {
                            KeyboardUtils.hideKeyboard(etAppointKeywords);
                        }
                        requestRandomMatch();
                    });
                }
                exitDialog.show();
                break;
            case R.id.tv_appoint_cancel:
                submitSearch();
                break;
            case R.id.iv_appoint_delete:
                if (etAppointKeywords != null) {
                    // Clearing the text fires afterTextChanged with empty text, which hides this
                    // icon and reloads the unfiltered first page.
                    etAppointKeywords.setText("");
                }
            default:
                break;
        }
    }

    /**
     * Empty text only shows a toast and sends no request. Otherwise it hides the keyboard and
     * reloads from start 0 with the keyword.
     */
    private void submitSearch() {
        String keywords = etAppointKeywords.getText().toString();
        if (!TextUtils.isEmpty(keywords)) {
            if (etAppointKeywords.getContext() != null) {
                KeyboardUtils.hideKeyboard(etAppointKeywords);
                nextStart = 0;
                loadAuthors(false);
            }
        } else {
            ToastUtils.showToast(context, R.string.please_input_author_id);
        }
    }

    private void initListeners() {
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etAppointKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the unfiltered list at once, without the user
                // pressing search.
                if (s == null || s.toString().length() == 0) {
                    ivAppointDelete.setVisibility(View.GONE);
                    nextStart = 0;
                    loadAuthors(false);
                } else {
                    ivAppointDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etAppointKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed. Other actions return false
                // so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etAppointKeywords.getText().toString();
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        assignList = new ArrayList<>();
        searchAdapter = new PkSearchCommonRcvAdapter(context, assignList);
        recyclerView.setAdapter(searchAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nextStart = 0;
                loadAuthors(false);
            }

            // Without more pages no request is made; finishing load-more stops the spinner
            // immediately.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    loadAuthors(true);
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        loadAuthors(false);
        searchAdapter.setListener(new ItemClickListener<PkAssignEntity>() {
            @Override
            public void onItemClick(PkAssignEntity bean) {
                // The preference values are written as soon as the invite is sent, whatever the
                // invite's outcome. A null item is ignored.
                if (bean != null) {
                    inviteAuthor(bean.getName());
                    prefs.putString("other_author_nick_name", bean.getNickname());
                    prefs.putString("other_author_name", bean.getName());
                    prefs.putString("other_author_logourl", bean.getLogoUrl());
                }
            }
        });
    }
    /**
     * onFinish hides the loading dialog on success and failure alike. Only a success reports to
     * the callback and closes this dialog.
     */
    private void requestRandomMatch() {
        OkGoConfig.<String>post(ApiUrls.PK_ASSIGN_EXIT).tag(context).execute(new RetvalCallback<String>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onResult(false);
                callback.onResult(1);
                dismiss();
            }

        });
    }

    /**
     * Runs only when the context is an Activity that is not finishing. The progress dialog is
     * created once and reused on later calls.
     */
    protected void showLoading() {
        if (context instanceof Activity && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createProgressDialog((Activity) context, "", false, true);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Sends the current text as "name", a page size of 50 and nextStart as "start". Example: a
     * fresh load sends start 0. If the response carries next 50, the following load-more sends
     * start 50 and appends its rows.
     */
    private void loadAuthors(boolean append) {
        String name = etAppointKeywords.getText().toString();
        OkGoConfig.<PKAssignListEntity>get(ApiUrls.PK_ASSIGN_LIST).params("name", name).params("count", 50)
                .params("start", nextStart)
                .tag(context).execute(new RetvalCallback<PKAssignListEntity>() {
            @Override
            public void onSuccess(Response<PKAssignListEntity> response) {
                // Every callback path finishes both the refresh and the load-more indicators, so
                // no spinner is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                PKAssignListEntity pkAssignListEntity = response.body();
                // The empty view is hidden first and shown again only for a fresh load that
                // reports count 0. A null body leaves the list and cursor unchanged.
                emptyView.setVisibility(View.GONE);
                if (pkAssignListEntity != null) {
                    if (!append) {
                        if (pkAssignListEntity.getCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            // With no keyword the message says no one has joined PK; with a
                            // keyword it says no matching author was found.
                            if (TextUtils.isEmpty(name)) {
                                emptyView.setEmpty(R.drawable.ic_no_author_join, context.getString(R.string.no_author_join_pk));
                            } else {
                                emptyView.setEmpty(R.drawable.ic_no_author, context.getString(R.string.no_author));
                            }
                        }
                        assignList.clear();
                    }
                    // Paging continues until a response reports count 0, even when the page
                    // returned fewer than 50 rows.
                    hasMore = pkAssignListEntity.getCount() != 0;
                    nextStart = pkAssignListEntity.getNext();
                    if (pkAssignListEntity.getList() != null) {
                        assignList.addAll(pkAssignListEntity.getList());
                    }
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<PKAssignListEntity> response) {
                super.onError(response);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onErrorInfo(String errorCode, String message) {
                super.onErrorInfo(errorCode, message);
                ToastUtils.showToast(context, message);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The loading dialog is hidden in onFinish on every outcome. Only a non-null invite body
     * closes this dialog and moves on to the countdown.
     */
    private void inviteAuthor(String name) {
        showLoading();
        OkGoConfig.<PkInviteEntity>post(ApiUrls.PK_ASSIGN_INVITE).params("name", name)
                .tag(context).execute(new RetvalCallback<PkInviteEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(Response<PkInviteEntity> response) {
                PkInviteEntity pkInviteEntity = response.body();
                if (pkInviteEntity != null) {
                    dismiss();
                    showWaitingDialog(pkInviteEntity);
                }
            }
        });
    }

    /**
     * Closes the waiting dialog as well as this one, so the whole invite flow can be torn down
     * from outside.
     */
    public void closeDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        if (etAppointKeywords != null && etAppointKeywords.getContext() != null) {
            KeyboardUtils.hideKeyboard(etAppointKeywords);
        }
        dismiss();
    }

    private void showWaitingDialog(PkInviteEntity pkInviteEntity) {
        // Retried up to 3 times. Nothing is shown if every attempt fails or the body is null.
        OkGoConfig.<PkConfig>get(ApiUrls.PK_CONFIG).tag(context).retryCount(3).execute(new RetvalCallback<PkConfig>() {
            @Override
            public void onSuccess(Response<PkConfig> response) {
                PkConfig pkConfig = response.body();
                if (pkConfig != null) {
                    // A waiting dialog still showing is dismissed first, which disposes its old
                    // countdown before a new one starts.
                    if (waitingDialog != null && waitingDialog.isShowing()) {
                        waitingDialog.dismiss();
                    }
                    Long timestamp = pkConfig.getCurrentTimestamp();
                    // seconds left until the invite times out, 30 when the server time is unknown
                    long second = 30;
                    // Example: a confirmTimeout of 1,000,045,000 minus a timestamp of
                    // 1,000,000,000 gives 45,000, and dividing by 1000 gives 45 seconds. A gap
                    // under 1000 yields 0, for which showCountdown starts no timer.
                    if (timestamp != null && pkInviteEntity.getConfirmTimeout() - timestamp > 0) {
                        second = (pkInviteEntity.getConfirmTimeout() - timestamp) / 1000;
                    }
                    if (waitingDialog == null) {
                        waitingDialog = new PkWaitingDialog(context);
                    }
                    waitingDialog.showCountdown(second, pkInviteEntity.getTips());
                }
            }

            @Override
            public void onErrorInfo(String errorCode, String message) {
                super.onErrorInfo(errorCode, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
