/*
 * Hosts the offline content screen: it inflates the offline layout and puts a new
 * OfflineContentFragment in the fragment container.
 */
package com.fenleren.android.coursereader.ui

import android.os.Bundle
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.coursereader.chapters.OfflineContentFragment

class OfflineContentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(CourseReaderResources.Layout.offlineContent)
        val fragment = OfflineContentFragment()
        val supportFragmentManager = supportFragmentManager
        // The replace runs again on every onCreate, including after recreation, so a fresh
        // fragment takes the place of any restored one.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(CourseReaderResources.Id.fragmentContainer, fragment)
        beginTransaction.commit()
    }
}
