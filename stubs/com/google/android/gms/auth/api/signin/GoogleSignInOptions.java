// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions. z is
// the obfuscated name of the default (games) sign-in options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions z = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
