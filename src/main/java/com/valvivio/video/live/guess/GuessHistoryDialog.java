/*
 * Shows the guess history as a paged list in a refreshable dialog. Each show() restarts paging
 * through the base class's resetPage(). loadData fetches one page of up to 20 entries, hands the
 * paging state back to the base class and puts the entries into the adapter created in setupList.
 * The empty state and the error state look the same.
 */
package com.valvivio.video.live.guess;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.GuessHisAdapter;
import com.valvivio.video.base.BaseRefreshDialog;
import com.valvivio.video.bean.guess.GuessHisArrayEntity;
import com.valvivio.video.bean.guess.GuessHisEntity;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.util.List;

public class GuessHistoryDialog extends BaseRefreshDialog {

	private GuessHisAdapter adapter;

	@Override
	protected void showEmpty() {
		mEmptyLayout.showState(R.drawable.ic_guess_no_data, context.getString(R.string.empty_title));
	}

	@Override
	protected void showError() {
		mEmptyLayout.showState(R.drawable.ic_guess_no_data, context.getString(R.string.empty_title));
	}

	public GuessHistoryDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show(), so paging starts over each time the dialog is opened.
		resetPage();
	}

	@Override
	protected void loadData(boolean refresh, final int page) {
		// The request is tagged with this dialog so OkGo can match or cancel it by tag. start is
		// the page number and count is fixed at 20.
		OkGoConfig.<GuessHisArrayEntity>get(ApiUrls.GUESS_HISTORY)
				.tag(this)
				.params("start", String.valueOf(page))
				.params("count", String.valueOf(20))
				.execute(new RetvalCallback<GuessHisArrayEntity>() {

					@Override
					public void onError(Response<GuessHisArrayEntity> response) {
						super.onError(response);
						// loadData writes to adapter, so it relies on setupList having run first.
						setLoading(refresh);
					}

					@Override
					public void onSuccess(Response<GuessHisArrayEntity> response) {
						GuessHisArrayEntity data = response.body();

						if (data != null) {
							// The server's next and count values drive the base class's paging.
							// With a null body, the current page is passed with a count of 0.
							setPageState(refresh, data.getNext(), data.getCount());
							List<GuessHisEntity> list = data.getList();
							if (list == null || list.isEmpty()) {
								// No more data;
								return;
							} else {
								if (!refresh) {
									adapter.setList(list);
								} else {
									adapter.addList(list);
								}
							}
						} else {
							setPageState(refresh, page, 0);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// OkGo calls onFinish after both success and error, so the refresh
						// indicator is closed either way.
						finishRefresh(refresh);
					}
				});
	}

	@Override
	protected void setupList(RecyclerView lvList) {
		mTvTitle.setText(context.getString(R.string.guess_record));
		lvList.setLayoutManager(new LinearLayoutManager(context));
		adapter = new GuessHisAdapter(context);
		lvList.setAdapter(adapter);
	}
}
