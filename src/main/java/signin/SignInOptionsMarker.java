package signin;

/**
 * Marks the SignInOptions constructor; it is passed as null and never stored.
 */
public final class SignInOptionsMarker
{
}
