// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not served): no Google account is signed in here.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Without Play services no account is ever signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
