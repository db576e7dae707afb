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
								final Object options, final ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener)
	{
		// options must be a SignInOptions, or the cast throws ClassCastException. The client is
		// configured from clientConfig.
		SignInOptions signInOptions = (SignInOptions) options;
		return new SignInApiClient(context, looper, true, clientConfig, SignInApiClient.createBundle(clientConfig), callbacks, failureListener);
	}

}
