// Stand-in for the Facebook SDK (not served): the login manager's accessor under the name the code calls.
package com.facebook.login

object n {
    fun a(): LoginManager = LoginManager.getInstance()
}
