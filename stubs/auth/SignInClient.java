// Stand-in for Google Play services' GoogleSignInClient under the renamed name the code uses: the user
// is never signed in.
package auth;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import apierrors.SignInApiException;
import tasks.Task;

public class SignInClient {
    public Task<GoogleSignInAccount> silentSignIn() {
        return new Task<>(null, new SignInApiException("not signed in"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
