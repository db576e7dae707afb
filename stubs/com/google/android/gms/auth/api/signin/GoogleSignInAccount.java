// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount (type
// only: nobody is ever signed in).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
