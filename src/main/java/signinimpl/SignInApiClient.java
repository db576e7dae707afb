/*
 * Holds, unchanged, what a sign-in client is built with: the Android context and looper, whether
 * sign-in is required, the client config, the options bundle, and the connection callbacks and
 * failure listener. Each instance field is final and set once in the constructor.
 */
package signinimpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import api.ApiConnection;
import api.ApiSpec;
import common.ClientConfig;

/**
 * The client both sign-in APIs build. It keeps what it was built with.
 */
public class SignInApiClient implements ApiSpec.ServiceClient
{
	/**
	 * Static and mutable, unlike the instance fields; it starts at 0.
	 */
	public static int clientVersion;

	public final Context context;
	public final Looper looper;
	public final boolean requiresSignIn;
	public final ClientConfig clientConfig;
	public final Bundle signInOptionsBundle;
	public final ApiConnection.Callbacks callbacks;
	public final ApiConnection.FailureListener failureListener;

	public SignInApiClient(Context context, Looper looper, boolean requiresSignIn, ClientConfig clientConfig,
						   Bundle signInOptionsBundle, ApiConnection.Callbacks callbacks,
						   ApiConnection.FailureListener failureListener)
	{
		this.context = context;
		this.looper = looper;
		this.requiresSignIn = requiresSignIn;
		this.clientConfig = clientConfig;
		this.signInOptionsBundle = signInOptionsBundle;
		this.callbacks = callbacks;
		this.failureListener = failureListener;
	}

	/**
	 * Each call returns a new, empty Bundle.
	 */
	public static Bundle createBundle(ClientConfig clientConfig)
	{
		return new Bundle();
	}
}
