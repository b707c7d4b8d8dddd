package com.fenleren.android.subscription2

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

//Utils functions
fun DateTime.toDateString(): String = this.toString(DateTimeFormat.shortDate())
