/*
 * Carries one media item's type, path, duration as a long and duration as text, and can be passed
 * through an Android Parcel.
 */
package com.valvivio.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SDCardMedia implements Parcelable {
    public int mediaType;
    public String mediaPath;
    public long mediaDuration;
    public String videoDuration;

    public SDCardMedia() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaType);
        dest.writeString(this.mediaPath);
        dest.writeLong(this.mediaDuration);
        dest.writeString(this.videoDuration);
    }

    protected SDCardMedia(Parcel in) {
        this.mediaType = in.readInt();
        this.mediaPath = in.readString();
        this.mediaDuration = in.readLong();
        this.videoDuration = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to make typed arrays.
     */
    public static final Creator<SDCardMedia> CREATOR = new Creator<SDCardMedia>() {
        @Override
        public SDCardMedia createFromParcel(Parcel source) {
            return new SDCardMedia(source);
        }

        @Override
        public SDCardMedia[] newArray(int size) {
            return new SDCardMedia[size];
        }
    };
}
