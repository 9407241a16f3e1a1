/*
 * Shows a centered consent dialog that back and outside taps cannot close. Its body names the app,
 * and a line below it holds two bracketed titles that open the user agreement and the privacy
 * notice. That line is joined from string resources, and its spans are placed by counting lengths,
 * so the two titles must stay in the order they are joined. Agree dismisses the dialog and then
 * calls the agree listener; disagree calls its listener and leaves the dialog open.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.utils.FlavorConfig;

public class EnclosureDialog extends Dialog {
    private AppCompatTextView enclosureContentView;
    private AppCompatTextView disagreeView;
    private AppCompatTextView agreeView;
    private AppCompatTextView clickTextView;
    private EnclosureDialog.AgreeListener agreeListener;
    private EnclosureDialog.DisagreeListener disagreeListener;
    /**
     * The context passed in. Span clicks start screens with it, and the privacy span casts it to
     * Activity when the online protocol is off.
     */
    private Context context;

    public EnclosureDialog(final Context context, EnclosureDialog.AgreeListener agreeListener, EnclosureDialog.DisagreeListener disagreeListener) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.agreeListener = agreeListener;
        this.disagreeListener = disagreeListener;
        setContentView(R.layout.dialog_update_enclosure);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
        }
        // Together these make the two buttons the only way out of the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        enclosureContentView = findViewById(R.id.enclosure_contentTv);
        clickTextView = findViewById(R.id.clickTv);
        disagreeView = findViewById(R.id.TvNoAgree);
        agreeView = findViewById(R.id.TvAgree);
        agreeView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.round_red_bg_angle_17));
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // FlavorConfig chooses between a web page and the in-app text screen. TextActivity
                // is given extra_type 0 along with the agreement title.
                if (FlavorConfig.useOnlineProtocol()) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_key_url", "http://app.example/liveapp/protocol/agreement.html");
                    intent.putExtra("extra_title", context.getString(R.string.msg_login_user_agreement));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", context.getString(R.string.msg_login_user_agreement));
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn in red1 with no underline.
                ds.setColor(context.getResources().getColor(R.color.red1));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cachClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.red1));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privateClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (FlavorConfig.useOnlineProtocol()) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_key_url", "http://app.example/privacy.html");
                    intent.putExtra("extra_title", context.getString(R.string.private_notice));
                    context.startActivity(intent);
                } else {
                    PrivateProtocolDialog.showDialog((Activity) context, false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.red1));
                ds.setUnderlineText(false);
            }
        };
        try {
            String clickEnclosure = context.getString(R.string.click_enclosure);
            String hintMobileUserAgreement = context.getString(R.string.msg_login_user_agreement);
            String privacyText = context.getString(R.string.privacy_text);
            String userAu = context.getString(R.string.user_cash);
            String thanks = context.getString(R.string.thanks_you_trust);
            // Every 《 and 》 is stripped from both titles, so each title ends up wrapped in exactly
            // one pair. The span lengths below count that pair as 2.
            String temp = hintMobileUserAgreement.replace("《", "");
            String temp1 = privacyText.replace("《", "").replace("》", "");
            String temp2 = temp.replace("》", "");
            String temp3 = clickEnclosure + "《" + temp2 + "》" + "《" + temp1 + "》" + thanks;
            SpannableString clickHintString = new SpannableString(temp3);
            int tempIndex = clickEnclosure.length();
            // The user span starts right after the lead-in and covers the title plus its two
            // brackets. Example: a lead-in of 5 characters and a title of 4 give a span from 5 to
            // 11.
            clickHintString.setSpan(userClickableSpan, tempIndex, tempIndex + temp2.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The privacy span ends where the trailing thanks text starts and reaches back over
            // its title and two brackets.
            int end = temp3.length() - thanks.length();
            int privaStart = end - temp1.length() - 2;
            clickHintString.setSpan(privateClickableSpan, privaStart, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickTextView.setText(clickHintString);
            // LinkMovementMethod is what lets taps on the spans reach their onClick.
            clickTextView.setMovementMethod(LinkMovementMethod.getInstance());
            String appName = context.getString(com.wang.avi.R.string.app_name);
            // The update_enclosure format takes the app name three times.
            CharSequence text = context.getString(R.string.update_enclosure, appName, appName, appName);
            enclosureContentView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener decides what happens next.
                disagreeListener.onDisagree();
            }
        });
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                agreeListener.onAgree();
            }
        });
    }

    public interface AgreeListener {
        void onAgree();
    }

    public interface DisagreeListener {
        void onDisagree();
    }
}
