/*
 * Declares no members, so implementing it adds nothing but the type.
 */
package com.fenleren.android.network.audio

interface Placeholder
