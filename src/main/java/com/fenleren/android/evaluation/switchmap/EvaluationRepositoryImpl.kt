/*
 * Adapts an evaluation service and an error observer to the EvaluationRepository interface. Most
 * methods forward a call and pass a result on only when it is non-null and the error is null;
 * otherwise they pass null with whatever error came back. getEvaluation is the one method that
 * reshapes data. It maps each raw application to a model application, keeping or shuffling its
 * exercises, and hands each exercise to buildExercise. buildExercise picks a concrete exercise
 * class from the question type code, casts the loosely typed solution and element payloads to the
 * shape each type expects, and recurses into sub-exercises.
 */
package com.fenleren.android.evaluation.switchmap

import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EvaluationApplication
import com.fenleren.android.api.dto.EvaluationNavigationContext
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.ExerciseApi
import com.fenleren.android.api.dto.QcmSolutions
import com.fenleren.android.api.dto.RecommendedEvaluation
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.summary.error.User
import com.fenleren.android.evaluation.EvaluationItem
import com.fenleren.android.evaluation.flow.EvaluationRepository
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType
import com.fenleren.android.evaluation.choice.Choice
import com.fenleren.android.evaluation.choice.QcmExercise
import com.fenleren.android.evaluation.couples.CouplesExercise
import com.fenleren.android.evaluation.couples.CouplesSolution
import com.fenleren.android.evaluation.dragdrop.DragDropExercise
import com.fenleren.android.evaluation.dragdrop.DragDropSolution
import com.fenleren.android.evaluation.dragdrop.DropZone
import com.fenleren.android.evaluation.empty.EmptyExercise
import com.fenleren.android.evaluation.exercise.InputChoice
import com.fenleren.android.evaluation.exercise.InputExercise
import com.fenleren.android.evaluation.exercise.InputSolution
import com.fenleren.android.evaluation.identify.IdentifyElement
import com.fenleren.android.evaluation.identify.IdentifyExercise
import com.fenleren.android.evaluation.identify.IdentifySolution
import com.fenleren.android.evaluation.input.PreciseAnswerExercise
import com.fenleren.android.evaluation.ordering.OrderedElement
import com.fenleren.android.evaluation.ordering.OrderedExercise
import com.fenleren.android.evaluation.ordering.OrderedSolution
import com.fenleren.android.evaluation.sorting.SortingElement
import com.fenleren.android.evaluation.sorting.SortingExercise
import com.fenleren.android.evaluation.sorting.SortingSolution
import com.fenleren.android.html.ContentTreeBuilder
import io.reactivex.Single
import java.util.LinkedList

/**
 * Takes the data coming from the backend and maps it to the models.
 */
