/*
 * Maps numeric codes to question behaviors. A type may own several codes, as QCM does with 10 and
 * 25.
 */
package com.fenleren.android.evaluation.model

import java.io.Serializable

enum class QuestionType(val codes: List<Int>) : Serializable {
    PRECISE_ANSWER(listOf(9)),
    QCM(listOf(10, 25)),
    SORTING(listOf(101)),
    EMPTY(listOf(109)),
    INPUTS(listOf(102)),
    DRAG_AND_DROP(listOf(103)),
    COUPLES(listOf(104)),
    ORDERED(listOf(106)),
    IDENTIFY(listOf(108));

    companion object {
        /**
         * Returns the first type whose list contains the code. A code no type lists, such as 11,
         * throws NoSuchElementException.
         */
        fun fromCode(code: Int): QuestionType {
            return values().first { it.codes.contains(code) }
        }
    }
}
