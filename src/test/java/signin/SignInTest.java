/*
 * Tests the sign-in API definition and its options under Robolectric. The first test checks the
 * API's name and profile scope, then expects its client builder to turn SignInOptions into a
 * client that requires sign-in and carries an options bundle, and to reject another options type
 * with a ClassCastException. The second test expects any two SignInOptions to be equal, with equal
 * hash codes, whatever their fields hold.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiSpec;
import signinimpl.SignInApiClient;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theSignInApiBuildsItsClientFromSignInOptionsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        assertEquals("SignIn.API", SignIn.API.name);
        assertEquals("profile", SignIn.PROFILE_SCOPE.scopeUri);

        SignInApiClient client = (SignInApiClient) SignIn.API.clientBuilder.buildClient(context, looper, null,
                SignInOptions.DEFAULT, null, null);
        assertTrue(client.requiresSignIn);
        assertNotNull(client.signInOptionsBundle);

        // The raw type lets a SignInInternalOptions reach the builder past the compiler's type
        // check, so the wrong options type fails only at run time, as a ClassCastException.
        ApiSpec.ClientBuilder raw = SignIn.CLIENT_BUILDER;
        assertThrows(ClassCastException.class,
                () -> raw.buildClient(context, looper, null, new SignInInternalOptions(), null, null));
    }

    @Test
    public void allSignInOptionsAreEqual() {
        SignInOptions custom = new SignInOptions(true, true, "server", true, "account", "domain", true, 1L, 2L, null);
        // Every field of custom differs from what a default would plausibly hold, yet the test
        // expects it to equal DEFAULT.
        assertEquals(SignInOptions.DEFAULT, custom);
        assertEquals(SignInOptions.DEFAULT.hashCode(), custom.hashCode());
    }
}
