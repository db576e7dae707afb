/*
 * Checks that CancelBridge.cancel cancels the job it is given.
 */
package app.coroutine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class CancelBridgeTest {

    @Test
    public void cancelsTheJobOfTheContext() {
        // A new job with no parent; the cast picks the Job parameter for the explicit null.
        CompletableJob job = JobKt.Job((Job) null);
        assertFalse(job.isCancelled());
        CancelBridge.cancel(job, new CancellationException("stopped"));
        assertTrue(job.isCancelled());
    }
}
