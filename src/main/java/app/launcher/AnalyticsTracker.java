/*
 * Sends named analytics events to Firebase Analytics and forwards throwables to Crashlytics.
 * logEvent turns an EntryBuilder's typed entries into a Bundle through putParam, and any exception
 * raised on the way goes to reportError, so a bad entry never reaches the caller.
 */
package app.launcher;

import android.os.Bundle;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.model.EntryBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.event.EventParam;

public class AnalyticsTracker {

    public FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(AndroidLauncher activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void logEvent(String eventName, EntryBuilder params) {
        try {
            // A null params logs the event with no parameters instead of an empty Bundle.
            if (params != null) {
                Bundle bundle = new Bundle();

                for (EventParam p : params.entries) {
                    putParam(bundle, p);
                }

                firebaseAnalytics.logEvent(eventName, bundle);
            } else {
                firebaseAnalytics.logEvent(eventName, null);
            }
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Each value is cast to the Java type that its type tag names. A mismatched value throws
     * ClassCastException, which logEvent catches, so the whole event is dropped and the error is
     * reported. A tag with no case adds nothing.
     */
    public final void putParam(Bundle bundle, EventParam param) {
        switch (param.type) {
            case String:
                bundle.putString(param.name, (String) param.value);
                break;
            case Int:
                bundle.putInt(param.name, (Integer) param.value);
                break;
            case Long:
                bundle.putLong(param.name, (Long) param.value);
                break;
            case Float:
                bundle.putFloat(param.name, (Float) param.value);
                break;
            case Double:
                bundle.putDouble(param.name, (Double) param.value);
                break;
            case Boolean:
                bundle.putBoolean(param.name, (Boolean) param.value);
                break;
            default:
                break;
        }
    }

    public void reportError(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
