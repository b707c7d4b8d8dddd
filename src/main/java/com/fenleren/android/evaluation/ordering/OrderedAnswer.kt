/*
 * Holds one exercise's ordered blocks and any answers to its sub-exercises. It builds the
 * OrderedAnswerApi payload that getCorrection returns: block ids in list order, each child's own
 * correction, and the exercise id. applicationId is parcelled but is not part of the payload.
 * createFromParcel must read fields in exactly the order writeToParcel writes them: ids, element
 * count, elements, a 0/1 flag, and then, when the flag is 1, the child count and each child.
 */
package com.fenleren.android.evaluation.ordering

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.OrderedAnswerApi
import com.fenleren.android.evaluation.model.Exercise

data class OrderedAnswer(
    val applicationId: Long,
    override val exerciseId: String,
    private val elements: List<OrderingAnswerElement>,
    var subExercisesAnswers: List<Exercise>?
) : Exercise {
    override fun getCorrection(): Answer = toPayload()
    override fun getTitle() = exerciseId

    /**
     * Lets a parent attach or replace sub-exercise answers after construction; passing null makes
     * the payload's child list null.
     */
    override fun setChildren(children: List<Exercise>?) {
        subExercisesAnswers = children
    }

    fun toPayload() = OrderedAnswerApi(elements.map { it.blockId }, subExercisesAnswers?.map { it.getCorrection() }, exerciseId)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(applicationId)
        writeString(exerciseId)
        writeInt(elements.size)
        elements.forEach { it.writeToParcel(parcel, 0) }
        // The leading 1 or 0 lets the reader tell a null child list from an empty one.
        subExercisesAnswers?.let {
            writeInt(1)
            writeInt(it.size)
            subExercisesAnswers!!.forEach { writeParcelable(it, flags) }
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OrderedAnswer> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val applicationId = readLong()
            val exerciseId = readString()!!
            // A count of zero reads no elements and gives an empty list.
            val elements = readInt(
                    ).takeIf { it != 0 }?.let { size ->
                        mutableListOf<OrderingAnswerElement>().apply {
                            repeat(size) {
                                add(OrderingAnswerElement.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } ?: listOf()
            val answers = readInt(
                ).takeIf { it != 0 }?.let {
                    arrayListOf<Exercise>().apply {
                        repeat(readInt()) {
                            add(readParcelable(OrderedAnswer::class.java.classLoader)!!)
                        }
                    }
            }
            OrderedAnswer(applicationId, exerciseId, elements, answers)
        }

        override fun newArray(size: Int) = size.let { arrayOfNulls<OrderedAnswer>(it) }

    }
}
