/*
 * Logs each ad event to Firebase Analytics with the ad type as ad_type.
 */
package com.nortarix.monetization.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Reports the module's ad events to Firebase Analytics.
 */
public class FireBaseAnalytics
{
    public static void reportFireBaseRegularAdEvent (AdType adType, AdEvents adEvent)
    {
        Bundle params = new Bundle();
        params.putString("ad_type", adType.name());
        // Locale.ROOT turns BANNER_TAP into banner_tap whatever the device locale is;
        // AdsModule._activity must already be set.
        FirebaseAnalytics.getInstance(AdsModule._activity).logEvent(adEvent.name().toLowerCase(Locale.ROOT), params);
    }
}
