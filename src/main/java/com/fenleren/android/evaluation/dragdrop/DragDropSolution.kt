/*
 * Stores the expected placements as a map from a string zone key to a list of numbers. The parcel
 * form is the entry count, then for each entry the key, the value count and the values. Reading
 * rebuilds the entries in the order they were written.
 */
package com.fenleren.android.evaluation.dragdrop

import android.os.Parcel
import android.os.Parcelable

class DragDropSolution(var dropzones: Map<String, List<Double>>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dropzones.size)
        // Entries are written in the map's iteration order, and mutableMapOf on the reading side
        // keeps that insertion order.
        dropzones.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value.size)
            it.value.forEach {
                dest.writeDouble(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = DragDropSolutionCreator()
    }

    class DragDropSolutionCreator : Parcelable.Creator<DragDropSolution> {
        override fun createFromParcel(source: Parcel): DragDropSolution {

            val nElems = source.readInt()
            val dropzones = mutableMapOf<String, MutableList<Double>>()

            for (i in 0 until nElems) {
                val key = source.readString()!!
                val value = mutableListOf<Double>()
                val nValues = source.readInt()
                for (j in 0 until nValues) {
                    value.add(source.readDouble())
                }
                // Keys come from a map, so no key repeats; if one did, put would keep the last
                // list.
                dropzones.put(key, value)
            }

            return DragDropSolution(dropzones)
        }

        override fun newArray(size: Int): Array<out DragDropSolution?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragDropSolution) return false

        // Map equality ignores entry order but compares each list element by element, so [1.0,
        // 2.0] and [2.0, 1.0] differ.
        return dropzones == other.dropzones
    }

    override fun hashCode(): Int {
        var result = dropzones.hashCode()
        return result
    }

    override fun toString(): String {
        return "DragDropSolution(dropzones=$dropzones)"
    }
}
