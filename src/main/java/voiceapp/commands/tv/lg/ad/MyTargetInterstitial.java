package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitial implements AdInterstitial {

    /**
     * Only onLoad sets this, from false to true; no code resets it.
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

            // Closing the ad continues the caller's flow, as in the not-ready branch.
            @Override
            public void onDismiss(InterstitialAd ad) {
                listener.nextActions();
            }

            @Override
            public void onDisplay(InterstitialAd ad) {
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {
            }
        });
        // load() is called only once here, in the constructor; nothing reloads after dismiss.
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
