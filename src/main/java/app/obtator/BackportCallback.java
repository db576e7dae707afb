/*
 * Wraps a binder as a BackportCallback on the client side. asInterface maps null to null. It
 * returns the local object when the binder was registered in this process under the callback
 * descriptor. Otherwise it wraps the binder in a CallbackProxy, whose only behaviour is handing
 * that binder back.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback interface of the unused app restrictions backport.
 */
public interface BackportCallback extends IInterface {

    abstract class CallbackStub extends Binder implements BackportCallback {

        public static BackportCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(
                    "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (iInterface != null && iInterface instanceof BackportCallback) {
                return (BackportCallback) iInterface;
            }
            return new CallbackProxy(obj);
        }


        /**
         * Proxy for a binder in another process; it declares no calls of its own, so it only
         * carries mRemote.
         */
        public static class CallbackProxy implements BackportCallback {

            public IBinder mRemote;

            public CallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


        }

    }
}
