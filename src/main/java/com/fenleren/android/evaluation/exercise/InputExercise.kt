/*
 * Holds one input exercise (header, answer parts, expected solution and the strings the user
 * entered) and moves it between Android components as a Parcelable. The content property turns the
 * recorded entries into an InputsAnswer each time it is read, and adds the content of any sub
 * exercises. isValidated depends on how many entries userInputs holds. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each nullable field other than a string
 * or parcelable is written behind a 0/1 presence flag.
 */
package com.fenleren.android.evaluation.exercise

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType
import java.util.LinkedList

/**
 * An exercise with input from the user
 *
 * @property solution A list of problem's solutions
 * @property inputParts a list of the exercise parts
 * @property isRelated True if the exercise part is a sub exercise
 * @property currentInput The current value in the input
 * @see ExerciseBase
 */
data class InputExercise(override val id: String, override val questionIndex: Int, override val questionDocumentTree: Root?, override val behavior : QuestionType = QuestionType.INPUTS,
                          var applicationId : Long? = null, var containsMathjax : Boolean = false, var isRelated : Boolean, var currentInput : String? = null,
                    val header : String, val ignoreCase : Boolean, val solution: InputSolution, val inputParts: List<InputChoice>, val userInputs : LinkedList<String> = LinkedList<String>(), override val explainedSolution: Root?, override val subExercise: List<ExerciseBase>?) : ExerciseBase() {

    /**
     * Computed once at construction; an empty inputParts gives false instead of indexing element
     * 0.
     */
    val firstPartHasChoices : Boolean= inputParts.isNotEmpty() && inputParts[0].hasChoices()

    /**
     * Rebuilt on every read, so it reflects userInputs at that moment; it throws if applicationId
     * is still null.
     */
    override val content: Exercise
        get() = buildAnswer()

    /**
     * Return true if there is only one input part
     *
     * @return true if there is a single input part
     */
    fun hasSingleInputPart() : Boolean {
        return inputParts.count() == 1
    }

    /**
     * Compares counts only: two entries against two solution inputs gives true whatever the
     * strings are.
     */
    override val isValidated: Boolean
        get() = (userInputs.size == solution.inputs.size)

    fun buildAnswer() = InputsAnswer(applicationId!!, id, userInputs, subExercise?.map { it.content })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(questionIndex)
        parcel.writeParcelable(questionDocumentTree, flags)
        parcel.writeString(behavior.name)
        // A non-null id is written as 1 followed by the long; a null id is written as 0 alone, and
        // the reader checks this flag before reading a long.
        applicationId?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if(containsMathjax) 1 else 0)
        parcel.writeInt(if(isRelated) 1 else 0)
        parcel.writeString(currentInput)
        parcel.writeString(header)
        parcel.writeInt(if(ignoreCase) 1 else 0)
        // The solution and parts are written inline with their own writeToParcel, with no class
        // name, so the reader must call InputSolution's and InputChoice's creators directly in
        // this same position.
        solution.writeToParcel(parcel, 0)
        parcel.writeInt(inputParts.size)
        inputParts.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(userInputs.size)
        userInputs.forEach {
            parcel.writeString(it)
        }
        parcel.writeParcelable(explainedSolution, flags)
        // Writes 0 when there are no sub exercises; otherwise writes 1, the count, then each sub
        // exercise with its class name.
        subExercise?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputExercise> {
        /**
         * Arguments are evaluated left to right, so their order here is the read order and must
         * match writeToParcel. For a size of 0, (1..size) is empty and gives an empty list. Null
         * strings read back for userInputs are dropped by filterNotNull.
         */
        override fun createFromParcel(parcel: Parcel) = InputExercise(parcel.readString()!!, parcel.readInt(), parcel.readParcelable(InputExercise::class.java.classLoader),
                QuestionType.valueOf(parcel.readString()!!), if(parcel.readInt() != 0) parcel.readLong() else null, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString()!!, parcel.readInt() != 0,
                InputSolution.CREATOR.createFromParcel(parcel), (parcel.readInt().let { size -> (1..size).map { InputChoice.CREATOR.createFromParcel(parcel) }}), LinkedList((parcel.readInt().let { size -> (1..size).map { parcel.readString() }}).filterNotNull()), parcel.readParcelable(InputExercise::class.java.classLoader),
                if(parcel.readInt() != 0) (parcel.readInt().let { size -> (1..size).map { parcel.readParcelable<ExerciseBase>(InputExercise::class.java.classLoader)!! }}) else null)

        override fun newArray(size: Int) = Array<InputExercise?>(size) { null }
    }
}
