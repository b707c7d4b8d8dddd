// Stand-in for the app's backend: the endpoints of start-up, login and home (version check, login, token refresh,
// current user, account links, the reference lists, the home screen's counters), document types, search, and
// document unlocks paid with rubies.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object CoreEndpoints : Endpoints {

    override fun register(routes: Routes) {
        routes.get("mobile-application/version-check/ANDROID/{version}") { call ->
            val minimum = call.store.seed.get("minimumAppVersion").asString
            JsonObject().apply { addProperty("compatible", compareVersions(call.path.getValue("version"), minimum) >= 0) }
        }
        routes.post("login") { call -> call.store.signIn(signingIn(call)) }
        routes.post("refresh-token") { call -> call.store.refresh(call.authorization) }
        routes.get("current-user") { call -> call.account().user }
        routes.get("account/links") { call -> JsonObject().apply { add("links", links(call.store, call.account())) } }

        routes.get("levels") { call -> call.store.list("levels") }
        routes.get("courses") { call -> call.store.list("courses") }
        routes.get("teachings") { call -> call.store.list("teachings") }
        routes.get("levelhascourses") { call -> call.store.list("levelHasCourses") }
        routes.get("schoolyears") { call -> call.store.list("schoolYears") }

        routes.get("student-profiles") { call -> call.account().record.getAsJsonArray("studentProfiles") ?: JsonArray() }
        routes.get("progress/course") { call ->
            val levelId = call.queryInt("levelId")
            val courseIds = call.store.list("levelHasCourses").map { it.asJsonObject }
                    .filter { levelId == null || it.get("levelId").asInt == levelId }.map { it.get("courseId").asInt }.toSet()
            JsonArray().apply {
                (call.account().record.getAsJsonArray("courseProgresses") ?: JsonArray())
                        .filter { it.asJsonObject.get("courseId").asInt in courseIds }.forEach { add(it) }
            }
        }
        routes.get("wallet") { call ->
            JsonObject().apply { addProperty("rubyCount", call.account().record.get("rubies")?.asInt ?: 0) }
        }
        routes.get("notifications/unseen/count") { call ->
            val unseen = (call.account().record.getAsJsonArray("notifications") ?: JsonArray())
                    .count { !it.asJsonObject.get("seen").asBoolean }
            JsonObject().apply { addProperty("unseenCount", unseen) }
        }
        routes.get("subscription-seat/managed") { call ->
            JsonObject().apply { add("seats", seats(call.store, call.account())) }
        }

        routes.get("documenttypes") { call -> call.store.list("documentTypes") }
        routes.get("kartabledocument/{documentId}") { call -> EvaluationEndpoints.document(call.store, call.pathLong("documentId")) }
        routes.get("documents/search") { call ->
            val words = normalized(call.query["query"].orEmpty()).split(' ').filter { it.isNotEmpty() }
            val found = call.store.list("documents").map { it.asJsonObject }.filter { doc ->
                doc.get("levelId").asInt == call.queryInt("levelId") && doc.get("schoolYear").asInt == call.queryInt("schoolYearId")
                        && words.all { normalized(doc.get("name").asString).contains(it) }
            }
            JsonObject().apply { add("results", Backend.GSON.toJsonTree(found)) }
        }
        routes.get("kartabledocumentunlocks") { call ->
            JsonObject().apply { add("unlockedFenlerenDocumentIds", unlocked(call.account())) }
        }
        routes.post("kartabledocumentunlocks") { call ->
            val account = call.account()
            val documentId = call.bodyObject().get("fenlerenDocumentId").asLong
            if (call.store.list("documents").none { it.asJsonObject.get("id").asLong == documentId }) {
                throw ApiError(404, "Unknown document $documentId")
            }
            val unlocked = unlocked(account)
            if (unlocked.none { it.asLong == documentId }) {
                val price = call.store.seed.get("unlockPrice").asInt
                val rubies = account.record.get("rubies").asInt
                if (rubies < price) throw ApiError(403, "Not enough rubies", "not_enough_rubies")
                account.record.addProperty("rubies", rubies - price)
                unlocked.add(documentId)
            }
            null
        }
    }

    /** The account that the login body names: email and password, or a Facebook or Google token it is known by. */
    private fun signingIn(call: Call): Account {
        val body = call.bodyObject()
        val account = when {
            body.has("facebookAccessToken") -> call.store.accounts.firstOrNull {
                it.text("facebookAccessToken") == call.bodyString("facebookAccessToken") }
            body.has("googleAccessToken") -> call.store.accounts.firstOrNull {
                it.text("googleAccessToken") == call.bodyString("googleAccessToken") }
            else -> call.store.accounts.firstOrNull {
                it.user.get("email")?.asString.equals(call.bodyString("email"), ignoreCase = true)
                        && it.text("password") == call.bodyString("password") }
        } ?: throw ApiError(401, "Bad credentials", "bad_credentials")
        if (account.user.get("locked")?.asBoolean == true) throw ApiError(403, "Account locked", "account_locked")
        return account
    }

    /**
     * The account's family as the app reads it: the account itself first, then the accounts linked to it (a parent's
     * children, a child's parents), each {id, status, user}.
     */
    /** The account's own seats, then the seats that a parent asked it to take (pending, with its id). */
    fun seats(store: Store, account: Account): JsonArray = JsonArray().apply {
        account.record.getAsJsonArray("seats")?.forEach { add(it) }
        store.accounts.filter { it.id != account.id }.flatMap { it.record.getAsJsonArray("seats") ?: JsonArray() }
                .filter { it.asJsonObject.get("status").asString == "pending" && it.asJsonObject.get("userId").asInt == account.id }
                .forEach { add(it) }
    }

    fun links(store: Store, account: Account): JsonArray {
        val result = JsonArray()
        result.add(link(0, "activated", account))
        store.list("links").map { it.asJsonObject }.forEach { link ->
            val parentId = link.get("parentId").asInt
            val childId = link.get("childId").asInt
            val other = when (account.id) {
                parentId -> childId
                childId -> parentId
                else -> null
            }
            if (other != null) result.add(link(link.get("id").asInt, link.get("status").asString, store.account(other)))
        }
        return result
    }

    private fun link(id: Int, status: String, account: Account) = JsonObject().apply {
        addProperty("id", id)
        addProperty("status", status)
        // The linked user carries its main student profile, whose curriculum the dashboard and the course list read.
        add("user", account.user.deepCopy().apply {
            add("mainProfile", account.record.getAsJsonArray("studentProfiles")
                    ?.firstOrNull { it.asJsonObject.get("mainProfile")?.asBoolean == true } ?: JsonNull.INSTANCE)
        })
    }

    private fun unlocked(account: Account): JsonArray = account.record.getAsJsonArray("unlockedDocuments")
            ?: JsonArray().also { account.record.add("unlockedDocuments", it) }

    /** Lower case without accents, so that "evaluation" finds "Évaluation". */
    private fun normalized(text: String) = java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD)
            .replace(Regex("\\p{M}"), "")

    /** Compares dotted version numbers part by part ("10.3.10" > "10.3.9"). */
    fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
