/*
 * Shows either the user agreement or the privacy text, read from a text file in the app's assets
 * and rendered as HTML. The boolean passed to the constructor picks the asset file and decides
 * whether the title is replaced. All setup, including the file read, runs in the constructor on
 * the calling thread. showDialog builds the dialog and shows it in one call.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivateProtocolDialog extends Dialog {
    private ImageView closeView;
    private TextView contentView;
    private TextView titleView;
    /**
     * True selects the user agreement asset. False selects the privacy asset and also the
     * shortened title.
     */
    private boolean userProtocol;

    /**
     * The window fills the screen in both directions, so the bottom gravity has little effect on
     * its position.
     */
    public PrivateProtocolDialog(@NonNull Context context, boolean userProtocol) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_private_protocal);
        this.userProtocol = userProtocol;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        titleView = ((TextView) findViewById(R.id.tv_titile));
        contentView = ((TextView) findViewById(R.id.private_content));
        closeView = ((ImageView) findViewById(R.id.close));
        closeView.setOnClickListener(v -> dismiss());
        // For the privacy text, the title becomes the last four characters of the private_notice
        // string. That string must be at least four characters long, or substring throws.
        if (!userProtocol) {
            String notice = getContext().getString(R.string.private_notice);
            titleView.setText(notice.substring(notice.length() - 4));
        }
        // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices use
        // the single-argument form.
        String proto = loadProtocolText(context);
        contentView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(proto, 1) : Html.fromHtml(proto));
    }

    /**
     * Reads the chosen asset line by line and joins the lines with nothing between them. Line
     * breaks in the file are therefore dropped, and any layout must come from HTML tags in the
     * text. An exception during the read is printed and yields an empty string, which leaves the
     * body empty.
     */
    private String loadProtocolText(Context context) {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            String txtName = "private_proto_furong.txt";
            if (userProtocol) {
                txtName = "user_proto.txt";
            }
            StringBuffer sb = new StringBuffer();
            inputStream = context.getAssets().open(txtName);
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            String line = "";
            while (((line = reader.readLine()) != null)) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The back key dismisses the dialog directly.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * Builds a new dialog on every call, so the asset file is read again each time.
     */
    public static void showDialog(Activity activity, boolean userProtocol) {
        PrivateProtocolDialog dialog = new PrivateProtocolDialog(activity, userProtocol);
        dialog.show();
    }
}
