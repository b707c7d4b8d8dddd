/*
 * Carries one level-selection row and makes it Parcelable so it can travel in intents and bundles.
 * writeToParcel writes the six fields in constructor order, and CREATOR reads them back in that
 * same order, so changing one requires changing the other. Nested Parcelables are read with this
 * class's class loader. A null string or Parcelable read back throws through the !! checks.
 */
package com.fenleren.android.settings.level

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.curriculum.model2.SchoolYearLevel
import com.fenleren.android.category.model.LevelProgresses

data class LevelSelectionModel(val levelId: Int, val levelName: String,
                               val schoolYearId: Int, val levelProgresses: LevelProgresses,
                               val displayOrder: Int, val schoolYearLevel: SchoolYearLevel) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(levelId)
        parcel.writeString(levelName)
        parcel.writeInt(schoolYearId)
        parcel.writeParcelable(levelProgresses, flags)
        parcel.writeInt(displayOrder)
        parcel.writeParcelable(schoolYearLevel, flags)
    }

    /**
     * Named CREATOR because Parcelable looks up a static field with exactly that name.
     */
    companion object CREATOR : Parcelable.Creator<LevelSelectionModel> {
        override fun createFromParcel(parcel: Parcel): LevelSelectionModel {
            return LevelSelectionModel(parcel.readInt(), parcel.readString()!!, parcel.readInt(),
                    parcel.readParcelable<LevelProgresses>(LevelSelectionModel::class.java.classLoader)!!,
                    parcel.readInt(), parcel.readParcelable<SchoolYearLevel>(LevelSelectionModel::class.java.classLoader)!!)
        }

        /**
         * Returns an array of nulls for the framework to fill when it restores a list of these
         * models.
         */
        override fun newArray(size: Int): Array<LevelSelectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
