// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not served): keeps the account the user signed in
// with, as Play services does; no account is signed in until the user picks one in the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account signed in through the sign-in screen, with the scopes it granted; null before any sign-in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        String name = store.getString("account", null);
        if (name == null) return null;
        Set<Scope> scopes = new HashSet<>();
        for (String scope : store.getStringSet("scopes", new HashSet<>())) scopes.add(new Scope(scope));
        return new GoogleSignInAccount(new Account(name, "com.google"), scopes);
    }

    /**
     * What Play services' sign-in screen does when the user picks a Google account for a sign-in intent (the screen
     * itself is not served): the account is signed in with the scopes the intent asked for; returns the screen's result
     * data (the account), which comes back to the asking activity with RESULT_OK.
     */
    public static Intent signIn(Context context, Intent signInIntent, Account account) {
        Set<String> scopes = new HashSet<>();
        String[] requested = signInIntent.getStringArrayExtra(GoogleSignInClient.EXTRA_SCOPES);
        if (requested != null) for (String scope : requested) scopes.add(scope);
        store(context).edit().putString("account", account.name).putStringSet("scopes", scopes).commit();
        return new Intent().putExtra("authAccount", account.name);
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
}
