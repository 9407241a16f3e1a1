/*
 * Holds typed references to the floating window's views once the view_float_window layout has been
 * inflated. inflate expands the layout, adds it to the parent only when asked, and hands the root
 * to bind. bind looks up each required child by id and either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find. Callers then
 * read the public fields, and getRoot for the root ConstraintLayout.
 */
package com.renrovia.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.BlurryImageView;
import com.prirara.renrovia.R;
import com.renrovia.window.FloatWindowMediaPlayerView;

/**
 * 悬浮窗布局的ViewBinding
 *
 */
public final class ViewFloatWindowBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * 模糊化封面
     */
    @NonNull
    public final BlurryImageView blurryImageView;
    /**
     * 封面播放器的容器
     */
    @NonNull
    public final CardView cardView;
    /**
     * Required child bound from R.id.cl_video_view; like every public field, it is non-null once
     * bind returns.
     */
    @NonNull
    public final ConstraintLayout videoViewLayout;
    /**
     * 悬浮窗媒体播放器视图
     */
    @NonNull
    public final FloatWindowMediaPlayerView mediaPlayerView;
    /**
     * Bound from R.id.guide_line_3.
     */
    @NonNull
    public final Guideline guideline;
    /**
     * 关闭按钮
     */
    @NonNull
    public final AppCompatImageView closeImageView;
    /**
     * 加载中图标
     */
    @NonNull
    public final AppCompatImageView loadingImageView;
    /**
     * PK时 PK中的背景
     */
    @NonNull
    public final AppCompatImageView pkDoubleModeHidePkBgImageView;
    /**
     * PK时 PK中的声音辅助标示
     */
    @NonNull
    public final AppCompatImageView pkDoubleModeHidePkVoiceImageView;
    /**
     * Bound from R.id.space_normal; its pair pkSpace comes from R.id.space_pk.
     */
    @NonNull
    public final Space normalSpace;
    @NonNull
    public final Space pkSpace;

    /**
     * Private so that bind is the only way to build a binding, which means each argument has
     * already passed its null check.
     */
    private ViewFloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull BlurryImageView blurryImageView,
                                   @NonNull CardView cardView, @NonNull ConstraintLayout videoViewLayout,
                                   @NonNull FloatWindowMediaPlayerView mediaPlayerView,
                                   @NonNull Guideline guideline, @NonNull AppCompatImageView closeImageView,
                                   @NonNull AppCompatImageView loadingImageView,
                                   @NonNull AppCompatImageView pkDoubleModeHidePkBgImageView,
                                   @NonNull AppCompatImageView pkDoubleModeHidePkVoiceImageView, @NonNull Space normalSpace,
                                   @NonNull Space pkSpace) {
        this.rootView = rootView;
        this.blurryImageView = blurryImageView;
        this.cardView = cardView;
        this.videoViewLayout = videoViewLayout;
        this.mediaPlayerView = mediaPlayerView;
        this.guideline = guideline;
        this.closeImageView = closeImageView;
        this.loadingImageView = loadingImageView;
        this.pkDoubleModeHidePkBgImageView = pkDoubleModeHidePkBgImageView;
        this.pkDoubleModeHidePkVoiceImageView = pkDoubleModeHidePkVoiceImageView;
        this.normalSpace = normalSpace;
        this.pkSpace = pkSpace;
    }

    /**
     * Returns the view bind received, cast to ConstraintLayout, so it is the top of the inflated
     * layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly.
     */
    @NonNull
    public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the parent supply layout
        // params without adding the view; the add then happens only on request.
        View root = inflater.inflate(R.layout.view_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFloatWindowBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup sets id before searching, and the first null result breaks out, so later ids
        // are never searched.
        missingId:
        {
            // Search order follows the field order; for example, if both card_view and iv_close
            // are missing, only card_view is reported.
            id = R.id.blurry_image_view;
            BlurryImageView blurryImageView = ViewBindings.findChildViewById(rootView, id);
            if (blurryImageView == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cl_video_view;
            ConstraintLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoViewLayout == null) {
                break missingId;
            }

            id = R.id.float_window_media_player_view;
            FloatWindowMediaPlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayerView == null) {
                break missingId;
            }

            id = R.id.guide_line_3;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            AppCompatImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
            if (loadingImageView == null) {
                break missingId;
            }

            id = R.id.iv_pk_double_mode_hide_pk_bg;
            AppCompatImageView pkDoubleModeHidePkBgImageView = ViewBindings.findChildViewById(rootView, id);
            if (pkDoubleModeHidePkBgImageView == null) {
                break missingId;
            }

            id = R.id.iv_pk_double_mode_hide_pk_voice;
            AppCompatImageView pkDoubleModeHidePkVoiceImageView = ViewBindings.findChildViewById(rootView, id);
            if (pkDoubleModeHidePkVoiceImageView == null) {
                break missingId;
            }

            id = R.id.space_normal;
            Space normalSpace = ViewBindings.findChildViewById(rootView, id);
            if (normalSpace == null) {
                break missingId;
            }

            id = R.id.space_pk;
            Space pkSpace = ViewBindings.findChildViewById(rootView, id);
            if (pkSpace == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root itself must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ViewFloatWindowBinding((ConstraintLayout) rootView, blurryImageView, cardView, videoViewLayout, mediaPlayerView,
                    guideline, closeImageView, loadingImageView, pkDoubleModeHidePkBgImageView, pkDoubleModeHidePkVoiceImageView,
                    normalSpace, pkSpace);
        }
        // getResourceName returns the full package:type/entry name, so a missing card_view yields
        // a message ending in id/card_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
