/*
 * Holds one ordering question: the elements to arrange, the learner's answer list and the
 * solution, along with the question and explained-solution documents. isValidated turns true once
 * the answer has as many entries as the solution, and content turns the answer into an
 * OrderedAnswer through toModel. For parceling, writeToParcel writes the fields in a fixed order
 * and CREATOR reads them back in that same order. An int flag comes before each nullable field
 * that has no null form, and each list is written as a size followed by its items. equals,
 * hashCode and toString are written out over all twelve constructor properties.
 */
package com.fenleren.android.evaluation.ordering

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType

data class OrderedExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val behavior: QuestionType = QuestionType.ORDERED,
    var applicationId: Long? = null,
    /**
     * Tells if this exercise contains Mathjax code.
     */
    var containsMathjax: Boolean = false,
    var isRelated: Boolean,
    val elements: List<OrderedElement>,
    val answer: MutableList<OrderingAnswerElement> = mutableListOf(),
    val solution: OrderedSolution,
    override val explainedSolution: Root?,
    override val subExercise: List<ExerciseBase>?
) : ExerciseBase(), Parcelable {

    /**
     * Computed on each read, so every access builds a new OrderedAnswer from the current answer
     * list.
     */
    override val content: Exercise
        get() = toModel()

    /**
     * Compares counts only, not order: with 4 solution elements, 3 answers gives false and any 4
     * gives true.
     */
    override val isValidated: Boolean
        get() = answer.size == solution.elements.size

    /**
     * applicationId must be set before this is called, or the !! throws NullPointerException;
     * subExercisesAnswers stays null when subExercise is null.
     */
    fun toModel(): OrderedAnswer {
        return OrderedAnswer(
            applicationId = applicationId!!,
            exerciseId = id,
            elements = answer.map {
                // Builds new OrderingAnswerElement instances with the same text and blockId, so
                // the returned list does not hold the objects kept in answer.
                OrderingAnswerElement(
                    text = it.text,
                    blockId = it.blockId
                )
            },
            subExercisesAnswers = subExercise?.map { it.content }
        )
    }

    /*
    PARCELABLE
     */

    override fun describeContents(): Int {
        // Returns no special content flags.
        return 0
    }

    /**
     * The write order must match createFromParcel field by field, so any added or reordered field
     * needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(questionIndex)
        parcel.writeParcelable(questionDocumentTree, flags)
        // Stored by enum name and restored with QuestionType.valueOf, which throws if no constant
        // has that name.
        parcel.writeString(behavior.name)
        val applicationId = applicationId
        // A 1/0 marker comes before the Long because Parcel has no null long: null writes just 0,
        // while 42 writes 1 and then 42.
        if (applicationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(applicationId)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(if (isRelated) 1 else 0)

        parcel.writeInt(elements.size)
        // Items are written directly, not through writeParcelable, so no class name is stored and
        // the reader must call OrderedElement.createFromParcel itself.
        elements.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeInt(answer.size)
        answer.forEach {
            it.writeToParcel(parcel, 0)
        }

        solution.writeToParcel(parcel, 0)
        parcel.writeParcelable(explainedSolution, flags)

        // A null list writes only 0. Otherwise it writes 1, the count, then each item through
        // writeParcelable.
        subExercise.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { exerciseBase ->
                    parcel.writeParcelable(exerciseBase, flags)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }

    /**
     * Checks the same twelve properties that hashCode combines, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedExercise) return false

        if (id != other.id) return false
        if (questionIndex != other.questionIndex) return false
        if (questionDocumentTree != other.questionDocumentTree) return false
        if (behavior != other.behavior) return false
        if (applicationId != other.applicationId) return false
        if (containsMathjax != other.containsMathjax) return false
        if (isRelated != other.isRelated) return false
        if (elements != other.elements) return false
        if (answer != other.answer) return false
        if (solution != other.solution) return false
        if (explainedSolution != other.explainedSolution) return false
        if (subExercise != other.subExercise) return false

        return true
    }

    /**
     * Null references add 0 and booleans add 1 or 0, each step multiplying by 31 before adding the
     * next field.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + questionIndex
        result = 31 * result + (questionDocumentTree?.hashCode() ?: 0)
        result = 31 * result + behavior.hashCode()
        result = 31 * result + (applicationId?.hashCode() ?: 0)
        result = 31 * result + (if (containsMathjax) 1 else 0)
        result = 31 * result + (if (isRelated) 1 else 0)
        result = 31 * result + elements.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + solution.hashCode()
        result = 31 * result + (explainedSolution?.hashCode() ?: 0)
        result = 31 * result + (subExercise?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderedExercise(" +
                "id=$id" +
                ", questionIndex=$questionIndex" +
                ", questionDocumentTree=$questionDocumentTree" +
                ", behavior=$behavior" +
                ", applicationId=$applicationId" +
                ", containsMathjax=$containsMathjax" +
                ", isRelated=$isRelated" +
                ", elements=$elements" +
                ", answer=$answer" +
                ", solution=$solution" +
                ", explainedSolution=$explainedSolution" +
                ", subExercise=$subExercise" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderedExercise> {
            override fun createFromParcel(parcel: Parcel): OrderedExercise {
                // The !! throws if the parcel holds a null string here; writeToParcel always
                // writes the non-null id.
                val id = parcel.readString()!!
                val questionIndex = parcel.readInt()
                val questionDocumentTree = parcel.readParcelable<Root>(
                    OrderedExercise::class.java.classLoader
                )
                val behavior = QuestionType.valueOf(parcel.readString()!!)
                // Reads the long only after a non-zero marker, mirroring the write side.
                val applicationId = if (parcel.readInt() != 0) parcel.readLong() else null
                val containsMathjax = parcel.readInt() != 0
                val isRelated = parcel.readInt() != 0

                val elementsSize = parcel.readInt()
                // MutableList calls the lambda once per index in order, so items are read from the
                // parcel one after another.
                val elements = MutableList(elementsSize) { OrderedElement.createFromParcel(parcel) }

                val answerSize = parcel.readInt()
                val answer = MutableList(answerSize) { OrderingAnswerElement.CREATOR.createFromParcel(parcel) }

                val solution = OrderedSolution.CREATOR.createFromParcel(parcel)
                val explainedSolution = parcel.readParcelable<Root>(
                    OrderedExercise::class.java.classLoader
                )

                // bears is the presence flag written before subExercise.
                val bears = parcel.readInt() != 0
                val subExercise = if (bears) {
                    val size = parcel.readInt()
                    MutableList<ExerciseBase>(size) {
                        // Uses this class's loader so item classes can be resolved, and the !!
                        // throws if an item reads back as null.
                        parcel.readParcelable(OrderedExercise::class.java.classLoader)!!
                    }
                } else null

                return OrderedExercise(
                    id,
                    questionIndex,
                    questionDocumentTree,
                    behavior,
                    applicationId,
                    containsMathjax,
                    isRelated,
                    elements,
                    answer,
                    solution,
                    explainedSolution,
                    subExercise
                )
            }

            // Gives a null-filled array of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<OrderedExercise?> {
                return arrayOfNulls(size)
            }
        }
    }
}
