/*
 * Edits the remark shown for a user. onCreate fills the box with the passed remark when it differs
 * from the nickname, otherwise with the contact name if there is one. The commit menu item sets
 * the typed text as the result at once and sends it to the server. On success it shows a toast,
 * stores the remark through UserHelper and finishes; on failure it only shows the message.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;

import app.net.ApiHelper;
import app.net.ApiCallback;
import app.net.ToastUtil;

public class RemarkActivity extends BaseActivity {

    private EditText remarkEditText;
    private String userId;

    /**
     * The result is set before the request, so the new text is already the RESULT_OK result even
     * if the user leaves before the reply arrives.
     */
    public void saveRemark() {
        setResult(RESULT_OK, new Intent().putExtra("extra_key_user_remarks", remarkEditText.getText().toString()));

        ApiHelper.getInstance(this).updateRemarks(userId, remarkEditText.getText().toString(),
                new ApiCallback<String>() {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The activity stays open after a failure, so the user can edit and commit
                        // again.
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_set_remarks_success);
                        // The text is read from the box again at reply time, so edits made while
                        // the request was running are what get stored locally.
                        UserHelper.saveRemark(getApplicationContext(), userId, remarkEditText.getText().toString());
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_remarks);
        setContentView(R.layout.activity_remark);
        remarkEditText = (EditText) this.findViewById(R.id.remark_remarks_et);
        String extraUserRemarks = getIntent().getStringExtra("extra_key_user_remarks");
        String nickname = getIntent().getStringExtra("extra_key_user_nickname");
        userId = getIntent().getStringExtra("extra_user_id");
        String name = getIntent().getStringExtra("extra_contact_name");
        TextView nicknameTv = (TextView) this.findViewById(R.id.remark_nickname_tv);
        nicknameTv.setText(nickname);
        // A remark equal to the nickname is treated as no remark, so the contact name is offered
        // instead. If both are null or empty, the box stays empty.
        if (nickname != null && extraUserRemarks != null && !nickname.equals(extraUserRemarks)) {
            remarkEditText.setText(extraUserRemarks);
            remarkEditText.setSelection(extraUserRemarks.length());
        } else {
            if (!TextUtils.isEmpty(name)) {
                remarkEditText.setText(name);
                remarkEditText.setSelection(name.length());
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.commit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the commit item saves; every item still goes on to the default handling.
        if (item.getItemId() == R.id.menu_commit) {
            saveRemark();
        }
        return super.onOptionsItemSelected(item);
    }
}
