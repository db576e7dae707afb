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
								final Object t, final ApiConnection.Callbacks callbacks, final ApiConnection.FailureListener failureListener)
	{
		// t must be a SignInInternalOptions, or the cast throws ClassCastException.
		SignInInternalOptions signInInternalOptions = (SignInInternalOptions) t;
		int clientVersion = SignInApiClient.clientVersion;

		throw null;
	}
}
