/*
 * Static registry for the sign-in API: a public and an internal ApiSpec, each pairing a name with
 * its client builder and key, plus the profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.ApiSpec;
import signinimpl.SignInApiClient;

public final class SignIn
{

	public static final ApiSpec.Key<SignInApiClient> CLIENT_KEY = new ApiSpec.Key<SignInApiClient>();

	public static final ApiSpec.Key<SignInApiClient> INTERNAL_CLIENT_KEY = new ApiSpec.Key<SignInApiClient>();

	public static final ApiSpec.ClientBuilder<SignInApiClient, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();

	public static final ApiSpec.ClientBuilder<SignInApiClient, SignInInternalOptions> INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();

	public static final Scope PROFILE_SCOPE;


	public static final Scope EMAIL_SCOPE;

	/**
	 * Static fields are initialized in textual order, so the builders and keys must stay declared
	 * above these specs, or the specs would capture null.
	 */
	public static final ApiSpec<SignInOptions> API = new ApiSpec<SignInOptions>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

	public static final ApiSpec<SignInInternalOptions> INTERNAL_API = new ApiSpec<SignInInternalOptions>(
			"SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);

	static
	{
		PROFILE_SCOPE = new Scope("profile");
		EMAIL_SCOPE = new Scope("email");
	}


}
