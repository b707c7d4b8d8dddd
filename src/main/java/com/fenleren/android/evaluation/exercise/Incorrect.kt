package com.fenleren.android.evaluation.exercise

/**
 * Input's result class for incorrect results
 *
 * @property userInput the input the user chose
 * @property correctValue the correct value
 */
data class Incorrect(val userInput : String, val correctValue : String) : InputResult()
