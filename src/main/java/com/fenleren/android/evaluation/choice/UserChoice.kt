package com.fenleren.android.evaluation.choice

import android.os.Parcel
import android.os.Parcelable

/**
 * UserChoice represents a simple user choice for a QCM question
 * The choice is represented by its id and a selection state
 *
 * @param choiceId: The choice id
 * @param selected: Defines if the associated choice has been selected or not
 */
class UserChoice (
        private val choiceId: String,
        private var selected: Boolean = false) : Parcelable {
    companion object {
        @JvmField val CREATOR = UserChoiceCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserChoice) return false

        // Both id and selection state take part, so toggling setSelected changes equality and the
        // hash. This matters for the QcmAnswer maps and for comparing exercises.
        return choiceId == other.choiceId && selected == other.selected
    }

    override fun hashCode(): Int {
        val result = choiceId.hashCode()
        return result * 31 + (if (selected) 1 else 0)
    }

    override fun toString(): String {
        return "UserChoice(id=$choiceId, selected=$selected)"
    }

    /**
     * The boolean is written as an int, 1 or 0. The field order must match UserChoiceCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(choiceId)
        dest.writeInt(if (selected) 1 else 0)
    }

    class UserChoiceCreator : Parcelable.Creator<UserChoice> {
        override fun createFromParcel(source: Parcel): UserChoice {
            // Arguments are evaluated left to right, so choiceId is read before the selected flag,
            // matching the write order.
            return UserChoice(source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserChoice?> {
            return arrayOfNulls(size)
        }
    }
}
