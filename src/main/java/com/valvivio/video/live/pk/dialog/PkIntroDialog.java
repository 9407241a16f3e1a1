/*
 * Presents a bottom sheet listing the PK rules, showing a locally cached copy at once and
 * replacing it with the server's answer. The object cached under "pk_intro" seeds the contents
 * list that the adapter reads. Each successful fetch, when the dialog opens or on pull-down,
 * overwrites both the cache and that list and then notifies the adapter. The pull-to-refresh
 * indicator is stopped when each request finishes.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.ContentListAdapter;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;

import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.OkGo;
import json.callback.RetvalCallback;

public class PkIntroDialog extends Dialog {
    PullToRefreshListView listView;
    AppPrefs dataCache;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll rather than reassigned, which keeps notifyDataSetChanged effective.
     */
    private List<Content> contents;
    private ContentListAdapter adapter;
    private View backButton;

    public PkIntroDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_pk_intro_layout);
        dataCache = AppPrefs.getInstance(context);
        initView(context);
    }

    private void initView(Context context) {
        Window window = getWindow();
        if (window != null) {
            // A full-width window anchored to the bottom of the screen, with a slide animation.
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            LayoutParams params = window.getAttributes();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        listView = (PullToRefreshListView) findViewById(R.id.refresh_lv);
        backButton = findViewById(R.id.ll_back);
        contents = new ArrayList<>();
        // Read so the list has content before the request returns; it is null when nothing has
        // been cached yet, which leaves the list empty.
        GuardianlevelDesc guardianlevelDesc = dataCache.getObject("pk_intro", GuardianlevelDesc.class);
        //请求最新接口
        fetchIntro();
        if (guardianlevelDesc != null && guardianlevelDesc.getContent() != null) {
            contents.addAll(guardianlevelDesc.getContent());
        }
        adapter = new ContentListAdapter(context, contents);
        listView.setAdapter(adapter);
        // Only pull-from-start is enabled, so onPullUpToRefresh is never triggered and is left
        // empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchIntro();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void fetchIntro() {
        // Called once when the dialog is built and again on each pull-down; every call sends a
        // fresh GET with no parameters.
        OkGo.<GuardianlevelDesc>get(ApiUrls.PK_INTRO_URL)
                .tag(this)
                .execute(new RetvalCallback<GuardianlevelDesc>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the refresh indicator stops even
                        // when the request fails; on success it is called twice because onSuccess
                        // also calls it.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GuardianlevelDesc> response) {
                        listView.onRefreshComplete();
                        GuardianlevelDesc guardianlevelDesc = response.body();
                        // A null body leaves both the list and the cache unchanged. A body whose
                        // content is null is still cached and clears the list, so the dialog then
                        // shows nothing.
                        if (guardianlevelDesc != null) {
                            List<Content> c = guardianlevelDesc.getContent();
                            // Stored so the next dialog opens with this data before its own
                            // request returns.
                            dataCache.putObject("pk_intro", guardianlevelDesc);
                            contents.clear();
                            if (c != null) {
                                contents.addAll(c);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
