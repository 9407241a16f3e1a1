/*
 * Shows the users carried by the messages of one message group, whose id and optional title come
 * from the launching intent; without a non-negative id it shows an error toast and finishes.
 * loadData fetches a page of 20 messages from AppgwRepository on the IO scheduler, and the result,
 * error and completion lambdas each pass on the same reset flag, so clearing, failure marking and
 * finishing the refresh refer to the same request. bindMessages keeps only entries of content type
 * 2, turning each into a UserEntity in the shared users list.
 */
package com.brivatix.video.activity_new.activity.message;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.activity_new.item.UserRvAdapter;
import com.brivatix.video.bean.user.UserEntity;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.renrovia.common.util.ToastUtil2;
import com.prirara.renrovia.R;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.KvStore;

import repository.AppgwRepository;

import session.UserSession;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
/**
 * 群系统相关消息列表
 *
 */
public class NewFriendsActivity extends BaseRefreshListActivity {

    /** 用户 Id */
    private String userId;
    KvStore userManager;
    private long groupId;
    private List<UserEntity> users;
    private UserRvAdapter adapter;


    @Override
    protected void initViews() {
        super.initViews();
        userId = getIntent().getStringExtra("extra_user_id");
        userManager = KvStore.getInstance();
        // The title replaces the default one only when it is non-empty.
        String title = getIntent().getStringExtra("extra_message_group_name");
        setEmptyImageRes(R.drawable.ic_no_firends);
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        // A missing extra yields -1 and is treated like any negative id; finish does not return
        // from this method, so the user id fallback below still runs.
        groupId = getIntent().getLongExtra("extra_message_group_id", -1);
        if (groupId < 0) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_error);
            finish();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.UserInfo.getUserId();
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        users = new ArrayList<>();
        adapter = new UserRvAdapter(this, 6);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(boolean reset, int page) {
        // The group id is sent as a string. Paging uses the inherited page, 20 a page.
        AppgwRepository.INSTANCE.fetchMessages(groupId + "", page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageItemEntityArray -> bindMessages(reset, messageItemEntityArray)
                        , throwable -> onRequestError(reset, throwable)
                        , () -> onRequestComplete(reset));
    }

    /**
     * 处理群消息数据
     *
     * @param entity 数据实体
     */
    private void bindMessages(boolean refresh, NewMessageItemEntityArray entity) throws Exception {
        // A result that arrives while the screen is finishing, or a null body, is dropped without
        // touching the rows or the paging state.
        if (isFinishing() || null == entity) {
            return;
        }
        ArrayList<NewMessageItemEntityArray.ItemsEntity> messageItems = entity.getItems();
        // Items are reversed in place for every group except id 1, so for group 5 a returned order
        // a, b, c is bound as c, b, a.
        if (groupId != 1L) {
            Collections.reverse(messageItems);
        }
        if (!refresh) {
            users.clear();
        }
        for (int i = 0; i < messageItems.size(); i++) {
            NewMessageItemEntityArray.ItemsEntity entity2 = messageItems.get(i);
            // Only content type 2 adds a row, marked as faned and with followed taken from the
            // item's isfollow; the type 0 branch builds a UserEntity that is not added to users,
            // and other types are skipped.
            if (entity2.getContent().getType() == 2) {
                NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity data = messageItems.get(i).getContent().getData();
                UserEntity user = new UserEntity();
                user.setNickname(data.getNickname());
                user.setName(data.getName());
                user.setLogourl(data.getLogourl());
                user.setFollowed(entity2.getIsfollow());
                user.setSignature(data.getSignature());
                user.setGender(data.getGender());
                user.setFaned(1);
                users.add(user);
            } else if (entity2.getContent().getType() == 0) {
                NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity data = messageItems.get(i).getContent().getData();
                UserEntity user = new UserEntity();
                user.setContent(data.getText());
            }
        }
        adapter.replaceData(users);
        updatePagingState(refresh, entity.getNext(), entity.getCount());
    }

    /**
     * 列表请求出错
     *
     * @param refresh 是否追加数据
     * @param e 异常信息
     * @throws Exception 异常
     */
    private void onRequestError(boolean refresh, Throwable e) throws Exception {
        // In RxJava onError ends the stream without onComplete, so after an error
        // onRequestComplete does not run for this request.
        markLoadFailed(refresh);
    }

    /**
     * 列表请求结束时回调
     *
     * @param refresh 是否追加数据
     * @throws Exception 异常
     */
    private void onRequestComplete(boolean refresh) throws Exception {
        finishRefresh(refresh);
    }
}
