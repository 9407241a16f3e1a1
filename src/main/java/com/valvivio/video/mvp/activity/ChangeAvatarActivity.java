/*
 * Lets the user choose an avatar from two five-column grids: stock avatars, requested by an offset
 * that steps by ten, and the user's own uploaded images, which can be extended through a gallery
 * picker. Selecting in one grid clears the other, and each change updates the rounded preview and
 * the finish button. Selection is tracked by item id, with -1 meaning none. The AvatarView
 * callbacks showCustomAvatars, showBackupAvatars, showProgress and returnSelectedAvatar feed
 * presenter results back in, and the last sends the chosen URL back as the activity result.
 */
package com.valvivio.video.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.recycler.ChangeAvatarAdapterNew;
import com.valvivio.video.adapter.recycler.TypeImageAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.TypeImageInfo;
import com.valvivio.video.mvp.util.glide.GlideImageEngine;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;

import core.live.client.mvp.view.AvatarView;
import app.feed.presenter.AvatarPresenter;
import app.chat.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarActivity extends MVPBaseActivity<AvatarView, AvatarPresenter> implements AvatarView {

    /**
     * Rebuilt from the "user_Image" preference on restore; picking a stock avatar deletes this
     * file if it exists.
     */
    private File userImageFile;
    private ImageView avatarImage;
    private RecyclerView recyclerView;
    private RecyclerView addRecyclerView;
    private Button finishButton;
    private ChangeAvatarAdapterNew backupAvatarAdapter;
    private TypeImageAdapter customAvatarAdapter;
    private List<TypeImageInfo> backupAvatars;
    /**
     * Offset passed to loadBackupAvatars; showProgress(true) resets it to 0 and each
     * showProgress(false) adds 10.
     */
    private int batchIndex = 0;
    private List<TypeImageInfo> customAvatars = new ArrayList<>();
    /**
     * Cap on custom images, also used to limit how many the gallery picker allows at once.
     */
    private int maxCustomAvatars = 10;

    /**
     * The status bar is styled before the layout is set, and initView must run before initAdapters
     * because the adapters are attached to the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteBarColor();
        setContentView(R.layout.activity_change_avatar);
        initView();
        initAdapters();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userImageFile = new File(AppPrefs.getInstance(this).getString("user_Image"));
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and draws dark status-bar icons so they
     * stay visible on the white bar; older versions keep their default icons.
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Window.setStatusBarColor needs API 21; the resource id is resolved to a color value first.
     */
    protected void setStatusBarColor(@ColorRes int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window localWindow = getWindow();
            localWindow.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    public void setWhiteBarColor() {
        setStatusBarColor(R.color.white);
        setLightStatusBar();
    }

    /**
     * Drives the batch offset: true starts over at 0 and false advances by 10, so one true call
     * followed by two false calls makes the next batch request use offset 20.
     */
    @Override
    public void showProgress(boolean flag) {
        if (flag) {
            batchIndex = 0;
        } else {
            batchIndex += 10;
        }
    }

    /**
     * Opens a multi-select image gallery with square, resizable cropping and compression, then
     * inserts and uploads each picked image.
     */
    private void pickImage() {
        // The limit subtracts the current custom entries less one: with 4 entries it allows 10 -
        // (4 - 1) = 7 images.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .selectionMode(SelectModeConfig.MULTIPLE)
                .maxSelectNum(maxCustomAvatars - (customAvatarAdapter.getData().size() - 1))
                .isCompress(true)
                .synOrAsy(false)
                .isEnableCrop(true)//开启裁剪功能
                .circleDimmedLayer(false)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)//裁剪框可以改变大小
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each image's compressed path is used both for display and for the
                        // upload, and the add-button rule is re-applied after every insert so the
                        // cap holds during the loop.
                        if (result.size() != 0) {
                            for (int i = 0; i < result.size(); i++) {
                                customAvatarAdapter.a(customAvatarAdapter.getData().size() - 1, new TypeImageInfo().seturl(result.get(i).getCompressPath()));
                                updateAddButton();
                                presenter.uploadCustomAvatar(ChangeAvatarActivity.this, new File(result.get(i).getCompressPath()));
                            }
                        }
                        // The grid is redrawn even when nothing was picked.
                        customAvatarAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Acts only at the two ends of the range: below 10 entries with hasLocalImage false it hands
     * the adapter a new type-1 entry, which the click handler treats as the picker trigger, and at
     * 11 or more entries with hasLocalImage true it targets the last position.
     */
    private void updateAddButton() {
        if (customAvatarAdapter.getData().size() < maxCustomAvatars && !customAvatarAdapter.hasLocalImage()) {
            customAvatarAdapter.a(new TypeImageInfo(1));
        }
        if (customAvatarAdapter.getData().size() >= maxCustomAvatars + 1 && customAvatarAdapter.hasLocalImage()) {
            customAvatarAdapter.e(customAvatarAdapter.getData().size() - 1);
        }
    }

    /**
     * Matches each adapter's selected id against its items; returns null when neither grid has a
     * selection, and if both do, the custom match overwrites the stock one.
     */
    private TypeImageInfo getSelectedAvatar() {
        TypeImageInfo selectedAvatar = null;
        if (backupAvatarAdapter.getSelectedId() != -1 || customAvatarAdapter.getSelectedId() != -1) {
            if (backupAvatarAdapter.getSelectedId() != -1) {
                for (int i = 0; i < backupAvatarAdapter.getData().size(); i++) {
                    if (backupAvatarAdapter.getSelectedId() == backupAvatarAdapter.getData().get(i).getId()) {
                        selectedAvatar = backupAvatarAdapter.getData().get(i);
                        break;
                    }
                }
            }
            if (customAvatarAdapter.getSelectedId() != -1) {
                for (int i = 0; i < customAvatarAdapter.getData().size(); i++) {
                    if (customAvatarAdapter.getSelectedId() == customAvatarAdapter.getData().get(i).getId()) {
                        selectedAvatar = customAvatarAdapter.getData().get(i);
                        break;
                    }
                }
            }
        }
        return selectedAvatar;
    }


    private void initAdapters() {
        backupAvatars = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        backupAvatarAdapter = new ChangeAvatarAdapterNew(backupAvatars);
        recyclerView.setAdapter(backupAvatarAdapter);
        // Choosing a stock avatar deletes any stored user image file, toggles this item's
        // selection and clears the custom grid, so only one grid holds a selection.
        backupAvatarAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            if (userImageFile != null && userImageFile.exists()) {
                userImageFile.delete();
            }
            backupAvatarAdapter.toggleSelection(backupAvatarAdapter.getItem(position).getId());
            customAvatarAdapter.clearSelection();
            refreshAvatarPreview();
        });

        addRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        customAvatarAdapter = new TypeImageAdapter(customAvatars);
        customAvatarAdapter.a(new int[]{R.id.delete});
        // Taps on a child view with the delete id remove that custom avatar.
        customAvatarAdapter.setOnItemChildClickListener((OnItemChildClickListener) (adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                removeCustomAvatar(position);
            }
        });
        // A type-1 entry opens the picker; any other entry can be selected only when its audit
        // status is 1, and selecting it clears the stock grid.
        customAvatarAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            if (customAvatarAdapter.getItem(position).getType() == 1) {
                pickImage();
            } else {
                LogUtils.d("ChangeAadvatar", "getAuditStatus=" + customAvatarAdapter.getData().get(position).getAuditStatus());
                if (customAvatarAdapter.getItem(position).getAuditStatus() == 1) {
                    backupAvatarAdapter.clearSelection();
                    customAvatarAdapter.toggleSelection(customAvatarAdapter.getItem(position).getId());
                    refreshAvatarPreview();
                }
            }
        });
        addRecyclerView.setAdapter(customAvatarAdapter);
        customAvatarAdapter.a(new TypeImageInfo(1));

        // The first batch uses offset 0; meanwhile the preview shows the current user's logo URL
        // with 5 dp rounded corners.
        presenter.loadBackupAvatars(batchIndex);
        presenter.loadCustomAvatars();
        GlideImageLoader.INSTANCE
                .loadUrlRounded(avatarImage, ShareUtils.dpToPx(this, 5.0f), YZBApplication.getCurrentUser().getLogourl());
    }

    /**
     * True when either grid holds a selected id other than -1.
     */
    private boolean hasSelection() {
        return backupAvatarAdapter.getSelectedId() != -1 || customAvatarAdapter.getSelectedId() != -1;
    }

    /**
     * Enables finish and previews the selected avatar's URL only when a grid has a selection;
     * otherwise finish is disabled and the preview is left as it was.
     */
    private void refreshAvatarPreview() {
        if (hasSelection()) {
            finishButton.setEnabled(true);
            String avatarUrl = getSelectedAvatar().getAvatarUrl();
            GlideImageLoader.INSTANCE
                    .loadUrlRounded(avatarImage, ShareUtils.dpToPx(this, 5.0f), avatarUrl);
        } else {
            finishButton.setEnabled(false);
        }
    }

    /**
     * The activity itself handles clicks on the preview, the batch button and finish; see onClick.
     */
    private void initView() {
        avatarImage = findViewById(com.mobile.auth.R.id.image);
        TextView batchButton = findViewById(R.id.for_another_batch);
        recyclerView = findViewById(R.id.recycler_view);
        addRecyclerView = findViewById(R.id.recycleradd);
        finishButton = findViewById(R.id.finish);

        avatarImage.setOnClickListener(this);
        batchButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    /**
     * If the removed entry is the selected one, its selection is cleared and the preview refreshed
     * first. The id for the delete request is read before the adapter is changed at that position,
     * and the add-button rule is then re-applied.
     */
    private void removeCustomAvatar(int position) {
        if (customAvatarAdapter.getSelectedId() == customAvatarAdapter.getItem(position).getId()) {
            customAvatarAdapter.clearSelection();
            refreshAvatarPreview();
        }
        presenter.deleteCustomAvatar(customAvatarAdapter.getItem(position).getId());
        customAvatarAdapter.e(position);
        updateAddButton();
    }

    /**
     * A null list leaves the grid untouched; otherwise the grid is refilled, the add-button rule
     * applied, and the first entry flagged active becomes the selection and the preview, clearing
     * any stock selection.
     */
    @Override
    public void showCustomAvatars(List<TypeImageInfo> customAvatars) {
        if (customAvatars == null) {
            return;
        }
        customAvatarAdapter.clear();
        customAvatarAdapter.a(customAvatars);
        updateAddButton();
        for (int i = 0; i < customAvatarAdapter.getData().size(); i++) {
            if (!customAvatarAdapter.getItem(i).getActive()) {
                continue;
            }
            backupAvatarAdapter.clearSelection();
            customAvatarAdapter.toggleSelection(customAvatarAdapter.getItem(i).getId());
            GlideImageLoader.INSTANCE.loadUrlRounded(avatarImage, ShareUtils.dpToPx(this, 5.0f), customAvatarAdapter.getItem(i).getAvatarUrl());
            break;
        }
    }

    /**
     * Drops only the stock selection before refreshing, so a custom selection survives; only when
     * neither grid has one is the first active stock item selected and previewed. With no active
     * item, nothing is selected and finish stays disabled.
     */
    @Override
    public void showBackupAvatars(List<TypeImageInfo> backupAvatars) {
        backupAvatarAdapter.clear();
        backupAvatarAdapter.a(backupAvatars);
        backupAvatarAdapter.clearSelection();
        refreshAvatarPreview();
        if (!hasSelection()) {
            for (int i = 0; i < backupAvatarAdapter.getData().size(); i++) {
                if (backupAvatarAdapter.getItem(i).getActive()) {
                    backupAvatarAdapter.toggleSelection(backupAvatarAdapter.getItem(i).getId());
                    GlideImageLoader.INSTANCE.loadUrlRounded(avatarImage, ShareUtils.dpToPx(this, 5.0f), backupAvatarAdapter.getItem(i).getAvatarUrl());
                    break;
                }
            }
        }
    }

    /**
     * Returns avatarId -1 together with the selected avatar's URL as the OK result.
     */
    @Override
    public void returnSelectedAvatar() {
        Intent result = new Intent();
        result.putExtra("avatarId", -1);
        result.putExtra("avatarUrl", getSelectedAvatar().getAvatarUrl());
        setResult(Activity.RESULT_OK, result);
        finish();
        finish();
    }

    /**
     * The batch button requests stock avatars at the current offset; finish sends a BACKUP_AVATAR
     * or CUSTOM_AVATAR update with the selected item's id, and sends nothing without a selection.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.for_another_batch:
                presenter.loadBackupAvatars(batchIndex);
                refreshAvatarPreview();
                break;
            case R.id.finish:
                if (hasSelection()) {
                    if (backupAvatarAdapter.getSelectedId() != -1) {
                        presenter.updateAvatar("BACKUP_AVATAR", getSelectedAvatar().getId());
                    }
                    if (customAvatarAdapter.getSelectedId() != -1) {
                        presenter.updateAvatar("CUSTOM_AVATAR", getSelectedAvatar().getId());
                    }
                }
                break;
            default:
                break;
        }
    }
}
