/*
 * Gson-mapped record of one document block, naming its parent by id rather than holding child
 * objects.
 */
package com.fenleren.android.api.document

import com.google.gson.annotations.SerializedName

data class DocumentBlockApi(
        @SerializedName("id")
        val id: Long,
        @SerializedName("parentId")
        var parentId: Long?,
        @SerializedName("blockTypeId")
        val blockTypeId: Int,
        @SerializedName("finalContent")
        val finalContent: String,
        @SerializedName("position")
        val position: Int,
        @SerializedName("containsMathjax")
        val containsMathjax: Boolean,
        @SerializedName("parentTypeId")
        var parentTypeId: Int? = null){

    /**
     * A null or zero parentId both count as root. For example, parentId 0L gives true and 5L gives
     * false.
     */
    fun isRoot(): Boolean{
        return (parentId != null && parentId == 0L) || parentId == null
    }
}
