/*
 * Abstract base for an exercise. Subclasses supply the raw fields, and this class exposes them
 * under shorter names, builds the question list and publishes whether the exercise is validated.
 * Observers of answeredSubject see false until publishValidity is called, and after that the
 * latest isValidated value.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcelable
import com.fenleren.android.api.document.Root
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.Serializable

abstract class ExerciseBase : Parcelable, Serializable {
    abstract val id: String
    abstract val questionIndex: Int
    abstract val questionDocumentTree: Root?
    abstract val behavior: QuestionType
    abstract val explainedSolution: Root?
    abstract val subExercise: List<ExerciseBase>?

    abstract val content: Exercise
    abstract val isValidated: Boolean
    val index: Int get() = questionIndex
    val statement: Root? get() = explainedSolution
    val type: QuestionType get() = behavior
    val label: String get() = id
    val children: List<ExerciseBase>? get() = subExercise
    val solutionTree: Root? get() = questionDocumentTree

    /**
     * Gives one Question with the same index when a solution tree exists, and an empty list
     * otherwise. Subclasses may override this.
     */
    open val questions: List<QuestionItem> get() {
        solutionTree?.let { return listOf(Question(index, it))}
        return emptyList()
    }

    val displayNumber: Int get() = index + 1
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late observers still
     * get the current state.
     */
    val answeredSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

    internal fun publishValidity() {
        answeredSubject.onNext(isValidated)
    }
}
