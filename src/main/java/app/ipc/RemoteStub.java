/*
 * Server side of a binder interface. The constructor registers this object under its descriptor,
 * and onTransact routes each incoming call. Subclasses override dispatchTransaction to handle
 * their own call codes. The base version returns false, which reports the code as unhandled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User call codes must carry this interface's token. Codes above LAST_CALL_TRANSACTION are
        // system codes that Binder handles first, and they reach dispatchTransaction only if
        // Binder declines them.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }

        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
