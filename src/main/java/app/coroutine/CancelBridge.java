/*
 * Lets Java code cancel the Job in a coroutine context with a given CancellationException, through
 * kotlinx coroutines.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

public final class CancelBridge {
    // Delegates to JobKt.cancel
    public static final void cancel(CoroutineContext job, CancellationException cause) {
        JobKt.cancel(job, cause);
    }
}
