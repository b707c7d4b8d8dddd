/*
 * Maps an evaluation result from JSON through Gson's SerializedName keys, and lets it move between
 * Android components as a Parcelable or Serializable. Per-exercise checks search exerciseStatuses
 * by id. writeToParcel and CREATOR share one layout: field by field in declaration order, with a
 * presence flag before each nullable value, so both sides must change together.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EvaluationResponse(
        @SerializedName("success") val isSuccess: Boolean,
        @SerializedName("finished") private val isFinished: Boolean,
        @SerializedName("badge") private val badge: Int?,
        @SerializedName("experience") val experience: Int?,
        @SerializedName("failedExercisesCount") private val failedExercisesCount: Int?,
        @SerializedName("exercises") private val exerciseStatuses: List<ExerciseStatus>,
        @SerializedName("score") val score: SkillScoring?
) : Parcelable, Serializable {

    /**
     * Looks up the status whose id matches. first throws NoSuchElementException when no status has
     * that id, so callers must pass ids that are present in the response.
     */
    fun isExerciseSuccessful(exerciseId: String): Boolean = exerciseStatuses.first { it.id == exerciseId }.success

    /**
     * True only if every listed id is successful. An empty list gives true, and an unknown id
     * throws as above.
     */
    fun areExercisesSuccessful(listExerciseId: List<String>): Boolean {
        return listExerciseId.all { isExerciseSuccessful(it) }
    }

    /**
     * Booleans are written as 1 or 0. Each nullable Int is a flag followed by its value: a badge
     * of 3 writes 1 then 3, and a null badge writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(isSuccess) 1 else 0)
        parcel.writeInt(if(isFinished) 1 else 0)
        if (badge != null) {
            parcel.writeInt(1)
            parcel.writeInt(badge)
        } else {
            parcel.writeInt(0)
        }
        if (experience != null) {
            parcel.writeInt(1)
            parcel.writeInt(experience)
        } else {
            parcel.writeInt(0)
        }
        if (failedExercisesCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(failedExercisesCount)
        } else {
            parcel.writeInt(0)
        }
        // The count comes first so the reader knows how many statuses to rebuild.
        parcel.writeInt(exerciseStatuses.size)
        exerciseStatuses.forEach {
            it.writeToParcel(parcel, 0)
        }
        if (score != null) {
            parcel.writeInt(1)
            score.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EvaluationResponse> {
            override fun createFromParcel(parcel: Parcel): EvaluationResponse {
                return EvaluationResponse(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                        mutableListOf<ExerciseStatus>().apply {
                            // The range bound is read once, before the loop starts, so each pass
                            // consumes exactly one status written after the count.
                            for (i in 0 until parcel.readInt()) {
                                add(ExerciseStatus.CREATOR.createFromParcel(parcel))
                            }
                        },
                    if (parcel.readInt() != 0) SkillScoring.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<EvaluationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
