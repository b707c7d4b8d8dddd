/*
 * Identifies a document, school year and level, read from JSON and written to an Android Parcel.
 * writeToParcel and createFromParcel must keep the same order: long, int, int.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationNavigationContext(
        @SerializedName("fenlerenDocumentId") val documentId: Long,
        @SerializedName("schoolYearId") val schoolYearId: Int,
        @SerializedName("levelId") val levelId: Int
) : Parcelable {

    /**
     * This order is the parcel format; createFromParcel reads the values back by position, with no
     * keys.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(documentId)
        dest.writeInt(schoolYearId)
        dest.writeInt(levelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for the creator.
         */
        @JvmField
        val CREATOR = EvaluationNavigationContextCreator()
    }

    class EvaluationNavigationContextCreator() : Parcelable.Creator<EvaluationNavigationContext> {

        override fun createFromParcel(source: Parcel): EvaluationNavigationContext {
            val documentId = source.readLong()
            val schoolYearId = source.readInt()
            val levelId = source.readInt()
            return EvaluationNavigationContext(documentId, schoolYearId, levelId)
        }

        /**
         * Used by the framework to build typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<EvaluationNavigationContext?> {
            return arrayOfNulls(size)
        }
    }

}
