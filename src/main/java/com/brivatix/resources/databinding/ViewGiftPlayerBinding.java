/*
 * Binds the gift player layout, which holds four player views: a frame surface view, a gift number
 * animation view, a graffiti player and an SVGA player. inflate adds the layout's children
 * straight into the given parent and binds against that parent, so the parent becomes the root.
 * bind finds the four views by id in order and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.GiftNumberAnimationView;
import com.brivatix.resources.view.GraffitiPlayerView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

public final class ViewGiftPlayerBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever view bind received, which is
     * the parent when created through inflate.
     */
    @NonNull
    private final View root;

    @NonNull
    public final FrameSurfaceView frameSurfaceView;

    @NonNull
    public final GiftNumberAnimationView giftNumberAnimationView;

    @NonNull
    public final GraffitiPlayerView graffitiPlayerView;

    @NonNull
    public final LocalSVGAPlayerView svgaPlayerView;

    private ViewGiftPlayerBinding(@NonNull View root, @NonNull FrameSurfaceView frameSurfaceView,
            @NonNull GiftNumberAnimationView giftNumberAnimationView, @NonNull GraffitiPlayerView graffitiPlayerView,
            @NonNull LocalSVGAPlayerView svgaPlayerView) {
        this.root = root;
        this.frameSurfaceView = frameSurfaceView;
        this.giftNumberAnimationView = giftNumberAnimationView;
        this.graffitiPlayerView = graffitiPlayerView;
        this.svgaPlayerView = svgaPlayerView;
    }

    /**
     * No cast is applied to view, so any container holding views with the four ids can be bound.
     */
    @NonNull
    public static ViewGiftPlayerBinding bind(@NonNull View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.frame_surface_view;
        FrameSurfaceView frameSurfaceView = (FrameSurfaceView) ViewBindings.findChildViewById(view, id);
        if (frameSurfaceView != null) {
            id = R.id.gift_number_animation_view;
            GiftNumberAnimationView giftNumberAnimationView = (GiftNumberAnimationView) ViewBindings
                    .findChildViewById(view, id);
            if (giftNumberAnimationView != null) {
                id = R.id.graffiti_player_view;
                GraffitiPlayerView graffitiPlayerView = (GraffitiPlayerView) ViewBindings.findChildViewById(view, id);
                if (graffitiPlayerView != null) {
                    id = R.id.local_svgap_layer_view;
                    LocalSVGAPlayerView svgaPlayerView = (LocalSVGAPlayerView) ViewBindings.findChildViewById(view,
                            id);
                    if (svgaPlayerView != null) {
                        return new ViewGiftPlayerBinding(view, frameSurfaceView, giftNumberAnimationView,
                                graffitiPlayerView, svgaPlayerView);
                    }
                }
            }
        }
        // For example, a missing graffiti_player_view leaves id at R.id.graffiti_player_view, and
        // the SVGA lookup is skipped.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The layout is a merge root, so it is always inflated into the given parent
    @NonNull
    public static ViewGiftPlayerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check is needed because @NonNull is not enforced at run time. The thrown
        // message is just "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, and its returned view is not
        // kept because binding works on parent itself.
        inflater.inflate(R.layout.view_gift_player, parent);
        // Lookups search parent's children, which may include views added to parent before this
        // call.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
