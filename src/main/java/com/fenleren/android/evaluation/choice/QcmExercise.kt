/*
 * Holds one QCM exercise with its question and explanation trees, its choices and solution,
 * optional sub-exercises and the user answer, and moves all of it through a Parcel. When no answer
 * is given, init creates an empty QcmAnswer if an applicationId is known, seeded with the content
 * of the inherited children. The answer is read through fragment and replaced through setAnswer.
 * equals, hashCode and toString combine the inherited properties with the class's own fields.
 * writeToParcel and QcmExerciseCreator.createFromParcel must list the fields in the same order
 * with the same presence flags, or every later read is misaligned.
 */
package com.fenleren.android.evaluation.choice

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.api.dto.QcmSolutions
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType
import kotlinx.parcelize.parcelableCreator

/**
 * QCM exercise implementation object
 *
 * @property exerciseId the id of the exercise
 * @property questionIndex the correlated index in the full set of exercises
 * @property questionDocumentTree A document tree structure of the question
 * @property choices A collection of possible choices to answer the exercise
 * @property solution The solution to the exercise
 * @property explainedSolution A document tree structure of the explanation
 * @property behavior The type of exercise
 * @property applicationId The id of the exercise, as known by the application
 * @property containsMathjax Whether the content contains MathJax
 */
class QcmExercise(val exerciseId: String, override val questionIndex :Int, override val questionDocumentTree: Root?, val choices: List<Choice>, val solution: QcmSolutions, override val explainedSolution: Root?, override val behavior: QuestionType = QuestionType.QCM, val applicationId: Long? = null, val containsMathjax: Boolean = true, override val subExercise: List<ExerciseBase>?, val isRelated: Boolean, private var answer: QcmAnswer? = null): ChoiceExerciseBase(), Parcelable {
    /**
     * id has no storage of its own and always returns the exerciseId passed to the constructor.
     */
    override val id: String
        get() = exerciseId

    /**
     * Runs after the constructor properties are assigned, so answer and applicationId hold the
     * arguments here; an answer passed in, for example by createFromParcel, is kept unchanged.
     */
    init {
        // Maps each inherited child to its content for use as the new answer's sub-exercise
        // answers; the list is null when children is null.
        val childrenData: List<Exercise>? = children?.map { it.content }
        // When no answer is passed in, a new, empty QcmAnswer is created, provided an
        // applicationId is known.
        if (answer == null && applicationId != null) setAnswer(QcmAnswer(applicationId, exerciseId, subExercisesAnswers = childrenData))
    }

    /**
     * Null when neither an answer nor an applicationId was supplied, because init then creates no
     * answer.
     */
    override val fragment: QcmAnswer?
        get() = answer

    /**
     * Replaces the whole answer; passing null clears it, and writeToParcel then writes only a 0
     * flag for it.
     */
    fun setAnswer(answer: QcmAnswer?) {
        this.answer = answer
    }


