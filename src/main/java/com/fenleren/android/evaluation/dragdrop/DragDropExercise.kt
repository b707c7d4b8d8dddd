/*
 * Models one drag-and-drop question: the draggable items, the drop zones, the expected solution,
 * an optional explained solution and nested sub-exercises. content builds a DragDropAnswer from
 * the current zones and from each sub-exercise's own content, and isValidated reports whether
 * every item is marked associated. writeToParcel and DragDropExerciseCreator.createFromParcel
 * share one field order, and every nullable list or id is preceded by a 1/0 presence flag. Any
 * change to the field list must be made in the constructor, both parcel methods, equals, hashCode
 * and toString together.
 */
package com.fenleren.android.evaluation.dragdrop

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.ElementState
import com.fenleren.android.evaluation.EvaluationItem
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.ExerciseType

class DragDropExercise(
        override val id: String,
        override val questionIndex: Int,
        override val questionDocumentTree: Root?,
        override val behavior: ExerciseType = ExerciseType.DRAG_AND_DROP,
        var applicationId: Long? = null,
        var containsMathjax: Boolean = false,
        override val subExercise: List<ExerciseBase>?,
        var isRelated: Boolean,
        val elements: List<EvaluationItem>,
        val dropzones: List<DropZone>,
        override val explainedSolution: Root?,
        val solution: DragDropSolution) : ExerciseBase() {

    // Validated once every element has been associated
    override val isValidated: Boolean
        get() = (elements.filter{it.state == ElementState.ASSOCIATED}.size == elements.size)
    
    /**
     * Each read builds a new answer object.
     */
    override val content: Exercise
        get() = toDragDropAnswer()

    fun toDragDropAnswer(): DragDropAnswer {
        // The answer receives the same dropzones list, not a copy. applicationId must be set
        // first, because the !! throws when it is null.
        return DragDropAnswer(dropzones, applicationId!!, id, subExercise?.map{it.content})
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(questionIndex)
        // writeParcelable also accepts a null tree, and readParcelable then returns null.
        dest.writeParcelable(questionDocumentTree, flags)
        // The type is stored by enum name, so renaming a constant stops older parcels from being
        // read back through valueOf.
        dest.writeString(behavior.name)

        // Flag 1 followed by the id, or 0 when no id is set, lets the reader tell null from any
        // real value.
        applicationId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        // Booleans travel as 1 or 0 and are read back as "not zero".
        dest.writeInt(if (containsMathjax) 1 else 0)

        subExercise?.let{
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(if (isRelated) 1 else 0)

        dest.writeInt(elements.size)
        // Items and zones are written inline with flags 0 and without a class name, matching the
        // CREATOR calls in createFromParcel.
        elements.forEach { it.writeToParcel(dest, 0) }

        dest.writeInt(dropzones.size)
        dropzones.forEach { it.writeToParcel(dest, 0) }

        dest.writeParcelable(explainedSolution, flags)
        solution.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = DragDropExerciseCreator()
    }

    class DragDropExerciseCreator : Parcelable.Creator<DragDropExercise> {
        override fun createFromParcel(source: Parcel): DragDropExercise {

            val id = source.readString()!!
            val questionIndex = source.readInt()
            val questionDocumentTree = source.readParcelable<Root?>(DragDropExercise::class.java.classLoader)
            // valueOf throws IllegalArgumentException if the stored name matches no ExerciseType
            // constant.
            val type = ExerciseType.valueOf(source.readString()!!)

            val applicationId = if (source.readInt() != 0) source.readLong() else null
            val containsMathjax = source.readInt() != 0

            // The count is read only after the presence flag, mirroring the write order.
            val subExercises = if (source.readInt() != 0) {
                (0 until source.readInt()).map { source.readParcelable<ExerciseBase>(DragDropExercise::class.java.classLoader) } as ArrayList<ExerciseBase>
            } else null

            val isRelated = (source.readInt() != 0)

            val nElements = source.readInt()
            val elements = mutableListOf<EvaluationItem>()
            for (i in 0 until nElements) {
                elements.add(EvaluationItem.CREATOR.createFromParcel(source))
            }

            val nDropzones = source.readInt()
            val dropzones = mutableListOf<DropZone>()
            for (i in 0 until nDropzones) {
                dropzones.add(DropZone.CREATOR.createFromParcel(source))
            }

            // This is the value written from explainedSolution, and it is passed back in that
            // constructor position.
            val statement = source.readParcelable<Root?>(DragDropExercise::class.java.classLoader)

            val solution = DragDropSolution.CREATOR.createFromParcel(source)

            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return DragDropExercise(id, questionIndex, questionDocumentTree, type, applicationId, containsMathjax, subExercises, isRelated, elements, dropzones, statement, solution)
        }

        override fun newArray(size: Int): Array<out DragDropExercise?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragDropExercise) return false

        return id == other.id
                && questionIndex == other.questionIndex
                && questionDocumentTree == other.questionDocumentTree
                && behavior == other.behavior
                && applicationId == other.applicationId
                && containsMathjax == other.containsMathjax
                && subExercise == other.subExercise
                && isRelated == other.isRelated
                && elements == other.elements
                && dropzones == other.dropzones
                && explainedSolution == other.explainedSolution
                && solution == other.solution
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + questionIndex
        result = 31 * result + (questionDocumentTree?.hashCode() ?: 0)
        result = 31 * result + behavior.hashCode()
        result = 31 * result + (applicationId?.hashCode() ?: 0)
        // Booleans add 1 or 0, so two exercises that differ only in containsMathjax usually hash
        // differently.
        result = 31 * result + (if (containsMathjax) 1 else 0)
        result = 31 * result + (subExercise?.hashCode() ?: 0)
        result = 31 * result + (if (isRelated) 1 else 0)
        result = 31 * result + elements.hashCode()
        result = 31 * result + dropzones.hashCode()
        result = 31 * result + (explainedSolution?.hashCode() ?: 0)
        result = 31 * result + solution.hashCode()
        return result
    }

    override fun toString(): String {
        return "DragDropExercise(id=$id, questionIndex=$questionIndex, questionDocumentTree=$questionDocumentTree, behavior=$behavior, applicationId=$applicationId, containsMathjax=$containsMathjax, subExercise=$subExercise, isRelated=$isRelated, elements=$elements, dropzones=$dropzones, explainedSolution=$explainedSolution, solution=$solution)"
    }
}
