/*
 * Shows a refreshable list of the users followed by a user whose id comes from the launching
 * intent, or from the signed-in session when that extra is empty. initViews creates the view model
 * and routes every page it publishes to bindPage, while loadData only asks the view model for a
 * page of 20 and binds nothing itself. bindPage converts each entry into a UserEntity, resets or
 * grows the shared users list according to the page's start, and hands the whole list to the
 * adapter.
 */
package com.brivatix.video.activity_new.activity.message;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.activity_new.item.UserRvAdapter;
import com.brivatix.video.bean.user.UserEntity;
import com.talteren.bridge.analytics.UMengEvent;
import com.talteren.bridge.model.LiveMessageSetVModel;
import com.talteren.network.bean.FollowUserInfoEntity;
import com.talteren.network.bean.PageBean;
import com.prirara.renrovia.R;

import analytics.UMengTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import l4.KvStore;

import session.UserSession;

/**
 * 关注用户 Activity
 */
public class AttentionActivity extends BaseRefreshListActivity {

    /** 用户 Id */
    private String userId;
    KvStore userManager;
    private LiveMessageSetVModel viewModel;
    private UserRvAdapter adapter;
    private List<UserEntity> users;

    @Override
    protected void initViews() {
        super.initViews();
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(LiveMessageSetVModel.class);
        setTitleRes(R.string.follow);
        userId = getIntent().getStringExtra("extra_user_id");
        userManager = KvStore.getInstance();
        emptyLayout.getmBtnEmpty().setText(R.string.live_start);
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.UserInfo.getUserId();
        }
        UMengTracker.onEvent(UMengEvent.UMENG_live_follow);
        // Results arrive only through this observer; bindPage needs users and adapter from
        // setupRecyclerView to exist before the first page is delivered.
        viewModel.getMessages().observe(this, AttentionActivity.this::bindPage);
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        users = new ArrayList<>();
        adapter = new UserRvAdapter(this, 5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(boolean reset, int page) {
        // Paging uses the inherited page rather than the page argument, with a fixed size of
        // 20. Whether rows are replaced or appended is decided in bindPage from the returned
        // start.
        viewModel.loadMessages(userId, page, 20);
    }

    /**
     * 绑定分页数据
     *
     * @param pageBean 分页数据
     */
    private void bindPage(PageBean pageBean) {
        int pageNum = pageBean.getStart();
        // A start of 0 is a first page: the rows built so far are dropped and the pull-to-refresh
        // indicator stops; any other start, such as 20, appends to the existing rows and stops
        // load-more instead.
        if (pageNum == 0) {
            users.clear();
            refreshView.finishRefresh();
        } else {
            refreshView.finishLoadMore();
        }
        if (null != pageBean.getList() && pageBean.getList().size() > 0) {
            for (int i = 0; i < pageBean.getList().size(); i++) {
                // Every element is cast to FollowUserInfoEntity, so an element of another type
                // throws ClassCastException.
                FollowUserInfoEntity followUserInfoEntity = (FollowUserInfoEntity) pageBean.getList().get(i);
                UserEntity userEntity = new UserEntity();
                // The boolean faned and followed flags are stored as 1 or 0.
                userEntity.setFaned(followUserInfoEntity.getFaned() ? 1 : 0);
                // A null logo URL or nickname becomes an empty string, never null.
                userEntity.setLogourl(Objects.toString(followUserInfoEntity.getLogoUrl(), ""));
                userEntity.setName(followUserInfoEntity.getName());
                userEntity.setNickname(Objects.toString(followUserInfoEntity.getNickname(), ""));
                userEntity.setGender(followUserInfoEntity.getGender());
                userEntity.setFollowed(followUserInfoEntity.getFollowed() ? 1 : 0);
                users.add(userEntity);
            }
        }
        adapter.replaceData(users);
        finishRefresh(pageNum != 0); // the list, or the empty view when it has no rows
        updatePagingState(pageNum != 0, pageBean.getNext(), pageBean.getCount());
    }
}
