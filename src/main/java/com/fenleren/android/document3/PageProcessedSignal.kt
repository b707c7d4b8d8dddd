/*
 * One-shot completion signal: a page fires onPageProcessed, either from JavaScript or from Kotlin,
 * and subscribers to subject then complete.
 */
package com.fenleren.android.document3

import android.webkit.JavascriptInterface
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class PageProcessedSignal {
    private val completableSubject = CompletableSubject.create()

    /**
     * Because of this annotation, page script can call it through a registered JavaScript
     * interface. Calls after the first have no effect, since the subject is already complete.
     */
    @JavascriptInterface
    fun onPageProcessed() {
        completableSubject.onComplete()
    }

    val subject: Completable get() = completableSubject
}
