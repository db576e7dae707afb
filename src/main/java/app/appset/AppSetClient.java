/*
 * Declares one asynchronous call that returns a task for the app set ID information.
 */
package app.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetClient {
    Task<AppSetId> getAppSetIdInfo();
}
