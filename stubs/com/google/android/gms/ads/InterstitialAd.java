// Stand-in for AdMob's interstitial (com.google.android.gms.ads), no network: loadAd makes a
// blank ad ready, and show() of a ready ad at once reports it closed to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private boolean isLoaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ready at once and without any onAdLoaded call, where AdMob loads in the background and
        // tells the listener.
        isLoaded = true;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
