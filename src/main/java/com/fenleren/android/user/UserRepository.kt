package com.fenleren.android.user

/**
 * The current-user store under the name that start-up, the event logger and the personal
 * information screen use.
 */
typealias UserRepository = CurrentUserRepository
