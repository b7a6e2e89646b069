package app.calls.sync;

import app.records.Preferences;

/**
 * Keeps the "token" preference; an empty stored value reads as null.
 */

public class TokenStore {

    private final Preferences prefs;


    public TokenStore(Preferences prefs) {
        this.prefs = prefs;
    }


    /**
     * The stored value must not be null, since equals is called on it; an empty string maps to
     * null.
     */
    public String getToken(){
        String token = prefs.getString("token");
        return token.equals("")? null : token;
    }
    /**
     * Stores the token as given, so saving an empty string makes getToken return null.
     */
    public void setToken(String token){
        prefs.putString2("token", token);
    }

}
