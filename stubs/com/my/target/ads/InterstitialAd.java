// Stand-in for myTarget's interstitial (com.my.target.ads), no network: load() reports a blank
// ad loaded, show() reports it displayed, then dismissed. A loaded ad shows once; showing it
// again, before another load(), does nothing.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }

    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        // onLoad runs synchronously inside load(), whereas myTarget loads over the network and
        // calls back later.
        listener.onLoad(this);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onDisplay(this);
        listener.onDismiss(this);
    }
}
