package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * The game's listener for each ad unit's init; each call names the mediator.
 */
public interface InitializerListenerInterface
{
    /**
     * IronSourceInitializer calls each of these once per init, with the name IronSource.
     */
    void bannerInitialized (String mediatorName);

    void interstitialInitialized (String mediatorName);

    void rewardedVideoInitialized (String mediatorName);
}
