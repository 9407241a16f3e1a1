/*
 * Lets the user pick an avatar from two grids: a paged set of preset avatars in avatarAdapter, and
 * the user's own uploaded images in typeImageAdapter, which ends with an add tile while there is
 * room. ChangeAvatarVModel loads both lists and delivers them through LiveData to
 * onAvatarPageLoaded and onTypeImagePageLoaded. It also uploads picked images, deletes removed
 * ones and applies the final choice. Each adapter keeps its own selected id, with -1 meaning none.
 * The handlers that set one adapter's selection clear the other's, and updateFinishButton keeps
 * the finish button and preview in step with that pair.
 */
package com.brivatix.video.mvp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivatix.ui.util.glide.GlideUtil;
import com.brivatix.video.adapter.recycler.ChangeAvatarAdapterNew;
import com.brivatix.video.adapter.recycler.TypeImageAdapter;
import com.brivatix.video.base.mvp.MVPBaseActivity;
import com.brivatix.video.model.ChangeAvatarVModel;
import com.brivatix.video.mvp.presenter.ChangeAvatarPresenter;
import com.talteren.bridge.analytics.UMengEvent;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.PageBean;
import com.renrovia.common.util.LogUtil;
import com.renrovia.network.bean.TypeImageInfo;
import com.renrovia.network.bean.UserInfoEntity;
import com.luck.picture.lib.entity.LocalMedia;

import analytics.UMengTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import l4.KvStore;

import kotlin.jvm.functions.Function0;

import picker.MediaPicker;

import com.renrovia.common.util.DensityUtil;

