/*
 * Full-screen dialog that lists the guess rules. It uses a copy cached in AppPrefs under
 * key_guess_rule when one exists; otherwise it fetches the rules, caches them and then shows them.
 * The constructor reads the cache and wires the list to the adapter, and show() decides between
 * showing at once and waiting for the request.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.item.PkRuleAdapter;
import com.valvivio.video.base.FullScreenDialog;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;

import app.chat.AppPrefs;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.util.List;

public class GuessRulesDialog extends FullScreenDialog {

	@BindView(R.id.rule_list)
	RecyclerView mRvRules;

	private PkRuleAdapter ruleAdapter;
	private AppPrefs cache;
	private List<Content> rules;

	public GuessRulesDialog(@NonNull Context context) {
		super(context);
		cache = AppPrefs.getInstance(context);
		ruleAdapter = new PkRuleAdapter(context);
		mRvRules.setLayoutManager(new LinearLayoutManager(this.context));
		mRvRules.setAdapter(ruleAdapter);

		// The cache is read only here, so rules reflect it as it was when this dialog was built.
		GuardianlevelDesc guess = cache.getObject("key_guess_rule", GuardianlevelDesc.class);
		if (guess != null) {
			rules = guess.getContent();
		}

	}

	@Override
	public void show() {
		if (rules != null) {
			ruleAdapter.setList(rules);
			super.show();
		} else {
			// With no cached rules, the dialog opens only if the response carries content;
			// otherwise it stays hidden.
			OkGoConfig.<GuardianlevelDesc>get(ApiUrls.GUESS_RULES)
					.tag(this)
					.execute(new RetvalCallback<GuardianlevelDesc>() {
						@Override
						public void onSuccess(Response<GuardianlevelDesc> response) {
							GuardianlevelDesc data = response.body();
							if (data != null && data.getContent() != null) {
								// Cache rules content
								cache.putObject("key_guess_rule", data);
								ruleAdapter.setList(data.getContent());
								// This is a qualified super call: a plain show() inside the
								// callback would run this override again and start another
								// request.
								GuessRulesDialog.super.show();
							}
						}

					});

		}

	}

	@Override
	protected void setSize(int width, int height) {
		// Both arguments are ignored, so the dialog always wraps its content.
		super.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_guess_rules;
	}
}
