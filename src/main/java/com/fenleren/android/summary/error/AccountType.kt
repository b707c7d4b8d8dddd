/*
 * Lists the account kinds whose labels User compares against its raw accountType string.
 */
package com.fenleren.android.summary.error

enum class AccountType (val label: String){
    STUDENT("STUDENT"),
    OLD_STUDENT("OLD_STUDENT"),
    TEACHER("TEACHER"),
    INDEPENDENT_TEACHER("INDEPENDENT_TEACHER"),
    OTHER_TEACHER("OTHER_TEACHER"),
    PARENT("PARENT"),
}
