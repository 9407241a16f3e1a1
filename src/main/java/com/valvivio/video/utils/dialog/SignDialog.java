/*
 * Builds and shows a daily sign-in dialog from a SignEntity: a horizontal list of sign days, a
 * description with the sign cost, a title and a main button. Clicks on days and on the button go
 * to the caller through SignActionListener. The caller's code can change the title and button and
 * decide when signing is complete. The close icon dismisses the dialog. So does the first-recharge
 * receive button that FirstRechargeGiftHelper finds in the layout, and so does the main button
 * once its text reads the "have signed" string.
 */
package com.valvivio.video.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.LiveSignInAdapter;
import com.valvivio.video.bean.userinfo.SignEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.view.FirstRechargeGiftHelper;

import java.util.Locale;

public class SignDialog {

    Dialog dialog;
    private Activity mActivity;
    private SignEntity entity;
    /**
     * A value of -1 means the default dialog_sign layout is used. Any other value must be a layout
     * with the same view ids that show looks up.
     */
    private int layoutId = -1;
    private AppCompatTextView titleView;
    private AppCompatTextView buttonView;
    private SignActionListener listener;

    public SignDialog(Activity mActivity, SignEntity entity) {
        this(mActivity, entity, -1);
    }

    public SignDialog(Activity mActivity, SignEntity entity, int layoutId) {
        this.mActivity = mActivity;
        this.entity = entity;
        this.layoutId = layoutId;
    }

    /**
     * Each call inflates a new view and creates a new Dialog, replacing the dialog field, so
     * calling it twice leaves the first dialog unreachable from the close handlers.
     */
    public void show() {
        //如果什么都没有设置，就用默认的
        int temp = -1 == layoutId ? R.layout.dialog_sign : layoutId;

        View view = LayoutInflater.from(mActivity).inflate(temp, null, true);
        // This is bound before the dialog field is set, which works because the callback reads
        // dialog only when it fires.
        bindDismissListener(view);
        dialog = DialogUtils.createStyledDialog(mActivity, view, false, false, -1);
        AppCompatImageView closeSign = view.findViewById(R.id.sign_close);
        RecyclerView recyclerView = view.findViewById(R.id.sign_recycler_view);
        titleView = view.findViewById(R.id.sign_title);
        buttonView = view.findViewById(R.id.sign_button);
        AppCompatTextView descView = view.findViewById(R.id.sign_desc);
        // The sign cost is put into the localized content string with the device's default locale.
        descView.setText(String.format(Locale.getDefault(), mActivity.getString(R.string.home_bu_sign_content), entity.signCost));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the current day and the sign tasks; the same adapter is passed to
        // onSignClick so the caller can update the list.
        LiveSignInAdapter adapter = new LiveSignInAdapter(entity.today, entity.taskOfSign);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LiveSignInAdapter.OnSignDayClickListener() {
            @Override
            public void onSignDayClick(int position, View receive, AppCompatTextView signTitle, AppCompatTextView signText) {
                if (null != listener) {
                    listener.onItemAction(position, receive, signTitle, signText);
                }

            }
        });

        closeSign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        // When the entity is already signed, the button only closes the dialog, and the caller's
        // onSignClick is never reached.
        if (entity.signed) {
            titleView.setText(mActivity.getString(R.string.home_sign_success));
            buttonView.setText(mActivity.getString(R.string.home_have_signed));
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is on the visible button text, so a caller that sets the text to
                    // the "have signed" string in onSignClick makes the next tap close the dialog.
                    if (TextUtils.equals(buttonView.getText().toString(), mActivity.getString(R.string.home_have_signed))) {
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (null != listener) {
                            listener.onSignClick(adapter, titleView, buttonView);
                        }
                    }

                }
            });
        }


        // The dialog window is made as wide as the default display and centered on screen.
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) d.getWidth();
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();


    }

    private void bindDismissListener(final View view) {
        FirstRechargeGiftHelper.bindReceiveButton(mActivity, view, new FirstRechargeGiftHelper.DismissListener() {
            @Override
            public void onDismiss() {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setActionListener(SignActionListener listener) {
        this.listener = listener;
    }

    /**
     * onItemAction gets the clicked day's position and views, and onSignClick gets the adapter
     * plus the title and button views so the caller can update them in place.
     */
    public interface SignActionListener {
        void onItemAction(int position, View receive, AppCompatTextView signTitle, AppCompatTextView signText);

        void onSignClick(LiveSignInAdapter adapter, AppCompatTextView signTitle, AppCompatTextView signButton);
    }
}
