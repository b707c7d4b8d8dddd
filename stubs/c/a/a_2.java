// Stand-in for the debug logger the code calls c.a.a_2 (app-internal module, no artifact): a(message) = debug,
// b(message) = error, both to the log.
package c.a;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.d("App", message);
    }

    public static void b(String message) {
        Log.e("App", message);
    }
}
