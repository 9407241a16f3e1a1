/*
 * A bottom sheet listing the gift contributors of one PK side. showRank clears the list, hides the
 * empty label and shows the sheet at once, then posts pkId and name to the rank URL. A non-empty
 * page fills the adapter. A missing page, missing list or empty list shows the empty label
 * instead. Every row is drawn by PkRollAdapterItem.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.PkRollAdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.pk.PkRollListEntity;

import java.util.ArrayList;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

/**
 * The contribution rank of one PK side: the users who gave that anchor gifts in this PK, best first.
 */
public class PkRankDialog extends Dialog {

    /**
     * Created once in the constructor; each showRank replaces its list.
     */
    private final CommonRcvAdapter<PkRollListEntity> adapter;
    private final TextView emptyView;

    public PkRankDialog(@NonNull final Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_rank);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        emptyView = findViewById(R.id.tv_pk_rank_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_pk_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonRcvAdapter<PkRollListEntity>(new ArrayList<PkRollListEntity>()) {
            @NonNull
            @Override
            public ItemBinder<PkRollListEntity> getItemView(Object type) {
                // The type argument is ignored, so every row uses the same binder.
                return new PkRollAdapterItem(context);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /** Loads and shows the rank of the anchor name in the PK pkId. */
    public void showRank(String pkId, String name) {
        // Cleared before show so the previous side's contributors do not appear while the new
        // request loads.
        adapter.setList(new ArrayList<PkRollListEntity>());
        emptyView.setVisibility(View.GONE);
        // The sheet appears before the request returns, so it is empty at first.
        show();
        // The request is tagged with the context, so OkGo can cancel it together with other
        // requests under that tag.
        OkGoConfig.post(ApiUrls.URL_PK_RANK).tag(getContext())
                .params("pkId", pkId)
                .params("name", name)
                .executeLotus(new StatusCodeCallback<PageBean<PkRollListEntity>>() {
                    @Override
                    public void onSuccess(Response<PageBean<PkRollListEntity>> response) {
                        PageBean<PkRollListEntity> page = response.body();
                        // Null or empty results all take the empty-label branch, leaving the list
                        // blank.
                        if (page != null && page.getList() != null && !page.getList().isEmpty()) {
                            adapter.setList(page.getList());
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
