/*
 * Describes a curriculum level that Gson reads from JSON and Android components carry as a
 * Parcelable. For Identified it exposes fullLabel as its label, and it sorts by curriculumOrder.
 * The parcel follows one fixed order: id, the three strings, the two orders, then the nested
 * Cycle. LevelCreator reads that Cycle straight from the same parcel through Cycle.CREATOR.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.Identified

class Level(@SerializedName("id")
            override val id: Int,

            @SerializedName("shortLabel")
            val shortLabel: String,

            @SerializedName("fullLabel")
            val fullLabel: String,

            @SerializedName("slug")
            val slug: String,

            @SerializedName("curriculumOrder")
            val curriculumOrder: Int,

            @SerializedName("displayOrder")
            val displayOrder: Int,

            @SerializedName("cycle")
            private val cycle: Cycle): Parcelable, Identified, Comparable<Level> {

    override fun equals(other: Any?): Boolean = this === other || (other is Level &&
            id == other.id &&
            shortLabel == other.shortLabel &&
            fullLabel == other.fullLabel &&
            slug == other.slug &&
            curriculumOrder == other.curriculumOrder &&
            displayOrder == other.displayOrder &&
            cycle == other.cycle)

    override fun hashCode(): Int = id.hashCode().let {
        (it * 31 + shortLabel.hashCode()).let {
            (it * 31 + fullLabel.hashCode()).let {
                (it * 31 + slug.hashCode()).let {
                    (it * 31 + curriculumOrder).let {
                        (it * 31 + displayOrder).let {
                           (it * 31 + cycle.hashCode())
                        }
                    }
                }
            }
        }
    }

    override fun toString(): String = "Level(id=$id, shortLabel=$shortLabel, fullLabel=$fullLabel, slug=$slug, curriculumOrder=$curriculumOrder, displayOrder=$displayOrder, cycle=$cycle)"

    /**
     * Natural order looks at curriculumOrder alone. Two levels with curriculumOrder 3 but
     * different ids compare as 0 while equals returns false, so a sorted set or map keyed by Level
     * would treat them as one.
     */
    override fun compareTo(other: Level): Int = compareByCurriculumOrder(other)

    override val label: String get() = fullLabel

    fun compareByCurriculumOrder(other: Level): Int = curriculumOrder.compareTo(other.curriculumOrder)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(shortLabel)
        dest.writeString(fullLabel)
        dest.writeString(slug)
        dest.writeInt(curriculumOrder)
        dest.writeInt(displayOrder)
        // The cycle is appended with no class name or null marker, so createFromParcel must read
        // it through Cycle.CREATOR right after displayOrder.
        cycle.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Level>  = LevelCreator()
    }

    @Suppress("unused")
    class  LevelCreator: Parcelable.Creator<Level> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them; reordering either side
         * shifts every later value.
         */
        override fun createFromParcel(source: Parcel): Level =
                Level(source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        Cycle.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)

    }
}
