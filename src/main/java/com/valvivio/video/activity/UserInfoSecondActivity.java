/*
 * Second profile step: it takes the nickname, sex, account type and register flag from the first
 * step, lets the user pick a birthday, and shows the age and constellation worked out from it. The
 * birthday field is the shared state: it is set by the date dialog or by restoreBirthday, and the
 * next button refuses to continue while it is empty. On success it forwards everything, plus the
 * birthday, to NewUserInfoSecondActivity. Its receiver listens for "action_finish_userinfosecond",
 * finishes this screen and broadcasts "action_finish_userinfofirst", so the first step closes too.
 */
package com.valvivio.video.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.activity_new.activity.password.NewUserInfoSecondActivity;

//完善资料，年龄及星座
@Deprecated
public class UserInfoSecondActivity extends BaseActivity {

    private ImageView closeIv;
    private ImageView birthdayIv;
    private TextView titleTv;
    private LinearLayout nextLayout;
    private TextView nextTv;
    private TextView ageTv;
    /**
     * Shows the constellation text, written by setHintTexts, onDateSet and restoreBirthday.
     */
    private TextView genderTv;
    private TextView birthdayTv;
    private RelativeLayout ageLayout;
    private RelativeLayout genderLayout;

    private String sex;
    private String nickname;
    /**
     * Held as year-month-day; from the dialog it is not zero-padded, for example "1995-3-7".
     */
    private String birthday;
    private String accountType;
    private boolean isRegister;//判断当前完善资料界面是从哪个页面跳转而来的。

