/*
 * Contract for answer payloads, each reporting the exercise ids it answers.
 */
package com.fenleren.android.api.dto

interface Answer {
    fun getExerciseIds(): List<String>
}
