// Stand-in for Firebase Crashlytics (FirebaseCrashlytics) under the renamed name the code uses: it
// keeps every reported error, in order, in reports.
package crash;

import java.util.ArrayList;

public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public final ArrayList<Throwable> reports = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(Throwable error) {
        reports.add(error);
    }
}
