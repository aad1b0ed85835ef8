/*
 * Stand-in for the ad request of Google's Mobile Ads SDK, which is not served here. Ad services
 * are not rebuilt: a request carries nothing and no ad is ever fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
