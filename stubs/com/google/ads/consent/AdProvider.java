// Stand-in for the Google Mobile Ads Consent SDK AdProvider (an ad technology provider).
package com.google.ads.consent;

public class AdProvider {
    private final String id;
    private final String name;
    private final String privacyPolicyUrlString;

    public AdProvider(String id, String name, String privacyPolicyUrlString) {
        this.id = id;
        this.name = name;
        this.privacyPolicyUrlString = privacyPolicyUrlString;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getPrivacyPolicyUrlString() { return privacyPolicyUrlString; }
}
