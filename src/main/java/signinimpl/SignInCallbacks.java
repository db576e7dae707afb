package signinimpl;

/**
 * Receives the outcome of a sign-in request.
 */
public interface SignInCallbacks
{
}
