/*
 * Provides an empty implementation of the imported Marker interface, aliased as UserRepository.
 */
package com.fenleren.android.repository.profile

import com.fenleren.android.markers.Marker as UserRepository

class UserRepositoryImpl : UserRepository
