// Stand-in for PictureSelector 2.x's PictureSelectionModel: the 2.x option names over the served 3.x model.
// No crop or compress engine is served, so a picked image's compress path is its own path.
package com.luck.picture.lib;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureSelectionModel {
    private final com.luck.picture.lib.basic.PictureSelectionModel model;
    private boolean compress;

    PictureSelectionModel(com.luck.picture.lib.basic.PictureSelectionModel model) {
        this.model = model;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        model.setImageEngine(engine);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        model.setSelectionMode(mode);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        model.setMaxSelectNum(Math.max(max, 1));
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    /**
     * The flag is ignored and no crop screen opens, unlike PictureSelector 2.x, where true crops
     * the picked image before the result is returned.
     */
    public PictureSelectionModel isEnableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        model.forResult(new com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (compress) {
                    for (LocalMedia media : result) {
                        // Nothing is compressed here: an image with no compress path gets its own
                        // path, while PictureSelector 2.x writes a compressed copy and sets its
                        // path.
                        if (media.getCompressPath() == null) media.setCompressPath(media.getAvailablePath());
                    }
                }
                listener.onResult(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }
}
