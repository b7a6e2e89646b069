// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not served): gives the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    static final String EXTRA_SCOPES = "com.google.android.gms.auth.scopes";
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The intent Play services answers with its account chooser. */
    public Intent getSignInIntent() {
        String[] scopes = new String[options.scopes.size()];
        int i = 0;
        for (com.google.android.gms.common.api.Scope scope : options.scopes) scopes[i++] = scope.getScopeUri();
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms").putExtra(EXTRA_SCOPES, scopes);
    }
}
