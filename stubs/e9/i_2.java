// Stand-in for Google Play services' com.google.android.gms.tasks.Task under its obfuscated name: an
// already completed task holding a result or an error. m = getResult(Class), p = isSuccessful,
// b = addOnCompleteListener(Activity, listener).
package e9;

import android.app.Activity;

import tasks.Task;

public class i_2<T> extends Task<T> {
    private final T result;
    private final Exception error;

    public i_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public <X extends Throwable> T m(Class<X> errorType) throws X {
        if (errorType.isInstance(error)) throw errorType.cast(error);
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public boolean p() {
        return error == null;
    }

    public i_2<T> b(Activity activity, d_2<T> listener) {
        listener.a(this);
        return this;
    }
}
