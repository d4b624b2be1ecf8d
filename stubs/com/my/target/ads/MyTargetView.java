// Stand-in for myTarget's banner view (com.my.target.ads): a plain view, no network; load()
// reports a blank ad loaded to the listener.
package com.my.target.ads;

import android.content.Context;
import android.view.View;

public class MyTargetView extends View {

    public interface MyTargetViewListener {
        void onLoad(MyTargetView myTargetView);

        void onNoAd(String reason, MyTargetView myTargetView);

        void onClick(MyTargetView myTargetView);
    }

    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
        setContentDescription("myTarget banner");
    }

    public void init(int slotId) {
        this.slotId = slotId;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * onLoad comes at once inside load(), with no request, where myTarget loads in the background.
     */
    public void load() {
        if (listener != null) {
            listener.onLoad(this);
        }
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
