/*
 * Checks ServiceProxy.fromBinder: null gives null, and a RemoteService.Stub is kept as the service
 * itself. Any other Binder is wrapped in a Stub.Proxy whose asBinder returns that same binder.
 */
package notifications;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.RemoteService;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {

    @Test
    public void wrapsALocalServiceAsItIsAndAnyOtherBinderInAProxy() {
        assertNull(ServiceProxy.fromBinder(null));
        RemoteService.Stub local = new RemoteService.Stub() {};
        assertSame(local, ServiceProxy.fromBinder(local).service);
        // A plain Binder is not a RemoteService.Stub, so it takes the proxy path.
        Binder other = new Binder();
        ServiceProxy remote = ServiceProxy.fromBinder(other);
        assertTrue(remote.service instanceof RemoteService.Stub.Proxy);
        assertSame(other, remote.service.asBinder());
    }
}
