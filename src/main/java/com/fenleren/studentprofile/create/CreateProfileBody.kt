/*
 * Builds the Gson JSON body for a student profile request. The constructor seeds the school year
 * name and level id, and each putValue call then adds or replaces one key, except the two array
 * keys, which gather ids across calls.
 */
package com.fenleren.studentprofile.create

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class CreateProfileBody(schoolYearName: String, levelId: Int) {

    val body = JsonObject()

    init {
        body.add("schoolYear", JsonPrimitive(schoolYearName))
        body.add("level", JsonPrimitive(levelId))
    }

    // "options" and "additionalCourses" collect their ids in an array; other keys hold a single value.
    fun putValue(key: String, value: Long?) {
        when (key) {
            "options", "additionalCourses" -> {
                // Reuses the array from an earlier call, so putValue("options", 5) and then
                // putValue("options", 7) give [5,7]; a null value never creates the key.
                val currentValue: JsonElement = body[key] ?: JsonArray()
                value?.let {
                    (currentValue as JsonArray).add(toJsonElement(it))
                    // Re-adding stores a newly created array; for an existing one it only replaces
                    // the key with the same array.
                    body.add(key, currentValue)
                }
            }
            else ->
                body.add(key, toJsonElement(value))
        }
    }

    private fun toJsonElement(value: Long?): JsonElement =
        if (value != null) JsonPrimitive(value) else JsonNull.INSTANCE

}
