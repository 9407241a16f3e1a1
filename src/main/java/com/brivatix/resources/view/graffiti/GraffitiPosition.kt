/*
 * Holds one placed graffiti item: its x and y position, picture string, gift id, cost and draw id.
 * It implements Parcelable so that items can be written to and read back from a Parcel.
 */
package com.brivatix.resources.view.graffiti

import android.os.Parcel
import android.os.Parcelable

data class GraffitiPosition(
    val x: Int,
    val y: Int,
    var pic: String,
    var giftId: Int,
    var cost: Int,
    var drawId: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so both orders must change
     * together. A null picture string becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeString(pic)
        dest.writeInt(giftId)
        dest.writeInt(cost)
        dest.writeInt(drawId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            // Delegates to the Parcel constructor, which reads the fields back in order.
            override fun createFromParcel(source: Parcel): GraffitiPosition {
                return GraffitiPosition(source)
            }

            override fun newArray(size: Int): Array<GraffitiPosition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
