/*
 * Sealed base for evaluation nodes such as Enonce, made Serializable for Java serialization.
 */
package com.fenleren.android.evaluation.model

import java.io.Serializable

sealed class EvaluationNode : Serializable
