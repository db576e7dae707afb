// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: it keeps every event it is
// given, in order, in events.
package com.google.firebase.analytics;

import java.util.ArrayList;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each logged event: its name and its parameters (null when it has none). */
    public final ArrayList<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
