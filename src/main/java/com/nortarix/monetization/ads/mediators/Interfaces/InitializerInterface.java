/*
 * Starts each ad unit's SDK separately and reports, per unit, whether its init has run.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

public interface InitializerInterface
{
    void initBanner ();

    void initInterstitial ();

    void initRewardedVideo ();

    boolean bannerInitialized ();

    boolean interstitialInitialized ();

    boolean rewardedVideoInitialized ();

    void setListener (InitializerListenerInterface listener);
}
