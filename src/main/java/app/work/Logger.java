package app.work;

import android.util.Log;

/**
 * The work library's logger: one shared instance writing to the Android log.
 */
public class Logger {
    public static final String TAG_PREFIX = "WM-";
    public static Logger instance;

    /** Prefixes a tag so all of the work library's log lines can be found together. */
    public static String tagWithPrefix(String tag) {
        return TAG_PREFIX + tag;
    }

    public static synchronized Logger get() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    /** Logs a debug message. */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
