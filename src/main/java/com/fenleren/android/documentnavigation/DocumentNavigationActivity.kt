/*
 * Base activity for document navigation screens. On every resume it fetches a ruby count on the IO
 * scheduler and shows it on the main thread in an optional count TextView.
 */
package com.fenleren.android.documentnavigation

import android.widget.TextView
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.rubies.RubyRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

abstract class DocumentNavigationActivity(rotationIsBlocked: Boolean = false) : BaseActivity(rotationIsBlocked) {
    private var countView: TextView? = null

    override fun onResume() {
        super.onResume()
        // Fetch errors are ignored, so the previously shown count stays on screen.
        RubyRepository.fetchRubyCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { showCount(it) },
                        onError = { _ -> }
                )
    }

    /**
     * Does nothing while countView is null.
     */
    fun showCount(count: Int) {
        countView?.text = count.toString()
    }
}
