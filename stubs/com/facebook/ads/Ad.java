// Stand-in for Facebook Audience Network Ad: the common interface of the SDK's ads.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
