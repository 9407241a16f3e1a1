/*
 * Lists the users who guard a given account in a paged, pull-to-refresh list. From each row the
 * viewer can follow or unfollow that user, renew a guard purchase, or open that user's profile.
 * initViews reads intent extras to pick the account, the title and the adapter mode. The base
 * refresh flow calls loadPage, whose result updates the title count, replaces or appends rows and
 * moves paging forward. The adapter's action callbacks go to toggleFollow and renewGuard. These
 * change one row in place, or reload the whole list, after the server answers.
 */
package com.valvivio.video.activity_new.activity.message;


import json.OkGoConfig;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.GuardRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.GuardUserEntity;
import com.renrovia.network.bean.GuardUserInfoArrayEntity;
import com.valvivio.video.bean.pay.BuyGuardResult;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;

import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;
import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ApiUrls;

import java.lang.ref.WeakReference;

public class UserGuardActivity extends BaseRefreshListActivity {

    /**
     * Holds the signed-in account, so a tapped row can be checked against the viewer's own name.
     */
    private AppPrefs accountManager;

    /**
     * Defaults to true. It picks the "mine" title string in updateTitle and is passed to the
     * adapter when it is created.
     */
    private boolean isFromMine = true;

    /**
     * Account whose guards are fetched. It falls back to the current user's name when the intent
     * gives none.
     */
    private String userId;
    /**
     * When the intent supplies a title, it overrides the computed count title in every updateTitle
     * call.
     */
    private String title;
    private GuardRvAdapter adapter;
    private String ownUserId;

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new GuardRvAdapter(this, isFromMine);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        // Read before super.initViews() because setupRecyclerView passes isFromMine to the
        // adapter. The adapter must also exist by the setListener call further down.
        isFromMine = getIntent().getBooleanExtra("extra_is_from_my", true);
        super.initViews();
        accountManager = AppPrefs.getInstance(this);
        Intent it = getIntent();
        setEmptyTitleRes(R.string.no_guard);
        setEmptyImageRes(R.drawable.ic_no_guard);
        userId = it.getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(userId)) {
            userId = YZBApplication.getCurrentUser().getName();
        }
        title = it.getStringExtra("extra_title");
        // Without an explicit title, a count title of 0 is shown until the first page reports the
        // real total.
        if (!TextUtils.isEmpty(title))
            setTitle2(title);
        else
            updateTitle(0);
        AppPrefs.getInstance(this);
        // The empty-state button gets a label but stays hidden, so the empty view shows only text
        // and image.
        emptyLayout.getmBtnEmpty().setText(R.string.live_start);
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        if (TextUtils.isEmpty(ownUserId))
            ownUserId = AppPrefs.getInstance(this).getUserName();
        adapter.setListener(new GuardRvAdapter.GuardActionListener() {
            @Override
            public void onSelect(int position) {
                renewGuard(position);
            }

            @Override
            public void onRemove(int position) {
                toggleFollow(position);
            }
        });
        // Rows with no entity or an empty name do nothing. Tapping one's own row shows a toast
        // instead of opening the profile screen.
        adapter.setOnItemClickListener(((holder, entity, position) -> {
            if (null == entity) {
                return;
            } else {
                if (TextUtils.isEmpty(entity.getName()))
                    return;
                if (accountManager.getUserName().equals(entity.getName())) {
                    ToastUtils.show(mActivity, R.string.this_is_self);
                } else {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", entity.getName());
                    startActivity(intent);
                }
            }
        }));
    }

    /**
     * The row's followed flag picks the call: not followed goes to submitVideoMeta, followed goes
     * to submitNamedVideo. Only a body whose data is true flips the flag and redraws that single
     * row. A failure toasts, and a null body or false data leaves the row unchanged. The position
     * must be a valid index into the adapter list.
     */
    private void toggleFollow(int position) {
        GuardUserEntity entity = adapter.getList().get(position);
        if (!entity.getFollowed()) {
            ApiHelper.submitVideoMeta(mActivity, entity.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(mActivity, R.string.msg_follow_failed);
                }

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity json = response.body();
                    if (null != json && json.getData()) {
                        entity.setFollowed(true);
                        ToastUtils.show(mActivity, R.string.msg_follow_success);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            ApiHelper.submitNamedVideo(mActivity, entity.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onLotusError(int code, String message) {
                    super.onLotusError(code, message);
                    ToastUtils.show(mActivity, R.string.msg_unfollow_failed);
                }

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity json = response.body();
                    if (null != json && json.getData()) {
                        entity.setFollowed(false);
                        ToastUtils.show(mActivity, R.string.msg_unfollow_success);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Requests a guard renewal with the row's guardian id and user name. On "ok" it reloads the
     * list, stores the returned barley and e-coin balances in preferences, and toasts success.
     * Both insufficient-balance codes open the same money dialog. Any other retval shows the
     * server's reterr text.
     */
    private void renewGuard(int position) {
        GuardUserEntity entity = adapter.getList().get(position);
        OkGoConfig.<BuyGuardResult>get(ApiUrls.BUY_GUARD)
                .tag(this)
                .params("guardianid", entity.getGuardianId() + "")
                .params("to_user", entity.getName() + "")
                .params("vid", "" + entity.getName())
                .execute(new JsonResultCallback<BuyGuardResult>() {
                    @Override
                    public void onError(Response<BuyGuardResult> response) {
                        super.onError(response);
                        ToastUtils.show(mActivity, getString(R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(Response<BuyGuardResult> response) {
                        final BuyGuardResult baseEntity = response.body();
                        // Responses that arrive after the activity starts finishing are dropped,
                        // so no toast, dialog or reload runs on a closing screen.
                        if (!isFinishing() && baseEntity != null) {
                            if ("ok".equals(baseEntity.getRetval())) {
                                loadData();
                                MyAssetEntity asset = ((BuyGuardResult)baseEntity).getRetinfo();
                                if (asset != null) {
                                    AppPrefs.getInstance(mActivity).putLong("key_param_asset_barley_account", asset.getBarley());
                                    AppPrefs.getInstance(mActivity).putLong("key_param_asset_e_coin_account", asset.getEcoin());
                                }
                                ToastUtils.show(mActivity, getString(R.string.xufei_success));
                            } else if ("E_ECOIN_NOT_ENOUGH".equals(baseEntity.getRetval())) {
                                DialogUtils.showMoneyNotEnoughWeak(new WeakReference<Activity>(mActivity));
                            } else if ("E_ASSET_ECOIN_NOT_ENOUGH".equals(baseEntity.getRetval())) {
                                DialogUtils.showMoneyNotEnoughWeak(new WeakReference<Activity>(mActivity));
                            } else {
                                ToastUtils.show(mActivity, baseEntity.getReterr());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the title from the mode string plus the formatted count. For example, with isFromMine
     * true and total 3, the result is the "mine" string followed by the count format filled with
     * 3. An intent title still wins over this text.
     */
    private void updateTitle(int total) {
        String msg;
        if (isFromMine) {
            msg = getString(R.string.txt_guard_person_mine);
        } else
            msg = getString(R.string.txt_guard_person);
        // Zero and negative totals are both shown as 0.
        if (total > 0)
            msg += String.format(getString(R.string.txt_guard_person_count), total);
        else
            msg += String.format(getString(R.string.txt_guard_person_count), 0);
        setTitle2(!TextUtils.isEmpty(title) ? title : msg);
    }

    @Override
    protected void loadPage(boolean isLoadMore, int page) {
        // Posts the account name, the start offset and a page size of 20. onFinish always ends the
        // refresh or load-more indicator, whether the call succeeded or failed.
        OkGoConfig.<GuardUserInfoArrayEntity>post(ApiUrls.GUARD_USER_LIST)
                .tag(this)
                .params("name", userId)
                .params("start", this.page)
                .params("count", 20)
                .executeLotus(new StatusCodeCallback<GuardUserInfoArrayEntity>() {
                    @Override
                    public void onError(Response<GuardUserInfoArrayEntity> response) {
                        super.onError(response);
                        setNetworkError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(isLoadMore);
                    }

                    @Override
                    public void onSuccess(Response<GuardUserInfoArrayEntity> response) {
                        GuardUserInfoArrayEntity json = response.body();
                        if (!isFinishing() && json != null) {
                            updateTitle(json.getTotal());
                            // A refresh replaces the rows and a load-more appends them. The
                            // server's next and count values then decide whether more pages can
                            // load.
                            if (!isLoadMore)
                                adapter.setList(json.getList());
                            else
                                adapter.addList(json.getList());
                            updatePaging(isLoadMore, json.getNext(), json.getCount());
                        }
                    }
                });
    }
}
