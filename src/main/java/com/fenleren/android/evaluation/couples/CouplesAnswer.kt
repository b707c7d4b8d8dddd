/*
 * Holds a submitted answer to a pairing exercise: the chosen pairs, the exercise id and optional
 * child answers. getCorrection turns these into an Answer. The Parcelable code writes and reads
 * the fields in one fixed order: application id, pair count and pairs, exercise id, a presence
 * flag, then the child count and children.
 */
package com.fenleren.android.evaluation.couples

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.CouplesAnswerApi
import com.fenleren.android.evaluation.model.Exercise

data class CouplesAnswer(
    val applicationId: Long,
    val couples: MutableMap<Long, Long>,
    override val exerciseId : String,
    private var subExercisesAnswers : List<Exercise>?
) : Exercise, Parcelable {

    override fun getCorrection(): Answer {
        // Calls getCorrection on each child, so nested answers are converted recursively; with no
        // children the child list passed on is null rather than empty.
        return CouplesAnswerApi(couples, subExercisesAnswers?.map { it.getCorrection() }, exerciseId)
    }

    fun getChildren(): List<Exercise>? {
        return subExercisesAnswers
    }

    override fun setChildren(children: List<Exercise>?) {
        subExercisesAnswers = children
    }

    override fun getTitle(): String {
        return exerciseId
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeLong(applicationId)
        // The count goes first so createFromParcel knows how many key/value Long pairs to read
        // back.
        writeInt(couples.size)
        couples.forEach { (key, value) ->
            writeLong(key)
            writeLong(value)
        }
        writeString(exerciseId)
        // A leading 1/0 flag tells whether the sub-answers list is present
        subExercisesAnswers?.let {
            writeInt(1)
            writeInt(it.size)
            for (i in it) {
                writeParcelable(i, flags)
            }
        } ?: run {
            writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouplesAnswer> {
        override fun createFromParcel(parcel: Parcel): CouplesAnswer = with(parcel){
            val appId = readLong()
            val size = readInt()
            // LinkedHashMap keeps the written order, so pairs 3→7 then 1→9 come back in that
            // order.
            val couples: MutableMap<Long, Long> = LinkedHashMap(size)
            repeat(size) {
                // The index is evaluated before the assigned value, so the first Long read is the
                // key and the second is the value, matching the write order.
                couples[readLong()] = readLong()
            }
            val exerciseId = readString()
            val isSubExercisesAnswers = readInt()
            // A nonzero flag means a list follows and 0 yields null, so null stays distinct from
            // an empty list, which is written as 1 followed by a count of 0.
            val subExercisesAnswers: List<Exercise>? = if (isSubExercisesAnswers != 0) {
                    val count = readInt()
                    ArrayList<Exercise>(count).also { list ->
                        repeat(count) {
                            list.add(readParcelable(CouplesAnswer::class.java.classLoader)!!)
                        }
                    }
                } else null

            CouplesAnswer(appId, couples, exerciseId!!, subExercisesAnswers)
        }

        override fun newArray(size: Int): Array<CouplesAnswer?> {
            return arrayOfNulls(size)
        }
    }

}
