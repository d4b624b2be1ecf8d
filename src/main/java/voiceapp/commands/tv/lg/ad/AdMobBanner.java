/*
 * Wraps an AdMob banner view behind the AdBanner interface. The constructor builds the view, adds
 * it to the given parent and starts loading it. pause, resume and destroy pass straight through to
 * the view, so the owner must call them from its own lifecycle.
 */
package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner implements AdBanner {

    private AdView adView;

    public AdMobBanner(AppCompatActivity activity, ViewGroup adParent, String adUnitId) {
        adView = new AdView(activity);
        // Size and unit id come before the view is added and loaded.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Wrap-content params let the banner take only its own size inside a RelativeLayout
        // parent.
        adParent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void pause() {
        adView.pause();
    }

    @Override
    public void resume() {
        adView.resume();
    }

    @Override
    public void destroy() {
        adView.destroy();
    }

}
