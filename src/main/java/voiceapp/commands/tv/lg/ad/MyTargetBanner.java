/*
 * Creates a myTarget banner view, adds it to the given parent at wrap-content size, and starts
 * loading it; the banner starts showing only when the onLoad callback fires. The pause, resume and
 * destroy calls pass straight to the view, so the owner drives the banner's lifecycle through
 * them.
 */
package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.my.target.ads.MyTargetView;

public class MyTargetBanner implements AdBanner {

    private MyTargetView targetAdView;

    public MyTargetBanner(AppCompatActivity activity, ViewGroup adParent, int adSlotId) {
        targetAdView = new MyTargetView(activity);
        targetAdView.init(adSlotId);
        adParent.addView(targetAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        targetAdView.setListener(new MyTargetView.MyTargetViewListener() {
            @Override
            public void onLoad(MyTargetView myTargetView) {
                // ad loaded successfully
                myTargetView.start();
            }

            // A failed load is ignored, and the empty view stays attached to the parent.
            @Override
            public void onNoAd(String reason, MyTargetView myTargetView) {
            }

            @Override
            public void onClick(MyTargetView myTargetView) {
            }
        });

        // The load runs after setListener, so onLoad is in place when the result arrives.
        targetAdView.load();

    }

    @Override
    public void pause() {
        targetAdView.pause();
    }

    @Override
    public void resume() {
        targetAdView.resume();
    }

    @Override
    public void destroy() {
        targetAdView.destroy();
    }

}
