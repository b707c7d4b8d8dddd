/*
 * Action whose run does nothing, for completion signals that need no handling.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Action

internal object NoOpAction : Action {

    override fun run() {
    }
}
