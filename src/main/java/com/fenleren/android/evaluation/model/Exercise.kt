package com.fenleren.android.evaluation.model

import android.os.Parcelable
import com.fenleren.android.api.dto.Answer

/**
 * Implementations receive their child exercises after construction through setChildren.
 */
interface Exercise : Parcelable {
    val title: String?
    val correction: Answer
    fun setChildren(children: List<Exercise>)
}
