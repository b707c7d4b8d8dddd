// Stand-in for the app's backend: evaluations. Starting one hands out the seed's evaluation of the document; each
// answer is corrected against the exercise's stored solution; the evaluation's score, experience and badge come from
// the corrected answers once every exercise is answered.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object EvaluationEndpoints : Endpoints {

    override fun register(routes: Routes) {
        routes.post("evaluation/start") { call ->
            val documentId = call.bodyObject().get("fenlerenDocumentId").asLong
            val evaluation = call.store.seed.getAsJsonObject("evaluations").getAsJsonObject(documentId.toString())
                    ?: throw ApiError(404, "No evaluation for document $documentId")
            call.account().record.add("attempt", JsonObject().apply {
                addProperty("documentId", documentId)
                add("results", JsonObject())
            })
            evaluation
        }
        routes.post("exercise-answers") { call -> answer(call, training = true) }
        routes.post("evaluation-answers") { call -> answer(call, training = false) }
        // Ends the evaluation in progress, if any: after a finished evaluation there is none left to end.
        routes.post("evaluation/abandon") { call ->
            call.account().record.remove("attempt")
            null
        }
        routes.get("custom-navigation-context/{fenlerenDocumentId}") { call ->
            val document = document(call.store, call.pathLong("fenlerenDocumentId"))
            JsonObject().apply {
                add("fenlerenDocumentId", document.get("id"))
                add("schoolYearId", document.get("schoolYear"))
                add("levelId", document.get("levelId"))
            }
        }
        routes.get("skills/{fenlerenDocumentId}/next-objective") { call -> nextObjective(call) }
    }

    fun document(store: Store, id: Long): JsonObject = store.list("documents").map { it.asJsonObject }
            .firstOrNull { it.get("id").asLong == id } ?: throw ApiError(404, "Unknown document $id")

    private fun answer(call: Call, training: Boolean): JsonObject {
        val account = call.account()
        val body = call.bodyObject()
        val (documentId, application) = application(call.store, body.get("applicationId").asLong)
        val attempt = account.record.getAsJsonObject("attempt")?.takeIf { it.get("documentId").asLong == documentId }
                ?: throw ApiError(409, "The evaluation of document $documentId is not started")
        val results = attempt.getAsJsonObject("results")
        val exercises = application.getAsJsonArray("exercises").map { it.asJsonObject }
        val statuses = JsonArray()
        body.getAsJsonObject("userAnswers").entrySet().forEach { (exerciseId, answer) ->
            val exercise = exercises.firstOrNull { it.get("id").asString == exerciseId }
                    ?: throw ApiError(400, "Unknown exercise $exerciseId")
            val success = correct(exercise, answer.asJsonObject, application.get("ignoreCase").asBoolean)
            results.addProperty(exerciseId, success)
            statuses.add(JsonObject().apply { addProperty("id", exerciseId); addProperty("success", success) })
        }
        val given = statuses.map { it.asJsonObject.get("success").asBoolean }
        val finished = !training && exercises.all { results.has(it.get("id").asString) }
        val correctCount = results.entrySet().count { it.value.asBoolean }
        return JsonObject().apply {
            addProperty("success", given.all { it })
            addProperty("finished", finished)
            add("exercises", statuses)
            if (finished) {
                val ratio = correctCount.toFloat() / exercises.size
                val grade = when { ratio >= 0.9f -> 3; ratio >= 0.6f -> 2; ratio >= 0.3f -> 1; else -> 0 }
                // Like a submission's, the finished evaluation's success is every exercise right.
                addProperty("success", correctCount == exercises.size)
                val experience = 10 * correctCount
                account.record.addProperty("experience", (account.record.get("experience")?.asInt ?: 0) + experience)
                val documentGrades = account.record.getAsJsonObject("documentGrades")
                        ?: JsonObject().also { account.record.add("documentGrades", it) }
                documentGrades.addProperty(documentId.toString(), grade)
                account.record.add("lastScore", JsonObject().apply {
                    addProperty("documentId", documentId)
                    addProperty("grade", grade)
                })
                addProperty("experience", experience)
                addProperty("failedExercisesCount", exercises.size - correctCount)
                addProperty("badge", if (grade == 3) 1 else null)
                add("score", JsonObject().apply {
                    addProperty("skillId", application.get("id").asInt)
                    addProperty("userId", account.id)
                    addProperty("value", ratio * 100)
                    addProperty("grade", grade)
                })
                account.record.remove("attempt")
            } else {
                add("experience", null)
                add("failedExercisesCount", null)
                add("badge", null)
                add("score", null)
            }
        }
    }

    /** The document whose evaluation holds this application, and the application. */
    private fun application(store: Store, applicationId: Long): Pair<Long, JsonObject> {
        store.seed.getAsJsonObject("evaluations").entrySet().forEach { (documentId, evaluation) ->
            evaluation.asJsonObject.getAsJsonArray("fenlerenApplications").map { it.asJsonObject }
                    .firstOrNull { it.get("id").asLong == applicationId }?.let { return documentId.toLong() to it }
        }
        throw ApiError(404, "Unknown application $applicationId")
    }

    /** An answer against the exercise's solution, by exercise type (the behavior codes of ExerciseApi). */
    fun correct(exercise: JsonObject, answer: JsonObject, ignoreCase: Boolean): Boolean {
        val solution = exercise.get("solution")
        val expected: JsonElement? = solution?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.firstOrNull()?.value
        fun same(a: String, b: String) = a.trim().equals(b.trim(), ignoreCase)
        fun numbers(e: JsonElement?) = e?.asJsonArray?.map { it.asDouble } ?: emptyList()
        return when (exercise.get("behavior").asInt) {
            10, 25 -> {
                val given = answer.getAsJsonObject("choices") ?: JsonObject()
                expected!!.asJsonObject.entrySet().all { (id, right) -> (given.get(id)?.asBoolean ?: false) == right.asBoolean }
            }
            102 -> {
                val wanted = solution.asJsonObject.entrySet().flatMap { it.value.asJsonArray.map { v -> v.asString } }
                val given = answer.getAsJsonArray("inputs")?.map { it.asString } ?: emptyList()
                given.size == wanted.size && given.zip(wanted).all { (g, w) -> same(g, w) }
            }
            103 -> {
                val given = answer.getAsJsonObject("dropzones") ?: JsonObject()
                expected!!.asJsonObject.entrySet().all { (zone, ids) -> numbers(ids).toSet() == numbers(given.get(zone)).toSet() }
            }
            104 -> {
                val given = answer.getAsJsonObject("links") ?: JsonObject()
                expected!!.asJsonObject.entrySet().all { (left, right) -> given.get(left)?.asDouble == right.asDouble }
            }
            108 -> {
                val given = answer.getAsJsonArray("word_groups")?.map { it.asJsonObject } ?: emptyList()
                expected!!.asJsonArray.map { it.asJsonObject }.all { word ->
                    val selected = given.firstOrNull { it.get("text").asString == word.get("text").asString }
                            ?.get("selected")?.asBoolean ?: false
                    selected == word.get("solution").asBoolean
                }
            }
            101 -> {
                val wanted = expected!!.asJsonArray.map { it.asString }
                val given = answer.getAsJsonArray("text")?.map { it.asString } ?: emptyList()
                given.size == wanted.size && given.zip(wanted).all { (g, w) -> same(g, w) }
            }
            9 -> {
                val given = answer.get("precise_answer")?.asString ?: ""
                solution.asJsonObject.getAsJsonArray("accepted_answers").any { same(given, it.asString) }
            }
            106 -> numbers(answer.get("elements")) == numbers(expected)
            109 -> {
                val given = answer.getAsJsonObject("subExercises") ?: JsonObject()
                exercise.getAsJsonArray("subExercises").map { it.asJsonObject }.all { sub ->
                    given.getAsJsonObject(sub.get("id").asString)?.let { correct(sub, it, ignoreCase) } ?: false
                }
            }
            else -> throw ApiError(400, "Unknown exercise type " + exercise.get("behavior"))
        }
    }

    /**
     * The evaluation to work on next: the same one again after a low grade, else the course's next evaluation
     * document after this one (or the first, at the end).
     */
    private fun nextObjective(call: Call): JsonObject {
        val documentId = call.pathLong("fenlerenDocumentId")
        val current = document(call.store, documentId)
        val lastScore = call.account().record.getAsJsonObject("lastScore")
        val retry = lastScore != null && lastScore.get("documentId").asLong == documentId && lastScore.get("grade").asInt < 2
        val evaluations = call.store.list("documents").map { it.asJsonObject }.filter {
            it.get("courseId") == current.get("courseId") && call.store.seed.getAsJsonObject("evaluations").has(it.get("id").asString)
        }
        val next = if (retry) current
                else evaluations.getOrNull(evaluations.indexOfFirst { it.get("id").asLong == documentId } + 1) ?: evaluations.first()
        return JsonObject().apply {
            addProperty("reason", if (retry) "retry" else "next")
            add("skill", JsonObject().apply {
                addProperty("id", next.get("id").asString)
                add("name", next.get("name"))
                add("documentId", next.get("id"))
            })
        }
    }
}