    /**
     * Compares the inherited label, index, solutionTree, statement, type and children together
     * with the own fields and the current answer, so a setAnswer call can change equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QcmExercise) return false

        return label == other.label
                && index == other.index
                && solutionTree == other.solutionTree
                && choices == other.choices
                && solution == other.solution
                && statement == other.statement
                && type == other.type
                && applicationId == other.applicationId
                && containsMathjax == other.containsMathjax
                && children == other.children
                && isRelated == other.isRelated
                && fragment == other.fragment
    }

    /**
     * Folds in the same twelve values that equals compares, so equal exercises hash equally; null
     * values add 0 and booleans add 1 or 0, e.g. a true containsMathjax gives 31 * result + 1.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + (solutionTree?.hashCode() ?: 0)
        result = 31 * result + choices.hashCode()
        result = 31 * result + solution.hashCode()
        result = 31 * result + (statement?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (applicationId?.hashCode() ?: 0)
        result = 31 * result + (if (containsMathjax) 1 else 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (if (isRelated) 1 else 0)
        result = 31 * result + (fragment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QcmExercise(id=${label}, questionIndex=${index}, questionDocumentTree=${solutionTree}, choices=$choices, solution=$solution, explainedSolution=${statement}, behavior=${type}, applicationId=$applicationId, containsMathjax=$containsMathjax, subExercise=$children, isRelated=$isRelated, answer=${fragment})"
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back one for one; adding or
     * moving a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exerciseId)
        dest.writeInt(questionIndex)
        dest.writeParcelable(questionDocumentTree, flags)

        // The count comes first so the reader knows how many choices to read back.
        dest.writeInt(choices.size)
        choices.forEach { choice -> choice.writeToParcel(dest, 0) }

        dest.writeParcelable(solution, flags)
        dest.writeParcelable(explainedSolution, flags)

        // Stored by enum name; the reader rebuilds it with QuestionType.valueOf, which throws for
        // a name that is not a constant.
        dest.writeString(behavior.name)

        // A 1 or 0 flag comes before the Long because Parcel has no nullable long; for null, only
        // the 0 is written.
        if (applicationId != null) {
            dest.writeInt(1)
            dest.writeLong(applicationId)
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(if (containsMathjax) 1 else 0)

        // Writes a flag, then the size, then each item, so a null list and an empty list stay
        // distinct: null writes 0, while empty writes 1 then 0.
        if (subExercise != null) {
            dest.writeInt(1)
            dest.writeInt(subExercise.size)
            subExercise.forEach { item ->
                dest.writeParcelable(item, flags)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(if (isRelated) 1 else 0)

        // The answer is written inline through its own writeToParcel instead of writeParcelable,
        // so no class name is stored and the reader must call QcmAnswer.CREATOR directly.
        if (answer != null) {
            dest.writeInt(1)
            answer!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = QcmExerciseCreator()
    }

    class QcmExerciseCreator : Parcelable.Creator<QcmExercise> {
        /**
         * Passing the answer read here into the constructor stops init from replacing it with a
         * fresh, empty one.
         */
        override fun createFromParcel(source: Parcel): QcmExercise {
            val id = source.readString()
            val index = source.readInt()
            val documentTree = source.readParcelable<Root>(QcmExercise::class.java.classLoader)
            val choicesSize = source.readInt()
            val choices = ArrayList<Choice>(choicesSize)

            (0 until choicesSize).forEach {
                // Each choice is read with the creator that kotlinx.parcelize generates for
                // Choice, matching the direct writeToParcel calls on the writing side.
                choices.add(parcelableCreator<Choice>().createFromParcel(source))
            }

            val solution = source.readParcelable<QcmSolutions>(QcmExercise::class.java.classLoader)
            val explainedSolutionTree = source.readParcelable<Root>(QcmExercise::class.java.classLoader)
            val behavior = QuestionType.valueOf(source.readString()!!)
            // The flag decides whether a Long follows: 1 then 42 gives 42, while 0 gives null and
            // no Long is read.
            val applicationId = if (source.readInt() != 0) source.readLong() else null
            val containsMathjax = source.readInt() != 0

            // Mirrors the writer: a 0 flag gives null, otherwise the stored size says how many
            // items to read.
            val subExercise: ArrayList<ExerciseBase>? = if (source.readInt() != 0) {
                val subExercisesSize = source.readInt()
                val subExercises = ArrayList<ExerciseBase>(subExercisesSize)

                (0 until subExercisesSize).forEach {
                    subExercises.add(source.readParcelable(QcmExercise::class.java.classLoader))
                }

                subExercises
            } else null

            val isRelated = source.readInt() != 0

            // Reads the answer last because writeToParcel writes it last.
            val answer: QcmAnswer? = if (source.readInt() != 0) QcmAnswer.CREATOR.createFromParcel(source) else null

            return QcmExercise(exerciseId = id!!, questionIndex = index!!, questionDocumentTree = documentTree, choices = choices, solution = solution!!, explainedSolution = explainedSolutionTree, behavior = behavior, applicationId = applicationId, containsMathjax = containsMathjax, subExercise = subExercise, isRelated = isRelated, answer = answer)
        }

        override fun newArray(size: Int): Array<QcmExercise?> {
            return arrayOfNulls(size)
        }
    }
}
