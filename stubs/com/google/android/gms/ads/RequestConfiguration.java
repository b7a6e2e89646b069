// Stand-in for Google Mobile Ads SDK RequestConfiguration (test devices, child / under-age tags).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private final List<String> testDeviceIds;
    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;

    private RequestConfiguration(List<String> testDeviceIds, int child, int underAge) {
        this.testDeviceIds = testDeviceIds;
        this.tagForChildDirectedTreatment = child;
        this.tagForUnderAgeOfConsent = underAge;
    }

    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public int getTagForChildDirectedTreatment() { return tagForChildDirectedTreatment; }

    public int getTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(testDeviceIds)
                .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();
        private int child = -1;
        private int underAge = -1;

        public Builder setTestDeviceIds(List<String> ids) {
            this.testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.child = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            this.underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds, child, underAge);
        }
    }

    static RequestConfiguration defaults() {
        return new Builder().build();
    }
}
