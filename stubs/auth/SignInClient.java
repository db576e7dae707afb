// Stand-in for Google Play services' GoogleSignInClient under the renamed name the code uses: the user
// is never signed in.
package auth;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import apierrors.SignInApiException;
import e9.i_2;

public class SignInClient {
    public i_2<GoogleSignInAccount> silentSignIn() {
        return new i_2<>(null, new SignInApiException("not signed in"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
