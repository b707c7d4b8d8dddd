/*
 * Starts the login screen from a given context with an explicit intent.
 */
package com.fenleren.android.connection.login

import android.content.Context
import android.content.Intent

class LoginNavigator {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
