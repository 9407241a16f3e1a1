/*
 * Lists an anchor's goods for a live session in a single-column pull-to-refresh list. onCreate
 * sets the layout, builds the adapter over goodsList and loads the first page. loadData then
 * changes goodsList in place and reports each outcome to the base class. The adapter receives
 * liveId and anchorMode when it is built.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.recycler.LiveShoppingRvcAdapter;
import com.valvivio.video.bean.AnchorShoppingEntity;
import com.valvivio.video.bean.AnchorShoppingEntityArray;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of an anchor's goods. pullLoadView, onLoadFinished and onLoadFailed belong to
 * BasePullListDialog.
 */
public class ShoppingMallDialog extends BasePullListDialog {

    private Context context;
    private String anchorId = "";
    private String liveId = "";
    private LiveShoppingRvcAdapter adapter;
    private List<AnchorShoppingEntity> goodsList = new ArrayList<>();
    /**
     * Page cursor sent with each request, taken from the next value of the last non-empty
     * response.
     */
    protected int nextPage;
    private boolean anchorMode;
    /**
     * Version string sent with each shopping list request. onCreate sets it before the first load.
     */
    private String apiVersion = "";

    /**
     * Only stores the values; the views are built in onCreate.
     */
    public ShoppingMallDialog(Context context, String anchorId, String liveId, boolean anchorMode) {
        super(context, R.style.Interactive_live_dialog);
        this.context = context;
        this.liveId = liveId;
        this.anchorId = anchorId;
        this.anchorMode = anchorMode;
    }

    private void initRecyclerView() {
        adapter = new LiveShoppingRvcAdapter(context, goodsList, liveId, anchorMode);
        // A GridLayoutManager with a span of 1 lays the items out as a single vertical column.
        LinearLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(manager);
        pullLoadView.setup();
        pullLoadView.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the adapter built before loadData, because the request callback
        // calls notifyDataSetChanged on the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopping_mall);
        apiVersion = "2.2.0";
        initRecyclerView();
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // Page size is fixed at 20. The page cursor is whatever the last non-empty response
        // returned, and a refresh starts again from 0.
        if (!isLoadMore) {
            nextPage = 0;
        }
        ApiHelper.getInstance(context).getShoppingList(
                anchorId, liveId, nextPage, 20, apiVersion, new ApiCallback<AnchorShoppingEntityArray>() {

                    @Override
                    public void onSuccess(AnchorShoppingEntityArray array) {
                        // A null array ends the callback with no change, so neither onLoadFinished
                        // nor loadComplete is called.
                        if (array != null) {
                            // A refresh clears the old goods only after a response arrives, so
                            // they stay visible while the request runs.
                            if (!isLoadMore) {
                                goodsList.clear();
                            }
                            // An empty page adds nothing and keeps nextPage, so a later load-more
                            // asks for the same page again.
                            if (array != null && array.getGoodlist().size() > 0) {
                                nextPage = array.getNext();
                                goodsList.addAll(array.getGoodlist());
                            }
                            adapter.notifyDataSetChanged();
                            // Reports the count from the response to the base class, then tells
                            // pullLoadView the load is complete.
                            onLoadFinished(array == null ? 0 : array.getCount());
                            pullLoadView.loadComplete();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // An error reports zero items loaded. A failure instead shows the message
                        // and reports the failure to the base class.
                        super.onError(err);
                        onLoadFinished(0);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.showError(errMsg);
                        onLoadFailed(errMsg);
                    }
                });
    }

}
