/*
 * A document block with an id, a position and child blocks that can be written to and read back
 * from a Parcel, so a block tree can travel in an intent or saved state.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ChallengeBlock(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Reads in writeToParcel's order (id, position, child count, then each child); changing one
     * side alone would shift every later value.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                repeat(size) { add(source.readParcelable(ChallengeBlock::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        children.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeBlock> = object : Parcelable.Creator<ChallengeBlock> {
            override fun createFromParcel(source: Parcel): ChallengeBlock = ChallengeBlock(source)
            override fun newArray(size: Int): Array<ChallengeBlock?> = arrayOfNulls(size)
        }
    }
}
