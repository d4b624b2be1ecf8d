package voiceapp.commands.tv.lg.ad;

/**
 * Every show() here either displays the ad, or calls nextActions() at once when none is loaded.
 */
public interface AdInterstitial {

    /**
     * Outer listener which interacts with inner listener realization of the ad provider. It is needed to make possible different AdProvider-s.
     */
    public interface AdInterstitialListener {

        /**
         * Action should be taken upon ad close or when the ad was not loaded at show time.
         */
        void nextActions();
    }

    /**
     * Show the interstitial if it is loaded
     */
    void show();
}
