/*
 * Open base class that carries only a message resource id.
 */
package com.fenleren.android.common

open class ResourceMessage(val messageId: Int)
