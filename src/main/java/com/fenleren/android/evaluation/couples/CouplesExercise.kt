/*
 * Models a pairing exercise in which elements of elementList1 are linked to elements of
 * elementList2. The couples map records the pairs the user made, and the solution's links hold the
 * expected ones, keyed by the first element's id. isValidated compares the pair count with the
 * size of the first list. content wraps the current state in a CouplesAnswer, which needs
 * applicationId to be set. writeToParcel and CREATOR must follow constructor order, with presence
 * flags before the nullable application id and sub-exercise list.
 */
package com.fenleren.android.evaluation.couples

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.ElementState
import com.fenleren.android.evaluation.EvaluationItem
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.ExerciseType

data class CouplesExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val behavior: ExerciseType = ExerciseType.COUPLES,
    var applicationId: Long? = null,
    var containsMathjax: Boolean = true,
    override val subExercise: List<ExerciseBase>?,
    var isRelated: Boolean,
    override val explainedSolution: Root?,
    val elementList1 : List<EvaluationItem>,
    val elementList2 : List<EvaluationItem>,
    val couples: MutableMap<Long, Long> = HashMap(),
    val solution : CouplesSolution
): ExerciseBase() {
    /**
     * Counts pairs without checking them: with 4 elements in elementList1, any 4 entries in
     * couples validate, even if all are wrong.
     */
    override val isValidated: Boolean
        get() = couples.size == elementList1.size

    override val content: Exercise
        get() = this.toCouplesAnswer()

    /**
     * applicationId!! throws if it was never set, and the answer holds this same couples map
     * instance, so later pairing changes show through it.
     */
    fun toCouplesAnswer(): CouplesAnswer = CouplesAnswer(applicationId!!, couples, id, children?.map {it.content})

    // Checks the pair against the expected solution links
    fun hasCouple(firstId: Long, secondId: Long) = solution.links[firstId] == secondId
    /**
     * first throws NoSuchElementException when no element of elementList2 has the linked blockId.
     */
    fun findLinkedElement(firstId: Long) = elementList2.first { it.blockId == solution.links[firstId] }

    fun findSelectedPair(): Pair<EvaluationItem, EvaluationItem>? {
        val element1 = elementList1.firstOrNull { it.state == ElementState.SELECTED }
        val element2 = elementList2.firstOrNull { it.state == ElementState.SELECTED }
        // A pair is returned only when both lists have a selected element, and only the first
        // selected element of each list is used.
        return if (element1 != null && element2 != null) Pair(element1, element2) else null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(id)
        writeInt(questionIndex)
        writeParcelable(questionDocumentTree,flags)
        writeString(behavior.name)
        // The nullable id is written as flag 1 plus the value, or as flag 0 alone.
        applicationId?.let {
            writeInt(1)
            writeLong(it)
        } ?: run {
            writeInt(0)
        }
        writeInt(if(containsMathjax) 1 else 0)
        subExercise?.let {
            writeInt(1)
            writeInt(it.size)
            for (i in it) {
                writeParcelable(i, flags)
            }
        } ?: run {
            writeInt(0)
        }
        writeInt(if (isRelated) 1 else 0)
        writeParcelable(explainedSolution, flags)
        writeInt(elementList1.size)
        for (i in elementList1) {
            // Items are written inline rather than with writeParcelable, so no class name is
            // stored; they must be read back with EvaluationItem.CREATOR in the same order.
            i.writeToParcel(this, 0)
        }
        writeInt(elementList2.size)
        for (i in elementList2) {
            i.writeToParcel(this, 0)
        }
        writeInt(couples.size)
        couples.forEach { (key, value) ->
            writeLong(key)
            writeLong(value)
        }
        // The solution is written last and read last by CREATOR.createFromParcel.
        solution.writeToParcel(this, 0)
    }

    companion object CREATOR : Parcelable.Creator<CouplesExercise> {
        override fun createFromParcel(parcel: Parcel):
                CouplesExercise = with(parcel) {
            // Arguments are evaluated left to right, so the reads run in the same order as
            // writeToParcel; reordering the constructor parameters or these arguments would
            // misread the parcel.
            CouplesExercise(readString()!!, readInt(),
                readParcelable(CouplesExercise::class.java.classLoader), ExerciseType.valueOf(readString()!!),
                if (readInt() != 0) readLong() else null,
                readInt() != 0,
                if(readInt() != 0) {
                    // The size follows only when the preceding flag was nonzero, mirroring the
                    // sub-exercise write.
                    val size = readInt()
                    ArrayList<ExerciseBase>(size).also { list ->
                        repeat(size) {
                            list.add(readParcelable(CouplesExercise::class.java.classLoader)!!)
                        }
                    }
                } else null,
                readInt() != 0,
                readParcelable(CouplesExercise::class.java.classLoader),
                (readInt()).let { size ->
                    ArrayList<EvaluationItem>(size).also { list ->
                        repeat(size) {
                            list.add(EvaluationItem.CREATOR.createFromParcel(this))
                        }
                    }
                },
                (readInt()).let { size ->
                    ArrayList<EvaluationItem>(size).also { list ->
                        repeat(size) {
                            list.add(EvaluationItem.CREATOR.createFromParcel(this))
                        }
                    }
                },
                (readInt()).let { size ->
                    val couples: MutableMap<Long, Long> = LinkedHashMap(size)
                    repeat(size) {
                        couples[readLong()] = readLong()
                    }
                    couples
                },
                CouplesSolution.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CouplesExercise>(size)
    }
}
