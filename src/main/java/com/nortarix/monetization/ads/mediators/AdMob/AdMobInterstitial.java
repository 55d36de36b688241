/*
 * Wraps one Google Mobile Ads interstitial for the mediation layer. Construction creates the ad
 * for AdsModule._activity with the ad unit id from string resources. setListener turns SDK
 * lifecycle callbacks into calls on an InterstitialListenerInterface, and load and show first
 * check that the ad exists and whether it is loaded. The ad field is the only shared state:
 * destroy nulls it, after which load, isLoaded and show fall through to their guards until create
 * runs again; setListener uses it unchecked, so it needs a created ad.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdMobMetaDataManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

public class AdMobInterstitial implements InterstitialInterface
{
    /**
     * Set by create and nulled by destroy; load, isLoaded and show check it for null before use.
     */
    private InterstitialAd interstitialAd;

    /**
     * Class simple name, prefixed to each Logger message so the log shows which mediator wrote it.
     */
    private static final String sMediatorName = AdMobInterstitial.class.getSimpleName();

    public AdMobInterstitial ()
    {
        trackingLog("C'tor");
        // Calling create here leaves an ad ready for setListener and load as soon as the object
        // exists.
        create ();
    }

    @Override
    public void create ()
    {
        trackingLog("Create");

        // Needs AdsModule._activity set before construction, since the ad is built for that
        // activity.
        interstitialAd = new InterstitialAd (AdsModule._activity);

        String adUnitId = AdsModule._activity.getResources().getString(R.string.admob_interstitial_ad_unit_id);

        interstitialAd.setAdUnitId(adUnitId);
    }

    @Override
    public void setListener (final InterstitialListenerInterface listenerInterface)
    {
        trackingLog("Setting new Listener");
        // The SDK ad holds one listener, so each call replaces the forwarding set up by the
        // previous call.
        interstitialAd.setAdListener (new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                listenerInterface.msg("AdMob Inter Listener - " + "Closed");
                listenerInterface.callbackAndDismiss();
                Logger.logmsg("AdMobAds" , sMediatorName + " Interstitial ad closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                listenerInterface.msg("AdMob Inter Listener - " + "Failed : " + errorCode);
                // A failed load runs callbackAndDismiss just as a close does. It then passes the
                // code, turned into text by AdMobMetaDataManager, with AdMob as the mediator.
                listenerInterface.callbackAndDismiss();
                listenerInterface.onAdFailedToLoad(AdMobMetaDataManager.ErrorCode.getErrorMessgae(errorCode),
                        AdsModule.Mediators.AdMob);
                Logger.logmsg("AdMobAds" , sMediatorName + " Interstitial ad failed to load, details: " + AdMobMetaDataManager.ErrorCode.getErrorMessgae(errorCode));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                listenerInterface.msg("AdMob Inter Listener - " + "LeftApp");
                // The tap that left the app already reached adClicked through onAdClicked.
                Logger.logmsg("AdMobAds" , sMediatorName + " Interstitial ad left application");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                listenerInterface.msg("AdMob Inter Listener - " + "Opened");
                listenerInterface.adOpened();
                Logger.logmsg("AdMobAds", sMediatorName + " Interstitial ad opened");
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();

                // Success reaches only msg and the log; the listener gets no loaded callback, so
                // readiness is read through isLoaded.
                String mediationClassName = interstitialAd.getMediationAdapterClassName();
                String adUnitId = interstitialAd.getAdUnitId();

                listenerInterface.msg("AdMob Inter Listener - " + "Loaded : " + "(" + mediationClassName + ") (" + adUnitId + ")");
                Logger.logmsg("AdMobAds" , sMediatorName + " Interstitial ad loaded , adapter class name is " + mediationClassName + " ad unit id is " + adUnitId);
            }

            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                listenerInterface.msg("AdMob Inter Listener - " + "Clicked");
                listenerInterface.adClicked();
                Logger.logmsg("AdMobAds", sMediatorName + " Interstitial ad clicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                listenerInterface.msg("AdMob Inter Listener - " + "Impression");
            }
        });
    }

    @Override
    public void load ()
    {
        trackingLog("Try to load.");
        // An ad that is already loaded is kept, so repeated load calls leave it in place instead
        // of requesting a new one.
        if (interstitialAd != null && !interstitialAd.isLoaded())
        {
            trackingLog("Loading...");
            AdRequest request = new AdRequest.Builder ()
                    .build();
            interstitialAd.loadAd(request);
        }
        else
        {
            // Logs which guard stopped the request: a destroyed ad or one already loaded.
            if (interstitialAd == null) trackingLog("LoadErr - null");
            else if (interstitialAd.isLoaded()) trackingLog("LoadErr - AlreadyLoaded");
        }

    }

    @Override
    public boolean isLoaded ()
    {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void show()
    {
        // Showing needs a loaded ad; otherwise the call only logs why it was refused.
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            trackingLog("Show");
            interstitialAd.show();
        }
        else
        {
            if (interstitialAd == null) trackingLog("Show Error - NULL");
            else if (!interstitialAd.isLoaded()) trackingLog("Show Error - NotLoaded");
        }
    }

    @Override
    public void destroy()
    {
        trackingLog("Destroy");
        // Only the reference is dropped; create must run again before load or show can act.
        interstitialAd = null;
    }

    private static final String TAG = "Morgan";
    private static final String INTERSTITIAL_TAG = "_INTER_";
    /**
     * Writes to the Android log at info level with an interstitial prefix, separate from the
     * Logger output used by the listener.
     */
    private void trackingLog (String msg)
    {
        Log.i(TAG, INTERSTITIAL_TAG + " : AdMobInter : " + msg);
    }
}
