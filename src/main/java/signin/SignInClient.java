/*
 * Client contract for sign-in: report a result through SignInCallbacks, or report a failure.
 */
package signin;

import api.ApiSpec;
import signinimpl.SignInCallbacks;

public interface SignInClient extends ApiSpec.ServiceClient
{
	void notifySignInResult(SignInCallbacks callbacks);

	void notifySignInFailed();
}
