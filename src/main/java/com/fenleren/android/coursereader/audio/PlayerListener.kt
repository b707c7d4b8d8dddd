/*
 * Groups ResultCallback, which delivers an audio URL on success or a Throwable on failure.
 */
package com.fenleren.android.coursereader.audio

class PlayerListener {
    interface ResultCallback {
        fun onResult(audioUrl: String)
        fun onFailure(throwable: Throwable)
    }
}
