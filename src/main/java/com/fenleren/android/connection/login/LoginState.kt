/*
 * Models a login attempt's outcome as a closed set of states, each carrying an isFacebook flag;
 * the failure and connection-error states also carry a message.
 */
package com.fenleren.android.connection.login

sealed class LoginState(val isFacebook: Boolean) {

    class EmailLoginState(private val email: String, private val password: String): LoginState(false)

    class FacebookLoginState: LoginState(true)

    class GoogleLoginState: LoginState(true)

    class LoginFailureState(val errorMessage: String, isFacebook: Boolean) : LoginState(isFacebook)

    class ConnexionErrorState(val errorMessage: String, isFacebook: Boolean) : LoginState(isFacebook)

}
