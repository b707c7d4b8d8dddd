package com.fenleren.android.network.utils.time

import com.fenleren.android.network.common.base.TimeUtils
import org.joda.time.DateTime

/**
 * Epoch seconds, as the backend sends dates, to a DateTime.
 */
fun Long.fromSeconds(): DateTime = TimeUtils.fromSeconds(this)
