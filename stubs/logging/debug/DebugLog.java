// Stand-in for the app-internal debug logger logging.debug.DebugLog (no artifact): formats and writes to the log.
package logging.debug;

import android.util.Log;

public class DebugLog {
    public static void log(String format, Object... args) {
        Log.d("DebugLog", String.format(format, args));
    }
}
