/*
 * Wraps an AdMob interstitial so that callers see one show() call, which ends in the listener's
 * nextActions. That happens at once when no ad is loaded, or after the shown ad is closed. The
 * constructor starts the first load, and each close requests a fresh ad before control goes back
 * to the caller.
 */
package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial implements AdInterstitial{

    private final AdInterstitial.AdInterstitialListener listener;
    private InterstitialAd interstitialAd;

    public AdMobInterstitial(AppCompatActivity activity, String adUnitId, final AdInterstitialListener listener) {
        this.listener = listener;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The reload runs before nextActions, so a later show() has a chance to find an ad
                // already loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                listener.nextActions();
            }
        });
    }

    @Override
    public void show() {

        if (interstitialAd.isLoaded()) {
            Log.d("AdMobInterstitial", "isLoaded");
            interstitialAd.show();
        } else {
            Log.d("AdMobInterstitial", "The interstitial wasn't loaded yet.");
            listener.nextActions();
        }

    }
}
