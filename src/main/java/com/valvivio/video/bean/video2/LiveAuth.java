/*
 * Moves four int values through an Android Parcel: writeToParcel writes them in a fixed order, and
 * CREATOR rebuilds an instance with the protected constructor, which reads them back in the same
 * order.
 */
package com.valvivio.video.bean.video2;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveAuth implements Parcelable {

    public int bindPhone;
    public int certification;
    public int imageVideo;
    public int qualification;

    public LiveAuth() {
    }


    public static final Creator<LiveAuth> CREATOR = new Creator<LiveAuth>() {
        @Override
        public LiveAuth createFromParcel(Parcel in) {
            return new LiveAuth(in);
        }

        @Override
        public LiveAuth[] newArray(int size) {
            return new LiveAuth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindPhone);
        dest.writeInt(certification);
        dest.writeInt(imageVideo);
        dest.writeInt(qualification);
    }

    /**
     * Read order must mirror writeToParcel exactly; since all four fields are ints, a swap would
     * not fail but would silently move values between fields.
     */
    protected LiveAuth(Parcel in) {
        bindPhone = in.readInt();
        certification = in.readInt();
        imageVideo = in.readInt();
        qualification = in.readInt();
    }
}
