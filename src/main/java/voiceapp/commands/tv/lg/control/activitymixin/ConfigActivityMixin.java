/*
 * Seeds Firebase Remote Config with in-app defaults and fetches fresh values, reporting back
 * through a callback once the fetch ends. Call setDefaultConfigValues before reading keys so each
 * key has a value before any fetch succeeds. fetch then activates new values only when the task
 * succeeds.
 */
package voiceapp.commands.tv.lg.control.activitymixin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigActivityMixin {

    /**
     * Passed to fetch as a cache expiration in seconds: 24 * 60 * 60 = 86400. Cached values
     * younger than one day are reused instead of asking the server.
     */
    private static long CACHE_EXPIRATION = 24 * 60 * 60;

    public static void setDefaultConfigValues(FirebaseRemoteConfig config) {

        Map<String, Object> params = new HashMap<>();
        params.put("BANNER_TYPE", "ad_mob");
        params.put("INTERSTITIAL_TYPE", "ad_mob");
        params.put("BANNER_TYPE_US", "ad_mob");
        params.put("INTERSTITIAL_TYPE_US", "ad_mob");

        params.put("INTERSTITIAL_PROBABILITY_BASIC", 0.05d);
        params.put("INTERSTITIAL_PROBABILITY_IC_YOUTUBE", 0.5d);

        params.put("AD_MOB_MOBILE_ADS_INITIALIZE_S", "ca-app-pub-0000000000000000~0000000000");
        params.put("AD_MOB_AD_VIEW_UNIT_ID_MAIN", "ca-app-pub-0000000000000000/0000000000");
        params.put("AD_MOB_AD_VIEW_UNIT_ID_TOPIC", "ca-app-pub-0000000000000000/0000000001");
        params.put("AD_MOB_INTERSTITIAL_AD_UNIT_ID", "ca-app-pub-0000000000000000/0000000002");

        config.setDefaults(params);
    }

    public static void fetch(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig, FetchCallback callback) {
        // The listener is tied to the activity, so it is removed when the activity stops and then
        // never reports back.
        firebaseRemoteConfig.fetch(CACHE_EXPIRATION).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d("FIREBASE_REMOTE_CONFIG", "fetch task is successfully completed");
                    firebaseRemoteConfig.activateFetched();
                } else if (task.isCanceled()) {
                    Log.d("FIREBASE_REMOTE_CONFIG", "fetch task is canceled");
                } else {
                    Log.d("FIREBASE_REMOTE_CONFIG", "fetch task is failed");
                }

                // Runs after success, cancellation and failure alike. Callers go on with whatever
                // values are active, which may be only the defaults.
                callback.nextActions();
            }
        });
    }

    public interface FetchCallback{
        void nextActions();
    }


}
