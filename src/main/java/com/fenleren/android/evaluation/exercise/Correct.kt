package com.fenleren.android.evaluation.exercise

/**
 * A correct input result
 *
 * @property value true value
 */
data class Correct(val value : String) : InputResult()
