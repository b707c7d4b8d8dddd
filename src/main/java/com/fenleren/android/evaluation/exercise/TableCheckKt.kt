/*
 * Treats text as a table when it holds a closing td tag, in any letter case.
 */
package com.fenleren.android.evaluation.exercise

fun String.containsTable() = contains("</td>", ignoreCase = true)
