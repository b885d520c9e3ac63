// Stand-in for the AdMob interstitial (an ad service, not rebuilt here). There is no network, so a
// load answers "no ad to serve" to the listener, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        noFill(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    static void noFill(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
