/*
 * Serializable base for screen-record data. Subclasses must report the share source and the data
 * type, while path and video cover stay null unless overridden.
 */
package com.lorvedor.module.livestudio.util.screenshots;

import androidx.annotation.Nullable;

import com.brivatix.ui.view.ShareType;

import java.io.Serializable;

public abstract class IScreenRecordData implements Serializable {

    public abstract ShareType getFromType();

    public abstract ScreenRecordDataType getDataType();

    @Nullable
    public String getPath() {
        return null;
    }

    @Nullable
    public String getVideoCover() {
        return null;
    }
}
