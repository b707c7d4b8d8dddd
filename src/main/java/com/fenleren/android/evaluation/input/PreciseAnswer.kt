/*
 * Holds a learner's typed answer to one exercise together with the answers of its sub-exercises,
 * and turns that tree into a PreciseAnswerApi through getCorrection. Each child supplies its own
 * correction, so the conversion recurses down the tree. The object also parcels itself, and
 * writeToParcel and PreciseAnswerCreator must write and read the fields in the same order.
 */
package com.fenleren.android.evaluation.input

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.PreciseAnswerApi
import com.fenleren.android.evaluation.model.Exercise

data class PreciseAnswer(
    val applicationId: Long,
    override val exerciseId: String,
    val userInput: String,
    var subExercisesAnswers: List<Exercise>?
) : Exercise {

    /**
     * A parent that calls getCorrection on its children gets each child's API form, so the whole
     * tree is built recursively.
     */
    override fun getCorrection(): Answer = toDto()

    override fun setChildren(children: List<Exercise>?) {
        this.subExercisesAnswers = children
    }

    fun toDto(): PreciseAnswerApi {
        val subExerciseApi = subExercisesAnswers?.associate { it.getTitle() to it.getCorrection() }
        // Children keep their list order, and a null child list stays null rather than becoming
        // empty.
        val childrenApiFormat = subExercisesAnswers?.map { it.getCorrection() }
        return PreciseAnswerApi(
            answer = userInput,
            subExercises = childrenApiFormat,
            exerciseId = exerciseId
        )
    }

    override fun getTitle() = exerciseId

    class PreciseAnswerCreator: Parcelable.Creator<PreciseAnswer> {
        override fun createFromParcel(parcel: Parcel): PreciseAnswer {
            // Reads the fields in exactly the order writeToParcel writes them: a long, two
            // strings, then a flag, a count and each child. A null string here throws a
            // NullPointerException.
            return PreciseAnswer(
                applicationId = parcel.readLong(),
                exerciseId = parcel.readString()!!,
                userInput = parcel.readString()!!,
                subExercisesAnswers = if (parcel.readInt() != 0) {
                    ArrayList<Exercise>().apply {
                        repeat(parcel.readInt()) {
                            // Each child is rebuilt with this class's class loader, and a null
                            // child fails the non-null assertion.
                            add(parcel.readParcelable(PreciseAnswer::class.java.classLoader)!!)
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PreciseAnswer?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
        parcel.writeString(exerciseId)
        parcel.writeString(userInput)
        val subExercises = subExercisesAnswers
        // A leading flag tells a null list apart from an empty one
        if (subExercises != null) {
            parcel.writeInt(1)
            parcel.writeInt(subExercises.size)
            subExercises.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreciseAnswer> = PreciseAnswerCreator()
    }
}
