/*
 * Checks that a binder stub answers an interface query with its descriptor and turns each call
 * transaction into a registerCallback call. The test overrides registerCallback to record what
 * arrives, sends one call carrying a callback stub and one carrying a null binder, and then checks
 * the recorded list in order.
 */
package app.obtator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackportServiceTest {

    /**
     * The reply to INTERFACE_TRANSACTION must equal this string, and each call parcel starts with
     * it as its interface token.
     */
    static final String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

    @Test
    public void registersTheCallbackSentThroughTheBinder() throws Exception {
        List<BackportCallback> registered = new ArrayList<>();
        BackportService.ServiceStub service = new BackportService.ServiceStub() {
            @Override
            public void registerCallback(BackportCallback callback) {
                registered.add(callback);
            }
        };
        // asBinder returns the stub itself, so the binder written into the parcel is this object,
        // which the assertSame further down relies on.
        BackportCallback.CallbackStub callback = new BackportCallback.CallbackStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };

        Parcel reply = Parcel.obtain();
        // transact returns true here, which shows the stub handled the interface query itself.
        assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());

        // The null entry checks that a call without a binder still reaches registerCallback, with
        // null as its argument.
        for (IBinder binder : new IBinder[] {callback, null}) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(binder);
            assertTrue(service.transact(IBinder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0));
        }
        assertEquals(2, registered.size());
        assertSame(callback, registered.get(0).asBinder());
        assertNull(registered.get(1));
    }
}
