/*
 * Describes one precise-answer question, with its document trees, accepted solutions and optional
 * sub-exercises, and holds the learner's current text answer. content turns it into a
 * PreciseAnswer by recursing through each sub-exercise's content. isValidated reports whether a
 * non-blank answer is set. Both applicationId and the answer must be set before content is read,
 * because toPreciseAnswer asserts that both are non-null. Parceling writes the fields in a fixed
 * order, and the creator reads them back in that same order.
 */
package com.fenleren.android.evaluation.input

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType

data class PreciseAnswerExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val explainedSolution: Root?,
    override val behavior: QuestionType = QuestionType.PRECISE_ANSWER,
    val applicationId: Long? = null,
    val containsMathjax: Boolean = true,
    val isRelated: Boolean,
    private var answer: String? = null,
    val solution: List<String>,
    override val subExercise: List<ExerciseBase>?
): ExerciseBase() {

    /**
     * This is computed on every access, so it reflects the answer at that moment and is not a
     * cached copy.
     */
    override val content: Exercise
        get() = toPreciseAnswer()
    /**
     * A whitespace-only answer such as " " counts as not validated.
     */
    override val isValidated: Boolean
        get() = !answer.isNullOrBlank()

    fun setAnswer(answer: String?) {
        this.answer = answer
    }

    /**
     * Throws a NullPointerException if applicationId or answer is null. A true isValidated
     * guarantees the answer but not applicationId. Each sub-exercise must also be convertible
     * through its own content.
     */
    fun toPreciseAnswer() = PreciseAnswer(
        applicationId = applicationId!!,
        exerciseId = id,
        userInput = this.answer!!,
        subExercisesAnswers = subExercise?.map { it.content }
    )

    class PreciseAnswerExerciseCreator : Parcelable.Creator<PreciseAnswerExercise> {
        override fun createFromParcel(parcel: Parcel): PreciseAnswerExercise {
            // The reads mirror writeToParcel field by field, and any change to one side must be
            // repeated on the other.
            return PreciseAnswerExercise(
                id = parcel.readString()!!,
                questionIndex = parcel.readInt(),
                questionDocumentTree = parcel.readParcelable(PreciseAnswerExercise::class.java.classLoader),
                explainedSolution =  parcel.readParcelable(PreciseAnswerExercise::class.java.classLoader),
                behavior = QuestionType.valueOf(parcel.readString()!!),
                applicationId = if (parcel.readInt() != 0) parcel.readLong() else null,
                containsMathjax = parcel.readInt() != 0,
                isRelated = parcel.readInt() != 0,
                answer = parcel.readString(),
                solution = parcel.createStringArrayList()!!,
                subExercise = if (parcel.readInt() != 0) {
                    // The list is rebuilt in its written order; the count is read only after the
                    // presence flag was non-zero.
                    ArrayList<ExerciseBase>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(PreciseAnswerExercise::class.java.classLoader)!!)
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PreciseAnswerExercise?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(questionIndex)
        // writeParcelable records the class with the object and accepts null, so readParcelable
        // can rebuild the Root tree or return null.
        parcel.writeParcelable(questionDocumentTree, flags)
        parcel.writeParcelable(explainedSolution, flags)
        // The enum is stored by name, so reading it depends on the constant names and not their
        // order. An unknown name makes valueOf throw.
        parcel.writeString(behavior.name)
        val applicationId = this.applicationId
        // Nullable values are preceded by a presence flag
        if (applicationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(applicationId)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are stored as 1 or 0 and read back with a != 0 test.
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(if (isRelated) 1 else 0)
        // writeString accepts null, and readString then returns null, so no flag is needed here.
        parcel.writeString(answer)
        // The reader uses createStringArrayList and asserts that the result is non-null.
        parcel.writeStringList(solution)
        val subExercise = this.subExercise
        if (subExercise != null) {
            parcel.writeInt(1)
            parcel.writeInt(subExercise.size)
            subExercise.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreciseAnswerExercise> = PreciseAnswerExerciseCreator()
    }
}
