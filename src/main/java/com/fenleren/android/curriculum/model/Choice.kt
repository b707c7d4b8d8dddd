package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.Identified

data class Choice(
    @SerializedName("id") private val choiceId: Int,
    @SerializedName("parentId") private val parentChoiceId: Int?,
    @SerializedName("levelHasCourseId") private val levelHasCourseId: Long?,
    @SerializedName("text") private val text: String
) : Parcelable, Identified {

    fun getChoiceIdentifier(): Int {
        return choiceId
    }

    fun getParentChoiceId(): Int? {
        return parentChoiceId
    }

    fun getLevelHasCourseId(): Long? {
        return levelHasCourseId
    }

    fun getText(): String {
        return text
    }

    override fun getId(): Int {
        return choiceId
    }

    override fun getLabel(): String {
        return text
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as an int flag (1 present, 0 absent), followed by the value
     * only when present. createFromParcel must read the same fields in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(choiceId)
        if (parentChoiceId != null) {
            dest.writeInt(1)
            dest.writeInt(parentChoiceId)
        } else
            dest.writeInt(0)
        if (levelHasCourseId != null) {
            dest.writeInt(1)
            dest.writeLong(levelHasCourseId)
        } else
            dest.writeInt(0)
        dest.writeString(text)
    }

    class ChoiceCreator : Parcelable.Creator<Choice> {
        override fun createFromParcel(source: Parcel): Choice {
            // Arguments are read in the order writeToParcel wrote them. The flag int decides
            // whether the next value is read or null is used.
            return Choice(
                source.readInt(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readLong() else null,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Choice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = ChoiceCreator()
    }
}
