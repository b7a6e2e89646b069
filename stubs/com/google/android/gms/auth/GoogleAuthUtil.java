// Stand-in for Google Play services auth (GoogleAuthUtil, a sign-in service, not served): hands out OAuth tokens for the
// account signed in through Google Sign-In, for the scopes it granted.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" followed by the scope URIs; every one must have been granted at sign-in. */
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        boolean granted = account != null && account.getAccount().name.equals(accountName);
        for (String uri : scope.replaceFirst("^oauth2:", "").trim().split("\\s+")) {
            granted = granted && account.getGrantedScopes().contains(new Scope(uri));
        }
        if (!granted) {
            throw new UserRecoverableAuthException("NeedPermission",
                    new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms"));
        }
        return "ya29.local." + accountName;
    }

    /** Tokens here are not cached, so there is nothing to clear. */
    public static void clearToken(Context context, String token) {
    }
}
