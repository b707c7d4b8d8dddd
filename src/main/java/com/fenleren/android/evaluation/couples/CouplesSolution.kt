/*
 * Holds the expected pairing as links from a first-list element id to its partner id. It is
 * parcelled as a count followed by key/value Long pairs and read back in the same order into a
 * LinkedHashMap.
 */
package com.fenleren.android.evaluation.couples

import android.os.Parcel
import android.os.Parcelable

data class CouplesSolution(
    var links:  MutableMap<Long, Long> = HashMap(),
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(links.size)
        links.forEach { (key, value) ->
            dest.writeLong(key)
            dest.writeLong(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouplesSolution> {
        override fun createFromParcel(parcel: Parcel): CouplesSolution = with(parcel) {
            CouplesSolution(
                (readInt()).let { size ->
                    val couples: MutableMap<Long, Long> = LinkedHashMap(size)
                    repeat(size) {
                        // The key is read before the value, matching the write order.
                        couples[readLong()] = readLong()
                    }
                    couples
                })
        }

        override fun newArray(size: Int) = arrayOfNulls<CouplesSolution>(size)
    }
}
