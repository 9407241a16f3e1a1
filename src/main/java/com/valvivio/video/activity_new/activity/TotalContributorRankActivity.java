/*
 * Shows a contributor ranking for the user named in the intent and lets the viewer switch a
 * surpass mode with a checkbox. initViews wires the adapter to the shared contributors list and
 * sets up the click listeners. loadData sends the count and displaySurpass flag; its observer
 * refills that list in place, renumbers it, updates the personal rank bar, and on completion shows
 * either the content or an empty state. Tapping a user fetches surpass info into a dialog, and a
 * success there leads to a result dialog whose dismissal resets the mode and reloads. rankDesc and
 * displaySurpass are shared by the response handler, the checkbox click and those dialogs.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.dialog.SpikeRankDialog;
import com.valvivio.video.activity_new.dialog.SpikeDialog;
import com.valvivio.video.activity_new.dialog.RankSuccessDialog;
import com.valvivio.video.adapter_new.ContributorAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.SurpassInfoEntity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view_new.EmptyLayout;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.data.pay.PayRepository;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
/**
 * 总榜
 */
@Deprecated
public class TotalContributorRankActivity extends BaseInjectActivity implements OnRefreshListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_common_title)
    TextView mTitleTv;
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;
    @BindView(R.id.rl_rank_layout)
    RelativeLayout rankLayout;

    private String userId;
    private ContributorAdapter adapter;
    /**
     * The same list instance is handed to the adapter and refilled in place by onNext, so the
     * adapter and this activity always see the same entries.
     */
    private List<ContributorListBean> contributors = new ArrayList<>();
    /**
     * Set when the API reports an error; onComplete reads it to choose the error view over the
     * empty view, then clears it.
     */
    protected boolean hasError;
    private SpikeRankDialog rankDialog;
    /**
     * Formatted rank description from the last response; compared with "1" to decide the checkbox
     * state, and emptied when the user has no rank.
     */
    private String rankDesc;
    /**
     * Sent as the displaySurpass request parameter on every load; the code only ever sets it to 0
     * or 1.
     */
    private int displaySurpass = 0;
    private SpikeDialog spikeDialog;
    private RankSuccessDialog surpassDialog;


    /**
     * Gives each entry its 1-based position in the current list, so three entries get indexes 1, 2
     * and 3; it must run after the list is refilled.
     */
    private void updateIndexes() {
        if (contributors.size() > 0) {
            for (int i = 0; i < contributors.size(); i++) {
                ContributorListBean contributorsBean = contributors.get(i);
                contributorsBean.setIndex(i + 1);
            }
        }
    }


    /**
     * Hides the list and shows the no-data picture and title in the empty layout.
     */
    private void showEmptyList() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    /**
     * 加载失败
     */
    private void showLoadError() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }


    @Override
    protected void initViews() {
        // Null when the extra is absent; loadData then treats the list as someone else's and
        // requests 20 entries.
        userId = getIntent().getStringExtra("extra_user_id");
        mTitleTv.setText(R.string.asset_rank_total);
        adapter = new ContributorAdapter(mActivity, contributors);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, because each load fetches the whole list from start 0
        // in a single request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(this);
        adapter.setUserClickListener(new ContributorAdapter.ContributorUserClickListener() {
            @Override
            public void onUserClick(ContributorListBean bean) {
                // The viewed user id goes as the anchor and the tapped entry's name as the rank
                // name, always with type 0.
                fetchSurpassInfo(userId, bean.getUser().getName(), 0);
            }
        });

        adapter.setItemClickListener(new ContributorAdapter.ContributorItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (contributors.size() > 0) {
                    // Opens a profile only for a named, non-stealth user who is not the current
                    // user.
                    if (!TextUtils.isEmpty(contributors.get(pos).getUser().getName()) && !contributors.get(pos).getUser().getStealth()
                            && !contributors.get(pos).getUser().getName().equals(YZBApplication.getCurrentUser().getName())) {
                        Intent intent = new Intent(mActivity, UserCenterActivity.class);
                        intent.putExtra("EXTRA_NAME", contributors.get(pos).getUser().getName());
                        // FLAG_ACTIVITY_NEW_TASK lets the profile be started through the mActivity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        int count;
        // The own list loads more entries and hides the personal rank bar
        if (userId != null && userId.equals(YZBApplication.getCurrentUser().getName())) {
            count = 100;
            rankLayout.setVisibility(View.GONE);
        } else {
            // Other users' lists request 20 entries and keep the personal rank bar visible.
            count = 20;
        }

        // For another user with surpass mode on, the request carries name=userId, type=ALL,
        // start=0, count=20 and displaySurpass=1.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userId);
        params.put("type", "ALL");
        params.put("start", "0");
        params.put("count", count + "");
        params.put("displaySurpass", displaySurpass + "");
        PayRepository.INSTANCE
                .fetchContributors(params)
                .subscribe(new SilentObserver<ContributorBean>() {

                    @Override
                    protected void onApiError(ApiException e) {
                        hasError = true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The refresh indicator is stopped whatever the outcome, so a failed pull
                        // does not keep spinning.
                        mRefreshLayout.finishRefresh();
                        // A non-empty list shows the content and the checkbox; an empty one hides
                        // the checkbox and shows the error or empty state.
                        if (contributors.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            spikeCB.setVisibility(View.VISIBLE);
                            emptyLayout.showContent();
                        } else {
                            spikeCB.setVisibility(View.GONE);
                            if (hasError) {
                                showLoadError();
                            } else {
                                showEmptyList();
                            }
                        }
                        // Cleared so the next load starts without a stale error.
                        hasError = false;
                    }

                    @Override
                    public void onNext(ContributorBean bean) {
                        // Responses that arrive while the activity is finishing are ignored, so no
                        // views are touched.
                        if (bean != null && !isFinishing()) {
                            contributors.clear();
                            contributors.addAll(bean.getUsers().getList());
                            // rankDesc must be stored before updateRankView, which reads it to set
                            // the checkbox and the rank colouring.
                            rankDesc = ShareUtils.formatRankDesc(bean.getRankDesc());
                            updateIndexes();
                            updateRankView(bean);
                            adapter.setContributors(contributors);
                        }
                    }
                });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.spikeCheck})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.spikeCheck:

                // A rankDesc of "1" forces the checkbox back to checked, sets mode 0 and shows the
                // spike dialog; otherwise mode 1 is used and the label follows the checked state
                // the click just produced.
                if ("1".equals(rankDesc)) {
                    displaySurpass = 0;

                    if (spikeDialog == null) {
                        spikeDialog = new SpikeDialog(mActivity);
                    }
                    spikeDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    displaySurpass = 1;
                    if (spikeCB.isChecked()) {
                        spikeCB.setText(mActivity.getString(R.string.spike_rank));
                    } else {
                        spikeCB.setText(mActivity.getString(R.string.think_again));
                    }
                    // The adapter's surpass action is enabled only while the checkbox is
                    // unchecked.
                    adapter.setSurpassEnabled(!spikeCB.isChecked());
                }
                // Reloads so the server applies the displaySurpass value chosen above.
                loadData();
                break;
            default:
                break;
        }
    }

    private void updateRankView(ContributorBean bean) {
        // This applies the same rule as the checkbox click on every response, so a rank of "1"
        // always ends with the box checked and mode 0.
        if ("1".equals(rankDesc)) {
            displaySurpass = 0;
            spikeCB.setChecked(true);
        } else {
            displaySurpass = 1;
        }
        if (spikeCB.isChecked()) {
            spikeCB.setText(mActivity.getString(R.string.spike_rank));
        } else {
            spikeCB.setText(mActivity.getString(R.string.think_again));
        }
        adapter.setSurpassEnabled(!spikeCB.isChecked());
        // With a positive rank the bar shows the score and the description; otherwise rankDesc is
        // emptied, so the "1" check fails and later clicks use mode 1.
        if (bean.getRank() > 0) {
            tvValue.setText(String.format(mActivity.getString(R.string.rice_rank_count), bean.getRankScore()));
            String tvRankValue = bean.getRankDesc();
            // The description is drawn in two colours only when the formatted rankDesc is
            // non-empty; otherwise it is plain text in the default colour.
            if (!TextUtils.isEmpty(rankDesc)) {
                ShareUtils.setColoredText(mActivity, tvRank, tvRankValue, R.color.color_3, R.color.pk_color, -1);
            } else {
                tvRank.setText(tvRankValue);
                tvRank.setTextColor(mActivity.getResources().getColor(R.color.color_3));
            }
        } else {
            rankDesc = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }


    /**
     * Requests how much is needed to surpass a ranked user and, on success, shows it in a dialog
     * that carries the same request parameters.
     */
    private void fetchSurpassInfo(String anchorName, String rankName, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("anchorName", anchorName);
        params.put("rankName", rankName);
        params.put("type", type + "");
        // The request is tagged with this activity.
        GetRequest request = OkGoConfig.getRequest(ApiUrls.SURPASS_INFO);
        request.tag(this)
                .params(params)
                .execute(new RetvalCallback<SurpassInfoEntity>() {

                    @Override
                    public void onError(com.lzy.okgo.model.Response<SurpassInfoEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SurpassInfoEntity> response) {
                        SurpassInfoEntity entity = response.body();
                        // The dialog is created once on the first success and reused afterwards.
                        if (entity != null && !isFinishing()) {
                            if (rankDialog == null) {
                                rankDialog = new SpikeRankDialog(mActivity);
                            }
                            // params is final so this callback can pass the original request
                            // parameters on to the dialog.
                            rankDialog.showSpikeRank(entity.getAnchorName(), entity.getNeedEcoin(), entity.getCurrentEcoin(), type, params, "");
                            // The success listener is set again on every response, replacing the
                            // one before.
                            rankDialog.setSpikeListener(new SpikeRankDialog.SpikeSuccessListener() {
                                @Override
                                public void onSpikeSuccess() {
                                    if (surpassDialog == null) {
                                        surpassDialog = new RankSuccessDialog(mActivity);
                                    }
                                    surpassDialog.setDismissListener(new RankSuccessDialog.DismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // After a successful surpass, closing the result
                                            // dialog returns to mode 0, reloads the list and shows
                                            // the checkbox as checked.
                                            displaySurpass = 0;
                                            loadData();
                                            spikeCB.setChecked(true);
                                            spikeCB.setText(getString(R.string.spike_rank));
                                        }
                                    });
                                    surpassDialog.show();
                                }
                            });
                        }

                    }

                    @Override
                    public void onErrorInfo(String retcode, String retmsg) {
                        super.onErrorInfo(retcode, retmsg);
                        // Shows the server's own error message to the user.
                        ToastUtils.showToast(mActivity, retmsg);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_contributor_rank;
    }
}
