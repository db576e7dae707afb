/*
 * Implements the service side of the backport binder. ServiceStub attaches itself under its
 * descriptor when constructed, so a same-process queryLocalInterface finds it directly. onTransact
 * answers the interface query with the descriptor. For the register code it unpacks a callback
 * binder through CallbackStub.asInterface and hands it to registerCallback, which a subclass
 * supplies. Any other code falls back to Binder's default handling.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder service interface of the unused app restrictions backport.
 */
public interface BackportService extends IInterface {

    void registerCallback(BackportCallback callback) throws RemoteException;

    abstract class ServiceStub extends Binder implements BackportService {
        private static final String DESCRIPTOR =
                "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

        /**
         * Clients must send exactly this first user transaction code to reach registerCallback.
         */
        private static final int TRANSACTION_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;

        public ServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REGISTER_CALLBACK:
                    // Checks the interface token before anything is read, so a parcel written for
                    // another descriptor is rejected rather than misparsed.
                    data.enforceInterface(DESCRIPTOR);
                    BackportCallback callback = null;
                    IBinder callbackBinder  = data.readStrongBinder();
                    if (callbackBinder != null) {
                        callback = BackportCallback.CallbackStub.asInterface(callbackBinder);
                    }
                    // callback is null when the caller sent a null binder; nothing is written to
                    // reply, so the caller gets no result.
                    registerCallback(callback);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Returns the IBinder instance associated with this object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
