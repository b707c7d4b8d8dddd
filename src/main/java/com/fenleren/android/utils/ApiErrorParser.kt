/*
 * Pulls the first entry of a "fenlerenErrors" array out of a Retrofit HTTP error body and returns
 * its "message" or "errorCode" field as a string. Both methods parse the body on their own and
 * return an empty string for any throwable that is not a retrofit2.HttpException.
 */
package com.fenleren.android.utils

import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApiErrorParser {
    companion object ApiErrorParserCompanion{
        /**
         * An empty or non-JSON body, a missing "fenlerenErrors" key or an empty array throws
         * JSONException.
         */
        @Throws(IOException::class, JSONException::class)
        fun getErrorMessage(throwable: Throwable): String {
            var errorMessage = ""
            if (throwable is retrofit2.HttpException) {
                val json = JSONObject(throwable.response()?.errorBody()?.string()).get("fenlerenErrors")
                // Only index 0 is read. A "fenlerenErrors" value that is not an array fails this
                // cast with ClassCastException.
                val firstArray = (json as JSONArray).get(0) as JSONObject
                errorMessage = firstArray.get("message").toString()
            }
            return errorMessage
        }
        /**
         * Parses the same way as getErrorMessage, so the same bodies throw JSONException. Each
         * call reads the body with string(), and OkHttp lets a response body be consumed once.
         */
        fun getErrorCode(throwable: Throwable): String {
            var errorCode = ""
            if (throwable is retrofit2.HttpException) {
                val json = JSONObject(throwable.response()?.errorBody()?.string()).get("fenlerenErrors")
                val firstArray = (json as JSONArray).get(0) as JSONObject
                errorCode = firstArray.get("errorCode").toString()
            }
            return errorCode
        }
    }
}
