/*
 * Carries a user's answers to one input exercise. getCorrection turns it into the API form. It
 * also parcels the answer with any answers to sub exercises.
 */
package com.fenleren.android.evaluation.exercise

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.InputAnswerApi
import com.fenleren.android.evaluation.model.Exercise

/**
 * An answer to the input exercise
 *
 * @property applicationId the applications ID
 * @property exerciseId the exercise's ID
 * @property userInputs The user's input
 * @property subExercisesAnswers the answers to the exercise's child exercises
 * @see Exercise
 */
data class InputsAnswer(val applicationId: Long, override val exerciseId: String, val userInputs: List<String>, var subExercisesAnswers: List<Exercise>?) : Exercise {
    /**
     * Each sub answer is converted through its own getCorrection, so nested answers are converted
     * to any depth; a null list stays null. applicationId is not passed to the API object.
     */
    override fun getCorrection(): Answer {
        return InputAnswerApi(userInputs, subExercisesAnswers?.map { it.getCorrection() }, exerciseId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(applicationId)
        dest.writeString(exerciseId)
        dest.writeStringList(userInputs)
        // Writes a 1 flag, the count and each answer with its class name, or a single 0 when the
        // list is null; createFromParcel reads the flag first.
        subExercisesAnswers?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputsAnswer> {
        /**
         * Reads applicationId, exerciseId, the inputs, then the optional sub answers, in the order
         * writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = InputsAnswer(parcel.readLong(), parcel.readString()!!, parcel.createStringArrayList()!!, if(parcel.readInt() != 0) {
            (parcel.readInt().let { size -> (1..size).map { parcel.readParcelable<Exercise>(InputsAnswer::class.java.classLoader)!! }})
        } else null)

        override fun newArray(size: Int) = Array<InputsAnswer?>(size) { null }
    }
}
