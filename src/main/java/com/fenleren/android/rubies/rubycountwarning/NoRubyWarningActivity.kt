/*
 * Shows the no-ruby warning screen by inflating its data-bound layout; the up arrow, cancel and
 * premium-offer handling come from RubyWarningBaseActivity.
 */
package com.fenleren.android.rubies.rubycountwarning

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenleren.android.R

class NoRubyWarningActivity : RubyWarningBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_no_ruby_warning)
    }
}
