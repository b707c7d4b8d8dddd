/*
 * Holds the DocumentDetails list read from the JSON field results and makes it Parcelable.
 * writeToParcel writes the item count and then each item, and SearchResultCreator reads them back
 * in that same order, so both sides must stay in step.
 */
package com.fenleren.android.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.document.DocumentDetails

data class SearchResult(
        @SerializedName("results")
        val results: List<DocumentDetails>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResult> = SearchResultCreator()
    }

    class SearchResultCreator : Parcelable.Creator<SearchResult> {

        override fun createFromParcel(parcel: Parcel): SearchResult {
            val list = mutableListOf<DocumentDetails>()
            (0 until parcel.readInt()).forEach { _ ->
                list.add(DocumentDetails.CREATOR.createFromParcel(parcel))
            }
            return SearchResult(list)
        }

        override fun newArray(size: Int): Array<out SearchResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(results.size)
        results.forEach { it.writeToParcel(parcel, 0) }
    }

}
