/*
 * Holds a learner's ordered answer to one sorting exercise and turns it into the API object sent
 * for correction, asking each sub-exercise for its own correction along the way. It also
 * round-trips through an Android Parcel, so writeToParcel and the Parcel constructor must keep the
 * same field order: application id, exercise id, the string list, then a presence flag, a size and
 * each sub-exercise.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.SortingAnswerApi
import com.fenleren.android.evaluation.model.Exercise

class SortingAnswer(
    val applicationId: Long,
    override val exerciseId: String,
    val elements: List<String>,
    var subExercisesAnswers: List<Exercise>?
) : Exercise {

    /**
     * Delegates to toDto, so building the correction also calls getCorrection on every
     * sub-exercise answer.
     */
    override fun getCorrection(): Answer = toDto()

    fun toDto(): SortingAnswerApi = SortingAnswerApi(
        answer = elements,
        exerciseId = exerciseId,
        subExercises = subExercisesAnswers?.map { it.getCorrection() }
    )

    /**
     * Reads in exactly the order writeToParcel writes; the !! calls throw if the string or list
     * was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt().let {
            // Flag 0 means writeToParcel saw a null list, so null is restored rather than an empty
            // list and equals still holds after a round trip.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Exercise>(size).also { list ->
                    repeat(size) {
                        // Uses this class's loader to resolve the concrete types of the parcelled
                        // sub-exercises.
                        list.add(parcel.readParcelable(SortingAnswer::class.java.classLoader)!!)
                    }
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingAnswer) return false

        if (applicationId != other.applicationId) return false
        if (exerciseId != other.exerciseId) return false
        if (elements != other.elements) return false
        // List equality, so a null list and an empty list make two answers unequal.
        if (subExercisesAnswers != other.subExercisesAnswers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = applicationId.hashCode()
        result = 31 * result + exerciseId.hashCode()
        result = 31 * result + elements.hashCode()
        // A null list adds 0, while an empty list adds the list's own hash.
        result = 31 * result + (subExercisesAnswers?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
        parcel.writeString(exerciseId)
        parcel.writeStringList(elements)
        // A presence flag precedes the size of the optional list
        subExercisesAnswers?.let { list ->
            parcel.writeInt(1)
            // The size tells the reader how many entries follow, e.g. two sub-exercises write 1,
            // 2, then two parcelables.
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun toString(): String {
        return "SortingAnswer(applicationId=$applicationId, exerciseId=$exerciseId, " +
                "elements=$elements, " +
                "subExercisesAnswers=$subExercisesAnswers)"
    }

    companion object CREATOR : Parcelable.Creator<SortingAnswer> {
        override fun createFromParcel(parcel: Parcel): SortingAnswer {
            return SortingAnswer(parcel)
        }

        override fun newArray(size: Int): Array<SortingAnswer?> {
            return arrayOfNulls(size)
        }
    }

}
