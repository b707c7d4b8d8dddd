/*
 * Names the three states an evaluation element can take: default, selected or associated.
 */
package com.fenleren.android.evaluation

enum class ElementState {
    DEFAULT, SELECTED, ASSOCIATED
}