class EvaluationRepositoryImpl(
        private val evaluationService: com.fenleren.android.evaluation2.EvaluationRepository,
        private val userService: ErrorObserver
) : EvaluationRepository {

    /**
     * Returns the service's Single unchanged, so subscription, threading and error handling are
     * left to the caller.
     */
    override fun getDocumentTypes(): Single<List<DocumentType>> {
        return evaluationService.fetchOptions()
    }

    /**
     * Another pass-through: the id goes straight to fetchApplication and its Single is returned as
     * is.
     */
    override fun observeDocumentDetails(id: Long): Single<DocumentDetails> {
        return evaluationService.fetchApplication(id)
    }

    /**
     * onEvaluationCallback is invoked from inside the fetchEvaluation callback, so it runs
     * wherever and whenever the service delivers its result.
     */
    override fun getEvaluation(id: Long, onEvaluationCallback: (evaluation: Evaluation?, error: Throwable?) -> Unit) {
        evaluationService.fetchEvaluation(id) { evaluation, error ->
            if (error != null || evaluation == null) {
                // A null evaluation with a null error also lands here, so the caller can receive
                // (null, null) and must not assume the error is set whenever evaluation is null.
                onEvaluationCallback(null, error)
                return@fetchEvaluation
            }

            // A null applications list is treated as empty, which yields an Evaluation with no
            // applications rather than an error.
            val applications = evaluation.applications.orEmpty().map { application ->
                val exercisesForTest = if (application.areQuestionsRelated) {
                    // Server order is kept only when areQuestionsRelated is true; otherwise
                    // shuffled() draws a new random order on every call, so two loads of the same
                    // id can list exercises differently.
                    application.exercises.orEmpty()
                } else {
                    application.exercises.orEmpty().shuffled()
                }
                // buildExercise computes questionIndex against the unshuffled rawApp.exercises, so
                // indexes keep server positions. For example, a server list [A, B, C] shuffled to
                // [C, A, B] still gives C index 2.
                val exercises = exercisesForTest.map { buildExercise(application, it) }
                // The fully qualified name is needed because EvaluationApplication is also
                // imported from api.dto as the raw type. Several model fields are filled from raw
                // fields with other names: isRequired from containsMathjax, isAnswered from
                // areQuestionsRelated, validated from ignoreCase and position from
                // nbExercisesRequired.
                com.fenleren.android.evaluation.model.EvaluationApplication(
                        id = application.id,
                        statement = application.enonceBlocks?.let { ContentTreeBuilder(it).build() },
                        isRequired = application.containsMathjax,
                        isAnswered = application.areQuestionsRelated,
                        validated = application.ignoreCase,
                        exercises = exercises,
                        solutionTree = application.explainedSolutionBlocks?.let { ContentTreeBuilder(it).build() },
                        position = application.nbExercisesRequired
                )
            }

            // Reached only once every exercise has been built. An exception from buildExercise,
            // such as a failed cast or a null hit by !!, leaves this lambda, and
            // onEvaluationCallback is then not called.
            onEvaluationCallback(Evaluation(applications), null)
        }
    }

    /**
     * The result is passed through only when it is non-null and e is null; any other combination
     * reports (null, e), which may be (null, null).
     */
    override fun getDocumentDetails(evaluationId: Long, callback: (document: DocumentDetails?, error: Throwable?) -> Unit) {
        evaluationService.fetchApplicationDetails(evaluationId) { result, e ->
            if (result != null && e == null) {
                callback(result, null)
            } else {
                callback(null, e)
            }
        }
    }

    /**
     * Applies the same result-or-error rule as getDocumentDetails, written as a when.
     */
    override fun getEvaluationNavigationContext(applicationId: Long, callback: (result: EvaluationNavigationContext?, error: Throwable?) -> Unit) {
        evaluationService.fetchNavigationContext(applicationId) { result, e ->
            when {
                result != null && e == null -> callback(result, null)
                else -> callback(null, e)
            }
        }
    }

    /**
     * Unlike the other callback methods, this forwards both values exactly as received, so a
     * non-null result can arrive together with a non-null error.
     */
    override fun checkAvailability(onCallback: (isAvailable: Boolean?, error: Throwable?) -> Unit) {
        evaluationService.checkAvailability { result, e ->
            onCallback(result, e)
        }
    }

    /**
     * isUpdate chooses between updateAnswer and saveAnswer. Both branches apply the same
     * response-or-error rule before calling onCallback.
     */
    override fun submitAnswer(applicationId: Long, answer: Answer, isUpdate: Boolean, onCallback: (recommendation: EvaluationResponse?, error: Throwable?) -> Unit) {
        if (isUpdate) {
            evaluationService.updateAnswer(applicationId, answer) { response, e ->
                if (response != null && e == null) {
                    onCallback(response, null)
                } else {
                    onCallback(null, e)
                }
            }
        } else {
            evaluationService.saveAnswer(applicationId, answer) { response, e ->
                if (response != null && e == null) {
                    onCallback(response, null)
                } else {
                    onCallback(null, e)
                }
            }
        }
    }

    /**
     * Takes answer before applicationId to match evaluationService.submitAnswer, whereas this
     * class's own submitAnswer takes applicationId first.
     */
    override fun getRecommendedEvaluation(answer: Answer, applicationId: Long, callback: (result: RecommendedEvaluation?, error: Throwable?) -> Unit) {
        evaluationService.submitAnswer(answer, applicationId) { evaluation, e ->
            if (evaluation != null && e == null) {
                callback(evaluation, null)
            } else {
                callback(null, e)
            }
        }
    }

    /**
     * The user is delivered through addErrorListener on the ErrorObserver, so onCallback runs
     * whenever that listener lambda is invoked, with the same result-or-error rule.
     */
    override fun getUser(onCallback: (User?, Throwable?) -> Unit) {
        userService.addErrorListener { user, error ->
            when {
                user != null && error == null -> onCallback(user, null)
                else -> onCallback(null, error)
            }
        }
    }


    private fun buildExercise(rawApp: EvaluationApplication, rawExercise: ExerciseApi): ExerciseBase {
        // The type code selects a branch of the when below. That when has no else, so it compiles
        // only while it covers every QuestionType value, and a new value needs its own branch.
        val type = QuestionType.fromCode(rawExercise.behaviorValue)
        // indexOf compares with equals and returns the first match. Equal duplicates therefore
        // share an index, and a sub-exercise that matches no top-level exercise gets -1.
        val index = rawApp.exercises.orEmpty().indexOf(rawExercise)
        // Missing questionBlocks become an empty LinkedList, so every exercise gets a question
        // tree even when it has no content.
        val text = ContentTreeBuilder(rawExercise.questionBlocks ?: LinkedList()).build()
        // Sub-exercises are built recursively with the same parent application. A null
        // subExercises stays null rather than becoming an empty list.
        val subQuestions = rawExercise.subExercises?.map { buildExercise(rawApp, it) }
        val documentBlocks = rawExercise.explainedSolution?.let { ContentTreeBuilder(it).build() }

        return when (type) {
            // The solution is expected to map keys to a choice-id-to-boolean map. Only the first
            // value is used, and values.first() throws NoSuchElementException when the map is
            // empty.
            QuestionType.QCM -> {
                @Suppress("UNCHECKED_CAST")
                val solution = rawExercise.solution as Map<String, Map<String, Boolean>>
                // Every choice must carry an id because of !!. Choices are shuffled, so their
                // order differs between loads.
                val choices = rawExercise.choices.orEmpty().map { rawChoice ->
                    Choice(rawChoice.id!!, rawChoice.text, rawChoice.imageUrl)
                }.shuffled()

                // The exercise starts with answer = null, meaning nothing has been answered yet.
                QcmExercise(exerciseId = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        choices = choices,
                        solution = QcmSolutions(solution.values.first()),
                        explainedSolution = documentBlocks,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        subExercise = subQuestions,
                        isRelated = rawApp.areQuestionsRelated,
                        answer = null)
            }
            // No solution payload is read for this type, and the exercise is created with
            // isComplete already true.
            QuestionType.EMPTY -> {
                EmptyExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        explainedSolution = documentBlocks,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        subExercise = subQuestions, isRelated = rawApp.areQuestionsRelated, isComplete = true)
            }
            // All answer lists in the solution map are flattened into one list in the map's
            // iteration order. For example, {"a": ["x"], "b": ["y", "z"]} gives [x, y, z].
            QuestionType.INPUTS -> {
                @Suppress("UNCHECKED_CAST")
                val solutions = rawExercise.solution as Map<String, List<String>>

                // textWithInputArray must be present, or !! throws; a null htmlLayout falls back
                // through orEmpty().
                val layout = rawExercise.textWithInputArray!!.htmlLayout.orEmpty()
                val solution = InputSolution(solutions.values.flatten())
                // Every part must have innerHtml. placeholder and the choice values are null when
                // a part has no input.
                val choices = rawExercise.textWithInputArray!!.parts.orEmpty().map { rawChoice ->
                    InputChoice(text = rawChoice.innerHtml!!,
                            placeholder = rawChoice.input?.placeholder,
                            choices = rawChoice.input?.values)
                }

                InputExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        isRelated = rawApp.areQuestionsRelated,
                        header = layout,
                        ignoreCase = rawApp.ignoreCase,
                        solution = solution,
                        inputParts = choices,
                        explainedSolution = documentBlocks,
                        subExercise = subQuestions)
            }
            // Elements arrive as untyped maps, and blockId is cast to Double before being
            // converted to Long, so 3.0 becomes 3. A missing text or imageUrl key gives null,
            // while a present key whose value is not a String throws.
            QuestionType.DRAG_AND_DROP -> {
                @Suppress("UNCHECKED_CAST")
                val rawElements = rawExercise.elements as List<Map<String, Any>>
                val elements = rawElements.map { e ->
                    EvaluationItem(blockId = (e["blockId"] as Double).toLong(),
                            text = if (e.containsKey("text")) e["text"] as String else null,
                            imageUrl = if (e.containsKey("imageUrl")) e["imageUrl"] as String else null)
                }

                // Only the first value of the solution map reaches DragDropSolution. Every drop
                // zone needs a title because of !!.
                @Suppress("UNCHECKED_CAST")
                val solutions = rawExercise.solution as Map<String, Map<String, List<Double>>>

                val zones = rawExercise.dropzones.orEmpty().map { apiDrop ->
                    DropZone(blockId = apiDrop.blockId, title = apiDrop.title!!)
                }

                DragDropExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        subExercise = subQuestions,
                        isRelated = rawApp.areQuestionsRelated,
                        elements = elements.map {
                            // Each item is copied into a new EvaluationItem before the list is
                            // shuffled.
                            EvaluationItem(blockId = it.blockId, text = it.text, imageUrl = it.imageUrl)
                        }.shuffled(),
                        dropzones = zones,
                        explainedSolution = documentBlocks,
                        solution = DragDropSolution(solutions.values.first()))
            }
            // The first solution value maps element keys to partner numbers. Keys are parsed with
            // toLong, so "12" becomes 12 and a non-numeric key throws NumberFormatException;
            // values are converted with Double.toLong, so 7.0 becomes 7.
            QuestionType.COUPLES -> {
                @Suppress("UNCHECKED_CAST")
                val solutions = (rawExercise.solution as Map<String, Map<String, Double>>).values.first()
                val couples = solutions.entries.map { (k, v) ->
                    k.toLong() to v.toLong()
                }.toMap()

                // elementLists must hold at least two lists; indexes 0 and 1 are read and each is
                // shuffled on its own, so their relative order is random. CouplesSolution receives
                // a mutable copy of the pairs.
                CouplesExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        subExercise = subQuestions,
                        isRelated = rawApp.areQuestionsRelated,
                        explainedSolution = documentBlocks,
                        elementList1 = rawExercise.elementLists!![0].map {
                            // Copies each raw element into an EvaluationItem with the same
                            // blockId, text and imageUrl.
                            EvaluationItem(blockId = it.blockId, text = it.text, imageUrl = it.imageUrl)
                        }.shuffled(),
                        elementList2 = rawExercise.elementLists!![1].map {
                            EvaluationItem(blockId = it.blockId, text = it.text, imageUrl = it.imageUrl)
                        }.shuffled(),
                        solution = CouplesSolution(couples.toMutableMap()))
            }
            // Unlike most other types, identify elements keep server order. Each element map must
            // contain a String under "text".
            QuestionType.IDENTIFY -> {
                @Suppress("UNCHECKED_CAST")
                val elements = (rawExercise.elements as List<Map<String, Any>>).map { e ->
                    IdentifyElement(text = e["text"] as String)
                }

                // The first solution value is a list of maps; each entry's "text" and boolean
                // "solution" become an IdentifyElement with selected set.
                @Suppress("UNCHECKED_CAST")
                val solutions = (rawExercise.solution as Map<String, List<Map<String, Any>>>).values.first()

                IdentifyExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        isRelated = rawApp.areQuestionsRelated,
                        elements = elements,
                        solution = IdentifySolution(solutions.map { s ->
                            IdentifyElement(text = s["text"] as String, selected = s["solution"] as Boolean)
                        }),
                        explainedSolution = documentBlocks,
                        subExercise = subQuestions)
            }
            // Elements arrive as plain strings and are shuffled. The solution lists are flattened
            // in map iteration order, as in the input type.
            QuestionType.SORTING -> {
                @Suppress("UNCHECKED_CAST")
                val elements = (rawExercise.elements as List<String>).map { s ->
                    SortingElement(text = s)
                }.shuffled()

                @Suppress("UNCHECKED_CAST")
                val solutions = rawExercise.solution as Map<String, List<String>>
                SortingExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        isRelated = rawApp.areQuestionsRelated,
                        elements = elements,
                        solution = SortingSolution(solutions.values.flatten()),
                        explainedSolution = documentBlocks,
                        subExercise = subQuestions)
            }
            // Only the "accepted_answers" entry of the solution map is read; if that key is
            // absent, !! throws NullPointerException.
            QuestionType.PRECISE_ANSWER -> {
                @Suppress("UNCHECKED_CAST")
                val solutions = rawExercise.solution as Map<String, List<String>>

                PreciseAnswerExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        explainedSolution = documentBlocks,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        isRelated = rawApp.areQuestionsRelated,
                        solution = solutions["accepted_answers"]!!,
                        subExercise = subQuestions)
            }
            // blockId stays a Double here, unlike the drag-and-drop branch, which converts it to
            // Long. The elements are shuffled, so their displayed order is unrelated to the
            // solution order.
            QuestionType.ORDERED -> {
                @Suppress("UNCHECKED_CAST")
                val elements = (rawExercise.elements as List<Map<String, Any>>).map { e ->
                    OrderedElement(blockId = e["blockId"] as Double, text = e["text"] as String)
                }.shuffled()

                // The solution lists of Doubles are flattened into one sequence in map iteration
                // order before OrderedSolution is built.
                @Suppress("UNCHECKED_CAST")
                val solutions = rawExercise.solution as Map<String, List<Double>>

                OrderedExercise(id = rawExercise.id!!,
                        questionIndex = index,
                        questionDocumentTree = text,
                        applicationId = rawApp.id,
                        containsMathjax = rawApp.containsMathjax,
                        isRelated = rawApp.areQuestionsRelated,
                        elements = elements,
                        solution = OrderedSolution(solutions.values.flatten()),
                        explainedSolution = documentBlocks,
                        subExercise = subQuestions)
            }
        }
    }

}
