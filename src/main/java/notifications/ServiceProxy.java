/*
 * Wraps a RemoteService interface obtained from a binder, so callers get either a ready proxy or
 * null.
 */
package notifications;

import android.os.IBinder;

import remote.RemoteService;

public class ServiceProxy {
    public final RemoteService service;

    public ServiceProxy(RemoteService service) {
        this.service = service;
    }

    public static ServiceProxy fromBinder(IBinder binder) {
        // A null binder and a failed conversion both give null rather than a proxy holding null.
        RemoteService raw = binder == null ? null : RemoteService.Stub.asInterface(binder);
        if (raw == null) {
            return null;
        }
        return new ServiceProxy(raw);
    }
}
