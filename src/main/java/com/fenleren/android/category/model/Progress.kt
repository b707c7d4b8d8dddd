/*
 * Carries badge and progress data for one document, tied to its level, course and category ids.
 * Gson fills it from JSON through the SerializedName keys, since every setter is private. equals
 * and hashCode cover all seven fields, so it can serve as a key in hash-based collections. The two
 * nullable progress values count as equal only when both are null or both hold equal values.
 */
package com.fenleren.android.category.model

import com.google.gson.annotations.SerializedName

class Progress {

    @SerializedName("badgeType")
    var badgeType: Int = 0
        private set
    @SerializedName("levelId")
    var levelId: Int = 0
        private set
    @SerializedName("courseId")
    var courseId: Int = 0
        private set
    @SerializedName("categoryId")
    var categoryId: Int = 0
        private set
    @SerializedName("fenlerenDocumentId")
    var fenlerenDocumentId: Long = 0
        private set
    @SerializedName("maximumProgress")
    var maximumProgress: Int? = null
        private set
    @SerializedName("currentProgress")
    var currentProgress: Int? = null
        private set

    /**
     * Gson can build the object through this no-argument constructor; fields absent from the JSON
     * keep 0 or null.
     */
    constructor() {}

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Progress) return false

        if (this.badgeType != o.badgeType) return false
        if (this.levelId != o.levelId) return false
        if (this.courseId != o.courseId) return false
        if (this.categoryId != o.categoryId) return false
        if (this.fenlerenDocumentId != o.fenlerenDocumentId) return false
        if (if (this.maximumProgress != null) this.maximumProgress != o.maximumProgress else null != o.maximumProgress) return false
        return if (this.currentProgress != null) this.currentProgress == o.currentProgress else null == o.currentProgress

    }

    override fun hashCode(): Int {
        var result = badgeType
        result = 31 * result + levelId
        result = 31 * result + courseId
        result = 31 * result + categoryId
        result = 31 * result + (fenlerenDocumentId xor (fenlerenDocumentId ushr 32)).toInt()
        // A null maximumProgress or currentProgress contributes 0, which agrees with equals, where
        // two nulls compare equal.
        result = 31 * result + if (null != maximumProgress) maximumProgress!!.hashCode() else 0
        result = 31 * result + if (null != currentProgress) currentProgress!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "Progress(" +
                "badgeType=" + badgeType +
                ", levelId=" + levelId +
                ", courseId=" + courseId +
                ", categoryId=" + categoryId +
                ", fenlerenDocumentId=" + fenlerenDocumentId +
                ", maximumProgress=" + maximumProgress +
                ", currentProgress=" + currentProgress +
                ")"
    }


    companion object
}
