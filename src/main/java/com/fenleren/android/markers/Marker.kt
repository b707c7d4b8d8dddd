package com.fenleren.android.markers

/**
 * Marker interface without any member.
 */
interface Marker
