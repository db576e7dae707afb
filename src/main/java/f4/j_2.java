package f4;

import android.util.Log;

/**
 * The work library's logger: one shared instance writing to the Android log.
 */
public class j_2 {
    public static final String TAG_PREFIX = "WM-";

    public static j_2 instance;

    /** Prefixes a tag so all of the work library's log lines can be found together. */
    public static String f(String tag) {
        return TAG_PREFIX + tag;
    }

    public static synchronized j_2 c() {
        if (instance == null) {
            instance = new j_2();
        }
        return instance;
    }

    /** Logs a debug message. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
