/*
 * Loads one page of a refreshable list: each loadPage call sends a GET and reports the outcome
 * back to the base list activity. An error marks a network failure, and the finish hook ends the
 * refresh state after either outcome. A successful non-null body passes its next value and its
 * count to updatePaging.
 */
package com.valvivio.video.activity_new.demo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.chat_new.base.BaseArrayEntity;

import json.OkGoConfig;
import json.callback.RetvalCallback;

public class DemoRvActivity extends BaseRefreshListActivity {

  /**
   * Created in setupRecyclerView and attached to the list there.
   */
  private DemoRvAdapter adapter;

  @Override
  protected void loadPage(boolean refresh, int offset) {
    OkGoConfig.<BaseArrayEntity>get("target url")
            .tag(this)
            .params("key","val")
            .execute(new RetvalCallback<BaseArrayEntity>() {
              @Override
              public void onError(Response<BaseArrayEntity> response) {
                super.onError(response);
                //通知刷新控件 加载失败
                setNetworkError(refresh);
              }

              @Override
              public void onFinish() {
                super.onFinish();
                //通知刷新控件 请求完毕
                finishRefresh(refresh);
              }

              @Override
              public void onSuccess(Response<BaseArrayEntity> response) {
                final BaseArrayEntity result = response.body();

                if(result != null){
                  if(isFinishing()){
                    return;
                  }
                  // The refresh flag is passed through unchanged in all three callbacks, so each
                  // report matches the call that started this load.
                  updatePaging(refresh,result.getNext(),result.getCount());
                }
              }
            });
  }

  @Override
  protected void setupRecyclerView(RecyclerView recyclerView) {
    adapter = new DemoRvAdapter(mActivity);
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerView.setAdapter(adapter);
  }
}
