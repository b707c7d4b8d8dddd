/*
 * A curriculum section with its choices, mapped by Gson and passed as a Parcelable. Besides the
 * JSON fields, it keeps a local selection in chosenChoices, which selectedChoices exposes, falling
 * back to every choice until one is set. The selection is not written to the parcel, so a section
 * read back through the creator starts with no selection again.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("id") val sectionId: Int,
    @SerializedName("parentId") val parentSectionId: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("choices") val choices: List<Choice>,
    @SerializedName("order") val order: Int,
    @SerializedName("property") val property: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("maxChoices") val maxChoices: Int,
) : Parcelable {

    private var chosenChoices: List<Choice>? = null

    // Falls back to all choices when no selection has been set
    var selectedChoices: List<Choice>
        get() = chosenChoices ?: choices
        set(selectedChoices) {
            chosenChoices = selectedChoices
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionId)
        if (parentSectionId != null) {
            dest.writeInt(1)
            dest.writeInt(parentSectionId)
        } else
            dest.writeInt(0)
        dest.writeString(name)
        // Choices are written as a count followed by each choice's own parcel form, which the
        // creator reads back with Choice.CREATOR in the same order.
        dest.writeInt(choices.size)
        for (c in choices) c.writeToParcel(dest, 0)
        dest.writeInt(order)
        dest.writeString(property)
        dest.writeString(slug)
        dest.writeInt(maxChoices)
    }

    class SectionCreator : Parcelable.Creator<Section> {
        override fun createFromParcel(source: Parcel): Section {
            val sectionId = source.readInt()
            // Uses the same presence flag scheme as writeToParcel: 0 means no parent, otherwise
            // the next int is the parent id.
            val parentSectionId = if (source.readInt() != 0) source.readInt() else null
            val name = source.readString()!!
            val choicesSize = source.readInt()
            // Preallocates to the written count; e.g. a count of 3 reads exactly three choices
            // before moving on to order.
            val choices = ArrayList<Choice>(choicesSize)
            repeat(choicesSize) {
                choices.add(Choice.CREATOR.createFromParcel(source))
            }
            val order = source.readInt()
            val property = source.readString()!!
            val slug = source.readString()!!
            val maxChoices = source.readInt()
            return Section(sectionId, parentSectionId, name, choices, order, property, slug, maxChoices)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = SectionCreator()
    }
}
