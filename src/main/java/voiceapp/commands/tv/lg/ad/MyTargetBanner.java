package voiceapp.commands.tv.lg.ad;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.my.target.ads.MyTargetView;

public class MyTargetBanner implements AdBanner {

    private MyTargetView targetadView;

    public MyTargetBanner(AppCompatActivity activity, ViewGroup adparent, int adSlotId) {
        targetadView = new MyTargetView(activity);
        // Init with the slot id comes before the view is added and loaded.
        targetadView.init(adSlotId);
        adparent.addView(targetadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        targetadView.setListener(new MyTargetView.MyTargetViewListener() {
            // The banner is started only after a successful load; nothing starts it otherwise.
            @Override
            public void onLoad(MyTargetView myTargetView) {
                // ad loaded successfully
                myTargetView.start();
            }

            // With no ad, the view stays in the layout empty and load() is not called again.
            @Override
            public void onNoAd(String reason, MyTargetView myTargetView) {
            }

            @Override
            public void onClick(MyTargetView myTargetView) {
            }
        });

        // load() comes after setListener, so the onLoad callback goes to this listener.
        targetadView.load();

    }

    @Override
    public void pause() {
        targetadView.pause();
    }

    @Override
    public void resume() {
        targetadView.resume();
    }

    @Override
    public void destroy() {
        targetadView.destroy();
    }

}
