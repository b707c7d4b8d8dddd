/*
 * Models one application of an evaluation, with its statement, flags, exercises and solution tree,
 * and carries it between Android components as a Parcelable. writeToParcel and the nested creator
 * must use the same field order: id, statement, the three flags as ints, the exercise count and
 * then each exercise, the solution tree, and position. The explanation is not stored; it is
 * rebuilt from the solution tree each time it is read.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import java.io.Serializable

class EvaluationApplication(
        val id: Long,
        val statement: Root?,
        val isRequired: Boolean,
        val isAnswered: Boolean,
        private var validated: Boolean,
        exercises: List<ExerciseBase>,
        private val solutionTree: Root?,
        private val position: Int
) : Parcelable, Serializable {
    /**
     * Callers outside the class can read the list but cannot replace it, because the setter is
     * private.
     */
    var exercises: List<ExerciseBase> = exercises
        private set

    /**
     * Builds a new ExplainedSolution on every access, or returns null when there is no solution
     * tree.
     */
    val explanation: ExplainedSolution? get() = solutionTree?.let {
        ExplainedSolution(it, isRequired)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(statement, flags)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(if (isAnswered) 1 else 0)
        parcel.writeInt(if (validated) 1 else 0)
        // The count goes in first so the creator knows how many exercises to read before the
        // solution tree.
        parcel.writeInt(exercises.size)
        for (exercise in exercises) parcel.writeParcelable(exercise, flags)
        parcel.writeParcelable(solutionTree, flags)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR = EvaluationApplicationCreator()
    }

    class EvaluationApplicationCreator : Parcelable.Creator<EvaluationApplication> {
        override fun createFromParcel(parcel: Parcel): EvaluationApplication {
            val id = parcel.readLong()
            // Passing this class's loader lets the parcel find the Root class while unmarshalling.
            val statement = parcel.readParcelable<Root>(EvaluationApplication::class.java.classLoader)
            val isRequired = parcel.readInt() != 0
            val isAnswered = parcel.readInt() != 0
            val validated = parcel.readInt() != 0
            val exercisesCount = parcel.readInt()
            val exercises = mutableListOf<ExerciseBase>()
            // The loop reads exactly exercisesCount entries, and a count of zero leaves the list
            // empty. The !! throws if an exercise entry comes back null.
            for (i in exercisesCount downTo 1) {
                exercises.add(parcel.readParcelable(EvaluationApplication::class.java.classLoader)!!)
            }
            val solutionTree = parcel.readParcelable<Root>(EvaluationApplication::class.java.classLoader)
            val position = parcel.readInt()

            return EvaluationApplication(id, statement, isRequired, isAnswered, validated, exercises, solutionTree, position)
        }

        override fun newArray(size: Int): Array<EvaluationApplication?> {
            return arrayOfNulls(size)
        }
    }
}
