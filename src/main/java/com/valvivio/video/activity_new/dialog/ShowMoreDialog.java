/*
 * Bottom panel with a five-column grid of room actions, built once at construction from settings
 * read through the given AppPrefs. Chat and share are always present. Mission center, game room,
 * achievement and title management each need their own setting, and all four are dropped when the
 * look-back flag is set. The game mall depends only on its setting. Each show may overlay a
 * one-time guide for the mission item, and item taps go to the listener given to
 * setOnItemClickListener.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.ShowMoreAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.ShowMoreBean;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowMoreDialog extends Dialog {

    private AppPrefs prefs;
    /**
     * True in look-back mode, where it hides every optional entry except the game mall.
     */
    private boolean hideExtra;

    private RecyclerView recyclerView;
    private ShowMoreAdapter adapter;
    private List<ShowMoreBean> items;

    public ShowMoreDialog(@NonNull Context context, AppPrefs prefs, boolean isLookBack) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        // Throws if the dialog has no window, rather than failing later on.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_show_more);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.prefs = prefs;
        this.hideExtra = isLookBack;
        buildItems();
        initRecycler();
    }

    /**
     * Items are added in a fixed order, each with its own numeric id from 1 to 7. Because optional
     * items may be skipped, ids do not match grid positions. Example: when only the game mall
     * setting is present, the list holds ids 1, 2 and 5 at positions 0, 1 and 2.
     */
    private void buildItems() {
        items = new ArrayList<>();
        items.add(new ShowMoreBean(R.drawable.ic_more_private_chat_b, R.string.chat,
                prefs.getBoolean("is_ignore_update", false), 1));
        items.add(new ShowMoreBean(R.drawable.ic_more_share, R.string.share, false, 2));
        if (!TextUtils.isEmpty(prefs.getString("key_living_daliy_task")) && !hideExtra) {
            items.add(new ShowMoreBean(R.drawable.ic_mission_center, R.string.mission_center,
                    false, 3));
        }
        if (prefs.getBoolean("key_param_show_full_game", false) && !hideExtra) {
            items.add(new ShowMoreBean(R.drawable.ic_game_room_new, R.string.game_room, false, 4));
        }
        // There is no hideExtra check here, so the game mall also appears in look-back mode.
        if (!TextUtils.isEmpty(prefs.getString("key_game_score_shop"))) {
            items.add(new ShowMoreBean(R.drawable.ic_game_mall, R.string.game_mall, false, 5));
        }
        if (!TextUtils.isEmpty(prefs.getString("key_living_chengjiu")) && !hideExtra) {
            items.add(new ShowMoreBean(R.drawable.ic_achievement, R.string.achievement, false, 6));
        }
        if (!TextUtils.isEmpty(prefs.getString("key_living_chenhao")) && !hideExtra) {
            items.add(new ShowMoreBean(R.drawable.ic_title_management, R.string.title_management,
                    false, 7));
        }
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.recycler_view);
        // Five columns: seven items fill one row of five and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new ShowMoreAdapter();
        adapter.setList(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the guide only when the mission item is in the grid and the stored flag is still true;
     * with no stored value the flag defaults to true, so the guide appears.
     */
    private void showGuide() {
        if (TextUtils.isEmpty(prefs.getString("key_living_daliy_task")) || hideExtra) {
            return;
        }
        // This flag is read from the application prefs, not from the AppPrefs passed to the
        // constructor.
        if (!YZBApplication.getPrefs().getBoolean("IS_SHOW_ASSIGNMENT_GUIDE", true)) {
            return;
        }
        View mission = findViewById(R.id.cl_package_guide);
        if (mission == null) {
            return;
        }
        mission.setVisibility(View.VISIBLE);
        // Tapping the guide hides it and stores false, so later shows skip it.
        mission.setOnClickListener(v -> {
            mission.setVisibility(View.GONE);
            YZBApplication.getPrefs().putBoolean("IS_SHOW_ASSIGNMENT_GUIDE", false);
        });
    }

    @Override
    public void show() {
        super.show();
        showGuide();
    }

    /**
     * Works at any time after construction, since the constructor creates the adapter.
     */
    public void setOnItemClickListener(ShowMoreAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
