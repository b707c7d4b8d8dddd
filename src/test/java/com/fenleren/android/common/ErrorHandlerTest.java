/*
 * Feeds ErrorHandler a series of exceptions through a ViewContract stub that records each message
 * passed to showError, then compares them with the app's strings. The loader methods do nothing,
 * because no test checks them.
 */
package com.fenleren.android.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenleren.android.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> shown = new ArrayList<>();
    /**
     * The messages land in shown in call order, so shown.get(i) is the message for the i-th
     * showError call.
     */
    private final ViewContract view = new ViewContract() {
        @Override public Context getContext() { return context; }
        @Override public void showError(String message) { shown.add(message); }
        @Override public void showLoader() { }
        @Override public void hideLoader() { }
    };

    private static HttpException httpError(String body) {
        // Builds a Retrofit HttpException from a 400 response with the given text as its JSON
        // body.
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void showsTheMessageOfEachKindOfError() {
        // Only errorCode selects the text: invalid_password gives the current-password error and
        // any other code gives the contact-us message. The "x" message in the body is never shown.
        ErrorHandler.INSTANCE.showError(view, httpError("{\"fenlerenErrors\":[{\"errorCode\":\"invalid_password\",\"message\":\"x\"}]}"));
        ErrorHandler.INSTANCE.showError(view, httpError("{\"fenlerenErrors\":[{\"errorCode\":\"other\",\"message\":\"x\"}]}"));
        // SocketTimeoutException is an IOException, yet it gets its own timeout text, so it is
        // told apart from a plain IOException.
        ErrorHandler.INSTANCE.showError(view, new SocketTimeoutException());
        ErrorHandler.INSTANCE.showError(view, new IOException());
        // Any other exception falls back to the unknown-error text.
        ErrorHandler.INSTANCE.showError(view, new IllegalStateException());

        assertEquals(context.getString(R.string.account_password_current_password_error), shown.get(0));
        assertEquals(context.getString(R.string.error_occurred_contact_us), shown.get(1));
        assertEquals(context.getString(R.string.timeout_error), shown.get(2));
        assertEquals(context.getString(R.string.network_error), shown.get(3));
        assertEquals(context.getString(R.string.unknown_error), shown.get(4));
    }

    @Test
    public void anErrorPageThatIsNotJsonShowsTheGenericMessage() {
        // A body that cannot be read as JSON still ends on the contact-us message and does not
        // throw.
        ErrorHandler.INSTANCE.showError(view, httpError("<html><body>502 Bad Gateway</body></html>"));

        assertEquals(context.getString(R.string.error_occurred_contact_us), shown.get(0));
    }
}
