// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not served): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final Account account;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(Account account, Set<Scope> grantedScopes) {
        this.account = account;
        this.grantedScopes = new HashSet<>(grantedScopes);
    }

    public Account getAccount() {
        return account;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + (account == null ? null : account.name) + "}";
    }
}
