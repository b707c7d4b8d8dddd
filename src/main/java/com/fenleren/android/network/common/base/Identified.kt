package com.fenleren.android.network.common.base

/**
 * An identified object
 */
interface Identified {
    /**
     * An unique ID
     */
    val id: Int

    /**
     * A human readable label
     */
    val label: String
}
