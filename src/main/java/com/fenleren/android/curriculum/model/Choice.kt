/*
 * A selectable choice that Gson fills from JSON and Android passes between components as a
 * Parcelable, exposing its id and text through Identified; the creator must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.Identified

data class Choice(
    @SerializedName("id") private val choiceId: Int,
    @SerializedName("parentId") val parentChoiceId: Int?,
    @SerializedName("levelHasCourseId") val levelHasCourseId: Long?,
    @SerializedName("text") val text: String
) : Parcelable, Identified {

    val choiceIdentifier: Int get() = choiceId

    override val id: Int get() = choiceId

    override val label: String get() = text

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields are written as a 1 or 0 presence flag, followed by the value only when
     * present; e.g. a null parentId writes just 0.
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
            // Reads each presence flag before deciding whether to read the value; a null text in
            // the parcel makes readString()!! throw.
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
