package client;

import android.content.Context;

import app.appset.AppSetClient;
import app.appset.AppSetId;
import com.google.android.gms.tasks.Task;

/**
 * Stands in for the Google Play services client that asks the services for the app set id. Play
 * services are not on this device, so the task fails, as the real one does without them.
 */
public class AppSetClientImpl implements AppSetClient {
    public final Context context;

    public AppSetClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public Task<AppSetId> getAppSetIdInfo() {
        return new Task<>(null, new IllegalStateException("Google Play services are not available"));
    }
}
