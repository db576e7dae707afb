/*
 * Checks that RemoteProxy passes a call to its stub only when the proxy's descriptor matches the
 * stub's, and hands back the stub's reply.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {

    static final String DESCRIPTOR = "test.Echo";

    static RemoteStub echo() {
        return new RemoteStub(DESCRIPTOR) {
            // Answers code 1 only: reads a string and replies with a no-exception header followed
            // by the string plus "!"; any other code is refused with false.
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) return false;
                String text = data.readString();
                reply.writeNoException();
                reply.writeString(text + "!");
                return true;
            }
        };
    }

    @Test
    public void aCallWithTheTokenReachesTheStubAndItsReplyComesBack() throws Exception {
        RemoteProxy proxy = new RemoteProxy(echo(), DESCRIPTOR);
        Parcel request = proxy.newRequestParcel();
        request.writeString("hi");
        Parcel reply = proxy.transact(1, request);
        // The string is read straight from the reply, so transact has already read past the
        // no-exception header.
        assertEquals("hi!", reply.readString());
        reply.recycle();
    }

    @Test
    public void aCallWithAnotherTokenIsRejected() {
        RemoteProxy proxy = new RemoteProxy(echo(), "test.Other");
        Parcel request = proxy.newRequestParcel();
        assertThrows(SecurityException.class, () -> proxy.transact(1, request));
    }
}
