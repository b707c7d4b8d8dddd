/*
 * One static helper; the catch turns any failure while reading or parsing the body, a null
 * errorBody included, into the status-code fallback.
 */
package com.fenleren.android.util;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Reads the message of a failed call's error body: the first fenlerenErrors message, else the first of errors, else
 * "HTTP " and the status code.
 */
public class ErrorUtils {
    public static String getErrorBody(Response<?> response) {
        try {
            JSONObject body = new JSONObject(response.errorBody().string());
            JSONArray errors = body.optJSONArray("fenlerenErrors");
            // A first entry with no message throws and skips the errors array, so
            // {"fenlerenErrors":[{}],"errors":["x"]} on a 400 gives "HTTP 400", while
            // {"errors":["Bad token"]} gives "Bad token".
            if (errors != null && errors.length() > 0) return errors.getJSONObject(0).getString("message");
            errors = body.optJSONArray("errors");
            if (errors != null && errors.length() > 0) return errors.getString(0);
        } catch (Exception e) {
            // no readable message: the status code stands for it
        }
        return "HTTP " + response.code();
    }
}
