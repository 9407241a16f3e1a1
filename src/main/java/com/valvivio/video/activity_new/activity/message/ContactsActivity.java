/*
 * Shows the phone's address book merged with the server's matching accounts, with keyword search
 * and an alphabet side bar for jumping through the list. initViews wires the search box and side
 * bar and then calls loadLocalContacts. That method asks for READ_CONTACTS, reads the contacts
 * inside a BackgroundExecutor runnable and posts them as code 1. handleMessage stores them and
 * starts loadServerContacts, which splits the reply into groups and posts code 2 to show the
 * result. Searching fills contactList's filter list from its full list, and the adapter is
 * switched between those two lists.
 */
package com.valvivio.video.activity_new.activity.message;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.ContactsAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.user.ContactUserEntityArray;
import com.valvivio.video.bean.user.ContactUserList;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.ContactManager;
import com.valvivio.video.utils.permission.PermissionRequester2;
import com.valvivio.video.utils.permission.PermissionResult;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.view.LetterSideBar;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人界面
 */
public class ContactsActivity extends BaseRefreshListActivity {


    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.friend_letter_sidBar)
    LetterSideBar mLetterSideBar;

    private ContactsAdapter contactsAdapter;
    /**
     * Carries the background contact read and the server result into handleMessage as what codes 1
     * and 2.
     */
    private BaseActivity.SoftRefHandler handler;
    /**
     * Server entries other than the current user, in response order and including type 1 and type
     * 2. Filled by loadServerContacts.
     */
    private List<UserEntity> contacts;
    /**
     * Holds the full list, the search-result list, and the registered and unregistered groups that
     * the adapter is switched between.
     */
    protected ContactUserList contactList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * Left empty because the contacts arrive once through loadLocalContacts and handleMessage, not
     * page by page.
     */
    @Override
    protected void loadPage(boolean loadMore, int page) {

    }

    /**
     * Left empty because the recycler view is configured in initViews instead.
     */
    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(statusSpace);
        handler = new BaseActivity.SoftRefHandler<>(this);
        contacts = new ArrayList<>();
        contactList = new ContactUserList();
        tvCommonTitle.setText(R.string.phone_contact_friends);
        // Pull-to-refresh and load-more are both off, since the list is filled once and never
        // paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setEmptyImageRes(R.drawable.ic_no_author);
        setEmptyTitleRes(R.string.no_data);

        contactsAdapter = new ContactsAdapter(this, ContactsAdapter.MODE_SMS);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactsAdapter);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), 100, ShareUtils.dp2px(this, 20.0F)));

        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the box enters search mode: the top bar is hidden and the cancel button
                // replaces the spacer. tv_invate_cancel in onClick reverses this.
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);

            }
        });
        //软键盘 搜索按钮
        etInviteKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed, while other actions
                // return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    String key = etInviteKeywords.getText().toString();
                    filterContacts(key);
                    contactsAdapter.setData(contactList.getFriendFilter());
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
                // Filters on every edit while any character is present. Emptying the box,
                // including through the delete icon or cancel, swaps the full list back in.
                if (s.toString().length() >= 1) {
                    // 根据关键字查找好友
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    String key = etInviteKeywords.getText().toString();
                    filterContacts(key);

                    contactsAdapter.setData(contactList.getFriendFilter());

                } else {
                    // 输入为空，显示全部好友
                    ivInviteDelete.setVisibility(View.GONE);

                    contactsAdapter.setData(contactList.getAllFriend());
                }
            }
        });

        mLetterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                LogUtils.log("mLetterSideBar", "onTouchingLetterChanged  letter: " + s);
                if (s == null) {
                    return;
                }
                // The letter's first character is looked up as an adapter section. A result of -1
                // means no contact falls under it, so the list does not scroll.
                int position = contactsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });

        // Started last, once the adapter and all listeners exist, since its results end up in the
        // adapter.
        loadLocalContacts();
    }

    @OnClick({R.id.iv_common_back, R.id.iv_invite_delete, R.id.tv_invate_cancel})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_invite_delete:
                // Setting empty text fires afterTextChanged, which hides this icon and restores
                // the full list.
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                // Clearing the text here also restores the unfiltered list through the text
                // watcher.
                etInviteKeywords.setText("");
                finishRefresh(false);
                hideInputMethod();
                break;
            default:
                break;
        }
    }

    /**
     * 加载用户本地联系人
     */
    private void loadLocalContacts() {
        // The dialog stays up until handleMessage runs, or until the permission is refused.
        showLoadingDialog(R.string.loading_data, false, true);
        new PermissionRequester2(this).permissions(android.Manifest.permission.READ_CONTACTS).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult result) throws Exception {
                // If READ_CONTACTS is refused, nothing is loaded and the list stays empty.
                if (!result.isGranted()) {
                    dismissLoadingDialog();
                    return;
                }
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The read runs inside the executor's runnable, and the result goes back
                        // as a Message with what 1 instead of being applied to views here.
                        List<UserEntity> contactEntities = ContactManager.getInstance().getLocalContacts();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = contactEntities;
                        handler.sendMessage(message);
                        ContactManager.getInstance().clear();
                    }
                });
            }
        });
    }


    /**
     * 加载服务器上的好友
     */
    private void loadServerContacts() {
        Map<String, String> params = new HashMap<>();
        // One request with offset 0 and a count of 10000 fetches the whole matched list in a
        // single call instead of paging. A failed request is retried once.
        params.put("start", "0");
        params.put("count", "10000");
        params.put("devid", LanguageUtils.getDeviceId(this));
        OkGoConfig.<ContactUserEntityArray>get(ApiUrls.CONTACT_FRIEND_LIST)
                .tag(this)
                .params(params)
                .retryCount(1)
                .execute(new RetvalCallback<ContactUserEntityArray>() {
                    @Override
                    public void onSuccess(Response<ContactUserEntityArray> response) {
                        ContactUserEntityArray data = response.body();
                        // A null body or an empty user list sends no code 2, so contacts stays
                        // empty and the full list keeps only the local entries.
                        if (null != data && data.getUsers().size() != 0) {
                            List<UserEntity> unregisters = new ArrayList<UserEntity>();
                            List<UserEntity> registers = new ArrayList<UserEntity>();
                            for (int i = 0, size = data.getUsers().size(); i < size; i++) {
                                UserEntity entity = data.getUsers().get(i);
                                // 过滤掉自己
                                if (!TextUtils.isEmpty(entity.getName()) && YZBApplication.getCurrentUser().getName().equals(entity.getName())) {
                                    continue;
                                }
                                // For example, a reply with types 1, 2 and 3 puts the first entry
                                // in unregistered, leaves the second out of every group, and puts
                                // the third in registered with followed reset to 0. All three
                                // still join contacts.
                                if (entity.getType() == 1) {
                                    unregisters.add(entity);
                                } else if (entity.getType() == 2) { // 类型为 2 的不加入任何分组

                                } else {
                                    entity.setFollowed(0);
                                    registers.add(entity);
                                }

                                contacts.add(entity);
                            }

                            // Appended to the existing groups. allFriend gets the server entries
                            // after the local ones here, but code 2 then rebuilds it from
                            // contacts.
                            contactList.getUnregistered().addAll(unregisters);
                            contactList.getRegistered().addAll(registers);
                            contactList.getAllFriend().addAll(contacts);
                            handler.sendEmptyMessage(2);
                        }
                    }
                });

    }




    /**
     * 根据关键字查找好友
     */
    void filterContacts(String key) {
        // Rebuilt from scratch on each call, keeping the full list's order.
        contactList.getFriendFilter().clear();
        for (int i = 0; i < contactList.getAllFriend().size(); i++) {
            UserEntity entity = contactList.getAllFriend().get(i);
            String contactName = entity.getContact_name();
            // This is a case-sensitive substring test: key "an" keeps "Dana" but not "ANNA", and
            // an empty key would keep every entry.
            if (contactName.contains(key)) {
                contactList.getFriendFilter().add(entity);
            }
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed for both codes, so the server request started by code 1 runs with no dialog
        // showing.
        dismissLoadingDialog();
        switch (msg.what) {
            case 1://本地的联系人
                if (msg.obj != null) {
                    contactList.getAllFriend().clear();
                    // The local list replaces whatever was stored, and the server lookup starts
                    // only once local contacts have arrived.
                    contactList.getAllFriend().addAll((List<UserEntity>) msg.obj);
                    loadServerContacts();
                }
                break;
            case 2:
                if (contacts.size() != 0) {
                    contactList.getAllFriend().clear();
                    contactList.getAllFriend().addAll(contacts);
                    // The shown list becomes every server entry except the registered group,
                    // meaning the type 1 and type 2 entries. For example, 5 entries with 2
                    // registered leave 3.
                    contactList.getAllFriend().removeAll(contactList.getRegistered());
                    contactsAdapter.setData(contactList.getAllFriend());
                }
                break;
            default:
                break;
        }
    }
}
