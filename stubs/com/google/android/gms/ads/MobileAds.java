// Stand-in for AdMob's SDK entry point (com.google.android.gms.ads): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
