// Stand-in for the app's backend: the endpoints of the account area (personal information, avatar, e-mail,
// password, account deletion, user settings, experience and rank, subscriptions and seats, the store purchase
// registration, a pupil's answer to a seat request, managed profiles and profile switching, the parent dashboard
// summary, and "my school": school search, classes, members and rankings).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object AccountEndpoints : Endpoints {

    override fun register(routes: Routes) {
        routes.put("personal-information") { call ->
            val user = call.account().user
            val body = call.bodyObject()
            listOf("firstName", "lastName", "birthDate", "phoneNumber").forEach { key -> body.get(key)?.let { user.add(key, it) } }
            null
        }
        routes.put("avatar") { call ->
            call.account().user.addProperty("avatarId", call.bodyObject().get("avatarId").asInt)
            null
        }
        routes.put("email") { call ->
            val account = call.account()
            val email = call.bodyString("newEmail").orEmpty().trim()
            if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw ApiError(400, "Invalid email", "invalid_email")
            if (email.equals(account.user.get("email").asString, ignoreCase = true)) {
                throw ApiError(400, "Same email", "update_with_same_email")
            }
            if (call.store.accounts.any { it.user.get("email")?.asString.equals(email, ignoreCase = true) }) {
                throw ApiError(400, "Email taken", "account_with_same_email_exists")
            }
            account.user.addProperty("email", email)
            account.user.addProperty("isEmailConfirmed", false)
            account.record.addProperty("confirmationEmails", (account.record.get("confirmationEmails")?.asInt ?: 0) + 1)
            null
        }
        routes.get("email/confirm/resend") { call ->
            val account = call.account()
            if (account.user.get("isEmailConfirmed").asBoolean) throw ApiError(400, "Email already confirmed")
            account.record.addProperty("confirmationEmails", (account.record.get("confirmationEmails")?.asInt ?: 0) + 1)
            null
        }
        routes.put("password") { call ->
            val account = call.account()
            if (account.text("password") != call.bodyString("currentPassword")) {
                throw ApiError(400, "Invalid password", "invalid_password")
            }
            val password = call.bodyString("newPassword").orEmpty()
            if (password.length < 6) throw ApiError(400, "Password too short", "password_too_short")
            account.record.addProperty("password", password)
            null
        }
        routes.put("lock-account") { call ->
            call.account().user.addProperty("locked", true)
            null
        }
        routes.get("user-config") { call -> userConfig(call.account()) }
        routes.put("user-config") { call ->
            val config = userConfig(call.account())
            call.bodyObject().entrySet().filter { !it.value.isJsonNull }.forEach { config.add(it.key, it.value) }
            null
        }

        routes.get("experience") { call -> JsonObject().apply { addProperty("experience", experience(call.account())) } }
        routes.get("experience/rank") { call ->
            val account = call.account()
            val rank = call.store.accounts.filter { it.user.get("accountType").asString == "STUDENT" }
                    .count { experience(it) > experience(account) } + 1
            JsonObject().apply { addProperty("rank", rank) }
        }

        routes.get("subscriptions") { call ->
            JsonObject().apply { add("subscriptions", list(call.account(), "subscriptions")) }
        }
        routes.get("managed-subscriptions") { call ->
            JsonObject().apply { add("managedSubscriptions", list(call.account(), "subscriptions").filter { it.asJsonObject.get("managed").asBoolean }.toJsonArray()) }
        }
        routes.get("subscription-seat/requested") { call -> JsonObject().apply { add("seats", list(call.account(), "seats")) } }
        routes.put("subscription-seat/{seatId}/unlink") { call ->
            val seat = seat(call)
            seat.addProperty("status", "none")
            seat.addProperty("userId", 0)
            null
        }
        routes.put("subscription-seat/{seatId}/request") { call ->
            val seat = seat(call)
            if (seat.get("status").asString != "none") throw ApiError(400, "Seat already taken", "seat_taken")
            val email = call.bodyString("email").orEmpty()
            val student = call.store.accounts.firstOrNull {
                it.user.get("email")?.asString.equals(email, ignoreCase = true) && it.user.get("accountType").asString == "STUDENT"
            } ?: throw ApiError(404, "No student with this email", "student_not_found")
            seat.addProperty("status", "pending")
            seat.addProperty("userId", student.id)
            link(call, call.account(), student, "pending")
            null
        }

        // The pupil answers a parent's seat request: accepted, the seat is his and so is premium; declined, it is free again.
        routes.put("subscription-seat/{seatId}/request/accept") { call ->
            val (parent, seat) = requestedSeat(call)
            seat.addProperty("status", "accepted")
            call.account().user.addProperty("premium", true)
            link(call, parent, call.account(), "activated")
            null
        }
        routes.put("subscription-seat/{seatId}/request/decline") { call ->
            val (parent, seat) = requestedSeat(call)
            seat.addProperty("status", "none")
            seat.addProperty("userId", 0)
            call.store.list("links").removeAll {
                it.asJsonObject.get("parentId").asInt == parent.id && it.asJsonObject.get("childId").asInt == call.account().id
            }
            null
        }

        routes.get("offers/android") { call -> call.store.list("offers") }
        // The app asks without a token: the answer is whether the store subscriptions are on sale, and for a
        // signed-in caller also that the account is not premium yet.
        routes.get("mobilesubscription/can-subscribe") { call ->
            val premium = call.authorization?.let { call.account().user.get("premium").asBoolean } ?: false
            val open = call.store.seed.get("mobileSubscriptionsOpen")?.asBoolean ?: true
            JsonObject().apply { addProperty("canSubscribe", open && !premium) }
        }
        routes.post("mobilesubscription/purchase") { call ->
            val account = call.account()
            val body = call.bodyObject()
            if (account.user.get("premium").asBoolean) throw ApiError(400, "Already premium", "already_subscribed")
            val identifier = body.get("offerIdentifier").asString
            val offer = call.store.list("offers").map { it.asJsonObject }.firstOrNull { it.get("identifier").asString == identifier }
                    ?: throw ApiError(404, "Unknown offer $identifier")
            val data = body.getAsJsonObject("subscriptionData")
            if (data?.get("token")?.takeIf { !it.isJsonNull }?.asString.isNullOrEmpty()) throw ApiError(400, "No purchase token")
            val start = call.backend.now() / 1000
            val end = start + offer.get("duration").asLong * 30 * 24 * 3600
            list(account, "subscriptions").add(JsonObject().apply {
                addProperty("id", call.store.accounts.sumOf { list(it, "subscriptions").size() } + 100)
                add("offer", JsonObject().apply {
                    addProperty("identifier", identifier)
                    add("name", offer.get("name"))
                    add("duration", offer.get("duration"))
                    addProperty("durationType", "month")
                    addProperty("price", 0f)
                    addProperty("market", body.get("paymentMarket").asString)
                })
                addProperty("start", start)
                addProperty("end", end)
                addProperty("active", true)
                addProperty("managed", false)
                add("parentSubscriptionId", JsonNull.INSTANCE)
                addProperty("status", 1)
                add("nextBilling", JsonObject().apply { addProperty("date", end); addProperty("amount", 0f) })
            })
            account.user.addProperty("premium", true)
            null
        }

        routes.post("switch-profile") { call ->
            val account = call.account()
            val target = call.store.account(call.bodyObject().get("targetUserId").asInt)
            val linked = CoreEndpoints.links(call.store, account)
                    .any { it.asJsonObject.get("status").asString == "activated" && it.asJsonObject.getAsJsonObject("user").get("id").asInt == target.id }
            if (!linked) throw ApiError(403, "Not a linked account", "not_linked")
            call.store.signIn(target)
        }
        routes.get("student-profiles/navigation-levels") { call ->
            JsonObject().apply { add("navigationLevelIds", call.store.list("levels").map { it.asJsonObject.get("id") }.toJsonArray()) }
        }
        routes.post("register-managed-account") { call ->
            val parent = call.account()
            val body = call.bodyObject()
            val firstName = body.get("firstName").asString
            if (firstName.trim().length < 3) throw ApiError(400, "Invalid first name", "invalid_first_name")
            val levelId = body.get("levelId").asInt
            if (call.store.list("levels").none { it.asJsonObject.get("id").asInt == levelId }) throw ApiError(404, "Unknown level $levelId")
            val seat = list(parent, "seats").map { it.asJsonObject }.firstOrNull {
                it.get("status").asString == "none" && it.get("subscriptionIdentifier").asString == body.get("subscriptionIdentifier").asString
                        && it.get("subscriptionGateway").asString == body.get("subscriptionGateway").asString
            } ?: throw ApiError(400, "No free seat", "no_free_seat")
            val id = call.store.accounts.maxOf { it.id } + 1
            val child = Account(JsonObject().apply {
                add("user", JsonObject().apply {
                    addProperty("id", id)
                    addProperty("firstName", firstName.trim())
                    addProperty("lastName", parent.user.get("lastName").asString)
                    addProperty("birthDate", 0)
                    addProperty("accountType", "STUDENT")
                    addProperty("premium", true)
                    addProperty("avatarId", 1)
                    addProperty("locked", false)
                    addProperty("enabled", true)
                    addProperty("mainProfileLevelId", levelId)
                    add("mainProfile", JsonNull.INSTANCE)
                    addProperty("isEmailConfirmationRequired", false)
                    addProperty("isEmailConfirmed", false)
                    addProperty("createdAt", call.backend.now() / 1000)
                    addProperty("isProfile", true)
                })
            })
            call.store.accounts.add(child)
            call.store.seed.getAsJsonArray("accounts").add(child.record)
            seat.addProperty("status", "accepted")
            seat.addProperty("userId", id)
            link(call, parent, child, "activated")
            null
        }

        routes.get("parent-dashboard/linked-student/{studentId}/summary") { call -> summary(call) }

        routes.get("schools/search") { call ->
            val words = call.query["query"].orEmpty().lowercase().split(' ').filter { it.isNotEmpty() }
            if (words.isEmpty()) JsonArray() else call.store.list("schools").filter { school ->
                val text = listOf("denomination", "patronym", "locality", "codePostal").joinToString(" ") {
                    school.asJsonObject.get(it)?.takeIf { v -> !v.isJsonNull }?.asString.orEmpty().lowercase()
                }
                words.all { text.contains(it) }
            }.toJsonArray()
        }
        routes.post("class/join") { call ->
            val account = call.account()
            val body = call.bodyObject()
            val school = school(call, body.get("schoolId").asLong)
            val levelId = body.get("levelId").asInt
            val level = call.store.list("levels").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == levelId }
                    ?: throw ApiError(404, "Unknown level $levelId")
            val className = body.get("className").asString
            leave(call.store, account)
            val classes = call.store.list("classes")
            val fenlerenClass = classes.map { it.asJsonObject }.firstOrNull {
                it.getAsJsonObject("school").get("id").asLong == school.get("id").asLong && it.get("levelId").asInt == levelId
                        && it.get("className").asString == className
            } ?: JsonObject().apply {
                addProperty("id", classes.size() + 1L)
                addProperty("className", className)
                addProperty("displayedClassName", level.get("shortLabel").asString + " " + className)
                add("school", school)
                addProperty("levelId", levelId)
                add("members", JsonArray())
            }.also { classes.add(it) }
            fenlerenClass.getAsJsonArray("members").add(account.id)
            mainProfile(account)?.add("fenlerenClass", classData(fenlerenClass))
            wrapper(fenlerenClass)
        }
        routes.get("class/{classId}") { call -> wrapper(fenlerenClass(call)) }
        routes.get("class/{classId}/members") { call ->
            val members = fenlerenClass(call).getAsJsonArray("members").map { call.store.account(it.asInt) }
                    .sortedByDescending { experience(it) }
            JsonObject().apply {
                add("members", members.mapIndexed { index, member ->
                    JsonObject().apply {
                        listOf("id", "firstName", "lastName", "avatarId").forEach { add(it, member.user.get(it)) }
                        if (experience(member) > 0) addProperty("rank", index + 1) else add("rank", JsonNull.INSTANCE)
                        addProperty("experience", experience(member))
                    }
                }.toJsonArray())
            }
        }
        routes.get("experience/group-rankings/{classId}") { call ->
            val fenlerenClass = fenlerenClass(call)
            val classes = call.store.list("classes").map { it.asJsonObject }
            val schoolId = fenlerenClass.getAsJsonObject("school").get("id").asLong
            val sameSchool = classes.filter { it.getAsJsonObject("school").get("id").asLong == schoolId }
            val schools = classes.groupBy { it.getAsJsonObject("school").get("id").asLong }
            JsonObject().apply {
                add("classGroupRanking", ranking(call.store, sameSchool, fenlerenClass) { listOf(it) })
                add("schoolGroupRanking", ranking(call.store, schools.values.toList(), schools.getValue(schoolId)) { it })
            }
        }
        routes.delete("class/leave") { call ->
            leave(call.store, call.account())
            null
        }
    }

    private fun userConfig(account: Account): JsonObject = account.record.getAsJsonObject("userConfig")
            ?: JsonObject().also { account.record.add("userConfig", it) }

    private fun experience(account: Account): Int = account.record.get("experience")?.asInt ?: 0

    private fun list(account: Account, name: String): JsonArray = account.record.getAsJsonArray(name)
            ?: JsonArray().also { account.record.add(name, it) }

    private fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }

    private fun seat(call: Call): JsonObject = list(call.account(), "seats").map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == call.pathInt("seatId") } ?: throw ApiError(404, "Unknown seat")

    private fun requestedSeat(call: Call): Pair<Account, JsonObject> {
        val account = call.account()
        return call.store.accounts.flatMap { parent -> list(parent, "seats").map { parent to it.asJsonObject } }.firstOrNull { (_, seat) ->
            seat.get("id").asInt == call.pathInt("seatId") && seat.get("status").asString == "pending" && seat.get("userId").asInt == account.id
        } ?: throw ApiError(404, "No seat request", "seat_request_not_found")
    }

    private fun link(call: Call, parent: Account, child: Account, status: String) {
        val links = call.store.list("links")
        links.removeAll { it.asJsonObject.get("parentId").asInt == parent.id && it.asJsonObject.get("childId").asInt == child.id }
        links.add(JsonObject().apply {
            addProperty("id", links.maxOfOrNull { it.asJsonObject.get("id").asInt }?.plus(1) ?: 1)
            addProperty("parentId", parent.id)
            addProperty("childId", child.id)
            addProperty("status", status)
        })
    }

    /**
     * A linked child's last days between "from" and "to" (seconds): time worked per day and per course, experience
     * gained and the documents read, from the child's "activity" entries {date, duration, courseId, experience,
     * documentId}. Each variation compares with the same span just before.
     */
    private fun summary(call: Call): JsonObject {
        val studentId = call.pathInt("studentId")
        val linked = CoreEndpoints.links(call.store, call.account())
                .any { it.asJsonObject.get("status").asString == "activated" && it.asJsonObject.getAsJsonObject("user").get("id").asInt == studentId }
        if (!linked) throw ApiError(403, "Not a linked student", "not_linked")
        val from = call.queryLong("from") ?: 0
        val to = call.queryLong("to") ?: call.backend.now() / 1000
        val activity = list(call.store.account(studentId), "activity").map { it.asJsonObject }
        val current = activity.filter { it.get("date").asLong in from..to }
        val previous = activity.filter { it.get("date").asLong in (2 * from - to) until from }
        fun variation(now: Number, before: Number) = if (before.toDouble() == 0.0) 0f else ((now.toDouble() - before.toDouble()) / before.toDouble()).toFloat()
        val documents = call.store.list("documents").map { it.asJsonObject }
        val read = current.sortedByDescending { it.get("date").asLong }.mapNotNull { it.get("documentId")?.asLong }.distinct()
                .mapNotNull { id -> documents.firstOrNull { it.get("id").asLong == id } }
        return JsonObject().apply {
            add("workedTimes", JsonObject().apply {
                addProperty("total", current.sumOf { it.get("duration").asInt })
                addProperty("variation", variation(current.sumOf { it.get("duration").asInt }, previous.sumOf { it.get("duration").asInt }))
                // The seven days up to "to", oldest first (the dashboard puts entry i on bar i), zero where idle.
                add("dates", (6 downTo 0).map { to / 86400 - it }.map { day ->
                    JsonObject().apply {
                        addProperty("date", java.time.LocalDate.ofEpochDay(day).toString())
                        addProperty("duration", current.filter { it.get("date").asLong / 86400 == day }.sumOf { it.get("duration").asLong })
                    }
                }.toJsonArray())
                add("courses", current.groupBy { it.get("courseId").asInt }.map { (courseId, entries) ->
                    JsonObject().apply {
                        addProperty("id", courseId)
                        addProperty("duration", entries.sumOf { it.get("duration").asLong })
                        addProperty("variation", variation(entries.sumOf { it.get("duration").asLong },
                                previous.filter { it.get("courseId").asInt == courseId }.sumOf { it.get("duration").asLong }))
                    }
                }.toJsonArray())
            })
            add("xp", JsonObject().apply {
                addProperty("value", current.sumOf { it.get("experience")?.asInt ?: 0 })
                addProperty("variation", variation(current.sumOf { it.get("experience")?.asInt ?: 0 }, previous.sumOf { it.get("experience")?.asInt ?: 0 }))
            })
            add("visitedDocuments", JsonObject().apply {
                addProperty("total", read.size)
                addProperty("variation", 0f)
                add("lastDocuments", read.take(call.queryInt("lastDocuments") ?: 3).map { document ->
                    JsonObject().apply {
                        add("id", document.get("id"))
                        add("name", document.get("name"))
                        add("typeId", document.get("documentTypeId"))
                        add("category", JsonObject().apply {
                            add("id", document.get("categoryId"))
                            add("name", document.get("categoryName"))
                            add("slug", document.getAsJsonObject("canonicalContextSlugs").get("categorySlug"))
                        })
                    }
                }.toJsonArray())
            })
        }
    }

    private fun school(call: Call, id: Long): JsonObject = call.store.list("schools").map { it.asJsonObject }
            .firstOrNull { it.get("id").asLong == id } ?: throw ApiError(404, "Unknown school $id")

    private fun fenlerenClass(call: Call): JsonObject = call.store.list("classes").map { it.asJsonObject }
            .firstOrNull { it.get("id").asLong == call.pathLong("classId") } ?: throw ApiError(404, "Unknown class")

    private fun classData(fenlerenClass: JsonObject) = JsonObject().apply {
        listOf("id", "className", "displayedClassName", "school", "levelId").forEach { add(it, fenlerenClass.get(it)) }
    }

    private fun wrapper(fenlerenClass: JsonObject) = JsonObject().apply { add("fenlerenClass", classData(fenlerenClass)) }

    private fun mainProfile(account: Account): JsonObject? = list(account, "studentProfiles").map { it.asJsonObject }
            .firstOrNull { it.get("mainProfile")?.asBoolean == true }

    private fun leave(store: Store, account: Account) {
        store.list("classes").forEach { fenlerenClass ->
            fenlerenClass.asJsonObject.getAsJsonArray("members").removeAll { it.asInt == account.id }
        }
        mainProfile(account)?.add("fenlerenClass", JsonNull.INSTANCE)
    }

    /** The group's total experience, its rank among the groups (1 is best), and how many groups there are. */
    private fun <T> ranking(store: Store, groups: List<T>, group: T, classesOf: (T) -> List<JsonObject>): JsonObject {
        fun total(g: T) = classesOf(g).sumOf { c -> c.getAsJsonArray("members").sumOf { experience(store.account(it.asInt)) } }
        return JsonObject().apply {
            addProperty("experience", total(group))
            addProperty("rank", groups.count { total(it) > total(group) } + 1)
            addProperty("total", groups.size)
        }
    }
}