    /**
     * Built once in setupListeners and reused each time the picker opens, so it keeps the last
     * date chosen.
     */
    private DatePickerDialog birthdayDialog;
    private Bundle extras;

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //销毁当前界面，并通知完善资料一界面关闭
            finish();
            Intent finishIntent = new Intent();
            finishIntent.setAction("action_finish_userinfofirst");
            sendBroadcast(finishIntent);
        }
    };

    /**
     * The birthday icon, the age row and the constellation row all open the same date picker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    finish();
                    break;
                case R.id.add_option_view:
                    // The next step is blocked until a birthday has been chosen or restored.
                    if (TextUtils.isEmpty(birthday)) {
                        ToastUtils.show(UserInfoSecondActivity.this, R.string.user_select_birthday);
                        return;
                    }
                    //跳转完善资料三界面
                    Intent intent = new Intent(UserInfoSecondActivity.this, NewUserInfoSecondActivity.class);
                    intent.putExtra("extra_is_register", isRegister);
                    intent.putExtra("userInfoNickName", nickname);
                    intent.putExtra("userInfoSex", sex);
                    intent.putExtra("userInfoBirthday", birthday);
                    intent.putExtra("extra_key_account_typE", accountType);
                    // Keys from the incoming bundle replace any same-named extras put above.
                    intent.putExtras(extras);
                    startActivity(intent);
                    break;
                case R.id.birthday_iv:
                    showDatePicker();
                    break;
                case R.id.user_age_rl:
                    showDatePicker();
                    break;
                case R.id.user_gender_rl:
                    showDatePicker();
                    break;
            }
        }
    };

    /**
     * Besides wiring clicks, it creates birthdayDialog, which showDatePicker needs to be non-null.
     */
    private void setupListeners() {
        closeIv.setOnClickListener(clickListener);
        nextLayout.setOnClickListener(clickListener);
        birthdayIv.setOnClickListener(clickListener);
        ageLayout.setOnClickListener(clickListener);
        genderLayout.setOnClickListener(clickListener);
        nextTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.user_info_second_content);
        nextTv.setText(R.string.next_step);

        // month is zero-based; picking year 1995, month 2, day 7 stores "1995-3-7" and looks up
        // the constellation with month 3, day 7.
        birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                birthdayTv.setText(year + "-" + (month + 1) + "-" + day);
                // Read back from the TextView, so the stored birthday always equals the shown
                // text.
                birthday = birthdayTv.getText().toString();
                int age = DateTimeUtil.getAge(birthday);
                ageTv.setText(getResources().getString(R.string.user_info_age) + age);
                String constellation = DateTimeUtil.getConstellationName(getApplicationContext(), month + 1, day);
                genderTv.setText(getResources().getString(R.string.user_info_constellation) + constellation);
            }
        }, 1990, 5, 15);// 设置初始日期,月份比实际自然月少1
        DatePicker datePicker = birthdayDialog.getDatePicker();
        // Capping at the current time keeps future birthdays from being picked.
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    /**
     * Placeholder labels shown until a birthday exists; in the non-register flow restoreBirthday
     * runs afterwards and overwrites them.
     */
    private void setHintTexts() {
        SpannableString ageHint = makeColoredHint("年龄: 选择年龄");
        SpannableString constellationHint = makeColoredHint("星座: 自动匹配星座");
        ageTv.setText(ageHint);
        genderTv.setText(constellationHint);
    }

    /**
     * Colors the last six characters of source; a shorter string gives a negative start, setSpan
     * throws, and the uncolored text is returned.
     */
    private SpannableString makeColoredHint(String source) {
        SpannableString span = new SpannableString(source);
        try {
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.user_info_image_bg_percent50_color)),
                    source.length() - 6, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return span;
    }

    /**
     * Preselects the shown birthday when it splits into exactly three parts. For example,
     * "1990-06-15" becomes updateDate(1990, 5, 15). For any other text, the dialog keeps its
     * current date.
     */
    private void showDatePicker() {
        String oldDate = birthdayTv.getText().toString();
        String[] split = oldDate.split("-");
        if (split.length == 3) {
            birthdayDialog.updateDate(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));
        }
        birthdayDialog.show();
    }

    private void initView() {
        closeIv = (ImageView) findViewById(R.id.close_iv);
        birthdayIv = (ImageView) findViewById(R.id.birthday_iv);
        titleTv = (TextView) findViewById(R.id.common_custom_title_tv);
        nextLayout = (LinearLayout) findViewById(R.id.add_option_view);
        nextTv = (TextView) findViewById(R.id.add_option_tv);
        ageTv = (TextView) findViewById(R.id.user_age_tv);
        genderTv = (TextView) findViewById(R.id.user_gender_tv);
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        ageLayout = (RelativeLayout) findViewById(R.id.user_age_rl);
        genderLayout = (RelativeLayout) findViewById(R.id.user_gender_rl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_user_info_second);
        Intent intent = getIntent();
        extras = intent.getExtras();
        isRegister = intent.getBooleanExtra("extra_is_register", false);
        nickname = intent.getStringExtra("userInfoNickName");
        sex = intent.getStringExtra("userInfoSex");
        accountType = getIntent().getStringExtra("extra_key_account_typE");
        // initView must come first, and restoreBirthday must follow setHintTexts so its values
        // replace the hints.
        initView();
        setupListeners();
        setHintTexts();
        restoreBirthday(extras);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish_userinfosecond");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Only in the non-register flow: a missing birthday, or "0000-00-00", falls back to
     * "1990-06-15". The age, the date and the constellation are then worked out from whichever
     * string is used.
     */
    private void restoreBirthday(Bundle extras) {
        if (!isRegister) {
            birthday = extras.getString("birthday");
            if (TextUtils.isEmpty(birthday) || birthday.equals("0000-00-00")) {
                genderTv.setText("星座: " + getResources().getString(R.string.constellation_cancer));
                birthday = "1990-06-15";
            }
            int age = DateTimeUtil.getAge(birthday);
            ageTv.setText("年龄: " + age);
            birthdayTv.setText(birthday);

            // For "1990-06-15" this parses month 6 and day 15, already one-based, so no +1 is
            // added here.
            int month = Integer.parseInt(birthday.split("-")[1]);
            int day = Integer.parseInt(birthday.split("-")[2]);
            String constellation = DateTimeUtil.getConstellationName(this, month, day);
            genderTv.setText("星座: " + constellation);
        }
    }

}
