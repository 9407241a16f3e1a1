// Stand-in for PictureSelector 2.x's entry point (com.luck.picture.lib.PictureSelector; the served 3.x has
// it in .basic with other names): the 2.x builder calls, handed on to the served 3.x gallery.
package com.luck.picture.lib;

import android.content.Context;

public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(com.luck.picture.lib.basic.PictureSelector.create(context).openGallery(chooseMode));
    }
}
