/*
 * Single-method contract for receiving an event together with a nullable Context.
 */
package com.fenleren.android.events

import android.content.Context

interface EventListener {

    fun dispatch(context: Context?, event: BaseEvent)

}
