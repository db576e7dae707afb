package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback interface of a trusted web activity service.
 */
public interface RemoteService extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.trusted.ITrustedWebActivityCallback";

    abstract class Stub extends Binder implements RemoteService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A binder of this process attached under the descriptor is used as it is; any other is
         * wrapped in a proxy. A null binder gives null.
         */
        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteService) {
                return (RemoteService) local;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements RemoteService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
