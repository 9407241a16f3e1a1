/*
 * Lets the signed-in user edit their profile: nickname, gender, birthday and its constellation,
 * city, GPS location, signature, interest tags and avatar. onCreate binds the views and, when the
 * launching intent carries extras, fills them through restoreFromBundle. Avatar, city, location
 * and tag pickers are started with request codes that onActivityResult turns back into view text,
 * avatarFile or the tag strings. The finish button runs uploadAvatarAndSubmit, which uploads a
 * cropped avatar file first when one exists. It then calls submitUserInfo, which posts only when
 * something differs from the current user and copies the new values onto that user on success.
 */
package com.valvivio.video.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.activity.list.LocationActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.brivatix.video.mvp.activity.ChangeAvatarActivity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.chat.AppPrefs;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView portraitImage;
    private EditText nicknameEdit;
    private EditText ybIdEdit;
    private Spinner sexSpinner;
    private TextView birthdayText;
    private TextView constellationText;

    private EditText locationEdit;
    private TextView locateText;
    private EditText signatureEdit;
    private TextView changeNameTip;
    private EditText interestEdit;
    private BottomSheet sheetDialog;
    private View backView;
    private View finishView;
    /**
     * Cropped avatar image. It is set by the crop steps in onActivityResult or rebuilt from the
     * "user_Image" preference, and uploadAvatarAndSubmit uploads it only when it is non-null and
     * exists on disk.
     */
    private File avatarFile;
    /**
     * Guards both restoreFromBundle in onCreate and the tag request in loadTagInfo; each runs only
     * while this is false, which is its starting value.
     */
    private boolean requesting;
    /**
     * Intent extras, kept as a field because restoreFromBundle also reads "aclocation" from it
     * directly.
     */
    private Bundle extras;

    private DatePickerDialog birthdayDialog;
    private InputMethodManager inputMethodManager;
    private ViewGroup locateItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds false while the base class's
        // onCreate runs.
        mIsCancelRequestAfterDestroy = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_userinfo);
        setWhiteBarColor();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitle(R.string.user_info_set);
        extras = getIntent().getExtras();

        // The file name is the same one case 1 of onActivityResult reads from the external storage
        // root.
        sheetDialog = ShareUtils.createPhotoSheet(this, "faceImage.jpg", 1, 0);

        backView = findViewById(R.id.iv_user_info_back);
        finishView = findViewById(R.id.tv_user_info_finish);
        backView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        // 初始化用户界面
        portraitImage = (ImageView) findViewById(R.id.user_info_portrait_iv);
        nicknameEdit = (EditText) findViewById(R.id.user_info_nickname_et);
        changeNameTip = (TextView) findViewById(R.id.change_name_tip);
        ybIdEdit = (EditText) findViewById(R.id.yb_id_et);
        sexSpinner = (Spinner) findViewById(R.id.ui_sex_spinner);
        sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Restyles the selected item's view on every selection; the null check skips
                // selection events that arrive without a view.
                if (null != selectedView) {
                    TextView spinnerText = (TextView) selectedView;
                    spinnerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    spinnerText.setTextColor(getResources().getColor(R.color.color_2));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        birthdayText = (TextView) findViewById(R.id.birthday_et);
        constellationText = (TextView) findViewById(R.id.constellation_tv);
        locationEdit = (EditText) findViewById(R.id.ui_location_et);
        locateText = (TextView) findViewById(R.id.ui_locate_et);
        locateText.setOnClickListener(this);
        locateItem = (ViewGroup) findViewById(R.id.user_info_item_locate);
        signatureEdit = (EditText) findViewById(R.id.signature_et);
        interestEdit = (EditText) findViewById(R.id.interest_et);
        findViewById(R.id.user_info_birthday_rl).setOnClickListener(this);
        nicknameEdit.setOnClickListener(this);
        interestEdit.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        locationEdit.setOnClickListener(this);
        // Default city text, which restoreFromBundle later replaces when extras are present.
        locationEdit.setText(R.string.default_user_location);
        birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so picking June 15, 1990 gives month 5 and the
                // text "1990-6-15"; the constellation lookup also takes the 1-based month.
                birthdayText.setText(year + "-" + (month + 1) + "-" + day);
                String constellationName = DateTimeUtil.getConstellationName(getApplicationContext(), month + 1, day);
                constellationText.setText(constellationName);
            }
        }, 1990, 5, 15);
        // Caps the picker at the current time, so a future birthday cannot be chosen.
        birthdayDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        if (extras != null && !requesting) {
//            重新修改的时候 之前的个人信息
            restoreFromBundle(extras);

        }
        // Any non-empty value stored under "key_change_user_name" locks the nickname field and
        // shows the tip; an empty or absent value leaves it editable.
        if (TextUtils.isEmpty(AppPrefs.getInstance(this).getString("key_change_user_name"))) {
            nicknameEdit.setEnabled(true);
            changeNameTip.setVisibility(View.GONE);
        } else {
//            不能修改昵称
            nicknameEdit.setEnabled(false);
            changeNameTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the photo sheet's window from outliving the activity.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Rebuilds avatarFile from the path that case 1 of onActivityResult saved, so the crop
        // result still finds the file after the activity has been recreated.
        avatarFile = new File(AppPrefs.getInstance(this).getString("user_Image"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != birthdayDialog) {
            birthdayDialog.dismiss();
        }
    }

    /**
     * Comma-joined tag ids, names and display names, shared by restoreFromBundle, the tag picker
     * result, onClick and submitUserInfo; tags (3, "Music") and (7, "Travel") give "3,7" and
     * "Music,Travel".
     */
    private String tagIds = "";
    private String tagDisplayText = "";
    private String tagNames = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is RESULT_CANCELED and is ignored; any other result is dispatched on the
        // request code.
        switch (resultCode) {
            case 0:
                break;
            default:
                switch (requestCode) {
                    case 0:
                        // Gallery result: the picked URI goes to a 320x320 crop started with
                        // request code 2, so the cropped image comes back through case 2.
                        avatarFile = ShareUtils.cropImage(this, data.getData(), 320, 320, 2);
                        break;
                    case 1:
                        // Camera result: the photo at faceImage.jpg is cropped, and the crop path
                        // is saved under "user_Image" so onRestoreInstanceState can recover it.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Uri mUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
                            avatarFile = ShareUtils.cropImage(this, mUri, 320, 320, 2);
                            AppPrefs.getInstance(this).putString("user_Image", avatarFile.getAbsolutePath());
                        } else {
                            ToastUtils.showToast(this, getResources().getString(R.string.msg_alert_no_sd_card));
                        }
                        break;
                    case 2:
                        // Crop result: the bitmap is shown only when it is at least 320 pixels
                        // wide, and a narrower image only triggers the blur toast. When no cropped
                        // file exists, the stored "userImage" URL is loaded instead.
                        if ((avatarFile != null) && (avatarFile.exists())) {
                            Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                            if (bitmap != null) {
                                int cropBitmapWidth = bitmap.getWidth();

                                if (cropBitmapWidth >= 320) {
                                    portraitImage.setImageBitmap(bitmap);
                                } else {
                                    ToastUtils.show(this, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            ImageLoader.loadImage(mActivity, portraitImage, AppPrefs.getInstance(this).getString("userImage"));
                        }
                        break;
                    case 3:
                        // Text chosen in LocationActivity, started from the locate row with
                        // request code 3.
                        String locateStr = data.getStringExtra("extra_select_location");
                        locateText.setText(locateStr);
                        break;
                    case 4:
                        //头像修改成功后传的头像路径
                        if (!TextUtils.isEmpty(data.getStringExtra("avatarUrl")) && !isDestroyed()) {
                            Glide.with(this).load(data.getStringExtra("avatarUrl")).into(portraitImage);
                        }
                        break;
                    case 16:
                        // City returned by CitySelectListActivity, started with request code 16.
                        String city = data.getStringExtra("extra_key_select_city");
                        locationEdit.setText(city);
                        break;
                    case 32:
                        // Both strings come from UserTagSetActivity as comma-joined lists. The ids
                        // are sent to the server at once through loadTagInfo and are also kept for
                        // submitUserInfo.
                        tagNames = data.getStringExtra("extra_user_tag_list_name");
                        tagIds = data.getStringExtra("extra_user_tag_list_id");
                        tagNames.replaceAll("\\[", "").replaceAll("\\]", "");
                        interestEdit.setText(tagNames);
                        loadTagInfo(tagIds);
                        break;
                }
                break;
        }
    }

    /**
     * Sends the comma-joined tag ids to the server on their own. Both callbacks are empty, so
     * neither the outcome nor an error reaches the screen.
     */
    private void loadTagInfo(String tagId) {
        if (!requesting) {
            ApiHelper.getInstance(this).updateTags(tagId, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker uses the request code that onActivityResult handles: 4 for the avatar, 16
        // for the city, 32 for the tags and 3 for the GPS location.
        switch (v.getId()) {
//                用户信息点击修改头像
            case R.id.user_info_portrait_iv:
                UmengReporter.reportEvent("set_user_logo");
                startActivityForResult(new Intent(this, ChangeAvatarActivity.class), 4);
                break;
            case R.id.ui_location_et:
                UmengReporter.reportEvent("set_location");
                startActivityForResult(new Intent(this, CitySelectListActivity.class), 16);
                break;
            case R.id.user_info_nickname_et:
                nicknameEdit.setCursorVisible(true);
                break;
            case R.id.user_info_birthday_rl:
                // Parses the shown birthday back into the picker: "1995-3-8" becomes
                // updateDate(1995, 2, 8). Text that does not split into three parts leaves the
                // picker on its previous date.
                String[] birthdayText = this.birthdayText.getText().toString().split("-");
                if (birthdayText.length == 3) {
                    birthdayDialog.updateDate(Integer.valueOf(birthdayText[0]), Integer.valueOf(birthdayText[1]) - 1, Integer.valueOf(birthdayText[2]));
                }
                birthdayDialog.show();
                break;
            case R.id.tv_user_info_finish:
                // When an avatar file exists, the nickname is stored under "nickname" and the
                // avatar path under a key equal to the nickname text itself.
                uploadAvatarAndSubmit();
                if (avatarFile != null && avatarFile.exists()) {
                    AppPrefs.getInstance(this).putString("nickname", nicknameEdit.getText().toString());
                    AppPrefs.getInstance(this).putString(nicknameEdit.getText().toString(), avatarFile.getAbsolutePath());
                }
                break;
            case R.id.iv_user_info_back:
                finish();
                break;
            case R.id.interest_et:
                UmengReporter.reportEvent("mine_edit_userinfo_user_tag");
                Intent intent = new Intent(this, UserTagSetActivity.class);
                // Prefers tagNames once it holds more than one character and falls back to
                // tagDisplayText, while the ids are passed either way.
                if (tagNames != null && tagNames.length() > 1) {
                    intent.putExtra("extra_user_tag_list_name", tagNames);
                } else {
                    intent.putExtra("extra_user_tag_list_name", tagDisplayText);
                }
                intent.putExtra("extra_user_tag_list_id", tagIds);
                startActivityForResult(intent, 32);

                break;
            case R.id.ui_locate_et:
                startActivityForResult(new Intent(this, LocationActivity.class), 3);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only sees touches that no view consumed, so a press on empty space hides
        // the keyboard for whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != getCurrentFocus() && null != getCurrentFocus().getWindowToken()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @SuppressWarnings({"unchecked"})
    private void restoreFromBundle(Bundle args) {
        String nickname = args.getString("nickname");
        String portrait = args.getString("headimgurl");
        String sex = args.getString("");
        String location = args.getString("city");
        String signature = args.getString("description");
        String birthday = args.getString("birthday");
        args.getInt("anchor_level");
        boolean aclocationType = args.getBoolean("acloation_type");
        List<TagEntity> list = (List<TagEntity>) args.getSerializable("extra_users_tags");
        if ("female".equals(sex)) {
            sexSpinner.setSelection(1);
        } else {
            sexSpinner.setSelection(0);
        }
        // With no birthday, the constellation shows the Cancer string and the birthday text is
        // left blank.
        if (TextUtils.isEmpty(birthday) || birthday.equals("")) {
            constellationText.setText(getResources().getString(R.string.constellation_cancer));
            birthday = "";
        }
        birthdayText.setText(birthday);
        if (!TextUtils.isEmpty(birthday)) {
            // Expects a "year-month-day" birthday: "1990-6-15" gives month 6 and day 15 for the
            // constellation lookup.
            int birthMonth = Integer.parseInt(birthday.split("-")[1]);
            int birthDay = Integer.parseInt(birthday.split("-")[2]);
            String constellationName = DateTimeUtil.getConstellationName(this, birthMonth, birthDay);
            constellationText.setText(constellationName);
        }
        if (list != null && list.size() > 0) {
            // Appends each tag with a trailing comma, and the checks below cut the last comma:
            // tags Music and Travel give "Music,Travel".
            for (int i = 0; i < list.size(); i++) {
                tagDisplayText += list.get(i).getTagname() + ",";
                tagNames += list.get(i).getTagname() + ",";
                tagIds += list.get(i).getTagid() + ",";
            }
            if ((tagDisplayText.lastIndexOf(",")) != -1) {
                tagDisplayText = tagDisplayText.substring(0, tagDisplayText.length() - 1);
            }
            if ((tagNames.lastIndexOf(",")) != -1) {
                tagNames = tagNames.substring(0, tagNames.length() - 1);
            }
            if (tagIds.lastIndexOf(",") != -1) {
                tagIds = tagIds.substring(0, tagIds.length() - 1);
            }
        } else {
            tagDisplayText = "";
            tagNames = "";
        }
        interestEdit.setText(tagDisplayText);
        nicknameEdit.setText(nickname);
        locationEdit.setText(location);
        UserHelper.loadAvatarDefault(this, portrait, portraitImage);

        signatureEdit.setText(signature);
        // When the flag is set, the GPS location row is shown with the "aclocation" extra, or an
        // empty string if that extra is missing.
        if (aclocationType) {
            locateItem.setVisibility(View.VISIBLE);
            String aclocation = extras.getString("aclocation", "");
            locateText.setText(aclocation);
        } else {
            locateItem.setVisibility(View.GONE);
        }
    }


    /**
     * Stays -1 when there is no new avatar id; only another value adds "avatarId" to the request
     * and counts as a change.
     */
    private int avatarId = -1;

    /**
     * Gathers the trimmed form values and rejects an empty nickname with a toast. When nothing
     * differs from the current user, it closes without a request; otherwise it posts the fields
     * and copies them onto the user on success.
     */
    private void submitUserInfo() {
        final User user = YZBApplication.getCurrentUser();
        final String name = nicknameEdit.getText().toString().trim();
//        设置的性别 是男  还是女
        final String sex;
        final String birthday = birthdayText.getText().toString().trim();
        final String location = locationEdit.getText().toString().trim();
        final String sign = signatureEdit.getText().toString().trim();
        // The gender is "male" only when the spinner text equals the localized male string; any
        // other selection is sent as "female".
        sex = getString(R.string.male).equals(sexSpinner.getSelectedItem().toString().trim()) ? "male" : "female";
        String tagText = interestEdit.getText().toString().trim();
        final String gpsLocation = locateText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, R.string.msg_nickname_empty);
            return;
        }

        // Counts as unchanged only when every field matches the user, the tag text still equals
        // tagDisplayText, avatarId is -1, and the GPS text is either the "not located" placeholder
        // or the saved location.
        if (name.equals(user.getNickname()) && birthday.equals(user.getBirthday())
                && location.equals(user.getLocation())
                && sign.equals(user.getSignature()) && sex.equals(user.getGender())
                && tagText.equals(tagDisplayText) && avatarId == -1 && (gpsLocation.equals(getResources().getString(R.string.location_not_get)) || gpsLocation.equals(user.getAclocation()))) {
            finish();
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (avatarId != -1) {
            params.put("avatarId", avatarId + "");
        }
        params.put("nickname", name);
        params.put("birthday", birthday);
        params.put("gender", sex);
        params.put("signature", sign);
        params.put("tags", tagIds);
        params.put("gpsLocation", gpsLocation);
        // An empty city is sent to the server as the default location string.
        if (TextUtils.isEmpty(location)) {
            params.put("location", getString(R.string.default_user_location));

        } else {
            params.put("location", location);
        }

        ApiHelper.postWithParams(this, params, new StatusCodeCallback<String>() {

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.show(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Skips the update if the screen is already closing, so a late response does not
                // touch a finished activity.
                if (isFinishing()) {
                    return;
                }
                // Posts the same message code, 48, that the avatar registration posts on success.
                EventBus.getDefault().post(new EventBusMessage(48));

                user.setNickname(name);
                user.setBirthday(birthday);
                user.setLocation(location);
                user.setGender(sex);
                user.setSignature(sign);
                // The "not located" placeholder text is stored as an empty location.
                user.setAclocation(gpsLocation.equals(getResources().getString(R.string.location_not_get)) ? "" : gpsLocation);
                List<TagEntity> list = new ArrayList<>();
                // Rebuilds the tag list by pairing the i-th parts of tagIds and tagNames: "3,7"
                // and "Music,Travel" give (3, Music) and (7, Travel). This needs tagNames to have
                // at least as many comma-separated parts as tagIds, and an empty id part leaves
                // that entity without an id.
                for (int i = 0; i < tagIds.split(",").length; i++) {
                    TagEntity tagEntity = new TagEntity();
                    tagEntity.setTagname(tagNames.split(",")[i]);
                    if (tagIds.split(",")[i] != null && tagIds.split(",")[i].length() > 0) {
                        tagEntity.setTagid(Integer.parseInt(tagIds.split(",")[i].trim()));
                    }
                    list.add(tagEntity);
                }
                user.setTags(list);
                AppPrefs.getInstance(getApplicationContext()).putString("nickname", name);
                setResult(RESULT_OK);
                finish();

            }
        });

    }

    /**
     * Without a cropped avatar file it goes straight to submitUserInfo. Otherwise it uploads the
     * file, and only a result with a non-empty file name leads on to uploadCoverToken and then
     * submitUserInfo. A failed upload still submits the text fields.
     */
    private void uploadAvatarAndSubmit() {

        if (avatarFile == null || !avatarFile.exists()) {
            submitUserInfo();
            return;
        }


        OssUploader.UploadCallback callback = new OssUploader.UploadCallback() {
            @Override
            public void hideProgress() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void onSuccess(PutObjectResult putObjectResult) {
                // The file name comes from the server callback body of the upload, parsed as JSON
                // into OssUploadResult.
                OssUploadResult result = (OssUploadResult) JsonUtils.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);

                if (isFinishing()) {
                    return;
                }

                if (result != null && !TextUtils.isEmpty(result.getFilename())) {
                    ApiHelper.uploadCoverToken(mActivity, result.getFilename(), new StatusCodeCallback<String>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (isFinishing()) {
                                return;
                            }
                            submitUserInfo();
                        }

                        @Override
                        public void onLotusError(int code, String msg) {
                            super.onLotusError(code, msg);
                            ToastUtils.showToast(mActivity, msg);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            if (isFinishing() || data == null) {
                                return;
                            }

                            ToastUtils.showToast(mActivity, getString(R.string.post_header_success));
                            EventBus.getDefault().post(new EventBusMessage(48));

                        }
                    });
                }
            }

            @Override
            public void onError() {
                // On upload failure the profile is still submitted, without a new avatar.
                if (isFinishing()) {
                    return;
                }
                submitUserInfo();
            }
        };

        LogUtils.log(OssUploader.class, CenterUserInfoActivity.class.getSimpleName());
        // Upload type 1 and the avatar file are set before uploadWithCallback starts, because the
        // callback above depends on them.
        OssUploader uploader = OssUploader.create(mActivity, "");
        uploader.setFile(avatarFile);
        uploader.setShowProgress(true);
        uploader.setUploadType(1);
        uploader.uploadWithCallback(callback);


    }

}
