/*
 * Describes one sorting question: the items to arrange, the learner's answers in order, the
 * solution, document trees for the question and its explanation, and optional sub-exercises.
 * content turns the current answers into a SortingAnswer for submission. The class travels between
 * Android components through a Parcel, and the Parcel constructor must read fields in exactly the
 * order writeToParcel writes them; nullable values are preceded by an int flag and lists by their
 * size.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.QuestionType
import java.util.LinkedList

data class SortingExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val behavior: QuestionType = QuestionType.SORTING,
    var applicationId: Long? = null,
    val containsMathjax: Boolean = false,
    var isRelated: Boolean,
    val elements: List<SortingElement>,
    val answer: MutableList<SortingAnswerElement> = LinkedList(),
    val solution: SortingSolution,
    override val explainedSolution: Root?,
    override val subExercise: List<ExerciseBase>?,
) : ExerciseBase() {

    /**
     * Builds a new SortingAnswer on every read, so it reflects the answers as they are at that
     * moment.
     */
    override val content: Exercise get() = toSortingAnswer()

    // Every slot of the solution has been given an answer
    override val isValidated: Boolean
        get() = answer.size == solution.text.size

    fun toSortingAnswer(): SortingAnswer = SortingAnswer(
        applicationId = applicationId!!,
        exerciseId = id,
        elements = this.answer.map { it.text },
        subExercisesAnswers = subExercise?.map { it.content }
    )

    /**
     * Each argument consumes the parcel in writeToParcel's order; reordering either side misreads
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(SortingExercise::class.java.classLoader),
        QuestionType.valueOf(parcel.readString()!!),
        parcel.readInt().let {
            // Flag 0 means applicationId was null when written.
            if (it == 0) {
                null
            } else {
                parcel.readLong()
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            ArrayList<SortingElement>(size).also { c ->
                repeat(size) {
                    // Elements are read with their CREATOR directly because writeToParcel writes
                    // them inline without a class header.
                    c.add(SortingElement.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<SortingAnswerElement>(size).also { c ->
                repeat(size) {
                    // Answers come back as an ArrayList, not the LinkedList used by default.
                    c.add(SortingAnswerElement.createFromParcel(parcel))
                }
            }
        },
        SortingSolution.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(SortingExercise::class.java.classLoader),
        parcel.readInt().let {
            // Flag 0 restores a null sub-exercise list rather than an empty one.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ExerciseBase>(size).also { list ->
                    repeat(size) {
                        // Sub-exercises were written with writeParcelable, so they carry a class
                        // header and are resolved through this class's loader.
                        list.add(parcel.readParcelable(SortingExercise::class.java.classLoader)!!)
                    }
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(questionIndex)
        parcel.writeParcelable(questionDocumentTree, flags)
        // The enum is stored by name; valueOf on read throws if that name no longer exists.
        parcel.writeString(behavior.name)
        applicationId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(if (isRelated) 1 else 0)
        parcel.writeInt(elements.size)
        // Written inline with flags 0 so the constructor can read them without a type header.
        elements.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(answer.size)
        answer.forEach { it.writeToParcel(parcel, 0) }
        // Written inline, matching the constructor's direct call to SortingSolution.CREATOR.
        solution.writeToParcel(parcel, 0)
        parcel.writeParcelable(explainedSolution, flags)
        subExercise?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SortingExercise> {
        override fun createFromParcel(parcel: Parcel): SortingExercise {
            return SortingExercise(parcel)
        }

        override fun newArray(size: Int): Array<SortingExercise?> {
            return arrayOfNulls(size)
        }
    }
}
