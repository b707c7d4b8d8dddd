/*
 * View model for the non-premium offline screen, with no state of its own.
 */
package com.fenleren.android.coursereader.ui

import android.app.Application
import com.fenleren.android.common.BaseViewModel

class OfflineNonPremiumViewModel(application: Application) : BaseViewModel(application)
