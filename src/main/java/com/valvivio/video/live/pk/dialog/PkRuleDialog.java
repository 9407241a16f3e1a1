/*
 * Shows PK rule text in a centred, cancellable dialog. The constructor fills the list from a rule
 * object cached under "pk_rule" and also starts a network request. When a non-null body arrives,
 * the request overwrites that cache, replaces both backing lists in place, and notifies the
 * adapters. Only the desc lines of the first content entry are displayed; any further entries are
 * kept in contents but not shown.
 */
package com.valvivio.video.live.pk.dialog;


import json.OkGoConfig;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.item.PkRuleAdapter;
import com.valvivio.video.activity_new.item.PkRuleAdapter1;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;

import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class PkRuleDialog extends Dialog {
    private PkRuleAdapter ruleAdapter;
    RecyclerView ruleRecyclerView;
    AppPrefs settingsStore;
    PkRuleAdapter1 ruleTextAdapter;
    private List<Content> contents;
    /**
     * Assigned once at setup, then cleared and refilled in place, first from the cache and later
     * from the response, so the adapter holding it is refreshed by notifyDataSetChanged.
     */
    private List<String> descLines;

    public PkRuleDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_pk_rule_layout);
        settingsStore = AppPrefs.getInstance(context);
        initViews(context);
    }

    private void initViews(Context context) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_FullScreen);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setCancelable(true);
        ruleRecyclerView = findViewById(R.id.recyclerView);
        descLines = new ArrayList<>();
        contents = new ArrayList<>();
        // Read before loadRule so the dialog has something to show at once. A null result, meaning
        // nothing has been cached yet, leaves both lists empty.
        GuardianlevelDesc rule = settingsStore.getObject("pk_rule", GuardianlevelDesc.class);

        loadRule();
        // Both contents and descLines, which the list shows, are seeded from the cache until a
        // response arrives.
        if (rule != null && rule.getContent() != null) {
            contents.addAll(rule.getContent());
            // Example: a cached rule with three content entries puts three items in contents but
            // only the first entry's desc strings in descLines. An empty content list adds no
            // lines.
            if (!rule.getContent().isEmpty()) {
                descLines.addAll(rule.getContent().get(0).getDesc());
            }
        }
        ruleAdapter = new PkRuleAdapter(context);
        ruleTextAdapter = new PkRuleAdapter1();
        ruleTextAdapter.setList(descLines);
        ruleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ruleRecyclerView.setAdapter(ruleTextAdapter);

    }

    /**
     * 拉取PK规则并缓存
     */
    private void loadRule() {

        OkGoConfig.<GuardianlevelDesc>get(ApiUrls.PK_RULE_URL)
                .tag(this)
                .execute(new RetvalCallback<GuardianlevelDesc>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<GuardianlevelDesc> response) {
                        GuardianlevelDesc rule = response.body();
                        if (rule != null) {
                            // A response whose content is null still clears both lists, so the
                            // dialog then shows nothing rather than the cached lines. A null body
                            // changes nothing at all.
                            List<Content> contents = rule.getContent();
                            // Stored before the lists change, so the next dialog built reads this
                            // response from the cache.
                            settingsStore.putObject("pk_rule", rule);
                            PkRuleDialog.this.contents.clear();
                            if (contents != null) {
                                PkRuleDialog.this.contents.addAll(contents);
                            }
                            descLines.clear();
                            if (contents != null && !contents.isEmpty()) {
                                descLines.addAll(rule.getContent().get(0).getDesc());
                            }
                            ruleTextAdapter.notifyDataSetChanged();
                            ruleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
