/*
 * A drop target identified by blockId and title that holds the items placed in it, in order, in a
 * LinkedList. The parcel form is blockId, title, item count, then each item inline. Readers
 * rebuild zones through DropZone.CREATOR rather than readParcelable.
 */
package com.fenleren.android.evaluation.dragdrop

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.evaluation.EvaluationItem
import java.util.LinkedList

/**
 * elements is mutable, so equals and hashCode change as items are added or removed; a zone kept in
 * a hash-based collection can then no longer be found.
 */
class DropZone(val blockId: Long, val title: String, val elements: LinkedList<EvaluationItem> = LinkedList<EvaluationItem>()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(blockId)
        dest.writeString(title)

        dest.writeInt(elements.size)
        // Items are written inline with flags 0, so DropZoneCreator reads exactly this many
        // through EvaluationItem.CREATOR, keeping their order.
        elements.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR = DropZoneCreator()
    }

    class DropZoneCreator : Parcelable.Creator<DropZone> {
        override fun createFromParcel(source: Parcel): DropZone {
            val blockId = source.readLong()
            val title = source.readString()!!
            val nElements = source.readInt()
            val elements = LinkedList<EvaluationItem>()
            for (i in 0 until nElements ) {
                elements.add(EvaluationItem.CREATOR.createFromParcel(source))
            }
            return DropZone(blockId, title, elements)
        }

        override fun newArray(size: Int): Array<out DropZone?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropZone) return false

        // Zones with the same items in a different order are not equal, because list equality is
        // element by element.
        return blockId == other.blockId
                && title == other.title
                && elements == other.elements
    }

    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + elements.hashCode()

        return result
    }

    override fun toString(): String {
        return "DropZone(blockId=$blockId, title=$title, elements=$elements)"
    }


}
