// Stand-in for the AdMob ad request (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {
    /** AdMob's error code for "no ad to serve". */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
