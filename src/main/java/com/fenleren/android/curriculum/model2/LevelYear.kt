/*
 * Pairs a Level with a SchoolYear so both travel together in one parcel. The parcel holds the
 * level's fields followed directly by the year's, with no markers between them. LevelYearCreator
 * rebuilds them through each type's CREATOR in that same order, and equality and hashing compare
 * both parts by value.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable

class LevelYear(
    val level: Level,

    val year: SchoolYear): Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = this === other || (
            other is LevelYear &&
            level == other.level &&
            year == other.year)

    override fun hashCode(): Int = level.hashCode().let { it * 31 + year.hashCode() }
    override fun toString(): String = "LevelYear(level=$level, year=$year)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        level.writeToParcel(dest, 0)
        year.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LevelYear> = LevelYearCreator()
    }

    @Suppress("UNUSED")
    class LevelYearCreator : Parcelable.Creator<LevelYear> {
        override fun createFromParcel(source: Parcel): LevelYear {
            val level = Level.CREATOR.createFromParcel(source)
            val year = SchoolYear.CREATOR.createFromParcel(source)

            return LevelYear(level, year)
        }

        override fun newArray(size: Int): Array<LevelYear?> = arrayOfNulls(size)
    }
}
