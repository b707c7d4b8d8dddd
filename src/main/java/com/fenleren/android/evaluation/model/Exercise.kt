/*
 * Contract for parcelable exercise content. By default the title is the id, and setChildren does
 * nothing unless it is overridden.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcelable
import com.fenleren.android.api.dto.Answer

interface Exercise : Parcelable {
    val exerciseId: String
    fun getTitle(): String = exerciseId
    fun getCorrection(): Answer
    fun setChildren(children: List<Exercise>?) = Unit
}
