/*
 * Checks ApiErrorParser's companion on a Retrofit HttpException whose 400 JSON body lists server
 * errors under fenlerenErrors, and on a failure that is not HTTP.
 */
package com.fenleren.android.utils;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorParserTest {

    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void readsTheFirstServerErrorAndIgnoresOtherFailures() throws Exception {
        // Only the first entry counts; the second shows that later entries are ignored.
        String body = "{\"fenlerenErrors\":[{\"message\":\"Mot de passe incorrect\",\"errorCode\":\"12\"},{\"message\":\"x\",\"errorCode\":\"1\"}]}";
        assertEquals("Mot de passe incorrect", ApiErrorParser.ApiErrorParserCompanion.getErrorMessage(httpError(body)));
        assertEquals("12", ApiErrorParser.ApiErrorParserCompanion.getErrorCode(httpError(body)));
        // An IOException carries no response body, so the message comes back as an empty string.
        assertEquals("", ApiErrorParser.ApiErrorParserCompanion.getErrorMessage(new java.io.IOException("offline")));
    }
}
