package app.coroutine;

import coroutines.JobContext;

import java.util.concurrent.CancellationException;

public final class CancelBridge {
    // Delegates to JobCanceller.cancel
    public static final void cancel(JobContext job, CancellationException cause) {
        JobCanceller.cancel(job, cause);
    }
}
