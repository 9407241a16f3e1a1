/*
 * Shows guild management data in a vertical list with a state layout for empty results. onCreate
 * inflates the layout, finds the views, attaches the adapter and then asks the presenter to load.
 */
package com.valvivio.video.mvp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.GuildManagementAdapter;
import com.valvivio.video.base.mvp.MVPBaseActivity;

import app.feed.view.GuildManagementView;
import app.feed.presenter.GuildManagementPresenter;

public class GuildManagementActivity extends MVPBaseActivity<GuildManagementView, GuildManagementPresenter> implements
        GuildManagementView {


    private GuildManagementAdapter adapter;
    private RecyclerView recyclerView;


    private void setupRecyclerView(){
        adapter = new GuildManagementAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        initStateLayout(R.id.state_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Applies the guild-specific empty text and image after the base class's empty handling.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        stateLayout.setEmptyHintText(getString(R.string.empty_no_data_title));
        stateLayout.setEmptyImageRes(R.drawable.icon_empty_guild_management);
    }

    /**
     * Order matters: views exist only after setContentView, and the list must be found before the
     * adapter is attached and loadData is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_management);
        initView();
        setupRecyclerView();
        presenter.loadData();
    }
}
