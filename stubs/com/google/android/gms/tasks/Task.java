// Stand-in for Google Play services' com.google.android.gms.tasks.Task: an already completed task
// holding a result or an error.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public <X extends Throwable> T getResult(Class<X> errorType) throws X {
        if (errorType.isInstance(error)) throw errorType.cast(error);
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
