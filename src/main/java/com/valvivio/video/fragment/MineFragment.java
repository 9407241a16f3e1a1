/*
 * Shows the signed-in user's profile page: avatar, nickname, gender and age, ID, follow and fan
 * counts, a certification badge, and a server-supplied list of function entries. When the view is
 * set up, initViews prepares the function list, its adapter and the share sheet. initData then
 * sends two requests: one fills the function list and one refreshes the user record, which is
 * stored globally and drawn by bindUserInfo. Clicks on the header go to settings, sharing, or the
 * profile, follow and fan screens, keyed by the stored account name. Clicks on function entries go
 * through handleFuncItem, which picks a router intent, a web page, a dialog or a toast from the
 * entry's link and title.
 */
package com.valvivio.video.fragment;

import com.valvivio.video.activity.SettingActivity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.WebViewActivity;
import com.brivatix.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.activity.userInfo.UserActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.MineFuncRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import app.live.share.content.ShareParams;
import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseBindFragment {
    @BindView(R.id.space_status)
    Space mSpaceStatus;
    @BindView(R.id.iv_useer_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_user_auth)
    TextView mTvUserAuth;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollow;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.rv_func_list)
    RecyclerView mRvFuncList;
    @BindView(R.id.iv_user_sex)
    AppCompatImageView ivUserSex;
    @BindView(R.id.tv_user_age)
    AppCompatTextView tvUserAge;
    @BindView(R.id.ll_user_sex_bg)
    LinearLayout llUserSexBg;
    /**
     * Rendered from funcList; item clicks are resolved against funcList by position, so both must
     * hold the same entries in the same order.
     */
    private MineFuncRvAdapter funcAdapter;
    private AppPrefs accountManager;
    /**
     * Re-read from preferences on each use: "1" and "0" pick different certification paths in
     * handleFuncItem, and any other value falls through to openWebPage.
     */
    protected String phoneBindStatus;
    protected String certificationUrl;
    private List<PersonalListEntity> funcList;
    /**
     * Used as the link in place of an entry's own URL when its redirect flag is 1; while it stays
     * empty, no link prefix matches in handleFuncItem.
     */
    protected String redirectUrl = "";
    private Dialog loadingDialog;
    /**
     * Holds the id of the last share-sheet item tapped; shareContent later passes it to ShareUtils
     * to pick the share target.
     */
    protected int shareChoice;
    private BottomSheet shareMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    /**
     * Builds the share sheet once and keeps it in shareMenu, so the share icon only has to call
     * show().
     */
    private void initShareMenu() {
        BottomSheet.Builder shareBuilder = ShareMenuUtils.createShareSheet(mActivity);
        shareBuilder.grid();
        shareBuilder.title(R.string.share);
        shareBuilder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareChoice = which;
                String logoUrl = YZBApplication.getCurrentUser().getLogourl();
                String contentUrl = YZBApplication.getCurrentUser().getShare_url();
                // Element 0 is used as the share title and element 1 as the body text.
                String[] strings = ShareUtils.buildShareContent(getActivity(), 4, mTvUserNickname.getText().toString(), "", YZBApplication.getCurrentUser().getName(), "");
                String targetUrl = ShareMenuUtils.appendAppName(contentUrl);
                // Copying to the clipboard needs no image, so only this choice skips the
                // background image caching in shareContent.
                if (shareChoice == R.id.menu_share_copy_url) {
                    ShareUtils.copyToClipboard(mActivity, strings[1] + targetUrl);
                } else {
                    shareContent(strings[0], strings[1], targetUrl, logoUrl);
                }
            }
        });
        shareMenu = shareBuilder.build();
    }

    /**
     * The dialog is created on the first call only, with the certificationUrl current at that
     * moment, and is reused after that.
     */
    private void showCertificationDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createBindPhoneDialog(getActivity(), 111, certificationUrl);
        }
        loadingDialog.show();
    }

    /**
     * Looks up the full user record by the account name kept in preferences; on error, only the
     * callback's own superclass handling runs.
     */
    private void requestUserInfo() {
        String name = AppPrefs.getInstance(getActivity()).getName2();
        ApiHelper.getUserFullByName(mActivity, name, new StatusCodeCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userFullInfo = response.body();
                // The reply can arrive after the fragment is detached; touching views or
                // getActivity() then would fail, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // A successful reply replaces the app-wide current user and the chat cache before
                // the header is redrawn, so later share and navigation code sees the fresh data.
                if (userFullInfo != null) {
                    User user = userFullInfo.getUser();
                    YZBApplication.setCurrentUser(user);
                    ChatUserUtil.saveUserinfoToCache(user);
                    bindUserInfo(user);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // funcList and the adapter are created here, before initData can fill them, because the
        // request callback clears and refills funcList.
        setStatusHeight(mSpaceStatus);
        setStatusBarColor2(R.color.my_center_tab);
        funcList = new ArrayList<>();
        mRvFuncList.setLayoutManager(new LinearLayoutManager(mActivity));
        funcAdapter = new MineFuncRvAdapter(mActivity);
        mRvFuncList.setAdapter(funcAdapter);
        funcAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PersonalListEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PersonalListEntity data, int position) {
                // Looks the entry up in funcList by position rather than using the data argument;
                // this relies on the adapter being given funcList itself.
                handleFuncItem(funcList.get(position));
            }

        });

        accountManager = AppPrefs.getInstance(getActivity());
        initShareMenu();
    }

    /**
     * Runs the base class handler first, then branches on the clicked view id; every target screen
     * except settings gets the stored account name as extra_user_id.
     */
    @Override
    @OnClick({R.id.iv_setting, R.id.iv_user_share, R.id.ll_user_panel, R.id.ll_user_follow, R.id.ll_user_fans})
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.iv_user_share:
                // shareMenu is built in initViews, so this expects the views to have been set up
                // first.
                shareMenu.show();
                break;
            case R.id.ll_user_panel:
                Intent intent = new Intent(mActivity, UserActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getPrefs().getName2());
                startActivity(intent);
                break;
            case R.id.ll_user_follow:
                intent = new Intent(mActivity, AttentionActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getPrefs().getName2());
                startActivity(intent);
                break;
            case R.id.ll_user_fans:
                intent = new Intent(mActivity, FansActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getPrefs().getName2());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole function list on success; on error the callbacks only run their
     * superclass handling, so the previous list stays on screen.
     */
    @Override
    protected void initData() {
        ((GetRequest) OkGoConfig.get(ApiUrls.PERSONAL_LIST).tag(mActivity)).execute(new RetvalCallback<PersonalListEntityArray>() {

            @Override
            public void onError(Response<PersonalListEntityArray> response) {
                super.onError(response);
                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onErrorInfo(String retcode, String retinfo) {
                super.onErrorInfo(retcode, retinfo);
                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onSuccess(Response<PersonalListEntityArray> response) {
                PersonalListEntityArray entityArray = response.body();
                // A missing body or a missing personal_info list leaves the current entries
                // unchanged rather than clearing them.
                if (entityArray == null || entityArray.getPersonal_info() == null) {
                    return;
                }
                // Clear then addAll keeps the same list object, so the adapter and the click
                // lookup keep sharing it.
                funcList.clear();
                funcList.addAll(entityArray.getPersonal_info());
                funcAdapter.setList(funcList);
                funcAdapter.notifyDataSetChanged();
            }
        });

        // Runs at the same time as the list request; the two replies can arrive in any order
        // because they update separate views.
        requestUserInfo();
    }

    /**
     * Fills the header from a User; the certification badge is shown only when is_cert is exactly
     * 1, and any other value hides it.
     */
    private void bindUserInfo(User user) {
        UserHelper.loadAvatarDefault(getActivity(), user.getLogourl(), mIvUserHead);
        mTvUserNickname.setText(user.getNickname());
        UserHelper.setGenderView(getActivity(), llUserSexBg, tvUserAge, ivUserSex, user.getGender(), user.getBirthday());
        mTvUserId.setText("ID:" + user.getName());
        mTvUserFollow.setText(String.valueOf(user.getFollow_count()));
        mTvUserFans.setText(String.valueOf(user.getFans_count()));
        if (user.getIs_cert() == 1) {
            mTvUserAuth.setVisibility(View.VISIBLE);
        } else {
            mTvUserAuth.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads both preference values, then opens the given url only when a certification URL is
     * stored; with none stored, nothing happens.
     */
    private void openWebPage(String url, boolean isReadyShare, String title) {
        certificationUrl = accountManager.getString("key_param_certifacation_url");
        phoneBindStatus = accountManager.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("extra_key_url", url);
            intent.putExtra("extra_key_show_share", isReadyShare);
            intent.putExtra("extra_key_type", 14);
            intent.putExtra("extra_title", title);
            startActivity(intent);
        }
    }

    /**
     * Shows a non-cancellable-style loading dialog, caches the image off the main thread, then
     * shares and dismisses the dialog in onPostExecute on the main thread.
     */
    private void shareContent(final String title, final String content, final String shareUrl, final String image) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (!isAdded()) {
                    return;
                }
                // An empty cache result falls back to the fixed share image file in the app's
                // files directory, so a share path is always supplied.
                String path = TextUtils.isEmpty(result) ? getActivity().getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_FILE_NAME : result;
                ShareParams params = new ShareParams(title, content, shareUrl, path);
                ShareUtils.shareWithParams(mActivity, shareChoice, params, "video");
                dismissLoadingDialog();
            }

            @Override
            protected String doInBackground(Object... params) {
                // Only the first argument is used; execute passes the image URL as that single
                // argument.
                if (params != null && params.length > 0) {
                    return ShareUtils.cacheImageFile(params[0].toString());
                }
                return "";
            }
        }.execute(image);
    }

    /**
     * Decides the action for a tapped function entry; at most one activity is started, and only
     * after all branches have run.
     */
    private void handleFuncItem(PersonalListEntity entity) {
        if (entity == null) {
            return;
        }
        String link = entity.getUrl();
        String title = entity.getTitle();
        int redirect = entity.getRedirect();
        boolean is_share = entity.isIs_share();
        Intent intent = null;
        // Example: an entry with redirect 1 gets link redirectUrl; with redirectUrl empty, no
        // prefix matches, so only the flow-cash toast branch can apply.
        if (redirect == 1) {
            link = redirectUrl;
        }
        // Links in the router scheme are turned into intents by the router library; if the link
        // cannot be resolved, the result is null and nothing starts.
        if (link.startsWith("oupai://")) {
            intent = Routers.resolve(getActivity(), link);
            if (intent != null) {
                intent.putExtra("extra_title", title);
            }
        } else if (link.startsWith("http") || link.startsWith("https") || link.startsWith("www.")) {
            // For the fixed certification title, a phone-bind flag of "1" with a stored
            // certification URL opens the page directly. A flag of "0" shows the bind-phone dialog
            // instead. Any other state defers to openWebPage, which starts its own activity.
            if (!TextUtils.isEmpty(title) && title.equals("实名认证")) {
                phoneBindStatus = accountManager.getString("key_param_phone_bind");
                certificationUrl = accountManager.getString("key_param_certifacation_url");
                if (!TextUtils.isEmpty(phoneBindStatus) && phoneBindStatus.equals("1") && !TextUtils.isEmpty(certificationUrl)) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("extra_key_url", link);
                    intent.putExtra("extra_key_show_share", is_share);
                    intent.putExtra("extra_key_type", 14);
                    intent.putExtra("extra_title", title);
                } else if (!TextUtils.isEmpty(phoneBindStatus) && phoneBindStatus.equals("0")) {
                    showCertificationDialog();
                } else {
                    openWebPage(link, is_share, title);
                }
            } else {
                // Every other web link opens in WebViewActivity with the entry's share flag and
                // title.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_key_url", link);
                intent.putExtra("extra_key_show_share", is_share);
                intent.putExtra("extra_key_type", 14);
                intent.putExtra("extra_title", title);
            }
        } else if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash)) && TextUtils.isEmpty(link)) {
            // Reached only for the flow-cash entry with an empty link; it shows a not-bound-phone
            // notice and starts nothing.
            ToastUtils.showToast(getActivity(), R.string.huawei_not_bind_phone_tip);
        }

        // Left null by the dialog, the toast, openWebPage and an unresolved router link, so those
        // paths start nothing here.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
