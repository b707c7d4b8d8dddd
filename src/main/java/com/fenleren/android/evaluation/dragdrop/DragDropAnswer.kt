/*
 * Holds a learner's drag-and-drop submission: the drop zones with the items placed in each, the
 * application and exercise ids, and optional nested answers. getCorrection hands off to
 * toDragDropAnswerModel, which turns each zone into a blockId entry mapped to its items'
 * corrections and asks every nested answer for its own correction. writeToParcel and
 * DragDropAnswerCreator.createFromParcel must read and write fields in the same order: zone count
 * and zones, applicationId, exerciseId, then a presence flag and the nested answers.
 */
package com.fenleren.android.evaluation.dragdrop

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.DragDropAnswerApi
import com.fenleren.android.evaluation.model.Exercise

class DragDropAnswer(val dropzones: List<DropZone>, val applicationId: Long, override val exerciseId: String, var subExercisesAnswers: List<Exercise>?) : Exercise {

    override fun getCorrection(): Answer {
        return this.toDragDropAnswerModel()
    }

    fun toDragDropAnswerModel(): DragDropAnswerApi {
        // A null list of nested answers stays null here; it is not turned into an empty list.
        val children = subExercisesAnswers?.map{it.getCorrection()}
        // toMap keeps the last entry for a repeated key, so two zones with blockId 5 leave only
        // the later zone's element list.
        val identifierToSubmittedAnswers: Map<Long, List<Long>> = dropzones.map{it.blockId to it.elements.map{it.getCorrection()}}.toMap()
        return DragDropAnswerApi(identifierToSubmittedAnswers, children, exerciseId)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dropzones.size)
        // Zones are written inline without a class name, so the reader must rebuild them through
        // DropZone.CREATOR in the same count-then-items order.
        dropzones.forEach { it.writeToParcel(dest, 0) }

        dest.writeLong(applicationId)
        dest.writeString(exerciseId)
        // 1 followed by the list when sub-answers exist, 0 otherwise
        subExercisesAnswers?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // writeParcelable records each answer's class name, so any Exercise implementation
                // can be nested and restored with readParcelable.
                dest.writeParcelable(it, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DragDropAnswerCreator()
    }
        class DragDropAnswerCreator: Parcelable.Creator<DragDropAnswer> {
            override fun createFromParcel(source: Parcel): DragDropAnswer {
                val nElems = source.readInt()
                val dropzones = mutableListOf<DropZone>()
                for (i in 0 until nElems) {
                    dropzones.add(DropZone.CREATOR.createFromParcel(source))
                }

                val applicationId = source.readLong()
                val exerciseId = source.readString()!!

                // A non-zero flag means a count and that many nested answers follow; zero means
                // the list was null.
                val subAnswers = if (source.readInt() != 0) {
                    val size = source.readInt()
                    (0 until size).map { source.readParcelable<Exercise>(DragDropAnswer::class.java.classLoader)} as ArrayList<Exercise>
                } else null

                return DragDropAnswer(dropzones, applicationId, exerciseId, subAnswers)
            }

            override fun newArray(size: Int): Array<out DragDropAnswer?> {
                return arrayOfNulls(size)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragDropAnswer) return false

        // A null nested list equals only another null list; an empty list and null differ.
        return dropzones == other.dropzones
                && applicationId == other.applicationId
                && exerciseId == other.exerciseId
                && subExercisesAnswers == other.subExercisesAnswers
    }

    override fun hashCode(): Int {
        var result = dropzones.hashCode()
        result = 31 * result + applicationId.hashCode()
        result = 31 * result + exerciseId.hashCode()
        // A null nested list adds 0 to the hash.
        result = 31 * result + (subExercisesAnswers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DragDropAnswer(dropzones=$dropzones, applicationId=$applicationId, exerciseId=$exerciseId, subExercisesAnswers=$subExercisesAnswers)"
    }
}
