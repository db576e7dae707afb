// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics: it
// keeps every recorded error, in order, in reports.
package com.google.firebase.crashlytics;

import java.util.ArrayList;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public final ArrayList<Throwable> reports = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable error) {
        reports.add(error);
    }
}
