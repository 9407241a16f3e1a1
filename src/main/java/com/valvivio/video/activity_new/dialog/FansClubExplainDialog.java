/*
 * Shows one of two description lists in a pull-to-refresh list inside a dialog, chosen by the
 * guardSelected flag. A tab click, a pull-down or showWithTab sets or keeps that flag and then
 * calls loadDesc. loadDesc restyles the two tab labels and sends one of two requests; a success
 * replaces the shared contentList in place and notifies the adapter, and onFinish stops the
 * refresh indicator. The list, adapter and tab views are all built in initViews from the
 * constructor, so loadDesc can only run after construction. showWithTab picks the starting tab,
 * sizes the window for the current orientation, starts loading and then shows the dialog.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.ContentListAdapter;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.utils.ToastUtils;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

public class FansClubExplainDialog extends Dialog {

    /**
     * Kept for reading resources, colors and preferences and for showing toasts.
     */
    private Context context;
    protected PullToRefreshListView listView;
    /**
     * Backing list handed to the adapter once; loadDesc clears and refills it instead of replacing
     * it, so the adapter keeps pointing at the same object.
     */
    private List<Content> contentList;
    private AppCompatTextView guardDescView;
    private AppCompatTextView fanDescView;
    private ImageView backButton;
    /**
     * True selects the guardian-level tab and false the fan tab; loadDesc reads it on every call,
     * including pull-to-refresh.
     */
    private boolean guardSelected;
    private ContentListAdapter fansClubAdapter;

    public FansClubExplainDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.setContentView(R.layout.dialog_explain);
        this.context = context;
        initViews();
    }

    /**
     * Both branches handle results the same way and differ only in which tab is bolded and which
     * request is sent.
     */
    private void loadDesc() {
        if (guardSelected) {
            //守护说明
            switchTab(guardDescView, fanDescView);
            OkGoConfig.<GuardianlevelDesc>post(ApiUrls.GUARDIAN_LEVEL_DESC).tag(this).executeLotus(new StatusCodeCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc desc = response.body();
                    if (desc != null) {
                        // A result that arrives while the dialog is not showing is dropped and
                        // leaves the list unchanged.
                        if (FansClubExplainDialog.this.isShowing()) {
                            List<Content> list = desc.getContent();
                            // Clearing and then adding keeps the adapter's list instance, so
                            // notifyDataSetChanged is enough to redraw it.
                            contentList.clear();
                            contentList.addAll(list);
                            fansClubAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onLotusError(int errCode, String errMsg) {
                    super.onLotusError(errCode, errMsg);
                    // The server's message is shown as a toast, and the list keeps whatever it
                    // showed before.
                    ToastUtils.show(context, errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Stops the pull-to-refresh indicator once the request has ended, whether it
                    // succeeded or not.
                    listView.onRefreshComplete();
                }
            });
        } else {
            //粉丝说明
            switchTab(fanDescView, guardDescView);
            // The fan tab fetches through ApiHelper.getGuardianLevels with this dialog as the
            // first argument and expects the same GuardianlevelDesc response type as the guardian
            // branch.
            ApiHelper.getGuardianLevels(this, new StatusCodeCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc desc = response.body();
                    if (desc != null) {
                        if (FansClubExplainDialog.this.isShowing()) {
                            List<Content> list = desc.getContent();
                            contentList.clear();
                            contentList.addAll(list);
                            fansClubAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onLotusError(int errCode, String errMsg) {
                    super.onLotusError(errCode, errMsg);
                    ToastUtils.show(context, errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    listView.onRefreshComplete();
                }
            });
        }
    }


    /**
     * The window starts full width, as tall as its content and centered; showWithTab later
     * overrides the width and gravity.
     */
    private void initViews() {
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(p);
        }

        guardDescView = findViewById(R.id.tv_guard_desc);
        fanDescView = findViewById(R.id.tv_fan_desc);
        backButton = findViewById(R.id.iv_common_back);

        // 未配置粉丝团开关时隐藏粉丝说明
        if (TextUtils.isEmpty(AppPrefs.getInstance(context).getString("key_fans_club_control"))) {
            fanDescView.setVisibility(View.GONE);
        }
        guardDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardSelected = true;
                loadDesc();
            }
        });
        fanDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardSelected = false;
                loadDesc();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView = findViewById(R.id.refresh_lv);

        // Gives the list area a fixed height equal to the screen width in pixels. For example, on
        // a 1080 by 2340 portrait screen the list is 1080 px tall.
        LinearLayout.LayoutParams refreshViewparams = (LinearLayout.LayoutParams) listView.getRefreshableViewWrapper().getLayoutParams();
        refreshViewparams.height = context.getResources().getDisplayMetrics().widthPixels;
        listView.getRefreshableViewWrapper().setLayoutParams(refreshViewparams);
        contentList = new ArrayList<>();
        fansClubAdapter = new ContentListAdapter(context, contentList);
        listView.setAdapter(fansClubAdapter);
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDesc();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

    }

    /**
     * The first label becomes the selected tab, in bold with color_3; the second is reset to
     * normal weight with color_9.
     */
    private void switchTab(TextView tab1, TextView tab2) {
        tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab1.setTextColor(ContextCompat.getColor(context, R.color.color_3));
        tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab2.setTextColor(ContextCompat.getColor(context, R.color.color_9));
    }

    /**
     * In portrait the width is the screen width and the window sits at the bottom. In landscape
     * the width is heightPixels, the shorter side, and the window is anchored to the bottom end.
     * For example, a 2340 by 1080 landscape screen gives a 1080 px wide panel at the bottom end.
     */
    public void showWithTab(boolean guardSelected) {
        this.guardSelected = guardSelected;
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                p.width = context.getResources().getDisplayMetrics().widthPixels;
                window.setGravity(Gravity.BOTTOM);
            } else {
                p.width = context.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            window.setAttributes(p);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }
        // The request starts before super.show(), and its callback checks isShowing, so a result
        // that arrives once the dialog is visible fills the list.
        loadDesc();
        super.show();
    }
}
