/*
 * Client builder that SignIn registers for its internal API; buildClient expects its options to be
 * a SignInInternalOptions and reads SignInApiClient.clientVersion.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiSpec;
import common.ClientConfig;
import signinimpl.SignInApiClient;

public final class SignInInternalClientBuilder extends ApiSpec.ClientBuilder
{

	@Override
	public final ApiSpec.ServiceClient buildClient(final Context context, final Looper looper, final ClientConfig clientConfig,
								final Object options, final ApiConnection.Callbacks callbacks, final ApiConnection.FailureListener failureListener)
	{
		// options must be a SignInInternalOptions, or the cast throws ClassCastException.
		SignInInternalOptions signInInternalOptions = (SignInInternalOptions) options;
		int clientVersion = SignInApiClient.clientVersion;

		throw null;
	}
}
