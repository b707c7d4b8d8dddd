// Stand-in for the app's backend: the course tree and its documents (chapters of a course, a chapter's documents,
// a document's blocks, visits) and the progress computed from the evaluations' grades.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object DocumentEndpoints : Endpoints {

    override fun register(routes: Routes) {
        routes.get("schoolyear/{schoolYearId}/level/{levelId}/course/{courseId}/teaching/{teachingId}/categories") { call ->
            val courseLhcs = call.store.list("levelHasCourses").map { it.asJsonObject }.filter {
                it.get("schoolYearId").asString == call.path["schoolYearId"] && it.get("levelId").asString == call.path["levelId"]
                        && it.get("courseId").asString == call.path["courseId"]
            }
            // Teaching 0 (the chapter screen before a teaching tab is picked) is the course's first teaching.
            val teachingId = call.pathInt("teachingId").takeIf { it != 0 } ?: courseLhcs.minOfOrNull { it.get("teachingId").asInt }
            val lhcIds = courseLhcs.filter { it.get("teachingId").asInt == teachingId }.map { it.get("id").asLong }
            filtered(call.store.list("categories")) { it.get("levelHasCourseId").asLong in lhcIds }
        }
        routes.get("category/{categoryId}/kartabledocuments") { call ->
            filtered(call.store.list("documents")) { it.get("categoryId").asLong == call.pathLong("categoryId") }
        }
        routes.get("kartabledocument/{documentId}/blocks") { call ->
            EvaluationEndpoints.document(call.store, call.pathLong("documentId"))
            call.store.seed.getAsJsonObject("blocks").getAsJsonArray(call.path["documentId"]) ?: JsonArray()
        }
        routes.post("tracking/fenleren-visit") { call ->
            val documentId = call.bodyObject().get("fenlerenDocumentId").asLong
            EvaluationEndpoints.document(call.store, documentId)
            call.account()
            val visits = call.store.list("visits")
            if (visits.none { it.asLong == documentId }) visits.add(documentId)
            null
        }
        routes.get("category/{categoryId}/documentVisits") { call ->
            val inCategory = documentIds(call.store, call.pathLong("categoryId"))
            JsonArray().apply {
                call.store.list("visits").filter { it.asLong in inCategory }
                        .forEach { add(JsonObject().apply { add("fenlerenDocumentId", it) }) }
            }
        }
        routes.get("levelhascourses/{partialId}/withLvs/{withLvs}/withOptions/{withOptions}") { call ->
            val levelId = call.path.getValue("partialId").removePrefix("L").toIntOrNull()
                    ?: throw ApiError(404, "Unknown curriculum " + call.path["partialId"])
            JsonArray().apply {
                call.store.list("levelHasCourses").map { it.asJsonObject }.filter { it.get("levelId").asInt == levelId }
                        .forEach { add(it.get("id")) }
            }
        }
        routes.get("progress/category") { call ->
            val grades = grades(call.account())
            val lhcId = call.queryLong("levelHasCourseId")
            JsonArray().apply {
                call.store.list("categories").map { it.asJsonObject }
                        .filter { it.get("levelHasCourseId").asLong == lhcId && it.get("containsDocuments").asBoolean }
                        .forEach { category ->
                            val ids = documentIds(call.store, category.get("id").asLong)
                            add(progress("categoryId", category.get("id").asLong, grades.filterKeys { it in ids }.values))
                        }
            }
        }
        routes.get("progress/levels") { call ->
            val grades = grades(call.account())
            JsonArray().apply {
                call.store.list("levels").map { it.asJsonObject.get("id").asLong }.forEach { levelId ->
                    val ids = call.store.list("documents").map { it.asJsonObject }
                            .filter { it.get("levelId").asLong == levelId }.map { it.get("id").asLong }
                    add(progress("levelId", levelId, grades.filterKeys { it in ids }.values))
                }
            }
        }
        routes.get("progress/scores") { call ->
            val account = call.account()
            val ids = documentIds(call.store, call.queryLong("category") ?: -1)
            JsonArray().apply {
                grades(account).filterKeys { it in ids }.forEach { (documentId, grade) ->
                    add(JsonObject().apply {
                        addProperty("fenlerenDocumentId", documentId)
                        add("score", JsonObject().apply {
                            addProperty("skillId", documentId)
                            addProperty("userId", account.id)
                            addProperty("value", grade * 100f / 3)
                            addProperty("grade", grade)
                        })
                    })
                }
            }
        }
    }

    private fun filtered(list: JsonArray, keep: (JsonObject) -> Boolean) =
            JsonArray().apply { list.map { it.asJsonObject }.filter(keep).forEach { add(it) } }

    private fun documentIds(store: Store, categoryId: Long): Set<Long> = store.list("documents").map { it.asJsonObject }
            .filter { it.get("categoryId").asLong == categoryId }.map { it.get("id").asLong }.toSet()

    /** The account's last grade (0 to 3) of each evaluated document. */
    private fun grades(account: Account): Map<Long, Int> =
            account.record.getAsJsonObject("documentGrades")?.entrySet()?.associate { it.key.toLong() to it.value.asInt } ?: emptyMap()

    /** {<key>: id, grades: [{grade, count}]}, counting the documents of each grade. */
    private fun progress(key: String, id: Long, grades: Collection<Int>) = JsonObject().apply {
        addProperty(key, id)
        add("grades", JsonArray().apply {
            grades.groupingBy { it }.eachCount().toSortedMap().forEach { (grade, count) ->
                add(JsonObject().apply { addProperty("grade", grade); addProperty("count", count) })
            }
        })
    }
}
