/*
 * One selectable word or phrase; its selection starts false and is toggled in place.
 */
package com.fenleren.android.evaluation.identify

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdentifyElement(val text: String,
                           var selected: Boolean = false) : Parcelable
