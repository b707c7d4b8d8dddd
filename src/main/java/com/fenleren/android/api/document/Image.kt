/*
 * Carries an image block's id, URI, width and position through an Android Parcel. writeToParcel
 * writes id, URI, width and position in that order, and CREATOR reads them back in the same order,
 * so both sides must change together.
 */
package com.fenleren.android.api.document

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Image(
    override val id: Long,
    val url: Uri,
    val width: Int,
    override val position: Int
    ): Block(id, position) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image(
                    parcel.readLong(),
                    parcel.readParcelable(Image::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(url, flags)
        dest.writeInt(width)
        dest.writeInt(position)
    }
}
