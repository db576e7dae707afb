/*
 * Client side of a binder interface. A caller gets a request parcel from newRequestParcel, already
 * stamped with the interface descriptor, and writes its arguments into it. It then passes the
 * parcel to transact with a call code. transact sends the call synchronously, rethrows any
 * exception the remote side wrote into the reply, and returns the reply for the caller to read and
 * recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel transact(int code, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // A flag of 0 makes this a blocking two-way call rather than a one-way call.
            binder.transact(code, request, response, 0);
            response.readException();
            return response;
        } catch (RuntimeException | RemoteException e) {
            // On failure the reply parcel is recycled here, because the caller never receives it.
            response.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so a caller must not reuse it after transact.
            request.recycle();
        }
    }
}