public class ChangeAvatarActivity extends MVPBaseActivity<Object, ChangeAvatarPresenter> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecyclerView addRecyclerView;
    /**
     * Page number sent to loadPage for the next preset batch; onAvatarPageLoaded sets it from the
     * server's next value, or 0.
     */
    private int nextPage = 0;
    private Button finishButton;
    private final List<TypeImageInfo> typeImageList = new ArrayList<>();
    private TypeImageAdapter typeImageAdapter;
    private ChangeAvatarAdapterNew avatarAdapter;
    private ImageView avatarView;
    /**
     * Local image file rebuilt from the KvStore key "user_Image" in onRestoreInstanceState, and
     * deleted from disk when a preset avatar is clicked.
     */
    private File avatarFile;
    private ChangeAvatarVModel viewModel;
    private final String logTag = "ChangeAvatarActivity";

    /**
     * Inserts each picked non-empty path just before the trailing add tile, then uploads it.
     * Example: data [imgA, imgB, add] has size 3, so the new image goes to index 2, giving [imgA,
     * imgB, new, add]. Returns null because the picker callback is a Kotlin function returning
     * Unit.
     */
    private Unit onImagesSelected(ArrayList<LocalMedia> result2) {
        if (result2.size() != 0) {
            for (int i = 0; i < result2.size(); i++) {
                String availablePath = result2.get(i).getAvailablePath();
                LogUtil.d(logTag, "availab lePath = " + availablePath);
                if (!TextUtils.isEmpty(availablePath)) {
                    typeImageAdapter.addData(typeImageAdapter.getData().size() - 1, new TypeImageInfo().seturl(availablePath));
                    updateAddButton();
                    viewModel.uploadAvatar(this, new File(availablePath));
                }
            }
        }
        typeImageAdapter.notifyDataSetChanged();
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.prirara.renrovia.R.id.finish) {
            if (hasSelection()) {
                if (avatarAdapter.getSelectedId() != -1) {
                    // The id sent is read from getSelectedInfo now. The callback reads the avatar
                    // URL again when the view model invokes it, returns it with avatarId -1 as the
                    // RESULT_OK data, and closes the screen.
                    viewModel.applyAvatar("BACKUP_AVATAR", getSelectedInfo().getId() + "", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Intent intent = new Intent();
                            intent.putExtra("avatarId", -1);
                            intent.putExtra("avatarUrl", getSelectedInfo().getAvatarUrl());
                            setResult(RESULT_OK, intent);
                            finish();
                            return null;
                        }
                    });

                }
                // Custom images go through the same path with the "CUSTOM_AVATAR" type; the
                // selection handlers clear the preset side whenever they select a custom image.
                if (typeImageAdapter.getSelectedId() != -1) {
                    viewModel.applyAvatar("CUSTOM_AVATAR", getSelectedInfo().getId() + "", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Intent intent = new Intent();
                            intent.putExtra("avatarId", -1);
                            intent.putExtra("avatarUrl", getSelectedInfo().getAvatarUrl());
                            setResult(RESULT_OK, intent);
                            finish();
                            return null;
                        }
                    });
                }
            }
        } else if (id == com.prirara.renrovia.R.id.for_another_batch) {
            // The finish button is refreshed now with the current selection, and again by
            // onAvatarPageLoaded when the new page arrives.
            viewModel.loadPage(nextPage);
            updateFinishButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(com.prirara.renrovia.R.layout.activity_change_avatar);
        // Created before initViews, which subscribes to this view model's LiveData.
        viewModel = new ViewModelProvider(this).get(ChangeAvatarVModel.class);
        initViews();
        setupAdapters();
        UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_avatar);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds avatarFile from the path stored in KvStore, because the File field is not kept
        // in the saved instance state.
        avatarFile = new File(KvStore.getInstance().getString("user_Image"));
    }

    public void applyLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void initStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white);
        applyLightStatusBar();
    }

    // Keeps a trailing "add" item while fewer than 10 images are present
    private void updateAddButton() {
        // The add tile is TypeImageInfo(1); its type 1 makes onTypeImageItemClick open the picker.
        // Example: nine images plus the tile make 10 items. One upload makes 11, so the tile is
        // removed, leaving ten images. Deleting one image then gives 9 items, so the tile is
        // appended again. Both branches treat the tile as the last item.
        if (typeImageAdapter.getData().size() < 10 && !typeImageAdapter.hasAddItem()) {
            typeImageAdapter.addData(new TypeImageInfo(1));
        }
        if (typeImageAdapter.getData().size() >= 11 && typeImageAdapter.hasAddItem()) {
            typeImageAdapter.removeAt(typeImageAdapter.getData().size() - 1);
        }
    }

    /**
     * Clears the selection first if the deleted item is the selected one, so getSelectedInfo is
     * not left pointing at a removed id. The deletion is then sent by id to the view model, the
     * item is removed locally, and the tile and finish button are refreshed.
     */
    private void removeTypeImage(int position) {
        if (typeImageAdapter.getSelectedId() == typeImageAdapter.getItem(position).getId()) {
            typeImageAdapter.clearSelection();
        }
        viewModel.deleteAvatar(typeImageAdapter.getItem(position).getId() + "");
        typeImageAdapter.removeAt(position);
        updateAddButton();
        updateFinishButton();
    }

    /**
     * Searches the preset list and then the custom list for the selected id. A custom match is
     * returned at once and wins over a preset match. Returns null when nothing is selected or the
     * selected id is not in the current data.
     */
    private TypeImageInfo getSelectedInfo() {
        TypeImageInfo info = null;
        if (avatarAdapter.getSelectedId() != -1 || typeImageAdapter.getSelectedId() != -1) {
            if (avatarAdapter.getSelectedId() != -1) {
                for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                    if (avatarAdapter.getSelectedId() == avatarAdapter.getData().get(i).getId()) {
                        info = avatarAdapter.getData().get(i);
                        break;
                    }
                }
            }
            if (typeImageAdapter.getSelectedId() != -1) {
                for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
                    if (typeImageAdapter.getSelectedId() == typeImageAdapter.getData().get(i).getId()) {
                        return typeImageAdapter.getData().get(i);
                    }
                }
            }
        }
        return info;
    }

    /**
     * Both grids use five columns. The custom grid reacts to taps on each cell's delete view and
     * starts with only the add tile, which the loaded list replaces. The preview shows the current
     * user's avatar until a selection replaces it.
     */
    private void setupAdapters() {
        ArrayList<TypeImageInfo> strings = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        avatarAdapter = new ChangeAvatarAdapterNew(strings);
        recyclerView.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener(this::onAvatarItemClick);
        addRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        typeImageAdapter = new TypeImageAdapter(typeImageList);
        typeImageAdapter.addChildClickViewIds(com.prirara.renrovia.R.id.delete);
        typeImageAdapter.setOnItemChildClickListener(this::onDeleteClick);
        typeImageAdapter.setOnItemClickListener(this::onTypeImageItemClick);
        addRecyclerView.setAdapter(typeImageAdapter);
        typeImageAdapter.addData(new TypeImageInfo(1));
        viewModel.loadPage(nextPage);
        viewModel.loadAvatarList();
        UserInfoEntity entity = AppLocalConfig.getCurrentUserInfo();
        GlideUtil.INSTANCE.loadUrlWithRadius(avatarView, DensityUtil.dp2px(getContext(), 5.0F), (entity != null ? entity.getAvatar() : null) + "");
    }

    private void initViews() {
        avatarView = findViewById(com.mobile.auth.R.id.image);
        TextView forAnotherBatch = findViewById(com.prirara.renrovia.R.id.for_another_batch);
        recyclerView = findViewById(com.prirara.renrovia.R.id.recycler_view);
        addRecyclerView = findViewById(com.prirara.renrovia.R.id.recycleradd);
        finishButton = findViewById(com.prirara.renrovia.R.id.finish);
        avatarView.setOnClickListener(this);
        forAnotherBatch.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        viewModel.getPageLiveData().observe(this, this::onAvatarPageLoaded);
        viewModel.getAvatarListLiveData().observe(this, this::onTypeImagePageLoaded);
    }

    /**
     * Deletes any local avatarFile, toggles the tapped preset, and clears the custom selection so
     * only the preset side stays chosen.
     */
    private void onAvatarItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        if (avatarFile != null && avatarFile.exists()) {
            avatarFile.delete();
        }
        avatarAdapter.toggleSelection(avatarAdapter.getItem(position).getId());
        typeImageAdapter.clearSelection();
        updateFinishButton();
    }

    private void onDeleteClick(BaseQuickAdapter quickAdapter, View v, int position) {
        if (v.getId() == com.prirara.renrovia.R.id.delete) {
            removeTypeImage(position);
        }
    }

    private void onTypeImageItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        // Type 1 is the add tile, which opens the picker. Other items can be selected only when
        // their audit status is 1, and selecting one clears the preset selection.
        if (typeImageAdapter.getItem(position).getType() == 1) {
            openAlbum();
        } else {
            LogUtil.d(logTag, "getAuditStatus=" + typeImageAdapter.getData().get(position).getAuditStatus());
            if (typeImageAdapter.getItem(position).getAuditStatus() == 1) {
                avatarAdapter.clearSelection();
                typeImageAdapter.toggleSelection(typeImageAdapter.getItem(position).getId());
                updateFinishButton();
            }
        }
    }

    private void onAvatarPageLoaded(PageBean pageBean) {
        // A next value of 0 or less sends the following "another batch" request back to page 0.
        if (pageBean.getNext() > 0) {
            nextPage = pageBean.getNext();
        } else {
            nextPage = 0;
        }
        ArrayList list = pageBean.getList();
        if (list != null) {
            // Replaces the grid and clears the old selection, whose id may not exist on the new
            // page. If no custom image is selected either, the first item flagged active becomes
            // the selection and is shown in the preview.
            avatarAdapter.clear();
            avatarAdapter.addData(list);
            avatarAdapter.clearSelection();
            updateFinishButton();
            if (!hasSelection()) {
                for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                    if (avatarAdapter.getItem(i).getActive()) {
                        avatarAdapter.toggleSelection(avatarAdapter.getItem(i).getId());
                        GlideUtil.INSTANCE.loadUrlWithRadius(avatarView, DensityUtil.dp2px(getContext(), 5.0F), avatarAdapter.getItem(i).getAvatarUrl() + "");
                        break;
                    }
                }
            }
        }
    }

    private void onTypeImagePageLoaded(PageBean pageBean) {
        ArrayList list = pageBean.getList();
        if (list == null) return;
        // clear() also drops the add tile, so updateAddButton appends it again when fewer than ten
        // items are present. The first active image then becomes the selection, replacing any
        // preset selection.
        typeImageAdapter.clear();
        typeImageAdapter.addData(list);
        updateAddButton();
        for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
            if (typeImageAdapter.getItem(i).getActive()) {
                avatarAdapter.clearSelection();
                typeImageAdapter.toggleSelection(typeImageAdapter.getItem(i).getId());
                TypeImageInfo imageInfo = typeImageAdapter.getItem(i);
                if (imageInfo == null) break;
                String url = imageInfo.getAvatarUrl();
                if (url != null) {
                    GlideUtil.INSTANCE.loadUrlWithRadius(avatarView, DensityUtil.dp2px(getContext(), 5.0F), url);
                }
                break;
            }
        }

    }

    /**
     * With nothing selected the button is disabled, and the preview keeps its last image.
     */
    private void updateFinishButton() {
        if (hasSelection()) {
            finishButton.setEnabled(true);
            String url = getSelectedInfo().getAvatarUrl();
            if (url != null) {
                GlideUtil.INSTANCE.loadUrlWithRadius(avatarView, DensityUtil.dp2px(getContext(), 5.0F), url);
            }
        } else {
            finishButton.setEnabled(false);
        }
    }

    private boolean hasSelection() {
        return avatarAdapter.getSelectedId() != -1 || typeImageAdapter.getSelectedId() != -1;
    }

    protected void setStatusBarColor(@ColorRes int resId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    private void openAlbum() {
        MediaPicker.INSTANCE.selectImages(this, 1, this::onImagesSelected);
    }
}
