/*
 * The two kinds of email link the tracker records: signup confirmation or address change.
 */
package com.fenleren.android.connection.deeplink

enum class EmailLinkType {
    SIGNUP, UPDATE
}
