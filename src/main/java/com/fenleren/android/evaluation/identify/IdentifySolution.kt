/*
 * Holds one solution of an identify exercise as a list of word groups, read from JSON under the
 * name word_groups. It is parcelled as a count followed by each group written inline.
 */
package com.fenleren.android.evaluation.identify

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * A possible solution
 *
 * @property wordGroups a list of groups of words
 */
data class IdentifySolution(@SerializedName("word_groups") var wordGroups: List<IdentifyElement>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wordGroups.size)
        wordGroups.forEach { it.writeToParcel(dest, 0) }
    }

    companion object CREATOR: Parcelable.Creator<IdentifySolution> {
        override fun createFromParcel(source: Parcel): IdentifySolution {
            // The count is read first; the loop from count down to 1 runs count times (3 gives i =
            // 3, 2, 1), and each add appends, so the elements keep their written order.
            val hasAlternativeAnswersSize = source.readInt()
            val list = ArrayList<IdentifyElement>(hasAlternativeAnswersSize)
            for(i in hasAlternativeAnswersSize downTo 1) {
                // Each group is read with IdentifyElement's own creator, matching the inline
                // writes that carry no class name.
                list.add(parcelableCreator<IdentifyElement>().createFromParcel(source))
            }

            return IdentifySolution(list)
        }

        override fun newArray(size: Int): Array<IdentifySolution?> {
            return arrayOfNulls(size)
        }
    }
}
