package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiSpec;
import common.ClientConfig;
import signinimpl.SignInApiClient;

public final class SignInClientBuilder extends ApiSpec.ClientBuilder
{

	@Override
	public final ApiSpec.ServiceClient buildClient(final Context context, final Looper looper, ClientConfig clientConfig,
								final Object t, final ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener)
	{
		// t must be a SignInOptions, or the cast throws ClassCastException. The client is
		// configured from clientConfig.
		SignInOptions signInOptions = (SignInOptions) t;
		return new SignInApiClient(context, looper, true, clientConfig, SignInApiClient.createBundle(clientConfig), callbacks, failureListener);
	}

}
