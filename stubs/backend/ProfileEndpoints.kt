// Stand-in for the app's backend: the endpoints of sign-up, guest credentials, the parent link request, student
// profiles (school years, levels and curriculum sections) and the notification centre. The curricula come from
// stubs/backend/profile.json; everything else is read from and written to the signed-in account's record.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object ProfileEndpoints : Endpoints {

    /** The curricula: each has its school years, its level and its sections (stubs/backend/profile.json). */
    private val reference: JsonObject by lazy {
        val file = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/backend/profile.json") }.first { it.isFile }
        JsonParser.parseString(file.readText()).asJsonObject
    }

    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    override fun register(routes: Routes) {
        routes.post("full-register") { call -> register(call) }
        routes.post("parent-contact") { call ->
            records(call.account(), "parentContacts").add(call.bodyObject())
        }
        routes.put("guest/email-password") { call -> setCredentials(call) }
        routes.post("account/join") { call -> requestParent(call) }

        routes.get("student-profile-config") { call ->
            JsonArray().apply {
                records(call.account(), "studentProfiles").map { it.asJsonObject }.forEach { profile ->
                    add(JsonObject().apply {
                        addProperty("id", profile.get("id").asLong)
                        addProperty("studentProfileId", profile.get("id").asLong)
                        addProperty("showLanguagesModal", profile.get("lv1").isNullValue())
                        addProperty("showOptionsModal", profile.getAsJsonArray("options")?.size() ?: 0 == 0)
                    })
                }
            }
        }
        routes.get("schoolyears/schoolyear-per-level") { call -> schoolYearsPerLevel(call) }
        routes.get("possible-curriculums/{schoolYearId}") { call ->
            JsonObject().apply { add("curriculums", curricula(call.pathInt("schoolYearId"))) }
        }
        routes.get("levelhascourses/{levelhascourseId}/modals") { call -> modals(call) }

        routes.post("student-profile") { call ->
            val body = call.bodyObject()
            val account = call.account()
            val schoolYear = schoolYearNamed(call, body.get("schoolYear").asString)
            if (profileOfYear(account, schoolYear.get("id").asInt) != null) {
                throw ApiError(409, "A profile already exists for this school year", "profile_exists")
            }
            records(account, "studentProfiles").add(newProfile(call, account, schoolYear, body.get("level").asInt, false, body))
        }
        routes.put("student-profile/{studentProfileId}") { call -> updateProfile(call) }
        routes.put("student-profile/{studentProfileId}/partial") { call -> updateProfile(call) }
        routes.delete("student-profile/{studentProfileId}") { call ->
            val profiles = records(call.account(), "studentProfiles")
            val profile = profileById(profiles, call.pathLong("studentProfileId"))
            if (profile.get("mainProfile").asBoolean) throw ApiError(403, "The main profile can't be deleted", "main_profile")
            profiles.remove(profile)
        }
        routes.post("minimum-student-profile") { call ->
            val body = call.bodyObject()
            val account = call.account()
            val schoolYear = schoolYearNamed(call, body.get("schoolYear").asString)
            if (profileOfYear(account, schoolYear.get("id").asInt) == null) {
                records(account, "studentProfiles").add(newProfile(call, account, schoolYear, body.get("level").asInt, false, JsonObject()))
            }
        }
        routes.put("switch-account-type") { call -> switchAccountType(call) }

        routes.get("notifications") { call ->
            val offset = call.queryInt("offset") ?: 0
            val count = call.queryInt("nbResult") ?: 10
            JsonArray().apply {
                records(call.account(), "notifications").map { it.asJsonObject }
                        .sortedByDescending { it.get("createdAt").asLong }
                        .drop(offset).take(count).forEach { add(it) }
            }
        }
        routes.put("notifications/see-all-unseen") { call ->
            records(call.account(), "notifications").forEach { it.asJsonObject.addProperty("seen", true) }
        }
    }

    /** Creates the account (a student gets a main profile for the latest school year) and signs it in. */
    private fun register(call: Call): JsonObject {
        val body = call.bodyObject()
        val email = call.bodyString("email")?.trim().orEmpty()
        if (!EMAIL.matches(email)) throw ApiError(400, "Invalid email", "validation_error")
        if (call.store.accounts.any { it.user.get("email")?.asString.equals(email, ignoreCase = true) }) {
            throw ApiError(409, "An account already uses this email", "email_taken")
        }
        val accountType = call.bodyString("accountType") ?: "STUDENT"
        val levelId = call.bodyString("levelId")?.toIntOrNull()?.takeIf { it > 0 }
        val record = JsonObject()
        val user = JsonObject().apply {
            addProperty("id", (call.store.accounts.maxOfOrNull { it.id } ?: 0) + 1)
            addProperty("email", email)
            addProperty("firstName", call.bodyString("firstName"))
            addProperty("lastName", call.bodyString("lastName"))
            add("birthDate", body.get("birthdate") ?: JsonNull.INSTANCE)
            addProperty("accountType", accountType)
            addProperty("premium", false)
            addProperty("avatarId", 1)
            addProperty("locked", false)
            addProperty("enabled", true)
            addProperty("mainProfileLevelId", levelId ?: 0)
            add("mainProfile", JsonNull.INSTANCE)
            addProperty("isEmailConfirmationRequired", false)
            addProperty("isEmailConfirmed", false)
            addProperty("createdAt", call.backend.now() / 1000)
            addProperty("isProfile", true)
        }
        record.add("user", user)
        record.addProperty("password", call.bodyString("password"))
        call.bodyString("facebookAccessToken")?.let { record.addProperty("facebookAccessToken", it) }
        call.bodyString("googleAccessToken")?.let { record.addProperty("googleAccessToken", it) }
        record.addProperty("marketingCommunicationAllowed", body.get("marketingCommunicationAllowed")?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
        record.addProperty("rubies", 0)
        listOf("studentProfiles", "notifications", "courseProgresses", "seats", "unlockedDocuments").forEach { record.add(it, JsonArray()) }
        val account = Account(record)
        if (accountType == "STUDENT" && levelId != null) {
            records(account, "studentProfiles").add(newProfile(call, account, latestSchoolYear(call), levelId, true, JsonObject()))
        }
        call.store.accounts.add(account)
        return call.store.signIn(account)
    }

    /** A guest account gets its own email and password; the parent's password (or its own, if unlinked) confirms it. */
    private fun setCredentials(call: Call) {
        val account = call.account()
        val email = call.bodyString("newEmail")?.trim().orEmpty()
        val password = call.bodyString("newPassword").orEmpty()
        val parents = linkedAccounts(call, account).filter { it.user.get("accountType")?.asString == "PARENT" }
        val confirming = parents.ifEmpty { listOf(account) }
        if (confirming.none { it.text("password") == call.bodyString("currentPassword") }) {
            throw ApiError(400, "Wrong password", "invalid_password")
        }
        if (!EMAIL.matches(email) || password.length < 6 || call.store.accounts.any {
                    it !== account && it.user.get("email")?.asString.equals(email, ignoreCase = true) }) {
            throw ApiError(400, "Invalid email or password", "validation_error")
        }
        account.user.addProperty("email", email)
        account.record.addProperty("password", password)
    }

    /** Links the account to the parent account of that email (pending until the parent accepts). */
    private fun requestParent(call: Call) {
        val account = call.account()
        val email = call.bodyString("email")?.trim().orEmpty()
        if (!EMAIL.matches(email)) throw ApiError(400, "Invalid email", "validation_error")
        val parent = call.store.accounts.firstOrNull { it.user.get("email")?.asString.equals(email, ignoreCase = true) }
        if (parent == null || parent.user.get("accountType")?.asString != "PARENT") {
            records(account, "parentInvitations").add(email)
            return
        }
        val links = call.store.list("links")
        if (links.none { it.asJsonObject.get("parentId").asInt == parent.id && it.asJsonObject.get("childId").asInt == account.id }) {
            links.add(JsonObject().apply {
                addProperty("id", (links.maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
                addProperty("parentId", parent.id)
                addProperty("childId", account.id)
                addProperty("status", "pending")
            })
        }
    }

    private fun linkedAccounts(call: Call, account: Account): List<Account> =
            call.store.list("links").map { it.asJsonObject }.mapNotNull { link ->
                when (account.id) {
                    link.get("childId").asInt -> call.store.account(link.get("parentId").asInt)
                    link.get("parentId").asInt -> call.store.account(link.get("childId").asInt)
                    else -> null
                }
            }

    /** For each level: the years whose curricula have it, the account's profile year for it, the year to open. */
    private fun schoolYearsPerLevel(call: Call): JsonObject {
        val account = call.account()
        val result = JsonArray()
        call.store.list("levels").map { it.asJsonObject.get("id").asInt }.forEach { levelId ->
            val available = reference.getAsJsonArray("curricula").map { it.asJsonObject }
                    .filter { it.get("levelId").asInt == levelId }
                    .flatMap { c -> c.getAsJsonArray("schoolYearIds").map { it.asInt } }.distinct().sorted()
            val profileYear = records(account, "studentProfiles").map { it.asJsonObject }
                    .filter { it.get("levelId").asInt == levelId }
                    .mapNotNull { it.get("schoolyear")?.takeIf { y -> !y.isJsonNull }?.asJsonObject?.get("id")?.asInt }.maxOrNull()
            result.add(JsonObject().apply {
                addProperty("levelId", levelId)
                addProperty("navigationSchoolYearId", profileYear ?: available.lastOrNull() ?: latestSchoolYear(call).get("id").asInt)
                addProperty("schoolYearId", profileYear)
                add("availableSchoolYearIds", JsonArray().apply { available.forEach { add(it) } })
            })
        }
        return JsonObject().apply { add("schoolYearPerLevel", result) }
    }

    private fun curricula(schoolYearId: Int): JsonArray = JsonArray().apply {
        reference.getAsJsonArray("curricula").map { it.asJsonObject }
                .filter { c -> c.getAsJsonArray("schoolYearIds").any { it.asInt == schoolYearId } }
                .forEach { c ->
                    add(JsonObject().apply {
                        addProperty("levelId", c.get("levelId").asInt)
                        add("sections", c.get("sections"))
                    })
                }
    }

    /** The sections of the course's level and year, grouped as the course's questions. */
    private fun modals(call: Call): JsonObject {
        val id = call.pathInt("levelhascourseId")
        val lhc = call.store.list("levelHasCourses").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
                ?: throw ApiError(404, "Unknown course of level $id")
        val sections = curricula(lhc.get("schoolYearId").asInt).map { it.asJsonObject }
                .firstOrNull { it.get("levelId").asInt == lhc.get("levelId").asInt }?.getAsJsonArray("sections") ?: JsonArray()
        fun modal(vararg properties: String): JsonElement {
            val chosen = sections.filter { it.asJsonObject.get("property").asString in properties }
            return if (chosen.isEmpty()) JsonNull.INSTANCE
            else JsonObject().apply { add("sections", JsonArray().apply { chosen.forEach { add(it) } }) }
        }
        return JsonObject().apply {
            add("languagesModal", modal("lv1", "lv2"))
            add("explorationCoursesModal", modal("explorationCourse1", "explorationCourse2"))
            add("optionsModal", modal("options"))
            add("specializationsModal", modal("sector", "specialization"))
            add("additionalCoursesModal", modal("additionalCourses"))
        }
    }

    private fun updateProfile(call: Call) {
        val profiles = records(call.account(), "studentProfiles")
        val profile = profileById(profiles, call.pathLong("studentProfileId"))
        val body = call.bodyObject()
        body.get("schoolYear")?.takeIf { !it.isJsonNull }?.let { profile.add("schoolyear", schoolYearNamed(call, it.asString)) }
        body.get("level")?.takeIf { !it.isJsonNull }?.let { level ->
            profile.addProperty("levelId", level.asInt)
            profile.add("readable", JsonObject().apply { addProperty("level", levelLabel(call, level.asInt)) })
        }
        fillChoices(profile, body)
    }

    /** The account becomes a student of a level (a new main profile for the latest year) or an old student. */
    private fun switchAccountType(call: Call) {
        val account = call.account()
        val type = call.bodyString("accountType") ?: throw ApiError(400, "accountType is required", "validation_error")
        account.user.addProperty("accountType", type)
        val levelId = call.bodyObject().get("levelId")?.takeIf { !it.isJsonNull }?.asInt ?: return
        val year = latestSchoolYear(call)
        val profiles = records(account, "studentProfiles")
        profiles.forEach { it.asJsonObject.addProperty("mainProfile", false) }
        profileOfYear(account, year.get("id").asInt)?.let { profiles.remove(it) }
        profiles.add(newProfile(call, account, year, levelId, true, JsonObject()))
        account.user.addProperty("mainProfileLevelId", levelId)
    }

    private fun newProfile(call: Call, account: Account, schoolYear: JsonObject, levelId: Int, main: Boolean, body: JsonObject): JsonObject {
        val allIds = call.store.accounts.plus(account).flatMap { records(it, "studentProfiles").map { p -> p.asJsonObject.get("id").asLong } }
        val profile = JsonObject().apply {
            addProperty("id", (allIds.maxOrNull() ?: 0) + 1)
            addProperty("levelId", levelId)
            add("schoolyear", schoolYear)
            addProperty("mainProfile", main)
            PROPERTIES.forEach { add(it, JsonNull.INSTANCE) }
            add("options", JsonArray())
            add("additionalCourses", JsonArray())
            addProperty("partialCurriculumIdentifier", "L$levelId")
            add("readable", JsonObject().apply { addProperty("level", levelLabel(call, levelId)) })
            add("fenlerenClass", JsonNull.INSTANCE)
        }
        fillChoices(profile, body)
        return profile
    }

    /** Each section property of the body (a course id, or a list for options and additional courses) as profile items. */
    private fun fillChoices(profile: JsonObject, body: JsonObject) {
        PROPERTIES.filter { body.has(it) }.forEach { key -> profile.add(key, item(body.get(key))) }
        listOf("options", "additionalCourses").filter { body.has(it) }.forEach { key ->
            val value = body.get(key)
            profile.add(key, JsonArray().apply {
                (if (value.isJsonArray) value.asJsonArray.toList() else listOf(value)).map { item(it) }.filter { !it.isJsonNull }.forEach { add(it) }
            })
        }
    }

    private fun item(levelHasCourseId: JsonElement?): JsonElement {
        if (levelHasCourseId == null || levelHasCourseId.isJsonNull) return JsonNull.INSTANCE
        val id = levelHasCourseId.asLong
        val choice = reference.getAsJsonArray("curricula").flatMap { it.asJsonObject.getAsJsonArray("sections") }
                .flatMap { it.asJsonObject.getAsJsonArray("choices") }.map { it.asJsonObject }
                .firstOrNull { it.get("levelHasCourseId")?.takeIf { v -> !v.isJsonNull }?.asLong == id }
                ?: throw ApiError(400, "Unknown course $id", "validation_error")
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("label", choice.get("text").asString)
            addProperty("displayedOnFront", true)
        }
    }

    private fun records(account: Account, name: String): JsonArray =
            account.record.getAsJsonArray(name) ?: JsonArray().also { account.record.add(name, it) }

    private fun profileById(profiles: JsonArray, id: Long): JsonObject =
            profiles.map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id } ?: throw ApiError(404, "Unknown profile $id")

    private fun profileOfYear(account: Account, schoolYearId: Int): JsonObject? = records(account, "studentProfiles")
            .map { it.asJsonObject }.firstOrNull { it.get("schoolyear")?.takeIf { y -> !y.isJsonNull }?.asJsonObject?.get("id")?.asInt == schoolYearId }

    private fun schoolYearNamed(call: Call, name: String): JsonObject =
            call.store.list("schoolYears").map { it.asJsonObject }.firstOrNull { it.get("name").asString == name }
                    ?: throw ApiError(400, "Unknown school year $name", "validation_error")

    private fun latestSchoolYear(call: Call): JsonObject =
            call.store.list("schoolYears").map { it.asJsonObject }.maxByOrNull { it.get("begin").asLong }!!

    private fun levelLabel(call: Call, levelId: Int): String =
            call.store.list("levels").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == levelId }?.get("fullLabel")?.asString
                    ?: throw ApiError(400, "Unknown level $levelId", "validation_error")

    private fun JsonElement?.isNullValue() = this == null || isJsonNull

    private val PROPERTIES = listOf("sector", "specialization", "lv1", "lv2", "explorationCourse1", "explorationCourse2")
}
