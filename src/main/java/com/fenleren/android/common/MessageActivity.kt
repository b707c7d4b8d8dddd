/*
 * Shows a text message on its own screen, opened with a scene transition, and closes itself after
 * a fixed delay.
 */
package com.fenleren.android.common

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView

class MessageActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(AppResources.layout.message_activity)
        findViewById<TextView>(AppResources.id.messageTextView).text = intent.getStringExtra(MESSAGE)

        // The posted task finishes the activity 2400 ms after onCreate, with no user action
        // needed.
        Handler().postDelayed({
            finish()
        }, 2400)
    }

    companion object {
        private const val MESSAGE = "MESSAGE"

        fun start(activity: Activity, message: String) {
            // The transition bundle is built from the calling activity, so start() takes an
            // Activity rather than any Context.
            val options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            val intent = Intent(activity, MessageActivity::class.java)
            intent.putExtra(MESSAGE, message)
            activity.startActivity(intent, options)
        }
    }

}
