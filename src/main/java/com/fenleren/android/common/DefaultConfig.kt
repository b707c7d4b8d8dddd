/*
 * Singleton ResourceMessage that wraps the default message string resource.
 */
package com.fenleren.android.common

object DefaultConfig : ResourceMessage(
        AppResources.string.default_message
)
