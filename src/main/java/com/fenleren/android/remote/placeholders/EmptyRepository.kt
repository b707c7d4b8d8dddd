/*
 * Declares a class that implements Marker and adds no members.
 */
package com.fenleren.android.remote.placeholders

import com.fenleren.android.core.marker.Marker

class EmptyRepository : Marker
