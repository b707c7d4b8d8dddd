/*
 * Carries an id, a position and nested child blocks across an Android Parcel, writing the children
 * recursively after their count. writeToParcel and the creator's createFromParcel must agree on
 * order: id, position, child count, then each child.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class AuthorBookBlock(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>) : Block(id, position, children), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        for (child in children)
            // Each child writes itself, so a nested tree is flattened depth first; the count
            // written just before tells the reader how many to read back.
            parcel.writeParcelable(child, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuthorBookBlock> = AuthorBookBlockCreator()
    }

    class AuthorBookBlockCreator : Parcelable.Creator<AuthorBookBlock> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AuthorBookBlock {
            return AuthorBookBlock(
                    parcel.readLong(),
                    parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<Block>(AuthorBookBlock::class.java.classLoader) } as List<Block>
            )
        }

        override fun newArray(size: Int): Array<AuthorBookBlock?> {
            return arrayOfNulls(size)
        }

    }
}
