package com.fenleren.android.network.common.base

/**
 * An identified object
 */
interface Identified {
    /**
     * An unique ID
     */
    fun getId(): Int

    /**
     * A human readable label
     */
    fun getLabel(): String
}
