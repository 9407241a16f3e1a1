/*
 * Lets the user choose which friends may see a video. onCreate reads the current allow list, a
 * JSON array matched against friend names, and a limit type from the intent, builds the views,
 * wires the listeners and loads friends from the server. Loaded friends get sort letters, are
 * preselected if named in the allow list, and are sorted into a sticky-header list with a letter
 * side bar. Selected friends also show as chips in a horizontal strip inside the list header. All
 * handlers share allFriends, filteredFriends and selectedFriends, and closing returns the chosen
 * users and the limit type as the result.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.ContactSideAdapter;
import com.valvivio.video.adapter.recycler.PermissionFriendRcvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.PinyinHelper;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view.LetterSideBar;
import com.valvivio.video.view.stickylistview.StickyListHeadersListView;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PermissionFriendsActivity extends BaseActivity {


    private TextView titleTextView;
    private ImageView closeImageView;
    private RelativeLayout phoneNumberLayout;
    private LinearLayout addOptionLayout;
    private TextView addOptionTextView;
    protected EditText searchEditText;
    protected RecyclerView permissionRecyclerView;
    private ContactSideAdapter contactAdapter;
    private PermissionFriendRcvAdapter permissionAdapter;
    private PinyinHelper pinyinHelper;

    /**
     * Full loaded list, re-sorted by sort letter after each load; select-all and the allow-list
     * matching work on it.
     */
    private List<UserEntity> allFriends = new ArrayList<>();
    /**
     * Search results. When this list is empty, row clicks index into allFriends instead, so it
     * must mirror what the contact adapter shows.
     */
    private List<UserEntity> filteredFriends = new ArrayList<>();
    /**
     * Backing list of permissionAdapter, passed in at construction, so each change here is
     * followed by permissionAdapter.notifyDataSetChanged().
     */
    private List<UserEntity> selectedFriends = new ArrayList<>();

    private SortLetterComparator sortComparator;
    private String allowListJson;//已允许的用户列表
    /**
     * Defaults to 0 when the extra is missing and is handed back unchanged in the close result.
     */
    private int limitType;//权限类型

    private View headerView;
    private ImageView searchImageView;
    /**
     * Both layout param objects are taken from header views in initListeners and changed in place
     * as chips are added or removed.
     */
    protected RelativeLayout.LayoutParams searchEtLayoutParams;
    protected RelativeLayout.LayoutParams recyclerLayoutParams;

    protected LetterSideBar letterSideBar;
    /**
     * 好友列表
     */
    StickyListHeadersListView stickyListView;

    /**
     * Must run after initView, because it uses headerView, stickyListView, letterSideBar and the
     * title bar views that initView finds.
     */
    private void initListeners() {
        contactAdapter = new ContactSideAdapter(this);
        contactAdapter.setUserList(allFriends);
        // The header holds the search box and the chip strip and sits at list position 0, which is
        // why row clicks subtract one.
        stickyListView.addHeaderView(headerView);
        stickyListView.setAdapter(contactAdapter);
        // 设置右侧触摸监听
        letterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar can report null; that case is ignored, not treated as a section.
                if (s == null) {
                    return;
                }

                // Only the first character is used as the section key, and the adapter maps it to
                // the first row with that letter.
                char letter = s.charAt(0);
                int position = contactAdapter.getPositionForSection(letter);
                stickyListView.setSelection(position);
            }
        });
        closeImageView.setOnClickListener(onActionClickListener);
        addOptionLayout.setOnClickListener(onActionClickListener);
        // These views live in the inflated header, not the activity layout, so they are found on
        // headerView.
        searchEditText = headerView.findViewById(R.id.search_friends_phone_et);
        permissionRecyclerView = headerView.findViewById(R.id.permission_recView);
        searchImageView = headerView.findViewById(R.id.search_iv);
        searchEtLayoutParams = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        recyclerLayoutParams = (RelativeLayout.LayoutParams) permissionRecyclerView.getLayoutParams();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        permissionRecyclerView.setLayoutManager(layoutManager);
        permissionAdapter = new PermissionFriendRcvAdapter(this, selectedFriends);
        permissionRecyclerView.setAdapter(permissionAdapter);
        // Tapping a chip removes that friend from the selection and clears the selected flag on
        // the matching list entries. It then shows whichever list is active and resets the label
        // to select-all.
        permissionAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserEntity userEntity = selectedFriends.get(position);
                selectedFriends.remove(userEntity);
                permissionAdapter.notifyDataSetChanged();
                deselectFriend(userEntity);
                contactAdapter.setUserList(filteredFriends.isEmpty() ? allFriends : filteredFriends);
                contactAdapter.notifyDataSetChanged();
                addOptionTextView.setText(R.string.select_all);
                // The search box is resized while the chips fit in three quarters of the screen.
                // For example, take a 1080 px screen where 44 dp is 132 px and five friends are
                // selected: 660 < 810, so the width becomes 1080 - 132*4 = 552 and the left margin
                // 660 plus 33 dp. At seven chips, 924 ≥ 810, so only the strip's right margin is
                // set to 250 px.
                if ((int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4
                        > DensityUtil.dp2px(PermissionFriendsActivity.this, 44) * selectedFriends.size()) {
                    searchEtLayoutParams.width = (int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) - DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                            * (selectedFriends.size() - 1);
                    searchEtLayoutParams.leftMargin = DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                            * selectedFriends.size() + DensityUtil.dp2px(PermissionFriendsActivity.this, 33);
                } else {
                    recyclerLayoutParams.rightMargin = 250;
                }
                // The search icon is hidden while at least one friend is selected.
                if (selectedFriends.size() > 0) {
                    searchImageView.setVisibility(View.GONE);
                } else {
                    searchImageView.setVisibility(View.VISIBLE);
                }

            }
        });

        stickyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the index is shifted down by one and a tap on the
                // header itself is ignored.
                position--;
                if (position < 0) {
                    return;
                }

                UserEntity friendEntity;
                // The list chosen here must be the one the contact adapter currently shows, or the
                // index points to the wrong friend.
                if (filteredFriends == null || filteredFriends.isEmpty()) {
                    friendEntity = allFriends.get(position);
                } else {
                    friendEntity = filteredFriends.get(position);
                }
                // The row's checkbox is the source of truth: it is inverted, and the entity and
                // the selection list follow its new state.
                CheckBox checkBox = view.findViewById(R.id.allow_cb);
                boolean allow = !checkBox.isChecked();
                checkBox.setChecked(allow);

                friendEntity.setSelected(checkBox.isChecked());
                // The strip becomes visible on the first toggle; this handler never hides it
                // again.
                permissionRecyclerView.setVisibility(View.VISIBLE);
                if (checkBox.isChecked()) {
                    selectedFriends.add(friendEntity);
                } else {
                    selectedFriends.remove(friendEntity);
                }
                if (selectedFriends.size() > 0) {
                    searchImageView.setVisibility(View.GONE);
                } else {
                    searchImageView.setVisibility(View.VISIBLE);
                }
                addOptionTextView.setText(R.string.select_all);
                permissionAdapter.notifyDataSetChanged();
                // Same resize rule as for chip removal, but the left offset adds 27 dp instead of
                // 33 dp.
                if ((int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4
                        > DensityUtil.dp2px(PermissionFriendsActivity.this, 44) * selectedFriends.size()) {
                    searchEtLayoutParams.width = (int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) - DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                            * (selectedFriends.size() - 1);
                    searchEtLayoutParams.leftMargin = DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                            * selectedFriends.size() + DensityUtil.dp2px(PermissionFriendsActivity.this, 27);
                } else {
                    recyclerLayoutParams.rightMargin = 250;
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action filters here. An empty keyword shows a toast,
                // and false is returned in every case, so default editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_keyword_is_empty);
                        return false;
                    }

                    filterFriends(keyword);
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text empties filteredFriends, so row clicks and the list fall back
                // to allFriends; any other text filters as the user types.
                if (s.toString().length() == 0) {
                    filteredFriends.clear();
                    contactAdapter.setUserList(allFriends);
                    contactAdapter.notifyDataSetChanged();
                } else {
                    String keyword = searchEditText.getText().toString();
                    filterFriends(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Matches by name rather than by object, so every entry whose name equals the removed friend's
     * is unflagged.
     */
    private void deselectFriend(UserEntity friendEntity) {
        for (int i = 0; i < allFriends.size(); i++) {
            if (friendEntity.getName().equals(allFriends.get(i).getName())) {
                allFriends.get(i).setSelected(false);
            }
        }

    }

    private View.OnClickListener onActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Select-all toggles based on the label text. If the label reads cancel-select-all,
            // everything is deselected; otherwise every friend is selected.
            switch (v.getId()) {
                case R.id.add_option_view:
                    String string = addOptionTextView.getText().toString();
                    if (string.equals(getString(R.string.cancel_select_all))) {
                        setAllSelected(false);
                        addOptionTextView.setText(R.string.select_all);
                        selectedFriends.clear();
                        // With filteredFriends cleared, row clicks index into allFriends again.
                        filteredFriends.clear();
                    } else {
                        setAllSelected(true);
                        addOptionTextView.setText(R.string.cancel_select_all);
                        selectedFriends.clear();
                        selectedFriends.addAll(allFriends);
                        filteredFriends.clear();
                        filteredFriends.addAll(allFriends);
                    }

                    permissionRecyclerView.setVisibility(View.VISIBLE);
                    permissionAdapter.notifyDataSetChanged();
                    // Here the search icon depends on whether the contact list is non-empty, not
                    // on the selection.
                    if (contactAdapter.getUserList().size() > 0) {
                        searchImageView.setVisibility(View.GONE);
                    } else {
                        searchImageView.setVisibility(View.VISIBLE);
                    }
                    if ((int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4
                            > DensityUtil.dp2px(PermissionFriendsActivity.this, 44) * selectedFriends.size()) {
                        searchEtLayoutParams.width = (int) DensityUtil.getScreenWidth(PermissionFriendsActivity.this) - DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                                * (selectedFriends.size() - 1);
                        searchEtLayoutParams.leftMargin = DensityUtil.dp2px(PermissionFriendsActivity.this, 44)
                                * selectedFriends.size() + DensityUtil.dp2px(PermissionFriendsActivity.this, 33);
                    } else {
                        // Once the chips fill three quarters of the screen, fixed pixel sizes are
                        // used for the search box and the strip.
                        searchEtLayoutParams.width = 700;
                        searchEtLayoutParams.leftMargin = 860;
                        recyclerLayoutParams.rightMargin = 250;
                    }
                    contactAdapter.setUserList(allFriends);
                    contactAdapter.notifyDataSetChanged();
                    break;
                case R.id.close_iv:
                    Intent intent = new Intent();
                    // The id array is returned as its string form under the same key onCreate
                    // reads the allow list from, together with the count and the unchanged limit
                    // type.
                    intent.putExtra("extra_video_limit_allow_list", permissionAdapter.getUserIdArray().toString());
                    intent.putExtra("extra_video_limit_allow_list_number", permissionAdapter.getUserCount());
                    intent.putExtra("extra_video_limit_type", limitType);
                    setResult(RESULT_OK, intent);
                    // The keyboard is hidden before finishing so it does not stay up over the
                    // previous screen.
                    hideInputMethod();
                    finish();
                    break;
            }
        }
    };

    private void initView() {

        phoneNumberLayout = findViewById(R.id.phone_number_rl);
        stickyListView = (StickyListHeadersListView) findViewById(R.id.stickyList);
        letterSideBar = (LetterSideBar) findViewById(R.id.friend_letter_sidBar);
        letterSideBar.setTextView((TextView) findViewById(R.id.friend_selected_letter_tv));
        // Passing the list as parent with attachToRoot false gives the header proper layout params
        // without attaching it; initListeners adds it as a list header.
        headerView = getLayoutInflater().inflate(R.layout.view_header_permission, stickyListView, false);
        closeImageView = findViewById(R.id.close_iv);
        titleTextView = findViewById(R.id.common_custom_title_tv);
        addOptionLayout = findViewById(R.id.add_option_view);
        addOptionTextView = findViewById(R.id.add_option_tv);
        titleTextView.setText(R.string.permission_friends_limit);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before initView looks up views. initView must run before
        // initListeners, and loadFriends comes last because its callback uses the adapters that
        // initListeners creates.
        setContentView(R.layout.activity_permission_friends);
        pinyinHelper = PinyinHelper.getInstance();
        sortComparator = new SortLetterComparator();
        allowListJson = getIntent().getStringExtra("extra_video_limit_allow_list");
        limitType = getIntent().getIntExtra("extra_video_limit_type", 0);

        initView();
        initListeners();
        // false makes the load replace allFriends instead of appending.
        loadFriends(false);
    }

    /**
     * Keeps friends whose nickname contains the keyword as a case-sensitive substring: "an"
     * matches "Dan" but not "ANNA". An empty result still replaces the shown list, so no rows
     * appear.
     */
    private void filterFriends(String keyword) {
        filteredFriends.clear();
        for (UserEntity firendEntity : allFriends) {
            if (firendEntity.getNickname().contains(keyword)) {
                filteredFriends.add(firendEntity);
            }
        }

        contactAdapter.setUserList(filteredFriends);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only the selected flags on allFriends; the caller updates selectedFriends and
     * filteredFriends itself.
     */
    private void setAllSelected(boolean selected) {

        for (int i = 0; i < allFriends.size(); i++) {
            allFriends.get(i).setSelected(selected);
        }
    }


    /**
     * Gives each user its pinyin and a one-letter section key taken from the first pinyin
     * character. For example, pinyin "zhangsan" gives "Z", while "9abc" fails the [A-Z] test and
     * gets "#".
     */
    private void updatePinyinAndSortLetters(List<UserEntity> allUserList) {
        int size = allUserList.size();

        for (int i = 0; i < size; i++) {
            UserEntity userEntity = allUserList.get(i);
            String pinyin = pinyinHelper.getPinyin(userEntity.getNickname());
            userEntity.setPinyin(pinyin);

            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                userEntity.setSortLetter(firstLetter.toUpperCase());
            } else { // 拼音首字符不在A～Z之间，表明为特殊字符和数字，重新排序到末尾
                userEntity.setSortLetter("#");
            }
        }

    }

    /**
     * Orders users by sort letter only: "@" first, "#" last, other letters alphabetically. Users
     * with the same letter compare equal, so Collections.sort keeps their order from the server.
     */
    private class SortLetterComparator implements Comparator<UserEntity> {
        @Override
        public int compare(UserEntity lhs, UserEntity rhs) {
            if (lhs.getSortLetter().equals(rhs.getSortLetter())) {
                return 0;
            }
            // Example: "A" against "#" returns -1 because the right side is "#", so "A" sorts
            // first. "#" against "@" fails this test and returns 1 below.
            if (lhs.getSortLetter().equals("@") || rhs.getSortLetter().equals("#")) {
                return -1;
            } else if (lhs.getSortLetter().equals("#") || rhs.getSortLetter().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetter().compareTo(rhs.getSortLetter());
            }
        }

    }

    /**
     * 访问服务器加载朋友
     */
    protected void loadFriends(final boolean isLoadMore) {
        // Any error shows the server's message as a toast; the current lists are left as they are.
        ApiHelper.getNewUsers(this, 0, 10000, new StatusCodeCallback<NewUserEntityArray>() {
            @Override
            public void onLotusError(int resultCode, String message) {
                super.onLotusError(resultCode, message);
                ToastUtils.showText(PermissionFriendsActivity.this, message);
            }

            @Override
            public void onSuccess(Response<NewUserEntityArray> response) {
                NewUserEntityArray newUserEntityArray = response.body();

                // A null body leaves every list and adapter untouched.
                if (newUserEntityArray != null) {
                    // A fresh load clears allFriends; with isLoadMore true the new users are
                    // appended.
                    if (!isLoadMore) {
                        allFriends.clear();
                    }

                    if (newUserEntityArray.getList() != null && newUserEntityArray.getList().size() > 0) {
                        for (int i = 0; i < newUserEntityArray.getList().size(); i++) {
                            // Each friend is copied into a new UserEntity, so selected flags and
                            // sort fields start unset and are filled in below.
                            UserEntity userEntity = new UserEntity();
                            userEntity.setName(newUserEntityArray.getList().get(i).getName());
                            userEntity.setNickname(newUserEntityArray.getList().get(i).getNickname());
                            userEntity.setGender(newUserEntityArray.getList().get(i).getGender());
                            userEntity.setSignature(newUserEntityArray.getList().get(i).getSignature());
                            userEntity.setLogourl(newUserEntityArray.getList().get(i).getLogoUrl());
                            userEntity.setCertification(String.valueOf(newUserEntityArray.getList().get(i).getCertification()));
                            allFriends.add(userEntity);
                        }
                    }
                    // Sort letters must be set before the sort below, because the comparator reads
                    // them.
                    updatePinyinAndSortLetters(allFriends);

                    // 更新侧边字母
                    letterSideBar.setVisibility(View.VISIBLE);
                    try {
                        // Each friend whose name, as a string, equals any allow-list entry is
                        // flagged and added once; the inner break stops after the first match.
                        // Prefixing with "" turns a null name into "null" instead of throwing.
                        if (!TextUtils.isEmpty(allowListJson)) {
                            JSONArray jsonArray = new JSONArray(allowListJson);
                            for (int i = 0; i < allFriends.size(); i++) {
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    if (("" + allFriends.get(i).getName()).equals(jsonArray.get(index).toString())) {
                                        allFriends.get(i).setSelected(true);
                                        selectedFriends.add(allFriends.get(i));
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Collections.sort(allFriends, sortComparator);
                    contactAdapter.setUserList(allFriends);
                    // The adapter is set again so the sticky list rebuilds its sections from the
                    // newly sorted list.
                    stickyListView.setAdapter(contactAdapter);
                    contactAdapter.notifyDataSetChanged();
                    // Refreshes the chip strip so preselected friends appear in it.
                    permissionAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
