// Stand-in for Logentries' Android logger (remote logging, not served): lines go to the log under the tag
// "Logentries", since there is no remote log here. createInstance takes the settings the app passes.
package com.remote.logging;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class Logger {
    private static final Logger instance = new Logger();
    private String token;

    public static synchronized Logger createInstance(Context context, boolean useHttpPost, boolean useSsl,
            boolean isUsingDataHub, String dataHubAddress, int dataHubPort, String token, boolean logHostName)
            throws IOException {
        if (token == null || token.isEmpty()) throw new IOException("No Logentries token");
        instance.token = token;
        return instance;
    }

    public static Logger getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        return token;
    }

    /**
     * Writes only to the local Android log, whereas the Logentries logger sends the line to its
     * remote log.
     */
    public void log(String message) {
        Log.i("Logentries", message);
    }
}
