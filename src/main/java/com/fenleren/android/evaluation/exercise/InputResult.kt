package com.fenleren.android.evaluation.exercise

/**
 * Input's result class
 */
sealed class InputResult
