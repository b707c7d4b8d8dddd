/*
 * Models an exercise that takes no input of its own: it carries a question document, an optional
 * explained solution and child exercises, and turns into an EmptyAnswer whose correction gathers
 * the corrections of its children. Both the exercise and its answer are Parcelable. Each Parcel
 * constructor reads fields in exactly the order its writeToParcel writes them, with a 0/1 int flag
 * ahead of every nullable value. applicationId must be set before content is read.
 */
package com.fenleren.android.evaluation.empty

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EmptyAnswerApi
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType

/**
 * behavior defaults to QuestionType.EMPTY and containsMathjax to true; applicationId starts null
 * and is assigned later because it is a var.
 */
data class EmptyExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val explainedSolution: Root?,
    override val behavior: QuestionType = QuestionType.EMPTY,
    var applicationId: Long? = null,
    var containsMathjax: Boolean = true,
    override val subExercise: List<ExerciseBase>?,
    var isRelated: Boolean,
    val isComplete: Boolean
) : ExerciseBase() {

    /**
     * Each read calls buildAnswer again, so every access returns a new EmptyAnswer built from the
     * current children.
     */
    override val content: Exercise
        get() = buildAnswer()

    /**
     * A null or empty child list counts as all validated, so only isComplete decides; with
     * isComplete true and children [valid, invalid] the result is false.
     */
    override val isValidated: Boolean
        get() = isComplete && subExercise.orEmpty().all { it.isValidated }

    fun buildAnswer(): EmptyAnswer {
        // Throws if applicationId is still null when the answer is built, so it must be set before
        // content is read. Child answers are built recursively, and a null child list stays
        // null.
        return EmptyAnswer(applicationId!!, id, ArrayList(), subExercise?.map { it.content })
    }

    /**
     * Reads in the same order writeToParcel writes; a null child entry in the list throws through
     * the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(EmptyExercise::class.java.classLoader),
        parcel.readParcelable(EmptyExercise::class.java.classLoader),
        QuestionType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt().let { count -> ArrayList<ExerciseBase>(count).apply { repeat(count) { add(parcel.readParcelable(EmptyExercise::class.java.classLoader)!!) } } } else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(questionIndex)
        parcel.writeParcelable(questionDocumentTree, flags)
        parcel.writeParcelable(explainedSolution, flags)
        parcel.writeString(behavior.name)
        // Presence flag then value: applicationId 42 writes 1 followed by 42, while null writes
        // only 0.
        if (applicationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(applicationId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (containsMathjax) 1 else 0)
        // Flag, count, then each child: two children write 1, 2, child, child; a null list writes
        // only 0, which the reader turns back into null.
        if (subExercise != null) {
            parcel.writeInt(1)
            parcel.writeInt(subExercise.size)
            subExercise.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isRelated) 1 else 0)
        parcel.writeInt(if (isComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel readers look up this CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<EmptyExercise> {
        override fun createFromParcel(parcel: Parcel): EmptyExercise {
            return EmptyExercise(parcel)
        }

        override fun newArray(size: Int): Array<EmptyExercise?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * When built through buildAnswer, userInputs is always an empty list; it still travels through
     * the parcel.
     */
    data class EmptyAnswer(
        val applicationId: Long,
        override val exerciseId: String,
        private val userInputs: List<String?>,
        var subExercisesAnswers: List<Exercise>?
    ) : Exercise {

        /**
         * Replaces the child answers that buildResult later corrects.
         */
        override fun setChildren(children: List<Exercise>?) {
            subExercisesAnswers = children
        }

        override fun getCorrection(): Answer {
            return buildResult()
        }

        /**
         * Keys each child correction by the child's exerciseId, so a later child with a duplicate
         * id overwrites an earlier one; a null child list gives an empty map.
         */
        fun buildResult(): EmptyAnswerApi {
            val results: MutableMap<String, Answer> = HashMap()
            subExercisesAnswers?.forEach { results[it.exerciseId] = it.getCorrection() }
            return EmptyAnswerApi(results, exerciseId)
        }

        /**
         * Mirrors writeToParcel: id, exercise id, string list, then the flagged child list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            if (parcel.readInt() != 0) {
                parcel.readInt().let { count ->
                    ArrayList<Exercise>(count).apply {
                        repeat(count) {
                            add(parcel.readParcelable(EmptyAnswer::class.java.classLoader)!!)
                        }
                    }
                }
            } else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(applicationId)
            parcel.writeString(exerciseId)
            parcel.writeStringList(userInputs)
            // Uses the same flag, count and entries layout as the exercise's child list.
            if (subExercisesAnswers != null) {
                parcel.writeInt(1)
                parcel.writeInt(subExercisesAnswers!!.size)
                subExercisesAnswers!!.forEachIndexed { _, parcelable -> parcel.writeParcelable(parcelable, flags) }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EmptyAnswer> {
            override fun createFromParcel(parcel: Parcel): EmptyAnswer {
                return EmptyAnswer(parcel)
            }

            override fun newArray(size: Int): Array<EmptyAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
