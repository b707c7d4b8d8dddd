/*
 * Holds a document type as Gson maps it from the keys named in SerializedName, and passes it
 * through Android parcels. writeToParcel writes the id, three strings, displayOrder and the
 * readonly flag, and the creator reads them back in that same order.
 */
package com.fenleren.android.document2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentType(@SerializedName("id") val id: Int, @SerializedName("name") val name: String,
                        @SerializedName("slug") val slug: String, @SerializedName("namePlural") val namePlural: String,
                        @SerializedName("displayOrder") val displayOrder: Int, @SerializedName("readonly") val readonly: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: DocumentTypeCreator = DocumentTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(namePlural)
        dest.writeInt(displayOrder)
        dest.writeInt(if (readonly) 1 else 0)
    }

    class DocumentTypeCreator : Parcelable.Creator<DocumentType> {
        override fun createFromParcel(source: Parcel): DocumentType {
            val id = source.readInt()
            // The non-null assertions mean a parcel carrying a null name, slug or namePlural
            // throws here instead of building the object.
            val name = source.readString()!!
            val slug = source.readString()!!
            val namePlural = source.readString()!!
            val displayOrder = source.readInt()
            // readonly travels as an int, and any nonzero value reads back as true.
            val readonly = source.readInt() != 0
            return DocumentType(id, name, slug, namePlural, displayOrder, readonly)
        }

        override fun newArray(size: Int): Array<DocumentType?> {
            return arrayOfNulls(size)
        }
    }
}
