/*
 * Options type for SignIn.INTERNAL_API, passed to SignInInternalClientBuilder as its options.
 */
package signin;

import api.ApiSpec;

public final class SignInInternalOptions implements ApiSpec.Options
{

	@Override
	public final boolean equals(Object another)
	{
		throw null;
	}

	@Override
	public final int hashCode()
	{
		throw null;
	}
}
