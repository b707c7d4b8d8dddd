/*
 * Declares an empty marker interface with no members to implement.
 */
package com.fenleren.android.core.marker

interface Marker
