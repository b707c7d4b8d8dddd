/*
 * Models a school year from JSON whose begin and end TimeUtils turns into Joda DateTime values,
 * reading them as seconds since the epoch. Years sort by begin, and isCurrent checks the present
 * instant against that range. As an Identified its label is the name, which toString also returns
 * on its own. The parcel holds id, begin, end, name and activeOnFront as an int, and
 * SchoolYearCreator reads them back in that order.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.Identified
import org.joda.time.DateTime

@Suppress("NAME_SHADOWING")
@SuppressWarnings("unused","unusedImport")
class SchoolYear(
        @SerializedName("id")
        override val id: Int,

        @SerializedName("begin")
        val begin: Long,

        @SerializedName("end")
        val end: Long,

        @SerializedName("name")
        val name: String,

        @SerializedName("activeOnFront")
        private val activeOnFront: Boolean
): Parcelable, Identified, Comparable<SchoolYear> {

    override val label: String get() = name
    override fun compareTo(other: SchoolYear): Int = compareByBegin(other)
    /**
     * Compares begin values only: a year beginning at 100 comes before one beginning at 200 and
     * gets -1, and two years with equal begin return 0 even when their ids differ.
     */
    fun compareByBegin(other: SchoolYear): Int = when {
        begin < other.begin -> -1
        begin == other.begin -> 0
        else -> 1
    }

    override fun toString(): String = name

    fun getBeginDate(): DateTime = TimeUtils.toDateTime(begin)
    fun getEndDate(): DateTime = TimeUtils.toDateTime(end)

    /**
     * True when now is after the day before the begin and before the end; that offset is applied
     * to the begin date only.
     */
    fun isCurrent(): Boolean {
        DateTime.now().let {
            val begin = this.getBeginDate().minusDays(1)
            val end = this.getEndDate()

            // Both checks are strict, so an instant exactly on the shifted begin or exactly on end
            // does not count as current.
            return it.isAfter(begin) && it.isBefore(end)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = this === other || (other is SchoolYear &&
            id == other.id &&
            begin == other.begin &&
            end == other.end &&
            name == other.name &&
            activeOnFront == other.activeOnFront)

    override fun hashCode(): Int = id.hashCode().let {
        (it * 31 + begin.hashCode()).let {
            (it * 31 + end.hashCode()).let {
                (it * 31 + name.hashCode()).let {
                    (it * 31 + if (activeOnFront) 1 else 0)
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(begin)
        dest.writeLong(end)
        dest.writeString(name)
        dest.writeInt(if(activeOnFront) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SchoolYear> = SchoolYearCreator()
    }

    @Suppress("UNUSED")
    class SchoolYearCreator : Parcelable.Creator<SchoolYear> {
        override fun createFromParcel(source: Parcel): SchoolYear =
                SchoolYear(
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readString(),
                if (source.readInt() != 0) true else false
        )

        override fun newArray(size: Int): Array<SchoolYear?> = arrayOfNulls(size)
    }

}
