package com.nortarix.monetization.ads.mediators.IronSource;

import android.util.Log;

import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerListenerInterface;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import static com.nortarix.monetization.ads.AdsModule._activity;

/**
 * Initializes the IronSource SDK for each ad unit and reports success to the listener right after
 * each init call.
 */
public class IronSourceInitializer implements InitializerInterface
{
    public static String IRON_SOURCE_APP_KEY = "SUPERSONIC_ID";

    private InitializerListenerInterface mInitializerListener;

    private boolean mBannerInitialized, mInterstitialInitialized, mRewardedVideoInitialized;

    /**
     * Runs when the class is first loaded, so _activity must already be set; the default value is
     * then replaced by the resource string.
     */
    static
    {
        IRON_SOURCE_APP_KEY = _activity.getString(R.string.iron_source_app_id);
    }

    private static final String TAG = "Morgan";

    public IronSourceInitializer ()
    {
        Log.i(TAG, "IronSourceInitializer: C'tor + Integration Helper.");
        // Integration validation runs only when logging is enabled.
        if (Logger.isLoggingEnabled())
        {
            IntegrationHelper.validateIntegration(_activity);
        }
    }

    @Override
    public void initBanner()
    {
        IronSource.init(_activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.BANNER);// Use IR SDK common init to initialize the enabled ads units.
        mBannerInitialized = true;

        // Tell the listener that the banner ad unit was initialized.
        mInitializerListener.bannerInitialized(AdsModule.Mediators.IronSource.name());
    }

    @Override
    public void initInterstitial()
    {
        IronSource.init(_activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);// Use IR SDK common init to initialize the enabled ads units.
        mInterstitialInitialized = true;

        // Tell the listener that the interstitial ad unit was initialized.
        mInitializerListener.interstitialInitialized(AdsModule.Mediators.IronSource.name());
    }

    @Override
    public void initRewardedVideo()
    {
        // Use IR SDK common init to initialize the enabled ads units.
        IronSource.init(_activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
        mRewardedVideoInitialized = true;

        // Tell the listener that the rewarded video ad unit was initialized.
        mInitializerListener.rewardedVideoInitialized(AdsModule.Mediators.IronSource.name());
    }

    /**
     * These say whether the init call of each ad unit has run.
     */
    @Override
    public boolean bannerInitialized()
    {
        return mBannerInitialized;
    }

    @Override
    public boolean interstitialInitialized()
    {
        return mInterstitialInitialized;
    }

    @Override
    public boolean rewardedVideoInitialized()
    {
        return mRewardedVideoInitialized;
    }

    @Override
    public void setListener(InitializerListenerInterface listener)
    {
        mInitializerListener = listener;
    }
}
