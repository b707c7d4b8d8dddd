/*
 * Represents one answer element of an exercise: a block id, an optional text and image URL, and a
 * mutable ElementState that screens change as the element is picked, placed or reset. It is
 * Parcelable so it can travel inside fragment arguments: writeToParcel writes the four fields in
 * order, and CREATOR reads them back in the same order, restoring the state from its constant
 * name.
 */
package com.fenleren.android.evaluation

import android.os.Parcel
import android.os.Parcelable

/**
 * This is a plain class, not a data class, so equals, hashCode and toString are written by hand
 * and there is no copy().
 */
class EvaluationItem(
    val blockId: Long,
    val text: String?,
    val imageUrl: String?,
    var state: ElementState = ElementState.DEFAULT
) : Parcelable {
    override fun describeContents(): Int = 0

    /** What an answer sends for this item (a drop zone's content): its block id. */
    fun getCorrection(): Long = blockId

    /**
     * equals and hashCode include the mutable state. Changing state after an EvaluationItem is used as a
     * hash key or set entry makes it unfindable there.
     */
    override fun equals(other: Any?) = this === other || (
            other is EvaluationItem &&
                    this.blockId == other.blockId &&
                    this.text == other.text &&
                    this.imageUrl == other.imageUrl &&
                    this.state == other.state
            )

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, with a null text or imageUrl counting as 0.
        // Two items that differ only in state therefore usually hash differently.
        var result = blockId.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "EvaluationItem(blockId=$blockId, text=$text, imageUrl=$imageUrl, state=$state)"
    }

    /**
     * The write order must match the read order in createFromParcel. text and imageUrl may be
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(blockId)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
        parcel.writeString(state.name)
    }

    companion object CREATOR : Parcelable.Creator<EvaluationItem> {
        /**
         * state is read back by name, so renaming a constant makes valueOf throw for parcels
         * already written.
         */
        override fun createFromParcel(parcel: Parcel): EvaluationItem = EvaluationItem(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            ElementState.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<EvaluationItem?> = arrayOfNulls(size)
    }
}
