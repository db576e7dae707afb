// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException under the renamed
// name the code uses.
package apierrors;

public class SignInApiException extends Exception {
    public SignInApiException(String message) {
        super(message);
    }
}
