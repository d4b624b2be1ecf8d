package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitial implements AdInterstitial {

    /**
     * onLoad sets this to true; onDismiss resets it before loading the next ad.
     */
    private boolean isReady = false;
    private AdInterstitialListener listener;
    private InterstitialAd interstitialAd;

    public MyTargetInterstitial(AppCompatActivity activity, int adSlotId, final AdInterstitialListener listener) {
        this.listener = listener;
        interstitialAd = new InterstitialAd(adSlotId, activity);
        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd ad) {
                isReady = true;
            }

            // isReady stays false here, so show() falls through to nextActions().
            @Override
            public void onNoAd(String reason, InterstitialAd ad) {
            }

            @Override
            public void onClick(InterstitialAd ad) {
            }

            // Closing the ad requests the next one, then continues the caller's flow, as in the
            // not-ready branch.
            @Override
            public void onDismiss(InterstitialAd ad) {
                isReady = false;
                interstitialAd.load();
                listener.nextActions();
            }

            @Override
            public void onDisplay(InterstitialAd ad) {
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {
            }
        });
        // The first ad is loaded here; onDismiss loads each next one.
        interstitialAd.load();
    }

    @Override
    public void show() {
        if (isReady) {
            interstitialAd.show();
        } else {
            Log.d("MyTargetInterstitial", "The interstitial wasn't loaded yet.");
            listener.nextActions();
        }
    }
}
