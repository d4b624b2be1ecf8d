/*
 * Base activity for the app's screens that chooses and runs banner and interstitial ads from
 * Firebase Remote Config values. onCreate picks locale-specific config key names and takes the
 * Remote Config instance; subclasses then call initAdBanner, initAdInterstitial,
 * initMobileAdsIfNeeded and tryToShowInterstitial, which read those values and build the matching
 * ad object. The chosen banner and interstitial are kept in fields, so the lifecycle overrides can
 * pause, resume and destroy the banner, and tryToShowInterstitial can fall back when no
 * interstitial was created. Toolbar and swipe helpers just forward to the mixins.
 */
package voiceapp.commands.tv.lg.control.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import voiceapp.commands.tv.lg.R;
import voiceapp.commands.tv.lg.ad.AdBanner;
import voiceapp.commands.tv.lg.ad.AdInterstitial;
import voiceapp.commands.tv.lg.ad.AdMobBanner;
import voiceapp.commands.tv.lg.ad.AdMobInterstitial;
import voiceapp.commands.tv.lg.ad.MyTargetBanner;
import voiceapp.commands.tv.lg.ad.MyTargetInterstitial;
import voiceapp.commands.tv.lg.control.activitymixin.BackSwipeActivityMixin;
import voiceapp.commands.tv.lg.control.activitymixin.ToolbarActivityMixin;
import voiceapp.commands.tv.lg.utils.AndroidUtils;
import voiceapp.commands.tv.lg.utils.RandomUtils;

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Stays null until initAdBanner matches a known type, which is why every lifecycle override
     * checks it first.
     */
    private AdBanner adBanner;
    private AdInterstitial adInterstitial;
    protected FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Names of the Remote Config keys that hold the banner and interstitial provider, chosen per
     * locale in onCreate.
     */
    private String bannerTypeField;
    private String interstitialTypeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the type keys differ by locale: Russian locale reads "BANNER_TYPE", any other reads
        // "BANNER_TYPE_US". Unit ids, slot ids and probabilities use the same keys for both.
        if (AndroidUtils.isLocaleRu) {
            bannerTypeField = "BANNER_TYPE";
            interstitialTypeField = "INTERSTITIAL_TYPE";
        } else {
            bannerTypeField = "BANNER_TYPE_US";
            interstitialTypeField = "INTERSTITIAL_TYPE_US";
        }

        // Every init method below reads this field, so subclasses must call super.onCreate before
        // them.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    protected void setViewSwipeable(View view) {
        BackSwipeActivityMixin.setViewSwipeable(this, view);
    }

    protected void initToolbar(Toolbar toolbar, String title, Integer iconId) {
        ToolbarActivityMixin.initToolbar(this, toolbar, title, iconId);
    }

    protected void setToolbarBackButton(Toolbar toolbar) {
        ToolbarActivityMixin.setToolbarBackButton(this, toolbar);
    }

    /**
     * Needs a content view containing R.id.adLayout. A type other than "ad_mob" or "my_target"
     * matches no case, so no banner is created and adBanner keeps its old value.
     */
    protected void initAdBanner(String screenName) {
        ViewGroup adLayout = findViewById(R.id.adLayout);
        String bannerType = firebaseRemoteConfig.getString(bannerTypeField);
        Log.d("FIREBASE_REMOTE_CONFIG", "'BANNER_TYPE' = " + bannerType);

        switch (bannerType) {
            case "ad_mob":
                initAdMobBanner(adLayout, screenName);
                break;
            case "my_target":
                initMyTargetBanner(adLayout, screenName);
                break;
        }
    }

    private void initAdMobBanner(ViewGroup adLayout, String screenName) {
        // The screen name selects a per-screen key: "main" becomes "AD_MOB_AD_VIEW_UNIT_ID_MAIN".
        String configKey = "AD_MOB_AD_VIEW_UNIT_ID_" + screenName.toUpperCase();
        String adUnitId = firebaseRemoteConfig.getString(configKey);
        Log.d("FIREBASE_REMOTE_CONFIG", "'" + configKey + "' = " + adUnitId);

        adBanner = new AdMobBanner(this, adLayout, adUnitId);
    }

    private void initMyTargetBanner(ViewGroup adLayout, String screenName) {
        String configKey = "MY_TARGET_AD_VIEW_SLOT_ID_" + screenName.toUpperCase();
        // The config holds a long, and the cast keeps only its low 32 bits.
        int adSlotId = (int) firebaseRemoteConfig.getLong(configKey);
        Log.d("FIREBASE_REMOTE_CONFIG", "'" + configKey + "' = " + adSlotId);

        adBanner = new MyTargetBanner(this, adLayout, adSlotId);
    }

    /**
     * Same selection as the banner but with one key shared by all screens; an unknown type leaves
     * adInterstitial null, which tryToShowInterstitial treats as no ad.
     */
    protected void initAdInterstitial(final AdInterstitial.AdInterstitialListener listener) {
        String interstitialType = firebaseRemoteConfig.getString(interstitialTypeField);
        Log.d("FIREBASE_REMOTE_CONFIG", "'INTERSTITIAL_TYPE' = " + interstitialType);

        switch (interstitialType) {
            case "ad_mob":
                initAdMobInterstitial(listener);
                break;
            case "my_target":
                initMyTargetInterstitial(listener);
                break;
        }
    }

    private void initAdMobInterstitial(final AdInterstitial.AdInterstitialListener listener) {
        String adUnitId = firebaseRemoteConfig.getString("AD_MOB_INTERSTITIAL_AD_UNIT_ID");
        Log.d("FIREBASE_REMOTE_CONFIG", "'AD_MOB_INTERSTITIAL_AD_UNIT_ID' = " + adUnitId);

        adInterstitial = new AdMobInterstitial(this, adUnitId, listener);
    }

    private void initMyTargetInterstitial(final AdInterstitial.AdInterstitialListener listener) {
        int adSlotId = (int) firebaseRemoteConfig.getLong("MY_TARGET_INTERSTITIAL_AD_SLOT_ID");
        Log.d("FIREBASE_REMOTE_CONFIG", "'MY_TARGET_INTERSTITIAL_AD_SLOT_ID' = " + adSlotId);

        adInterstitial = new MyTargetInterstitial(this, adSlotId, listener);
    }

    /**
     * The passed listener runs only when no ad is shown. When an ad is shown, follow-up depends on
     * the listener given to initAdInterstitial.
     */
    protected void tryToShowInterstitial(String screenName, final AdInterstitial.AdInterstitialListener listener) {
        String configKey = "INTERSTITIAL_PROBABILITY_" + screenName.toUpperCase();
        Boolean isShow;

        // Fall back to the basic probability when no screen-specific key is configured
        if (firebaseRemoteConfig.getKeysByPrefix(configKey).isEmpty()) {
            // getKeysByPrefix also matches longer keys that begin with configKey, so such a key
            // counts as found here.
            Double probability = firebaseRemoteConfig.getDouble("INTERSTITIAL_PROBABILITY_BASIC");
            Log.d("FIREBASE_REMOTE_CONFIG", "'" + configKey + "' isn't found, set basic value " + probability);
            isShow = RandomUtils.trueWithPercentage(probability);
        } else {
            Double probability = firebaseRemoteConfig.getDouble(configKey);
            Log.d("FIREBASE_REMOTE_CONFIG", "'" + configKey + "' is found, set value " + probability);
            isShow = RandomUtils.trueWithPercentage(probability);
        }

        // If adInterstitial was never created, for example before initAdInterstitial ran, the
        // caller goes straight on via the listener.
        if (isShow && adInterstitial != null) {
            adInterstitial.show();
        } else {
            listener.nextActions();
        }
    }

    /**
     * Either ad type set to "ad_mob" triggers initialization. MainActivity calls this before
     * creating any banner or interstitial.
     */
    protected void initMobileAdsIfNeeded() {
        boolean isNeeded = firebaseRemoteConfig.getString(bannerTypeField).equals("ad_mob") ||
                firebaseRemoteConfig.getString(interstitialTypeField).equals("ad_mob");

        if (isNeeded) {
            String initializeS = firebaseRemoteConfig.getString("AD_MOB_MOBILE_ADS_INITIALIZE_S");
            Log.d("FIREBASE_REMOTE_CONFIG", "'AD_MOB_MOBILE_ADS_INITIALIZE_S' = " + initializeS);
            MobileAds.initialize(this, initializeS);
        }
    }

    /**
     * The banner is paused before the superclass pauses and resumed before it resumes.
     */
    @Override
    protected void onPause() {
        if (adBanner != null) {
            adBanner.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adBanner != null) {
            adBanner.resume();
        }

        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down; nothing here releases the
        // interstitial.
        if (adBanner != null) {
            adBanner.destroy();
        }

        super.onDestroy();
    }
}
