/*
 * Shows the signed-in user's Weibo friends in one searchable list with a letter index. loadPage
 * fetches the friends in a single request. buildContactList turns the response into a
 * ContactUserList, which contactList keeps for both the full list and the search results. When the
 * server reports no linked Weibo account, the empty view offers a login button. That button runs
 * Weibo authorization, then loginWithWeibo and bindWeiboAccount send the tokens to the server and
 * reload on success. onActivityResult hands results to ssoHandler so sign-in can finish, and
 * weiboAuth is released in onDestroy.
 */
package com.valvivio.video.activity_new.activity.message;


import json.OkGoConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.ContactsAdapter;
import com.valvivio.video.bean.user.ContactUserList;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.WeiboUserEntity;
import com.valvivio.video.bean.user.WeiboUserEntityArray;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.LetterSideBar;

import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import core.platform.auth.weibo.WeiboAuthHelper;
import app.net.ApiUrls;
import core.platform.auth.listener.AuthListener;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboActivity extends BaseRefreshListActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.friend_letter_sidBar)
    LetterSideBar mLetterSideBar;
    /**
     * Built in MODE_WEIBO. Its data is switched between contactList's full friend list and its
     * filter list as the search text changes.
     */
    private ContactsAdapter friendsAdapter;

    /**
     * Starts as an empty list in initViews, so search callbacks have an object to read before any
     * data arrives. Each successful load replaces it, and server error codes are recorded in its
     * retval.
     */
    protected ContactUserList contactList;

    /**
     * A new helper is created on each login-button click and released when the activity is
     * destroyed.
     */
    private WeiboAuthHelper weiboAuth;
    /**
     * Stays null until the login button is tapped, so onActivityResult forwards nothing before
     * then.
     */
    private SsoHandler ssoHandler;

    /**
     * 获取微博好友列表
     */
    private void requestWeiboFriends() {
        // Start 0 with count 10000 pulls the whole friend list in one request. That is why paging
        // and pull gestures are turned off in initViews.
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("count", "10000");
        OkGoConfig.<WeiboUserEntityArray>get(ApiUrls.WEIBO_FRIEND_LIST)
                .tag(this)
                .params(params)
                .retryCount(1)
                .execute(new RetvalCallback<WeiboUserEntityArray>() {
                    @Override
                    public void onError(Response<WeiboUserEntityArray> response) {
                        super.onError(response);
                        dismissLoadingDialog();
                        setNetworkError(false);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        // Moved onto the UI thread because the branch below changes views. Any
                        // error code hides the empty-view button first. E_AUTH_NO_WEIBO then shows
                        // the login button and E_SERVICE_WEIBO shows the import-error text. Other
                        // codes show no button.
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            super.onErrorInfo(retval, reterr);
                            emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
                            if ("E_AUTH_NO_WEIBO".equals(retval)) {
                                showLoginButton();
                            } else if ("E_SERVICE_WEIBO".equals(retval)) {
                                showImportError();
                            }
                            if (contactList != null)
                                contactList.setRetval(retval);
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(Response<WeiboUserEntityArray> response) {
                        dismissLoadingDialog();
                        WeiboUserEntityArray array = response.body();
                        // A missing or empty user list returns early, leaving the current list and
                        // empty view as they were.
                        if (null == array || null == array.getUsers() || 0 == array.getUsers().size()) {
                            return;
                        }
                        // Each successful load replaces contactList with a fresh object built from
                        // this response.
                        contactList = buildContactList(array);
                        if (contactList == null) return;
                        if ("userNull".equals(contactList.getRetval()) && contactList.getNext() == 0) {  //没有好友
                            mLetterSideBar.setVisibility(View.GONE);
                            etInviteKeywords.setVisibility(View.GONE);
                        } else {
                            // With friends present, the letter bar and the full list are shown and
                            // the empty view is hidden.
                            mLetterSideBar.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            showFriends(contactList.getAllFriend());
                        }
                    }
                });
    }

    /**
     * Left empty because initViews attaches the layout manager, the ContactsAdapter and the
     * divider itself.
     */
    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    protected int getLayoutId() {
        // This layout provides the title, search box, cancel, delete and letter-bar views bound
        // above.
        return R.layout.activity_contacts;
    }


    /**
     * Reuses the empty-state button as a Weibo login button. Each tap creates a new auth helper
     * and starts authorization. A completed authorization passes the token bundle to
     * loginWithWeibo, while cancel and error do nothing. ssoHandler is fetched after authorize()
     * so onActivityResult can pass the sign-in result back.
     */
    private void showLoginButton() {
        emptyLayout.setVisibility(View.VISIBLE);
        Button btnEmpty = emptyLayout.getmBtnEmpty();
        btnEmpty.setText(R.string.login);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weiboAuth = new WeiboAuthHelper(mActivity);
                weiboAuth.authorize(new AuthListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        loginWithWeibo(values);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError() {

                    }
                });
                ssoHandler = WeiboAuthHelper.getSsoHandler();
            }
        });
    }

    /**
     * Only the text changes here; the caller in onErrorInfo has already hidden the button.
     */
    private void showImportError() {
        emptyLayout.setVisibility(View.VISIBLE);
        String error = getApplicationContext().getString(R.string.import_sina_error);
        emptyLayout.setEmptyText(error);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(statusSpace);
        contactList = new ContactUserList();
        tvCommonTitle.setText(R.string.weibo_friends);
        // Both pull gestures are off because one request returns every friend.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setEmptyImageRes(R.drawable.ic_no_firends);
        friendsAdapter = new ContactsAdapter(this, ContactsAdapter.MODE_WEIBO);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(friendsAdapter);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), 100, ShareUtils.dp2px(this, 20)));
        // Tapping the search box enters search mode. It hides the top bar and spacer and shows the
        // cancel text, and cancel in onClick reverses this.
        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);
            }
        });
        etInviteKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action filters at once and consumes the event. Other
                // actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    String etStr = etInviteKeywords.getText().toString();
                    filterFriends(etStr);
                    friendsAdapter.setData(contactList.getFriendFilter());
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
                // Every edit re-filters the list. For example, typing "a" shows only friends whose
                // name contains "a". Clearing the box hides the delete icon and restores the full
                // list.
                String et = s.toString();
                if (et.length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    String etStr = etInviteKeywords.getText().toString();
                    filterFriends(etStr);
                    friendsAdapter.setData(contactList.getFriendFilter());
                } else {
                    ivInviteDelete.setVisibility(View.GONE);
                    friendsAdapter.setData(contactList.getAllFriend());
                }
            }
        });
        mLetterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                LogUtils.log("mLetterSideBar", "onTouchingLetterChanged  letter: " + str);
                // Only the first character of the touched letter is used. A section position of -1
                // means no friend starts with it, so no scroll happens.
                if (str == null) return;
                int sectionPotion = friendsAdapter.getPositionForSection(str.charAt(0));
                if (sectionPotion != -1) {
                    recyclerView.scrollToPosition(sectionPotion);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after the login button has started authorization, so the Weibo SDK can
        // finish sign-in.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.iv_invite_delete, R.id.tv_invate_cancel})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_common_back:
                finish();
                break;
            // Setting empty text here also fires afterTextChanged, which restores the full friend
            // list before the search header is put back.
            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                etInviteKeywords.setText("");
                finishRefresh(false);
                hideInputMethod();
                break;
            case R.id.iv_invite_delete:
                // Clearing the text restores the full list through the text watcher and keeps the
                // keyboard focus in the box.
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and cleared so the helper does not outlive the activity.
        if (weiboAuth != null) {
            weiboAuth.release();
            weiboAuth = null;
        }
    }

    /**
     * Rebuilds the shared friendFilter list in place with a case-sensitive substring match on
     * contact names. For example, "Li" matches "Lily" but not "lily". Callers then hand
     * getFriendFilter() to the adapter.
     */
    void filterFriends(String str) {
        contactList.getFriendFilter().clear();
        for (int i = 0; i < contactList.getAllFriend().size(); i++) {
            UserEntity user = contactList.getAllFriend().get(i);
            if (user.getContact_name().contains(str)) {
                contactList.getFriendFilter().add(user);
            }
        }
    }

    /**
     * An empty input is replaced with a new empty list before the adapter is refreshed.
     */
    protected void showFriends(List<UserEntity> friends) {
        if (friends.size() <= 0) {
            friendsAdapter.setData(new ArrayList<UserEntity>());
        } else {
            friendsAdapter.setData(friends);
        }
        friendsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadPage(boolean isLoadMore, int page) {
        requestWeiboFriends();
    }


    /**
     * 微博登录
     */
    private void loginWithWeibo(final Bundle values) {
        // Skipped when the screen is closing. It sends the openid as token plus unionid, access
        // token and refresh token under type "sina". On "ok" the same bundle goes on to
        // bindWeiboAccount. E_AUTH_MERGE_CONFLICTS changes the empty text and relabels the button
        // to switch accounts. Any other code is toasted.
        if (isFinishing())
            return;
        showLoadingDialog(R.string.loading_data, false, true);
        String openId = values.getString("openid");
        String uid = values.getString("unionid");
        String refreshToken = values.getString("refreshtoken");
        String accessToken = values.getString("accesstoken");
        // Bundle.getLong gives 0 when the key is absent, so in that case expires_in is left out of
        // the request.
        long expiresIn = values.getLong("expiresin");
        Map<String, String> map = new HashMap<>();
        map.put("type", "sina");
        map.put("token", openId);
        map.put("unionid", uid);
        map.put("access_token", accessToken);
        map.put("refresh_token", refreshToken);
        if (expiresIn > 0)
            map.put("expires_in", "" + expiresIn);
        OkGoConfig.<BaseEntity>get(ApiUrls.THIRD_PARTY_AUTH)
                .params(map)
                .tag(this)
                .execute(new JsonResultCallback<BaseEntity>() {

                    @Override
                    public void onFinish() {
                        // The loading dialog shown above is closed whether the request succeeds or
                        // fails.
                        dismissLoadingDialog();
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        final BaseEntity baseEntity = response.body();
                        if (!isFinishing() && baseEntity != null) {
                            if ("ok".equals(baseEntity.getRetval())) {
                                bindWeiboAccount("sina", values);
                            } else if ("E_AUTH_MERGE_CONFLICTS".equals(baseEntity.getRetval())) {
                                emptyLayout.setEmptyText(getResources()
                                        .getString(R.string.msg_error_auth_conflicts));
                                emptyLayout.getmBtnEmpty().
                                        setText(R.string.change_account);
                                ToastUtils.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                ToastUtils.show(getApplicationContext(), baseEntity.getRetval());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the refresh token as both token and refresh_token, with an empty unionid. Unlike
     * loginWithWeibo it shows no loading dialog. On "ok", loadData fetches the friend list again.
     * The conflict and error branches match loginWithWeibo.
     */
    private void bindWeiboAccount(String platform, Bundle values) {
        String openId = values.getString("openid");
        String refreshToken = values.getString("refreshtoken");
        String accessToken = values.getString("accesstoken");
        long expiresIn = values.getLong("expiresin");
        Map<String, String> map = new HashMap<>();
        map.put("type", platform);
        map.put("token", refreshToken);
        map.put("unionid", "");
        map.put("access_token", accessToken);
        map.put("refresh_token", refreshToken);
        if (expiresIn > 0)
            map.put("expires_in", "" + expiresIn);
        try {
            String oldPwd = "";
            // If the digest algorithm is unavailable, the password field is left out and the bind
            // request is still sent.
            String pwd = ShareUtils.digest(oldPwd);
            map.put("password", pwd);
        } catch (NoSuchAlgorithmException e) {
        }
        OkGoConfig.<BaseEntity>get(ApiUrls.THIRD_PARTY_BIND)
                .params(map)
                .tag(this)
                .execute(new JsonResultCallback<BaseEntity>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        final BaseEntity baseEntity = response.body();
                        if (!isFinishing() && baseEntity != null) {
                            if ("ok".equals(baseEntity.getRetval())) {
                                loadData();
                            } else if ("E_AUTH_MERGE_CONFLICTS".equals(baseEntity.getRetval())) {
                                emptyLayout.setEmptyText(getResources()
                                        .getString(R.string.msg_error_auth_conflicts));
                                emptyLayout.getmBtnEmpty().
                                        setText(R.string.change_account);
                                ToastUtils.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                ToastUtils.show(getApplicationContext(), baseEntity.getRetval());
                            }
                        }
                    }
                });
    }

    /**
     * Maps each Weibo friend to a UserEntity, bucketed by type: 0 goes to registered, 1 to
     * unregistered and 2 to followed. Other types appear only in allFriend. For example, types 0,
     * 1, 2 and 3 give four entries in allFriend and one in each bucket. An empty user list leaves
     * every list empty and sets retval to "userNull".
     */
    private ContactUserList buildContactList(WeiboUserEntityArray array) {
        ContactUserList list = new ContactUserList();
        List<UserEntity> allFriend = new ArrayList<>();
        List<UserEntity> registered = new ArrayList<>();
        List<UserEntity> unregistered = new ArrayList<>();
        List<UserEntity> followed = new ArrayList<>();
        list.setAllFriend(allFriend);
        list.setRegistered(registered);
        list.setUnregistered(unregistered);
        list.setFollowed(followed);

        if (array != null && array.getUsers().size() > 0) {
            for (WeiboUserEntity weiboEntity : array.getUsers()) {
                UserEntity user = new UserEntity();
                user.setContact_name(weiboEntity.getWeibo_nick());
                user.setType(weiboEntity.getType());
                // Type 1 entries copy only the Weibo nick and logo. Other types also copy the app
                // profile fields: logo, signature, remarks, gender and name.
                if (1 == user.getType()) {
                    user.setLogourl(weiboEntity.getWeibo_logo());
                } else {
                    user.setLogourl(weiboEntity.getLogourl());
                    user.setSignature(weiboEntity.getSignature());
                    user.setRemarks(weiboEntity.getRemarks());
                    user.setGender(weiboEntity.getGender());
                    user.setName(weiboEntity.getName());
                }
                allFriend.add(user);
                if (user.getType() == 0) {
                    registered.add(user);
                } else if (1 == user.getType()) {
                    unregistered.add(user);
                } else if (2 == user.getType()) {
                    followed.add(user);
                }
            }
        } else {
            list.setRetval("userNull");
        }
        return list;
    }
}
