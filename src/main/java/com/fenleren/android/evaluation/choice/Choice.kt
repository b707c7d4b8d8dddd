/*
 * A parcelable QCM choice with an id and optional text or image URL.
 */
package com.fenleren.android.evaluation.choice

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Choice(
        val id: String,
        val text: String?,
        val imageUrl: String?
) : Parcelable
